/*
 * Installs two packages through the shadow package manager, one signed with the certificate stored
 * in the app's trusted-certificate string resource and one signed with another certificate. It
 * then asks the resolver about each of them and about a name that was never installed. The install
 * helper gives each package exactly one signature, the raw certificate bytes.
 */
package com.yandex.passport.internal.sso

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Only a package signed with the trusted certificate is a valid SSO peer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SsoResolverTest {

    @Test
    fun trustsOnlyPackagesSignedWithTrustedCertificate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The resource holds the certificate as Base64. Flag 0 is Base64.DEFAULT, which yields the
        // DER bytes used as the signature.
        val trusted = Base64.decode(context.getString(R.string.passport_sso_trusted_certificate), 0)
        install(context, "test.peer.trusted", trusted)
        install(context, "test.peer.other", Base64.decode(OTHER_CERTIFICATE, 0))

        // The resolver is built with null as its second argument. The check is expected to pass on
        // signatures alone.
        val resolver = SsoResolver(context, null)

        assertTrue(resolver.isValidSsoPackage("test.peer.trusted"))
        assertFalse(resolver.isValidSsoPackage("test.peer.other"))
        // A package that is not installed answers false rather than throwing.
        assertFalse(resolver.isValidSsoPackage("test.peer.missing"))
    }

    /**
     * PackageInfo.signatures is deprecated in favour of signingInfo, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun install(context: Context, packageName: String, certificate: ByteArray) {
        val info = PackageInfo()
        info.packageName = packageName
        info.signatures = arrayOf(Signature(certificate))
        shadowOf(context.packageManager).installPackage(info)
    }

    private companion object {
        /**
         * A Base64 certificate that differs from the trusted one. The test relies only on its not
         * matching.
         */
        const val OTHER_CERTIFICATE = "MIIB/DCCAWWgAwIBAgIUOPG2mMfirtv5vFXSTVAAYxKrkoIwDQYJKoZIhvcNAQELBQAwEDEOMAwGA1UEAwwFb3RoZXIwHhcNMjYxMjE1MTgyNTMzWhcNMzYxMjEyMTgyNTMzWjAQMQ4wDAYDVQQDDAVvdGhlcjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAy6AzVhxyJpLTtg2+mS2OZniw6GDVXhunDq7xiAWvSskLmtCDuTw9nj/BWWURNheyY+c+lcaZDjYYLpJMYLNa6CSy2I5T1ECXtq+UoFARZTqumMWCp7VoqWU+u0jQsrmBgcUzYi5MR4p3QlZTXcBuNMntn+wW8P8qyh5ouHzVTdkCAwEAAaNTMFEwHQYDVR0OBBYEFB+I5BPpA3tWM/YHvd8rBW3wd0C1MB8GA1UdIwQYMBaAFB+I5BPpA3tWM/YHvd8rBW3wd0C1MA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADgYEAndAyAPr03/jF6R4lNlEUPlrfmdad/0Mj3TBKNczQtOPh3AEbkpGCPiSVa+M41NIK4i4h38FQaKAfpgjWgO1rTHeuHQbMMqAm/Pl3a5ORXfyIVfAgt6qnrFKQynZ3uC9PibOeQf/XlRvlDU4Z/fmFz7aaRLUzoc0n9JquBql17cs="
    }
}
