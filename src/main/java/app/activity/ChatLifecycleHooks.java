/*
 * Callback contract: an active check plus pause and resume hooks.
 */
package app.activity;

public interface ChatLifecycleHooks {
    boolean isActive();

    void onPauseHook();

    void onResumeHook();
}
