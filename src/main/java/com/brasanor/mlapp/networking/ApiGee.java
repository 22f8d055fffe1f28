/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one endpoint relative
 * to the base URL of the Retrofit instance that builds the implementation. The endpoints cover
 * basket and checkout, products and reviews, recommendations and interaction tracking, customer
 * accounts, addresses, credit cards, wishlists, stores, help desk and configuration. Methods
 * returning Call send nothing until the caller runs execute or enqueue, and each Call runs only
 * once, so a retry needs clone. Methods returning rx.Observable need an RxJava 1 call adapter
 * registered on that Retrofit instance, and each subscription issues a fresh request. Several
 * endpoints are declared more than once with different parameters or result types, so callers
 * choose the variant whose payload they parse.
 */
package com.brasanor.mlapp.networking;

import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models.DeliveryTypePayload;
import com.brasanor.mlapp.features.checkout.pickupstore.infrastructure.PickupStorePayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentMethodsPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchasePayload;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryPayload;
import com.brasanor.mlapp.features.faq.infrastructure.model.FAQPayload;
import com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models.CancellationReasonsPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskStreamPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.MessageToSellerBody;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.RequireMediationBody;
import com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.ProductCustomerServicePayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.OrdersHistoryPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailHelperPayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.NewProductReviewBody;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductCharacteristicPayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductReviewPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.HomePromotionsPayload;
import com.brasanor.mlapp.features.search.infrastructure.AutocompletePayload;
import com.brasanor.mlapp.legacy.bean.CancellationBody;
import com.brasanor.mlapp.legacy.bean.CancellationExchangeBody;
import com.brasanor.mlapp.legacy.bean.ReviewCustomerServiceBody;
import com.brasanor.mlapp.networking.payloads.AddCreditcardPayload;
import com.brasanor.mlapp.networking.payloads.AddressPayload;
import com.brasanor.mlapp.networking.payloads.AddressesPayload;
import com.brasanor.mlapp.networking.payloads.BasketPayload;
import com.brasanor.mlapp.networking.payloads.CartRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.CategoryPayload;
import com.brasanor.mlapp.networking.payloads.ConfigPayload;
import com.brasanor.mlapp.networking.payloads.CreditcardsPayload;
import com.brasanor.mlapp.networking.payloads.CrosssellingRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;
import com.brasanor.mlapp.networking.payloads.FullWishlistPayload;
import com.brasanor.mlapp.networking.payloads.InteractionRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.ListProductsPayload;
import com.brasanor.mlapp.networking.payloads.NearStoresPayload;
import com.brasanor.mlapp.networking.payloads.OrderDetailPayload;
import com.brasanor.mlapp.networking.payloads.OrderReceiptPayload;
import com.brasanor.mlapp.networking.payloads.OrdersPayload;
import com.brasanor.mlapp.networking.payloads.PaymentMethodPayload;
import com.brasanor.mlapp.networking.payloads.PaymentTypesPayload;
import com.brasanor.mlapp.networking.payloads.PersonalRecommendationsPayload;
import com.brasanor.mlapp.networking.payloads.ProductDetailPayload;
import com.brasanor.mlapp.networking.payloads.ProductReviewsPayload;
import com.brasanor.mlapp.networking.payloads.ProductsPayload;
import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;
import com.brasanor.mlapp.networking.payloads.ReceiptPayload;
import com.brasanor.mlapp.networking.payloads.ReviewPayload;
import com.brasanor.mlapp.networking.payloads.SimilarRecommendationsPayload;
import com.brasanor.mlapp.networking.payloads.StoresPayload;
import com.brasanor.mlapp.networking.payloads.SubcategoryPayload;
import com.brasanor.mlapp.networking.payloads.TrendsRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.WhoBoughtAlsoBoughtPayload;
import com.brasanor.mlapp.networking.payloads.WishlistPayload;
import com.brasanor.mlapp.networking.payloads.ZipcodePayload;
import com.brasanor.mlapp.networking.payloads.output.AddressBody;
import com.brasanor.mlapp.networking.payloads.output.BasketAddProductBody;
import com.brasanor.mlapp.networking.payloads.output.BasketUpdateProductBody;
import com.brasanor.mlapp.networking.payloads.output.BillingAddressBody;
import com.brasanor.mlapp.networking.payloads.output.ChangePasswordBody;
import com.brasanor.mlapp.networking.payloads.output.CreateCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.CreateSocialCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.CreditcardBody;
import com.brasanor.mlapp.networking.payloads.output.MergeUserBody;
import com.brasanor.mlapp.networking.payloads.output.MergeWishlistBody;
import com.brasanor.mlapp.networking.payloads.output.PasswordResetBody;
import com.brasanor.mlapp.networking.payloads.output.PurchaseBody;
import com.brasanor.mlapp.networking.payloads.output.PushReceivedBody;
import com.brasanor.mlapp.networking.payloads.output.RegisterForPushBody;
import com.brasanor.mlapp.networking.payloads.output.RemoveBasketProductBody;
import com.brasanor.mlapp.networking.payloads.output.RemovePushSubscriptionBody;
import com.brasanor.mlapp.networking.payloads.output.ReviewBody;
import com.brasanor.mlapp.networking.payloads.output.UpdateCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.UpdateServiceBody;
import com.brasanor.mlapp.networking.payloads.output.UserAddedToCartBody;
import com.brasanor.mlapp.networking.payloads.output.UserBoughtBody;
import com.brasanor.mlapp.networking.payloads.output.UserViewedProductBody;
import com.brasanor.mlapp.networking.payloads.output.WishlistBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from the annotations, so each method's verb, path
 * template and parameter annotations are its whole behaviour. Paths without a leading slash are
 * appended to the base URL's path, and Retrofit requires that base URL to end with a slash.
 */
public interface ApiGee {

    /**
     * Posts the purchase for one basket and parses the order receipt, so basketId "42" gives POST
     * v2/basket/42/purchase. The registered converter serializes the body, and a null body makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/basket/{basket_id}/purchase")
    Call<OrderReceiptPayload> completePurchase(@Path("basket_id") String basketId,
                                               @Body PurchaseBody receipt);

    /**
     * The id is URL-encoded into its path segment, so "a/b" is sent as a%2Fb rather than as two
     * segments. A null id throws IllegalArgumentException when the request is built.
     */
    @GET("v2/basket/{basket_id}")
    @Headers("Content-Type: application/json")
    Call<BasketPayload> fetchBasketById(@Path("basket_id") String id);

    /**
     * Call<Void> discards the response body, so the caller learns the outcome only from the
     * status, through Response.isSuccessful. The trailing slash after items is part of the
     * resolved URL.
     */
    @POST("v2/basket/{basket_id}/items/")
    @Headers("Content-Type: application/json")
    Call<Void> addProductToBasket(@Path("basket_id") String basketId,
                                  @Body BasketAddProductBody body);

    /**
     * Both path values are required. This DELETE sends no body and no header.
     */
    @DELETE("v2/basket/{basket_id}/out-of-stock/{zip_code}")
    Call<Void> removeSoldOutsFromBasket(@Path("basket_id") String basket_id,
                                        @Path("zip_code") String zipCode);

    @HTTP(method = "DELETE", path = "v2/basket/{basket_id}/items/{product_id}", hasBody = true)
    Call<Void> removeProductFromBasket(@Path("basket_id") String basketId,
                                       @Path("product_id") String productId,
                                       @Body RemoveBasketProductBody removeBasketProductBody);

    /**
     * The caller supplies the Content-Type value on each call instead of a fixed annotation.
     * Passing null makes Retrofit leave the header out.
     */
    @PUT("v2/basket/{basket_id}/items/{product_id}/service")
    Call<Void> addWarranty(@Header("Content-Type") String contentType,
                           @Path("basket_id") String basketId,
                           @Path("product_id") String productId,
                           @Body UpdateServiceBody updateServiceBody);

    @HTTP(method = "DELETE", path = "v2/basket/{basket_id}/items/{product_id}/service", hasBody = true)
    Call<Void> removeWarranty(@Header("Content-Type") String contentType,
                              @Path("basket_id") String basketId,
                              @Path("product_id") String productId,
                              @Body UpdateServiceBody updateServiceBody);

    /**
     * Sends PUT to the same item path that removeProductFromBasket sends DELETE to, with a JSON
     * body.
     */
    @PUT("v2/basket/{basket_id}/items/{product_id}")
    @Headers("Content-Type: application/json")
    Call<Void> updateBasketItems(@Path("basket_id") String basketId,
                                 @Path("product_id") String productId,
                                 @Body BasketUpdateProductBody body);

    /**
     * Only the basket id is needed: the request has no body and no header.
     */
    @DELETE("v2/basket/{basket_id}/promocode/")
    Call<Void> removePromocodeFromReview(@Path("basket_id") String basketId);

    /**
     * Each map entry becomes a query parameter built from the value's toString. Retrofit throws
     * IllegalArgumentException if the map, any key or any value is null.
     */
    @GET("v2/items/{product_id}/helper")
    Call<ProductDetailPayload> getItem(@Path("product_id") String productId,
                                       @QueryMap Map<String, Object> params);

    /**
     * The limit sits in the path template, so every call asks for limit=10. Retrofit keeps that
     * static query string as written.
     */
    @GET("v1/products/{product_id}/reviews?limit=10")
    Call<ProductReviewsPayload> fetchProductReviews(@Path("product_id") String productId);

    @GET("v1/notifications/ml/android/{customer_id}")
    Call<PushSubscriptionPayload> getPushSubscriptionInfo(@Path("customer_id") String customerId);

    @HTTP(method = "DELETE", path = "v1/notifications/ml/android/", hasBody = true)
    Call<Void> removePushSubscription(@Header("Content-Type") String contentType,
                                      @Body RemovePushSubscriptionBody removePushSubscriptionBody);

    /**
     * The boolean is written into the query as the literal true or false, for example
     * ?email=...&check_password_reset=true. A null email drops that parameter.
     */
    @GET("v1/customers/password-reset/")
    Call<Void> checkPwdResetSent(@Header("Content-Type") String contentType,
                                 @Query("email") String email,
                                 @Query("check_password_reset") boolean checkPwdReset);

    /**
     * Uses the same path as checkPwdResetSent, but with POST and a body instead of query values.
     */
    @POST("v1/customers/password-reset/")
    Call<Void> sendPwdReset(@Header("Content-Type") String contentType,
                            @Body PasswordResetBody pwdReset);

    /**
     * The id given here fills the temp_customer_id segment; everything else about the merge
     * travels in the body.
     */
    @PUT("v1/wishlist/{temp_customer_id}/merge")
    Call<Void> mergeWishlist(@Header("Content-Type") String contentType,
                             @Path("temp_customer_id") String customerId,
                             @Body MergeWishlistBody body);

    /**
     * POSTs to the same base path that removePushSubscription deletes from.
     */
    @POST("v1/notifications/ml/android/")
    Call<Void> registerPushToken(@Header("Content-Type") String contentType,
                                 @Body RegisterForPushBody body);

    /**
     * Sends the cancellation for one order with PUT; submitExchange follows the same pattern on a
     * sibling path with its own body type.
     */
    @PUT("v1/sac/{order_id}/cancellation")
    Call<Void> submitCancellation(@Header("Content-Type") String contentType,
                                  @Path("order_id") String orderId,
                                  @Body CancellationBody body);

    @PUT("v1/sac/{order_id}/exchange")
    Call<Void> submitExchange(@Header("Content-Type") String contentType,
                              @Path("order_id") String orderId,
                              @Body CancellationExchangeBody body);

    /**
     * The trailing slash after rating is part of the resolved URL.
     */
    @POST("v1/sac/{order_id}/rating/")
    Call<Void> submitReviewCustomerService(@Header("Content-Type") String contentType,
                                           @Path("order_id") String orderId,
                                           @Body ReviewCustomerServiceBody body);

    @GET("v1/orders/receipts/{receipt_id}")
    Call<ReceiptPayload> getReceipt(@Path("receipt_id") String receiptId);

    /**
     * The result type is the payload itself, not Response, so a non-2xx status ends the stream
     * with an HttpException through onError.
     */
    @GET("v1/recommendation/trends")
    Observable<TrendsRecommendationPayload> trendsRecommendations(@QueryMap Map<String, Object> params);

    /**
     * Unlike trendsRecommendations, this endpoint is exposed as a Call and parsed as a plain
     * product list.
     */
    @GET("v1/recommendation/person/trends-interest")
    Call<ProductsPayload> streamRecommendations(@QueryMap Map<String, Object> params);

    @GET("v1/recommendation/trends/carts")
    Call<CartRecommendationPayload> getAddedToCartRecommendations(@QueryMap Map<String, Object> params);

    /**
     * This post and the three tracking posts after it return Void. Only delivery of the event
     * matters, and the caller supplies the Content-Type.
     */
    @POST("v1/recommendation/interactions/cart")
    Call<Void> trackUserAddedToCart(@Header("Content-Type") String contentType,
                                    @Body UserAddedToCartBody body);

    @POST("v1/recommendation/interactions/viewed")
    Call<Void> trackUserViewed(@Header("Content-Type") String contentType,
                               @Body UserViewedProductBody body);

    @POST("v1/recommendation/interactions/push")
    Call<Void> trackRecommendationPushReceived(@Header("Content-Type") String contentType,
                                               @Body PushReceivedBody body);

    @POST("v1/recommendation/interactions/bought")
    Call<Void> trackUserBought(@Header("Content-Type") String contentType,
                               @Body UserBoughtBody body);

    @GET("v1/recommendation/product/crossselling")
    Call<CrosssellingRecommendationPayload> getCrossselingRecommendation(@QueryMap Map<String, Object> params);

    /**
     * The int limit is always sent, even when it is 0, while a null search term omits keyword.
     */
    @GET("v1/search")
    Observable<AutocompletePayload> searchTerms(@Query("keyword") String searchTerm,
                                                @Query("term_limit") int limit);

    /**
     * Combines the static limit=3 with two runtime values, so customer "7" and slot "home" give
     * reldep?limit=3&customer_id=7&slot=home. A null value is left out.
     */
    @GET("v1/recommendation/person/reldep?limit=3")
    Observable<CategoryPayload> getRecommendationCategories(@Query("customer_id") String customerId,
                                                            @Query("slot") String slot);
    @GET("v2/catalog/categories/{id}/subcategories")
    Call<SubcategoryPayload> getSubcategories(@Path("id") String categoryId);

    /**
     * The algorithm name fills a path segment, so one method serves several recommendation routes.
     * The parameter is typed HashMap, so callers must pass that concrete class.
     */
    @GET("v1/recommendation/product/{algorithm}/")
    Call<com.brasanor.mlapp.networking.payloads.ListProductsPayload> getRecommendedProducts(@Path("algorithm") String algorithm,
                                                                                             @QueryMap HashMap<String, Object> params);

    @GET("v1/recommendation/person/onebox")
    Call<InteractionRecommendationPayload> getInteractionRecommendation(@QueryMap Map<String, Object> params);

    @GET("v1/recommendation/product/similar")
    Call<SimilarRecommendationsPayload> getSimilarRecommendation(@QueryMap Map<String, Object> params);

    /**
     * Only a body is sent, with a caller-supplied Content-Type.
     */
    @POST("v1/recommendation/merge")
    Call<Void> mergeUsersForRecommendations(@Header("Content-Type") String contentType,
                                            @Body MergeUserBody mergeUserBody);

    /**
     * The int position is always sent, including 0. A null customer_id, sku or seller_id is
     * dropped from the query.
     */
    @GET("v1/sac/{order_id}/messages")
    Observable<HelpDeskStreamPayload> getHelpDeskTickets(@Path("order_id") String orderId,
                                                         @Query("customer_id") String customerId,
                                                         @Query("sku") String sku,
                                                         @Query("position") int position,
                                                         @Query("seller_id") String sellerId);

    /**
     * Takes no arguments, so every subscription requests the same resource.
     */
    @GET("v1/sac/reasons/cancellation")
    Observable<CancellationReasonsPayload> getCancellationReasons();

    /**
     * Observable<Void> yields no usable item. Completion signals success, and a non-2xx status
     * reaches onError as an HttpException.
     */
    @PUT("v1/sac/{order_id}/mediation")
    Observable<Void> requireHelpdeskMediaton(@Path("order_id") String orderId, @Body RequireMediationBody body);

    /**
     * Posts to the same messages path that getHelpDeskTickets reads from.
     */
    @POST("v1/sac/{order_id}/messages")
    Observable<Void> sendHelpdeskMessageToSeller(@Path("order_id") String orderId, @Body MessageToSellerBody body);

    /**
     * The item is picked out by the customer, sku and seller query values on the order's summary
     * path.
     */
    @GET("v1/sac/{order_id}/summary")
    Observable<ProductCustomerServicePayload> fetchProductsCustomerService(@Path("order_id") String orderId,
                                                                           @Query("customer_id") String customerId,
                                                                           @Query("sku") String sku,
                                                                           @Query("seller_id") String sellerId);

    @GET("v2/products/{product_id}/reviews/characteristics")
    Observable<ProductCharacteristicPayload> fetchCharacteristcsForProduct(@Path("product_id") String productId);

    /**
     * The sort value is passed through unchanged; a null sort omits the parameter.
     */
    @GET("v2/products/{product_id}/reviews")
    Observable<ProductReviewPayload> fetchReviewsForProduct(@Path("product_id") String productId,
                                                            @Query("sort") String sort);

    /**
     * Uses the same path as fetchReviewsForProduct, but POSTs a JSON body.
     */
    @POST("v2/products/{product_id}/reviews")
    @Headers("Content-Type: application/json")
    Observable<Void> submitProductReview(@Path("product_id") String productId, @Body NewProductReviewBody body);

    /**
     * This call and the next two take no arguments and return unwrapped payloads, so error
     * statuses end the stream with HttpException.
     */
    @GET("v2/catalog/categories")
    Observable<CategoryPayload> getCategories();

    @GET("v1/faq")
    Observable<FAQPayload> fetchFAQ();

    @GET("v1/helper/home/offers")
    Observable<HomePromotionsPayload> getHomePromotions();

    /**
     * Wrapping in Response means a non-2xx status arrives through onNext with its code and error
     * body readable, and only transport failures reach onError. The parameter must be a HashMap.
     */
    @GET("v2/basket/payment-methods")
    Observable<Response<PaymentMethodPayload>> getPaymentMethods(@QueryMap HashMap<String, Object> parameters);

    /**
     * The same endpoint again, answered to PaymentTypeListener.
     */
    @GET("v2/basket/payment-methods")
    Call<PaymentTypesPayload> getPaymentTypes();

    /**
     * home=true is fixed in the path, so every call asks for that same filtered product list.
     */
    @GET("v1/products?home=true")
    Observable<ProductsPayload> getDayOffers();

    @GET("v1/zipcode/{zipcode}")
    @Headers("Content-Type: application/json")
    Call<ZipcodePayload> getZipcode(@Path("zipcode") String zipcode);

    /**
     * temp_pickup_store goes out as a request header, not a query value, and the boolean is sent
     * as the text true or false.
     */
    @GET("v3/basket/{basket_id}/shipment/{zipcode}/conventional/")
    Observable<BasketPayload> getConventionalShipment(@Path("basket_id") String basketId,
                                                      @Path("zipcode") String zipcode,
                                                      @Header("temp_pickup_store") boolean temp_pickup_store);

    /**
     * The int package value is always present in the query, so basket "b1", zip "12345" and
     * package 2 give v3/basket/b1/shipment/12345/scheduled?package=2.
     */
    @GET("v3/basket/{basket_id}/shipment/{zipcode}/scheduled")
    Observable<ScheduleDeliveryPayload> getScheduledShipment(@Path("basket_id") String basketId,
                                                             @Path("zipcode") String zipcode,
                                                             @Query("package") int production);

    /**
     * The package query is typed String here, so passing null drops it and requests the bare
     * shipment path for that zip code.
     */
    @GET("v3/basket/{basket_id}/shipment/{zipcode}/")
    Observable<DeliveryTypePayload> getDeliveryType(@Path("basket_id") String basketId,
                                                    @Path("zipcode") String zipcode,
                                                    @Query("package") String production);

    @GET("v3/basket/{basket_id}/pickup-store")
    Observable<PickupStorePayload> getPickupStores(@Path("basket_id") String basketId,
                                                   @QueryMap Map<String, Object> params);

    /**
     * All filters pass through the HashMap, and the result parses as the same ListProductsPayload
     * that getProducts uses.
     */
    @GET("v1/products/landing/")
    Call<ListProductsPayload> getSelectionProducts(@QueryMap HashMap<String, Object> params);

    @POST("v1/customers/")
    @Headers("Content-Type: application/json")
    Call<CustomerPayload> createCustomer(@Body CreateCustomerBody socialCustomerBody);

    /**
     * The social_name value selects the route segment and is URL-encoded like any path value.
     */
    @POST("v1/customers/social/{social_name}")
    @Headers("Content-Type: application/json")
    Call<CustomerPayload> createSocialCustomer(@Path("social_name") String social_name,
                                               @Body CreateSocialCustomerBody socialCustomerBody);

    /**
     * PUTs to the same path that getCustomer reads, and parses the updated customer from the
     * response.
     */
    @PUT("v1/customers/{customer_id}")
    @Headers("Content-Type: application/json")
    Call<CustomerPayload> updateCustomer(@Path("customer_id") String customerId,
                                         @Body UpdateCustomerBody createCostumerBody);

    @PUT("v1/customers/{customer_id}/password/")
    Call<Void> changePassword(@Header("Content-Type") String contentType,
                              @Path("customer_id") String customerId,
                              @Body ChangePasswordBody changePasswordBody);

    @GET("v1/customers/{customer_id}")
    Call<CustomerPayload> getCustomer(@Path("customer_id") String customerId);

    /**
     * Wrapped in Response like getPaymentMethods, so an error status comes through onNext. The
     * caller checks isSuccessful before reading body().
     */
    @GET("v1/customers/{customer_id}/creditcards")
    Observable<Response<CreditcardsPayload>> getCreditcards(@Path("customer_id") String customerId,
                                                            @QueryMap HashMap<String, Object> params);

    /**
     * getOrders and getOrdersHistory hit the same URL with a limit. This one is a Call parsed as
     * OrdersPayload; the other is an Observable parsed as OrdersHistoryPayload.
     */
    @GET("v1/customers/{customer_id}/orders")
    Call<OrdersPayload> getOrders(@Path("customer_id") String customerId, @Query("limit")int limit);

    /**
     * The int order id becomes the path segment through toString, so 1024 fills it as 1024.
     */
    @GET("v1/customers/{customer_id}/orders/{order_id}")
    Observable<OrderDetailPayload> getOrderDetail(@Path("customer_id") String customerId, @Path("order_id")int orderId);

    @GET("v1/customers/{customer_id}/orders")
    Observable<OrdersHistoryPayload> getOrdersHistory(@Path("customer_id") String customerId,
                                                      @Query("limit")int limit);

    @POST("v1/customers/{customer_id}/creditcards/")
    @Headers("Content-Type: application/json")
    Call<AddCreditcardPayload> createCreditcard(@Path("customer_id") String customerId,
                                            @Body CreditcardBody creditcardBody);

    @GET("v1/customers/{customer_id}/addresses/")
    Call<AddressesPayload> getAddresses(@Path("customer_id") String customerId);

    @POST("v1/customers/{customer_id}/addresses/")
    @Headers("Content-Type: application/json")
    Call<AddressPayload> createAddress(@Path("customer_id") String customerId,
                                       @Body AddressBody createAddressBody);

    /**
     * A PUT with no body on the card path. setDefault does the same for addresses.
     */
    @PUT("v1/customers/{customer_id}/creditcards/{creditcard_id}")
    Call<Void> setDefaultCreditcard(@Path("customer_id") String customerId,
                                    @Path("creditcard_id") String creditcardId);

    @PUT("v1/customers/{customer_id}/addresses/{address_id}")
    Call<Void> setDefault(@Path("customer_id") String customerId,
                          @Path("address_id") String addressId);

    /**
     * Shares its PUT path with setDefault. Only this variant sends a body and expects the stored
     * address back.
     */
    @PUT("v1/customers/{customer_id}/addresses/{address_id}")
    @Headers("Content-Type: application/json")
    Call<AddressPayload> updateAddress(@Path("customer_id") String customerId,
                                       @Path("address_id") String addressId,
                                       @Body AddressBody createAddressBody);

    /**
     * Uses the singular address segment, not the addresses collection used by the other address
     * calls.
     */
    @PUT("v1/customers/{customer_id}/address/billing")
    @Headers("Content-Type: application/json")
    Call<Void> updateBillingAddress(@Path("customer_id")String customerId,
                                   @Body BillingAddressBody body);


    @HTTP(method = "DELETE", path = "v1/customers/{customer_id}/addresses/{address_id}", hasBody = true)
    Call<Void> deleteAddress(@Path("customer_id") String customerId,
                             @Path("address_id") String addressId);

    @DELETE("v1/customers/{customer_id}/creditcards/{creditcard_id}")
    Call<Void> deleteCreditcard(@Path("customer_id") String customerId,
                                @Path("creditcard_id") String creditcardId);


    @GET("v1/recommendation/person/live-stream")
    Observable<PersonalRecommendationsPayload> personalizedRecommendations(@QueryMap Map<String, Object> params);

    /**
     * Every wishlist call except deleteWishlistProduct takes a caller-supplied Content-Type.
     * deleteWishlistProduct sends neither a header nor a body.
     */
    @POST("v1/wishlist")
    Call<Void> createWishlist(@Header("Content-Type") String contentType, @Body WishlistBody wl);

    @GET("v1/wishlist/{customer_id}")
    Call<FullWishlistPayload> getFullWishlist(@Header("Content-Type") String contentType, @Path("customer_id") String customerId);

    @GET("v1/wishlist/{customer_id}/products")
    Call<WishlistPayload> getWishlist(@Header("Content-Type") String contentType,
                                      @Path("customer_id")  String customerId,
                                      @Query("limit") int limit);

    /**
     * Adds a page query to the overload above, so limit 20 and page 2 give ?limit=20&page=2.
     */
    @GET("v1/wishlist/{customer_id}/products")
    Call<WishlistPayload> getWishlist(@Header("Content-Type") String contentType,
                                      @Path("customer_id")  String customerId,
                                      @Query("limit") int limit,
                                      @Query("page") int page);

    @DELETE("v1/wishlist/{customer_id}/products/{product_id}")
    Call<Void> deleteWishlistProduct(@Path("customer_id")  String customerId,
                                     @Path("product_id") String productId);

    /**
     * The four primitive parameters are always sent. The doubles are written with toString, so
     * -23.5 and -46.6 give latitude=-23.5&longitude=-46.6.
     */
    @GET("v1/stores/")
    Call<StoresPayload> getStores(@Query("latitude") double latitude,
                                  @Query("longitude") double longitude,
                                  @Query("radius") int radius,
                                  @Query("type_id") int storeType);

    /**
     * Sends the same query as getStores plus product. A null product drops that parameter and
     * makes the request identical to getStores.
     */
    @GET("v1/stores/")
    Call<StoresPayload> getStoresWithProduct(@Query("latitude") double latitude,
                                             @Query("longitude") double longitude,
                                             @Query("radius") int radius,
                                             @Query("type_id") int storeType,
                                             @Query("product") String product);

    /**
     * All filters arrive through the map. The path has no trailing slash, unlike the two store
     * lookups above, so it resolves to a different URL string.
     */
    @GET("v1/stores")
    Observable<NearStoresPayload> nearStores(@QueryMap Map<String, Object> queryMap);

    @GET("v1/recommendation/product/wbab")
    Call<WhoBoughtAlsoBoughtPayload> getWhoBoughtAlsoBought(@QueryMap Map<String, Object> params);

    @GET("v2/config")
    Observable<ConfigPayload> getConfig();

    /**
     * POSTs to the same review path as reviewPurchase with a different body type. The Response
     * wrapper lets error statuses reach onNext instead of onError.
     */
    @POST("v3/basket/{basket_id}/review")
    @Headers("Content-Type: application/json")
    Observable<Response<ReviewPayload>> requestReview(@Path("basket_id")String basketId,
                                                @Body ReviewBody reviewBody);

    /**
     * The v3 counterpart of getItem on the helper path, exposed as an Observable.
     */
    @GET("v3/items/{product_id}/helper")
    Observable<ProductDetailHelperPayload> getProductDetailHelper(@Path("product_id") String productId,
                                                                  @QueryMap Map<String, Object> params);

    @GET("v1/products/")
    Call<ListProductsPayload> getProducts(@QueryMap HashMap<String, Object> params);

    /**
     * The result is unwrapped, so unlike requestReview a non-2xx status ends the stream with
     * HttpException.
     */
    @Headers("Content-Type: application/json")
    @POST("v3/basket/{basket_id}/review")
    Observable<ReviewPurchasePayload> reviewPurchase(@Path("basket_id") String basketId,
                                                     @Body ReviewPurchaseBody reviewPurchase);

    /**
     * Another declaration of the payment-methods endpoint, this one with no query. The next method
     * adds basket_id, which is left out when null.
     */
    @GET("v2/basket/payment-methods")
    Observable<PaymentMethodsPayload> paymentMethods();

    @GET("v2/basket/payment-methods")
    Observable<PaymentMethodsPayload> paymentMethodsForBasket(@Query("basket_id") String basketId);

}
