package app.analytics7

/**
 * The screens a deep link of the app's own scheme can open, each named by the link's authority
 * (`<scheme>://<key>?...`). A Discussion link names its target the same way in "resource_type".
 */
enum class AnalyticsScreen(val key: String) {
    Achievement("achievement"),
    AddedBooks("added_books"),
    AiChat("ai_chat"),
    Audiobook("audiobook"),
    Author("author"),
    Book("book"),
    Bookshelf("bookshelf"),
    Bookshelf2("bookshelf2"),
    BookshelfDocument("bookshelf_document"),
    Comics("comicbook"),
    CreateBookshelf("create_bookshelf"),
    CreateImpression("create_impression"),
    CrowdTest("crowd_test"),
    Discussion("discussion"),
    DocumentImpression("document_impression"),
    LegacyWebView("legacy_web_view"),
    Loyalty("loyalty"),
    Marathon2025("marathon2025"),
    Marker("marker"),
    MyBooks("my_books"),
    NotificationActivists("notification_activists"),
    ObreNia("obre_nia"),
    Paywall("paywall"),
    PlusHomeSdk("plus_home_sdk"),
    Post("post"),
    Profile("profile"),
    PurchaseSubscription("purchase_subscription"),
    RestoreOldAccount("restore_old_account"),
    Search("search"),
    Section("section"),
    Section2("section2"),
    Serial("serial"),
    Series("series"),
    Share("share"),
    Showcase("showcase"),
    Subscription("subscription"),
    Topic("topic"),
    Trial("trial"),
    User("user"),
    UserYearGoal("user_year_goal"),
    Vk("vk"),
    WebView("web_view"),
    WebView2("web_view2"),
    Yandex("yandex");

    companion object LOOKUP {
        /** The screen whose key is [key], or null for an unknown or missing one. */
        @JvmStatic
        fun fromKey(key: String?): AnalyticsScreen? = key?.let { k -> entries.firstOrNull { it.key == k } }

        /** The screen a deep link with this authority opens, or null. */
        @JvmStatic
        fun fromAuthority(authority: String?): AnalyticsScreen? = fromKey(authority)

        @JvmStatic
        fun find(authority: String?): AnalyticsScreen? = fromKey(authority)
    }
}
