/*
 * Derives the links for five app stores from an app's ids; only AppGalleryInfo uses appGalleryId,
 * the other four use appId.
 */
package app.storeinfo

sealed class AppInfo2(
    val appId: String,
    appGalleryId: String
) {
    val googlePlayInfo = StoreInfo.GooglePlayInfo.fromAppId(appId)
    val appGalleryInfo = StoreInfo.AppGalleryInfo.fromAppGalleryId(appGalleryId)
    val getAppsInfo = StoreInfo.GetAppsInfo.fromAppId(appId)
    val samsungStoreInfo = StoreInfo.SamsungStoreInfo.fromAppId(appId)
    val ruStoreInfo = StoreInfo.RuStoreInfo.fromAppId(appId)
}
