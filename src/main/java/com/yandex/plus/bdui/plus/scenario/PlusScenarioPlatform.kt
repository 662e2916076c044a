/*
 * Enumerates three platform values: Android mobile, Android TV and Android Auto.
 */
package com.yandex.plus.bdui.plus.scenario

public enum class PlusScenarioPlatform {
    ANDROID_MOBILE,
    ANDROID_TV,
    ANDROID_AUTO
}
