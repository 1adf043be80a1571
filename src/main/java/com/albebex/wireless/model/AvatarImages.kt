package com.albebex.wireless.model

import ol.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarImages(
    val images: List<String>
)
