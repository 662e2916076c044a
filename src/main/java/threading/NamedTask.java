package threading;

/**
 * A Runnable that runs {@link #perform()} with the worker thread renamed after the task, so
 * thread dumps show which task is running.
 */
public abstract class NamedTask implements Runnable {

    private final String name;

    protected NamedTask(String name) {
        this.name = name;
    }

    public abstract void perform();

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            perform();
        } finally {
            thread.setName(oldName);
        }
    }
}
