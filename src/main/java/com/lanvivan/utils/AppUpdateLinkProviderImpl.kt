/*
 * Supplies the update link by reading the APP_UPDATE_LINK flag's string value from FlagsManager on
 * every access, with nothing cached.
 */
package com.lanvivan.utils

import appupdate.AppUpdateLinkProvider
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class AppUpdateLinkProviderImpl @Inject constructor(
    private val flagsManager: FlagsManager,
) : AppUpdateLinkProvider {

    override val link: String
        get() = flagsManager.getFlag(FlagsManager.Flag.APP_UPDATE_LINK).stringValue()
}
