/*
 * Builds a popup header as a vertical LinearLayout filled with the action bar color, stacking a
 * title text view, a 1dp divider and a vertical container for actions, in that order. The title
 * view and the actions container are created when the builder is constructed and are exposed as
 * properties, so callers can set the text or add action views. layout() then gives both their
 * layout parameters inside the root's receiver scope. The root takes its context from the host,
 * while the two properties use the builder's own context.
 */
package app.popup

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewUtils
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import javax.inject.Inject

class MessagePopupView @Inject constructor(
    activity: Activity
) : ActivityLayoutBuilder(activity) {
    /**
     * Both style arguments are zero, so the text style reaches the view only through the wrapped
     * context and the result is an AppCompatTextView.
     */
    val titleView: TextView = run {
        val view = TextViewCreatorFunction.createTextView(
            ContextFactory.wrap(ctx, R.style.Messaging_MessagePopupText), 0, 0
        )
        // Builders that collect their views get the new view appended
        if (this is ViewContainer) addChild(view)
        view
    }
    /**
     * Stays empty here; layout() only sets its layout parameters.
     */
    val actionsContainer: LinearLayout = AnkoLinearLayout(ContextFactory.wrap(ctx, 0), 0, 0).also {
        if (this is ViewContainer) addChild(it)
        it.orientation = LinearLayout.VERTICAL
    }

    /**
     * The receiver is the host, so this.ctx and the ViewContainer check below refer to the host,
     * not to this builder.
     */
    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) this.addChild(layout)
        layout.orientation = LinearLayout.VERTICAL
        // The cast needs the root's createLayoutParams to return LinearLayout parameters; the
        // WRAP_CONTENT width given here is replaced by MATCH_PARENT on the next lines.
        val layoutParams = layout.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as LinearLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layout.layoutParams = layoutParams
        ViewUtils.setBackgroundColorAttr(layout, R.attr.messagingCommonActionbarColor)

        with(layout) { titleView.applyInit {
            val params = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = params
            // 12dp above and below the text and 16dp on each side, converted to pixels by
            // DensityUtils.dp.
            ViewUtils.setVerticalPadding(this, DensityUtils.dp(12))
            ViewUtils.setHorizontalPadding(this, DensityUtils.dp(16))

            // A title longer than three lines is cut at the end of the third line with an
            // ellipsis.
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        } }

        val divider = ViewCreatorFunction.createView(ContextFactory.wrap(layout.ctx, 0), 0, 0)
        layout.addChild(divider)
        val dividerParams = layout.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as LinearLayout.LayoutParams
        dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A fixed height of 1dp across the full width makes the divider a thin line whose color
        // comes from the theme attribute.
        dividerParams.height = DensityUtils.dp(1)
        divider.layoutParams = dividerParams
        ViewUtils.setBackgroundColorAttr(divider, R.attr.messagingCommonDividerColor)

        with(layout) { actionsContainer.applyInit {
            val params = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = params
        } }
        // The returned root holds exactly the title, the divider and the actions container.
        return layout
    }
}
