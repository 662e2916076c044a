/*
 * One segment of a segmented control, showing an icon and a text side by side. Both come from XML
 * attributes at inflation and can be replaced later through setIcon and setText. A single text
 * color from the attributes is applied to the text and also used as the icon tint. For
 * accessibility, each segment reports itself as one cell of a single-row collection, with its
 * column taken from the position the owner sets.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import colors.toColorStateList
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.databinding.ViewSegmentedButtonBinding
import com.lanvivan.core.ui.utils.viewBinding

/**
 * A widget that displays a segmented control button. This button is used in combination with other
 * [SegmentedControlButton] instances to create a segmented control that can be used to select one
 * of a discrete number of options.
 */
internal class SegmentedControlButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewSegmentedButtonBinding::inflate)

    /**
     * Stays -1 until setPosition is called. It is reported as the accessibility column index.
     */
    private var position = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val styledAttributes = context.obtainStyledAttributes(
                attrs, UiResources.styleable.SegmentedControlButton, 0, 0
        )

        // A result of 0 means no icon attribute was given, so the inflated icon view is left
        // unchanged.
        val iconRes = styledAttributes.getResourceId(UiResources.styleable.SegmentedControlButton_segmentedControlIcon, 0)
        if (iconRes != 0) {
            binding.iconView.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
        }

        binding.textView.text = styledAttributes.getText(UiResources.styleable.SegmentedControlButton_segmentedControlText)
        // When the attribute is absent, the color int 0 is used.
        val textColor = styledAttributes.getColor(UiResources.styleable.SegmentedControlButton_segmentedControlTextColor, 0)
        binding.textView.setTextColor(textColor)
        // Reusing the text color as the tint keeps the icon and label the same color.
        binding.iconView.imageTintList = textColor.toColorStateList()

        styledAttributes.recycle()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityNodeInfoCompat.wrap(info).apply {
            // The arguments are row 0, row span 1, column = position, column span 1, not a
            // heading, and selected = isSelected.
            setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                            0, 1, position, 1, false, this@SegmentedControlButton.isSelected
                    )
            )
            // A selected segment loses its click action, so services do not offer to activate the
            // option that is already chosen.
            if (this@SegmentedControlButton.isSelected) {
                isClickable = false
                removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
            roleDescription = resources.getString(StringResources.string.role_description_tab)
        }
    }

    fun setIcon(@DrawableRes iconId: Int) {
        val icon = AppCompatResources.getDrawable(context, iconId)
        binding.iconView.setImageDrawable(icon)
    }

    /**
     * This only stores the value; it is read the next time accessibility node info is built.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun setText(@StringRes textId: Int) {
        binding.textView.text = context.getString(textId)
    }
}
