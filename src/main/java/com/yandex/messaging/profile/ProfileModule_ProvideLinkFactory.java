/*
 * Exposes only a static provideLink, which asks a ProfileModule for a CloudMessageProcessor built
 * from a CloudMessageActionsHandler and rejects null.
 */
package com.yandex.messaging.profile;

import app.push.CloudMessageActionsHandler;
import app.push.CloudMessageProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileModule_ProvideLinkFactory implements Factory<CloudMessageProcessor> {
  public static CloudMessageProcessor provideLink(ProfileModule instance,
      CloudMessageActionsHandler link) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudMessageProcessor(link));
  }
}
