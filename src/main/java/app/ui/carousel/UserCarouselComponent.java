/*
 * Dagger component contract for the user carousel that exposes its view and an adapter builder.
 * Its Builder binds the parent ViewGroup, host, listener and configuration as instances through
 * @BindsInstance, so they are available for injection before build() creates the component.
 */
package app.ui.carousel;

import android.view.ViewGroup;

import com.yandex.messaging.ui.usercarousel.UserCarouselHost;
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselAdapter;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface UserCarouselComponent {

    UserCarouselView getUserCarouselView();

    UserCarouselAdapter.Builder getAdapterBuilder();

    interface Builder {

        @BindsInstance
        @NotNull
        Builder setParent(@NotNull ViewGroup parent);

        @BindsInstance
        @NotNull
        Builder setHost(@NotNull UserCarouselHost host);

        @BindsInstance
        @NotNull
        Builder setListener(@NotNull CarouselListener listener);

        @BindsInstance
        @NotNull
        Builder setConfiguration(@NotNull UserCarouselConfiguration configuration);

        UserCarouselComponent build();
    }

}
