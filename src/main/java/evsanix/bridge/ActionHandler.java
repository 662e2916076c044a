/*
 * Handles a DivAction2 for a view, returning a boolean, and reports an InvalidActionUriException
 * raised for a view.
 */
package evsanix.bridge;

import android.view.View;

public interface ActionHandler {
	boolean handleAction(DivAction2 divAction,
			ExpressionResolver expressionResolver, View view);

	void reportInvalidUri(View view,
			InvalidActionUriException invalidActionUriException);
}
