// Stand-in for Google Mobile Ads (play-services-ads is not served here): a banner view. There is no
// ad server here, so a request stays unanswered and the banner stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {}

    fun loadAd(request: AdRequest) {}
}
