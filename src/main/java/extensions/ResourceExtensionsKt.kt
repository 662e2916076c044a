/*
 * Wraps the button section's resource lookups as Context extensions, so layout and drawing code
 * gets values through named getters instead of resource ids. Dimensions go through
 * getDimensionSize, colors through resolveColor and drawables through resolveDrawable. They draw
 * on three resource packages: this module's R, UiR and DesignSystemR. The two expand texts also
 * take a StringsResolver, which maps a string id to another id before Context.getString loads it,
 * so their text depends on both the resolver and the locale.
 */
package extensions

import android.content.Context
import androidx.annotation.StringRes
import app.support.getDimensionSize
import app.support.resolveColor
import app.support.resolveDrawable
import com.yandex.plus.acquisition.sdk.button.section.ui.R
import com.yandex.plus.acquisition.sdk.design.system.R as DesignSystemR
import com.yandex.plus.acquisition.sdk.ui.R as UiR
import com.yandex.plus.resources.core.StringsResolver
import com.yandex.plus.resources.core.yandex.R as StringsR

/**
 * The getters return whatever the support helper yields for the id; no scaling or rounding is done
 * here.
 */
internal fun Context.getBadgeCornerRadius() = getDimensionSize(R.dimen.acquisition_sdk_badge_corner_radius)

internal fun Context.getBrandBgColor() = resolveColor(R.color.acquisition_sdk_color_bg_brand)

internal fun Context.getProductIconDrawable() = resolveDrawable(R.drawable.acquisition_sdk_bg_product_icon)

internal fun Context.getProductsContainerDrawable() =
    resolveDrawable(R.drawable.acquisition_sdk_bg_products_container)

/**
 * The composite and radio layouts each read their own expand text, so changing one string does not
 * affect the other.
 */
internal fun Context.getExpandTextComposite(stringsResolver: StringsResolver) =
    resolveString(stringsResolver, StringsR.string.PlusAcquisition_ButtonSection_Composite_TextForExpand)

internal fun Context.getExpandTextRadio(stringsResolver: StringsResolver) =
    resolveString(stringsResolver, StringsR.string.PlusAcquisition_ButtonSection_Radio_TextForExpand)

internal fun Context.getCompositeLinesThickness() = getDimensionSize(R.dimen.acquisition_sdk_composite_offer_lines_thickness)

internal fun Context.getCompositePlusCircleSize() = getDimensionSize(R.dimen.acquisition_sdk_composite_offer_plus_circle_size)

internal fun Context.getCompositePlusSize() = getDimensionSize(R.dimen.acquisition_sdk_composite_offer_plus_size)

/**
 * This color comes from UiR, unlike the neighbouring colors, which come from this module's R or
 * from DesignSystemR.
 */
internal fun Context.getControlHighlightColor() =
    resolveColor(UiR.color.acquisition_sdk_color_control_highlight)

/**
 * These sizes are read from DesignSystemR, not from this module's R, so they follow the
 * design-system values.
 */
internal fun Context.getDimensionSize100() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_100)
internal fun Context.getDimensionSize125() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_125)
internal fun Context.getDimensionSize15() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_15)
internal fun Context.getDimensionSize175() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_175)
internal fun Context.getDimensionSize200() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_200)
internal fun Context.getDimensionSize50() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_50)
internal fun Context.getDimensionSize65() = getDimensionSize(DesignSystemR.dimen.acquisition_sdk_dimension_size_65)

internal fun Context.getPlusBrandButtonCornerRadius() =
    getDimensionSize(R.dimen.acquisition_sdk_plus_brand_button_corner_radius)

internal fun Context.getProductIconSize() =
    getDimensionSize(R.dimen.acquisition_sdk_product_icon_size)

// region Semantic colors

internal fun Context.getContentAccentColor() =
    resolveColor(DesignSystemR.color.acquisition_sdk_semantic_control_content_accent)

/**
 * The semantic colors are read from DesignSystemR, like the numbered sizes above.
 */
internal fun Context.getContentDisableColor() =
    resolveColor(DesignSystemR.color.acquisition_sdk_semantic_control_content_disable)

internal fun Context.getDividerColor() =
    resolveColor(DesignSystemR.color.acquisition_sdk_semantic_stroke_divider)

// endregion

internal fun Context.getShadowMainColor() = resolveColor(R.color.acquisition_sdk_color_shadow_main)

internal fun Context.getShadowSecondaryColor() =
    resolveColor(R.color.acquisition_sdk_color_shadow_secondary)

/**
 * The resolver returns a resource id, which getString then loads; if it returns an id with no
 * string, getString throws Resources.NotFoundException.
 */
private fun Context.resolveString(stringsResolver: StringsResolver, @StringRes resId: Int): String =
    getString(stringsResolver.resolve(resId))
