/*
 * Turns each typed named parameter into the value type of the same kind, keeping its name. Numbers
 * and colors are converted along the way, and array and dict parameters become a list and a map.
 */
package app.divcontent

import app.dalsania.model.ActionsContent.NamedValue
import evsanix.bridge.PlusValue
import json.util.toList
import json.util.toMap

abstract class VariableConverter {
    companion object {
        /**
         * Because this when is an expression with no else branch, it must cover every NamedValue
         * subtype, so a new subtype needs its own branch here.
         */
        @JvmStatic
        fun toValue(param: NamedValue): PlusValue<*> = when (param) {
            is NamedValue.BooleanParam -> PlusValue.BooleanValue(param.name, param.value)
            is NamedValue.LongParam -> PlusValue.LongValue(param.name, param.value.toLong())
            is NamedValue.DoubleParam -> PlusValue.DoubleValue(param.name, param.value.toDouble())
            is NamedValue.StringParam -> PlusValue.StringValue(param.name, param.value)
            is NamedValue.ArrayParam -> PlusValue.ArrayValue(param.name, param.value.toList<Any>())
            is NamedValue.DictParam -> PlusValue.DictValue(param.name, param.value.toMap<Any>())
            is NamedValue.ColorParam -> PlusValue.ColorValue(param.name, param.value.toInt())
            is NamedValue.UriParam -> PlusValue.UriValue(param.name, param.value)
        }
    }
}
