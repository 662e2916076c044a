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
     * The sum of the sizes of the messenger's database and the experiment store's database.
     */
    public long getTotalSize() {
        return appDatabase.getDatabaseSize() + experimentStore.getDatabaseSize();
    }
}
