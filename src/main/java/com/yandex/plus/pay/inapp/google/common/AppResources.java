/*
 * No members; a private constructor means it can never be instantiated.
 */
package com.yandex.plus.pay.inapp.google.common;

public final class AppResources {

    private AppResources() { }
}
