/*
 * Callback that receives a ready file, either as a File or as a path.
 */
package com.norrivo.first.to.manager;

import java.io.File;

public interface FilePathCallback {
	void onFileReady(File file);
	void onFileReady(String filePath);

}
