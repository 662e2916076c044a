/*
 * Single-method interface for objects that hand out a kotlinx Job; FixedJobHolder and
 * ViewJobHolder implement it.
 */
package app.coil;

import kotlinx.coroutines.Job;

public interface JobProvider {
	Job getJob();
}
