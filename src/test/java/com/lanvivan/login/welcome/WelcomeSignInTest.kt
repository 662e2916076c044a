package com.lanvivan.login.welcome

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.yandex.passport.AppResources
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import com.yandex.passport.internal.ui.domik.sms.SmsCodeFragment
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStandIn
import stubs.passport.PassportStandIn
import stubs.rest.RestStandIn

/**
 * A new user's sign-in by phone from the welcome screen, through the sign-in library's own screens, against the
 * sign-in stand-in at the library's base URL: an empty or malformed number and a wrong code get the library's error on
 * the screen, a number leads to the code screen, and the right code goes on to the registration, which needs the
 * client credentials that stay encrypted here, so it ends in the library's fatal error dialog over the code screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class WelcomeSignInTest {

    private val rest = RestStandIn.fromResources()
    private val signIn = PassportStandIn()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also {
        rest.serveOn(it)
        signIn.serveOn(it)
    }
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop(0)
    }

    @Test
    fun thePhoneSignInShowsTheLibrarysErrorsAndGoesFromTheNumberToTheCodeToTheRegistration() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val welcome = open(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java))
        welcome.findViewById<View>(com.lanvivan.R.id.buttonLogin)!!.performClick()
        val router = open(GlobalRouterActivity::class.java, next(welcome, GlobalRouterActivity::class.java))
        val bouncer = open(BouncerActivity::class.java, next(router, BouncerActivity::class.java))
        val domik = open(DomikActivity::class.java, next(bouncer, DomikActivity::class.java)) as FragmentActivity
        assertTrue(screen(domik) is PhoneNumberFragment)

        // An empty number, then a malformed one: the library's error under the field, the screen stays.
        submit(domik, R.id.edit_phone_number, "")
        assertErrorShown(domik, PhoneNumberFragment::class.java)
        submit(domik, R.id.edit_phone_number, "+7 000 abc")
        assertErrorShown(domik, PhoneNumberFragment::class.java)

        // A number: the code is sent to it and the code screen opens.
        submit(domik, R.id.edit_phone_number, "+70000000077")
        await(domik) { screen(domik) is SmsCodeFragment }
        val code = checkNotNull(signIn.codeSentTo("+70000000077")) { "no code was sent" }

        // A wrong code is refused with the library's error; the right one goes on to the registration, which ends in
        // the library's fatal error dialog: the client credentials it needs stay encrypted.
        submit(domik, R.id.edit_code, if (code.startsWith("1")) "2" + code.drop(1) else "1" + code.drop(1))
        assertErrorShown(domik, SmsCodeFragment::class.java)
        submit(domik, R.id.edit_code, code)
        await(domik) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(domik.getString(R.string.passport_error_unknown),
            dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertTrue(screen(domik) is SmsCodeFragment)
    }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

    /** The screen the activity starts next (for a result or not), once its work off the main thread has run. */
    private fun next(activity: Activity, expected: Class<out Activity>): Intent {
        var intent: Intent? = null
        await(activity) {
            intent = shadowOf(activity).nextStartedActivityForResult?.intent ?: shadowOf(activity).nextStartedActivity
            intent != null
        }
        assertEquals(expected.name, intent!!.component?.className)
        return intent!!
    }

    private fun screen(domik: FragmentActivity): Fragment? =
        domik.supportFragmentManager.findFragmentById(AppResources.PassportIds.container)

    private fun submit(domik: FragmentActivity, field: Int, text: String) {
        val view = screen(domik)!!.requireView()
        view.findViewById<TextView>(R.id.text_error)?.visibility = View.GONE
        view.findViewById<EditText>(field)!!.setText(text)
        view.findViewById<View>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertErrorShown(domik: FragmentActivity, on: Class<out Fragment>) {
        await(domik) { screen(domik)?.view?.findViewById<TextView>(R.id.text_error)?.visibility == View.VISIBLE }
        val shown = screen(domik)!!
        assertTrue("shown: $shown", on.isInstance(shown))
        val error = shown.requireView().findViewById<TextView>(R.id.text_error)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(domik.getString(R.string.passport_error_unknown), error.text.toString())
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), for at most 10 s. */
    private fun await(activity: Activity, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("not reached on ${activity.javaClass.simpleName}", condition())
    }
}
