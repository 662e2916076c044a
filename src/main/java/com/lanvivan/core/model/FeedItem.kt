package com.lanvivan.core.model

/** An entry of the feed: a story told by a user or a bookshelf. */
interface FeedItem
