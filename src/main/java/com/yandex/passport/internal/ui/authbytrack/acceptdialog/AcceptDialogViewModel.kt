package com.yandex.passport.internal.ui.authbytrack.acceptdialog

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData

/**
 * The accept dialog's answer, shared through its activity's view model store: [confirmed] when the
 * user accepts the sign-in, [declined] when the dialog is declined or cancelled.
 */
internal class AcceptDialogViewModel : ViewModel() {

    val confirmed = SingleEventLiveData<Boolean>()

    val declined = SingleEventLiveData<Boolean>()
}
