/*
 * Hosts a stack of fragments in a single container, driven by a FragmentBackStack. showFragment
 * pushes a request and back presses pop it, and after either step the activity finishes if the
 * stack is empty or otherwise swaps in the current top entry. The stack is written to and read
 * from the saved-instance bundle so it survives recreation.
 */
package com.yandex.passport.internal.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.passport.AppResources;
import com.yandex.passport.internal.ui.BaseActivity;

public class BackStackActivity extends BaseActivity {

    private final FragmentBackStack backStack = new FragmentBackStack();

    private void showCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Checked before the replace so that the very first fragment is shown without animation
        // and without a FragmentManager back-stack record.
        boolean hasFragment = fragmentManager.findFragmentById(AppResources.PassportIds.container) != null;
        FragmentBackStack.BackStackEntry backStackEntry = backStack.createCurrentEntry(this, getSupportFragmentManager());
        if (backStackEntry == null) {
            // With no current entry, nothing is committed and the event is only reported.
            eventReporter.reportEmptyBackStack();
            return;
        }
        if (hasFragment) {
            final int[] anims = backStackEntry.getAnimations();
            // The first two animation values are used as enter and exit; pop animations are
            // disabled with zeros.
            transaction.setCustomAnimations(anims[0], anims[1], 0, 0);
            transaction.addToBackStack(null);
        }
        transaction.replace(AppResources.PassportIds.container, backStackEntry.getFragment(), backStackEntry.getTag());
        transaction.commit();
    }

    public void onFinish(Object data) {
        finish();
    }

    public FragmentBackStack getBackStack() {
        return backStack;
    }

    public void showFragment(ShowFragmentInfo fragmentInfo) {
        // Pushes first and then checks for emptiness, so a push that leaves the stack empty closes
        // the activity.
        getBackStack().push(fragmentInfo);
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // The top entry is inspected before popping. If its fragment is a BaseFragment reporting
        // isBackButtonEnabled, the press is swallowed entirely.
        FragmentBackStack.BackStackEntry backStackEntry = getBackStack().peek();
        if (backStackEntry != null
                && backStackEntry.getFragment() instanceof BaseFragment
                && ((BaseFragment) backStackEntry.getFragment()).isBackButtonEnabled()) {
            return;
        }
        getBackStack().pop();
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate, so the stack is already populated when the base
            // class's creation logic runs.
            getBackStack().restoreState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBackStack().saveState(outState);
    }
}
