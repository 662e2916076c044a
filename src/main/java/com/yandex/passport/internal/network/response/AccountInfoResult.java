/*
 * Holder for an account lookup result: registration and login flags, the login, contact lists,
 * name fields and the account type. All fields are set once in the constructor and are exposed
 * only through getters.
 */
package com.yandex.passport.internal.network.response;

import java.util.List;

public class AccountInfoResult {

    private final boolean allowRegistration;
    private final boolean allowLogin;
    private final String login;
    private final List emails;
    private final List phones;
    private final String displayName;
    private final String name;
    private final String firstName;
    private final String lastName;
    private final AccountType accountType;

    /**
     * Parameters are positional and not in field order: accountType comes eighth, before firstName
     * and lastName. Swapping the two trailing strings still compiles but mixes up the first and
     * last name.
     */
    public AccountInfoResult(
            boolean allowRegistration,
            boolean allowLogin,
            String login,
            List emails,
            List phones,
            String displayName,
            String name,
            AccountType accountType,
            String firstName,
            String lastName) {
        this.allowRegistration = allowRegistration;
        this.allowLogin = allowLogin;
        this.login = login;
        // The lists are kept by reference, not copied, so later changes the caller makes to them
        // are visible through getEmails and getPhones.
        this.emails = emails;
        this.phones = phones;
        this.displayName = displayName;
        this.name = name;
        this.accountType = accountType;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public List getEmails() {
        return emails;
    }

    public List getPhones() {
        return phones;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLogin() {
        return login;
    }

    public boolean isAllowRegistration() {
        return allowRegistration;
    }

    public boolean isAllowLogin() {
        return allowLogin;
    }
}
