/*
 * Collects int constants by kind into nested attr and drawable holders, each closed to
 * instantiation by a private constructor. Many drawable entries come as _dark and _light pairs
 * that share one base name, while others exist in a single variant or carry no suffix. All values
 * are compile-time constants, so callers inline them when compiled and must be rebuilt if one
 * changes.
 */
package com.yandex.payment.sdk.resources;

public final class SdkResourceIds {
    private SdkResourceIds() {
    }

    /**
     * Two icon entries have both a Primary and a Secondary colour constant, and three have only a
     * Primary one. Code that reads a Secondary colour can therefore use it for those two icons
     * only.
     */
    public static final class attr {
        public static final int paymentsdk_gpayCardIconAccentColor = 2130970336;
        public static final int paymentsdk_iconAEPrimaryColor = 2130970337;
        public static final int paymentsdk_iconAESecondaryColor = 2130970338;
        public static final int paymentsdk_iconDinnersPrimaryColor = 2130970340;
        public static final int paymentsdk_iconDinnersSecondaryColor = 2130970341;
        public static final int paymentsdk_iconRPSPrimaryColor = 2130970342;
        public static final int paymentsdk_iconUzCardPrimaryColor = 2130970343;
        public static final int paymentsdk_iconVisaPrimaryColor = 2130970344;

        private attr() {
        }
    }

    /**
     * Entries fall into two naming groups, paymentsdk_dk_ic_ and paymentsdk_ic_, which repeat
     * several base names as distinct ids. No two constants share a value, so the group must be
     * chosen explicitly.
     */
    public static final class drawable {
        public static final int paymentsdk_dk_ic_american_express = 2131236419;
        public static final int paymentsdk_dk_ic_diners = 2131236420;
        /**
         * In the dk_ group only three base names have _dark and _light pairs.
         * paymentsdk_dk_ic_humo stands beside paymentsdk_dk_ic_humo_dark, and every other entry is
         * a single unsuffixed id.
         */
        public static final int paymentsdk_dk_ic_discover_dark = 2131236421;
        public static final int paymentsdk_dk_ic_discover_light = 2131236422;
        public static final int paymentsdk_dk_ic_humo = 2131236423;
        public static final int paymentsdk_dk_ic_humo_dark = 2131236424;
        public static final int paymentsdk_dk_ic_jcb_dark = 2131236425;
        public static final int paymentsdk_dk_ic_jcb_light = 2131236426;
        public static final int paymentsdk_dk_ic_maestro = 2131236427;
        public static final int paymentsdk_dk_ic_mastercard = 2131236428;
        public static final int paymentsdk_dk_ic_rps = 2131236429;
        public static final int paymentsdk_dk_ic_union_pay_dark = 2131236430;
        public static final int paymentsdk_dk_ic_union_pay_light = 2131236431;
        public static final int paymentsdk_dk_ic_uzcard = 2131236432;
        public static final int paymentsdk_dk_ic_visa = 2131236433;
        public static final int paymentsdk_dk_ic_visa_electron = 2131236434;
        /**
         * Several ic_ entries exist only with a _light suffix, like this one, so a lookup that
         * swaps in _dark for such a name finds no constant.
         */
        public static final int paymentsdk_ic_alfa_light = 2131236439;
        public static final int paymentsdk_ic_american_express_dark = 2131236440;
        public static final int paymentsdk_ic_american_express_light = 2131236441;
        /**
         * Unsuffixed ic_ entries like this one have a single id, with no _dark or _light variant.
         */
        public static final int paymentsdk_ic_card_cash = 2131236450;
        public static final int paymentsdk_ic_card_google_pay = 2131236452;
        public static final int paymentsdk_ic_card_new_dark = 2131236453;
        public static final int paymentsdk_ic_card_new_light = 2131236454;
        public static final int paymentsdk_ic_diners_dark = 2131236465;
        public static final int paymentsdk_ic_diners_light = 2131236466;
        public static final int paymentsdk_ic_discover_dark = 2131236467;
        public static final int paymentsdk_ic_discover_light = 2131236468;
        public static final int paymentsdk_ic_gazprom_dark = 2131236469;
        public static final int paymentsdk_ic_gazprom_light = 2131236470;
        /**
         * Together with paymentsdk_dk_ic_humo and paymentsdk_dk_ic_humo_dark, this makes three
         * distinct ids for the same base name.
         */
        public static final int paymentsdk_ic_humo = 2131236472;
        public static final int paymentsdk_ic_jcb_dark = 2131236474;
        public static final int paymentsdk_ic_jcb_light = 2131236475;
        public static final int paymentsdk_ic_maestro_dark = 2131236479;
        public static final int paymentsdk_ic_maestro_light = 2131236480;
        public static final int paymentsdk_ic_mastercard_dark = 2131236481;
        public static final int paymentsdk_ic_mastercard_light = 2131236482;
        public static final int paymentsdk_ic_mir_dark = 2131236483;
        public static final int paymentsdk_ic_mir_light = 2131236484;
        public static final int paymentsdk_ic_open_light = 2131236486;
        public static final int paymentsdk_ic_pro_card = 2131236487;
        public static final int paymentsdk_ic_psb_dark = 2131236489;
        public static final int paymentsdk_ic_psb_light = 2131236490;
        public static final int paymentsdk_ic_raiffeisen_light = 2131236494;
        public static final int paymentsdk_ic_ros_light = 2131236498;
        public static final int paymentsdk_ic_sber_light = 2131236499;
        public static final int paymentsdk_ic_sbp = 2131236500;
        public static final int paymentsdk_ic_split_card = 2131236504;
        public static final int paymentsdk_ic_tinkoff_light = 2131236505;
        public static final int paymentsdk_ic_unicredit_light = 2131236506;
        public static final int paymentsdk_ic_union_pay_dark = 2131236507;
        public static final int paymentsdk_ic_union_pay_light = 2131236508;
        public static final int paymentsdk_ic_unknown_bank_light = 2131236509;
        public static final int paymentsdk_ic_uzcard_dark = 2131236510;
        public static final int paymentsdk_ic_uzcard_light = 2131236511;
        public static final int paymentsdk_ic_visa_dark = 2131236512;
        public static final int paymentsdk_ic_visa_electron_dark = 2131236513;
        public static final int paymentsdk_ic_visa_electron_light = 2131236514;
        public static final int paymentsdk_ic_visa_light = 2131236515;
        public static final int paymentsdk_ic_vtb_light = 2131236516;
        /**
         * Throughout this class, values ascend in the same order as the names. For example,
         * 2131236516 for paymentsdk_ic_vtb_light is followed by 2131236519 here.
         */
        public static final int paymentsdk_ic_yandex_bank = 2131236519;

        private drawable() {
        }
    }
}
