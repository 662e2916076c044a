/*
 * Defines a closed set of presence values as nested final classes, each with a private constructor
 * and one public static instance, so callers share a single object per value. Because each value
 * is also a Status, these instances can be passed wherever a Status is expected. Equality is by
 * type: equals returns true for the same object or any instance of the same nested class, and
 * hashCode returns a fixed constant for each class, so equal values always hash alike. toString
 * gives the bare value name, for example Away or Online.
 */
package accounts;

import profile.account.api.Status;

/**
 * Presence values, each a stateless singleton that also counts as Status.
 */
public interface PresenceStatus extends Status {

  final class Away implements PresenceStatus {
    /**
     * The shared instance; the private constructor keeps other code from creating more.
     */
    public static final Away instance = new Away();

    private Away() {
    }

    @Override
    public boolean equals(Object o) {
      // The identity check comes first; the instanceof test that follows also rejects null, since
      // null is never an instance of any class.
      if (this == o) {
        return true;
      } else if (!(o instanceof Away)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // This is a constant rather than an identity-based hash, so it stays the same across runs
      // and agrees with the type-based equals.
      return 326599257;
    }

    @Override
    public String toString() {
      return "Away";
    }
  }


  final class Busy implements PresenceStatus {

    public static final Busy instance = new Busy();

    private Busy() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Busy)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 326627684;
    }

    @Override
    public String toString() {
      return "Busy";
    }
  }


  final class Danger implements PresenceStatus {

    public static final Danger instance = new Danger();

    private Danger() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Danger)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 395216590;
    }

    @Override
    public String toString() {
      return "Danger";
    }
  }


  final class Online implements PresenceStatus {

    public static final Online instance = new Online();

    private Online() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Online)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 722085630;
    }

    @Override
    public String toString() {
      return "Online";
    }
  }


  final class Success implements PresenceStatus {

    public static final Success instance = new Success();

    private Success() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Success)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 356771000;
    }

    @Override
    public String toString() {
      return "Success";
    }
  }


  final class Unknown implements PresenceStatus {

    public static final Unknown instance = new Unknown();

    private Unknown() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Unknown)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1939099903;
    }

    @Override
    public String toString() {
      return "Unknown";
    }
  }
}
