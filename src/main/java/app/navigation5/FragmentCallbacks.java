/*
 * Declares lifecycle hook methods for a fragment, plus a nested Dispatcher whose static dispatch
 * methods have empty bodies and so do nothing when called.
 */
package app.navigation5;

public interface FragmentCallbacks {
    // Default no-op implementations of the hooks.
    abstract class Dispatcher {
        public static void dispatchCreate(FragmentCallbacks callbacks) {
        }

        public static void dispatchStart(FragmentCallbacks callbacks) {
        }

        public static void dispatchResume(FragmentCallbacks callbacks) {
        }

        public static void dispatchPause(FragmentCallbacks callbacks) {
        }

        public static void dispatchStop(FragmentCallbacks callbacks) {
        }
    }

    /**
     * Implementers must supply all five hooks, because the interface has no default methods.
     */
    public void onCreateHooks();

    public void onResumeHooks();

    public void onPauseHooks();

    public void onStopHooks();

    public void onDestroyHooks();
}
