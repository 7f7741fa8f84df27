/*
 * Runs the zipcode validator view and the address-delete call off a device and prints what each
 * reports, asserting nothing. run picks one or both paths from system properties. checkZipcode
 * builds the validator inside a Robolectric activity, then reads its bound views once typeAndCheck
 * has waited for the answer. deleteAddress builds a GraphQL POST and runs deleteAddressLambda
 * inside runBlocking, which blocks the test thread until that block completes.
 */
package com.qualaro.robin

import app.address.deleteAddressLambda
import com.google.gson.Gson
import com.qualaro.model.AppConstants
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.integration.zipcodevalidator.ZipcodeValidator
import com.qualaro.robin.kotlin.integration.zipcodevalidator.typeAndCheck
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The README's example, not a test: the zipcode check and the address delete against the stand-in
 * in stubs/ (java stubs/StoreBackend.java 8085), used as the cart page and the address screen would.
 * mvn test -Dtest=RunStubs -Dzipcode=<zipcode>
 * mvn test -Dtest=RunStubs -Daddress=<address id> -Dtoken=<customer access token> [-Dgraphql=<url>]
 */
@RunWith(RobolectricTestRunner::class)
class RunStubs {
    @Test
    fun run() {
        val zipcode = System.getProperty("zipcode")
        val address = System.getProperty("address")
        // Either property alone is enough; with both set, the zipcode check runs first and the
        // delete after it.
        if (zipcode == null && address == null) error("Give -Dzipcode=<zipcode> or -Daddress=<address id>")
        zipcode?.let { checkZipcode(it) }
        address?.let { deleteAddress(it) }
    }

    private fun checkZipcode(zipcode: String) {
        // The validator is set as the activity's content before initViewModel and the listener are
        // attached, the same order ZipcodeValidatorTest uses.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val validator = ZipcodeValidator(activity, null)
        activity.setContentView(validator)
        validator.initViewModel(activity)
        validator.setZipcodeValidatorListerner(object : ZipcodeValidator.ZipcodeValidatorInterface {
            override fun onValidated(validated: Boolean) = println("onValidated($validated)")

            override fun onValidityChanged(valid: Boolean) = println("onValidityChanged($valid)")
        })
        validator.typeAndCheck(zipcode)
        // ZipcodeValidatorTest expects an empty zipcode to send no request and only show a toast,
        // so the toast text is printed instead of the status views.
        if (zipcode.isEmpty()) {
            println("toast: " + ShadowToast.getTextOfLatestToast())
        } else {
            println("status: " + validator.binding.deliveryStatusText.text)
            println("button: " + validator.binding.checkButton.text)
        }
    }

    private fun deleteAddress(address: String) {
        val graphql = System.getProperty("graphql", AppConstants.BASE_API_URL.trimEnd('/') + "/graphql")
        // The payload field is aliased to deletedAddressId, so the answer carries it under that
        // name.
        val mutation = mapOf(
            "query" to "mutation customerAddressDelete(\$customerAccessToken: String!, \$id: ID!) { " +
                "customerAddressDelete(customerAccessToken: \$customerAccessToken, id: \$id) { " +
                "deletedAddressId: deletedCustomerAddressId userErrors { field message } } }",
            "variables" to mapOf("customerAccessToken" to System.getProperty("token", ""), "id" to address)
        )
        // Gson turns the map into the JSON body {"query": ..., "variables": {...}}, sent with the
        // store's storefront token header.
        val request = Request.Builder().url(graphql)
            .header("X-Shopify-Storefront-Access-Token", AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN)
            .post(Gson().toJson(mutation).toRequestBody("application/json".toMediaType()))
            .build()
        runBlocking {
            deleteAddressLambda(OkHttpClient(), request, { println("onSuccess: $it") }, { println("onError: $it") })
        }
    }
}
