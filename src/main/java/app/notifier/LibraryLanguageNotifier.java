package app.notifier;

import common.observable.ObservableValue;

public final class LibraryLanguageNotifier extends ObservableValue {

    /**
     * Singleton; the mask leaves the second argument to its declared default rather than false.
     */
    private LibraryLanguageNotifier() {
        // Kotlin default-arguments constructor: mask 2 selects the default for the second argument
        super("LibraryLanguageNotifier", false, 2, null);
    }

    public static final LibraryLanguageNotifier INSTANCE = new LibraryLanguageNotifier();
}
