/*
 * Extracts a file extension from a path string.
 */
package com.beldavex.sam.utils;

/**
 * File names.
 */
public class FileUtils {

    /** The extension of the path's file name, without the dot; "" when it has none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the part after the last '/' is searched. So "dir.v2/file" has no extension, while
        // "a/b.tar.gz" gives "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
