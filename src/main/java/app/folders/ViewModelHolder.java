package app.folders;

import androidx.lifecycle.ViewModelProvider;

/**
 * Interface to hold {@link androidx.lifecycle.ViewModelProvider.Factory}.
 */
public interface ViewModelHolder {
    /**
     * Returns the factory callers use to build view models.
     */
    ViewModelProvider.Factory getViewModelFactory();

    /**
     * It is a {@link ViewModelHolder} factory
     */
    interface ViewModelHolderFactory {
        /**
         * Each call builds a new holder.
         */
        ViewModelHolder create();
    }
}
