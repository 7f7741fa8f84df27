/*
 * Reply to an address deletion. Every level is nullable, so readers check each one.
 */
package com.qualaro.robin.kotlin.data.model.response

/** The store's answer to the customerAddressDelete mutation. */
data class DeleteAddressResponse(val data: Data?) {
    data class Data(val customerAddressDelete: CustomerAddressDelete?)

    data class CustomerAddressDelete(val deletedAddressId: String?, val userErrors: List<UserError>?)

    /**
     * Each error carries only an optional message.
     */
    data class UserError(val message: String?)
}
