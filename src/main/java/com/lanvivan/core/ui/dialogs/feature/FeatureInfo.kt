/*
 * Describes the fixed content of a feature info dialog as Android resource ids: an image, an
 * optional title and subtitle, a button label, an age badge flag and a primary button action. Each
 * predefined case is a singleton data object holding fixed ids, so screens pick one by name and
 * compare it by identity. Every one of them keeps the default None action and a hidden badge.
 * Content outside that set goes through the companion's create, which returns a private data class
 * behind the same interface. Because that class is private, a when over FeatureInfo outside the
 * interface cannot name it and needs an else branch.
 */
package com.lanvivan.core.ui.dialogs.feature

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources

/**
 * Set of the models for the feature info UI component representing an image, a title text, a subtitle text
 * and a confirmation button. Types of these feature infos are hardcoded and are selectable through
 * a common interface.
 */
sealed interface FeatureInfo {

    val imageRes: Int
    /**
     * Null means no title. Callers read this through the interface as Int? and must handle null,
     * because DRUGS_MENTIONED sets it to null.
     */
    val titleRes: Int?
    val subtitleRes: Int?
    val buttonTextRes: Int
    /**
     * False in every predefined object, so the badge can only appear for content built with
     * create.
     */
    val showEighteenRestrictionBadge: Boolean
    /**
     * This is a getter, not stored state: every predefined object inherits None here, and only
     * Custom overrides it with the value passed to create.
     */
    val primaryButtonAction: FeatureInfoPrimaryButtonAction
        get() = FeatureInfoPrimaryButtonAction.None

    /**
     * Suppresses the EnumEntryName warning that these upper-case names raise. A data object gets
     * generated equals, hashCode and a toString that is its bare name.
     */
    @Suppress("EnumEntryName")
    data object UNAVAILABLE_BOOK : FeatureInfo {
        /**
         * Drawables come from the R class aliased UiResources and strings from the one aliased
         * StringResources, so each id is fixed at compile time.
         */
        override val imageRes: Int = UiResources.drawable.img_feature_image_book_unavailable
        /**
         * The override narrows Int? to Int, which Kotlin allows for a val; read through the
         * interface it is still typed Int?.
         */
        override val titleRes: Int = StringResources.string.book_is_unavailable_for_now
        override val subtitleRes: Int = StringResources.string.book_is_unavailable_for_now_subtitle
        override val buttonTextRes: Int = StringResources.string.view_other_versions
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object PERSON_TURN_ON_PUSH_SETTINGS : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_push_settings_turn_on
        override val titleRes: Int = StringResources.string.push_settings_turn_on_title
        override val subtitleRes: Int = StringResources.string.push_settings_turn_on_person_subtitle
        override val buttonTextRes: Int = StringResources.string.go_to_settings
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object USERS_RATING : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_users_rating
        override val titleRes: Int = StringResources.string.users_rating_title
        override val subtitleRes: Int = StringResources.string.users_rating_subtitle
        override val buttonTextRes: Int = StringResources.string.dialog_button_cool
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object SYNTHESIS_DEFAULT : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_synthesis_info
        override val titleRes: Int = StringResources.string.synthesis_info_title
        override val subtitleRes: Int = StringResources.string.synthesis_info
        override val buttonTextRes: Int = StringResources.string.dialog_button_cool
        override val showEighteenRestrictionBadge: Boolean = false
    }

    /**
     * Shares its title, subtitle and button text with SYNTHESIS_DEFAULT and differs only in
     * imageRes, yet the two objects are never equal to each other.
     */
    @Suppress("EnumEntryName")
    data object SYNTHESIS_AI_REBRANDING : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_synthesis_info_plus
        override val titleRes: Int = StringResources.string.synthesis_info_title
        override val subtitleRes: Int = StringResources.string.synthesis_info
        override val buttonTextRes: Int = StringResources.string.dialog_button_cool
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object YANDEX_ART : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_yandex_art_info
        override val titleRes: Int = StringResources.string.yandex_art_info_text
        override val subtitleRes: Int = StringResources.string.yandex_art_info_subtext_redesign
        override val buttonTextRes: Int = StringResources.string.yandex_art_info_button
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object ACHIEVEMENTS_ONBOARDING : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_achievements_onboarding
        override val titleRes: Int = StringResources.string.achievements_dialog_title
        override val subtitleRes: Int = StringResources.string.achievements_dialog_subtitle
        override val buttonTextRes: Int = StringResources.string.im_understand
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object HOW_CONNECT_TO_STATION : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_how_connect_to_station
        override val titleRes: Int = StringResources.string.how_to_connect_to_station
        override val subtitleRes: Int = StringResources.string.how_connect_to_station_subtitle
        override val buttonTextRes: Int = StringResources.string.im_understand
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object CHILD_ACCOUNT : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_child_banner_large
        override val titleRes: Int = StringResources.string.about_child_account_title
        override val subtitleRes: Int = StringResources.string.about_child_account_description
        override val buttonTextRes: Int = StringResources.string.more_info_child_account
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object AUDIO_TEXT_SYNC_BOOK_SCREEN : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_audio_text_sync_info
        override val titleRes: Int = StringResources.string.audio_text_sync_info_title_book_screen
        override val subtitleRes: Int = StringResources.string.audio_text_sync_info_book_screen
        override val buttonTextRes: Int = StringResources.string.dialog_button_cool
        override val showEighteenRestrictionBadge: Boolean = false
    }

    /**
     * Paired with PERSON_SUBSCRIPTION_ONBOARDING_2; both use the same button label but have
     * separate images.
     */
    @Suppress("EnumEntryName")
    data object PERSON_SUBSCRIPTION_ONBOARDING_1 : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_person_sub_onboarding_1
        override val titleRes: Int = StringResources.string.you_are_subscribed_to_person_title
        override val subtitleRes: Int = StringResources.string.you_are_subscribed_to_person_subtitle
        override val buttonTextRes: Int = StringResources.string.conveniently_thanks
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object PERSON_SUBSCRIPTION_ONBOARDING_2 : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_person_sub_onboarding_2
        override val titleRes: Int = StringResources.string.all_person_subscription_in_my_books_title
        /**
         * Nothing? narrows the inherited Int? so that only null fits, which gives this object a
         * title and no subtitle.
         */
        override val subtitleRes: Nothing? = null
        override val buttonTextRes: Int = StringResources.string.conveniently_thanks
        override val showEighteenRestrictionBadge: Boolean = false
    }

    @Suppress("EnumEntryName")
    data object PLUS_REQUIRED_FOR_CHILD_ACCOUNT : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_plus_required_for_child_account
        override val titleRes: Int = StringResources.string.child_account_plus_subscription_required_panel_title
        override val subtitleRes: Int = StringResources.string.child_account_plus_subscription_required_panel_subtitle
        override val buttonTextRes: Int = StringResources.string.im_understand
        override val showEighteenRestrictionBadge: Boolean = false
    }

    data object DRUGS_MENTIONED : FeatureInfo {
        override val imageRes: Int = UiResources.drawable.img_feature_image_drugs_warning
        /**
         * This dialog shows only a subtitle: titleRes is narrowed to Nothing? and is always null.
         */
        override val titleRes: Nothing? = null
        override val subtitleRes: Int = StringResources.string.drugs_warning
        override val buttonTextRes: Int = StringResources.string.im_understand
        override val showEighteenRestrictionBadge: Boolean = false
    }

    /**
     * Custom implementation of [FeatureInfo]. Clients never use it directly, only through
     * [FeatureInfoFactory.create] which returns the common [FeatureInfo] interface.
     */
    private data class Custom(
        @DrawableRes override val imageRes: Int,
        @StringRes override val titleRes: Int?,
        @StringRes override val subtitleRes: Int?,
        @StringRes override val buttonTextRes: Int,
        override val showEighteenRestrictionBadge: Boolean,
        override val primaryButtonAction: FeatureInfoPrimaryButtonAction,
    ) : FeatureInfo

    /**
     * Because the companion is named, callers can write either FeatureInfo.create or
     * FeatureInfo.FeatureInfoFactory.create. create passes every argument to Custom unchanged and
     * checks no ids. Since Custom is a data class, two calls with equal arguments give equal
     * results.
     */
    companion object FeatureInfoFactory {
        // Builds a feature info from arbitrary resources while keeping its implementation hidden behind the interface.
        fun create(
            @DrawableRes imageRes: Int,
            @StringRes titleRes: Int?,
            @StringRes subtitleRes: Int?,
            @StringRes buttonTextRes: Int,
            showEighteenRestrictionBadge: Boolean,
            primaryButtonAction: FeatureInfoPrimaryButtonAction,
        ): FeatureInfo =
            Custom(
                imageRes = imageRes,
                titleRes = titleRes,
                subtitleRes = subtitleRes,
                buttonTextRes = buttonTextRes,
                showEighteenRestrictionBadge = showEighteenRestrictionBadge,
                primaryButtonAction = primaryButtonAction)
    }
}
