/*
 * Routing contract for the web view feature: it reports whether back navigation is possible,
 * handles URIs, opens web views by path, and routes to collections, deeplinks and story lists. The
 * nested defaults class lets callers omit trailing optional arguments: each static bridge sets the
 * omitted ones to null and forwards to the full-argument method on the given router.
 */
package com.yandex.plus.home.feature.webviews.internal.container;

import android.net.Uri;

import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import debugpanel.ServiceInfo;
import kotlin.jvm.functions.Function1;

public interface WebViewRouter {

    void setCallback(Function1 callback);

    boolean canGoBack();

    boolean handleUri(Uri uri);

    void openWebView(String path, String useCase, String anchor);

    void routeToCollection(Collection collection, Function1 onCollectionHandled);

    void routeToDeeplink2(
            Deeplink deeplink,
            boolean shouldRouteFast,
            String openTypeMobileStories,
            String absoluteSlugId,
            String anchor,
            Map additionalParameters
    );

    void routeToStoriesList2(
            List tags,
            boolean isVertical,
            String openTypeMobileStories,
            String initialStoryId,
            Map additionalParameters
    );

    void handleEvent(ServiceInfo serviceInfo);

    void close();

    // Default-argument bridges: each set bit in mask marks an omitted argument that falls back to null.
    abstract class WebViewRouterDefaults {
        /**
         * Mask bits 4, 8 and 0x10 match the third, fourth and fifth routing arguments
         * (openTypeMobileStories, initialStoryId, additionalParameters); no bit is checked for
         * tags or isVertical, so those always pass through. Example: mask 0x0C nulls
         * openTypeMobileStories and initialStoryId but keeps additionalParameters.
         */
        public static void routeToStoriesList(
                WebViewRouter webViewRouter,
                List tags,
                boolean isVertical,
                String openTypeMobileStories,
                String initialStoryId,
                Map additionalParameters,
                int mask,
                Object marker
        ) {
            // A non-null marker means the bridge was reached through a super call, which is
            // rejected before any routing happens.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: routeToStoriesList");
            } else {
                if ((mask & 4) != 0) {
                    openTypeMobileStories = null;
                }

                if ((mask & 8) != 0) {
                    initialStoryId = null;
                }

                if ((mask & 0x10) != 0) {
                    additionalParameters = null;
                }
                webViewRouter.routeToStoriesList2(tags, isVertical, openTypeMobileStories, initialStoryId, additionalParameters);
            }
        }

        /**
         * Same scheme with one more optional slot: bits 4, 8, 0x10 and 0x20 clear
         * openTypeMobileStories, absoluteSlugId, anchor and additionalParameters, while deeplink
         * and shouldRouteFast are always forwarded as given. Example: mask 0x30 drops only anchor
         * and additionalParameters.
         */
        public static void routeToDeeplink(
                WebViewRouter webViewRouter,
                Deeplink deeplink,
                boolean shouldRouteFast,
                String openTypeMobileStories,
                String absoluteSlugId,
                String anchor,
                Map additionalParameters,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: routeToDeeplink");
            } else {
                if ((mask & 4) != 0) {
                    openTypeMobileStories = null;
                }

                if ((mask & 8) != 0) {
                    absoluteSlugId = null;
                }

                if ((mask & 0x10) != 0) {
                    anchor = null;
                }

                if ((mask & 0x20) != 0) {
                    additionalParameters = null;
                }
                webViewRouter.routeToDeeplink2(deeplink, shouldRouteFast, openTypeMobileStories, absoluteSlugId, anchor, additionalParameters);
            }
        }
    }
}
