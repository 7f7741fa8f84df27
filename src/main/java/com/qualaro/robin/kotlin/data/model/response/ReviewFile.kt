/*
 * One review attachment: video source and thumbnail, or image, all optional.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewFile(val videoSrc: String? = null, val videoThumbnail: String? = null, val imageSrc: String? = null)
