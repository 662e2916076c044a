package com.lanvivan.analytics.evgen

import app.analytics.di.AnalyticsTracker
import analytics.GlobalParamsProvider
import analytics.PlatformParamsProvider

class EvgenAnalytics(
    private val eventTracker: AnalyticsTracker,
    private val globalParamsProvider: GlobalParamsProvider,
    private val platformParamsProvider: PlatformParamsProvider,
) {

    /**
     * eventValue, not the constant name, is what gets sent, so constants can be renamed without
     * changing tracked data.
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
        NotApplicable("not_applicable"),
    }

    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
    }

    enum class AddingType(val eventValue: String) {
        OnDemand("on_demand"),
        Auto("auto"),
    }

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
     * These eventValue strings are camelCase ("longTap"), unlike the snake_case values in the
     * other enums; they are the values sent, so renaming one changes what is tracked.
     */
    enum class UserInteractionType(val eventValue: String) {
        Tap("tap"),
        LongTap("longTap"),
        DoubleTap("doubleTap"),
        Pan("pan"),
        Swipe("swipe"),
    }

    // Merges the event's own params with the global and platform params before tracking
    private fun sendEvent(eventName: String, filters: Map<String, Any>) {
        // A fresh map per call, so the caller's filters map is never modified.
        val params: HashMap<String, Any> = HashMap()
        params.putAll(filters)
        // putAll overwrites existing keys, so on a name clash a global param replaces the event's
        // own value, and the platform params added next replace both; reordering these calls
        // changes which value is sent.
        params.putAll(globalParamsProvider.provide().params)
        params.putAll(platformParamsProvider.provide().params)
        eventTracker.track(eventName, params)
    }
}
