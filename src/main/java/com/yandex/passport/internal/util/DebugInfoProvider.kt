package com.yandex.passport.internal.util

import android.content.pm.PackageManager
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.network.mappers.ResponseMapper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Written from its callers (AppModule.provideAppInfoHelper, the account provider's debug call and
 * the sloth debug screen): gathers what the library knows about itself into one JSON text: the host
 * package and its version, the analytics parameters, the accounts (those the library reads and the
 * rows the system account manager holds) and the experiments with their values.
 */
internal class DebugInfoProvider(
    private val packageName: String,
    private val packageManager: PackageManager,
    private val analyticsParams: AnalyticsParams,
    private val accountManagerHelper: AccountManagerHelper,
    private val accountsRetriever: AccountsRetriever,
    private val experimentsHolder: ExperimentsHolder,
    private val responseMapper: ResponseMapper,
) {

    fun buildDebugJson(): String = buildDebugObject().toString(2)

    private fun buildDebugObject(): JSONObject {
        val result = JSONObject()
        result.put("package", packageName)
        result.put("version", versionName())

        val analytics = JSONObject()
        analyticsParams.getParamsDefault().forEach { (key, value) -> analytics.put(key, value) }
        result.put("analytics", analytics)

        val accounts = JSONArray()
        accountsRetriever.retrieve().modernAccounts.forEach { account ->
            accounts.put(
                JSONObject()
                    .put("uid", account.uid.value)
                    .put("environment", account.uid.environment.toString())
                    .put("name", account.name)
            )
        }
        result.put("accounts", accounts)

        val systemAccounts = JSONArray()
        accountManagerHelper.getAccountRows().forEach { row ->
            val account = runCatching { responseMapper.toModernAccount(row) }.getOrNull()
            systemAccounts.put(
                JSONObject()
                    .put("name", row.name)
                    .put("uid", row.uidString)
                    .put("valid", account != null)
            )
        }
        result.put("systemAccounts", systemAccounts)

        val experiments = JSONObject()
        experimentsHolder.allKeys().sorted().forEach { key -> experiments.put(key, experimentsHolder.get(key)) }
        result.put("experiments", experiments)
        return result
    }

    @Suppress("DEPRECATION")
    private fun versionName(): String? = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
