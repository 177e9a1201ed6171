package com.norrivo.first.to.utils;

import android.os.Environment;

import com.norrivo.first.to.Base.BaseApplication;

import java.io.File;

public class FileSaveUtil {

    /** Path of a new, time-named .jpg in the app's pictures folder, for the camera to write. */
    public static String getSavePicPath() {
        return BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + File.separator + System.currentTimeMillis() + ".jpg";
    }
}
