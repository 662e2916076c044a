/*
 * No members are declared here; the private constructor blocks instantiation.
 */
package com.yandex.plus.pay.ui.webview.common;

public final class WebviewCommonResources {
    private WebviewCommonResources() {
    }
}
