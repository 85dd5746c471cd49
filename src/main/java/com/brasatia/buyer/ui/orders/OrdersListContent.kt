/*
 * Fills a lazy list with one OrderListRow per displayed order, passing each row the current
 * currency code and the callback that opens an order's detail.
 */
package com.brasatia.buyer.ui.orders

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.brasatia.buyer.data.OrderRecord

internal class OrdersListContent(
    private val displayedOrders: List<OrderRecord>,
    private val currencyCode: State<String>,
    private val onNavigateToOrderDetail: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * The currency State is read inside each row's content, so a change to it recomposes the rows
     * without rebuilding this object.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
        // One row per displayed order; no item keys are supplied.
        lazyListScope.items(displayedOrders) { order ->
            OrderListRow(order, currencyCode.value, onNavigateToOrderDetail)
        }
    }
}
