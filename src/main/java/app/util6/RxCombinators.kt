package app.util6

import io.reactivex.Maybe
import io.reactivex.Observable
import rx.Scheduler
import rx.Single
import rx.functions.Func2

object RxCombinators {

  /**
   * Emits the item from [local], if there is one, followed by the item from [remote].
   */

  fun <T: Any> fetchLocalOrRemote(
    local: Maybe<T>,
    remote: io.reactivex.Single<T>
  ): Observable<T> =
    local
      .onErrorComplete()
      /* All errors from the local source are treated as non-existence of the value. */
      .let { localSafe ->
        remote
          .toObservable()
          .let { remoteObservable ->
            remoteObservable
              .onErrorResumeNext(Observable.empty<T>())
              .let { remoteSafe ->
                /* Where should data come from, local source or server? */
                localSafe
                  .isEmpty()
                  .flatMapObservable { nothingInLocalSource ->
                    when (nothingInLocalSource) {
                      /* No data in local, go fetch from remote; remote errors are passed on. */
                      true -> remoteObservable
                      /* There is data in local, but also let's load from remote; remote errors are ignored. */
                      else -> localSafe.toObservable().concatWith(remoteSafe)
                    }
                  }
              }
          }
      }

  /**
   * Emits the item from [localSingle], if it is present, followed by the item from [remoteSingle].
   */

  fun <T: Any> fetchWithFallback(
    localSingle: Single<T>,
    remoteSingle: Single<T>
  ): rx.Observable<T> =
    localSingle
      .onErrorReturn { null }
      .flatMapObservable { localValue ->
        remoteSingle
          .justOrEmpty(localValue)
      }

  /**
   * When default is null, remote errors propagate; otherwise default is emitted first and a
   * failing or null remote only completes the stream.
   */
  private fun <A: Any> Single<A>.justOrEmpty(default: A?): rx.Observable<A> =
    when (default) {
      null -> toObservable()
      else ->
        onErrorReturn { null }
          .flatMapObservable { it.justOrEmpty() }
          .let { rx.Observable.concat(rx.Observable.just(default), it) }
    }

  /**
   * Turns a null produced by onErrorReturn into an empty stream, because a null item cannot be
   * emitted here.
   */
  private fun <T: Any> T?.justOrEmpty(): rx.Observable<T> =
    when (this) {
      null -> rx.Observable.empty<T>()
      else -> rx.Observable.just<T>(this)
    }

  /**
   * The given scheduler is used for subscriptions rather than just
   * using the default scheduler of the calling thread.
   */

  fun <A, B, C> zipOnScheduler(
    firstSingle: Single<A>,
    secondSingle: Single<B>,
    subscribeScheduler: Scheduler,
    zipFunc: Func2<A, B, C>
  ): Single<C> =
    Single.zip(
      firstSingle.subscribeOn(subscribeScheduler),
      secondSingle.subscribeOn(subscribeScheduler),
      zipFunc
    ).subscribeOn(
      subscribeScheduler
    )
}
