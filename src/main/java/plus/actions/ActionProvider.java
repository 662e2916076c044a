/*
 * Single-method factory that turns a SharedState into an Action2.
 */
package plus.actions;

import dispatch.Action2;
import app.state.SharedState;

public interface ActionProvider {
    Action2 create(SharedState state);
}
