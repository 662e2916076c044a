package com.lanvivan.app.audio2.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.google.android.exoplayer2.Player
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import com.lanvivan.run.HostMediaSessions
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * The audiobook card's listen button opens the player, which lists the audiobook's chapters from its playlist and plays
 * the first one in the app's own audio service (Robolectric plays no sound: the player's state and position tell).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [
        BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class,
        HostMediaSessions::class, HostMediaSessions.RealController::class,
    ],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ListenFromCardTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    private val app = ApplicationProvider.getApplicationContext<Lanvivan>()
    private val screens = mutableListOf<ActivityController<*>>()
    private val audioService = Robolectric.buildService(Audio2Service::class.java)

    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        audioService.destroy()
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theCardsListenButtonOpensThePlayerWhichPlaysTheFirstChapter() {
        // The media browsers bind the audio service as on a device; the app's session manager connects while the
        // service is being created, so the binding answers with the service's binder once it has one.
        val service = audioService.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, Audio2Service::class.java), object : Binder() {
            val target by lazy { service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!! }
            override fun queryLocalInterface(descriptor: String) = target.queryLocalInterface(descriptor)
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = target.transact(code, data, reply, flags)
        })
        audioService.create()
        // A user who has not listened to the audiobook yet: the player starts at its beginning.
        storage.save(SessionInfo(UserProfile(login = "writer"), passportUid = 8L, passportToken = "writer-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }

        // Where the app's player is each time it starts playing (Robolectric's audio output takes the sound as fast as it
        // is written, so the short chapters pass quickly).
        val playing = mutableListOf<Pair<Int, Long>>()
        service.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) playing += service.player.currentMediaItemIndex to service.player.currentPosition
            }
        })

        val card = start(Audiobook2Activity::class.java, Audiobook2Activity.IntentBuilder(app).setUuid("ab-tides").createIntent())
        await { card.findViewById<View>(R.id.listenButton)?.takeIf { it.isShown } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(card).nextStartedActivity
        assertEquals(Player2Activity::class.java.name, opened.component!!.className)

        val player = start(Player2Activity::class.java, opened) as Player2Activity
        await { playing.firstOrNull() }
        assertEquals(0, playing.first().first)
        // The chapters of the playlist, in the player's contents sheet.
        await { player.findViewById<View>(R.id.player2PlayPause)!!.takeIf { it.isEnabled } }
        player.findViewById<View>(R.id.player2Contents)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chapters = ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<RecyclerView>("bottomSheetMenu")
        assertEquals(3, chapters.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()
        // The position moves on from where playing started.
        val started = playing.first()
        await { (service.player.currentMediaItemIndex to service.player.currentPosition).takeIf { it.first > 0 || it.second > started.second } }
    }

    private fun start(screen: Class<out Activity>, intent: Intent): Activity =
        Robolectric.buildActivity(screen, intent).also { screens += it }.setup().get()

    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return value() ?: error("not there in time")
    }
}
