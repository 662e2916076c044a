/*
 * Supplies a new DepartmentCache on every get(). With no inputs, create() returns one shared
 * factory instance held by the nested Holder.
 */
package app.organization;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<DepartmentCache> {
    public static SettingsFactory create() {
        return Holder.INSTANCE;
    }

    public static DepartmentCache provideSettings() {
        return new DepartmentCache();
    }

    @Override
    public DepartmentCache get() {
        return provideSettings();
    }

    private static final class Holder {
        static final SettingsFactory INSTANCE = new SettingsFactory();
    }
}
