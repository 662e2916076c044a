/*
 * Produces a ProvidedResult. The DEFAULT holder's provide method returns a new
 * EmptyOverlayProvider on every call, so callers never share an instance.
 */
package app.wrappers;

import result.ProvidedResult;

import placeholder.EmptyOverlayProvider;

public interface ResultProvider {
    ResultProviderHolder DEFAULT = ResultProviderHolder.INSTANCE;

    ProvidedResult provide();

    final class ResultProviderHolder {
        static final ResultProviderHolder INSTANCE = new ResultProviderHolder();

        private ResultProviderHolder() {}

        public final ResultProvider provide() {
            return new EmptyOverlayProvider();
        }
    }
}
