package dalrodex;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

/**
 * Subcomponent of the messenger activity's graph for the contacts-settings screen, opened through its Builder.
 * It is the screen's activity-side part (ContactsSettingsFragment): the fragment starts its controller when it is
 * created and stops it when it is destroyed; the screen's dismissal finishes through the controller and its back
 * button leaves through the navigator.
 */
public interface DalroDexComponent {
    Controller controller();

    Navigator navigator();

    interface Controller {
        void start(@Nullable Bundle savedState);

        void stop();

        void finish();
    }

    interface Navigator {
        void goBack();
    }

    interface Builder {
        DalroDexComponent create(@BindsInstance Fragment fragment,
                                 @BindsInstance ContactsSettingsArguments arguments,
                                 @BindsInstance PermissionRequester permissions);
    }
}
