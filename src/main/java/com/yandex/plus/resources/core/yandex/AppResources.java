/*
 * Defines fixed int identifiers under two nested holders: plurals, with one entry, and string,
 * with 157. Callers read them by qualified name, such as
 * AppResources.string.CloseButton_AccessibilityLabel. There are no methods and no mutable state,
 * so call order does not matter. Each field is a static final int set from a literal, which makes
 * it a compile-time constant that javac copies into every class that reads it; a changed value
 * only reaches callers once they are recompiled. No int value repeats anywhere in the file, so a
 * value maps to exactly one named entry.
 */
package com.yandex.plus.resources.core.yandex;

/**
 * Final, with only a private constructor, so it cannot be subclassed or instantiated from other
 * classes; it serves only as a namespace for the nested holders.
 */
public final class AppResources {

    /**
     * The empty private constructor is never called here, so no instance of AppResources can
     * exist; everything is reached statically.
     */
    private AppResources() {
    }

    /**
     * Holder for plural-form identifiers; the same final class and private constructor pattern
     * keeps it a pure namespace.
     */
    public static final class plurals {
        private plurals() {
        }

        /**
         * Shares the SpendPoints naming with string.BelveRen_Consumable_SpendPoints_Title, but its
         * value 2131886080 differs from that field's 2132017222. Both are plain ints, so the
         * compiler cannot tell the two kinds apart; only the holder a caller reads from records
         * which kind an identifier is.
         */
        public static final int BelveRen_Consumable_SpendPoints_Description = 2131886080;
    }

    /**
     * Holder for string identifiers. Its values are unrelated to their declaration order, and
     * several groups share name prefixes without sharing a numeric block.
     */
    public static final class string {
        private string() {
        }

        /**
         * From this field through BelveRen_Error_UserCancelled_Title, each value is one more than
         * the previous, running 2132017152 to 2132017267.
         */
        public static final int CloseButton_AccessibilityLabel = 2132017152;
        public static final int Home_ContentPlaceholder_RetryButton_Subtitle = 2132017153;
        public static final int Home_ContentPlaceholder_RetryButton_Title = 2132017154;
        public static final int Home_ContentPlaceholder_SimpleWebView_Toolbar_Title = 2132017155;
        public static final int Home_ErrorToast_LoadingFailed_Subtitle = 2132017156;
        public static final int Home_ErrorToast_LoadingFailed_Title = 2132017157;
        public static final int Home_ErrorToast_OfflineMode_Subtitle = 2132017158;
        public static final int Home_ErrorToast_OfflineMode_Title = 2132017159;
        public static final int Home_NativeWidget_Daily_DefaultFallback_Title = 2132017160;
        public static final int Home_NativeWidget_Daily_LoginRequired_Title = 2132017161;
        public static final int Home_NativeWidget_Daily_Preview_Description = 2132017162;
        public static final int Home_NativeWidget_Daily_Preview_Title = 2132017163;
        public static final int Home_NativeWidget_Daily_SubscriptionRequired_Title = 2132017164;
        /**
         * The Home_BelveRenButton entries follow the Home_NativeWidget entries rather than sitting
         * alphabetically among the Home_ fields. Their values still continue the same run,
         * 2132017165 to 2132017171.
         */
        public static final int Home_BelveRenButton_Error_AlreadySubscribed_Subtitle = 2132017165;
        public static final int Home_BelveRenButton_Error_AlreadySubscribed_Title = 2132017166;
        public static final int Home_BelveRenButton_Error_WentWrong_Subtitle = 2132017167;
        public static final int Home_BelveRenButton_Error_WentWrong_Title = 2132017168;
        public static final int Home_BelveRenButton_Subscribe_Title = 2132017169;
        public static final int Home_BelveRenButton_Success_Title = 2132017170;
        public static final int Home_BelveRenButton_Try_Title = 2132017171;
        /**
         * The PlusAcquisition and PlusBadge groups sit between the Home_ and BelveRen_ groups and
         * keep the one-step run, 2132017172 to 2132017178.
         */
        public static final int PlusAcquisition_ButtonSection_Composite_TextForExpand = 2132017172;
        public static final int PlusAcquisition_ButtonSection_Radio_TextForExpand = 2132017173;
        public static final int PlusAcquisition_Error_Connection_Subtitle = 2132017174;
        public static final int PlusAcquisition_Error_Connection_Title = 2132017175;
        public static final int PlusBadge_FallbackPlaceholder_Title = 2132017176;
        public static final int PlusBadge_PointsCount_AccessibilityLabel = 2132017177;
        public static final int PlusBadge_UnreadNotificationsCount_AccessibilityLabel = 2132017178;
        /**
         * The BelveRen_ fields start here and use 2132017179 up to 2132017286. Within the group,
         * names are sorted by section (Checkout, Consumable, Error, Payment, SelectMethod,
         * Success, Trust), and the values follow that order except for one entry further down.
         */
        public static final int BelveRen_Checkout_PurchaseButton_AdditionalText = 2132017179;
        public static final int BelveRen_Checkout_PurchaseButton_Title = 2132017180;
        public static final int BelveRen_Checkout_Title = 2132017181;
        public static final int BelveRen_Checkout_Tv_InAppAgreement_AcceptButton = 2132017182;
        public static final int BelveRen_Checkout_Tv_InAppAgreement_RejectButton = 2132017183;
        public static final int BelveRen_Checkout_Tv_InAppAgreement_Subtitle = 2132017184;
        public static final int BelveRen_Checkout_Tv_InAppAgreement_Title = 2132017185;
        public static final int BelveRen_Checkout_Tv_PaymentMethod_Card = 2132017186;
        public static final int BelveRen_Checkout_Tv_PaymentMethod_NewCard = 2132017187;
        public static final int BelveRen_Checkout_Tv_PaymentMethod_NewSBP = 2132017188;
        public static final int BelveRen_Checkout_Tv_PaymentMethod_SBP = 2132017189;
        public static final int BelveRen_Checkout_YPay_PaymentVia = 2132017190;
        public static final int BelveRen_Checkout_YPay_PaymentVia_Accessibility = 2132017191;
        public static final int BelveRen_Consumable_Checkout_Error_RetryButton = 2132017192;
        public static final int BelveRen_Consumable_Checkout_PromocodeButton_Reset_Title = 2132017193;
        public static final int BelveRen_Consumable_Checkout_PromocodeButton_Title = 2132017194;
        public static final int BelveRen_Consumable_Checkout_PurchaseButton_Title = 2132017195;
        public static final int BelveRen_Consumable_Checkout_Title = 2132017196;
        public static final int BelveRen_Consumable_Detail_Promocode = 2132017197;
        public static final int BelveRen_Consumable_EnterPromocode_Activate = 2132017198;
        public static final int BelveRen_Consumable_EnterPromocode_Disclaimer = 2132017199;
        public static final int BelveRen_Consumable_EnterPromocode_Title = 2132017200;
        public static final int BelveRen_Consumable_Option_Detail_DownloadAvailable = 2132017201;
        public static final int BelveRen_Consumable_Option_Detail_LimitedWatch = 2132017202;
        public static final int BelveRen_Consumable_Option_Detail_Owned = 2132017203;
        public static final int BelveRen_Consumable_Option_Detail_Rented = 2132017204;
        public static final int BelveRen_Consumable_Option_Detail_UnavailableDownload = 2132017205;
        public static final int BelveRen_Consumable_Option_Detail_UnlimitedWatch = 2132017206;
        public static final int BelveRen_Consumable_Option_Monetization_Est = 2132017207;
        public static final int BelveRen_Consumable_Option_Monetization_Tvod = 2132017208;
        public static final int BelveRen_Consumable_PaymentMethod_NewCard = 2132017209;
        public static final int BelveRen_Consumable_PaymentMethod_PlusCard = 2132017210;
        public static final int BelveRen_Consumable_PaymentMethod_SBP = 2132017211;
        public static final int BelveRen_Consumable_Promocode_Error_AlreadyConsumed = 2132017212;
        public static final int BelveRen_Consumable_Promocode_Error_CannotBeConsumed = 2132017213;
        public static final int BelveRen_Consumable_Promocode_Error_Expired = 2132017214;
        public static final int BelveRen_Consumable_Promocode_Error_Failed = 2132017215;
        public static final int BelveRen_Consumable_Promocode_Error_NotExist = 2132017216;
        public static final int BelveRen_Consumable_Promocode_Error_TemporaryBanned = 2132017217;
        /**
         * The four YandexWalletRestriction fields hold consecutive values, 2132017218 to
         * 2132017221, and are separate from the Promocode_Error entries just above them.
         */
        public static final int BelveRen_Consumable_Promocode_YandexWalletRestriction_Message = 2132017218;
        public static final int BelveRen_Consumable_Promocode_YandexWalletRestriction_Title = 2132017219;
        public static final int BelveRen_Consumable_Promocode_YandexWalletRestriction_UsePromocodeButton = 2132017220;
        public static final int BelveRen_Consumable_Promocode_YandexWalletRestriction_UseWalletButton = 2132017221;
        public static final int BelveRen_Consumable_SpendPoints_Title = 2132017222;
        /**
         * The Error section pairs Subtitle and Title for most error kinds, and each member of a
         * pair has its own value. For example, AuthorizationReject uses 2132017223 for Subtitle
         * and 2132017224 for Title, so a caller needs both fields to show a full message.
         */
        public static final int BelveRen_Error_AuthorizationReject_Subtitle = 2132017223;
        public static final int BelveRen_Error_AuthorizationReject_Title = 2132017224;
        public static final int BelveRen_Error_Blacklisted_Expandable_Text = 2132017225;
        public static final int BelveRen_Error_Blacklisted_Expandable_Title = 2132017226;
        public static final int BelveRen_Error_Blacklisted_Subtitle = 2132017227;
        public static final int BelveRen_Error_Blacklisted_Title = 2132017228;
        public static final int BelveRen_Error_Button_ChangeCard = 2132017229;
        public static final int BelveRen_Error_Button_Retry = 2132017230;
        public static final int BelveRen_Error_Connection_Subtitle = 2132017231;
        public static final int BelveRen_Error_Connection_Title = 2132017232;
        public static final int BelveRen_Error_ErrorCode_Accessibility = 2132017233;
        public static final int BelveRen_Error_ErrorCode_Copy_Message = 2132017234;
        public static final int BelveRen_Error_ExpiredCard_Subtitle = 2132017235;
        public static final int BelveRen_Error_ExpiredCard_Title = 2132017236;
        public static final int BelveRen_Error_Fail3ds_Subtitle = 2132017237;
        public static final int BelveRen_Error_Fail3ds_Title = 2132017238;
        public static final int BelveRen_Error_Google_Common_Subtitle = 2132017239;
        public static final int BelveRen_Error_Google_Common_Title = 2132017240;
        public static final int BelveRen_Error_LimitExceeded_Subtitle = 2132017241;
        public static final int BelveRen_Error_LimitExceeded_Title = 2132017242;
        public static final int BelveRen_Error_NotEnoughFunds_Expandable_Text = 2132017243;
        public static final int BelveRen_Error_NotEnoughFunds_Expandable_Title = 2132017244;
        public static final int BelveRen_Error_NotEnoughFunds_Subtitle = 2132017245;
        public static final int BelveRen_Error_NotEnoughFunds_Title = 2132017246;
        public static final int BelveRen_Error_OperationCancelled_Subtitle = 2132017247;
        public static final int BelveRen_Error_OperationCancelled_Title = 2132017248;
        public static final int BelveRen_Error_PaymentTimeout_Subtitle = 2132017249;
        public static final int BelveRen_Error_PaymentTimeout_Title = 2132017250;
        public static final int BelveRen_Error_RestrictedCard_Subtitle = 2132017251;
        public static final int BelveRen_Error_RestrictedCard_Title = 2132017252;
        public static final int BelveRen_Error_Support = 2132017253;
        public static final int BelveRen_Error_Support_LinkText = 2132017254;
        public static final int BelveRen_Error_TimeoutNoSuccess_Subtitle = 2132017255;
        public static final int BelveRen_Error_TimeoutNoSuccess_Title = 2132017256;
        public static final int BelveRen_Error_TransactionNotPermitted_Subtitle = 2132017257;
        public static final int BelveRen_Error_TransactionNotPermitted_Title = 2132017258;
        public static final int BelveRen_Error_Unknown_Button = 2132017259;
        public static final int BelveRen_Error_Unknown_Expandable_Text = 2132017260;
        public static final int BelveRen_Error_Unknown_Expandable_Title = 2132017261;
        public static final int BelveRen_Error_Unknown_Subtitle = 2132017262;
        /**
         * The _New variants have their own values next to the base ones (Subtitle 2132017262 vs
         * Subtitle_New 2132017263, Title 2132017264 vs Title_New 2132017265). Nothing here chooses
         * between them; that choice rests entirely with the caller.
         */
        public static final int BelveRen_Error_Unknown_Subtitle_New = 2132017263;
        public static final int BelveRen_Error_Unknown_Title = 2132017264;
        public static final int BelveRen_Error_Unknown_Title_New = 2132017265;
        public static final int BelveRen_Error_UserCancelled_Subtitle = 2132017266;
        public static final int BelveRen_Error_UserCancelled_Title = 2132017267;
        /**
         * Declared before BelveRen_PartnerLink_Button, yet its value 2132017273 falls between
         * BelveRen_Payment_Loader_ProcessingOrder_Title (2132017272) and
         * BelveRen_PaymentMethod_AccessibilityLabel (2132017274). Because declaration order never
         * affects values, the block 2132017152 to 2132017291 still holds all 140 values with no
         * gap and no repeat.
         */
        public static final int BelveRen_Payment_Tv_Qr_Text = 2132017273;
        /**
         * Resumes the sequence at 2132017268, right after BelveRen_Error_UserCancelled_Title's
         * 2132017267. The following four fields continue to 2132017272.
         */
        public static final int BelveRen_PartnerLink_Button = 2132017268;
        public static final int BelveRen_Payment_Loader_Footer = 2132017269;
        public static final int BelveRen_Payment_Loader_Processing_Title = 2132017270;
        public static final int BelveRen_Payment_Loader_ProcessingOrder_Subtitle = 2132017271;
        public static final int BelveRen_Payment_Loader_ProcessingOrder_Title = 2132017272;
        public static final int BelveRen_PaymentMethod_AccessibilityLabel = 2132017274;
        public static final int BelveRen_PaymentMethod_YandexCard = 2132017275;
        public static final int BelveRen_SelectMethod_Button = 2132017276;
        public static final int BelveRen_SelectMethod_Card_Subtitle = 2132017277;
        public static final int BelveRen_SelectMethod_Card_Title = 2132017278;
        public static final int BelveRen_SelectMethod_GooglePlay_Subtitle = 2132017279;
        public static final int BelveRen_SelectMethod_GooglePlay_Title = 2132017280;
        public static final int BelveRen_SelectMethod_Title = 2132017281;
        public static final int BelveRen_SelectPaymentMethod_AccessibilityLabel = 2132017282;
        public static final int BelveRen_Success_Button = 2132017283;
        public static final int BelveRen_Success_Subtitle = 2132017284;
        public static final int BelveRen_Success_Title = 2132017285;
        public static final int BelveRen_Trust_Payment_Button_Title_Select = 2132017286;
        /**
         * The PlusPaywall fields close the contiguous block, ending at 2132017291. The next field
         * jumps to 2132019543, so the currency signs below cannot be found by counting on from the
         * block.
         */
        public static final int PlusPaywall_CheckSubscriptionStatus_Title = 2132017287;
        public static final int PlusPaywall_Error_Connection_Title = 2132017288;
        public static final int PlusPaywall_Error_Retry = 2132017289;
        public static final int PlusPaywall_Error_Subtitle = 2132017290;
        public static final int PlusPaywall_Error_Unknown_Title = 2132017291;
        /**
         * Eight currency sign identifiers run from 2132019543 to 2132019551, but 2132019545 is
         * skipped between azn and ils. Code must not derive a sign's value by adding an index to
         * the amd value: index 2 would give 2132019545, not ils's 2132019546.
         */
        public static final int international_pay_sdk_amd_sign = 2132019543;
        public static final int international_pay_sdk_azn_sign = 2132019544;
        public static final int international_pay_sdk_ils_sign = 2132019546;
        public static final int international_pay_sdk_kzt_sign = 2132019547;
        public static final int international_pay_sdk_mdl_sign = 2132019548;
        public static final int international_pay_sdk_rub_sign = 2132019549;
        public static final int international_pay_sdk_uah_sign = 2132019550;
        public static final int international_pay_sdk_usd_sign = 2132019551;
        /**
         * The pay_sdk_ group repeats the same currency names without the international_ prefix but
         * with different values; rub, for example, is 2132019549 in one group and 2132020915 in
         * the other. An identifier from one group is therefore never equal to its counterpart in
         * the other.
         */
        public static final int pay_sdk_amd_sign = 2132020889;
        public static final int pay_sdk_azn_sign = 2132020890;
        /**
         * The card format entry sits between the azn and ils signs, taking 2132020891 in the
         * middle of the currency names. A loop over this group's values would include it along
         * with the signs.
         */
        public static final int pay_sdk_card_format = 2132020891;
        /**
         * Values jump here from 2132020891 to 2132020909, and jump again after mdl (2132020911) to
         * rub (2132020915). Adjacent names in this group carry no promise of adjacent values.
         */
        public static final int pay_sdk_ils_sign = 2132020909;
        public static final int pay_sdk_kzt_sign = 2132020910;
        public static final int pay_sdk_mdl_sign = 2132020911;
        public static final int pay_sdk_rub_sign = 2132020915;
        /**
         * The uah and usd signs jump to 2132021126 and 2132021127, far above rub's 2132020915. The
         * group is ordered by name, not by value, so no range check over its values can stand in
         * for listing the fields by name.
         */
        public static final int pay_sdk_uah_sign = 2132021126;
        public static final int pay_sdk_usd_sign = 2132021127;
    }
}
