/*
 * Joins a data view fed with OrderHistoryType rows and a refreshable view, the two roles the
 * presenter uses.
 */
package com.brasanor.mlapp.features.orders.presentation;

import com.brasanor.mlapp.features.shared.ReactiveDataView;
import com.brasanor.mlapp.features.shared.refreshcontent.RefreshableView;

public interface OrdersHistoryView
        extends ReactiveDataView<OrderHistoryType>, RefreshableView {
}
