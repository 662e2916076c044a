/*
 * Stores each result string it receives into the shared ScreenState instance.
 */
package com.yandex.payment.sdk.ui.common

import com.yandex.payment.sdk.model.ScreenState
import payment.flow2.ResultListener

internal class ValueSaver : ResultListener {

    override fun onResult(value: String) {
        ScreenState.getInstance().setValue(value)
    }
}
