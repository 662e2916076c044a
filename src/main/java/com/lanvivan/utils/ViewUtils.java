/*
 * UI helpers in a class that cannot be instantiated: an empty animator listener to extend,
 * conversion of a string-array resource to color ints, copying the content behind a URI into a
 * cache file, a view's window location minus the status bar, and hiding the soft keyboard.
 * getWindowLocation feeds ViewInfo.fromView, and getFileFromUri ends lookup and copy failures in a
 * null return.
 */
package com.lanvivan.utils;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.notifier.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewUtils {

    /**
     * Every callback is empty, so a subclass overrides only the events it needs.
     */
    public static class NoOpAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }
    }

    private ViewUtils() {
        // Throwing also stops creation through reflection, not just direct calls.
        throw new AssertionError("No instances!");
    }

    public static int[] getColorArray(Context context, int arrayResId) {
        String[] stringArray = context.getResources().getStringArray(arrayResId);
        int length = stringArray.length;
        int[] colors = new int[length];
        for (int index = 0; index < length; index++) {
            // Color.parseColor throws IllegalArgumentException on an unrecognized string, which
            // reaches the caller; the array order is kept, and an empty array gives an empty
            // result.
            colors[index] = Color.parseColor(stringArray[index]);
        }
        return colors;
    }

    // Copies the content behind the URI into a file in the external cache dir.
    public static File getFileFromUri(Context context, String uri, String fileName) {
        try {
            // fileName stays the file name unless the provider returns a row with a display name.
            File file = new File(context.getExternalCacheDir(), fileName);
            // A null projection returns every column, including the display-name column read
            // below.
            Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null);
            if (cursor != null) {
                try {
                    // An empty cursor keeps the given fileName. The finally block closes the cursor
                    // even when the column is missing.
                    if (cursor.moveToFirst()) {
                        // Only the last path segment, so the provider's name cannot leave the cache dir
                        String displayName = new File(cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))).getName();
                        file = new File(context.getExternalCacheDir(), displayName);
                    }
                } finally {
                    cursor.close();
                }
            }
            // Both start as null so the finally block closes only the streams that were actually
            // opened.
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // An IOException here is printed, the partial copy is deleted and null is
                // returned.
                inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
                // A null stream skips the copy, so the method returns a File it did not create.
                if (inputStream != null) {
                    fileOutputStream = new FileOutputStream(file);
                    // Only the bytes read are written: a 2,500-byte source copies as 1024, 1024
                    // and 452.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            } finally {
                // Each close sits in its own try, so a failed input close still lets the output
                // close; close errors are only printed and the file is still returned.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return file;
        } catch (Exception e) {
            ErrorLogger.logError("Utils", new IllegalArgumentException("Cannot get path from content. intentLink = " + uri));
            return null;
        }
    }

    // Location in the window, minus the status bar height.
    public static Point getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The platform status_bar_height dimension is looked up by name; 0 means it was not found
        // and y is left as is.
        int identifier = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            // For example, a view at window y 300 with a 63-pixel status bar yields y 237.
            location[1] = location[1] - view.getResources().getDimensionPixelOffset(identifier);
        }
        return new Point(location[0], location[1]);
    }

    /**
     * Hides the soft keyboard for the window named by the view's application window token, with no
     * flags.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
