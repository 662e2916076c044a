/*
 * Groups the values that analytics events may carry into closed sets, one enum per parameter, so a
 * caller picks a constant and reads its eventValue to get the exact string. Every enum here has a
 * single read-only field, eventValue, fixed per constant, and no methods beyond what Kotlin enums
 * supply. No reverse lookup from string to constant is defined in this class. Several enums hold
 * equal string sets, yet stay separate types, so one can't be passed where another is expected.
 */
package com.lanvivan.analytics.evgen

// Nested enums that map analytics values to their event strings.
class EvgenAnalytics {

	/**
	 * Names and strings differ only in case here, e.g. Restore gives "restore". Reordering
	 * constants changes ordinal and entries order but never eventValue.
	 */
	enum class Scenario(
		val eventValue: String,
	) {
		Restore("restore"),
		Seldenix("seldenix"),
		Inform("inform"),
	}

	/**
	 * Each string is the constant name in snake_case, e.g. LockScreenCircleWidget gives
	 * "lock_screen_circle_widget". No string repeats within this enum, so a string found in
	 * entries matches exactly one constant.
	 */
	enum class UIEntityType(
		val eventValue: String,
	) {
		TopBanner("top_banner"),
		Banner("banner"),
		MiniPlayer("mini_player"),
		SynthesisMiniPlayer("synthesis_mini_player"),
		MiniBanner("mini_banner"),
		ObjectSlider("object_slider"),
		TopicSlider("topic_slider"),
		FeatureSlider("feature_slider"),
		TopSlider("top_slider"),
		SeriesSlider("series_slider"),
		BookshelvesSlider("bookshelves_slider"),
		StatisticsSlider("statistics_slider"),
		LuchSlider("luch_slider"),
		PostsList("posts_list"),
		ObjectList("object_list"),
		LastReadingBook("last_reading_book"),
		TopicList("topic_list"),
		ContextualMenu("contextual_menu"),
		Description("description"),
		Topics("topics"),
		PlusOfferBanner("plus_offer_banner"),
		AppDownloadPromoBanner("app_download_promo_banner"),
		TitleButtons("title_buttons"),
		EditorsChoise("editors_choise"),
		SeriesList("series_list"),
		BookshelvesList("bookshelves_list"),
		QuotesList("quotes_list"),
		LinkSlider("link_slider"),
		LinkList("link_list"),
		BreadCrumbs("bread_crumbs"),
		Tabs("tabs"),
		Header("header"),
		Other("other"),
		/**
		 * "not_applicable" also appears in PagePlacements and TabId, so the string alone doesn't
		 * tell which parameter it belongs to.
		 */
		NotApplicable("not_applicable"),
		StatisticsWidget("statistics_widget"),
		MarathonWidget("marathon_widget"),
		StatisticsCharts("statistics_charts"),
		CalendarWidget("calendar_widget"),
		CalendarDay("calendar_day"),
		TitleCounter("title_counter"),
		TitleImpressions("title_impressions"),
		ReadAndGoalBooks("read_and_goal_books"),
		AchievementsSlider("achievements_slider"),
		AchievementsGrid("achievements_grid"),
		UserList("user_list"),
		LockScreenCircleWidget("lock_screen_circle_widget"),
		LockScreenRectangleWidget("lock_screen_rectangle_widget"),
		HomeScreenSmallWidget("home_screen_small_widget"),
		HomeScreenMediumWidget("home_screen_medium_widget"),
		HomeScreenLargeWidget("home_screen_large_widget"),
		Cards("cards"),
		Card("card"),
	}

	/**
	 * Fullscreen here and Fullscreen in PageStyles both yield "fullscreen", but the enums are
	 * distinct types, so mixing them up fails to compile.
	 */
	enum class PagePlacements(
		val eventValue: String,
	) {
		Fullscreen("fullscreen"),
		Bottom("bottom"),
		Left("left"),
		Right("right"),
		Top("top"),
		Center("center"),
		Floating("floating"),
		Hover("hover"),
		BottomRight("bottom_right"),
		NotApplicable("not_applicable"),
	}

	enum class PageStyles(
		val eventValue: String,
	) {
		Fullscreen("fullscreen"),
		Bar("bar"),
		Sheet("sheet"),
		Popup("popup"),
		Tooltip("tooltip"),
		ContextMenu("context_menu"),
	}

	/**
	 * These strings are camelCase ("searchScreen"), as are those of the Person enums below, so
	 * they can't be produced by snake-casing the constant names.
	 */
	enum class SubscriptionsToPersonsScreenNavigatedTo(
		val eventValue: String,
	) {
		SearchScreen("searchScreen"),
		PersonScreen("personScreen"),
	}

	enum class PlayerShutterNavigatedTo(
		val eventValue: String,
	) {
		Reader("reader"),
		Player("player"),
		ComicsReader("comics_reader"),
	}

	enum class SynthesisErrorType(
		val eventValue: String,
	) {
		OnStart("on_start"),
		InProgress("in_progress"),
	}

	enum class SearchNavigatedTo(
		val eventValue: String,
	) {
		ItemScreen("item_screen"),
		BookshelfScreen("bookshelf_screen"),
		AuthorScreen("author_screen"),
		LibraryScreen("library_screen"),
		SeriesScreen("series_screen"),
		TopicScreen("topic_screen"),
		UserScreen("user_screen"),
		TitleScreen("title_screen"),
		PersonScreen("person_screen"),
		Other("other"),
	}

	/**
	 * Subscribe yields "subscribe", the same string as PersonSubscriptionAction.Subscribe,
	 * although the two constants belong to different types.
	 */
	enum class PersonScreenButtonAction(
		val eventValue: String,
	) {
		Subscribe("subscribe"),
		ChangeSubscriptionState("changeSubscriptionState"),
	}

	/**
	 * With one constant, any event typed by this enum can only carry "appSettings".
	 */
	enum class PersonScreenNavigatedTo(
		val eventValue: String,
	) {
		AppSettings("appSettings"),
	}

	enum class PersonSubscriptionAction(
		val eventValue: String,
	) {
		Subscribe("subscribe"),
		Unsubscribe("unsubscribe"),
		PushAvailabilityOff("pushAvailabilityOff"),
		PushAvailabilityOn("pushAvailabilityOn"),
	}

	/**
	 * Three states cover the subscription and push pairs; not subscribed with push on has no
	 * constant, so that pair can't be expressed.
	 */
	enum class PersonSubscriptionState(
		val eventValue: String,
	) {
		SubscribedPushOn("subscribedPushOn"),
		SubscribedPushOff("subscribedPushOff"),
		NotSubscribed("notSubscribed"),
	}

	enum class SectionSectionObjectNavigatedTo(
		val eventValue: String,
	) {
		TitleScreen("title_screen"),
		BookshelfScreen("bookshelf_screen"),
		SeriesScreen("series_screen"),
		Other("other"),
	}

	enum class StartSynthesisSource(
		val eventValue: String,
	) {
		MyBooksStartSynthesisButton("my_books_start_synthesis_button"),
		TitleStartSynthesisButton("title_start_synthesis_button"),
		ReaderStartSynthesisButton("reader_start_synthesis_button"),
		ReaderMiniPlayerPlayButton("reader_mini_player_play_button"),
	}

	enum class Sender(
		val eventValue: String,
	) {
		User("user"),
		Application("application"),
	}

	/**
	 * Same two strings as UIBlockAddedAddingType, kept as a separate type.
	 */
	enum class ScreenAddedAddingType(
		val eventValue: String,
	) {
		OnDemand("on_demand"),
		Auto("auto"),
	}

	enum class TabId(
		val eventValue: String,
	) {
		Main("main"),
		Audiobooks("audiobooks"),
		Comicsbooks("comicsbooks"),
		Kids("kids"),
		Other("other"),
		AuthorBooks("author_books"),
		AuthorSeries("author_series"),
		AuthorComicbooks("author_comicbooks"),
		AuthorAudiobooks("author_audiobooks"),
		TranslatorBooks("translator_books"),
		TranslatorAudiobooks("translator_audiobooks"),
		TranslatorComicbooks("translator_comicbooks"),
		IllustratorBooks("illustrator_books"),
		IllustratorComicbooks("illustrator_comicbooks"),
		NarratorAudiobooks("narrator_audiobooks"),
		/**
		 * The string joins "media-links" with a hyphen, so it can't be rebuilt from the constant
		 * name by adding underscores.
		 */
		AuthorMediaLinks("author_media-links"),
		PublisherBooks("publisher_books"),
		PublisherSeries("publisher_series"),
		PublisherComicbooks("publisher_comicbooks"),
		PublisherAudiobooks("publisher_audiobooks"),
		StatisticsOverview("statistics_overview"),
		Achievements("achievements"),
		Goals("goals"),
		Overview("overview"),
		Books("books"),
		Subscribers("subscribers"),
		NotApplicable("not_applicable"),
	}

	enum class UsageToolChangeScenarioNewScenario(
		val eventValue: String,
	) {
		Reader("reader"),
		Player("player"),
	}

	/**
	 * The first four constants form a two-by-two grid of accept and statistics, e.g.
	 * NoAcceptWithStatistics gives "no_accept_with_statistics"; the two Finished states lie
	 * outside that grid.
	 */
	enum class ShowcaseMarathonSectionState(
		val eventValue: String,
	) {
		NoAcceptNoStatistics("no_accept_no_statistics"),
		NoAcceptWithStatistics("no_accept_with_statistics"),
		WithAcceptNoStatistics("with_accept_no_statistics"),
		WithAcceptWithStatistics("with_accept_with_statistics"),
		FinishedWaitingResults("finished_waiting_results"),
		FinishedCheckResults("finished_check_results"),
	}

	enum class UIBlockAddedAddingType(
		val eventValue: String,
	) {
		OnDemand("on_demand"),
		Auto("auto"),
	}

	/**
	 * Case is kept exactly as written: "comicsReader" starts in lower case while "Reader" and
	 * "Player" start upper case, and none equals PlayerShutterNavigatedTo's "reader" or "player",
	 * so matching by string across the two fails.
	 */
	enum class TitleScreenTitleUsageReaderType(
		val eventValue: String,
	) {
		ComicsReader("comicsReader"),
		Reader("Reader"),
		Player("Player"),
	}

	enum class TitleScreenNavigatedTo(
		val eventValue: String,
	) {
		TitleScreen("title_screen"),
		BookshelfScreen("bookshelf_screen"),
		SeriesScreen("series_screen"),
		Reader("reader"),
		Player("player"),
		ComicsReader("comics_reader"),
		ProfileScreen("profile_screen"),
		Other("other"),
	}

	/**
	 * Holds the same four strings as TitleScreenSectionObjectShowedSectionSlug, with Other as the
	 * value outside the named slugs.
	 */
	enum class TitleScreenSectionObjectNavigatedSectionSlug(
		val eventValue: String,
	) {
		Related("related"),
		PublisherResources("publisher_resources"),
		InSeries("in_series"),
		Other("other"),
	}

	enum class TitleScreenSectionObjectNavigatedTo(
		val eventValue: String,
	) {
		TitleScreen("title_screen"),
		BookshelfScreen("bookshelf_screen"),
		SeriesScreen("series_screen"),
		Other("other"),
	}

	enum class TitleScreenSectionObjectShowedSectionSlug(
		val eventValue: String,
	) {
		Related("related"),
		PublisherResources("publisher_resources"),
		InSeries("in_series"),
		Other("other"),
	}

	/**
	 * Both strings are capitalised ("Full", "Fragment"), unlike the snake_case values in most
	 * other enums.
	 */
	enum class TitleScreenTitleUsageUsageType(
		val eventValue: String,
	) {
		Full("Full"),
		Fragment("Fragment"),
	}

	enum class TitleScreenTopicNavigatedTo(
		val eventValue: String,
	) {
		TopicScreen("topic_screen"),
		LibraryScreen("library_screen"),
	}

	/**
	 * Matches TitleScreenDeleteFromMyBooksMethod string for string, so "plus_sign" alone doesn't
	 * tell an add from a delete.
	 */
	enum class TitleScreenAddToMyBooksMethod(
		val eventValue: String,
	) {
		PlusSign("plus_sign"),
		ThreeDots("three_dots"),
	}

	enum class TitleScreenDeleteFromMyBooksMethod(
		val eventValue: String,
	) {
		PlusSign("plus_sign"),
		ThreeDots("three_dots"),
	}

	/**
	 * LibraryScreen gives "library_screen" here, the same string as in SearchNavigatedTo and
	 * TitleScreenTopicNavigatedTo.
	 */
	enum class PaywallScreenNavigatedTo(
		val eventValue: String,
	) {
		RestoreChatScreen("restore_chat_screen"),
		LibraryScreen("library_screen"),
	}
}
