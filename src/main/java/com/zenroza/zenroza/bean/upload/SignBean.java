/*
 * Supplies fixed upload settings (region, bucket and a key pair) through a nested holder whose
 * four values are final strings set at construction.
 */
package com.zenroza.zenroza.bean.upload;

public class SignBean {


    private UploadUrlBean uploadUrl;

    public UploadUrlBean getUploadUrl() {
        // Each call builds a new holder and stores it in the field, so no two calls return the
        // same object, though every holder carries identical values.
        return uploadUrl = new UploadUrlBean();
    }

    public static class UploadUrlBean {

        private final String region = "ap-nanjing";
        private final String bucket = "YOUR_COS_BUCKET";
        private final String secretId = "YOUR_COS_SECRET_ID";
        private final String secretKey = "YOUR_COS_SECRET_KEY";

        public String getBucket() {
            return bucket;
        }

        public String getRegion() {
            return region;
        }

        public String getSecretId() {
            return secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
