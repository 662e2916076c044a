package experiments;

/**
 * The profile's registry of experiments.
 * Reached through the profile component; no caller uses a member of it yet.
 */
public interface ExperimentsRegistry {
}
