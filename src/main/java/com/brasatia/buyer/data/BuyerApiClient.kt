/*
 * Sends the buyer app's HTTPS requests to a JSON backend and returns each outcome as a Result
 * instead of throwing. Each public method builds an endpoint path, may encode a request body with
 * the shared json instance, and hands a parser lambda to performRequest. performRequest runs on
 * the IO dispatcher, attaches the bearer token from the session store and retries some failed
 * attempts. The base URL and token are read from the store on every request, so changes there
 * apply to the next call.
 */
package com.brasatia.buyer.data

import java.net.ConnectException
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class BuyerApiClient(
    internal val sessionStore: BuyerSessionStore,
) {
    /**
     * Decoding tolerates unknown keys and malformed-but-readable JSON. A null or unknown enum
     * value for a non-null property with a default takes that default. Null properties are left
     * out when encoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        isLenient = true
    }

    private val baseUrl: String get() = sessionStore.getBaseUrl().trimEnd('/')

    /**
     * Makes at most three attempts. A 401, or any non-2xx code other than 503, returns a failure
     * at once. A 503, a network exception or a parser exception is caught; a GET is then retried
     * after a delay, and a POST only after a ConnectException.
     */
    private suspend fun <T> performRequest(
        endpoint: String,
        method: String = "GET",
        body: String? = null,
        responseParser: (String) -> T
    ): Result<T> = withContext(Dispatchers.IO) {
        val url = "$baseUrl/$endpoint"
        var attempt = 0
        val maxAttempts = 3
        var lastException: Throwable? = null

        while (attempt < maxAttempts) {
            try {
                val urlConnection = URL(url).openConnection() as HttpsURLConnection
                urlConnection.requestMethod = method
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 20000
                urlConnection.setRequestProperty("Accept", "application/json")
                urlConnection.setRequestProperty("Content-Type", "application/json")
                
                // The token is read on each attempt, so a token stored between retries is used. A
                // null or blank token sends no Authorization header.
                val token = sessionStore.getBearerTokenOrNull()
                if (!token.isNullOrBlank()) {
                    urlConnection.setRequestProperty("Authorization", "Bearer $token")
                }
                
                // A POST with a null body, as releaseEscrow sends, writes nothing and leaves
                // doOutput unset.
                if (method == "POST" && body != null) {
                    urlConnection.doOutput = true
                    urlConnection.outputStream.use { os ->
                        val input = body.toByteArray(Charsets.UTF_8)
                        os.write(input, 0, input.size)
                    }
                }
                
                val respCode = urlConnection.responseCode
                // Returning here, not throwing, keeps a 401 out of the retry loop.
                if (respCode == 401) {
                    return@withContext Result.failure(Exception("Unauthorized session. Please log in again."))
                }
                // Thrown rather than returned so the catch block retries a GET that gets a 503.
                if (respCode == 503) {
                    throw Exception("503 Service Unavailable")
                }
                
                if (respCode in 200..299) {
                    // Lines are joined without their line breaks, which leaves JSON valid because
                    // newlines between tokens are only whitespace.
                    val response = urlConnection.inputStream.bufferedReader().use { reader ->
                        val responseBuilder = StringBuilder()
                        var line: String? = reader.readLine()
                        while (line != null) {
                            responseBuilder.append(line)
                            line = reader.readLine()
                        }
                        responseBuilder.toString()
                    }
                    // The parser runs inside the try, so a GET whose body fails to parse is
                    // fetched again, up to three times in all.
                    val parsed = responseParser(response)
                    return@withContext Result.success(parsed)
                } else {
                    // errorStream can be null when the server sent no error body.
                    val errStream = urlConnection.errorStream
                    val errResp = if (errStream != null) {
                        errStream.bufferedReader().use { it.readText() }
                    } else {
                        "Unknown error response"
                    }
                    return@withContext Result.failure(Exception("API Error ($respCode): $errResp"))
                }
            } catch (e: Throwable) {
                lastException = e
                attempt++
                // A POST may have acted on the server before it failed, so it is sent again only
                // when it could not connect.
                if (attempt >= maxAttempts || (method == "POST" && e !is ConnectException)) break
                
                // After the first failure the wait is 2 s, and after the second it is 5 s; a third
                // failure has already left the loop.
                val delayTime = when (attempt) {
                    1 -> 2000L
                    2 -> 5000L
                    else -> 10000L
                }
                withContext(Dispatchers.IO) {
                    try { Thread.sleep(delayTime) } catch (ex: InterruptedException) {}
                }
            }
        }
        // Returns the exception caught on the last attempt.
        return@withContext Result.failure(lastException ?: Exception("Failed to connect to the servers after multiple attempts"))
    }

    /**
     * As a POST, a login that fails after connecting is reported without a retry.
     */
    suspend fun login(request: LoginRequest): Result<BuyerAuthResponse> {
        return performRequest(
            endpoint = "auth/login",
            method = "POST",
            body = json.encodeToString(LoginRequest.serializer(), request),
            responseParser = { json.decodeFromString(BuyerAuthResponse.serializer(), it) }
        )
    }

    suspend fun signup(request: SignupRequest): Result<BuyerAuthResponse> {
        return performRequest(
            endpoint = "auth/signup",
            method = "POST",
            body = json.encodeToString(SignupRequest.serializer(), request),
            responseParser = { json.decodeFromString(BuyerAuthResponse.serializer(), it) }
        )
    }

    suspend fun getCurrentUser(): Result<BuyerUser> {
        return performRequest(
            endpoint = "auth/me",
            responseParser = { json.decodeFromString(BuyerUser.serializer(), it) }
        )
    }

    /**
     * Blank filters are dropped and values are form-encoded. For example, category "Home & Garden"
     * and search "tea" give "products?category=Home+%26+Garden&q=tea", and neither gives plain
     * "products".
     */
    suspend fun getProducts(category: String? = null, search: String? = null): Result<List<ProductItem>> {
        val queryParams = mutableListOf<String>()
        if (!category.isNullOrBlank()) queryParams.add("category=${URLEncoder.encode(category, "UTF-8")}")
        if (!search.isNullOrBlank()) queryParams.add("q=${URLEncoder.encode(search, "UTF-8")}")
        val queryStr = if (queryParams.isNotEmpty()) "?${queryParams.joinToString("&")}" else ""
        
        return performRequest(
            endpoint = "products$queryStr",
            responseParser = { 
                // A body that fails to parse as a list is a failure, not an empty result.
                json.decodeFromString(ListSerializer(ProductItem.serializer()), it)
            }
        )
    }

    suspend fun getProductDetail(productId: String): Result<ProductItem> {
        return performRequest(
            endpoint = "products/$productId",
            responseParser = { json.decodeFromString(ProductItem.serializer(), it) }
        )
    }

    suspend fun getCategories(): Result<List<CategoryItem>> {
        return performRequest(
            endpoint = "categories",
            responseParser = { 
                json.decodeFromString(ListSerializer(CategoryItem.serializer()), it)
            }
        )
    }

    suspend fun getGroupDeals(): Result<List<GroupDealItem>> {
        return performRequest(
            endpoint = "groups",
            responseParser = { 
                json.decodeFromString(ListSerializer(GroupDealItem.serializer()), it)
            }
        )
    }

    suspend fun getReels(): Result<List<ReelItem>> {
        return performRequest(
            endpoint = "reels",
            responseParser = { 
                json.decodeFromString(ListSerializer(ReelItem.serializer()), it)
            }
        )
    }

    suspend fun getOrders(): Result<List<OrderRecord>> {
        return performRequest(
            endpoint = "orders",
            responseParser = { 
                json.decodeFromString(ListSerializer(OrderRecord.serializer()), it)
            }
        )
    }

    /**
     * Any 2xx status yields true whatever the body holds, and no request body is sent.
     */
    suspend fun releaseEscrow(orderId: String): Result<Boolean> {
        return performRequest(
            endpoint = "orders/$orderId/release-escrow",
            method = "POST",
            responseParser = { true }
        )
    }

    /**
     * When the fallback below is used, the Result is still a success, so callers must check the
     * response's success field to tell an accepted push from an unconfirmed one.
     */
    suspend fun initiateMpesaPayment(request: MpesaPaymentRequest): Result<MpesaPaymentResponse> {
        return performRequest(
            endpoint = "mpesa/stk-push",
            method = "POST",
            body = json.encodeToString(MpesaPaymentRequest.serializer(), request),
            responseParser = { 
                try {
                    json.decodeFromString(MpesaPaymentResponse.serializer(), it)
                } catch (e: Exception) {
                    // An unparseable response cannot confirm the request, so it is reported as not accepted
                    MpesaPaymentResponse(
                        success = false,
                        checkoutRequestId = "",
                        customerMessage = "Payment request could not be confirmed. Please try again."
                    )
                }
            }
        )
    }
}
