/*
 * Finds other installed apps that receive the SSO announcement broadcast and checks their signing
 * certificates against a trusted X.509 certificate decoded from a Base64 string resource. That
 * certificate is decoded once, when an instance is built, and the instance uses it for every later
 * check. findAccountGroups resolves receiver packages, drops this app, groups entries by package
 * name, and keeps only verified entries sorted by priority. The companion offers static checks of
 * the current app that build a fresh resolver with no EventReporter and send their errors to the
 * given reporter.
 */
package com.yandex.passport.internal.sso

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.Base64
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.PassportAppInfo
import io.appmetrica.analytics.IReporterYandex
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Inject

class SsoResolver @Inject constructor(
    private val context: Context,
    private val analytics: EventReporter?
) {

    companion object CertificateHelper {

        @JvmStatic
        fun checkCurrentAppTrust(context: Context, reporter: IReporterYandex): Boolean {
            return context.isSelfTrusted(reporter)
        }

        @JvmStatic
        fun checkCurrentAppAccount(context: Context, reporter: IReporterYandex): Boolean {
            return context.isSelfAccountTrusted(reporter)
        }

        private fun Context.isSelfTrusted(reporter: IReporterYandex): Boolean {
            // Each call builds a new resolver and so decodes the certificate resource again; with
            // a null EventReporter, errors reach only the reporter callbacks.
            val resolver = SsoResolver(this, null)
            val selfPackage = packageName
            return resolver.isAvailableFor(selfPackage, reporter)
        }

        private fun Context.isSelfAccountTrusted(reporter: IReporterYandex): Boolean {
            val resolver = SsoResolver(this, null)
            val selfPackage = packageName
            return resolver.verifyPackage(selfPackage, reporter)
        }

        /**
         * Throws if the bytes are not a valid X.509 certificate; a factory of type X.509 returns
         * X509Certificate, so the cast holds.
         */
        fun parseCertificate(certBytes: ByteArray): X509Certificate {
            val inputStream = ByteArrayInputStream(certBytes)
            val certificateFactory = CertificateFactory.getInstance("X.509")
            return certificateFactory.generateCertificate(inputStream) as X509Certificate
        }

        fun decodeCertificate(certString: String): X509Certificate {
            // Flag 0 is Base64.DEFAULT, which accepts line breaks in the resource text and throws
            // IllegalArgumentException on malformed input.
            val certBytes = Base64.decode(certString, 0)
            return parseCertificate(certBytes)
        }

        private fun ignoreError(e: Exception) {}

        /**
         * This helper and the two below all report under the same signature-checking error event
         * name.
         */
        private fun IReporterYandex.reportTrustError(ex: Exception) {
            reportError(AnalyticsEvents.ErrorEvent.applicationSignatureCheckingError.eventName, ex)
        }

        private fun IReporterYandex.reportSsoError(ex: Exception) {
            reportError(AnalyticsEvents.ErrorEvent.applicationSignatureCheckingError.eventName, ex)
        }

        private fun IReporterYandex.reportCheckError(ex: Exception) {
            reportError(AnalyticsEvents.ErrorEvent.applicationSignatureCheckingError.eventName, ex)
        }
    }

    /**
     * Because this is decoded during construction, a missing or malformed resource makes the
     * constructor throw.
     */
    private val trustedCertificate = loadTrustedCertificate()

    fun findAccountGroups(): List<SsoAccountGroup> {
        val intent = Intent("com.yandex.passport.ACTION_SSO_ANNOUNCEMENT")

        val packageManager = context.packageManager
        // Disabled receivers are still matched, so an app that has switched its receiver off is
        // still found.
        val flags = PackageManager.MATCH_DISABLED_COMPONENTS

        val resolveInfo = packageManager.queryBroadcastReceivers(intent, flags)

        // Receivers in this app are skipped, and packages that SsoResolvedPackage.create cannot
        // build come back null and are removed.
        val resolvedPackages = resolveInfo
            .asSequence()
            .filter { it.isForeignPackage() }
            .map { it.toResolvedPackage() }
            .filterNotNull()
            .toList()

        if (resolvedPackages.isEmpty()) {
            return emptyList()
        }
        // Grouping collects several receivers from one app into one list; for example, two
        // receivers declared by one app give one group of two entries.
        val grouped = resolvedPackages.groupBy { it.appInfo.packageName }
        val selfAppInfo = PassportAppInfo.from(
            context.packageManager,
            context.packageName
        )
        val withoutSelf = grouped.filterKeys {
            it != selfAppInfo.packageName
        }

        // Entries whose certificate fails verification are dropped, and their errors go to
        // analytics through onResolveError; the remaining entries are sorted highest priority
        // first.
        val trustedGroups: List<List<SsoResolvedPackage>> =
            withoutSelf.values.map { list ->
                list.filter { ssoResolvedPackage -> ssoResolvedPackage.verify(trustedCertificate, onError = { ex -> onResolveError(ssoResolvedPackage, ex) }) }
                    .sortedWith(ResolveComparator())
            }

        // A group emptied by verification is removed, so each returned SsoAccountGroup holds at
        // least one trusted package.
        return trustedGroups
            .filter { it.isNotEmpty() }
            .map { SsoAccountGroup(it) }
    }

    fun isAvailableFor(packageName: String, reporter: IReporterYandex): Boolean {
        // Checks that the package's certificate verifies against the trusted certificate; a
        // package that cannot be resolved counts as untrusted.
        val pkg = ::createResolvedPackage.invoke(packageName, { ex -> reporter.reportTrustError(ex) })
        return pkg?.verify(trustedCertificate, { ex -> reporter.reportTrustError(ex) }) ?: false
    }

    fun verifyPackage(packageName: String, reporter: IReporterYandex): Boolean {
        // If the package cannot be resolved, this returns false after reporting through
        // reportSsoError, and verification failures go through reportCheckError.
        val pkg = ::createResolvedPackage.invoke(packageName, { ex -> reporter.reportSsoError(ex) })
        return pkg?.verify(trustedCertificate, { ex -> reporter.reportCheckError(ex) }) ?: false
    }

    /**
     * Creation errors are passed to the default ignoreError handler, and only verification errors
     * reach the injected EventReporter.
     */
    fun isValidSsoPackage(packageName: String): Boolean {
        val pkg = createResolvedPackage(packageName)
        return pkg?.verify(trustedCertificate, { ex -> logPackageError(packageName, ex) })
            ?: false
    }

    /**
     * Compares the receiver's package with this app's own package name from the Context.
     */
    private fun ResolveInfo.isForeignPackage(): Boolean = activityInfo.packageName != context.packageName

    private fun ResolveInfo.toResolvedPackage(): SsoResolvedPackage? {
        val info = activityInfo
        return createResolvedPackage(info.packageName)
    }

    /**
     * The default ignoreError handler discards creation errors when the caller passes none.
     */
    private fun createResolvedPackage(packageName: String, onError: (Exception) -> Unit = ::ignoreError): SsoResolvedPackage? {
        return SsoResolvedPackage.create(context, packageName, onError = onError)
    }

    // Orders packages by descending priority.
    private class ResolveComparator : Comparator<SsoResolvedPackage> {
        override fun compare(a: SsoResolvedPackage, b: SsoResolvedPackage): Int {
            // Passing b before a reverses the order: with a at priority 3 and b at 5,
            // compareValues(5, 3) is positive, so the entry with 5 sorts first.
            return compareValues(b.priority, a.priority)
        }
    }

    private fun loadTrustedCertificate(): X509Certificate {
        val certString = context.getString(R.string.passport_sso_trusted_certificate)
        return decodeCertificate(certString)
    }

    private fun onResolveError(pkg: SsoResolvedPackage, ex: Exception) {
        logException(ex, pkg.packageName)
    }

    private fun logPackageError(packageName: String, ex: Exception) {
        logException(ex, packageName)
    }

    private fun logException(e: Exception, packageName: String) {
        // Does nothing when analytics is null, which is the case for resolvers built by the
        // companion helpers.
        analytics?.reportSsoPackageError(e, packageName)
    }
}
