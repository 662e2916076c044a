package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.core.Uid

/**
 * A master account as the master chooser lists it: its uid and the name shown for it.
 */
internal data class MasterAccountData(val uid: Uid, val displayName: String)
