/*
 * Stand-in for the image compressor's (image.compress.core) listener; see Compressor.
 */
package image.compress.core;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
