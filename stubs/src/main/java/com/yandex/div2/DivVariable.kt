// Stand-in for divkit's layout variables (the rendering library can't be had here): each kind wraps
// its entry of the layout's "variables" JSON; the string and url kinds read their value.
package com.yandex.div2

import android.net.Uri
import org.json.JSONObject

sealed class DivVariable {
    class Str(val value: StrVariable) : DivVariable()
    class Number(val value: NumberVariable) : DivVariable()
    class Integer(val value: IntegerVariable) : DivVariable()
    class Bool(val value: BoolVariable) : DivVariable()
    class Color(val value: ColorVariable) : DivVariable()
    class Url(val value: UrlVariable) : DivVariable()
    class Dict(val value: DictVariable) : DivVariable()
    class Array(val value: ArrayVariable) : DivVariable()

    companion object {
        /**
         * A missing or unlisted "type" becomes Array here, while divkit's parser rejects such a
         * variable with a parsing exception; only Str and Url carry their value in this stub.
         */
        @JvmStatic
        fun fromJson(json: JSONObject): DivVariable = when (json.optString("type")) {
            "string" -> Str(StrVariable(json))
            "number" -> Number(NumberVariable(json))
            "integer" -> Integer(IntegerVariable(json))
            "boolean" -> Bool(BoolVariable(json))
            "color" -> Color(ColorVariable(json))
            "url" -> Url(UrlVariable(json))
            "dict" -> Dict(DictVariable(json))
            else -> Array(ArrayVariable(json))
        }
    }
}

open class DivVariableJson(json: JSONObject) {
    val name: String = json.optString("name")
}

class StrVariable(json: JSONObject) : DivVariableJson(json) {
    val value: String = json.optString("value")
}

class UrlVariable(json: JSONObject) : DivVariableJson(json) {
    val value: Uri = Uri.parse(json.optString("value"))
}

class NumberVariable(json: JSONObject) : DivVariableJson(json)
class IntegerVariable(json: JSONObject) : DivVariableJson(json)
class BoolVariable(json: JSONObject) : DivVariableJson(json)
class ColorVariable(json: JSONObject) : DivVariableJson(json)
class DictVariable(json: JSONObject) : DivVariableJson(json)
class ArrayVariable(json: JSONObject) : DivVariableJson(json)
