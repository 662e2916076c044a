/*
 * Screen where the user enters a first and last name, either for a new registration or to complete
 * an existing account. newInstance stores the account bundle under a key that onViewCreated reads
 * back into modernAccount. submitName then passes that account and the track's mailing choice to
 * the view model. Names are prefilled from turbo auth parameters when the properties carry them.
 */
package com.yandex.passport.internal.ui.domik.username

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.ModernAccountBundles
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.ErrorViews
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.DomikFragment
import com.yandex.passport.legacy.UiUtil

internal class UsernameInputFragment : DomikFragment<UsernameInputViewModel, RegTrack>() {

    /**
     * Assigned only in onViewCreated when the arguments hold the account bundle. Reading it in
     * submitName before that, or when the bundle was missing, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var modernAccount: ModernAccount

    override fun getStatefulScreen(): DomikStatefulReporter.Screen? {
        return DomikStatefulReporter.Screen.PERSONAL_INFO_ENTRY
    }

    override fun submitName(firstName: String, lastName: String) {
        viewModel.submitName(firstName, lastName, modernAccount, track.unsubscribeMailing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here so that it is set before onViewCreated runs.
        statefulReporter = PassportProcessComponents.getPassportProcessGlobalComponent().statefulReporter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageTextView = view.findViewById<TextView>(R.id.text_message)!!
        // A registration origin shows the properties' registration message with the default string
        // resource as the fallback argument. Any other origin gets the fixed completion text.
        if (track.origin.isRegistration) { // регистрация новая
            UiUtil.setTextOrDefault(messageTextView, track.properties.visualProperties.registrationMessage, R.string.passport_fio_text)
        } else { // довод
            messageTextView.setText(R.string.passport_fio_auth_text)
        }

        // stored names
        if (track.properties.turboAuthParams != null) {
            firstNameView.setText(track.properties.turboAuthParams!!.firstName)
            lastNameView.setText(track.properties.turboAuthParams!!.lastName)
            // Called only after both name fields have been filled.
            onNamesPrefilled()
        } else {
            ErrorViews.attach(messageTextView)
        }

        // The key must match the one newInstance writes. A missing bundle is reported to the view
        // model and leaves modernAccount unset.
        val accountBundle = arguments?.getBundle("master_account_key")
        if (accountBundle == null) {
            viewModel.onMasterAccountMissing()
        } else {
            modernAccount = ModernAccountBundles.extractMasterAccount(accountBundle)
        }
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): UsernameInputViewModel {
        // Built from getComponent(), not from the passed component.
        return getComponent().newUsernameInputViewModel()
    }

    companion object {
        private val TAG: String = UsernameInputFragment::class.java.canonicalName
        fun getTag(): String {
            return TAG
        }

        fun newInstance(regTrack: RegTrack, account: ModernAccount): UsernameInputFragment {
            // requireArguments throws unless baseNewInstance has already set an arguments bundle.
            // The account is added to whatever that bundle holds, under the key onViewCreated
            // reads.
            return baseNewInstance(regTrack, ::createInstance).apply {
                requireArguments().putBundle(
                    "master_account_key",
                    ModernAccountBundles
                        .masterAccountToBundle(account))
            }
        }

        private fun createInstance(): UsernameInputFragment {
            return UsernameInputFragment()
        }
    }
}
