package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.core.Uid

/**
 * What a new profile is created from: the uid of the account related to the chosen master
 * account, or null when none is chosen (adding an account).
 */
internal data class CreateProfileData(val uid: Uid?)
