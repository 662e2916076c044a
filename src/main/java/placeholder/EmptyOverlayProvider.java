/*
 * Result provider that supplies nothing: provide always returns null.
 */
package placeholder;

import app.wrappers.ResultProvider;
import result.ProvidedResult;

public final class EmptyOverlayProvider implements ResultProvider {
    @Override
    public ProvidedResult provide() {
        return null;
    }
}
