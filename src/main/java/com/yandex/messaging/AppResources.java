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

        // Holder for resource ids that the rest of the code reads through this class instead of through R
        // directly.
        // View ids copied from R.id. Each field has the same name as the R.id entry it mirrors, so an
        // id can be looked up by the name it has in the layout XML.
        public static final int chat_create_public_channel_switch = R.id.chat_create_public_channel_switch;
        public static final int chat_create_toolbar_slot = R.id.chat_create_toolbar_slot;
        public static final int chat_current_meeting_indication = R.id.chat_current_meeting_indication;
        public static final int chat_description = R.id.chat_description;
        public static final int chat_emoji_panel = R.id.chat_emoji_panel;
        public static final int chat_info_additional_slot = R.id.chat_info_additional_slot;
        public static final int chat_info_edit_slot = R.id.chat_info_edit_slot;
        public static final int chat_info_exit_slot = R.id.chat_info_exit_slot;
        public static final int chat_info_find_in_history_button = R.id.chat_info_find_in_history_button;
        public static final int chat_info_header_slot = R.id.chat_info_header_slot;
        public static final int chat_info_invite_link_slot = R.id.chat_info_invite_link_slot;
        public static final int chat_info_notifications_slot = R.id.chat_info_notifications_slot;
        public static final int chat_info_organizations_count = R.id.chat_info_organizations_count;
        public static final int chat_info_organizations_list_slot = R.id.chat_info_organizations_list_slot;
        public static final int chat_info_participants_button_slot = R.id.chat_info_participants_button_slot;
        public static final int chat_info_report_slot = R.id.chat_info_report_slot;
        public static final int chat_info_starred_list_slot = R.id.chat_info_starred_list_slot;
        public static final int chat_info_update_organization_slot = R.id.chat_info_update_organization_slot;
        public static final int chat_input_attach_container = R.id.chat_input_attach_container;
        public static final int chat_input_clear = R.id.chat_input_clear;
        public static final int chat_input_emoji_button = R.id.chat_input_emoji_button;
        public static final int chat_input_panel_first_line = R.id.chat_input_panel_first_line;
        public static final int chat_input_panel_image_preview = R.id.chat_input_panel_image_preview;
        public static final int chat_input_panel_image_preview_container = R.id.chat_input_panel_image_preview_container;
        public static final int chat_input_panel_second_line = R.id.chat_input_panel_second_line;
        public static final int chat_input_slot = R.id.chat_input_slot;
        public static final int chat_input_star_button = R.id.chat_input_star_button;
        public static final int chat_legacy_call_indication_slot = R.id.chat_legacy_call_indication_slot;
        public static final int chat_list_call_indication_slot = R.id.chat_list_call_indication_slot;
        public static final int chat_list_item_avatar_view = R.id.chat_list_item_avatar_view;
        public static final int chat_list_item_badge = R.id.chat_list_item_badge;
        public static final int chat_list_item_badge_2 = R.id.chat_list_item_badge_2;
        public static final int chat_list_item_content_text_icon = R.id.chat_list_item_content_text_icon;
        public static final int chat_list_item_content_text_view = R.id.chat_list_item_content_text_view;
        public static final int chat_list_item_counter_text_view = R.id.chat_list_item_counter_text_view;
        public static final int chat_list_item_error_indicator = R.id.chat_list_item_error_indicator;
        public static final int chat_list_item_first_non_pinned = R.id.chat_list_item_first_non_pinned;
        public static final int chat_list_item_mentions_indicator = R.id.chat_list_item_mentions_indicator;
        public static final int chat_list_item_time_text_view = R.id.chat_list_item_time_text_view;
        public static final int chat_list_item_title_text_view = R.id.chat_list_item_title_text_view;
        public static final int chat_list_meeting_indication_slot = R.id.chat_list_meeting_indication_slot;
        public static final int chat_list_message_status = R.id.chat_list_message_status;
        public static final int chat_list_recycler_view = R.id.chat_list_recycler_view;
        public static final int chat_list_slot = R.id.chat_list_slot;
        public static final int chat_list_toolbar = R.id.chat_list_toolbar;
        public static final int chat_list_toolbar_search = R.id.chat_list_toolbar_search;
        public static final int chat_list_toolbar_title = R.id.chat_list_toolbar_title;
        public static final int chat_list_view_pager = R.id.chat_list_view_pager;
        public static final int chat_mesix = R.id.chat_mesix;
        public static final int chat_mesix_slot = R.id.chat_mesix_slot;
        public static final int chat_message_menu = R.id.chat_message_menu;
        public static final int chat_message_text = R.id.chat_message_text;
        public static final int chat_metadata = R.id.chat_metadata;
        public static final int chat_name = R.id.chat_name;
        public static final int chat_online_status = R.id.chat_online_status;
        public static final int chat_organizations_avatar = R.id.chat_organizations_avatar;
        public static final int chat_organizations_content = R.id.chat_organizations_content;
        public static final int chat_organizations_list_error = R.id.chat_organizations_list_error;
        public static final int chat_organizations_list_loader = R.id.chat_organizations_list_loader;
        public static final int chat_organizations_list_toolbar_container = R.id.chat_organizations_list_toolbar_container;
        public static final int chat_organizations_name = R.id.chat_organizations_name;
        public static final int chat_organizations_recycler_view = R.id.chat_organizations_recycler_view;
        public static final int chat_participant_count = R.id.chat_participant_count;
        public static final int chat_preview_attach_container = R.id.chat_preview_attach_container;
        public static final int chat_quote_attach_container = R.id.chat_quote_attach_container;
        public static final int chat_scroll_to_bottom = R.id.chat_scroll_to_bottom;
        public static final int chat_search_toolbar_slot = R.id.chat_search_toolbar_slot;
        public static final int chat_settings_label = R.id.chat_settings_label;
        public static final int chat_settings_panel = R.id.chat_settings_panel;
        public static final int chat_settings_slot = R.id.chat_settings_slot;
        public static final int chat_settings_switch = R.id.chat_settings_switch;
        public static final int chat_veltevan_call_audio = R.id.chat_veltevan_call_audio;
        public static final int chat_veltevan_call_video = R.id.chat_veltevan_call_video;
        public static final int chat_text_input = R.id.chat_text_input;
        public static final int chat_timeline_error_slot = R.id.chat_timeline_error_slot;
        public static final int chat_timeline_slot = R.id.chat_timeline_slot;
        public static final int chat_toolbar = R.id.chat_toolbar;
        public static final int chat_translator = R.id.chat_translator;
        public static final int chat_update_organization = R.id.chat_update_organization;
        public static final int chat_update_organization_choose_slot = R.id.chat_update_organization_choose_slot;
        public static final int chats_tab = R.id.chats_tab;
        public static final int clear = R.id.clear;
        public static final int collapsing_button_bar = R.id.collapsing_button_bar;
        public static final int common_files = R.id.common_files;
        public static final int confirm_button = R.id.confirm_button;
        public static final int connection_status_overlay = R.id.connection_status_overlay;
        public static final int contact_avatar = R.id.contact_avatar;
        public static final int contact_badge = R.id.contact_badge;
        public static final int contact_badge_2 = R.id.contact_badge_2;
        public static final int contact_name = R.id.contact_name;
        public static final int contact_online_status = R.id.contact_online_status;
        public static final int contact_passport_name = R.id.contact_passport_name;
        public static final int contact_status_info = R.id.contact_status_info;
        public static final int contact_user_interactions = R.id.contact_user_interactions;
        public static final int container = R.id.container;
        public static final int content_container = R.id.content_container;
        public static final int coordinator = R.id.coordinator;
        public static final int counter = R.id.counter;
        public static final int create_channel_btn = R.id.create_channel_btn;
        public static final int create_group_chat_btn = R.id.create_group_chat_btn;
        public static final int create_group_chat_button = R.id.create_group_chat_button;
        public static final int create_poll_btn = R.id.create_poll_btn;
        public static final int custom_status_deadline = R.id.custom_status_deadline;
        public static final int custom_status_emoji = R.id.custom_status_emoji;
        public static final int custom_status_is_chosen = R.id.custom_status_is_chosen;
        public static final int custom_status_title = R.id.custom_status_title;
        public static final int default_url_preview_container_stub = R.id.default_url_preview_container_stub;
        public static final int default_url_preview_message_status = R.id.default_url_preview_message_status;
        public static final int delete_progress_slot = R.id.delete_progress_slot;
        public static final int department = R.id.department;
        public static final int department_group = R.id.department_group;
        public static final int department_item_avatar = R.id.department_item_avatar;
        public static final int department_item_badge = R.id.department_item_badge;
        public static final int department_item_label = R.id.department_item_label;
        public static final int department_item_menu = R.id.department_item_menu;
        public static final int department_item_select = R.id.department_item_select;
        public static final int department_item_title = R.id.department_item_title;
        public static final int description = R.id.description;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int dialog_div_container = R.id.dialog_div_container;
        public static final int dialog_file_button = R.id.dialog_file_button;
        public static final int dialog_file_name = R.id.dialog_file_name;
        public static final int dialog_file_size = R.id.dialog_file_size;
        public static final int dialog_input_selection_panel_slot = R.id.dialog_input_selection_panel_slot;
        public static final int dialog_item_bot_button = R.id.dialog_item_bot_button;
        public static final int dialog_item_error_icon = R.id.dialog_item_error_icon;
        public static final int dialog_item_gallery = R.id.dialog_item_gallery;
        public static final int dialog_item_image = R.id.dialog_item_image;
        public static final int dialog_recycler_view = R.id.dialog_recycler_view;
        public static final int dialog_title = R.id.dialog_title;
        public static final int dialog_toolbar_content_slot = R.id.dialog_toolbar_content_slot;
        public static final int dialog_top_divider = R.id.dialog_top_divider;
        public static final int dialog_top_left_button = R.id.dialog_top_left_button;
        public static final int dialog_top_right_button = R.id.dialog_top_right_button;
        public static final int dialog_top_subtitle = R.id.dialog_top_subtitle;
        public static final int dialog_top_title = R.id.dialog_top_title;
        public static final int divider_tag = R.id.divider_tag;
        public static final int dnd_status_info_slot = R.id.dnd_status_info_slot;
        public static final int dnd_warning_container = R.id.dnd_warning_container;
        public static final int dnd_warning_icon = R.id.dnd_warning_icon;
        public static final int dnd_warning_text = R.id.dnd_warning_text;
        public static final int done = R.id.done;
        public static final int dont_change_status_label = R.id.dont_change_status_label;
        public static final int dot = R.id.dot;
        public static final int dot_indicator = R.id.dot_indicator;
        public static final int download = R.id.download;
        public static final int duration = R.id.duration;
        public static final int edit_chat_switch = R.id.edit_chat_switch;
        public static final int edit_contact = R.id.edit_contact;
        public static final int edit_messages_switch = R.id.edit_messages_switch;
        public static final int email = R.id.email;
        public static final int email_group = R.id.email_group;
        public static final int emoji_divider = R.id.emoji_divider;
        public static final int emoji_sticker_switcher_pager = R.id.emoji_sticker_switcher_pager;
        public static final int emoji_sticker_switcher_strip = R.id.emoji_sticker_switcher_strip;
        public static final int emoji_tab_layout = R.id.emoji_tab_layout;
        public static final int emoji_title = R.id.emoji_title;
        public static final int emoji_view = R.id.emoji_view;
        public static final int emoji_viewpager = R.id.emoji_viewpager;
        public static final int employee_container = R.id.employee_container;
        public static final int error_text_view = R.id.error_text_view;
        public static final int extra_rights = R.id.extra_rights;
        public static final int fab_create_chat = R.id.fab_create_chat;
        public static final int failed_call = R.id.failed_call;
        public static final int feedback_close = R.id.feedback_close;
        public static final int feedback_hint = R.id.feedback_hint;
        public static final int feedback_title = R.id.feedback_title;
        public static final int find_in_history = R.id.find_in_history;
        public static final int forward = R.id.forward;
        public static final int forwarded_message = R.id.forwarded_message;
        public static final int fragment_container = R.id.fragment_container;
        public static final int from = R.id.from;
        public static final int gallery_item_view = R.id.gallery_item_view;
        public static final int gallery_message_text = R.id.gallery_message_text;
        public static final int gap_comment = R.id.gap_comment;
        public static final int gap_icon = R.id.gap_icon;
        public static final int gap_title = R.id.gap_title;
        public static final int gif_indicator = R.id.gif_indicator;
        public static final int global_search_back = R.id.global_search_back;
        public static final int global_search_clear_input_button = R.id.global_search_clear_input_button;
        public static final int global_search_input = R.id.global_search_input;
        public static final int global_search_item_avatar = R.id.global_search_item_avatar;
        public static final int global_search_item_badge = R.id.global_search_item_badge;
        public static final int global_search_item_badge2 = R.id.global_search_item_badge2;
        public static final int global_search_item_subtitle = R.id.global_search_item_subtitle;
        public static final int global_search_item_title = R.id.global_search_item_title;
        public static final int global_search_message_avatar = R.id.global_search_message_avatar;
        public static final int global_search_message_badge = R.id.global_search_message_badge;
        public static final int global_search_message_badge2 = R.id.global_search_message_badge2;
        public static final int global_search_message_date = R.id.global_search_message_date;
        public static final int global_search_message_text = R.id.global_search_message_text;
        public static final int global_search_message_title = R.id.global_search_message_title;
        public static final int global_search_no_results = R.id.global_search_no_results;
        public static final int global_search_progress_bar = R.id.global_search_progress_bar;
        public static final int global_search_result = R.id.global_search_result;
        public static final int global_search_retry = R.id.global_search_retry;
        public static final int global_search_retry_button = R.id.global_search_retry_button;
        public static final int go_back = R.id.go_back;
        public static final int group_action = R.id.group_action;
        public static final int group_name = R.id.group_name;
        public static final int guest_badge = R.id.guest_badge;
        public static final int guest_organization_name = R.id.guest_organization_name;
        public static final int guest_organization_name_group = R.id.guest_organization_name_group;
        public static final int hide = R.id.hide;
        public static final int horizontal_guideline = R.id.horizontal_guideline;
        public static final int ic_carousel_remove_user = R.id.ic_carousel_remove_user;
        public static final int ic_user_menu = R.id.ic_user_menu;
        public static final int ic_user_selection = R.id.ic_user_selection;
        public static final int icon_picker = R.id.icon_picker;
        public static final int image_status_button = R.id.image_status_button;
        public static final int image_view = R.id.image_view;
        public static final int image_viewer_toolbar = R.id.image_viewer_toolbar;
        public static final int incoming_call_container = R.id.incoming_call_container;
        public static final int input = R.id.input;
        public static final int invite_user_btn = R.id.invite_user_btn;
        public static final int invite_user_divider = R.id.invite_user_divider;
        public static final int is_anonymous_label = R.id.is_anonymous_label;
        public static final int item_separator_tag = R.id.item_separator_tag;
        public static final int join_channel_button = R.id.join_channel_button;
        public static final int join_suggest = R.id.join_suggest;
        public static final int join_suggest_button = R.id.join_suggest_button;
        public static final int join_suggest_slot = R.id.join_suggest_slot;
        public static final int layout_suggests_container = R.id.layout_suggests_container;
        public static final int left = R.id.left;
        public static final int link_content = R.id.link_content;
        public static final int link_dialog_add_button = R.id.link_dialog_add_button;
        public static final int link_dialog_cancel_button = R.id.link_dialog_cancel_button;
        public static final int link_dialog_input = R.id.link_dialog_input;
        public static final int link_icon = R.id.link_icon;
        public static final int link_item_menu = R.id.link_item_menu;
        public static final int link_list = R.id.link_list;
        public static final int link_title = R.id.link_title;
        public static final int loading_button = R.id.loading_button;
        public static final int loading_indicator = R.id.loading_indicator;
        public static final int max_variants_warn_text = R.id.max_variants_warn_text;
        public static final int media_browser = R.id.media_browser;
        public static final int media_browser_no_data_description = R.id.media_browser_no_data_description;
        public static final int media_browser_no_data_screen = R.id.media_browser_no_data_screen;
        public static final int media_browser_recycler_view = R.id.media_browser_recycler_view;
        public static final int media_browser_search_empty_screen = R.id.media_browser_search_empty_screen;
        public static final int media_browser_skeleton_fading = R.id.media_browser_skeleton_fading;
        public static final int media_browser_skeleton_shine = R.id.media_browser_skeleton_shine;
        public static final int media_browser_tabs_pager = R.id.media_browser_tabs_pager;
        public static final int member_name = R.id.member_name;
        public static final int mention_suggest_avatar = R.id.mention_suggest_avatar;
        public static final int mention_suggest_badge = R.id.mention_suggest_badge;
        public static final int mention_suggest_shown_name = R.id.mention_suggest_shown_name;
        public static final int mention_suggest_slot = R.id.mention_suggest_slot;
        public static final int mentions_fab = R.id.mentions_fab;
        public static final int menu_make_code_block = R.id.menu_make_code_block;
        public static final int menu_make_link = R.id.menu_make_link;
        public static final int menu_make_text_bold = R.id.menu_make_text_bold;
        public static final int menu_make_text_code = R.id.menu_make_text_code;
        public static final int menu_make_text_italic = R.id.menu_make_text_italic;
        public static final int menu_make_text_strikethrough = R.id.menu_make_text_strikethrough;
        public static final int menu_make_text_underline = R.id.menu_make_text_underline;
        public static final int menu_regular = R.id.menu_regular;
        public static final int message_added_to_saved_messages = R.id.message_added_to_saved_messages;
        public static final int message_author = R.id.message_author;
        public static final int message_cancel = R.id.message_cancel;
        public static final int message_change_starred_status = R.id.message_change_starred_status;
        public static final int message_content = R.id.message_content;
        public static final int message_copy = R.id.message_copy;
        public static final int message_copy_link = R.id.message_copy_link;
        public static final int message_delete = R.id.message_delete;
        public static final int message_download = R.id.message_download;
        public static final int message_edit = R.id.message_edit;
        public static final int message_edited_status = R.id.message_edited_status;
        public static final int message_forward = R.id.message_forward;
        public static final int message_mark_unread = R.id.message_mark_unread;
        public static final int message_menu_divider_danger_zone = R.id.message_menu_divider_danger_zone;
        public static final int message_menu_divider_first_block = R.id.message_menu_divider_first_block;
        public static final int message_menu_divider_fourth_block = R.id.message_menu_divider_fourth_block;
        public static final int message_menu_divider_second_block = R.id.message_menu_divider_second_block;
        public static final int message_menu_divider_third_block = R.id.message_menu_divider_third_block;
        public static final int message_open_file = R.id.message_open_file;
        public static final int message_pin = R.id.message_pin;
        public static final int message_preview_navigation_button = R.id.message_preview_navigation_button;
        public static final int message_reactions = R.id.message_reactions;
        public static final int message_reply = R.id.message_reply;
        public static final int message_reply_in_thread = R.id.message_reply_in_thread;
        public static final int message_retry = R.id.message_retry;
        public static final int message_revote = R.id.message_revote;
        public static final int message_select = R.id.message_select;
        public static final int message_sending_status = R.id.message_sending_status;
        public static final int message_share = R.id.message_share;
        public static final int message_show_thread = R.id.message_show_thread;
        public static final int message_status_and_time_group = R.id.message_status_and_time_group;
        public static final int message_text = R.id.message_text;
        public static final int message_time = R.id.message_time;
        public static final int message_url_preview_container = R.id.message_url_preview_container;
        public static final int message_url_preview_container_stub = R.id.message_url_preview_container_stub;
        public static final int message_url_preview_message_status = R.id.message_url_preview_message_status;
        public static final int messaging_analytics_view_id = R.id.messaging_analytics_view_id;
        public static final int messaging_analytics_view_logger = R.id.messaging_analytics_view_logger;
        public static final int messaging_analytics_view_name = R.id.messaging_analytics_view_name;
        public static final int messaging_close = R.id.messaging_close;
        public static final int messaging_copy_invite_link = R.id.messaging_copy_invite_link;
        public static final int messaging_copy_link_group = R.id.messaging_copy_link_group;
        public static final int messaging_edit_avatar = R.id.messaging_edit_avatar;
        public static final int messaging_edit_avatar_button = R.id.messaging_edit_avatar_button;
        public static final int messaging_edit_channel_publicity_text = R.id.messaging_edit_channel_publicity_text;
        public static final int messaging_edit_chat_container = R.id.messaging_edit_chat_container;
        public static final int messaging_edit_chat_invite_link_layout = R.id.messaging_edit_chat_invite_link_layout;
        public static final int messaging_edit_chat_link = R.id.messaging_edit_chat_link;
        public static final int messaging_edit_chat_link_divider = R.id.messaging_edit_chat_link_divider;
        public static final int messaging_edit_chat_link_group_title = R.id.messaging_edit_chat_link_group_title;
        public static final int messaging_edit_chat_link_status = R.id.messaging_edit_chat_link_status;
        public static final int messaging_edit_chat_link_status_progress = R.id.messaging_edit_chat_link_status_progress;
        public static final int messaging_edit_chat_link_stub = R.id.messaging_edit_chat_link_stub;
        public static final int messaging_edit_chat_link_symbols = R.id.messaging_edit_chat_link_symbols;
        public static final int messaging_edit_chat_public_denied_group = R.id.messaging_edit_chat_public_denied_group;
        public static final int messaging_edit_chat_public_group = R.id.messaging_edit_chat_public_group;
        public static final int messaging_edit_chat_public_switch = R.id.messaging_edit_chat_public_switch;
        public static final int messaging_edit_description = R.id.messaging_edit_description;
        public static final int messaging_edit_emoji_button = R.id.messaging_edit_emoji_button;
        public static final int messaging_edit_emoji_panel = R.id.messaging_edit_emoji_panel;
        public static final int messaging_edit_icon = R.id.messaging_edit_icon;
        public static final int messaging_edit_input = R.id.messaging_edit_input;
        public static final int messaging_edit_name = R.id.messaging_edit_name;
        public static final int messaging_edit_original_text = R.id.messaging_edit_original_text;
        public static final int messaging_edit_progress = R.id.messaging_edit_progress;
        public static final int messaging_edit_shadow = R.id.messaging_edit_shadow;
        public static final int messaging_input_button = R.id.messaging_input_button;
        public static final int messaging_reactions_slot = R.id.messaging_reactions_slot;
        public static final int messaging_retry_button = R.id.messaging_retry_button;
        public static final int messaging_share_invite_link = R.id.messaging_share_invite_link;
        public static final int messaging_suggest_slot = R.id.messaging_suggest_slot;
        public static final int messaging_title = R.id.messaging_title;
        public static final int messaging_toolbar_avatar = R.id.messaging_toolbar_avatar;
        public static final int messaging_toolbar_progressbar = R.id.messaging_toolbar_progressbar;
        public static final int messaging_toolbar_status = R.id.messaging_toolbar_status;
        public static final int messaging_toolbar_title = R.id.messaging_toolbar_title;
        public static final int messaging_update_link = R.id.messaging_update_link;
        public static final int messaging_update_link_group = R.id.messaging_update_link_group;
        public static final int messaging_voice_messages_control_slot = R.id.messaging_voice_messages_control_slot;
        public static final int messenger_chat_search_input = R.id.messenger_chat_search_input;
        public static final int messenger_container_slot = R.id.messenger_container_slot;
        public static final int messenger_media_browser_tab_slot = R.id.messenger_media_browser_tab_slot;
        public static final int messenger_message_status_view_tag = R.id.messenger_message_status_view_tag;
        public static final int messenger_toolbar_save_btn = R.id.messenger_toolbar_save_btn;
        public static final int messenger_toolbar_title = R.id.messenger_toolbar_title;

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

        // String ids carry the type byte 0x14. For example 2132017562 is 0x7F14019A.
        public static final int active_group_call_chatlist_title = 2132017562;
        public static final int adaptive_quality = 2132017564;
        public static final int add_link_dialog_header = 2132017569;
        public static final int add_status_label = 2132017572;
        public static final int add_to_saved = 2132017576;
        public static final int additional_chat_info_owner_organization = 2132017578;
        public static final int additional_chat_info_section_title = 2132017579;
        public static final int admin_member = 2132017581;
        public static final int admin_revoke_link = 2132017584;
        /**
         * This value lies far past its alphabetical neighbours, such as 2132017584 above. Order by
         * name says nothing about order by id.
         */
        public static final int all_notifications_disabled = 2132017717;
        public static final int ask_disk_space_cancel_btn = 2132017743;

        // Holds integer identifiers for string resources, one field per resource name. A field's value is
        // what gets passed wherever a string resource id is expected. The class is final, and its members
        // are static constants, so it is never instantiated or extended.
        // The lowercase nested class name mirrors the resource type, so call sites read as
        // AppResources.string.name. Renaming it changes every reference.
        /**
         * Values with an initializer are compile-time constants, and javac copies them into each
         * class that reads them. After changing a value, recompile every dependent class, or the
         * old id keeps being used. In hex this one is 0x7F140253: the top byte 0x7F is the usual
         * application package, the next byte is the resource type and the low 16 bits are the
         * entry index.
         */
        public static final int ask_disk_space_repeat_btn = 2132017747;
        /**
         * The last letter of this name is not the ASCII "c", unlike the similar "_content_desc"
         * names. References must use the identifier exactly as written here; a lookalike spelled
         * with ASCII "c" is a different name.
         */
        public static final int attach_button_chat_window_content_desс = 2132017789;
        public static final int attach_item_shared_element_transition = 2132017795;
        public static final int auth_sharing_button = 2132017907;
        public static final int auth_sharing_text = 2132017908;
        public static final int back_button_in_chat_window_search_panel_content_desс = 2132017924;
        public static final int bad_connection_error = 2132017926;
        public static final int banner_waiting_to_added_to_chat = 2132017941;
        public static final int btn_back_media_browser_content_desc = 2132018020;
        public static final int btn_clear_input_media_browser_content_desc = 2132018023;
        public static final int btn_create_info_ready = 2132018024;
        public static final int btn_search_media_browser_content_desc = 2132018026;
        /**
         * Ids follow the alphabetical order of names, with one step per resource. call_accept is
         * 2132018040 and call_decline is 2132018045. The four names between them account for the
         * numbers 2132018041 to 2132018044, so the ids stay unique.
         */
        public static final int call_accept = 2132018040;
        public static final int call_decline = 2132018045;
        public static final int call_decline_button_private_chat_content_desc = 2132018046;
        public static final int call_disable_camera = 2132018049;
        public static final int call_enable_camera = 2132018055;
        public static final int call_feedback_brick_title = 2132018058;
        public static final int call_feedback_hint = 2132018059;
        public static final int call_feedback_refuse = 2132018061;
        public static final int call_feedback_request = 2132018062;
        public static final int call_feedback_send = 2132018063;
        public static final int call_hangup = 2132018066;
        public static final int call_hangup_button_private_chat_content_desc = 2132018067;
        public static final int call_incoming = 2132018075;
        public static final int call_message = 2132018078;
        public static final int call_mute = 2132018081;
        public static final int call_rate_button_text = 2132018091;
        public static final int call_scheduled_toast = 2132018094;
        /**
         * This group of audio-device entries runs consecutively from 2132018096 to 2132018100.
         * Inserting a new name into the sorted range would shift the numbers that follow it.
         */
        public static final int call_select_audio_device_bluetooth = 2132018096;
        public static final int call_select_audio_device_earpiece = 2132018097;
        public static final int call_select_audio_device_speakerphone = 2132018098;
        public static final int call_select_audio_device_title = 2132018099;
        public static final int call_select_audio_device_wired_headset = 2132018100;
        public static final int call_switch_camera = 2132018101;
        public static final int call_unmute = 2132018102;
        public static final int calls_exit_fullscreen_content_desс = 2132018104;
        public static final int calls_feedback_done_reasons_picking = 2132018105;
        public static final int calls_feedback_message_input_hint = 2132018106;
        public static final int calls_feedback_pick_reasons_dialog_title = 2132018107;
        public static final int calls_feedback_warning = 2132018108;
        public static final int calls_open_current_call_text = 2132018109;
        /**
         * After call_unmute at 2132018102 the sequence continues, and this entry lands at
         * 2132018120. The gap is filled by resources whose names sort between them, not all of
         * which appear in this class.
         */
        public static final int cannot_create_meeting_because_already_have_one_err = 2132018120;
        /**
         * Explicit values here are not contiguous: chat_create_ask_contacts_permissions is
         * 2132018157 and chat_create_hint_description is 2132018161. The three unnumbered names
         * between them fill the numbers 2132018158 to 2132018160.
         */
        public static final int chat_create_ask_contacts_permissions = 2132018157;
        public static final int chat_create_hint_description = 2132018161;
        public static final int chat_create_hint_necessary_name = 2132018162;
        public static final int chat_delete_confirmation = 2132018166;
        public static final int chat_info_add_participant = 2132018173;
        public static final int chat_info_settings = 2132018184;
        public static final int chat_info_show_notifications = 2132018185;
        public static final int chat_info_title;
        public static final int chat_input_emoji_button_content_desc = 2132018187;
        public static final int chat_input_hint;
        public static final int chat_join_button;
        public static final int chat_leave_confirmation;
        public static final int chat_list_connection_status_connecting;
        public static final int chat_list_connection_status_updating;
        public static final int chat_list_default_name;
        public static final int chat_list_error_title;
        public static final int chat_list_new_chat;
        public static final int chat_list_own_message_prefix = 2132018205;
        public static final int chat_list_progress_title;
        public static final int chat_list_tooltip = 2132018208;
        public static final int chat_menu_chat_info;
        public static final int chat_menu_clear_history_text;
        public static final int chat_menu_contact_info;
        public static final int chat_menu_reorder_pins;
        public static final int chat_menu_update_organization;
        public static final int chat_message_file_send_progress;
        public static final int chat_organization_update_forbidden;
        public static final int chat_organization_updated;
        public static final int chat_outgoing_call;
        public static final int chat_outgoing_failed_call;
        public static final int chat_outgoing_video_call;
        /**
         * Same non-ASCII final letter as the other "_content_desс" names. Copy the identifier
         * rather than retyping it.
         */
        public static final int chat_search_clear_input_button_content_desс = 2132018267;
        public static final int chat_search_to_next_result_button_content_desс = 2132018268;
        public static final int chat_search_to_previous_result_button_content_desс = 2132018269;
        public static final int chat_site_comments_join_suggest_button_disabled;
        public static final int chat_site_comments_join_suggest_button_enabled;
        public static final int chat_site_comments_join_suggest_text = 2132018281;
        public static final int chat_status_response_time;
        public static final int chat_status_response_time_days;
        public static final int chat_status_response_time_hours;
        public static final int chat_status_response_time_minutes;
        public static final int chat_status_response_time_seconds;
        public static final int chat_thread_empty_separator_text;
        public static final int chat_thread_separator_text;
        public static final int chat_threadlist_status_empty = 2132018314;
        public static final int chat_unblock_button;
        public static final int chatlist_dialog_last_message_format = 2132018318;
        public static final int chatlist_discovery_default_title;
        public static final int chatlist_discovery_title = 2132018320;
        public static final int chatlist_join_channel_btn_content_desс = 2132018321;
        public static final int chatlist_menu_call = 2132018322;
        public static final int chatlist_menu_clear_chat_history;
        public static final int chatlist_menu_delete = 2132018324;
        public static final int chatlist_menu_exit;
        public static final int chatlist_menu_hide_private_chat = 2132018326;
        public static final int chatlist_menu_mute_off;
        public static final int chatlist_menu_mute_on;
        public static final int chatlist_menu_pin;
        public static final int chatlist_menu_pin_channel;
        public static final int chatlist_menu_unpin;
        public static final int chatlist_menu_unpin_channel;
        public static final int chatlist_search_hint = 2132018333;
        public static final int chats_unread_counter_max_count;
        public static final int clear_chat_clarification_text;
        public static final int clear_search_input_button_content_desc = 2132018362;
        public static final int close_button_in_chat_window_content_desс = 2132018365;
        public static final int close_in_status_menu_button_content_desс = 2132018367;
        /**
         * This entry, connection_status_no_connection, is 2132018429 and
         * connection_status_updating is 2132018431. That leaves exactly one number for
         * connection_status_no_network, which is consistent with one step per name.
         */
        public static final int connection_status_no_connection = 2132018429;
        public static final int connection_status_no_network;
        public static final int connection_status_updating = 2132018431;
        public static final int contact_info_block = 2132018433;
        public static final int contact_info_block_and_hide = 2132018434;
        public static final int contact_info_common_files = 2132018436;
        public static final int contact_info_edit = 2132018437;
        public static final int contact_info_report = 2132018439;
        public static final int contact_info_share_contact = 2132018440;
        public static final int contact_info_show_notifications = 2132018441;
        public static final int contact_info_title;
        public static final int contact_info_write_message = 2132018444;
        public static final int contact_list_empty_search_description;
        public static final int contact_list_empty_search_title;
        public static final int contact_list_no_contacts_title;
        public static final int contact_list_search_placeholder;
        public static final int contact_profile_about_contact;
        public static final int content_desc_toolbar_search_button;
        public static final int content_desc_toolbar_settings_button = 2132018455;
        public static final int copy_button_in_chat_window_content_desс = 2132018582;
        public static final int copy_code = 2132018583;
        public static final int copy_invite_link = 2132018585;
        public static final int copy_invite_link_content_desc = 2132018586;
        public static final int create_channel;
        public static final int create_chat_tooltip = 2132018592;
        public static final int create_custom_status_content_desс = 2132018593;
        public static final int create_group_chat;
        public static final int create_new_folder_btn;
        public static final int creation_create_channel_item;
        public static final int creation_create_folder_item;
        public static final int creation_dialog_title;
        public static final int creation_join_call_item;
        public static final int creation_new_call_button;
        public static final int creation_new_chat_button;
        public static final int creation_schedule_call_item;
        public static final int current_group_call_title = 2132018603;
        public static final int custom_status_hint = 2132018604;
        public static final int debug_panel;
        public static final int debug_panel_veltevan;
        public static final int deep_sync_chat_notification_text;
        public static final int deep_sync_chat_notification_text_for_image_emoji;
        public static final int deep_sync_chat_notification_text_for_link_with_preview;
        public static final int deep_sync_chat_notification_text_for_text_with_preview;
        public static final int delete_button_in_chat_window_content_desс = 2132018622;
        public static final int delete_confirm;
        public static final int delete_status = 2132018629;
        public static final int delete_stickerpack_message;
        public static final int deleted_account_name;
        public static final int deleted_guest = 2132018633;
        public static final int deleted_user_in_organization;
        public static final int dialog_time_today;
        public static final int dialog_time_yesterday;
        public static final int disk_control_space_button = 2132018658;
        public static final int disk_info_available_label = 2132018659;
        public static final int disk_info_available_space_data = 2132018660;
        public static final int disk_info_available_space_data_tb = 2132018661;
        public static final int disk_info_loading_label = 2132018662;
        public static final int disk_info_section_title = 2132018663;
        public static final int disk_permission_blocked_message;
        public static final int dnd_status_warning = 2132018667;
        public static final int dnd_status_warning_v2;
        public static final int do_you_want_to_block_user;
        public static final int do_you_want_to_unblock_all;
        public static final int do_you_want_to_unblock_user;
        /**
         * The "tld" suffix in this name is used as it stands.
         */
        public static final int docviewer_tld = 2132018672;
        public static final int dont_change_status_label = 2132018674;
        public static final int edit_message = 2132018712;
        public static final int edit_status_title;
        public static final int emoji_backspace_button_content_desc = 2132018722;
        public static final int emoji_sticker_switcher_emoji;
        public static final int emoji_sticker_switcher_stickers;
        /**
         * This resource id refers to a resource named empty_string. Code that needs no text should
         * not rely on its content.
         */
        public static final int empty_string;
        public static final int empty_user_placeholder;
        public static final int enable_invite_link;
        public static final int error_default;
        public static final int error_file_deleted_toast;
        public static final int error_invalid_invite_link;
        public static final int error_meeting_start_try_restart = 2132018801;
        public static final int exit_channel_chat_menu_item;
        public static final int federation_user_warning_text;
        public static final int federation_user_warning_title = 2132018912;
        public static final int federation_user_warning_url;
        /**
         * The "authority" name suggests the value is combined with something else to form a
         * provider authority. Any such combined value has to match what the provider is registered
         * with.
         */
        public static final int file_provider_authority_suffix;
        public static final int filter_bot = 2132018931;
        public static final int filter_channel = 2132018932;
        public static final int filter_group = 2132018933;
        public static final int filter_private = 2132018934;
        public static final int filter_veltevan = 2132018935;
        public static final int filter_unread = 2132018936;
        public static final int folder_add_chat_chosen_count;
        public static final int folder_add_chat_dismiss_dialog_title;
        public static final int folder_add_chat_empty_query_description;
        public static final int folder_add_chat_empty_query_title;
        public static final int folder_add_chat_find_hint;
        public static final int folder_add_chat_include_title;
        public static final int folder_add_chat_overflow_notification_subtitle;
        public static final int folder_add_chat_overflow_notification_title;
        public static final int folder_add_chat_ready;
        public static final int folder_add_chat_title;
        public static final int folder_add_chat_type_title;
        public static final int folder_empty_chat_list_description = 2132018960;
        public static final int folder_empty_chat_list_title = 2132018961;
        public static final int folder_overflow_error;
        public static final int folder_tab_main;
        public static final int folders_change_button;
        public static final int folders_editor_banner_limit_count;
        public static final int folders_editor_configure_folders;
        public static final int folders_editor_create_folder;
        public static final int folders_editor_delete_folder_cancel;
        public static final int folders_editor_delete_folder_confirm;
        public static final int folders_editor_delete_folder_menu_item;
        public static final int folders_editor_delete_folder_text;
        public static final int folders_editor_delete_folder_title;
        public static final int folders_editor_edit_folder;
        public static final int folders_editor_settings_title;
        public static final int folders_editor_tab_change;
        public static final int folders_editor_tab_ready;
        public static final int folders_editor_title;
        public static final int folders_excluded_folders_description;
        public static final int folders_excluded_folders_emty_state_text;
        public static final int folders_excluded_folders_title;
        public static final int folders_main_folder_setting_title;
        public static final int folders_main_settings_alert_title;
        public static final int folders_name_placeholder;
        public static final int folders_selected_chats_title;
        public static final int folders_settings_button_content_desc;
        public static final int forward_button_in_chat_window_content_desс = 2132019006;
        public static final int forwarded_message;
        public static final int gap_absence_suffix;
        public static final int gap_absence_suffix_2;
        public static final int gap_at_office_suffix;
        public static final int gap_at_office_suffix_2;
        public static final int gap_conference_suffix;
        public static final int gap_conference_suffix_2;
        public static final int gap_conference_trip_suffix;
        public static final int gap_conference_trip_suffix_2;
        public static final int gap_day_date;
        public static final int gap_day_date_with_placeholder;
        public static final int gap_duty_suffix;
        public static final int gap_duty_suffix_2;
        public static final int gap_illness_suffix;
        public static final int gap_illness_suffix_2;
        public static final int gap_learning_suffix;
        public static final int gap_learning_suffix_2;
        public static final int gap_maternity_suffix;
        public static final int gap_maternity_suffix_2;
        public static final int gap_month_date;
        public static final int gap_paid_day_off_suffix;
        public static final int gap_paid_day_off_suffix_2;
        public static final int gap_remote_work_suffix;
        public static final int gap_remote_work_title;
        public static final int gap_today;
        public static final int gap_today_with_placeholder;
        public static final int gap_tomorrow;
        public static final int gap_tomorrow_with_placeholder;
        public static final int gap_trip_suffix;
        public static final int gap_trip_suffix_2;
        public static final int gap_vacation_suffix;
        public static final int gap_vacation_suffix_2;
        public static final int gap_will_work;
        public static final int gb;
        /**
         * From here the geochat entries run consecutively, 2132019059 to 2132019085, except for
         * 2132019082. That number falls between geochat_tooltip and geochats_toolbar_create in
         * sort order and is not named in this class.
         */
        public static final int generic_error_failed_load_data = 2132019054;
        public static final int geochat_allow_location_permission = 2132019059;
        public static final int geochat_bad_location_toast = 2132019060;
        public static final int geochat_create = 2132019061;
        public static final int geochat_create_far_away = 2132019062;
        public static final int geochat_creation_no_address = 2132019063;
        public static final int geochat_creation_preview_title = 2132019064;
        public static final int geochat_creation_search_address = 2132019065;
        public static final int geochat_info_create_chat_text = 2132019066;
        /**
         * "iterests" is spelled this way in the identifier, and references must match it.
         */
        public static final int geochat_iterests_tab_title = 2132019067;
        public static final int geochat_list_distance_meters = 2132019068;
        public static final int geochat_list_distance_more_1km = 2132019069;
        public static final int geochat_list_tab_title = 2132019070;
        public static final int geochat_looking_for_chats_screen_text = 2132019071;
        public static final int geochat_looking_for_location_screen_text = 2132019072;
        public static final int geochat_looking_for_location_title = 2132019073;
        public static final int geochat_no_location_screen_text = 2132019074;
        public static final int geochat_no_location_screen_title = 2132019075;
        public static final int geochat_no_network_text = 2132019076;
        public static final int geochat_no_network_title = 2132019077;
        public static final int geochat_no_permission_screen_title = 2132019078;
        public static final int geochat_no_permission_text = 2132019079;
        public static final int geochat_offer_create_chat_title = 2132019080;
        public static final int geochat_tooltip = 2132019081;
        public static final int geochats_toolbar_create = 2132019083;
        public static final int geochats_toolbar_create_button_descr = 2132019084;
        public static final int geochats_toolbar_title = 2132019085;
        public static final int global_search_clear_input_button_content_desс = 2132019086;
        public static final int global_search_clear_recents;
        public static final int global_search_error_retry_btn = 2132019088;
        public static final int global_search_error_text = 2132019089;
        public static final int global_search_error_title = 2132019090;
        public static final int global_search_global_results;
        public static final int global_search_local_results;
        public static final int global_search_no_results = 2132019093;
        public static final int global_search_recent_chats_section;
        public static final int google_play_download_veltevan;
        public static final int group_call_connect_button = 2132019111;
        public static final int group_call_ended_message_text;
        /**
         * The "_zero" text is a separate string entry rather than a quantity form of a counted
         * string. Whoever picks this entry decides when a count of zero uses it.
         */
        public static final int group_call_participants_count_zero_text = 2132019113;
        public static final int group_call_started_message_text = 2132019114;
        public static final int group_call_started_message_text_with_author;
        public static final int group_chat_admin_badge;
        public static final int group_chat_privacy_restriction;
        public static final int group_members;
        public static final int group_participants;
        public static final int group_video_call;
        public static final int has_no_rights_to_chat_create;
        /**
         * Another identifier ending in the non-ASCII lookalike letter, including the two
         * unnumbered selection entries below it.
         */
        public static final int ic_carousel_remove_user_button_content_desс = 2132019367;
        public static final int ic_user_selection_button_check_content_desс;
        public static final int ic_user_selection_button_uncheck_content_desс;
        public static final int important_message_accessibility_suffix_content_desc;
        public static final int incoming_call_failed_text_bubble;
        public static final int incoming_call_text_bubble;
        public static final int incoming_canceled_call_status;
        public static final int incoming_declined_call_status;
        public static final int incoming_missed_call_status;
        public static final int incoming_missed_call_text_bubble = 2132019402;
        public static final int incoming_video_call_failed_text_bubble;

        // Integer constants for string resource identifiers used by the messaging UI.
        // Nested class named string in lowercase, so callers write AppResources.string.name for a text
        // identifier. Each field holds an int identifier, not the text itself. Renaming a field breaks
        // every reference to it by that name.
        /**
         * Fields with no initializer here are not compile-time constants. Readers load them from
         * this class at run time, so their values are not copied into callers the way
         * literal-initialized ones are.
         */
        public static final int incoming_video_call_text_bubble;
        /**
         * A static final int with a literal initializer is a compile-time constant, so javac
         * copies 2132019407 into each class that reads it. If this value changes, every user must
         * be recompiled, or it keeps the old number.
         */
        public static final int interest_tooltip = 2132019407;
        public static final int invalid_attach_file_size_message;
        /**
         * Values are assigned in ascending order that follows the alphabetical order of the names.
         * Gaps between neighbours, such as 2132019407 to 2132019555, leave room for identifiers of
         * names not listed in this class.
         */
        public static final int invalid_join_link_for_group_call = 2132019555;
        public static final int invite_link_action_copy;
        public static final int invite_link_action_share;
        public static final int invite_link_button;
        public static final int invite_link_info_access_to_chat;
        public static final int invite_link_info_external_users_placement;
        public static final int invite_link_info_no_expiration;
        public static final int invite_link_info_title;
        /**
         * The invite_to_meeting group is contiguous: 2132019567 through 2132019587 covers 21 names
         * with 21 consecutive values, one per name. Inserting a name in this run without shifting
         * the later values would give two fields the same number.
         */
        public static final int invite_to_meeting_button = 2132019567;
        public static final int invite_to_meeting_call_error = 2132019568;
        public static final int invite_to_meeting_call_start = 2132019569;
        public static final int invite_to_meeting_call_users_error = 2132019570;
        public static final int invite_to_meeting_carousel_hint = 2132019571;
        public static final int invite_to_meeting_chat_contacts = 2132019572;
        public static final int invite_to_meeting_chat_members = 2132019573;
        public static final int invite_to_meeting_contacts_alert_button_add = 2132019574;
        public static final int invite_to_meeting_contacts_alert_button_cancel = 2132019575;
        public static final int invite_to_meeting_contacts_alert_text = 2132019576;
        public static final int invite_to_meeting_contacts_alert_title = 2132019577;
        public static final int invite_to_meeting_counter = 2132019578;
        public static final int invite_to_meeting_counter_error_text = 2132019579;
        public static final int invite_to_meeting_counter_error_title = 2132019580;
        public static final int invite_to_meeting_counter_help_text = 2132019581;
        public static final int invite_to_meeting_counter_help_title = 2132019582;
        public static final int invite_to_meeting_no_rights_error_text = 2132019583;
        public static final int invite_to_meeting_no_rights_error_title = 2132019584;
        public static final int invite_to_meeting_search_hint = 2132019585;
        public static final int invite_to_meeting_search_participants_and_contacts_hint = 2132019586;
        public static final int invite_to_meeting_toolbar_text = 2132019587;
        public static final int invite_user = 2132019588;
        /**
         * The inviteto_meeting prefix sorts after invite_user and invitelink, so these two values,
         * 2132019592 and 2132019593, come after 2132019588. They follow the ordering, not the
         * invite_to_meeting group.
         */
        public static final int inviteto_meeting_contacts_from_private_call_alert_text = 2132019592;
        public static final int inviteto_meeting_contacts_from_private_call_alert_title = 2132019593;
        public static final int kb;
        public static final int link_dialog_hint = 2132019604;
        public static final int loading_in_progress = 2132019609;
        public static final int local_users_separator_text = 2132019612;
        public static final int mark_as_read_button_notification;
        public static final int mark_unread_fail;
        public static final int mark_unread_fail_server_error;
        public static final int mb;
        /**
         * From media_browser_no_data onward the values rise by one per name through
         * meeting_rate_button_text, 2132019730 to 2132019745. That is 16 names, so no unlisted
         * identifier falls inside this run.
         */
        public static final int media_browser_no_data = 2132019730;
        public static final int media_browser_title = 2132019731;
        public static final int media_viewer_error_file = 2132019732;
        public static final int media_viewer_error_file_deleted = 2132019733;
        public static final int media_viewer_error_video = 2132019734;
        public static final int meeting_id_copied_toast = 2132019735;
        public static final int meeting_incoming_call = 2132019736;
        public static final int meeting_indication_header_without_chat = 2132019737;
        public static final int meeting_indication_status_hangup_button_content_desc = 2132019738;
        public static final int meeting_invite_error_button = 2132019739;
        public static final int meeting_invite_error_description = 2132019740;
        public static final int meeting_invite_error_title = 2132019741;
        public static final int meeting_kick_reason_ended = 2132019742;
        public static final int meeting_kick_reason_not_a_member = 2132019743;
        public static final int meeting_kick_reason_unavailable = 2132019744;
        public static final int meeting_rate_button_text = 2132019745;
        public static final int menu_copy;
        /**
         * Only some menu_ entries carry literal values. menu_delete is 2132019751 and menu_edit is
         * 2132019753, so one identifier between them is not among the literal-initialized fields.
         */
        public static final int menu_delete = 2132019751;
        public static final int menu_edit = 2132019753;
        public static final int menu_forward = 2132019754;
        public static final int menu_forwarded_message_delete_confirmation = 2132019755;
        public static final int menu_forwarded_message_forward_confirmation = 2132019756;
        public static final int menu_mark_read;
        public static final int menu_mark_unread;
        public static final int menu_message_copy_link = 2132019761;
        public static final int menu_message_discuss = 2132019762;
        public static final int menu_message_make_starred;
        public static final int menu_message_make_unstarred;
        public static final int menu_pin = 2132019767;
        public static final int menu_regular = 2132019771;
        public static final int menu_reply = 2132019774;
        public static final int menu_retry_send = 2132019775;
        public static final int menu_select = 2132019777;
        public static final int menu_unread;
        public static final int mesaging_chat_info_add_member_or_admin;
        /**
         * messaging_add_admin_text and messaging_add_participant_text are adjacent at 2132019787
         * and 2132019788. Sorting puts messaging_abusive_behavior just before them, and
         * mesaging_chat_info_add_member_or_admin, spelled with one s, before that.
         */
        public static final int messaging_add_admin_text = 2132019787;
        public static final int messaging_add_participant_text = 2132019788;
        public static final int messaging_already_have_call_text;
        public static final int messaging_banner_description_authorization = 2132019790;
        public static final int messaging_banner_title_authorization = 2132019791;
        public static final int messaging_blocked_bluetooth_permission_call_text;
        public static final int messaging_blocked_camera_and_record_audio_permissions_call_text;
        public static final int messaging_blocked_camera_permission_call_text;
        public static final int messaging_blocked_read_phone_state_permission_call_text;
        public static final int messaging_blocked_record_audio_permission_call_text;
        public static final int messaging_button_ok_text;
        public static final int messaging_channel_search_in_progress;
        public static final int messaging_channel_search_menu_item;
        public static final int messaging_chat_call_menu_title = 2132019801;
        public static final int messaging_chat_list_update_recommendation_button_text = 2132019802;
        public static final int messaging_chat_list_update_recommendation_subtitle_text = 2132019803;
        public static final int messaging_chat_list_update_recommendation_title_text = 2132019804;
        public static final int messaging_chat_open_fail_back = 2132019805;
        public static final int messaging_chat_open_fail_description;
        public static final int messaging_chat_open_fail_title;
        public static final int messaging_chat_rights_settings_is_already_changed;
        public static final int messaging_chat_search_menu_item;
        public static final int messaging_chat_settings_request_failed;
        public static final int messaging_check_alis_error_invalid_format;
        public static final int messaging_check_alis_error_limit;
        public static final int messaging_check_alis_error_occupied;
        public static final int messaging_check_alis_error_too_long;
        public static final int messaging_check_alis_error_too_short;
        public static final int messaging_check_alis_error_unknown;
        public static final int messaging_check_alis_success;
        public static final int messaging_choose_organizations = 2132019821;
        public static final int messaging_choose_organizations_caption = 2132019822;
        public static final int messaging_choose_organizations_dialog_title = 2132019823;
        public static final int messaging_compact_mode;
        public static final int messaging_confidential_info_restriction;
        public static final int messaging_contact_info_audio_call = 2132019826;
        public static final int messaging_contact_info_video_call = 2132019827;
        public static final int messaging_contains_inappropriate_content;
        public static final int messaging_contains_spam;
        public static final int messaging_copy_link = 2132019830;
        public static final int messaging_delete_few_messages_progress;
        public static final int messaging_delete_single_message_progress;
        public static final int messaging_edit_chat_access_denied = 2132019835;
        public static final int messaging_edit_chat_access_section = 2132019836;
        public static final int messaging_edit_chat_apply_changes;
        public static final int messaging_edit_chat_link_section = 2132019838;
        public static final int messaging_edit_chat_link_status_progress_content_desc = 2132019839;
        public static final int messaging_edit_chat_link_stub = 2132019840;
        public static final int messaging_edit_chat_link_symbols = 2132019841;
        public static final int messaging_edit_chat_photo = 2132019842;
        public static final int messaging_edit_chat_save_error;
        /**
         * The edit_chat_user_rights entries run from 2132019845 to 2132019856 with no gaps, twelve
         * names in alphabetical order. A new right inserted here shifts every later value in the
         * run.
         */
        public static final int messaging_edit_chat_user_rights_add_user = 2132019845;
        public static final int messaging_edit_chat_user_rights_allow_guests_to_download = 2132019846;
        public static final int messaging_edit_chat_user_rights_delete_message = 2132019847;
        public static final int messaging_edit_chat_user_rights_descrition = 2132019848;
        public static final int messaging_edit_chat_user_rights_discuss = 2132019849;
        public static final int messaging_edit_chat_user_rights_edit_info = 2132019850;
        public static final int messaging_edit_chat_user_rights_edit_message = 2132019851;
        public static final int messaging_edit_chat_user_rights_pin_message = 2132019852;
        public static final int messaging_edit_chat_user_rights_section = 2132019853;
        public static final int messaging_edit_chat_user_rights_start_meetings = 2132019854;
        public static final int messaging_edit_chat_user_rights_write_important_message = 2132019855;
        public static final int messaging_edit_chat_user_rights_write_message = 2132019856;
        public static final int messaging_email_chooser_title;
        public static final int messaging_embedded_player_playback_error = 2132019858;
        public static final int messaging_ephemeral_message_label = 2132019859;
        public static final int messaging_goto_message = 2132019861;
        public static final int messaging_hidden_message_dialog_message_text = 2132019862;
        public static final int messaging_hidden_message_dialog_negative_button_text;
        public static final int messaging_hidden_message_dialog_positive_button_text;
        public static final int messaging_hidden_message_dialog_radio_button_text = 2132019865;
        public static final int messaging_hidden_message_dialog_title_text;
        public static final int messaging_hide_private_chat_clarification_text;
        public static final int messaging_history_loading_text;
        public static final int messaging_image_viewer_error_load_image = 2132019869;
        public static final int messaging_image_viewer_error_load_yadisk_image;
        public static final int messaging_image_viewer_retry = 2132019871;
        public static final int messaging_image_viewer_save_failed_toast;
        public static final int messaging_image_viewer_save_toast;
        public static final int messaging_image_viewer_share_dialog_title;
        public static final int messaging_incorrect_video_url = 2132019875;
        public static final int messaging_message_from_user = 2132019876;
        public static final int messaging_moderation_action_hide_text;
        public static final int messaging_more;
        public static final int messaging_name_approving_banner_action = 2132019879;
        public static final int messaging_name_approving_banner_title = 2132019880;
        public static final int messaging_ok_button;
        public static final int messaging_online_ago;
        public static final int messaging_online_long_time_ago;
        public static final int messaging_online_moment_ago;
        public static final int messaging_online_right_now;
        public static final int messaging_online_today;
        public static final int messaging_online_week_ago;
        public static final int messaging_online_yesterday;
        public static final int messaging_open_turbo_url = 2132019889;
        public static final int messaging_profile_settings_about;
        public static final int messaging_profile_settings_contacts;
        public static final int messaging_profile_settings_contacts_delete;
        public static final int messaging_profile_settings_contacts_delete_descr;
        public static final int messaging_profile_settings_contacts_delete_title;
        public static final int messaging_profile_settings_contacts_sync;
        public static final int messaging_profile_settings_title = 2132019896;
        public static final int messaging_recognizing = 2132019897;
        public static final int messaging_select_object_to_send_search_hint = 2132019899;
        public static final int messaging_sending_messages_temporary_blocked;
        public static final int messaging_settings_edit_profile = 2132019903;
        public static final int messaging_settings_group_chat_list = 2132019904;
        public static final int messaging_settings_group_contacts = 2132019905;
        public static final int messaging_settings_group_notifications = 2132019906;
        public static final int messaging_settings_group_other = 2132019907;
        public static final int messaging_settings_group_privacy = 2132019908;
        public static final int messaging_settings_interface = 2132019909;
        public static final int messaging_settings_saved_messages = 2132019910;
        public static final int messaging_share_external_apps = 2132019911;
        public static final int messaging_share_invite_link_content_desc = 2132019912;
        public static final int messaging_share_to_messenger = 2132019913;
        public static final int messaging_sharing_bind_phone_btn = 2132019914;
        public static final int messaging_sharing_bind_phone_text = 2132019915;
        public static final int messaging_sharing_other_contacts = 2132019916;
        public static final int messaging_sharing_request_auth_text = 2132019917;
        public static final int messaging_sharing_request_contact_btn = 2132019918;
        public static final int messaging_sharing_request_contact_text = 2132019919;
        public static final int messaging_sharing_search_contacts = 2132019920;
        public static final int messaging_something_went_wrong;
        public static final int messaging_starred_message_label = 2132019922;
        public static final int messaging_starred_messages;
        public static final int messaging_starred_messages_empty_text;
        public static final int messaging_starred_messages_empty_title;
        public static final int messaging_starred_messages_error_retry = 2132019926;
        public static final int messaging_starred_messages_error_text = 2132019927;
        public static final int messaging_starred_messages_error_title = 2132019928;
        public static final int messaging_starred_messages_no = 2132019929;
        /**
         * The text_popup_menu formatting entries are consecutive from 2132019930 (bold) to
         * 2132019937 (underline), eight names sorted alphabetically, not in any display order.
         */
        public static final int messaging_text_popup_menu_bold = 2132019930;
        public static final int messaging_text_popup_menu_code = 2132019931;
        public static final int messaging_text_popup_menu_code_block = 2132019932;
        public static final int messaging_text_popup_menu_italic = 2132019933;
        public static final int messaging_text_popup_menu_link = 2132019934;
        public static final int messaging_text_popup_menu_mono = 2132019935;
        public static final int messaging_text_popup_menu_strikethrough = 2132019936;
        public static final int messaging_text_popup_menu_underline = 2132019937;
        public static final int messaging_toolbar_contacts_title;
        public static final int messaging_toolbar_search_input_text_hint;
        public static final int messaging_tooltip_forward = 2132019940;
        public static final int messaging_tooltip_sending_settings;
        public static final int messaging_tooltip_settings_unavailable;
        public static final int messaging_unsupported_video_error = 2132019944;
        public static final int messaging_update_required_alert_cancel_button_text;
        public static final int messaging_update_required_alert_message;
        public static final int messaging_update_required_alert_title;
        public static final int messaging_update_required_alert_update_button_text;
        public static final int messaging_user_preview_nav_to_profile = 2132019953;
        public static final int messaging_user_url_preview_title;
        public static final int messaging_video_license_error = 2132019956;
        public static final int messaging_zero_organization_name;
        public static final int messenger_about_app_name;
        public static final int messenger_about_copyright_label;
        public static final int messenger_about_title = 2132019965;
        public static final int messenger_about_version;
        public static final int messenger_abuse;
        public static final int messenger_accessibility_back = 2132019969;
        public static final int messenger_advanced_sharing_search_hint_text = 2132019970;
        /**
         * messenger_app_name_new at 2132019971 sorts between
         * messenger_advanced_sharing_search_hint_text at 2132019970 and
         * messenger_attach_aux_button_text, which has no literal value.
         */
        public static final int messenger_app_name_new = 2132019971;
        public static final int messenger_attach_aux_button_text;
        public static final int messenger_auth_error = 2132019973;
        public static final int messenger_connection_status_disconnected;
        public static final int messenger_connection_status_sync_failed;
        public static final int messenger_create_chat_department_title;
        public static final int messenger_create_chat_group_title;
        public static final int messenger_create_chat_user_group_title;
        public static final int messenger_create_chat_user_group_title_corporate;
        public static final int messenger_create_poll_button_title;
        public static final int messenger_create_poll_error_not_enough_answers;
        public static final int messenger_create_poll_error_title_is_empty;
        public static final int messenger_create_poll_error_too_long_answers;
        /**
         * The create_poll captions run 2132019985 to 2132019988 for is_anonymous, is_multiselect
         * and the two is_starred entries. The next literal, new_variant, is 2132019990, one step
         * past max_answers_exceeded in alphabetical order.
         */
        public static final int messenger_create_poll_is_anonymous_caption = 2132019985;
        public static final int messenger_create_poll_is_multiselect_caption = 2132019986;
        public static final int messenger_create_poll_is_starred_caption = 2132019987;
        public static final int messenger_create_poll_is_starred_desc = 2132019988;
        public static final int messenger_create_poll_new_variant = 2132019990;
        public static final int messenger_create_poll_question_input_hint = 2132019991;
        public static final int messenger_create_poll_screen_title = 2132019992;
        public static final int messenger_create_poll_variant_hint;
        public static final int messenger_disabled_shortcut_error;
        public static final int messenger_files_browser_author_separator = 2132019996;
        public static final int messenger_files_browser_no_data_description;
        public static final int messenger_forward_link;
        public static final int messenger_forward_links;
        public static final int messenger_forwarder_messages_text;
        public static final int messenger_global_search_first_group_title = 2132020002;
        public static final int messenger_global_search_hint_text;
        public static final int messenger_global_search_invite_btn;
        public static final int messenger_global_search_invite_group_title;
        public static final int messenger_global_search_second_group_title;
        public static final int messenger_gratitude = 2132020007;
        public static final int messenger_hide = 2132020008;
        public static final int messenger_inappropriate;
        public static final int messenger_invite_link;
        public static final int messenger_invite_text;
        public static final int messenger_link_is_copied;
        public static final int messenger_link_start_pattern = 2132020014;
        public static final int messenger_links_are_copied;
        public static final int messenger_max_limit_length_exceeded_error;
        public static final int messenger_media_browser_error_description = 2132020018;
        public static final int messenger_media_browser_error_title = 2132020019;
        public static final int messenger_media_browser_files_search_hint;
        public static final int messenger_media_browser_files_tab_title;
        public static final int messenger_media_browser_init_error_button = 2132020023;
        public static final int messenger_media_browser_links_search_hint;
        public static final int messenger_media_browser_links_tab_title;
        public static final int messenger_media_browser_no_data_title = 2132020026;
        public static final int messenger_media_browser_photos_tab_title;
        public static final int messenger_menu_open_link;
        public static final int messenger_message_max_limit_length_exceeded_error = 2132020029;
        public static final int messenger_message_menu_revote = 2132020030;
        public static final int messenger_message_with_poll_content_desc;
        public static final int messenger_moderated_out_message_text;
        public static final int messenger_notification_reply_button;
        public static final int messenger_notification_reply_hint;
        /**
         * From messenger_onboarding_button_allow at 2132020052 to
         * messenger_poll_message_is_anonymous_label at 2132020071 there is a gap of 19. Only
         * messenger_own_message_prefix and messenger_photos_browser_no_data_description sit
         * between them here.
         */
        public static final int messenger_onboarding_button_allow = 2132020052;
        public static final int messenger_poll_message_is_anonymous_label = 2132020071;
        public static final int messenger_poll_message_no_recent_voters;
        public static final int messenger_poll_message_vote_btn_text = 2132020073;
        public static final int messenger_poll_more_users_btn_text;
        public static final int messenger_poll_results_btn_text = 2132020075;
        public static final int messenger_poll_results_download = 2132020076;
        public static final int messenger_poll_results_file_name;
        public static final int messenger_poll_vote_count_percents;
        public static final int messenger_profile_feedback_form = 2132020079;
        public static final int messenger_profile_support_guest_info_url = 2132020080;
        public static final int messenger_profile_support_info_team_url;
        public static final int messenger_profile_support_info_url;
        public static final int messenger_profile_team_feedback_form;
        public static final int messenger_removed_message_text;
        public static final int messenger_report;
        public static final int messenger_sharing_copy_button = 2132020087;
        public static final int messenger_sharing_paste_button = 2132020088;
        public static final int messenger_sharing_select_chat_button = 2132020089;
        public static final int messenger_sharing_share_button = 2132020090;
        public static final int messenger_sharingapps_other = 2132020091;
        public static final int messenger_sharingapps_share = 2132020092;
        public static final int messenger_spam;
        public static final int messenger_system_sharing_label = 2132020094;
        public static final int messenger_url_hint = 2132020095;
        public static final int messenger_user_info_media_browser_title = 2132020096;
        public static final int messenger_user_poll_create = 2132020097;
        public static final int migration_team_button;
        public static final int migration_team_description;
        public static final int migration_team_title;
        /**
         * The msg_ prefix starts a new alphabetical block after migration_team. Its values begin
         * at 2132020156, well above messenger_user_poll_create at 2132020097.
         */
        public static final int msg_b_edit_change_avatar_content_desc = 2132020156;
        public static final int msg_chat_create_avatar_content_desc = 2132020157;
        public static final int msg_chat_input_panel_container_content_desc = 2132020158;
        public static final int msg_chat_members_search_clear_content_desc = 2132020159;
        public static final int msg_chat_members_search_hint;
        public static final int msg_chat_members_search_hint_corporate;
        public static final int msg_employee_guest_organization;
        public static final int msg_employee_organization;
        public static final int msg_message_status_delivered_content_desc;
        public static final int msg_message_status_pending_content_desc;
        public static final int msg_message_status_sent_content_desc;
        public static final int msg_personal_employee_section_title = 2132020167;
        public static final int msg_unavailable_business_chat_is_removed = 2132020168;
        /**
         * The msg_yandex_employee entries are consecutive from 2132020170 to 2132020176.
         * Alphabetical sorting places department first and work_phone last.
         */
        public static final int msg_yandex_employee_department_title = 2132020170;
        public static final int msg_yandex_employee_email_title = 2132020171;
        public static final int msg_yandex_employee_login_title = 2132020172;
        public static final int msg_yandex_employee_phone_title = 2132020173;
        public static final int msg_yandex_employee_position_title = 2132020174;
        public static final int msg_yandex_employee_section_title = 2132020175;
        public static final int msg_yandex_employee_work_phone_title = 2132020176;
        /**
         * nav_item values start at 2132020245. nav_item_profile is 2132020248 and
         * nav_item_settings is 2132020250, so nav_item_profile_new takes the value between them,
         * by the same one-per-name ordering.
         */
        public static final int nav_item_around = 2132020245;
        public static final int nav_item_calls;
        public static final int nav_item_chats;
        public static final int nav_item_profile = 2132020248;
        public static final int nav_item_profile_new;
        public static final int nav_item_settings = 2132020250;
        public static final int nav_item_threads;
        /**
         * new_status is the last name in sort order, so it carries no literal and has no higher
         * neighbour in this class.
         */
        public static final int new_status;

        // String resource identifiers for the application's user-facing text.
        // Nested type is lowercase "string" so that lookups read as AppResources.string.name, in the
        // style of Android's generated R.string. Renaming it breaks every reference of that form.
        public static final int no_app_found_error;
        /**
         * Assigned ids follow Android's packed resource id layout: the top byte 0x7f is the
         * application package, the next byte 0x14 is the resource type shared by every entry here,
         * and the low 16 bits are the entry index. For example, 0x7f140c39 has entry index 0x0c39.
         */
        public static final int no_can_ext_call_popup_content=0x7f140c39;
        public static final int no_can_ext_call_title_content=0x7f140c3a;
        public static final int no_network_text;
        public static final int no_network_title;
        public static final int no_public_reaction_text=0x7f140c3f;
        public static final int not_legal_user_warning=0x7f140c42;
        /**
         * Every field is a compile-time constant int. Code that uses one copies the number into
         * its own class, so changing a value here only takes effect once the users are rebuilt as
         * well.
         */
        public static final int notification_button_in_channel_window_content_desс=0x7f140c46;
        public static final int notification_channel_group_chats=0x7f140c47;
        public static final int notification_channel_name_chats=0x7f140c48;
        public static final int notification_channel_site_comments_chats=0x7f140c4a;
        public static final int notification_channels_group=0x7f140c4b;
        public static final int notification_channels_group_new;
        public static final int notification_chat_channel=0x7f140c4d;
        public static final int notification_chat_title=0x7f140c4e;
        public static final int notification_more_messages_count;
        public static final int notification_off_banner=0x7f140c50;
        public static final int notification_site_comments_subtitle=0x7f140c51;
        public static final int notification_title_unapproved_chat;
        public static final int notification_user_display_name=0x7f140c54;
        public static final int notifications_channel_chats_with_bots=0x7f140c55;
        public static final int notifications_disabled_by_status_message;
        public static final int offline_status;
        public static final int onboarding_contacts_btn=0x7f140c6f;
        public static final int onboarding_contacts_btn_settings=0x7f140c70;
        public static final int onboarding_contacts_btn_skip=0x7f140c71;
        public static final int onboarding_contacts_text=0x7f140c72;
        public static final int onboarding_contacts_text_settings=0x7f140c73;
        public static final int onboarding_contacts_title=0x7f140c74;
        public static final int onboarding_corporate_feature_1_btn=0x7f140c75;
        public static final int onboarding_corporate_feature_1_text=0x7f140c76;
        public static final int onboarding_corporate_feature_1_title=0x7f140c77;
        public static final int onboarding_corporate_feature_2_btn=0x7f140c78;
        public static final int onboarding_corporate_feature_2_text=0x7f140c79;
        public static final int onboarding_corporate_feature_2_title=0x7f140c7a;
        public static final int onboarding_corporate_feature_3_btn=0x7f140c7b;
        public static final int onboarding_corporate_feature_3_text=0x7f140c7c;
        public static final int onboarding_corporate_feature_3_title=0x7f140c7d;
        public static final int onboarding_corporate_feature_4_btn=0x7f140c7e;
        public static final int onboarding_corporate_feature_4_text=0x7f140c7f;
        public static final int onboarding_corporate_feature_4_title=0x7f140c80;
        public static final int onboarding_corporate_feature_galvoto_btn=0x7f140c81;
        public static final int onboarding_corporate_feature_galvoto_text=0x7f140c82;
        public static final int onboarding_corporate_feature_galvoto_title=0x7f140c83;
        public static final int onboarding_corporate_feature_threads_btn=0x7f140c84;
        public static final int onboarding_corporate_feature_threads_text=0x7f140c85;
        public static final int onboarding_corporate_feature_threads_title=0x7f140c86;
        public static final int onboarding_corporate_feature_unread_text=0x7f140c87;
        public static final int onboarding_corporate_feature_unread_title=0x7f140c88;
        public static final int onboarding_corporate_feature_whatsnew_threads_btn=0x7f140c89;
        public static final int onboarding_corporate_feature_whatsnew_threads_text=0x7f140c8a;
        public static final int onboarding_corporate_feature_whatsnew_threads_title=0x7f140c8b;
        public static final int onboarding_corporate_whatsnew_galvoto_btn=0x7f140c8c;
        public static final int onboarding_corporate_whatsnew_unread_btn=0x7f140c8d;
        public static final int onboarding_feature_all_devices_text=0x7f140c8e;
        public static final int onboarding_feature_all_devices_title=0x7f140c8f;
        public static final int onboarding_feature_channels_text=0x7f140c90;
        public static final int onboarding_feature_channels_title=0x7f140c91;
        public static final int onboarding_feature_groups_text=0x7f140c92;
        public static final int onboarding_feature_groups_title=0x7f140c93;
        public static final int onboarding_feature_try_btn=0x7f140c94;
        public static final int onboarding_feature_video_calls_text=0x7f140c95;
        public static final int onboarding_feature_video_calls_title=0x7f140c96;
        public static final int onboarding_feature_voice_text=0x7f140c97;
        public static final int onboarding_feature_voice_title=0x7f140c98;
        public static final int onboarding_features_agreement_text=0x7f140c99;
        public static final int onboarding_features_agreement_text_accent=0x7f140c9a;
        public static final int onboarding_guest_page1_content=0x7f140c9b;
        public static final int onboarding_guest_page1_title=0x7f140c9c;
        public static final int onboarding_guest_page2_content=0x7f140c9d;
        public static final int onboarding_guest_page2_title=0x7f140c9e;
        public static final int onboarding_guest_page3_content=0x7f140c9f;
        public static final int onboarding_guest_page3_link_text=0x7f140ca0;
        public static final int onboarding_guest_page3_title=0x7f140ca1;
        public static final int onboarding_migration_feature_1_btn=0x7f140ca2;
        public static final int onboarding_migration_feature_1_text=0x7f140ca3;
        public static final int onboarding_migration_feature_1_title=0x7f140ca4;
        public static final int onboarding_migration_feature_2_btn=0x7f140ca5;
        public static final int onboarding_migration_feature_2_text=0x7f140ca6;
        public static final int onboarding_migration_feature_2_title=0x7f140ca7;
        public static final int onboarding_migration_feature_3_btn=0x7f140ca8;
        public static final int onboarding_migration_feature_3_text=0x7f140ca9;
        public static final int onboarding_migration_feature_3_title=0x7f140caa;
        public static final int onboarding_migration_feature_4_btn=0x7f140cab;
        public static final int onboarding_migration_feature_4_text=0x7f140cac;
        public static final int onboarding_migration_feature_4_title=0x7f140cad;
        public static final int onboarding_notifications_explain_text_1=0x7f140cae;
        public static final int onboarding_notifications_explain_text_2=0x7f140caf;
        public static final int onboarding_notifications_explain_text_3=0x7f140cb0;
        public static final int onboarding_notifications_title=0x7f140cb1;
        public static final int onboarding_number_add_button=0x7f140cb2;
        public static final int onboarding_number_heading=0x7f140cb3;
        public static final int onboarding_number_paragraph=0x7f140cb4;
        public static final int onboarding_number_skip_button=0x7f140cb5;
        public static final int onboarding_permission_got_it_button=0x7f140cb6;
        public static final int onboarding_permission_heading=0x7f140cb7;
        public static final int onboarding_permission_paragraph=0x7f140cb8;
        public static final int onboarding_welcome_continue_button=0x7f140cb9;
        public static final int onboarding_welcome_heading=0x7f140cba;
        public static final int onboarding_welcome_paragraph=0x7f140cbb;
        public static final int onboarding_whatsnew_all_updates_btn=0x7f140cbc;
        public static final int onboarding_whatsnew_all_updates_text=0x7f140cbd;
        public static final int onboarding_whatsnew_all_updates_title=0x7f140cbe;
        public static final int onboarding_whatsnew_invite_contact_btn=0x7f140cbf;
        public static final int onboarding_whatsnew_invite_contact_text=0x7f140cc0;
        public static final int onboarding_whatsnew_invite_contact_title=0x7f140cc1;
        public static final int onboarding_whatsnew_organization_picker_btn=0x7f140cc2;
        public static final int onboarding_whatsnew_organization_picker_text=0x7f140cc3;
        public static final int onboarding_whatsnew_organization_picker_title=0x7f140cc4;
        public static final int open_file_viewer=0x7f140ccd;
        public static final int outgoing_canceled_call_status;
        public static final int outgoing_missed_call_status;
        public static final int outgoing_video_call_text_bubble;
        /**
         * These five ids are consecutive, 0x7f140e90 through 0x7f140e94. Code may only iterate
         * them by offset while they stay contiguous and in part order.
         */
        public static final int path_messenger_logo_part1=0x7f140e90;
        public static final int path_messenger_logo_part2=0x7f140e91;
        public static final int path_messenger_logo_part3=0x7f140e92;
        public static final int path_messenger_logo_part4=0x7f140e93;
        public static final int path_messenger_logo_part5=0x7f140e94;
        public static final int pin_button_in_chat_window_content_desс=0x7f141079;
        public static final int pinned_message=0x7f14107a;
        public static final int playing_error_viewer_text=0x7f14107e;
        public static final int playing_error_viewer_title=0x7f14107f;
        public static final int private_chat_privacy_restriction;
        public static final int private_notification_channel;
        public static final int profile_account_label_text=0x7f1410c6;
        public static final int profile_address_book_button_text=0x7f1410c8;
        public static final int profile_address_book_label_text=0x7f1410c9;
        public static final int profile_ask_question_button_text;
        public static final int profile_authorize_phone_number_text=0x7f1410cb;
        public static final int profile_change_phone_number_text=0x7f1410cc;
        public static final int profile_discovery_settings_switch_text=0x7f1410d0;
        public static final int profile_feedback_button_text;
        public static final int profile_feedback_support_text;
        public static final int profile_feedback_website=0x7f1410d3;
        public static final int profile_group_chat_settings_label=0x7f1410d4;
        public static final int profile_hide_shocking_content_setting_text=0x7f1410d5;
        public static final int profile_login_button_text;
        public static final int profile_login_button_text_description=0x7f1410d7;
        public static final int profile_logout_button_text;
        public static final int profile_main_name_avarar_label_text=0x7f1410da;
        public static final int profile_notification_settings_label_text=0x7f1410dc;
        public static final int profile_notification_settings_switch_sound_text;
        public static final int profile_notification_settings_switch_text;
        public static final int profile_notification_settings_switch_vibrate_text;
        public static final int profile_privacy;
        public static final int profile_privacy_calls;
        public static final int profile_privacy_calls_telemessenger;
        public static final int profile_privacy_change_failed;
        public static final int profile_privacy_choice_contacts;
        public static final int profile_privacy_choice_everybody;
        public static final int profile_privacy_choice_nobody;
        /**
         * Entries ending in test_tag hold tags that identify views, not display text. Changing the
         * text they point to can change what tests find.
         */
        public static final int profile_privacy_dialog_item_test_tag;
        public static final int profile_privacy_invites;
        public static final int profile_privacy_invites_telemessenger;
        public static final int profile_privacy_list_item_test_tag;
        public static final int profile_privacy_online_status;
        public static final int profile_privacy_private_chats;
        public static final int profile_privacy_private_chats_telemessenger;
        public static final int profile_privacy_search;
        public static final int profile_privacy_search_telemessenger;
        public static final int profile_settings_contacts_delete_test_tag;
        /**
         * Same role as the other test_tag entries, so the tagged text should stay stable.
         */
        public static final int profile_settings_contacts_toggle_test_tag=0x7f1410f2;
        public static final int profile_theme_choice_dark;
        public static final int profile_theme_choice_light;
        public static final int profile_theme_choice_system;
        public static final int profile_theme_choice_veltevan=0x7f1410f6;
        public static final int profile_theme_choice_title;
        public static final int profile_user_suggest_settings_switch_text=0x7f1410f9;
        public static final int public_channel_info=0x7f141104;
        public static final int public_channel_subtitle;
        public static final int purge_contacts_confirmation=0x7f141107;
        public static final int purge_contacts_confirmation_failed;
        public static final int purge_contacts_confirmation_finished;
        public static final int purge_contacts_confirmation_negative;
        public static final int purge_contacts_confirmation_positive;
        public static final int purge_contacts_subtitle=0x7f14110c;
        public static final int purge_contacts_title=0x7f14110d;
        public static final int reaction_checkmark_content_desc;
        public static final int reaction_cry_content_desc;
        public static final int reaction_eyes_content_desc;
        public static final int reaction_fire_content_desc;
        public static final int reaction_goose_content_desc;
        public static final int reaction_heart_content_desc;
        public static final int reaction_scared_content_desc;
        public static final int reaction_selected_content_desc;
        public static final int reaction_smile_content_desc;
        public static final int reaction_thumbs_down_content_desc;
        public static final int reaction_thumbs_up_content_desc;
        public static final int reaction_unknown_content_desc;
        public static final int read_contacts_permission_blocked_message=0x7f14113a;
        public static final int read_contacts_permission_explain_message=0x7f14113b;
        public static final int receive_notifications=0x7f141172;
        public static final int recents_sticker_title;
        public static final int record_audio_permission_blocked_message;
        public static final int reload_file_viewer=0x7f141179;
        public static final int remove_custom_status_dialog_action_button;
        public static final int remove_custom_status_dialog_cancel_button;
        public static final int remove_custom_status_dialog_message;
        public static final int remove_custom_status_dialog_title;
        public static final int reorder_pins_error;
        public static final int reorder_pins_ready_btn=0x7f141182;
        public static final int reorder_pins_title=0x7f141183;
        public static final int reply_button_in_chat_window_content_desс=0x7f141185;
        public static final int report_abusive_user_cancel;
        public static final int report_abusive_user_content;
        public static final int report_abusive_user_ok;
        public static final int report_abusive_user_title;
        public static final int resolve_link_error_button;
        public static final int resolve_link_error_subtitle;
        public static final int resolve_link_error_title;
        public static final int restricted_with_ban_button_more;
        public static final int restricted_with_ban_text;
        public static final int restricted_with_ban_title;
        public static final int restricted_with_blacklisted_text;
        public static final int restricted_with_blacklisted_title;
        public static final int restricted_with_spam_text;
        public static final int return_to_group_call=0x7f14119b;
        public static final int save_file_error_toast;
        public static final int save_file_toast;
        public static final int scroll_to_bottom_content_desс=0x7f1411a5;
        public static final int search_info_people;
        public static final int select_all_users=0x7f1411cb;
        public static final int selected_organization_avatar_tag;
        public static final int send_button_in_chat_window_content_desс;
        public static final int sending_messages_settings_mark_as_important=0x7f1411d1;
        public static final int sending_messages_settings_send=0x7f1411d2;
        public static final int sending_messages_settings_send_silent_message=0x7f1411d3;
        public static final int server_users_separator_text=0x7f1411dd;
        public static final int set_status_error_toast;
        public static final int set_status_server_error_toast;
        public static final int settings_phone_number;
        public static final int settings_saved_messages;
        public static final int settings_yandex_id;
        public static final int setup_custom_status_duration;
        public static final int share_button_in_channel_window_content_desс=0x7f1411eb;
        public static final int share_button_in_chat_window_content_desс=0x7f1411ec;
        public static final int share_channel=0x7f1411ed;
        public static final int share_invite_link_content_desc=0x7f1411f3;
        public static final int share_message;
        public static final int share_read_storage_permission_denied;
        public static final int share_with_friends=0x7f1411fa;
        public static final int share_with_friends_new=0x7f1411fb;
        public static final int sharing_in_progress_notification=0x7f1411fc;
        public static final int sharing_in_progress_notification_cancel=0x7f1411fd;
        public static final int site_comments_counter_hide=0x7f141204;
        public static final int site_comments_counter_show=0x7f141205;
        public static final int site_comments_inviting_message=0x7f141206;
        public static final int something_wrong_description;
        public static final int something_wrong_title;
        public static final int spam_suggest_confirm_text=0x7f141215;
        public static final int spam_suggest_text=0x7f141216;
        public static final int spam_suggest_title=0x7f141217;
        public static final int start_meeting_error=0x7f141219;
        public static final int status_duration_until_changed;
        public static final int status_is_chosen_content_desс=0x7f141227;
        public static final int status_title;
        public static final int status_until_title;
        public static final int subscribe_on_channel=0x7f141239;
        public static final int subscribe_to_thread_chat_menu_item;
        public static final int switch_meeting_confirm_dialog_cancel;
        public static final int switch_meeting_confirm_dialog_ok;
        public static final int switch_meeting_confirm_dialog_text;
        public static final int sync_contacts_permission_explain_message=0x7f141244;
        public static final int sync_contacts_setting=0x7f141245;
        public static final int tb;
        public static final int tech_added_to_chat_text;
        public static final int tech_added_to_chat_text_with_colon;
        public static final int tech_channel_created;
        public static final int tech_message_audio_call;
        public static final int tech_unknown_message_text_format;
        public static final int tech_user_change_chat_avatar_text_format;
        public static final int tech_user_change_chat_description_text_format;
        public static final int tech_user_change_chat_name_description_text_format;
        public static final int tech_user_change_chat_name_text_format;
        public static final int tech_user_create_chat_text_format;
        public static final int tech_user_join_chat_by_link_text_format;
        public static final int tech_user_join_chat_text_format;
        public static final int tech_user_leave_chat_text_format;
        public static final int tech_users_added_to_chat_text_format=0x7f14126c;
        public static final int tech_users_removed_from_chat_text_format;
        public static final int tech_users_removed_from_chat_text_format_with_colon;
        /**
         * Names carrying a product prefix, such as telemessenger_ and veltevan_, sit in the same
         * id space as the generic entries. Like the others, their values must not collide with any
         * other id in this class.
         */
        public static final int telemessenger_app_name=0x7f141270;
        /**
         * Despite the link-like name, this is a resource id like every other field. The text it
         * points to is read at runtime, not here.
         */
        public static final int veltevan_google_play_link;
        public static final int veltevan_invite_link_info_subtitle;
        public static final int veltevan_invite_link_info_title;
        public static final int veltevan_invite_link_share_button;
        public static final int veltevan_invite_link_temporary_description;
        public static final int veltevan_invite_link_temporary_label;
        public static final int veltevan_join_meeting_button;
        public static final int veltevan_join_meeting_link_hint;
        public static final int veltevan_join_meeting_title;
        public static final int veltevan_settings_label;
        public static final int veltevan_settings_saved;
        public static final int veltevan_status_notification_setting_description=0x7f14127c;
        public static final int veltevan_status_notification_setting_label=0x7f14127d;
        public static final int veltevan_status_setting_description=0x7f14127e;
        public static final int veltevan_status_setting_label=0x7f14127f;
        public static final int thread_input_hint_discuss;
        public static final int threadlist_zeroscreen_message=0x7f14128e;
        public static final int threadlist_zeroscreen_name=0x7f14128f;
        public static final int threadlist_zeroscreen_text=0x7f141290;
        public static final int threadlist_zeroscreen_title=0x7f141291;
        public static final int threads_entry_point=0x7f141292;
        public static final int threads_notification_channel;
        /**
         * Template and language entries are numeric ids too. Any formatting of the text they point
         * to happens where the string is resolved.
         */
        public static final int tm_help_url_template;
        public static final int tm_language;
        public static final int tm_temp_link_generation_fail;
        public static final int toast_can_not_make_admin;
        public static final int toast_can_not_move_chat_organization_mismatch;
        public static final int toast_message_add_to_saved;
        public static final int toolbar_back_button_create_chat_content_desc;
        public static final int toolbar_back_button_global_search_content_desc=0x7f1412c7;
        public static final int toolbar_btn_create_channel;
        public static final int toolbar_btn_create_chat;
        public static final int toolbar_btn_create_chat_content_desс=0x7f1412ca;
        public static final int toolbar_call_button_group_chat_content_desc;
        public static final int toolbar_call_button_private_chat_content_desc;
        public static final int toolbar_menu_button_content_desc=0x7f1412cd;
        public static final int translator_chat_failed_dialog_text;
        public static final int translator_chat_failed_dialog_title;
        public static final int translator_chat_show_original_text;
        public static final int translator_chat_translate_text;
        public static final int translator_chat_translated_announcement=0x7f1412d7;
        public static final int try_again;
        public static final int unauthorized_app_slogan=0x7f1412df;
        public static final int unauthorized_join_button;
        public static final int unauthorized_login_button;
        public static final int unauthorized_support_button;
        public static final int unavailable_chat;
        public static final int unblock=0x7f1412e5;
        public static final int unblock_all;
        public static final int unpin_button_in_chat_window_content_desс=0x7f1412eb;
        public static final int unpin_message_dialog_text;
        public static final int unselect_all_users=0x7f1412ed;
        public static final int unsubscribe_from_thread_chat_menu_item;
        public static final int update_chat_organization_title;
        public static final int upload_avatar=0x7f1412f8;
        public static final int user_already_admin;
        public static final int user_already_in_chat;
        public static final int user_disabled_location_permission=0x7f1412ff;
        public static final int user_in_group_error_message;
        public static final int user_in_group_error_title;
        public static final int user_in_group_removed_as_member_error_message;
        public static final int user_in_group_removed_as_member_error_title;
        public static final int user_in_groups_more;
        public static final int user_info_avatar_content_desс=0x7f141305;
        public static final int user_item_menu_button_content_desc=0x7f141307;
        public static final int user_list_contact_permission_header=0x7f141308;
        public static final int user_list_contact_permission_text=0x7f141309;
        public static final int user_list_contact_permission_text_empty_list=0x7f14130a;
        public static final int user_list_contact_permission_title=0x7f14130b;
        public static final int user_list_contact_permission_title_empty_list=0x7f14130c;
        public static final int user_list_empty_view_subtitle_corporate=0x7f14130f;
        public static final int user_list_empty_view_title_corporate=0x7f141310;
        public static final int user_list_search_hint;
        public static final int user_list_search_hint_corporate;
        public static final int user_profile_guest;
        public static final int users_suggestion_title=0x7f141319;
        public static final int video_call;
        public static final int video_picture_in_picture_disabled_dialog_text=0x7f141320;
        public static final int video_quality_settings=0x7f141321;
        public static final int video_speed_settings=0x7f141322;
        public static final int voice_button_in_chat_window_content_desс;
        public static final int voice_error=0x7f14132e;
        public static final int voice_incall_error=0x7f14132f;
        public static final int voice_intrisic_cancel=0x7f141331;
        public static final int voice_message_banner_btn=0x7f141332;
        public static final int voice_message_banner_text=0x7f141333;
        public static final int voice_message_banner_title=0x7f141334;
        public static final int voice_message_no_permissions_button=0x7f141335;
        public static final int voice_message_no_permissions_text=0x7f141336;
        public static final int voice_message_short_to_long_tap_warning=0x7f141338;
        public static final int voice_messages_cancel=0x7f141339;
        public static final int voice_messages_drag_to_cancel=0x7f14133a;
        public static final int voice_messages_pause_button_chat_window_content_desс;
        public static final int voice_messages_play_button_chat_window_content_desс;
        public static final int voice_timelimit=0x7f141344;
        public static final int write_to_colleagues_banner_btn=0x7f141355;
        public static final int write_to_colleagues_banner_text=0x7f141356;
        public static final int write_to_colleagues_banner_title=0x7f141357;
        public static final int write_to_family_banner_btn=0x7f141358;
        public static final int write_to_family_banner_text=0x7f141359;
        public static final int write_to_family_banner_title=0x7f14135a;
        public static final int write_to_friends_banner_btn=0x7f14135b;
        public static final int write_to_friends_banner_text=0x7f14135c;
        public static final int write_to_friends_banner_title=0x7f14135d;
        public static final int xiaomi_permission_request_text=0x7f14136c;
        public static final int your_status_banner=0x7f141383;

        // Holder for integer resource ids, grouped by resource kind in nested classes, so callers pass a
        // plain int instead of looking up a name at run time. The class is final and has only static
        // members.
        // The lowercase name mirrors the resource type it indexes, so lookups read as
        // AppResources.string.name. Each value must equal the id that the resource table assigns to
        // that name. A mismatch does not fail at compile time; it shows the wrong text or throws when
        // the id is resolved.
        /**
         * Fields declared with an initializer like this are compile-time constants. The compiler
         * copies the number into every class that reads it, so changing a value here takes effect
         * in callers only after they are recompiled too.
         */
        public static final int add_confirm = 2132017567;
        public static final int add_to_folder_btn_text = 2132017575;
        public static final int admin_members = 2132017582;
        public static final int anonymous_user_name = 2132017725;
        public static final int ask_contacts_button = 2132017734;
        public static final int ask_contacts_from_settings_button = 2132017735;
        public static final int ask_contacts_permissions = 2132017736;
        public static final int ask_contacts_permissions_from_settings = 2132017737;
        public static final int ask_contacts_permissions_title = 2132017738;
        public static final int ask_contacts_permissions_title_not_granted = 2132017739;
        public static final int ask_disk_filesize_text = 2132017740;
        public static final int ask_disk_filesize_title = 2132017741;
        public static final int ask_disk_filesize_upgrade_btn = 2132017742;
        public static final int ask_disk_space_delete_btn = 2132017744;
        public static final int ask_disk_space_overflow_text = 2132017745;
        public static final int ask_disk_space_overflow_title = 2132017746;
        public static final int ask_disk_space_text = 2132017748;
        public static final int ask_disk_space_title = 2132017749;
        public static final int ask_disk_space_title_many_files = 2132017750;
        public static final int ask_disk_unhandled_error_text = 2132017751;
        public static final int ask_disk_unhandled_error_title = 2132017752;
        public static final int ask_fullscreen_notification_banner_description = 2132017753;
        public static final int ask_fullscreen_notification_banner_title = 2132017754;
        public static final int audio_call = 2132017887;
        public static final int audio_call_full = 2132017888;
        /**
         * No two names in this class may share a value. Any code that maps an id back to a name,
         * or switches on ids, would treat both as the same string.
         */
        public static final int backend_error = 2132017925;
        public static final int badge_federation = 2132017927;
        public static final int badge_guest_user = 2132017928;
        public static final int badge_guests_chat = 2132017929;
        public static final int badge_organization_guest = 2132017930;
        public static final int block_user_popup_text = 2132017943;
        public static final int blocked_users = 2132017944;
        public static final int blocked_users_cancel_button = 2132017945;
        public static final int blocked_users_change_button = 2132017946;
        public static final int blocked_users_empty_description = 2132017947;
        public static final int blocked_users_select_all_button = 2132017948;
        public static final int blocked_users_unblock_button = 2132017949;
        public static final int btn_call_connect = 2132018021;
        public static final int btn_call_schedule = 2132018022;
        public static final int btn_new_call = 2132018025;
        public static final int button_close = 2132018028;
        public static final int button_no = 2132018031;
        public static final int button_yes = 2132018037;
        public static final int call_accepted = 2132018041;
        public static final int call_canceled = 2132018042;
        public static final int call_canceled_for_caller_text = 2132018043;
        public static final int call_connection_check = 2132018044;
        public static final int call_declined = 2132018047;
        public static final int call_device_name_default = 2132018048;
        /**
         * The four call_duration_*_format ids are separate entries, one per unit. Code that picks
         * a unit has to choose the matching id rather than derive one from another by arithmetic,
         * because the gaps between ids are not uniform.
         */
        public static final int call_duration_days_format = 2132018051;
        public static final int call_duration_hours_format = 2132018052;
        public static final int call_duration_minutes_format = 2132018053;
        public static final int call_duration_seconds_format = 2132018054;
        public static final int call_failed = 2132018057;
        public static final int call_feedback_more_reasons = 2132018060;
        public static final int call_finished = 2132018064;
        public static final int call_guid_copied_text = 2132018065;
        public static final int call_history_calendar_meeting_default_title = 2132018068;
        public static final int call_history_empty_state_message = 2132018069;
        public static final int call_history_group_call_default_title = 2132018070;
        public static final int call_history_status_declined = 2132018071;
        public static final int call_history_status_incoming = 2132018072;
        public static final int call_history_status_missed = 2132018073;
        public static final int call_history_status_outgoing = 2132018074;
        public static final int call_incoming_audio = 2132018076;
        public static final int call_incoming_video = 2132018077;
        public static final int call_missed = 2132018079;
        public static final int call_missed_notifcation_text = 2132018080;
        public static final int call_outgoing = 2132018090;
        public static final int call_rejected_by_privacy_restriction = 2132018092;
        public static final int call_ringing_notification_channel_name = 2132018093;
        public static final int calls_confirm_question = 2132018103;
        public static final int calls_settings_always_join_with_camera_disabled = 2132018111;
        public static final int calls_settings_always_join_with_mic_disabled = 2132018112;
        public static final int calls_settings_hide_participants_video = 2132018113;
        public static final int calls_settings_hide_participants_video_description = 2132018114;
        public static final int calls_settings_show_self_in_gallery = 2132018115;
        public static final int calls_settings_show_self_in_gallery_description = 2132018116;
        public static final int calls_settings_title = 2132018117;
        public static final int change_organization_toast = 2132018129;
        public static final int change_organization_toast_guest = 2132018130;
        public static final int change_settings_request_failed = 2132018131;
        public static final int channel_info_title = 2132018133;
        public static final int channel_participants_screen_title = 2132018134;
        public static final int chat_added_to_folder_success = 2132018144;
        public static final int chat_attach_send_files_reserve = 2132018151;
        public static final int chat_attach_send_images_reserve = 2132018152;
        public static final int chat_authorize_button = 2132018153;
        public static final int chat_content_description = 2132018154;
        public static final int chat_create_add_participants_title = 2132018155;
        public static final int chat_create_add_subscribers_title = 2132018156;
        public static final int chat_create_chooser_carousel_hint = 2132018158;
        public static final int chat_create_chooser_carousel_hint_corporate = 2132018159;
        public static final int chat_create_title = 2132018164;
        public static final int chat_incoming_call = 2132018169;
        public static final int chat_incoming_missed_call = 2132018170;
        public static final int chat_incoming_missed_video_call = 2132018171;
        public static final int chat_incoming_video_call = 2132018172;
        public static final int chat_info_hide_private_chat_text = 2132018175;
        public static final int chat_info_organizations = 2132018177;
        /**
         * The last field in this run that is a constant. Every id after this is set in the static
         * block below instead.
         */
        public static final int chat_info_participants = 2132018178;

        static {
            chat_info_title = 2132018186;
            chat_input_hint = 2132018189;
            chat_join_button = 2132018193;
            chat_leave_confirmation = 2132018194;
            chat_list_connection_status_connecting = 2132018200;
            chat_list_connection_status_updating = 2132018201;
            chat_list_default_name = 2132018202;
            chat_list_error_title = 2132018203;
            chat_list_new_chat = 2132018204;
            chat_list_progress_title = 2132018206;
            chat_menu_chat_info = 2132018209;
            chat_menu_clear_history_text = 2132018210;
            chat_menu_contact_info = 2132018211;
            chat_menu_reorder_pins = 2132018212;
            chat_menu_update_organization = 2132018213;
            chat_message_file_send_progress = 2132018214;
            chat_organization_update_forbidden = 2132018224;
            chat_organization_updated = 2132018225;
            chat_outgoing_call = 2132018226;
            chat_outgoing_failed_call = 2132018227;
            chat_outgoing_video_call = 2132018228;
            chat_site_comments_join_suggest_button_disabled = 2132018279;
            chat_site_comments_join_suggest_button_enabled = 2132018280;
            chat_status_response_time = 2132018282;
            // The response-time ids jump by six between day, hour, minute and second units, for
            // example 2132018283 to 2132018289. The ids in between belong to entries not listed
            // here, so these ids must not be computed by adding an offset to a neighbour.
            chat_status_response_time_days = 2132018283;
            chat_status_response_time_hours = 2132018289;
            chat_status_response_time_minutes = 2132018295;
            chat_status_response_time_seconds = 2132018301;
            chat_thread_empty_separator_text = 2132018312;
            chat_thread_separator_text = 2132018313;
            chat_unblock_button = 2132018316;
            chatlist_discovery_default_title = 2132018319;
            chatlist_menu_clear_chat_history = 2132018323;
            chatlist_menu_exit = 2132018325;
            chatlist_menu_mute_off = 2132018327;
            chatlist_menu_mute_on = 2132018328;
            chatlist_menu_pin = 2132018329;
            chatlist_menu_pin_channel = 2132018330;
            chatlist_menu_unpin = 2132018331;
            chatlist_menu_unpin_channel = 2132018332;
            chats_unread_counter_max_count = 2132018334;
            clear_chat_clarification_text = 2132018361;
            connection_status_no_network = 2132018430;
            contact_info_title = 2132018442;
            contact_list_empty_search_description = 2132018447;
            contact_list_empty_search_title = 2132018448;
            contact_list_no_contacts_title = 2132018451;
            contact_list_search_placeholder = 2132018452;
            contact_profile_about_contact = 2132018453;
            content_desc_toolbar_search_button = 2132018454;
            create_channel = 2132018590;
            create_group_chat = 2132018594;
            create_new_folder_btn = 2132018595;
            creation_create_channel_item = 2132018596;
            creation_create_folder_item = 2132018597;
            creation_dialog_title = 2132018598;
            creation_join_call_item = 2132018599;
            creation_new_call_button = 2132018600;
            creation_new_chat_button = 2132018601;
            creation_schedule_call_item = 2132018602;
            debug_panel = 2132018607;
            debug_panel_veltevan = 2132018608;
            deep_sync_chat_notification_text = 2132018610;
            deep_sync_chat_notification_text_for_image_emoji = 2132018611;
            deep_sync_chat_notification_text_for_link_with_preview = 2132018612;
            deep_sync_chat_notification_text_for_text_with_preview = 2132018613;
            delete_confirm = 2132018623;
            delete_stickerpack_message = 2132018630;
            deleted_account_name = 2132018632;
            deleted_user_in_organization = 2132018634;
            dialog_time_today = 2132018643;
            dialog_time_yesterday = 2132018644;
            disk_permission_blocked_message = 2132018664;
            dnd_status_warning_v2 = 2132018668;
            do_you_want_to_block_user = 2132018669;
            do_you_want_to_unblock_all = 2132018670;
            do_you_want_to_unblock_user = 2132018671;
            edit_status_title = 2132018714;
            emoji_sticker_switcher_emoji = 2132018731;
            emoji_sticker_switcher_stickers = 2132018732;
            // The id of an entry is never zero or negative here, so a caller can use 0 as a "no
            // string" marker without colliding with any value in this class.
            empty_string = 2132018763;
            empty_user_placeholder = 2132018784;
            enable_invite_link = 2132018786;
            error_default = 2132018796;
            error_file_deleted_toast = 2132018798;
            error_invalid_invite_link = 2132018800;
            exit_channel_chat_menu_item = 2132018828;
            federation_user_warning_text = 2132018911;
            federation_user_warning_url = 2132018913;
            file_provider_authority_suffix = 2132018915;
            folder_add_chat_chosen_count = 2132018949;
            folder_add_chat_dismiss_dialog_title = 2132018950;
            folder_add_chat_empty_query_description = 2132018951;
            folder_add_chat_empty_query_title = 2132018952;
            folder_add_chat_find_hint = 2132018953;
            folder_add_chat_include_title = 2132018954;
            folder_add_chat_overflow_notification_subtitle = 2132018955;
            folder_add_chat_overflow_notification_title = 2132018956;
            folder_add_chat_ready = 2132018957;
            folder_add_chat_title = 2132018958;
            folder_add_chat_type_title = 2132018959;
            folder_overflow_error = 2132018962;
            folder_tab_main = 2132018963;
            folders_change_button = 2132018964;
            folders_editor_banner_limit_count = 2132018969;
            folders_editor_configure_folders = 2132018970;
            folders_editor_create_folder = 2132018971;
            folders_editor_delete_folder_cancel = 2132018972;
            folders_editor_delete_folder_confirm = 2132018973;
            folders_editor_delete_folder_menu_item = 2132018974;
            folders_editor_delete_folder_text = 2132018975;
            folders_editor_delete_folder_title = 2132018976;
            folders_editor_edit_folder = 2132018977;
            folders_editor_settings_title = 2132018978;
            folders_editor_tab_change = 2132018979;
            folders_editor_tab_ready = 2132018980;
            folders_editor_title = 2132018981;
            folders_excluded_folders_description = 2132018984;
            folders_excluded_folders_emty_state_text = 2132018985;
            folders_excluded_folders_title = 2132018986;
            folders_main_folder_setting_title = 2132018987;
            folders_main_settings_alert_title = 2132018988;
            folders_name_placeholder = 2132018989;
            folders_selected_chats_title = 2132018990;
            folders_settings_button_content_desc = 2132018991;
            forwarded_message = 2132019008;
            // The gap_* names come in pairs with and without a _2 suffix, each with its own
            // consecutive id. Adding a new kind needs both entries, in the same adjacent order,
            // for callers that choose between the two forms.
            gap_absence_suffix = 2132019019;
            gap_absence_suffix_2 = 2132019020;
            gap_at_office_suffix = 2132019021;
            gap_at_office_suffix_2 = 2132019022;
            gap_conference_suffix = 2132019023;
            gap_conference_suffix_2 = 2132019024;
            gap_conference_trip_suffix = 2132019025;
            gap_conference_trip_suffix_2 = 2132019026;
            gap_day_date = 2132019027;
            gap_day_date_with_placeholder = 2132019028;
            gap_duty_suffix = 2132019029;
            gap_duty_suffix_2 = 2132019030;
            gap_illness_suffix = 2132019031;
            gap_illness_suffix_2 = 2132019032;
            gap_learning_suffix = 2132019033;
            gap_learning_suffix_2 = 2132019034;
            gap_maternity_suffix = 2132019035;
            gap_maternity_suffix_2 = 2132019036;
            gap_month_date = 2132019037;
            gap_paid_day_off_suffix = 2132019038;
            gap_paid_day_off_suffix_2 = 2132019039;
            gap_remote_work_suffix = 2132019040;
            gap_remote_work_title = 2132019041;
            gap_today = 2132019042;
            gap_today_with_placeholder = 2132019043;
            gap_tomorrow = 2132019044;
            gap_tomorrow_with_placeholder = 2132019045;
            gap_trip_suffix = 2132019046;
            gap_trip_suffix_2 = 2132019047;
            gap_vacation_suffix = 2132019048;
            gap_vacation_suffix_2 = 2132019049;
            gap_will_work = 2132019050;
            // The gb, kb, mb and tb ids are scattered rather than adjacent because the list is
            // ordered by name. Code that formats sizes must reference each one by name.
            gb = 2132019051;
            global_search_clear_recents = 2132019087;
            global_search_global_results = 2132019091;
            global_search_local_results = 2132019092;
            global_search_recent_chats_section = 2132019094;
            google_play_download_veltevan = 2132019105;
            group_call_ended_message_text = 2132019112;
            group_call_started_message_text_with_author = 2132019115;
            group_chat_admin_badge = 2132019119;
            group_chat_privacy_restriction = 2132019120;
            group_members = 2132019123;
            group_participants = 2132019125;
            group_video_call = 2132019132;
            has_no_rights_to_chat_create = 2132019133;
            // These identifiers must be referenced exactly as spelled here, character for
            // character, or the reference will not compile.
            ic_user_selection_button_check_content_desс = 2132019368;
            ic_user_selection_button_uncheck_content_desс = 2132019369;
            important_message_accessibility_suffix_content_desc = 2132019375;
            incoming_call_failed_text_bubble = 2132019397;
            incoming_call_text_bubble = 2132019398;
            incoming_canceled_call_status = 2132019399;
            incoming_declined_call_status = 2132019400;
            incoming_missed_call_status = 2132019401;
            incoming_video_call_failed_text_bubble = 2132019403;
            incoming_video_call_text_bubble = 2132019404;
            invalid_attach_file_size_message = 2132019553;
            invite_link_action_copy = 2132019556;
            invite_link_action_share = 2132019557;
            invite_link_button = 2132019560;
            invite_link_info_access_to_chat = 2132019561;
            invite_link_info_external_users_placement = 2132019562;
            invite_link_info_no_expiration = 2132019563;
            invite_link_info_title = 2132019564;
            kb = 2132019598;
            mark_as_read_button_notification = 2132019697;
            mark_unread_fail = 2132019698;
            mark_unread_fail_server_error = 2132019699;
            mb = 2132019722;
            menu_copy = 2132019749;
            menu_mark_read = 2132019759;
            menu_mark_unread = 2132019760;
            menu_message_make_starred = 2132019763;
            menu_message_make_unstarred = 2132019764;
            menu_unread = 2132019784;
            mesaging_chat_info_add_member_or_admin = 2132019785;
            messaging_already_have_call_text = 2132019789;
            messaging_blocked_bluetooth_permission_call_text = 2132019792;
            messaging_blocked_camera_and_record_audio_permissions_call_text = 2132019793;
            messaging_blocked_camera_permission_call_text = 2132019794;
            messaging_blocked_read_phone_state_permission_call_text = 2132019795;
            messaging_blocked_record_audio_permission_call_text = 2132019796;
            messaging_button_ok_text = 2132019797;
            messaging_channel_search_in_progress = 2132019798;
            messaging_channel_search_menu_item = 2132019800;
            messaging_chat_open_fail_description = 2132019806;
            messaging_chat_open_fail_title = 2132019807;
            messaging_chat_rights_settings_is_already_changed = 2132019808;
            messaging_chat_search_menu_item = 2132019812;
            messaging_chat_settings_request_failed = 2132019813;
            messaging_check_alis_error_invalid_format = 2132019814;
            messaging_check_alis_error_limit = 2132019815;
            messaging_check_alis_error_occupied = 2132019816;
            messaging_check_alis_error_too_long = 2132019817;
            messaging_check_alis_error_too_short = 2132019818;
            messaging_check_alis_error_unknown = 2132019819;
            messaging_check_alis_success = 2132019820;
            messaging_compact_mode = 2132019824;
            messaging_confidential_info_restriction = 2132019825;
            messaging_contains_inappropriate_content = 2132019828;
            messaging_contains_spam = 2132019829;
            messaging_delete_few_messages_progress = 2132019832;
            messaging_delete_single_message_progress = 2132019833;
            messaging_edit_chat_apply_changes = 2132019837;
            messaging_edit_chat_save_error = 2132019843;
            messaging_email_chooser_title = 2132019857;
            messaging_hidden_message_dialog_negative_button_text = 2132019863;
            messaging_hidden_message_dialog_positive_button_text = 2132019864;
            messaging_hidden_message_dialog_title_text = 2132019866;
            messaging_hide_private_chat_clarification_text = 2132019867;
            messaging_history_loading_text = 2132019868;
            messaging_image_viewer_error_load_yadisk_image = 2132019870;
            messaging_image_viewer_save_failed_toast = 2132019872;
            messaging_image_viewer_save_toast = 2132019873;
            messaging_image_viewer_share_dialog_title = 2132019874;
            messaging_moderation_action_hide_text = 2132019877;
            messaging_more = 2132019878;
            messaging_ok_button = 2132019881;
            messaging_online_ago = 2132019882;
            messaging_online_long_time_ago = 2132019883;
            messaging_online_moment_ago = 2132019884;
            messaging_online_right_now = 2132019885;
            messaging_online_today = 2132019886;
            messaging_online_week_ago = 2132019887;
            messaging_online_yesterday = 2132019888;
            messaging_profile_settings_about = 2132019890;
            messaging_profile_settings_contacts = 2132019891;
            messaging_profile_settings_contacts_delete = 2132019892;
            messaging_profile_settings_contacts_delete_descr = 2132019893;
            messaging_profile_settings_contacts_delete_title = 2132019894;
            messaging_profile_settings_contacts_sync = 2132019895;
            messaging_sending_messages_temporary_blocked = 2132019900;
            messaging_something_went_wrong = 2132019921;
            messaging_starred_messages = 2132019923;
            messaging_starred_messages_empty_text = 2132019924;
            messaging_starred_messages_empty_title = 2132019925;
            messaging_toolbar_contacts_title = 2132019938;
            messaging_toolbar_search_input_text_hint = 2132019939;
            messaging_tooltip_sending_settings = 2132019941;
            messaging_tooltip_settings_unavailable = 2132019942;
            messaging_update_required_alert_cancel_button_text = 2132019945;
            messaging_update_required_alert_message = 2132019946;
            messaging_update_required_alert_title = 2132019947;
            messaging_update_required_alert_update_button_text = 2132019948;
            messaging_user_url_preview_title = 2132019955;
            messaging_zero_organization_name = 2132019957;
            messenger_about_app_name = 2132019958;
            messenger_about_copyright_label = 2132019959;
            messenger_about_version = 2132019967;
            messenger_abuse = 2132019968;
            messenger_attach_aux_button_text = 2132019972;
            messenger_connection_status_disconnected = 2132019975;
            messenger_connection_status_sync_failed = 2132019976;
            messenger_create_chat_department_title = 2132019977;
            messenger_create_chat_group_title = 2132019978;
            messenger_create_chat_user_group_title = 2132019979;
            messenger_create_chat_user_group_title_corporate = 2132019980;
            messenger_create_poll_button_title = 2132019981;
            messenger_create_poll_error_not_enough_answers = 2132019982;
            messenger_create_poll_error_title_is_empty = 2132019983;
            messenger_create_poll_error_too_long_answers = 2132019984;
            messenger_create_poll_variant_hint = 2132019993;
            messenger_disabled_shortcut_error = 2132019994;
            messenger_files_browser_no_data_description = 2132019997;
            messenger_forward_link = 2132019999;
            messenger_forward_links = 2132020000;
            messenger_forwarder_messages_text = 2132020001;
            messenger_global_search_hint_text = 2132020003;
            messenger_global_search_invite_btn = 2132020004;
            messenger_global_search_invite_group_title = 2132020005;
            messenger_global_search_second_group_title = 2132020006;
            messenger_inappropriate = 2132020009;
            messenger_invite_link = 2132020010;
            messenger_invite_text = 2132020011;
            messenger_link_is_copied = 2132020013;
            messenger_links_are_copied = 2132020015;
            messenger_max_limit_length_exceeded_error = 2132020017;
            messenger_media_browser_files_search_hint = 2132020021;
            messenger_media_browser_files_tab_title = 2132020022;
            messenger_media_browser_links_search_hint = 2132020024;
            messenger_media_browser_links_tab_title = 2132020025;
            messenger_media_browser_photos_tab_title = 2132020027;
            messenger_menu_open_link = 2132020028;
            messenger_message_with_poll_content_desc = 2132020036;
            messenger_moderated_out_message_text = 2132020038;
            messenger_notification_reply_button = 2132020050;
            messenger_notification_reply_hint = 2132020051;
            messenger_poll_message_no_recent_voters = 2132020072;
            messenger_poll_more_users_btn_text = 2132020074;
            messenger_poll_results_file_name = 2132020077;
            messenger_poll_vote_count_percents = 2132020078;
            messenger_profile_support_info_team_url = 2132020081;
            messenger_profile_support_info_url = 2132020082;
            messenger_profile_team_feedback_form = 2132020083;
            messenger_removed_message_text = 2132020084;
            messenger_report = 2132020085;
            messenger_spam = 2132020093;
            migration_team_button = 2132020098;
            migration_team_description = 2132020099;
            migration_team_title = 2132020100;
            msg_chat_members_search_hint = 2132020160;
            msg_chat_members_search_hint_corporate = 2132020161;
            msg_employee_guest_organization = 2132020162;
            msg_employee_organization = 2132020163;
            msg_message_status_delivered_content_desc = 2132020164;
            msg_message_status_pending_content_desc = 2132020165;
            msg_message_status_sent_content_desc = 2132020166;
            nav_item_calls = 2132020246;
            nav_item_chats = 2132020247;
            nav_item_profile_new = 2132020249;
            nav_item_threads = 2132020251;
            new_status = 2132020255;
            no_app_found_error = 2132020280;
            no_network_text = 2132020285;
            no_network_title = 2132020286;
            notification_channels_group_new = 2132020300;
            notification_more_messages_count = 2132020303;
            notification_title_unapproved_chat = 2132020307;
            notifications_disabled_by_status_message = 2132020310;
            offline_status = 2132020332;
            outgoing_canceled_call_status = 2132020443;
            outgoing_missed_call_status = 2132020444;
            outgoing_video_call_text_bubble = 2132020445;
            // The id sequence jumps from 2132020445 to 2132021444 here. The range between belongs
            // to entries not listed, so ordering by value and by name still agree.
            private_chat_privacy_restriction = 2132021444;
            private_notification_channel = 2132021445;
            profile_ask_question_button_text = 2132021450;
            profile_feedback_button_text = 2132021457;
            profile_feedback_support_text = 2132021458;
            profile_login_button_text = 2132021462;
            profile_logout_button_text = 2132021464;
            profile_notification_settings_switch_sound_text = 2132021469;
            profile_notification_settings_switch_text = 2132021470;
            profile_notification_settings_switch_vibrate_text = 2132021471;
            profile_privacy = 2132021472;
            profile_privacy_calls = 2132021473;
            profile_privacy_calls_telemessenger = 2132021474;
            profile_privacy_change_failed = 2132021475;
            profile_privacy_choice_contacts = 2132021476;
            profile_privacy_choice_everybody = 2132021477;
            profile_privacy_choice_nobody = 2132021478;
            profile_privacy_dialog_item_test_tag = 2132021479;
            profile_privacy_invites = 2132021480;
            profile_privacy_invites_telemessenger = 2132021481;
            profile_privacy_list_item_test_tag = 2132021482;
            profile_privacy_online_status = 2132021483;
            profile_privacy_private_chats = 2132021484;
            profile_privacy_private_chats_telemessenger = 2132021485;
            profile_privacy_search = 2132021486;
            profile_privacy_search_telemessenger = 2132021487;
            profile_settings_contacts_delete_test_tag = 2132021489;
            profile_theme_choice_dark = 2132021491;
            profile_theme_choice_light = 2132021492;
            profile_theme_choice_system = 2132021493;
            profile_theme_choice_title = 2132021495;
            public_channel_subtitle = 2132021509;
            purge_contacts_confirmation_failed = 2132021512;
            purge_contacts_confirmation_finished = 2132021513;
            purge_contacts_confirmation_negative = 2132021514;
            purge_contacts_confirmation_positive = 2132021515;
            reaction_checkmark_content_desc = 2132021547;
            reaction_cry_content_desc = 2132021548;
            reaction_eyes_content_desc = 2132021549;
            reaction_fire_content_desc = 2132021550;
            reaction_goose_content_desc = 2132021551;
            reaction_heart_content_desc = 2132021552;
            reaction_scared_content_desc = 2132021553;
            reaction_selected_content_desc = 2132021554;
            reaction_smile_content_desc = 2132021555;
            reaction_thumbs_down_content_desc = 2132021556;
            reaction_thumbs_up_content_desc = 2132021557;
            reaction_unknown_content_desc = 2132021558;
            recents_sticker_title = 2132021620;
            record_audio_permission_blocked_message = 2132021622;
            remove_custom_status_dialog_action_button = 2132021627;
            remove_custom_status_dialog_cancel_button = 2132021628;
            remove_custom_status_dialog_message = 2132021629;
            remove_custom_status_dialog_title = 2132021630;
            reorder_pins_error = 2132021633;
            report_abusive_user_cancel = 2132021638;
            report_abusive_user_content = 2132021639;
            report_abusive_user_ok = 2132021640;
            report_abusive_user_title = 2132021641;
            resolve_link_error_button = 2132021650;
            resolve_link_error_subtitle = 2132021651;
            resolve_link_error_title = 2132021652;
            restricted_with_ban_button_more = 2132021653;
            restricted_with_ban_text = 2132021654;
            restricted_with_ban_title = 2132021655;
            restricted_with_blacklisted_text = 2132021656;
            restricted_with_blacklisted_title = 2132021657;
            restricted_with_spam_text = 2132021658;
            save_file_error_toast = 2132021666;
            save_file_toast = 2132021667;
            search_info_people = 2132021695;
            selected_organization_avatar_tag = 2132021711;
            send_button_in_chat_window_content_desс = 2132021712;
            set_status_error_toast = 2132021729;
            set_status_server_error_toast = 2132021730;
            settings_phone_number = 2132021734;
            settings_saved_messages = 2132021735;
            settings_yandex_id = 2132021736;
            setup_custom_status_duration = 2132021737;
            share_message = 2132021748;
            share_read_storage_permission_denied = 2132021751;
            something_wrong_description = 2132021774;
            something_wrong_title = 2132021775;
            status_duration_until_changed = 2132021797;
            status_title = 2132021800;
            status_until_title = 2132021801;
            subscribe_to_thread_chat_menu_item = 2132021819;
            switch_meeting_confirm_dialog_cancel = 2132021824;
            switch_meeting_confirm_dialog_ok = 2132021825;
            switch_meeting_confirm_dialog_text = 2132021826;
            tb = 2132021854;
            tech_added_to_chat_text = 2132021855;
            tech_added_to_chat_text_with_colon = 2132021856;
            tech_channel_created = 2132021857;
            tech_message_audio_call = 2132021858;
            tech_unknown_message_text_format = 2132021859;
            tech_user_change_chat_avatar_text_format = 2132021860;
            tech_user_change_chat_description_text_format = 2132021861;
            tech_user_change_chat_name_description_text_format = 2132021862;
            tech_user_change_chat_name_text_format = 2132021863;
            tech_user_create_chat_text_format = 2132021864;
            tech_user_join_chat_by_link_text_format = 2132021865;
            tech_user_join_chat_text_format = 2132021866;
            tech_user_leave_chat_text_format = 2132021867;
            tech_users_removed_from_chat_text_format = 2132021869;
            tech_users_removed_from_chat_text_format_with_colon = 2132021870;
            veltevan_google_play_link = 2132021873;
            veltevan_invite_link_info_subtitle = 2132021874;
            veltevan_invite_link_info_title = 2132021875;
            veltevan_invite_link_share_button = 2132021876;
            veltevan_invite_link_temporary_description = 2132021877;
            veltevan_invite_link_temporary_label = 2132021878;
            veltevan_join_meeting_button = 2132021879;
            veltevan_join_meeting_link_hint = 2132021880;
            veltevan_join_meeting_title = 2132021881;
            veltevan_settings_label = 2132021882;
            veltevan_settings_saved = 2132021883;
            thread_input_hint_discuss = 2132021901;
            threads_notification_channel = 2132021907;
            tm_help_url_template = 2132021946;
            tm_language = 2132021947;
            tm_temp_link_generation_fail = 2132021948;
            toast_can_not_make_admin = 2132021949;
            toast_can_not_move_chat_organization_mismatch = 2132021950;
            toast_message_add_to_saved = 2132021952;
            toolbar_back_button_create_chat_content_desc = 2132021958;
            toolbar_btn_create_channel = 2132021960;
            toolbar_btn_create_chat = 2132021961;
            toolbar_call_button_group_chat_content_desc = 2132021963;
            toolbar_call_button_private_chat_content_desc = 2132021964;
            translator_chat_failed_dialog_text = 2132021971;
            translator_chat_failed_dialog_title = 2132021972;
            translator_chat_show_original_text = 2132021973;
            translator_chat_translate_text = 2132021974;
            try_again = 2132021978;
            unauthorized_join_button = 2132021984;
            unauthorized_login_button = 2132021985;
            unauthorized_support_button = 2132021986;
            unavailable_chat = 2132021987;
            unblock_all = 2132021990;
            unpin_message_dialog_text = 2132021996;
            unsubscribe_from_thread_chat_menu_item = 2132021998;
            update_chat_organization_title = 2132022003;
            user_already_admin = 2132022013;
            user_already_in_chat = 2132022014;
            user_in_group_error_message = 2132022016;
            user_in_group_error_title = 2132022017;
            user_in_group_removed_as_member_error_message = 2132022018;
            user_in_group_removed_as_member_error_title = 2132022019;
            user_in_groups_more = 2132022020;
            user_list_search_hint = 2132022033;
            user_list_search_hint_corporate = 2132022034;
            user_profile_guest = 2132022035;
            video_call = 2132022047;
            voice_button_in_chat_window_content_desс = 2132022061;
            voice_messages_pause_button_chat_window_content_desс = 2132022075;
            voice_messages_play_button_chat_window_content_desс = 2132022076;
        }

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

        // Layout identifiers. Fields with an initializer are compile-time constants that get inlined
        // into callers. Fields without one are not constants in that sense, so they are read at run time
        // and not copied into callers.
        public static final int msg_b_additional_chat_info;
        public static final int msg_b_call_feedback;
        public static final int msg_b_call_feedback_reasons;
        public static final int msg_b_call_indication;
        public static final int msg_b_call_information;
        public static final int msg_b_call_small_indication;
        public static final int msg_b_chat_create;
        public static final int msg_b_chat_create_chooser;
        public static final int msg_b_chat_create_info;
        public static final int msg_b_chat_dnd_warning;
        public static final int msg_b_chat_header_brick;
        public static final int msg_b_chat_info_brick;
        public static final int msg_b_chat_input;
        public static final int msg_b_chat_join_suggest;
        public static final int msg_b_chat_list;
        public static final int msg_b_chat_metadata;
        public static final int msg_b_chat_organizations;
        public static final int msg_b_chat_organizations_list;
        public static final int msg_b_chat_participants;
        public static final int msg_b_chat_report;
        public static final int msg_b_chat_settings;
        /**
         * Fields with a literal value, such as this one, must stay unique within this class. Two
         * layouts sharing a number could not be told apart by code that switches on them.
         */
        public static final int msg_b_chat_settings_allow_guests_to_download = 2131624258;
        public static final int msg_b_chat_settings_extra_rights = 2131624259;
        public static final int msg_b_chat_threads_container;
        public static final int msg_b_chat_toolbar_content;
        public static final int msg_b_chat_translator;
        public static final int msg_b_choose_status;
        public static final int msg_b_choose_status_dialog = 2131624264;
        public static final int msg_b_choose_status_duration;
        public static final int msg_b_create_poll_message;
        public static final int msg_b_custom_link_dialog;
        public static final int msg_b_delete_message;
        public static final int msg_b_dialog_top;
        public static final int msg_b_disk_info = 2131624270;
        public static final int msg_b_edit_chat;
        public static final int msg_b_edit_message;
        public static final int msg_b_employee_info;
        /**
         * Renumbering this literal changes only callers that are compiled again. Stale class files
         * keep the number they were built with.
         */
        public static final int msg_b_fragment_messenger_call = 2131624275;
        public static final int msg_b_global_search;
        public static final int msg_b_image_viewer_layout;
        public static final int msg_b_input_single_button;
        public static final int msg_b_main_fragment;
        public static final int msg_b_media_browser = 2131624283;
        public static final int msg_b_media_browser2;
        public static final int msg_b_media_browser_files = 2131624285;
        public static final int msg_b_media_browser_links = 2131624286;
        public static final int msg_b_media_browser_tab;
        public static final int msg_b_mentions_suggest;
        public static final int msg_b_miniapp_bottomsheet;
        public static final int msg_b_miniapp_embedded;
        public static final int msg_b_organization_chooser = 2131624291;
        public static final int msg_b_organizations_picker;
        public static final int msg_b_other_voice_reply;
        public static final int msg_b_own_voice_reply;
        public static final int msg_b_participants_count;
        public static final int msg_b_personal_status;
        public static final int msg_b_pinned_message;
        public static final int msg_b_poll_info;
        public static final int msg_b_poll_option_info;
        public static final int msg_b_poll_recent_voters;
        public static final int msg_b_public_reaction_list;
        public static final int msg_b_reactions_chooser;
        public static final int msg_b_remote_user;
        public static final int msg_b_save_preset_action;
        public static final int msg_b_selected_messages_panel;
        public static final int msg_b_sharing_blocked;
        public static final int msg_b_sharing_permission = 2131624308;
        public static final int msg_b_sharing_search_content;
        public static final int msg_b_starred_list_content = 2131624310;
        public static final int msg_b_starred_list_toolbar = 2131624311;
        public static final int msg_b_starred_messages_list = 2131624312;
        public static final int msg_b_status_edit;
        public static final int msg_b_telemessenger_main_fragment;
        public static final int msg_b_veltevan_status_settings;
        public static final int msg_b_text_suggest;
        public static final int msg_b_threadlist_zeroscreen;
        public static final int msg_b_threadlist_zeroscreen_description = 2131624318;
        public static final int msg_b_threadlist_zeroscreen_panel = 2131624319;
        public static final int msg_b_toolbar_search;
        public static final int msg_b_update_chat_organization;
        public static final int msg_b_url_video_player = 2131624322;
        public static final int msg_b_user_carousel;
        public static final int msg_b_user_list_with_search;
        public static final int msg_back_with_counter;
        public static final int msg_base_other_gallery;
        public static final int msg_base_other_image = 2131624327;
        public static final int msg_base_own_gallery;
        public static final int msg_base_own_image = 2131624329;
        public static final int msg_chat_error_icon_layout = 2131624330;
        public static final int msg_chat_input_panel_container = 2131624331;
        public static final int msg_chat_item_suggest_buttons;
        public static final int msg_chat_mentions_fab;
        public static final int msg_chat_participants_search_input;
        public static final int msg_chat_scroll_to_bottom;
        public static final int msg_chat_thread_separator;
        public static final int msg_contact_info_layout;
        public static final int msg_d_bottom_sheet_ask_disk_space;
        public static final int msg_d_bottom_sheet_list;
        public static final int msg_d_bottom_sheet_miniapp;
        public static final int msg_d_bottomsheet_navigable;
        public static final int msg_d_call_audio_device_selector;
        public static final int msg_d_call_feedback_reasons;
        public static final int msg_d_chat_call_menu;
        public static final int msg_d_chat_call_menu_slot;
        public static final int msg_d_chat_holder_menu;
        public static final int msg_d_confirm_popup;
        public static final int msg_d_design_expanded_bottom_sheet_dialog;
        public static final int msg_d_hidden_message;
        public static final int msg_d_message_popup_dialog;
        public static final int msg_d_report_menu;
        public static final int msg_d_save_preset_action;
        public static final int msg_d_sticker_menu;
        public static final int msg_default_url_preview_message_status_and_time = 2131624355;
        public static final int msg_dialog_file_body = 2131624356;
        public static final int msg_edit_chat_invite_link = 2131624357;
        public static final int msg_emoji_panel = 2131624358;
        public static final int msg_f_chat_create = 2131624359;
        public static final int msg_forwarded_message = 2131624360;
        public static final int msg_i_blocked_member;
        public static final int msg_image_message_status_and_time = 2131624362;
        public static final int msg_image_status_button = 2131624363;
        public static final int msg_message_and_ai_bot_interactions_container;
        public static final int msg_message_status_and_time = 2131624365;
        public static final int msg_poll_vote_btn = 2131624366;
        public static final int msg_reply_layout = 2131624367;
        public static final int msg_sending_messages_settings_panel = 2131624368;
        public static final int msg_starred_messages_empty = 2131624369;
        public static final int msg_v_ai_bot_action_img_and_txt_item;
        public static final int msg_v_ai_bot_action_img_only_item;
        public static final int msg_v_ai_bot_layout_suggest_item;
        public static final int msg_v_ai_bot_regular_suggest_item;
        public static final int msg_v_chat_settings_switch;
        public static final int msg_v_emoji_panel_emoji_page;
        public static final int msg_v_emoji_panel_stickers_page;
        public static final int msg_v_emoji_sticker_switcher_tab;
        public static final int msg_v_ephemeral_label;
        public static final int msg_v_media_browser_empty_screen = 2131624380;
        public static final int msg_v_media_browser_search_no_result = 2131624381;
        public static final int msg_v_poll_download_results_btn = 2131624382;
        public static final int msg_v_poll_user_more;
        public static final int msg_v_poll_user_tag;
        public static final int msg_v_starred_label;
        public static final int msg_v_thread_counter_label;
        public static final int msg_v_url_preview_default_full;
        public static final int msg_v_url_preview_default_small;
        public static final int msg_v_url_preview_message;
        public static final int msg_vh_add_status;
        public static final int msg_vh_business_item;
        public static final int msg_vh_call_feedback_reason;
        public static final int msg_vh_chat_action;
        public static final int msg_vh_chat_hidden_message;
        public static final int msg_vh_chat_item_suggset_buttons_button;
        public static final int msg_vh_chat_list;
        public static final int msg_vh_chat_list_compact_mode_item;
        public static final int msg_vh_chat_list_item;
        public static final int msg_vh_chat_moderated_out_message_item;
        public static final int msg_vh_chat_organizations_item;
        public static final int msg_vh_chat_other_div_stub;
        public static final int msg_vh_chat_other_file;
        public static final int msg_vh_chat_other_gallery;
        public static final int msg_vh_chat_other_image;
        public static final int msg_vh_chat_other_message_item;
        public static final int msg_vh_chat_other_personal_meeting_ended_message;
        public static final int msg_vh_chat_other_personal_meeting_ended_message_expanded;
        public static final int msg_vh_chat_other_poll_message;
        public static final int msg_vh_chat_other_sticker;
        public static final int msg_vh_chat_other_stub_voice_message;
        public static final int msg_vh_chat_other_voice_message;
        public static final int msg_vh_chat_own_file;
        public static final int msg_vh_chat_own_gallery;
        public static final int msg_vh_chat_own_image;
        public static final int msg_vh_chat_own_message_item;
        public static final int msg_vh_chat_own_personal_meeting_ended_message;
        public static final int msg_vh_chat_own_personal_meeting_ended_message_expanded;
        public static final int msg_vh_chat_own_poll_message;
        public static final int msg_vh_chat_own_sticker;
        public static final int msg_vh_chat_own_stub_voice_message;
        public static final int msg_vh_chat_own_voice_message;
        public static final int msg_vh_chat_removed_message_item;
        public static final int msg_vh_chat_technical_incoming_call_message;
        public static final int msg_vh_chat_technical_message;
        public static final int msg_vh_chat_technical_outgoing_call_message;
        public static final int msg_vh_chat_unsupported_message_item;
        public static final int msg_vh_chatlist_discovery_item;
        public static final int msg_vh_chatlist_item_placeholder;
        public static final int msg_vh_create_poll_add_btn;
        public static final int msg_vh_create_poll_answer_item;
        public static final int msg_vh_create_poll_count_warning;
        public static final int msg_vh_create_poll_header;
        public static final int msg_vh_emoji_category_item;
        public static final int msg_vh_emoji_list_item;
        public static final int msg_vh_emoji_list_title;
        public static final int msg_vh_emoji_sticker_header_item;
        public static final int msg_vh_emoji_sticker_image_item;
        public static final int msg_vh_emoji_sticker_pack_item;
        public static final int msg_vh_files_browser_item_skeleton;
        public static final int msg_vh_folder_empty_chat_list;
        public static final int msg_vh_gallery_item;
        public static final int msg_vh_global_search_group;
        public static final int msg_vh_global_search_item;
        public static final int msg_vh_global_search_message;
        public static final int msg_vh_image_viewer_page_layout;
        public static final int msg_vh_item_carousel_user;
        public static final int msg_vh_item_users_suggestion_chatlist;
        public static final int msg_vh_item_users_suggestion_search;
        public static final int msg_vh_links_browser_item;
        public static final int msg_vh_member_without_divider;
        public static final int msg_vh_mention_suggest_item_view;
        public static final int msg_vh_organization;
        public static final int msg_vh_participant_item_skeleton;
        public static final int msg_vh_photos_browser_item;
        public static final int msg_vh_pinned_chat;
        public static final int msg_vh_poll_answer_info;
        public static final int msg_vh_poll_answer_title;
        public static final int msg_vh_poll_message_answer_option;
        public static final int msg_vh_public_reacted;
        public static final int msg_vh_reaction_chooser;
        public static final int msg_vh_starred_messages_error;
        public static final int msg_vh_status_choose_time_item;
        public static final int msg_vh_status_custom_item;
        /**
         * This is the last field in the class with a literal value. Keep new literal entries distinct
         * from the existing ones, since nothing here checks for duplicates.
         */
        public static final int msg_vh_status_dialog_back_item = 2131624478;
        public static final int msg_vh_status_predefined_item;
        public static final int msg_vh_status_predefined_item_legacy;
        public static final int msg_vh_text_suggest_item_view;
        public static final int msg_vh_user_gap;
        public static final int msg_vh_user_item_view;
        public static final int msg_vh_user_list_empty_view;
        public static final int msg_vh_user_list_request_contacts;
        public static final int msg_vh_user_list_warnings_title;
        public static final int msg_view_badge;
        public static final int msg_view_nav_tab;

        // Resource id constants for layouts, menus, plurals, raw files and strings.
        // Layout ids all share the type byte 0x0E, so they run upward from 0x7F0E0000.

        static {
            // Layout ids are not contiguous. For example 2131624257 is followed by 2131624260, so an id
            // must never be derived from a neighbour by adding an offset. Each value has to match the
            // entry the resource table gives for that name, or the view inflated will be the wrong one
            // or fail to be found.
            msg_b_additional_chat_info = 2131624232;
            msg_b_call_feedback = 2131624234;
            msg_b_call_feedback_reasons = 2131624235;
            msg_b_call_indication = 2131624236;
            msg_b_call_information = 2131624237;
            msg_b_call_small_indication = 2131624238;
            msg_b_chat_create = 2131624239;
            msg_b_chat_create_chooser = 2131624240;
            msg_b_chat_create_info = 2131624241;
            msg_b_chat_dnd_warning = 2131624242;
            msg_b_chat_header_brick = 2131624244;
            msg_b_chat_info_brick = 2131624245;
            msg_b_chat_input = 2131624246;
            msg_b_chat_join_suggest = 2131624247;
            msg_b_chat_list = 2131624248;
            msg_b_chat_metadata = 2131624249;
            msg_b_chat_organizations = 2131624251;
            msg_b_chat_organizations_list = 2131624252;
            msg_b_chat_participants = 2131624253;
            msg_b_chat_report = 2131624254;
            msg_b_chat_settings = 2131624257;
            msg_b_chat_threads_container = 2131624260;
            msg_b_chat_toolbar_content = 2131624261;
            msg_b_chat_translator = 2131624262;
            msg_b_choose_status = 2131624263;
            msg_b_choose_status_duration = 2131624265;
            msg_b_create_poll_message = 2131624266;
            msg_b_custom_link_dialog = 2131624267;
            msg_b_delete_message = 2131624268;
            msg_b_dialog_top = 2131624269;
            msg_b_edit_chat = 2131624271;
            msg_b_edit_message = 2131624273;
            msg_b_employee_info = 2131624274;
            msg_b_global_search = 2131624276;
            msg_b_image_viewer_layout = 2131624277;
            msg_b_input_single_button = 2131624279;
            msg_b_main_fragment = 2131624282;
            msg_b_media_browser2 = 2131624284;
            msg_b_media_browser_tab = 2131624287;
            msg_b_mentions_suggest = 2131624288;
            msg_b_miniapp_bottomsheet = 2131624289;
            msg_b_miniapp_embedded = 2131624290;
            msg_b_organizations_picker = 2131624292;
            msg_b_other_voice_reply = 2131624293;
            msg_b_own_voice_reply = 2131624294;
            msg_b_participants_count = 2131624295;
            msg_b_personal_status = 2131624296;
            msg_b_pinned_message = 2131624297;
            msg_b_poll_info = 2131624298;
            msg_b_poll_option_info = 2131624299;
            msg_b_poll_recent_voters = 2131624300;
            msg_b_public_reaction_list = 2131624301;
            msg_b_reactions_chooser = 2131624302;
            msg_b_remote_user = 2131624303;
            msg_b_save_preset_action = 2131624305;
            msg_b_selected_messages_panel = 2131624306;
            msg_b_sharing_blocked = 2131624307;
            msg_b_sharing_search_content = 2131624309;
            msg_b_status_edit = 2131624313;
            msg_b_telemessenger_main_fragment = 2131624314;
            msg_b_veltevan_status_settings = 2131624315;
            msg_b_text_suggest = 2131624316;
            msg_b_threadlist_zeroscreen = 2131624317;
            msg_b_toolbar_search = 2131624320;
            msg_b_update_chat_organization = 2131624321;
            msg_b_user_carousel = 2131624323;
            msg_b_user_list_with_search = 2131624324;
            msg_back_with_counter = 2131624325;
            msg_base_other_gallery = 2131624326;
            msg_base_own_gallery = 2131624328;
            msg_chat_item_suggest_buttons = 2131624332;
            msg_chat_mentions_fab = 2131624333;
            msg_chat_participants_search_input = 2131624334;
            msg_chat_scroll_to_bottom = 2131624335;
            msg_chat_thread_separator = 2131624336;
            msg_contact_info_layout = 2131624337;
            msg_d_bottom_sheet_ask_disk_space = 2131624338;
            msg_d_bottom_sheet_list = 2131624339;
            msg_d_bottom_sheet_miniapp = 2131624340;
            msg_d_bottomsheet_navigable = 2131624341;
            msg_d_call_audio_device_selector = 2131624342;
            msg_d_call_feedback_reasons = 2131624343;
            msg_d_chat_call_menu = 2131624344;
            msg_d_chat_call_menu_slot = 2131624345;
            msg_d_chat_holder_menu = 2131624347;
            msg_d_confirm_popup = 2131624348;
            msg_d_design_expanded_bottom_sheet_dialog = 2131624349;
            msg_d_hidden_message = 2131624350;
            msg_d_message_popup_dialog = 2131624351;
            msg_d_report_menu = 2131624352;
            msg_d_save_preset_action = 2131624353;
            msg_d_sticker_menu = 2131624354;
            msg_i_blocked_member = 2131624361;
            msg_message_and_ai_bot_interactions_container = 2131624364;
            msg_v_ai_bot_action_img_and_txt_item = 2131624370;
            msg_v_ai_bot_action_img_only_item = 2131624371;
            msg_v_ai_bot_layout_suggest_item = 2131624372;
            msg_v_ai_bot_regular_suggest_item = 2131624373;
            msg_v_chat_settings_switch = 2131624374;
            msg_v_emoji_panel_emoji_page = 2131624376;
            msg_v_emoji_panel_stickers_page = 2131624377;
            msg_v_emoji_sticker_switcher_tab = 2131624378;
            msg_v_ephemeral_label = 2131624379;
            msg_v_poll_user_more = 2131624383;
            msg_v_poll_user_tag = 2131624384;
            msg_v_starred_label = 2131624387;
            msg_v_thread_counter_label = 2131624389;
            msg_v_url_preview_default_full = 2131624391;
            msg_v_url_preview_default_small = 2131624392;
            msg_v_url_preview_message = 2131624393;
            msg_vh_add_status = 2131624396;
            msg_vh_business_item = 2131624397;
            msg_vh_call_feedback_reason = 2131624398;
            msg_vh_chat_action = 2131624399;
            msg_vh_chat_hidden_message = 2131624400;
            msg_vh_chat_item_suggset_buttons_button = 2131624401;
            msg_vh_chat_list = 2131624402;
            msg_vh_chat_list_compact_mode_item = 2131624404;
            msg_vh_chat_list_item = 2131624405;
            msg_vh_chat_moderated_out_message_item = 2131624406;
            msg_vh_chat_organizations_item = 2131624407;
            msg_vh_chat_other_div_stub = 2131624408;
            msg_vh_chat_other_file = 2131624409;
            msg_vh_chat_other_gallery = 2131624410;
            msg_vh_chat_other_image = 2131624411;
            msg_vh_chat_other_message_item = 2131624412;
            msg_vh_chat_other_personal_meeting_ended_message = 2131624413;
            msg_vh_chat_other_personal_meeting_ended_message_expanded = 2131624414;
            msg_vh_chat_other_poll_message = 2131624415;
            msg_vh_chat_other_sticker = 2131624416;
            msg_vh_chat_other_stub_voice_message = 2131624417;
            msg_vh_chat_other_voice_message = 2131624418;
            msg_vh_chat_own_file = 2131624419;
            msg_vh_chat_own_gallery = 2131624420;
            msg_vh_chat_own_image = 2131624421;
            msg_vh_chat_own_message_item = 2131624422;
            msg_vh_chat_own_personal_meeting_ended_message = 2131624423;
            msg_vh_chat_own_personal_meeting_ended_message_expanded = 2131624424;
            msg_vh_chat_own_poll_message = 2131624425;
            msg_vh_chat_own_sticker = 2131624426;
            msg_vh_chat_own_stub_voice_message = 2131624427;
            msg_vh_chat_own_voice_message = 2131624428;
            msg_vh_chat_removed_message_item = 2131624429;
            msg_vh_chat_technical_incoming_call_message = 2131624430;
            msg_vh_chat_technical_message = 2131624431;
            msg_vh_chat_technical_outgoing_call_message = 2131624432;
            msg_vh_chat_unsupported_message_item = 2131624433;
            msg_vh_chatlist_discovery_item = 2131624434;
            msg_vh_chatlist_item_placeholder = 2131624436;
            msg_vh_create_poll_add_btn = 2131624437;
            msg_vh_create_poll_answer_item = 2131624438;
            msg_vh_create_poll_count_warning = 2131624439;
            msg_vh_create_poll_header = 2131624441;
            msg_vh_emoji_category_item = 2131624442;
            msg_vh_emoji_list_item = 2131624443;
            msg_vh_emoji_list_title = 2131624444;
            msg_vh_emoji_sticker_header_item = 2131624445;
            msg_vh_emoji_sticker_image_item = 2131624446;
            msg_vh_emoji_sticker_pack_item = 2131624447;
            msg_vh_files_browser_item_skeleton = 2131624449;
            msg_vh_folder_empty_chat_list = 2131624450;
            msg_vh_gallery_item = 2131624451;
            msg_vh_global_search_group = 2131624452;
            msg_vh_global_search_item = 2131624453;
            msg_vh_global_search_message = 2131624454;
            msg_vh_image_viewer_page_layout = 2131624455;
            msg_vh_item_carousel_user = 2131624456;
            msg_vh_item_users_suggestion_chatlist = 2131624457;
            msg_vh_item_users_suggestion_search = 2131624458;
            msg_vh_links_browser_item = 2131624459;
            msg_vh_member_without_divider = 2131624462;
            msg_vh_mention_suggest_item_view = 2131624463;
            msg_vh_organization = 2131624465;
            msg_vh_participant_item_skeleton = 2131624466;
            msg_vh_photos_browser_item = 2131624467;
            msg_vh_pinned_chat = 2131624468;
            msg_vh_poll_answer_info = 2131624469;
            msg_vh_poll_answer_title = 2131624470;
            msg_vh_poll_message_answer_option = 2131624471;
            msg_vh_public_reacted = 2131624472;
            msg_vh_reaction_chooser = 2131624473;
            msg_vh_starred_messages_error = 2131624475;
            msg_vh_status_choose_time_item = 2131624476;
            msg_vh_status_custom_item = 2131624477;
            msg_vh_status_predefined_item = 2131624479;
            msg_vh_status_predefined_item_legacy = 2131624480;
            msg_vh_text_suggest_item_view = 2131624482;
            msg_vh_user_gap = 2131624483;
            msg_vh_user_item_view = 2131624484;
            msg_vh_user_list_empty_view = 2131624485;
            msg_vh_user_list_request_contacts = 2131624486;
            msg_vh_user_list_warnings_title = 2131624487;
            msg_view_badge = 2131624490;
            msg_view_nav_tab = 2131624491;
        }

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

        // Drawable identifiers. Those declared with an initializer are compile-time constants that are
        // copied into the classes that use them.
        public static final int avatar_placeholder;
        public static final int divider_horizontal_4_dp = 2131232222;
        public static final int ic_calendar_schedule;
        public static final int ic_stub_green_circle = 2131234525;
        public static final int ic_veltevan_connect;
        public static final int ic_veltevan_new_call;
        public static final int metadata_button_background = 2131235526;
        public static final int msg_anim_chat_settings_spinner = 2131235603;
        public static final int msg_anim_clock_animation;
        public static final int msg_anim_clock_other_animation;
        public static final int msg_anim_connection_progress_chat;
        public static final int msg_anim_connection_progress_chat_list_black;
        public static final int msg_anim_invite_link_arrow;
        public static final int msg_anim_loading;
        public static final int msg_anim_loading_own;
        public static final int msg_anim_poll_vote_btn_progress;
        public static final int msg_anim_spinner;
        public static final int msg_anim_typing;
        public static final int msg_bg_accent_btn = 2131235616;
        public static final int msg_bg_accent_btn_radius12 = 2131235617;
        public static final int msg_bg_action_button = 2131235618;
        public static final int msg_bg_alert = 2131235619;
        public static final int msg_bg_alert_share = 2131235620;
        public static final int msg_bg_balloon = 2131235621;
        public static final int msg_bg_banner = 2131235622;
        public static final int msg_bg_bottom_sheet = 2131235623;
        public static final int msg_bg_bottom_sheet_dialog_round = 2131235624;
        public static final int msg_bg_btn_surface_medium_radius_6m = 2131235626;
        public static final int msg_bg_call_message_icon = 2131235627;
        public static final int msg_bg_calls_background_bottom = 2131235628;
        public static final int msg_bg_calls_background_top = 2131235629;
        public static final int msg_bg_calls_feedback_button_outlined = 2131235630;
        public static final int msg_bg_calls_feedback_button_rounded = 2131235631;
        public static final int msg_bg_calls_feedback_message = 2131235632;
        public static final int msg_bg_calls_feedback_reason = 2131235633;
        public static final int msg_bg_calls_feedback_reason_selected = 2131235634;
        public static final int msg_bg_calls_feedback_reason_unselected = 2131235635;
        public static final int msg_bg_calls_icon;
        public static final int msg_bg_chat_input;
        public static final int msg_bg_chat_input_starred;
        public static final int msg_bg_chat_item_suggest_buttons = 2131235641;
        public static final int msg_bg_chat_join_suggest_button = 2131235642;
        public static final int msg_bg_chat_list_item;
        public static final int msg_bg_chat_mentions_fab = 2131235644;
        public static final int msg_bg_chat_scroll_fab = 2131235645;
        public static final int msg_bg_circle;
        public static final int msg_bg_colored_rounded_input = 2131235648;
        public static final int msg_bg_counter;
        public static final int msg_bg_emoji_navigation_shadow = 2131235650;
        public static final int msg_bg_files_browser_item_skeleton = 2131235651;
        public static final int msg_bg_icon_button = 2131235652;
        public static final int msg_bg_layout_suggest;
        public static final int msg_bg_media_browser_links_icon_skeleton = 2131235654;
        public static final int msg_bg_message_time;
        public static final int msg_bg_mute_counter;
        public static final int msg_bg_new_poll_list_item = 2131235657;
        public static final int msg_bg_organization_chooser = 2131235658;
        public static final int msg_bg_other_file_button = 2131235659;
        public static final int msg_bg_overflow_menu = 2131235660;
        public static final int msg_bg_own_file_button = 2131235661;
        public static final int msg_bg_personal_status = 2131235662;
        public static final int msg_bg_pin_file_button = 2131235663;
        public static final int msg_bg_poll_create_button = 2131235664;
        public static final int msg_bg_poll_message_vote = 2131235665;
        public static final int msg_bg_reaction_count = 2131235666;
        public static final int msg_bg_regular_suggest = 2131235667;
        public static final int msg_bg_rounded_accent_btn = 2131235668;
        public static final int msg_bg_rounded_dialog;
        public static final int msg_bg_rounded_secondary = 2131235670;
        public static final int msg_bg_search_item_avatar_placeholder = 2131235671;
        public static final int msg_bg_secondary_btn = 2131235672;
        public static final int msg_bg_selection_menu = 2131235673;
        public static final int msg_bg_settings_action_button = 2131235674;
        public static final int msg_bg_sticker_pack_button = 2131235675;
        public static final int msg_bg_sticky_date;
        public static final int msg_bg_tab_badge = 2131235677;
        public static final int msg_bg_toolbar;
        public static final int msg_bg_toolbar_back_button_counter = 2131235679;
        public static final int msg_bg_toolbar_logo_placeholder = 2131235680;
        public static final int msg_bg_turbo_url = 2131235681;
        public static final int msg_bg_update_button = 2131235682;
        public static final int msg_bg_user_gap;
        public static final int msg_bg_voice_messages_buttons_container = 2131235684;
        public static final int msg_bg_voice_messages_histogram = 2131235685;
        public static final int msg_bg_website_counter = 2131235686;
        public static final int msg_bottomsheet_pin = 2131235687;
        public static final int msg_bottomsheet_pin_light = 2131235688;
        public static final int msg_bottomsheet_shadow = 2131235689;
        public static final int msg_call_feedback_select_reason = 2131235690;
        public static final int msg_call_feedback_select_reason_checked = 2131235691;

        // Holder for integer resource identifiers used by the messaging UI. The class is final and only
        // has static members, so it is never meant to be subclassed and needs no instance.
        // Drawable identifiers, declared in alphabetical order by name. Where a value is given, it rises
        // by exactly one from the previous given value for each declaration in between. For example,
        // 2131235693 on msg_calls_exit_fullscreen_arrow is followed two lines later by 2131235696 on
        // msg_calls_speaker, leaving 2131235694 and 2131235695 for the two star fields. Inserting,
        // removing or reordering a name therefore shifts the position every later name corresponds to.
        /**
         * A static final int with a constant initializer is a compile-time constant. The Java compiler
         * copies its value into every class that reads it, so changing a number here has no effect on
         * callers until they are recompiled too.
         */
        public static final int msg_call_feedback_select_reason_unchecked = 2131235692;
        public static final int msg_calls_exit_fullscreen_arrow = 2131235693;
        public static final int msg_calls_speaker = 2131235696;
        public static final int msg_chatlist_subscribe_channel = 2131235697;
        /**
         * msg_checkbox_checked and msg_checkbox_unchecked sit on either side of msg_checkbox_selector.
         * By the one-per-line numbering that selector holds 2131235699, so they fall at 2131235698 and
         * 2131235700.
         */
        public static final int msg_checkbox_checked;
        public static final int msg_checkbox_selector = 2131235699;
        public static final int msg_checkbox_unchecked;
        public static final int msg_divider_badge = 2131235707;
        public static final int msg_divider_calls_feedback_select_reasons = 2131235708;
        public static final int msg_divider_channel_members;
        public static final int msg_divider_chat_action;
        public static final int msg_divider_chat_list;
        public static final int msg_divider_chat_list_compact_mode;
        public static final int msg_divider_chat_list_cross_type;
        public static final int msg_divider_contact_info;
        /**
         * The two settings divider entries are consecutive, 2131235716 and 2131235717. The numbering
         * around them confirms that the seven blank dividers above fill 2131235709 through 2131235715.
         */
        public static final int msg_divider_settings_group = 2131235716;
        public static final int msg_divider_settings_items = 2131235717;
        public static final int msg_divider_status_chooser;
        public static final int msg_divider_thin = 2131235719;
        public static final int msg_divider_toolbar = 2131235720;
        public static final int msg_ic_16_close;
        public static final int msg_ic_add_status = 2131235730;
        public static final int msg_ic_add_to_saved;
        public static final int msg_ic_anonymous_avatar;
        public static final int msg_ic_arrow_end;
        public static final int msg_ic_arrow_start;
        public static final int msg_ic_arrow_to_forward_small = 2131235736;
        public static final int msg_ic_attach;
        public static final int msg_ic_audio_call;
        public static final int msg_ic_avatar_chat_fail;
        public static final int msg_ic_avatar_meeting_indication;
        public static final int msg_ic_back;
        public static final int msg_ic_badge_mention;
        public static final int msg_ic_block;
        public static final int msg_ic_blocked_users_empty;
        public static final int msg_ic_blocked_users_empty_night;
        public static final int msg_ic_bug = 2131235748;
        public static final int msg_ic_calls_bluetooth = 2131235753;
        public static final int msg_ic_calls_decline = 2131235754;
        public static final int msg_ic_calls_device_stub;
        public static final int msg_ic_calls_disable_camera = 2131235756;
        public static final int msg_ic_calls_earpiece = 2131235757;
        public static final int msg_ic_calls_enable_camera = 2131235758;
        public static final int msg_ic_calls_exit_fullscreen = 2131235759;
        public static final int msg_ic_calls_headphones = 2131235760;
        public static final int msg_ic_calls_mute_micro = 2131235761;
        public static final int msg_ic_calls_selector = 2131235762;
        public static final int msg_ic_calls_send_message = 2131235763;
        public static final int msg_ic_calls_switch_camera = 2131235764;
        public static final int msg_ic_calls_unmute_micro = 2131235765;
        public static final int msg_ic_chat_exit;
        public static final int msg_ic_chat_info_organizations = 2131235767;
        public static final int msg_ic_chat_info_user_menu = 2131235768;
        public static final int msg_ic_chat_input_emoji_hide;
        public static final int msg_ic_chat_input_emoji_show;
        public static final int msg_ic_chat_list_notifications_off;
        public static final int msg_ic_chat_scroll = 2131235774;
        public static final int msg_ic_chats = 2131235775;
        public static final int msg_ic_chats_filled = 2131235776;
        public static final int msg_ic_chats_selector = 2131235777;
        public static final int msg_ic_chevron_right;
        public static final int msg_ic_clear;
        public static final int msg_ic_close;
        public static final int msg_ic_close_filled = 2131235781;
        public static final int msg_ic_colored_input_loader = 2131235782;
        public static final int msg_ic_contact_info;
        public static final int msg_ic_copy_link;
        public static final int msg_ic_create_channel;
        public static final int msg_ic_create_channel_square;
        public static final int msg_ic_create_chat = 2131235789;
        public static final int msg_ic_create_group;
        public static final int msg_ic_create_group_square;
        public static final int msg_ic_delete;
        public static final int msg_ic_delete_participant = 2131235793;
        public static final int msg_ic_discovery_placeholder = 2131235794;
        public static final int msg_ic_dot_indicator = 2131235797;
        public static final int msg_ic_download_indicator_other;
        public static final int msg_ic_download_indicator_own;
        public static final int msg_ic_edit;
        public static final int msg_ic_emoji_backspace = 2131235802;
        public static final int msg_ic_failed_call;
        public static final int msg_ic_failed_call_video;
        public static final int msg_ic_favicon_placeholder;
        public static final int msg_ic_file_7z;
        public static final int msg_ic_file_ai;
        public static final int msg_ic_file_archive;
        public static final int msg_ic_file_audio;
        public static final int msg_ic_file_blank;
        public static final int msg_ic_file_book;
        public static final int msg_ic_file_css;
        public static final int msg_ic_file_development;
        public static final int msg_ic_file_djvu;
        public static final int msg_ic_file_dll;
        public static final int msg_ic_file_doc;
        public static final int msg_ic_file_epub;
        public static final int msg_ic_file_exe;
        public static final int msg_ic_file_fb2;
        public static final int msg_ic_file_font;
        public static final int msg_ic_file_html;
        public static final int msg_ic_file_image;
        public static final int msg_ic_file_ini;
        public static final int msg_ic_file_js;
        public static final int msg_ic_file_mail;
        public static final int msg_ic_file_odp;
        public static final int msg_ic_file_ods;
        public static final int msg_ic_file_odt;
        /**
         * msg_ic_file_other and msg_ic_file_own are adjacent, 2131235832 and 2131235833. They pair
         * with the msg_media_button_file_other and msg_media_button_file_own identifiers further down,
         * which are also adjacent.
         */
        public static final int msg_ic_file_other = 2131235832;
        public static final int msg_ic_file_own = 2131235833;
        public static final int msg_ic_file_pdf;
        public static final int msg_ic_file_ppt;
        public static final int msg_ic_file_psd = 2131235836;
        public static final int msg_ic_file_rar;
        public static final int msg_ic_file_rtf;
        public static final int msg_ic_file_sketch;
        public static final int msg_ic_file_table = 2131235840;
        public static final int msg_ic_file_text = 2131235841;
        public static final int msg_ic_file_txt;
        public static final int msg_ic_file_vcf;
        public static final int msg_ic_file_video;
        public static final int msg_ic_file_xls;
        public static final int msg_ic_file_xml;
        public static final int msg_ic_file_zip;
        public static final int msg_ic_folder;
        public static final int msg_ic_gap_absence;
        public static final int msg_ic_gap_at_office;
        public static final int msg_ic_gap_duty;
        public static final int msg_ic_gap_illness;
        public static final int msg_ic_gap_learning;
        public static final int msg_ic_gap_maternity;
        public static final int msg_ic_gap_paid_day_off;
        public static final int msg_ic_gap_remote_work;
        public static final int msg_ic_gap_trip;
        public static final int msg_ic_gap_vacation;
        public static final int msg_ic_group;
        public static final int msg_ic_hide;
        public static final int msg_ic_image;
        public static final int msg_ic_incoming = 2131235863;
        public static final int msg_ic_info;
        public static final int msg_ic_invite_user = 2131235865;
        public static final int msg_ic_just_dislike_ai_bot_action;
        public static final int msg_ic_just_like_ai_bot_action;
        public static final int msg_ic_lock = 2131235869;
        public static final int msg_ic_mark_read;
        public static final int msg_ic_mention_outline = 2131235871;
        public static final int msg_ic_message_channel_views = 2131235872;
        public static final int msg_ic_message_edit = 2131235873;
        public static final int msg_ic_message_error;
        public static final int msg_ic_message_status_delivereed;
        public static final int msg_ic_message_status_in_progress;
        public static final int msg_ic_message_status_other_in_progress = 2131235877;
        public static final int msg_ic_message_status_read;
        public static final int msg_ic_message_status_read_own;
        public static final int msg_ic_message_status_sent;
        public static final int msg_ic_message_translation_button;
        public static final int msg_ic_message_translation_error;
        public static final int msg_ic_message_typing_in_progress = 2131235883;
        public static final int msg_ic_no_data_yet = 2131235884;
        public static final int msg_ic_open_in_new_tab;
        public static final int msg_ic_outgoing = 2131235891;
        public static final int msg_ic_overflowmenu_button = 2131235892;
        public static final int msg_ic_participant_add = 2131235893;
        public static final int msg_ic_participant_count;
        public static final int msg_ic_pencil;
        public static final int msg_ic_pin;
        public static final int msg_ic_pin_drag_controller = 2131235897;
        public static final int msg_ic_poll_drag_controller = 2131235898;
        public static final int msg_ic_poll_plus = 2131235899;
        public static final int msg_ic_poll_results_file;
        public static final int msg_ic_pressed_dislike_ai_bot_action;
        public static final int msg_ic_pressed_like_ai_bot_action;
        public static final int msg_ic_profile = 2131235903;
        public static final int msg_ic_profile_filled = 2131235904;
        public static final int msg_ic_profile_selector = 2131235905;
        public static final int msg_ic_reactions_heart;
        public static final int msg_ic_reorder_pin;
        public static final int msg_ic_reply;
        public static final int msg_ic_report;
        public static final int msg_ic_retry_image;
        public static final int msg_ic_retry_send;
        public static final int msg_ic_revoke = 2131235912;
        public static final int msg_ic_revote;
        public static final int msg_ic_saved_messages;
        public static final int msg_ic_search;
        public static final int msg_ic_search_input_clean = 2131235916;
        /**
         * The next and previous search-result icons each come as a base name followed by disabled and
         * enabled variants. The three values in each group are consecutive, 2131235917 to 2131235919
         * and 2131235920 to 2131235922.
         */
        public static final int msg_ic_search_next_result = 2131235917;
        public static final int msg_ic_search_next_result_disabled = 2131235918;
        public static final int msg_ic_search_next_result_enabled = 2131235919;
        public static final int msg_ic_search_prev_result = 2131235920;
        public static final int msg_ic_search_prev_result_disabled = 2131235921;
        public static final int msg_ic_search_prev_result_enabled = 2131235922;
        public static final int msg_ic_search_results_empty = 2131235923;
        public static final int msg_ic_select;
        public static final int msg_ic_select_checked = 2131235925;
        public static final int msg_ic_select_empty = 2131235926;
        public static final int msg_ic_send_outline;
        public static final int msg_ic_show_thread_swipe;
        public static final int msg_ic_star_filled;
        public static final int msg_ic_star_filled_small = 2131235933;
        public static final int msg_ic_star_outline;
        public static final int msg_ic_status_chosen = 2131235936;
        public static final int msg_ic_stickers_recent;
        public static final int msg_ic_stickers_stub;
        public static final int msg_ic_subscribe_for_channel_nonpressed = 2131235939;
        public static final int msg_ic_subscribe_for_channel_pressed = 2131235940;
        public static final int msg_ic_successful_incoming;
        public static final int msg_ic_successful_incoming_video;
        public static final int msg_ic_successful_outgoing;
        public static final int msg_ic_successful_outgoing_video;
        public static final int msg_ic_thread;
        public static final int msg_ic_thread_selector = 2131235947;
        public static final int msg_ic_thread_sub;
        public static final int msg_ic_thread_white_notification;
        public static final int msg_ic_turbo_button = 2131235950;
        public static final int msg_ic_unpin;
        public static final int msg_ic_unread;
        public static final int msg_ic_update_chat_organization;
        public static final int msg_ic_user_list_empty = 2131235954;
        public static final int msg_ic_user_poll = 2131235955;
        public static final int msg_ic_user_poll_18;
        public static final int msg_ic_video_call;
        /**
         * The voice message icons occupy one unbroken run from 2131235958 to 2131235966. Nothing can
         * be added inside the run without breaking the one-per-line numbering.
         */
        public static final int msg_ic_voice_messages_cancel_cross_button = 2131235958;
        public static final int msg_ic_voice_messages_drag_to_cancel_image = 2131235959;
        public static final int msg_ic_voice_messages_lock_button = 2131235960;
        public static final int msg_ic_voice_messages_pause_button = 2131235961;
        public static final int msg_ic_voice_messages_play_button = 2131235962;
        public static final int msg_ic_voice_messages_send_button = 2131235963;
        public static final int msg_ic_voice_messages_stop_button = 2131235964;
        public static final int msg_ic_voice_messages_timer_indicator = 2131235965;
        public static final int msg_ic_voice_messages_up_arrow_short = 2131235966;
        public static final int msg_ic_yadisk;
        public static final int msg_ic_yadisk_error;
        public static final int msg_img_empty_calls_history;
        public static final int msg_img_empty_calls_history_dark;
        public static final int msg_img_migration_team;
        public static final int msg_img_no_internet;
        public static final int msg_img_no_internet_dark;
        public static final int msg_img_something_wrong;
        public static final int msg_img_something_wrong_dark;
        public static final int msg_indicator_close;
        public static final int msg_indicator_gif;
        public static final int msg_indicator_gif_accent = 2131235979;
        public static final int msg_indicator_retry;
        public static final int msg_invite_link_image;
        public static final int msg_logo_full = 2131235982;
        public static final int msg_logo_short;
        public static final int msg_media_button_file_other = 2131235984;
        public static final int msg_media_button_file_own = 2131235985;
        /**
         * The own and other media buttons alternate, other before own, and each pair is consecutive:
         * 2131235986/2131235987 for pause and 2131235988/2131235989 for play.
         */
        public static final int msg_media_button_pause_other = 2131235986;
        public static final int msg_media_button_pause_own = 2131235987;
        public static final int msg_media_button_play_other = 2131235988;
        public static final int msg_media_button_play_own = 2131235989;
        public static final int msg_media_button_waiting_other;
        public static final int msg_media_button_waiting_own;
        public static final int msg_notification_logo;
        public static final int msg_organization_picker_ripple = 2131235993;
        public static final int msg_pic_write_to_colleague = 2131235994;
        public static final int msg_placeholder_contact = 2131235995;
        public static final int msg_progress_indeterminate_drawable = 2131235996;
        public static final int msg_reactions_shadow = 2131235997;
        public static final int msg_reply_line_other;
        public static final int msg_reply_line_own;
        public static final int msg_resolve_link_error;
        public static final int msg_ripple_circle = 2131236001;
        public static final int msg_ripple_common = 2131236002;
        public static final int msg_send_btn_bg;
        public static final int msg_send_btn_mic;
        public static final int msg_send_btn_progress;
        public static final int msg_send_btn_submit;
        public static final int msg_send_btn_timer;
        public static final int msg_separator_dot = 2131236008;
        public static final int msg_spinner_source = 2131236009;
        public static final int msg_tab_button_ripple;
        public static final int msg_text_placeholder = 2131236011;
        public static final int msg_thread_counter_dot = 2131236012;
        public static final int msg_threadlist_zeroscreen_avatar = 2131236013;
        public static final int msg_threadlist_zeroscreen_panel_bg = 2131236014;
        public static final int msg_threadlist_zeroscreen_panel_menu_item_bg = 2131236015;
        public static final int msg_threadlist_zeroscreen_panel_menu_thread_bg = 2131236016;
        public static final int msg_threadlist_zeroscreen_panel_message_bg = 2131236017;
        public static final int msg_threadlist_zeroscreen_panel_online = 2131236018;
        public static final int msg_toolbar_button_ripple;
        public static final int msg_toolbar_ripple = 2131236020;
        public static final int msg_translator_chat_icon = 2131236021;
        public static final int msg_translator_chat_translated_icon = 2131236022;
        public static final int msg_unread_counter_dot = 2131236023;
        public static final int msg_url_video_play_button = 2131236024;
        public static final int msg_url_video_player_loading = 2131236025;
        public static final int msg_zero_chats_dark;
        public static final int msg_zero_chats_light;
        /**
         * The numbering jumps here from the msg_ block to 2131237051, so identifiers between the two
         * blocks are not declared in this class. The rule of one value per line only holds inside each
         * block.
         */
        public static final int temp_orb_logo_ya_360_messenger_circle = 2131237051;
        public static final int tm_ic_profile_rectangle;
        public static final int tm_ic_text_logo;
        public static final int tm_invite_link;
        public static final int tm_unauthorized;
        public static final int tm_unauthorized_dark;
        /**
         * toolbar_status_ripple is 2131237110, 59 above the previous given value 2131237051. The four
         * tm_ names between them therefore do not account for the whole gap.
         */
        public static final int toolbar_status_ripple = 2131237110;
        public static final int zero_folders;
        public static final int zero_folders_night;

        // Holds the integer resource identifiers the messaging UI looks up, grouped by kind in nested
        // classes. The class is final and never instantiated; only its static fields are used.
        // Each field here is a blank static final, assigned once in the static block below rather than
        // in its declaration. Such fields are not compile-time constants. They cannot serve as switch
        // case labels, and callers read the current value at run time instead of having it copied into
        // their own class files.

        static {
            // Assigns the drawables declared above as well as those declared in the class's other sections
            // Values rise with the order of the assignments but are not contiguous. For example,
            // msg_anim_typing is 2131235615 and the next one, msg_bg_bottomsheet, is 2131235625, a
            // gap of 10. Code must never compute one identifier from another by adding an offset.
            avatar_placeholder = 2131231624;
            ic_calendar_schedule = 2131232945;
            ic_veltevan_connect = 2131234540;
            ic_veltevan_new_call = 2131234541;
            // The twelve msg_anim_ entries run from 2131235604 to 2131235615 with no gap
            // (2131235615 − 2131235604 + 1 = 12). This is a property of the current values only,
            // not a rule the code relies on.
            msg_anim_clock_animation = 2131235604;
            msg_anim_clock_other_animation = 2131235605;
            msg_anim_connection_progress_chat = 2131235606;
            msg_anim_connection_progress_chat_list_black = 2131235607;
            msg_anim_invite_link_arrow = 2131235609;
            msg_anim_loading = 2131235610;
            msg_anim_loading_own = 2131235612;
            msg_anim_poll_vote_btn_progress = 2131235613;
            msg_anim_spinner = 2131235614;
            msg_anim_typing = 2131235615;
            msg_bg_calls_icon = 2131235636;
            msg_bg_chat_input = 2131235639;
            msg_bg_chat_input_starred = 2131235640;
            msg_bg_chat_list_item = 2131235643;
            msg_bg_circle = 2131235646;
            msg_bg_counter = 2131235649;
            msg_bg_layout_suggest = 2131235653;
            msg_bg_message_time = 2131235655;
            msg_bg_mute_counter = 2131235656;
            msg_bg_rounded_dialog = 2131235669;
            msg_bg_sticky_date = 2131235676;
            msg_bg_toolbar = 2131235678;
            msg_bg_user_gap = 2131235683;
            msg_checkbox_checked = 2131235698;
            msg_checkbox_unchecked = 2131235700;
            msg_divider_channel_members = 2131235709;
            msg_divider_chat_action = 2131235710;
            msg_divider_chat_list = 2131235711;
            msg_divider_chat_list_compact_mode = 2131235712;
            msg_divider_chat_list_cross_type = 2131235713;
            msg_divider_contact_info = 2131235714;
            msg_divider_status_chooser = 2131235718;
            msg_ic_16_close = 2131235729;
            msg_ic_add_to_saved = 2131235731;
            msg_ic_anonymous_avatar = 2131235732;
            msg_ic_arrow_end = 2131235733;
            msg_ic_arrow_start = 2131235734;
            msg_ic_attach = 2131235737;
            msg_ic_audio_call = 2131235738;
            msg_ic_avatar_chat_fail = 2131235739;
            msg_ic_avatar_meeting_indication = 2131235740;
            msg_ic_back = 2131235743;
            msg_ic_badge_mention = 2131235744;
            msg_ic_block = 2131235745;
            msg_ic_blocked_users_empty = 2131235746;
            msg_ic_blocked_users_empty_night = 2131235747;
            msg_ic_calls_device_stub = 2131235755;
            msg_ic_chat_exit = 2131235766;
            msg_ic_chat_input_emoji_hide = 2131235769;
            msg_ic_chat_input_emoji_show = 2131235770;
            msg_ic_chat_list_notifications_off = 2131235773;
            msg_ic_chevron_right = 2131235778;
            msg_ic_clear = 2131235779;
            msg_ic_close = 2131235780;
            msg_ic_contact_info = 2131235784;
            msg_ic_copy_link = 2131235786;
            msg_ic_create_channel = 2131235787;
            msg_ic_create_channel_square = 2131235788;
            msg_ic_create_group = 2131235790;
            msg_ic_create_group_square = 2131235791;
            msg_ic_delete = 2131235792;
            msg_ic_download_indicator_other = 2131235799;
            msg_ic_download_indicator_own = 2131235800;
            msg_ic_edit = 2131235801;
            // This and the assignments that follow give values to fields declared in the class's
            // other sections, as the comment on the block says. A field renamed there must be
            // renamed here too, or the build breaks.
            msg_ic_failed_call = 2131235805;
            msg_ic_failed_call_video = 2131235806;
            msg_ic_favicon_placeholder = 2131235807;
            msg_ic_file_7z = 2131235809;
            msg_ic_file_ai = 2131235810;
            msg_ic_file_archive = 2131235811;
            msg_ic_file_audio = 2131235812;
            msg_ic_file_blank = 2131235813;
            msg_ic_file_book = 2131235814;
            msg_ic_file_css = 2131235815;
            msg_ic_file_development = 2131235816;
            msg_ic_file_djvu = 2131235817;
            msg_ic_file_dll = 2131235818;
            msg_ic_file_doc = 2131235819;
            msg_ic_file_epub = 2131235820;
            msg_ic_file_exe = 2131235821;
            msg_ic_file_fb2 = 2131235822;
            msg_ic_file_font = 2131235823;
            msg_ic_file_html = 2131235824;
            msg_ic_file_image = 2131235825;
            msg_ic_file_ini = 2131235826;
            msg_ic_file_js = 2131235827;
            msg_ic_file_mail = 2131235828;
            msg_ic_file_odp = 2131235829;
            msg_ic_file_ods = 2131235830;
            msg_ic_file_odt = 2131235831;
            msg_ic_file_pdf = 2131235834;
            msg_ic_file_ppt = 2131235835;
            msg_ic_file_rar = 2131235837;
            msg_ic_file_rtf = 2131235838;
            msg_ic_file_sketch = 2131235839;
            msg_ic_file_txt = 2131235842;
            msg_ic_file_vcf = 2131235843;
            msg_ic_file_video = 2131235844;
            msg_ic_file_xls = 2131235845;
            msg_ic_file_xml = 2131235846;
            msg_ic_file_zip = 2131235847;
            msg_ic_folder = 2131235849;
            msg_ic_gap_absence = 2131235850;
            msg_ic_gap_at_office = 2131235851;
            msg_ic_gap_duty = 2131235852;
            msg_ic_gap_illness = 2131235853;
            msg_ic_gap_learning = 2131235854;
            msg_ic_gap_maternity = 2131235855;
            msg_ic_gap_paid_day_off = 2131235856;
            msg_ic_gap_remote_work = 2131235857;
            msg_ic_gap_trip = 2131235858;
            msg_ic_gap_vacation = 2131235859;
            msg_ic_group = 2131235860;
            msg_ic_hide = 2131235861;
            msg_ic_image = 2131235862;
            msg_ic_info = 2131235864;
            msg_ic_just_dislike_ai_bot_action = 2131235867;
            msg_ic_just_like_ai_bot_action = 2131235868;
            msg_ic_mark_read = 2131235870;
            msg_ic_message_error = 2131235874;
            msg_ic_message_status_delivereed = 2131235875;
            msg_ic_message_status_in_progress = 2131235876;
            msg_ic_message_status_read = 2131235878;
            msg_ic_message_status_read_own = 2131235879;
            msg_ic_message_status_sent = 2131235880;
            msg_ic_message_translation_button = 2131235881;
            msg_ic_message_translation_error = 2131235882;
            msg_ic_open_in_new_tab = 2131235890;
            msg_ic_participant_count = 2131235894;
            msg_ic_pencil = 2131235895;
            msg_ic_pin = 2131235896;
            msg_ic_poll_results_file = 2131235900;
            msg_ic_pressed_dislike_ai_bot_action = 2131235901;
            msg_ic_pressed_like_ai_bot_action = 2131235902;
            msg_ic_reactions_heart = 2131235906;
            msg_ic_reorder_pin = 2131235907;
            msg_ic_reply = 2131235908;
            msg_ic_report = 2131235909;
            msg_ic_retry_image = 2131235910;
            msg_ic_retry_send = 2131235911;
            msg_ic_revote = 2131235913;
            msg_ic_saved_messages = 2131235914;
            msg_ic_search = 2131235915;
            msg_ic_select = 2131235924;
            msg_ic_send_outline = 2131235927;
            msg_ic_show_thread_swipe = 2131235930;
            msg_ic_star_filled = 2131235932;
            msg_ic_star_outline = 2131235934;
            msg_ic_stickers_recent = 2131235937;
            msg_ic_stickers_stub = 2131235938;
            msg_ic_successful_incoming = 2131235941;
            msg_ic_successful_incoming_video = 2131235942;
            msg_ic_successful_outgoing = 2131235943;
            msg_ic_successful_outgoing_video = 2131235944;
            msg_ic_thread = 2131235945;
            msg_ic_thread_sub = 2131235948;
            msg_ic_thread_white_notification = 2131235949;
            msg_ic_unpin = 2131235951;
            msg_ic_unread = 2131235952;
            msg_ic_update_chat_organization = 2131235953;
            msg_ic_user_poll_18 = 2131235956;
            msg_ic_video_call = 2131235957;
            msg_ic_yadisk = 2131235967;
            msg_ic_yadisk_error = 2131235968;
            msg_img_empty_calls_history = 2131235970;
            msg_img_empty_calls_history_dark = 2131235971;
            msg_img_migration_team = 2131235972;
            msg_img_no_internet = 2131235973;
            msg_img_no_internet_dark = 2131235974;
            msg_img_something_wrong = 2131235975;
            msg_img_something_wrong_dark = 2131235976;
            msg_indicator_close = 2131235977;
            msg_indicator_gif = 2131235978;
            msg_indicator_retry = 2131235980;
            msg_invite_link_image = 2131235981;
            msg_logo_short = 2131235983;
            msg_media_button_waiting_other = 2131235990;
            msg_media_button_waiting_own = 2131235991;
            msg_notification_logo = 2131235992;
            msg_reply_line_other = 2131235998;
            msg_reply_line_own = 2131235999;
            msg_resolve_link_error = 2131236000;
            msg_send_btn_bg = 2131236003;
            msg_send_btn_mic = 2131236004;
            msg_send_btn_progress = 2131236005;
            msg_send_btn_submit = 2131236006;
            msg_send_btn_timer = 2131236007;
            msg_tab_button_ripple = 2131236010;
            msg_toolbar_button_ripple = 2131236019;
            msg_zero_chats_dark = 2131236026;
            msg_zero_chats_light = 2131236027;
            // Names with tm_ and zero_ prefixes share this table with the msg_ ones. Callers
            // select entries only by field name, so prefixes carry no meaning to the code.
            tm_ic_profile_rectangle = 2131237104;
            tm_ic_text_logo = 2131237105;
            tm_invite_link = 2131237106;
            tm_unauthorized = 2131237107;
            tm_unauthorized_dark = 2131237108;
            zero_folders = 2131237406;
            zero_folders_night = 2131237407;
        }

        private drawable() {}
    }

    /** Styleables, read from the generated R (arrays of attribute ids and their indexes). */
    public static final class styleable {
        public static final int[] TextSwitchView = R.styleable.TextSwitchView;
        public static final int TextSwitchView_tsvDescription = R.styleable.TextSwitchView_tsvDescription;
        public static final int TextSwitchView_tsvLabel = R.styleable.TextSwitchView_tsvLabel;

        // Each int array lists attribute ids in the order a styled-attributes lookup returns them.
        // Each companion int constant is an index into that array, used to read the matching slot of
        // the returned TypedArray. If an array is reordered, or an entry is inserted or removed, its
        // index constants must be renumbered to match. Otherwise views silently read the wrong
        // attribute, or read past the end of the array.
        public static final int ActionButton_android_gravity = 1;
        public static final int ActionButton_android_text = 2;
        /**
         * Indices follow the order of the ids in the array, not the alphabetical order of the
         * names. textAppearance is 0 here while gravity is 1, because its id sorts first in the
         * array.
         */
        public static final int ActionButton_android_textAppearance = 0;
        public static final int ActionButton_icon = 3;
        public static final int ActionButton_iconPadding = 4;
        public static final int ActionButton_iconSize = 5;
        public static final int ActionButton_iconTint = 6;
        /**
         * Seven ids, matching indices 0 through 6 above. The first three come from the platform
         * android namespace and the last four are module attributes. Every array here puts
         * platform ids ahead of module ids.
         */
        public static final int[] ActionButton = {16842804, 16842927, 16843087, 2130969540, 2130969546, 2130969547,
                2130969550
        };
        public static final int AnimatedProgressView_apvBackgroundColor = 0;
        public static final int AnimatedProgressView_apvCornerRadius = 1;
        public static final int AnimatedProgressView_apvProgressColor = 2;
        public static final int AnimatedProgressView_apvProgressCornerRadius = 3;
        public static final int AnimatedProgressView_apvProgressGradientEndColor = 4;
        public static final int AnimatedProgressView_apvProgressGradientStartColor = 5;
        /**
         * Six entries, one for each index 0 through 5. The array length must exceed the largest
         * index, or reading the last attribute fails.
         */
        public static final int[] AnimatedProgressView = {2130968686, 2130968687, 2130968688, 2130968689,
                2130968690, 2130968691
        };
        public static final int AvatarImageView_avatarPadding = 0;
        public static final int AvatarImageView_avatarTextColor = 1;
        public static final int AvatarImageView_avatarTextSize = 2;
        public static final int AvatarImageView_borderMargin = 3;
        public static final int AvatarImageView_borderThickness = 4;
        public static final int AvatarImageView_onlineIndicatorSize = 5;
        public static final int AvatarImageView_placeholderBackground = 6;
        /**
         * The ids are in ascending order, and the indices 0 through 6 follow that order rather
         * than the declaration order of the attributes.
         */
        public static final int[] AvatarImageView = {2130968718, 2130968719, 2130968720, 2130968789, 2130968792,
                2130970169, 2130970386
        };
        public static final int AvatarStackView_asvImageBias = 0;
        public static final int AvatarStackView_asvStackSize = 1;
        public static final int[] AvatarStackView = {2130968698, 2130968699};
        public static final int ChatSettingsSwitch_css_icon = 0;
        public static final int ChatSettingsSwitch_css_label = 1;
        public static final int ChatSettingsSwitch_css_tint = 2;
        public static final int[] ChatSettingsSwitch = {2130969184, 2130969185, 2130969186};
        /**
         * The Child suffix marks attributes read from the children of the layout rather than from
         * the layout itself. The array is still indexed from 0 like the others.
         */
        public static final int CutoutConstraintLayout_Child_cornerRadius = 0;
        public static final int CutoutConstraintLayout_Child_cutoutWidth = 1;
        public static final int[] CutoutConstraintLayout_Child = {2130969155, 2130969202};
        public static final int FlexibleContainerView_hideable_view = 0;
        public static final int FlexibleContainerView_minimum_bottom_margin = 1;
        public static final int FlexibleContainerView_solid_view = 2;
        public static final int[] FlexibleContainerView = {2130969526, 2130970081, 2130970749};
        /**
         * A single-entry array holds only a platform attribute, so index 0 is the only valid
         * lookup.
         */
        public static final int ImageProgressIndicator_android_tint = 0;
        public static final int[] ImageProgressIndicator = {16843041};
        public static final int MarkedBadgeImageView_imageBadgeBackgroundColor = 0;
        public static final int MarkedBadgeImageView_imageBadgeText = 1;
        public static final int MarkedBadgeImageView_imageBadgeTextColor = 2;
        public static final int MarkedBadgeImageView_imageBadgeTextFont = 3;
        public static final int MarkedBadgeImageView_imageBadgeTextSize = 4;
        public static final int[] MarkedBadgeImageView = {2130969565, 2130969566, 2130969567, 2130969568, 2130969569};
        public static final int NavTabView_ntvDrawable = 0;
        public static final int NavTabView_ntvText = 1;
        public static final int[] NavTabView = {2130970156, 2130970157};
        public static final int PrefixEditText_prefix = 0;
        public static final int PrefixEditText_prefixColor = 1;
        public static final int[] PrefixEditText = {2130970547, 2130970548};
        public static final int RoundImageView_leftBottomRadius = 0;
        public static final int RoundImageView_leftTopRadius = 1;
        public static final int RoundImageView_rightBottomRadius = 2;
        public static final int RoundImageView_rightTopRadius = 3;
        public static final int[] RoundImageView = {2130969755, 2130969757, 2130970607, 2130970609};
        /**
         * Index 0 is the platform scaleType attribute, which sorts ahead of the module's own
         * attributes. The module attributes take indices 1 through 7.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 0;
        public static final int SelectableRoundedImageView_sriv_border_color = 1;
        public static final int SelectableRoundedImageView_sriv_border_width = 2;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
        public static final int SelectableRoundedImageView_sriv_oval = 5;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
        /**
         * Eight entries for indices 0 through 7. The first id is the platform scaleType and the
         * rest follow in ascending order.
         */
        public static final int[] SelectableRoundedImageView = {16843037, 2130970768, 2130970769, 2130970770,
                2130970771, 2130970772, 2130970773, 2130970774
        };
        /**
         * backgroundRadius takes index 0 because its id is the smallest in the array. The shadow
         * attributes follow in id order.
         */
        public static final int ShadowBackgroundLayout_backgroundRadius = 0;
        public static final int ShadowBackgroundLayout_shadowBackground = 1;
        public static final int ShadowBackgroundLayout_shadowColor = 2;
        public static final int ShadowBackgroundLayout_shadowPadding = 3;
        public static final int ShadowBackgroundLayout_shadowRadius = 4;
        public static final int ShadowBackgroundLayout_shadowY = 5;
        public static final int[] ShadowBackgroundLayout = {2130968737, 2130970663, 2130970664, 2130970665,
                2130970666, 2130970667
        };
        /**
         * A single attribute, so the array has length one and byHeight is always read at index 0.
         */
        public static final int SquareImageView_byHeight = 0;
        public static final int[] SquareImageView = {2130968870};
        public static final int ViewPagerIndicator_dotColor = 0;
        public static final int ViewPagerIndicator_dotColorAlpha = 1;
        public static final int ViewPagerIndicator_dotColorSelected = 2;
        public static final int ViewPagerIndicator_dotSize = 3;
        public static final int ViewPagerIndicator_dotSpacing = 4;
        public static final int[] ViewPagerIndicator = {2130969255, 2130969256, 2130969257, 2130969258, 2130969259};
        public static final int WaveformView_wv_fillcolor = 0;
        public static final int WaveformView_wv_progress_color = 1;
        public static final int[] WaveformView = {2130971129, 2130971130};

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

        // Holds integer resource identifiers grouped by resource type, one nested class per type. Every
        // field is a static final int, so nothing here changes after class initialization.
        // Dimension identifiers. Fields with an initializer on the declaration line are compile-time
        // constants. Javac copies their values into every class that reads them, so changing one here
        // has no effect on callers until those callers are recompiled too.
        public static final int ai_bot_action_icon_size = 2131165546;
        public static final int ai_bot_action_item_horizontal_padding = 2131165547;
        public static final int ai_bot_action_item_vertical_padding = 2131165548;
        public static final int ai_bot_action_square_item_padding = 2131165549;
        public static final int ai_bot_actions_block_bottom_margin = 2131165550;
        public static final int ai_bot_actions_block_top_margin = 2131165551;
        public static final int blocked_user_menu_right_margin = 2131165622;
        public static final int button_radius = 2131165668;
        public static final int chat_create_chooser_bottom_margin;
        public static final int chat_edit_avatar_size;
        public static final int chat_edit_message_image_size;
        public static final int chat_image_bubble_offsets;
        public static final int chat_image_message_height;
        public static final int chat_info_default_item_height = 2131165680;
        public static final int chat_input_attach_image_radius = 2131165681;
        public static final int chat_input_clear_margin_bottom = 2131165683;
        public static final int chat_input_clear_margin_right = 2131165684;
        public static final int chat_input_elevation = 2131165685;
        public static final int chat_input_margin_left = 2131165687;
        public static final int chat_input_margin_right = 2131165688;
        public static final int chat_input_margin_vertical = 2131165689;
        public static final int chat_input_padding_left = 2131165690;
        public static final int chat_input_padding_right;
        public static final int chat_input_padding_vertical = 2131165692;
        public static final int chat_input_panel_preview_size;
        public static final int chat_input_radius = 2131165694;
        public static final int chat_input_small_button_margin;
        public static final int chat_input_small_button_size;
        public static final int chat_input_text_size;
        public static final int chat_list_item_avatar_height_and_width;
        public static final int chat_list_item_avatar_height_and_width_compact_mode = 2131165699;
        public static final int chat_list_item_content_margin_bottom = 2131165700;
        public static final int chat_list_item_content_margin_right;
        public static final int chat_list_item_content_margin_right_fixed = 2131165702;
        public static final int chat_list_item_height = 2131165703;
        public static final int chat_list_item_line_spacing = 2131165704;
        public static final int chat_list_item_margin_horizontal = 2131165705;
        public static final int chat_list_item_margin_right = 2131165706;
        public static final int chat_list_item_margin_title_subtitle_gap = 2131165707;
        public static final int chat_list_item_margin_vertical = 2131165708;
        public static final int chat_list_item_paddingBottom = 2131165709;
        public static final int chat_list_item_paddingTop = 2131165710;
        public static final int chat_list_item_title_top_margin = 2131165711;
        public static final int chat_list_toolbar_title_margin = 2131165712;
        public static final int chat_oknyx_margin_bottom = 2131165713;
        public static final int chat_oknyx_margin_left = 2131165714;
        public static final int chat_oknyx_margin_top = 2131165715;
        public static final int chat_oknyx_size = 2131165716;
        public static final int chat_pinned_message_file_icon_padding = 2131165717;
        public static final int chat_pinned_message_image_size;
        public static final int chat_preview_size = 2131165719;
        public static final int chat_send_margin_bottom = 2131165720;
        public static final int chat_separator_size = 2131165721;
        public static final int chat_timeline_admin_badge_left_margin;
        public static final int chat_timeline_author_container_size;
        public static final int chat_timeline_author_name_top_margin;
        public static final int chat_timeline_base_message_offset;
        public static final int chat_timeline_date_bottom_margin;
        public static final int chat_timeline_date_top_margin;
        public static final int chat_timeline_missed_history_item_height;
        public static final int chat_timeline_outer_container_offset;
        public static final int create_chat_button_height = 2131165770;
        public static final int edit_text_dialog_paddings = 2131165898;
        public static final int emoji_header_height = 2131165901;
        public static final int emoji_header_padding_start = 2131165902;
        public static final int emoji_header_title_size = 2131165903;
        public static final int emoji_panel_height = 2131165904;
        public static final int emoji_panel_padding;
        public static final int emoji_sticker_image_height;
        public static final int emoji_sticker_image_view_width = 2131165907;
        public static final int emoji_sticker_pack_width = 2131165908;
        public static final int emoji_sticker_panel_height;
        public static final int emoji_sticker_switcher_height = 2131165910;
        public static final int emoji_strip_height;
        public static final int emoji_tab_width = 2131165914;
        public static final int fab_badge_radius;
        public static final int fab_badge_text_size;
        public static final int fab_button_center_pos = 2131165955;
        public static final int fab_icon_padding = 2131165956;
        public static final int fab_padding = 2131165957;
        public static final int image_big_radii = 2131166233;
        public static final int image_message_margin = 2131166234;
        public static final int inner_container_bare_radii;
        public static final int inner_container_small_radii;
        public static final int legacy_suggest_item_height;
        public static final int max_sticker_size;
        public static final int messaging_bottom_divider_height = 2131166751;
        public static final int messaging_default_url_preview_content_text = 2131166752;
        public static final int messaging_emoji_switcher_text_size = 2131166753;
        public static final int messaging_hole_height = 2131166754;
        public static final int messaging_item_gap_margin = 2131166755;
        public static final int messaging_item_gap_spinner_size = 2131166756;
        public static final int messaging_link_browser_favicon_size;
        public static final int messaging_onboarding_feature_bottom_margin = 2131166758;
        public static final int messaging_onboarding_feature_image_size = 2131166759;
        public static final int messaging_onboarding_feature_pager_height = 2131166760;
        public static final int messaging_onboarding_pager_bottom_padding = 2131166761;
        public static final int messaging_recognized_text_padding;
        public static final int messaging_settings_group_padding_bottom = 2131166763;
        public static final int messaging_settings_group_padding_top = 2131166764;
        public static final int messaging_settings_item_padding_horizontal = 2131166765;
        public static final int messaging_settings_item_padding_vertical = 2131166766;
        public static final int messaging_toolbar_corner_radius = 2131166767;
        public static final int messaging_toolbar_size = 2131166768;
        public static final int messaging_top_toolbar_gap_height = 2131166769;
        public static final int messenger_common_corner_radius;
        public static final int min_sticker_size;
        public static final int msg_bottomsheet_corner_radius = 2131166790;
        public static final int msg_bottomsheet_top_margin = 2131166791;
        public static final int msg_unread_counter_height_and_width = 2131166792;
        public static final int msg_unread_counter_horizontal_padding = 2131166793;
        public static final int online_indicator_border_width = 2131167010;
        public static final int online_indicator_height_and_width = 2131167011;
        public static final int online_indicator_height_and_width_small;
        public static final int personal_status_max_width;
        public static final int preview_text_small = 2131167689;
        public static final int preview_text_title = 2131167690;
        public static final int progress_size = 2131167693;
        public static final int reactions_chooser_height;
        public static final int selected_messages_panel_item_padding = 2131167713;
        public static final int shadow_inset;
        public static final int sticker_panel_peek_height;
        public static final int suggest_item_padding = 2131167764;
        public static final int suggests_container_top_padding = 2131167765;
        public static final int timeline_gallery_width = 2131167795;
        public static final int timeline_image_min_size;
        public static final int timeline_message_corner_radius_attachment;
        public static final int timeline_message_corner_radius_big;
        public static final int timeline_message_corner_radius_medium;
        public static final int timeline_message_corner_radius_small;
        public static final int timeline_message_div_width = 2131167801;
        public static final int timeline_message_few_emoji_size;
        public static final int timeline_message_max_width;
        public static final int timeline_message_other_message_left_margin;
        public static final int timeline_message_single_emoji_size;
        public static final int timeline_message_single_line_height;
        public static final int timeline_message_stroke_width;
        public static final int timeline_message_text_size;
        public static final int timeline_message_time_font_size = 2131167809;
        public static final int timeline_min_width_to_cut_messages = 2131167810;
        public static final int timeline_status_image_size = 2131167811;
        public static final int timeline_sticker_size;
        public static final int timeline_text_status_and_time_padding = 2131167813;
        public static final int timeline_views_additional_padding = 2131167814;
        public static final int url_preview_height = 2131167841;
        public static final int user_list_selected_edge_padding = 2131167847;
        public static final int user_list_selected_mid_padding = 2131167848;
        public static final int voice_messages_buttons_container_elevation = 2131167851;

        static {
            chat_create_chooser_bottom_margin = 2131165675;
            chat_edit_avatar_size = 2131165676;
            chat_edit_message_image_size = 2131165677;
            chat_image_bubble_offsets = 2131165678;
            chat_image_message_height = 2131165679;
            chat_input_padding_right = 2131165691;
            chat_input_panel_preview_size = 2131165693;
            chat_input_small_button_margin = 2131165695;
            chat_input_small_button_size = 2131165696;
            chat_input_text_size = 2131165697;
            chat_list_item_avatar_height_and_width = 2131165698;
            chat_list_item_content_margin_right = 2131165701;
            chat_pinned_message_image_size = 2131165718;
            chat_timeline_admin_badge_left_margin = 2131165722;
            chat_timeline_author_container_size = 2131165723;
            chat_timeline_author_name_top_margin = 2131165724;
            chat_timeline_base_message_offset = 2131165725;
            chat_timeline_date_bottom_margin = 2131165726;
            chat_timeline_date_top_margin = 2131165727;
            chat_timeline_missed_history_item_height = 2131165728;
            chat_timeline_outer_container_offset = 2131165729;
            emoji_panel_padding = 2131165905;
            emoji_sticker_image_height = 2131165906;
            emoji_sticker_panel_height = 2131165909;
            emoji_strip_height = 2131165913;
            fab_badge_radius = 2131165953;
            fab_badge_text_size = 2131165954;
            inner_container_bare_radii = 2131166235;
            inner_container_small_radii = 2131166236;
            legacy_suggest_item_height = 2131166240;
            max_sticker_size = 2131166747;
            messaging_link_browser_favicon_size = 2131166757;
            messaging_recognized_text_padding = 2131166762;
            messenger_common_corner_radius = 2131166770;
            min_sticker_size = 2131166773;
            online_indicator_height_and_width_small = 2131167012;
            personal_status_max_width = 2131167523;
            reactions_chooser_height = 2131167695;
            shadow_inset = 2131167730;
            sticker_panel_peek_height = 2131167763;
            timeline_image_min_size = 2131167796;
            timeline_message_corner_radius_attachment = 2131167797;
            timeline_message_corner_radius_big = 2131167798;
            timeline_message_corner_radius_medium = 2131167799;
            timeline_message_corner_radius_small = 2131167800;
            timeline_message_few_emoji_size = 2131167802;
            timeline_message_max_width = 2131167803;
            timeline_message_other_message_left_margin = 2131167804;
            timeline_message_single_emoji_size = 2131167805;
            timeline_message_single_line_height = 2131167806;
            timeline_message_stroke_width = 2131167807;
            timeline_message_text_size = 2131167808;
            timeline_sticker_size = 2131167812;
        }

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

        // Plural ids carry the type byte 0x12. For example 2131886082 is 0x7F120002. They name quantity
        // strings chosen by count, so they are looked up through the plural API, not the plain string
        // lookup.
        public static final int ask_disk_space_files_count;
        public static final int calls_feedback_show_all_reasons_button_text;
        public static final int chat_attach_send_files;
        public static final int chat_attach_send_gif;
        public static final int chat_attach_send_images;
        /**
         * This value is a constant inlined into callers, unlike the blank finals around it.
         */
        public static final int chat_threadlist_status = 2131886110;
        public static final int duration_hours;
        public static final int duration_minutes;
        public static final int group_call_participants_count_text = 2131886120;
        public static final int menu_confirm_delete_messages_plural;
        public static final int menu_reactions;
        public static final int messaging_online_minutes_ago;
        public static final int messaging_thread_counter_label;
        public static final int messenger_count_recent_voters;
        public static final int messenger_poll_answers_count;
        public static final int notification_chat_title_plural = 2131886134;
        public static final int notification_new_messages_count;
        public static final int reaction_selected_with_count_content_desc;
        public static final int reaction_with_count_content_desc;
        public static final int tech_user_added_department;
        public static final int tech_user_added_employee = 2131886143;
        public static final int tech_user_added_group;
        public static final int tech_user_added_guest;
        public static final int toolbar_num_organizations;
        public static final int user_in_groups;
        public static final int user_in_groups_count;
        public static final int voice_timelimit_minutes_plural = 2131886149;
        public static final int votes_count_plural_content_desc = 2131886150;

        static {
            ask_disk_space_files_count = 2131886082;
            calls_feedback_show_all_reasons_button_text = 2131886101;
            chat_attach_send_files = 2131886105;
            chat_attach_send_gif = 2131886106;
            chat_attach_send_images = 2131886107;
            duration_hours = 2131886114;
            duration_minutes = 2131886115;
            menu_confirm_delete_messages_plural = 2131886123;
            menu_reactions = 2131886124;
            messaging_online_minutes_ago = 2131886126;
            messaging_thread_counter_label = 2131886128;
            messenger_count_recent_voters = 2131886129;
            messenger_poll_answers_count = 2131886131;
            notification_new_messages_count = 2131886135;
            reaction_selected_with_count_content_desc = 2131886140;
            reaction_with_count_content_desc = 2131886141;
            tech_user_added_department = 2131886142;
            tech_user_added_group = 2131886144;
            tech_user_added_guest = 2131886145;
            toolbar_num_organizations = 2131886146;
            user_in_groups = 2131886147;
            user_in_groups_count = 2131886148;
        }

        private plurals() {}
    }

    /** Style ids, moved from AppResources.13.java; fixed the same way. */
    public static final class style {
        public static final int Messaging_AlertDialog = 2132083254;
        public static final int Messaging_MessagePopupButton = 2132083311;
        public static final int Messaging_PopupMenuThemeWrapper = 2132083341;
        public static final int Messaging_Theme_BottomSheetDialog = 2132083379;
        public static final int Messaging_Theme_RoundedBottomSheetDialog = 2132083388;

        // Resource identifiers for the messaging module: style, styleable and xml resources.
        // Style resource ids, declared either with a literal value or as a blank final set in the
        // static block. Callers can use both kinds in the same way to read the value. Only the
        // literal-initialised ones are compile-time constants.
        public static final int Messaging = 2132083244;
        public static final int Messaging_Activity = 2132083246;
        public static final int Messaging_Activity_Notification = 2132083248;
        public static final int Messaging_Activity_Proxy = 2132083249;
        /**
         * The V24, V27 and V29 suffixes on style names are part of the resource names as they are
         * declared here.
         */
        public static final int Messaging_Activity_V24 = 2132083251;
        public static final int Messaging_Activity_V27 = 2132083252;
        public static final int Messaging_Activity_V29 = 2132083253;
        public static final int Messaging_BannerText = 2132083258;
        public static final int Messaging_BannerTitle = 2132083259;
        public static final int Messaging_Button = 2132083260;
        public static final int Messaging_Button2 = 2132083262;
        public static final int Messaging_Button2_Secondary = 2132083263;
        public static final int Messaging_Text_Body3 = 2132083364;
        public static final int Messaging_ThemeOverlay_Common_Dark = 2132083391;
        public static final int Messaging_ThemeOverlay_Common_Light = 2132083392;
        public static final int MessagingToolbar_ActionButton = 2132083403;
        public static final int MessagingToolbar_Avatar = 2132083404;
        public static final int MessagingToolbar_OverflowMenu = 2132083405;
        /**
         * These fields are blank finals assigned in the static block below, so unlike the
         * literal-initialised fields they are not compile-time constants. Other classes read them
         * at run time rather than inlining the value. They also cannot appear as case labels in a
         * switch or as annotation arguments. Giving one an initialiser here as well as an
         * assignment below will not compile, because a final field may be assigned only once.
         */
        public static final int MessagingToolbar;
        public static final int Messaging_Activity_Bottomsheet;
        public static final int Messaging_Activity_Standalone;
        public static final int Messaging_BadgeView;
        public static final int Messaging_Button_Borderless_Colored;
        public static final int Messaging_Calls_FeedbackCommonReason;
        public static final int Messaging_ChatListAvatarView;
        public static final int Messaging_ChatListItemContent;
        public static final int Messaging_ChatListItemTime;
        public static final int Messaging_ChatListItemTitle;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_Url;
        public static final int Messaging_MessagePopupDestructiveButton;
        public static final int Messaging_MessagePopupText;
        public static final int Messaging_Subtitle2;
        public static final int Messaging_Text;
        public static final int Messaging_Text_Body2;
        public static final int Messaging_ThemeOverlay;
        public static final int Messaging_ThemeOverlay_Dark;
        public static final int Messaging_ThemeOverlay_DayNight;
        public static final int Messaging_Theme_BottomSheetDialog_Miniapp;
        public static final int Messaging_Theme_BottomSheetDialog_Navigable;
        public static final int Messaging_Theme_Dialog;
        public static final int MessagingToolbar_PopupMenu;
        public static final int MessagingToolbar_Status;
        public static final int MessagingToolbar_Text;
        /**
         * The literal values do not have to follow the declaration order. This group carries
         * smaller values than the groups above it.
         */
        public static final int ActivityDebugPreview_Dark = 2132082724;
        public static final int ActivityDebugPreview_Light = 2132082725;
        public static final int ActivityDebugPreview_Telemessenger_Dark = 2132082726;
        public static final int ActivityDebugPreview_Telemessenger_Light = 2132082727;
        public static final int Messaging_ActionButton = 2132083245;
        public static final int Messaging_Attachments = 2132083255;
        public static final int Messaging_Attachments_ThemeOverlay = 2132083256;
        public static final int Messaging_Calls = 2132083264;
        public static final int Messaging_Calls_ControlButton = 2132083265;
        public static final int Messaging_Calls_Feedback_Activity = 2132083266;
        public static final int Messaging_Calls_Feedback_Activity_V24 = 2132083267;
        public static final int Messaging_Calls_Feedback_Activity_V27 = 2132083268;
        public static final int Messaging_Calls_HangupButton = 2132083270;
        public static final int Messaging_Calls_UnderButtonText = 2132083271;
        public static final int Messaging_ChatInput = 2132083272;
        public static final int Messaging_ChatPreviewText = 2132083277;
        public static final int Messaging_ContactPassportName = 2132083278;
        public static final int Messaging_Description = 2132083279;
        public static final int Messaging_Dialog_Title = 2132083280;
        public static final int Messaging_EditText = 2132083281;
        public static final int Messaging_EditTextMaterial = 2132083282;
        public static final int Messaging_Hint = 2132083283;
        public static final int Messaging_IconButton = 2132083284;
        public static final int Messaging_InputPanelClear = 2132083285;
        public static final int Messaging_MediaBrowser = 2132083286;
        public static final int Messaging_MediaBrowser_Button = 2132083287;
        public static final int Messaging_MediaBrowser_DateSeparatorText = 2132083288;
        public static final int Messaging_MediaBrowser_LansaFen = 2132083289;
        public static final int Messaging_MediaBrowser_LansaFen_Image = 2132083290;
        public static final int Messaging_MediaBrowser_LansaFen_Text = 2132083291;
        public static final int Messaging_MediaBrowser_LansaFen_Text_Info = 2132083292;
        public static final int Messaging_MediaBrowser_LansaFen_Text_Title = 2132083293;
        public static final int Messaging_MediaBrowser_LinksBrowser = 2132083294;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item = 2132083295;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_Content = 2132083296;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_FavIcon = 2132083297;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_MessageAuthor = 2132083298;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_Title = 2132083299;
        public static final int Messaging_MediaBrowser_MenuButton = 2132083301;
        public static final int Messaging_MediaBrowser_PageElement = 2132083302;
        public static final int Messaging_MediaBrowser_PageElement_Description = 2132083303;
        public static final int Messaging_MediaBrowser_PageElement_Heading = 2132083304;
        public static final int Messaging_MediaBrowser_PageElement_Image = 2132083305;
        public static final int Messaging_MediaBrowser_SkeletonFading = 2132083306;
        public static final int Messaging_MediaBrowser_Tabs_Text = 2132083307;
        public static final int Messaging_MeetingInviteErrorButton = 2132083308;
        public static final int Messaging_MeetingMessageIconStyle = 2132083309;
        public static final int Messaging_MeetingMessageTitleStyle = 2132083310;
        public static final int Messaging_MessengerImagePreviewBaseTheme = 2132083314;
        public static final int Messaging_MessengerImagePreviewTheme = 2132083315;
        public static final int Messaging_MetadataButton = 2132083316;
        public static final int Messaging_NavTab = 2132083317;
        public static final int Messaging_Nickname = 2132083318;
        public static final int Messaging_PinnedMessageText = 2132083319;
        public static final int Messaging_PollCreate = 2132083320;
        public static final int Messaging_PollCreate_AddVariant = 2132083321;
        public static final int Messaging_PollCreate_CreateButton = 2132083322;
        public static final int Messaging_PollCreate_MaxAnswersText = 2132083323;
        public static final int Messaging_PollCreate_QuestionInput = 2132083324;
        public static final int Messaging_PollCreate_Switch = 2132083325;
        public static final int Messaging_PollCreate_Variant = 2132083326;
        public static final int Messaging_PollCreate_Variant_Input = 2132083327;
        public static final int Messaging_PollCreate_Variant_TextLimit = 2132083328;
        public static final int Messaging_PollMessage = 2132083329;
        public static final int Messaging_PollMessage_Answer = 2132083330;
        public static final int Messaging_PollMessage_Answer_OptionText = 2132083331;
        public static final int Messaging_PollMessage_Answer_VoteStatAmount = 2132083332;
        public static final int Messaging_PollMessage_Answer_VoteStatPercents = 2132083333;
        public static final int Messaging_PollMessage_RecentVoters = 2132083334;
        public static final int Messaging_PollMessage_RecentVoters_Text = 2132083335;
        public static final int Messaging_PollMessage_SelectCompound = 2132083336;
        public static final int Messaging_PollMessage_Title = 2132083337;
        public static final int Messaging_PollMessage_VoteButton = 2132083338;
        public static final int Messaging_PollResults_DownloadButton = 2132083339;
        public static final int Messaging_PopupMenu = 2132083340;
        public static final int Messaging_RadioButton = 2132083342;
        public static final int Messaging_SearchInput = 2132083343;
        public static final int Messaging_Settings_Action_Button = 2132083344;
        public static final int Messaging_Settings_Action_Button_Big = 2132083345;
        public static final int Messaging_Settings_Item = 2132083346;
        public static final int Messaging_Settings_Item_Text = 2132083347;
        public static final int Messaging_Settings_Switch = 2132083348;
        public static final int Messaging_Settings_Text = 2132083349;
        public static final int Messaging_Settings_Text_Group = 2132083350;
        public static final int Messaging_Settings_Text_Secondary = 2132083351;
        public static final int Messaging_Settings_TextAppearance = 2132083352;
        public static final int Messaging_Settings_TextAppearance_Secondary = 2132083353;
        public static final int Messaging_StatusDescriptionText = 2132083354;
        public static final int Messaging_StatusNameText = 2132083355;
        public static final int Messaging_StatusText = 2132083356;
        public static final int Messaging_Subtitle = 2132083357;
        public static final int Messaging_Switch = 2132083359;
        public static final int Messaging_TabBadge = 2132083360;
        public static final int Messaging_TabText = 2132083361;
        public static final int Messaging_TextAppearance = 2132083365;
        public static final int Messaging_TextAppearance_Body14 = 2132083366;
        public static final int Messaging_TextAppearance_Body15 = 2132083367;
        public static final int Messaging_TextAppearance_Body16 = 2132083368;
        public static final int Messaging_TextAppearance_Caption12 = 2132083369;
        public static final int Messaging_TextAppearance_Caption13 = 2132083370;
        public static final int Messaging_TextAppearance_H1 = 2132083371;
        public static final int Messaging_TextAppearance_H2 = 2132083372;
        public static final int Messaging_TextAppearance_H3 = 2132083373;
        public static final int Messaging_TextAppearance_H3_Dialog = 2132083374;
        public static final int Messaging_TextSuggest_Text = 2132083375;
        public static final int Messaging_TextSwitchDescription = 2132083376;
        public static final int Messaging_TextSwitchLabel = 2132083377;
        public static final int Messaging_Theme_BottomSheetDialog_Calendar = 2132083380;
        public static final int Messaging_Theme_BottomSheetDialog_V24 = 2132083383;
        public static final int Messaging_Theme_BottomSheetDialog_V27 = 2132083384;
        /**
         * This value is smaller than the ones for the neighbouring BottomSheetDialog styles. Name
         * order and value order differ here as well.
         */
        public static final int Messaging_Theme_BottomSheet_Share = 2132083378;
        public static final int Messaging_Theme_Dialog_NoTitle = 2132083386;
        public static final int Messaging_Theme_Dialog_Share = 2132083387;
        public static final int Messaging_Theme_RoundedStyle = 2132083389;
        public static final int Messaging_Title = 2132083395;
        public static final int Messaging_UnreadCounter = 2132083396;
        public static final int Messaging_UsersAvatarView = 2132083397;
        public static final int Messaging_Widget_BottomSheet_Share = 2132083398;
        public static final int Messaging_Widget_Design_BottomSheet = 2132083399;
        public static final int Messaging_Widget_Design_BottomSheet_Miniapp = 2132083400;
        public static final int Messaging_Widget_Design_BottomSheet_Navigable = 2132083401;

        static {
            // Every blank final declared above must be assigned exactly once in this block, or the
            // class will not compile. Adding a field to the blank list means adding its assignment
            // here too.
            MessagingToolbar = 2132083402;
            MessagingToolbar_PopupMenu = 2132083406;
            MessagingToolbar_Status = 2132083407;
            MessagingToolbar_Text = 2132083408;
            Messaging_Activity_Bottomsheet = 2132083247;
            Messaging_Activity_Standalone = 2132083250;
            Messaging_BadgeView = 2132083257;
            Messaging_Button_Borderless_Colored = 2132083261;
            Messaging_Calls_FeedbackCommonReason = 2132083269;
            Messaging_ChatListAvatarView = 2132083273;
            Messaging_ChatListItemContent = 2132083274;
            Messaging_ChatListItemTime = 2132083275;
            Messaging_ChatListItemTitle = 2132083276;
            Messaging_MediaBrowser_LinksBrowser_Item_Url = 2132083300;
            Messaging_MessagePopupDestructiveButton = 2132083312;
            Messaging_MessagePopupText = 2132083313;
            Messaging_Subtitle2 = 2132083358;
            Messaging_Text = 2132083362;
            Messaging_Text_Body2 = 2132083363;
            Messaging_ThemeOverlay = 2132083390;
            Messaging_ThemeOverlay_Dark = 2132083393;
            Messaging_ThemeOverlay_DayNight = 2132083394;
            Messaging_Theme_BottomSheetDialog_Miniapp = 2132083381;
            Messaging_Theme_BottomSheetDialog_Navigable = 2132083382;
            Messaging_Theme_Dialog = 2132083385;
        }

        private style() {}
    }

    /** Colour ids, moved from AppResources.2.java; fixed the same way. */
    public static final class color {
        public static final int msg_star_selector = 2131101270;

        // Color identifiers, split the same way as the dimensions. Declarations with initializers are
        // inlined constants, while the blank finals are filled in by the static block and read at run
        // time.
        public static final int ai_bot_action_disabled;
        /**
         * The avatar colors come in top and bottom pairs numbered 1 through 14. Every pair must
         * keep both halves, because each half is a separate blank final that has to be assigned
         * below.
         */
        public static final int avatar_10_bottom;
        public static final int avatar_10_top;
        public static final int avatar_11_bottom;
        public static final int avatar_11_top;
        public static final int avatar_12_bottom;
        public static final int avatar_12_top;
        public static final int avatar_13_bottom;
        public static final int avatar_13_top;
        public static final int avatar_14_bottom;
        public static final int avatar_14_top;
        public static final int avatar_1_bottom;
        public static final int avatar_1_top;
        public static final int avatar_2_bottom;
        public static final int avatar_2_top;
        public static final int avatar_3_bottom;
        public static final int avatar_3_top;
        public static final int avatar_4_bottom;
        public static final int avatar_4_top;
        public static final int avatar_5_bottom;
        public static final int avatar_5_top;
        public static final int avatar_6_bottom;
        public static final int avatar_6_top;
        public static final int avatar_7_bottom;
        public static final int avatar_7_top;
        public static final int avatar_8_bottom;
        public static final int avatar_8_top;
        public static final int avatar_9_bottom;
        public static final int avatar_9_top;
        public static final int avatar_text_dark;
        public static final int avatar_text_light;
        public static final int calls_accept = 2131100067;
        public static final int calls_background_color = 2131100068;
        public static final int calls_controls_color = 2131100069;
        public static final int calls_hangup_button_background = 2131100070;
        public static final int calls_hangup_disabled = 2131100071;
        public static final int calls_icons_color = 2131100072;
        public static final int calls_send_message = 2131100073;
        public static final int feedback_common_reasons_text_color = 2131100191;
        public static final int messaging_switch_thumb_off_disabled = 2131101243;
        public static final int messaging_switch_thumb_off_enabled = 2131101244;
        public static final int messaging_switch_thumb_on_disabled = 2131101245;
        public static final int messaging_switch_thumb_on_enabled = 2131101246;
        public static final int messaging_switch_thumb_tint = 2131101247;
        public static final int messaging_switch_tint_off_disabled = 2131101248;
        public static final int messaging_switch_tint_off_enabled = 2131101249;
        public static final int messaging_switch_tint_on_disabled = 2131101250;
        public static final int messaging_switch_track_tint = 2131101251;
        public static final int msg_button_text_accent_fg_color = 2131101269;
        public static final int msg_tab_bar_icon_color_selector;
        public static final int msg_tab_bar_text_color_selector = 2131101272;
        public static final int msg_text_selector;

        static {
            ai_bot_action_disabled = 2131099964;
            avatar_10_bottom = 2131100008;
            avatar_10_top = 2131100009;
            avatar_11_bottom = 2131100010;
            avatar_11_top = 2131100011;
            avatar_12_bottom = 2131100012;
            avatar_12_top = 2131100013;
            avatar_13_bottom = 2131100014;
            avatar_13_top = 2131100015;
            avatar_14_bottom = 2131100016;
            avatar_14_top = 2131100017;
            avatar_1_bottom = 2131100018;
            avatar_1_top = 2131100019;
            avatar_2_bottom = 2131100020;
            avatar_2_top = 2131100021;
            avatar_3_bottom = 2131100022;
            avatar_3_top = 2131100023;
            avatar_4_bottom = 2131100024;
            avatar_4_top = 2131100025;
            avatar_5_bottom = 2131100026;
            avatar_5_top = 2131100027;
            avatar_6_bottom = 2131100028;
            avatar_6_top = 2131100029;
            avatar_7_bottom = 2131100030;
            avatar_7_top = 2131100031;
            avatar_8_bottom = 2131100032;
            avatar_8_top = 2131100033;
            avatar_9_bottom = 2131100034;
            avatar_9_top = 2131100035;
            avatar_text_dark = 2131100036;
            avatar_text_light = 2131100037;
            msg_tab_bar_icon_color_selector = 2131101271;
            msg_text_selector = 2131101273;
        }

        private color() {}
    }

    /**
     * ya_combined is initialised in its declaration, so it is a compile-time constant. The
     * compiler copies 2131296290 into every class that reads it. If the value changes, those
     * classes must be recompiled or they keep the old number.
     */
    public static final class font {
        public static final int ya_combined = 2131296290;

        /**
         * A private constructor keeps the holder from being instantiated.
         */
        private font() {
        }
    }

    /**
     * Constants under this name are numeric settings looked up by identifier. The lowercase class
     * name is kept as it stands because callers refer to it as AppResources.integer.
     */
    public static final class integer {
        // Holder of int constants grouped by nested class. It is final and only has static members, so
        // nothing is meant to extend or instantiate it.
        /**
         * This field has an initializer, so it is a compile-time constant and Java copies its value
         * into every class that reads it. If the number changes, recompile all callers, or they will
         * keep the old value.
         */
        public static final int custom_status_text_max_symbols = 2131492912;

        /**
         * The private constructor stops instances being made; the class only serves as a namespace.
         */
        private integer() {  }
    }

    /**
     * Menu ids carry the type byte 0x10. For example 2131755009 is 0x7F100001.
     */
    public static final class menu {
        public static final int blocked_users_menu;
        public static final int edit_text_context_menu;

        static {
            blocked_users_menu = 2131755009;
            edit_text_context_menu = 2131755013;
        }

        private menu() {}
    }

    /**
     * Raw ids carry the type byte 0x13. For example 2131951617 is 0x7F130001.
     */
    public static final class raw {
        /**
         * An id given inline is a compile-time constant, so javac copies the number into every class
         * that reads it. If the value changes, the readers must be recompiled too; the ids assigned in
         * the static block are read at run time instead.
         */
        public static final int calls_busy = 2131951617;
        public static final int calls_checking;
        public static final int calls_connected;
        public static final int calls_connecting;
        public static final int calls_fail = 2131951621;
        public static final int calls_ringing;
        public static final int user_payload_settings = 2131951636;

        static {
            calls_checking = 2131951618;
            calls_connected = 2131951619;
            calls_connecting = 2131951620;
            calls_ringing = 2131951622;
        }

        private raw() {}
    }

    /**
     * XML resource ids. This holder declares a single file-path resource.
     */
    public static final class xml {
        /**
         * A literal initialiser makes this a compile-time constant, so classes that use it inline
         * the value.
         */
        public static final int messaging_file_paths = 2132279305;

        private xml() {}
    }
}
