/*
 * Holds integer identifiers for localized text in nested holder classes: string for fixed messages
 * and plurals for entries that change with a count. Callers read a constant by its qualified name,
 * such as AppResources.string.NAME, and use the int as a lookup key. The file stores no state and
 * resolves nothing itself. Every value is a static final int set from a literal, so it is a
 * compile-time constant that javac copies into each class that reads it; a caller still holds the
 * old number until it is recompiled.
 */
package com.yandex.plus.resources.core.yango;

/**
 * Because the class is final and its constructor is private, it can be neither subclassed nor
 * instantiated, so it works only as a namespace for the nested holders.
 */
public final class AppResources {

    /**
     * Stops instances of the outer class. The nested classes are static, so reaching them never
     * needs one.
     */
    private AppResources() {}

    /**
     * Holder for the plain text identifiers. Its lowercase name is legal Java and is written
     * exactly as shown in every qualified reference, such as AppResources.string.NAME.
     */
    public static final class string {
        public static final int international_CloseButton_AccessibilityLabel = 0x7f1408d0;

        /**
         * The Subtitle and Title of a screen part are separate constants. Code that shows both
         * must read two ids, and changing one leaves the other untouched.
         */
        public static final int international_Home_ContentPlaceholder_RetryButton_Subtitle = 0x7f1408d1;

        public static final int international_Home_ContentPlaceholder_RetryButton_Title = 0x7f1408d2;

        public static final int international_Home_ContentPlaceholder_SimpleWebView_Toolbar_Title = 0x7f1408d3;

        public static final int international_Home_ErrorToast_LoadingFailed_Subtitle = 0x7f1408d4;

        public static final int international_Home_ErrorToast_LoadingFailed_Title = 0x7f1408d5;

        public static final int international_Home_ErrorToast_OfflineMode_Subtitle = 0x7f1408d6;

        public static final int international_Home_ErrorToast_OfflineMode_Title = 0x7f1408d7;

        /**
         * The BelveRenButton group covers error, subscribe, success and try states. Each error
         * case has its own Title and Subtitle ids.
         */
        public static final int international_Home_BelveRenButton_Error_AlreadySubscribed_Subtitle = 0x7f1408d8;

        public static final int international_Home_BelveRenButton_Error_AlreadySubscribed_Title = 0x7f1408d9;

        public static final int international_Home_BelveRenButton_Error_WentWrong_Subtitle = 0x7f1408da;

        public static final int international_Home_BelveRenButton_Error_WentWrong_Title = 0x7f1408db;

        public static final int international_Home_BelveRenButton_Subscribe_Title = 0x7f1408dc;

        public static final int international_Home_BelveRenButton_Success_Title = 0x7f1408dd;

        public static final int international_Home_BelveRenButton_Try_Title = 0x7f1408de;

        /**
         * The Composite and Radio button sections each have their own expand-text id, so the two
         * can be changed independently.
         */
        public static final int international_PlusAcquisition_ButtonSection_Composite_TextForExpand = 0x7f1408df;

        public static final int international_PlusAcquisition_ButtonSection_Radio_TextForExpand = 0x7f1408e0;

        public static final int international_PlusAcquisition_Error_Connection_Subtitle = 0x7f1408e1;

        public static final int international_PlusAcquisition_Error_Connection_Title = 0x7f1408e2;

        public static final int international_PlusBadge_FallbackPlaceholder_Title = 0x7f1408e3;

        /**
         * Accessibility label for the points count. It is declared in string, not plurals, so
         * nothing in this file ties its form to the size of the count.
         */
        public static final int international_PlusBadge_PointsCount_AccessibilityLabel = 0x7f1408e4;

        public static final int international_PlusBadge_UnreadNotificationsCount_AccessibilityLabel = 0x7f1408e5;

        /**
         * The checkout group starts here. The Tv-prefixed ids below are separate from the
         * payment-method ids under Consumable, so editing one set leaves the other as it is.
         */
        public static final int international_BelveRen_Checkout_PurchaseButton_AdditionalText = 0x7f1408e6;

        public static final int international_BelveRen_Checkout_PurchaseButton_Title = 0x7f1408e7;

        public static final int international_BelveRen_Checkout_Title = 0x7f1408e8;

        public static final int international_BelveRen_Checkout_Tv_InAppAgreement_AcceptButton = 0x7f1408e9;

        public static final int international_BelveRen_Checkout_Tv_InAppAgreement_RejectButton = 0x7f1408ea;

        public static final int international_BelveRen_Checkout_Tv_InAppAgreement_Subtitle = 0x7f1408eb;

        public static final int international_BelveRen_Checkout_Tv_InAppAgreement_Title = 0x7f1408ec;

        /**
         * The Tv payment-method set has four ids: card, new card, SBP and new SBP.
         */
        public static final int international_BelveRen_Checkout_Tv_PaymentMethod_Card = 0x7f1408ed;

        public static final int international_BelveRen_Checkout_Tv_PaymentMethod_NewCard = 0x7f1408ee;

        public static final int international_BelveRen_Checkout_Tv_PaymentMethod_NewSBP = 0x7f1408ef;

        public static final int international_BelveRen_Checkout_Tv_PaymentMethod_SBP = 0x7f1408f0;

        public static final int international_BelveRen_Checkout_YPay_PaymentVia = 0x7f1408f1;

        public static final int international_BelveRen_Checkout_YPay_PaymentVia_Accessibiilty = 0x7f1408f2;

        /**
         * The Consumable group covers the checkout, promocode entry, option details, payment
         * methods and promocode errors for that flow.
         */
        public static final int international_BelveRen_Consumable_Checkout_Error_RetryButton = 0x7f1408f3;

        public static final int international_BelveRen_Consumable_Checkout_PromocodeButton_Reset_Title = 0x7f1408f4;

        public static final int international_BelveRen_Consumable_Checkout_PromocodeButton_Title = 0x7f1408f5;

        public static final int international_BelveRen_Consumable_Checkout_PurchaseButton_Title = 0x7f1408f6;

        public static final int international_BelveRen_Consumable_Checkout_Title = 0x7f1408f7;

        public static final int international_BelveRen_Consumable_Detail_Promocode = 0x7f1408f8;

        public static final int international_BelveRen_Consumable_EnterPromocode_Activate = 0x7f1408f9;

        public static final int international_BelveRen_Consumable_EnterPromocode_Disclaimer = 0x7f1408fa;

        public static final int international_BelveRen_Consumable_EnterPromocode_Title = 0x7f1408fb;

        public static final int international_BelveRen_Consumable_Option_Detail_DownloadAvailable = 0x7f1408fc;

        public static final int international_BelveRen_Consumable_Option_Detail_LimitedWatch = 0x7f1408fd;

        public static final int international_BelveRen_Consumable_Option_Detail_Owned = 0x7f1408fe;

        public static final int international_BelveRen_Consumable_Option_Detail_Rented = 0x7f1408ff;

        public static final int international_BelveRen_Consumable_Option_Detail_UnavailableDownload = 0x7f140900;

        public static final int international_BelveRen_Consumable_Option_Detail_UnlimitedWatch = 0x7f140901;

        /**
         * Est and Tvod are two separate monetization labels, used by their names as they stand.
         */
        public static final int international_BelveRen_Consumable_Option_Monetization_Est = 0x7f140902;

        public static final int international_BelveRen_Consumable_Option_Monetization_Tvod = 0x7f140903;

        public static final int international_BelveRen_Consumable_PaymentMethod_NewCard = 0x7f140904;

        public static final int international_BelveRen_Consumable_PaymentMethod_PlusCard = 0x7f140905;

        public static final int international_BelveRen_Consumable_PaymentMethod_SBP = 0x7f140906;

        /**
         * Six promocode error ids follow, one for each named outcome from AlreadyConsumed to
         * TemporaryBanned. Each has a single id, with no title and subtitle split.
         */
        public static final int international_BelveRen_Consumable_Promocode_Error_AlreadyConsumed = 0x7f140907;

        public static final int international_BelveRen_Consumable_Promocode_Error_CannotBeConsumed = 0x7f140908;

        public static final int international_BelveRen_Consumable_Promocode_Error_Expired = 0x7f140909;

        public static final int international_BelveRen_Consumable_Promocode_Error_Failed = 0x7f14090a;

        public static final int international_BelveRen_Consumable_Promocode_Error_NotExist = 0x7f14090b;

        public static final int international_BelveRen_Consumable_Promocode_Error_TemporaryBanned = 0x7f14090c;

        /**
         * This restriction dialog uses four ids: message, title and one for each of its two
         * buttons.
         */
        public static final int international_BelveRen_Consumable_Promocode_YandexWalletRestriction_Message = 0x7f14090d;

        public static final int international_BelveRen_Consumable_Promocode_YandexWalletRestriction_Title = 0x7f14090e;

        public static final int international_BelveRen_Consumable_Promocode_YandexWalletRestriction_UsePromocodeButton = 0x7f14090f;

        public static final int international_BelveRen_Consumable_Promocode_YandexWalletRestriction_UseWalletButton = 0x7f140910;

        /**
         * Only the title of this screen is here. The description with the same stem lives in
         * plurals, because its text depends on a number.
         */
        public static final int international_BelveRen_Consumable_SpendPoints_Title = 0x7f140911;

        /**
         * The general error group starts here. Most cases come as a Subtitle and Title pair, and a
         * few add button, support or error-code texts.
         */
        public static final int international_BelveRen_Error_AuthorizationReject_Subtitle = 0x7f140912;

        public static final int international_BelveRen_Error_AuthorizationReject_Title = 0x7f140913;

        /**
         * Only three cases carry an expandable Text and Title pair: Blacklisted, NotEnoughFunds
         * and Unknown.
         */
        public static final int international_BelveRen_Error_Blacklisted_Expandable_Text = 0x7f140914;

        public static final int international_BelveRen_Error_Blacklisted_Expandable_Title = 0x7f140915;

        public static final int international_BelveRen_Error_Blacklisted_Subtitle = 0x7f140916;

        public static final int international_BelveRen_Error_Blacklisted_Title = 0x7f140917;

        /**
         * Two button ids shared by the error screens: change card and retry.
         */
        public static final int international_BelveRen_Error_Button_ChangeCard = 0x7f140918;

        public static final int international_BelveRen_Error_Button_Retry = 0x7f140919;

        public static final int international_BelveRen_Error_Connection_Subtitle = 0x7f14091a;

        public static final int international_BelveRen_Error_Connection_Title = 0x7f14091b;

        /**
         * The error-code texts come in two forms: one for accessibility and one for the message
         * about copying the code.
         */
        public static final int international_BelveRen_Error_ErrorCode_Accessibility = 0x7f14091c;

        public static final int international_BelveRen_Error_ErrorCode_Copy_Message = 0x7f14091d;

        public static final int international_BelveRen_Error_ExpiredCard_Subtitle = 0x7f14091e;

        public static final int international_BelveRen_Error_ExpiredCard_Title = 0x7f14091f;

        public static final int international_BelveRen_Error_Fail3ds_Subtitle = 0x7f140920;

        public static final int international_BelveRen_Error_Fail3ds_Title = 0x7f140921;

        public static final int international_BelveRen_Error_Google_Common_Subtitle = 0x7f140922;

        public static final int international_BelveRen_Error_Google_Common_Title = 0x7f140923;

        public static final int international_BelveRen_Error_LimitExceeded_Subtitle = 0x7f140924;

        public static final int international_BelveRen_Error_LimitExceeded_Title = 0x7f140925;

        public static final int international_BelveRen_Error_NotEnoughFunds_Expandable_Text = 0x7f140926;

        public static final int international_BelveRen_Error_NotEnoughFunds_Expandable_Title = 0x7f140927;

        public static final int international_BelveRen_Error_NotEnoughFunds_Subtitle = 0x7f140928;

        public static final int international_BelveRen_Error_NotEnoughFunds_Title = 0x7f140929;

        public static final int international_BelveRen_Error_OperationCancelled_Subtitle = 0x7f14092a;

        public static final int international_BelveRen_Error_OperationCancelled_Title = 0x7f14092b;

        public static final int international_BelveRen_Error_PaymentTimeout_Subtitle = 0x7f14092c;

        public static final int international_BelveRen_Error_PaymentTimeout_Title = 0x7f14092d;

        public static final int international_BelveRen_Error_RestrictedCard_Subtitle = 0x7f14092e;

        public static final int international_BelveRen_Error_RestrictedCard_Title = 0x7f14092f;

        public static final int international_BelveRen_Error_Support = 0x7f140930;

        public static final int international_BelveRen_Error_Support_LinkText = 0x7f140931;

        public static final int international_BelveRen_Error_TimeoutNoSuccess_Subtitle = 0x7f140932;

        public static final int international_BelveRen_Error_TimeoutNoSuccess_Title = 0x7f140933;

        public static final int international_BelveRen_Error_TransactionNotPermitted_Subtitle = 0x7f140934;

        public static final int international_BelveRen_Error_TransactionNotPermitted_Title = 0x7f140935;

        public static final int international_BelveRen_Error_Unknown_Button = 0x7f140936;

        public static final int international_BelveRen_Error_Unknown_Expandable_Text = 0x7f140937;

        public static final int international_BelveRen_Error_Unknown_Expandable_Title = 0x7f140938;

        /**
         * The Unknown case has both a plain and a _New Subtitle and Title. These are four distinct
         * ids, so a caller picks a variant by choosing the constant.
         */
        public static final int international_BelveRen_Error_Unknown_Subtitle = 0x7f140939;

        public static final int international_BelveRen_Error_Unknown_Subtitle_New = 0x7f14093a;

        public static final int international_BelveRen_Error_Unknown_Title = 0x7f14093b;

        public static final int international_BelveRen_Error_Unknown_Title_New = 0x7f14093c;

        public static final int international_BelveRen_Error_UserCancelled_Subtitle = 0x7f14093d;

        public static final int international_BelveRen_Error_UserCancelled_Title = 0x7f14093e;

        public static final int international_BelveRen_PartnerLink_Button = 0x7f14093f;

        public static final int international_BelveRen_Payment_Loader_Footer = 0x7f140940;

        /**
         * Declaration order does not follow numeric order here: the ids go 0x7f140942, 0x7f140943
         * and then 0x7f140941. Code must not derive one id from a neighbour by adding or
         * subtracting.
         */
        public static final int international_BelveRen_Payment_Loader_ProcessingOrder_Subtitle = 0x7f140942;

        public static final int international_BelveRen_Payment_Loader_ProcessingOrder_Title = 0x7f140943;

        public static final int international_BelveRen_Payment_Loader_Processing_Title = 0x7f140941;

        /**
         * The only Tv text in the Payment group, separate from the Tv checkout ids above.
         */
        public static final int international_BelveRen_Payment_Tv_Qr_Text = 0x7f140944;

        public static final int international_BelveRen_PaymentMethod_AccessibilityLabel = 0x7f140945;

        public static final int international_BelveRen_PaymentMethod_YandexCard = 0x7f140946;

        /**
         * The SelectMethod group holds a title, a button, and a Title and Subtitle pair for each
         * of the two methods.
         */
        public static final int international_BelveRen_SelectMethod_Button = 0x7f140947;

        public static final int international_BelveRen_SelectMethod_Card_Subtitle = 0x7f140948;

        public static final int international_BelveRen_SelectMethod_Card_Title = 0x7f140949;

        public static final int international_BelveRen_SelectMethod_GooglePlay_Subtitle = 0x7f14094a;

        public static final int international_BelveRen_SelectMethod_GooglePlay_Title = 0x7f14094b;

        public static final int international_BelveRen_SelectMethod_Title = 0x7f14094c;

        public static final int international_BelveRen_SelectPaymentMethod_AccessibilityLabel = 0x7f14094d;

        public static final int international_BelveRen_Success_Button = 0x7f14094e;

        public static final int international_BelveRen_Success_Subtitle = 0x7f14094f;

        public static final int international_BelveRen_Success_Title = 0x7f140950;

        public static final int international_BelveRen_Trust_Payment_Button_Title_Select = 0x7f140951;

        /**
         * The PlusPaywall group holds one status title, two error titles, a shared error subtitle
         * and a retry label.
         */
        public static final int international_PlusPaywall_CheckSubscriptionStatus_Title = 0x7f140952;

        public static final int international_PlusPaywall_Error_Connection_Title = 0x7f140953;

        public static final int international_PlusPaywall_Error_Retry = 0x7f140954;

        public static final int international_PlusPaywall_Error_Subtitle = 0x7f140955;

        public static final int international_PlusPaywall_Error_Unknown_Title = 0x7f140956;

        /**
         * The value jumps from 0x7f140956 to 0x7f140959, so the ids in this class are not
         * contiguous. A range check over first and last values would take in numbers that no
         * constant uses.
         */
        public static final int international_pay_sdk_card_format = 0x7f140959;

        /**
         * Stops instances of the string holder, which has only static members.
         */
        private string() {}
    }

    /**
     * Holds the count-dependent entries apart from string. Its single value lies outside the
     * numeric range the string constants use, so the two sets do not collide.
     */
    public static final class plurals {
        /**
         * Pairs with SpendPoints_Title in string: the title comes from string and this description
         * from plurals.
         */
        public static final int international_BelveRen_Consumable_SpendPoints_Description = 0x7f12002a;

        /**
         * Stops instances of the plurals holder, which is reached only through its static
         * constant.
         */
        private plurals() {}
    }
}
