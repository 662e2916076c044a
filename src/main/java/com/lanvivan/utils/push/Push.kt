/*
 * Describes a push notification as a serializable value and builds it from loose optional fields.
 * The builder collects up to ten object ids, but only one survives. detectObjectType picks the
 * type by a fixed precedence, and selectObjectId returns the id matching that type, so the two
 * always agree. isTriggered is stored as the inverse of the silent flag.
 */
package com.lanvivan.utils.push

import java.io.Serializable

/**
 * context and isTriggered are private and exposed by no accessor here, though they still take part
 * in equals, hashCode and toString.
 */
data class Push(
    val title: String?,
    val text: String?,
    private val context: String?,
    val objectType: ObjectType?,
    val objectId: String?,
    private val isTriggered: Boolean
) : Serializable {
    enum class ObjectType {
        USER, BOOK, AUDIOBOOK, COMICBOOK, QUOTE, POST,
        SHELF_POST, SHELF, IMPRESSION, LINK
    }

    /**
     * True for null, empty or whitespace-only titles such as "   "; the smart cast on title works
     * because it is a val of this class.
     */
    fun isTitleBlank(): Boolean = title == null || title.isBlank()

    /**
     * Setters return Unit, so calls cannot be chained; each one overwrites the previous value, and
     * the last call before build wins.
     */
    class PushBuilder {
        private var title: String? = null
        private var text: String? = null
        private var context: String? = null
        // Defaults to false, so a push built without setSilent gets isTriggered = true.
        private var isSilent: Boolean = false
        private var userId: String? = null
        private var bookId: String? = null
        private var audiobookId: String? = null
        private var comicbookId: String? = null
        private var quoteId: String? = null
        private var shelfId: String? = null
        private var shelfPostId: String? = null
        private var postId: String? = null
        private var impressionId: String? = null
        private var linkId: String? = null

        fun setUserId(userId: String?) {
            this.userId = userId
        }

        fun setBookId(bookId: String?) {
            this.bookId = bookId
        }

        fun setAudiobookId(audiobookId: String?) {
            this.audiobookId = audiobookId
        }

        fun setComicbookId(comicbookId: String?) {
            this.comicbookId = comicbookId
        }

        fun setQuoteId(quoteId: String?) {
            this.quoteId = quoteId
        }

        fun setShelfId(shelfId: String?) {
            this.shelfId = shelfId
        }

        fun setShelfPostId(shelfPostId: String?) {
            this.shelfPostId = shelfPostId
        }

        fun setPostId(postId: String?) {
            this.postId = postId
        }

        fun setImpressionId(impressionId: String?) {
            this.impressionId = impressionId
        }

        fun setLinkId(linkId: String?) {
            this.linkId = linkId
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setText(text: String?) {
            this.text = text
        }

        fun setContext(context: String?) {
            this.context = context
        }

        fun setSilent(silent: Boolean) {
            this.isSilent = silent
        }

        // detectObjectType runs here and again inside selectObjectId; both read the same fields,
        // so type and id match. Example: userId "u1" plus bookId "b7" yields USER with objectId
        // "u1", and bookId is dropped.
        fun build(): Push {
            return Push(title, text, context, detectObjectType(), selectObjectId(), !isSilent)
        }

        private fun selectObjectId(): String? {
            return when (detectObjectType()) {
                ObjectType.BOOK -> {
                    bookId
                }
                ObjectType.AUDIOBOOK -> {
                    audiobookId
                }
                ObjectType.COMICBOOK -> {
                    comicbookId
                }
                ObjectType.QUOTE -> {
                    quoteId
                }
                ObjectType.IMPRESSION -> {
                    impressionId
                }
                ObjectType.LINK -> {
                    linkId
                }
                ObjectType.POST -> {
                    postId
                }
                ObjectType.SHELF -> {
                    shelfId
                }
                ObjectType.SHELF_POST -> {
                    shelfPostId
                }
                ObjectType.USER -> {
                    userId
                }
                // No non-empty id was set, so the push carries neither type nor id.
                null -> {
                    null
                }
            }
        }

        // The first non-empty id decides the type; shelf posts take precedence over everything else
        private fun detectObjectType(): ObjectType? {
            // isNullOrEmpty treats "" like null but not "  ", so a whitespace-only id still
            // selects its type. Example: bookId "" with quoteId "q2" gives QUOTE.
            if (!shelfPostId.isNullOrEmpty()) {
                return ObjectType.SHELF_POST
            }
            if (!userId.isNullOrEmpty()) {
                return ObjectType.USER
            }
            if (!bookId.isNullOrEmpty()) {
                return ObjectType.BOOK
            }
            if (!audiobookId.isNullOrEmpty()) {
                return ObjectType.AUDIOBOOK
            }
            if (!comicbookId.isNullOrEmpty()) {
                return ObjectType.COMICBOOK
            }
            if (!quoteId.isNullOrEmpty()) {
                return ObjectType.QUOTE
            }
            if (!postId.isNullOrEmpty()) {
                return ObjectType.POST
            }
            if (!shelfId.isNullOrEmpty()) {
                return ObjectType.SHELF
            }
            if (!impressionId.isNullOrEmpty()) {
                return ObjectType.IMPRESSION
            }
            if (!linkId.isNullOrEmpty()) {
                return ObjectType.LINK
            }
            return null
        }
    }
}
