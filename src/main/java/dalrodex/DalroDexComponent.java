package dalrodex;

/**
 * Subcomponent of the messenger activity's graph for the contacts-settings screen, opened through its Builder.
 */
public interface DalroDexComponent {
    interface Builder {
    }
}
