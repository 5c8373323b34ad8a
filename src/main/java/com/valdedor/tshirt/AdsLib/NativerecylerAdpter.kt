package com.valdedor.tshirt.AdsLib

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The one item of a native ad slot. It requests a native ad when created and shows the ad's headline
 * once one has loaded.
 */
class NativerecylerAdpter(context: Context, adUnitId: String) :
    RecyclerView.Adapter<NativerecylerAdpter.AdViewHolder>() {

    private var nativeAd: NativeAd? = null

    init {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                nativeAd = ad
                notifyDataSetChanged()
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AdViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.headline.text = nativeAd?.headline
    }

    override fun getItemCount() = 1

    class AdViewHolder(val headline: TextView) : RecyclerView.ViewHolder(headline)
}
