/*
 * Holds a View and a Job that can be replaced. The job field is volatile, so a Job set through
 * setJob on one thread is visible to getJob on another.
 */
package app.coil;

import android.view.View;

import kotlinx.coroutines.Job;

public final class ViewJobHolder implements JobProvider {
	private final View view;
	private volatile Job job;

	public ViewJobHolder(final View view, final Job job) {
		this.view = view;
		this.job = job;
	}

	@Override
	public Job getJob() {
		return this.job;
	}

	public void setJob(final Job element) {
		this.job = element;
	}
}
