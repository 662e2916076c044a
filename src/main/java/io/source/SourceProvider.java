package io.source;

import okio.Sink;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies an okio sink; call close once the sink is no longer needed.
 */
public interface SourceProvider {

    @NotNull
    Sink getSource();

    void close();
}
