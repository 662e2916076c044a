/*
 * Declares the chat list component. Its builder takes a PermissionRequester, a BindingModel and
 * the host Fragment as bound instances, and the built component exposes an AgeRestrictionFragment.
 */
package app.chatinfo;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

import com.yandex.alicekit.core.permissions.PermissionRequester;

public interface ChatListComponent {
  AgeRestrictionFragment getChatListPresenter();

  interface Builder {
    @BindsInstance
    @NotNull
    Builder permissionsDependency(@NotNull PermissionRequester permissionRequester);

    @BindsInstance
    @NotNull
    Builder chatDependency(@NotNull BindingModel bindingModel);

    @BindsInstance
    @NotNull
    Builder fragment(@NotNull Fragment fragment);

    ChatListComponent build();
  }
}
