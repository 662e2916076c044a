/*
 * Bundles a rendered layout's container view with its variable and view controllers so action
 * handlers can reach them.
 */
package app.divcontent

import android.view.ViewGroup
import evsanix.bridge.VariableController
import evsanix.bridge.ViewController

internal data class DivHolder(
    val container: ViewGroup,
    val variableController: VariableController,
    val viewController: ViewController,
)
