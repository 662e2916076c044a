/*
 * Fixes this app's store ids and adds a factory for site links.
 */
package app.storeinfo

data object OwnAppInfo : AppInfo2(
    appId = "ru.plus.lanvivan",
    appGalleryId = "APPGALLERY_APP_ID"
) {
    fun getLanvivanSiteInfo(url: String): StoreInfo.LanvivanSiteInfo = StoreInfo.LanvivanSiteInfo.fromUrl(url)
}
