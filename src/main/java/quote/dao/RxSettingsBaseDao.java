package quote.dao;

import com.lanvivan.core.data.local.entity.table.ViewingEntity;
import store.QuoteStore;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

/**
 * Base for a settings DAO exposing Rx, coroutine and plain blocking access alongside the generic
 * QuoteStore operations.
 */
public abstract class RxSettingsBaseDao implements QuoteStore<ViewingEntity> {
    public abstract Single getSettingsSingle(String str, int i);

    public abstract Object getAllSettingsSuspend(Continuation continuation);

    public abstract void setValue(String str, String str2);
}
