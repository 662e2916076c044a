/*
 * Builds one account row with a square avatar at the top-start corner, a title and subtitle
 * stacked to its right, a chip group across the full width below the avatar, and an empty space
 * under the chips. The init block creates each child view and attaches it, buildConstraints
 * positions them relative to the avatar and the parent, and applyLayout makes the whole row
 * clickable with a background drawable. createChip builds a chip styled to match the row but does
 * not add it to orderFlow. Every margin and size is a dp value multiplied by the display density
 * and truncated to whole pixels.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.evraro.visum.layouts.constraint.ChainStyle
import com.evraro.visum.layouts.constraint.ConstraintScreen
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.yandex.passport.R
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import com.yandex.passport.internal.ui.bouncer.roundabout.AvatarSize
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles
import app.views.ViewStyler
import display.DisplayHolder
import views.createView
import views.withTheme

internal class RoundaboutAccountView constructor(
    private val context: Context
) : ConstraintScreen(context) {

    val avatar: ImageView
    val title: TextView
    val subtitle: TextView
    private val bottomSpace: Space
    val orderFlow: MaxLinesChipGroup

    init {
        // The explicit function type selects which view class the generic createView produces; the
        // two Int arguments are passed as 0 here and for the other children.
        val createAvatar: (Context, Int, Int) -> ImageView = ::createView
        avatar = createAvatar(withTheme(ctx, 0), 0, 0).also { attachView(it) }.apply {
            setImageResource(R.drawable.passport_icon_user_unknown)
        }

        val createTitle: (Context, Int, Int) -> TextView = ::createView
        title = createTitle(withTheme(ctx, 0), 0, 0).also { attachView(it) }.apply {
            id = R.id.passport_roundabout_account_title
            RoundaboutTextStyles.primaryTitleStyle.configure(this)
            ellipsize = TextUtils.TruncateAt.END
            // Together with the END ellipsize, a long account name is cut to one line ending in an
            // ellipsis.
            setSingleLine(true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textDirection = View.TEXT_DIRECTION_LOCALE
        }

        val createSubtitle: (Context, Int, Int) -> TextView = ::createView
        subtitle = createSubtitle(withTheme(ctx, 0), 0, 0).also { attachView(it) }.apply {
            id = R.id.passport_roundabout_account_subtitle
            RoundaboutTextStyles.secondaryTextStyle.configure(this)
            ellipsize = TextUtils.TruncateAt.END
            // The subtitle may wrap to a second line before it is ellipsized, so the text block
            // beside the avatar can grow taller than the title alone.
            maxLines = 2
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // MaxLinesChipGroup is built through its constructor instead of createView, so this lambda
        // keeps the same shape as the other factories and ignores both Int arguments.
        val createOrderFlow: (Context, Int, Int) -> MaxLinesChipGroup = { context, _, _ -> MaxLinesChipGroup(context) }
        orderFlow = createOrderFlow(withTheme(ctx, 0), 0, 0).also { attachView(it) }.apply {
            id = R.id.passport_roundabout_order_flow
            maxLines = 2
            // Spacing is 4dp in pixels; at density 2.625 that is 10.5, truncated to 10.
            setChipSpacing((4 * DisplayHolder.displayMetrics.density).toInt())
        }

        val createSpace: (Context, Int, Int) -> Space = ::createView
        // The space has no content, but buildConstraints gives it a 12dp top margin below
        // orderFlow, which extends the laid-out content 12dp past the chips.
        bottomSpace = createSpace(withTheme(ctx, 0), 0, 0).also { attachView(it) }
    }

    /**
     * Produces a compact, non-interactive chip: 24dp tall, at most 200dp wide with its text
     * ellipsized at the end, and with 8dp rounded corners on the row's background colour.
     */
    fun createChip(title: String): Chip {
        val dp = DisplayHolder.displayMetrics.density
        return Chip(context).apply {
            maxWidth = (200 * dp).toInt()
            minHeight = (24 * dp).toInt()
            chipMinHeight = 24 * dp
            chipIconSize = 14 * dp
            chipStartPadding = 6 * dp
            chipEndPadding = 6 * dp
            iconStartPadding = 2 * dp
            iconEndPadding = 2 * dp
            textStartPadding = 3 * dp
            RoundaboutTextStyles.chipStyle.configure(this)
            ellipsize = TextUtils.TruncateAt.END
            text = title
            // Without this, Material pads the chip out to its minimum touch-target size, and it
            // would no longer be 24dp tall.
            setEnsureMinTouchTargetSize(false)
            chipStrokeWidth = 0f
            // Disabling clicks, a transparent ripple and a null state list animator together
            // remove all press feedback, so the chip acts only as a label.
            isClickable = false
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(8 * dp)
            rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            stateListAnimator = null

            setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.passport_roundabout_background)))
            // Runs after the chip styling so the current left and right padding is kept while top
            // and bottom padding are set to zero.
            setPadding(paddingLeft, 0, paddingRight, 0)
        }
    }

    override fun ConstraintSetBuilder.buildConstraints() {
        constrain(avatar) {
            // The avatar is a fixed square whose side comes from AvatarSize, with 12dp margins
            // from the parent's top and start.
            width = AvatarSize.size()
            height = AvatarSize.size()

            place(
                withMargin(connectToId(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, parent()), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToId(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent()), (12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        // The chain is anchored to the avatar on both ends
        constrainChain(
            ConstraintSetBuilder.Anchor.TopAnchor(avatar.id),
            ConstraintSetBuilder.Anchor.BottomAnchor(avatar.id),
            ChainStyle.PACKED
        ) {
            // The packed chain between the avatar's top and bottom keeps title and subtitle
            // together as one block beside the avatar.
            subtitle.addView()
            title.addView()
        }

        constrain(title) {
            // A width of 0 lets the constraints decide the width, stretching the title from 12dp
            // past the avatar to 12dp before the parent end; -2 is WRAP_CONTENT.
            width = 0
            height = -2

            place(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, avatar),
                withMargin(connectToView(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.END, avatar), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToId(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent()), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToView(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP, subtitle), (2 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        constrain(subtitle) {
            width = 0
            height = -2
            // A minimum height of 0 lets an empty subtitle take no vertical space.
            minHeight = 0

            place(
                connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, title),
                withMargin(connectToView(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.END, avatar), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToId(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent()), (12 * DisplayHolder.displayMetrics.density).toInt()),
                connectToView(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, avatar)
            )
        }

        constrain(orderFlow) {
            // The chip group starts at the parent's start edge rather than under the title,
            // spanning the row minus 12dp on each side, 12dp below the avatar.
            width = 0
            height = -2

            place(
                withMargin(connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, avatar), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToId(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent()), (12 * DisplayHolder.displayMetrics.density).toInt()),
                withMargin(connectToId(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent()), (12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        constrain(bottomSpace) {
            width = 0
            height = 0
            place(
                withMargin(connectToView(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, orderFlow), (12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }
    }

    override fun ConstraintLayout.applyLayout() {
        // The root itself takes the clicks, which matches the chips being made non-clickable in
        // createChip.
        isClickable = true
        ViewStyler.setBackgroundResource(this, R.drawable.passport_roundabout_account)
        clipToPadding = true
    }
}
