/*
 * Adds no members to WebViewBridge; it only gives the stories bridge a separate type.
 */
package com.yandex.plus.home.feature.webviews.internal.stories;

import bridge.WebViewBridge;

public interface StoriesContract extends WebViewBridge {
}
