/*
 * Handles a profile selection by passing the chosen uid to ProfileManager. A null uid first resets
 * the autologin account chooser, and that reset runs before setAuthUid.
 */
package com.yandex.messaging.profile

import app.auth2.AutologinAccountChooser
import app.auth3.AuthUid
import javax.inject.Inject

internal class ProfileSwitcher @Inject constructor(
    private val profileManager: ProfileManager,
    private val autologinAccountChooser: AutologinAccountChooser
) : ProfileSelectionListener {

    override fun onProfileSelected(uid: AuthUid?) {
        if (uid == null) {
            autologinAccountChooser.reset()
        }
        profileManager.setAuthUid(uid)
    }
}
