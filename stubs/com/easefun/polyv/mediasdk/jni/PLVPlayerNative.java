// Stand-in for the other player vendor's native library (com.easefun.polyv.mediasdk.jni), not
// served here. It has no native cipher: decryptPdx reads the playlist body as plain UTF-8 text,
// so only unencrypted .pdx bodies come out as a playable m3u8.
package com.easefun.polyv.mediasdk.jni;

import java.nio.charset.StandardCharsets;

public class PLVPlayerNative {
    public static String decryptPdx(byte[] data, int length, String seedConst, String hlsPrivate) {
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }
}
