package io.source;

import okio.K_2;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies an okio source; call close once the source is no longer needed.
 */
public interface SourceProvider {

    @NotNull
    K_2 getSource();

    void close();
}
