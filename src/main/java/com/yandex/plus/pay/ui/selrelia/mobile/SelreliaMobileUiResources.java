/*
 * No members are declared; the private constructor alone prevents any instance.
 */
package com.yandex.plus.pay.ui.selrelia.mobile;

public final class SelreliaMobileUiResources {
    private SelreliaMobileUiResources() {
    }
}
