/*
 * Empty holder: it declares no members, and its private constructor blocks instances.
 */
package com.yandex.plus.pay.ui.selrelia.api;

public final class SelreliaApiResources {
    private SelreliaApiResources() {
    }
}
