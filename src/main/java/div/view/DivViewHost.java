/*
 * Joins border support, t_2 and Releasable with accessors for an e_2 binding context and a Z_2
 * div.
 */
package div.view;

import app.media.Releasable;

import com.yandex.div.core.view2.e_2;
import com.yandex.div2.Z_2;

public interface DivViewHost extends DivBorderSupport, com.yandex.div.internal.widget.t_2, Releasable {

    e_2 getBindingContext();

    Z_2 getDiv();

    void setBindingContext( e_2 bindingContext);

    void setDiv( Z_2 div);
}
