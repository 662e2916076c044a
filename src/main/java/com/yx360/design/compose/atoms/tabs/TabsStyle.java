/*
 * Marker type for tab styles; it declares no members.
 */
package com.yx360.design.compose.atoms.tabs;

public interface TabsStyle {
}
