package app.coil;

import coroutines.ActivityComponentProvider;

public interface JobProvider {
	/**
	 * FixedJobHolder keeps one job for its lifetime, while ViewJobHolder allows the job to be
	 * replaced.
	 */
	ActivityComponentProvider getJob();
}
