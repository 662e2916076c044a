package app.duration;

import android.text.TextUtils;

import java.util.ArrayList;

import util.Assertions;

class DurationFormatter {
	private DurationFormatter() {}

	static class FormatToken {
		FormatToken(Object value) {
			this.value = value;
			count = 1;
		}

		/**
		 * Checks whether any instances of the specified Token have been encountered.
		 *
		 * @param tokens The set of tokens to check.
		 * @param value  The value of the token to search for.
		 *
		 * @return {@code true} if any of the input tokens have the same value, {@code false} otherwise
		 */
		static boolean containsToken(FormatToken[] tokens, Object value) {
			for (final FormatToken token : tokens) {
				if (token.getValue() == value) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns the number used for zero-padding the string representation of the token.
		 *
		 * @return the count
		 */
		int getCount() {
			return count;
		}

		/**
		 * Returns the value of this token.
		 *
		 * @return the internal value
		 */
		Object getValue() {
			return value;
		}

		/**
		 * Increments the count.
		 */
		void increment() {
			count++;
		}

		@Override
		public boolean equals(Object that) {
			if (that instanceof FormatToken) {
				final FormatToken token = (FormatToken) that;
				if (!value.getClass().equals(token.value.getClass())) {
					return false;
				} else if (count != token.count) {
					return false;
				} else {
					if (value instanceof StringBuilder) {
						return value.toString().equals(token.value.toString());
					} else if (value instanceof Number) {
						return value.equals(token.value);
					} else {
						return value == token.value;
					}
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			return value.hashCode();
		}

		@Override
		public String toString() {
			return repeatString(value.toString(), count);
		}

		private int count;
		private final Object value;
	}

	/**
	 * The internal method to do the formatting.
	 *
	 * @param tokens       the tokens
	 * @param years        the number of years
	 * @param months       the number of months
	 * @param days         the number of days
	 * @param hours        the number of hours
	 * @param minutes      the number of minutes
	 * @param seconds      the number of seconds
	 * @param milliseconds the number of millis
	 * @param padWithZeros whether to pad
	 *
	 * @return the formatted duration
	 */
	private static String formatTokens(FormatToken[] tokens, long years, long months, long days, long hours, long minutes, long seconds, long milliseconds, boolean padWithZeros) {
		long longValue;
		String escapeTicks;
		String strToAppend;
		final StringBuilder buffer = new StringBuilder();
		boolean lastOutputSeconds = false;
		for (final FormatToken token : tokens) {
			final Object value = token.getValue();
			final int count = token.getCount();
			if (value instanceof StringBuilder) {
				buffer.append(value.toString());
			} else {
				if (value.equals(yearToken)) {
					strToAppend = formatNumber(years, padWithZeros, count);
					lastOutputSeconds = false;
				} else if (value.equals(monthToken)) {
					strToAppend = formatNumber(months, padWithZeros, count);
					lastOutputSeconds = false;
				} else if (value.equals(dayToken)) {
					strToAppend = formatNumber(days, padWithZeros, count);
					lastOutputSeconds = false;
				} else if (value.equals(hourToken)) {
					strToAppend = formatNumber(hours, padWithZeros, count);
					lastOutputSeconds = false;
				} else if (value.equals(minuteToken)) {
					strToAppend = formatNumber(minutes, padWithZeros, count);
					lastOutputSeconds = false;
				} else if (value.equals(secondToken)) {
					strToAppend = formatNumber(seconds, padWithZeros, count);
					lastOutputSeconds = true;
				} else if (value.equals(millisecondToken)) {
					if (lastOutputSeconds) {
						longValue = milliseconds;
						final int targetLength = padWithZeros ? Math.max(3, count) : 3; // default is 3
						escapeTicks = formatNumber(longValue, true, targetLength);
						strToAppend = escapeTicks;
					} else {
						strToAppend = formatNumber(milliseconds, padWithZeros, count);
					}
					lastOutputSeconds = false;
				} else {
					continue;
				}
				buffer.append(strToAppend);
			}
		}
		return buffer.toString();
	}

	/**
	 * Formats a non-negative duration in milliseconds using the given pattern.
	 */
	public static String formatDuration(long duration, String format, boolean padWithZeros) {
		Assertions.failIf("durationMillis must not be negative", duration < 0L);
		long days = 0L;
		long hours = 0L;
		long minutes = 0L;
		long months = 0L;
		long seconds = 0L;
		long years = 0L;
		final FormatToken[] tokens = parseTokens(format);
		if (FormatToken.containsToken(tokens, dayToken)) {
			days = duration / 86400000L;
			duration = duration - days * 86400000L;
		}
		if (FormatToken.containsToken(tokens, hourToken)) {
			hours = duration / 3600000L;
			duration = duration - hours * 3600000L;
		}
		if (FormatToken.containsToken(tokens, minuteToken)) {
			minutes = duration / 60000L;
			duration = duration - minutes * 60000L;
		}
		if (FormatToken.containsToken(tokens, secondToken)) {
			seconds = duration / 1000L;
			duration = duration - seconds * 1000L;
		}
		return formatTokens(tokens, years, months, days, hours, minutes, seconds, duration, padWithZeros);
	}

	/** Representative value of day. */
	private static final Object dayToken = "";

	/** Representative value of hour. */
	private static final Object hourToken = "";

	/** Representative value of millisecond. */
	private static final Object millisecondToken = "";

	/** Representative value of minute. */
	private static final Object minuteToken = "";

	/**
	 * Representative value of month.
	 */
	private static final Object monthToken = "";

	/** Representative value of second. */
	private static final Object secondToken = "";

	/** Representative value of year. */
	private static final Object yearToken = "";

	/**
	 * <p>Pads a String <code>str</code> with <code>size</code>
	 * padding characters <code>padChar</code>.</p>
	 *
	 * @param str     String to pad, may be null
	 * @param padChar Character to pad with
	 * @param size    size to pad to
	 *
	 * @return left padded String
	 */
	private static String padLeft(String str, int size, char padChar) {
		if (str == null) {
			return null;
		}
		final int pads = size - str.length();
		if (pads <= 0) {
			return str; // returns original String when possible
		}
		if (pads > 8192) {
			return padLeftWith(str, size, String.valueOf(padChar));
		}
		return repeatChar(padChar, pads).concat(str);
	}

	/**
	 * <p>Pads a String <code>str</code> with <code>size</code>
	 * padding characters <code>padChar</code>.</p>
	 *
	 * @param str     String to pad, may be null
	 * @param padStr  String to pad with
	 * @param size    size to pad to
	 *
	 * @return left padded String
	 */
	private static String padLeftWith(String str, int size, String padStr) {
		if (str == null) {
			return null;
		}
		if (TextUtils.isEmpty(padStr)) {
			padStr = " ";
		}
		final int padLen = padStr.length();
		final int strLen = str.length();
		final int pads = size - strLen;
		if (pads <= 0) {
			return str; // returns original String when possible
		}
		if (padLen == 1 && pads <= 8192) {
			return padLeft(str, size, padStr.charAt(0));
		}

		if (pads == padLen) {
			return padStr.concat(str);
		} else if (pads < padLen) {
			return padStr.substring(0, pads).concat(str);
		} else {
			final char[] padding = new char[pads];
			final char[] padChars = padStr.toCharArray();
			for (int i = 0; i < pads; i++) {
				padding[i] = padChars[i % padLen];
			}
			return new String(padding).concat(str);
		}
	}

	/**
	 * Parses a classic date format string into Tokens
	 *
	 * @param format the format to parse, not null
	 *
	 * @return array of Token[]
	 */
	private static FormatToken[] parseTokens(String format) {
		final ArrayList<FormatToken> list = new ArrayList<FormatToken>(format.length());
		boolean inLiteral = false;
		StringBuilder buffer = null;
		FormatToken previous = null;
		for (int i = 0; i < format.length(); i++) {
			char ch = format.charAt(i);
			if (inLiteral && ch != '\'') {
				buffer.append(ch); // buffer can't be null if inLiteral is true
				continue;
			}
			Object value = null;
			switch (ch) {
				case '\'':
					if (inLiteral) {
						buffer = null;
						inLiteral = false;
					} else {
						buffer = new StringBuilder();
						list.add(new FormatToken(buffer));
						inLiteral = true;
					}
					break;
				case 'y':
					value = yearToken;
					break;
				case 'M':
					value = monthToken;
					break;
				case 'd':
					value = dayToken;
					break;
				case 'H':
					value = hourToken;
					break;
				case 'm':
					value = minuteToken;
					break;
				case 's':
					value = secondToken;
					break;
				case 'S':
					value = millisecondToken;
					break;
				default:
					if (buffer == null) {
						buffer = new StringBuilder();
						list.add(new FormatToken(buffer));
					}
					buffer.append(ch);
			}
			if (value != null) {
				if (previous != null && previous.getValue().equals(value)) {
					previous.increment();
				} else {
					final FormatToken token = new FormatToken(value);
					list.add(token);
					previous = token;
				}
				buffer = null;
			}
		}
		if (inLiteral) { // i.e. we have not found the end of the literal
			throw new IllegalArgumentException("Unmatched quote in format: " + format);
		}
		return list.toArray(new FormatToken[0]);
	}

	private static String formatNumber(long value, boolean padWithZeros, int minNumDigits) {
		final String str = Long.toString(value);
		return padWithZeros ? padLeft(str, minNumDigits, '0') : str;
	}

	/**
	 * Returns padding using the specified delimiter repeated to a given length.
	 *
	 * @param ch     character to repeat
	 * @param repeat number of times to repeat char; zero or negative gives a single space
	 *
	 * @return String with repeated character
	 */
	private static String repeatChar(char ch, int repeat) {
		if (repeat <= 0) {
			return " ";
		}
		final char[] buf = new char[repeat];
		for (int i = repeat - 1; i >= 0; i--) {
			buf[i] = ch;
		}
		return new String(buf);
	}

	/**
	 * <p>Repeat a String <code>repeat</code> times to form a
	 * new String.</p>
	 *
	 * @param str    the String to repeat, may be null
	 * @param repeat number of times to repeat str; zero or negative gives a single space
	 *
	 * @return a new String consisting of the original String repeated,
	 * {@code null} if null String input
	 */
	private static String repeatString(String str, int repeat) {
		if (str == null) {
			return null;
		}
		if (repeat <= 0) {
			return " ";
		}
		final int inputLength = str.length();
		if (repeat == 1 || inputLength == 0) {
			return str;
		}
		if (inputLength == 1 && repeat <= 8192) {
			return repeatChar(str.charAt(0), repeat);
		}
		final int outputLength = inputLength * repeat;
		switch (inputLength) {
			case 1:
				str = repeatChar(str.charAt(0), repeat);
				break;
			case 2:
				final char ch0 = str.charAt(0);
				final char ch1 = str.charAt(1);
				final char[] output2 = new char[outputLength];
				for (int i = repeat * 2 - 2; i >= 0; i--, i--) {
					output2[i] = ch0;
					output2[i + 1] = ch1;
				}
				str = new String(output2);
				break;
			default:
				final StringBuilder buf = new StringBuilder(outputLength);
				for (int i = 0; i < repeat; i++) {
					buf.append(str);
				}
				str = buf.toString();
		}
		return str;
	}
}
