/*
 * An Executor that runs each command at once on the calling thread, inside execute, with no queue.
 * The private constructor leaves INSTANCE as the only object.
 */
package app.tasks2;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {}

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
