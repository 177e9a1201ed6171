/*
 * Thin helpers that turn a path into a File, either to delete it or to hand it back.
 */
package com.norrivo.first.to.utils;

import java.io.File;

public class FileUtil {

    public static void deleteFile(String path) {
        // File.delete reports failure, for example on a missing file, by returning false, and that
        // result is discarded here.
        new File(path).delete();
    }

    /** The file at path. */
    public static File getFile(String path) {
        return new File(path);
    }
}
