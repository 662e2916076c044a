/*
 * Template contract whose one member, the image URLs to preload, falls back through a static
 * helper to an empty list unless an implementation overrides it.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface CommunicationTemplate {
  default List<String> getImageUrlsToPreload() {
    return CommunicationTemplateDefaults.defaultImageUrlsToPreload(this);
  }

  public static abstract class CommunicationTemplateDefaults {
    /**
     * Ignores its argument and always returns Kotlin's shared empty list, which is read-only.
     */
    public static List<String> defaultImageUrlsToPreload(final CommunicationTemplate communicationTemplate){
      return CollectionsKt.emptyList();
    }
  }
}
