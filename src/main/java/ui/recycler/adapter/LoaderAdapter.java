package ui.recycler.adapter;

/**
 * An adapter that a loading list drives: it shows a loading row while the next page loads and an
 * error row when loading failed.
 */
public interface LoaderAdapter {

    boolean isEmpty();

    int getItemCount();

    void showError(Throwable throwable);

    void setLoading(boolean show);
}
