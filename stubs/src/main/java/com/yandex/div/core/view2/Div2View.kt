// Stand-in for divkit's Div2View (the rendering library can't be had here): holds the layout it is
// given and the variables set on it; it draws nothing of the layout.
package com.yandex.div.core.view2

import android.widget.FrameLayout
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div2.DivData

class Div2View(val div2Context: Div2Context) : FrameLayout(div2Context) {

    var divData: DivData? = null
        private set
    var dataTag: DivDataTag? = null
        private set
    private val variables = HashMap<String, String>()

    fun setData(data: DivData?, tag: DivDataTag): Boolean {
        divData = data
        dataTag = tag
        return data != null
    }

    fun setVariable(name: String, value: String) {
        variables[name] = value
    }

    fun getVariable(name: String): String? = variables[name]
}
