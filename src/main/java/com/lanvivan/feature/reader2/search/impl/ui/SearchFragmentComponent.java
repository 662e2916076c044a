/*
 * Declares a component that supplies an EpubManager, a NavigationManager2 and a
 * DialogStateTracker, and a nested factory that creates one component for a given Fragment.
 */
package com.lanvivan.feature.reader2.search.impl.ui;

import androidx.fragment.app.Fragment;

import epub.EpubManager;
import reader.drag.NavigationManager2;
import app.reader.progress2.DialogStateTracker;

public interface SearchFragmentComponent {

  EpubManager getAnalyticsEntryPoint();
  NavigationManager2 getNavigationEntryPoint();
  DialogStateTracker getSearchEntryPoint();

  interface Factory2 {
    SearchFragmentComponent create(Fragment fragment);
  }
}
