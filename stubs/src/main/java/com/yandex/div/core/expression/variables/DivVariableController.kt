// Stand-in for divkit's DivVariableController (the rendering library can't be had here): the variables
// declared for the layouts of one configuration, by name.
package com.yandex.div.core.expression.variables

import com.yandex.div.data.Variable

open class DivVariableController {

    private val variables = LinkedHashMap<String, Variable>()

    fun declare(vararg variables: Variable) {
        variables.forEach { this.variables[it.name] = it }
    }

    fun get(name: String): Variable? = variables[name]
}
