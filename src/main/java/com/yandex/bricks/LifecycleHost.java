/*
 * Lifecycle callbacks a brick host receives; only onConfigurationChanged has a default, and it
 * does nothing.
 */
package com.yandex.bricks;

import android.content.res.Configuration;

interface LifecycleHost {

    void onCreate();

    void onStart();

    void onStop();

    void onResume();

    default void onConfigurationChanged(Configuration configuration) {
    }

    void onPause();

    void onDestroy();
}
