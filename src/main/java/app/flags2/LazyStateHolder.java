/*
 * Keeps a replaceable SourceProvider and Getter, set through Setter and Sink. On first use it
 * builds one ExperimentFlagSource and one ConfigFlagSource, each reaching its field through a
 * lambda over this holder. Subclasses read the two sources through the protected getters. Because
 * each source is built once, later setSource or setStateProvider calls change what the sources see
 * without rebuilding them. Until a setter runs, its field is null and the matching lambda returns
 * null.
 */
package app.flags2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class LazyStateHolder implements Marker, Setter, Sink {
    private Getter provider;
    private final Lazy providerWrapper;
    private SourceProvider source;
    private final Lazy sourceWrapper;

    public LazyStateHolder() {
        // The wrappers read the current source and provider on each access, not a snapshot.
        this.sourceWrapper = LazyKt.lazy(new Function0<ExperimentFlagSource>() {
            @Override
            public final ExperimentFlagSource invoke() {
                return new ExperimentFlagSource(() -> LazyStateHolder.this.source);
            }
        });
        this.providerWrapper = LazyKt.lazy(new Function0<ConfigFlagSource>() {
            @Override
            public final ConfigFlagSource invoke() {
                // Not strict; the provider is read on every call.
                return new ConfigFlagSource(false, () -> LazyStateHolder.this.provider);
            }
        });
    }

    @Override
    public void setSource(SourceProvider source) {
        this.source = source;
    }

    @Override
    public void setStateProvider(Getter provider) {
        this.provider = provider;
    }

    /**
     * The first call builds the ConfigFlagSource and later calls return that same instance, with
     * kotlin's default lazy synchronizing the first build.
     */
    protected final ConfigFlagSource getProviderValue() {
        return (ConfigFlagSource) this.providerWrapper.getValue();
    }

    /**
     * Builds the ExperimentFlagSource on the first call only; every later call returns the same
     * object.
     */
    protected final ExperimentFlagSource getSourceValueWrapper() {
        return (ExperimentFlagSource) this.sourceWrapper.getValue();
    }

}
