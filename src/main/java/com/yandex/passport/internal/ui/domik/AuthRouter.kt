package com.yandex.passport.internal.ui.domik

import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment
import javax.inject.Inject

/**
 * The sign-in screens' transitions for an existing account (the registration's are in
 * [DomikFragmentRouter]): handed to the shared view model, which shows the fragments.
 */
internal class AuthRouter @Inject constructor(private val commonViewModel: DomikViewModel) {

    /** The SMS code screen for the track, after the code was sent ([result]). */
    fun showSmsCodeScreen(authTrack: AuthTrack, result: PhoneConfirmationResult, addToBackStack: Boolean) {
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { AuthBySmsFragment.createWithResult(authTrack, result) },
                AuthBySmsFragment.canonicalName,
                addToBackStack,
            )
        )
    }
}
