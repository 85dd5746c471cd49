/*
 * Builds the checkout screen's lazy list as three items: a header, an address section, and a
 * bordered surface-colored card holding the payment content. The class implements a function from
 * LazyListScope to Unit, so an instance can be passed wherever a lazy list content lambda is
 * expected. It passes the same MutableState objects it was given to the child sections, so the
 * sections and whoever created the states share them.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brasatia.buyer.ui.theme.brandOrange100

/**
 * Holds five address states and two payment states, each passed to one section inside invoke.
 */
internal class CheckoutLazyColumnContent(
    private val fullNameState: MutableState<String>,
    private val phoneNumberState: MutableState<String>,
    private val streetAddressState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val countryState: MutableState<String>,
    private val selectedPaymentMethodState: MutableState<String>,
    private val mpesaPhoneInputState: MutableState<String>
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(lazyListScope: LazyListScope) {
        // Static header item with no captured state
        lazyListScope.item {
            CheckoutHeader()
        }
        // The address section gets its five state objects under the parameter names it declares.
        lazyListScope.item {
            CheckoutAddressSection(
                fullName = fullNameState,
                phoneNumber = phoneNumberState,
                streetAddress = streetAddressState,
                city = cityState,
                country = countryState
            )
        }
        lazyListScope.item {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                border = BorderStroke(1.dp, brandOrange100),
            ) {
                // Builds the payment content object and calls it at once, passing the card's
                // column scope as the argument.
                CheckoutPaymentContent(
                    selectedPaymentMethod = selectedPaymentMethodState,
                    mpesaPhoneInput = mpesaPhoneInputState
                )(this)
            }
        }
    }
}
