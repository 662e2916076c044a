/*
 * Private keys naming layout parts: start icon, text, end slot, background.
 */
package com.yx360.design.compose.atoms

private enum class LayoutId { StartIcon, Text, EndSlot, Background }
