package chatrequest;

/**
 * Subcomponent of the messenger activity's graph for the chat request list screen, opened through its Builder.
 */
public interface ChatRequestListComponent {
    interface Builder {
    }
}
