/*
 * Immutable value of five reading counters that is compared, hashed and printed field by field.
 * monthDays is read only by equals, hashCode and toString.
 */
package statistics;

public final class Counters {

    private final int streakDays;
    private final int streakRecord;
    private final int todayMinutes;
    private final int monthDays;
    private final int minutesForStreak;

    /**
     * Values are stored as given, with no range or sign check.
     */
    public Counters(final int streakDays, final int streakRecord, final int todayMinutes,
            final int monthDays, final int minutesForStreak) {
        this.streakDays = streakDays;
        this.streakRecord = streakRecord;
        this.todayMinutes = todayMinutes;
        this.monthDays = monthDays;
        this.minutesForStreak = minutesForStreak;
    }

    public final int getStreakDays() {
        return this.streakDays;
    }

    public final int getStreakRecord() {
        return this.streakRecord;
    }

    public final int getTodayMinutes() {
        return this.todayMinutes;
    }

    public final int getMinutesForStreak() {
        return this.minutesForStreak;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also makes null unequal, and because the class is final, no subclass
        // can break symmetry.
        if (!(o instanceof Counters)) return false;

        Counters that = (Counters) o;

        if (streakDays != that.streakDays) return false;
        if (streakRecord != that.streakRecord) return false;
        if (todayMinutes != that.todayMinutes) return false;
        if (monthDays != that.monthDays) return false;
        return minutesForStreak == that.minutesForStreak;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so for fields 1, 2, 3, 4, 5 the hash is
        // (((1*31+2)*31+3)*31+4)*31+5 = 986115. Large values wrap silently on int overflow.
        int result = Integer.hashCode(streakDays);
        result = 31 * result + Integer.hashCode(streakRecord);
        result = 31 * result + Integer.hashCode(todayMinutes);
        result = 31 * result + Integer.hashCode(monthDays);
        result = 31 * result + Integer.hashCode(minutesForStreak);
        return result;
    }

    @Override
    public String toString() {
        // The printed name is DetailedStatisticsCounters rather than the class name, and the
        // fields appear in constructor order.
        return "DetailedStatisticsCounters(streakDays=" + this.streakDays + ", streakRecord=" + this.streakRecord + ", todayMinutes=" + this.todayMinutes + ", monthDays=" + this.monthDays + ", minutesForStreak=" + this.minutesForStreak + ')';
    }
}
