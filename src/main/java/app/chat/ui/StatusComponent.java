/*
 * Dagger component that yields an EditStatusBrick once a Fragment and EditStatusArguments have
 * been bound through its builder.
 */
package app.chat.ui;

import androidx.fragment.app.Fragment;

import com.yandex.messaging.ui.statuses.EditStatusArguments;
import com.yandex.messaging.ui.statuses.EditStatusBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface StatusComponent {
    EditStatusBrick getStatus();

    /**
     * Dagger's generated builder requires both bound values to be set before build() succeeds.
     */
    public interface StatusComponentBuilder {
        StatusComponent build();

        @BindsInstance
        @NotNull
        StatusComponentBuilder withArguments(@NotNull Fragment chatFilterParams2);

        @BindsInstance
        @NotNull
        StatusComponentBuilder withListener(@NotNull EditStatusArguments editStatusArguments);
    }
}
