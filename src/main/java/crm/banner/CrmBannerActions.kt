/*
 * Callbacks a CRM banner calls for a banner click, a bottom description click that carries a URL,
 * and a close click. create builds an instance from lambdas.
 */
package crm.banner

interface CrmBannerActions {

    fun onBannerClick()

    fun onBottomDescriptionClick(url: String)

    fun onCloseButtonClick()

    companion object {

        // Every callback here is a no-op, for banners whose clicks need no handling.
        val DEFAULT = create()

        fun create(
            onBannerClick: () -> Unit = {},
            onBottomDescriptionClick: (url: String) -> Unit = {},
            onCloseButtonClick: () -> Unit = {},
        ): CrmBannerActions = ActionsWithCallbacks(
            bannerClick = onBannerClick,
            bottomDescriptionClick = onBottomDescriptionClick,
            closeButtonClick = onCloseButtonClick,
        )

        // Forwards each interface call to the matching lambda and passes the URL through
        // unchanged.
        private class ActionsWithCallbacks(
            private val bannerClick: () -> Unit,
            private val bottomDescriptionClick: (url: String) -> Unit,
            private val closeButtonClick: () -> Unit
        ) : CrmBannerActions {
            override fun onBannerClick() = bannerClick()

            override fun onBottomDescriptionClick(url: String) = bottomDescriptionClick(url)

            override fun onCloseButtonClick() = closeButtonClick()
        }
    }

}
