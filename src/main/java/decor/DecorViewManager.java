/*
 * Chooses the view group that overlays attach to for a host activity. If the deepest last-added
 * fragment is a dialog fragment, that is the decor view of the dialog's window; otherwise it is
 * the decor view of the activity's window. Callbacks are grouped by that view's id and are invoked
 * with DecorViewLifecycle.DETACH when a lifecycle being watched is destroyed. DestroyObserver
 * instances are added to the supplied lifecycle through a main-thread post and to each dialog
 * fragment the first time it is found. Destroying the activity decor view's id detaches every
 * group; any other id detaches only its own group.
 */
package decor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import flex.feature.flexoverlaycontroller.decorviewprovider.DecorViewLifecycle;

import app.logging9.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DecorViewManager implements DecorHost {
    /**
     * Null when the activity was not a FragmentActivity or was already destroyed or finishing at
     * construction; getContainer then returns null and addCallback stores nothing.
     */
    private FragmentActivity host;
    /**
     * Maps a container view id to the callbacks added while that view was the container; insertion
     * order is kept, so detachAll visits groups in the order they were first created. Containers
     * that share an id share one list.
     */
    private Map callbacks = new LinkedHashMap();
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Records which dialog fragments already have a destroy observer; weak keys mean this set does
     * not keep those fragments reachable.
     */
    private final Set observedDialogs = Collections.newSetFromMap(new WeakHashMap());

    public DecorViewManager(Activity activity, Lifecycle lifecycle) {
        init(activity, lifecycle);
    }

    /**
     * Static entry point that DestroyObserver uses to reach the manager's private destroy
     * handling.
     */
    public static final void dispatchDestroy(DecorViewManager manager, int viewId) {
        manager.onViewDestroyed(viewId);
    }

    /**
     * A finishing activity counts as inactive, just like a destroyed one.
     */
    private boolean isActive(Activity activity) {
        return (activity.isDestroyed() || activity.isFinishing()) ? false : true;
    }

    /**
     * Invokes every stored callback with DETACH, group by group in insertion order, then empties
     * the map.
     */
    private void detachAll() {
        Map map = callbacks;
        // detachCallbacks removes entries from this same map, so the loop walks a copy of its keys.
        for (Object key : new ArrayList(map.keySet())) {
            detachCallbacks(((Number) key).intValue());
        }
        map.clear();
    }

    /**
     * Invokes each callback in this id's list with DETACH in the order they were added, then drops
     * the group; an unknown id only reaches the remove.
     */
    private void detachCallbacks(int viewId) {
        List list = (List) callbacks.get(Integer.valueOf(viewId));
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Function1) it.next()).invoke(DecorViewLifecycle.DETACH);
            }
        }
        callbacks.remove(Integer.valueOf(viewId));
    }

    /**
     * Walks down child fragment managers, following the last fragment at each level, and returns
     * the deepest fragment reached; null in gives null out. Example: activity fragments [A, B],
     * B's children [C], C has none, so C is returned.
     */
    private Fragment findTopFragment(Fragment fragment) {
        List<Fragment> fragments;
        try {
            if (fragment != null) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                FragmentManager manager = childFragmentManager;
                if (manager != null && (fragments = manager.getFragments()) != null) {
                    Fragment lastChild = CollectionsKt.lastOrNull(fragments);
                    if (lastChild != null) {
                        fragment = findTopFragment(lastChild);
                    }
                }
            }
        } catch (IllegalStateException ignored) {
            // getChildFragmentManager throws IllegalStateException for a fragment that is not
            // attached; the fragment given to this call is then treated as the deepest.
            return fragment;
        }
        return fragment;
    }

    /**
     * Decor view of the host activity's window, or null when there is no host or no window.
     */
    private ViewGroup findDecorView() {
        FragmentActivity target = host;
        if (target != null) {
            Activity activity = target;
            Window window = activity.getWindow();
            Window hostWindow = window;
            if (hostWindow != null) {
                return (ViewGroup) hostWindow.getDecorView();
            }
        }
        return null;
    }

    /**
     * A destroyed or finishing activity is only logged: host stays null and nothing is posted, so
     * the manager never finds a container.
     */
    private void init(Activity activity, Lifecycle lifecycle) {
        if (!isActive(activity)) {
            AppLog.LogForest.error(activity + " is destroyed");
            return;
        }
        this.host = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        DecorViewManager manager = this;
        // Deferred through the main-looper handler, so the container is looked up on a later
        // main-loop pass rather than during construction.
        mainHandler.post(() -> observeLifecycle(manager, lifecycle));
    }

    private static final void observeLifecycle(DecorViewManager manager, Lifecycle lifecycle) {
        View container = manager.getContainer();
        if (container != null) {
            // The observer captures the container id at this moment; when this lifecycle is
            // destroyed, callbacks stored under that id receive DETACH. No observer is added if no
            // container is found.
            lifecycle.addObserver(manager.new DestroyObserver(container.getId()));
        }
    }

    /**
     * Carries the id of the view whose callbacks are detached when the observed lifecycle reaches
     * onDestroy.
     */
    private final class DestroyObserver implements DefaultLifecycleObserver {
        private final int viewId;

        public DestroyObserver(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            DecorViewManager.dispatchDestroy(DecorViewManager.this, viewId);
        }
    }

    private void onViewDestroyed(int viewId) {
        View findDecorView = findDecorView();
        View view = findDecorView;
        // If there is no decor view or the ids differ, only that group is detached; for example, a
        // dialog decor id 7 destroyed while the activity decor id is 3 detaches only group 7,
        // while id 3 would detach every group.
        if (findDecorView == null || viewId != view.getId()) {
            detachCallbacks(viewId);
        } else {
            detachAll();
        }
    }

    @Override
    public ViewGroup getContainer() {
        // Starts from the last fragment in the activity's support fragment manager and descends
        // through findTopFragment.
        FragmentActivity current = host;
        Fragment fragment = null;
        if (current != null) {
            FragmentActivity activity = current;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentManager fm = supportFragmentManager;
            if (supportFragmentManager != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    fragment = CollectionsKt.lastOrNull(fragments);
                }
            }
        }
        Fragment topFragment = findTopFragment(fragment);
        // Only a dialog fragment as the deepest fragment selects its dialog window's decor view; a
        // dialog fragment with no dialog or window yields null instead of falling back to the
        // activity decor view.
        if (topFragment instanceof DialogFragment) {
            DialogFragment f = (DialogFragment) topFragment;
            Dialog dialog = f.getDialog();
            View result = null;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    result = window.getDecorView();
                }
            }
            ViewGroup viewGroup = (ViewGroup) result;
            // One destroy observer is registered per dialog fragment, however often it is looked up.
            if (viewGroup != null && observedDialogs.add(f)) {
                f.getLifecycle().addObserver(new DestroyObserver(viewGroup.getId()));
            }
            return viewGroup;
        }
        // Any other deepest fragment, or none, selects the activity window's decor view.
        return findDecorView();
    }

    @Override
    public void addCallback(Function1 callback) {
        // Returns without storing when no container is found; otherwise the callback is appended
        // to the list for the current container's id, created on first use.
        View container = getContainer();
        if (container == null) {
            return;
        }
        Map map = callbacks;
        // Keyed by view id, so callbacks land in whichever group matches the container at the
        // moment of the call; adding the same callback twice stores it twice.
        Integer key = container.getId();
        Object obj = map.get(key);
        if (obj == null) {
            obj = new ArrayList();
            map.put(key, obj);
        }
        ((List) obj).add(callback);
    }

    /**
     * List.remove drops only the first equal entry in each list, so a callback added twice under
     * one id stays once; emptied lists remain in the map.
     */
    @Override
    public void removeCallback(Function1 callback) {
        // Removed from every view's list, so a callback added under a different top view goes too.
        for (Object list : callbacks.values()) {
            ((List) list).remove(callback);
        }
    }

}
