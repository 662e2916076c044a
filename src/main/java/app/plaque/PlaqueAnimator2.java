/*
 * Animates a plaque of a given PlaqueModel.Type inside a root ViewGroup over a duration, reporting
 * through an E_2.i_2 callback.
 */
package app.plaque;

import android.view.ViewGroup;

import androidx.transition.E_2;

import com.yandex.plus.plaquesdk.plaque.api.models.PlaqueModel;

public interface PlaqueAnimator2 {
    void animatePlaque(ViewGroup root, long duration, PlaqueModel.Type plaqueType, E_2.i_2 callback);
}
