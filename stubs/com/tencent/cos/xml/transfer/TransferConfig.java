// Stand-in for the Tencent COS SDK's TransferConfig (com.tencent.cos.xml.transfer), not served
// here: multipart settings (the stand-in copies every file in one piece).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public Builder setDivisionForUpload(long bytes) {
            return this;
        }

        public Builder setSliceSizeForUpload(long bytes) {
            return this;
        }

        public Builder setForceSimpleUpload(boolean simple) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
