/*
 * Tests the zipcode validator view against a MockWebServer. Each test types a zipcode through
 * typeAndCheck, which clicks the check button and pumps the main looper until the progress dialog
 * closes. It then reads the bound views and the listener calls collected in heard. setUp points
 * AppConstants.BASE_API_URL at the server before the activity and view model are built, and
 * tearDown shuts the server down. The cases are a deliverable answer, a rejected one, an error
 * status, a dead server, an unreadable body, the Remove click and an empty field.
 */
package com.qualaro.robin.kotlin.integration.zipcodevalidator

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.qualaro.model.AppConstants
import com.qualaro.robin.R
import com.qualaro.robin.activity.HomeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Types the zipcode, taps the check button and waits until the answer has closed the progress dialog. */
fun ZipcodeValidator.typeAndCheck(zipcode: String) {
    binding.zipcodeInput.text = zipcode
    binding.checkButton.performClick()
    // Each pass runs the main looper's pending tasks, then sleeps 10 ms so the network answer can
    // be posted. The loop ends once the dialog is null or hidden, or after 10 seconds, so a dialog
    // that never closes cannot hang the test.
    val deadline = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    } while (dialog?.isShowing == true && System.currentTimeMillis() < deadline)
}

@RunWith(RobolectricTestRunner::class)
class ZipcodeValidatorTest {
    private val server = MockWebServer()
    private lateinit var validator: ZipcodeValidator
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        server.start()
        // Set before the activity and view model are built, so requests made by the validator
        // reach this server.
        AppConstants.BASE_API_URL = server.url("/").toString()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        validator = ZipcodeValidator(activity, null)
        activity.setContentView(validator)
        validator.initViewModel(activity)
        validator.setZipcodeValidatorListerner(object : ZipcodeValidator.ZipcodeValidatorInterface {
            override fun onValidated(validated: Boolean) {
                heard.add("validated:$validated")
            }

            override fun onValidityChanged(valid: Boolean) {
                heard.add("valid:$valid")
            }
        })
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * A null response enqueues nothing: the request then either meets a dead server or, for an
     * empty zipcode, is never made. heard is cleared so only this check's listener calls are
     * asserted.
     */
    private fun check(zipcode: String, response: MockResponse? = null) {
        response?.let { server.enqueue(it) }
        heard.clear()
        validator.typeAndCheck(zipcode)
    }

    private fun status() = validator.binding.deliveryStatusText.text.toString()

    private fun colour(id: Int) = ContextCompat.getColor(validator.context, id)

    @Test
    fun deliverableZipcodeLocksTheInput() {
        check("94107", MockResponse().setBody("""{"status":"success","message":"We deliver to 94107"}"""))

        // takeRequest gives the recorded request, so this checks that the JSON body carried the
        // typed zipcode.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"zipcode\":\"94107\""))
        assertFalse(validator.binding.zipcodeInput.isEnabled)
        assertEquals("Remove", validator.binding.checkButton.text.toString())
        assertEquals("We deliver to 94107", status())
        assertEquals(colour(R.color.zapiet_green_color), validator.binding.deliveryStatusText.currentTextColor)
        assertEquals(View.VISIBLE, validator.binding.deliveryStatusText.visibility)
        // The order matters: onValidated is expected before onValidityChanged.
        assertEquals(listOf("validated:true", "valid:true"), heard)
    }

    @Test
    fun rejectedZipcodesShowTheRecheckState() {
        check("99999", MockResponse().setBody("""{"status":"failure","message":"Not yet"}"""))
        assertEquals(listOf("Recheck", "Not yet"), listOf(validator.binding.checkButton.text.toString(), status()))
        assertEquals(colour(R.color.zapiet_red_color), validator.binding.deliveryStatusText.currentTextColor)
        assertEquals(listOf("validated:true", "valid:false"), heard)
        assertTrue(validator.binding.zipcodeInput.isEnabled)

        // A 400 answer's message is expected as the status, with only onValidityChanged(false)
        // heard and no onValidated call.
        check("1", MockResponse().setResponseCode(400).setBody("""{"message":"Bad zipcode"}"""))
        assertEquals("Bad zipcode", status())
        assertEquals(listOf("valid:false"), heard)

        // With the server shut down the request cannot connect, and the generic message is
        // expected.
        server.shutdown()
        check("99999")
        assertEquals("Something went wrong. Please try again.", status())
        assertEquals(listOf("valid:false"), heard)
    }

    @Test
    fun unreadableAnswersShowTheGenericError() {
        // A 500 with an HTML body cannot be read as JSON, so the generic message is expected and
        // the status stays visible.
        check("1", MockResponse().setResponseCode(500).setBody("<html>Server error</html>"))
        assertEquals("Something went wrong. Please try again.", status())
        assertEquals(View.VISIBLE, validator.binding.deliveryStatusText.visibility)

        // A 200 whose body is not JSON must still close the dialog; the !! fails the test if no
        // dialog was created.
        check("1", MockResponse().setBody("not json"))
        assertFalse(validator.dialog!!.isShowing)
        assertEquals(listOf("valid:false"), heard)
    }

    @Test
    fun removeClearsTheValidatedZipcode() {
        check("94107", MockResponse().setBody("""{"status":"success","message":"ok"}"""))
        heard.clear()
        // The button reads Remove after a success, so this click is expected to reset the field
        // and report both flags false.
        validator.binding.checkButton.performClick()

        assertTrue(validator.binding.zipcodeInput.isEnabled)
        assertEquals("", validator.binding.zipcodeInput.text.toString())
        assertEquals("Check", validator.binding.checkButton.text.toString())
        assertEquals(View.GONE, validator.binding.deliveryStatusText.visibility)
        assertEquals(listOf("validated:false", "valid:false"), heard)
    }

    @Test
    fun emptyFieldAsksForAZipcode() {
        check("")
        assertEquals("Please enter a zipcode", ShadowToast.getTextOfLatestToast())
        // No request reached the server, so the empty field is caught before any call.
        assertEquals(0, server.requestCount)
    }
}
