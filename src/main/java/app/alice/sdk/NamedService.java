/*
 * Contract for any object that can report a service name as a String.
 */
package app.alice.sdk;

public interface NamedService {
    String getServiceName();
}
