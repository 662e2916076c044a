/*
 * Exposes a ViewModelProvider.Factory, and the nested Factory2 creates holders with no arguments.
 */
package app.invitelink;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelHolder {

    public interface Factory2 {
        ViewModelHolder create();
    }

    ViewModelProvider.Factory getViewModelFactory();
}
