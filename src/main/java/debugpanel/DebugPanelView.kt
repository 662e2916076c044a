package debugpanel

import android.view.View
import com.yandex.plus.home.feature.webviews.internal.container.ContainerView
import app.logs2.DebugPanelViewController

// Only supplies the view; all other container callbacks keep the interface defaults.
class DebugPanelView(debugPanelViewController: DebugPanelViewController) : ContainerView {

    /**
     * The controller's view is read once at construction, so a later replacement of the
     * controller's view is not picked up.
     */
    override val view: View = debugPanelViewController.view

    /**
     * Always reports not attached, whatever the state of the view.
     */
    override fun isAttached() = false
}
