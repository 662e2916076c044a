/*
 * Holds integer identifiers, grouped by kind into nested holder classes whose constructors are
 * private: an empty string holder, style identifiers, styleable arrays with their index constants,
 * and one xml identifier. Callers only read these static fields, and nothing here runs beyond
 * field initialization. Most style values are compile-time constants, so the compiler copies them
 * into the classes that use them. A smaller set is assigned in a static initializer and read from
 * this class at run time. In styleable, each int[] is paired with index constants that name
 * positions in that array, so the two must change together.
 */
package com.yandex.messaging;

// Resource identifiers for the messaging module: style, styleable and xml resources.
public final class AppResources {

    /**
     * Declares no fields, so a reference such as string.something does not compile. It only keeps
     * the same nested-holder shape as the other kinds.
     */
    public static final class string {

        /**
         * A private constructor stops code outside this class from creating instances. The class
         * is only a namespace for static members.
         */
        private string() {}
    }

    /**
     * Style values are split across two declaration forms: constants with initializers here, and
     * blank finals assigned in the static block below. One numeric run interleaves across both
     * forms, so when adding or checking a value, search both parts.
     */
    public static final class style {
        /**
         * A constant expression, so every class that reads it gets 2132083244 compiled in.
         * Changing it here has no effect on those classes until they are recompiled too.
         */
        public static final int Messaging = 2132083244;

        /**
         * The values in this group skip numbers that belong to blank finals. 2132083246 is
         * followed by Messaging_Activity_Bottomsheet at 2132083247 (set in the static block), then
         * Notification at 2132083248 and Proxy at 2132083249. Messaging_Activity_Standalone takes
         * 2132083250 before V24 resumes at 2132083251.
         */
        public static final int Messaging_Activity = 2132083246;
        public static final int Messaging_Activity_Notification = 2132083248;
        public static final int Messaging_Activity_Proxy = 2132083249;
        public static final int Messaging_Activity_V24 = 2132083251;
        public static final int Messaging_Activity_V27 = 2132083252;
        public static final int Messaging_Activity_V29 = 2132083253;

        /**
         * The same interleaving applies here. BadgeView, set in the static block, holds 2132083257
         * just before BannerText. Button_Borderless_Colored holds 2132083261 between Button and
         * Button2. Text and Text_Body2 take 2132083362 and 2132083363, just below Text_Body3 at
         * 2132083364.
         */
        public static final int Messaging_BannerText = 2132083258;
        public static final int Messaging_BannerTitle = 2132083259;
        public static final int Messaging_Button = 2132083260;
        public static final int Messaging_Button2 = 2132083262;
        public static final int Messaging_Button2_Secondary = 2132083263;
        public static final int Messaging_Text_Body3 = 2132083364;

        /**
         * ThemeOverlay at 2132083390 sits just below these two values, and ThemeOverlay_Dark and
         * ThemeOverlay_DayNight at 2132083393 and 2132083394 sit just above. All three of those
         * are assigned in the static block.
         */
        public static final int Messaging_ThemeOverlay_Common_Dark = 2132083391;
        public static final int Messaging_ThemeOverlay_Common_Light = 2132083392;

        /**
         * MessagingToolbar itself is 2132083402, one below ActionButton. PopupMenu, Status and
         * Text continue at 2132083406 to 2132083408. All four are assigned in the static block,
         * not here.
         */
        public static final int MessagingToolbar_ActionButton = 2132083403;
        public static final int MessagingToolbar_Avatar = 2132083404;
        public static final int MessagingToolbar_OverflowMenu = 2132083405;

        /**
         * These are blank finals, not constant expressions. Callers read them from this class at
         * run time, and they cannot serve as switch case labels or annotation values. Each one
         * must be assigned exactly once in the static block, or compilation fails.
         */
        public static final int MessagingToolbar;
        public static final int Messaging_Activity_Bottomsheet;
        public static final int Messaging_Activity_Standalone;
        public static final int Messaging_AlertDialog;
        public static final int Messaging_BadgeView;
        public static final int Messaging_Button_Borderless_Colored;
        public static final int Messaging_Calls_FeedbackCommonReason;
        public static final int Messaging_ChatListAvatarView;
        public static final int Messaging_ChatListItemContent;
        public static final int Messaging_ChatListItemTime;
        public static final int Messaging_ChatListItemTitle;
        public static final int Messaging_MediaBrowser_LinksBrowser_Item_Url;
        public static final int Messaging_MessagePopupButton;
        public static final int Messaging_MessagePopupDestructiveButton;
        public static final int Messaging_MessagePopupText;
        public static final int Messaging_PopupMenuThemeWrapper;
        public static final int Messaging_Subtitle2;
        public static final int Messaging_Text;
        public static final int Messaging_Text_Body2;
        public static final int Messaging_ThemeOverlay;
        public static final int Messaging_ThemeOverlay_Dark;
        public static final int Messaging_ThemeOverlay_DayNight;
        public static final int Messaging_Theme_BottomSheetDialog;
        public static final int Messaging_Theme_BottomSheetDialog_Miniapp;
        public static final int Messaging_Theme_BottomSheetDialog_Navigable;
        public static final int Messaging_Theme_Dialog;
        public static final int Messaging_Theme_RoundedBottomSheetDialog;
        public static final int MessagingToolbar_PopupMenu;
        public static final int MessagingToolbar_Status;
        public static final int MessagingToolbar_Text;

        /**
         * Declaration order here does not follow value order. These four start at 2132082724,
         * lower than every other style value in the class. The entries that follow fill gaps left
         * between the groups above.
         */
        public static final int ActivityDebugPreview_Dark = 2132082724;
        public static final int ActivityDebugPreview_Light = 2132082725;
        public static final int ActivityDebugPreview_Telemessenger_Dark = 2132082726;
        public static final int ActivityDebugPreview_Telemessenger_Light = 2132082727;
        /**
         * 2132083245 falls between Messaging at 2132083244 and Messaging_Activity at 2132083246.
         * It shows that neighbouring values can be declared far apart.
         */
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
        /**
         * The order here is not by value. Theme_BottomSheet_Share at 2132083378 is declared after
         * V27 at 2132083384, and values 2132083379, 2132083381 and 2132083382 belong to blank
         * finals assigned in the static block.
         */
        public static final int Messaging_Theme_BottomSheetDialog_Calendar = 2132083380;
        public static final int Messaging_Theme_BottomSheetDialog_V24 = 2132083383;
        public static final int Messaging_Theme_BottomSheetDialog_V27 = 2132083384;
        public static final int Messaging_Theme_BottomSheet_Share = 2132083378;
        /**
         * Theme_Dialog at 2132083385 and Theme_RoundedBottomSheetDialog at 2132083388 come from
         * the static block. They sit on either side of Dialog_NoTitle at 2132083386 and
         * Dialog_Share at 2132083387.
         */
        public static final int Messaging_Theme_Dialog_NoTitle = 2132083386;
        public static final int Messaging_Theme_Dialog_Share = 2132083387;
        public static final int Messaging_Theme_RoundedStyle = 2132083389;
        /**
         * This run resumes at 2132083395, right after ThemeOverlay_DayNight's 2132083394, and
         * continues through Widget_Design_BottomSheet_Navigable at 2132083401. The next value,
         * 2132083402, is MessagingToolbar in the static block.
         */
        public static final int Messaging_Title = 2132083395;
        public static final int Messaging_UnreadCounter = 2132083396;
        public static final int Messaging_UsersAvatarView = 2132083397;
        public static final int Messaging_Widget_BottomSheet_Share = 2132083398;
        public static final int Messaging_Widget_Design_BottomSheet = 2132083399;
        public static final int Messaging_Widget_Design_BottomSheet_Miniapp = 2132083400;
        public static final int Messaging_Widget_Design_BottomSheet_Navigable = 2132083401;

        static {
            // Runs once, when the style class is initialized, and before any other code can read
            // these fields. Each assignment stands alone, so their order within the block does not
            // matter. Removing one leaves its blank final unassigned, which is a compile error.
            MessagingToolbar = 2132083402;
            MessagingToolbar_PopupMenu = 2132083406;
            MessagingToolbar_Status = 2132083407;
            MessagingToolbar_Text = 2132083408;
            Messaging_Activity_Bottomsheet = 2132083247;
            Messaging_Activity_Standalone = 2132083250;
            Messaging_AlertDialog = 2132083254;
            Messaging_BadgeView = 2132083257;
            Messaging_Button_Borderless_Colored = 2132083261;
            Messaging_Calls_FeedbackCommonReason = 2132083269;
            Messaging_ChatListAvatarView = 2132083273;
            Messaging_ChatListItemContent = 2132083274;
            Messaging_ChatListItemTime = 2132083275;
            Messaging_ChatListItemTitle = 2132083276;
            Messaging_MediaBrowser_LinksBrowser_Item_Url = 2132083300;
            Messaging_MessagePopupButton = 2132083311;
            Messaging_MessagePopupDestructiveButton = 2132083312;
            Messaging_MessagePopupText = 2132083313;
            Messaging_PopupMenuThemeWrapper = 2132083341;
            Messaging_Subtitle2 = 2132083358;
            Messaging_Text = 2132083362;
            Messaging_Text_Body2 = 2132083363;
            Messaging_ThemeOverlay = 2132083390;
            Messaging_ThemeOverlay_Dark = 2132083393;
            Messaging_ThemeOverlay_DayNight = 2132083394;
            Messaging_Theme_BottomSheetDialog = 2132083379;
            Messaging_Theme_BottomSheetDialog_Miniapp = 2132083381;
            Messaging_Theme_BottomSheetDialog_Navigable = 2132083382;
            Messaging_Theme_Dialog = 2132083385;
            Messaging_Theme_RoundedBottomSheetDialog = 2132083388;
        }

        /**
         * Private constructor, as in the other holders. Only the static fields are ever used.
         */
        private style() {}
    }

    /**
     * Each int[] here is paired with index constants prefixed by its name, and each index is a
     * position in that array. For example, ActionButton_icon = 3 selects ActionButton[3], which is
     * 2130969540. Every index declared here lies between 0 and its array's length minus one.
     */
    public static final class styleable {
        /**
         * The indices follow the array order, not the names. android_textAppearance is 0,
         * android_gravity is 1 and android_text is 2, matching the first three entries 16842804,
         * 16842927 and 16843087.
         */
        public static final int ActionButton_android_gravity = 1;
        public static final int ActionButton_android_text = 2;
        public static final int ActionButton_android_textAppearance = 0;
        public static final int ActionButton_icon = 3;
        public static final int ActionButton_iconPadding = 4;
        public static final int ActionButton_iconSize = 5;
        public static final int ActionButton_iconTint = 6;
        /**
         * The values in every array in this class are in ascending order. Inserting a value means
         * renumbering the indices after it. `final` fixes only the array reference: the elements
         * can still be written, and all callers share this one array.
         */
        public static final int[] ActionButton = {16842804, 16842927, 16843087, 2130969540, 2130969546, 2130969547,
                2130969550
        };

        /**
         * Six indices, 0 to 5, for a six-element array.
         * AnimatedProgressView_apvProgressGradientStartColor = 5 reads the last entry, 2130968691.
         */
        public static final int AnimatedProgressView_apvBackgroundColor = 0;
        public static final int AnimatedProgressView_apvCornerRadius = 1;
        public static final int AnimatedProgressView_apvProgressColor = 2;
        public static final int AnimatedProgressView_apvProgressCornerRadius = 3;
        public static final int AnimatedProgressView_apvProgressGradientEndColor = 4;
        public static final int AnimatedProgressView_apvProgressGradientStartColor = 5;
        public static final int[] AnimatedProgressView = {2130968686, 2130968687, 2130968688, 2130968689,
                2130968690, 2130968691
        };

        /**
         * Seven entries. AvatarImageView_placeholderBackground = 6 selects 2130970386, and
         * AvatarImageView_borderMargin = 3 selects 2130968789. Indices 0 to 2 cover the three
         * consecutive values starting at 2130968718.
         */
        public static final int AvatarImageView_avatarPadding = 0;
        public static final int AvatarImageView_avatarTextColor = 1;
        public static final int AvatarImageView_avatarTextSize = 2;
        public static final int AvatarImageView_borderMargin = 3;
        public static final int AvatarImageView_borderThickness = 4;
        public static final int AvatarImageView_onlineIndicatorSize = 5;
        public static final int AvatarImageView_placeholderBackground = 6;
        public static final int[] AvatarImageView = {2130968718, 2130968719, 2130968720, 2130968789, 2130968792,
                2130970169, 2130970386
        };

        /**
         * Two entries. Index 1 reads 2130968699.
         */
        public static final int AvatarStackView_asvImageBias = 0;
        public static final int AvatarStackView_asvStackSize = 1;
        public static final int[] AvatarStackView = {2130968698, 2130968699};

        /**
         * Indices 0 to 2 map to three consecutive values starting at 2130969184.
         */
        public static final int ChatSettingsSwitch_css_icon = 0;
        public static final int ChatSettingsSwitch_css_label = 1;
        public static final int ChatSettingsSwitch_css_tint = 2;
        public static final int[] ChatSettingsSwitch = {2130969184, 2130969185, 2130969186};

        /**
         * The array name ends in _Child, and its indices use the same prefix.
         * CutoutConstraintLayout_Child_cutoutWidth = 1 reads 2130969202.
         */
        public static final int CutoutConstraintLayout_Child_cornerRadius = 0;
        public static final int CutoutConstraintLayout_Child_cutoutWidth = 1;
        public static final int[] CutoutConstraintLayout_Child = {2130969155, 2130969202};

        /**
         * FlexibleContainerView_solid_view = 2 reads 2130970749, the largest of the three.
         */
        public static final int FlexibleContainerView_hideable_view = 0;
        public static final int FlexibleContainerView_minimum_bottom_margin = 1;
        public static final int FlexibleContainerView_solid_view = 2;
        public static final int[] FlexibleContainerView = {2130969526, 2130970081, 2130970749};

        /**
         * A single-element array, so 0 is the only valid index. Any other index into this array
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int ImageProgressIndicator_android_tint = 0;
        public static final int[] ImageProgressIndicator = {16843041};

        /**
         * Five entries with consecutive values from 2130969565 to 2130969569. The index equals the
         * offset from the first value.
         */
        public static final int MarkedBadgeImageView_imageBadgeBackgroundColor = 0;
        public static final int MarkedBadgeImageView_imageBadgeText = 1;
        public static final int MarkedBadgeImageView_imageBadgeTextColor = 2;
        public static final int MarkedBadgeImageView_imageBadgeTextFont = 3;
        public static final int MarkedBadgeImageView_imageBadgeTextSize = 4;
        public static final int[] MarkedBadgeImageView = {2130969565, 2130969566, 2130969567, 2130969568, 2130969569};

        /**
         * Two entries. NavTabView_ntvText = 1 reads 2130970157.
         */
        public static final int NavTabView_ntvDrawable = 0;
        public static final int NavTabView_ntvText = 1;
        public static final int[] NavTabView = {2130970156, 2130970157};

        /**
         * PrefixEditText_prefixColor = 1 reads 2130970548.
         */
        public static final int PrefixEditText_prefix = 0;
        public static final int PrefixEditText_prefixColor = 1;
        public static final int[] PrefixEditText = {2130970547, 2130970548};

        /**
         * The index order is leftBottom, leftTop, rightBottom, rightTop, matching the ascending
         * array values. RoundImageView_rightTopRadius = 3 reads 2130970609.
         */
        public static final int RoundImageView_leftBottomRadius = 0;
        public static final int RoundImageView_leftTopRadius = 1;
        public static final int RoundImageView_rightBottomRadius = 2;
        public static final int RoundImageView_rightTopRadius = 3;
        public static final int[] RoundImageView = {2130969755, 2130969757, 2130970607, 2130970609};

        /**
         * Eight entries. Index 0 reads 16843037, the only value below the consecutive run from
         * 2130970768. SelectableRoundedImageView_sriv_right_top_corner_radius = 7 reads
         * 2130970774. Index 8 would fall outside the array.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 0;
        public static final int SelectableRoundedImageView_sriv_border_color = 1;
        public static final int SelectableRoundedImageView_sriv_border_width = 2;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
        public static final int SelectableRoundedImageView_sriv_oval = 5;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
        public static final int[] SelectableRoundedImageView = {16843037, 2130970768, 2130970769, 2130970770,
                2130970771, 2130970772, 2130970773, 2130970774
        };

        /**
         * ShadowBackgroundLayout_backgroundRadius = 0 reads 2130968737. The remaining indices, 1
         * to 5, read the consecutive run from 2130970663 to 2130970667.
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
         * A single entry. SquareImageView_byHeight = 0 is the only valid index.
         */
        public static final int SquareImageView_byHeight = 0;
        public static final int[] SquareImageView = {2130968870};

        /**
         * TextSwitchView_tsvLabel = 1 reads 2130971065.
         */
        public static final int TextSwitchView_tsvDescription = 0;
        public static final int TextSwitchView_tsvLabel = 1;
        public static final int[] TextSwitchView = {2130971064, 2130971065};

        /**
         * Indices 0 to 4 over the consecutive values 2130969255 to 2130969259.
         * ViewPagerIndicator_dotSpacing = 4 reads the last one.
         */
        public static final int ViewPagerIndicator_dotColor = 0;
        public static final int ViewPagerIndicator_dotColorAlpha = 1;
        public static final int ViewPagerIndicator_dotColorSelected = 2;
        public static final int ViewPagerIndicator_dotSize = 3;
        public static final int ViewPagerIndicator_dotSpacing = 4;
        public static final int[] ViewPagerIndicator = {2130969255, 2130969256, 2130969257, 2130969258, 2130969259};

        /**
         * WaveformView_wv_progress_color = 1 reads 2130971130.
         */
        public static final int WaveformView_wv_fillcolor = 0;
        public static final int WaveformView_wv_progress_color = 1;
        public static final int[] WaveformView = {2130971129, 2130971130};

        /**
         * Private constructor. Only the static arrays and indices are used.
         */
        private styleable() {}
    }

    /**
     * Holds a single identifier and follows the same holder pattern as the classes above.
     */
    public static final class xml {
        /**
         * A constant expression, so 2132279305 is copied into each class that reads it.
         */
        public static final int messaging_file_paths = 2132279305;

        private xml() {}
    }
}
