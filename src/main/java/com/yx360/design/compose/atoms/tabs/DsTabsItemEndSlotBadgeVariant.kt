/*
 * Declares two badge styles for tabs, Primary and Brand.
 */
package com.yx360.design.compose.atoms.tabs

enum class `DsTabs$Item$EndSlot$Badge$Variant` {
    Primary,
    Brand
}
