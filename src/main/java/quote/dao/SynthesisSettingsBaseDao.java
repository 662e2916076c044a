package quote.dao;

import base.BaseDao;

import com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity;

import kotlin.coroutines.Continuation;

/**
 * Base for the synthesis_settings DAO, adding a coroutine lookup by book uuid on top of the
 * generic BaseDao operations.
 */
public abstract class SynthesisSettingsBaseDao implements BaseDao {
    public abstract Object getSettingsSuspend(String str, Continuation<? super SynthesisSettingsEntity> continuation);
}
