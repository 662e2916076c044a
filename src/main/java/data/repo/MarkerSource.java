/*
 * RxJava contract that fetches books, authors and series for a Marker, reads the last sync and
 * streams updates.
 */
package data.repo;

import app.marker3.Marker;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface MarkerSource {
    Single fetchBooks(Marker marker);
    Single fetchAuthors(Marker marker);
    Single fetchSeries(Marker marker);
    Single getLastSync();
    Flowable observeUpdates();
}
