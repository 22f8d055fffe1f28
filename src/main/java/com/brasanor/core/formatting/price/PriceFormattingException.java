/*
 * Unchecked exception that carries only a message, with no cause and no no-argument constructor.
 */
package com.brasanor.core.formatting.price;

public class PriceFormattingException extends RuntimeException {

    public PriceFormattingException(String message) {
        super(message);
    }
}
