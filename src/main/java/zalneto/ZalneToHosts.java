/*
 * Static table of payment-widget host names, plus an enabled flag fixed to true. The array holds
 * 26 entries: thirteen hosts and the same thirteen names with a tst segment added.
 */
package zalneto;

public final class ZalneToHosts {
    /**
     * The first thirteen names run alpha through mike; the last thirteen repeat that order with
     * tst inserted after payment-widget.
     */
    public static final String[] hosts = {"payment-widget.alpha.example", "payment-widget.bravo.example",
            "payment-widget.charlie.example", "payment-widget.delta.example", "payment-widget.echo.example",
            "payment-widget.foxtrot.example", "payment-widget.golf.example", "payment-widget.hotel.example",
            "payment-widget.india.example", "payment-widget.juliett.example",
            "payment-widget.kilo.example", "payment-widget.lima.example", "payment-widget.mike.example",
            "payment-widget.tst.alpha.example", "payment-widget.tst.bravo.example",
            "payment-widget.tst.charlie.example", "payment-widget.tst.delta.example",
            "payment-widget.tst.echo.example", "payment-widget.tst.foxtrot.example",
            "payment-widget.tst.golf.example", "payment-widget.tst.hotel.example",
            "payment-widget.tst.india.example", "payment-widget.tst.juliett.example",
            "payment-widget.tst.kilo.example", "payment-widget.tst.lima.example",
            "payment-widget.tst.mike.example"};
    /**
     * Boxed rather than primitive, but always Boolean.TRUE, so unboxing it cannot throw.
     */
    public static final Boolean enabled = Boolean.TRUE;
}
