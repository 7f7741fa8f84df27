/*
 * A custom ConstraintLayout that takes a postal code from the user, sends it for validation
 * through a view model, and restyles the input border, button and status line from the result.
 * Construction inflates the binding and then styles and wires the views. A button click goes
 * through validateZipcode, which may first start a PlaceholderUtils flow that later calls back
 * onFlowStarted. The view model reports back through ResponseCallback or ErrorCallback. Both
 * update the shared apiSuccess flag, the saved zipcode and the registered
 * ZipcodeValidatorInterface. apiSuccess decides whether the next click re-validates or resets the
 * field.
 */
package com.qualaro.robin.kotlin.integration.zipcodevalidator

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import databinding.TemplateZipcodeValidatorBinding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qualaro.model.AppConstants
import com.qualaro.model.AppSettings
import com.qualaro.robin.kotlin.appLogger
import com.qualaro.robin.kotlin.data.model.response.ErrorResponse
import com.qualaro.widget.other.FontTextView

import viewmodel.ZipcodeValidatorViewModel
import app.deeplink.JsonTextHelper
import app.deeplink.PlaceholderUtils

import factory.ViewModelFactory

import request.ZipcodeValidationRequest

import textkeys.ButtonKeys
import textkeys.CartPageKeys
import textkeys.CommonKeys

import okhttp3.ResponseBody

import org.json.JSONObject

import helper.KeyboardHelper

import retrofit2.HttpException

import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import res.StyleRes

/**
 * validateZipcode and ResponseCallback cast the context to Activity, so the view is expected to be
 * inflated with an Activity context.
 */
class ZipcodeValidator(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), PlaceholderUtils.FlowListener {
    /**
     * Assigned first in init, before initViews and bindListeners read any of its views.
     */
    lateinit var binding: TemplateZipcodeValidatorBinding
    /**
     * Stays null until initViewModel is called. While it is null, submitZipcode shows the progress
     * dialog but sends no request.
     */
    var zipcodeValidatorViewModel: ZipcodeValidatorViewModel? = null
    /**
     * Set through setZipcodeValidatorListerner. Every call on it is null-safe, so no listener
     * means no notifications.
     */
    var zipcodeInterface: ZipcodeValidatorInterface? = null
    /**
     * Holds the last progress dialog built. showProgressDialog replaces it only when no dialog is
     * currently showing.
     */
    var dialog: AlertDialog? = null
    /**
     * True only after a response whose status equals "success" in any case. While true, the button
     * acts as remove, and the next click resets the field instead of validating.
     */
    var apiSuccess: Boolean = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutRes.template_zipcode_validator,
            this,
            true
        )
        // initViews runs before bindListeners, so the initial grey border is set before the focus
        // and text listeners exist.
        initViews()
        bindListeners()
    }

    /**
     * Called by both callbacks. Any exception from dismissing is logged and swallowed, so the
     * result handling that follows still runs.
     */
    private fun dismissDialog() {
        try {
            dialog?.let { d ->
                if (d.isShowing) d.dismiss()
            }
        } catch (e: Exception) {
            appLogger.logException(e, true)
            e.printStackTrace()
        }
    }

    private fun showProgressDialog() {
        try {
            // Returns early when a dialog is already showing, so repeated clicks never stack
            // loading dialogs.
            if (dialog != null && dialog!!.isShowing) return

            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = layoutInflater.inflate(LayoutRes.template_progress_popup, null, false)

            val loadingTextView = dialogView.findViewById<View>(IdRes.loading_textview) as FontTextView
            loadingTextView.text = JsonTextHelper.getLocalizedText(CommonKeys.loadingDetailsText(), resources.getString(StringRes.loading_details_text))

            dialog = AlertDialog.Builder(context, StyleRes.MyDialogTheme).apply {
                setView(dialogView)
                // The dialog cannot be cancelled by the user. Only dismissDialog, called from the
                // callbacks, closes it.
                setCancelable(false)
            }.create()

            dialog?.show()
        } catch (e: Exception) {
            appLogger.logException(e, true)
            e.printStackTrace()
        }
    }

    /**
     * When PlaceholderUtils.canProceed is false, the flow named "ValidateZipcode" starts with this
     * view as listener. onFlowStarted then calls this method again, which re-checks canProceed
     * before submitting. Exceptions here, such as a failed Activity cast, are only printed.
     */
    fun validateZipcode() {
        try {
            if (PlaceholderUtils.canProceed(context)) {
                submitZipcode()
            } else PlaceholderUtils.startFlow(
                context as Activity,
                this,
                "ValidateZipcode"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun submitZipcode() {
        showProgressDialog()
        zipcodeValidatorViewModel?.apply {
            val requestParams = ZipcodeValidationRequest().apply {
                // The text is trimmed here but not in onButtonClick. Input of only spaces passes
                // the empty check and is sent as an empty zipcode.
                zipcode = binding.zipcodeInput.text.toString().trim()
                appid = AppConstants.APP_ID
                checktype = "products"
            }
            // Both callbacks keep a reference to this view, so results are written back to its
            // binding and fields.
            checkZipcode(requestParams, ResponseCallback(this@ZipcodeValidator), ErrorCallback(this@ZipcodeValidator))
        }
    }

    // Applies the "status" and "message" of a successful validation response
    private class ResponseCallback(private val validator: ZipcodeValidator) :
        (ResponseBody) -> Unit {
        /**
         * Any JSON body calls onValidated(true) before the status is read. A non-success status
         * therefore still reports onValidated(true), followed by onValidityChanged(false).
         */
        override fun invoke(responseBody: ResponseBody) {
            // A body that is not JSON is handled as a failed request.
            val jsonObj = try {
                // string() consumes the body. A parse failure is passed to ErrorCallback, which
                // shows the generic error message because the exception is not an HttpException.
                JSONObject(responseBody.string())
            } catch (e: Exception) {
                ErrorCallback(validator).invoke(e)
                return
            }
            validator.zipcodeInterface?.onValidated(true)
            validator.dismissDialog()
            val context: Context = validator.context
            KeyboardHelper.hideKeyboard(context as Activity)
            try {
                // Without a "status" key, nothing is restyled. The dialog is still dismissed and
                // the keyboard hidden.
                if (jsonObj.has("status")) {
                    validator.binding.deliveryStatusText.setVisibility(View.VISIBLE)
                    // The comparison ignores case, so "Success" and "SUCCESS" both count as
                    // success.
                    if (jsonObj.getString("status").equals("success", true)) {
                        validator.apiSuccess = true
                        PlaceholderUtils.saveZipcode(
                            context,
                            validator.binding.zipcodeInput.text.toString().trim()
                        )
                        validator.zipcodeInterface?.onValidityChanged(true)
                        validator.binding.deliveryStatusText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes.zapiet_green_color
                            )
                        )
                        validator.binding.checkButton.text = JsonTextHelper.getLocalizedText(
                            ButtonKeys.removeButtonTitle(),
                            validator.resources.getString(StringRes.remove_button_title)
                        )
                        validator.binding.checkButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes.grey
                            )
                        )
                        // The field stays locked until a click in remove mode re-enables it.
                        validator.binding.zipcodeInput.setEnabled(false)
                        validator.setGradientColor(ContextCompat.getColor(context, ColorRes.grey))
                        validator.setDeliveryStatusDrawable(DrawableRes.ic_truck_green)
                    } else {
                        PlaceholderUtils.saveZipcode(
                            context,
                            AppConstants.EMPTY_STRING
                        )
                        validator.zipcodeInterface?.onValidityChanged(false)
                        validator.binding.checkButton.text = JsonTextHelper.getLocalizedText(
                            CartPageKeys.zipcodeValidatorButtonRecheck(),
                            validator.resources.getString(StringRes.cart_page_zipcode_validator_button_recheck)
                        )
                        validator.binding.deliveryStatusText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes.zapiet_red_color
                            )
                        )
                        validator.setGradientColor(ContextCompat.getColor(context, ColorRes.zapiet_red_color))
                        validator.setDeliveryStatusDrawable(DrawableRes.ic_truck_red)
                        validator.apiSuccess = false
                    }
                    // Without a "message" key, the status line keeps whatever text it last showed.
                    if (jsonObj.has("message")) {
                        validator.binding.deliveryStatusText.text = jsonObj.getString("message")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Marks the zipcode as invalid and shows the server's or a generic error message
    private class ErrorCallback(private val validator: ZipcodeValidator) :
        (Throwable) -> Unit {
        /**
         * Runs for request failures and for success bodies that are not JSON. It always clears the
         * saved zipcode and reports the zipcode as invalid.
         */
        override fun invoke(throwable: Throwable) {
            validator.dismissDialog()
            validator.zipcodeInterface?.onValidityChanged(false)
            validator.apiSuccess = false
            PlaceholderUtils.saveZipcode(
                validator.context,
                AppConstants.EMPTY_STRING
            )
            validator.binding.checkButton.text = JsonTextHelper.getLocalizedText(
                CartPageKeys.zipcodeValidatorButtonRecheck(),
                validator.resources.getString(StringRes.cart_page_zipcode_validator_button_recheck)
            )
            validator.binding.deliveryStatusText.setTextColor(
                ContextCompat.getColor(
                    validator.context,
                    ColorRes.zapiet_red_color
                )
            )
            validator.setGradientColor(ContextCompat.getColor(validator.context, ColorRes.zapiet_red_color))
            validator.setDeliveryStatusDrawable(DrawableRes.ic_truck_red)
            val type = object : TypeToken<ErrorResponse>() {}.type
            var errorBody = validator.resources.getString(StringRes.generic_error_message)
            // Only HTTP errors have their body parsed as an ErrorResponse. Network and other
            // failures, and bodies without a JSON message, show the generic error string.
            if (throwable is HttpException) {
                try {
                    errorBody = Gson().fromJson<ErrorResponse>(
                        throwable.response()?.errorBody()?.charStream(),
                        type
                    )?.message ?: errorBody
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            validator.binding.deliveryStatusText.setVisibility(View.VISIBLE)
            validator.binding.deliveryStatusText.text = errorBody
        }

    }

    /**
     * The input type is plain text when AppSettings.textZipcodeEnabled is true, otherwise numeric.
     * The button starts in check mode with the buy-button color.
     */
    private fun initViews() {
        setGradientColor(ContextCompat.getColor(context, ColorRes.grey))
        binding.zipcodeInput.setInputType(if (AppSettings.textZipcodeEnabled) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER)
        binding.zipcodeInput.setHint(
            JsonTextHelper.getLocalizedText(
                CartPageKeys.enterPincodeHint(),
                resources.getString(StringRes.enter_pincode_hint)
            )
        )
        binding.zipcodeInput.setAlpha(1f)
        binding.zipcodeInput.setTypeface(AppConstants.TYPEFACE_DEFAULT)
        binding.checkButton.text = JsonTextHelper.getLocalizedText(
            CartPageKeys.zipcodeValidatorButtonCheck(),
            resources.getString(StringRes.cart_page_zipcode_validator_button_check)
        )
        // Gap of 10 pixels between the truck icon and the status text.
        binding.deliveryStatusText.setCompoundDrawablePadding(10)
        binding.checkButton.setBackgroundColor(Color.TRANSPARENT)
        binding.checkButton.setTextColor(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
    }

    /**
     * Must be called before the first submission. ViewModelProvider returns the same
     * ZipcodeValidatorViewModel for the same owner, so repeated calls reuse one instance.
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        // Create the ViewModel instance using the Factory
        val factory = ViewModelFactory(context)
        zipcodeValidatorViewModel = ViewModelProvider(viewModelStoreOwner, factory)[ZipcodeValidatorViewModel::class.java]
    }

    private fun bindListeners() {
        binding.zipcodeInput.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            updateGradientOnFocus(view, hasFocus)
        }

        // Any edit sets a black border and hides the status line, so a red failure state clears as
        // soon as the user types.
        binding.zipcodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                setGradientColor(
                    ContextCompat.getColor(
                        this@ZipcodeValidator.context,
                        ColorRes.black
                    )
                )
                binding.deliveryStatusText.visibility = GONE
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.checkButton.setOnClickListener { view: View? ->
            onButtonClick(
                view
            )
        }
    }

    /**
     * The flow name is ignored. Every started flow retries validation.
     */
    override fun onFlowStarted(flow: String) {
        validateZipcode()
    }

    fun setZipcodeValidatorListerner(zipcodeValidatorInterface: ZipcodeValidatorInterface) {
        this.zipcodeInterface = zipcodeValidatorInterface
    }

    /**
     * Black border while focused, grey otherwise. A typed edit can still override this with black.
     */
    private fun updateGradientOnFocus(view: View?, hasFocus: Boolean) {
        val color = if (hasFocus) {
            ContextCompat.getColor(context, ColorRes.black)
        } else {
            ContextCompat.getColor(context, ColorRes.grey)
        }
        setGradientColor(color)
    }

    /**
     * In remove mode, both listener methods get false and the button returns to check mode.
     * Clearing the input fires the text watcher, which hides the status line. The status line
     * otherwise stays visible until a later edit hides it. An empty field in check mode only shows
     * a toast.
     */
    private fun onButtonClick(view: View?) {
        if (apiSuccess) {
            zipcodeInterface?.onValidated(false)
            zipcodeInterface?.onValidityChanged(false)
            binding.checkButton.text = JsonTextHelper.getLocalizedText(
                CartPageKeys.zipcodeValidatorButtonCheck(),
                resources.getString(StringRes.cart_page_zipcode_validator_button_check)
            )
            binding.checkButton.setTextColor(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
            binding.zipcodeInput.isEnabled = true
            binding.zipcodeInput.text = AppConstants.EMPTY_STRING
            PlaceholderUtils.saveZipcode(
                context,
                AppConstants.EMPTY_STRING
            )
            apiSuccess = false
        } else {
            if (binding.zipcodeInput.text.toString().isNotEmpty()) {
                validateZipcode()
            } else {
                PlaceholderUtils.showToast(
                    context,
                    JsonTextHelper.getLocalizedText(
                        CartPageKeys.toastEnterZipcode(),
                        resources.getString(StringRes.cart_page_toast_enter_zipcode)
                    )
                )
            }
        }
    }
    
    /**
     * The drawable is placed on the left at its intrinsic size, and any other compound drawables
     * are cleared.
     */
    fun setDeliveryStatusDrawable(drawableResId: Int) {
        val drawable: Drawable? = ResourcesCompat.getDrawable(context.resources, drawableResId, context.theme)
        binding.deliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * A new rounded rectangle, with a 10 pixel radius and a 2 pixel stroke, is built on every call
     * and replaces the container background.
     */
    fun setGradientColor(strokeColor: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = 10f
        gradientDrawable.setStroke(2, strokeColor)
        binding.inputContainer.setBackground(gradientDrawable)
    }

    /**
     * onValidated reports whether a validation response was handled, or false on reset.
     * onValidityChanged reports whether the current zipcode was accepted.
     */
    interface ZipcodeValidatorInterface {
        fun onValidated(validated: Boolean)
        fun onValidityChanged(valid: Boolean)
    }
}
