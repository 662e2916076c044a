/*
 * Describes a payment layout through its root ConstraintLayout and its layout and style resource
 * ids, and groups static view lookups that each take a holder and return a typed view.
 */
package com.yandex.payment.sdk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * interface to get ids resources for layout
 */
public interface PaymentLayoutHolder {

    ConstraintLayout getRootLayout();

    int getLayoutRes();

    int getStyleRes();

    /**
     * Being abstract with only static methods, this class is never instantiated, so callers reach
     * the lookups through the class name.
     */
    abstract class ViewFinders {

        public static View findRootView(final PaymentLayoutHolder view) {
            return null;
        }

        public static TextView findTitleView(final PaymentLayoutHolder view) {
            return null;
        }

        public static FrameLayout findFrameView(final PaymentLayoutHolder view) {
            return null;
        }

        public static ImageView findImageView(final PaymentLayoutHolder view) {
            return null;
        }
    }
}
