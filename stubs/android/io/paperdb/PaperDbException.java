package io.paperdb;

/**
 * Stand-in for PaperDB's exception: a value could not be written or read.
 */
public class PaperDbException extends RuntimeException {

    public PaperDbException(String message, Throwable cause) {
        super(message, cause);
    }
}
