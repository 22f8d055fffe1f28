/*
 * Three entry points produce a DeepLinkRouter. The Uri version splits the link with routeSegments
 * and switches on the first segment; the Bundle version checks known Serializable extras in a
 * fixed order; the PushNotification version switches on the notification's purpose and casts to
 * the matching subtype. Order numbers go through toInteger and orderWithId, which builds an Order
 * holding only its id. Only the Bundle version can return null; the other two fall back to
 * HomeScreenRouter.
 */
package com.brasanor.mlapp.legacy.util;

import android.net.Uri;
import android.os.Bundle;

import com.brasanor.mlapp.legacy.bean.DeepLinkOrderRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.DeepLinkRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkStoresRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkingOrderTrackingRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.HomeScreenRouter;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.ProductDetailsRouter;
import com.brasanor.mlapp.legacy.bean.ProductsWithSearchRouter;
import com.brasanor.mlapp.legacy.bean.ProductsWithSelectionRouter;
import com.brasanor.mlapp.legacy.bean.SubcategoryDeepLinkRouter;
import com.brasanor.mlapp.push.domain.entities.ProductOrderPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductSelection;
import com.brasanor.mlapp.push.domain.entities.ProductSelectionPushNotification;
import com.brasanor.mlapp.push.domain.entities.PushNotification;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Turns what opened the app (a deep link, the extras of a push notification or the notification
 * itself) into the route the splash screen follows. Anything that names no known screen goes to
 * the home screen.
 *
 * Deep links: the app's own scheme ({@code com.brasanor.mlapp://produto/1234567}), the same text
 * without the scheme (as Facebook app links arrive) or a web address
 * ({@code https://host/produto/1234567}):
 * <ul>
 * <li>{@code produto/<product id>}: product detail</li>
 * <li>{@code selecao/<selection id>[?produtos=<id>,<id>]}: the products of a selection</li>
 * <li>{@code busca/<term>} or {@code busca?q=<term>}: search results</li>
 * <li>{@code categoria/<category id>/<subcategory id>}: the products of a subcategory</li>
 * <li>{@code pedido/<order number>}: order detail</li>
 * <li>{@code pedidos}: the orders</li>
 * <li>{@code lojas}: the stores near the user</li>
 * </ul>
 */
public final class DeeplinkingUtils {

    /**
     * Compared ignoring case against the link's scheme in routeSegments.
     */
    public static final String APP_SCHEME = "com.brasanor.mlapp";

    /**
     * Matched against the lower-cased first segment, so these values must stay lower case to match
     * at all.
     */
    static final String PRODUCT = "produto";
    static final String SELECTION = "selecao";
    static final String SELECTION_PRODUCTS = "produtos";
    static final String SEARCH = "busca";
    static final String SEARCH_QUERY = "q";
    static final String SUBCATEGORY = "categoria";
    static final String ORDER = "pedido";
    static final String ORDERS = "pedidos";
    static final String STORES = "lojas";

    /**
     * Keys read by the Bundle version; the values stored under them must be the Serializable types
     * it checks for.
     */
    static final String EXTRA_SELECTION = "selection";
    static final String EXTRA_PRODUCT = "product";
    static final String EXTRA_ORDER = "order";

    private DeeplinkingUtils() {
    }

    /**
     * The route of a deep link; a null or unknown link gives the home screen.
     */
    public static DeepLinkRouter defineRouterFrom(Uri uri) {
        List<String> segments = routeSegments(uri);
        if (segments.isEmpty()) {
            return new HomeScreenRouter();
        }
        // Only the target is lower-cased; the argument keeps its case, so a search term or an id
        // passes on as written.
        String target = segments.get(0).toLowerCase();
        String argument = segments.size() > 1 ? segments.get(1) : null;

        switch (target) {
            case PRODUCT:
                if (argument != null) {
                    // The product id stays a string and is not checked to be numeric.
                    return new ProductDetailsRouter(new DeepLinkProductInfo(argument));
                }
                break;
            case SELECTION:
                if (argument != null) {
                    // The optional produtos query gives the product ids: selecao/10?produtos=1,2
                    // becomes selection 10 with ids [1, 2], and no query gives an empty list.
                    return new ProductsWithSelectionRouter(
                            new DeepLinkingSelectionInfo(productIds(uri.getQueryParameter(SELECTION_PRODUCTS)), argument));
                }
                break;
            case SEARCH:
                // A path term wins over q: busca/tv?q=radio searches for tv, busca?q=radio
                // searches for radio, and neither (or an empty term) falls through to home.
                String term = argument != null ? argument : uri.getQueryParameter(SEARCH_QUERY);
                if (!Preconditions.isNullOrEmpty(term)) {
                    return new ProductsWithSearchRouter(term);
                }
                break;
            case SUBCATEGORY:
                // Both ids are needed: categoria/ED/123 routes to subcategory 123 of ED, while
                // categoria/ED alone falls through to home.
                if (segments.size() > 2) {
                    return new SubcategoryDeepLinkRouter(argument, segments.get(2));
                }
                break;
            case ORDER:
                // A non-numeric or out-of-range order number gives null, and the link goes home
                // instead of failing.
                Integer orderId = toInteger(argument);
                if (orderId != null) {
                    return new DeepLinkOrderRouter(orderWithId(orderId));
                }
                break;
            case ORDERS:
                // pedidos and lojas take no argument, and any extra segments are ignored.
                return new DeepLinkingOrderTrackingRouter();
            case STORES:
                return new DeepLinkStoresRouter();
            default:
                break;
        }
        return new HomeScreenRouter();
    }

    /**
     * The route of a push notification's extras (see MessageHandlerService): a selection, a
     * product or an order; null when they name none.
     */
    public static DeepLinkRouter defineRouterFrom(Bundle extras) {
        if (extras == null) {
            return null;
        }
        // Checked in the order selection, product, order. The first extra of the expected type
        // wins; a key holding another type is skipped.
        if (extras.getSerializable(EXTRA_SELECTION) instanceof DeepLinkingSelectionInfo) {
            return new ProductsWithSelectionRouter((DeepLinkingSelectionInfo) extras.getSerializable(EXTRA_SELECTION));
        }
        if (extras.getSerializable(EXTRA_PRODUCT) instanceof DeepLinkProductInfo) {
            return new ProductDetailsRouter((DeepLinkProductInfo) extras.getSerializable(EXTRA_PRODUCT));
        }
        if (extras.getSerializable(EXTRA_ORDER) instanceof Order) {
            return new DeepLinkOrderRouter((Order) extras.getSerializable(EXTRA_ORDER));
        }
        // Returns null rather than the home route when no known extra is present, so callers must
        // handle null.
        return null;
    }

    /**
     * The route of a push notification read from its data; a notification that only opens the
     * app goes to the home screen.
     */
    public static DeepLinkRouter buildRouteFrom(PushNotification notification) {
        // The notification must not be null. Each case casts to its own subtype, so the purpose
        // must agree with the notification's actual class.
        switch (notification.purpose()) {
            case PRODUCT_DETAIL:
                return new ProductDetailsRouter(
                        new DeepLinkProductInfo(((ProductPushNotification) notification).productId()));
            case PRODUCTS_SELECTION:
                ProductSelection selection = ((ProductSelectionPushNotification) notification).selection();
                return new ProductsWithSelectionRouter(
                        new DeepLinkingSelectionInfo(selection.getProductsIds(), selection.getSelectionId()));
            case ORDER_DETAILS:
                // An order id that does not parse as an int opens the orders list instead of a
                // single order.
                Integer orderId = toInteger(((ProductOrderPushNotification) notification).orderId());
                if (orderId != null) {
                    return new DeepLinkOrderRouter(orderWithId(orderId));
                }
                return new DeepLinkingOrderTrackingRouter();
            default:
                return new HomeScreenRouter();
        }
    }

    /**
     * The parts of a link that name the screen: host and path of the app's scheme, the path of a
     * web address, or the whole text of a link without scheme.
     */
    private static List<String> routeSegments(Uri uri) {
        List<String> segments = new ArrayList<>();
        if (uri == null) {
            return segments;
        }
        String scheme = uri.getScheme();
        // Without a scheme the whole text is read as a path, so "produto/123" and "/produto/123"
        // both give [produto, 123]. Empty parts from leading or doubled slashes are dropped.
        if (scheme == null) {
            String path = uri.getPath();
            if (path != null) {
                for (String part : path.split("/")) {
                    if (!part.isEmpty()) {
                        segments.add(part);
                    }
                }
            }
            return segments;
        }
        if (APP_SCHEME.equalsIgnoreCase(scheme) && !Preconditions.isNullOrEmpty(uri.getHost())) {
            segments.add(uri.getHost());
        }
        // getPathSegments returns each segment decoded, so an escaped space in a search term
        // arrives as a space.
        segments.addAll(uri.getPathSegments());
        return segments;
    }

    private static List<String> productIds(String ids) {
        if (Preconditions.isNullOrEmpty(ids)) {
            return Collections.emptyList();
        }
        // Split on commas with no trimming, so "1, 2" gives "1" and " 2"; the list returned is
        // fixed-size.
        return Arrays.asList(ids.split(","));
    }

    private static Integer toInteger(String value) {
        if (Preconditions.isNullOrEmpty(value)) {
            return null;
        }
        try {
            // Parses signed decimal only: "123" gives 123, while "12a" or "9999999999" gives null.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Order orderWithId(int id) {
        // Only the id is set; the other fields keep whatever the no-argument constructor leaves.
        Order order = new Order();
        order.setId(id);
        return order;
    }
}
