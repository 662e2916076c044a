/*
 * Answers EULA questions for sloth screens: whether a URL points to one of the agreement or
 * privacy pages, which text or URL string belongs to a TextKey, and a flag exposed as isVpn. All
 * URLs and the flag are computed once at construction from UiUtil and string resources. Text
 * strings are read from resources on every call.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.Uri
import com.yandex.passport.R
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.legacy.UiUtil
import java.util.Locale
import javax.inject.Inject

internal class SlothEulaSupport @Inject constructor(
    private val context: Context,
    private val properties: PassportPropertiesImpl,
) {
    /**
     * Taken once from UiUtil.isTaxiAgreement, so isVpn keeps returning the value from construction
     * time.
     */
    private val vpnActive: Boolean = UiUtil.isTaxiAgreement(context)

    /**
     * URL variants requested with the true flag count only in isEulaUrl and are never returned by
     * getText.
     */
    private val agreementUrls: List<String> = listOf(
        UiUtil.getUserAgreementUrl(context, properties, true),
        UiUtil.getPrivacyPolicyUrl(context, properties, true),
    )

    private val textUrls: Map<TextKey, String> = mapOf(
        TextKey.UserAgreementUrl to UiUtil.getUserAgreementUrl(context, properties, false),
        TextKey.PrivacyPolicyUrl to UiUtil.getPrivacyPolicyUrl(context, properties, false),
        TextKey.TaxiAgreementUrl to context.getString(R.string.passport_eula_taxi_agreement_url_override),
    )

    /**
     * Both sides are lowercased by normalize before comparison, so URLs that differ only in case
     * match. The fragment is lowercased too, but areUrisEquivalent ignores it.
     */
    fun isEulaUrl(url: String): Boolean {
        val target = UrlUtils.toUri(url).normalize()
        return (textUrls.values + agreementUrls).any { candidate ->
            areUrisEquivalent(Uri.parse(candidate).normalize(), target)
        }
    }

    fun isVpn(): Boolean = vpnActive

    /**
     * The four text keys read string resources, and the three URL keys fall through to textUrls.
     */
    fun getText(key: TextKey): String? = when (key) {
        TextKey.RegFormat -> context.getString(R.string.passport_eula_reg_format_android)
        TextKey.UserAgreementText -> context.getString(R.string.passport_eula_user_agreement_text)
        TextKey.PrivacyPolicyText -> context.getString(R.string.passport_eula_privacy_policy_text)
        TextKey.TaxiAgreementText -> context.getString(R.string.passport_eula_taxi_agreement_text_override)
        else -> textUrls[key]
    }

    /**
     * Query strings match if either their decoded or their encoded forms are equal.
     */
    private fun areUrisEquivalent(first: Uri, second: Uri): Boolean {
        return first.scheme == second.scheme &&
            first.authority == second.authority &&
            first.path == second.path &&
            (first.query == second.query || first.encodedQuery == second.encodedQuery)
    }

    // Lowercases every part so that URLs are compared case-insensitively.
    private fun Uri.normalize(): Uri = Uri.Builder()
        .scheme(scheme?.lowercase(Locale.US))
        .authority(authority?.lowercase(Locale.US))
        .path(path?.lowercase(Locale.US))
        .query(query?.lowercase(Locale.US))
        .encodedQuery(encodedQuery?.lowercase(Locale.US))
        .fragment(fragment?.lowercase(Locale.US))
        .build()

    internal enum class TextKey(val value: String) {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        companion object {
            /**
             * Reverse lookup from wire value to key, so fromValue returns null for an unknown
             * string.
             */
            private val mapping = TextKey.entries.associateBy { it.value }
            private val allValues = TextKey.entries.map { it.value }.toSet()

            fun fromValue(value: String): TextKey? = mapping[value]

            fun getAllValues(): Set<String> = allValues
        }
    }
}
