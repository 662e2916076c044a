/*
 * Declares a single accessor that returns a Google Play services Task.
 */
package gms.appset;

import com.google.android.gms.tasks.Task;

public interface TaskHolder {
    Task getTask();
}
