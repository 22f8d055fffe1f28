/*
 * Holds text constants, mostly Portuguese, as public static final compile-time values, so callers
 * compile the literals in and must be rebuilt when one changes. Several share a prefix such as
 * "Seu Espaço - " or "Lookup Store - ", and some equal or nearly equal constants in Label, which
 * matters wherever these strings are compared.
 */
package com.brasanor.mlapp.analytics;

public class Screen {

  /**
   * Identical to Label.LOGIN; the value alone does not show which class it came from.
   */
  public static final String LOGIN = "Login";

  public static final String SELECTION = "Seleção";
  public static final String CATEGORY = "Departamentos";
  public static final String SUBCATEGORY = "Subcategoria";
  // home
  public static final String HOME_CUSTOM = "Pra Você";
  public static final String RECOMMENDATION = "Bob Recomendados Pra Você";
  public static final String EXCHANGE_SERVICE = "Troca certa";
  public static final String SEARCH = "Buscas";
  public static final String SEARCH_LIST_NAME = "Resultado de Busca";
  public static final String WISHLIST = "Favoritos";
  public static final String BASKET = "Carrinho";
  // menu lateral
  public static final String MY_ACCOUNT = "Minha conta";
  public static final String WRITE_SEARCH = "Escrever Busca";

  //Produto
  public static final String PRODUCT_DETAIL = "Produto";
  public static final String PRODUCT_DETAIL_BOB_SIMILAR = "Detalhe-do-Produto-Recomendação-similar";
  public static final String PRODUCT_SUGGESTION = "Compre Junto";

  //Basket
  public static final String RULES = "Regulamentos";
  public static final String BASKET_BOB_CROSS = "Carrinho-Recomendação-cross-selling";
  // Address
  public static final String ADDRESS = "Endereço";
  /**
   * Differs from Label.REGISTER_CARD "cadastrar cartão" only by the capital C.
   */
  public static final String ADD_CARD = "Cadastrar cartão";
  /**
   * Same text as Label.MY_ADDRESSES, "Endereços".
   */
  public static final String ADDRESSES = "Endereços";

  public static final String BUY_BY_PHONE = "Compre pelo telefone";

  //Drawer
  public static final String DRAWER = "Sua Conta - Drawer";
  // lookup stores
  public static final String BUTTON_PICKUP_STORE = "Botão Retira loja";
  /**
   * The five STORES_* values repeat the prefix "Lookup Store - " as separate literals, so changing
   * the prefix means editing each one.
   */
  public static final String STORES_SEARCH = "Lookup Store - Busca";
  public static final String STORES_LIST = "Lookup Store - Lista";
  public static final String STORES_LIST_DETAILS = "Lookup Store - Lista Details";
  public static final String STORES_MAP = "Lookup Store - Mapa";
  public static final String STORES_DETAIL_ON_MAP = "Lookup Store - Mapa Detalhe";
  /**
   * Differs from Label.SERVICE_CONDITIONS only in the capital S of "Seguro".
   */
  public static final String SERVICE_CONDITIONS = "Condições do Seguro";
  public static final String PRODUCTS = "Produtos";
  public static final String BILLING = "Endereço de cobrança";
  public static final String DELIVERY_OPTIONS = "Opção entrega";
  public static final String DELIVERY_TYPE = "Tipo de Entrega";
  public static final String PAYMENT = "Pagamento";
  public static final String PAYMENT_ADD_CARD = "Pagamento Cartão";
  /**
   * Equal to Label.SERVICE_TERM, and PAYMENT_METHOD below equals Label.SERVICE_PAYMENT.
   */
  public static final String LEGAL_TERMS = "Informações legais";
  public static final String PAYMENT_METHOD = "Forma de pagamento";
  public static final String REVIEW_ORDER = "Revisão do pedido";

  public static final String COMPLETE_PURCHASE = "Pedido concluido";
  public static final String FAQ = "Perguntas Frequentes";
  public static final String WARRANTY = "Garantia Estendida";
  public static final String THEFT_INSURANCE = "Seguro roubo e furto";
  public static final String NEW_ADDRESS = "Novo endereço";
  public static final String DETAIL_ORDERS = "Detalhe pedidos";
  public static final String REGISTER = "Criar cadastro";
  public static final String PAYMENT_INSTALLMENTS = "Pagamento parcelas";

  /**
   * Each MY_SPACE_* value starts with "Seu Espaço - "; the last two extend MY_SPACE_ADDRESSES, for
   * example "Seu Espaço - Endereços" plus " Editar" gives MY_SPACE_ADDRESSES_EDIT.
   */
  public static final String MY_SPACE_ORDERS = "Seu Espaço - Pedidos";
  public static final String MY_SPACE_NOTIFICATIONS = "Seu Espaço - Notificações";
  public static final String MY_SPACE_PERSONAL_DATA = "Seu Espaço - Dados Pessoais";
  public static final String MY_SPACE_CREDIT_CARDS = "Seu Espaço - Cartões de Crédito";
  public static final String MY_SPACE_ADDRESSES = "Seu Espaço - Endereços";
  public static final String MY_SPACE_CHANGE_PASSWORD = "Seu Espaço - Senha de Acesso";
  public static final String MY_SPACE_ADDRESSES_EDIT = "Seu Espaço - Endereços Editar";
  public static final String MY_SPACE_ADDRESSES_NEW_ZIP = "Seu Espaço - Endereços Novo CEP";

  // Pickup Store
  public static final String CONFIRM_ORDER = "Confirmação de Pedido";
  /**
   * Contains a space followed by an underscore before "Revisão", so any comparison must reproduce
   * that exact character sequence.
   */
  public static final String PICKUP_STORE_CHECKOUT_REVIEW = "Retira loja Checkout _Revisão do Pedido";
  public static final String PICKUP_STORE_BASKET = "Retira loja carrinho";
}
