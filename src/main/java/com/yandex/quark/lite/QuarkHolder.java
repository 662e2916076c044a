/*
 * Implements QuarkProvider by exposing the QuarkImpl it was built with through a public final
 * field.
 */
package com.yandex.quark.lite;

import provider.QuarkProvider;

public final class QuarkHolder implements QuarkProvider {
    public final QuarkImpl quark;

    public QuarkHolder(QuarkImpl quark) {
        this.quark = quark;
    }
}
