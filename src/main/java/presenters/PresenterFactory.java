/*
 * Declares a factory that builds a PresenterBase from the given ActionHost.
 */
package presenters;

import actions.ActionHost;

public interface PresenterFactory

{
	PresenterBase create(ActionHost i_oAH);
}
