/*
 * Shows a single logo image whose drawable depends on the UI language: a fixed set of language
 * codes gets the passport_logo_ya_id_ru drawable, and every other language gets the en one. The
 * screen's root ImageView is built by the nested LogoViewFactory, which sets the logo while
 * building, and onAttach sets it again on the same root. Both paths call chooseLogoDrawable, so
 * they always pick the same image.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.evraro.slab.BindingScreen
import com.yandex.passport.AppResources
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.ui.lang.getLanguage2
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.host.views.HasRootView
import app.views.ViewAttacher
import views.createView
import views.withTheme
import java.util.Locale
import javax.inject.Inject

internal class BouncerLogoView @Inject constructor(
    activity: Activity,
    private val uiLanguageProvider: UiLanguage
) : BindingScreen() {
    /**
     * Built eagerly in the constructor; passing this lets the factory call the private
     * chooseLogoDrawable during layout creation.
     */
    private val binding: HasRootView = LogoViewFactory(activity, this)

    override fun getBinding(): HasRootView = binding

    @DrawableRes
    private fun chooseLogoDrawable(): Int {
        return if (isCyrillicLocale()) {
            AppResources.drawable.passport_logo_ya_id_ru
        } else {
            AppResources.drawable.passport_logo_ya_id_en
        }
    }

    private fun isCyrillicLocale(): Boolean {
        // Compares against Locale(...).language values, not literal strings, so codes go through
        // Locale's own normalisation; for example "uk" matches, while "en" falls to the else
        // branch.
        val locale = getLanguage2(uiLanguageProvider.getLocale()).lowercase()
        return when (locale) {
            Locale("ru").language,
            Locale("az").language,
            Locale("uk").language,
            Locale("kk").language,
            Locale("ky").language,
            Locale("be").language,
            Locale("bg").language -> true
            else -> false
        }
    }

    override fun onAttach() {
        super.onAttach()

        // The cast assumes the root is the ImageView made by LogoViewFactory; any other root type
        // would throw ClassCastException.
        val root = binding.root as ImageView
        root.setImageResource(chooseLogoDrawable())
    }

    private class LogoViewFactory(context: Context, private val logoView: BouncerLogoView) : BaseLayout(context) {

        override fun HasContext.createLayout(): View {
            val view = createView<ImageView>(ctx.withTheme(0), 0, 0)
            // Attaches the view only when the receiver implements ViewAttacher; otherwise it is
            // just returned.
            if (this is ViewAttacher) {
                attachView(view)
            }
            // The logo is set while the view is built, so it shows before onAttach() runs.
            view.setImageResource(logoView.chooseLogoDrawable())
            return view
        }
    }
}
