/*
 * Names each place a payment screen can be opened from and gives it three labels: the evgen client
 * place, the evgen page (null where the place has no page), and the string the payment SDK
 * receives. plusSdkPage derives the SDK's page from the evgen page. Several places share a client
 * place, a page or both, so among the three labels only plusSdkPlace is different for every entry.
 */
package com.lanvivan.analytics.payment

import com.lanvivan.analytics.evgen.EvgenAnalytics

/**
 * Where a payment screen was opened from, as the analytics events and the payment SDK report it.
 * The SDK page is the evgen page's value, "other_screen" where the place has no page of its own.
 */
enum class PaymentPlace(
    val evgenClientPlace: EvgenAnalytics.clientPlace,
    val evgenPageId: EvgenAnalytics.page_id?,
    val plusSdkPlace: String,
) {
    WelcomeScreen(EvgenAnalytics.clientPlace.WelcomeScreen, EvgenAnalytics.page_id.WelcomeScreen, "welcome_screen"),
    RestoreChatScreen(EvgenAnalytics.clientPlace.RestoreChatScreen, EvgenAnalytics.page_id.OnboardingChat, "restore_chat_screen"),
    ProfileScreen(EvgenAnalytics.clientPlace.ProfileScreen, EvgenAnalytics.page_id.ProfileScreen, "profile_screen"),
    /**
     * SectionScreen reports the generic OtherScreen client place but still carries its own
     * SectionScreen page, so page-based reports can tell it apart from the other OtherScreen
     * places.
     */
    SectionScreen(EvgenAnalytics.clientPlace.OtherScreen, EvgenAnalytics.page_id.SectionScreen, "section_screen"),
    TitleListScreen(EvgenAnalytics.clientPlace.TitleListScreen, EvgenAnalytics.page_id.LibraryScreen, "title_list_screen"),
    TitleScreenButton(EvgenAnalytics.clientPlace.TitleScreenBuy, EvgenAnalytics.page_id.TitleScreen, "title_screen_button"),
    TitleScreenEpisodes(EvgenAnalytics.clientPlace.TitleScreenEpisodes, EvgenAnalytics.page_id.TitleScreen, "title_screen_episodes"),
    TitleScreenSynthesize(EvgenAnalytics.clientPlace.TitleScreenSynthesize, EvgenAnalytics.page_id.TitleScreen, "title_screen_synthesize"),
    /**
     * The menu and button download places on the title screen share both evgen labels
     * (TitleScreenDownload on the TitleScreen page); only plusSdkPlace separates them.
     */
    TitleScreenMenuDownload(EvgenAnalytics.clientPlace.TitleScreenDownload, EvgenAnalytics.page_id.TitleScreen, "title_screen_menu_download"),
    TitleScreenDownloadButton(EvgenAnalytics.clientPlace.TitleScreenDownload, EvgenAnalytics.page_id.TitleScreen, "title_screen_download_button"),
    /**
     * No evgen page here, so plusSdkPage falls back to the OtherScreen page's value.
     * InAppCommunicationFullScreen, CrmBottomSheetBookshelf, DeepLinkOtherPlace and OtherScreen
     * take the same fallback, five places in all.
     */
    SearchScreenDownloadButton(EvgenAnalytics.clientPlace.OtherScreen, null, "search_screen_download_button"),
    MyBooksScreenSynthesize(EvgenAnalytics.clientPlace.MybookScreenSynthesize, EvgenAnalytics.page_id.LibraryScreen, "my_books_screen_synthesize"),
    ReaderScreenButton(EvgenAnalytics.clientPlace.ReaderScreen, EvgenAnalytics.page_id.Reader, "reader_screen_button"),
    /**
     * The three end-of-preview places (reader, player, comics reader) share the EndOfPreviewScreen
     * client place and differ only by page: Reader, Player or Viewer.
     */
    ReaderScreenEndOfPreview(EvgenAnalytics.clientPlace.EndOfPreviewScreen, EvgenAnalytics.page_id.Reader, "reader_screen_end_of_preview"),
    /**
     * Menu download, translator and search in the reader share the ReaderActionScreen client place
     * and the Reader page, so evgen events cannot tell these three apart; the SDK string can.
     */
    ReaderScreenMenuDownload(EvgenAnalytics.clientPlace.ReaderActionScreen, EvgenAnalytics.page_id.Reader, "reader_screen_menu_download"),
    ReaderScreenTranslator(EvgenAnalytics.clientPlace.ReaderActionScreen, EvgenAnalytics.page_id.Reader, "reader_screen_translator"),
    ReaderScreenSynthesize(EvgenAnalytics.clientPlace.ReaderScreenSynthesize, EvgenAnalytics.page_id.Reader, "reader_screen_synthesize"),
    ReaderScreenSearch(EvgenAnalytics.clientPlace.ReaderActionScreen, EvgenAnalytics.page_id.Reader, "reader_screen_search"),
    PlayerScreenButton(EvgenAnalytics.clientPlace.PlayerScreen, EvgenAnalytics.page_id.Player, "player_screen_button"),
    PlayerScreenEndOfPreview(EvgenAnalytics.clientPlace.EndOfPreviewScreen, EvgenAnalytics.page_id.Player, "player_screen_end_of_preview"),
    PlayerScreenDownloadButton(EvgenAnalytics.clientPlace.PlayerActionScreen, EvgenAnalytics.page_id.Player, "player_screen_download_button"),
    PlayerStationDeviceSelection(EvgenAnalytics.clientPlace.PlayerStationDeviceSelection, EvgenAnalytics.page_id.Player, "player_station_device_selection"),
    ComicsReaderScreenButton(EvgenAnalytics.clientPlace.ComicsReaderScreen, EvgenAnalytics.page_id.Viewer, "comics_reader_screen_button"),
    ComicsReaderScreenEndOfPreview(EvgenAnalytics.clientPlace.EndOfPreviewScreen, EvgenAnalytics.page_id.Viewer, "comics_reader_screen_end_of_preview"),
    ComicsReaderScreenDownloadButton(EvgenAnalytics.clientPlace.ComicsReaderActionScreen, EvgenAnalytics.page_id.Viewer, "comics_reader_screen_download_button"),
    ComicsReaderMenuDownload(EvgenAnalytics.clientPlace.ComicsReaderActionScreen, EvgenAnalytics.page_id.Viewer, "comics_reader_menu_download"),
    InAppCommunicationFullScreen(EvgenAnalytics.clientPlace.InAppCommunicationFullScreen, null, "in_app_communication_full_screen"),
    /**
     * The CRM places report the InAppCommunication client place of their form (banner, full screen
     * or bottom sheet) together with the page of the screen they sit on. The library's banner,
     * full screen and two bottom sheets all use LibraryScreen.
     */
    CrmShowcaseBanner(EvgenAnalytics.clientPlace.InAppCommunicationBanner, EvgenAnalytics.page_id.LibraryScreen, "crm_showcase_banner"),
    CrmFullScreenLibrary(EvgenAnalytics.clientPlace.InAppCommunicationFullScreen, EvgenAnalytics.page_id.LibraryScreen, "crm_full_screen_library"),
    CrmBottomSheetTitle(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, EvgenAnalytics.page_id.TitleScreen, "crm_bottom_sheet_title"),
    CrmBottomSheetSubShowcase(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, EvgenAnalytics.page_id.SectionScreen, "crm_bottom_sheet_sub_showcase"),
    CrmBottomSheetProfile(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, EvgenAnalytics.page_id.ProfileScreen, "crm_bottom_sheet_profile"),
    CrmBottomSheetMyBooks(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, EvgenAnalytics.page_id.LibraryScreen, "crm_bottom_sheet_my_books"),
    CrmBottomSheetLibrary(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, EvgenAnalytics.page_id.LibraryScreen, "crm_bottom_sheet_library"),
    CrmBottomSheetBookshelf(EvgenAnalytics.clientPlace.InAppCommunicationBottomSheet, null, "crm_bottom_sheet_bookshelf"),
    /**
     * Both deep-link places report PaywallDeeplink; the profile one carries the ProfileScreen page
     * and the other has none, so its SDK page is the fallback.
     */
    DeepLinkProfilePlace(EvgenAnalytics.clientPlace.PaywallDeeplink, EvgenAnalytics.page_id.ProfileScreen, "deep_link_profile_place"),
    DeepLinkOtherPlace(EvgenAnalytics.clientPlace.PaywallDeeplink, null, "deep_link_other_place"),
    OtherScreen(EvgenAnalytics.clientPlace.OtherScreen, null, "other_screen"),
    ;

    /**
     * Worked example: for SearchScreenDownloadButton the page is null, so the elvis picks
     * page_id.OtherScreen and the result is its eventValue; for ProfileScreen the result is
     * page_id.ProfileScreen.eventValue.
     */
    val plusSdkPage: String
        get() = (evgenPageId ?: EvgenAnalytics.page_id.OtherScreen).eventValue
}
