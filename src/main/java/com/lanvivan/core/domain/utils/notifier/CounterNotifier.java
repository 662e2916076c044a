/*
 * Exposes flows of changes, of Throwables and of per-key Integers, plus a synchronous per-key
 * Integer lookup.
 */
package com.lanvivan.core.domain.utils.notifier;

import kotlinx.coroutines.flow.Flow;

public interface CounterNotifier {
    Flow<?> observeChanges();

    Flow<Throwable> observeAll();

    Flow<Integer> observeKey(String key);

    Integer getVersion(String key);
}
