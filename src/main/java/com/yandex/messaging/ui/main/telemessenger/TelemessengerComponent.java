package com.yandex.messaging.ui.main.telemessenger;

/**
 * Screen graph for the messenger's main screen.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface TelemessengerComponent {
    interface Builder {
    }
}
