/*
 * Keeps one cancellation token per int key, and putting a new token cancels the token it replaces.
 * cancelAll leaves the tokens in the map, so cancel(key) can still find them later.
 */
package com.yandex.passport.legacy.async;

import java.util.HashMap;
import java.util.Map;

public class KeyedCancellations {
    private Map tokens;

    public KeyedCancellations() {
        tokens = new HashMap();
    }

    public void put(int key, CancellationToken token) {
        cancel(key);
        tokens.put(key, token);
    }

    public void cancel(int key) {
        CancellationToken token = (CancellationToken) tokens.get(key);
        if (token != null) {
            token.cancel();
        }
    }

    /**
     * Cancels the token under every key.
     */
    public void cancelAll() {
        for (Object token : tokens.values()) {
            ((CancellationToken) token).cancel();
        }
    }
}
