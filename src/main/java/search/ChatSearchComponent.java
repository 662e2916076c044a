package search;

/**
 * Subcomponent of the messenger activity's graph for the chat search screen, opened through its Builder.
 */
public interface ChatSearchComponent {
    interface Builder {
    }
}
