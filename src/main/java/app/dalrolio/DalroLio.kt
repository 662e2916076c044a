/*
 * Changes a named div variable and reports failures as logged exceptions instead of throwing them.
 * Both public entry points look the variable up through findVariable. A missing variable or any
 * thrown error becomes a DivVariableException via createError, and null is returned on success.
 */
package app.dalrolio

import app.util.DivVariableException
import app.util.Variable
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import errors.DivErrors

internal class DalroLio {

    companion object {

        /**
         * The mutation receives the current variable and its result is stored with setValue. A
         * throw from the lambda itself is caught as well.
         */
        fun mutateVariable(
            div2View: Div2View,
            name: String,
            resolver: ExpressionResolver,
            valueMutation: (Variable) -> Variable
        ): DivVariableException? {
            val variable = findVariable(div2View, name, resolver)
                ?: return createError(null, div2View, "Variable '$name' not defined!")

            try {
                variable.setValue(valueMutation(variable))
            } catch (t: Throwable) {
                return createError(t, div2View, "Variable '$name' mutation failed!")
            }

            return null
        }

        /**
         * JvmStatic lets Java code call DalroLio.setVariable directly, without going through
         * Companion.
         */
        @JvmStatic
        fun setVariable(
            div2View: Div2View,
            name: String,
            value: String,
            resolver: ExpressionResolver
        ): DivVariableException? {
            val variable = findVariable(div2View, name, resolver)
                ?: return createError(null, div2View, "Variable '$name' not defined!")

            try {
                // The new value arrives as a string, and any Throwable from set is returned as an
                // error rather than rethrown.
                variable.set(value)
            } catch (t: Throwable) {
                return createError(t, div2View, "Variable '$name' mutation failed!")
            }

            return null
        }

        private fun findVariable(
            divView: Div2View,
            name: String,
            resolver: ExpressionResolver
        ): Variable? {
            // The runtime bound to the resolver takes precedence over the view's own runtime
            val variableController = divView.runtimeStore?.j(resolver) ?: divView.expressionsRuntime
            // A null at any step, including no runtime or no variable of that name, yields null
            // and so the "not defined" error.
            val variables = variableController?.g()
            return variables?.a(name)
        }

        private fun createError(
            throwable: Throwable?,
            divView: Div2View,
            message: String
        ): DivVariableException {
            // The same instance is logged against the view and returned, so callers can both
            // report it and inspect it.
            val error = DivVariableException(message, throwable)
            DivErrors.logError(divView, error)
            return error
        }
    }
}
