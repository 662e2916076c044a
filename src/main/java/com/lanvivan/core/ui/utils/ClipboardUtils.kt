/*
 * Copies plain text taken from content items to the system clipboard and confirms each copy with a
 * toast. Each typed copy method picks a text field and a toast string resource, then goes through
 * one private helper. copyResource dispatches on the runtime type of a Resource and logs a warning
 * for types it does not handle. copyTextWithToast repeats the helper's steps but shows
 * caller-supplied toast text instead of a resource.
 */
package com.lanvivan.core.ui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.StringRes
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.tanker.R
import app.book.model.Comment
import app.book.model.Impression
import app.book.model.Post
import models.Resource
import toasts.showTextToast
import toasts.showToast

object ClipboardUtils {

    /**
     * Builds a plain-text clip with a null label, replaces the primary clip, and only then shows
     * the confirmation toast.
     */
    private fun copyToClipboard(context: Context, data: CharSequence, @StringRes stringRes: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, data)
        clipboard.setPrimaryClip(clip)
        context.showToast(stringRes)
    }

    fun copyText(context: Context, text: CharSequence) {
        copyToClipboard(context, text, R.string.text_copied_successfully)
    }

    fun copyTextWithToast(context: Context, text: CharSequence, toastText: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)
        context.showTextToast(toastText)
    }

    fun copyComment(context: Context, comment: Comment) {
        copyToClipboard(context, comment.content, R.string.comment_copy_success)
    }

    fun copyImpression(context: Context, impression: Impression) {
        // Null impression content is copied as an empty string, and the success toast still
        // appears.
        copyToClipboard(context, impression.content.orEmpty(), R.string.impression_text_copy_success)
    }

    fun copyShareText(context: Context, text: CharSequence) {
        copyToClipboard(context, text, R.string.share_copy_success)
    }

    fun copyPost(context: Context, post: Post) {
        copyToClipboard(context, post.annotation.orEmpty(), R.string.bookshelf_post_copy_success)
    }

    fun copyQuote(context: Context, quote: Quote) {
        copyToClipboard(context, quote.content, R.string.quote_copy_success)
    }

    fun copyResource(context: Context, resource: Resource) {
        when (resource) {
            is Comment -> copyComment(context, resource)
            is Impression -> copyImpression(context, resource)
            is Quote -> copyQuote(context, resource)
            is Post -> copyPost(context, resource)
            else -> {
                // Logging is gated on Logger.minPriority, so the message string is only built when
                // warnings are enabled.
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "ClipboardUtils", "copyResourceToClipboard(): unknown resource: $resource", null)
                }
            }
        }
    }
}
