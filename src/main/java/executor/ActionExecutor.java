/*
 * Runs one action and reports its result as an Outcome.
 */
package executor;

import app.alice.action.Action2;

import com.yandex.quark.utils.Outcome;

public interface ActionExecutor {
    Outcome execute(Action2 action);
}
