/*
 * Runs each BuyerApiClient call through runBlocking against the stub server chosen by useStub and
 * asserts on the Result values the client returns. Some tests change that server's state: signup
 * adds an account, and the escrow release updates the fixed account's order. The last test instead
 * starts its own small Python HTTPS server to count the requests that a failed POST produces.
 */
package com.brasatia.buyer.data

import androidx.test.core.app.ApplicationProvider
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.useStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every call of BuyerApiClient against the running stand-in (stubs/server.py). */
@RunWith(RobolectricTestRunner::class)
class BuyerApiClientTest {
    private lateinit var app: BuyerApplication
    private val api get() = app.apiClient

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // This runs before each test, so every call below goes to the stub server.
        useStub(app)
    }

    @Test
    fun signupLoginAndMe() = runBlocking {
        // Without a token the call fails; the !! operators turn a missing failure or message into
        // a test error.
        assertTrue(api.getCurrentUser().exceptionOrNull()!!.message!!.startsWith("Unauthorized"))

        // nanoTime makes the address differ on each run, so reruns against the same server don't
        // repeat an earlier signup.
        val email = "buyer${System.nanoTime()}@stub.test"
        val signedUp = api.signup(SignupRequest("Test Buyer", email, "0712345678", "secret-1")).getOrThrow()
        assertEquals(email, signedUp.user.email)
        assertTrue(api.login(LoginRequest(email, "wrong")).isFailure)

        val login = api.login(LoginRequest(email, "secret-1")).getOrThrow()
        app.sessionStore.setAuthToken(login.token)
        val me = api.getCurrentUser().getOrThrow()
        assertEquals(signedUp.user.id to "Test Buyer", me.id to me.name)
    }

    @Test
    fun catalogCalls() = runBlocking {
        // Upper-case TRICYCLE still finds both tricycles, so the search is expected to ignore
        // case.
        assertEquals(
            listOf("stub_cargo_tricycle_150cc", "stub_electric_tricycle"),
            api.getProducts(search = "TRICYCLE").getOrThrow().map { it.id }
        )
        assertEquals(
            listOf("stub_electric_tricycle"),
            api.getProducts(category = "cargo tricycles", search = "electric").getOrThrow().map { it.id }
        )
        // With no filters all five stub products come back, and the category counts below add up
        // to the same five.
        assertEquals(5, api.getProducts().getOrThrow().size)

        val sheller = api.getProductDetail("stub_maize_sheller").getOrThrow()
        assertEquals("Electric Maize Sheller and Thresher, 2 t/h" to 310.0, sheller.title to sheller.groupPrice)
        assertTrue(api.getProductDetail("stub_missing").isFailure)

        assertEquals(
            listOf("Farm Machinery" to 2, "Cargo Tricycles" to 2, "Solar & Power" to 1),
            api.getCategories().getOrThrow().map { it.name to it.itemCount }
        )
        val groups = api.getGroupDeals().getOrThrow()
        // Only the second group deal is full; the first is a 30 percent deal on the walking
        // tractor.
        assertEquals(listOf(false, true, false), groups.map { it.isFull })
        assertEquals("stub_walking_tractor_15hp" to 30, groups[0].productId to groups[0].discountPercent)

        // Two reels share the tractor, so the set of reel product ids has two members, which is
        // the set CatalogRefreshTest waits for.
        assertEquals(
            listOf("stub_walking_tractor_15hp", "stub_walking_tractor_15hp", "stub_cargo_tricycle_150cc"),
            api.getReels().getOrThrow().map { it.productId }
        )
    }

    @Test
    fun ordersAndEscrowRelease() = runBlocking {
        // Orders need a token, so this first call fails until the login on the next line.
        assertTrue(api.getOrders().isFailure)
        app.sessionStore.setAuthToken(api.login(LoginRequest("buyer@stub.local", "stubpass123")).getOrThrow().token)

        val order = api.getOrders().getOrThrow().single()
        assertEquals("ord_stub_1001" to 1640.0, order.id to order.total)
        assertTrue(api.releaseEscrow(order.id).getOrThrow())
        // Releasing escrow on an unknown order id comes back as a failed Result.
        assertTrue(api.releaseEscrow("ord_missing").isFailure)

        val released = api.getOrders().getOrThrow().single()
        assertEquals("ESCROW_RELEASED" to "RELEASED", released.escrowStatus to released.status)
        assertTrue(released.timeline.all { it.isCompleted && !it.isCurrent })
    }

    @Test
    fun mpesaStkPush() = runBlocking {
        val accepted = api.initiateMpesaPayment(MpesaPaymentRequest("+254712345678", 1640.0)).getOrThrow()
        assertTrue(accepted.success)
        assertFalse(accepted.checkoutRequestId.isNullOrBlank())

        // Validation problems come back as a successful Result whose body has success false and an
        // errorMessage, not as a failed Result.
        val badNumber = api.initiateMpesaPayment(MpesaPaymentRequest("12345", 1640.0)).getOrThrow()
        assertEquals(false to "Enter a Kenyan mobile number, e.g. 0712345678", badNumber.success to badNumber.errorMessage)
        val noAmount = api.initiateMpesaPayment(MpesaPaymentRequest("0712345678", 0.0)).getOrThrow()
        assertEquals(false to "Amount must be a number greater than zero", noAmount.success to noAmount.errorMessage)
    }

    /** A POST whose answer can't be read may already have acted, so it is not sent again. */
    @Test
    fun postIsSentOnceWhenItsAnswerCannotBeRead() = runBlocking {
        // python3 -c runs the script below; its first output line is the port the OS picked for
        // port 0.
        val server = ProcessBuilder("python3", "-c", UNREADABLE_ANSWER_SERVER).start()
        try {
            val reader = server.inputStream.bufferedReader()
            useStub(app, "https://127.0.0.1:${reader.readLine()}/api")
            // The signup reaches the server, but its empty-object answer can't be parsed, so the
            // call fails.
            assertTrue(api.signup(SignupRequest("Test Buyer", "once@stub.test", "0712345678", "secret-1")).isFailure)
            // Closing the script's input ends sys.stdin.read(), so the script exits and its output
            // ends, which lets readLines return.
            server.outputStream.close()
            // Exactly one logged line shows the failed POST was not retried; the path includes the
            // /api prefix from the base URL.
            assertEquals(listOf("POST /api/auth/signup"), reader.readLines())
        } finally {
            server.destroyForcibly()
        }
    }

    /**
     * The script needs the certificate and key under stubs/.cert relative to the working
     * directory; it serves on a daemon thread while its main thread waits on input.
     */
    private companion object {
        /** Answers every POST with 200 and an empty object, which no auth response parses from; ends with its input. */
        const val UNREADABLE_ANSWER_SERVER = """
import ssl, sys, threading
from http.server import BaseHTTPRequestHandler, HTTPServer
class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        print("POST", self.path, flush=True)
        self.send_response(200)
        self.send_header("Content-Length", "2")
        self.end_headers()
        self.wfile.write(b"{}")
    def log_message(self, *args):
        pass
server = HTTPServer(("127.0.0.1", 0), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain("stubs/.cert/cert.pem", "stubs/.cert/key.pem")
server.socket = context.wrap_socket(server.socket, server_side=True)
print(server.server_port, flush=True)
threading.Thread(target=server.serve_forever, daemon=True).start()
sys.stdin.read()
"""
    }
}
