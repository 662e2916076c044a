/*
 * Contract that runs an Executable, a no-argument supplier, and returns its typed result.
 */
package util.exception;

public interface CallableRunner {
    <T> T run(Executable<T> executable);

    interface Executable<T> {
        T execute();
    }
}
