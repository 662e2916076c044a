/*
 * Shows one counter as a value line (secondText) over a label line (firstText) inside a vertical,
 * centred LinearLayout. setCounter is the only public entry point: it takes a sealed Counter
 * variant, builds the visible value, the spoken description and the capitalised label from it,
 * then sets enabled state, alpha and text colour. Duration counters all go through toMinutes and
 * roundHours. They read in rounded hours once the duration reaches an hour, and in minutes below
 * that.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.lanvivan.R
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewLayoutCounterV2Binding
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class CounterViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The variants share id and count. Spacer's count is 0, so it renders with empty texts and in
     * the disabled, half-transparent state.
     */
    sealed class Counter(open val id: String, open val count: Int) {

        data class CounterString(
            override val id: String, override val count: Int, @StringRes val resId: Int
        ) : Counter(id, count)

        data class CounterPlural(
            override val id: String, override val count: Int, @PluralsRes val resId: Int
        ) : Counter(id, count)

        data class CounterDuration(
            override val id: String, override val count: Int, val timeUnit: TimeUnit
        ) : Counter(id, count)

        data class CounterUsersRating(
            override val id: String, override val count: Int, @StringRes val resId: Int
        ) : Counter(id, count)

        data object Spacer : Counter("spacer", 0)
    }

    private val binding by viewBinding(ViewLayoutCounterV2Binding::inflate)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Whole values print without a decimal, e.g. 2.0 gives "2", while 2.5 goes through
     * Double.toString and gives "2.5".
     */
    private fun formatHours(hours: Double): String {
        return if (hours == floor(hours)) {
            String.format("%.0f", hours)
        } else {
            hours.toString()
        }
    }

    // Whole hours plus the remaining minutes rounded to 0, 0.5 or 1 hour; 0.0 below one hour.
    private fun roundHours(minutes: Int): Double {
        val hours = minutes / 60
        var otherMinutes = minutes % 60
        // Worked cases: 134 minutes gives 2 and 14, so 2.0; 75 gives 1 and 15, so 1.5; 105 gives 1
        // and 45, so 2.0. Zero or negative whole hours fall through to 0.0.
        if (hours > 0) {
            return hours + when {
                otherMinutes in 0..14 -> 0.0
                // until excludes 45, so this branch covers 15 to 44 minutes.
                otherMinutes in 15 until 45 -> 0.5
                else -> 1.0
            }
        }
        return 0.0
    }

    private fun toMinutes(duration: Long, timeUnit: TimeUnit): Int {
        // TimeUnit.convert truncates toward zero, e.g. 119 seconds becomes 1 minute. The Long
        // result is then narrowed to Int.
        return TimeUnit.MINUTES.convert(duration, timeUnit).toInt()
    }

    private fun describeForAccessibility(counter: Counter): String {
        return when (counter) {
            is Counter.CounterString -> TimeFormatter.limitCount(counter.count)
                .toString()
            is Counter.CounterPlural -> TimeFormatter.limitCount(counter.count)
                .toString()
            is Counter.CounterDuration -> {
                // Uses the same hours-or-minutes choice as formatValue, so the spoken value
                // matches the shown one.
                val hours = roundHours(toMinutes(counter.count.toLong(), counter.timeUnit))
                if (hours > 0) {
                    formatHours(hours)
                } else {
                    toMinutes(counter.count.toLong(), counter.timeUnit).toString()
                }
            }
            is Counter.CounterUsersRating -> {
                // The rating description wraps the string named by resId inside a format string.
                context.resources.getString(
                    R.string.book_accessibility_rating_fmt,
                    context.resources.getString(counter.resId)
                )
            }
            is Counter.Spacer -> ""
        }
    }

    private fun formatValue(counter: Counter): String {
        return when (counter) {
            is Counter.CounterString -> TimeFormatter.formatCount(counter.count)
            is Counter.CounterPlural -> TimeFormatter.formatCount(counter.count)
            is Counter.CounterDuration -> {
                val hours = roundHours(toMinutes(counter.count.toLong(), counter.timeUnit))
                if (hours > 0) {
                    formatHours(hours)
                } else {
                    toMinutes(counter.count.toLong(), counter.timeUnit).toString()
                }
            }
            is Counter.CounterUsersRating -> {
                // A rating shows a fixed resource string as its value, while its count appears in
                // the label line instead (see describeCounter).
                context.resources.getString(R.string.counter_rating_value)
            }
            is Counter.Spacer -> ""
        }
    }

    private fun describeCounter(counter: Counter): String {
        val text = when (counter) {
            is Counter.CounterString -> {
                context.resources.getString(counter.resId)
            }
            is Counter.CounterPlural -> {
                context.resources.getQuantityString(counter.resId, counter.count)
            }
            is Counter.CounterDuration -> {
                val minutes = toMinutes(counter.count.toLong(), counter.timeUnit)
                val hours = roundHours(minutes)
                if (hours > 0) {
                    // hours.toInt() truncates, so 1.5 hours selects the plural form for quantity
                    // 1.
                    context.resources.getQuantityString(R.plurals.presentation_hour_units, hours.toInt())
                } else {
                    context.resources.getQuantityString(R.plurals.presentation_minute_units, minutes)
                }
            }
            is Counter.CounterUsersRating -> {
                counter.count.toString()
            }
            is Counter.Spacer -> ""
        }
        // The guard keeps text[0] from throwing on the empty Spacer label.
        if (text.isNotEmpty()) {
            return text[0].uppercaseChar() + text.substring(1)
        }
        return text
    }

    fun setCounter(counter: Counter) {
        binding.secondText.run {
            text = formatValue(counter)
            contentDescription = describeForAccessibility(counter)
        }

        binding.firstText.text = describeCounter(counter)

        // Only a positive count enables the view. Zero or a negative count dims it to half
        // opacity.
        val enabled = counter.count > 0
        isEnabled = enabled
        alpha = when (enabled) {
            true -> 1f
            false -> 0.5f
        }

        // Rating counters take the theme's colorOnPrimary; every other variant takes the
        // b2_counter_color_text attribute. Both lines get the same colour.
        val color = when (counter) {
            is Counter.CounterUsersRating -> context.getThemeAttrData(com.google.android.material.R.attr.colorOnPrimary)
            else -> context.getThemeAttrData(com.lanvivan.core.ui.R.attr.b2_counter_color_text)
        }
        binding.secondText.setTextColor(color)
        binding.firstText.setTextColor(color)
    }
}
