package app.coil;

import coroutines.ActivityComponentProvider;

/**
 * The job is fixed in the constructor and never changes afterwards.
 */
public final class FixedJobHolder implements JobProvider {
	private final ActivityComponentProvider job;

	public FixedJobHolder(final ActivityComponentProvider job) {
		this.job = job;
	}

	@Override
	public ActivityComponentProvider getJob() {
		return this.job;
	}
}
