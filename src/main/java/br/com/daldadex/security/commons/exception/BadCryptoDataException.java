package br.com.daldadex.security.commons.exception;

/**
 * Exception gerado quando há problemas relacionados a um dado criptografado. Pode ser causado por um dado
 * que não segue as definições do protocolo adotado ou algum dado réprobo, ou simplesmente acontecer
 * quando ocorre algum erro criptográfico (para isso, é necessário informar exceção original, para definir
 * a causa raiz e realizar o devido tratamento).
 *
 */
public final class BadCryptoDataException extends CommonSecurityException {

    /**
     * No message and no cause, for callers that only need the exception type.
     */
    public BadCryptoDataException() {
        super();
    }

    public BadCryptoDataException(String msg) {
        super(msg);
    }

    /**
     * Keep the original exception as the cause, so the root crypto failure stays visible for
     * handling.
     */
    public BadCryptoDataException(String msg, Exception e) {
        super(msg, e);
    }

}
