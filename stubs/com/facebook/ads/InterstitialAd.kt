// Stand-in for Facebook's Audience Network SDK (audience-network-sdk is not served here): a
// full-screen ad. There is no ad server here, so a load stays unanswered and show() of the unloaded
// ad shows nothing.
package com.facebook.ads

import android.content.Context

class InterstitialAd(context: Context, placementId: String) : Ad {
    fun buildLoadAdConfig() = LoadConfigBuilder()

    fun loadAd(config: LoadConfig) {}

    fun show() = false

    fun destroy() {}

    class LoadConfigBuilder {
        fun withAdListener(listener: InterstitialAdListener) = this

        fun build() = LoadConfig()
    }

    class LoadConfig
}
