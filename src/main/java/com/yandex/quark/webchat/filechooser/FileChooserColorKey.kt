package com.yandex.quark.webchat.filechooser

/**
 * Keys for the colors the file chooser takes; each constant's doc names the surface it paints.
 */
public enum class FileChooserColorKey {

    /**
     * Used as a color for primary text and icons.
     */
    TextAndIconPrimary,

    /**
     * Used as a background color.
     */
    BackgroundPrimary,

    /**
     * Used as a color for separators
     */
    Separator,

}
