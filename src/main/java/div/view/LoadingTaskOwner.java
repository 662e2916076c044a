/*
 * Contract for objects that hold a loading Future and expose a release step.
 */
package div.view;

import java.util.concurrent.Future;

public interface LoadingTaskOwner {

    void release();

    Future getLoadingTask();

    void setLoadingTask( Future future);
}
