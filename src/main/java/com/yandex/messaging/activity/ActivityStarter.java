package com.yandex.messaging.activity;

/**
 * Starts activities for the messenger activity's graph. Nothing calls a member of it yet: the
 * activity component only hands it out.
 */
public interface ActivityStarter {
}
