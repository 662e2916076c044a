package com.yandex.passport.legacy.async;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of cancellation tokens. Cancel own set of tokens on demand
 */
public class CancellationGroup {
    /**
     * Holds tokens until cancelAll; cancelAll cancels each one, then empties the group.
     */
    private List tokens;

    public CancellationGroup() {
        tokens = new ArrayList();
    }

    public void add(CancellationToken token) {
        tokens.add(token);
    }

    public void cancelAll() {
        for (Object token : tokens) {
            ((CancellationToken) token).cancel();
        }
        tokens.clear();
    }
}
