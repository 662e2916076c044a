package com.yandex.messaging.internal;

import app.experiments.ExperimentStore2;

import com.yandex.messaging.core.db.AppDatabase;

import javax.inject.Inject;

public class ChatStorageStats {

    private final AppDatabase appDatabase;
    private final ExperimentStore2 experimentStore;


    @Inject
    ChatStorageStats(AppDatabase appDatabase, ExperimentStore2 experimentStore) {
        this.appDatabase = appDatabase;
        this.experimentStore = experimentStore;
    }

    /**
     * The sum of the database size and the last sync time of the experiment store.
     */
    public long getTotalSize() {
        return appDatabase.getDatabaseSize() + experimentStore.getLastSyncTime();
    }
}
