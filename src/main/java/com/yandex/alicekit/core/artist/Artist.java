package com.yandex.alicekit.core.artist;

import android.graphics.Canvas;

/**
 * Drawing unit used by ArtistDrawable, which calls setSize and setPosition whenever its bounds
 * change.
 */
public interface Artist {
    /**
     * Sets the opacity of the artist
     *
     * @param opacity opacity value in [0, 1] range, 0 == invisible, 1 == fully visible
     */
    void setAlpha(float opacity);

    /**
     * Sets artist visibility.
     *
     * @param visible an invisible artist draws nothing
     */
    void setVisible(boolean visible);

    /**
     * Draws the artist on the canvas
     *
     * @param canvas the canvas which artist will draw on
     */
    void draw(Canvas canvas);

    /**
     * Setups the new bounds for artist, keeping the current center.
     *
     * @param width abitrary width
     * @param height abitrary height
     */
    void setSize(float width, float height);

    /**
     * Setups artist position.
     *
     * @param centerX center x
     * @param centerY center y
     */
    void setPosition(int centerX, int centerY);
}
