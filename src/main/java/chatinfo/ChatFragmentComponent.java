/*
 * Dagger component contract for a chat fragment scope. The builder binds the Fragment and the
 * ContactInfoArguments as instances before build(), and the component then exposes a
 * ContactInfoBrick.
 */
package chatinfo;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatFragmentComponent {

    public ContactInfoBrick bricks();

    public interface ChatFragmentComponentBuilder {
            ChatFragmentComponent build();

            @BindsInstance
            @NotNull
            ChatFragmentComponentBuilder fragment(@NotNull Fragment fragment2);

            @BindsInstance
            @NotNull
            ChatFragmentComponentBuilder setChatScope(@NotNull ContactInfoArguments arguments);

    }
}
