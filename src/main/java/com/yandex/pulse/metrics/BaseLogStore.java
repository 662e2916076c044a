package com.yandex.pulse.metrics;

/** A queue of logs of which one at a time is staged for upload, kept between runs. */
public abstract class BaseLogStore {

    public abstract boolean hasStagedLog();

    public abstract void stageNextLog();

    public abstract byte[] getStagedLogHash();

    public abstract byte[] getStagedLogData();

    public abstract void discardStagedLog();

    public abstract void persistLogs();

    public abstract boolean hasLogs();

    public abstract void loadLogs();
}
