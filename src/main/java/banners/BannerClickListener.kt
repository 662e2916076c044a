package banners

/**
 * The clicks on a CRM banner: its close button, a link in its text and its call-to-action button.
 */
interface BannerClickListener {
    fun onBannerClosed()

    fun onBuyUrlClicked(url: String)

    fun onCommunicationCallToActionClick()
}
