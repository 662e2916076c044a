/*
 * Supplies a list of CurvePoint entries that is computed once and then reused. The first get call
 * asks the primary supplier, turns to the fallback supplier when the primary's list fails
 * isValidCurve, and stores whichever list it got. The fallback list is stored without being
 * checked. Later calls return the stored list and call neither supplier again.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import metrics.CurvePoint;
import util.Provider2;

class CachedCurveProvider implements Provider2<List<CurvePoint>> {

    private final Object lock = new Object();
    /**
     * Volatile so that the unlocked read in get sees a list that another thread stored inside the
     * lock.
     */
    @Nullable
    private volatile List<CurvePoint> cachedList;
    private final Provider2<List<CurvePoint>> primarySupplier;
    private final Provider2<List<CurvePoint>> fallbackSupplier;

    CachedCurveProvider(
            Provider2<List<CurvePoint>> primarySupplier,
            Provider2<List<CurvePoint>> fallbackSupplier) {
        this.primarySupplier = primarySupplier;
        this.fallbackSupplier = fallbackSupplier;
    }

    // A usable curve is non-empty, with strictly increasing metrics and non-increasing scores.
    private static boolean isValidCurve(List<CurvePoint> list) {
        if (list.isEmpty()) {
            return false;
        }

        for (int i = 1; i < list.size(); i++) {
            CurvePoint prev = list.get(i - 1);
            CurvePoint current = list.get(i);

            // Equal metrics fail as well: (0,100),(0,90) is rejected, while (0,100),(50,100)
            // passes because equal scores are allowed.
            if (prev.metric >= current.metric) {
                return false;
            }

            if (prev.score < current.score) {
                return false;
            }
        }

        return true;
    }

    @NonNull
    @Override
    public List<CurvePoint> get() {
        // The field is read once without the lock. Only while it is still null does a caller lock
        // and check again, so two racing first callers build the curve once.
        List<CurvePoint> result = cachedList;
        if (result == null) {
            synchronized (lock) {
                if (cachedList == null) {
                    result = primarySupplier.get();
                    if (!isValidCurve(result)) {
                        result = fallbackSupplier.get();
                    }
                    cachedList = result;
                } else {
                    result = cachedList;
                }
            }
        }
        return result;
    }
}
