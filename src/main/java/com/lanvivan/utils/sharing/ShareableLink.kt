/*
 * Shares an arbitrary URL with an empty uuid and no image.
 */
package com.lanvivan.utils.sharing

class ShareableLink(url: String) : ShareableObject("", url) {

    override val analyticsContext: String = "deeplink"

    override fun getImageUrl(destination: Destination): String? {
        return null
    }
}
