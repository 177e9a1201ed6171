package com.norrivo.first.to.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where voice recordings are written.
 */
public class FileUtils {

    /** The app's own recording folder, used by the chat's hold-to-talk button. */
    public static File getAppRecordDir(Context context) {
        return context.getExternalFilesDir("record");
    }

    /** The folder basePath names under external storage, created if missing, as a path. */
    public static String recAudioPath(String basePath) {
        return recAudioDir(Environment.getExternalStorageDirectory().getAbsolutePath() + basePath).getAbsolutePath();
    }

    /** The folder at path, created if missing. */
    public static File recAudioDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
