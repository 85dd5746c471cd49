package com.brasatia.buyer.ui.home

/**
 * A shared do-nothing () -> Unit for places that need an action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        return
    }
}
