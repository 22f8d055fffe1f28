/*
 * Base unchecked exception for the security framework; each constructor passes its optional
 * message and optional cause straight to RuntimeException.
 */
package br.com.daldadex.security.commons.exception;

/**
 * Exceção base, geral do framework
 *
 */
public class CommonSecurityException extends RuntimeException {

    public CommonSecurityException() {
        super();
    }

    public CommonSecurityException(String msg) {
        super(msg);
    }

    public CommonSecurityException(final String msg, final Exception e) {
        super(msg, e);
    }

}
