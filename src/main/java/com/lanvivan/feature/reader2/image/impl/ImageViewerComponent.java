/*
 * Component whose builder() returns an EpubManager, plus a factory that creates one component per
 * Fragment.
 */
package com.lanvivan.feature.reader2.image.impl;

import androidx.fragment.app.Fragment;

import epub.EpubManager;

public interface ImageViewerComponent {
  EpubManager builder();

  public interface ImageViewerComponentFactory {
    ImageViewerComponent create(Fragment fragment);
  }
}
