/*
 * Models the kinds of incoming links this package handles. Each carries the opened Uri, an
 * optional account, a mode and an optional browser name. The sealed base fixes the mode inside
 * each subclass, so a `when` over Link can cover every case without an else branch. Each subclass
 * is a plain class that writes its own equals, hashCode and toString over its own fields, so links
 * compare by value.
 */
package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter

/**
 * mode is nullable in the constructor, but each of the four subclasses passes a fixed LinkMode
 * constant.
 */
sealed class Link(
    val uri: Uri,
    val account: ModernAccount?,
    val mode: LinkMode?,
    val browserName: String?
) {
    class AuthQrLink(uri: Uri, account: ModernAccount?, browserName: String?) :
        Link(uri, account, LinkMode.AUTH_QR, browserName) {
        /**
         * Equality compares uri, account and browserName only; mode is skipped because the
         * AuthQrLink type check already fixes it to AUTH_QR.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is AuthQrLink)
                return false
            if (uri != other.uri)
                return false
            if (account != other.account)
                return false
            if (browserName != other.browserName)
                return false
            return true
        }

        override fun hashCode(): Int {
            // Hashes the same fields equals compares, using the 31 multiplier and 0 for null, so
            // equal links always hash equally.
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AuthQR(uri=$uri, account=$account, browserName=$browserName)"
        }

    }

    /**
     * Shares the AUTH_QR_WITHOUT_QR mode with QrWithoutQrSliderLink, but neither class extends the
     * other, so the `is` check in equals keeps them unequal even with the same uri, account and
     * browser.
     */
    class QrWithoutQrLink(uri: Uri, account: ModernAccount?, browserName: String?) :
        Link(uri, account, LinkMode.AUTH_QR_WITHOUT_QR, browserName) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is QrWithoutQrLink)
                return false
            if (uri != other.uri)
                return false
            if (account != other.account)
                return false
            if (browserName != other.browserName)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "QrWithoutQr(uri=$uri, account=$account, browserName=$browserName)"
        }
    }

    /**
     * uidFrom is part of equality and hashing, so two slider links that differ only in uidFrom are
     * not equal.
     */
    class QrWithoutQrSliderLink(
        uri: Uri,
        account: ModernAccount?,
        browserName: String?,
        val uidFrom: LinkHandlingReporter.UidFrom,
    ) : Link(uri, account, LinkMode.AUTH_QR_WITHOUT_QR, browserName) {

        /**
         * Has no storage of its own; it returns the base account, which may be null.
         */
        val sliderAccount: ModernAccount?
            get() = account

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QrWithoutQrSliderLink) return false

            if (uri != other.uri) return false
            if (account != other.account) return false
            if (browserName != other.browserName) return false
            if (uidFrom != other.uidFrom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            // uidFrom is non-null, so its hash is added with no null fallback.
            result = 31 * result + uidFrom.hashCode()
            return result
        }

        override fun toString(): String {
            return "QrWithoutQrSlider(uri=$uri, account=$account, browserName=$browserName, from=$uidFrom)"
        }
    }

    /**
     * paySessionId is non-null and goes into both equals and hashCode, next to the base fields.
     */
    class PayUrlLink(
        uri: Uri,
        account: ModernAccount?,
        val paySessionId: String,
        browserName: String?
    ) : Link(uri, account, LinkMode.PAY_URL, browserName) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayUrlLink) return false

            if (uri != other.uri) return false
            if (account != other.account) return false
            if (paySessionId != other.paySessionId) return false
            if (browserName != other.browserName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + paySessionId.hashCode()
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PayUrl(uri=$uri, account=$account, paySessionId=$paySessionId, browserName=$browserName)"
        }

        /**
         * Returns the same uri given to the base constructor.
         */
        fun getPayUri() = uri
    }
}
