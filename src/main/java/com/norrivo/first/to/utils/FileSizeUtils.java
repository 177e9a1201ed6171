package com.norrivo.first.to.utils;

import java.io.File;

public class FileSizeUtils {

    /**
     * Size of a file, or of everything in a folder, in the unit sizeType picks: 1 bytes, 2 KB,
     * 3 MB, 4 GB. A missing path has size 0.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        return size(new File(path)) / Math.pow(1024, sizeType - 1);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
