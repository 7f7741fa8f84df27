package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualaro.model.AppConstants
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import request.ZipcodeValidationRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks the app's backend whether a zipcode can be delivered to.
 */
class ZipcodeValidatorViewModel : ViewModel() {

    interface ZipcodeApi {
        @POST("v0.7/zipcode/validate")
        suspend fun validate(@Body request: ZipcodeValidationRequest): ResponseBody
    }

    private val api: ZipcodeApi by lazy {
        Retrofit.Builder()
            .baseUrl(AppConstants.BASE_API_URL.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ZipcodeApi::class.java)
    }

    /** Answers on the main thread: the body of a 2xx reply, or the failure (HttpException for others). */
    fun checkZipcode(request: ZipcodeValidationRequest, onSuccess: (ResponseBody) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            val body = try {
                api.validate(request)
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(body)
        }
    }
}
