package app.notifier;

import common.observable.ObservableValue;

public final class LibraryLanguageNotifier extends ObservableValue {

    /**
     * Singleton; the second argument is ObservableValue's declared default (distinct values only).
     */
    private LibraryLanguageNotifier() {
        super("LibraryLanguageNotifier", true);
    }

    public static final LibraryLanguageNotifier INSTANCE = new LibraryLanguageNotifier();
}
