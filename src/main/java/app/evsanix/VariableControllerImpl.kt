/*
 * Adapts bridge DivVariable values to the library controller e_2, converting them with
 * toDivKitVariable and toPlusVariable. The controller is created on first access and exposed so
 * PlusDivViewImpl can register it.
 */
package app.evsanix

import com.yandex.plus.divkit.utils.toDivKitVariable
import com.yandex.plus.divkit.utils.toPlusVariable
import dm.e_2
import evsanix.bridge.DivVariable
import evsanix.bridge.VariableController

internal class VariableControllerImpl : VariableController {

    override fun putVariables(vararg variables: DivVariable) {
        val cardVariables = variables.map { it.toDivKitVariable() }
        // An empty vararg skips the call to j entirely.
        if (cardVariables.isNotEmpty()) controller.j(*cardVariables.toTypedArray())
    }

    override fun removeVariables(vararg variableNames: String) {
        controller.n(*variableNames)
    }

    override fun getVariable(variableName: String): DivVariable? {
        return controller.g(variableName)?.toPlusVariable()
    }

    /**
     * Created lazily, once per instance.
     */
    private val controllerLazy: Lazy<e_2> = lazy { createController() }

    val controller: e_2
        get() = controllerLazy.value

    companion object {

        private fun createController(): e_2 {
            return e_2()
        }
    }
}
