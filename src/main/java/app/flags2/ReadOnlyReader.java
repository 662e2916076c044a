/*
 * The final read delegates to the abstract readValue; the private constructor allows subclasses
 * only inside this class's body.
 */
package app.flags2;

public abstract class ReadOnlyReader implements Readable {
    private ReadOnlyReader() {
    }

    protected abstract Object readValue();

    @Override
    public final Object read() {
        return readValue();
    }
}
