/*
 * Maps window id strings to DocumentListener instances; get and remove are nullable, and contains
 * tells whether an id has an entry.
 */
package app.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ListenerRegistry {
    void put(@NotNull String windowId,
					  @NotNull DocumentListener listener);
	@Nullable
	DocumentListener get(@NotNull String windowId);
	@Nullable
	DocumentListener remove(@NotNull String windowId);
	boolean contains(@NotNull String windowId);
}
