/*
 * Interface for the stages of an image request: preparing it, binding its target to a Job,
 * executing it with an event listener, checking a memory-cache value for reuse, and resolving
 * options.
 */
package app.coil;

import cache.MemoryCache;

import coroutines.Job;

import events.EventListener;

public interface RequestEngine {

    ImageOptions execute(ImageRequestBuilder request, EventListener eventListener);

    TargetLifecycleCallbacks bindTarget(ImageRequestBuilder request, Job deferred, boolean z);

    boolean canReuse(ImageRequestBuilder request, MemoryCache.CacheValue memoryCacheValue);

    ImageRequestBuilder prepare(ImageRequestBuilder request);

    ImageOptions resolve(ImageOptions imageRequestOptions);
}
