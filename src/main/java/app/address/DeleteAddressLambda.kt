/*
 * Sends a delete-address request synchronously, parses the JSON reply into DeleteAddressResponse
 * with Gson, and reports the deleted address id to onSuccess or a message to onError.
 */
package app.address

import com.google.gson.Gson
import com.qualaro.robin.kotlin.data.model.response.DeleteAddressResponse
import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun deleteAddressLambda(
    okHttpClient: OkHttpClient,
    request: Request,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    // execute() blocks the calling thread. A missing body gives a null string, which Gson turns
    // into null rather than throwing.
    val deleteAddressResponse = okHttpClient.newCall(request).execute().body?.string().let { responseString ->
        try {
            Gson().fromJson(responseString, DeleteAddressResponse::class.java)
        } catch (e: Exception) {
            // The null result then also reaches the final else, so onError runs a second time.
            onError.invoke("Error while deleting the address")
            null
        }
    }

    if (deleteAddressResponse != null) {
        // Success needs data present and no user errors.
        if (deleteAddressResponse.data != null &&
            deleteAddressResponse.data?.customerAddressDelete?.userErrors.isNullOrEmpty()
        ) {
            val deletedAddressId =
                deleteAddressResponse.data?.customerAddressDelete?.deletedAddressId
            // An empty id counts as failure, like a missing one.
            if (!deletedAddressId.isNullOrEmpty()) {
                onSuccess.invoke(deleteAddressResponse.data?.customerAddressDelete?.deletedAddressId ?: "")
            } else {
                onError.invoke("Something went wrong")
            }
        } else {
            // Only the first user error's message is reported; a reply without data has none.
            onError.invoke(deleteAddressResponse.data?.customerAddressDelete?.userErrors?.get(0)?.message ?: "Something went wrong")
        }
    } else {
        onError.invoke("Something went wrong")
    }
}
