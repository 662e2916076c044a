/*
 * Receives an Activity through attach; the implementation decides what to do with it.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.app.Activity;

public interface SlothDebugInformationDelegate {
    void attach(Activity activity);
}
