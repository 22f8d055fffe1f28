/*
 * Holds the analytics category labels as public static final String constants, with no state or
 * methods. Being compile-time constants, they work as switch case labels, which
 * AppsflyerTracker.trackScreen relies on for HOME_TO_YOU.
 */
package com.brasanor.mlapp.analytics;

public class Category {

    public static final String HOME = "Home";
    /**
     * Same value as Action.BASKET; PRODUCT_DETAIL likewise equals Action.PRODUCT, and SEARCH and
     * HEADER equal their Action namesakes.
     */
    public static final String BASKET = "Carrinho";
    public static final String PRODUCT_DETAIL = "Produto";
    public static final String PRODUCT_DETAIL_VIDEO = "Detalhes do Produto - Video";
    public static final String PRODUCT_LIST = "Lista de Produtos";
    public static final String CATEGORIES = "Departamentos";
    public static final String SUBCATEGORIES = "Subcategorias";
    public static final String BANNER = "Banner";
    public static final String SEARCH = "Busca";
    public static final String YOUR_ACCOUNT = "Sua Conta";
    public static final String ADDRESS_LIST = "Lista de endereços";
    public static final String LOOKUP_STORE = "Lookup Store";
    public static final String YOUR_SPACE_CARDS = "Seu Espaço - Cartões de Crédito";
    public static final String PUSH_NOTIFICATION = "Push Notification";
    public static final String PAYMENT = "Pagamento";
    /**
     * The pipe character is part of the label itself; nothing in this class splits on it.
     */
    public static final String REVIEW_PAYMENT = "Checkout - Revisao|Pagamento";
    public static final String ORDERS = "Pedidos";
    public static final String CHECKOUT_PAYMENT = "Checkout_Pagamento Cartão";
    public static final String DELIVERY_TYPE = "Entrega";
    public static final String PICKUP_STORE = "Entrega - Retira Loja";
    /**
     * Same text as Action.DELIVERY_STORE.
     */
    public static final String PICKUP_STORE_ONLY = "Retira Loja";
    public static final String SCHEDULED_DELIVERY = "Entrega - Agendada";
    public static final String CHECKOUT_DELIVERY_TYPE = "Checkout_Tipo de Entrega";
    public static final String FIRST_ACCESS = "Promo 1o acesso";
    public static final String THIEF_INSURANCE = "Roubo e Furto";
    public static final String CHECKOUT_CONFIRM = "Pedido Concluído";
    public static final String CHECKOUT_REVIEW_ORDER = "Checkout_Revisão do Pedido";
    public static final String WISHLIST = "Favoritos";
    public static final String WARRANTY = "Garantia Estendida";
    public static final String LOGIN_CUSTOMER = "Login Cliente";
    /**
     * AppsflyerTracker matches screen names against this value, so changing the text stops
     * af_app_opened from being sent.
     */
    public static final String HOME_TO_YOU = "Pra Você";
    public static final String SAC_SELLER = "SAC - Lojistas";
    /**
     * Differs from Action.EXCHANGE ("Troca certa") only in case, so equals() does not match them.
     */
    public static final String EXCHANGE_WARRANTY = "Troca Certa";
    public static final String HEADER = "Header";
    public static final String DRAWER = "Menu Lateral";
    public static final String HOME_TABS = "Menu Superior";
}
