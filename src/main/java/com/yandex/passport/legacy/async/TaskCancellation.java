/*
 * Token returned by AsyncTask2.subscribe. The first cancel marks the task chain cancelled and
 * cancels the Future, using cancelChain's result as the interrupt flag.
 */
package com.yandex.passport.legacy.async;

import java.util.concurrent.Future;

public class TaskCancellation extends CancellationToken {

    Task2 task;
    Future future;

    @Override
    public void cancel() {
        if (!isCancelled()) {
            boolean state = task.cancelChain();
            future.cancel(state);
        }
        super.cancel();
    }
}
