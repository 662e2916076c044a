package com.yandex.passport.internal.ui.bouncer.roundabout.items

import Ak.createView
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
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.evraro.visum.layouts.constraint.d_2
import com.yandex.passport.R
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import com.yandex.passport.internal.ui.bouncer.roundabout.AvatarSize
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles
import display.DisplayHolder

class RoundaboutAccountView constructor(
    private val context: Context
) : d_2(context) {

    val avatar: ImageView
    val title: TextView
    val subtitle: TextView
    private val bottomSpace: Space
    val orderFlow: MaxLinesChipGroup

    init {
        val createAvatar: (Context, Int, Int) -> ImageView = ::createView
        avatar = createAvatar(Ak.j_2.a(ctx, 0), 0, 0).also { h(it) }.apply {
            setImageResource(R.drawable.passport_icon_user_unknown)
        }

        val createTitle: (Context, Int, Int) -> TextView = ::createView
        title = createTitle(Ak.j_2.a(ctx, 0), 0, 0).also { h(it) }.apply {
            id = R.id.passport_roundabout_account_title
            RoundaboutTextStyles.primaryTitleStyle().applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textDirection = View.TEXT_DIRECTION_LOCALE
        }

        val createSubtitle: (Context, Int, Int) -> TextView = ::createView
        subtitle = createSubtitle(Ak.j_2.a(ctx, 0), 0, 0).also { h(it) }.apply {
            id = R.id.passport_roundabout_account_subtitle
            RoundaboutTextStyles.secondaryTextStyle().applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            // The subtitle may wrap onto a second line, but the title is held to a single line.
            maxLines = 2
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val createOrderFlow: (Context, Int, Int) -> MaxLinesChipGroup = ::createView
        orderFlow = createOrderFlow(Ak.j_2.a(ctx, 0), 0, 0).also { h(it) }.apply {
            id = R.id.passport_roundabout_order_flow
            // The chip group shows at most two rows of order chips.
            setMaxLines(2)
            setChipSpacing((4 * DisplayHolder.displayMetrics.density).toInt())
        }

        val createSpace: (Context, Int, Int) -> Space = ::createView
        bottomSpace = createSpace(Ak.j_2.a(ctx, 0), 0, 0).also { h(it) }
    }

    /**
     * Builds a chip that shows a label only and cannot be clicked. Its width is capped at 200 dp,
     * so a longer title is ellipsized at the end.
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
            RoundaboutTextStyles.chipStyle().applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            text = title
            // With this turned off, the chip stays 24 dp tall instead of growing to the material
            // minimum touch target.
            setEnsureMinTouchTargetSize(false)
            l(0)
            isClickable = false
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(8 * dp)
            // The transparent ripple and the null state animator keep the chip from showing any
            // press feedback, which matches its non-clickable state.
            rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            stateListAnimator = null

            setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.passport_roundabout_background)))
            // Vertical padding is cleared so the text stays centred inside the 24 dp height, while
            // the horizontal padding is kept.
            setPadding(paddingLeft, 0, paddingRight, 0)
        }
    }

    /**
     * Title and subtitle form a vertical column beside the avatar, and the order chips sit below
     * the avatar across the full width. Every margin is a dp value times the display density, so
     * 12 dp on a density of 3.0 is 36 px.
     */
    override fun ConstraintSetBuilder.d() {
        avatar.d0 {
            f(AvatarSize.size())
            d(AvatarSize.size())

            c0(
                b(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                b(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        // The chain is anchored to the avatar on both ends
        i0(
            ConstraintSetBuilder.b_2.g_2(avatar.id),
            ConstraintSetBuilder.b_2.b_3(avatar.id),
            ChainStyle.PACKED
        ) {
            c(subtitle)
            c(title)
        }

        // Width 0 with both start and end constrained makes the title fill the space between the
        // avatar and the parent's end margin. A long name is then cut with an ellipsis instead of
        // pushing past the edge.
        title.d0 {
            f(0)
            d(-2)

            c0(
                c(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, avatar),
                c(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.END, avatar)
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                b(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                c(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP, subtitle)
                    .f0((2 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        // The top of the subtitle is tied to the title and its bottom to the avatar's bottom.
        // Together with the packed chain, this keeps the two lines grouped against the avatar's
        // height.
        subtitle.d0 {
            f(0)
            d(-2)
            e(0)

            c0(
                c(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, title),
                c(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.END, avatar)
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                b(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                c(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, avatar)
            )
        }

        orderFlow.d0 {
            f(0)
            d(-2)

            c0(
                c(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, avatar)
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                b(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt()),
                b(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, a())
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }

        // The space has no size of its own and only supplies a 12 dp margin below the order chips.
        // Removing it would let the bottom of the view end flush against the last chip row.
        bottomSpace.d0 {
            f(0)
            d(0)
            c0(
                c(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, orderFlow)
                    .f0((12 * DisplayHolder.displayMetrics.density).toInt())
            )
        }
    }

    /**
     * The whole card is clickable and uses the account background drawable. Clipping to padding
     * keeps children from drawing into the padded area.
     */
    override fun ConstraintLayout.g() {
        isClickable = true
        Ak.i_2.i(this, R.drawable.passport_roundabout_account)
        clipToPadding = true
    }
}
