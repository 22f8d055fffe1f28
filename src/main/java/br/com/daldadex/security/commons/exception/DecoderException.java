package br.com.daldadex.security.commons.exception;

/**
 * Usada para sinalizar que não foi possível decodificar uma mensagem
 *
 */
public final class DecoderException extends CommonSecurityException {

    /**
     * Declares no constructors, so only the no-message default constructor is available.
     */
    private static final long serialVersionUID = 1L;

}
