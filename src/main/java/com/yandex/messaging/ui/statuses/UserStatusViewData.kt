/*
 * Models a user's status for display as a sealed hierarchy: four built-in classes, one per
 * availability, that take their title and description from string resources, plus Custom, which
 * carries its own emoji and text. The companion's create returns Custom whenever a custom status
 * is supplied, and otherwise maps the availability to the matching built-in class; fromUserStatus
 * simply forwards the domain fields to it. toBundle and fromBundle round-trip an instance through
 * a Bundle using shared string keys, and whether emoji and text are present on read decides which
 * branch is rebuilt. Every instance resolves its background attribute and icon drawables once, at
 * construction, from its availability.
 */
package com.yandex.messaging.ui.statuses

import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.StatusIconType
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.domain.statuses.UserStatusPreset
import app.statuses.CustomStatus
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed class UserStatusViewData private constructor(
    val availability: StatusAvailability
) {

    /**
     * Only Dnd gets its own background attribute; Default, Busy and Away all share the online
     * background.
     */
    val backgroundAttr: Int =
        if (availability == StatusAvailability.Dnd) {
            R.attr.messagingUserStatusBgDnd
        } else {
            R.attr.messagingUserStatusBgOnline
        }

    /**
     * Both icon variants are resolved through the companion's drawableFor while the base
     * constructor runs, so they depend only on availability; iconRes is the borderless variant.
     */
    val iconRes: Int = drawableFor(availability, false)
    private val borderedIconRes: Int = drawableFor(availability, true)

    abstract val duration: Duration
    abstract val timestamp: Long

    abstract fun getTitle(resources: Resources): String

    /**
     * Duration is stored as whole milliseconds, so any sub-millisecond part is dropped; these keys
     * must match the ones fromBundle reads back.
     */
    open fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("availability", availability)
        bundle.putLong("duration", duration.inWholeMilliseconds)
        bundle.putLong("timestamp", timestamp)
        return bundle
    }

    sealed class TitledStatusViewData(
        availability: StatusAvailability
    ) : UserStatusViewData(availability) {
        @get:StringRes
        protected abstract val titleRes: Int

        @get:StringRes
        abstract val descriptionRes: Int

        override fun getTitle(resources: Resources): String = resources.getString(titleRes)

        /**
         * Equality ignores duration, timestamp and resource ids, so Busy with 5 minutes and Busy
         * with 1 hour compare equal; hashCode hashes availability alone to stay consistent with
         * this.
         */
        override fun equals(other: Any?): Boolean {
            return other is TitledStatusViewData
                    && other.availability == availability
        }

        override fun hashCode(): Int = availability.hashCode()
    }

    class Custom(
        availability: StatusAvailability,
        override val duration: Duration,
        override val timestamp: Long,
        val emoji: String,
        val text: String,
        val muteNotifications: Boolean,
        val iconType: StatusIconType?,
    ) : UserStatusViewData(availability) {
        /**
         * A preset has no running time, so duration is zero and timestamp is 0; the preset text is
         * used as is, without the locale lookup that create performs.
         */
        constructor(preset: UserStatusPreset) : this(
            preset.availability,
            Duration.ZERO,
            0L,
            preset.customStatus.emoji,
            preset.customStatus.text,
            preset.muteNotifications,
            StatusIconType.fromName(preset.customStatus.iconName),
        )

        /**
         * Two Custom values are equal when their text and emoji match, even if availability,
         * duration, mute flag or icon differ; hashCode below combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            return other is Custom &&
                    other.text == text &&
                    other.emoji == emoji
        }

        override fun getTitle(resources: Resources): String = text

        /**
         * The extra emoji and text keys are what make fromBundle rebuild a Custom; iconType is not
         * written, so a restored Custom has a null icon type.
         */
        override fun toBundle(): Bundle {
            return super.toBundle().also {
                it.putString("emoji", emoji)
                it.putString("text", text)
                it.putBoolean("mute_notifications", muteNotifications)
            }
        }

        override fun hashCode(): Int {
            var result = emoji.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }
    }

    /**
     * The default title and description come from TitleRes and the matching string resources, so
     * create only needs to pass duration and timestamp.
     */
    class Default(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        @StringRes override val titleRes: Int = TitleRes.Default.res,
        @StringRes override val descriptionRes: Int = AppResources.string.statuses_default_description,
    ) : TitledStatusViewData(StatusAvailability.Default) {
        /**
         * Prints raw resource ids rather than resolved strings, because no Resources are available
         * here.
         */
        override fun toString(): String {
            return "Default(duration=$duration, timestamp=$timestamp, title=$titleRes, description=$descriptionRes)"
        }
    }

    class Busy(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        @StringRes override val titleRes: Int = TitleRes.Busy.res,
        @StringRes override val descriptionRes: Int = AppResources.string.statuses_busy_description,
    ) : TitledStatusViewData(StatusAvailability.Busy) {
        override fun toString(): String {
            return "Busy(duration=$duration, timestamp=$timestamp, title=$titleRes, description=$descriptionRes)"
        }
    }

    class Away(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        @StringRes override val titleRes: Int = TitleRes.Away.res,
        @StringRes override val descriptionRes: Int = AppResources.string.statuses_away_description,
    ) : TitledStatusViewData(StatusAvailability.Away) {
        override fun toString(): String {
            return "Away(duration=$duration, timestamp=$timestamp, title=$titleRes, description=$descriptionRes)"
        }
    }

    class Dnd(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        @StringRes override val titleRes: Int = TitleRes.Dnd.res,
        @StringRes override val descriptionRes: Int = AppResources.string.statuses_dnd_description,
    ) : TitledStatusViewData(StatusAvailability.Dnd) {
        override fun toString(): String {
            return "Dnd(duration=$duration, timestamp=$timestamp, title=$titleRes, description=$descriptionRes)"
        }
    }

    companion object {

        /**
         * A non-null customStatus always wins over availability when choosing the class;
         * availability is still kept on the Custom for its icon and background.
         */
        fun create(
            availability: StatusAvailability,
            duration: Duration = Duration.ZERO,
            timestamp: Long = 0L,
            customStatus: CustomStatus? = null,
            muteNotify: Boolean = false
        ): UserStatusViewData {
            if (customStatus != null) {
                // Prefer the text for the current language, falling back to the default text
                val locale = Locale.getDefault().language
                // With language "de" and a locales entry of "" for "de", takeIf rejects the empty
                // string and the default text is used; a missing entry, or a non-String value that
                // fails the cast, falls back the same way.
                val localizedText = (customStatus.locales?.get(locale) as? String)?.takeIf { it.isNotEmpty() }
                    ?: customStatus.text
                return Custom(
                    availability = availability,
                    duration = duration,
                    timestamp = timestamp,
                    emoji = customStatus.emoji,
                    text = localizedText,
                    muteNotifications = muteNotify,
                    iconType = StatusIconType.fromName(customStatus.iconName),
                )
            }
            // The when covers every StatusAvailability value, so adding a new value forces a
            // branch here and in drawableFor.
            return when (availability) {
                StatusAvailability.Default -> Default(duration, timestamp)
                StatusAvailability.Dnd -> Dnd(duration, timestamp)
                StatusAvailability.Busy -> Busy(duration, timestamp)
                StatusAvailability.Away -> Away(duration, timestamp)
            }
        }

        fun fromUserStatus(userStatus: UserStatus): UserStatusViewData {
            return create(
                availability = userStatus.availability,
                duration = userStatus.duration,
                timestamp = userStatus.timestamp,
                customStatus = userStatus.customStatus,
                muteNotify = userStatus.muteNotifications
            )
        }

        /**
         * Throws if the availability key is absent; missing duration or timestamp keys read as 0,
         * so they turn into a zero duration and a zero timestamp.
         */
        fun fromBundle(bundle: Bundle): UserStatusViewData {
            val availability = BundleCompat.getParcelable(bundle, "availability", StatusAvailability::class.java)
                ?: throw NullPointerException("availability should not be null")
            val durationMs = bundle.getLong("duration")
            val duration = durationMs.toDuration(DurationUnit.MILLISECONDS)
            val timestamp = bundle.getLong("timestamp")
            val emoji = bundle.getString("emoji")
            val text = bundle.getString("text")
            val muteNotify = bundle.getBoolean("mute_notifications", false)
            // Both strings must be present to rebuild a Custom; otherwise the built-in class for
            // the availability is created, and the mute flag that was read is not used.
            return if (emoji != null && text != null) {
                Custom(availability, duration, timestamp, emoji, text, muteNotify, null)
            } else {
                create(availability, duration, timestamp)
            }
        }

        // withBorder selects the icon variant with a border, otherwise the borderless one
        private fun drawableFor(availability: StatusAvailability, withBorder: Boolean): Int {
            // Each availability maps to a pair of drawables, and withBorder selects between them;
            // for example, Busy with true yields msg_ic_busy_status.
            return when (availability) {
                StatusAvailability.Default ->
                    if (withBorder)
                        AppResources.drawable.msg_ic_online_status
                    else
                        AppResources.drawable.msg_ic_online_status_borderless
                StatusAvailability.Dnd -> if (withBorder)
                    AppResources.drawable.msg_ic_dnd_status
                else
                    AppResources.drawable.msg_ic_dnd_status_borderless
                StatusAvailability.Busy ->
                    if (withBorder)
                        AppResources.drawable.msg_ic_busy_status
                    else
                        AppResources.drawable.msg_ic_busy_status_borderless
                StatusAvailability.Away ->
                    if (withBorder)
                        AppResources.drawable.msg_ic_away_status
                    else
                        AppResources.drawable.msg_ic_away_status_borderless
            }
        }
    }

    /**
     * Gives the default title string for each built-in class; the constructors of Default, Busy,
     * Away and Dnd read .res from here as their default titleRes.
     */
    enum class TitleRes(@StringRes val res: Int) {
        Default(AppResources.string.statuses_default_title),
        Busy(AppResources.string.statuses_busy_title),
        Away(AppResources.string.statuses_away_title),
        Dnd(AppResources.string.statuses_dnd_title),
    }

}
