/*
 * Dispatches a DivVariable to a typed hook chosen by its subtype. Each hook forwards to the
 * abstract visitVariable by default, so a subclass overrides only the subtypes it cares about and
 * handles the rest in one place. visit passes the hooks' Any? results back to the caller.
 */
package preload

import com.yandex.div2.DivVariable

abstract class VariableVisitor {

    protected abstract fun visitVariable(variable: DivVariable): Any?

    protected open fun visitStringVariable(data: DivVariable.Str): Any? {
        return visitVariable(data)
    }

    protected open fun visitNumberVariable(data: DivVariable.Number): Any? {
        return visitVariable(data)
    }

    protected open fun visitIntegerVariable(data: DivVariable.Integer): Any? {
        return visitVariable(data)
    }

    protected open fun visitBooleanVariable(data: DivVariable.Bool): Any? {
        return visitVariable(data)
    }

    protected open fun visitColorVariable(data: DivVariable.Color): Any? {
        return visitVariable(data)
    }

    protected open fun visitUrlVariable(data: DivVariable.Url): Any? {
        return visitVariable(data)
    }

    protected open fun visitDictVariable(data: DivVariable.Dict): Any? {
        return visitVariable(data)
    }

    protected open fun visitArrayVariable(data: DivVariable.Array): Any? {
        return visitVariable(data)
    }

    protected fun visit(variable: DivVariable): Any? {
        // The when has no else branch, so it compiles only because these eight cases cover every
        // DivVariable subtype, and a new subtype would need its own branch here.
        return when (variable) {
            is DivVariable.Str ->    visitStringVariable(variable)
            is DivVariable.Number ->    visitNumberVariable(variable)
            is DivVariable.Integer ->    visitIntegerVariable(variable)
            is DivVariable.Bool ->    visitBooleanVariable(variable)
            is DivVariable.Color ->    visitColorVariable(variable)
            is DivVariable.Url ->    visitUrlVariable(variable)
            is DivVariable.Dict ->    visitDictVariable(variable)
            is DivVariable.Array -> visitArrayVariable(variable)
        }
    }
}
