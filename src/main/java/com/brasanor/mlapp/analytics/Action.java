/*
 * Gathers the analytics action labels as public static final String constants, so each is a
 * compile-time constant that can serve as a switch case label and be compared with equals(). The
 * class has no state and no methods. The values are the literal text used as labels, so editing
 * one changes what is recorded, not just a name. Several constants share one value, and some match
 * constants in Category, so a label alone cannot always tell which constant produced it.
 */
package com.brasanor.mlapp.analytics;

public class Action {

    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String PRODUCT_OVERVIEW = "visão geral";
    public static final String PRODUCT_SPECS = "informações";
    public static final String PRODUCT_REVIEWS = "avaliações";
    public static final String IMAGE_DETAIL = "ampliar imagem";
    public static final String VIDEO_DETAIL = "assistir video";
    /**
     * TAP and PUSH_TAP both hold "tap", so a switch over these strings cannot list both as case
     * labels, and a recorded "tap" does not show which constant was used.
     */
    public static final String TAP = "tap";
    public static final String VIEW_MODE = "modo de visualização";
    public static final String MAP_VIEW_MODE = "mudar visualização";
    /**
     * ZIPCODE is upper-case "CEP" while CHANGE_ZIPCODE spells it "cep"; matching on these values
     * is exact and case-sensitive, so the casing must be kept as written.
     */
    public static final String ZIPCODE = "CEP";
    public static final String EMAIL_CPF = "Email ou cpf";
    public static final String CURRENT_LOCATION = "localização atual";
    public static final String CHANGE_ZIPCODE = "alterar cep";
    public static final String RECENT_SEARCHES = "Buscas recentes";
    /**
     * Same text as Category.SEARCH, so the value alone cannot say whether it was used as a
     * category or an action.
     */
    public static final String SEARCH = "Busca";
    public static final String SEARCH_NOT_FOUND = "busca não encontrada";
    /**
     * SEARCH_DEFAULT and DELIVERY_CONVENTIONAL both hold "Padrão", so they collide as switch case
     * labels and in recorded data.
     */
    public static final String SEARCH_DEFAULT = "Padrão";
    public static final String REGISTERED_ADDRESS = "Endereço cadastrado";
    public static final String NEW_ADDRESS = "Novo endereço de entrega";
    public static final String PASSWORD = "senha";
    public static final String CALCULATE_SHIPMENT = "Calcular frete";
    public static final String SEARCH_NEAR_STORES = "consultar em lojas próximas";
    public static final String NEAR_STORE = "nossa loja mais próxima";
    public static final String FREE_SHIPMENT = "frete grátis";
    public static final String BOOKMARKS = "Favoritos";
    public static final String DRAWER_ORDERS = "acompanhe seus pedidos";
    public static final String PUSH_RECEIVED = "recebeu";
    public static final String PUSH_TAP = "tap";
    public static final String FORGOT_PWD = "Esqueceu a senha";
    public static final String ADD_TO_CART = "adicionar ao carrinho";
    public static final String KEEP_SHOPPING = "continuar sua compra";
    public static final String LAZY_LOADING = "Lazy Loading";
    public static final String FILTER = "filtro";
    public static final String SORT = "ordenação";
    public static final String MAKE_FAVORITE = "favoritar";
    public static final String ORDER = "Pedido";
    public static final String CREDITCARD = "cartão de crédito";
    public static final String FIND_ZIPCODE = "Procurar CEP";
    public static final String EXCHANGE = "Troca certa";
    public static final String STEP_ONE_FILL = "passo 1 - preenchimento";
    public static final String STEP_ONE_TAP = "passo 1 - tap";
    public static final String REGISTER = "Criar cadastro";
    public static final String THIEF_INSURANCE = "Roubo e furto";
    /**
     * EXCHANGE_WARRANTY_SELECTION and WARRANTY_SELECTION hold the identical string, so code
     * reading the value back cannot tell the exchange case from the warranty case.
     */
    public static final String EXCHANGE_WARRANTY_SELECTION = "Selecionar período";
    public static final String WARRANTY_SELECTION = "Selecionar período";
    public static final String STORES = "Nossas lojas";
    public static final String APP_REGISTER = "cadastro pelo app";
    public static final String DEFAULT_CARD = "cartão padrão";
    public static final String PHONE_SHOP = "Compre pelo telefone";
    public static final String GOOGLE_PLAY = "Avalie no Google Play";
    public static final String LEGAL_INFO = "informações legais";
    public static final String ADD_CARD = "adicionar novo cartão";
    public static final String ADD_CARD_CHECKOUT = "Cadastrar cartão";
    public static final String APP_FACEBOOK = "facebook";
    public static final String APP_GOOGLE = "google";
    public static final String CHANGE = "alterar";
    public static final String EDIT = "editar";
    public static final String IMAGE_SLIDE = "Imagem do Produto";
    /**
     * DELETE and REMOVE_CARD both hold "excluir", so the same collision rule applies as for TAP
     * and PUSH_TAP.
     */
    public static final String DELETE = "excluir";
    public static final String ADD_WARRANTY = "adicionar garantia";
    /**
     * Equal to Category.HEADER, and BASKET below equals Category.BASKET, so these strings are
     * shared between the two classes.
     */
    public static final String HEADER = "Header";
    public static final String CLOSE = "Fechar";
    public static final String ONE_TOUCH = "comprar com 1 clique";
    public static final String BASKET = "Carrinho";
    public static final String SAVE_CREDITCARD = "guardar para próximas";
    public static final String SCAN_CARD = "escanear cartão";
    public static final String REMOVE_CARD = "excluir";
    public static final String OK = "Ok";
    public static final String CHANGE_ADDRESS = "Alterar endereço";
    public static final String CHANGE_DELIVERY_TYPE = "Alterar opção de entrega";
    public static final String CHANGE_PAYMENT_METHODS = "Alterar forma de pagamento";
    public static final String FINISH_REVIEW = "concluir pedido";
    public static final String MAP = "mapa";
    public static final String HOME = "Início";
    public static final String BACK = "Voltar";
    public static final String RULES = "Regulamentos";
    public static final String ALL_STORES = "todas as lojas";
    public static final String BUY_MORE_PRODUCTS = "Comprar mais produtos";
    public static final String SHARE = "compartilhar";
    public static final String SOCIAL_LOGIN = "Rede Social";
    public static final String MORE_OPTIONS = "mais opções";
    /**
     * DELIVERY_CONVENTIONAL through DELIVERY_SCHEDULED name the delivery options; the first reuses
     * the value of SEARCH_DEFAULT.
     */
    public static final String DELIVERY_CONVENTIONAL = "Padrão";
    public static final String DELIVERY_PICKUP_STORE = "Retirar na Loja";
    public static final String DELIVERY_PICKUP_STORE_AVAILABLE = "Apareceu Retirar na Loja";
    public static final String DELIVERY_SCHEDULED = "Agendada";
    public static final String PAYMENT_INSTALLMENT = "parcelamento";
    public static final String PAYMENT_SELECTION = "Selecionar forma de pagamento";
    public static final String DELIVERY_STORE = "Retira Loja";
    /**
     * The pickup-store labels start with "Modo lista" or "Modo Mapa", then " - " and the detail,
     * for example "Modo lista - Cidade"; PICKUP_STORE_LIST_SEARCH has no such prefix.
     */
    public static final String PICKUP_STORE_LIST_CITY = "Modo lista - Cidade";
    public static final String PICKUP_STORE_LIST_STATE = "Modo lista - Estado";
    public static final String PICKUP_STORE_LIST_STORE = "Modo lista - Retirar nessa Loja - Loja";
    public static final String PICKUP_STORE_LIST_DISTANCE = "Modo lista - Retirar nessa Loja - Distância";
    public static final String PICKUP_STORE_LIST_LOCATION = "Modo lista - Procurar por Latitude e Longitude";
    public static final String PICKUP_STORE_LIST_SEARCH = "Procurou por Cidade ou CEP";
    public static final String PICKUP_STORE_LIST_NONE = "Modo lista - Não foram encontradas lojas";
    public static final String PICKUP_STORE_MAP_STORE = "Modo Mapa - Retirar nessa Loja - Loja";
    public static final String PICKUP_STORE_MAP_SELECTION = "Modo Mapa - Selecionou Loja no Mapa";
    public static final String PICKUP_STORE_MAP_DISTANCE = "Modo Mapa - Retirar nessa Loja - Distância";
    public static final String PICKUP_STORE_OTHER_RECIPIENT = "Definir outra pessoa";
    /**
     * PICKUP_STORE_SAVE and SCHEDULED_DELIVERY_SAVE both hold "Salvar", so this value does not
     * tell the two save actions apart.
     */
    public static final String PICKUP_STORE_SAVE = "Salvar";
    public static final String SCHEDULED_DELIVERY_SELECT_PERIOD = "Período";
    public static final String SCHEDULED_DELIVERY_SELECT_DATE = "Selecionar data";
    public static final String SCHEDULED_DELIVERY_SAVE = "Salvar";
    public static final String COPY_BANKSLIP_NUMBER = "Copiar código de barras";
    /**
     * Differs from MAP_VIEW_MODE ("mudar visualização") in both wording and case, so the two never
     * compare equal.
     */
    public static final String CHANGE_PICKUP_STORE_MODE = "Mudar Modo de Visualização";
    public static final String SAC_SEND_MESSAGE = "Enviar Mensagem";
    public static final String SAC_CANCELLATION_OR_EXCHANGE = "Solicitar Troca ou Devolução";
    public static final String SAC_EXCHANGE = "Troca";
    public static final String SAC_CANCELLATION = "Devolução";
    public static final String SAC_REVIEW_CUSTOMER_SERVICE = "Avaliar Atendimento";
    public static final String SAC_ASK_FOR_MEDIATION = "Solicitar Atendimento do Mercado Exemplo";
    public static final String CONTINUE = "Continuar";
    public static final String FAQ = "Dúvidas Frequentes";
    public static final String FILL = "Preenchimento";
    public static final String PRODUCT_SUGGESTION_BUY = "compre junto";
    /**
     * Equals PRODUCT_SUGGESTION_BUY, an underscore and ADD_TO_CART joined: "compre junto" + "_" +
     * "adicionar ao carrinho". It is written out in full, so editing either of those constants
     * does not update this one.
     */
    public static final String PRODUCT_SUGGESTION_ADD = "compre junto_adicionar ao carrinho";
    /**
     * Same value as Category.PRODUCT_DETAIL.
     */
    public static final String PRODUCT = "Produto";
    public static final String CLICK_STORE = "loja";
    public static final String MAP_DETAIL = "Mapa Detalhe";
    public static final String MAP_LIST = "Lista";
    public static final String MAP_LIST_DETAIL = "Lista Detalhe";
    /**
     * Differs from Category.WARRANTY only in the capital E, so equals() treats them as different
     * strings while equalsIgnoreCase() would not.
     */
    public static final String EXTRA_WARRANTY = "Garantia estendida";
}
