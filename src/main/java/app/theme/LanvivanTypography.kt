/*
 * Holds the app's fixed set of text styles, sized 10 to 48, in bold, medium and (for text sizes)
 * regular weights, plus condensed bold titles. It hands them out in two ways: getter functions
 * named by size, and read-only properties named by role. Each role property is a computed getter
 * that returns one of the constructor styles. Several roles therefore share one style, and editing
 * a constructor value changes all of them together.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Because this is a data class, equals, hashCode and copy cover all thirty constructor styles. The
 * role properties have no backing fields and take no part in them.
 */
data class LanvivanTypography(
    private val titleXXL48Bold: TextStyle,
    private val titleXXL48Medium: TextStyle,
    private val titleL32Bold: TextStyle,
    private val titleL32Medium: TextStyle,
    private val titleM28Bold: TextStyle,
    private val titleM28Medium: TextStyle,
    private val titleS24Bold: TextStyle,
    private val titleS24Medium: TextStyle,
    private val titleS20Bold: TextStyle,
    private val titleS20Medium: TextStyle,
    private val textL18Bold: TextStyle,
    private val textL18Medium: TextStyle,
    private val textL18Regular: TextStyle,
    private val textM16Bold: TextStyle,
    private val textM16Medium: TextStyle,
    private val textM16Regular: TextStyle,
    private val textS14Bold: TextStyle,
    private val textS14Medium: TextStyle,
    private val textS14Regular: TextStyle,
    private val textXS12Bold: TextStyle,
    private val textXS12Medium: TextStyle,
    private val textXS12Regular: TextStyle,
    private val textXXS10Bold: TextStyle,
    private val textXXS10Medium: TextStyle,
    private val textXXS10Regular: TextStyle,
    private val titleL32BoldCond: TextStyle,
    private val titleXXL48BoldCond: TextStyle,
    private val titleS20BoldCond: TextStyle,
    private val titleS24BoldCond: TextStyle,
    private val titleM28BoldCond: TextStyle,
) {
    // xxl48
    fun getTitleXXL48Bold(): TextStyle = titleXXL48Bold

    // l32
    fun getTitleL32Bold(): TextStyle = titleL32Bold
    // m28
    fun getTitleM28Bold(): TextStyle = titleM28Bold

    // s24
    fun getTitleS24Bold(): TextStyle = titleS24Bold



        // s20
    fun getTitleS20Bold(): TextStyle = titleS20Bold
    fun getTitleS20Medium(): TextStyle = titleS20Medium

    // l18
    fun getTextL18Regular(): TextStyle = textL18Regular
    fun getTextL18Bold(): TextStyle = textL18Bold
    fun getTextL18Medium(): TextStyle = textL18Medium

    // m16
    fun getTextM16Regular(): TextStyle = textM16Regular
    fun getTextM16Medium(): TextStyle = textM16Medium
    fun getTextM16Bold(): TextStyle = textM16Bold

    // s14
    fun getTextS14Bold(): TextStyle = textS14Bold
    fun getTextS14Medium(): TextStyle = textS14Medium
    fun getTextS14Regular(): TextStyle = textS14Regular

    // xs12
    fun getTextXS12Medium(): TextStyle = textXS12Medium

    fun getTextXS12Regular(): TextStyle = textXS12Regular

    // xxs10
    fun getTextXXS10Bold(): TextStyle = textXXS10Bold
    fun getTextXXS10Medium(): TextStyle = textXXS10Medium
    fun getTextXXS10Regular(): TextStyle = textXXS10Regular


        /**
         * The condensed getters declare no return type, so each one is inferred as TextStyle from
         * its field.
         */
        fun getTitleS20BoldCond() = titleS20BoldCond
        fun getTitleS24BoldCond() = titleS24BoldCond
        fun getTitleXXL48BoldCond() = titleXXL48BoldCond
    fun getTitleM28BoldCond() = titleM28BoldCond
    fun getTitleL32BoldCond() = titleL32BoldCond

    /**
     * The styles under the names of their use.
     */
    val body: TextStyle get() = textM16Regular
    /**
     * textM16Medium sits behind bodyMedium, buttonMedium, button and labelLarge, and
     * textM16Regular sits behind body, textRegular and regular. Changing either style moves every
     * one of those roles.
     */
    val bodyMedium: TextStyle get() = textM16Medium
    val bodySmall: TextStyle get() = textS14Regular
    val caption: TextStyle get() = textXS12Regular
    val label: TextStyle get() = textS14Medium
    val subtitle: TextStyle get() = textL18Medium
    val title: TextStyle get() = titleS20Bold
    val titleMedium: TextStyle get() = titleS20Medium
    /**
     * titleSmall resolves to the 18 bold text style. That is smaller than the 20 bold behind title
     * and the 24 bold behind titleLarge, so the role names do not follow the size order.
     */
    val titleSmall: TextStyle get() = textL18Bold
    val titleLarge: TextStyle get() = titleS24Bold
    /**
     * heading and titleLarge both return titleS24Bold, so swapping one for the other changes
     * nothing on screen.
     */
    val heading: TextStyle get() = titleS24Bold
    val headline: TextStyle get() = titleM28Bold
    val display: TextStyle get() = titleL32Bold
    val displayLarge: TextStyle get() = titleXXL48Bold
    val buttonMedium: TextStyle get() = textM16Medium
    /**
     * buttonCaption and badgeTextMedium return the same 12 medium style that getTextXS12Medium
     * gives.
     */
    val buttonCaption: TextStyle get() = textXS12Medium
    val badgeTextMedium: TextStyle get() = textXS12Medium
    val badgeTextLarge: TextStyle get() = textS14Medium
    val smallText: TextStyle get() = textXS12Regular
    val button: TextStyle get() = textM16Medium
    val buttonLarge: TextStyle get() = textL18Medium
    val bodyLarge: TextStyle get() = textL18Regular
    val bodyBold: TextStyle get() = textM16Bold
    val labelLarge: TextStyle get() = textM16Medium
    /**
     * No other member returns titleS24Medium or titleL32Medium. titleM28Medium is also returned by
     * pin.
     */
    val headlineSmall: TextStyle get() = titleS24Medium
    val headlineMedium: TextStyle get() = titleM28Medium
    val headlineLarge: TextStyle get() = titleL32Medium
    val captionSmall: TextStyle get() = textXXS10Regular
    val textRegular: TextStyle get() = textM16Regular
    val textLarge: TextStyle get() = textL18Regular
    val regular: TextStyle get() = textM16Regular
    val pin: TextStyle get() = titleM28Medium
    /**
     * tab and toolbarTitle return titleS20Bold, the same style as title and getTitleS20Bold.
     */
    val tab: TextStyle get() = titleS20Bold
    val h4: TextStyle get() = titleM28Bold
    val toolbarTitle: TextStyle get() = titleS20Bold
}
