package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.ui.domik.DomikDesignProvider;

/**
 * The sign-in activity's graph, which its screens reach through DomikComponentProvider: the
 * design of the screens.
 */
public interface DomikComponent {
    DomikDesignProvider getDomikDesignProvider();
}
