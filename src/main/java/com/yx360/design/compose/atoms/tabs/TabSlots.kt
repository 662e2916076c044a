/*
 * Names three slots, Tabs, Divider and Indicator, in that declared order.
 */
package com.yx360.design.compose.atoms.tabs

internal enum class TabSlots { Tabs, Divider, Indicator }
