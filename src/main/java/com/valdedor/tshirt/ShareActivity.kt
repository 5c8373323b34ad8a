/*
 * Shows a saved image passed in by path, loads an adaptive banner ad, starts loading a Facebook
 * interstitial, and lets the user share the file or open the app's store page. onCreate reads the
 * intent extras into the fields that Share later uses to pick the PDF or image branch. The
 * interstitial requested in onCreate is only displayed from onBackPressed, through the instance
 * that AdmobAds keeps.
 */
package com.valdedor.tshirt

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowMetrics
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.valdedor.tshirt.AdsLib.AdmobAds
import java.io.File

class ShareActivity : AppCompatActivity() {

    var fileuri:String? = null
    var fileuriPdf:String? = null
    var imageView:ImageView? = null
    private val TAG = "ShareActivity"
    var isPdf = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        imageView = findViewById(R.id.img)
       if(intent == null){
            Toast.makeText(this,"value not found",Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // A missing "fileuri" closes the activity before any image or ad work, while "fileuriPdf"
        // and "isPdf" are optional and default to null and false.
        if(intent.getStringExtra("fileuri") == null){
            Toast.makeText(this,"value not found",Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        fileuri = intent.getStringExtra("fileuri")
        fileuriPdf = intent.getStringExtra("fileuriPdf")
        isPdf = intent.getBooleanExtra("isPdf",false)
        // thumbnail(0.5f) first shows the image at half resolution while the full one loads.
        Glide.with(this).load(fileuri).thumbnail(0.5f).into(imageView!!)
        loadBanner()
        // This only starts the load and shows nothing yet; the ad is displayed in onBackPressed.
        AdmobAds.showFbInterstitialAd(this)

    }
    /**
     * Gives the adaptive banner width in dp: a 1080 px wide window at density 2.75 gives 392.7,
     * truncated to 392.
     */
    private val adSize: AdSize
        get() {
            val displayMetrics = resources.displayMetrics
            // API 30 and later measure the current window bounds, and older versions use the
            // display width.
            val width = if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            val adWidth = (width / displayMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Each failed load calls this again, so every retry builds a new AdView.
     */
    private fun loadBanner() {
        val mAdView = AdView(this)
        mAdView.adUnitId = resources.getString(R.string.banner_id)
        mAdView.setAdSize(adSize)
        // Emptying the container first makes a retry replace the earlier AdView instead of
        // stacking another one.
        findViewById<RelativeLayout>(R.id.addContainer).removeAllViews()
        findViewById<RelativeLayout>(R.id.addContainer).addView(mAdView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.adListener = object : AdListener() {
            override fun onAdClicked() {}

            override fun onAdClosed() {}
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Keep retrying until a banner loads
                loadBanner()
            }

            override fun onAdImpression() {}

            override fun onAdLoaded() {}
            override fun onAdOpened() {}
        }
    }

    fun Share(view: View) {
        Log.i(TAG, "Share:filerPdf :  $fileuriPdf")
        Log.i(TAG, "Share:fileuri :  $fileuri")
        if (isPdf){
            // Only the file name of fileuriPdf is used, placed under the fixed "LogoMakerNewPdf"
            // path of the packageName + ".provider" authority; the read-permission flag lets the
            // receiving app open that stream.
            val uris=  Uri.parse("content://${packageName}.provider/files/LogoMakerNewPdf/"+File(fileuriPdf).name)
            Log.i(TAG, "onBindViewHolder: uris in adapter is : $uris")
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uris)
            }
            startActivity(Intent.createChooser(sendIntent, "Share Image"))

        }else{
            // Only the file name of fileuri is used, under the fixed "LogoMakerNew" path of the
            // same authority, with the same read grant.
            val uris=  Uri.parse("content://${packageName}.provider/files/LogoMakerNew/"+File(fileuri).name)
            Log.i(TAG, "onBindViewHolder: uris in adapter is : $uris")
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uris)
            }
            startActivity(Intent.createChooser(sendIntent, "Share Image"))
        }
    }

    /**
     * Opens the store listing for this app's own package name.
     */
    fun RateUS(view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="+applicationContext.packageName)
            )
        )
    }
    /**
     * super.onBackPressed runs first, so the activity is already finishing when the Facebook
     * interstitial is shown, and any exception from show is caught and printed so that going back
     * still works.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (AdmobAds.interstitialAdFb != null) {
                AdmobAds.interstitialAdFb!!.show()
            }
        }catch (exp: Exception){
            exp.printStackTrace()
        }
    }



}
