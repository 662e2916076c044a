/*
 * Builds EmojiStickerSwitcher over a fresh TabLayout and ViewPager and gives it an emoji view and
 * a sticker view. It then checks that the tabs are visible and that the pager adapter has two
 * pages. Each tab's custom view must carry the titles Emoji and Stickers, in that order.
 */
package app.input

import android.content.Context
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.fonts2.FontProvider
import com.google.android.material.tabs.TabLayout
import com.yandex.messaging.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmojiStickerSwitcherTest {

    @Test
    fun emojiAndStickerPagesGetTwoTitledTabs() {
        // The Material TabLayout needs a MaterialComponents theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        // Every FontProvider method returns the default bold typeface, whatever it is asked for.
        val fonts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FontProvider::class.java)) { _, _, _ ->
            Typeface.DEFAULT_BOLD
        } as FontProvider
        val tabs = TabLayout(context)
        val pager = ViewPager(context)
        val preferences = context.getSharedPreferences("switcher", Context.MODE_PRIVATE)
        val switcher = EmojiStickerSwitcher(context, preferences, pager, tabs, fonts)

        switcher.setEmojiView(View(context))
        switcher.setStickerView(View(context))

        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(
            listOf("Emoji", "Stickers"),
            (0 until tabs.tabCount).map {
                // requireViewById throws if a tab's custom view lacks switcher_tab_title, so a
                // missing title fails the test instead of reading as null.
                tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.switcher_tab_title).text.toString()
            }
        )
    }
}
