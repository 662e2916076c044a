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

}
