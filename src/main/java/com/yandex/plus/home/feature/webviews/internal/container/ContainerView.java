/*
 * Contract for a view that hosts container content: it exposes its Android View, switches between
 * content and stub, reports whether it is attached, and receives host lifecycle events.
 */
package com.yandex.plus.home.feature.webviews.internal.container;

import android.view.View;

public interface ContainerView {

    View getView();

    void showContent();

    void hideContent();

    boolean isAttached();

    void onStart();

    void onResume();

    void onPause();

    void showStub();

    void hideStub();

    void onDestroy();

    /**
     * Static bodies for optional members, each taking the view as an explicit argument; every one
     * is empty and returns without touching the view.
     */
    abstract class ContainerViewDefaults {
        public static void onPause(ContainerView view) {
        }

        public static void onDestroy(ContainerView view) {
        }

        public static void showContent(ContainerView view) {
        }

        public static void hideContent(ContainerView view) {
        }

        public static void isAttached(ContainerView view) {
        }

        public static void showStub(ContainerView view) {
        }

        public static void showError(ContainerView view) {
        }

        public static void hideStub(ContainerView view) {
        }
    }
}
