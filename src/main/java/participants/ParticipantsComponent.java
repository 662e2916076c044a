package participants;

import androidx.fragment.app.Fragment;

import app.chat.di2.ChatArguments;
import app.chat.di2.GroupParticipantsBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Participants screen of a group chat, opened from the activity component. Written from its caller
 * (app.chat.di2.ActivityBrickLoader): the fragment, its navigation arguments and its key are bound,
 * and the component hands out the screen's brick.
 */
public interface ParticipantsComponent {
    GroupParticipantsBrick brick();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder fragment(@NotNull Fragment fragment);

        @BindsInstance
        @NotNull
        Builder arguments(ChatArguments arguments);

        @BindsInstance
        @NotNull
        Builder key(String key);

        ParticipantsComponent build();
    }
}
