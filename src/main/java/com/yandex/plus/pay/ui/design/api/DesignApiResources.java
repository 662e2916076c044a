/*
 * Holds int constants for design theme attributes in a nested attr holder, each read directly by
 * other code; nothing is computed or changed at run time. Every field is a compile-time constant,
 * so javac copies its value into each class that reads it, and a changed value reaches only
 * classes compiled again afterwards.
 */
package com.yandex.plus.pay.ui.design.api;

public final class DesignApiResources {
    /**
     * The private constructor, like the one in attr, stops anyone from creating an instance, so
     * the outer class serves only as a namespace for the nested holder.
     */
    private DesignApiResources() {
    }

    /**
     * The lower-case nested name follows the Android R class convention, so references read as
     * DesignApiResources.attr followed by the field name.
     */
    public static final class attr {
        public static final int pay_sdk_alertColor = 2130970270;
        public static final int pay_sdk_buttonBrandTextColor = 2130970271;
        public static final int pay_sdk_buttonDisabledColor = 2130970273;
        public static final int pay_sdk_buttonDisabledTextColor = 2130970274;
        public static final int pay_sdk_buttonPrimaryPressedColor = 2130970275;
        public static final int pay_sdk_buttonPrimaryTextColor = 2130970276;
        public static final int pay_sdk_buttonSecondaryPressedColor = 2130970278;
        public static final int pay_sdk_buttonSecondaryTextColor = 2130970279;
        public static final int pay_sdk_checkboxCheckedFocusedColor = 2130970281;
        public static final int pay_sdk_checkboxColor = 2130970282;
        public static final int pay_sdk_checkboxUncheckedFocusedColor = 2130970283;
        public static final int pay_sdk_controlCheckBackground = 2130970284;
        public static final int pay_sdk_controlCheckBackgroundActive = 2130970285;
        public static final int pay_sdk_controlContentAccentColor = 2130970286;
        public static final int pay_sdk_controlContentActiveColor = 2130970287;
        public static final int pay_sdk_controlContentPrimaryColor = 2130970288;
        public static final int pay_sdk_dividerColor = 2130970289;
        public static final int pay_sdk_errorColor = 2130970292;
        /**
         * The four font entries sit among the color entries as plain ints; the holder gives no way
         * to tell one kind of attribute from another.
         */
        public static final int pay_sdk_fontBold = 2130970293;
        public static final int pay_sdk_fontMedium = 2130970294;
        public static final int pay_sdk_fontRegular = 2130970295;
        public static final int pay_sdk_fontSemibold = 2130970296;
        public static final int pay_sdk_highlightTextColor = 2130970297;
        public static final int pay_sdk_primaryBlockColor = 2130970300;
        public static final int pay_sdk_primaryPageColor = 2130970301;
        public static final int pay_sdk_primaryTextColor = 2130970302;
        public static final int pay_sdk_progressColor = 2130970303;
        public static final int pay_sdk_secondaryBlockColor = 2130970304;
        public static final int pay_sdk_secondaryPageColor = 2130970305;
        public static final int pay_sdk_secondaryTextColor = 2130970306;
        public static final int pay_sdk_successColor = 2130970309;

        private attr() {
        }
    }
}
