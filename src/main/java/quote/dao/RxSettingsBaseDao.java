package quote.dao;

import com.lanvivan.core.data.local.entity.table.ViewingEntity;
import store.QuoteStore;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Base for a settings DAO exposing Rx, coroutine and plain blocking access alongside the generic
 * QuoteStore operations.
 */
public abstract class RxSettingsBaseDao implements QuoteStore<ViewingEntity> {
    /**
     * Up to limit viewings with the given local status.
     */
    public abstract Single<List<ViewingEntity>> getSettingsSingle(String status, int limit);

    /**
     * Suspends and gives the number of stored viewings.
     */
    public abstract Object getAllSettingsSuspend(Continuation<? super Integer> continuation);

    /**
     * Moves the viewings of one comic card uuid to another.
     */
    public abstract void setValue(String oldUuid, String newUuid);
}
