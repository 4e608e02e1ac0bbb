/*
 * Callback through which Unity receives the consent response as JSON.
 */
package com.zalvaza.privacy.unityproxy

/**
 * Implemented on Unity's C# side (an AndroidJavaProxy).
 */
interface UnityProxyListener {
    fun ConsentUpdated(consentResponseJson: String)
}
