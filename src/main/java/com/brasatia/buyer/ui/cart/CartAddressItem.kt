/*
 * Renders the cart's delivery-address card as a tappable Material 3 card, and a tap sets the
 * caller-held showAddressDialog flag to true. Both states belong to the caller: the card only
 * writes the flag, and it passes both states to CartAddressCardContent, so the card body sees the
 * same address and flag values.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.ui.theme.brandOrange100

internal class CartAddressItem(
    private val showAddressDialog: MutableState<Boolean>,
    private val deliveryAddress: State<DeliveryAddress>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .clickable { showAddressDialog.value = true },
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            border = BorderStroke(1.dp, brandOrange100),
            content = CartAddressCardContent(deliveryAddress = deliveryAddress, showAddressDialog = showAddressDialog)
        )
    }
}
