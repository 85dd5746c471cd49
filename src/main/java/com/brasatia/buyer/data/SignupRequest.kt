/*
 * Serializable payload carrying a signup's contact details, password and optional company name.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class SignupRequest(
    val name: String,
    val email: String,
    val phone: String,
    val password: String,
    val companyName: String? = null
)
