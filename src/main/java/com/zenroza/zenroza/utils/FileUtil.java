/*
 * File helpers: existence checks that treat a null or blank path as no file, per-user folders
 * under the app's external files directory, and a name picker that avoids clashing with files
 * already in a folder. The folder getters build the path, create the folders when missing and
 * return the path with a trailing slash. They return null when external storage is unavailable or
 * the folders cannot be made.
 */
package com.zenroza.zenroza.utils;

import android.content.Context;

import com.zenroza.base.utils.UserManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FileUtil {

    /**
     * Return whether the file exists.
     *
     * @param filePath The path of file.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isFileExists(final String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    /**
     * Return whether the file exists.
     *
     * @param file The file.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * Return the file by path.
     *
     * @param filePath The path of file.
     * @return the file
     */
    public static File getFileByPath(final String filePath) {
        // A path that is null, empty or only whitespace gives null rather than a File, and
        // isFileExists then reports false.
        return isSpace(filePath) ? null : new File(filePath);
    }

    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The folder is per user: its path is the external files dir plus /docs/ plus the current user
     * id plus a slash, so each user gets a separate folder.
     */
    public static String getDocsFileDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(externalFilesDir.getAbsolutePath())
                .append("/docs/")
                .append(UserManager.getUserId())
                .append("/");
        File file = new File(stringBuilder.toString());
        // An existing folder is returned before mkdirs is tried, because mkdirs returns false for
        // a folder that is already there.
        if (file.exists()) return stringBuilder.toString();
        if (file.mkdirs()) return stringBuilder.toString();
        else return null;
    }

    public static String getCourseFileDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(externalFilesDir.getAbsolutePath())
                .append("/course/file/")
                .append(UserManager.getUserId())
                .append("/");
        File file = new File(stringBuilder.toString());
        if (file.exists()) return stringBuilder.toString();
        if (file.mkdirs()) return stringBuilder.toString();
        else return null;
    }

    /**
     * Unlike the docs and course folders, this one has no user id in its path and is shared by all
     * users.
     */
    public static String getVideoFileDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(externalFilesDir.getAbsolutePath())
                .append("/videocache/");
        File file = new File(stringBuilder.toString());
        if (file.exists()) return stringBuilder.toString();
        if (file.mkdirs()) return stringBuilder.toString();
        else return null;
    }

    /**
     * Returns a name not used by any regular file in fileDir; subfolders do not count as taken
     * names. When the folder does not exist or cannot be listed, fileName is returned unchanged.
     */
    public static String setFileName(String fileDir, String fileName) {
        File file = new File(fileDir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                Set<String> fileNamesSet = new HashSet<>();
                for (File f : files) {
                    if (f.isFile()) {
                        fileNamesSet.add(f.getName());
                    }
                }
                int i = 1;
                // each candidate is built from the original name, e.g. a.txt -> a(2).txt -> a(3).txt
                String name = fileName;
                while (true) {
                    if (i != 1) {
                        // Only the last dot splits the name, so report.tar.gz becomes
                        // report.tar(2).gz, and a name whose only dot is its first character, such
                        // as .env, becomes (2).env.
                        int index = fileName.lastIndexOf(".");
                        // A name with no dot gets the suffix appended at the end.
                        if (index == -1) name = fileName + "(" + i + ")";
                        else
                            name = fileName.substring(0, index) + "(" + i + ")" + fileName.substring(index);
                    }
                    if (fileNamesSet.contains(name)) {
                        i++;
                    } else return name;
                }
            }
        } else {
            return fileName;
        }
        return fileName;
    }

}
