/*
 * Callbacks that move a loader between hidden, loading, content and error states.
 */
package com.lanvivan.core.ui.view.loader;

public interface LoaderStateListener {

    void hideLoader();

    void showLoading();

    void showContent();

    void showError(Throwable throwable);
}
