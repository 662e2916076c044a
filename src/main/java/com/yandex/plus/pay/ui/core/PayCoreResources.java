/*
 * Declares an empty holder class that its private constructor keeps from being instantiated.
 */
package com.yandex.plus.pay.ui.core;

public final class PayCoreResources {

    private PayCoreResources() {}
}
