/*
 * Shows either the SMS code screen or the username input screen by posting a ShowFragmentInfo to
 * the shared domik view model's errorFragmentEvent. Each public method builds the info from a
 * lambda that creates the fragment, a tag and the back-stack flag, then posts it. The router never
 * touches a FragmentManager itself; displaying the screen is left to whatever observes that event.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.sms.SmsCodeFragment
import com.yandex.passport.internal.ui.domik.username.UsernameInputFragment
import javax.inject.Inject

internal class DomikFragmentRouter @Inject constructor(private val commonViewModel: DomikViewModel) {

    /**
     * The SMS screen is marked with the dialog animation type, while the username screen passes no
     * animation type.
     */
    private fun createPhoneDialogInfo(track: RegTrack, result: PhoneConfirmationResult, addToBackStack: Boolean) =
        ShowFragmentInfo(
            { createPhoneDialogFragment(track, result) },
            SmsCodeFragment.canonicalName,
            addToBackStack,
            ShowFragmentInfo.AnimationType.DIALOG
        )

    private fun createPhoneDialogFragment(track: RegTrack, result: PhoneConfirmationResult): Fragment {
        return SmsCodeFragment.createWithResult(track, result)
    }

    private fun createUsernameInfo(track: RegTrack, addToBackStack: Boolean, account: ModernAccount) =
        ShowFragmentInfo(
            { createUsernameFragment(track, account) },
            UsernameInputFragment.getTag(),
            addToBackStack
        )

    private fun createUsernameFragment(track: RegTrack, account: ModernAccount): Fragment {
        return UsernameInputFragment.newInstance(track, account)
    }

    fun showPhoneDialog(regTrack: RegTrack, result: PhoneConfirmationResult, addToBackStack: Boolean) {
        val showFragmentInfo = createPhoneDialogInfo(regTrack, result, addToBackStack)
        // Posting to errorFragmentEvent is the router's only way of showing a screen.
        commonViewModel.errorFragmentEvent.postValue(showFragmentInfo)
    }

    fun showUsername(regTrack: RegTrack, addToBackStack: Boolean, account: ModernAccount) {
        val info = createUsernameInfo(regTrack, addToBackStack, account)
        commonViewModel.errorFragmentEvent.postValue(info)
    }
}
