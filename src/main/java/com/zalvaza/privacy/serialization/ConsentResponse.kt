/*
 * Built from a request after the user's choices, it keeps each consent's id and granted value in
 * request order.
 */
package com.zalvaza.privacy.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Every consent of the request, hidden ones too, with its granted value.
 */
@Serializable
class ConsentResponse private constructor(val consents: List<GrantedConsent>) {

    constructor(consentRequest: ConsentRequest) : this(consentRequest.consents.map { GrantedConsent(it.id, it.granted) })

    /**
     * Uses the default Json settings, giving for example
     * {"consents":[{"id":"ads","granted":true}]}.
     */
    fun jsonString(): String = Json.encodeToString(serializer(), this)

    @Serializable
    class GrantedConsent(val id: String, val granted: Boolean)
}
