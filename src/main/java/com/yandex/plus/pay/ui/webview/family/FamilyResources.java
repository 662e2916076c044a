/*
 * Declares a holder class with no members, which its private constructor keeps from being
 * instantiated.
 */
package com.yandex.plus.pay.ui.webview.family;

public final class FamilyResources {

    private FamilyResources() {}
}
