/*
 * Sealed, serializable feed item that nests enums for the feed kind and the header kind.
 */
package com.lanvivan.core.model

import java.io.Serializable

sealed class FeedStory : Serializable, FeedItem {
    enum class FeedType {
        PERSONAL,
        COMMUNITY,
    }

    sealed class Header : Serializable {
        enum class Type {
            USER,
            BOOKSHELF,
            STUB
        }
    }
}
