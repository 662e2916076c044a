/*
 * Injector contract that exposes a SharingBrick. Its builder binds a Fragment, a
 * PermissionRequester and SharingArguments into the graph before build creates the injector.
 */
package sharing;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ActivityInjector {
    SharingBrick getController();

    /**
     * Each binding method returns the builder, so the calls can be chained before build.
     */
    public interface InjectorBuilder {
        ActivityInjector build();

        @BindsInstance
        @NotNull
        InjectorBuilder fragment(@NotNull Fragment fragment);

        @BindsInstance
        @NotNull
        InjectorBuilder setPermissions(@NotNull PermissionRequester permissionRequester);

        @BindsInstance
        @NotNull
        InjectorBuilder setRouter(@NotNull SharingArguments sharingArguments);
    }
}
