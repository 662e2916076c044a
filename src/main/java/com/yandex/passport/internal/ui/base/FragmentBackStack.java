package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The sign-in activities' own stack of screens (BackStackActivity shows the top entry and pops it
 * on back). A screen shown without being added to the back stack takes the place of the top one;
 * a pop-back request pops the top. Each entry holds its fragment while the fragment has a view;
 * a covered screen's fragment stays with the fragment manager (the activity adds each change to its
 * back stack), and the entry takes it back from there under its tag, or builds a new one of its
 * class with its arguments, as after the stack was saved with the activity.
 */
public class FragmentBackStack {

    public interface Listener {
        void onBackStackChanged(@NonNull FragmentBackStack backStack);
    }

    private static final String KEY_BACK_STACK = "passport_fragment_back_stack";
    private static final String KEY_CLASS = "class";
    private static final String KEY_TAG = "tag";
    private static final String KEY_ARGUMENTS = "arguments";
    private static final String KEY_ANIMATION = "animation";

    private final Stack<BackStackEntry> entries = new Stack<>();

    private final List<Listener> listeners = new ArrayList<>();

    public void push(@NonNull ShowFragmentInfo fragmentInfo) {
        if (fragmentInfo.isPopBack()) {
            pop();
            return;
        }
        if (!fragmentInfo.isAddToBackStack() && !entries.isEmpty()) {
            entries.pop();
        }
        final Fragment fragment = fragmentInfo.createFragment();
        entries.push(new BackStackEntry(fragment.getClass().getName(), fragmentInfo.getTag(),
                fragment.getArguments(), fragmentInfo.getAnimationType(), fragment));
        notifyListeners();
    }

    public void pop() {
        if (!entries.isEmpty()) {
            entries.pop();
            notifyListeners();
        }
    }

    @Nullable
    public BackStackEntry peek() {
        return entries.isEmpty() ? null : entries.peek();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public int size() {
        return entries.size();
    }

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The top entry with its fragment ready to show. An entry whose fragment's view is gone, or
     * that was restored with the activity, takes the fragment the fragment manager holds under its
     * tag, or a new one of its class with its arguments.
     */
    @Nullable
    public BackStackEntry createCurrentEntry(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        final BackStackEntry entry = peek();
        if (entry == null) {
            return null;
        }
        if (entry.fragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag(entry.tag);
            if (fragment == null) {
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), entry.fragmentClass);
                fragment.setArguments(entry.arguments);
            }
            entry.fragment = fragment;
        }
        entry.observeView();
        return entry;
    }

    public void saveState(@NonNull Bundle outState) {
        final ArrayList<Bundle> saved = new ArrayList<>();
        for (BackStackEntry entry : entries) {
            final Bundle bundle = new Bundle();
            bundle.putString(KEY_CLASS, entry.fragmentClass);
            bundle.putString(KEY_TAG, entry.tag);
            bundle.putBundle(KEY_ARGUMENTS, entry.arguments);
            bundle.putString(KEY_ANIMATION, entry.animationType.name());
            saved.add(bundle);
        }
        outState.putParcelableArrayList(KEY_BACK_STACK, saved);
    }

    public void restoreState(@NonNull Bundle savedInstanceState) {
        final ArrayList<Bundle> saved = savedInstanceState.getParcelableArrayList(KEY_BACK_STACK);
        if (saved == null) {
            return;
        }
        entries.clear();
        for (Bundle bundle : saved) {
            bundle.setClassLoader(FragmentBackStack.class.getClassLoader());
            entries.push(new BackStackEntry(bundle.getString(KEY_CLASS), bundle.getString(KEY_TAG),
                    bundle.getBundle(KEY_ARGUMENTS),
                    ShowFragmentInfo.AnimationType.valueOf(bundle.getString(KEY_ANIMATION)), null));
        }
    }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onBackStackChanged(this);
        }
    }

    /**
     * One screen of the stack. It follows its fragment's view (through the generated
     * FragmentBackStack_BackStackEntry_LifecycleAdapter) and holds the fragment while the view
     * exists.
     */
    public static class BackStackEntry implements LifecycleObserver {

        @NonNull
        private final String fragmentClass;

        private final String tag;

        @Nullable
        private final Bundle arguments;

        @NonNull
        private final ShowFragmentInfo.AnimationType animationType;

        @Nullable
        private Fragment fragment;

        @Nullable
        private Fragment observedFragment;

        BackStackEntry(@NonNull String fragmentClass, String tag, @Nullable Bundle arguments,
                       @NonNull ShowFragmentInfo.AnimationType animationType, @Nullable Fragment fragment) {
            this.fragmentClass = fragmentClass;
            this.tag = tag;
            this.arguments = arguments;
            this.animationType = animationType;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTag() {
            return tag;
        }

        /**
         * The enter and exit animations of the fragment transaction that shows this screen.
         */
        @NonNull
        public int[] getAnimations() {
            switch (animationType) {
                case SLIDE:
                    return new int[]{R.anim.passport_slide_right_in, R.anim.passport_slide_left_out};
                case DIALOG:
                    return new int[]{R.anim.passport_dialog_first_in, R.anim.passport_dialog_first_out};
                default:
                    return new int[]{0, 0};
            }
        }

        private void observeView() {
            final Fragment current = fragment;
            if (current == null || current == observedFragment) {
                return;
            }
            observedFragment = current;
            current.getViewLifecycleOwnerLiveData().observeForever(owner -> {
                if (owner != null) {
                    owner.getLifecycle().addObserver(this);
                }
            });
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onViewCreated() {
            fragment = observedFragment;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onViewDestroy() {
            fragment = null;
        }
    }
}
