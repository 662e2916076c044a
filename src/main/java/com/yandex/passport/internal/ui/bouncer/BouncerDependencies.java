/*
 * Exposes the bouncer renderer, its MviRenderer form and the wish processor to dependents.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.mvi.MviRenderer;

public interface BouncerDependencies {
    BouncerRenderer getBouncerRenderer();

    MviRenderer getRenderer();

    BouncerWishProcessor getWishSource();
}
