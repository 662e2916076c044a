package app.coil;

import android.view.View;

import coroutines.ActivityComponentProvider;

public final class ViewJobHolder implements JobProvider {
	private final View view;
	/**
	 * volatile, so a job stored by setJob on one thread is seen by getJob on another.
	 */
	private volatile ActivityComponentProvider job;

	public ViewJobHolder(final View view, final ActivityComponentProvider job) {
		this.view = view;
		this.job = job;
	}

	@Override
	public ActivityComponentProvider getJob() {
		return this.job;
	}

	public void setJob(final ActivityComponentProvider element) {
		this.job = element;
	}
}
