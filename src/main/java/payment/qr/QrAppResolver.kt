/*
 * Turns member lists fetched through X1_2 into app models for the payment UI, either as plain
 * entries with icon URLs or matched against what is installed on the device. loadQrApps chains the
 * fetch with a PackageManager scan: queryBrowsers collects activities that open the QR link, and
 * findPaymentApps pairs each installed package with a member and an activity to start. Results and
 * errors both reach the caller's completion inside y_2.n, with failures wrapped by
 * PaymentKitError.g.d. The init block builds sdk and its messenger once per instance, sharing one
 * codec between them.
 */
package payment.qr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.j_2
import com.yandex.payment.sdk.core.utils.v
import com.yandex.payment.sdk.core.utils.y_2
import com.yandex.xplat.common.L0_2
import com.yandex.xplat.common.l0_2
import com.yandex.xplat.common.s_2
import com.yandex.xplat.common.u_2
import com.yandex.xplat.payment.sdk.NspkMembersSource
import com.yandex.xplat.payment.sdk.S1_2
import com.yandex.xplat.payment.sdk.T0_2
import com.yandex.xplat.payment.sdk.X1_2
import com.yandex.xplat.payment.sdk.Y1_2
import com.yandex.xplat.payment.sdk.Z1_2
import com.yandex.xplat.payment.sdk.b2_2
import com.yandex.xplat.payment.sdk.c2_2
import com.yandex.xplat.payment.sdk.m2_2
import payment.flow.BankAppInfo
import java.net.URL
import javax.inject.Inject

internal class QrAppResolver @Inject constructor(
    private val context: Context,
    nspkBackendApi: Z1_2,
    config: j_2,
    consoleLoggingMode: ConsoleLoggingMode,
    private val eventReporter: T0_2,
) {
    /**
     * Assigned only in init, after the messenger it wraps has been built.
     */
    private val sdk: S1_2
    /**
     * Feeds every load method; built eagerly from the injected backend API and the same
     * eventReporter used for request logging.
     */
    private val membersSource: X1_2 = Y1_2(nspkBackendApi, eventReporter)

    init {
        // Console logging and the testing flag both come from config.c(); the flag is true only
        // when that value equals PaymentSdkEnvironment.TESTING.
        val networkConfig = l0_2(
            consoleLoggingMode.isConsoleLoggingEnabled(config.c()),
            L0_2.a(config.c() == PaymentSdkEnvironment.TESTING),
            emptyList(),
            v.a.a(),
            null,
        )

        // один и тот же кодек используется и мессенджером, и сервисом
        val codec = s_2()
        val serviceMessenger = createMessenger(config, networkConfig, codec)

        sdk = S1_2(
            serviceMessenger,
            codec,
            b2_2(),
        )
    }

    /**
     * The base URL is read from config.f() inside a lambda, so it is evaluated whenever u_2
     * invokes it, not here. Each request start and completion is reported through eventReporter.
     */
    private fun createMessenger(config: j_2, networkConfig: l0_2, codec: s_2): u_2 {
        return u_2(
            { URL(config.f()) },
            networkConfig,
            codec,
            { path, requestId, traceparent, host ->
                eventReporter.a(m2_2.a.c().Q0(path, traceparent, requestId, host))
            },
            { path, success, requestId, traceparent, host, statusCode, retriesRemaining ->
                val logRequest = m2_2.a.c().P0(
                    path,
                    traceparent,
                    requestId,
                    host,
                    statusCode,
                    retriesRemaining
                )
                // Both outcomes log the same request details; success only selects whether i() or
                // b() is reported.
                eventReporter.a(if (success) logRequest.i() else logRequest.b())
            }
        )
    }

    private fun queryBrowsers(): List<ResolveInfo> {
        // With CATEGORY_BROWSABLE added, only activities declaring that category for the QR link
        // match.
        val qrRequestIntent = Intent(Intent.ACTION_VIEW, Uri.parse(NSPK_QR_URL)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        // Generic https link used as a reference: any package that opens it counts as an ordinary
        // web handler.
        val defaultIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"))

        val packageManager = context.packageManager

        val intentList = packageManager.queryIntentActivities(defaultIntent, 0)
        // GET_RESOLVED_FILTER keeps the matching filter on each result. Packages found in the
        // generic list are removed, so only QR handlers that do not also open the generic link
        // remain; if every QR handler opens both, the list is empty.
        return packageManager
            .queryIntentActivities(qrRequestIntent, PackageManager.GET_RESOLVED_FILTER)
            .filterNot { intentList.any { defaultIntent -> defaultIntent.activityInfo.packageName == it.activityInfo.packageName } }
    }

    private fun findPaymentApps(
        availableMembers: List<c2_2>,
        availableBrowsers: List<ResolveInfo>,
    ): List<BankAppInfo.ResolvedBankApp> {
        val packageManager = context.packageManager
        val resolvedBankApps = mutableListOf<BankAppInfo.ResolvedBankApp>()
        // Iteration follows this order, which also decides which duplicate survives the final
        // pass.
        val installedApps = packageManager.getInstalledApplications(0)

        for (applicationInfo in installedApps) {
            // Substring match: package x.bank.app matches members whose c() is x.bank or
            // x.bank.app; a member with null c() never matches.
            val candidates =
                availableMembers.filter {
                    val schema = it.c()
                    schema != null && applicationInfo.packageName.contains(schema)
                }
            // An exact match wins: with both candidates above, the x.bank.app member is chosen;
            // with only x.bank, that one is used. No candidate skips the package.
            val bankApp = candidates.find { it.c() == applicationInfo.packageName }
                ?: candidates.firstOrNull() ?: continue

            // Если приложение ещё и является браузером
            val browserIntentInfo =
                availableBrowsers.find { it.activityInfo.packageName == applicationInfo.packageName }
            // A package that also handles the QR link is listed with that ResolveInfo and label
            // instead of its launcher entry.
            if (browserIntentInfo != null) {
                resolvedBankApps.add(
                    BankAppInfo.ResolvedBankApp(
                        name = browserIntentInfo.activityInfo.loadLabel(packageManager)
                            .toString(),
                        scheme = bankApp.e(),
                        resolveInfo = browserIntentInfo,
                        url = bankApp.g() ?: "",
                        webclientActive = y_2.q(bankApp.h()),
                        urlTemplate = bankApp.f(),
                        sbpSubscribeSupported = y_2.r(bankApp.d()),
                    )
                )
                continue
            }

            // То, из-под чего можно запустить приложение
            Intent().run {
                // Restricting the intent to one package with CATEGORY_LAUNCHER finds its launcher
                // activity; if resolveActivity returns null, the package gets no entry.
                `package` = applicationInfo.packageName
                addCategory(Intent.CATEGORY_LAUNCHER)
                packageManager.resolveActivity(this, 0)
            }?.let { resolveInfo ->
                resolvedBankApps.add(
                    BankAppInfo.ResolvedBankApp(
                        name = resolveInfo.activityInfo.loadLabel(packageManager).toString(),
                        scheme = bankApp.e(),
                        resolveInfo = resolveInfo,
                        url = bankApp.g() ?: "",
                        webclientActive = y_2.q(bankApp.h()),
                        urlTemplate = bankApp.f(),
                        sbpSubscribeSupported = y_2.r(bankApp.d())
                    )
                )
            }
        }

        // убираю дубли приложений с одним и тем же packageName
        val seen = HashSet<String>()
        val result = mutableListOf<BankAppInfo.ResolvedBankApp>()
        resolvedBankApps.forEach {
            // HashSet.add returns false for a repeat, so only the first entry per scheme value
            // survives, in installed-apps order.
            if (seen.add(it.scheme)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Same path as loadMembers, fixed to the qr source.
     */
    fun loadQrMembers(completion: com.yandex.payment.sdk.core.utils.u_2) {
        loadMembers(NspkMembersSource.qr, completion)
    }

    fun loadQrApps(completion: com.yandex.payment.sdk.core.utils.u_2) {
        // The PackageManager scan runs directly in the success callback; only delivering the apps
        // or the wrapped error goes through y_2.n.
        membersSource.a(NspkMembersSource.qr).a({ bankApps ->
            val browsers = queryBrowsers()
            val qrApps = findPaymentApps(bankApps, browsers)
            y_2.n {
                completion.onSuccess(qrApps)
            }
        }) { error ->
            y_2.n {
                completion.a(PaymentKitError.g.d(error))
            }
        }
    }

    fun loadMembers(
        source: NspkMembersSource,
        completion: com.yandex.payment.sdk.core.utils.u_2,
    ) {
        membersSource.a(source)
            .a({ bankApps ->
                y_2.n {
                    // Here the whole mapping runs inside y_2.n. distinctBy keeps the first member
                    // for each e() value; a null g() becomes an empty url and a() is parsed into
                    // the icon Uri.
                    val models = bankApps
                        // убираем дубли банков по package name
                        .distinctBy { it.e() }.map {
                            BankAppInfo.BankAppWithIcon(
                                name = it.b(),
                                packageName = it.e(),
                                iconUrl = Uri.parse(it.a()),
                                url = it.g() ?: "",
                                webclientActive = y_2.q(it.h()),
                                urlTemplate = it.f(),
                                sbpSubscribeSupported = y_2.r(it.d())
                            )
                        }
                    completion.onSuccess(models)
                }
            }) { error ->
                y_2.n {
                    completion.a(PaymentKitError.g.d(error))
                }
            }
    }

    /**
     * Same path as loadQrMembers, with NspkMembersSource.sub.
     */
    fun loadSubMembers(completion: com.yandex.payment.sdk.core.utils.u_2) {
        loadMembers(NspkMembersSource.sub, completion)
    }

    private companion object {
        /**
         * The link whose handlers queryBrowsers looks up.
         */
        private const val NSPK_QR_URL = "https://qr.nspk.ru/"
    }
}
