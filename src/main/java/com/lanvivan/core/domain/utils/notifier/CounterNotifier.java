package com.lanvivan.core.domain.utils.notifier;

import kotlinx.coroutines.flow.i_2;

/**
 * Observes counter changes as flows. getVersion returns a boxed Integer, so it may be null.
 */
public interface CounterNotifier {
    i_2 observeChanges();

    i_2 observeAll();

    i_2 observeKey(String key);

    Integer getVersion(String key);
}
