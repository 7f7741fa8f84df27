/*
 * Tests deleteAddressLambda against a local mock HTTP server. Each case queues one canned GraphQL
 * reply and posts a delete request for one address id. The success and error callbacks are
 * collected as tagged strings, in the order they fire.
 */
package app.address

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class DeleteAddressLambdaTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Runs the call to completion inside runBlocking, so the list is final on return; "deleted:"
     * marks onSuccess and "error:" marks onError.
     */
    private fun delete(answer: String): List<String> {
        server.enqueue(MockResponse().setBody(answer))
        val request = Request.Builder().url(server.url("/graphql"))
            .post("""{"variables":{"id":"gid://shopify/MailingAddress/1"}}""".toRequestBody("application/json".toMediaType())).build()
        val results = mutableListOf<String>()
        runBlocking { deleteAddressLambda(OkHttpClient(), request, { results.add("deleted:$it") }, { results.add("error:$it") }) }
        return results
    }

    /**
     * A null id is written as JSON null, so answer(null, "a") gives deletedAddressId null with one
     * user error.
     */
    private fun answer(deletedId: String?, vararg errors: String) =
        """{"data":{"customerAddressDelete":{"deletedAddressId":${deletedId?.let { "\"$it\"" }},"userErrors":[${errors.joinToString(",") { "{\"message\":\"$it\"}" }}]}}}"""

    @Test
    fun deletedIdReachesOnSuccess() {
        assertEquals(listOf("deleted:gid://shopify/MailingAddress/1"), delete(answer("gid://shopify/MailingAddress/1")))
    }

    @Test
    fun failuresReachOnError() {
        // Only the first user error's message is expected, an empty deleted id reports a generic
        // error, and unparseable JSON reports two errors in order.
        assertEquals(listOf("error:Address does not exist"), delete(answer(null, "Address does not exist", "second")))
        assertEquals(listOf("error:Something went wrong"), delete(answer("")))
        assertEquals(listOf("error:Error while deleting the address", "error:Something went wrong"), delete("not json"))
    }
}
