/*
 * In-memory ListenerRegistry that maps session ids to document listeners in a LinkedHashMap, which
 * keeps insertion order.
 */
package app.sessions;

import app.listener.DocumentListener;
import app.listener.ListenerRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionStore implements ListenerRegistry {

    /**
     * put replaces any listener already stored under the same id. get and remove return null for
     * an unknown id.
     */
    private final Map map = new LinkedHashMap();

    @Override
    public DocumentListener get(String sessionId) {
        return (DocumentListener) map.get(sessionId);
    }

    @Override
    public void put(String sessionId, DocumentListener listener) {
        map.put(sessionId, listener);
    }

    @Override
    public DocumentListener remove(String sessionId) {
        return (DocumentListener) map.remove(sessionId);
    }

    @Override
    public boolean contains(String sessionId) {
        return map.containsKey(sessionId);
    }
}
