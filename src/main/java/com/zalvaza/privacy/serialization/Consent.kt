/*
 * A consent read from JSON and passed in intents; only id lacks a default, and granted is mutable
 * so a switch can change it.
 */
package com.zalvaza.privacy.serialization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Consent(
    val id: String,
    val prompt: String = "",
    val url: String? = null,
    val required: Boolean = false,
    val hidden: Boolean = false,
    var granted: Boolean = false,
) : Parcelable
