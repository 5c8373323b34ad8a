package com.valdedor.tshirt.AdsLib

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.valdedor.tshirt.R

/**
 * The companion fields hold one ad of each kind, shared by every caller in the process.
 */
class AdmobAds {

    companion object{
        var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
        var interstitialAdFb : InterstitialAd? =null

        /**
         * A failed load sets mInterstitialAd to null, so the next showInterstitialAd call requests
         * a new ad instead of showing one.
         */
        fun loadInterstitialAd(context: Context) {
            val adRequest = AdRequest.Builder().build()
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.resources.getString(R.string.interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }
                })
        }

        /**
         * When an ad is ready, context must be an Activity, or the cast fails. A shown ad is spent,
         * so it is cleared and the next one requested. When no ad is ready, this only starts a load
         * and shows nothing.
         */
        fun showInterstitialAd(context: Context){
            if(mInterstitialAd != null){
                mInterstitialAd?.show(context as Activity)
                mInterstitialAd = null
                loadInterstitialAd(context)
            }else
                loadInterstitialAd(context)
        }

        /**
         * Each call destroys the previous interstitialAdFb, which holds its caller's context, and
         * replaces it with a new ad that has not loaded yet. The listener callbacks take no action.
         */
        fun showFbInterstitialAd(context: Context) {
            interstitialAdFb?.destroy()
            interstitialAdFb = InterstitialAd(context, context.resources.getString(R.string.facebook_app_interstitial))
            val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    // Interstitial ad displayed callback
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    // Interstitial dismissed callback
                }

                override fun onError(ad: Ad?, adError: AdError) {
                    // Ad error callback
                }

                override fun onAdLoaded(ad: Ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                override fun onAdClicked(ad: Ad) {
                    // Ad clicked callback
                }

                override fun onLoggingImpression(ad: Ad) {
                    // Ad impression logged callback
                }
            }

            // The ad is only requested here. Showing it is left to callers such as
            // ShareActivity.onBackPressed.
            interstitialAdFb!!.loadAd(
                interstitialAdFb!!.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build()
            )

        }


    }
}
