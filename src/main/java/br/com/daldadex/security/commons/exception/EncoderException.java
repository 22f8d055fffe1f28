package br.com.daldadex.security.commons.exception;

/**
 * Usada para sinalizar que não foi possível codificar uma mensagem
 *
 */
public class EncoderException extends CommonSecurityException {

	/**
	 * Not final, unlike the decoder exception, so it may be subclassed; only the default
	 * constructor exists.
	 */
	private static final long serialVersionUID = 1L;
}
