/*
 * A view whose style can be set, and which can be released.
 */
package blend;

import app.style.Style;

public interface StyledView {
    void setStyle(Style style);

    void release();
}
