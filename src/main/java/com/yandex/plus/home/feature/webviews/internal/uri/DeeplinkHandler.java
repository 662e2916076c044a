/*
 * Handles parsed deeplinks by kind. Each method takes a Kotlin Continuation and returns Object,
 * following the coroutine convention in which the returned value may be the suspension marker
 * instead of a result.
 */
package com.yandex.plus.home.feature.webviews.internal.uri;

import kotlin.coroutines.Continuation;

public interface DeeplinkHandler {

    Object handleSimpleDeeplink(Deeplink.SimpleDeeplink data, Continuation continuation);

    Object handleWebViewDeeplink(Deeplink.SmartDeeplink data, Continuation continuation);

    Object handleStoriesDeeplink(Deeplink.HomeDeeplink data, Continuation continuation);

    Object handleOpenInSystemDeeplink(Deeplink.StoryDeeplink data, Continuation continuation);

}
