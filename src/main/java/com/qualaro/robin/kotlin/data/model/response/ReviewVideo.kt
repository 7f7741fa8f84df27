/*
 * A review video, holding only its optional thumbnail address.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewVideo(val thumbnail: String? = null)
