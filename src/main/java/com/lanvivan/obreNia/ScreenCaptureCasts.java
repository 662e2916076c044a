/*
 * Unchecked cast helper: null passes through, and any other non-callback object throws
 * ClassCastException.
 */
package com.lanvivan.obreNia;

import android.app.Activity;

public abstract class ScreenCaptureCasts {
    public static Activity.ScreenCaptureCallback asScreenCaptureCallback(Object obj) {
        return (Activity.ScreenCaptureCallback) obj;
    }
}
