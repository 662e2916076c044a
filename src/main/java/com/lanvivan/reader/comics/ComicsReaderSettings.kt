/*
 * Holds the comics reader settings in one singleton and broadcasts which one changed. Each
 * observable property calls notifyChanged only when its new value differs from the old one.
 * notifyChanged then pushes the matching Property into a relay, which subscribers read as a
 * Flowable. Nothing is emitted while initializing is true. isPortrait is a separate helper that
 * reads the device orientation.
 */
package com.lanvivan.reader.comics

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import com.lanvivan.common.logger.Logger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.properties.Delegates

object ComicsReaderSettings {

    private var initializing = false
    //region Properties - public
    private val changesSubject = PublishRelay.create<Property>()
    /**
     * The relay keeps no history, so subscribers see only changes made after they subscribe, and
     * BUFFER keeps every event queued for slow consumers.
     */
    val changes: Flowable<Property> = changesSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val defaultComicsColor = Color.BLACK
    var comicsColor by Delegates.observable(defaultComicsColor) { _, o, n ->
        if (o != n) notifyChanged(Property.COMICS_COLOR)
    }

    /**
     * Type of page switch animation
     */
    /** The uuid of the comicbook whose pages the reader shows. */
    var metaId: String = ""

    private val defaultAnimation = Animation.PARALLAX_FADE
    var animation by Delegates.observable(defaultAnimation) { _, o, n ->
        if (o != n) notifyChanged(Property.ANIMATION)
    }

    /**
     * How to tap (move)
     */
    private val defaultTapZone = TapZone.HORIZONTAL
    var tapZone by Delegates.observable(defaultTapZone) { _, o, n ->
        if (o != n) notifyChanged(Property.TAP_ZONE)
    }

    var isSwapTapZone by Delegates.observable(false) { _, o, n ->
        if (o != n) notifyChanged(Property.IS_SWAP_TAP_ZONE)
    }

    /**
     * Only this object can write this property, and a change is reported as SHOW_UI_ON_LOADING.
     */
    var shouldShowUiOnStartup by Delegates.observable(false) { _, o, n ->
        if (o != n) notifyChanged(Property.SHOW_UI_ON_LOADING)
    }
        private set
    //endregion

    override fun toString(): String =
        "ComicsReaderSettings(initializing=$initializing, comicsColor=$comicsColor, animation=$animation, tapZone=$tapZone, shouldShowUiOnStartup=$shouldShowUiOnStartup)"

    /**
     * True only in portrait outside split screen, so a portrait device in split screen gives
     * false.
     */
    fun isPortrait(context: Context, isSplitScreenMode: Boolean): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !isSplitScreenMode

    private fun notifyChanged(property: Property) {
        // Skips both logging and emission while the initializing flag is set, so assignments made
        // then fire no change events.
        if (!initializing) {
            Logger.d("ComicsReaderSettings", "notifyChanged(): $property")
            changesSubject.accept(property)
        }
    }

    //region Enums
    enum class Animation {
        //0 - Slide
        SLIDE,

        //1 - Stack
        STACK,

        //2 - Parallax
        PARALLAX,

        //3 - Parallax fade
        PARALLAX_FADE
    }

    enum class TapZone {
        HORIZONTAL,
        VERTICAL
    }
    //endregion

    enum class Property {
        COMICS_COLOR,
        TAP_ZONE,
        SHOW_UI_ON_LOADING,
        ANIMATION,
        IS_SWAP_TAP_ZONE
    }
}
