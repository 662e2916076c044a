/*
 * Decides whether two Date values fall on the same day.
 */
package app.dates;

import java.util.Date;

public interface DateComparator {
    boolean isSameDay(Date date1, Date date2);
}
