/*
 * Empty interface that declares no members.
 */
package profile.account.api;

public interface Status {
}
