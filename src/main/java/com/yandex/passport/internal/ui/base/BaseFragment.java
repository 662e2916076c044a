/*
 * Base for fragments that own a view model built from the process-wide component. onCreate obtains
 * the component and the model, and onViewCreated wires the model's error and loading streams to
 * the abstract onError and showProgress hooks. Save and restore calls are forwarded to the model.
 * Dialogs registered through trackDialog are dismissed when the view is destroyed.
 */
package com.yandex.passport.internal.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ViewModelProviders;
import com.yandex.passport.internal.di.PassportProcessComponents;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.util.ViewClickHandler;
import com.yandex.passport.legacy.UiUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {

    /**
     * Holds weak references, so tracking a dialog does not keep it alive; entries may already be
     * cleared when the view is destroyed.
     */
    private final List dismissableDialogs = new ArrayList<WeakReference<Dialog>>();
    /**
     * Protected and only filled when null, so a subclass may set it before onCreate runs.
     */
    protected PassportProcessGlobalComponent globalComponent;
    protected BaseViewModel viewModel;

    /**
     * Subclasses build their model here; it is called with globalComponent already assigned.
     */
    protected abstract BaseViewModel createViewModel(PassportProcessGlobalComponent globalComponent);

    protected abstract void onError(EventError eventError);

    protected abstract void showProgress(boolean show);

    public void bindViewWithText(View textInputLayout, TextView textView) {
        UiUtil.showKeyboardAndFocus(textInputLayout, textView);
    }

    public Dialog trackDialog(Dialog dialog) {
        dismissableDialogs.add(new WeakReference<>(dialog));
        return dialog;
    }

    /**
     * The default declines back-press interception; subclasses override it to handle back
     * themselves.
     */
    public boolean interceptBackPress() {
        return false;
    }

    public boolean isCloseOnBack() {
        return false;
    }

    /**
     * When true, the hosting activity ignores the back press.
     */
    protected boolean isBackButtonEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (globalComponent == null) {
            globalComponent = PassportProcessComponents.getPassportProcessGlobalComponent();
        }
        // createViewModel is passed as a factory, so the subclass builds its model through the
        // provider rather than directly.
        viewModel = ViewModelProviders.of(this, () -> createViewModel(globalComponent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only dialogs that are still reachable are dismissed. The list is then cleared so that a
        // recreated view starts with no tracked dialogs.
        for (Object dialogWeakReference : dismissableDialogs) {
            Dialog dialog = ((WeakReference<Dialog>) dialogWeakReference).get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        dismissableDialogs.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.onSaveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewClickHandler.onViewClick(view);
        super.onViewCreated(view, savedInstanceState);
        // Observers are scoped to the view lifecycle owner, so they are tied to this view instance
        // rather than to the fragment.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), eventError -> onError(eventError));
        viewModel.getLoadingState().observeOnMain(getViewLifecycleOwner(), loading -> showProgress((Boolean) loading));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle may be null when there is no saved state; it is passed through unchanged to
        // the model.
        viewModel.onRestore(savedInstanceState);
    }
}
