/*
 * Opens an InputStream for the given path.
 */
package app.download2;

import java.io.InputStream;

public interface AssetReader {
    InputStream open(String path);
}
