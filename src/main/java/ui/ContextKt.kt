/*
 * Reads tablet mode from a boolean resource, so its value follows the resource qualifiers.
 */
package ui

import android.content.Context
import com.yandex.plus.pay.ui.core.mobile.R

internal val Context.isTabletMode: Boolean
    get() = resources.getBoolean(R.bool.pay_sdk_isTabletMode)
