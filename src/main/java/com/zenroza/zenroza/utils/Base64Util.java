/*
 * Reads a file's bytes and returns them as a single-line Base64 string, since NO_WRAP adds no line
 * breaks.
 */
package com.zenroza.zenroza.utils;

import android.util.Base64;

import com.zenroza.commoncore.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Util {
    public static String file2Base64(String path){
        String s="";
        File file = new File(path);
        // A missing or unreadable file raises an IOException here, which is logged and leaves the
        // result as the empty string.
        try (FileInputStream fileInputStream=new FileInputStream(file)) {
            byte[] buffer = new byte[fileInputStream.available()];
            if(file.exists()){
                fileInputStream.read(buffer);
                s = Base64.encodeToString(buffer, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            LogUtils.e("Base64Util","file2Base64: "+e.getMessage());
        }
        return s;
    }
}
