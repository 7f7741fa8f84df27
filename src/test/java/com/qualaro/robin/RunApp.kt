package com.qualaro.robin

import android.content.Intent
import android.net.Uri
import com.qualaro.model.AppConstants
import com.qualaro.robin.activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's example, not a test: starts the app on a link in its host, Robolectric, and prints
 * the screen that opened. mvn test -Dtest=RunApp -Dlink=<url> [-Dstore=<store url>] [-Dplatform=<name>]
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        AppConstants.STORE_URL = System.getProperty("store", "https://shop.example.com")
        AppConstants.STORE_PLATFORM = System.getProperty("platform", "Shopify")
        val link = System.getProperty("link") ?: error("Give the link: -Dlink=<url>")
        val app = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val opened = shadowOf(app).nextStartedActivity
        if (opened == null) {
            println("nothing opened")
            return
        }
        println("opened " + (opened.component?.className ?: "${opened.action} ${opened.dataString}"))
        opened.extras?.let { extras -> extras.keySet().sorted().forEach { println("  $it = ${extras.get(it)}") } }
    }
}
