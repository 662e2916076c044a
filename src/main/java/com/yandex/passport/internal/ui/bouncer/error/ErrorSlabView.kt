/*
 * Builds a boxed error-details panel entirely in code and positions its views with constraints.
 * Property initializers run in declaration order during construction, so each view is created,
 * themed, attached and styled before buildConstraints reads it. A copy icon is pinned to the
 * top-end corner, and a hint text fills the width to the icon's start. Below them, date-time, app
 * id, details and device id text views form a vertical stack, each placed under the one before it.
 * The four public text views get no text here, so whoever holds the panel fills them, and
 * applyLayout gives the container padding and a background.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.layouts.constraint.ConstraintScope
import com.evraro.visum.layouts.constraint.ConstraintScreen
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder.Side
import com.yandex.passport.R
import display.DisplayHolder
import javax.inject.Inject
import views.createView
import views.setTextResource
import views.withTheme

internal class ErrorSlabView @Inject constructor(
    activity: Activity
) : ConstraintScreen(activity) {
    /**
     * Image view showing the copy drawable, attached as soon as it is created; the hint view's end
     * edge is constrained to this view's start, so the icon sets how wide the hint can be.
     */
    private val copyImageButton: ImageView = run {
        val factory: (Context, Int, Int) -> ImageView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).also {
            attachView(it)
            it.setImageResource(
                R.drawable.passport_error_slab_copy
            )
        }
    }

    /**
     * Fixed hint text in the secondary style, unlike the rows below, which use the primary style;
     * its bottom edge is the anchor from which the whole stack of rows hangs.
     */
    private val hintTextView: TextView = run {
        val viewId = R.id.passport_error_slab_hint
        val factory: (Context, Int, Int) -> TextView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).also {
            // -1 stands for "no id"
            if (viewId != -1) {
                it.id = viewId
            }
            attachView(it)
            it.setTextResource(R.string.passport_error_slab_hint_text)
            ErrorTextStyles.secondaryStyle().configure(it)
        }
    }

    val dateTimeTextView: TextView = run {
        val viewId = R.id.passport_error_slab_datetime
        val factory: (Context, Int, Int) -> TextView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).also {
            if (viewId != -1) {
                it.id = viewId
            }
            attachView(it)
            ErrorTextStyles.primaryStyle().configure(it)
        }
    }

    val appIdTextView: TextView = run {
        val viewId = R.id.passport_error_slab_app_id
        val factory: (Context, Int, Int) -> TextView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).also {
            if (viewId != -1) {
                it.id = viewId
            }
            attachView(it)
            ErrorTextStyles.primaryStyle().configure(it)
        }
    }

    val errorDetailsTextView: TextView = run {
        val viewId = R.id.passport_error_slab_details
        val factory: (Context, Int, Int) -> TextView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).apply {
            if (viewId != -1) {
                id = viewId
            }
            attachView(this)
            ErrorTextStyles.primaryStyle().configure(this)
            // Only the details view limits its height: text past three lines is cut and ends with
            // an ellipsis, so a long error message cannot push the device id row far down.
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    val deviceIdTextView: TextView = run {
        val viewId = R.id.passport_error_slab_device_id
        val factory: (Context, Int, Int) -> TextView = ::createView
        factory(
            withTheme(ctx, 0), 0, 0
        ).also {
            if (viewId != -1) {
                it.id = viewId
            }
            attachView(it)
            ErrorTextStyles.primaryStyle().configure(it)
        }
    }

    override fun ConstraintSetBuilder.buildConstraints() {
        // Inside each constrain block the receiver is a ConstraintScope, which shadows this
        // builder, so the builder is saved under a name and passed to the helpers explicitly.
        val builder = this
        constrain(copyImageButton) {
            applyCopyButtonConstraints(builder)
        }
        constrain(hintTextView) {
            applyHintConstraints(
                builder,
                this@ErrorSlabView
            )
        }
        constrain(dateTimeTextView) {
            applyDateTimeConstraints(
                builder,
                this@ErrorSlabView
            )
        }
        constrain(appIdTextView) {
            applyAppIdConstraints(
                builder,
                this@ErrorSlabView
            )
        }
        constrain(errorDetailsTextView) {
            applyDetailsConstraints(
                builder,
                this@ErrorSlabView
            )
        }
        constrain(deviceIdTextView) {
            applyDeviceIdConstraints(builder, this@ErrorSlabView)
        }
    }

    private fun ConstraintScope.applyCopyButtonConstraints(
        builder: ConstraintSetBuilder
    ) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Margins convert dp to pixels by multiplying by screen density and truncating; at density
        // 2.625 this 3dp margin becomes 7.875, stored as 7 px, from both the parent's top and its
        // end.
        val top = builder.withMargin(
            connectToId(Side.TOP to Side.TOP, parent()),
            (DisplayHolder.displayMetrics.density * 3f).toInt()
        )
        builder.place(
            top,
            builder.withMargin(
                connectToId(Side.END to Side.END, parent()),
                (3f * DisplayHolder.displayMetrics.density).toInt()
            )
        )
    }

    private fun ConstraintScope.applyHintConstraints(
        builder: ConstraintSetBuilder,
        slab: ErrorSlabView
    ) {
        width = 0 // MATCH_CONSTRAINT here - 0dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The hint stretches from the parent's start to the copy icon's start, kept 15dp away (30
        // px at density 2), so a long hint wraps rather than running under the icon.
        builder.place(
            connectToId(Side.TOP to Side.TOP, parent()),
            connectToId(Side.START to Side.START, parent()),
            builder.withMargin(
                connectToView(Side.END to Side.START, slab.copyImageButton),
                (15 * DisplayHolder.displayMetrics.density).toInt()
            )
        )
    }

    private fun ConstraintScope.applyDateTimeConstraints(
        builder: ConstraintSetBuilder,
        slab: ErrorSlabView
    ) {
        width = 0 // MATCH_CONSTRAINT here - 0dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Only the date-time row sets its minimum height to zero, so its height comes from its
        // wrapped text alone.
        minHeight = 0
        // The row sits 16dp below the hint and takes the hint's start edge, but its end goes to
        // the parent's end, so it is wider than the hint, which stops short of the icon.
        builder.place(
            builder.withMargin(
                connectToView(Side.TOP to Side.BOTTOM, slab.hintTextView),
                (16 * DisplayHolder.displayMetrics.density).toInt()
            ),
            connectToView(Side.START to Side.START, slab.hintTextView),
            connectToId(Side.END to Side.END, parent())
        )
    }

    private fun ConstraintScope.applyAppIdConstraints(
        builder: ConstraintSetBuilder,
        slab: ErrorSlabView
    ) {
        width = 0 // MATCH_CONSTRAINT here - 0dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Each lower row repeats this pattern with an 8dp gap, copying the start edge of the row
        // above, so moving the hint's start shifts the whole stack with it.
        builder.place(
            builder.withMargin(
                connectToView(Side.TOP to Side.BOTTOM, slab.dateTimeTextView),
                (8 * DisplayHolder.displayMetrics.density).toInt()
            ),
            connectToView(Side.START to Side.START, slab.dateTimeTextView),
            connectToId(Side.END to Side.END, parent())
        )
    }

    private fun ConstraintScope.applyDetailsConstraints(
        builder: ConstraintSetBuilder,
        slab: ErrorSlabView
    ) {
        width = 0 // MATCH_CONSTRAINT here - 0dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        builder.place(
            builder.withMargin(
                connectToView(Side.TOP to Side.BOTTOM, slab.appIdTextView),
                (8 * DisplayHolder.displayMetrics.density).toInt()
            ),
            connectToView(Side.START to Side.START, slab.appIdTextView),
            connectToId(Side.END to Side.END, parent())
        )
    }

    private fun ConstraintScope.applyDeviceIdConstraints(
        builder: ConstraintSetBuilder,
        slab: ErrorSlabView
    ) {
        width = 0 // MATCH_CONSTRAINT here - 0dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The device id row closes the stack; nothing ties its bottom to the parent, so with
        // wrap-content sizing the panel's height ends at this row plus the container padding.
        builder.place(
            builder.withMargin(
                connectToView(Side.TOP to Side.BOTTOM, slab.errorDetailsTextView),
                (8 * DisplayHolder.displayMetrics.density).toInt()
            ),
            connectToView(Side.START to Side.START, slab.errorDetailsTextView),
            connectToId(Side.END to Side.END, parent())
        )
    }

    override fun ConstraintLayout.applyLayout() {
        // Equal padding on all four sides, 16dp, for example 48 px at density 3; children
        // connected to the parent are inset by it, so the copy icon sits 3dp inside the padded
        // area.
        val padding = (16 * DisplayHolder.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.passport_error_slab_details_background)
    }
}
