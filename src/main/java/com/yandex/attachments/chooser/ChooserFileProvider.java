/*
 * Serves files to other apps as a content provider. fileResolver maps each URI to a File, query
 * reports that file's name and size, and openFile returns a descriptor with the requested access
 * mode. Inserts, updates and deletes are refused, so file contents change only through descriptors
 * opened by openFile. getType works from the URI text alone and never resolves the file.
 */
package com.yandex.attachments.chooser;

import reporting.AdminsSearchManager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import fileprovider.AgeRestrictionFragment;
import fileprovider.BindingModel;

import app.ui.util.FileUtils;

public class ChooserFileProvider extends ContentProvider {

    /**
     * Columns used when the caller passes no projection; they are the only two that query can
     * fill.
     */
    static final String[] defaultProjection = new String[]{
            OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
    };

    private final AgeRestrictionFragment fileResolver =
            new AgeRestrictionFragment(AdminsSearchManager.eventReporter, BindingModel.defaultResolver);

    /**
     * Maps ContentProvider mode strings onto ParcelFileDescriptor flags: "w" and "wt" both
     * truncate, "wa" appends, and any other string, null included, throws
     * IllegalArgumentException.
     */
    private static int parseFileMode(String mode) {
        if ("r".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_ONLY;
        } else if ("w".equals(mode) || "wt".equals(mode)) {
            return ParcelFileDescriptor.MODE_WRITE_ONLY |
                    ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_TRUNCATE;
        } else if ("wa".equals(mode)) {
            return ParcelFileDescriptor.MODE_WRITE_ONLY |
                    ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_APPEND;
        } else if ("rw".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_WRITE |
                    ParcelFileDescriptor.MODE_CREATE;
        } else if ("rwt".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_WRITE |
                    ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException("Invalid mode: " + mode);
        }
    }

    @Override
    public boolean onCreate() {
        // No setup is needed here because the resolver is built when the field is initialised.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = defaultProjection;
        }

        final File file = fileResolver.resolve(getContext(), uri);

        // A URI the resolver cannot map yields a null cursor rather than an empty one.
        if (file == null) {
            return null;
        }

        final List<String> cols = new ArrayList<String>(projection.length);
        final List<Object> values = new ArrayList<Object>(projection.length);

        // Unknown column names are skipped and a repeated name is added again; a projection with
        // no known names yields a cursor with no columns and one empty row.
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols.add(OpenableColumns.DISPLAY_NAME);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols.add(OpenableColumns.SIZE);
                values.add(file.length());
            }
        }

        final MatrixCursor cursor = new MatrixCursor(cols.toArray(new String[0]));
        // The row's values line up with cols because both lists are appended in the same step.
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return FileUtils.getMimeType(uri.toString());
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final File file = fileResolver.resolve(getContext(), uri);
        // The file must already exist as a regular file whatever the mode, so the create flags
        // from parseFileMode never make a new file here; a missing file is reported as
        // FileNotFoundException carrying the URI.
        if (file == null || !file.exists() || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, parseFileMode(mode));
    }
}
