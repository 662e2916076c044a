/*
 * Activity lifecycle callbacks, each with an empty default so an implementer overrides only the
 * events it needs. LifecycleDispatcher forwards all of them.
 */
package com.yandex.messaging.activity;

import android.os.Bundle;

public interface LifecycleListener {
    default void onCreate() {
    }

    default void onDestroy() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onSaveInstanceState(Bundle bundle) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onRestoreInstanceState(final Bundle bundle) {
    }
}
