package sync;

/**
 * Subcomponent of the messenger activity's graph for the chat sync screen, opened through its Builder.
 */
public interface ChatSyncComponent {
    interface Builder {
    }
}
