/*
 * Exposes a single call that returns a state as an int.
 */
package app.reader;

public interface ReaderController {

    public int loadState();

}
