/*
 * Turns the brand typography passed in at construction into Compose TextStyle objects, grouped as
 * heading, body, body-short and caption scales. Role names such as base, caption or badgeMd only
 * return one of those scale styles. Every getter is @Composable, so it can only be read from a
 * composable context. Each read builds a new TextStyle by calling the brand accessors again, with
 * nothing cached. Because the role names delegate to scale getters, editing a scale style changes
 * every role that points at it.
 */
package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The internal constructor limits creation to this module. As a data class, its equals, hashCode,
 * copy and toString look only at the wrapped brand typography, never at the styles derived from
 * it.
 */
data class DsTypography internal constructor(
    private val brandTypography: com.yx360.design.compose.internal.BrandTypography
) {

    /** The plain text style of inputs: the medium regular body. */
    val base: TextStyle @Composable get() = bodyMdRegular

    /** A button's label: the medium short body, as the atoms' labels. */
    val buttonLabel: TextStyle @Composable get() = bodyShortMdMedium

    /** Small body text, below the medium body: the medium regular caption. */
    val bodySmall: TextStyle @Composable get() = captionMdRegular

    /** A caption (a list row's time, a description line): the medium regular caption. */
    val caption: TextStyle @Composable get() = captionMdRegular

    /** A menu entry's title. */
    val body: TextStyle @Composable get() = bodyMdRegular

    /** A screen header's title (the about screen's app name): the small heading. */
    val title: TextStyle @Composable get() = headingSm

    /** A vertical button's label under its icon. */
    val assetPreviewSmall: TextStyle @Composable get() = captionMdMedium

    /** A badge's count: the medium captions, by the badge's size. */
    val badgeMd: TextStyle @Composable get() = captionMdMedium
    /**
     * The small badge uses the small medium caption, so badgeMd and badgeSm differ only in caption
     * size and line height.
     */
    val badgeSm: TextStyle @Composable get() = captionSmMedium

    // ── Heading ────────────────────────────────────────────
    val headingXl: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.headingFamily(),
        fontWeight    = brandTypography.headingWeight(),
        fontSize      = brandTypography.h1Size(),
        lineHeight    = brandTypography.h1LineHeight(),
        letterSpacing = brandTypography.headingLetterSpacing(),
    )
    /**
     * Like headingXl, this style takes the shared heading family, weight and letter spacing. The
     * headings from Xl to Sm differ only in their size and line height pair: h1 for Xl, h2 here,
     * h3 for Md and h4 for Sm.
     */
    val headingLg: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.headingFamily(),
        fontWeight    = brandTypography.headingWeight(),
        fontSize      = brandTypography.h2Size(),
        lineHeight    = brandTypography.h2LineHeight(),
        letterSpacing = brandTypography.headingLetterSpacing(),
    )
    val headingMd: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.headingFamily(),
        fontWeight    = brandTypography.headingWeight(),
        fontSize      = brandTypography.h3Size(),
        lineHeight    = brandTypography.h3LineHeight(),
        letterSpacing = brandTypography.headingLetterSpacing(),
    )
    /**
     * title returns this style, so a change here also restyles screen header titles.
     */
    val headingSm: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.headingFamily(),
        fontWeight    = brandTypography.headingWeight(),
        fontSize      = brandTypography.h4Size(),
        lineHeight    = brandTypography.h4LineHeight(),
        letterSpacing = brandTypography.headingLetterSpacing(),
    )
    /**
     * Unlike the larger headings, the smallest one takes its own h5 family and weight while
     * keeping the shared heading letter spacing. Swapping in headingFamily or headingWeight would
     * change how it looks.
     */
    val headingXs: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.h5Family(),
        fontWeight    = brandTypography.h5Weight(),
        fontSize      = brandTypography.h5Size(),
        lineHeight    = brandTypography.h5LineHeight(),
        letterSpacing = brandTypography.headingLetterSpacing(),
    )

    // ── Body ───────────────────────────────────────────────
    val bodyLgRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyRegular(),
        fontWeight    = brandTypography.bodyWeightRegular(),
        fontSize      = brandTypography.bodyLargeSize(),
        lineHeight    = brandTypography.bodyLargeLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    /**
     * A Regular style and its Medium partner share size, line height and letter spacing. Only the
     * family and weight accessors switch between the regular and medium pair.
     */
    val bodyLgMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyMedium(),
        fontWeight    = brandTypography.bodyWeightMedium(),
        fontSize      = brandTypography.bodyLargeSize(),
        lineHeight    = brandTypography.bodyLargeLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    /**
     * base and body both return this style, so an edit here reaches input text and menu entries
     * alike.
     */
    val bodyMdRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyRegular(),
        fontWeight    = brandTypography.bodyWeightRegular(),
        fontSize      = brandTypography.bodyMediumSize(),
        lineHeight    = brandTypography.bodyMediumLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    val bodyMdMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyMedium(),
        fontWeight    = brandTypography.bodyWeightMedium(),
        fontSize      = brandTypography.bodyMediumSize(),
        lineHeight    = brandTypography.bodyMediumLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )

    // ── Body Short ─────────────────────────────────────────
    val bodyShortLgRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyRegular(),
        fontWeight    = brandTypography.bodyWeightRegular(),
        fontSize      = brandTypography.bodyLargeSize(),
        lineHeight    = brandTypography.bodyShortLargeLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    /**
     * Each Body Short style matches the Body style of the same size and weight, but takes its line
     * height from the short accessors. For example, bodyShortMdMedium and bodyMdMedium both use
     * bodyFamilyMedium, bodyWeightMedium and bodyMediumSize, and differ only in
     * bodyShortMediumLineHeight versus bodyMediumLineHeight.
     */
    val bodyShortLgMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyMedium(),
        fontWeight    = brandTypography.bodyWeightMedium(),
        fontSize      = brandTypography.bodyLargeSize(),
        lineHeight    = brandTypography.bodyShortLargeLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    val bodyShortMdRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyRegular(),
        fontWeight    = brandTypography.bodyWeightRegular(),
        fontSize      = brandTypography.bodyMediumSize(),
        lineHeight    = brandTypography.bodyShortMediumLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )
    /**
     * buttonLabel returns this style.
     */
    val bodyShortMdMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.bodyFamilyMedium(),
        fontWeight    = brandTypography.bodyWeightMedium(),
        fontSize      = brandTypography.bodyMediumSize(),
        lineHeight    = brandTypography.bodyShortMediumLineHeight(),
        letterSpacing = brandTypography.bodyLetterSpacing(),
    )

    // ── Caption ────────────────────────────────────────────
    val captionMdRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.captionFamilyRegular(),
        fontWeight    = brandTypography.captionWeightRegular(),
        fontSize      = brandTypography.captionMediumSize(),
        lineHeight    = brandTypography.captionMediumLineHeight(),
        letterSpacing = brandTypography.captionLetterSpacing(),
    )
    /**
     * Both assetPreviewSmall and badgeMd return this style.
     */
    val captionMdMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.captionFamilyMedium(),
        fontWeight    = brandTypography.captionWeightMedium(),
        fontSize      = brandTypography.captionMediumSize(),
        lineHeight    = brandTypography.captionMediumLineHeight(),
        letterSpacing = brandTypography.captionLetterSpacing(),
    )
    /**
     * The caption scale has two axes. Regular or Medium picks the caption family and weight, Md or
     * Sm picks the size and line height, and all four share captionLetterSpacing. Among the
     * captions, this is the only one that no role name returns.
     */
    val captionSmRegular: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.captionFamilyRegular(),
        fontWeight    = brandTypography.captionWeightRegular(),
        fontSize      = brandTypography.captionSmallSize(),
        lineHeight    = brandTypography.captionSmallLineHeight(),
        letterSpacing = brandTypography.captionLetterSpacing(),
    )
    /**
     * badgeSm returns this style.
     */
    val captionSmMedium: TextStyle @Composable get() = TextStyle(
        fontFamily    = brandTypography.captionFamilyMedium(),
        fontWeight    = brandTypography.captionWeightMedium(),
        fontSize      = brandTypography.captionSmallSize(),
        lineHeight    = brandTypography.captionSmallLineHeight(),
        letterSpacing = brandTypography.captionLetterSpacing(),
    )
}
