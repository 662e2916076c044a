/*
 * Stateless Action2 with one shared INSTANCE; the private constructor blocks outside
 * instantiation.
 */
package plus.actions;

import dispatch.Action2;

public final class NoOpHandler implements Action2 {

    public static final NoOpHandler INSTANCE = new NoOpHandler();

    private NoOpHandler() {
    }
}
