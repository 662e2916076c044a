/*
 * Runs the SSO bootstrap by asking SsoResolver for trusted account groups in other installed apps,
 * syncing accounts from one package in each group, and then announcing through SsoAnnouncer.
 */
package com.yandex.passport.internal.sso

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import javax.inject.Inject

/**
 * SSO bootstrapper.
 */
public class SsoBootstrapper @Inject constructor(
    private val ssoResolver: SsoResolver,
    private val ssoAnnouncer: SsoAnnouncer,
    private val accountsSyncHelper: SsoAccountsSyncHelper
) {

    public companion object;

    public fun bootstrap() {
        val packages = ssoResolver.findAccountGroups()
        for (group in packages) {
            for (resolve in group.packages) {
                try {
                    accountsSyncHelper.sync(resolve.packageName, SsoAccountsSyncHelper.Source.BOOTSTRAP)
                    // SsoResolver sorts each group by descending priority, so this keeps the
                    // highest-priority package whose sync succeeds; a failed sync is logged and
                    // falls through to the next package.
                    break
                } catch (e: Exception) {
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, null, "Failed to sync action with ${resolve.packageName}", e)
                    }
                }
            }
        }
        // The announcement runs even when every sync failed or no groups were found.
        ssoAnnouncer.announce(SsoAnnouncer.Source.BOOTSTRAP)
    }

}
