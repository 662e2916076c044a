/*
 * Opens, reads with a callback that receives the InputStream, or removes an entry by its path.
 */
package app.download2;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AssetStore {
    InputStream open(String path);

    void read(String path, Function1<? super InputStream, Unit> onSuccess);

    void remove(String path);
}
