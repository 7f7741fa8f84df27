/*
 * Holds an error message, which defaults to null when none is given.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ErrorResponse(val message: String? = null)
