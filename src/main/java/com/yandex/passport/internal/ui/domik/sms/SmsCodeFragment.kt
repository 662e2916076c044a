package com.yandex.passport.internal.ui.domik.sms

import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment

internal class SmsCodeFragment : DomikBaseFragment<SmsCodeViewModel, RegTrack>() {
    public override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.SMS_CODE_ENTRY

    override fun createViewModel(component: PassportProcessGlobalComponent): SmsCodeViewModel = getComponent().newSmsViewModel()

    internal companion object Factory {
        // The !! fails at class load if the name is null, so callers can use this value as a
        // fragment tag without a null check.
        public val canonicalName: String = SmsCodeFragment::class.java.canonicalName!!

        // The cast is needed because baseNewInstance is typed to the base fragment. The
        // "phone_confirmation_result" key is written into the arguments bundle that
        // baseNewInstance is assumed to have created; if that bundle were missing, the !! would
        // throw.
        public fun createWithResult(regTrack: RegTrack, result: PhoneConfirmationResult): SmsCodeFragment = (DomikBaseFragment.newInstance(regTrack) { SmsCodeFragment() } as SmsCodeFragment).also { it.arguments!!.putParcelable("phone_confirmation_result", result) }
    }
}
