package com.yandex.passport.internal.sso.announcing

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.sso.SsoResolver
import javax.inject.Inject

/**
 * Written from its callers (AccountAnnouncingCoordinator, SsoBootstrapper): tells the trusted SSO
 * applications that this application's accounts changed. Each group hears it once, through its
 * highest-priority package; the source travels as an extra.
 */
class SsoAnnouncer @Inject constructor(
    private val context: Context,
    private val ssoResolver: SsoResolver
) {

    enum class Source { BACKUP, BOOTSTRAP }

    fun announce(source: Source) {
        for (group in ssoResolver.findAccountGroups()) {
            val target = group.packages.firstOrNull() ?: continue
            val intent = Intent(ACTION_SSO_ANNOUNCEMENT)
                .setPackage(target.packageName)
                .putExtra(EXTRA_SOURCE, source.name)
            context.sendBroadcast(intent)
        }
    }

    private companion object {
        const val ACTION_SSO_ANNOUNCEMENT = "com.yandex.passport.ACTION_SSO_ANNOUNCEMENT"
        const val EXTRA_SOURCE = "source"
    }
}
