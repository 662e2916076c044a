package reactive.value;

import events.Disposable2;
import events.Observer;

/**
 * An observer that can itself be subscribed to, and that reports whether it is still active.
 */
public interface ReactiveSubscriber extends Observer {


    Disposable2 subscribe(Observer observer);

    boolean isActive();


    @Override
    void onComplete();


    @Override
    void onNext(Object o);

}
