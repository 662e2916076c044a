package com.lanvivan.app.audio2.ui.tabs

import android.content.ComponentName
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.Player2Activity
import com.lanvivan.injection.AppEntryPoint
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class PlayerCoverTabFragmentTest {

    @Test
    fun theCoverTabOverThePlayerDescribesTheBooksCover() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val params = PlayerParams(Audiobook(uuid = "audio-1", title = "Cover book"))
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(params) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()

        val tab = PlayerCoverTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val cover = tab.requireView().findViewById<ImageView>(R.id.image_view_cover)!!
        assertTrue(cover.contentDescription.toString().contains("Cover book"))
    }
}
