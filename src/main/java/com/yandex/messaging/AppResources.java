package com.yandex.messaging;

/**
 * Holds Android resource IDs as int constants, grouped into one nested class per resource type.
 * Each ID splits into bytes: 0x7f is the package byte, the next byte is the type (0x01 anim, 0x02
 * animator, 0x04 attr, 0x05 bool), and the low 16 bits are the entry index. Every ID in a nested
 * class must keep that class's type byte, or a lookup resolves to a resource of the wrong kind or
 * fails.
 */
public final class AppResources {
    /**
     * The private constructor prevents instantiation, since this class only holds static
     * constants.
     */
    private AppResources() {}

    /**
     * IDs in this class all carry type byte 0x01. Entries are listed by name, and their index
     * values are not contiguous.
     */
    public static final class anim {

        /**
         * Initialized fields like this are compile-time constants, so any class that uses them
         * holds its own copy of the number. Changing the value here does not reach callers until
         * they are recompiled too.
         */
        public static final int minutes = 0x7f010034;
        public static final int point_oscillation_average_delay = 0x7f01004c;
        public static final int point_oscillation_huge_delay = 0x7f01004d;
        public static final int point_oscillation_no_delay = 0x7f01004e;
        public static final int seconds = 0x7f010050;
        /**
         * Declared without a value and assigned in the static block below, like slide_out_down.
         * Callers therefore read it at runtime rather than copying the number into their own code.
         */
        public static final int slide_in_down;
        public static final int slide_out_down;
        public static final int typing_circle_interpolator = 0x7f010059;

        // Assigned here rather than inline so these are not compile-time constants.
        static {
            slide_in_down = 0x7f010052;
            slide_out_down = 0x7f010055;
        }

        /**
         * The private constructor prevents instantiation, since this class only holds constants.
         */
        private anim() {}
    }


    /**
     * IDs in this class carry type byte 0x02, which keeps them apart from the anim IDs even where
     * the low bits match.
     */
    public static final class animator {

        public static final int alpha_state_list_anim = 0x7f020001;

        /**
         * Assigned in the static block below rather than inline. Its value 0x7f02001e keeps the
         * 0x02 type byte shared by this class.
         */
        public static final int msg_animator_input_elevation;

        public static final int settings_action_button_state_list_anim = 0x7f02002f;

        static {
            msg_animator_input_elevation = 0x7f02001e;
        }

        private animator() {}
    }


    /**
     * IDs in this class carry type byte 0x04. Indices run from 0x006e to 0x09fa with gaps, so
     * being next to each other by name says nothing about being adjacent by number.
     */
    public static final class attr {

        /**
         * The entries in this class are IDs of attributes, not attribute values. They are meant to
         * be resolved against a theme or a styled-attributes lookup to get the actual color,
         * dimension or reference.
         */
        public static final int apvBackgroundColor = 0x7f04006e;

        public static final int apvCornerRadius = 0x7f04006f;

        public static final int apvProgressColor = 0x7f040070;

        public static final int apvProgressCornerRadius = 0x7f040071;

        public static final int apvProgressGradientEndColor = 0x7f040072;

        public static final int apvProgressGradientStartColor = 0x7f040073;

        public static final int asvImageBias = 0x7f04007a;

        public static final int asvStackSize = 0x7f04007b;

        public static final int avatarPadding = 0x7f04008e;

        public static final int avatarTextColor = 0x7f04008f;

        public static final int avatarTextSize = 0x7f040090;

        public static final int backgroundRadius = 0x7f0400a1;

        public static final int borderMargin = 0x7f0400d5;

        public static final int borderThickness = 0x7f0400d8;

        public static final int byHeight = 0x7f040126;

        public static final int cornerRadius = 0x7f040243;

        public static final int css_icon = 0x7f040260;

        public static final int css_label = 0x7f040261;

        public static final int css_tint = 0x7f040262;

        public static final int cutoutWidth = 0x7f040272;

        public static final int dotColor = 0x7f0402a7;

        public static final int dotColorAlpha = 0x7f0402a8;

        public static final int dotColorSelected = 0x7f0402a9;

        public static final int dotSize = 0x7f0402aa;

        public static final int dotSpacing = 0x7f0402ab;

        public static final int dsLineBrand = 0x7f0402c6;

        public static final int dsMiscLineFocus = 0x7f0402c7;

        public static final int dsOnlineDotBrand = 0x7f0402c8;

        public static final int dsPollProgressBrand = 0x7f0402c9;

        public static final int dsPollVotedProgressBrand = 0x7f0402ca;

        public static final int dsShadowBrand = 0x7f0402cb;

        public static final int dsSurfaceBrand = 0x7f0402cc;

        public static final int dsSurfaceBrandHovered = 0x7f0402cd;

        public static final int dsSurfaceBrandLight = 0x7f0402ce;

        public static final int dsSurfaceBrandLightHovered = 0x7f0402cf;

        public static final int dsSurfaceBrandLightPressed = 0x7f0402d0;

        public static final int dsSurfaceBrandPressed = 0x7f0402d1;

        public static final int dsSurfaceBrand_night = 0x7f0402d2;

        public static final int dsTextBrand = 0x7f0402d3;

        public static final int dsTextBrandStatic = 0x7f0402d4;

        public static final int dsTextLink = 0x7f0402d5;

        public static final int dsTextLinkHovered = 0x7f0402d6;

        public static final int dsTextLinkPressed = 0x7f0402d7;

        public static final int dsTextLinkVisited = 0x7f0402d8;

        public static final int hideable_view = 0x7f0403b6;

        public static final int icon = 0x7f0403c4;

        public static final int iconPadding = 0x7f0403ca;

        public static final int iconSize = 0x7f0403cb;

        public static final int iconTint = 0x7f0403ce;

        public static final int imageBadgeBackgroundColor = 0x7f0403dd;

        public static final int imageBadgeText = 0x7f0403de;

        public static final int imageBadgeTextColor = 0x7f0403df;

        public static final int imageBadgeTextFont = 0x7f0403e0;

        public static final int imageBadgeTextSize = 0x7f0403e1;

        public static final int leftBottomRadius = 0x7f04049b;

        public static final int leftTopRadius = 0x7f04049d;

        public static final int messagingAttachmentsBackgroundColorResource = 0x7f040545;

        public static final int messagingAttachmentsBaseTextColorResource = 0x7f040546;

        public static final int messagingAttachmentsButtonColorResource = 0x7f040547;

        public static final int messagingAttachmentsButtonTextColorResource = 0x7f040548;

        public static final int messagingAttachmentsIsLightNavigationBar = 0x7f040549;

        public static final int messagingAttachmentsNavigationBarColorResource = 0x7f04054a;

        public static final int messagingAttachmentsSurfaceColorResource = 0x7f04054b;

        public static final int messagingAttachmentsThemeResource = 0x7f04054c;

        /**
         * This field and the other blank finals in this class get their value in the static block
         * at the end. Unlike the initialized fields, callers read them at runtime, so they cannot
         * be used as case labels in a switch or as annotation arguments.
         */
        public static final int messagingBadgeFederationBg;

        public static final int messagingBadgeFederationText;

        public static final int messagingBadgeGuestBg;

        public static final int messagingBadgeGuestText;

        public static final int messagingBottomSheetBackgroundColor;

        public static final int messagingBottomSheetPinDrawable = 0x7f040552;

        public static final int messagingCallsFeedbackButtonSendColor = 0x7f040553;

        public static final int messagingCallsFeedbackDoneSelectColor = 0x7f040554;

        public static final int messagingCallsIndicationBackgroundColor = 0x7f040555;

        public static final int messagingChatImageTimeBackgroundColor = 0x7f040556;

        public static final int messagingChatImageTimeForegroundColor;

        public static final int messagingChatInputBackgroundColor;

        public static final int messagingChatInputHintColor;

        public static final int messagingChatInputTextColor;

        public static final int messagingChatListCreateChatColor;

        public static final int messagingChatListJoinChannelColor = 0x7f04055c;

        public static final int messagingChatListLastMessageAuthorColor;

        public static final int messagingChatListLastMessageTextColor;

        public static final int messagingChatListLastMessageTimeColor = 0x7f04055f;

        public static final int messagingChatListMessageCounterMuted = 0x7f040560;

        public static final int messagingChatMessageOverlayColor;

        public static final int messagingChatMyReactionCounterBgColor;

        public static final int messagingChatMyReactionCounterFgColor;

        public static final int messagingChatOtherReactionCounterBgColor;

        public static final int messagingChatOtherReactionCounterFgColor;

        public static final int messagingChatSendIconBackgroundColor;

        public static final int messagingChatSendIconColor;

        public static final int messagingCodeBubble;

        public static final int messagingCodeBubbleAlpha;

        public static final int messagingCommonAccentColor;

        public static final int messagingCommonAccentFgColor;

        public static final int messagingCommonAccentLineColor;

        public static final int messagingCommonAccentTextColor;

        public static final int messagingCommonActionbarColor;

        public static final int messagingCommonBackgroundColor;

        public static final int messagingCommonBackgroundSecondaryColor;

        public static final int messagingCommonCounterColor;

        public static final int messagingCommonDestructiveColor = 0x7f040572;

        public static final int messagingCommonDestructiveIconsColor;

        public static final int messagingCommonDestructiveTextColor;

        public static final int messagingCommonDividerColor;

        public static final int messagingCommonElevationShadowColor = 0x7f040576;

        public static final int messagingCommonIconsPrimaryColor;

        public static final int messagingCommonIconsSecondaryColor;

        public static final int messagingCommonLogoTextColor = 0x7f040579;

        public static final int messagingCommonOnlineColor = 0x7f04057a;

        public static final int messagingCommonRipple = 0x7f04057b;

        public static final int messagingCommonSettingsBackgroundColor;

        public static final int messagingCommonSettingsItemColor = 0x7f04057d;

        public static final int messagingCommonSurfaceInverse = 0x7f04057e;

        public static final int messagingCommonSurfaceMedium = 0x7f04057f;

        public static final int messagingCommonTextInverse = 0x7f040580;

        public static final int messagingCommonTextPrimaryColor;

        public static final int messagingCommonTextSecondaryColor;

        public static final int messagingDiscoveryPlaceholderAnimationColor;

        public static final int messagingDiscoveryPlaceholderAnimationColorAlpha;

        public static final int messagingEmojiCategoryIconColor = 0x7f040585;

        public static final int messagingFadeColor = 0x7f040586;

        public static final int messagingFreeDiskProgressColor = 0x7f040587;

        public static final int messagingFullDiskProgressColor = 0x7f040588;

        public static final int messagingGapsAbsenceColor;

        public static final int messagingGapsAtOfficeColor;

        public static final int messagingGapsBadgeIsIconColor;

        public static final int messagingGapsConferenceColor;

        public static final int messagingGapsConferenceTripColor;

        public static final int messagingGapsDescriptionColor;

        public static final int messagingGapsDutyColor;

        public static final int messagingGapsIconAbsenceColor;

        public static final int messagingGapsIconAtOfficeColor;

        public static final int messagingGapsIconConferenceColor;

        public static final int messagingGapsIconConferenceTripColor;

        public static final int messagingGapsIconDutyColor;

        public static final int messagingGapsIconIllnessColor;

        public static final int messagingGapsIconLearningColor;

        public static final int messagingGapsIconMaternityColor;

        public static final int messagingGapsIconPaidDayOffColor;

        public static final int messagingGapsIconRemoteWorkColor;

        public static final int messagingGapsIconTripColor;

        public static final int messagingGapsIconVacationColor;

        public static final int messagingGapsIllnessColor;

        public static final int messagingGapsLearningColor;

        public static final int messagingGapsMaternityColor;

        public static final int messagingGapsPaidDayOffColor;

        public static final int messagingGapsRemoteWorkColor;

        public static final int messagingGapsTitleColor;

        public static final int messagingGapsTripColor;

        public static final int messagingGapsVacationColor;

        public static final int messagingIncomingBackgroundColor;

        public static final int messagingIncomingButtonColor;

        public static final int messagingIncomingLinkColor;

        public static final int messagingIncomingPrimaryColor;

        public static final int messagingIncomingSecondaryColor;

        public static final int messagingIsLightStatusBar = 0x7f0405a9;

        public static final int messagingOnboardingAccentColor = 0x7f0405ab;

        public static final int messagingOnboardingIconPrimaryColor = 0x7f0405ac;

        public static final int messagingOnboardingTextPrimaryColor = 0x7f0405ad;

        public static final int messagingOtherVoiceMessageFillColor = 0x7f0405ae;

        public static final int messagingOtherVoiceMessageProgressColor = 0x7f0405af;

        public static final int messagingOutgoingBackgroundColor;

        public static final int messagingOutgoingButtonColor;

        public static final int messagingOutgoingLinkColor;

        public static final int messagingOutgoingPrimaryColor;

        public static final int messagingOutgoingSecondaryColor;

        public static final int messagingOwnVoiceMessageFillColor;

        public static final int messagingOwnVoiceMessageProgressColor;

        public static final int messagingPollsAnsweredOptionProgressColor;

        public static final int messagingPollsAnsweredOptionVotedProgressColor;

        public static final int messagingPollsBackgroundColor;

        public static final int messagingPollsOptionVoteStatCountTextColor = 0x7f0405ba;

        public static final int messagingPollsResultOptionBackgroundColor = 0x7f0405bb;

        public static final int messagingPollsResultOptionProgressColor = 0x7f0405bc;

        public static final int messagingSettingsIconsColor;

        public static final int messagingStatusBarColor = 0x7f0405be;

        public static final int messagingSwitchThumbOffDisabled = 0x7f0405bf;

        public static final int messagingSwitchThumbOffEnabled = 0x7f0405c0;

        public static final int messagingSwitchThumbOnDisabled = 0x7f0405c1;

        public static final int messagingSwitchThumbOnEnabled = 0x7f0405c2;

        public static final int messagingSwitchTintOffDisabled = 0x7f0405c3;

        public static final int messagingSwitchTintOffEnabled = 0x7f0405c4;

        public static final int messagingSwitchTintOnDisabled = 0x7f0405c5;

        public static final int messagingSwitchTintOnEnabled = 0x7f0405c6;

        public static final int messagingVeltevanBackgroundColor = 0x7f0405c7;

        public static final int messagingVeltevanIconPrimaryColor;

        public static final int messagingVeltevanTextPrimaryColor = 0x7f0405c9;

        public static final int messagingTimelineMessageTextColor = 0x7f0405ca;

        public static final int messagingToolbarCornerRadius = 0x7f0405cb;

        public static final int messagingToolbarStatusTextColor;

        public static final int messagingTooltipColor;

        public static final int messagingUserStatusAway = 0x7f0405ce;

        public static final int messagingUserStatusBgDnd;

        public static final int messagingUserStatusBgOnline;

        public static final int messagingUserStatusBusy = 0x7f0405d1;

        public static final int messagingUserStatusDnd;

        public static final int messagingViewerBackgroundColor;

        public static final int messagingViewerIconsColor;

        public static final int messagingViewerToolbarColor = 0x7f0405d5;

        public static final int messagingVoiceMessagesCancelTextColor = 0x7f0405d6;

        public static final int messagingVoiceMessagesMoreTextColor;

        public static final int messagingVoiceMessagesRecordingTimeColor = 0x7f0405d8;

        public static final int minimum_bottom_margin = 0x7f0405e1;

        public static final int ntvDrawable = 0x7f04062c;

        public static final int ntvText = 0x7f04062d;

        public static final int onlineIndicatorSize = 0x7f040639;

        public static final int placeholderBackground = 0x7f040712;

        public static final int prefix = 0x7f0407b3;

        public static final int prefixColor = 0x7f0407b4;

        public static final int rightBottomRadius = 0x7f0407ef;

        public static final int rightTopRadius = 0x7f0407f1;

        public static final int shadowBackground = 0x7f040827;

        public static final int shadowColor = 0x7f040828;

        public static final int shadowPadding = 0x7f040829;

        public static final int shadowRadius = 0x7f04082a;

        public static final int shadowY = 0x7f04082b;

        public static final int solid_view = 0x7f04087d;

        public static final int sriv_border_color = 0x7f040890;

        public static final int sriv_border_width = 0x7f040891;

        public static final int sriv_left_bottom_corner_radius = 0x7f040892;

        public static final int sriv_left_top_corner_radius = 0x7f040893;

        public static final int sriv_oval = 0x7f040894;

        public static final int sriv_right_bottom_corner_radius = 0x7f040895;

        public static final int sriv_right_top_corner_radius = 0x7f040896;

        public static final int tsvDescription = 0x7f0409b8;

        public static final int tsvLabel = 0x7f0409b9;

        public static final int wv_fillcolor = 0x7f0409f9;

        public static final int wv_progress_color = 0x7f0409fa;

        static {
            // Each blank final declared above must be assigned exactly once here, or the class
            // does not compile. Its value fills the gap between its initialized neighbours in the
            // 0x7f04 range. For example, messagingBadgeFederationBg 0x7f04054d sits between
            // messagingAttachmentsThemeResource 0x7f04054c and messagingBottomSheetPinDrawable
            // 0x7f040552. Giving a value already held by another field would make two names
            // resolve to the same attribute.
            messagingBadgeFederationBg = 0x7f04054d;
            messagingBadgeFederationText = 0x7f04054e;
            messagingBadgeGuestBg = 0x7f04054f;
            messagingBadgeGuestText = 0x7f040550;
            messagingBottomSheetBackgroundColor = 0x7f040551;
            messagingChatImageTimeForegroundColor = 0x7f040557;
            messagingChatInputBackgroundColor = 0x7f040558;
            messagingChatInputHintColor = 0x7f040559;
            messagingChatInputTextColor = 0x7f04055a;
            messagingChatListCreateChatColor = 0x7f04055b;
            messagingChatListLastMessageAuthorColor = 0x7f04055d;
            messagingChatListLastMessageTextColor = 0x7f04055e;
            messagingChatMessageOverlayColor = 0x7f040561;
            messagingChatMyReactionCounterBgColor = 0x7f040562;
            messagingChatMyReactionCounterFgColor = 0x7f040563;
            messagingChatOtherReactionCounterBgColor = 0x7f040564;
            messagingChatOtherReactionCounterFgColor = 0x7f040565;
            messagingChatSendIconBackgroundColor = 0x7f040566;
            messagingChatSendIconColor = 0x7f040567;
            messagingCodeBubble = 0x7f040568;
            messagingCodeBubbleAlpha = 0x7f040569;
            messagingCommonAccentColor = 0x7f04056a;
            messagingCommonAccentFgColor = 0x7f04056b;
            messagingCommonAccentLineColor = 0x7f04056c;
            messagingCommonAccentTextColor = 0x7f04056d;
            messagingCommonActionbarColor = 0x7f04056e;
            messagingCommonBackgroundColor = 0x7f04056f;
            messagingCommonBackgroundSecondaryColor = 0x7f040570;
            messagingCommonCounterColor = 0x7f040571;
            messagingCommonDestructiveIconsColor = 0x7f040573;
            messagingCommonDestructiveTextColor = 0x7f040574;
            messagingCommonDividerColor = 0x7f040575;
            messagingCommonIconsPrimaryColor = 0x7f040577;
            messagingCommonIconsSecondaryColor = 0x7f040578;
            messagingCommonSettingsBackgroundColor = 0x7f04057c;
            messagingCommonTextPrimaryColor = 0x7f040581;
            messagingCommonTextSecondaryColor = 0x7f040582;
            messagingDiscoveryPlaceholderAnimationColor = 0x7f040583;
            messagingDiscoveryPlaceholderAnimationColorAlpha = 0x7f040584;
            messagingGapsAbsenceColor = 0x7f040589;
            messagingGapsAtOfficeColor = 0x7f04058a;
            messagingGapsBadgeIsIconColor = 0x7f04058b;
            messagingGapsConferenceColor = 0x7f04058c;
            messagingGapsConferenceTripColor = 0x7f04058d;
            messagingGapsDescriptionColor = 0x7f04058e;
            messagingGapsDutyColor = 0x7f04058f;
            messagingGapsIconAbsenceColor = 0x7f040590;
            messagingGapsIconAtOfficeColor = 0x7f040591;
            messagingGapsIconConferenceColor = 0x7f040592;
            messagingGapsIconConferenceTripColor = 0x7f040593;
            messagingGapsIconDutyColor = 0x7f040594;
            messagingGapsIconIllnessColor = 0x7f040595;
            messagingGapsIconLearningColor = 0x7f040596;
            messagingGapsIconMaternityColor = 0x7f040597;
            messagingGapsIconPaidDayOffColor = 0x7f040598;
            messagingGapsIconRemoteWorkColor = 0x7f040599;
            messagingGapsIconTripColor = 0x7f04059a;
            messagingGapsIconVacationColor = 0x7f04059b;
            messagingGapsIllnessColor = 0x7f04059c;
            messagingGapsLearningColor = 0x7f04059d;
            messagingGapsMaternityColor = 0x7f04059e;
            messagingGapsPaidDayOffColor = 0x7f04059f;
            messagingGapsRemoteWorkColor = 0x7f0405a0;
            messagingGapsTitleColor = 0x7f0405a1;
            messagingGapsTripColor = 0x7f0405a2;
            messagingGapsVacationColor = 0x7f0405a3;
            messagingIncomingBackgroundColor = 0x7f0405a4;
            messagingIncomingButtonColor = 0x7f0405a5;
            messagingIncomingLinkColor = 0x7f0405a6;
            messagingIncomingPrimaryColor = 0x7f0405a7;
            messagingIncomingSecondaryColor = 0x7f0405a8;
            messagingOutgoingBackgroundColor = 0x7f0405b0;
            messagingOutgoingButtonColor = 0x7f0405b1;
            messagingOutgoingLinkColor = 0x7f0405b2;
            messagingOutgoingPrimaryColor = 0x7f0405b3;
            messagingOutgoingSecondaryColor = 0x7f0405b4;
            messagingOwnVoiceMessageFillColor = 0x7f0405b5;
            messagingOwnVoiceMessageProgressColor = 0x7f0405b6;
            messagingPollsAnsweredOptionProgressColor = 0x7f0405b7;
            messagingPollsAnsweredOptionVotedProgressColor = 0x7f0405b8;
            messagingPollsBackgroundColor = 0x7f0405b9;
            messagingSettingsIconsColor = 0x7f0405bd;
            messagingVeltevanIconPrimaryColor = 0x7f0405c8;
            messagingToolbarStatusTextColor = 0x7f0405cc;
            messagingTooltipColor = 0x7f0405cd;
            messagingUserStatusBgDnd = 0x7f0405cf;
            messagingUserStatusBgOnline = 0x7f0405d0;
            messagingUserStatusDnd = 0x7f0405d2;
            messagingViewerBackgroundColor = 0x7f0405d3;
            messagingViewerIconsColor = 0x7f0405d4;
            messagingVoiceMessagesMoreTextColor = 0x7f0405d7;
        }

        private attr() {}
    }

    /**
     * IDs in this class carry type byte 0x05. They refer to boolean resources, which can be read
     * through Resources.getBoolean.
     */
    public static final class bool {

        /**
         * This holds only the resource ID. The boolean itself is looked up at runtime, so it can
         * differ between device configurations while this number stays the same.
         */
        public static final int is_tablet = 0x7f05000d;

        /**
         * This holds the resource ID, not the flag value. Reading it as a boolean needs a resource
         * lookup, since the int is always the same non-zero number.
         */
        public static final int messagingIsTelemessenger = 0x7f05000f;

        private bool() {}
    }

    /** View ids of the messenger's link previews, under the name their callers import. */
    public static final class MessengerResourceIds {
        public static final int image_status_button = R.id.image_status_button;
        public static final int preview_image = R.id.preview_image;
        public static final int url_host = R.id.url_host;
        public static final int url_preview_content = R.id.url_preview_content;
        public static final int url_preview_title = R.id.url_preview_title;
        public static final int url_video_group = R.id.url_video_group;
        public static final int url_video_play_button = R.id.url_video_play_button;
        public static final int user_last_seen = R.id.user_last_seen;
        public static final int user_preview_avatar = R.id.user_preview_avatar;
        public static final int user_preview_name = R.id.user_preview_name;
        public static final int user_preview_navigation_button = R.id.user_preview_navigation_button;
        public static final int user_url_preview_container = R.id.user_url_preview_container;
        public static final int user_url_preview_container_stub = R.id.user_url_preview_container_stub;
        public static final int user_url_preview_message_status = R.id.user_url_preview_message_status;
        public static final int video_url_preview_container = R.id.video_url_preview_container;
        public static final int video_url_preview_container_stub = R.id.video_url_preview_container_stub;
        public static final int video_url_preview_message_status = R.id.video_url_preview_message_status;

        private MessengerResourceIds() {}
    }

    /**
     * View ids, by name. A number written here is the id the resource table gives the view (pinned in
     * res/values/messaging_public.xml); the others are the table's own ids.
     */
    public static final class ViewIds {
        public static final int messenger_debug_panel = R.id.messenger_debug_panel;
        public static final int chat_url_preview_container_stub = R.id.chat_url_preview_container_stub;
        public static final int chat_url_preview_container = R.id.chat_url_preview_container;
        public static final int chat_preview_info = R.id.chat_preview_info;
        public static final int chat_preview_title = R.id.chat_preview_title;
        public static final int chat_preview_description = R.id.chat_preview_description;
        public static final int chat_preview_navigation_button = R.id.chat_preview_navigation_button;
        public static final int chat_url_preview_message_status = R.id.chat_url_preview_message_status;
        public static final int action_bar = R.id.action_bar;
        public static final int group_separator_tag = R.id.group_separator_tag;
        public static final int actions_and_added_buttons_container = R.id.actions_and_added_buttons_container;
        public static final int actions_container = R.id.actions_container;
        public static final int actions_with_user = R.id.actions_with_user;
        public static final int add_participant_all_users_recycler_view = R.id.add_participant_all_users_recycler_view;
        public static final int chat_search_back = R.id.chat_search_back;
        public static final int chat_search_clear_input_button = R.id.chat_search_clear_input_button;
        public static final int chat_search_description = R.id.chat_search_description;
        public static final int chat_search_input = R.id.chat_search_input;
        public static final int chat_search_progress_bar = R.id.chat_search_progress_bar;
        public static final int chat_search_to_next_result_button = R.id.chat_search_to_next_result_button;
        public static final int chat_search_to_previous_result_button = R.id.chat_search_to_previous_result_button;
        public static final int chat_list_discovery = R.id.chat_list_discovery;
        public static final int chat_list_discovery_placeholder = R.id.chat_list_discovery_placeholder;
        public static final int chat_list_discovery_title = R.id.chat_list_discovery_title;
        public static final int chat_list_skip_decoration = R.id.chat_list_skip_decoration;
        public static final int input_button = R.id.input_button;
        public static final int legacy_call_indication_btn = R.id.legacy_call_indication_btn;
        public static final int messaging_input_slot = R.id.messaging_input_slot;
        public static final int add_status_icon = 2131427449;
        public static final int add_status_label = R.id.add_status_label;
        public static final int loading_error_button = R.id.loading_error_button;
        public static final int loading_error_description = R.id.loading_error_description;
        public static final int loading_error_title = R.id.loading_error_title;
        public static final int media_browser_separator_text = R.id.media_browser_separator_text;
        public static final int add_status_text = 2131427451;
        public static final int add_to_folder_dialog = 2131427452;
        public static final int add_to_folder_dialog_create_folder_item = 2131427453;
        public static final int add_to_folder_dialog_folder_item = 2131427454;
        public static final int add_to_folder_dialog_folder_item_tick = 2131427455;
        public static final int add_users_switch = R.id.add_users_switch;
        public static final int added_buttons_container = R.id.added_buttons_container;
        public static final int additional_info = R.id.additional_info;
        public static final int ai_bot_action_icon = R.id.ai_bot_action_icon;
        public static final int ai_bot_action_txt = R.id.ai_bot_action_txt;
        public static final int ai_bot_actions_container = R.id.ai_bot_actions_container;
        public static final int ai_bot_interactions_wrap = R.id.ai_bot_interactions_wrap;
        public static final int ai_bot_suggests_container = R.id.ai_bot_suggests_container;
        public static final int all_reasons_list = R.id.all_reasons_list;
        public static final int allow_guests_to_download = R.id.allow_guests_to_download;
        public static final int allow_guests_to_download_switch = R.id.allow_guests_to_download_switch;
        public static final int anchored_size_guideline = 2131427482;
        public static final int anonymous_switch = R.id.anonymous_switch;
        public static final int app_meeting_indication_slot = R.id.app_meeting_indication_slot;
        public static final int ask_disk_space_cancel_btn = R.id.ask_disk_space_cancel_btn;
        public static final int ask_disk_space_delete_btn = R.id.ask_disk_space_delete_btn;
        public static final int ask_disk_space_file_icon = R.id.ask_disk_space_file_icon;
        public static final int ask_disk_space_file_name = R.id.ask_disk_space_file_name;
        public static final int ask_disk_space_file_size = R.id.ask_disk_space_file_size;
        public static final int ask_disk_space_repeat_btn = R.id.ask_disk_space_repeat_btn;
        public static final int ask_disk_space_text = R.id.ask_disk_space_text;
        public static final int ask_disk_space_title = R.id.ask_disk_space_title;
        public static final int attachment_button_barrier = 2131427543;
        public static final int attacment_button_fiction_margin = 2131427544;
        public static final int audio_call = R.id.audio_call;
        public static final int auth_brick_slot = R.id.auth_brick_slot;
        public static final int author_avatar = R.id.author_avatar;
        public static final int author_info = R.id.author_info;
        public static final int avatar = 2131427565;
        public static final int avatar_organization_current = R.id.avatar_organization_current;
        public static final int avatar_organization_second = R.id.avatar_organization_second;
        public static final int avatar_organization_third = R.id.avatar_organization_third;
        public static final int avatar_placeholder = R.id.avatar_placeholder;
        public static final int back_with_counter_icon = 2131427574;
        public static final int backspace_button = R.id.backspace_button;
        public static final int badge_icon = R.id.badge_icon;
        public static final int badge_text_switcher = R.id.badge_text_switcher;
        public static final int badge_unread_counter = R.id.badge_unread_counter;
        public static final int banner_description = R.id.banner_description;
        public static final int banner_folder_empty_description = R.id.banner_folder_empty_description;
        public static final int banner_folder_empty_pic = R.id.banner_folder_empty_pic;
        public static final int banner_folder_empty_title = 2131427597;
        public static final int banner_icon = R.id.banner_icon;
        public static final int banner_title = R.id.banner_title;
        public static final int banner_waiting_to_added_to_chat_pic = 2131427600;
        public static final int banner_waiting_to_added_to_chat_title = 2131427601;
        public static final int block_contact = R.id.block_contact;
        public static final int block_user = R.id.block_user;
        public static final int border = 2131427674;
        public static final int border2 = 2131427675;
        public static final int bot_buttons_layout = 2131427676;
        public static final int bottomsheet_container = R.id.bottomsheet_container;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_clear_input = R.id.btn_clear_input;
        public static final int btn_search = R.id.btn_search;
        public static final int button = R.id.button;
        public static final int button_cancel = R.id.button_cancel;
        public static final int button_close = R.id.button_close;
        public static final int button_copy = R.id.button_copy;
        public static final int button_delete = R.id.button_delete;
        public static final int button_forward = R.id.button_forward;
        public static final int button_pin = R.id.button_pin;
        public static final int button_reply = R.id.button_reply;
        public static final int button_share = R.id.button_share;
        public static final int button_thread = 2131427813;
        public static final int call_audio_device_bluetooth = R.id.call_audio_device_bluetooth;
        public static final int call_audio_device_earpiece = R.id.call_audio_device_earpiece;
        public static final int call_audio_device_speaker = R.id.call_audio_device_speaker;
        public static final int call_audio_device_wired_headset = R.id.call_audio_device_wired_headset;
        public static final int call_feedback_description = R.id.call_feedback_description;
        public static final int call_feedback_reasons_brick_slot = R.id.call_feedback_reasons_brick_slot;
        public static final int call_indication_hangup_button = R.id.call_indication_hangup_button;
        public static final int call_indication_person_name = R.id.call_indication_person_name;
        public static final int call_indication_status_text = R.id.call_indication_status_text;
        public static final int calls_accept = R.id.calls_accept;
        public static final int calls_audio_device = 2131427835;
        public static final int calls_bluetooth = R.id.calls_bluetooth;
        public static final int calls_camera = 2131427837;
        public static final int calls_controls = R.id.calls_controls;
        public static final int calls_decline = R.id.calls_decline;
        public static final int calls_decline_text = 2131427840;
        public static final int calls_disable_camera = R.id.calls_disable_camera;
        public static final int calls_duration = R.id.calls_duration;
        public static final int calls_earpiece = R.id.calls_earpiece;
        public static final int calls_enable_camera = R.id.calls_enable_camera;
        public static final int calls_exit_fullscreen = R.id.calls_exit_fullscreen;
        public static final int calls_feedback_details_message = R.id.calls_feedback_details_message;
        public static final int calls_feedback_refuse = R.id.calls_feedback_refuse;
        public static final int calls_feedback_send = R.id.calls_feedback_send;
        public static final int calls_feedback_warning = R.id.calls_feedback_warning;
        public static final int calls_hangup = R.id.calls_hangup;
        public static final int calls_headphones = R.id.calls_headphones;
        public static final int calls_incoming_group = R.id.calls_incoming_group;
        public static final int calls_information_slot = R.id.calls_information_slot;
        public static final int calls_local_video_view = R.id.calls_local_video_view;
        public static final int calls_microphone = 2131427855;
        public static final int calls_mute_microphone = R.id.calls_mute_microphone;
        public static final int calls_no_video_placeholder = R.id.calls_no_video_placeholder;
        public static final int calls_ongoing_group = R.id.calls_ongoing_group;
        public static final int calls_remote_user_avatar = R.id.calls_remote_user_avatar;
        public static final int calls_remote_user_name = R.id.calls_remote_user_name;
        public static final int calls_remote_user_slot = R.id.calls_remote_user_slot;
        public static final int calls_send_message = R.id.calls_send_message;
        public static final int calls_send_message_text = 2131427863;
        public static final int calls_small_remote_user_avatar = R.id.calls_small_remote_user_avatar;
        public static final int calls_speaker = R.id.calls_speaker;
        public static final int calls_status = R.id.calls_status;
        public static final int calls_switch_camera_button = R.id.calls_switch_camera_button;
        public static final int calls_unmute_microphone = R.id.calls_unmute_microphone;
        public static final int carousel_user_avatar = R.id.carousel_user_avatar;
        public static final int carousel_user_name = R.id.carousel_user_name;
        public static final int channel_info_participants_count = R.id.channel_info_participants_count;
        public static final int channel_info_participants_text = R.id.channel_info_participants_text;
        public static final int channel_message_forwards_text = R.id.channel_message_forwards_text;
        public static final int channel_message_views_text = R.id.channel_message_views_text;
        public static final int char_input_clear = R.id.char_input_clear;
        public static final int chat_action_report = R.id.chat_action_report;
        public static final int chat_action_show_notifications = R.id.chat_action_show_notifications;
        public static final int chat_action_text = R.id.chat_action_text;
        public static final int chat_actions = R.id.chat_actions;
        public static final int chat_active_meeting_indication = R.id.chat_active_meeting_indication;
        public static final int chat_audio_player = R.id.chat_audio_player;
        public static final int chat_avatar = R.id.chat_avatar;
        public static final int chat_badge = R.id.chat_badge;
        public static final int chat_badge2 = R.id.chat_badge2;
        public static final int chat_call_audio = R.id.chat_call_audio;
        public static final int chat_call_menu_audio_call = R.id.chat_call_menu_audio_call;
        public static final int chat_call_menu_slot = R.id.chat_call_menu_slot;
        public static final int chat_call_menu_video_call = R.id.chat_call_menu_video_call;
        public static final int chat_call_small_indication_slot = R.id.chat_call_small_indication_slot;
        public static final int chat_call_video = R.id.chat_call_video;
        public static final int chat_content_ui_attach_file_button = R.id.chat_content_ui_attach_file_button;
        public static final int chat_create_btn = R.id.chat_create_btn;
        public static final int chat_create_chooser_toolbar_slot = R.id.chat_create_chooser_toolbar_slot;
        public static final int chat_create_error_tv = R.id.chat_create_error_tv;
        public static final int chat_create_info_toolbar_slot = R.id.chat_create_info_toolbar_slot;
        public static final int chat_create_input_avatar = R.id.chat_create_input_avatar;
        public static final int chat_create_input_avatar_upload_tv = R.id.chat_create_input_avatar_upload_tv;
        public static final int chat_create_input_description = R.id.chat_create_input_description;
        public static final int chat_create_input_name = R.id.chat_create_input_name;
        public static final int chat_create_public_channel_group = R.id.chat_create_public_channel_group;
        public static final int chat_create_public_channel_subtitle = R.id.chat_create_public_channel_subtitle;
        public static final int metadata_body_text = R.id.metadata_body_text;
        public static final int metadata_bottom_separator = 2131429484;
        public static final int metadata_button = R.id.metadata_button;
        public static final int metadata_image = R.id.metadata_image;
        public static final int metadata_title_text = R.id.metadata_title_text;
        public static final int miniapp_container = R.id.miniapp_container;
        public static final int miniapp_offset_view = R.id.miniapp_offset_view;
        public static final int miniapp_progress_container = R.id.miniapp_progress_container;
        public static final int miniapp_slot = R.id.miniapp_slot;
        public static final int miniapp_webview = R.id.miniapp_webview;
        public static final int multiselect_switch = R.id.multiselect_switch;
        public static final int name = 2131429598;
        public static final int name_approving_banner_action = R.id.name_approving_banner_action;
        public static final int name_approving_banner_avatar = R.id.name_approving_banner_avatar;
        public static final int name_approving_banner_close = R.id.name_approving_banner_close;
        public static final int name_approving_banner_name = R.id.name_approving_banner_name;
        public static final int name_approving_banner_title = 2131429603;
        public static final int navbar_buttons_container = 2131429606;
        public static final int navigable_bottomsheet_bg = R.id.navigable_bottomsheet_bg;
        public static final int navigable_bottomsheet_container = R.id.navigable_bottomsheet_container;
        public static final int navigable_bottomsheet_root = R.id.navigable_bottomsheet_root;
        public static final int navigate_up_button = 2131429610;
        public static final int navigation_bar = R.id.navigation_bar;
        public static final int no_reactions_state_view = R.id.no_reactions_state_view;
        public static final int notification_button = R.id.notification_button;
        public static final int online_dot = 2131429680;
        public static final int organization_avatar = R.id.organization_avatar;
        public static final int organization_current_layout = R.id.organization_current_layout;
        public static final int organization_name = R.id.organization_name;
        public static final int organization_name_divider = 2131429714;
        public static final int organization_name_group = R.id.organization_name_group;
        public static final int organization_name_title = R.id.organization_name_title;
        public static final int organization_picker = 2131429717;
        public static final int organization_picker_item = 2131429718;
        public static final int organization_picker_item_mention_icon = 2131429719;
        public static final int organization_picker_item_selected = 2131429720;
        public static final int organization_picker_item_unread_counter = 2131429721;
        public static final int organization_picker_menu = 2131429722;
        public static final int organizations_count_container = 2131429723;
        public static final int organizations_recycler = 2131429724;
        public static final int outgoing_call_container = R.id.outgoing_call_container;
        public static final int owner_organization_name = R.id.owner_organization_name;
        public static final int owner_organization_title = 2131429734;
        public static final int panel = R.id.panel;
        public static final int panel_container = 2131429742;
        public static final int participant_menu_item_make_channel_admin = 2131429748;
        public static final int participant_menu_item_make_chat_admin = 2131429749;
        public static final int participant_menu_item_remove_channel_admin = 2131429750;
        public static final int participant_menu_item_remove_chat_admin = 2131429751;
        public static final int participants_count_container = 2131429752;
        public static final int participants_recycler = R.id.participants_recycler;
        public static final int pause_button = R.id.pause_button;
        public static final int payload_admins_changed = R.id.payload_admins_changed;
        public static final int payload_chat_list_changed = R.id.payload_chat_list_changed;
        public static final int payload_chat_member_rights_changed = R.id.payload_chat_member_rights_changed;
        public static final int payload_chat_metadata_changed = R.id.payload_chat_metadata_changed;
        public static final int payload_chat_miniapp_info_changed = R.id.payload_chat_miniapp_info_changed;
        public static final int payload_chat_organizations_changed = R.id.payload_chat_organizations_changed;
        public static final int payload_chat_spam_marker = R.id.payload_chat_spam_marker;
        public static final int payload_chat_translation_changed = R.id.payload_chat_translation_changed;
        public static final int payload_chat_view_changed = R.id.payload_chat_view_changed;
        public static final int payload_chats_inserted = R.id.payload_chats_inserted;
        public static final int payload_custom_user_statuses_changed = R.id.payload_custom_user_statuses_changed;
        public static final int payload_folders_changed = R.id.payload_folders_changed;
        public static final int payload_last_own_message_changed = R.id.payload_last_own_message_changed;
        public static final int payload_members_changed = R.id.payload_members_changed;
        public static final int payload_message_changed = R.id.payload_message_changed;
        public static final int payload_owner_seen_marker_changed = R.id.payload_owner_seen_marker_changed;
        public static final int payload_personal_preferences_changed = R.id.payload_personal_preferences_changed;
        public static final int payload_personal_user_info_changed = R.id.payload_personal_user_info_changed;
        public static final int payload_pin_chats_changes = R.id.payload_pin_chats_changes;
        public static final int payload_privacy_changed = R.id.payload_privacy_changed;
        public static final int payload_restrictions_changed = R.id.payload_restrictions_changed;
        public static final int payload_thread_list_changed = R.id.payload_thread_list_changed;
        public static final int payload_timeline_changed = R.id.payload_timeline_changed;
        public static final int payload_unseen_changed = R.id.payload_unseen_changed;
        public static final int payload_update_without_notifications = R.id.payload_update_without_notifications;
        public static final int payload_user_has_any_chat = R.id.payload_user_has_any_chat;
        public static final int payload_user_has_chat_with_people = R.id.payload_user_has_chat_with_people;
        public static final int payload_user_has_group_chat = R.id.payload_user_has_group_chat;
        public static final int payload_user_status_changed = R.id.payload_user_status_changed;
        public static final int payload_users_changed = R.id.payload_users_changed;
        public static final int payload_users_to_talk_changed = R.id.payload_users_to_talk_changed;
        public static final int permission_button = 2131429910;
        public static final int personal_meeting_message_call_details = R.id.personal_meeting_message_call_details;
        public static final int personal_meeting_message_container = R.id.personal_meeting_message_container;
        public static final int personal_meeting_message_details = R.id.personal_meeting_message_details;
        public static final int personal_meeting_message_failed_call = R.id.personal_meeting_message_failed_call;
        public static final int personal_meeting_message_failed_video_call = R.id.personal_meeting_message_failed_video_call;
        public static final int personal_meeting_message_successful_call = R.id.personal_meeting_message_successful_call;
        public static final int personal_meeting_message_successful_video_call = R.id.personal_meeting_message_successful_video_call;
        public static final int personal_meeting_message_time = R.id.personal_meeting_message_time;
        public static final int personal_meeting_message_time_barrier = 2131429922;
        public static final int personal_meeting_message_title = R.id.personal_meeting_message_title;
        public static final int personal_meeting_rate_button = R.id.personal_meeting_rate_button;
        public static final int personal_status_emoji = R.id.personal_status_emoji;
        public static final int personal_status_image = R.id.personal_status_image;
        public static final int personal_status_title = R.id.personal_status_title;
        public static final int phone = R.id.phone;
        public static final int phone_btn = 2131429930;
        public static final int phone_divider = 2131429931;
        public static final int phone_group = R.id.phone_group;
        public static final int phone_title = 2131429934;
        public static final int photos_browser_image = R.id.photos_browser_image;
        public static final int photos_browser_progress = R.id.photos_browser_progress;
        public static final int pin = R.id.pin;
        public static final int pin_messages_switch = R.id.pin_messages_switch;
        public static final int pinned_bottom_separator = R.id.pinned_bottom_separator;
        public static final int pinned_chat_avatar = R.id.pinned_chat_avatar;
        public static final int pinned_chat_drag_controller = 2131429950;
        public static final int pinned_chat_title = R.id.pinned_chat_title;
        public static final int pinned_image = R.id.pinned_image;
        public static final int pinned_info_text = 2131429953;
        public static final int pinned_message = R.id.pinned_message;
        public static final int pinned_message_text = R.id.pinned_message_text;
        public static final int play_button = R.id.play_button;
        public static final int plus_icon = 2131429991;
        public static final int poll_answer_option_barrier = 2131430118;
        public static final int poll_answer_option_text = R.id.poll_answer_option_text;
        public static final int poll_answer_vote_percent = R.id.poll_answer_vote_percent;
        public static final int poll_answer_vote_stat_amount = R.id.poll_answer_vote_stat_amount;
        public static final int poll_answer_vote_stat_percent = R.id.poll_answer_vote_stat_percent;
        public static final int poll_answer_voted_users = R.id.poll_answer_voted_users;
        public static final int poll_answers_download_button = R.id.poll_answers_download_button;
        public static final int poll_answers_recycler_view = R.id.poll_answers_recycler_view;
        public static final int poll_download_results_btn_label = 2131430126;
        public static final int poll_download_results_icon = R.id.poll_download_results_icon;
        public static final int poll_message_options = R.id.poll_message_options;
        public static final int poll_message_select_option = R.id.poll_message_select_option;
        public static final int poll_message_title = R.id.poll_message_title;
        public static final int poll_message_vote_percent = R.id.poll_message_vote_percent;
        public static final int poll_message_vote_progress = R.id.poll_message_vote_progress;
        public static final int poll_message_vote_stat_amount = R.id.poll_message_vote_stat_amount;
        public static final int poll_message_vote_stat_percent = R.id.poll_message_vote_stat_percent;
        public static final int poll_message_votes_info = R.id.poll_message_votes_info;
        public static final int poll_option_progress = R.id.poll_option_progress;
        public static final int poll_option_text = R.id.poll_option_text;
        public static final int poll_option_voters = R.id.poll_option_voters;
        public static final int poll_question = R.id.poll_question;
        public static final int poll_show_results = R.id.poll_show_results;
        public static final int poll_show_results_padding = R.id.poll_show_results_padding;
        public static final int poll_vote_barrier = 2131430142;
        public static final int poll_vote_btn_container = R.id.poll_vote_btn_container;
        public static final int poll_vote_btn_label = R.id.poll_vote_btn_label;
        public static final int poll_vote_pending_indicator = R.id.poll_vote_pending_indicator;
        public static final int poll_vote_stat_amount = R.id.poll_vote_stat_amount;
        public static final int poll_vote_stat_percent = R.id.poll_vote_stat_percent;
        public static final int popup_dialog_details = R.id.popup_dialog_details;
        public static final int popup_dialog_info = R.id.popup_dialog_info;
        public static final int popup_dialog_message = R.id.popup_dialog_message;
        public static final int popup_dialog_separator = R.id.popup_dialog_separator;
        public static final int position = R.id.position;
        public static final int position_divider = 2131430154;
        public static final int position_group = R.id.position_group;
        public static final int position_title = 2131430156;
        public static final int preview_image = R.id.preview_image;
        public static final int preview_title = 2131430215;
        public static final int profile_tab = R.id.profile_tab;
        public static final int progress = R.id.progress;
        public static final int progress_border = 2131430246;
        public static final int progress_indicator = R.id.progress_indicator;
        public static final int rating_view = R.id.rating_view;
        public static final int reaction_count = R.id.reaction_count;
        public static final int reaction_date_text = R.id.reaction_date_text;
        public static final int reaction_image = R.id.reaction_image;
        public static final int reaction_recycler = R.id.reaction_recycler;
        public static final int reactions = R.id.reactions;
        public static final int reactions_chooser_container = 2131430309;
        public static final int reactions_list = R.id.reactions_list;
        public static final int ready_state_group = 2131430320;
        public static final int recognized_text = R.id.recognized_text;
        public static final int recognizing = R.id.recognizing;
        public static final int recognizing_group = R.id.recognizing_group;
        public static final int recycler_view = R.id.recycler_view;
        public static final int regular_suggests_container = R.id.regular_suggests_container;
        public static final int remaining_chars = R.id.remaining_chars;
        public static final int remove = R.id.remove;
        public static final int remove_answer = R.id.remove_answer;
        public static final int reorder_pins_bottom_gradient = R.id.reorder_pins_bottom_gradient;
        public static final int reorder_pins_btn = R.id.reorder_pins_btn;
        public static final int reorder_pins_recycler_view = R.id.reorder_pins_recycler_view;
        public static final int reorder_pins_title = 2131430352;
        public static final int reply = R.id.reply;
        public static final int reply_author = R.id.reply_author;
        public static final int reply_image = R.id.reply_image;
        public static final int reply_line = R.id.reply_line;
        public static final int reply_text = R.id.reply_text;
        public static final int reply_voice_slot = R.id.reply_voice_slot;
        public static final int report = R.id.report;
        public static final int report_abuse = R.id.report_abuse;
        public static final int report_cancel = R.id.report_cancel;
        public static final int report_inappropriate = R.id.report_inappropriate;
        public static final int report_spam = R.id.report_spam;
        public static final int resend = R.id.resend;
        public static final int right = R.id.right;
        public static final int save_preset_action_container = R.id.save_preset_action_container;
        public static final int screen_title = R.id.screen_title;
        public static final int search_input = R.id.search_input;
        public static final int section_divider = 2131430468;
        public static final int section_title = R.id.section_title;
        public static final int send_important_message_switch = R.id.send_important_message_switch;
        public static final int send_message_button = R.id.send_message_button;
        public static final int send_reactions_switch = R.id.send_reactions_switch;
        public static final int send_silent_message_switch = R.id.send_silent_message_switch;
        public static final int send_stickers_switch = R.id.send_stickers_switch;
        public static final int send_time = R.id.send_time;
        public static final int separator = R.id.separator;
        public static final int share = R.id.share;
        public static final int share_button = R.id.share_button;
        public static final int share_contact = R.id.share_contact;
        public static final int share_invite_link = R.id.share_invite_link;
        public static final int share_text = R.id.share_text;
        public static final int sharing_search_container = 2131430519;
        public static final int sharing_search_input = R.id.sharing_search_input;
        public static final int sharing_search_loader = R.id.sharing_search_loader;
        public static final int sharing_search_results = R.id.sharing_search_results;
        public static final int shine = R.id.shine;
        public static final int should_skip_divider = R.id.should_skip_divider;
        public static final int show_contacts_button = R.id.show_contacts_button;
        public static final int show_contacts_container = 2131430531;
        public static final int show_contacts_text = R.id.show_contacts_text;
        public static final int show_contacts_title = R.id.show_contacts_title;
        public static final int show_message = R.id.show_message;
        public static final int show_notifications = R.id.show_notifications;
        public static final int silent_switch = R.id.silent_switch;
        public static final int skills_banner = 2131430544;
        public static final int small_default_preview_status_and_time_group = R.id.small_default_preview_status_and_time_group;
        public static final int small_default_url_preview_container_stub = R.id.small_default_url_preview_container_stub;
        public static final int small_url_preview_container = R.id.small_url_preview_container;
        public static final int spam_suggest = 2131430581;
        public static final int spam_suggest_block_button = R.id.spam_suggest_block_button;
        public static final int spam_suggest_close_button = R.id.spam_suggest_close_button;
        public static final int spam_suggest_divider = 2131430584;
        public static final int spam_suggest_report_button = R.id.spam_suggest_report_button;
        public static final int spam_suggest_slot = R.id.spam_suggest_slot;
        public static final int spam_suggest_title = 2131430587;
        public static final int staff_login = R.id.staff_login;
        public static final int staff_login_btn = 2131430604;
        public static final int staff_login_divider = 2131430605;
        public static final int staff_login_group = R.id.staff_login_group;
        public static final int staff_login_title = 2131430607;
        public static final int starred_list_item_content = R.id.starred_list_item_content;
        public static final int starred_list_item_title = R.id.starred_list_item_title;
        public static final int starred_list_recycler_view = R.id.starred_list_recycler_view;
        public static final int starred_list_toolbar_content_slot = 2131430615;
        public static final int starred_list_toolbar_slot = 2131430616;
        public static final int starred_switch = R.id.starred_switch;
        public static final int stars_list = R.id.stars_list;
        public static final int start_meetings = R.id.start_meetings;
        public static final int status_chooser_divider_tag = R.id.status_chooser_divider_tag;
        public static final int status_edit_delete = R.id.status_edit_delete;
        public static final int status_edit_emoji = R.id.status_edit_emoji;
        public static final int status_edit_input = R.id.status_edit_input;
        public static final int status_edit_input_layout = R.id.status_edit_input_layout;
        public static final int status_edit_notifications_switch = R.id.status_edit_notifications_switch;
        public static final int status_edit_toolbar_container = R.id.status_edit_toolbar_container;
        public static final int status_emoji_panel = R.id.status_emoji_panel;
        public static final int status_main_container = R.id.status_main_container;
        public static final int status_title_container = 2131430647;
        public static final int statuses_deadline_textview = R.id.statuses_deadline_textview;
        public static final int statuses_description_text_view = R.id.statuses_description_text_view;
        public static final int statuses_dialog_back_icon = 2131430650;
        public static final int statuses_dialog_back_textview = 2131430651;
        public static final int statuses_duration_brick_recycler_view = R.id.statuses_duration_brick_recycler_view;
        public static final int statuses_duration_recycler_view = R.id.statuses_duration_recycler_view;
        public static final int statuses_duration_textview = R.id.statuses_duration_textview;
        public static final int statuses_indicator_image_view = R.id.statuses_indicator_image_view;
        public static final int statuses_is_chosen_image_view = R.id.statuses_is_chosen_image_view;
        public static final int statuses_recycler_view = R.id.statuses_recycler_view;
        public static final int statuses_title_text_view = R.id.statuses_title_text_view;
        public static final int sticker_pack_author = R.id.sticker_pack_author;
        public static final int sticker_pack_name = R.id.sticker_pack_name;
        public static final int sticker_panel = R.id.sticker_panel;
        public static final int stickers_strip = R.id.stickers_strip;
        public static final int stickers_view = R.id.stickers_view;
        public static final int stickers_viewpager = R.id.stickers_viewpager;
        public static final int subscribe_text = R.id.subscribe_text;
        public static final int successful_call = R.id.successful_call;
        public static final int suggest_mentions_view = R.id.suggest_mentions_view;
        public static final int suggest_mentions_view_barrier = R.id.suggest_mentions_view_barrier;
        public static final int suggest_mentions_view_container = 2131430700;
        public static final int switch_description = R.id.switch_description;
        public static final int switch_label = R.id.switch_label;
        public static final int switch_screen = R.id.switch_screen;
        public static final int switch_view = R.id.switch_view;
        public static final int switcher_tab_title = R.id.switcher_tab_title;
        public static final int tab_badge = R.id.tab_badge;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_text_view = R.id.tab_text_view;
        public static final int tabs_bar = R.id.tabs_bar;
        public static final int tabs_content_slot = R.id.tabs_content_slot;
        public static final int tag_sticker_id = R.id.tag_sticker_id;
        public static final int tag_sticker_text = R.id.tag_sticker_text;
        public static final int technical_message_text = R.id.technical_message_text;
        public static final int text = R.id.text;
        public static final int text_counter = R.id.text_counter;
        public static final int text_placeholder = R.id.text_placeholder;
        public static final int text_suggest_shown_name = R.id.text_suggest_shown_name;
        public static final int text_suggest_slot = R.id.text_suggest_slot;
        public static final int text_suggest_view = R.id.text_suggest_view;
        public static final int thread_list_audio_player = R.id.thread_list_audio_player;
        public static final int thread_list_recycler_view = R.id.thread_list_recycler_view;
        public static final int thread_list_slot = R.id.thread_list_slot;
        public static final int thread_list_toolbar = R.id.thread_list_toolbar;
        public static final int thread_list_zeroscreen = R.id.thread_list_zeroscreen;
        public static final int thread_mark_read = R.id.thread_mark_read;
        public static final int thread_toolbar_subscribe_button = R.id.thread_toolbar_subscribe_button;
        public static final int thread_toolbar_unsubscribe_button = R.id.thread_toolbar_unsubscribe_button;
        public static final int threads_tab = R.id.threads_tab;
        public static final int time = R.id.time;
        public static final int timeline_message_container = R.id.timeline_message_container;
        public static final int title = R.id.title;
        public static final int toolbar = 2131430958;
        public static final int toolbar_back_button = R.id.toolbar_back_button;
        public static final int toolbar_container = R.id.toolbar_container;
        public static final int toolbar_search_button = R.id.toolbar_search_button;
        public static final int top_container = R.id.top_container;
        public static final int touch_outside = R.id.touch_outside;
        public static final int transition_image = R.id.transition_image;
        public static final int translator_announcement = R.id.translator_announcement;
        public static final int translator_title = R.id.translator_title;
        public static final int turbo_icon = 2131431006;
        public static final int turbo_url_button_bg = R.id.turbo_url_button_bg;
        public static final int turbo_url_button_text = 2131431008;
        public static final int turbo_url_group = R.id.turbo_url_group;
        public static final int typing_indicator = R.id.typing_indicator;
        public static final int typing_text = R.id.typing_text;
        public static final int unblock = R.id.unblock;
        public static final int unpin_button = R.id.unpin_button;
        public static final int unread_counter = R.id.unread_counter;
        public static final int unsupported_message_text = R.id.unsupported_message_text;
        public static final int update_organization_slot = R.id.update_organization_slot;
        public static final int url_host = R.id.url_host;
        public static final int url_preview_container = R.id.url_preview_container;
        public static final int url_preview_content = R.id.url_preview_content;
        public static final int url_preview_title = R.id.url_preview_title;
        public static final int url_video_group = R.id.url_video_group;
        public static final int url_video_play_button = R.id.url_video_play_button;
        public static final int url_video_player_brick_slot = 2131431060;
        public static final int user_admin = R.id.user_admin;
        public static final int user_avatar = R.id.user_avatar;
        public static final int user_carousel = R.id.user_carousel;
        public static final int user_carousel_empty_hint = R.id.user_carousel_empty_hint;
        public static final int user_carousel_slot = R.id.user_carousel_slot;
        public static final int user_gaps = R.id.user_gaps;
        public static final int user_item_avatar = R.id.user_item_avatar;
        public static final int user_item_badge = R.id.user_item_badge;
        public static final int user_item_badge2 = R.id.user_item_badge2;
        public static final int user_item_display_name = R.id.user_item_display_name;
        public static final int user_item_image_skeleton = 2131431076;
        public static final int user_item_subtitle = R.id.user_item_subtitle;
        public static final int user_item_text_barrier = 2131431078;
        public static final int user_last_seen = R.id.user_last_seen;
        public static final int user_list_bottom_gradient = R.id.user_list_bottom_gradient;
        public static final int user_list_group_tag = R.id.user_list_group_tag;
        public static final int user_list_rv = R.id.user_list_rv;
        public static final int user_list_search_border = 2131431083;
        public static final int user_list_search_clean_icon = R.id.user_list_search_clean_icon;
        public static final int user_list_search_input = R.id.user_list_search_input;
        public static final int user_list_search_progress_bar = R.id.user_list_search_progress_bar;
        public static final int user_list_slot = R.id.user_list_slot;
        public static final int user_menu = R.id.user_menu;
        public static final int user_more_text = 2131431089;
        public static final int user_name = R.id.user_name;
        public static final int user_preview_avatar = R.id.user_preview_avatar;
        public static final int user_preview_name = R.id.user_preview_name;
        public static final int user_preview_navigation_button = R.id.user_preview_navigation_button;
        public static final int user_tag_avatar = R.id.user_tag_avatar;
        public static final int user_tag_text = R.id.user_tag_text;
        public static final int user_url_preview_container = R.id.user_url_preview_container;
        public static final int user_url_preview_container_stub = R.id.user_url_preview_container_stub;
        public static final int user_url_preview_message_status = R.id.user_url_preview_message_status;
        public static final int users_suggestion_title = 2131431104;
        public static final int variant_input = R.id.variant_input;
        public static final int veltevan_auto_status_description = 2131430761;
        public static final int veltevan_auto_status_item = R.id.veltevan_auto_status_item;
        public static final int veltevan_auto_status_label = 2131430763;
        public static final int veltevan_auto_status_notification_description = 2131430764;
        public static final int veltevan_auto_status_notification_item = R.id.veltevan_auto_status_notification_item;
        public static final int veltevan_auto_status_notification_label = 2131430766;
        public static final int veltevan_auto_status_notification_switch = R.id.veltevan_auto_status_notification_switch;
        public static final int veltevan_auto_status_switch = R.id.veltevan_auto_status_switch;
        public static final int veltevan_settings_emoji = R.id.veltevan_settings_emoji;
        public static final int veltevan_settings_text = 2131430770;
        public static final int vertical_guideline = R.id.vertical_guideline;
        public static final int video_call = R.id.video_call;
        public static final int video_url_preview_container = R.id.video_url_preview_container;
        public static final int video_url_preview_container_stub = R.id.video_url_preview_container_stub;
        public static final int video_url_preview_message_status = R.id.video_url_preview_message_status;
        public static final int view_pager = R.id.view_pager;
        public static final int voters_count = R.id.voters_count;
        public static final int voters_portraits = R.id.voters_portraits;
        public static final int warnings_label = R.id.warnings_label;
        public static final int warnings_title = 2131431155;
        public static final int waveform = R.id.waveform;
        public static final int work_phone = R.id.work_phone;
        public static final int work_phone_btn = 2131431176;
        public static final int work_phone_divider = 2131431177;
        public static final int work_phone_group = R.id.work_phone_group;
        public static final int work_phone_title = 2131431179;
        public static final int write_important_messages_switch = R.id.write_important_messages_switch;
        public static final int write_message = R.id.write_message;
        public static final int write_messages_switch = R.id.write_messages_switch;
        public static final int write_threads = R.id.write_threads;
        public static final int write_to_colleagues_btn = R.id.write_to_colleagues_btn;
        public static final int write_to_colleagues_picture = 2131431191;
        public static final int write_to_colleagues_text = 2131431192;
        public static final int write_to_colleagues_title = 2131431193;

        // The media browser's files page (LansaFenItemHolder).
        public static final int files_browser_item_author = R.id.files_browser_item_author;
        public static final int files_browser_item_image = R.id.files_browser_item_image;
        public static final int files_browser_item_menu_button = R.id.files_browser_item_menu_button;
        public static final int files_browser_item_size = R.id.files_browser_item_size;
        public static final int files_browser_item_title = R.id.files_browser_item_title;

        public static final int chat_exit_button = R.id.chat_exit_button;
        public static final int chat_exit_positive = R.id.chat_exit_positive;
        public static final int chat_exit_negative = R.id.chat_exit_negative;
        public static final int copy_invite_link = R.id.copy_invite_link;
        public static final int chat_edit_button = R.id.chat_edit_button;

        private ViewIds() {}
    }

    /** String ids; values as the strings take in the resource table (messaging_public.xml). */
    public static final class string {
        public static final int chat_status_typing_one = R.string.chat_status_typing_one;
        public static final int chat_status_typing_few = R.string.chat_status_typing_few;
        public static final int messenger_create_poll_max_answers_exceeded = R.string.messenger_create_poll_max_answers_exceeded;
        public static final int messaging_url_preview_channel_type = R.string.messaging_url_preview_channel_type;
        public static final int emoji_category_people = R.string.emoji_category_people;
        public static final int emoji_category_nature = R.string.emoji_category_nature;
        public static final int emoji_category_food = R.string.emoji_category_food;
        public static final int emoji_category_sports = R.string.emoji_category_sports;
        public static final int emoji_category_places = R.string.emoji_category_places;
        public static final int emoji_category_objects = R.string.emoji_category_objects;
        public static final int emoji_category_symbols = R.string.emoji_category_symbols;
        public static final int emoji_category_flags = R.string.emoji_category_flags;
        public static final int messaging_url_preview_chat_type = R.string.messaging_url_preview_chat_type;
        public static final int messaging_url_preview_navigate_to_channel = R.string.messaging_url_preview_navigate_to_channel;
        public static final int messaging_url_preview_navigate_to_chat = R.string.messaging_url_preview_navigate_to_chat;
        public static final int user_restricted = R.string.user_restricted;
        public static final int system_attachments_take_photo = R.string.system_attachments_take_photo;
        public static final int system_attachments_capture_video = R.string.system_attachments_capture_video;
        public static final int system_attachments_open_gallery = R.string.system_attachments_open_gallery;
        public static final int menu_confirm_cancel = R.string.menu_confirm_cancel;
        public static final int chat_share_copy_done_toast = 2132018274;
        public static final int chat_share_gallery_stub = 2132018275;
        public static final int chat_share_geolocation_stub = 2132018276;
        public static final int chat_share_sticker_stub = 2132018277;
        public static final int chat_share_unknown_message = 2132018278;
        public static final int chat_threadlist_title = 2132018315;
        public static final int invite_user_banner_text = 2132019589;
        public static final int invite_user_banner_title = 2132019590;
        public static final int messaging_external_organization_name = 2132019860;
        public static final int messenger_about_license_agreement = 2132019960;
        public static final int messenger_about_link_license_agreement = 2132019961;
        public static final int messenger_about_link_user_policy = 2132019962;
        public static final int messenger_about_link_yandex_apps = 2132019963;
        public static final int messenger_about_other_apps = 2132019964;
        public static final int messenger_about_user_agreement = 2132019966;
        public static final int messenger_chat_unsupported_message_text = 2132019974;
        public static final int messenger_message_with_div_card = 2132020031;
        public static final int messenger_message_with_file = 2132020032;
        public static final int messenger_message_with_gallery = 2132020033;
        public static final int messenger_message_with_gif = 2132020034;
        public static final int messenger_message_with_image = 2132020035;
        public static final int messenger_message_with_sticker = 2132020037;
        public static final int messaging_channel_search_input_hint = 2132019799;
        public static final int messaging_chat_search_empty_results = 2132019809;
        public static final int messaging_chat_search_in_progress = 2132019810;
        public static final int messaging_chat_search_input_hint = 2132019811;
        public static final int messenger_media_browser_error_title_small = 2132020020;
        public static final int messenger_own_message_prefix = 2132020069;
        public static final int voice_message_placeholder_text = 2132022071;

        public static final int statuses_away_description = 2132021803;
        public static final int statuses_away_title = 2132021804;
        public static final int statuses_busy_description = 2132021805;
        public static final int statuses_busy_title = 2132021806;
        public static final int statuses_default_description = 2132021807;
        public static final int statuses_default_title = 2132021808;
        public static final int statuses_dnd_description = 2132021809;
        public static final int statuses_dnd_title = 2132021810;
        public static final int status_duration_until_end_of_day = 2132021798;
        public static final int add_participants = 2132017571;
        public static final int add_subscribers = 2132017573;
        public static final int admin_added_toast = 2132017580;
        public static final int admin_removed_toast = 2132017583;
        public static final int ask_notification_banner_text = 2132017755;
        public static final int ask_notification_banner_title = 2132017756;
        public static final int attachment_storage_permission_explain_message = 2132017805;
        public static final int button_cancel = 2132018027;
        public static final int button_settings = 2132018036;
        public static final int call_disable_speaker = 2132018050;
        public static final int call_enable_speaker = 2132018056;
        public static final int call_notification_channel_name = 2132018084;
        public static final int call_select_audio_device = 2132018095;
        public static final int calls_picture_in_picture_disabled_dialog_text = 2132018110;
        public static final int channel_create_name_is_necessary_error = 2132018132;
        public static final int chat_create_go_to_next_screen = 2132018160;
        public static final int chat_create_name_is_necessary_error = 2132018163;
        public static final int chat_info_make_admin = 2132018176;
        public static final int chat_info_remove_from_admin = 2132018181;
        public static final int chat_info_remove_from_channel = 2132018182;
        public static final int chat_info_remove_from_group = 2132018183;

        public static final int your_message_in_notification = 2132022145;
        public static final int status_valid_at = 2132021802;
        public static final int notification_ticker = 2132020306;
        public static final int notifications_turned_off = 2132020311;
        public static final int notifications_turned_on = 2132020312;
        public static final int loading_error = 2132019608;
        public static final int messaging_tooltip_starred = 2132019943;
        public static final int messaging_default_group_chat_name = 2132019831;
        public static final int messaging_saved_messages_chat = 2132019898;
        public static final int choose_organization_dialog_title = 2132018359;
        public static final int chat_input_important_message_button_content_desc = 2132018190;
        public static final int chat_input_off_important_message_button_content_desc = 2132018191;
        public static final int chat_input_on_important_message_button_content_desc = 2132018192;
        public static final int messaging_abusive_behavior = 2132019786;
        public static final int messaging_sends_inappropriate_content = 2132019901;
        public static final int messaging_sends_spam = 2132019902;
        public static final int messaging_user_report_sent = 2132019954;
        public static final int spam_report_complete = 2132021777;
        public static final int spam_suggest_block = 2132021778;
        public static final int spam_suggest_block_text = 2132021779;
        public static final int spam_suggest_block_title = 2132021780;

        // The media browser's pages and their menus.
        public static final int menu_open_file = 2132019766;
        public static final int menu_save = 2132019776;
        public static final int menu_share = 2132019780;
        public static final int messenger_forward_file = 2132019998;
        public static final int messenger_jmp_to_message = 2132020012;
        public static final int messenger_links_browser_no_data_description = 2132020016;
        public static final int msg_user_invite_link_tamplate = 2132020169;
        public static final int messenger_photos_browser_no_data_description = 2132020070;

        // The folder editor's dialogs, the contact list and the group-call settings (design system's callers).
        public static final int folders_discard_create_dialog_cancel = 2132018965;
        public static final int folders_discard_create_dialog_confirm = 2132018966;
        public static final int folders_discard_create_dialog_description = 2132018967;
        public static final int folders_discard_create_dialog_title = 2132018968;
        public static final int folders_empty_state_action_button = 2132018982;
        public static final int folders_empty_state_text = 2132018983;
        public static final int contact_list_disabled_description = 2132018445;
        public static final int contact_list_disabled_title = 2132018446;
        public static final int contact_list_go_to_settings_button = 2132018449;
        public static final int contact_list_invite_button = 2132018450;
        public static final int group_calls = 2132019116;
        public static final int group_calls_switch_disable_camera_text = 2132019117;
        public static final int group_calls_switch_disable_mic_text = 2132019118;

        public static final int exit_chat = R.string.exit_chat;
        public static final int exit_channel = R.string.exit_channel;
        public static final int messaging_edit_channel_title = R.string.messaging_edit_channel_title;
        public static final int chat_link_info = R.string.chat_link_info;
        public static final int invitelink_copied_notification = R.string.invitelink_copied_notification;
        public static final int messaging_edit_chat_title = R.string.messaging_edit_chat_title;

        private string() {}
    }

    /** Layout ids, fixed the same way. */
    public static final class layout {
        public static final int msg_v_url_preview_chat = R.layout.msg_v_url_preview_chat;
        public static final int msg_v_url_preview_user = R.layout.msg_v_url_preview_user;
        public static final int msg_v_url_preview_video = R.layout.msg_v_url_preview_video;
        public static final int msg_b_call = R.layout.msg_b_call;
        public static final int msg_vh_chat_list_banner_item = 2131624403;
        public static final int msg_vh_veltevan_status_settings = R.layout.msg_vh_veltevan_status_settings;
        public static final int msg_vh_write_to_colleague_banner = R.layout.msg_vh_write_to_colleague_banner;
        public static final int msg_vh_name_approving_banner = R.layout.msg_vh_name_approving_banner;
        public static final int msg_vh_chatlist_discovery_title = 2131624435;
        public static final int msg_vh_waiting_to_added_to_chat_banner = 2131624488;
        public static final int msg_v_text_switch = 2131624388;

        public static final int msg_b_legacy_call_indication = 2131624281;
        public static final int msg_b_input_channel = 2131624278;
        public static final int msg_v_reactions_label = 2131624385;

        public static final int msg_vh_create_poll_footer = 2131624440;
        public static final int msg_b_reorder_pins = 2131624304;
        public static final int msg_b_chat_search_navigation = 2131624255;
        public static final int msg_b_chat_search_toolbar = 2131624256;
        public static final int msg_v_common_loading_error = 2131624375;
        public static final int msg_vh_spinner = 2131624474;
        public static final int msg_vh_media_browser_separator_item = 2131624461;
        public static final int msg_vh_files_browser_item = 2131624448;
        public static final int msg_vh_links_browser_item_skeleton = 2131624460;
        public static final int msg_v_spam_suggest = 2131624386;

        public static final int msg_b_chat_exit = R.layout.msg_b_chat_exit;
        public static final int msg_d_chat_confirm_exit = R.layout.msg_d_chat_confirm_exit;
        public static final int msg_b_edit_chat_button = R.layout.msg_b_edit_chat_button;
        public static final int msg_b_invite_link_brick = R.layout.msg_b_invite_link_brick;
        public static final int msg_b_chat_notifcations = R.layout.msg_b_chat_notifcations;

        private layout() {}
    }

    /** Drawable ids, fixed the same way. */
    public static final class drawable {
        public static final int msg_ic_chat_list_banner_plus = 2131235772;

        public static final int msg_ic_splash = 2131235931;
        public static final int msg_ic_thread_filled = 2131235946;
        public static final int msg_ic_zero_org = 2131235969;
        public static final int msg_ic_file = 2131235808;
        public static final int msg_ic_files_browser_download_indicator = 2131235848;
        public static final int msg_ic_jmp_to_message = 2131235866;
        public static final int msg_ic_share = 2131235929;

        public static final int msg_anim_connection_progress_simple = 2131235608;
        public static final int msg_anim_loading_other = 2131235611;
        public static final int msg_bg_bottomsheet = 2131235625;
        public static final int msg_bg_chat_actions = 2131235637;
        public static final int msg_bg_chat_actions_group = 2131235638;
        public static final int msg_bg_circle_emoji = 2131235647;
        public static final int msg_calls_feedback_star = 2131235694;
        public static final int msg_calls_feedback_star_filled = 2131235695;
        public static final int msg_contact_list_empty_search = 2131235703;
        public static final int msg_contact_list_empty_search_dark = 2131235704;
        public static final int msg_contact_list_no_contacts = 2131235705;
        public static final int msg_contact_list_no_contacts_dark = 2131235706;
        public static final int msg_divider_item = 2131235715;
        public static final int msg_emoji_category_flags = 2131235721;
        public static final int msg_emoji_category_food = 2131235722;
        public static final int msg_emoji_category_nature = 2131235723;
        public static final int msg_emoji_category_objects = 2131235724;
        public static final int msg_emoji_category_people = 2131235725;
        public static final int msg_emoji_category_places = 2131235726;
        public static final int msg_emoji_category_sports = 2131235727;
        public static final int msg_emoji_category_symbols = 2131235728;
        public static final int msg_ic_arrow_to_forward = 2131235735;
        public static final int msg_ic_away_status = 2131235741;
        public static final int msg_ic_away_status_borderless = 2131235742;
        public static final int msg_ic_busy_status = 2131235749;
        public static final int msg_ic_busy_status_borderless = 2131235750;
        public static final int msg_ic_calls_accept_audio = 2131235751;
        public static final int msg_ic_calls_accept_video = 2131235752;
        public static final int msg_ic_chat_list_banner_arrow = 2131235771;
        public static final int msg_ic_connection_progress_chat_list = 2131235783;
        public static final int msg_ic_copy = 2131235785;
        public static final int msg_ic_dnd_status = 2131235795;
        public static final int msg_ic_dnd_status_borderless = 2131235796;
        public static final int msg_ic_online_status = 2131235888;
        public static final int msg_ic_online_status_borderless = 2131235889;
        public static final int msg_ic_download = 2131235798;
        public static final int msg_ic_empty_profile = 2131235803;
        public static final int msg_ic_empty_profile_square = 2131235804;

        public static final int msg_ic_notification_off = 2131235886;
        public static final int msg_ic_notification_on = 2131235887;
        public static final int msg_ic_star_selector = 2131235935;

        // The folder editor's empty state and the contact list's disabled state.
        public static final int folders_empty_state = R.drawable.folders_empty_state;
        public static final int msg_contact_list_disabled = 2131235701;
        public static final int msg_contact_list_disabled_dark = 2131235702;

        public static final int msg_ic_settings_outline = R.drawable.msg_ic_settings_outline;
        public static final int msg_ic_notification = R.drawable.msg_ic_notification;

        private drawable() {}
    }

    /** Styleables, read from the generated R (arrays of attribute ids and their indexes). */
    public static final class styleable {
        public static final int[] TextSwitchView = R.styleable.TextSwitchView;
        public static final int TextSwitchView_tsvDescription = R.styleable.TextSwitchView_tsvDescription;
        public static final int TextSwitchView_tsvLabel = R.styleable.TextSwitchView_tsvLabel;

        private styleable() {}
    }

    /** Dimension ids, moved from AppResources.2.java; fixed the same way. */
    public static final class dimen {
        public static final int avatar_size_108 = 2131165608;
        public static final int avatar_size_20 = 2131165609;
        public static final int avatar_size_24 = 2131165610;
        public static final int avatar_size_32 = 2131165611;
        public static final int avatar_size_36 = 2131165612;
        public static final int avatar_size_48 = 2131165613;
        public static final int chat_create_avatar_size = 2131165674;
        public static final int chat_input_button_height = 2131165682;
        public static final int chat_input_height = 2131165686;
        public static final int emoji_sticker_tab_indicator_height = 2131165911;
        public static final int emoji_sticker_tab_indicator_padding = 2131165912;
        public static final int emoji_view_padding = 2131165916;
        public static final int emoji_view_size = 2131165917;
        public static final int media_browser_tech_screen_margin_vertical = 2131166748;
        public static final int media_browser_tech_screen_margin_vertical_small = 2131166749;
        public static final int user_list_divider_text_bottom_margin = 2131167843;
        public static final int user_list_divider_text_left_margin = 2131167844;
        public static final int user_list_divider_text_size = 2131167845;
        public static final int user_list_divider_text_top_margin = 2131167846;

        private dimen() {}
    }

    /** Plurals ids, moved from AppResources.8.java; fixed the same way. */
    public static final class plurals {
        public static final int channel_subscribers_plural = 2131886103;
        public static final int chat_members_plural = 2131886108;
        public static final int chat_status_typing_many = 2131886109;
        public static final int forward_messages_text = 2131886119;
        public static final int messaging_chat_search_result = 2131886125;
        public static final int messaging_removed_messages_group_plural = 2131886127;
        public static final int messenger_create_poll_max_answers_warn = R.plurals.messenger_create_poll_max_answers_warn;

        private plurals() {}
    }

    /** Style ids, moved from AppResources.13.java; fixed the same way. */
    public static final class style {
        public static final int Messaging_AlertDialog = 2132083254;
        public static final int Messaging_MessagePopupButton = 2132083311;
        public static final int Messaging_PopupMenuThemeWrapper = 2132083341;
        public static final int Messaging_Theme_BottomSheetDialog = 2132083379;
        public static final int Messaging_Theme_RoundedBottomSheetDialog = 2132083388;

        private style() {}
    }

    /** Colour ids, moved from AppResources.2.java; fixed the same way. */
    public static final class color {
        public static final int msg_star_selector = 2131101270;

        private color() {}
    }
}
