/*
 * Backs the SMS code screen for sign-in and shares its layout with the registration code screen,
 * but it works with an AuthTrack and an AuthBySmsViewModel. After the view is created, the next
 * button clears any shown error and submits the trimmed code for the current track, while the
 * resend button starts phone confirmation again for that same track. The factory builds the
 * fragment around a track and puts the earlier confirmation result into its arguments.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment

internal class AuthBySmsFragment : DomikBaseFragment<AuthBySmsViewModel, AuthTrack>() {

    public override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.AUTH_BY_SMS_CODE

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthBySmsViewModel = getComponent().newAuthBySmsViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_sms_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `!!` fails the screen at once if the layout is missing edit_code, since the submit
        // handler relies on it.
        val codeInput = view.findViewById<EditText>(R.id.edit_code)!!
        // If the layout has no next button, no submit listener is set.
        nextButton?.setOnClickListener {
            errorView?.visibility = View.GONE
            (viewModel as AuthBySmsViewModel).submitCode(track, codeInput.text.toString().trim())
        }
        // The resend button may be absent, and it reuses the current track for a new confirmation
        // request.
        view.findViewById<View>(R.id.button_resend)?.setOnClickListener { (viewModel as AuthBySmsViewModel).startPhoneConfirmation(track) }
    }

    // The code is the screen's only input, so every error left after the base's checks is shown here.
    override fun handlesError(errorCode: String): Boolean = true

    internal companion object Factory {
        /**
         * The `!!` is required because the Java getter is nullable, although a named class always
         * has a canonical name.
         */
        public val canonicalName: String = AuthBySmsFragment::class.java.canonicalName!!

        /**
         * The confirmation result is stored under "phone_confirmation_result" in the bundle that
         * newInstance made, and `!!` throws if that bundle is missing.
         */
        public fun createWithResult(authTrack: AuthTrack, result: PhoneConfirmationResult): AuthBySmsFragment = (DomikBaseFragment.newInstance(authTrack) { AuthBySmsFragment() } as AuthBySmsFragment).also { it.arguments!!.putParcelable("phone_confirmation_result", result) }
    }
}
