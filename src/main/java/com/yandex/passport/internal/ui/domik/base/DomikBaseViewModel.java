/*
 * Base view model for Domik screens. Each instance has its own DomikErrors, which
 * DomikBaseFragment uses to classify error codes and find messages.
 */
package com.yandex.passport.internal.ui.domik.base;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.DomikErrors;

public abstract class DomikBaseViewModel extends BaseViewModel {

    @NonNull
    protected final DomikErrors errors;

    public DomikBaseViewModel() {
        errors = new DomikErrors();
    }

    @NonNull
    public DomikErrors getErrors() {
        return errors;
    }
}
