/*
 * Empty holder: a private constructor stops instances, and no constants are declared.
 */
package com.yandex.plus.pay.ui.evgen;

public final class EvgenResources {
    private EvgenResources() {
    }
}
