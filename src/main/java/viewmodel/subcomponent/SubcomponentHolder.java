/*
 * Declares a component exposing two auth bricks. Its Builder binds an AuthStarterBrick as an
 * instance, and build must follow to obtain the holder.
 */
package viewmodel.subcomponent;

import app.auth.factories.ChannelCreationAuthBrick;
import app.auth2.AuthStarterBrick;
import chatlist.PassportAuthBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SubcomponentHolder {
  ChannelCreationAuthBrick getDependencies();

  PassportAuthBrick getSubcomponent();

  interface Builder {
    @BindsInstance
    @NotNull
    Builder dependency(@NotNull AuthStarterBrick starter);

    SubcomponentHolder build();
  }
}
