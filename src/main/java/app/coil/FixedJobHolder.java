/*
 * Holds a Job fixed at construction and returns it unchanged from getJob; nothing can replace it.
 */
package app.coil;

import kotlinx.coroutines.Job;

public final class FixedJobHolder implements JobProvider {
	private final Job job;

	public FixedJobHolder(final Job job) {
		this.job = job;
	}

	@Override
	public Job getJob() {
		return this.job;
	}
}
