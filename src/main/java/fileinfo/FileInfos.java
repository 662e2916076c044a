/*
 * Builds FileInfo records for a content Uri or a local File, pairing a name and size with the
 * image dimensions read by ImageSizeReader. fromUri asks the content resolver for the display name
 * and size, and falls back to FileInfo.fromUri when no row comes back. fromFile takes the name and
 * size from the File itself.
 */
package fileinfo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;

import com.yandex.attachments.base.FileInfo;

import java.io.File;

import app.ui.util.CursorUtils;

import media.ImageSizeReader;

public class FileInfos {

    /**
     * Columns requested from the resolver; fromUri reads them back by these names.
     */
    static final String[] PROJECTION = {"_display_name", "_size"};

    private FileInfos() {
    }

    public static FileInfo fromUri(Context context, Uri uri, String mimeType) {
        // Dimensions are read before the query, so they are available when a row is found; the
        // fallback path does not use them.
        Point read = ImageSizeReader.getImageSize(context, uri);
        int width = read.x;
        int height = read.y;
        Cursor query = context.getContentResolver().query(uri, PROJECTION, null, null, null, null);
        FileInfo fileInfo;
        try {
            // A null cursor and an empty result both take the fallback branch.
            if (query != null && query.moveToFirst()) {
                String string = CursorUtils.getString(query, "_display_name", "");
                long size = CursorUtils.getLong(query, "_size", 0L);
                fileInfo = new FileInfo(uri, null, string, size, 1, mimeType, width, height, 0L);
            } else {
                fileInfo = FileInfo.fromUri(uri);
            }
        } catch (Throwable error) {
            // On any failure the cursor is closed and a close error is attached as suppressed, so
            // the original exception is the one that propagates.
            if (query != null) {
                try {
                    query.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        // On the normal path the cursor is closed only after the try block has finished.
        if (query != null) {
            query.close();
        }
        return fileInfo;
    }

    private static FileInfo buildFileInfo(Context context, Uri uri, String mimeType, String name, long size) {
        Point read = ImageSizeReader.getImageSize(context, uri);
        return new FileInfo(uri, null, name, size, 1, mimeType, read.x, read.y, 0L);
    }

    public static FileInfo fromFile(Context context, File file, String mimeType) {
        return buildFileInfo(context, Uri.fromFile(file), mimeType, file.getName(), file.length());
    }
}
