package app.permission;

import com.yandex.quark.utils.Disposable;

/**
 * Observes permissions and reports outcomes to the callback.
 */
public interface PermissionObserver {
    /**
     * Observation lasts until the returned Disposable is disposed.
     */
    Disposable observePermissions(PermissionsResultCallback callback);
}
