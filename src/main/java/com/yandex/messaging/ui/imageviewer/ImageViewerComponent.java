/*
 * Gathers what the image viewer needs and turns it into an ImageViewerController. The builder
 * binds the viewer arguments, a fragment manager, a permission requester and an optional
 * saved-state Bundle as instances, and the built component hands out the controller.
 */
package com.yandex.messaging.ui.imageviewer;

import app.di.ui.ImageViewerController;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageViewerComponent {

    public interface ImageViewerComponentBuilder {
        ImageViewerComponent build();

        @BindsInstance
        @NotNull
        ImageViewerComponentBuilder setArgs(@NotNull ImageViewerArgs args);

        @BindsInstance
        @NotNull
        ImageViewerComponentBuilder setFragmentManager(@NotNull FragmentManager fragmentManager);

        @BindsInstance
        @NotNull
        ImageViewerComponentBuilder setPermissionsManager(@NotNull PermissionRequester permissionsManager);

        @BindsInstance
        @NotNull
        ImageViewerComponentBuilder setViewSavedState(@Nullable @Named("view_saved_state") Bundle savedState);
    }

    ImageViewerController getViewerController();
}
