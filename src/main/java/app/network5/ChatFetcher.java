/*
 * Contract for a fetch that takes two String arguments and yields a Response2 or throws
 * IOException.
 */
package app.network5;

import java.io.IOException;

public interface ChatFetcher {

    Response2 fetch(
            String apiKey,
            String repeat) throws IOException;
}
