/*
 * Supplies the Plus pay theme's style and drawables through IconProvider. The dark icon is a
 * preset gradient, the light and default icons are solid colors resolved from the given context,
 * and observeIcon returns the theme state flow passed to the constructor.
 */
package app.theme3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.support.AttrResolver
import app.ui.icons.IconProvider
import com.yandex.plus.pay.ui.design.plus.R
import kotlinx.coroutines.flow.StateFlow
import plus.core.gradients.GradientPresets

public class PayThemeProvider(private val themeState: StateFlow<*>) : IconProvider {

    public override fun getIconRes(): Int = R.style.PaySDK_Theme_Plus_DayNight

    public override fun getDarkIcon(context: Context): Drawable? {
        return GradientPresets.createGradientDrawable()
    }

    public override fun getLightIcon(context: Context): Drawable? {
        // The color is resolved from the given context on every call, and a new ColorDrawable is
        // built each time.
        val color = AttrResolver.resolveColor(
            context,
            R.color.pay_sdk_semantic_control_btn_secondary_bg
        )
        return ColorDrawable(color)
    }

    override fun getIcon(context: Context): Drawable? {
        val color = AttrResolver.resolveColor(
            context,
            R.color.pay_sdk_semantic_control_btn_primary_bg
        )
        return ColorDrawable(color)

    }

    override fun observeIcon(): StateFlow<*> = themeState

}
