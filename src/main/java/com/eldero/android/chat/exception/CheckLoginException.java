/*
 * Unchecked exception that wraps a failed login check answer, with or without a cause.
 */
package com.eldero.android.chat.exception;

/**
 * The login check (updateUtil) got an answer it could not use.
 */
public class CheckLoginException extends RuntimeException {

    public CheckLoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public CheckLoginException(String message) {
        super(message);
    }
}
