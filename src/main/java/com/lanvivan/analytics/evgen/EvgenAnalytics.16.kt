/*
 * Groups the fixed value sets that analytics events can carry, as enums nested in EvgenAnalytics,
 * with each constant holding its exact outgoing string in eventValue. None of it holds state or
 * runs logic: a caller picks a constant and reads eventValue. A constant's Kotlin name often
 * differs from that string, for example page_id.WelcomeScreen2.name is "WelcomeScreen2" while its
 * eventValue is "welcome_screen_2". Several enums reuse the same strings, such as "restore_screen"
 * and "title_screen", so the same text can stand under different types.
 */
package com.lanvivan.analytics.evgen

// Nested enum types that map analytics values to their event strings.
class EvgenAnalytics {
    /**
     * Screen identifiers whose eventValue is the snake_case form of the constant name.
     * Enum.valueOf matches the constant name, not eventValue, so turning "reader" back into Reader
     * needs a search such as entries.first { it.eventValue == "reader" }.
     */
    enum class page_id(val eventValue: String) {
        WelcomeScreen("welcome_screen"),
        WelcomeScreen2("welcome_screen_2"),
        RestoreScreen("restore_screen"),
        OnboardingChat("onboarding_chat"),
        PaywallScreen("paywall_screen"),
        LibraryScreen("library_screen"),
        SectionScreen("section_screen"),
        PlusScreen("plus_screen"),
        TitleScreen("title_screen"),
        UpdateAppScreen("update_app_screen"),
        Reader("reader"),
        Player("player"),
        Viewer("viewer"),
        PersonScreen("person_screen"),
        SubscriptionsToPersonsScreen("subscriptions_to_persons_screen"),
        ProfileScreen("profile_screen"),
        AliceScreen("alice_screen"),
        OtherScreen("other_screen")
    }

    /**
     * Here each eventValue equals its constant name character for character. Compared with
     * filterType, this set adds Comicbooks, Serials, Narrators, Publishers and Users, spells
     * Comicbooks without the extra s, and drops People.
     */
    enum class newFilterType(val eventValue: String) {
        NonFilter("NonFilter"),
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicbooks("Comicbooks"),
        Serials("Serials"),
        Authors("Authors"),
        Bookshelves("Bookshelves"),
        Narrators("Narrators"),
        Publishers("Publishers"),
        Series("Series"),
        Users("Users"),
        Other("Other")
    }
    /**
     * Lowercase counterparts of three content kinds plus Other; note that "comicsbooks" keeps the
     * s, unlike newFilterType.Comicbooks.
     */
    enum class showcaseType(val eventValue: String) {
        Books("books"),
        Audiobooks("audiobooks"),
        Comicsbooks("comicsbooks"),
        Other("other")
    }
    /**
     * Its strings match blockName for every constant except NonFilter, which only this enum has.
     */
    enum class filterType(val eventValue: String) {
        NonFilter("NonFilter"),
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicsbooks("Comicsbooks"),
        Series("Series"),
        Authors("Authors"),
        People("People"),
        Bookshelves("Bookshelves"),
        Other("Other")
    }
    enum class blockName(val eventValue: String) {
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicsbooks("Comicsbooks"),
        Series("Series"),
        Authors("Authors"),
        People("People"),
        Bookshelves("Bookshelves"),
        Other("Other")
    }
    /**
     * The trailing comma after the last constant is legal Kotlin and adds no constant.
     */
    enum class JalnoNoOpeningSource(val eventValue: String) {
        OnStart("on_start"),
        ShowcaseBanner("showcase_banner"),
        Other("other"),
    }

    /**
     * Each eventValue is an exact copy of the constant name, so renaming a constant without also
     * editing its string leaves the reported value unchanged.
     */
    enum class button_name(val eventValue: String) {
        Continue("Continue"),
        Loggin("Loggin"),
        Agree("Agree"),
        Disagree("Disagree"),
        Support("Support"),
        TryTrial("TryTrial"),
        Go2SDK("Go2SDK"),
        Go2Widget("Go2Widget")
    }

    /**
     * Each constant's string is identical to its name, spelling included. Any code that matches on
     * these strings must use the exact text shown here.
     */
    enum class message_name(val eventValue: String) {
        Greating("Greating"),
        GreatingUnkown("GreatingUnkown"),
        RestoreBooks("RestoreBooks"),
        CustomMessage("CustomMessage"),
        ChosenMessage("ChosenMessage"),
        RestoreAccountWays("RestoreAccountWays"),
        ServerError("ServerError"),
        NetworkError("NetworkError"),
        PhoneOrEmail("PhoneOrEmail"),
        PhoneFormat("PhoneFormat"),
        WaitingCode("WaitingCode"),
        WaitingSMS("WaitingSMS"),
        OldCode("OldCode"),
        ErrorCode("ErrorCode"),
        CheckSpam("CheckSpam"),
        AccountAlresdyRestored("AccountAlresdyRestored"),
        ConnectSupport("ConnectSupport"),
        CodeOldAppLocation("CodeOldAppLocation"),
        CodeOldAppLocationScreen("CodeOldAppLocationScreen"),
        CopyCode("CopyCode"),
        NotRecognize("NotRecognize"),
        AccountFounded("AccountFounded"),
        AboutSubscription("AboutSubscription"),
        OldLanvivan("OldLanvivan"),
        AboutPlus("AboutPlus"),
        AboutPlusLanvivan("AboutPlusLanvivan"),
        PlusBenefits("PlusBenefits"),
        YouHadLanvivan("YouHadLanvivan"),
        Promo("Promo"),
        Go2Read("Go2Read"),
        Legal("Legal"),
        LegalAgree("LegalAgree"),
        SuccessGreat("SuccessGreat"),
        StoreSubscription("StoreSubscription"),
        StoreSubscriptionWhy("StoreSubscriptionWhy"),
        Final("Final"),
        TryAgain("TryAgain"),
        Unable2restore("Unable2restore")
    }

    /**
     * Letter case differs between entries ("widget", "PaymentSDK", "silentSDK"), so any comparison
     * against these values has to be case-sensitive and exact.
     */
    enum class paymentIntegration(val eventValue: String) {
        Widget("widget"),
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown"),
    }

    /**
     * Both strings equal the eventValue of page_id.RestoreScreen and page_id.LibraryScreen, so the
     * same screen reports the same text whichever enum is used.
     */
    enum class WelcomeScreenNavigatedTo(val eventValue: String) {
        RestoreScreen("restore_screen"), LibraryScreen("library_screen");
    }

    /**
     * Singular object kinds, in contrast to the plural forms used by sectionType.
     */
    enum class objectType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicsbook("comicsbook"),
        Author("author"),
        Bookshelf("bookshelf"),
        Person("person"),
        Series("series"),
        Other("other")
    }

    /**
     * Each eventValue is identical to the constant name, including Dowload.
     */
    enum class errorType(val eventValue: String) {
        Dowload("Dowload"),
        Unarchive("Unarchive"),
        Remove("Remove"),
        Playlist("Playlist"),
        PersistentStorage("PersistentStorage"),
        AudioPlayer("AudioPlayer"),
        Reader("Reader"),
        Sync("Sync"),
        Login("Login"),
        BackendError("BackendError"),
        NetworkError("NetworkError"),
        Another("Another"),
    }
    /**
     * "title_screen" here matches page_id.TitleScreen.
     */
    enum class WebViewNavigatedTo(val eventValue: String) {
        PlusLanding("plus_landing"), TitleScreen("title_screen");
    }

    enum class actionType(val eventValue: String) {
        AddedToLibrary("addedToLibrary"),
        Delete("delete"),
        Subscription("subscription"),
        Other("other")
    }

    /**
     * Banners ("banners") and Banner ("banner") are separate constants with different strings, so
     * choosing one or the other changes the reported value.
     */
    enum class sectionType(val eventValue: String) {
        Books("books"),
        Audiobooks("audiobooks"),
        Comicsbooks("comicsbooks"),
        Persons("persons"),
        Bookshelves("bookshelves"),
        Posts("posts"),
        Series("series"),
        Banners("banners"),
        Mix("mix"),
        Banner("banner"),
        Other("other")
    }

    /**
     * Holds both Comicsbook ("comicsbook") and Comicbook ("comicbook") as distinct values.
     * YearResultCard reports "year_result_card".
     */
    enum class uuidType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicsbook("comicsbook"),
        Bookshelf("bookshelf"),
        Series("series"),
        Serial("serial"),
        Textbook("textbook"),
        Topic("topic"),
        User("user"),
        Person("person"),
        Post("post"),
        Banner("banner"),
        Other("other"),
        Author("author"),
        Comicbook("comicbook"),
        Publisher("publisher"),
        YearResultCard("year_result_card"),
        Stories("stories")
    }

    /**
     * Its constants and strings are identical to uuidType, but the two are separate types and
     * cannot be assigned to each other; converting needs a lookup by name, e.g.
     * newUuidType.valueOf(uuidType.Post.name) gives newUuidType.Post.
     */
    enum class newUuidType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicsbook("comicsbook"),
        Bookshelf("bookshelf"),
        Series("series"),
        Serial("serial"),
        Textbook("textbook"),
        Topic("topic"),
        User("user"),
        Person("person"),
        Post("post"),
        Banner("banner"),
        Other("other"),
        Author("author"),
        Comicbook("comicbook"),
        Publisher("publisher"),
        YearResultCard("year_result_card"),
        Stories("stories")
    }

    /**
     * Two source channels, written in snake_case.
     */
    enum class clientSubSource(val eventValue: String) {
        LanvivanWeb("lanvivan_web"), LanvivanMobileApp("lanvivan_mobile_app");
    }

    /**
     * Entity kinds, whose strings are snake_case forms of the constant names, e.g. SectionObject
     * reports "section_object".
     */
    enum class entityType(val eventValue: String) {
        Section("section"),
        SectionObject("section_object"),
        Header("header"),
        Footer("footer"),
        Topics("topics"),
    }

    /**
     * The only enum here whose strings use hyphens ("book-audiobook", "not-content"), so they
     * differ from the underscore style used elsewhere.
     */
    enum class lanvivan_content_type(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        BookAudiobook("book-audiobook"),
        Podcast("podcast"),
        Comics("comics"),
        NotContent("not-content"),
    }

    /**
     * Same three strings as page_id's Reader, Player and Viewer, plus "other".
     */
    enum class playerType(val eventValue: String) {
        Player("player"),
        Reader("reader"),
        Viewer("viewer"),
        Other("other"),
    }

    /**
     * Lowercase names of the three structure kinds.
     */
    enum class structure_type(val eventValue: String) {
        Option("option"),
        Composite("composite"),
        Tariff("tariff")
    }

    /**
     * Platform family strings, all lowercase.
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web")
    }

    /**
     * SystemBack reports "system_back", matching the snake_case style of the other screen-level
     * values.
     */
    enum class closeType(val eventValue: String) {
        Cross("cross"),
        SystemBack("system_back")
    }
    /**
     * Place strings are snake_case and several end in "_screen". WelcomeScreen reports
     * "welcome_screen", the same text as page_id.WelcomeScreen, and ProfileScreen likewise matches
     * page_id.ProfileScreen.
     */
    enum class clientPlace(val eventValue: String) {
        RestoreScreen("restore_screen"),
        RestoreChatScreen("restore_chat_screen"),
        ProfileScreen("profile_screen"),
        ReaderScreen("reader_screen"),
        PlayerScreen("player_screen"),
        EndOfPreviewScreen("end_of_preview_screen"),
        ReaderActionScreen("reader_action_screen"),
        PlayerActionScreen("player_action_screen"),
        ComicsReaderActionScreen("comics_reader_action_screen"),
        TitleListScreen("title_list_screen"),
        ComicsReaderScreen("comics_reader_screen"),
        WelcomeScreen("welcome_screen"),
        TitleScreenDownload("title_screen_download"),
        TitleScreenBuy("title_screen_buy"),
        TitleScreenEpisodes("title_screen_episodes"),
        TitleScreenSynthesize("title_screen_synthesize"),
        MybookScreenSynthesize("mybook_screen_synthesize"),
        ReaderScreenSynthesize("reader_screen_synthesize"),
        PlayerStationDeviceSelection("player_station_device_selection"),
        InAppCommunicationFullScreen("in_app_communication_full_screen"),
        InAppCommunicationBottomSheet("in_app_communication_bottom_sheet"),
        InAppCommunicationBanner("in_app_communication_banner"),
        AiChatScreen("ai_chat_screen"),
        PaywallDeeplink("paywall_deeplink"),
        PaySdkDeeplink("pay_sdk_deeplink"),
        OtherScreen("other_screen")
    }
    /**
     * Showcase depth runs from Main through Subshowcase to Subsubshowcase, with Other for anything
     * outside that order. The ordinal follows declaration order, so reordering changes ordinals
     * but not eventValue.
     */
    enum class level(val eventValue: String) {
        Main("main"),
        Subshowcase("subshowcase"),
        Subsubshowcase("subsubshowcase"),
        Other("other")
    }
    /**
     * Two named sheet kinds plus Other.
     */
    enum class bottomSheetType(val eventValue: String) {
        Problem("problem"),
        Information("information"),
        Other("other")
    }

    /**
     * Unlike most enums here, these strings use camelCase ("longTap", "doubleTap") rather than
     * snake_case.
     */
    enum class UserInteractionType(val eventValue: String) {
        Tap("tap"),
        LongTap("longTap"),
        DoubleTap("doubleTap"),
        Pan("pan"),
        Swipe("swipe")

    }
}
