/*
 * Builds a dialog screen's top bar as a Brick. It inflates msg_b_dialog_top once, finds its two
 * icon buttons, title, subtitle and divider, and returns the root from getView. Callers set click
 * handlers with setLeftAction and setRightAction, then fill or hide each part with bindContent,
 * which can be called again to rebind.
 */
package app.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import javax.inject.Inject

class DialogTopView @Inject constructor(activity: Activity) : Brick() {
    private val root = inflate(activity, R.layout.msg_b_dialog_top)
    /**
     * Each lookup uses !!, so a layout missing any of these ids throws while the brick is being
     * constructed.
     */
    private val leftButton = root.findViewById<ImageView>(R.id.dialog_top_left_button)!!
    private val rightButton = root.findViewById<ImageView>(R.id.dialog_top_right_button)!!
    private val titleView = root.findViewById<TextView>(R.id.dialog_top_title)!!
    private val subtitleView = root.findViewById<TextView>(R.id.dialog_top_subtitle)!!
    private val divider = root.findViewById<View>(R.id.dialog_top_divider)!!

    fun setLeftAction(action: () -> Unit) {
        leftButton.setOnClickListener { action() }
    }

    fun setRightAction(action: () -> Unit) {
        rightButton.setOnClickListener { action() }
    }

    fun bindContent(
        leftIconRes: Int? = null,
        rightIconRes: Int? = null,
        title: String? = null,
        subtitle: String? = null,
        showDivider: Boolean = true,
    ) {

        leftIconRes?.let { leftButton.setImageResource(it) }
        // Buttons without an icon become INVISIBLE rather than GONE, so they keep their space and
        // the title does not shift; a null icon also leaves the previous image in place, only
        // hidden.
        leftButton.visibility = if (leftIconRes != null) View.VISIBLE else View.INVISIBLE

        rightIconRes?.let { rightButton.setImageResource(it) }
        rightButton.visibility = if (rightIconRes != null) View.VISIBLE else View.INVISIBLE

        title?.let { titleView.text = it }
        // Text views use GONE and collapse when absent: with title "Chat" and a null subtitle,
        // only the title line is shown.
        titleView.visibility = if (title?.let { true } ?: false) View.VISIBLE else View.GONE

        subtitle?.let { subtitleView.text = it }
        subtitleView.visibility = if (subtitle?.let { true } ?: false) View.VISIBLE else View.GONE

        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    override fun getView(): View = root
}
