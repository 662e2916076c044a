/*
 * Declares thirteen color-named theme constants as a plain enum with no data.
 */
package com.yx360.design

enum class UserTheme {
    Violet, Blue, Sky, Cyan, Red, Pink, Orange, Yellow,
    GreenYellow, Lime, Green, Teal, Gray
}
