/*
 * Declares nineteen enum constants with no fields or methods; each has only a name and an ordinal,
 * so reordering entries changes their ordinal values.
 */
package com.yandex.quark.themes.defaults.header

enum class HeaderColorKeys {
    Background,
    Title,
    Subtitle,
    ButtonIcon,
    ButtonBackground,
    MoreAnswersButtonTextColor,
    MoreAnswersButtonBackgroundColor,
    ModeSwitchBackgroundColor,
    ModeSwitchDropdownColor,
    BackgroundModalColor,
    BackgroundModalColorHiddenTrial,
    TextAndIconsPrimaryColor,
    TextAndIconsSecondaryColor,
    ProOutlineColor,
    Neutral250Color,
    Neutral600Color,
    DividerColor,
    GradientProButtonTextColor,
    BackgroundProBannerHiddenColor
}
