/*
 * Contract for binding states of div data using a raw list and an expression resolver;
 * implementations may throw k_2.
 */
package albeto;

import com.yandex.div.core.state.k_2;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.k4_2;

import java.util.List;

public interface AlbeToBinder {
    void bindStates(k4_2.c_2 divData, List harnessContext, ExpressionResolver resolver) throws k_2 ;
}
