/*
 * Reads the content scale factor from a dimension resource as a float, behind a functional
 * interface whose factory builds the resource-backed implementation.
 */
package com.yandex.plus.pay.ui.api

import android.content.Context
import android.util.TypedValue

internal fun interface ContentScaleFactorProvider {

    fun getScaleFactor(context: Context): Float

    companion object {

        fun createProvider(): ContentScaleFactorProvider {
            return ContentScaleFactorProvider { context ->
                val typedValue = TypedValue()
                // Passing true resolves resource references, so an aliased value yields its final
                // float.
                context.resources.getValue(
                    R.dimen.pay_sdk_mobile_content_scale_factor,
                    typedValue,
                    true
                )
                typedValue.float
            }
        }
    }
}
