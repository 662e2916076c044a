package profile;

/**
 * Subcomponent of the messenger activity's graph for the edit-profile screen, opened through its Builder.
 */
public interface EditProfileComponent {
    interface Builder {
    }
}
