/*
 * Collects SpanStyle attributes in mutable fields and turns them into a SpanStyle on build(). Each
 * setter overwrites one field and nothing is checked, so the last value set wins. build() reads
 * every field at call time, so calling it again after more setters gives a second style with the
 * later values. fontFamily and localeList have no setter and keep whatever the constructor
 * received.
 */
package app.compose.text

import F0.j_2
import F0.n_2
import H0.u_2
import androidx.compose.ui.graphics.l1_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.B
import androidx.compose.ui.text.font.C_2
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.text.font.q_2

/**
 * Optional attributes default to null and are passed to SpanStyle as null. The Long attributes
 * take their defaults from s0_2.b.f() and u_2.b.a().
 */
internal class SpanStyleBuilder(
    private var color: Long = s0_2.b.f(),
    private var fontSize: Long = u_2.b.a(),
    private var fontWeight: F_2? = null,
    private var fontStyle: B? = null,
    private var fontSynthesis: C_2? = null,
    private var fontFamily: q_2? = null,
    private var fontFeatureSettings: String? = null,
    private var letterSpacing: Long = u_2.b.a(),
    private var baselineShift: F0.a_2? = null,
    private var textGeometricTransform: n_2? = null,
    private var localeList: C0.e_2? = null,
    private var background: Long = s0_2.b.f(),
    private var textDecoration: j_2? = null,
    private var shadow: l1_2? = null
) {
    public fun setBackground(value: Long) {
        this.background = value
    }

    public fun setBaselineShift(value: F0.a_2?) {
        this.baselineShift = value
    }

    public fun setColor(value: Long) {
        this.color = value
    }

    /**
     * Passing null here makes build() hand null to SpanStyle for this attribute.
     */
    public fun setFontFeatureSettings(value: String?) {
        this.fontFeatureSettings = value
    }

    public fun setFontSize(value: Long) {
        this.fontSize = value
    }

    public fun setFontStyle(value: B?) {
        this.fontStyle = value
    }

    public fun setFontSynthesis(value: C_2?) {
        this.fontSynthesis = value
    }

    public fun setFontWeight(value: F_2?) {
        this.fontWeight = value
    }

    public fun setLetterSpacing(value: Long) {
        this.letterSpacing = value
    }

    public fun setShadow(value: l1_2?) {
        this.shadow = value
    }

    public fun setTextDecoration(value: j_2?) {
        this.textDecoration = value
    }

    public fun setTextGeometricTransform(value: n_2?) {
        this.textGeometricTransform = value
    }

    /**
     * Arguments are passed by position, so their order must follow SpanStyle's constructor.
     * Several neighbours share a type, such as color and background (both Long) or fontSize and
     * letterSpacing, so a reordering would still compile but swap those attributes.
     */
    public fun build(): SpanStyle {
        return SpanStyle(
            this.color,
            this.fontSize,
            this.fontWeight,
            this.fontStyle,
            this.fontSynthesis,
            this.fontFamily,
            this.fontFeatureSettings,
            this.letterSpacing,
            this.baselineShift,
            this.textGeometricTransform,
            this.localeList,
            this.background,
            this.textDecoration,
            this.shadow
        )
    }
}
