/*
 * Supplies an RxJava Completable on each call.
 */
package app.session3;

import io.reactivex.Completable;

public interface CompletableProvider {
    Completable completable();
}
