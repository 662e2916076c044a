/*
 * Maps a Command to an Outcome through its single provide method.
 */
package app.providers;

import com.yandex.quark.utils.Outcome;

public interface ProviderFactory {
    Outcome provide(Command command);
}
