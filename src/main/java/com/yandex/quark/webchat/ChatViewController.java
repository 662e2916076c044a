/*
 * Exposes a View, binds a Deeplink2, publishes state as a StateFlow, and is released through
 * dispose.
 */
package com.yandex.quark.webchat;

import android.view.View;

import deeplink2.Deeplink2;

import kotlinx.coroutines.flow.StateFlow;

public interface ChatViewController {

    View getView();

    void bind(Deeplink2 deeplink);

    StateFlow getStateFlow();

    void dispose();
}
