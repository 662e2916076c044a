/*
 * Exposes the internal view controller's view as a PlaqueView, reading it from the controller on
 * every access.
 */
package app.plaque5

import android.view.View
import app.plaque2.PlaqueViewController
import app.plaque3.PlaqueView

internal class ViewControllerWrapper(private val internalViewController: PlaqueViewController) : PlaqueView {
    override val view: View
        get() = internalViewController.view
}
