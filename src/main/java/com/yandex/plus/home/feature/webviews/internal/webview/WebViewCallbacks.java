/*
 * Callbacks a webview screen receives: navigation requests, loading progress, load errors, and
 * outputs of the bridge such as logout, authorization and offer messages. Defaults adds a helper
 * that substitutes false for loaded when bit 0 of its mask is set.
 */
package com.yandex.plus.home.feature.webviews.internal.webview;

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage;
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto;

public interface WebViewCallbacks {

    void onRedirect(String uri);

    void onClosed();

    void onOpenNative(OutMessage.LogoutRequest message);

    void onOfferChanged(OfferTypeDto message);

    void onOfferSelected(OfferTypeDto message);

    void goBack();

    void reload();

    void loadUrl(String url);

    void setProgress(int value);

    void onWebPageLoadingError(boolean loaded, String description);
    abstract class Defaults {

        // Bit 0 of mask selects the default value (false) for loaded; marker must be null.
        public static void onWebPageLoadingError(WebViewCallbacks webViewCallbacks, boolean loaded, String description, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onWebPageLoadingError");
            }
            // Worked case: mask 1 with loaded true calls onWebPageLoadingError(false,
            // description), while mask 0 passes true through. Higher mask bits are ignored, and
            // description is passed unchanged.
            webViewCallbacks.onWebPageLoadingError((mask & 1) != 0 ? false : loaded, description);
        }
    }


    void showMessage(String description);

    void onNeedAuthorization(OutMessage.NeedAuthorization message);

}
