/*
 * Builds FileInfo records for media attachments in one of two ways. A content Uri is queried
 * through the content resolver for its display name, size, width, height and duration. A local
 * File is read with MediaMetadataRetriever for duration and dimensions, and its name and length
 * come from the File itself. Both paths fill the same FileInfo constructor with the caller's MIME
 * type, and values that can't be read default to empty text or zero.
 */
package app.attachments;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.utils.MediaMetadataUtils;

import java.io.File;
import java.io.IOException;

import logging.Logger2;
import app.ui.util.CursorUtils;

public class AttachInfoFactory {
    private static final String[] DURATION_PROJECTION = new String[]{"duration"};
    static final String[] METADATA_PROJECTION = new String[]{"_display_name", "_size", "width", "height", "duration"};

    private AttachInfoFactory() {
    }

    /**
     * Reads only the first row of the query. The defaults passed to CursorUtils are "" for the
     * name and 0 for size, width, height and duration. If the query returns null, or the cursor
     * has no rows, the method falls back to FileInfo.fromUri(uri).
     */
    public static FileInfo fromUri(Context context, Uri uri, String mimeType) {
        Cursor cursor = context.getContentResolver().query(uri, METADATA_PROJECTION, null, null, null, null);
        if (cursor != null) {
            FileInfo fileInfo = null;
            try {
                if (cursor.moveToFirst()) {
                    fileInfo = new FileInfo(uri, null, CursorUtils.getString(cursor, "_display_name", ""), CursorUtils.getLong(cursor, "_size", 0L), 3, mimeType, CursorUtils.getInt(cursor, "width", 0), CursorUtils.getInt(cursor, "height", 0), CursorUtils.getLong(cursor, "duration", 0L));
                }
            } catch (Throwable th) {
                // When reading the row fails, the cursor is closed before rethrowing. A failure
                // during close is attached as suppressed, so the original error is the one that
                // propagates.
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            // A cursor that produced a FileInfo is closed here and the result returned. Otherwise
            // the cursor is closed below before the fallback.
            if (fileInfo != null) {
                cursor.close();
                return fileInfo;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return FileInfo.fromUri(uri);
    }

    /**
     * Duration, width and height each default to 0 when MediaMetadataUtils finds no value. The
     * name and size come from the File, not from the metadata.
     */
    public static FileInfo fromFile(Context context, File file, String mimeType) {
        Uri uriFromFile = Uri.fromFile(file);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long duration;
        int width;
        int height;
        try {
            mediaMetadataRetriever.setDataSource(context, uriFromFile);
            duration = MediaMetadataUtils.getLongMetadata(mediaMetadataRetriever,
                    9,
                    0L);
            width = MediaMetadataUtils.getIntMetadata(mediaMetadataRetriever,
                    18,
                    0);
            height = MediaMetadataUtils.getIntMetadata(mediaMetadataRetriever,
                    19,
                    0);
        } finally {
            // The retriever is released in finally, so it is freed even when setDataSource throws.
            // An IOException from release is only logged, so it neither replaces an earlier
            // exception nor stops the return.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                Logger2.error("VideoAttachUtils", "createAttachInfo", e);
            }
        }
        return new FileInfo(Uri.fromFile(file), null,
                file.getName(),
                file.length(),
                3,
                mimeType,
                width,
                height,
                duration);
    }
}
