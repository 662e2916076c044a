package threads;

/**
 * Subcomponent of the messenger activity's graph for the chat threads screen, opened through its Builder.
 */
public interface ChatThreadsComponent {
    interface Builder {
    }
}
