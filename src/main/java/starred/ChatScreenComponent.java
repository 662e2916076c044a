/*
 * Declares a component that exposes the StarredListController. Its builder binds a Fragment and
 * the list arguments as instances before build().
 */
package starred;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatScreenComponent {
  StarredListController screen();

  interface ChatScreenComponentBuilder {
    @BindsInstance
    @NotNull
    ChatScreenComponentBuilder fragment(@NotNull Fragment fragment);

    @BindsInstance
    @NotNull
    ChatScreenComponentBuilder setDependencies(@NotNull StarredListArguments args);

    ChatScreenComponent build();
  }
}
