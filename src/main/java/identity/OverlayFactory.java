package identity;

import app.markers.ReaderMarker;
import com.yandex.quark.utils.Outcome;
import executor.ActionExecutor;

/**
 * Creates overlays either from a directive or from an overlay key.
 */
public interface OverlayFactory extends ActionExecutor, ReaderMarker {
    Outcome createOverlay(CallPhoneDirectiveHandler directive);

    Outcome createDialog(CallPhoneDirectiveHandler directive);

    Outcome createSheet(OverlayKey key);

    Outcome createBanner(OverlayKey key);
}
