package quote.dao;

/**
 * Abstract base for {@link ItemSource} implementations.
 */
public abstract class AbstractItemSource implements ItemSource {

}
