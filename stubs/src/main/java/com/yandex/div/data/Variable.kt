// Stand-in for divkit's Variable (the rendering library can't be had here): a named value a layout reads.
package com.yandex.div.data

import org.json.JSONObject

sealed class Variable(val name: String) {

    class BooleanVariable(name: String, val defaultValue: Boolean) : Variable(name)

    class DictVariable(name: String, val defaultValue: JSONObject) : Variable(name)
}
