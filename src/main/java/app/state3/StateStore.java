/*
 * Store that accepts untyped input, exposes its current state, and returns MVIKotlin Disposables
 * for Observer subscriptions, either ongoing or through subscribeOnce.
 */
package app.state3;

import com.arkivanov.mvikotlin.core.rx.Disposable;
import com.arkivanov.mvikotlin.core.rx.Observer;

public interface StateStore {
    void accept(Object obj);

    void dispose();

    Object getState();

    Disposable subscribe(Observer observer);

    Disposable subscribeOnce(Observer observer);
}
