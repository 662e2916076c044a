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
    TrackerHolder.trackClick(
        tag = "read_in_private_option",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.readInPublicOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "read_in_public_option",
        contentType = contentType,
        title = title,
        params = params
    )
}

/**
 * "remove_from_device_option" and "remove_from_library_option" use distinct tags, so removing
 * local files is never counted as leaving the library.
 */
fun Player2Activity.removeFromDeviceOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "remove_from_device_option",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.removeFromLibraryOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "remove_from_library_option",
        contentType = contentType,
        title = title,
        params = params
    )
}

/**
 * "rewind" and "forward" are separate tags from "previous_chapter" and "next_chapter", so seeking
 * within a chapter and moving between chapters are counted apart.
 */
fun Player2Activity.rewind(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "rewind",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.addOption(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "add_option",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.close(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "close",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.contents(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "contents",
        contentType = contentType,
        title = title,
        params = params
    )
}

/**
 * "download" and "download_cancel" are logged as independent clicks; nothing here pairs a cancel
 * with the download it stops.
 */
fun Player2Activity.download(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "download",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.downloadCancel(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "download_cancel",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.forward(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "forward",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.minimize(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "minimize",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.nextChapter(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "next_chapter",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.pause(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "pause",
        contentType = contentType,
        title = title,
        params = params
    )
}

fun Player2Activity.play(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "play",
        contentType = contentType,
        title = title,
        params = params
    )
}

/**
 * Unlike the click helpers, this records a screen view: the tag is the fixed "player" and the
 * player title becomes the screen name, so each title shows up as its own screen.
 */
fun Player2Activity.logPlayer(
    screenName: String = getPlayerTitle().toString()
) {
    TrackerHolder.trackScreen(
        tag = "player",
        screenName = screenName
    )
}

fun Player2Activity.previousChapter(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "previous_chapter",
        contentType = contentType,
        title = title,
        params = params
    )
}

/**
 * The "progress" tag carries no position value of its own; any progress figure has to travel in
 * params.
 */
fun Player2Activity.progress(
    contentType: String = "audiobook",
    title: String = getPlayerTitle().toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        tag = "progress",
        contentType = contentType,
        title = title,
        params = params
    )
}
