/*
 * Builds a BouncerLogoView in a Robolectric activity for a given language code and reads back the
 * drawable resource its ImageView was created from. logoFor wraps the code in an anonymous
 * UiLanguage, and the single test compares the logo's resource id for two codes.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.AppResources
import com.yandex.passport.common.ui.lang.UiLanguage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The bouncer's logo follows the interface language: Cyrillic-script languages get the Russian logo. */
@RunWith(RobolectricTestRunner::class)
class BouncerLogoViewTest {

    private fun logoFor(language: String): Int {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both getters come from the same code, so the view gets the same answer whichever one it
        // reads.
        val uiLanguage = object : UiLanguage {
            override fun getLanguage(): String = language
            override fun getLocale(): Locale = Locale(language)
        }
        val logo = BouncerLogoView(activity, uiLanguage)
        // Robolectric's shadow records the resource id a drawable was created from. The cast
        // assumes the logo view is an ImageView and throws ClassCastException otherwise.
        return shadowOf((logo.view as ImageView).drawable).createdFromResId
    }

    @Test
    fun kazakhGetsTheRussianLogoAndGermanTheEnglishOne() {
        assertEquals(AppResources.drawable.passport_logo_ya_id_ru, logoFor("kk"))
        // German falls outside the Russian-logo group, so it gets the English logo.
        assertEquals(AppResources.drawable.passport_logo_ya_id_en, logoFor("de"))
    }
}
