/*
 * Receives plaque click and load events; both get the PlaqueVariant and merged context, and clicks
 * also get the a_2 model.
 */
package app.plaque9;

import app.plaque7.PlaqueMergedContext;
import catalog.item.PlaqueVariant;

public interface PlaqueAnalytics {
    void onPlaqueClicked(PlaqueVariant plaqueVariant, com.yandex.plus.plaquesdk.plaque.api.models.a_2 model, PlaqueMergedContext plaqueMergedContext);

    void onPlaqueLoaded(PlaqueVariant plaqueVariant, PlaqueMergedContext plaqueMergedContext);
}
