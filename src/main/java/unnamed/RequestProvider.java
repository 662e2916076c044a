package unnamed;

/**
 * Source of RequestParams.
 */
public interface RequestProvider {
    RequestParams getRequests();
}
