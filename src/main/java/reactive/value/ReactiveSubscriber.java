/*
 * Combines an Observer of arbitrary objects with subscribe, which hands back a Disposable, and an
 * isActive query.
 */
package reactive.value;

import com.arkivanov.mvikotlin.core.rx.Disposable;
import com.arkivanov.mvikotlin.core.rx.Observer;

public interface ReactiveSubscriber extends Observer<Object> {


    Disposable subscribe(Observer<Object> observer);

    boolean isActive();


    @Override
    void onComplete();


    @Override
    void onNext(Object o);

}
