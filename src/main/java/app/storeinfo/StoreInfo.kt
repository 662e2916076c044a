/*
 * Models the places where an app can be opened: each subtype holds a deep link, a web url and the
 * package of the store app that handles the deep link. Each companion factory fills both links by
 * putting one id into a fixed pattern. The package name comes from the constructor default.
 */
package app.storeinfo

sealed class StoreInfo {
    abstract val deepLink: String
    abstract val url: String
    /**
     * Nullable because LanvivanSiteInfo defaults to null; every other subtype defaults to a fixed
     * store package.
     */
    abstract val packageName: String?

    data class GooglePlayInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String = "com.android.vending"
    ) : StoreInfo() {

        companion object {
            fun fromAppId(appId: String) = GooglePlayInfo(
                deepLink = String.format("market://details?id=%s", appId),
                url = String.format("https://play.google.com/store/apps/details?id=%s", appId),
            )
        }
    }

    data class AppGalleryInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String = "com.huawei.appmarket"
    ) : StoreInfo() {

        companion object {
            /**
             * The AppGallery id goes into the id query of the deep link but into the path of the
             * web url.
             */
            fun fromAppGalleryId(appGalleryId: String) = AppGalleryInfo(
                deepLink = String.format("appmarket://details?id=%s", appGalleryId),
                url = String.format("https://appgallery.huawei.com/app/%s", appGalleryId)
            )
        }
    }

    data class GetAppsInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String = "com.xiaomi.mipicks"
    ) : StoreInfo() {

        companion object {
            fun fromAppId(appId: String) = GetAppsInfo(
                deepLink = String.format("mimarket://details?id=%s", appId),
                url = String.format("https://global.app.mi.com/details?id=%s", appId)
            )
        }
    }

    data class LanvivanSiteInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String? = null
    ) : StoreInfo() {

        companion object {
            /**
             * Both links are the given url unchanged, and packageName stays null, so no store app
             * is tied to the link.
             */
            fun fromUrl(url: String) = LanvivanSiteInfo(
                deepLink = url,
                url = url
            )
        }
    }

    data class SamsungStoreInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String = "com.sec.android.app.samsungapps"
    ) : StoreInfo() {

        companion object {
            /**
             * Unlike the query-based stores above, the id goes into the path of both links.
             */
            fun fromAppId(appId: String) = SamsungStoreInfo(
                deepLink = String.format("samsungapps://ProductDetail/%s", appId),
                url = String.format("https://galaxystore.samsung.com/detail/%s", appId)
            )
        }
    }

    data class RuStoreInfo(
        override val deepLink: String,
        override val url: String,
        override val packageName: String = "ru.vk.store"
    ) : StoreInfo() {

        companion object {
            /**
             * The deep link repeats the web host and path under the rustore scheme.
             */
            fun fromAppId(appId: String) = RuStoreInfo(
                deepLink = String.format("rustore://apps.rustore.ru/app/%s", appId),
                url = String.format("https://apps.rustore.ru/app/%s", appId)
            )
        }
    }
}
