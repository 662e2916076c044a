/*
 * Callback contract that receives one untyped list of values.
 */
package metrica;

import java.util.List;

public interface AnalyticsAttributes {
    void onList(List values);
}
