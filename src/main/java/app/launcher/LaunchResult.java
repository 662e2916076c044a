/*
 * Lists the outcomes of a launch request as nested final singleton classes implementing
 * LaunchResult, so callers can branch on the type with instanceof or compare with equals. The four
 * values cover a missing list of accepted types, a cancelled launch, a request that duplicates one
 * already made, and a launcher that has not been initialized. Each value reaches callers through
 * its static instance field. equals, hashCode and toString follow one type-based pattern: any two
 * instances of a class are equal and hash to that class's constant.
 */
package app.launcher;

public interface LaunchResult {
  final class AcceptedTypesNotSpecified implements LaunchResult {
    /**
     * The single shared instance; the private constructor below stops ordinary code from creating
     * further instances.
     */
    public static final AcceptedTypesNotSpecified instance = new AcceptedTypesNotSpecified();

    private AcceptedTypesNotSpecified() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof AcceptedTypesNotSpecified)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -458413240;
    }

    @Override
    public String toString() {
      // Returns the class's simple name, which makes a result readable when logged.
      return "AcceptedTypesNotSpecified";
    }
  }

  final class Cancelled implements LaunchResult {
    public static final Cancelled instance = new Cancelled();

    private Cancelled() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Cancelled)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 693597258;
    }

    @Override
    public String toString() {
      return "Cancelled";
    }
  }

  final class DuplicateRequest implements LaunchResult {
    public static final DuplicateRequest instance = new DuplicateRequest();

    private DuplicateRequest() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof DuplicateRequest)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 859940331;
    }

    @Override
    public String toString() {
      return "DuplicateRequest";
    }
  }

  final class LauncherNotInitialized implements LaunchResult {
    public static final LauncherNotInitialized instance = new LauncherNotInitialized();

    private LauncherNotInitialized() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof LauncherNotInitialized)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1887881064;
    }

    @Override
    public String toString() {
      return "LauncherNotInitialized";
    }
  }
}
