/*
 * Holds two doubles as BigDecimal values, each keeping the double's exact binary value.
 */
package geom;

import java.math.BigDecimal;

public class DecimalPair {

	private BigDecimal dec_f;

	private BigDecimal dec_s;

	public DecimalPair(double f, double s) {
		dec_f = new BigDecimal(f);
		dec_s = new BigDecimal(s);
	}

	public BigDecimal getFirst() {
		return dec_f;
	}

	public BigDecimal getSecond() {
		return dec_s;
	}

}
