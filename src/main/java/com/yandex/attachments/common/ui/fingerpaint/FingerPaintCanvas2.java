/*
 * Declares what a finger-painting canvas offers: adding and removing stroke listeners, setting a
 * pen and frame rectangle, clearing and undoing.
 */
package com.yandex.attachments.common.ui.fingerpaint;

import app.drawing.Pen;

import android.graphics.RectF;

public interface FingerPaintCanvas2 {
    void addStroke(FingerPaintController.PaintListener paintListener);
    void removeStroke(FingerPaintController.PaintListener paintListener);
    void setPen(Pen pen);
    void setFrameRect(RectF frameRect);
    void clear();
    void undo();
}
