/*
 * Reads an image from a file on disk through Coil. The factory casts the data to File and keeps
 * only that file. fetch opens the file's path through okio's system file system and looks up a
 * MIME type from the file's extension.
 */
package app.image.fetch;

import coil.decode.ImageSources;
import coil.fetch.SourceResult;

import android.webkit.MimeTypeMap;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.request.Options;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import okio.FileSystem;
import okio.Path;

public final class FileFetcher implements Fetcher {
    private final File file;

    public static final class Factory2 implements Fetcher.Factory2 {
        @Override // app.image.fetch.Fetcher.Factory2
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createFor((File) data, options, imageLoader);
        }

        public Fetcher createFor(File data, Options options, ImageLoader imageLoader) {
            return new FileFetcher(data);
        }
    }

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override // app.image.fetch.Fetcher
    public Object fetch(Continuation continuation) {
        // For a name without a dot, such as "photo", the extension is empty and the lookup returns
        // null, so no MIME type is set. The result is tagged DISK.
        SourceResult sourceResult = new SourceResult(ImageSources.create(Path.get(this.file), FileSystem.SYSTEM, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(this.file)), DataSource.DISK);
        return sourceResult;
    }
}
