/*
 * Supplies the app update link from the APP_UPDATE_LINK flag string, read again from the flags
 * manager on every access.
 */
package com.lanvivan.utils

import app.platform.AppUpdateLinkProvider
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class FlagsAppUpdateLinkProvider @Inject constructor(
    private val flagsManager: FlagsManager,
) : AppUpdateLinkProvider {

    override val appUpdateLink: String
        get() = flagsManager.getString(FlagsManager.Flag.APP_UPDATE_LINK)
}
