/*
 * Fixes, once the interface initializes, two file paths for a photo and an avatar inside the app's
 * external Pictures directory.
 */
package com.norrivo.first.to.file;

import android.os.Environment;

import com.norrivo.first.to.Base.BaseApplication;

import java.io.File;

public interface ImagePaths {

    String photoPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "photo.jpg";
    String avatarPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "avatar.jpg";
}
