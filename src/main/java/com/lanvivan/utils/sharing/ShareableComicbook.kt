/*
 * Shares a comic book through ShareableBookObject, so its uuid is the comic's uuid. The share link
 * and both image URLs sit under the comicbooks path.
 */
package com.lanvivan.utils.sharing

import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ResourceType
import endpoints.WebEndpointProvider

class ShareableComicbook(comicbook: Comicbook, private val webEndpointProvider: WebEndpointProvider, isChildRestricted: Boolean) : ShareableBookObject(comicbook, webEndpointProvider.baseUrl + "/" + "comicbooks" + "/" + comicbook.uuid, isChildRestricted) {

    override val resourceType: ResourceType = ResourceType.COMICBOOK

    override val analyticsContext: String = "comic"

    /**
     * Same image path as getImageUrl, but in background-only mode instead of instagram.
     */
    override fun getImageBackgroundUrl(): String {
        return webEndpointProvider.imageBaseUrl + "/" + "comicbooks" + "/" + uuid + "?mode=background-only"
    }

    override fun getImageUrl(destination: Destination): String {
        return webEndpointProvider.imageBaseUrl + "/" + "comicbooks" + "/" + uuid + "?mode=instagram"
    }
}
