/*
 * Calls DeeplinkingUtils directly, without launching the app, and checks the route and the data it
 * picks for each input. defineRouterFrom takes a Uri or a Bundle of push extras, and
 * buildRouteFrom takes a product-order push notification. The data is read by casting getData() to
 * the type each route carries, so a route with a different data type fails with a
 * ClassCastException rather than an assertion.
 */
package com.brasanor.mlapp.legacy.util;

import android.net.Uri;
import android.os.Bundle;

import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.DeepLinkRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkSearch;
import com.brasanor.mlapp.legacy.bean.DeepLinkSubcategory;
import com.brasanor.mlapp.legacy.bean.DeepLinkingRoute;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.push.domain.entities.ExternalMessagePurpose;
import com.brasanor.mlapp.push.domain.entities.ImmutableProductOrderPushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The routes the splash screen follows, from deep links, push extras and push notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkingUtilsTest {

    @Test
    public void appLinksNameTheirScreens() {
        DeepLinkRouter product = route("com.brasanor.mlapp://produto/2173913");
        assertEquals(DeepLinkingRoute.PRODUCT_DETAIL, product.getRoute());
        // The product id stays a string, so an id with leading zeros would keep them.
        assertEquals("2173913", ((DeepLinkProductInfo) product.getData()).getProductId());

        // A selection link carries its id in the path and its product ids in the comma-separated
        // "produtos" query parameter.
        DeepLinkRouter selection = route("com.brasanor.mlapp://selecao/7431?produtos=2173913,0912345");
        assertEquals(DeepLinkingRoute.PRODUCTS_WITH_SELECTION, selection.getRoute());
        DeepLinkingSelectionInfo info = (DeepLinkingSelectionInfo) selection.getData();
        assertEquals("7431", info.getSelectionId());
        // The ids come back in link order as strings, so "0912345" keeps its leading zero.
        assertEquals(Arrays.asList("2173913", "0912345"), info.getProductIds());

        assertEquals("geladeira", ((DeepLinkSearch) route("com.brasanor.mlapp://busca/geladeira").getData()).getKeyword());
        // The keyword comes either as the path segment after busca or as the q parameter, which is
        // percent-decoded: %20 becomes a space.
        assertEquals("smart tv", ((DeepLinkSearch) route("com.brasanor.mlapp://busca?q=smart%20tv").getData()).getKeyword());

        // A subcategory link needs two segments, the category first and then the subcategory.
        DeepLinkRouter subcategory = route("com.brasanor.mlapp://categoria/EL/ELTV");
        assertEquals(DeepLinkingRoute.PRODUCTS_WITH_SUBCATEGORY, subcategory.getRoute());
        assertEquals("EL", ((DeepLinkSubcategory) subcategory.getData()).getCategoryId());
        assertEquals("ELTV", ((DeepLinkSubcategory) subcategory.getData()).getSubcategoryId());

        DeepLinkRouter order = route("com.brasanor.mlapp://pedido/8812");
        assertEquals(DeepLinkingRoute.ORDER_DETAIL, order.getRoute());
        // The order id is parsed from the path into the Order's numeric id, so "8812" becomes
        // 8812.
        assertEquals(8812, ((Order) order.getData()).getId());

        // These two routes are chosen by the first segment alone, with nothing after it.
        assertEquals(DeepLinkingRoute.ORDERS, route("com.brasanor.mlapp://pedidos").getRoute());
        assertEquals(DeepLinkingRoute.NEAR_STORES, route("com.brasanor.mlapp://lojas").getRoute());
    }

    @Test
    public void webAndSchemelessLinksReadTheSamePath() {
        // An https link is routed by its path just as a link with the app's scheme is.
        DeepLinkRouter web = route("https://www.shop.example/produto/2173913");
        assertEquals(DeepLinkingRoute.PRODUCT_DETAIL, web.getRoute());
        assertEquals("2173913", ((DeepLinkProductInfo) web.getData()).getProductId());

        // a Facebook app link arrives with the app's scheme cut off
        DeepLinkRouter schemeless = route("pedido/8812");
        // With no scheme, Uri.parse yields no host, so "pedido" is the first path segment; with
        // the app's scheme it is the host instead. Both reach the same route.
        assertEquals(DeepLinkingRoute.ORDER_DETAIL, schemeless.getRoute());
        assertEquals(8812, ((Order) schemeless.getData()).getId());
    }

    @Test
    public void missingUnknownOrIncompleteLinksGoHome() {
        // A null Uri goes home instead of failing; the cast picks the Uri overload of
        // defineRouterFrom.
        assertEquals(DeepLinkingRoute.HOME_SCREEN, DeeplinkingUtils.defineRouterFrom((Uri) null).getRoute());
        // The cases are an empty link, an unknown screen, a product or category link with too few
        // segments, a non-numeric order id, a search with neither segment nor q, and a web link
        // with no path.
        for (String link : new String[]{"com.brasanor.mlapp://", "com.brasanor.mlapp://ofertas/hoje",
                "com.brasanor.mlapp://produto", "com.brasanor.mlapp://pedido/abc", "com.brasanor.mlapp://categoria/EL",
                "com.brasanor.mlapp://busca", "https://www.shop.example/"}) {
            // The link is the assertion's message, so a failure names the case.
            assertEquals(link, DeepLinkingRoute.HOME_SCREEN, route(link).getRoute());
        }
    }

    @Test
    public void pushExtrasAndNotificationsNameTheirScreens() {
        Order order = new Order();
        order.setId(8812);
        Bundle orderExtras = new Bundle();
        orderExtras.putSerializable("order", order);
        // An Order stored under the "order" extra routes to the order's detail.
        assertEquals(DeepLinkingRoute.ORDER_DETAIL, DeeplinkingUtils.defineRouterFrom(orderExtras).getRoute());

        Bundle productExtras = new Bundle();
        productExtras.putSerializable("product", new DeepLinkProductInfo("2173913"));
        // A DeepLinkProductInfo under the "product" extra routes to the product's detail.
        assertEquals(DeepLinkingRoute.PRODUCT_DETAIL, DeeplinkingUtils.defineRouterFrom(productExtras).getRoute());

        // A Bundle with neither extra yields null, whereas a null Uri yields the home route.
        assertNull(DeeplinkingUtils.defineRouterFrom(new Bundle()));

        // A push with the ORDER_DETAILS purpose and a numeric orderId routes to that order's
        // detail, with "8812" parsed to 8812.
        DeepLinkRouter pushed = DeeplinkingUtils.buildRouteFrom(ImmutableProductOrderPushNotification.builder()
                .purpose(ExternalMessagePurpose.ORDER_DETAILS).message("Seu pedido saiu para entrega").orderId("8812")
                .build());
        assertEquals(DeepLinkingRoute.ORDER_DETAIL, pushed.getRoute());
        assertEquals(8812, ((Order) pushed.getData()).getId());

        DeepLinkRouter badOrder = DeeplinkingUtils.buildRouteFrom(ImmutableProductOrderPushNotification.builder()
                .purpose(ExternalMessagePurpose.ORDER_DETAILS).message("Seu pedido").orderId("x").build());
        // A non-numeric order id in a push falls back to the orders list, whereas the same case in
        // a deep link goes home.
        assertEquals(DeepLinkingRoute.ORDERS, badOrder.getRoute());
    }

    private static DeepLinkRouter route(String link) {
        // Uri.parse is Android's parser, which runs here under RobolectricTestRunner.
        return DeeplinkingUtils.defineRouterFrom(Uri.parse(link));
    }
}
