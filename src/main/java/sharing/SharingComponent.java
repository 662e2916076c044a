package sharing;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.bricks.Brick;

import dagger.BindsInstance;

/**
 * Subcomponent of the messenger activity's graph for the sharing screen, opened through its Factory
 * (its caller, the sharing screen's fragment brick: the fragment, its arguments and its
 * permissions; the screen's brick).
 */
public interface SharingComponent {
    Brick component();

    interface Factory {
        @BindsInstance
        Factory fragment(Fragment fragment);

        @BindsInstance
        Factory arguments(SharingArguments arguments);

        @BindsInstance
        Factory permissions(PermissionRequester permissions);

        SharingComponent build();
    }
}
