// Stand-in for the maker's push library, which can't be had here: no push service
// runs on this machine, so no token is ever issued.
package com.yandex.metrica.push;

import java.util.Map;

public final class YandexMetricaPush {

    private static volatile TokenUpdateListener tokenUpdateListener;

    private YandexMetricaPush() {
    }

    /** Keeps the listener; no token is ever issued here, so it is never called. */
    public static void setTokenUpdateListener(TokenUpdateListener listener) {
        tokenUpdateListener = listener;
    }

    /** The push tokens by provider ("firebase", ...); null, as no provider has issued one. */
    public static Map<String, String> getTokens() {
        return null;
    }
}
