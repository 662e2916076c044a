/*
 * Captures the arguments of one tabs call so the composition runtime can re-run it: invoke
 * forwards the stored values, plus the composer and change flags it receives, to
 * DsTabsKt.restartDsTabs.
 */
package com.yx360.design.compose.atoms.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TabsCall implements Function2 {
   public final List tabs;
   public final TabSizing sizing;
   public final Modifier modifier;
   public final ScrollableTabState theme;
   public final int selectedIndex;
   public final int changed;

   // The style argument is not stored; invoke always passes null for it.
   public TabsCall(List tabs, TabSizing sizing, Modifier modifier, ScrollableTabState theme, TabsStyle style, int selectedIndex, int changed) {
      this.tabs = tabs;
      this.sizing = sizing;
      this.modifier = modifier;
      this.theme = theme;
      this.selectedIndex = selectedIndex;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedValue) {
      // Both arguments are cast without checks, so invoke needs a Composer and an Integer; any
      // other type throws ClassCastException.
      return DsTabsKt.restartDsTabs(this.tabs, this.sizing, this.modifier, this.theme, (TabsStyle)null, this.selectedIndex, this.changed, (Composer)composer, (Integer)changedValue);
   }
}
