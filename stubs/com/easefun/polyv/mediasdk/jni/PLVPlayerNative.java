// Stand-in for the third-party player's JNI class (native library not available here). Playlists
// in the .pdx form cannot be decrypted without it, so decryptPdx always fails.
package com.easefun.polyv.mediasdk.jni;

public class PLVPlayerNative {

    public static String decryptPdx(byte[] data, int length, String seedConst, String hlsPrivate) {
        throw new UnsupportedOperationException("pdx playlists need the native player library");
    }
}
