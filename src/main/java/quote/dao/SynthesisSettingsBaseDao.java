package quote.dao;

import store.QuoteStore;

import com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity;

import kotlin.coroutines.Continuation;

/**
 * Base for the synthesis_settings DAO, adding a coroutine lookup by book uuid on top of the
 * generic QuoteStore operations.
 */
public abstract class SynthesisSettingsBaseDao implements QuoteStore {
    public abstract Object getSettingsSuspend(String str, Continuation<? super SynthesisSettingsEntity> continuation);
}
