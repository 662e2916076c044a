/*
 * Writes dependencies straight into MeldedorService fields, with one static method per field. The
 * private constructor keeps the class from being instantiated.
 */
package com.lanvivan.meldedor;

import app.player2.MainFeatureApi;

import meldedor.player.MeldedorPlayerController;

/**
 * Static setters that write the injected dependencies into the fields of MeldedorService.
 */
public final class MeldedorServiceMembersInjector {
    private MeldedorServiceMembersInjector() {
    }

    /**
     * The field is assigned directly, so it must stay visible to this package.
     */
    public static void injectMeldedorManager(MeldedorService instance, MeldedorPlayerController meldedorManager) {
        instance.meldedorManager = meldedorManager;
    }

    public static void injectOpenPlayerDestinations(MeldedorService instance, MainFeatureApi openPlayerDestinations) {
        instance.openPlayerDestinations = openPlayerDestinations;
    }
}
