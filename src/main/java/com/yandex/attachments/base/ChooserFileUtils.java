package com.yandex.attachments.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import fileinfo.FileInfos;
import logging.Logger;
import app.ui.util.ContentUriInfo;
import app.ui.util.CursorUtils;
import app.ui.util.FileUtils;
import app.attachments.AttachInfoFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a picked Uri or File into a FileInfo, routing by scheme and then by mime type. Local file
 * paths must lie outside the app's own package paths. Images and videos go to dedicated factories,
 * and any other content is described by querying its display name and size. Name helpers and an
 * aspect-ratio check for forced crops sit alongside.
 */
public class ChooserFileUtils {
    private ChooserFileUtils() {
    }

    public static FileInfo getFileInfo(Context context, Uri uri) {
        // Only a file Uri with a path is treated as a local File; content and other Uris are
        // classified by the mime type from ContentUriInfo.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            if (!isExternalFile(context, file)) {
                Logger.i("ChooserFileUtils", "Tried to access internal app file, rejecting.");
                // A rejected file yields a placeholder on Uri.EMPTY with empty name and zero size
                // rather than null.
                return FileInfo.fromUri(Uri.EMPTY);
            }
            return getFileInfoForFile(context, file, FileUtils.getMimeType(file));
        }
        String mime;
        // The mime is assigned inside the condition so the video check and the query fallback
        // reuse it; a null mime fails both checks and goes to the query.
        if (isImageMimeType((mime = ContentUriInfo.getMimeType(context, uri)))) {
            return FileInfos.fromUri(context, uri, mime);
        } else if (isVideoMimeType(mime)) {
            return AttachInfoFactory.fromUri(context, uri, mime);
        }
        return queryFileInfo(context, uri, mime);
    }

    /**
     * Only display name and size are requested, and queryFileInfo reads them back by column name.
     */
    static final String[] projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    public static FileInfo getFileInfoForFile(Context context, File file, String mimeType) {
        if (isImageMimeType(mimeType)) {
            return FileInfos.fromFile(context, file, mimeType);
        } else if (isVideoMimeType(mimeType)) {
            return AttachInfoFactory.fromFile(context, file, mimeType);
        }
        return FileInfo.fromFile(file, mimeType);
    }

    /**
     * Appends a US-locale timestamp down to milliseconds, so "photo" becomes "photo_" followed by
     * year, month, day, hour, minute, second and millisecond joined by underscores; two calls in
     * the same millisecond give the same name.
     */
    public static String createUniqueName(String name) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US);
        return name + "_" + formatter.format(new Date());
    }

    /**
     * Scans back from the end for the last dot and stops at a path separator. "a/b.txt" gives
     * "txt", "x.tar.gz" gives "gz", ".bashrc" gives "bashrc", while "file.", "dir.d/file", "." and
     * ".." give "".
     */
    public static String getExtension(String name) {
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        int dot = name.length() - 1;
        while(dot >= 0) {
            if (name.charAt(dot) == '.') {
                if (dot < name.length() - 1)
                    return name.substring(dot + 1);
                else
                    // Single trailing '.', not an extension
                    return "";
            }
            if (name.charAt(dot) == File.separatorChar) {
                // Non-trailing separator, not an extension
                break;
            }

            dot--;
        }
        return "";
    }

    public static boolean isImageMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        } else {
            return mimeType.startsWith("image/");
        }
    }

    /**
     * A file counts as external only when neither its given path nor its canonical path contains
     * the package name, so ".." segments or links that resolve into the app's directory are
     * caught. The match is a plain substring anywhere in the path. If the canonical path cannot be
     * computed, the file is treated as internal.
     */
    public static boolean isExternalFile(Context context, File file) {
        String filePath = file.getPath();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            return false;
        }

        int indexOfPackage = filePath.indexOf(context.getPackageName());
        int indexOfPackageCanonical = canonicalPath.indexOf(context.getPackageName());

        return indexOfPackage == -1 && indexOfPackageCanonical == -1;
    }

    public static boolean isVideoMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        } else {
            return mimeType.startsWith("video/");
        }
    }

    /**
     * A null cursor or an empty result falls back to a bare FileInfo for the Uri. A found row uses
     * "" and 0 as defaults for missing name and size, with type 0 and no dimensions.
     * Try-with-resources closes the cursor.
     */
    private static FileInfo queryFileInfo(Context context, Uri uri, String mimeType) {
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new FileInfo(uri, null, CursorUtils.getString(cursor, OpenableColumns.DISPLAY_NAME, ""), CursorUtils.getLong(cursor, OpenableColumns.SIZE, 0L), 0, mimeType, 0, 0, 0);
            }
        }
        return FileInfo.fromUri(uri);
    }

    /**
     * Only images with a forced ratio are checked. The ratio is width over height, so 1920x1080
     * gives about 1.78, which is outside a 1.0 to 1.5 range. A 0x0 image gives NaN, which fails
     * both comparisons and so counts as inside.
     */
    public static boolean isOutsideAspectRatio(FileInfo fileInfo, ForcedCropAspectRatio forcedAspectRatio) {
        if (fileInfo.isImage() && forcedAspectRatio != null) {
            float ratio = ((float) fileInfo.width) / ((float) fileInfo.height);
            return ratio > forcedAspectRatio.getMaxAspectRatio() || ratio < forcedAspectRatio.getMinAspectRatio();
        }
        return false;
    }
}
