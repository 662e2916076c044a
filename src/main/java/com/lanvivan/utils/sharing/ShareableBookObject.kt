/*
 * Builds the share data for book-like items. Subclasses supply the resource type, a background
 * image URL and the web link. This class fixes the destination list once, at construction, and
 * passes the book's uuid up as the share uuid.
 */
package com.lanvivan.utils.sharing

import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ResourceType

/**
 * When isChildRestricted is true, the Friend entry is null and listOfNotNull drops it, leaving the
 * base's eleven destinations. Otherwise Friend comes first, making twelve, and its link gets
 * utm_source "na".
 */
abstract class ShareableBookObject(val book: Book, link: String, isChildRestricted: Boolean) :
    ShareableObject(book.uuid, link) {

    abstract val resourceType: ResourceType

    abstract fun getImageBackgroundUrl(): String

    // Child-restricted profiles cannot share with friends
    override val shareDestinationsWithLinks: List<Pair<Destination, String>> = listOfNotNull(
        if (isChildRestricted) null else Pair(Destination.Friend(), link(Destination.Friend())),
        Pair(Destination.FacebookMessenger(), link(Destination.FacebookMessenger())),
        Pair(Destination.WhatsApp(), link(Destination.WhatsApp())),
        Pair(Destination.Viber(), link(Destination.Viber())),
        Pair(Destination.Telegram(), link(Destination.Telegram())),
        Pair(Destination.Vk(), link(Destination.Vk())),
        Pair(Destination.Instagram(), link(Destination.Instagram())),
        Pair(Destination.Facebook(), link(Destination.Facebook())),
        Pair(Destination.Twitter(), link(Destination.Twitter())),
        Pair(Destination.Copy(), link(Destination.Copy())),
        Pair(Destination.Email(), link(Destination.Email())),
        Pair(Destination.More(), link(Destination.More()))
    )
}
