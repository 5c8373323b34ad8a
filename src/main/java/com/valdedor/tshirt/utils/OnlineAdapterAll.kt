/*
 * Shows a grid of remote images where every sixth slot (positions 5, 11, 17…) becomes a native ad
 * list instead of a picture. Each thumbnail is loaded with Glide while a spinner shows. Tapping an
 * image card loads the same URL again and hands the drawable to CreateActivity's static sticker
 * views: mode 1 swaps the current sticker image, any other mode adds a new sticker. The URL at an
 * ad position is never displayed.
 */
package com.valdedor.tshirt.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.valdedor.tshirt.AdsLib.AdmobAds
import com.valdedor.tshirt.AdsLib.NativerecylerAdpter
import com.valdedor.tshirt.CreateActivity
import com.valdedor.tshirt.R
import com.xiaopo.flying.sticker.DrawableSticker

class OnlineAdapterAll(
    private val imageUrlList: List<String>,
    private val mode: Int
) : RecyclerView.Adapter<OnlineAdapterAll.ImageViewHolder>() {
    /**
     * Set only when an ad slot binds, and replaced by each later ad bind, so it refers to the most
     * recently bound ad slot.
     */
    private lateinit var nativerecylerAdpter: NativerecylerAdpter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_all, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageUrlList[position])

        // Runs on every bind, so a recycled holder gets it applied again.
        GetDisplayMatrix(holder.imageView.context).setChooseBgMatrix(holder.linearLayout)

        // The lambda captures this bind's position; rebinding the holder installs a new listener
        // with the new position.
        holder.itemView.setOnClickListener {
            // An ad slot hides its card and has no picture to pick.
            if (holder.cardView.visibility == View.GONE) return@setOnClickListener
            loadLogoInSticker(imageUrlList[position],holder.itemView.context)
            // Hidden at once, before the Glide load below finishes.
            CreateActivity.mainViewLayout.visibility= View.GONE
            try {
                // Any exception from showing the interstitial is printed and swallowed, so the tap
                // still completes.
                if(AdmobAds.interstitialAdFb!=null){
                    AdmobAds.interstitialAdFb!!.show()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int = imageUrlList.size


    private fun loadLogoInSticker(url: String,context: Context) {

        // A CustomTarget has no view, so the decoded drawable only reaches onResourceReady below.
        // A failed load calls nothing here, so no sticker changes.
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    try {
                       // Mode 1 replaces the current sticker image; otherwise a new sticker is added
                       if(mode==1){
                           CreateActivity.stickerImage.setImageDrawable(resource)
                           CreateActivity.stickerView.invalidate()
                       }else{
                           val sticker = DrawableSticker(resource)
                           CreateActivity.stickerView.addSticker(sticker)
                           CreateActivity.stickerView.invalidate()
                       }
                    }catch (e: Exception) {
                        // An exception while touching CreateActivity's views becomes a short toast
                        // rather than a crash.
                        Toast.makeText(context,"Something Wrong Try Again",Toast.LENGTH_SHORT).show()
                    }

                }

                // Left empty because this target keeps no reference to the drawable it received.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.itemadded)
        val nativeRecyclerView: RecyclerView = itemView.findViewById(R.id.nativeRecyclerView)
            val cardView: CardView = itemView.findViewById(R.id.cb)
            val linearLayout: LinearLayout = itemView.findViewById(R.id.logoCateLinLay)
        var progress: ProgressBar = itemView.findViewById(R.id.progressItem)

        fun bind(imageUrl: String) {
            // Every sixth slot shows a native ad instead of an image
            if (adapterPosition > 0 && (adapterPosition + 1) % 6 == 0) {
                // Clears any picture left from an earlier use of this recycled holder.
                imageView.setImageResource(0)
                cardView.visibility = View.GONE

                nativeRecyclerView.visibility = View.VISIBLE
                // A fresh ad adapter is built on every bind of an ad slot.
                nativerecylerAdpter = NativerecylerAdpter(itemView.context, "")
                nativeRecyclerView.layoutManager = GridLayoutManager(itemView.context, 1)
                nativeRecyclerView.adapter = nativerecylerAdpter
            } else {
                // Stays visible until one of the listener callbacks below hides it.
                progress.visibility = View.VISIBLE

                Glide.with(itemView)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            progress.visibility = View.GONE
                            // Returning false lets Glide go on to update the ImageView target
                            // itself.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            progress.visibility = View.GONE
                            return false
                        }
                    })
                    .into(imageView)
                // Reverses the ad branch's visibility changes, so a holder recycled from an ad
                // slot shows its card again.
                nativeRecyclerView.visibility = View.GONE
                cardView.visibility = View.VISIBLE
            }
        }
    }
}
