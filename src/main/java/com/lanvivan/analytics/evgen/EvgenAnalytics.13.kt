/*
 * Builds analytics events and defines the fixed string values they may carry. Each track method
 * fills an insertion-ordered map with properties taken from three sources: enum constants (through
 * their eventValue), caller strings and fixed literals. It then adds a "_meta" entry from
 * buildMeta and hands the event name and map to sendEvent. The nested enums limit the enum-typed
 * parameters to listed constants, and each constant carries the exact string written into the
 * event. No state is shared between calls, so the methods can be called in any order.
 */
package com.lanvivan.analytics.evgen

// Nested enums that hold event property values, and methods that build and send
// screen and title events.
class EvgenAnalytics {

        /**
         * Sends "TitleScreen.PlusSDK.SuccessfulPurchase" with 20 properties plus "_meta". The keys
         * mix camelCase and snake_case and are sent exactly as spelled, so renaming a key changes
         * what downstream consumers receive.
         */
        fun trackTitleScreenPlusSuccessfulPurchase(
            clientSubSource: clientSubSource,
            clientPlace: clientPlace,
            paymentIntegration: paymentIntegration,
            osFamily: osFamily,
            osVersion: String,
            vendorName: String,
            model: String,
            deviceId: String,
            lanvivanContentType: lanvivan_content_type,
            lanvivanContentId: String,
            offersBatchId: String,
            offersPositionIds: String,
            billingProductIds: String,
            uuid: String,
            uuidType: uuidType,
            title: String,
            author: String,
        ) {
            // The map is typed String to non-null Any, so every argument must be non-null. Values
            // can be plain strings or, in other methods, nested maps.
            val properties =
                linkedMapOf<String, Any>().apply {
                    // The page and client source values are fixed, so this event always reports
                    // the title screen as a landing page in the lanvivan client.
                    put("page_id", "title_screen")
                    put("page_type", "landing")
                    put("clientSource", "lanvivan")
                    // Each enum argument is written as its eventValue string, never its constant
                    // name; for example, osFamily.Ios becomes "ios".
                    put("clientSubSource", clientSubSource.eventValue)
                    put("clientPlace", clientPlace.eventValue)
                    put("paymentIntegration", paymentIntegration.eventValue)
                    put("osFamily", osFamily.eventValue)
                    put("osVersion", osVersion)
                    put("vendorName", vendorName)
                    put("model", model)
                    put("device_id", deviceId)
                    put("lanvivan_content_type", lanvivanContentType.eventValue)
                    put("lanvivan_content_id", lanvivanContentId)
                    // The offer and billing id strings are stored as given, with no splitting,
                    // joining or validation here.
                    put("offersBatchId", offersBatchId)
                    put("offersPositionIds", offersPositionIds)
                    put("billingProductIds", billingProductIds)
                    put("uuid", uuid)
                    put("uuidType", uuidType.eventValue)
                    put("title", title)
                    put("author", author)

                    // Every call builds a fresh empty props map, so no meta data carries over
                    // between events. "_meta" is put last, after all the regular properties.
                    put("_meta", buildMeta(metaVersion = 1, props = hashMapOf()))
                }
            sendEvent(eventName = "TitleScreen.PlusSDK.SuccessfulPurchase", map = properties)
        }

        /**
         * Sends "OnboardingChat.Button.Tapped" with six properties plus "_meta". page_type is
         * always "landing" and entity_type is always "button", whatever the caller passes.
         */
        fun trackOnboardingChatButtonTapped(
            pageId: page_id,
            buttonId: button_name,
            buttonText: String,
            buttonType: ActionButtonTypes
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    // The page and button ids come from the page_id and button_name types through
                    // their eventValue.
                    put("page_id", pageId.eventValue)
                    put("page_type", "landing")
                    put("button_id", buttonId.eventValue)
                    put("button_text", buttonText)
                    put("entity_type", "button")
                    put("button_type", buttonType.eventValue)

                    put("_meta", buildMeta(metaVersion = 1, props = hashMapOf()))
                }
            sendEvent(eventName = "OnboardingChat.Button.Tapped", map = properties)
        }

        /**
         * Sends "Screen.Navigated", the only event here built with metaVersion 2 and a non-empty
         * meta props table. It carries screen, tab, main-object, filter, navigation and
         * clicked-object properties.
         */
        fun trackScreenNavigated(
            pageId: PageId,
            pageStyle: PageStyles,
            pagePlacement: PagePlacements,
            tabId: TabId,
            mainObjectType: ObjectType,
            mainObjectId: String,
            filters: Map<String, Any>,
            from: PageId,
            to: PageId,
            objectType: ObjectType,
            objectId: String,
            objectPosX: Int,
            objectPosY: Int,
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    put("page_id", pageId.eventValue)
                    put("page_style", pageStyle.eventValue)
                    put("page_placement", pagePlacement.eventValue)
                    put("tab_id", tabId.eventValue)
                    put("main_object_type", mainObjectType.eventValue)
                    put("main_object_id", mainObjectId)
                    // The caller's filters map is stored by reference as a nested value, not
                    // converted to a string or copied here.
                    put("filters", filters)
                    // from and to use the same PageId type as page_id, so a navigation is recorded
                    // as a pair of those page values.
                    put("from", from.eventValue)
                    put("to", to.eventValue)
                    put("object_type", objectType.eventValue)
                    put("object_id", objectId)
                    // The coordinates are sent as decimal strings, not numbers. For example,
                    // objectPosX = 3 gives "3" and objectPosY = -1 gives "-1".
                    put("object_pos_x", objectPosX.toString())
                    put("object_pos_y", objectPosY.toString())
                    // The meta table maps six property-group names to {"version": 1} each, and
                    // buildMeta receives it with metaVersion 2.
                    put(
                        "_meta",
                        buildMeta(
                            metaVersion = 2,
                            props = hashMapOf(
                                "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
                                "UITab.LightProperties" to hashMapOf("version" to 1),
                                "MainDomainObject.Properties" to hashMapOf("version" to 1),
                                "UIScreen.MultiFilter" to hashMapOf("version" to 1),
                                "UIScreen.Navigated" to hashMapOf("version" to 1),
                                "DomainObject.Properties" to hashMapOf("version" to 1)
                            )
                        )
                    )
                }
            sendEvent(eventName = "Screen.Navigated", map = properties)
        }

        /**
         * Matches the successful-purchase method key for key, with the same fixed page and source
         * literals. It adds one extra property, internal_message, and uses its own event name. Any
         * key change made to one method should be checked against the other.
         */
        fun trackTitleScreenPlusUnsuccessfulPurchase(
            clientSubSource: clientSubSource,
            clientPlace: clientPlace,
            paymentIntegration: paymentIntegration,
            osFamily: osFamily,
            osVersion: String,
            vendorName: String,
            model: String,
            deviceId: String,
            lanvivanContentType: lanvivan_content_type,
            lanvivanContentId: String,
            offersBatchId: String,
            offersPositionIds: String,
            billingProductIds: String,
            uuid: String,
            uuidType: uuidType,
            title: String,
            author: String,
            internalMessage: String
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    put("page_id", "title_screen")
                    put("page_type", "landing")
                    put("clientSource", "lanvivan")
                    put("clientSubSource", clientSubSource.eventValue)
                    put("clientPlace", clientPlace.eventValue)
                    put("paymentIntegration", paymentIntegration.eventValue)
                    put("osFamily", osFamily.eventValue)
                    put("osVersion", osVersion)
                    put("vendorName", vendorName)
                    put("model", model)
                    put("device_id", deviceId)
                    put("lanvivan_content_type", lanvivanContentType.eventValue)
                    put("lanvivan_content_id", lanvivanContentId)
                    put("offersBatchId", offersBatchId)
                    put("offersPositionIds", offersPositionIds)
                    put("billingProductIds", billingProductIds)
                    put("uuid", uuid)
                    put("uuidType", uuidType.eventValue)
                    put("title", title)
                    put("author", author)
                    // This key is snake_case, while most caller-supplied purchase keys here are
                    // camelCase.
                    put("internal_message", internalMessage)

                    put("_meta", buildMeta(metaVersion = 1, props = hashMapOf()))
                }
            sendEvent(eventName = "TitleScreen.PlusSDK.UnsuccessfulPurchase", map = properties)
        }

        /**
         * Supplies uuidType for the purchase events. Multi-word constants map to snake_case
         * strings; for example, YearResultCard gives "year_result_card".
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
            /**
             * Comicbook and the earlier Comicsbook are separate constants with different wire
             * strings, "comicbook" and "comicsbook".
             */
            Comicbook("comicbook"),
            Publisher("publisher"),
            YearResultCard("year_result_card"),
            Stories("stories")
        }

        /**
         * The multi-word values here use hyphens rather than underscores; for example,
         * BookAudiobook gives "book-audiobook" and NotContent gives "not-content".
         */
        enum class lanvivan_content_type(val eventValue: String) {
            Book("book"),
            Audiobook("audiobook"),
            BookAudiobook("book-audiobook"),
            Podcast("podcast"),
            Comics("comics"),
            NotContent("not-content")
        }

        /**
         * Used only for clientSubSource in the purchase events, where clientSource is always the
         * literal "lanvivan".
         */
        enum class clientSubSource(val eventValue: String) {
            LanvivanWeb("lanvivan_web"),
            LanvivanMobileApp("lanvivan_mobile_app")
        }

        /**
         * Supplies page_placement in trackScreenNavigated; BottomRight is written as
         * "bottom_right".
         */
        enum class PagePlacements(val eventValue: String) {
            Fullscreen("fullscreen"),
            Bottom("bottom"),
            Left("left"),
            Right("right"),
            Top("top"),
            Center("center"),
            Floating("floating"),
            Hover("hover"),
            BottomRight("bottom_right"),
            NotApplicable("not_applicable")
        }

        /**
         * Supplies page_style in trackScreenNavigated; ContextMenu is written as "context_menu".
         */
        enum class PageStyles(val eventValue: String) {
            Fullscreen("fullscreen"),
            Bar("bar"),
            Sheet("sheet"),
            Popup("popup"),
            Tooltip("tooltip"),
            ContextMenu("context_menu")
        }

        /**
         * Supplies osFamily in the purchase events. osVersion beside it is a free string, not an
         * enum.
         */
        enum class osFamily(val eventValue: String) {
            Android("android"),
            Ios("ios"),
            Web("web")
        }

        /**
         * The wire strings keep their mixed case exactly, so PaymentSDK is sent as "PaymentSDK"
         * and SilentSDK as "silentSDK".
         */
        enum class paymentIntegration(val eventValue: String) {
            Widget("widget"),
            PaymentSDK("PaymentSDK"),
            SilentSDK("silentSDK"),
            Unknown("unknown")
        }

        /**
         * Supplies button_type in trackOnboardingChatButtonTapped; each constant maps to a single
         * lowercase word.
         */
        enum class ActionButtonTypes(val eventValue: String) {
            Action("action"),
            Move("move"),
            Next("next"),
            Choice("choice"),
            Loggin("loggin"),
            Support("support"),
            Payment("payment"),
            Update("update"),
            Later("later"),
            Start("start"),
            Pause("pause"),
            Rewind("rewind")
        }

        /**
         * Only the eventValue string reaches an event. Renaming a constant therefore leaves the
         * output unchanged, while editing its string changes it.
         */
        enum class ActionType(val eventValue: String) {
            Tap("tap"),
            Like("like"),
            Unlike("unlike"),
            AddBookmark("add_bookmark"),
            AddBookmarkSwipe("add_bookmark_swipe"),
            Delete("delete"),
            Download("download"),
            Share("share"),
            MoveSlider("move_slider"),
            MoveSliderBack("move_slider_back"),
            MoveSliderForward("move_slider_forward"),
            Pause("pause"),
            Play("play"),
            RemoveBookmark("remove_bookmark"),
            RemoveBookmarkSwipe("remove_bookmark_swipe"),
            RewindBackward("rewind_backward"),
            RewindForward("rewind_forward"),
            StopDownloading("stop_downloading"),
            SwipeChapterBackward("swipe_chapter_backward"),
            SwipeChapterForward("swipe_chapter_forward"),
            SwipeParagraphBackward("swipe_paragraph_backward"),
            SwipeParagraphForward("swipe_paragraph_forward"),
            MakeQuote("make_quote"),
            MakeNote("make_note"),
            Translate("translate"),
            Copy("copy"),
            ReportError("report_error"),
            SendFeedback("send_feedback"),
            ContinueReading("continue_reading"),
            Refresh("refresh"),
            /**
             * The constant names TurnOnDalteTia and TurnOffDalteTia differ from their wire
             * strings, so search by the string when tracing these events.
             */
            TurnOnDalteTia("turn_on_kid_mode"),
            TurnOffDalteTia("turn_off_kid_mode"),
            ShareVk("share_vk"),
            ShareOk("share_ok"),
            ShareTelegram("share_telegram"),
            ShareWhatsapp("share_whatsapp"),
            ShareCopyLink("share_copy_link"),
            ShareYandexBooks("share_yandex_books"),
            ExpandDescription("expand_description"),
            CollapseDescription("collapse_description"),
            ExpandTopics("expand_topics"),
            CollapseTopics("collapse_topics"),
            Subscribe("subscribe"),
            Unsubscribe("unsubscribe"),
            NotApplicable("not_applicable"),
            EditGoalBooks("edit_goal_books"),
            AddNewGoalFromEmptyScreen("add_new_goal_from_empty_screen"),
            AddNewGoal("add_new_goal"),
            SaveNewGoal("save_new_goal"),
            DeleteCurrentGoal("delete_current_goal"),
            Screenshot("screenshot"),
            PultPlayerActivation("pult_player_activation"),
            RegularPlayerActivation("regular_player_activation"),
            ShareInstagram("share_instagram"),
            ShareFacebook("share_facebook"),
            ShareTwitter("share_twitter"),
            ShareMore("share_more"),
            BookFinished("book_finished")
        }

        /**
         * Holds two values, "on_demand" and "auto".
         */
        enum class AddingType(val eventValue: String) {
            OnDemand("on_demand"),
            Auto("auto")
        }

        /**
         * Holds three values; any error not matched by the first two can use "common_error".
         */
        enum class AliceErrorRaisedErrorType(val eventValue: String) {
            EmptyTrackIds("empty_track_ids"),
            AudiobookNotSupported("audiobook_not_supported"),
            CommonError("common_error")
        }

        /**
         * Multi-word constants map to snake_case strings ending in "_icon", apart from
         * "not_applicable". The trailing comma after the last constant is valid Kotlin.
         */
        enum class ApplicationLaunchedAppIcon(val eventValue: String) {
            DefaultPlusIcon("default_plus_icon"),
            DefaultIcon("default_icon"),
            VioletIcon("violet_icon"),
            AkuninIcon("akunin_icon"),
            GreenWormIcon("green_worm_icon"),
            BlueWormIcon("blue_worm_icon"),
            LanvivanOldIcon("lanvivan_old_icon"),
            StarWarsIcon("star_wars_icon"),
            SoftIcon("soft_icon"),
            SpartakIcon("spartak_icon"),
            LeopardIcon("leopard_icon"),
            PelevinIcon("pelevin_icon"),
            NotApplicable("not_applicable"),
        }

        /**
         * Each wire value is a two-letter lowercase language code matching the constant's name.
         */
        enum class ApplicationLaunchedAppLanguage(val eventValue: String) {
            Ru("ru"),
            Kk("kk"),
            Uz("uz"),
            En("en")
        }

        /**
         * Holds just two values, "light" and "dark".
         */
        enum class ApplicationLaunchedChooseTheme(val eventValue: String) {
            Light("light"),
            Dark("dark")
        }

        /**
         * The wire strings are the constant names in lowercase, spelled exactly as written.
         */
        enum class ApplicationLaunchedDownloadQualityAudiobooks(val eventValue: String) {
            Standart("standart"),
            High("high")
        }

        /**
         * Multi-word constants map to snake_case; for example, BySchedule gives "by_schedule" and
         * AsSystem gives "as_system".
         */
        enum class ApplicationLaunchedReaderAuthomaticNightMode(val eventValue: String) {
            Off("off"),
            ByLight("by_light"),
            BySchedule("by_schedule"),
            AsSystem("as_system")
        }

}
