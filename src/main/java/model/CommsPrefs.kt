package model

import com.squareup.moshi.JsonClass

/**
 * The account's communication preferences: the [language] of its messages, the line that is its [primaryContact]
 * (one of its [mobiles]), the [emails] on file, and the channels each category may use ([preferences]).
 */
@JsonClass(generateAdapter = true)
data class CommsPrefs(
    val language: String? = null,
    val primaryContact: String? = null,
    val mobiles: List<String> = emptyList(),
    val emails: List<String> = emptyList(),
    val preferences: Map<ContactCategory, Set<ContactChannel>> = emptyMap(),
)
