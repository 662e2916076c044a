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
     * Empty callbacks let callers override only the ones they need.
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
        // Only static helpers live here, and the throw also stops reflective instantiation.
        throw new AssertionError("No instances!");
    }

    /**
     * Every entry must be a string that Color.parseColor accepts, such as #RRGGBB, or an
     * IllegalArgumentException is thrown. An empty array gives an empty result.
     */
    public static int[] getColorArray(Context context, int i) {
        String[] stringArray = context.getResources().getStringArray(i);
        int length = stringArray.length;
        int[] iArr = new int[length];
        for (int i2 = 0; i2 < length; i2++) {
            iArr[i2] = Color.parseColor(stringArray[i2]);
        }
        return iArr;
    }

    // Copies the content behind the URI into a file in the external cache dir.
    public static File getFileFromUri(Context context, String str, String str2) {
        try {
            // str2 stays the file name unless the provider returns a row with a display name.
            File file = new File(context.getExternalCacheDir(), str2);
            Cursor query = context.getContentResolver().query(Uri.parse(str), null, null, null, null);
            if (query != null) {
                try {
                    // An empty cursor keeps the str2 name. The finally block closes the cursor
                    // even when the column is missing.
                    if (query.moveToFirst()) {
                        // Only the last path segment, so the provider's name cannot leave the cache dir
                        String displayName = new File(query.getString(query.getColumnIndexOrThrow("_display_name"))).getName();
                        file = new File(context.getExternalCacheDir(), displayName);
                    }
                } finally {
                    query.close();
                }
            }
            InputStream openInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // An IOException here is printed, the partial copy is deleted and null is
                // returned.
                openInputStream = context.getContentResolver().openInputStream(Uri.parse(str));
                // With a null stream the file is never created on disk, yet its File is still
                // returned.
                if (openInputStream != null) {
                    fileOutputStream = new FileOutputStream(file);
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            } finally {
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            return file;
        } catch (Exception e4) {
            ErrorLogger.logError("Utils", new IllegalArgumentException("Cannot get path from content. intentLink = " + str));
            return null;
        }
    }

    // Location in the window, minus the status bar height.
    public static Point getWindowLocation(View view) {
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        // The platform's status_bar_height is looked up by name. An identifier of 0 means it was
        // not found, and the raw window position is kept.
        int identifier = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            // For example, a window y of 200 with a 72 px bar gives 128, and the result can go
            // negative.
            iArr[1] = iArr[1] - view.getResources().getDimensionPixelOffset(identifier);
        }
        return new Point(iArr[0], iArr[1]);
    }

    /**
     * The view only supplies its window token, so any view attached to the window will do.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
