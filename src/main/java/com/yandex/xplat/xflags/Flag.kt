/*
 * Named flag holding a default value; enabledValue and disabledValue ask the shared FlagEvaluators
 * for each state's value, cast unchecked to T.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem

abstract class Flag<T>(val name: String, val value: T) {
    val enabledValue: T
        get() {
            return FlagEvaluators.getInstance().evaluate(this, true) as T
        }

    val disabledValue: T
        get() {
            return FlagEvaluators.getInstance().evaluate(this, false) as T
        }

    abstract fun parseValue(value: JSONItem): T?

    abstract fun serializeValue(value: T): JSONItem
}
