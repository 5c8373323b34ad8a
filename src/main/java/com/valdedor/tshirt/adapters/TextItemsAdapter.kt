/*
 * Shows thumbnails from one of three asset folders and, when a thumbnail is tapped, loads that
 * image and applies it as a mask to the text sticker currently selected in CreateActivity's shared
 * stickerView. loadData picks the folder and file list that onBindViewHolder and getItemCount
 * read. loadData does not notify the RecyclerView, so it needs to run before the adapter is
 * attached. Both display and loading go through the Universal Image Loader singleton, with memory
 * and disk caching.
 */
package com.valdedor.tshirt.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.valdedor.tshirt.CreateActivity
import com.valdedor.tshirt.R
import com.xiaopo.flying.sticker.TextSticker

class TextItemsAdapter(private val context: Context) :
    RecyclerView.Adapter<TextItemsAdapter.ImageViewHolder>() {

    /**
     * Folder selector read by onBindViewHolder: 1 is gradtext, 2 is texturetext and 3 is patterns.
     */
    private var data = 0
    /**
     * Starts with the gradtext listing, so the count is nonzero before loadData runs. A null
     * listing becomes an empty array, which gives zero items.
     */
    private var files: Array<String> = context.assets.list("gradtext") ?: emptyArray()

    /**
     * Any value other than 1 to 3 still updates data but keeps the previous file list.
     */
    fun loadData(i: Int) {
        data = i

        when (i) {
            1 -> files = context.assets.list("gradtext") ?: emptyArray()
            2 -> files = context.assets.list("texturetext") ?: emptyArray()
            3 -> files = context.assets.list("patterns") ?: emptyArray()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_layout, parent, false)

        return ImageViewHolder(view)

    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        val uri = "assets://" + when (data) {
            1 -> "gradtext/" + files[position]
            2 -> "texturetext/" + files[position]
            3 -> "patterns/" + files[position]
            else -> ""
        }

        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()

        ImageLoader.getInstance().displayImage(uri, holder.imageView, options)

        // The progress bar is hidden as soon as the display is requested, not when the image
        // finishes loading.
        holder.progress.visibility = View.GONE

        holder.imageView.setOnClickListener {

            // The first item is not applied as a mask
            if (position != 0) {
                // Loads the full bitmap asynchronously, apart from the thumbnail display. The mask
                // is applied only once loading completes, using the uri captured when this item
                // was bound.
                ImageLoader.getInstance().loadImage(uri, options, object : ImageLoadingListener {
                    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                        when {
                            // Acts only when the selected sticker is a TextSticker. With no
                            // sticker or a drawable sticker selected, the tap does nothing.
                            CreateActivity.stickerView.currentSticker is TextSticker -> try {
                                (CreateActivity.stickerView.currentSticker as TextSticker).setMask(loadedImage, 10)
                                CreateActivity.stickerView.invalidate()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Cancelled or failed loads are ignored and leave the sticker unchanged.
                    override fun onLoadingCancelled(imageUri: String?, view: View?) {

                    }

                    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {

                    }

                    override fun onLoadingStarted(imageUri: String?, view: View?) {

                    }
                })
            }
        }
    }

    /**
     * Follows whichever file list loadData last set.
     */
    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Looks up the image and progress views once for each inflated item_layout.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.itemadded)
        var progress: ProgressBar = itemView.findViewById(R.id.progressItem)

    }

}
