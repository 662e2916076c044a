/*
 * Looks up nullable Integer values by string key, one as an id and one as a count.
 */
package app.resolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StringResolver {
    @Nullable Integer resolveId(@NotNull String key);

    @Nullable Integer resolveCount(@NotNull String key);
}
