/*
 * Receives string messages from page JavaScript. onMessage carries @JavascriptInterface, so an
 * Android WebView exposes it to scripts. Defaults.getInterfaceName ignores its argument and
 * returns the same fixed name for every implementation.
 */
package com.yandex.plus.home.feature.webviews.internal.webview;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

import plus.core.PlusDependencies;

public interface JsBridgeInterface extends PlusDependencies {

    @Override
    @JavascriptInterface
    void onMessage(@NotNull String message);

    abstract class Defaults {

        public static String getInterfaceName(JsBridgeInterface jsBridgeInterface) {
            return "__plusSDKMobileCompat";
        }
    }
}
