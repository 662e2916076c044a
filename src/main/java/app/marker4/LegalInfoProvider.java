package app.marker4;

/**
 * Declares no methods; only the fact of implementing it matters.
 */
public interface LegalInfoProvider {
}
