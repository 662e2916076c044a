/*
 * Finds a join link on the system clipboard and can clear the clipboard, both through
 * ClipboardController. Each public call runs inside runWithController. It turns
 * NullPointerException and SecurityException into a null result and logs them when logging is
 * enabled.
 */
package app.common

import android.content.Context
import javax.inject.Inject
import logging.Logger2

class ClipboardLinkHandler @Inject constructor(
    private val context: Context,
    private val clipboardController: ClipboardController,
    private val joinLinkPreferences: VeltevanPreferences
) {
    /**
     * Returns the first item whose text is a join link and differs from the stored
     * lastJoinClipboardLink, so the link saved there is skipped. Returns null when there is no
     * clip or no item matches.
     */
    private fun findClipboardLink(controller: ClipboardController): String? {
        val clipData = controller.getPrimaryClip2() ?: return null
        val lastJoinClipboardLink = joinLinkPreferences.lastJoinClipboardLink

        for (i in 0 until clipData.itemCount) {
            // coerceToText turns URI items into text as well, so links copied as raw URIs are
            // still matched.
            val link = clipData.getItemAt(i)
                .coerceToText(context)
                .toString()
            
            if (lastJoinClipboardLink != link && JoinLinks.isJoinLink(link)) {
                return link
            }
        }
        
        return null
    }

    private fun clearClipboard(controller: ClipboardController): Boolean {
        return controller.clearClipboard()
    }

    private fun <T> runWithController(block: (ClipboardController) -> T): T? {
        return try {
            block(clipboardController)
        } catch (e: NullPointerException) {
            if (Logger2.isEnabled()) {
                Logger2.log("ClipboardLinkHandler", "NullPointerException in clipboardManager: $e")
            }
            null
        } catch (e: SecurityException) {
            if (Logger2.isEnabled()) {
                Logger2.log("ClipboardLinkHandler", "SecurityException in clipboardManager: $e")
            }
            null
        }
    }

    fun getClipboardLink(): String? {
        return runWithController(::findClipboardLink)
    }

    fun clearClipboardLink() {
        runWithController(::clearClipboard)
    }
}
