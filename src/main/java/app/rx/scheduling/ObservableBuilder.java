/*
 * Holds one SourceFactory and ErrorCallback and, on each build call, combines them with the given
 * executor, base request and Function0 ldRequest into a new ScheduledRequestSource.
 */
package app.rx.scheduling;

import kotlin.jvm.functions.Function0;

public final class ObservableBuilder {
    private final SourceFactory factory;
    private final ErrorCallback errorHandler;

    public ObservableBuilder(SourceFactory factory, ErrorCallback errorHandler) {
        this.factory = factory;
        this.errorHandler = errorHandler;
    }

    public final sources.RequestSource build(requests.BaseRequest baseRequest, Function0 ldRequest, executors.RequestExecutor executor) {
        return new ScheduledRequestSource(this.factory, this.errorHandler, executor, baseRequest, ldRequest);
    }
}
