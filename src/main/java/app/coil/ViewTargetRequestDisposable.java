/*
 * Links a request for a ViewTarget to its view's ViewRequestDelegate and to an optional Lifecycle.
 * start adds this object to the lifecycle, along with the target when it is a LifecycleObserver,
 * then passes itself to the delegate's setDelegate. dispose cancels the job and removes both
 * observers. On onDestroy, the view's delegate is asked to restart its job, and restart resubmits
 * the stored request through imageLoader.e. Every lifecycle step is skipped when the lifecycle is
 * null.
 */
package app.coil;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

import coroutines.Job;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.drawable.ViewTarget;

public final class ViewTargetRequestDisposable implements TargetLifecycleCallbacks, DefaultLifecycleObserver {
    private final coil3.q_2 imageLoader;
    private final ImageRequestBuilder request;
    private final ViewTarget target;
    private final Lifecycle lifecycle;
	private final Job job;

	public ViewTargetRequestDisposable(final coil3.q_2 imageLoader, final ImageRequestBuilder request, final ViewTarget target, final Lifecycle lifecycle, final Job job) {
		this.imageLoader = imageLoader;
		this.request = request;
		this.target = target;
		this.lifecycle = lifecycle;
		this.job = job;
	}

	@Override
	public Object await(final Continuation<? super Unit> continuation) {
		final Lifecycle lifecycle = this.lifecycle;
		if(lifecycle != null) {
			// Reached only with a non-null lifecycle; without one, await completes at once with
			// Unit.
			final Object awaitDestroy = coil3.util.p_2.a(lifecycle, continuation);
			if(awaitDestroy == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				return awaitDestroy;
			}
		}

		return Unit.INSTANCE;
	}

	@Override
	public void checkAttached() {
		if(!this.target.getView().isAttachedToWindow()) {
			// This object is handed to the view's delegate before the CancellationException is
			// thrown, so the delegate receives it even though the request stops here.
			RequestManagerKt.requestManagerFor(this.target.getView()).setDelegate(this);
			throw new CancellationException("'ViewTarget.view' must be attached to a window.");
		}
	}

	/**
	 * Cancels the job first, then removes the target (when it is a LifecycleObserver) and this object as
	 * observers. Both removals are skipped when the lifecycle is null.
	 */
	public void dispose() {
		// Kotlin default-argument bridge: mask 1 leaves the cause at its default, so the job is
		// cancelled without a cause.
		Job.DefaultImpls.cancel(this.job, null, 1, null);
		if(this.target instanceof LifecycleObserver) {
			final Lifecycle lifecycle = this.lifecycle;
			if(lifecycle != null) {
				lifecycle.removeObserver((LifecycleObserver) this.target);
			}
		}
		final Lifecycle lifecycle2 = this.lifecycle;
		if(lifecycle2 != null) {
			lifecycle2.removeObserver(this);
		}
	}

	public final void restart() {
		this.imageLoader.e(this.request);
	}

	@Override
	public void onDestroy(final LifecycleOwner owner) {
		RequestManagerKt.requestManagerFor(this.target.getView()).restartJob();
	}

	@Override
	public void start() {
		final Lifecycle lifecycle = this.lifecycle;
		if(lifecycle != null) {
			lifecycle.addObserver(this);
		}
		if(this.target instanceof LifecycleObserver) {
			final Lifecycle lifecycle2 = this.lifecycle;
			if(lifecycle2 != null) {
				// The target is registered through coil3.util.p_2.b rather than addObserver, and
				// only after this object is already observed.
				coil3.util.p_2.b(lifecycle2, (LifecycleObserver) this.target);
			}
		}
		// Runs even when the lifecycle is null, so the view's delegate is set in every case.
		RequestManagerKt.requestManagerFor(this.target.getView()).setDelegate(this);
	}
}
