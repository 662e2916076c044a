package quote.dao;

import base.BaseDao;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

/**
 * Base for a settings DAO exposing Rx, coroutine and plain blocking access alongside the generic
 * BaseDao operations.
 */
public abstract class RxSettingsBaseDao implements BaseDao {
    public abstract Single getSettingsSingle(String str, int i);

    public abstract Object getAllSettingsSuspend(Continuation continuation);

    public abstract void setValue(String str, String str2);
}
