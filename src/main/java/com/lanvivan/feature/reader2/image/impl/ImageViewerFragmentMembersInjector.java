/*
 * Static helper that stores the given component factory in the fragment's depsProviderFactory
 * field. The class itself is abstract and declares nothing else.
 */
package com.lanvivan.feature.reader2.image.impl;

import dagger.MembersInjector;

public abstract class ImageViewerFragmentMembersInjector implements MembersInjector<ImageViewerFragment> {
  public static void injectFragmentFactory(ImageViewerFragment instance,
      ImageViewerComponent.ImageViewerComponentFactory fragmentFactory) {
    instance.depsProviderFactory = fragmentFactory;
  }
}
