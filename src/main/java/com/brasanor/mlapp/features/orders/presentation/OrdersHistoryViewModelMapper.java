/*
 * Turns domain OrderInfo records into the rows the order-history list shows, one row per order
 * whose status matches one of four handled cases. ONGOING, FINISHED and CANCELED orders start from
 * a shared base model and override its status text, colour, date line and images. PROCESSING
 * orders get a separate model that carries only the number. The private helpers parse the id,
 * build the date line and pick the status string for the current tracking step.
 */
package com.brasanor.mlapp.features.orders.presentation;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.orders.domain.DeliveryTrackingStep;
import com.brasanor.mlapp.features.orders.domain.OrderInfo;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class OrdersHistoryViewModelMapper {

    public static List<OrderHistoryType> map(List<OrderInfo> orders) {
        List<OrderHistoryType> listOrders = new ArrayList<>();

        for (OrderInfo info : orders) {
            // Holds the defaults shared by the three detailed cases: the number shown as "Pedido "
            // plus the order number, no date line, the placed status in the lochmara colour and no
            // images. It is built for every order, but the PROCESSING branch does not use it.
            OrderInfoViewModel orderInfoViewModel =
                    ImmutableOrderInfoViewModel.builder()
                            .orderNumber("Pedido " + info.orderNumber())
                            .orderId(mapOrderId(info.orderId()))
                            .hasDateBottom(false)
                            .hasDateUp(false)
                            .orderStatusResId(R.string.order_placed)
                            .textColorOrderStatusResId(R.color.lochmara)
                            .addAllListProductImageUrl(Collections.emptyList())
                            .build();

            // A status matching none of these cases adds nothing, so the output list can be
            // shorter than the input.
            switch (info.status()) {
                case PROCESSING:
                    // Carries the bare order number, without the "Pedido " prefix the other rows
                    // get.
                    listOrders.add(ImmutableOrderProcessingViewModel
                            .builder()
                            .orderNumber(info.orderNumber())
                            .build());
                    break;

                case ONGOING:
                    // The base image list is empty, so this row ends up holding just this order's
                    // images. hasDateUp sends the expected-date text to the upper label.
                    listOrders.add(ImmutableOrderInfoViewModel.builder()
                            .from(orderInfoViewModel)
                            .addAllListProductImageUrl(info.productsImages())
                            .textColorOrderStatusResId(R.color.lochmara)
                            .relatedStatusDate(mapExpectedDate(info.expectedDeliveryDate()))
                            .orderStatusResId(mapStepsOrder(info.currentTrackingStep()))
                            .hasDateUp(true)
                            .hasDateBottom(false)
                            .build());
                    break;

                case FINISHED:
                    // hasDateBottom sends the delivered-date text to the lower label, and the
                    // apple colour and delivered status replace the base defaults.
                    listOrders.add(ImmutableOrderInfoViewModel.builder()
                            .from(orderInfoViewModel)
                            .addAllListProductImageUrl(info.productsImages())
                            .textColorOrderStatusResId(R.color.apple)
                            .orderStatusResId(R.string.order_delivery)
                            .relatedStatusDate(mapDeliveredDate(info.alreadyDeliveredDate()))
                            .hasDateUp(false)
                            .hasDateBottom(true)
                            .build());
                    break;

                case CANCELED:
                    // No relatedStatusDate is set and both flags are false, so a canceled row
                    // shows no date label.
                    listOrders.add(ImmutableOrderInfoViewModel.builder()
                            .from(orderInfoViewModel)
                            .addAllListProductImageUrl(info.productsImages())
                            .textColorOrderStatusResId(R.color.gray)
                            .orderStatusResId(R.string.order_canceled)
                            .hasDateUp(false)
                            .hasDateBottom(false)
                            .build());
                    break;
            }
        }

        return listOrders;
    }

    /**
     * A null or empty id becomes 0. "123" gives 123, while text that Integer.valueOf rejects, such
     * as "12a" or a value above Integer.MAX_VALUE, is logged and also becomes 0. A 0 id therefore
     * cannot tell these cases apart.
     */
    private static Integer mapOrderId(String orderId) {
        Integer integer;
        if (Preconditions.isNullOrEmpty(orderId)) {
            integer = 0;
        } else {
            try {
                integer = Integer.valueOf(orderId);
            } catch (Exception e) {
                e.printStackTrace();
                integer = 0;
            }
        }
        return integer;
    }

    private static String mapDeliveredDate(LocalDateTime localDateTime) {
        return formatAndAppend(
                "Realizada em : ",
                localDateTime
        );
    }

    private static String mapExpectedDate(LocalDateTime localDateTime) {
        return formatAndAppend(
                "Previsão de entrega em : ",
                localDateTime
        );
    }

    /**
     * Returns "" for a null date, which leaves the row's date line blank. Otherwise it returns the
     * prefix followed by the date as day/month/four-digit year, or the bare prefix if formatting
     * throws.
     */
    private static String formatAndAppend(String source, LocalDateTime localDateTime) {
        if (localDateTime != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            try {
                return source.concat(localDateTime.format(formatter));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return source;
        }

        return "";
    }

    /**
     * Maps the tracking step to its status string resource. idResource stays -1 when no case
     * matches.
     */
    private static int mapStepsOrder(DeliveryTrackingStep delivery) {
        int idResource = -1;
        switch (delivery) {
            case ORDER_PLACED:
                idResource = R.string.order_placed;
                break;
            case WAITING_FOR_PAYMENT:
                idResource = R.string.order_payment;
                break;
            case STOCK_PROCESSING:
                idResource = R.string.order_stock;
                break;
            case IN_TRANSPORT:
                idResource = R.string.order_transport;
                break;
            case DELIVERED:
                idResource = R.string.order_delivery;
                break;
        }
        return idResource;
    }
}
