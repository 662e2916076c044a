/*
 * Finds or creates per-activity hooks. getActivity unwraps ContextWrapper chains down to an
 * Activity, and getHookFragment reuses or adds a HookResultFragment under the tag
 * "bricks_hook_fragment", returning null when the activity is not a FragmentActivity. The
 * window-events hook is found by a fixed view id or added as a zero-size content view, and the
 * view-based overload caches it in the view's tag under that same id.
 */
package com.yandex.bricks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

class HookUtils {

    /**
     * Recurses through getBaseContext until an Activity is found; a context that is neither an
     * Activity nor a wrapper throws IllegalArgumentException.
     */
    static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        } else {
            throw new IllegalArgumentException();
        }
    }

    static HookResultFragment getHookFragment(Context context) {
        Activity activity = getActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }

        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("bricks_hook_fragment");
        if (fragment instanceof HookResultFragment) {
            return (HookResultFragment) fragment;
        }

        HookResultFragment hookResultFragment = new HookResultFragment();
        manager.s().add(hookResultFragment, "bricks_hook_fragment").m();
        return hookResultFragment;
    }

    static WindowEventsHookView getWindowEventsHook(Activity activity) {
        int id = R.id.bricks_window_events_hook_view;
        // Looking the id up first lets repeated calls reuse one hook instead of adding another
        // view each time.
        WindowEventsHookView hook = activity.findViewById(id);
        if (hook != null) {
            return hook;
        }

        hook = new WindowEventsHookView(activity);
        hook.setId(id);
        activity.addContentView(hook, new FrameLayout.LayoutParams(0, 0));
        return hook;
    }

    static WindowEventsHookView getWindowEventsHook(View view) {
        int id = R.id.bricks_window_events_hook_view;
        Object attachment = view.getTag(id);
        if (attachment instanceof WindowEventsHookView) {
            return (WindowEventsHookView) attachment;
        }

        // Caching the hook in the view's tag skips the activity search on later calls for the same
        // view.
        WindowEventsHookView root = getWindowEventsHook(getActivity(view.getContext()));
        view.setTag(id, root);
        return root;
    }
}
