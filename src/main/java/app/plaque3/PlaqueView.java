/*
 * Exposes an Android View and a nested chainable binder that accepts a PlusPlaqueAnimator.
 */
package app.plaque3;

import android.view.View;

import com.yandex.plus.home.plaque.plugin.api.animator.PlusPlaqueAnimator;

public interface PlaqueView {

    View getView();

    interface AnimatorBinder {
        AnimatorBinder setAnimator(PlusPlaqueAnimator animator);
    }
}
