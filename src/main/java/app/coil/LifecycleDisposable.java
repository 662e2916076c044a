/*
 * Ties a request Job to an Android Lifecycle. start registers this object as an observer, and when
 * the lifecycle reaches onDestroy the job is cancelled through dispose. complete removes the
 * observer, so start must come before complete for the two calls to balance. await passes the
 * lifecycle and continuation to coil3.util.p_2.a.
 */
package app.coil;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LifecycleDisposable implements TargetLifecycleCallbacks, DefaultLifecycleObserver {
    private final Lifecycle lifecycle;
	private final Job job;

	public LifecycleDisposable(final Lifecycle lifecycle, final Job job) {
		this.lifecycle = lifecycle;
		this.job = job;
	}

	@Override
	public Object await(final Continuation<? super Unit> continuation) {
		final Object awaitDestroy = coil3.util.p_2.a(this.lifecycle, continuation);
		// COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any other result is
		// replaced by Unit.
		return awaitDestroy == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitDestroy : Unit.INSTANCE;
	}

	@Override
	public void complete() {
		this.lifecycle.removeObserver(this);
	}

	public void dispose() {
		// Kotlin default-argument bridge: mask 1 leaves the cause parameter at its default, so
		// this is a plain cancel with no cause.
		Job.DefaultImpls.cancel(this.job, null, 1, null);
	}

	@Override
	public void onDestroy(final LifecycleOwner owner) {
		this.dispose();
	}

	@Override
	public void start() {
		this.lifecycle.addObserver(this);
	}
}
