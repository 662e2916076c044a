package preload

import com.yandex.div2.DivVariable

/**
 * Dispatches each DivVariable subtype to its own hook. By default each hook forwards to
 * visitVariable, so subclasses override only the kinds they care about.
 */
abstract class VariableVisitor {

    protected abstract fun visitVariable(variable: DivVariable): Any?

    protected open fun visitStringVariable(data: DivVariable.i_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitNumberVariable(data: DivVariable.h_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitIntegerVariable(data: DivVariable.g_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitBooleanVariable(data: DivVariable.b_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitColorVariable(data: DivVariable.c_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitUrlVariable(data: DivVariable.j_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitDictVariable(data: DivVariable.f_2): Any? {
        return visitVariable(data)
    }

    protected open fun visitArrayVariable(data: DivVariable.a_2): Any? {
        return visitVariable(data)
    }

    protected fun visit(variable: DivVariable): Any? {
        // The when covers every listed subtype and needs no else branch. A new subtype would need
        // a branch and a hook added here.
        return when (variable) {
            is DivVariable.i_2 ->    visitStringVariable(variable)
            is DivVariable.h_2 ->    visitNumberVariable(variable)
            is DivVariable.g_2 ->    visitIntegerVariable(variable)
            is DivVariable.b_2 ->    visitBooleanVariable(variable)
            is DivVariable.c_2 ->    visitColorVariable(variable)
            is DivVariable.j_2 ->    visitUrlVariable(variable)
            is DivVariable.f_2 ->    visitDictVariable(variable)
            is DivVariable.a_2 -> visitArrayVariable(variable)
        }
    }
}
