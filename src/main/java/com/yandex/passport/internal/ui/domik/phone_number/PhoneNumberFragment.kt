package com.yandex.passport.internal.ui.domik.phone_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment

/**
 * The registration's first screen: the user enters a phone number and the next button starts the
 * registration for it (the view model sends the SMS code and opens its screen).
 */
internal class PhoneNumberFragment : DomikBaseFragment<PhoneNumberViewModel, RegTrack>() {

    private lateinit var phoneInput: EditText

    override fun createViewModel(component: PassportProcessGlobalComponent): PhoneNumberViewModel =
        getComponent().newPhoneNumberViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_registration_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneInput = view.findViewById<EditText>(R.id.edit_phone_number)!!
        // A number already on the track (a step back) is shown again.
        if (savedInstanceState == null) {
            track.getPhoneNumber()?.let { phoneInput.setText(it) }
        }
        nextButton?.setOnClickListener { startRegistration() }
    }

    private fun startRegistration() {
        errorView?.visibility = View.GONE
        (viewModel as PhoneNumberViewModel).startRegistration(track as RegTrack, phoneInput.text.toString().trim())
    }

    // The number is the screen's only input, so every error left after the base's checks is shown here.
    override fun handlesError(errorCode: String): Boolean = true

    override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.PHONE_ENTRY

    companion object {
        @JvmField
        val TAG: String = PhoneNumberFragment::class.java.canonicalName!!

        @JvmStatic
        fun newInstance(regTrack: RegTrack): PhoneNumberFragment =
            DomikBaseFragment.newInstance(regTrack) { PhoneNumberFragment() } as PhoneNumberFragment
    }
}
