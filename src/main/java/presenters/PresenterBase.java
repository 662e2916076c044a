/*
 * Abstract presenter built on PresenterHost; subclasses must implement attach, which receives a
 * DocumentError.
 */
package presenters;

import flex.engine.document2.DocumentError;
import mvp.PresenterHost;

public abstract class PresenterBase extends PresenterHost
{
	public abstract void attach(DocumentError i_oDoc);
}
