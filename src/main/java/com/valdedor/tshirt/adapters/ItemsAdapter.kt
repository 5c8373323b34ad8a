/*
 * Lists the files of the asset folder chosen by loadData and shows each through Universal Image
 * Loader with memory and disk caching. A tap decodes the same asset directly into a Drawable and
 * adds it to the shared sticker view as a new sticker.
 */
package com.valdedor.tshirt.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.valdedor.tshirt.CreateActivity
import com.valdedor.tshirt.R
import com.xiaopo.flying.sticker.DrawableSticker

/**
 * The pictures of one asset folder, 1 items1 or 2 items2; a tap adds the picture to the design as a
 * DrawableSticker.
 */
class ItemsAdapter(private val context: Context) : RecyclerView.Adapter<ItemsAdapter.ImageViewHolder>() {

    private var folder = "items1"
    private var files: Array<String> = emptyArray()

    /**
     * Call before attaching the adapter: no change notification is sent.
     */
    fun loadData(i: Int) {
        // Any value other than 2, including 0 or 1, selects items1.
        folder = if (i == 2) "items2" else "items1"
        // A null listing from the asset manager leaves an empty list.
        files = context.assets.list(folder) ?: emptyArray()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The path is relative to the assets root, so folder items1 and file f give items1/f. It
        // serves both the loader URI and the direct open below.
        val path = folder + "/" + files[position]
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()
        ImageLoader.getInstance().displayImage("assets://$path", holder.imageView, options)
        // The spinner is hidden at once, before the picture has loaded.
        holder.progress.visibility = View.GONE

        holder.imageView.setOnClickListener {
            val drawable = context.assets.open(path).use { Drawable.createFromStream(it, path) }
            // Drawable.createFromStream returns null when the data cannot be decoded, and then no
            // sticker is added.
            if (drawable != null) {
                CreateActivity.stickerView.addSticker(DrawableSticker(drawable))
            }
        }
    }

    override fun getItemCount(): Int {
        return files.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.itemadded)
        var progress: ProgressBar = itemView.findViewById(R.id.progressItem)
    }
}
