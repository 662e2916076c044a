/*
 * Sends analytics events for the audio player to TrackerHolder, with one click function per player
 * control and one screen-view function. Each click function forwards a content type, a title and
 * optional AnalyticsParams. Any argument the caller leaves out is filled from its default:
 * "audiobook", the activity's current player title, or null. Kotlin evaluates these defaults at
 * each call, so the title matches the player's state at that moment. The functions keep no state
 * and need no call order.
 */
package com.lanvivan.app.audio2.ui

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Every function below records one click under a fixed tag through TrackerHolder; the tag
 * string is what tells events apart, so renaming a function leaves the tracked event unchanged,
 * but editing a tag splits its history.
 */
fun Player2Activity.readInPrivateOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    // The title goes into the action slot. Kotlin computes a default only when its argument is
    // omitted, so a caller that passes title skips the getPlayerTitle call entirely.
    TrackerHolder.trackClick(
        control = "read_in_private_option",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.readInPublicOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "read_in_public_option",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * The device and library removals use distinct tags, so the two are counted apart even when their
 * arguments are identical.
 */
fun Player2Activity.removeFromDeviceOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "remove_from_device_option",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.removeFromLibraryOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "remove_from_library_option",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * "rewind" and "forward" are separate tags, so each direction of seeking is counted on its own.
 */
fun Player2Activity.rewind(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "rewind",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.addOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "add_option",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * If Player2Activity declares a member close with compatible parameters, Kotlin resolves calls to
 * that member instead of this extension.
 */
fun Player2Activity.close(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "close",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.contents(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "contents",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.download(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "download",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * A cancellation is recorded under its own tag rather than as a second "download" event.
 */
fun Player2Activity.downloadCancel(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "download_cancel",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.forward(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "forward",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * Minimizing and closing are logged under different tags, so callers must choose the one matching
 * the gesture.
 */
fun Player2Activity.minimize(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "minimize",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * Chapter skips use tags separate from the seek tags, so next_chapter and forward never merge.
 */
fun Player2Activity.nextChapter(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "next_chapter",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * Pause and play are separate tags, so a toggle button has to call whichever matches the new
 * state.
 */
fun Player2Activity.pause(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "pause",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

fun Player2Activity.play(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "play",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * Takes no content type or params. The screen tag stays fixed at "player", and screenName defaults
 * to the player title in the action slot. For example, logPlayer() on a player titled T records
 * screen "player" with action T.
 */
fun Player2Activity.logPlayer(
    screenName: String = getPlayerTitle().toString()
) {
    TrackerHolder.trackScreen(
        screen = "player",
        action = screenName
    )
}

fun Player2Activity.previousChapter(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "previous_chapter",
        type = contentType,
        action = title,
        trackingParams = params
    )
}

/**
 * Progress uses the same defaults as the other clicks, so each call reads the current player title
 * unless the caller supplies one.
 */
fun Player2Activity.progress(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "progress",
        type = contentType,
        action = title,
        trackingParams = params
    )
}
