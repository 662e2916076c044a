/*
 * Keeps the brand colour, user colour and typography in static composition locals and offers
 * read-only getters for them. ProvideBrandDimensions sets brand colour and typography for its
 * content, so getLocalBrandColor only succeeds below it.
 */
package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.yx360.design.BrandTheme
import com.yx360.design.compose.internal.DsBrandTypographies
import com.yx360.design.compose.internal.selectBrandIcon

/**
 * Has no default: any read with no provider above throws this IllegalArgumentException.
 */
private val LocalBrandColor = staticCompositionLocalOf<DsBrandColor> { throw IllegalArgumentException("Brand color is not set. Use in Ds.BrandTheme context") }
private val LocalUserColor = staticCompositionLocalOf<DsUserColor> { throw IllegalArgumentException("User color is not set. Use in Ds.UserTheme context") }
/**
 * Unlike the colour locals, typography falls back to the Mail brand's set when nothing provides
 * it.
 */
private val LocalDsTypography = staticCompositionLocalOf<DsTypography> { DsBrandTypographies.selectBrandIcon(BrandTheme.Mail) }

@Composable
@ReadOnlyComposable
fun getLocalBrandColor(): DsBrandColor = LocalBrandColor.current

@Composable
@ReadOnlyComposable
fun getLocalUserColor(): DsUserColor = LocalUserColor.current

@Composable
@ReadOnlyComposable
fun getLocalDsTypography(): DsTypography = LocalDsTypography.current

@Composable
fun ProvideBrandDimensions(
    brandColor: DsBrandColor,
    typography: DsTypography,
    content: @Composable () -> Unit
) {
    // Static locals mean a new brandColor or typography recomposes the whole content, not only the
    // readers.
    CompositionLocalProvider(
        LocalBrandColor provides brandColor,
        LocalDsTypography provides typography,
        content = content
    )
}
