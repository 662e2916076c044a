/*
 * Defines the commands sent to the sloth flow's UI, plus a helper that turns each command into a
 * log string. The command that holds a URL compares, hashes and prints it through UrlUtils; the
 * others are data classes or objects.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

internal sealed interface SlothCommand {
    data class BlockOnLoading(
        val blockOnLoading: Boolean,
    ) : SlothCommand

    data class Ready(
        val success: Boolean,
    ) : SlothCommand

    data class Failure(
        val showMessage: Boolean,
        val ignoreBackToNativeFallback: Boolean,
    ) : SlothCommand

    object ShowDebugUi : SlothCommand

    class OpenExternalUrl(
        val url: String,
        val isAuthUrlRequired: Boolean,
        val isWebViewClosed: Boolean,
    ) : SlothCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenExternalUrl) return false

            if (!UrlUtils.urlEquals(url, other.url)) return false
            if (isAuthUrlRequired != other.isAuthUrlRequired) return false
            if (isWebViewClosed != other.isWebViewClosed) return false

            return true
        }

        /**
         * Combines the URL hash with both flags using the usual 31 multiplier, so commands that
         * are equal under equals share a hash as long as urlHashCode agrees with urlEquals.
         */
        override fun hashCode(): Int {
            var result = UrlUtils.urlHashCode(url)
            result = 31 * result + isAuthUrlRequired.hashCode()
            result = 31 * result + isWebViewClosed.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenExternalUrl(url=${UrlUtils.urlToString(url)}, isAuthUrlRequired=$isAuthUrlRequired, isWebViewClosed=$isWebViewClosed)"
        }
    }

    /**
     * Because this is a data class, equality compares the callback lambda by reference, so two
     * commands with distinct lambdas are never equal.
     */
    data class ShowPhoneNumber(
        val callback: (String) -> Unit,
    ) : SlothCommand

    data class SendPerfMetric(
        val event: String,
    ) : SlothCommand

    sealed class CommandDescriber {
        companion object {
            /**
             * Returns null for SendPerfMetric so no text is produced, and hides the
             * ShowPhoneNumber callback. The when is exhaustive over the sealed interface, so a new
             * command type needs a branch here.
             */
            fun describe(owner: SlothCommand, command: SlothCommand): String? {
                return when (command) {
                    is Ready -> "$command"
                    is ShowPhoneNumber -> "ShowPhoneNumber(...)"
                    is Failure -> "$command"
                    ShowDebugUi -> "ShowDebugUi"
                    is OpenExternalUrl -> "$command"
                    is SendPerfMetric -> null
                    is BlockOnLoading -> "BlockOnLoading value = ${command.blockOnLoading}"
                }
            }
        }
    }
}
