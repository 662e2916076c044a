package storage

import io.reactivex.Completable

/** The app's local databases, all cleared at once (on sign-out). */
interface DatabasesLocalStore {

    fun clear(): Completable

    fun delete(): Completable = clear()
}
