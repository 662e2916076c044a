/*
 * Backs the SMS code entry screen in registration, using the shared code layout and a
 * SmsCodeViewModel from the component. Once the view exists, the next button sends the trimmed
 * code together with the current RegTrack, and the resend button asks the view model to confirm
 * the phone again on that same track. The factory builds the fragment around a track and also
 * stores the result of the earlier phone confirmation in its arguments.
 */
package com.yandex.passport.internal.ui.domik.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment

internal class SmsCodeFragment : DomikBaseFragment<SmsCodeViewModel, RegTrack>() {
    public override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.SMS_CODE_ENTRY

    override fun createViewModel(component: PassportProcessGlobalComponent): SmsCodeViewModel = getComponent().newSmsViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_sms_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` makes the screen fail at once if the layout has no edit_code field, because the
        // click handler below has to read it.
        val codeInput = view.findViewById<EditText>(R.id.edit_code)!!
        // The next button can be null, and in that case no submit listener is set and the code
        // can't be sent from this screen.
        nextButton?.setOnClickListener {
            // Hides the last error before each new try, so an old message is not left over if the
            // new try succeeds.
            errorView?.visibility = View.GONE
            (viewModel as SmsCodeViewModel).submitCode(track, codeInput.text.toString().trim())
        }
        // Resend is optional in the layout, and it restarts confirmation on the same track rather
        // than on a new one.
        view.findViewById<View>(R.id.button_resend)?.setOnClickListener { (viewModel as SmsCodeViewModel).startPhoneConfirmation(track) }
    }

    // The code is the screen's only input, so every error left after the base's checks is shown here.
    override fun handlesError(errorCode: String): Boolean = true

    internal companion object Factory {
        /**
         * `!!` is needed because canonicalName is nullable on the Java side, though a named class
         * like this one always has a canonical name.
         */
        public val canonicalName: String = SmsCodeFragment::class.java.canonicalName!!

        /**
         * Adds the confirmation result to the bundle that newInstance created, under
         * "phone_confirmation_result"; `arguments!!` throws if newInstance left the bundle unset.
         */
        public fun createWithResult(regTrack: RegTrack, result: PhoneConfirmationResult): SmsCodeFragment = (DomikBaseFragment.newInstance(regTrack) { SmsCodeFragment() } as SmsCodeFragment).also { it.arguments!!.putParcelable("phone_confirmation_result", result) }
    }
}
