/*
 * A single shared BaseFragment instance, reachable only through INSTANCE because the constructor
 * is private.
 */
package app.singletons;

import flex.fragment.BaseFragment;

public final class NoneSingleton extends BaseFragment {
    public static final NoneSingleton INSTANCE = new NoneSingleton();

    private NoneSingleton() {
    }
}
