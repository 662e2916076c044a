/*
 * Holds a placeholder Handle whose constructor accepts an owner and ignores it.
 */
package app.handles;

final class EmptyHandle implements Handle {
    /**
     * The owner argument is discarded, so passing null, as Handles does, is accepted.
     */
    EmptyHandle(HandleOwner handleOwner) {
    }

    private EmptyHandle() {
    }
}
