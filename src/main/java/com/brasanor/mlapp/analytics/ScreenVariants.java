/*
 * Six text constants in two prefix groups, SIGNUP_BY_* and ADDRESS_*, with no methods; their
 * values are inlined into callers at compile time.
 */
package com.brasanor.mlapp.analytics;

public class ScreenVariants {
    public static final String SIGNUP_BY_EMAIL = "Cadastro Nativo";
    public static final String SIGNUP_BY_FACEBOOK = "Cadastro Facebook";
    public static final String SIGNUP_BY_GOOGLE = "Cadastro Google";

    public static final String ADDRESS_NEW_ADDRESS = "Cadastrar Endereço";

    public static final String ADDRESS_ZIP_LOOKUP = "Cadastrar Cep";

    public static final String ADDRESS_EDIT_INFO = "Revisão de Endereço";
}
