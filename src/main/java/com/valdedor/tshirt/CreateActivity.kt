package com.valdedor.tshirt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.valdedor.tshirt.AdsLib.AdmobAds
import com.valdedor.tshirt.utils.AllItemsLayoutMenu
import com.valdedor.tshirt.utils.LogoSubMenu
import com.valdedor.tshirt.utils.MenuVisibility
import com.valdedor.tshirt.utils.TextSubMenu
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.io.FileOutputStream

/**
 * The editor: the design (a base picture under the sticker view), the list that the sub-menus fill,
 * the catalog, and a bottom bar for the three sub-menus, Save and Save PDF. The companion fields are
 * the views that the sub-menus and adapters work on.
 */
class CreateActivity : AppCompatActivity() {

    companion object {
        lateinit var stickerView: StickerView
        lateinit var recyclerView: RecyclerView
        lateinit var mainViewLayout: LinearLayout
        lateinit var stickerImage: ImageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create)
        stickerView = findViewById(R.id.sticker_view)
        stickerImage = findViewById(R.id.sticker_image)
        mainViewLayout = findViewById(R.id.main_view_layout)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // TextItemsAdapter and ItemsAdapter show their pictures through Universal Image Loader.
        if (!ImageLoader.getInstance().isInited) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(applicationContext))
        }

        val menuVisibility = MenuVisibility(this)
        menuVisibility.initializeSubMenuLayout()
        menuVisibility.showSubMenu(1)
        LogoSubMenu(this).initializeLogoMenu()
        TextSubMenu(this, this).loadTextMenu()
        AllItemsLayoutMenu(this, this).initializeCardLayouts()

        findViewById<LinearLayout>(R.id.bg_sub_menu_layout).getChildAt(0).setOnClickListener {
            mainViewLayout.visibility = View.VISIBLE
        }
        // Children 0 to 2 show the background, items and text sub-menus; 3 and 4 save.
        val bottomBar = findViewById<LinearLayout>(R.id.bottom_bar)
        for (i in 0..2) {
            bottomBar.getChildAt(i).setOnClickListener { menuVisibility.showSubMenu(i + 1) }
        }
        bottomBar.getChildAt(3).setOnClickListener { save(false) }
        bottomBar.getChildAt(4).setOnClickListener { save(true) }

        AdmobAds.loadInterstitialAd(this)
        AdmobAds.showFbInterstitialAd(this)
    }

    /**
     * Writes the design as a JPEG into files/LogoMakerNew and, with pdf, as a one-page PDF into
     * files/LogoMakerNewPdf, where the provider shares them from, then opens ShareActivity on them.
     */
    private fun save(pdf: Boolean) {
        val design = findViewById<FrameLayout>(R.id.design_layout)
        val bitmap = Bitmap.createBitmap(design.width, design.height, Bitmap.Config.ARGB_8888)
        design.draw(Canvas(bitmap))
        val name = "design_" + System.currentTimeMillis()
        val image = File(File(filesDir, "LogoMakerNew").apply { mkdirs() }, "$name.jpg")
        FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val intent = Intent(this, ShareActivity::class.java).putExtra("fileuri", image.absolutePath)

        if (pdf) {
            val document = PdfDocument()
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            val file = File(File(filesDir, "LogoMakerNewPdf").apply { mkdirs() }, "$name.pdf")
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()
            intent.putExtra("fileuriPdf", file.absolutePath).putExtra("isPdf", true)
        }

        AdmobAds.showInterstitialAd(this)
        startActivity(intent)
    }
}
