/*
 * One review with nullable fields that default to null. videos defaults to an empty list instead.
 * The two vote flags are var, the only fields that can change after creation.
 */
package com.qualaro.robin.kotlin.data.model.response

data class Review(
    val id: String? = null,
    val images: List<String>? = null,
    val videos: List<ReviewVideo> = emptyList(),
    var isUpVoted: Boolean = false,
    var isDownVoted: Boolean = false,
    val read_more: Boolean? = null,
    val date: String? = null,
    val content: String? = null,
    val location: String? = null,
    val customerName: String? = null,
    val rating: Float? = null,
    val votesUp: Int? = null,
    val votesDown: Int? = null,
    val comment: Comment? = null,
    val isVerifiedBuyer: Boolean? = null,
    val aspectRatio: Float? = null
) {
    /**
     * A reply to the review; its read_more is a plain Boolean defaulting to false, unlike the
     * review's nullable one.
     */
    data class Comment(val content: String? = null, val customer_name: String? = null, val read_more: Boolean = false)
}
