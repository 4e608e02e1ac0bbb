/*
 * Request from Unity, carrying the HTML body, consents, confirm button title and whether to pause
 * Unity; every field has a default.
 */
package com.zalvaza.privacy.serialization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ConsentRequest(
    val body: String = "",
    val consents: List<Consent> = emptyList(),
    val confirmButtonTitle: String = "",
    val pauseUnity: Boolean = false,
) : Parcelable
