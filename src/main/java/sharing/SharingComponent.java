package sharing;

/**
 * Subcomponent of the messenger activity's graph for the sharing screen, opened through its Factory.
 */
public interface SharingComponent {
    interface Factory {
    }
}
