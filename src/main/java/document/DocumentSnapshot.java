/*
 * Abstract fetch result exposing items and a status, built with a null superclass argument.
 */
package document;

import java.util.List;

public abstract class DocumentSnapshot extends FetchResult {
    public abstract List getItems();

    public abstract DocumentFetchResult getStatus();

    protected DocumentSnapshot() {
        super(null);
    }
}
