// Stand-in for Google Mobile Ads (play-services-ads is not served here): a request for an ad.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
