/*
 * Abstract class that extends PresenterHost and adds no members of its own.
 */
package app.base4;

import presenter.PresenterHost;

public abstract class BaseTask extends PresenterHost {
}
