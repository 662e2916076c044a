/*
 * Immutable pair of flags, auto status and auto status notifications, with value-based equality,
 * so two instances holding the same flags compare equal and hash alike.
 */
package app.preferences;

public final class VeltevanAutoStatus {
    private final boolean autoStatus;
    private final boolean autoStatusNotifications;

    public VeltevanAutoStatus(boolean autoStatus, boolean autoStatusNotifications) {
        this.autoStatus = autoStatus;
        this.autoStatusNotifications = autoStatusNotifications;
    }

    public final boolean getAutoStatus() {
        return autoStatus;
    }

    public final boolean getAutoStatusNotifications() {
        return autoStatusNotifications;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. Because the class is final,
        // no subclass can share this check.
        if (!(obj instanceof VeltevanAutoStatus)) {
            return false;
        }
        VeltevanAutoStatus veltevanAutoStatus = (VeltevanAutoStatus) obj;
        if (this.autoStatus != veltevanAutoStatus.autoStatus) {
            return false;
        }
        return this.autoStatusNotifications == veltevanAutoStatus.autoStatusNotifications;
    }

    @Override
    public int hashCode() {
        // Example: autoStatus true and notifications false give 1231 * 31 + 1237 = 39398. Swapping
        // the flags gives 1237 * 31 + 1231 = 39578, so the flag order matters.
        return (Boolean.hashCode(this.autoStatus) * 31) + Boolean.hashCode(this.autoStatusNotifications);
    }

    @Override
    public String toString() {
        return "VeltevanAutoStatus(veltevanAutoStatus=" + this.autoStatus + ", veltevanAutoStatusNotifications=" + this.autoStatusNotifications + ")";
    }
}
