/*
 * Builds a vertical layout with the title brick's root view on top and a brick slot below it. The
 * slot is created in init and wrapped by presenter, through which other bricks can be bound into
 * it.
 */
package sharing

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost
import app.view.view
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.linearLayout
import javax.inject.Inject

internal class SharingToolbarBrick @Inject constructor(
    activity: Activity,
    private val sharingToolbarUi: TitleBrick
) : ActivityLayoutBuilder(activity) {

    val presenter: BrickSlotBinder

    init {
        val slotView: BrickSlotView = view(BrickSlotViewFactory, 0, 0)
        presenter = BrickSlotBinder(slotView)
        // A slot without layout params fills its parent.
        slotView.layoutParams = slotView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun BrickHost.createLayout(): LinearLayout = linearLayout {
        orientation = LinearLayout.VERTICAL
        view(RootViewProvider(sharingToolbarUi), 0, 0)
        // Reuses the slot view owned by presenter, so content bound through presenter appears
        // here.
        view(ConstantViewProvider(presenter.view), 0, 0)
    }
}
