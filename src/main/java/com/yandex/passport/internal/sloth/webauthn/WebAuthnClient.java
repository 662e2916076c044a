package com.yandex.passport.internal.sloth.webauthn;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

public interface WebAuthnClient {
    /**
     * Starts the WebAuthn get-credential flow for the given JSON request.
     */
    Object authenticate(String requestJson, Continuation<? super String> continuation);

    Object getAvailability();

    /**
     * Takes the fragment that the authenticate and register flows are expected to run through.
     */
    void attachFragment(Fragment fragment);

    /**
     * Starts the WebAuthn registration flow for the given JSON request.
     */
    Object register(String requestJson, Continuation<? super String> continuation);
}
