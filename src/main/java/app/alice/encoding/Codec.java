/*
 * Index-and-value object creation contract with optional lifecycle hooks and key lookup.
 */
package app.alice.encoding;

public interface Codec {
    /**
     * Maps 0 to 0, 5 to 2 and any other code, such as 3, to 1.
     */
    static int toCode(int code) {
        return code == 0 ? 0 : code == 5 ? 2 : 1;
    }

    default void onStart() {
    }

    Object create(int index, int value);

    default void onStop() {
    }

    int indexOf(Object key);

    Class getKeyClass();

    String getName();
}
