/*
 * Dispatch runs an action through the middlewares in list order and ends in the reducer, which
 * replaces the state. The running flag detects dispatches made from inside that chain and puts
 * them on a FIFO queue, drained before anyone is notified. Subscribers are functions in a list
 * that receive the state on subscribing and after each completed round of dispatching.
 */
package app.store;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the state and passes dispatched actions through the middleware chain to the reducer.
 * Actions dispatched while another one is being processed are queued and handled afterwards;
 * subscribers get the new state once no queued actions remain.
 */
public final class Store implements Observable2 {

    private final List<Function1<Object, Unit>> subscribers;
    private final Queue<Action2> pendingActions;
    private final ActionConsumer pipeline;
    private final Reducer reducer;

    /**
     * True only while pipeline.accept runs; dispatch reads it to choose between running an action
     * now and queueing it.
     */
    private boolean running;
    private Object state;

    public Store(
            Object initialState,
            Reducer reducer,
            List<Middleware> middlewares
    ) {
        this.state = initialState;
        this.reducer = reducer;
        this.pendingActions = new LinkedList<>();
        this.subscribers = new ArrayList<>();

        // Innermost consumer, which swaps in the reducer's result. Middlewares are wrapped from
        // last to first so the list order is the run order: with [A, B] the chain is A, then B,
        // then the reducer.
        ActionConsumer pipeline = (action) -> this.state = this.reducer.reduce(this.state, action);
        if (!middlewares.isEmpty()) {
            ListIterator<Middleware> li = middlewares.listIterator(middlewares.size());
            while(li.hasPrevious()) {
                final Middleware middleware = li.previous();
                final ActionConsumer next = pipeline;
                pipeline = (action) -> middleware.intercept(this, next, action);
            }
        }

        this.pipeline = pipeline;
    }

    private void enqueue(final Action2 action) {
        pendingActions.add(action);
    }

    private boolean drainQueue() {
        if (pendingActions.isEmpty()) {
            return false;
        }

        // Each action goes back through dispatch, so actions it queues join this same queue.
        // Subscribers are notified once, by the nested dispatch that finds the queue empty.
        do {
            dispatch(pendingActions.remove());
        } while (!pendingActions.isEmpty());

        return true;
    }

    private void dispatchNow(final Action2 action) {
        if (running) {
            throw new IllegalArgumentException("Concurrent dispatching is not allowed");
        }

        running = true;
        pipeline.accept(action);
        running = false;
    }

    private void notifySubscribers() {
        // Iterating over a copy lets a subscriber subscribe or unsubscribe while being notified;
        // such changes take effect from the next notification.
        for (Function1<Object, Unit> subscriber : new ArrayList<>(subscribers)) {
            subscriber.invoke(this.state);
        }
    }

    private void removeSubscriber(final Function1<Object, Unit> observer) {
        // List.remove(Object) drops only the first equal entry, so an observer added twice needs
        // two unsubscribes.
        subscribers.remove(observer);
    }

    public final void dispatch(final Action2 action) {
        if (!running) {
            dispatchNow(action);

            // Notify only when nothing was queued; otherwise the nested dispatch of the last
            // queued action has already notified, and notifying again would deliver the same state
            // twice.
            if (!drainQueue()) {
                notifySubscribers();
            }
        } else {
            // Reached when a middleware or the reducer dispatches; the action runs once the
            // current one has finished.
            enqueue(action);
        }
    }

    public final Object getState() {
        return state;
    }

    @Override
    public Subscription2 subscribe(final Function1<Object, Unit> observer) {
        subscribers.add(observer);
        // The observer receives the current state at once, before subscribe returns.
        observer.invoke(this.state);

        return () -> removeSubscriber(observer);
    }

}
