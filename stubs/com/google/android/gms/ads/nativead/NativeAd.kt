// Stand-in for Google Mobile Ads (play-services-ads is not served here): a native ad's content.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract val headline: String?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
