/*
 * Models Android permissions as a fixed set of singleton objects nested in one interface, each
 * returning the android.permission identifier string for its permission. Callers reach them
 * through the INSTANCE fields, and the private constructors stop construction from outside
 * Permission2. Every member follows one pattern: equals holds for any object of the same class,
 * hashCode returns a fixed per-class constant, and toString returns the short class name. This
 * makes the objects behave as value-like keys in hashed sets and maps and readable in logs.
 */
package app.permission;

public interface Permission2 {

    /**
     * Returns the full android.permission identifier; toString gives only the short class name, so
     * the two are not interchangeable.
     */
    String getPermissionName();

    /**
     * Singleton for ACCESS_COARSE_LOCATION; the other nested classes below repeat this exact
     * structure with a different string.
     */
    final class AccessCoarseLocation implements Permission2 {
        /**
         * The one instance this class creates, created when the class initializes; compare against
         * it or call getPermissionName on it.
         */
        public static final AccessCoarseLocation INSTANCE = new AccessCoarseLocation();

        private AccessCoarseLocation() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.ACCESS_COARSE_LOCATION";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class has no fields, so after the type check there is nothing left to compare
            // and any instance of this class is equal.
            if (!(o instanceof AccessCoarseLocation)) {
                return false;
            }

            return true;
        }

        /**
         * A constant per class; because equal objects always share a class, they always share this
         * hash as equals requires.
         */
        @Override
        public int hashCode() {
            return -312711115;
        }

        /**
         * Short name for logs, distinct from the permission string above.
         */
        @Override
        public String toString() {
            return "AccessCoarseLocation";
        }
    }

    /**
     * Singleton for ACCESS_FINE_LOCATION, equal only to other AccessFineLocation objects.
     */
    final class AccessFineLocation implements Permission2 {
        public static final AccessFineLocation INSTANCE = new AccessFineLocation();

        private AccessFineLocation() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.ACCESS_FINE_LOCATION";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AccessFineLocation)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -295218560;
        }

        @Override
        public String toString() {
            return "AccessFineLocation";
        }
    }

    /**
     * Singleton for CALL_PHONE, with the same equals, hashCode and toString shape as the location
     * classes.
     */
    final class CallPhone implements Permission2 {
        public static final CallPhone INSTANCE = new CallPhone();

        private CallPhone() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.CALL_PHONE";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CallPhone)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 393314211;
        }

        @Override
        public String toString() {
            return "CallPhone";
        }
    }

    /**
     * Singleton whose class name is singular while its permission string is POST_NOTIFICATIONS,
     * plural; search by the string when looking for uses.
     */
    final class PostNotification implements Permission2 {
        public static final PostNotification INSTANCE = new PostNotification();

        private PostNotification() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.POST_NOTIFICATIONS";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PostNotification)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1550130264;
        }

        @Override
        public String toString() {
            return "PostNotification";
        }
    }

    /**
     * Singleton for READ_CALENDAR; WriteCalendar is a separate, unequal object for the write
     * permission.
     */
    final class ReadCalendar implements Permission2 {
        public static final ReadCalendar INSTANCE = new ReadCalendar();

        private ReadCalendar() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.READ_CALENDAR";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReadCalendar)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 139573281;
        }

        @Override
        public String toString() {
            return "ReadCalendar";
        }
    }

    /**
     * Singleton for READ_CONTACTS, equal only to other ReadContacts objects.
     */
    final class ReadContacts implements Permission2 {
        public static final ReadContacts INSTANCE = new ReadContacts();

        private ReadContacts() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.READ_CONTACTS";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReadContacts)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -249553610;
        }

        @Override
        public String toString() {
            return "ReadContacts";
        }
    }

    /**
     * Singleton for RECORD_AUDIO, equal only to other RecordAudio objects.
     */
    final class RecordAudio implements Permission2 {
        public static final RecordAudio INSTANCE = new RecordAudio();

        private RecordAudio() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.RECORD_AUDIO";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecordAudio)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -1978434760;
        }

        @Override
        public String toString() {
            return "RecordAudio";
        }
    }

    /**
     * Singleton for SCHEDULE_EXACT_ALARM, following the same singleton and equality pattern.
     */
    final class ScheduleExactAlarm implements Permission2 {
        public static final ScheduleExactAlarm INSTANCE = new ScheduleExactAlarm();

        private ScheduleExactAlarm() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.SCHEDULE_EXACT_ALARM";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScheduleExactAlarm)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -1584380938;
        }

        @Override
        public String toString() {
            return "ScheduleExactAlarm";
        }
    }

    /**
     * Singleton for WRITE_CALENDAR, distinct from ReadCalendar in both string and hash.
     */
    final class WriteCalendar implements Permission2 {
        public static final WriteCalendar INSTANCE = new WriteCalendar();

        private WriteCalendar() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.WRITE_CALENDAR";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WriteCalendar)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1149049008;
        }

        @Override
        public String toString() {
            return "WriteCalendar";
        }
    }

    /**
     * Singleton for WRITE_EXTERNAL_STORAGE and the last of the nested permission objects.
     */
    final class WriteExternalStorage implements Permission2 {
        public static final WriteExternalStorage INSTANCE = new WriteExternalStorage();

        private WriteExternalStorage() {
        }

        @Override
        public String getPermissionName() {
            return "android.permission.WRITE_EXTERNAL_STORAGE";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WriteExternalStorage)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -2135561602;
        }

        @Override
        public String toString() {
            return "WriteExternalStorage";
        }
    }
}
