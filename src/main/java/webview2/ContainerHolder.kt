/*
 * Open controller over a view group, constructible only within its module.
 */
package webview2

import android.view.ViewGroup
import webview.container.ContainerController

open class ContainerHolder internal constructor(
    private val container: ViewGroup,
) : ContainerController {
}
