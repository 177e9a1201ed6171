package com.norrivo.first.to.utils;

import java.io.File;

public class FileUtil {

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** The file at path (despite the name, no stream is opened). */
    public static File inputStream(String path) {
        return new File(path);
    }
}
