/*
 * Wraps a number in one of three screen units, px, dp or sp, and converts between them using
 * DisplayMetrics. Px divides by density to reach dp. Dp and Sp reach px through
 * TypedValue.applyDimension, and Sp reaches dp by going through px. Each value class returns
 * itself when asked for its own unit. Companion extensions accept a View, Context or Resources,
 * and each resolves down to DisplayMetrics.
 */
package com.yandex.plus.core.android.extensions

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

/**
 * A dimension in dp, px or sp units that can be converted among them.
 */
public interface DimensionValue {

    public fun toDp(dm: DisplayMetrics): Dp

    public fun toPx(dm: DisplayMetrics): Px

    public fun toInt(): Int

    public fun toFloat(): Float

    public fun toLong(): Long

    public operator fun compareTo(value: Int): Int

    /**
     * The px chain starts from View, Context or Resources, while toDp has no View overload and
     * starts from Context.
     */
    public companion object DimensionConverters {
        public fun DimensionValue.toPx(view: View): Px {
            return toPx(view.context)
        }

        public fun DimensionValue.toPx(context: Context): Px {
            return toPx(context.resources)
        }

        public fun DimensionValue.toPx(res: Resources): Px {
            return toPx(res.displayMetrics)
        }

        public fun DimensionValue.toDp(context: Context): Dp {
            return toDp(context.resources)
        }

        public fun DimensionValue.toDp(res: Resources): Dp {
            return toDp(res.displayMetrics)
        }
    }

    @JvmInline
    public value class Px(
        val num: Number,
    ) : DimensionValue {
        override fun toDp(dm: DisplayMetrics): Dp {
            // For example, 300 px at density 2.0 gives Dp(150.0); the result always wraps a Float.
            return Dp(toFloat() / dm.density)
        }

        override fun toPx(dm: DisplayMetrics): Px {
            return this
        }

        /**
         * Truncates toward zero through Number.toInt, so Px(2.9).toInt() is 2.
         */
        override fun toInt(): Int {
            return num.toInt()
        }

        override fun toFloat(): Float {
            return num.toFloat()
        }

        override fun toLong(): Long {
            return num.toLong()
        }

        /**
         * Compares the truncated integer, so Px(0.5) compares equal to 0.
         */
        override operator fun compareTo(value: Int): Int {
            return toInt().compareTo(value)
        }
    }

    @JvmInline
    public value class Dp(
        val num: Number,
    ) : DimensionValue {
        override fun toDp(dm: DisplayMetrics): Dp {
            return this
        }

        override fun toPx(dm: DisplayMetrics): Px {
            // applyDimension multiplies dip by dm.density, so Dp(16) at density 3.0 gives
            // Px(48.0).
            return Px(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), dm))
        }

        override fun toInt(): Int {
            return num.toInt()
        }

        override fun toFloat(): Float {
            return num.toFloat()
        }

        override fun toLong(): Long {
            return num.toLong()
        }

        override operator fun compareTo(value: Int): Int {
            return toInt().compareTo(value)
        }
    }

    @JvmInline
    public value class Sp(
        val num: Number,
    ) : DimensionValue {
        // Sp is converted to dp through its px value.
        override fun toDp(dm: DisplayMetrics): Dp {
            return toPx(dm).toDp(dm)
        }

        override fun toPx(dm: DisplayMetrics): Px {
            // applyDimension scales sp with the metrics' font-aware density, so Sp(14) and Dp(14)
            // can yield different px.
            return Px(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), dm))
        }

        override fun toInt(): Int {
            return num.toInt()
        }

        override fun toFloat(): Float {
            return num.toFloat()
        }

        override fun toLong(): Long {
            return num.toLong()
        }

        override operator fun compareTo(value: Int): Int {
            return toInt().compareTo(value)
        }
    }
}
