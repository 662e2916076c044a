/*
 * A rounded, padded horizontal row that presents the serial variant of a book as a clickable
 * button. The init block picks the background by device: it uses a dedicated drawable when
 * DeviceInfo.isOnyxDevice() is true, and otherwise a rounded rectangle tinted with the theme's
 * secondary colour. bind hides the series cover and shows the book cover without a badge. It also
 * fills in the title and a fixed subtitle and sets a click listener that reports the book's uuid
 * through onSerialVariantClick.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lanvivan.R
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.tintBackground
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.core.ui.utils.visible
import databinding.ViewBook2SeriesVariantButtonBinding
import app.book.model.Book2
import app.platform.DeviceInfo

class SeriesVariantButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewBook2SeriesVariantButtonBinding::inflate)

    var onSeriesVariantClick: ((uuid: String) -> Unit)? = null
    var onSerialVariantClick: ((uuid: String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (DeviceInfo.isOnyxDevice()) {
            background = context.getDrawable(R.drawable.book_page_small_btn_onyx_bg)
        } else {
            val themeSecondaryColor =
                context.getThemeAttrData(R.attr.themeSecondary)
            background =
                ContextCompat.getDrawable(context, R.drawable.secondary_rectangle_b_8_corners)
            tintBackground(themeSecondaryColor)
        }
        // Padding is 16 dp at the sides and 12 dp at the top and bottom, converted to pixels.
        setPadding(
            DimensionUtils.dpToPx(HORIZONTAL_PADDING_DP),
            DimensionUtils.dpToPx(VERTICAL_PADDING_DP),
            DimensionUtils.dpToPx(HORIZONTAL_PADDING_DP),
            DimensionUtils.dpToPx(VERTICAL_PADDING_DP)
        )
    }

    fun bind(serial: Book2) {
        binding.seriesVariantCover.gone()

        binding.bookVariantCover.visible()
        binding.bookVariantCover.bind(serial, showBadge = false)

        binding.title.text = serial.title
        binding.subtitle.text = resources.getString(R.string.text_book_serial_variant_subtitle)

        // Each call to bind replaces the previous listener, so a click reports the most recently
        // bound book.
        setOnClickListener { dispatchSerialClick(serial) }
    }

    private fun dispatchSerialClick(serial: Book2) {
        // If no callback has been assigned, the click does nothing.
        onSerialVariantClick?.invoke(serial.uuid)
    }

    companion object {
        private const val HORIZONTAL_PADDING_DP = 16
        private const val VERTICAL_PADDING_DP = 12
    }
}
