/*
 * Activity-scoped view model through which Domik fragments share events and error state. Events
 * are posted as single-event live data for observers. pendingError and fatalError are also stored,
 * so a fragment's onStart can pick them up and replay them later. showError and showFatalError
 * store the error first, then post a pop-back ShowFragmentInfo on errorFragmentEvent. The
 * connectivity monitor is created on the first getNetwork call and reused after that.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.network.ConnectivityMonitor;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.ShowFragmentInfo;
import com.yandex.passport.internal.ui.util.ActionDispatcher;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;

public class DomikViewModel extends BaseViewModel {

    private final SingleEventLiveData errorFragmentEvent = new SingleEventLiveData();

    public final SingleEventLiveData actionEvent = new SingleEventLiveData();

    public final SingleEventLiveData retryEvent = new SingleEventLiveData();

    public final SingleEventLiveData nextEvent = new SingleEventLiveData();

    public final SingleEventLiveData closeEvent = new SingleEventLiveData();

    public final SingleEventLiveData unknownErrorEvent = new SingleEventLiveData();

    public final SingleEventLiveData backEvent = new SingleEventLiveData();

    public final MutableLiveData errorTextData = new MutableLiveData();

    public final MutableLiveData loadingData = ActionDispatcher.createWithValue(Boolean.FALSE);

    public final SingleEventLiveData resultEvent = new SingleEventLiveData();

    public final SingleEventLiveData finishEvent = new SingleEventLiveData();

    private EventError pendingError;

    private EventError fatalError;

    private ConnectivityMonitor network;

    public void postUnknownError(@NonNull PassportException exception) {
        // The exception is kept as the fatal error as well as posted. A fragment started later
        // still sees it through getFatalError after the single event has been consumed.
        fatalError = new EventError("unknown error", exception);
        unknownErrorEvent.postValue(exception);
    }

    public void setPendingError(EventError pendingError) {
        this.pendingError = pendingError;
    }

    public void clearFatalError() {
        this.fatalError = null;
    }

    public EventError getPendingError() {
        return pendingError;
    }

    @Nullable
    public EventError getFatalError() {
        return fatalError;
    }

    /**
     * Built with the context of the first caller; later callers get that same instance, whatever
     * context they pass.
     */
    public ConnectivityMonitor getNetwork(Context context) {
        if (network == null) {
            network = ConnectivityMonitor.create(context);
        }
        return network;
    }

    public SingleEventLiveData getErrorFragmentEvent() {
        return errorFragmentEvent;
    }

    public SingleEventLiveData getUnknownErrorEvent() {
        return unknownErrorEvent;
    }

    public void showError(EventError pendingError) {
        // The error is stored before the pop-back is posted, so the next Domik fragment's onStart
        // finds it in getPendingError.
        this.pendingError = pendingError;
        errorFragmentEvent.postValue(ShowFragmentInfo.popBack());
    }

    public void showFatalError(EventError fatalError) {
        this.fatalError = fatalError;
        errorFragmentEvent.postValue(ShowFragmentInfo.popBack());
    }

    public void showErrorText(SpannableStringBuilder error) {
        // Observers get only plain text: toString drops spans such as the 1.2x relative size set
        // in DomikBaseFragment.showErrorMessage.
        errorTextData.postValue(error.toString());
    }
}
