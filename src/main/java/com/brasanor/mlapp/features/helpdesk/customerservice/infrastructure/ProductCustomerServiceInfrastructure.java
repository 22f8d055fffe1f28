/*
 * Fetches ticket data for one order from ApiGee using the order, customer, SKU and seller ids.
 * Each response's ticket list is flattened into separate emissions, invalid tickets are dropped,
 * and each remaining ticket becomes an immutable customer-service item.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ImmutableProductCustomerServiceItem;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceItem;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceSource;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.utils.Preconditions;

import rx.Observable;
import rx.Scheduler;

public class ProductCustomerServiceInfrastructure implements ProductCustomerServiceSource {
    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public ProductCustomerServiceInfrastructure(
            ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<ProductCustomerServiceItem> getProductCustomerService(OrderInfoCustomerService orderInfoSac) {
        // subscribeOn moves the API subscription onto ioScheduler. The filter runs before the map,
        // so getTopicDetails() is never null when getDisplayName() is called on it. If
        // Preconditions.isNullOrEmpty reports the last message owner as null or empty,
        // messageStatus is null. An owner that lowercases to "customer", such as "Customer", gives
        // "Mensagem enviada", and any other owner gives "Mensagem recebida". build cannot fail
        // here because position is always set.
        return apiGee.fetchProductsCustomerService(
                orderInfoSac.orderId(),
                orderInfoSac.customerId(),
                orderInfoSac.sku(),
                orderInfoSac.sellerId()
        ).subscribeOn(ioScheduler)
                .flatMap(productPayload -> Observable.from(productPayload.getTickets()))
                .filter(payload -> ProductsCustomerServiceValidations.validate(payload))
                .map(payload -> ImmutableProductCustomerServiceItem.builder()
                        .position(payload.getPosition())
                        .messageStatus( Preconditions.isNullOrEmpty(payload.getLastMessageOwner()) ? null :
                                payload.getLastMessageOwner().toLowerCase().equals("customer") ? "Mensagem enviada" : "Mensagem recebida")
                        .requestStatus(payload.getStatusName())
                        .requestName(payload.getTopicDetails().getDisplayName())
                        .build());
    }
}
