/*
 * Defines the closed set of outcomes the router returns for a URL. Payload-free outcomes are
 * singleton objects. The three payload classes define equals, hashCode and toString by hand, so
 * two instances with equal fields compare equal.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils

internal sealed class UrlAction {

    object Proceed : UrlAction()

    object Finished : UrlAction()

    object Cancelled : UrlAction()

    object Blocked : UrlAction()

    object Ignored : UrlAction()

    /**
     * error may be null. Two instances are equal only when their error values are equal, including
     * both being null.
     */
    class ShowErrorAndClose(val error: String?) : UrlAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowErrorAndClose) return false
            if (error != other.error) return false
            return true
        }

        override fun hashCode(): Int {
            // A null error hashes to 0, which keeps hashCode consistent with equals.
            return error?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ShowErrorAndClose(error=$error)"
        }
    }

    /**
     * The router sets cancel to true only for Status.EXTERNAL_AND_CANCEL.
     */
    class ExternalUrl(val url: UrlUtils, val cancel: Boolean) : UrlAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalUrl) return false
            if (url != other.url) return false
            if (cancel != other.cancel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // Combines the two field hashes with the usual multiplier 31, so equal url and cancel
            // values always give equal hashes.
            result = 31 * result + cancel.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExternalUrl(url=$url, cancel=$cancel)"
        }
    }

    class RedirectUrlCommand(val url: UrlUtils) : UrlAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RedirectUrlCommand) return false
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "RedirectUrlCommand(url=$url)"
        }
    }
}
