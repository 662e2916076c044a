/*
 * Pairs resource names with fixed int identifiers, using one nested holder class for each kind of
 * resource: bool, drawable, id, integer, layout, menu, mipmap, raw, string, style and xml. Nothing
 * runs here. There are no methods, no mutable state and no instances, because every class has a
 * private constructor and holds only static final int fields. A caller names a constant such as
 * AppResources.id.toolbar and passes the int on. The same simple name can sit in two holders with
 * different numbers, so the holder class is part of what identifies a constant. Each field is a
 * constant variable with a literal initializer, so other classes take its number when they are
 * compiled, and an edit here reaches them only after they are rebuilt.
 */
package com.lanvivan;

/**
 * Within each holder, the values rise in declaration order. The holders themselves occupy separate
 * numeric bands that rise in the order the classes are declared, from bool near 2131034114 up to
 * xml near 2132279310. No int appears in two holders, so a stray number can be matched to its
 * holder by range alone.
 */
public final class AppResources {
    /**
     * The empty private constructor means the outer class cannot be instantiated and serves only
     * as a namespace for the nested holders.
     */
    private AppResources() {
    }

    /**
     * Holds four boolean-resource identifiers. They form two parallel pairs, is_offline and
     * ndk_enable, under two different prefixes. All four numbers differ, so the prefix decides
     * which entry a caller reaches.
     */
    public static final class bool {
        /**
         * The private no-argument constructor blocks instantiation, and each nested holder below
         * repeats this pattern. Only the static fields are usable.
         */
        private bool() {
        }

        /**
         * The numbers here are not consecutive. 2131034114 and 2131034115 sit together, and then
         * the next value jumps to 2131034122, a gap of 7. An identifier therefore cannot be
         * derived from its neighbour by adding one.
         */
        public static final int com_yandex_android_appmetrica_is_offline = 2131034114;
        public static final int com_yandex_android_appmetrica_ndk_enable = 2131034115;
        /**
         * This has the same is_offline suffix as the constant two lines up but a different number,
         * 2131034122 against 2131034114. The two are unrelated entries, and passing one where the
         * other is meant compiles without complaint.
         */
        public static final int io_appmetrica_analytics_is_offline = 2131034122;
        /**
         * This is one more than the is_offline constant just above it, mirroring the pair
         * 2131034114 and 2131034115 under the other prefix. The matching offsets are only how the
         * numbers fall; no code relies on them.
         */
        public static final int io_appmetrica_analytics_ndk_enable = 2131034123;
    }

    /**
     * Holds five drawable identifiers spread widely, from 2131232929 to 2131237405. Both the names
     * and the values are in ascending order, so a new entry's position reveals nothing about its
     * number.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_books_voice_plus_20 = 2131232929;
        /**
         * This drawable differs from mipmap.ic_launcher_worm (2131820558) and from the other
         * ic_launcher entries in mipmap. The shared words in the names create no link between the
         * ints.
         */
        public static final int ic_launcher_worm_with_inset = 2131233539;
        /**
         * The two navigation selectors are adjacent, 2131233833 and 2131233834. Each is still a
         * separate drawable identifier, and neither can stand in for the other.
         */
        public static final int ic_navigation_my_books_selector = 2131233833;
        public static final int ic_navigation_showcase_selector = 2131233834;
        public static final int yandex_books_logo = 2131237405;
    }

    /**
     * Holds the view identifiers, about 760 of them, whose values rise from 2131427347 to
     * 2131431180 in declaration order. The range is far wider than the count, so most numbers
     * inside it are not used by any constant here. Several names exist in two spellings, camelCase
     * and snake_case, with different values. Other names repeat ones in layout or menu.
     */
    public static final class id {
        private id() {
        }

        public static final int aboutBook = 2131427347;
        /**
         * The action_ constants run from 2131427396 to 2131427426 with holes, for example from
         * 2131427396 straight to 2131427410. They do not form a contiguous block that can be
         * walked by index.
         */
        public static final int action_ban = 2131427396;
        public static final int action_done = 2131427410;
        public static final int action_edit = 2131427411;
        public static final int action_follow = 2131427412;
        /**
         * The push_off and push_on constants are adjacent numbers, 2131427419 and 2131427420, yet
         * they remain two independent identifiers. Code that switches between them must name the
         * other constant rather than compute it.
         */
        public static final int action_push_off = 2131427419;
        public static final int action_push_on = 2131427420;
        public static final int action_remove = 2131427421;
        public static final int action_report = 2131427422;
        public static final int action_share = 2131427423;
        /**
         * This value, 2131427426, is not next to action_follow (2131427412). Paired meanings such
         * as follow and unfollow do not imply neighbouring numbers.
         */
        public static final int action_unfollow = 2131427426;
        /**
         * This view id shares its name with layout.actions_floating_view (2131623978). Java keeps
         * the two apart through the holder class, so each use has to be qualified by the right
         * holder.
         */
        public static final int actions_floating_view = 2131427431;
        public static final int addImpressionDislike = 2131427442;
        public static final int addImpressionLike = 2131427443;
        public static final int addToLibrary = 2131427444;
        public static final int add_item_image_view = 2131427446;
        public static final int add_item_view = 2131427447;
        public static final int alicePlayerTooltipArrow = 2131427470;
        public static final int alicePlayerTooltipLayout = 2131427471;
        public static final int allHeaderView = 2131427474;
        public static final int all_episodes_header_title = 2131427477;
        public static final int annotation = 2131427492;
        public static final int annotationAgeRestriction = 2131427493;
        public static final int annotationAuthors = 2131427494;
        public static final int annotationIllustrators = 2131427495;
        public static final int annotationNarrators = 2131427496;
        public static final int annotationOriginalYear = 2131427497;
        public static final int annotationOwner = 2131427498;
        public static final int annotationPublicationYear = 2131427499;
        public static final int annotationPublisher = 2131427500;
        public static final int annotationTopicsContainer = 2131427501;
        public static final int annotationTranslators = 2131427502;
        public static final int annotation_container = 2131427503;
        public static final int annual_summary_stories = 2131427504;
        public static final int audio_text_sync_divider = 2131427547;
        public static final int audio_text_sync_icon = 2131427548;
        public static final int audiobooks_card = 2131427549;
        public static final int audiobooks_title = 2131427550;
        public static final int author = 2131427553;
        public static final int authors = 2131427556;
        /**
         * This view id shares its name with layout.avatar (2131624040). The value here,
         * 2131427565, is the one a view lookup by id expects.
         */
        public static final int avatar = 2131427565;
        public static final int background = 2131427575;
        public static final int backgroundContainer = 2131427576;
        public static final int badge = 2131427578;
        public static final int bannerView = 2131427588;
        public static final int bannerViewButtonsContainer = 2131427589;
        public static final int bannerViewContainer = 2131427590;
        public static final int bannerViewImageBackground = 2131427591;
        public static final int bannerViewNotNow = 2131427592;
        public static final int bannerViewTitle = 2131427593;
        public static final int bg_from_gallery = 2131427612;
        public static final int bigButton = 2131427613;
        public static final int bigButtonLoader = 2131427614;
        public static final int bigButtonText = 2131427615;
        public static final int blue_container = 2131427623;
        public static final int bn_subscribe_xiva = 2131427627;
        public static final int bn_unsubscribe_xiva = 2131427628;
        public static final int book2_more = 2131427630;
        public static final int bookContent = 2131427631;
        public static final int bookEmotionCounters = 2131427633;
        public static final int bookEmotionProgress = 2131427634;
        public static final int bookHeaderAuthors = 2131427635;
        public static final int bookHeaderCoverContainer = 2131427636;
        public static final int bookHeaderCoverViewPager = 2131427637;
        public static final int bookHeaderDivider = 2131427638;
        public static final int bookHeaderEmotionCounters = 2131427639;
        public static final int bookHeaderInfoContainer = 2131427640;
        public static final int bookHeaderSeriesContainer = 2131427641;
        public static final int bookHeaderSeriesName = 2131427642;
        public static final int bookHeaderSeriesTitle = 2131427643;
        public static final int bookHeaderSyncedBookText = 2131427644;
        public static final int bookHeaderSynthesisContainer = 2131427645;
        public static final int bookHeaderSynthesisIsAvailable = 2131427646;
        public static final int bookHeaderTitle = 2131427647;
        public static final int bookReadListenButton = 2131427648;
        public static final int bookRoot = 2131427649;
        public static final int bookVariantCover = 2131427650;
        public static final int book_header_library_owner_explanation = 2131427651;
        public static final int book_recycler_view = 2131427653;
        /**
         * This is one of several age-restriction view ids that are not grouped together. Others
         * are my_books_title_age_restriction, profile_header_age_restriction and the
         * stub_age_restriction_ run near 2131430674.
         */
        public static final int book_stub_age_restriction = 2131427654;
        /**
         * This entry sits between book_stub_age_restriction and books_card_container because its
         * place follows its number, 2131427657, and not its name. The other view ids ending in
         * Icon are spread through the list at their own values.
         */
        public static final int lanvivanIcon = 2131427657;
        public static final int books_card_container = 2131427658;
        public static final int books_container = 2131427659;
        public static final int books_loader = 2131427660;
        public static final int books_slider = 2131427661;
        public static final int books_title = 2131427662;
        public static final int bookshelfShowcaseViewAvatar = 2131427664;
        public static final int bookshelfShowcaseViewBooksCounter = 2131427665;
        public static final int bookshelfShowcaseViewCardRoot = 2131427666;
        public static final int bookshelfShowcaseViewCounterContainer = 2131427667;
        public static final int bookshelfShowcaseViewFollowersCounter = 2131427668;
        public static final int bookshelfShowcaseViewImage = 2131427669;
        public static final int bookshelfShowcaseViewImageContainer = 2131427670;
        public static final int bookshelfShowcaseViewImageOverlay = 2131427671;
        public static final int bookshelfShowcaseViewTitle = 2131427672;
        public static final int bookshelf_view = 2131427673;
        public static final int border = 2131427674;
        public static final int bottom_navigation = 2131427683;
        public static final int bubble_container = 2131427723;
        public static final int buttonBack = 2131427732;
        public static final int buttonBuyPlus = 2131427733;
        public static final int buttonClose = 2131427734;
        public static final int buttonContents = 2131427735;
        public static final int buttonCrowdTest = 2131427736;
        public static final int buttonDownload = 2131427737;
        public static final int buttonFastForward = 2131427738;
        public static final int buttonMenu = 2131427740;
        public static final int buttonMore = 2131427741;
        public static final int buttonNextChapter = 2131427742;
        public static final int buttonOpenGoal = 2131427744;
        public static final int buttonOpenOnboardings = 2131427745;
        public static final int buttonPlayPause = 2131427747;
        public static final int buttonPreviousChapter = 2131427748;
        public static final int buttonProd = 2131427749;
        public static final int buttonRecap = 2131427750;
        public static final int buttonRewind = 2131427751;
        public static final int buttonShare = 2131427753;
        public static final int buttonStartSynthesis = 2131427754;
        public static final int buttonSubscription = 2131427755;
        public static final int buttonTesting = 2131427757;
        public static final int buttonUpdate = 2131427759;
        public static final int buttonUpdateBookVersion = 2131427760;
        /**
         * This view id has the same name as layout.button_add_bubble (2131624049). The two must
         * not be swapped, because one names a view inside a layout and the other names the layout.
         */
        public static final int button_add_bubble = 2131427763;
        public static final int button_anr_app = 2131427764;
        public static final int button_back = 2131427765;
        public static final int button_crash_app = 2131427770;
        public static final int button_demo_webview = 2131427773;
        /**
         * This has the same name as layout.button_download_bubble (2131624050). The view id here
         * is 2131427776, so which constant is correct depends on the holder.
         */
        public static final int button_download_bubble = 2131427776;
        public static final int button_exit = 2131427778;
        public static final int button_expire_subscription = 2131427779;
        public static final int button_feature_toggles = 2131427780;
        public static final int button_flags = 2131427781;
        public static final int button_hacks = 2131427784;
        public static final int button_loyalty_flags = 2131427786;
        public static final int button_menu = 2131427787;
        public static final int button_ok = 2131427790;
        public static final int button_reset = 2131427798;
        public static final int button_select_endpoint = 2131427800;
        public static final int button_send = 2131427801;
        public static final int buyPlusChildPanelView = 2131427817;
        public static final int buyPlusPanelView = 2131427818;
        public static final int cancel = 2131427870;
        public static final int cancel_button = 2131427872;
        public static final int carMode = 2131427875;
        public static final int cardHeaderAvatar = 2131427876;
        public static final int cardHeaderMenu = 2131427877;
        public static final int cardHeaderResendText = 2131427878;
        public static final int cardHeaderTitle = 2131427879;
        public static final int cardViewAuthorAvatar = 2131427882;
        public static final int cardViewCover = 2131427883;
        public static final int carouselViewSpeed = 2131427886;
        public static final int carouselViewTimer = 2131427887;
        public static final int cellChevronView = 2131427892;
        public static final int cellTitleTextView = 2131427893;
        public static final int cellValueTextView = 2131427894;
        public static final int cellularSwitch = 2131427895;
        public static final int cellularTextView = 2131427896;
        public static final int changeIsHidden = 2131427906;
        public static final int changeLogoToolbar = 2131427907;
        public static final int change_app_installed_at = 2131427908;
        public static final int change_in_app_review_shown_at = 2131427909;
        public static final int change_update_screen_skipped_at = 2131427910;
        public static final int change_web_pull_request = 2131427911;
        public static final int chapterSizeTextView = 2131427916;
        public static final int chapterTextView = 2131427917;
        public static final int char_counter = 2131427921;
        /**
         * Between char_counter (2131427921) and this value (2131428107) lies a gap of 186. Gaps of
         * this size appear in several places, so the distance between neighbours carries no
         * meaning.
         */
        public static final int childContainer = 2131428107;
        public static final int child_account_banner_action = 2131428108;
        public static final int child_account_banner_description = 2131428109;
        public static final int child_account_banner_icon = 2131428110;
        public static final int child_account_banner_icon_top_half = 2131428111;
        public static final int child_account_banner_title = 2131428112;
        public static final int child_middle_view = 2131428113;
        public static final int child_mode_action = 2131428114;
        public static final int child_mode_banner = 2131428115;
        public static final int child_mode_description = 2131428116;
        public static final int child_mode_edit = 2131428117;
        public static final int child_mode_icon = 2131428118;
        public static final int child_mode_plug_description = 2131428119;
        public static final int child_mode_plug_leave = 2131428120;
        public static final int child_mode_plug_separator = 2131428121;
        public static final int child_mode_title = 2131428122;
        public static final int child_profile_plug = 2131428123;
        public static final int circle = 2131428133;
        public static final int circle_progress_bar = 2131428135;
        public static final int close = 2131428144;
        public static final int comicbooks_card = 2131428196;
        public static final int comicbooks_title = 2131428197;
        public static final int commentLikeButton = 2131428198;
        public static final int commentLikeCounter = 2131428199;
        public static final int commentReply = 2131428200;
        public static final int comment_card_view = 2131428201;
        public static final int comment_container = 2131428202;
        public static final int comment_footer_view = 2131428203;
        public static final int comment_header_view = 2131428204;
        public static final int comment_input = 2131428206;
        public static final int comment_input_view = 2131428207;
        public static final int comment_view = 2131428209;
        public static final int confirm = 2131428218;
        public static final int container = 2131428245;
        /**
         * The container_ ids for the four filter groups are not all adjacent. Download status is
         * 2131428247, while sorting, subset and type are 2131428250 to 2131428252.
         */
        public static final int container_download_status = 2131428247;
        public static final int container_sorting = 2131428250;
        public static final int container_subset = 2131428251;
        public static final int container_type = 2131428252;
        public static final int content = 2131428253;
        public static final int content_container = 2131428256;
        public static final int content_root = 2131428259;
        public static final int content_stub = 2131428260;
        public static final int coordinator_layout = 2131428269;
        public static final int copy = 2131428270;
        public static final int counter = 2131428274;
        public static final int counterCaption = 2131428275;
        public static final int counterValue = 2131428276;
        public static final int counters = 2131428296;
        public static final int countersDivider = 2131428297;
        public static final int countersList = 2131428298;
        /**
         * This has the same name as layout.counters_layout (2131624074). Here it is the view id
         * 2131428299, which sits directly after the cover-related counters entries.
         */
        public static final int counters_layout = 2131428299;
        public static final int cover = 2131428300;
        public static final int decor_view = 2131428354;
        public static final int decreaseImage = 2131428355;
        public static final int decreaseLayout = 2131428356;
        public static final int defaultIcon = 2131428357;
        public static final int deleteAllData = 2131428363;
        public static final int deleteAllDataProgressBar = 2131428364;
        public static final int deleteAllDataTextView = 2131428365;
        public static final int deleteAllDataValueTextView = 2131428366;
        public static final int delete_icon = 2131428367;
        public static final int descriptionBookshelvesArePrivate = 2131428383;
        public static final int descriptionContentIsPrivate = 2131428384;
        public static final int description_input = 2131428386;
        public static final int description_reading_now_books = 2131428387;
        public static final int divider = 2131428451;
        public static final int dividerView = 2131428452;
        public static final int downloadButton = 2131428471;
        public static final int downloadedSizeTextView = 2131428473;
        public static final int downloadedSizeValueTextView = 2131428474;
        public static final int dummy_swipe_space = 2131428486;
        public static final int durationTextView = 2131428488;
        public static final int edit = 2131428494;
        public static final int edit_note_root = 2131428505;
        public static final int editorAnnotation = 2131428510;
        public static final int emotionCounter = 2131428526;
        public static final int emotionImage = 2131428527;
        public static final int emotionName = 2131428528;
        public static final int emotions_container = 2131428529;
        public static final int emotions_delimiter = 2131428530;
        public static final int end_of_book_cover = 2131428543;
        public static final int end_of_book_header_view = 2131428544;
        public static final int end_of_book_title = 2131428545;
        /**
         * Two spellings coexist for this idea: episodeNumber (2131428549) and episode_number
         * (2131428555). They are distinct ids, and using one where the other is meant compiles but
         * refers to a different view.
         */
        public static final int episodeNumber = 2131428549;
        /**
         * Likewise, episodeProgress (2131428550) and episode_progress (2131428556) are separate
         * ids. The same holds for episodeTitle and episode_title, and for episodeReleaseDate and
         * episode_release_date.
         */
        public static final int episodeProgress = 2131428550;
        public static final int episodeReleaseDate = 2131428551;
        public static final int episodeTitle = 2131428552;
        public static final int episode_finished = 2131428553;
        public static final int episode_locked = 2131428554;
        public static final int episode_number = 2131428555;
        public static final int episode_progress = 2131428556;
        public static final int episode_release_date = 2131428557;
        public static final int episode_title = 2131428558;
        public static final int episodes_filter_all = 2131428559;
        public static final int episodes_filter_not_read = 2131428560;
        public static final int episodes_filters = 2131428561;
        public static final int episodes_header_order = 2131428562;
        public static final int etInput = 2131428596;
        public static final int expandable_text = 2131428656;
        public static final int externalLinkDescription = 2131428664;
        public static final int externalLinkImage = 2131428665;
        public static final int externalLinkOpenIcon = 2131428666;
        public static final int externalLinkSource = 2131428667;
        public static final int externalLinkTitle = 2131428668;
        public static final int fastForwardSetterView = 2131428680;
        public static final int fastForwardTextView = 2131428681;
        public static final int fastForwardValueTextView = 2131428682;
        /**
         * The ordinal names do not follow the numbers. fifth_container is 2131428691, which is
         * lower than first_container (2131428723), and fourth_container (2131428779) is also lower
         * than second_container (2131430464).
         */
        public static final int fifth_container = 2131428691;
        /**
         * firstAvatar (2131428719), secondAvatar (2131430462) and thirdAvatar (2131430923) rise
         * with their ordinals but are thousands apart. No arithmetic connects them.
         */
        public static final int firstAvatar = 2131428719;
        public static final int first_container = 2131428723;
        public static final int first_text = 2131428726;
        public static final int footer = 2131428763;
        public static final int footerAddedCounter = 2131428764;
        public static final int footerCommentCounter = 2131428765;
        public static final int footerCommentSection = 2131428766;
        public static final int footerCommentText = 2131428767;
        public static final int footerLikeButton = 2131428768;
        public static final int footerLikeCounter = 2131428769;
        public static final int footerShareIcon = 2131428770;
        public static final int footerThreeAvatars = 2131428771;
        public static final int footerUserAvatar = 2131428772;
        public static final int footer_container = 2131428773;
        public static final int fourth_container = 2131428779;
        public static final int fragmentContainer = 2131428780;
        public static final int freeSnippetText = 2131428787;
        public static final int groupAllButton = 2131428856;
        public static final int groupContent = 2131428857;
        public static final int groupHeader = 2131428858;
        public static final int guideline16 = 2131428871;
        public static final int header = 2131428878;
        public static final int headerAll = 2131428879;
        public static final int headerButtonsContainer = 2131428880;
        public static final int headerEmotionCounter = 2131428881;
        public static final int headerEmotionRating = 2131428882;
        public static final int headerTitle = 2131428884;
        public static final int header_handle = 2131428886;
        public static final int header_stub = 2131428888;
        /**
         * The three highDownloadQuality ids are consecutive, 2131428897 to 2131428899. They match
         * the standardDownloadQuality trio at 2131430609 to 2131430611 by name only.
         */
        public static final int highDownloadQualityImageView = 2131428897;
        public static final int highDownloadQualityLayout = 2131428898;
        public static final int highDownloadQualityTextView = 2131428899;
        public static final int horizontal_slider_view = 2131428912;
        public static final int icon = 2131428917;
        public static final int icon_check = 2131428919;
        public static final int illustrators = 2131428953;
        public static final int image = 2131428954;
        public static final int imageViewAuthorAvatar = 2131428959;
        public static final int imageViewBackground = 2131428960;
        public static final int imageViewClose = 2131428961;
        public static final int imageViewCover = 2131428962;
        public static final int imageViewFastForward = 2131428963;
        public static final int imageViewIcon = 2131428964;
        public static final int imageViewListenOnDevice = 2131428965;
        public static final int imageViewListenOnDeviceWithStation = 2131428966;
        public static final int imageViewListenOnYandexStation = 2131428967;
        public static final int imageViewPlayPause = 2131428968;
        public static final int imageViewRewind = 2131428969;
        public static final int imageViewVolume = 2131428970;
        public static final int imageViewYandexStation = 2131428972;
        public static final int image_bookshelf_avatar = 2131428978;
        public static final int image_container = 2131428981;
        public static final int image_lock = 2131428984;
        public static final int image_view_avatar = 2131428992;
        public static final int image_view_bookshelf_cover = 2131428993;
        public static final int image_view_first_action = 2131428994;
        public static final int image_view_icon = 2131428996;
        public static final int image_view_notification_avatar = 2131428997;
        public static final int image_view_overlay = 2131428998;
        public static final int image_view_promise = 2131428999;
        public static final int image_view_star = 2131429000;
        public static final int image_view_warning = 2131429001;
        public static final int img_arrow_back = 2131429003;
        public static final int img_clear_input = 2131429004;
        public static final int impressionEmotion = 2131429006;
        public static final int impressionProposalTitle = 2131429007;
        public static final int impression_book_list_item = 2131429008;
        public static final int impression_card_footer_space = 2131429009;
        public static final int impression_card_view_root = 2131429010;
        public static final int impression_container = 2131429011;
        public static final int impression_emotions_container = 2131429012;
        public static final int impression_footer_separator = 2131429013;
        public static final int impression_footer_view = 2131429014;
        public static final int impression_header_view = 2131429015;
        public static final int impression_view = 2131429016;
        public static final int increaseImage = 2131429021;
        public static final int increaseLayout = 2131429022;
        public static final int indeterminate_progress_bar = 2131429024;
        public static final int infoText = 2131429029;
        public static final int input = 2131429034;
        public static final int input_comment = 2131429041;
        public static final int input_email = 2131429043;
        public static final int input_how_many = 2131429045;
        public static final int input_quote_comment = 2131429054;
        public static final int input_search = 2131429056;
        public static final int internetHeader = 2131429067;
        public static final int isAchievementOnboardingShown = 2131429074;
        public static final int itemChangeLogo = 2131429079;
        public static final int itemChildAccountBannerHide = 2131429080;
        public static final int itemChooseTheme = 2131429081;
        public static final int itemFollowers = 2131429082;
        public static final int itemFollowing = 2131429083;
        public static final int itemHelp = 2131429084;
        public static final int itemIsMainGesturesTutorialShown = 2131429085;
        public static final int itemLanguage = 2131429086;
        public static final int itemLibraryLang = 2131429087;
        public static final int itemLogout = 2131429088;
        public static final int itemNotifications = 2131429089;
        public static final int itemOffline = 2131429090;
        public static final int itemPersonScreenPushSettingTutorialShown = 2131429091;
        public static final int itemPersonScreenSubscriptionTutorialShown = 2131429092;
        public static final int itemPrivacy = 2131429093;
        public static final int itemPrivacyPolicy = 2131429094;
        public static final int itemPromoCode = 2131429095;
        public static final int itemPushSettings = 2131429096;
        public static final int itemReaderSettings = 2131429097;
        public static final int itemRecommendationRules = 2131429098;
        public static final int itemShareDebugLog = 2131429099;
        public static final int itemShelves = 2131429100;
        public static final int itemShouldShowChildModeTooltip = 2131429101;
        public static final int itemShouldShowConductorTooltip = 2131429102;
        public static final int itemShowObreNiaOnStart = 2131429103;
        public static final int itemSupportChat = 2131429104;
        public static final int itemUseConditions = 2131429105;
        public static final int item_added = 2131429106;
        public static final int item_all_books = 2131429107;
        public static final int item_conductor_delay = 2131429108;
        public static final int item_counters = 2131429109;
        public static final int item_downloaded = 2131429110;
        public static final int item_enable_inapp_in_russia = 2131429111;
        public static final int item_finished = 2131429112;
        public static final int item_impressions = 2131429113;
        public static final int item_is_alice_tooltip_shown = 2131429114;
        public static final int item_is_audio_recap_tooltip_shown = 2131429115;
        public static final int item_is_audio_text_text_info_shown = 2131429116;
        public static final int item_is_bookmark_tooltip_shown = 2131429117;
        public static final int item_is_images_tutorial_shown = 2131429118;
        public static final int item_is_synthesis_info_shown = 2131429119;
        public static final int item_is_text_recap_tooltip_shown = 2131429120;
        public static final int item_leak_canary = 2131429121;
        public static final int item_new_reader_debug_js = 2131429122;
        public static final int item_persons = 2131429123;
        public static final int item_quotes = 2131429124;
        public static final int item_series = 2131429126;
        public static final int item_share_log = 2131429127;
        public static final int item_show_audio_recap_tooltip_ai_rebranding = 2131429128;
        public static final int item_show_text_recap_tooltip_ai_rebranding = 2131429129;
        public static final int item_show_update_screen = 2131429130;
        public static final int item_simulate_onyx = 2131429131;
        public static final int item_skip_bookmarks_init_uuid_update = 2131429132;
        public static final int item_title = 2131429133;
        public static final int item_whitelist_ignore = 2131429135;
        public static final int labels_container = 2131429146;
        public static final int languageIcon = 2131429149;
        public static final int languageName = 2131429150;
        public static final int languages_container = 2131429151;
        public static final int layoutAnnotation = 2131429158;
        public static final int layoutButtons = 2131429164;
        public static final int layoutCellularSettings = 2131429165;
        public static final int layoutDownloadQualitySettings = 2131429168;
        public static final int layoutDownloadSize = 2131429169;
        public static final int layoutFastForward = 2131429170;
        public static final int layoutListenOnDeviceOrStation = 2131429171;
        public static final int layoutMeta = 2131429172;
        public static final int layoutRewind = 2131429174;
        public static final int layoutRewindSettings = 2131429175;
        public static final int layoutSaveOnSdCard = 2131429176;
        public static final int layoutSeekProgress = 2131429178;
        public static final int layoutStorage = 2131429180;
        public static final int layoutToolbar = 2131429181;
        public static final int layout_actions_root = 2131429185;
        public static final int layout_audio2_download_quality = 2131429187;
        /**
         * This has the same name as layout.layout_more_button (2131624157). The view id here is
         * 2131429194.
         */
        public static final int layout_more_button = 2131429194;
        public static final int legalDisclaimer = 2131429206;
        public static final int legalInfoContainer = 2131429207;
        public static final int leopardIcon = 2131429209;
        public static final int list_item_user_card_root = 2131429240;
        public static final int listenButton = 2131429241;
        public static final int loader = 2131429245;
        public static final int loader_view = 2131429247;
        public static final int loading_button = 2131429251;
        public static final int loading_container = 2131429253;
        /**
         * The four localFilters ids, 2131429263 to 2131429266, follow the order download status,
         * sorting, subset, type. The local_filters_group_ layouts and the radio button runs use
         * the same order.
         */
        public static final int localFiltersDownloadStatus = 2131429263;
        public static final int localFiltersSorting = 2131429264;
        public static final int localFiltersSubset = 2131429265;
        public static final int localFiltersType = 2131429266;
        public static final int lockImage = 2131429268;
        public static final int main_view_pager = 2131429298;
        public static final int manga_onboarding_view = 2131429301;
        public static final int menuButtonsLayout = 2131429357;
        public static final int menu_icon = 2131429358;
        public static final int messengerToolbar = 2131429465;
        public static final int miniPlayer = 2131429492;
        public static final int miniReader = 2131429493;
        public static final int mini_player_container = 2131429494;
        public static final int mixed_books_tab_layout = 2131429500;
        public static final int mixed_books_view_pager = 2131429501;
        public static final int more = 2131429512;
        public static final int moreButton = 2131429513;
        public static final int myBooksTitleView = 2131429594;
        public static final int my_books_title = 2131429595;
        /**
         * my_books_title_lock (2131429597) follows right after this entry, and myBooksTitleView
         * (2131429594) and my_books_title (2131429595) sit just before it. These are four separate
         * ids despite their similar names.
         */
        public static final int my_books_title_age_restriction = 2131429596;
        public static final int my_books_title_lock = 2131429597;
        public static final int narrators = 2131429604;
        public static final int navigation_container = 2131429621;
        public static final int navigation_counter = 2131429622;
        public static final int navigation_icon = 2131429624;
        public static final int navigation_item_root = 2131429625;
        public static final int navigation_new_content_indicator = 2131429627;
        public static final int navigation_title = 2131429628;
        public static final int networkTitle = 2131429630;
        public static final int new_episode_notification = 2131429635;
        public static final int notNow = 2131429662;
        public static final int not_selected_emotions_recycler_view = 2131429664;
        public static final int ok = 2131429675;
        public static final int openReaderButton = 2131429694;
        public static final int open_in_book = 2131429696;
        public static final int overlay = 2131429731;
        public static final int pelevinIcon = 2131429907;
        public static final int pick_color = 2131429937;
        public static final int plaque_container = 2131429958;
        public static final int plusPanelContainer = 2131429966;
        public static final int plusPanelHeader = 2131429967;
        public static final int plus_banner_background = 2131429968;
        public static final int plus_banner_description = 2131429969;
        public static final int plus_banner_image = 2131429970;
        public static final int plus_banner_separator = 2131429971;
        public static final int plus_banner_title = 2131429972;
        public static final int post_footer_view = 2131430158;
        public static final int post_header_view = 2131430159;
        public static final int post_resource_container = 2131430160;
        public static final int post_view = 2131430161;
        public static final int posts_order = 2131430162;
        /**
         * The three privacy pref ids are consecutive, 2131430163 to 2131430165. The descriptions
         * that pair with them by name sit elsewhere, near 2131428383.
         */
        public static final int prefBookshelvesArePrivate = 2131430163;
        public static final int prefContentIsPrivate = 2131430164;
        public static final int prefNewBookshelfIsPrivate = 2131430165;
        public static final int pref_audio2_download_quality = 2131430166;
        public static final int pref_download_listening_now_audiobooks = 2131430169;
        public static final int pref_download_over_cellular_audiobooks = 2131430170;
        /**
         * The over-cellular prefs form a run of three, 2131430170 to 2131430172, for audiobooks,
         * books and comicbooks. The remove_finished prefs form a second run, 2131430181 to
         * 2131430183, in the same order.
         */
        public static final int pref_download_over_cellular_books = 2131430171;
        public static final int pref_download_over_cellular_comicbooks = 2131430172;
        public static final int pref_download_pending_books = 2131430173;
        public static final int pref_download_reading_comicbooks = 2131430174;
        public static final int pref_remove_finished_audiobooks = 2131430181;
        public static final int pref_remove_finished_books = 2131430182;
        public static final int pref_remove_finished_comicbooks = 2131430183;
        public static final int privacy_toolbar = 2131430218;
        public static final int profileAvatar = 2131430226;
        public static final int profileBuyPlusButton = 2131430227;
        public static final int profileHeaderView = 2131430228;
        public static final int profileLogin = 2131430229;
        public static final int profileName = 2131430230;
        public static final int profile_child_account_banner = 2131430231;
        public static final int profile_child_mode_banner = 2131430232;
        public static final int profile_child_mode_header = 2131430233;
        public static final int profile_header_age_restriction = 2131430234;
        public static final int profile_header_title = 2131430235;
        /**
         * Both progressBar (2131430238) and progress_bar (2131430243) exist as separate ids, along
         * with progress_view and progressIndicator. Each is only a different number.
         */
        public static final int progressBar = 2131430238;
        public static final int progressBarMore = 2131430239;
        public static final int progressIndicator = 2131430240;
        public static final int progress_bar = 2131430243;
        public static final int progress_bar_new_image = 2131430245;
        public static final int progress_view = 2131430255;
        public static final int progress_view_stub = 2131430256;
        public static final int promise_input_container = 2131430259;
        public static final int promise_share_container = 2131430260;
        public static final int promo_view = 2131430261;
        public static final int push_toolbar = 2131430266;
        public static final int qualityHeader = 2131430271;
        public static final int quote_being_noted = 2131430274;
        public static final int quote_book_list_item = 2131430275;
        public static final int quote_card_footer_space = 2131430276;
        public static final int quote_card_view_root = 2131430277;
        public static final int quote_color = 2131430278;
        public static final int quote_container = 2131430279;
        public static final int quote_footer_separator = 2131430280;
        public static final int quote_footer_view = 2131430281;
        public static final int quote_header_view = 2131430282;
        public static final int quote_view = 2131430283;
        /**
         * The radio buttons fill one unbroken run from 2131430287 to 2131430299, which is 13
         * values. By name they split into download status with 3, sorting with 2, subset with 4
         * and type with 4, and 3 + 2 + 4 + 4 gives 13.
         */
        public static final int radio_button_download_status_all = 2131430287;
        public static final int radio_button_download_status_cloud = 2131430288;
        public static final int radio_button_download_status_offline = 2131430289;
        public static final int radio_button_sorting_alphabet = 2131430290;
        public static final int radio_button_sorting_by_accessed = 2131430291;
        public static final int radio_button_subset_added = 2131430292;
        public static final int radio_button_subset_all = 2131430293;
        public static final int radio_button_subset_finished = 2131430294;
        public static final int radio_button_subset_in_progress = 2131430295;
        /**
         * The type radio buttons run from 2131430296 to 2131430299 in the order all, audiobooks,
         * books, comicbooks. The numbers follow the names alphabetically and do not reflect any
         * ranking of content.
         */
        public static final int radio_button_type_all = 2131430296;
        public static final int radio_button_type_audiobooks = 2131430297;
        public static final int radio_button_type_books = 2131430298;
        public static final int radio_button_type_comicbooks = 2131430299;
        public static final int readButton = 2131430311;
        public static final int readListenContainer = 2131430312;
        public static final int read_books_progress_view = 2131430313;
        public static final int read_next = 2131430315;
        public static final int reader_fragment_container = 2131430317;
        /**
         * Two spellings coexist here as well. recyclerView is 2131430326 and recycler_view is
         * 2131430331, and a view tagged with one is not found by the other.
         */
        public static final int recyclerView = 2131430326;
        public static final int recycler_view = 2131430331;
        public static final int refresh_bg = 2131430334;
        public static final int remove = 2131430338;
        public static final int removeFromDevice = 2131430339;
        public static final int removeFromLibrary = 2131430340;
        public static final int report = 2131430359;
        public static final int reportUserInput = 2131430360;
        public static final int rewindHeader = 2131430384;
        public static final int rewindSetterView = 2131430385;
        public static final int rewindTextView = 2131430386;
        public static final int rewindValueTextView = 2131430387;
        public static final int right_container = 2131430392;
        public static final int root = 2131430398;
        public static final int rootLayout = 2131430403;
        public static final int round_button = 2131430409;
        public static final int saveOnSdCardSwitch = 2131430417;
        public static final int scroll_container = 2131430433;
        public static final int scroll_view = 2131430439;
        public static final int scroll_view_emotion = 2131430441;
        public static final int search_container = 2131430452;
        public static final int search_view = 2131430460;
        public static final int secondAvatar = 2131430462;
        public static final int second_container = 2131430464;
        public static final int second_text = 2131430465;
        public static final int seekBar = 2131430470;
        public static final int seekBarVolume = 2131430471;
        public static final int segmented_control = 2131430474;
        /**
         * The two segmented_control buttons, 2131430475 and 2131430476, directly follow
         * segmented_control itself at 2131430474.
         */
        public static final int segmented_control_audio_button = 2131430475;
        public static final int segmented_control_textbook_button = 2131430476;
        public static final int selected_emotions_flow = 2131430479;
        public static final int seriesAppBar = 2131430495;
        public static final int seriesHeaderView = 2131430496;
        public static final int seriesReadListenButton = 2131430497;
        public static final int seriesRoot = 2131430498;
        public static final int seriesSectionItemRoot = 2131430499;
        public static final int seriesToolbarLayout = 2131430500;
        public static final int seriesVariantArrow = 2131430501;
        public static final int seriesVariantCover = 2131430502;
        public static final int seriesVariantItemTitle = 2131430503;
        public static final int seriesVariantOffer = 2131430504;
        public static final int settings = 2131430506;
        public static final int settingsHeader = 2131430507;
        /**
         * This view id shares its name with menu.share (2131755024), while shareAudiobook and
         * share_icon nearby have their own numbers.
         */
        public static final int share = 2131430509;
        public static final int shareAudiobook = 2131430510;
        public static final int share_icon = 2131430513;
        public static final int silentPaymentButton = 2131430537;
        public static final int silentPaymentContainer = 2131430538;
        public static final int slider = 2131430550;
        public static final int sliderHeader = 2131430552;
        public static final int smallButton = 2131430555;
        public static final int smallButtonIcon = 2131430556;
        public static final int smallButtonLoader = 2131430557;
        public static final int softIcon = 2131430570;
        public static final int sortingTitle = 2131430573;
        public static final int spartakIcon = 2131430588;
        public static final int standardDownloadQualityImageView = 2131430609;
        public static final int standardDownloadQualityLayout = 2131430610;
        public static final int standardDownloadQualityTextView = 2131430611;
        public static final int state_change_ib = 2131430627;
        public static final int statusTitle = 2131430636;
        public static final int storageHeader = 2131430667;
        /**
         * The stub_age_restriction group runs without a break from 2131430674 to 2131430679,
         * starting with the root entry and then its button, close button, description, image and
         * title.
         */
        public static final int stub_age_restriction = 2131430674;
        public static final int stub_age_restriction_button = 2131430675;
        public static final int stub_age_restriction_close_button = 2131430676;
        public static final int stub_age_restriction_description = 2131430677;
        public static final int stub_age_restriction_image = 2131430678;
        public static final int stub_age_restriction_title = 2131430679;
        public static final int subscription_container = 2131430683;
        public static final int supportContainer = 2131430701;
        /**
         * swipeRefresh (2131430704) and swipe_refresh (2131430706) are separate ids, with
         * swipe_layout between them. Choosing the wrong spelling still compiles.
         */
        public static final int swipeRefresh = 2131430704;
        public static final int swipe_layout = 2131430705;
        public static final int swipe_refresh = 2131430706;
        public static final int swipeable_layout = 2131430707;
        public static final int switcher = 2131430713;
        /**
         * sync_bar1 and sync_bar2 are adjacent, 2131430715 and 2131430716, but they are still two
         * independent constants rather than an indexed pair.
         */
        public static final int sync_bar1 = 2131430715;
        public static final int sync_bar2 = 2131430716;
        /**
         * tabLayout (2131430718) and tab_layout (2131430724) are distinct ids, so a layout and the
         * code that reads it must use the same spelling.
         */
        public static final int tabLayout = 2131430718;
        public static final int tab_layout = 2131430724;
        public static final int tag = 2131430735;
        public static final int tag_image = 2131430741;
        public static final int tag_root = 2131430745;
        public static final int tag_view_parent = 2131430754;
        public static final int tag_view_parent_comment = 2131430755;
        public static final int text = 2131430773;
        public static final int textLayout = 2131430776;
        public static final int textViewAliceSubtitle = 2131430783;
        public static final int textViewAnnotation = 2131430784;
        public static final int textViewAuthors = 2131430785;
        public static final int textViewAuthorsName = 2131430786;
        public static final int textViewBookSize = 2131430788;
        public static final int textViewBookTitle = 2131430789;
        public static final int textViewLanvivanVersion = 2131430790;
        public static final int textViewChapter = 2131430793;
        public static final int textViewChapterDuration = 2131430794;
        public static final int textViewChapterLeftTime = 2131430795;
        public static final int textViewCurrentCrowdTestToken = 2131430796;
        public static final int textViewCurrentPosition = 2131430797;
        public static final int textViewDownloadProgress = 2131430800;
        public static final int textViewDuration = 2131430801;
        public static final int textViewEnableBluetooth = 2131430802;
        public static final int textViewFastForward = 2131430804;
        public static final int textViewIsNda = 2131430806;
        public static final int textViewLeftTime = 2131430807;
        public static final int textViewListenOnDeviceWithStation = 2131430809;
        public static final int textViewMiniSpeed = 2131430810;
        public static final int textViewName = 2131430812;
        public static final int textViewPlusTitle = 2131430814;
        public static final int textViewRewind = 2131430817;
        public static final int textViewScreenInfo = 2131430818;
        public static final int textViewSeekBarPosition = 2131430819;
        public static final int textViewSpeed = 2131430820;
        public static final int textViewStatus = 2131430821;
        public static final int textViewSubtitle = 2131430822;
        public static final int textViewTimer = 2131430824;
        /**
         * textViewTitle (2131430825) and text_view_title (2131430907) are separate ids, as are
         * many other textView and text_view pairs below.
         */
        public static final int textViewTitle = 2131430825;
        public static final int text_view_about = 2131430864;
        public static final int text_view_annotation = 2131430865;
        public static final int text_view_big = 2131430866;
        public static final int text_view_lanvivan_login = 2131430867;
        public static final int text_view_books_count = 2131430868;
        public static final int text_view_bookshelf_title = 2131430869;
        public static final int text_view_button_title = 2131430870;
        public static final int text_view_comment = 2131430871;
        public static final int text_view_content = 2131430872;
        /**
         * This view id shares its name with layout.text_view_context (2131624789), and
         * card_text_view_context exists only in layout. The holder decides which one is meant.
         */
        public static final int text_view_context = 2131430873;
        public static final int text_view_cover_title = 2131430874;
        public static final int text_view_description = 2131430875;
        public static final int text_view_download_progress = 2131430876;
        public static final int text_view_edit_impression = 2131430877;
        public static final int text_view_endpoint = 2131430880;
        public static final int text_view_generate_image = 2131430881;
        public static final int text_view_hours = 2131430882;
        public static final int text_view_hours_title = 2131430883;
        public static final int text_view_how_many = 2131430884;
        public static final int text_view_impression = 2131430885;
        public static final int text_view_login = 2131430886;
        public static final int text_view_message = 2131430887;
        public static final int text_view_metrica_device_id = 2131430888;
        public static final int text_view_name = 2131430889;
        public static final int text_view_notification_content = 2131430890;
        public static final int text_view_offer_id = 2131430891;
        public static final int text_view_pages = 2131430892;
        public static final int text_view_pages_title = 2131430893;
        public static final int text_view_post_annotation = 2131430894;
        public static final int text_view_progress = 2131430895;
        public static final int text_view_promise = 2131430896;
        public static final int text_view_promise_edit = 2131430897;
        public static final int text_view_quote = 2131430898;
        public static final int text_view_quote_comment = 2131430899;
        public static final int text_view_second_action = 2131430900;
        public static final int text_view_secondary_description = 2131430901;
        public static final int text_view_share = 2131430902;
        public static final int text_view_share_impression = 2131430903;
        public static final int text_view_site = 2131430904;
        public static final int text_view_small = 2131430905;
        public static final int text_view_tag_title = 2131430906;
        public static final int text_view_title = 2131430907;
        public static final int text_view_user_name = 2131430908;
        public static final int text_view_value = 2131430909;
        public static final int text_view_yandex_uid = 2131430910;
        public static final int text_view_yandex_uid_title = 2131430911;
        public static final int thirdAvatar = 2131430923;
        public static final int third_container = 2131430925;
        public static final int third_text = 2131430926;
        public static final int title = 2131430940;
        public static final int title_container = 2131430946;
        public static final int title_input = 2131430948;
        public static final int toggle_description = 2131430955;
        public static final int toggle_switch = 2131430956;
        public static final int toggles_list = 2131430957;
        public static final int toolbar = 2131430958;
        public static final int tooltip_close_button = 2131430963;
        public static final int tooltip_content_container = 2131430964;
        public static final int tooltip_text = 2131430965;
        public static final int topics_container = 2131430974;
        public static final int translators = 2131430999;
        public static final int triangle_pointer = 2131431001;
        public static final int trophies_container = 2131431002;
        public static final int trophy_image = 2131431003;
        public static final int trophy_image_container = 2131431004;
        public static final int trophy_lock_image = 2131431005;
        public static final int tv_add_more = 2131431011;
        public static final int tv_description = 2131431013;
        public static final int tv_title = 2131431014;
        public static final int typeTitle = 2131431016;
        public static final int userInfoContainer = 2131431063;
        public static final int userSettingsContainer = 2131431064;
        public static final int user_icon = 2131431071;
        public static final int user_name = 2131431090;
        public static final int version_switcher_compose_view = 2131431107;
        public static final int viewInfoIconDot = 2131431127;
        /**
         * viewPager (2131431128) and view_pager (2131431133) are distinct, alongside
         * main_view_pager and mixed_books_view_pager.
         */
        public static final int viewPager = 2131431128;
        public static final int view_background = 2131431129;
        public static final int view_pager = 2131431133;
        public static final int violetIcon = 2131431145;
        public static final int warningText = 2131431152;
        public static final int waveImageView = 2131431156;
        public static final int webView = 2131431158;
        /**
         * This is the last and highest view id, 2131431180. A number above it is not one of these
         * ids.
         */
        public static final int wormIcon = 2131431180;
    }

    /**
     * Holds a single entry. Its number lies in this holder's own band between id and layout, like
     * every other constant here.
     */
    public static final class integer {
        private integer() {
        }

        /**
         * The field stores this entry's resource identifier, not the integer value the name refers
         * to. Code needing that value must resolve 2131493027 rather than use it directly.
         */
        public static final int passport_vk_application_id = 2131493027;
    }

    /**
     * Holds the layout identifiers, rising from 2131623978 to 2131624921. Several names match view
     * ids in the id holder, for example avatar, counters_layout and button_add_bubble, but every
     * such match has a different number.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * The lowest layout value is 2131623978. The view id of the same name,
         * id.actions_floating_view, is 2131427431.
         */
        public static final int actions_floating_view = 2131623978;
        public static final int activity_audio2_clear_storage = 2131623979;
        public static final int activity_audio2_settings = 2131623980;
        public static final int activity_change_logo = 2131623984;
        public static final int activity_comics_reader = 2131623985;
        public static final int activity_comment = 2131623986;
        public static final int activity_create_bookshelf = 2131623987;
        public static final int activity_create_impression = 2131623988;
        public static final int activity_create_post = 2131623989;
        public static final int activity_create_report = 2131623990;
        public static final int activity_edit_comment = 2131623991;
        public static final int activity_edit_note = 2131623992;
        public static final int activity_end_of_book_content = 2131623993;
        public static final int activity_feature_toggle = 2131623994;
        public static final int activity_ibook = 2131623995;
        /**
         * The activity_ layouts cover 2131623979 to 2131624021 with holes. For example,
         * activity_ibook is 2131623995 and activity_main is 2131623997.
         */
        public static final int activity_main = 2131623997;
        public static final int activity_messenger = 2131623998;
        public static final int activity_offline_settings = 2131624001;
        public static final int activity_player2 = 2131624002;
        public static final int activity_privacy = 2131624005;
        public static final int activity_promise_reading = 2131624006;
        public static final int activity_push_settings = 2131624007;
        public static final int activity_search_recycler_loader = 2131624010;
        public static final int activity_series = 2131624011;
        public static final int activity_share = 2131624012;
        public static final int activity_storage_migration = 2131624013;
        public static final int activity_test_one_time_events = 2131624014;
        public static final int activity_toolbar_fragment = 2131624015;
        public static final int activity_toolbar_recycler_loader = 2131624016;
        /**
         * The _commentable variant is one above activity_toolbar_recycler_loader, 2131624017
         * against 2131624016. The neighbouring numbers come from the shared prefix, and the two
         * layouts remain separate entries.
         */
        public static final int activity_toolbar_recycler_loader_commentable = 2131624017;
        public static final int activity_toolbar_simple_pager = 2131624018;
        public static final int activity_transparent_toolbar_recycler_loader = 2131624019;
        public static final int activity_trophies = 2131624020;
        public static final int activity_user_mixed_books = 2131624021;
        /**
         * This layout shares its name with id.avatar (2131427565). Inflating a layout takes this
         * value, while finding the view takes the other.
         */
        public static final int avatar = 2131624040;
        public static final int bookshelf_bubble_view = 2131624041;
        public static final int browser_layout = 2131624047;
        public static final int button_add_bubble = 2131624049;
        public static final int button_download_bubble = 2131624050;
        public static final int card_text_view_context = 2131624052;
        public static final int counter_layout = 2131624073;
        public static final int counters_layout = 2131624074;
        public static final int dialog_language_chooser = 2131624094;
        public static final int dialog_only_textview = 2131624095;
        public static final int dialog_overlay_loader = 2131624096;
        public static final int dialog_report_user = 2131624097;
        public static final int dialog_select_endpoint = 2131624098;
        public static final int dialog_simple_input = 2131624099;
        public static final int fragment_alice_bottom_sheet = 2131624117;
        public static final int fragment_bluetooth_bottom_sheet = 2131624120;
        public static final int fragment_car_player = 2131624121;
        public static final int fragment_my_books = 2131624125;
        public static final int fragment_my_profile = 2131624126;
        public static final int fragment_player_cover_tab = 2131624128;
        public static final int fragment_player_description_tab = 2131624129;
        public static final int fragment_player_setup_tab = 2131624130;
        public static final int fragment_recycler_loader = 2131624132;
        public static final int layout_actions = 2131624142;
        public static final int layout_buy_plus_child_banner = 2131624148;
        public static final int layout_child_account_banner = 2131624150;
        public static final int layout_child_mode = 2131624151;
        public static final int layout_child_profile_plug = 2131624152;
        public static final int layout_download_progress = 2131624153;
        public static final int layout_episodes_loadable_bottom_sheet = 2131624154;
        public static final int layout_ibook_counter_tooltip = 2131624155;
        public static final int layout_more_button = 2131624157;
        public static final int layout_more_button_loading = 2131624158;
        public static final int layout_stub_age_restriction = 2131624159;
        public static final int layout_test_hacks = 2131624160;
        public static final int layout_tooltip = 2131624161;
        public static final int list_item_bluetooth = 2131624164;
        public static final int list_item_book_counter = 2131624165;
        public static final int list_item_bookshelf_posts_order = 2131624166;
        public static final int list_item_header_slider = 2131624170;
        public static final int list_item_my_book = 2131624171;
        public static final int list_item_notification_view = 2131624172;
        public static final int list_item_player_carousel = 2131624173;
        public static final int list_item_user_achievement = 2131624176;
        /**
         * The four local_filters_group_ layouts are consecutive, 2131624178 to 2131624181. They
         * run in the same order as the localFilters and radio button groups in id.
         */
        public static final int local_filters_group_download_status = 2131624178;
        public static final int local_filters_group_sorting = 2131624179;
        public static final int local_filters_group_subset = 2131624180;
        public static final int local_filters_group_type = 2131624181;
        /**
         * The jump from 2131624181 to 2131624789 is 608. The view_ layouts that follow start at
         * 2131624793, so this band is not dense either.
         */
        public static final int text_view_context = 2131624789;
        public static final int transparent_toolbar = 2131624792;
        public static final int view_achievements = 2131624793;
        public static final int view_add_impression_buttons = 2131624794;
        public static final int view_add_item = 2131624795;
        public static final int view_alice_player_tooltip = 2131624796;
        /**
         * The tooltip2 layout is one above view_alice_player_tooltip. Both are listed, and nothing
         * here chooses between them.
         */
        public static final int view_alice_player_tooltip2 = 2131624797;
        public static final int view_all_episodes_bottom_sheet_header = 2131624798;
        public static final int view_all_header_container = 2131624799;
        public static final int view_annotation = 2131624800;
        public static final int view_audio2_contents_header = 2131624801;
        public static final int view_banner = 2131624802;
        /**
         * The view_book2_ layouts form an unbroken run of eleven, from 2131624803 to 2131624813,
         * starting with view_book2_all_header and ending with the silent payment container.
         */
        public static final int view_book2_all_header = 2131624803;
        public static final int view_book2_annotation_view = 2131624804;
        public static final int view_book2_emotion_counter = 2131624805;
        public static final int view_book2_emotions_stats = 2131624806;
        public static final int view_book2_episodes_item = 2131624807;
        public static final int view_book2_external_link = 2131624808;
        public static final int view_book2_header = 2131624809;
        public static final int view_book2_header_emotion = 2131624810;
        public static final int view_book2_item_group_container = 2131624811;
        public static final int view_book2_series_variant_button = 2131624812;
        public static final int view_book2_silent_payment_container = 2131624813;
        public static final int view_book_title_toolbar = 2131624817;
        public static final int view_book_uploaded = 2131624818;
        public static final int view_bookshelf_chooser = 2131624820;
        public static final int view_bookshelf_header = 2131624821;
        public static final int view_bookshelf_showcase = 2131624822;
        public static final int view_card_footer = 2131624830;
        public static final int view_card_header = 2131624831;
        public static final int view_checkable_bubble = 2131624832;
        public static final int view_checkable_bubble_small = 2131624833;
        /**
         * The comment layouts run from 2131624834 to 2131624837, covering view_comment, the card,
         * the card footer and the input, in that order.
         */
        public static final int view_comment = 2131624834;
        public static final int view_comment_card = 2131624835;
        public static final int view_comment_card_footer = 2131624836;
        public static final int view_comment_input = 2131624837;
        public static final int view_end_of_book_header = 2131624840;
        public static final int view_episode_item = 2131624843;
        public static final int view_expandable_text = 2131624846;
        public static final int view_feature_toggle_item = 2131624847;
        public static final int view_free_snippet_button = 2131624854;
        public static final int view_impression = 2131624856;
        public static final int view_impression_card = 2131624857;
        public static final int view_impression_proposal = 2131624858;
        public static final int view_layout_audio2_contents_list_item = 2131624860;
        public static final int view_layout_audio2_menu = 2131624861;
        public static final int view_layout_counter_bar = 2131624863;
        public static final int view_layout_counter_v2 = 2131624864;
        public static final int view_layout_my_books_title = 2131624865;
        public static final int view_liker_avatars = 2131624866;
        public static final int view_loading_button = 2131624868;
        public static final int view_local_filters = 2131624869;
        public static final int view_manga_onboarding = 2131624870;
        public static final int view_menu_cell = 2131624871;
        public static final int view_meta_cover = 2131624872;
        public static final int view_mini_panel = 2131624873;
        public static final int view_mini_panel_switcher = 2131624874;
        public static final int view_mini_player_swipe_content = 2131624875;
        public static final int view_mini_reader_swipe_content = 2131624876;
        public static final int view_navigation_item = 2131624877;
        public static final int view_plus_minus_button = 2131624881;
        public static final int view_post = 2131624882;
        public static final int view_post_card = 2131624883;
        public static final int view_posts_order_toggle = 2131624884;
        public static final int view_profile_added_books = 2131624887;
        public static final int view_profile_buy_plus_panel = 2131624888;
        public static final int view_profile_navigation = 2131624889;
        public static final int view_profile_title = 2131624890;
        public static final int view_push_settings_item = 2131624891;
        public static final int view_query_search = 2131624892;
        public static final int view_quote = 2131624893;
        public static final int view_quote_card = 2131624894;
        public static final int view_quote_styleable = 2131624895;
        public static final int view_read_books_progress = 2131624896;
        /**
         * This layout is a different entry from id.bookReadListenButton (2131427648) and
         * id.seriesReadListenButton (2131430497), which name views rather than layouts.
         */
        public static final int view_read_listen_button = 2131624897;
        public static final int view_selectable_launcher_icon = 2131624903;
        public static final int view_series_card_section_item = 2131624904;
        public static final int view_series_content_section_item = 2131624905;
        public static final int view_series_header = 2131624906;
        public static final int view_settings_item = 2131624907;
        public static final int view_tag = 2131624909;
        public static final int view_title_with_annotation_card_container = 2131624910;
        public static final int view_title_with_annotation_container = 2131624911;
        public static final int view_trophy_image = 2131624915;
        public static final int view_update_banner = 2131624920;
        /**
         * This is the last and highest layout value, 2131624921.
         */
        public static final int view_user_header = 2131624921;
    }

    /**
     * Holds nine menu identifiers between 2131755008 and 2131755025. The run has holes, for
     * example 2131755009 and 2131755013 to 2131755020, so the count cannot be read from the range.
     */
    public static final class menu {
        private menu() {
        }

        public static final int achievements = 2131755008;
        /**
         * The value 2131755010 skips 2131755009. book2_menu is two above achievements, not one.
         */
        public static final int book2_menu = 2131755010;
        public static final int bookshelf = 2131755011;
        public static final int done = 2131755012;
        public static final int post_header_menu = 2131755021;
        public static final int series = 2131755022;
        public static final int series_popup_menu = 2131755023;
        /**
         * This menu id shares its name with id.share (2131430509), and which one applies depends
         * on whether a menu or a view is meant.
         */
        public static final int share = 2131755024;
        public static final int user = 2131755025;
    }

    /**
     * Holds sixteen launcher mipmaps in one unbroken run from 2131820544 to 2131820559, with names
     * in alphabetical order. Each base name has a _round partner, but alphabetical order places
     * the partner next to the base only when no other suffix falls between them.
     */
    public static final class mipmap {
        private mipmap() {
        }

        /**
         * The round form of this icon is ic_launcher_lanvivan_round at 2131820547, which is three
         * above this value. The _plus and _plus_round names sort between them, so adding one to
         * the base gives the plus icon instead.
         */
        public static final int ic_launcher_lanvivan = 2131820544;
        /**
         * The _plus icon (2131820545) and its round form (2131820546) are adjacent because no
         * other name sorts between them.
         */
        public static final int ic_launcher_lanvivan_plus = 2131820545;
        public static final int ic_launcher_lanvivan_plus_round = 2131820546;
        public static final int ic_launcher_lanvivan_round = 2131820547;
        /**
         * From here on, each base and its _round form are adjacent. For example, leopard is
         * 2131820548 and leopard_round is 2131820549. That holds only for the names listed, and
         * adding a new name can break the pattern.
         */
        public static final int ic_launcher_leopard = 2131820548;
        public static final int ic_launcher_leopard_round = 2131820549;
        public static final int ic_launcher_pelevin = 2131820550;
        public static final int ic_launcher_pelevin_round = 2131820551;
        public static final int ic_launcher_soft = 2131820552;
        public static final int ic_launcher_soft_round = 2131820553;
        public static final int ic_launcher_spartak = 2131820554;
        public static final int ic_launcher_spartak_round = 2131820555;
        public static final int ic_launcher_violet = 2131820556;
        public static final int ic_launcher_violet_round = 2131820557;
        /**
         * The mipmap ic_launcher_worm is 2131820558 and its round form is 2131820559. Neither is
         * drawable.ic_launcher_worm_with_inset (2131233539).
         */
        public static final int ic_launcher_worm = 2131820558;
        public static final int ic_launcher_worm_round = 2131820559;
    }

    /**
     * Holds two raw resource identifiers at adjacent numbers, 2131951626 and 2131951627. They are
     * separate entries.
     */
    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131951626;
        public static final int keep_appmetrica_resources = 2131951627;
    }

    /**
     * Holds seventeen string identifiers from 2132017343 to 2132021498, in name order with large
     * gaps. Each field holds only an identifier, so the text itself, for example for the key and
     * id entries, is not in this class.
     */
    public static final class string {
        private string() {
        }

        public static final int account_type = 2132017343;
        /**
         * This holds the identifier of the app name string, not the name itself, and its value is
         * 2132017727.
         */
        public static final int app_name = 2132017727;
        public static final int bm_version_info = 2132017951;
        /**
         * This build_id string uses the first of the two prefixes seen in bool. Its counterpart
         * under the other prefix is io_appmetrica_analytics_build_id at 2132019594.
         */
        public static final int com_yandex_android_appmetrica_build_id = 2132018373;
        public static final int default_web_client_id = 2132018620;
        public static final int facebookAppId = 2132018895;
        public static final int facebookProtocolScheme = 2132018896;
        /**
         * The file_provider string shares a topic with xml.file_paths (2132279300), but the two
         * are independent constants in different holders.
         */
        public static final int file_provider = 2132018914;
        public static final int gcm_defaultSenderId = 2132019052;
        /**
         * This holds only the identifier of a key string, 2132019102. The key text is not in this
         * class.
         */
        public static final int google_api_key = 2132019102;
        public static final int google_app_id = 2132019103;
        public static final int google_crash_reporting_api_key = 2132019104;
        public static final int google_storage_bucket = 2132019106;
        public static final int io_appmetrica_analytics_build_id = 2132019594;
        public static final int passport_default_google_client_id = 2132020552;
        /**
         * The name of this authority string matches xml.sync_adapter (2132279310), yet they are
         * separate identifiers in separate holders.
         */
        public static final int passport_sync_adapter_content_authority = 2132020850;
        /**
         * This is the last and highest string identifier, 2132021498.
         */
        public static final int project_id = 2132021498;
    }

    /**
     * Holds a single style identifier, whose band lies between string and xml.
     */
    public static final class style {
        private style() {
        }

        /**
         * The number 2132084170 is the style's identifier. A theme set through this constant uses
         * whatever that identifier resolves to.
         */
        public static final int Theme_Lanvivan_Splash = 2132084170;
    }

    /**
     * Holds four xml resource identifiers, 2132279297, 2132279300, 2132279302 and 2132279310.
     * These are the highest values of all the holders, and the gaps between them show that the
     * band is not dense.
     */
    public static final class xml {
        private xml() {
        }

        public static final int automotive_app_desc = 2132279297;
        /**
         * The file_paths xml is 2132279300. It relates by name only to string.file_provider
         * (2132018914).
         */
        public static final int file_paths = 2132279300;
        public static final int locales_config = 2132279302;
        /**
         * This is the highest value among all the constants, 2132279310. It pairs by name only
         * with string.passport_sync_adapter_content_authority.
         */
        public static final int sync_adapter = 2132279310;
    }
}
