/*
 * Maps each of the two brand types to a matching primary or secondary factory on
 * GradientDrawables, so callers get drawables and shaders by brand.
 */
package app.brand

import com.yandex.plus.core.gradient.api.GradientDrawables
import com.yandex.plus.core.gradient.api.PlusDrawable
import com.yandex.plus.core.gradient.api.ShaderController
import com.yandex.plus.core.strings.PlusSdkBrandType

/**
 * The when covers both brand values with no else branch, so a new brand type stops compilation
 * here until it is mapped.
 */
fun GradientDrawables.brandDrawable(brandType: PlusSdkBrandType): PlusDrawable {
    return when (brandType) {
        PlusSdkBrandType.YANDEX -> createPrimaryDrawable()
        PlusSdkBrandType.YANGO -> createSecondaryDrawable()
    }
}

fun GradientDrawables.brandGradient(brandType: PlusSdkBrandType): ShaderController {
    return when (brandType) {
        PlusSdkBrandType.YANDEX -> createPrimaryGradient()
        PlusSdkBrandType.YANGO -> createSecondaryGradient()
    }
}
