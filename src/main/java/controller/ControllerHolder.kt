/*
 * Keeps the last controller passed to setController behind a weak reference, so controller is null
 * before any set or once that controller has been garbage collected.
 */
package controller

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import webview.footer.ControllerSetter
import webview.footer.FooterInsetsController

internal class ControllerHolder : ControllerSetter {
    private var controllerRef: Reference<FooterInsetsController>? = null

    val controller: FooterInsetsController?
        get() = controllerRef?.get()

    override fun setController(controller: FooterInsetsController) {
        controllerRef = WeakReference(controller)
    }
}
