/*
 * Empty holder; the private constructor rules out any instance.
 */
package com.yandex.plus.pay.log.api;

public final class AppResources {

    private AppResources() { }
}
