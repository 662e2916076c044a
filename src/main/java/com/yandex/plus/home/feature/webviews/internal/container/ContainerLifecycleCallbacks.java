/*
 * Contract for content a container drives: readiness, loading and error display, reload, and host
 * lifecycle events.
 */
package com.yandex.plus.home.feature.webviews.internal.container;

public interface ContainerLifecycleCallbacks {

    boolean isReady();

    void hideLoading();

    void showLoading();

    void showError();

    void reload();

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}
