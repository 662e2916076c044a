/*
 * Adds no members to WebViewBridge; it only gives that bridge a separate type.
 */
package com.yandex.plus.home.feature.webviews.internal.smart;

import bridge.WebViewBridge;

public interface JalvaToContract extends WebViewBridge {
}
