/*
 * Checked exception that carries an ErrorType and an IssueType alongside the message and cause, so
 * handlers can branch on both without parsing the message.
 */
package errors;

import params.ErrorType;

import core.network.mapi.exception.IssueType;

public final class IssueException extends Exception {
    private final ErrorType errorType;
    private final IssueType issueType;

    public IssueException(String message, Throwable initError, ErrorType errorType, IssueType issueType) {
        super(message, initError);
        this.errorType = errorType;
        this.issueType = issueType;
    }

    public final ErrorType getErrorType() {
        return this.errorType;
    }

    public final IssueType getIssueType() {
        return this.issueType;
    }
}
