/*
 * Holds the data the error screen shows and which optional parts it displays.
 */
package com.yandex.passport.internal.ui.common.screen

data class ErrorScreenState(
    val throwable: Throwable,
    val applicationPackageName: String,
    val deviceId: String,
    val time: String,
    val isShowCancelButton: Boolean,
    val isShowPackageName: Boolean,
)
