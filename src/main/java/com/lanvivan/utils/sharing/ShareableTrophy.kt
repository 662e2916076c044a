/*
 * Shares a trophy from a caller-given uuid and URL, without image.
 */
package com.lanvivan.utils.sharing

class ShareableTrophy(uuid: String, shareUrl: String) : ShareableObject(uuid, shareUrl) {

    override val analyticsContext: String = "award"

    override fun getImageUrl(destination: Destination): String? {
        return null
    }
}
