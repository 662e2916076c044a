/*
 * Extends ActionExecutor and ReaderMarker with creators for overlays, dialogs, sheets and banners,
 * each returning an Outcome.
 */
package identity;

import app.directive.Directive;
import app.markers.ReaderMarker;
import com.yandex.quark.utils.Outcome;
import executor.ActionExecutor;

public interface OverlayFactory extends ActionExecutor, ReaderMarker {
    Outcome createOverlay(Directive directive);

    Outcome createDialog(Directive directive);

    Outcome createSheet(OverlayKey key);

    Outcome createBanner(OverlayKey key);
}
