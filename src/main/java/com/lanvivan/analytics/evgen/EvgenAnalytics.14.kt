/*
 * Holds a fixed vocabulary of analytics values as enums nested in one class, with each constant
 * carrying its exact string in eventValue. The enums have no methods and share no state: a caller
 * picks a constant and reads eventValue to get the string. Several enums reuse the same strings,
 * such as not_applicable or library_screen, but they remain separate types, so a value of one
 * cannot be passed where another is expected. Only the string is the value, so renaming a constant
 * leaves the string unchanged, while any edit to a string, even of case, changes it.
 */
package com.lanvivan.analytics.evgen

// Nested enums mapping named analytics values to their event strings.
class EvgenAnalytics {

    /**
     * Keys for setting-style attributes, each paired with a fixed string. Nothing here derives a
     * key from a constant's name, so a new key needs a new constant with its string written out.
     */
    enum class AttributeKey(val eventValue: String) {
        PlaybackSpeed("playback_speed"),
        SleepTimerTime("sleep_timer_time"),
        PageFlipZones("page_flip_zones"),
        PageFlipInvert("page_flip_invert"),
        VolumeButtonsPageFlip("volume_buttons_page_flip"),
        ShowSystemNavigation("show_system_navigation"),
        BrightnessChangeByTap("brightness_change_by_tap"),
        PageOriantation("page_oriantation"),
        /**
         * LorleVik carries page_numeration, so the string does not follow from the constant name.
         * Search for the string itself to find this entry.
         */
        LorleVik("page_numeration"),
        TextAlignment("text_alignment"),
        WordHyphenation("word_hyphenation"),
        AuthomaticNightMode("authomatic_night_mode"),
        PageFlipAnimation("page_flip_animation"),
        BrightnessAsSystem("brightness_as_system"),
        Brightness("brightness"),
        ReaderFontSize("reader_font_size"),
        ReaderPageColor("reader_page_color"),
        Font("font"),
        LineSpacing("line_spacing"),
        SidePadding("side_padding"),
        TextScrolling("text_scrolling"),
        RewindBackwardSeconds("rewind_backward_seconds"),
        RewindForwardSeconds("rewind_forward_seconds"),
        DontSleepWhileDownloading("dont_sleep_while_downloading"),
        DownloadQualityAudiobooks("download_quality_audiobooks"),
        ContentTypeFilter("content_type_filter"),
        /**
         * DalteTiaAge carries kid_mode_age, which is another case where the name and the string
         * differ.
         */
        DalteTiaAge("kid_mode_age"),
        SynthesisVoice("synthesis_voice"),
        Year("year"),
        GoalBooks("goal_books"),
    }

    /**
     * Column-count values for the reader: Auto is a third choice beside the fixed counts One and
     * Two.
     */
    enum class ApplicationLaunchedReaderColumnsNumber(val eventValue: String) {
        One("one"),
        Two("two"),
        Auto("auto"),
    }

    enum class ApplicationLaunchedReaderFont(val eventValue: String) {
        Charter("charter"),
        Kazimir("kazimir"),
        Baskerville("baskerville"),
        PtSans("pt_sans"),
        Roboto("roboto"),
    }

    enum class ApplicationLaunchedReaderLineSpacing(val eventValue: String) {
        Small("small"),
        Medium("medium"),
        Large("large"),
    }

    enum class ApplicationLaunchedReaderPageColor(val eventValue: String) {
        White("white"),
        Sepia("sepia"),
        Gray("gray"),
        Black("black"),
    }

    /**
     * NotApplicable gives not_applicable, a string that reappears in several enums here. Each copy
     * belongs to its own enum type, so one cannot stand in for another without an explicit
     * mapping.
     */
    enum class ApplicationLaunchedReaderPageFlipZones(val eventValue: String) {
        LeftRight("left_right"),
        UpDown("up_down"),
        NotApplicable("not_applicable"),
    }

    enum class ApplicationLaunchedReaderPageOriantation(val eventValue: String) {
        Vertical("vertical"),
        Horizontal("horizontal"),
        NotApplicable("not_applicable"),
    }

    enum class ApplicationLaunchedReaderSidePadding(val eventValue: String) {
        Small("small"),
        Medium("medium"),
        Large("large"),
    }

    enum class ApplicationLaunchedReaderTextAlignment(val eventValue: String) {
        Left("left"),
        Width("width"),
    }

    /**
     * Other and NotApplicable are separate constants with different strings, other and
     * not_applicable, so a caller must pick one of them; they are not aliases.
     */
    enum class ErrorType(val eventValue: String) {
        ConnectionError("connection_error"),
        PageNotFoundError("page_not_found_error"),
        Other("other"),
        PlusOfferLoadingError("plus_offer_loading_error"),
        Pagination("pagination"),
        SaveGoal("save_goal"),
        NotApplicable("not_applicable"),
    }

    /**
     * Only two cancellation reasons exist, timeout and manual. Any other reason would need a new
     * constant here.
     */
    enum class InAppCommunicationLoadingCancelledReason(val eventValue: String) {
        Timeout("timeout"),
        Manual("manual")
    }

    /**
     * Unlike most enums in this class, these strings are camelCase, such as fullScreen and
     * noScreenDeeplink. They must stay exactly as written, since the case is part of the value.
     */
    enum class InAppCommunicationPresentationType(val eventValue: String) {
        FullScreen("fullScreen"),
        PopUp("popUp"),
        Banner("banner"),
        NoScreenDeeplink("noScreenDeeplink");
    }

    /**
     * Kinds of data whose loading progress is reported. Other covers anything that is not an image
     * or an offer.
     */
    enum class InAppCommunicationTemplateRequiredDataLoadingProgressDataType(val eventValue: String) {
        Image("image"),
        Offer("offer"),
        Other("other");
    }

    /**
     * States of one progress report. The enum itself enforces no order among Started, Successed,
     * Failed and Cancelled; any sequencing is up to the callers.
     */
    enum class InAppCommunicationTemplateRequiredDataLoadingProgressState(val eventValue: String) {
        Started("started"),
        Successed("successed"),
        Failed("failed"),
        Cancelled("cancelled")
    }

    /**
     * Destinations reachable from the library screen. All strings are snake_case except
     * FooterLink, whose string is footerLink, so it cannot be rebuilt from the name by a
     * snake_case rule.
     */
    enum class LibraryScreenNavigatedTo(val eventValue: String) {
        SectionScreen("section_screen"),
        TitleScreen("title_screen"),
        SearchScreen("search_screen"),
        MybookScreen("mybook_screen"),
        LibraryScreen("library_screen"),
        FooterLink("footerLink"),
        BookshelfScreen("bookshelf_screen"),
        AuthorScreen("author_screen"),
        PersonScreen("person_screen"),
        PostScreen("post_screen"),
        SeriesScreen("series_screen"),
        Other("other"),
        ProfileScreen("profile_screen"),
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader"),
    }

    /**
     * A narrower set of destinations than LibraryScreenNavigatedTo. The shared entries carry
     * identical strings, but the two types are distinct, so converting between them means matching
     * on eventValue or the constant name.
     */
    enum class LibraryScreenSectionObjectNavigatedTo(val eventValue: String) {
        TitleScreen("title_screen"),
        BookshelfScreen("bookshelf_screen"),
        PostScreen("post_screen"),
        SeriesScreen("series_screen"),
        Other("other"),
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader");
    }

    /**
     * These strings are PascalCase and equal to the constant names, for example Replaced gives
     * Replaced, unlike the lowercase strings in most other enums here.
     */
    enum class MisspellerCorrectionType(val eventValue: String) {
        NotCorrected("NotCorrected"),
        Replaced("Replaced"),
        Mixed("Mixed");
    }

    /**
     * Two slugs only: ChangeScenario gives change_scenario, and Other covers every remaining
     * notification.
     */
    enum class NotificationShowedSlug(val eventValue: String) {
        ChangeScenario("change_scenario"),
        Other("other")
    }

    /**
     * Kinds of object an event can refer to. Other and NotApplicable both exist here as well, with
     * their usual distinct strings.
     */
    enum class ObjectType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicbook("comicbook"),
        Bookshelf("bookshelf"),
        Series("series"),
        Serial("serial"),
        Topic("topic"),
        User("user"),
        Person("person"),
        Post("post"),
        Other("other"),
        Publisher("publisher"),
        Button("button"),
        Paperbook("paperbook"),
        Recap("recap"),
        Communication("communication"),
        Tab("tab"),
        Section("section"),
        RootShowcase("root_showcase"),
        LegalUrl("legal_url"),
        Link("link"),
        Showcase("showcase"),
        NotApplicable("not_applicable"),
        DateScale("date_scale"),
        Charts("charts"),
        Achievement("achievement"),
        AchievementsSection("achievements_section"),
        ReadAndGoalBooks("read_and_goal_books"),
        Collection("collection"),
        Partner("partner"),
        Impression("impression"),
        Quote("quote"),
        Webview("webview"),
        Card("card"),
        Image("image"),
        OnboardingExternalAuthor("onboarding_external_author"),
        OnboardingExternalTitle("onboarding_external_title");
    }

    /**
     * Restore, Inform and Seldenix appear with the same strings in both this enum and OldScenario.
     * A scenario change is therefore described by one constant of each type, and the two types are
     * not interchangeable even though their strings match.
     */
    enum class OnboardingChatChangeScenarioNewScenario(val eventValue: String) {
        Restore("restore"),
        Inform("inform"),
        Seldenix("seldenix")
    }

    enum class OnboardingChatChangeScenarioOldScenario(val eventValue: String) {
        Restore("restore"),
        Inform("inform"),
        Seldenix("seldenix")
    }

    enum class OnboardingChatNavigatedTo(val eventValue: String) {
        PaywallScreen("paywall_screen"),
        LibraryScreen("library_screen"),
        RestoreScreen("restore_screen"),
        SupportScreen("support_screen")
    }

    /**
     * A short list of pages, separate from the much larger PageId. Its MybookScreen gives
     * mybook_screen, while PageId uses my_book_screen.
     */
    enum class Page(val eventValue: String) {
        LibraryScreen("library_screen"),
        ProfileScreen("profile_screen"),
        MybookScreen("mybook_screen"),
        SearchScreen("search_screen"),
        Other("other");
    }

    /**
     * Screen identifiers. Most strings end in _screen, but some do not, such as deeplink,
     * web_page, comment, report and not_applicable, so callers should not assume the suffix.
     */
    enum class PageId(val eventValue: String) {
        PaywallScreen("paywall_screen"),
        ShowcaseScreen("showcase_screen"),
        SectionScreen("section_screen"),
        PlusScreen("plus_screen"),
        TitleScreen("title_screen"),
        UpdateAppScreen("update_app_screen"),
        BookshelfScreen("bookshelf_screen"),
        SeriesScreen("series_screen"),
        PersonScreen("person_screen"),
        SubscriptionsToPersonsScreen("subscriptions_to_persons_screen"),
        UserScreen("user_screen"),
        ComicbookReaderScreen("comicbook_reader_screen"),
        NotepadScreen("notepad_screen"),
        SearchScreen("search_screen"),
        /**
         * JaltaLioSearchScreen carries zero_suggest_search_screen, which is a different value from
         * SearchScreen's search_screen.
         */
        JaltaLioSearchScreen("zero_suggest_search_screen"),
        /**
         * my_book_screen differs from the mybook_screen string used by Page and
         * LibraryScreenNavigatedTo, so the same screen name does not produce the same string
         * across these enums.
         */
        MyBookScreen("my_book_screen"),
        ProfileScreen("profile_screen"),
        PlayerSpeedScreen("player_speed_screen"),
        PlayerSleepTimerScreen("player_sleep_timer_screen"),
        PlayerCarModeScreen("player_car_mode_screen"),
        PlayerChapterNavigationScreen("player_chapter_navigation_screen"),
        PlayerOptionsScreen("player_options_screen"),
        PlayerPultScreen("player_pult_screen"),
        PlayerScreen("player_screen"),
        PlayerPultOptionsScreen("player_pult_options_screen"),
        ReaderChapterNavigationScreen("reader_chapter_navigation_screen"),
        ReaderOptionsScreen("reader_options_screen"),
        ReaderExtendedOptionsScreen("reader_extended_options_screen"),
        ReaderScreen("reader_screen"),
        ReaderSearchScreen("reader_search_screen"),
        ReaderSynthesisOptionScreen("reader_synthesis_option_screen"),
        ReaderThreeDotsScreen("reader_three_dots_screen"),
        PlayerThreeDotsScreen("player_three_dots_screen"),
        FiltersScreen("filters_screen"),
        OtherScreen("other_screen"),
        RecapScreen("recap_screen"),
        NoRecapScreen("no_recap_screen"),
        LikeFeedbackScreen("like_feedback_screen"),
        DislikeFeedbackScreen("dislike_feedback_screen"),
        ErrorScreen("error_screen"),
        AppDownloadPromoScreen("app_download_promo_screen"),
        AppConveniencePromoScreen("app_convenience_promo_screen"),
        PassportScreen("passport_screen"),
        AllTopicsScreen("all_topics_screen"),
        ShkolnayaProgrammaShowcase("shkolnaya_programma_showcase"),
        ConnectionErrorScreen("connection_error_screen"),
        PageNotFoundErrorScreen("page_not_found_error_screen"),
        /**
         * BelveRenScreen carries plus_pay_screen, which is distinct from PlusScreen's plus_screen.
         */
        BelveRenScreen("plus_pay_screen"),
        Deeplink("deeplink"),
        WebPage("web_page"),
        SupportChatScreen("support_chat_screen"),
        BookCompletionScreen("book_completion_screen"),
        PaperbookVersionsScreen("paperbook_versions_screen"),
        PublisherScreen("publisher_screen"),
        LanguageOptionsScreen("language_options_screen"),
        ShareOptionScreen("share_option_screen"),
        QuoteScreen("quote_screen"),
        Comment("comment"),
        Report("report"),
        NotApplicable("not_applicable"),
        StatisticsAndAchievements("statistics_and_achievements"),
        MarathonLanding("marathon_landing"),
        LuchInfoScreen("luch_info_screen"),
        CalendarScreen("calendar_screen"),
        StatisticsAndAchievementsNewGoal("statistics_and_achievements_new_goal"),
        UserReadAndGoalBooks("user_read_and_goal_books"),
        GoalsScreen("goals_screen"),
        AchievementFullscreen("achievement_fullscreen"),
        AchievementsSectionScreen("achievements_section_screen"),
        AddedContentScreen("added_content_screen"),
        ImpressionsScreen("impressions_screen"),
        UploadScreen("upload_screen"),
        PostScreen("post_screen"),
        AiChatScreen("ai_chat_screen"),
        YearResultCardScreen("year_result_card_screen"),
        HomeScreen("home_screen"),
        LockScreen("lock_screen"),
        CollectionScreen("collection_screen"),
        BookUnavailableScreen("book_unavailable_screen"),
        NoSubcriptionScreen("no_subcription_screen"),
        SplashScreen("splash_screen"),
        WebviewScreen("webview_screen");
    }
}
