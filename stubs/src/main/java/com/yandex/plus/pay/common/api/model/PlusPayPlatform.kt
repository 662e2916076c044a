// Stand-in for the payment SDK's platform type (the billing SDK is not rebuilt here): a phone or
// tablet, or a TV, told apart by the device's UI mode.
package com.yandex.plus.pay.common.api.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

enum class PlusPayPlatform {
    ANDROID,
    ANDROID_TV;

    companion object {
        fun fromContext(context: Context): PlusPayPlatform {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            return if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) ANDROID_TV else ANDROID
        }
    }
}
