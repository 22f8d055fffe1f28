package br.com.daldadex.security.commons.exception;

/**
 * Usada para sinalizar que um determinado charset não é suportado.
 *
 */
public final class UnsupportedEncodingException extends CommonSecurityException {

    /**
     * Unchecked and separate from the JDK checked exception of the same simple name.
     */
    public UnsupportedEncodingException() {
        super();
    }

    public UnsupportedEncodingException(String msg) {
        super(msg);
    }

}
