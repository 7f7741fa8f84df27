/*
 * Robolectric tests for DeepLinkRouter that start a real HomeActivity and read back the intents it
 * launches. Each test sets global AppSettings, AppConstants and UserManager state, then calls one
 * router entry point with a link URI, a NavItem, an order, a product or a picker. It then inspects
 * the next started intent's target screen and extras, or expects none. setUp resets that shared
 * static state before every test, because values left by one test would otherwise change another's
 * routing.
 */
package app.deeplink

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.qualaro.model.AppConstants
import com.qualaro.model.AppSettings
import com.qualaro.model.NavItem
import com.qualaro.model.Order
import com.qualaro.model.Product
import com.qualaro.model.UserManager
import com.qualaro.robin.fragment.SuperFragment
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment
import onboarding.Language
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.URI

/**
 * Robolectric supplies the Android framework and shadows for started intents, dialogs, the package
 * manager and the captured log.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    /**
     * Rebuilt in setUp for every test; it serves as both the context and the activity argument the
     * router takes.
     */
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        // The store URL and domain decide which links count as store links; links on other hosts
        // are expected to reach the browser with the URL unchanged.
        AppConstants.STORE_URL = "https://shop.example.com"
        AppConstants.SHOPIFY_DOMAIN = "shop.example.com"
        AppConstants.STORE_PLATFORM = "Shopify"
        // An empty lock table means no route is locked; null instead is expected to block store
        // links, as routeLocksOnStoreLinks shows.
        AppSettings.lockedRoutes = JSONObject()
        AppSettings.mandatoryLoginEnabled = false
        AppSettings.onboardPageEnabled = false
        AppSettings.loyaltyRewardEnabled = false
        AppSettings.customRegistrationUrlEnabled = false
        // No signed-in user, so login-gated routes start out gated.
        UserManager.setCurrentUser(null)
        // Built last so the activity's setup already sees the reset settings.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Pops the oldest started intent not yet read, or null when nothing was started, so each
     * assertion consumes exactly one launch.
     */
    private fun next(): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * The title argument is always "T", which lets tests detect whether the toolbar title was
     * passed on.
     */
    private fun open(link: String, source: String = "Deeplink"): Intent? {
        DeepLinkRouter.handleDeeplink(URI.create(link), activity, activity, source, "T")
        return next()
    }

    /**
     * Every item is named "N"; more is pasted raw after the value, so it must begin with a comma,
     * e.g. ,"viewerCount":"7".
     */
    private fun item(type: String, value: String, more: String = "") =
        Gson().fromJson("""{"name":"N","type":"$type","value":"$value"$more}""", NavItem::class.java)

    private fun nav(type: String, value: String, source: String = "Menu", more: String = ""): Intent? {
        DeepLinkRouter.navigateToLink(activity, activity, item(type, value, more), source)
        return next()
    }

    /**
     * Simple class name of the target, e.g. "ProductDetailsActivity"; null when no intent was
     * started.
     */
    private fun Intent?.screen() = this?.component?.className?.substringAfterLast('.')

    private fun Intent?.extra(key: String) = this?.extras?.get(key)

    private fun product(json: String) = Gson().fromJson(json, Product::class.java)

    /**
     * Rules are keyed by a path or by "all"; the "all" key is expected to lock every store path.
     */
    private fun lock(rule: String) {
        AppSettings.lockedRoutes = JSONObject(rule)
    }

    @Test
    fun handleDeeplinkOpensStoreProduct() {
        val intent = open("https://shop.example.com/products/red-shirt")
        assertEquals("ProductDetailsActivity", intent.screen())
        assertEquals("red-shirt", intent.extra("product_handle"))
    }

    @Test
    fun storeLinksRouteBySection() {
        // A product under a collection path still opens by its product handle.
        assertEquals("red-shirt", open("https://shop.example.com/collections/sale/products/red-shirt").extra("product_handle"))
        // The q parameter becomes the collection handle with + decoded to a space, so summer+sale
        // gives "summer sale". A Deeplink source passes no toolbar title, while a Menu source
        // passes "T".
        open("https://shop.example.com/collections/summer?q=summer+sale").let {
            assertEquals("SearchResultsActivity", it.screen())
            assertEquals("summer sale", it.extra("handle"))
            assertNull(it.extra("toolbarTitle"))
        }
        assertEquals("T", open("https://shop.example.com/collections/summer", "Menu").extra("toolbarTitle"))
        // Only q is taken as the vendor; the sort parameter is ignored.
        assertEquals("blue brand", open("https://shop.example.com/collections/vendors?q=blue+brand&sort=x").extra("vendor"))
        assertEquals("news", open("https://shop.example.com/blogs/news").extra("blog_handle"))
        // A blog path with a second segment opens that article, split into a blog handle and an
        // article handle.
        open("https://shop.example.com/blogs/news/post").let {
            assertEquals("BlogListActivity", it.screen())
            assertEquals(listOf("news", "post"), listOf(it.extra("blog"), it.extra("article_handle")))
        }
        assertEquals("BrowserActivity", open("https://shop.example.com/pages/about-us").screen())
        // The search keyword comes from q; page is ignored.
        assertEquals("red shoes", open("https://shop.example.com/search?q=red+shoes&page=2").extra("keyword"))
        // The cart link is expected to report its source as "Splash" rather than the Deeplink
        // source passed in.
        open("https://shop.example.com/cart").let {
            assertEquals("CartActivity", it.screen())
            assertEquals("Splash", it.extra("source"))
        }
        // An unknown store path falls back to the in-app browser, an st_intent query goes home,
        // and a video file opens the full-screen player.
        assertEquals("BrowserActivity", open("https://shop.example.com/x/y").screen())
        assertEquals("HomeActivity", open("https://shop.example.com/?st_intent=a").screen())
        assertEquals("FullScreenVideoActivity", open("https://shop.example.com/clip.mp4").screen())
        // Links on other hosts pass the full URL through unchanged.
        assertEquals("https://other.myshopify.com/products/x", open("https://other.myshopify.com/products/x").extra("url"))
        assertEquals("https://elsewhere.example.org/x", open("https://elsewhere.example.org/x").extra("url"))
        // Relative paths are read as store paths; an unknown one keeps its raw path as the browser
        // URL.
        assertEquals("x", open("/products/x").extra("product_handle"))
        assertEquals("/unknown/x", open("/unknown/x").extra("url"))
    }

    @Test
    fun linksWithoutAKeywordOpenNothingAndRecordNoCrash() {
        // A vendor or search link whose q is missing or empty starts nothing, and must do so
        // without writing to the CrashReporter log tag.
        assertNull(open("https://shop.example.com/collections/vendors?sort=x"))
        assertNull(open("https://shop.example.com/search?page=2&q="))
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("CrashReporter"))
    }

    @Test
    fun mappedNativePagesAndRewardsLinks() {
        // A mapping routes only its exact path to the native page, so "/about/team" starts
        // nothing.
        AppSettings.deepLinkMappings = Gson().fromJson("""[{"type":"page","value":"contact","path":"/about"}]""", Array<NavItem>::class.java).toList()
        assertEquals("ContactActivityKt", open("https://shop.example.com/about").screen())
        assertNull(open("https://shop.example.com/about/team"))

        // With loyalty rewards on and a rewards URL set, the st_intent link opens the rewards page
        // instead of home.
        AppSettings.loyaltyRewardEnabled = true
        AppSettings.rewardsUrl = "https://rewards.example.com"
        assertEquals("https://rewards.example.com", open("https://shop.example.com/?st_intent=a").extra("url"))
    }

    @Test
    fun mandatoryLoginAndPlatforms() {
        // Mandatory login with onboarding sends a signed-out user to the pre-landing screen; once
        // a user is set, the same link opens the product.
        AppSettings.mandatoryLoginEnabled = true
        AppSettings.onboardPageEnabled = true
        assertEquals("PreLandingActivity", open("https://shop.example.com/products/red-shirt").screen())
        UserManager.setCurrentUser("token")
        assertEquals("ProductDetailsActivity", open("https://shop.example.com/products/red-shirt").screen())

        // On this platform the segment after /a/ is the collection handle and the raw query string
        // travels as rootValue, e.g. "sort=1"; the bare root opens home.
        AppConstants.STORE_PLATFORM = "KartRocket"
        open("https://shop.example.com/a/shirts?sort=1").let {
            assertEquals("shirts", it.extra("handle"))
            assertEquals("sort=1", it.extra("rootValue"))
        }
        assertEquals("HomeActivity", open("https://shop.example.com/").screen())

        // An unrecognised platform sends the product link home, but from the "home" source nothing
        // starts.
        AppConstants.STORE_PLATFORM = "Other"
        assertEquals("HomeActivity", open("https://shop.example.com/products/x").screen())
        assertNull(open("https://shop.example.com/products/x", "home"))
    }

    @Test
    fun routeLocksOnStoreLinks() {
        // With no lock table at all, the store link starts nothing.
        AppSettings.lockedRoutes = null
        assertNull(open("https://shop.example.com/products/red-shirt"))

        // An "all" rule with plain denied text yields an intent carrying that text as
        // access_denied_text.
        lock("""{"all":{"id":"r1","denied_text":"Members only"}}""")
        assertEquals("Members only", open("https://shop.example.com/products/red-shirt").extra("access_denied_text"))

        // Denied text that is a URL is instead opened as an external ACTION_VIEW on that URL.
        lock("""{"/pages/vip":{"id":"vip","denied_text":"https://shop.example.com/join"}}""")
        open("https://shop.example.com/pages/vip", "Menu").let {
            assertEquals(Intent.ACTION_VIEW, it?.action)
            assertEquals("https://shop.example.com/join", it?.dataString)
        }

        // A customers_only rule sends a signed-out user to login with the product handle kept; a
        // signed-in user bypasses the lock and gets no denial text.
        lock("""{"all":{"id":"r2","customers_only":true}}""")
        open("https://shop.example.com/products/red-shirt").let {
            assertEquals("LoginActivityKt", it.screen())
            assertEquals("red-shirt", it.extra("product_handle"))
        }
        UserManager.setCurrentUser("token")
        open("https://shop.example.com/products/red-shirt").let {
            assertEquals("ProductDetailsActivity", it.screen())
            assertNull(it.extra("access_denied_text"))
        }
    }

    @Test
    fun openProductDetailsOpensUnlockedProduct() {
        DeepLinkRouter.openProductDetails(activity, "42", "Home", "c1")
        val intent = next()
        assertEquals("ProductDetailsActivity", intent.screen())
        // The intent carries the product id, source and collection id exactly as passed.
        assertEquals(listOf("42", "Home", "c1"), listOf(intent.extra("productID"), intent.extra("source"), intent.extra("collectionId")))
    }

    @Test
    fun openProductDetailsRouteLocks() {
        fun openProduct(): Intent? {
            DeepLinkRouter.openProductDetailsWithData(activity, product("""{"productID":"42","name":"Shirt"}"""), "Home", "c1")
            return next()
        }
        // Locks apply here too: denied text is passed on, and customers_only without a user opens
        // login with an empty source.
        lock("""{"all":{"id":"r1","denied_text":"Members only"}}""")
        assertEquals("Members only", openProduct().extra("access_denied_text"))
        lock("""{"all":{"id":"r2","customers_only":true}}""")
        openProduct().let {
            assertEquals("LoginActivityKt", it.screen())
            assertEquals("", it.extra("source"))
        }
        // Even with no lock table, opening by id without a signed-in user is expected to go to
        // login.
        AppSettings.lockedRoutes = null
        DeepLinkRouter.openProductDetails(activity, "42", "Home", "c1")
        assertEquals("LoginActivityKt", next().screen())
        // Once signed in, a customers_only lock no longer blocks and adds no denial text.
        UserManager.setCurrentUser("token")
        lock("""{"all":{"id":"r2","customers_only":true}}""")
        openProduct().let {
            assertEquals("ProductDetailsActivity", it.screen())
            assertNull(it.extra("access_denied_text"))
        }
    }

    @Test
    fun navigateToLinkOpensCategory() {
        // A category item opens search results with the item value as category id and its name as
        // toolbar title.
        val intent = nav("category", "c9")
        assertEquals("SearchResultsActivity", intent.screen())
        assertEquals(listOf("c9", "N"), listOf(intent.extra("categoryId"), intent.extra("toolbarTitle")))
    }

    @Test
    fun navigateToLinkPages() {
        // Page values and the screen each should open for a signed-out user; "account" and
        // "orders" go to login first.
        val pages = mapOf(
            "cart" to "CartActivity", "wishlist" to "WishlistActivity", "multiple_geos" to "GeoLocationActivity",
            "notifications" to "NotificationActivity", "contact us" to "ContactActivityKt", "account" to "LoginActivityKt",
            "orders" to "LoginActivityKt", "blogs" to "BlogListActivity", "my_address" to "MyAddressActivityKt",
            "sale" to "DynamicActivity"
        )
        // The page value is the assertion message, so a failure names the page.
        pages.forEach { (value, screen) -> assertEquals(value, screen, nav("page", value).screen()) }
        // The sale page opens the dynamic screen with its value as the "page" extra.
        assertEquals("sale", nav("page", "sale").extra("page"))
        val language = Gson().fromJson("""{"name":"English","languageCode":"en"}""", Language::class.java)
        // switch_country passes the supported language under "key"; with one language configured,
        // that language is the expected value.
        AppSettings.onboardingPageModel.onboardingConfig = AppSettings.OnboardingConfig().apply { supportedLanguages = listOf(language) }
        assertEquals(language, nav("page", "switch_country").extra("key"))

        // The about page is started for a result with request code 5, so it has to be read from
        // the for-result queue.
        DeepLinkRouter.navigateToLink(activity, activity, item("page", "about-page"), "Menu")
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(5, forResult.requestCode)
        assertEquals("AboutActivityKt", forResult.intent.screen())

        // Signed in, the account and order pages open their own screens instead of login.
        UserManager.setCurrentUser("token")
        assertEquals("MyAccountActivityKt", nav("page", "my account").screen())
        assertEquals("MyOrdersActivity", nav("page", "myorders").screen())
    }

    @Test
    fun loginGatedTypes() {
        // Signed out, each gated type starts an intent whose source extra identifies it, with the
        // replay using its own source constant. The replay intent also carries the video id and
        // viewer count taken from the item.
        assertEquals("live_video", nav("live_video", "v1").extra("source"))
        assertEquals("blynk_reservation", nav("blynk_reservation", "").extra("source"))
        AppSettings.loyaltyRewardEnabled = true
        assertEquals("reward", nav("reward", "").extra("source"))
        nav("replayLivevideo", "v2", more = ""","viewerCount":"7"""").let {
            assertEquals(AppConstants.REWYND, it.extra("source"))
            assertEquals(listOf("v2", "7"), listOf(it.extra(AppConstants.VIDEO_ID), it.extra(AppConstants.VIDEO_VIEWERS)))
        }

        // Signed in, the same items open their target screens, and the reward item opens the
        // configured rewards URL.
        UserManager.setCurrentUser("token")
        assertEquals("v1", nav("live_video", "v1").let { assertEquals("BlynkAudienceLiveVideoActivity", it.screen()); it.extra("value") })
        assertEquals("BlynkReservationActivity", nav("blynk_reservation", "").screen())
        AppSettings.rewardsUrl = "https://rewards.example.com"
        assertEquals("https://rewards.example.com", nav("reward", "").extra("url"))
        assertTrue(AppSettings.isloyaltyRewardEnabled)
        assertEquals("BlynkReplayLiveVideoActivity", nav("replayLivevideo", "v2").screen())
    }

    @Test
    fun externalLinksAndSocialRules() {
        // Without the browser package installed, the URL opens as a plain ACTION_VIEW with no
        // package; once that package is installed, the intent is pinned to it.
        nav("oUrl", "https://blog.example.com").let {
            assertEquals(Intent.ACTION_VIEW, it?.action)
            assertNull(it?.`package`)
        }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        assertEquals("com.android.chrome", nav("oUrl", "https://blog.example.com")?.`package`)

        // A follow rule opens its URL with no package, and a share rule also opens as ACTION_VIEW.
        nav("eUrl", "https://instagram.com/shop", more = ""","rule_type":"instagram_follow"""").let {
            assertEquals("https://instagram.com/shop", it?.dataString)
            assertNull(it?.`package`)
        }
        assertEquals(Intent.ACTION_VIEW, nav("eUrl", "https://x.example/post", more = ""","rule_type":"facebook_share"""")?.action)
        // With the target app installed, the post-sharing rule builds an ACTION_SEND addressed to
        // that app's package.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        nav("eUrl", "Look at this", more = ""","rule_type":"share_to_twitter"""").let {
            assertEquals(Intent.ACTION_SEND, it?.action)
            assertEquals("com.twitter.android", it?.`package`)
        }
        // An unknown rule type starts nothing, while an empty one falls back to ACTION_VIEW.
        assertNull(nav("eUrl", "https://x.example", more = ""","rule_type":"unknown""""))
        assertEquals(Intent.ACTION_VIEW, nav("eUrl", "https://facebook.com/shop", more = ""","rule_type":""""")?.action)
    }

    @Test
    fun urlItemsAndNone() {
        // A url item keeps the item name as toolbar title from a Menu source but drops it from
        // Notification; an empty url opens home.
        assertNull(nav("url", "/collections/summer", "Notification").extra("toolbarTitle"))
        assertEquals("N", nav("url", "/collections/summer", "Menu").extra("toolbarTitle"))
        assertEquals("HomeActivity", nav("url", "").screen())

        // A none item from "Notification Activity" restarts home with exactly the new-task,
        // clear-task and clear-top flags; from Menu nothing starts.
        nav("none", "none", "Notification Activity").let {
            assertEquals("HomeActivity", it.screen())
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, it!!.flags)
        }
        assertNull(nav("none", "none", "Menu"))
    }

    @Test
    fun sendPurchaseEventCopiesOrderOntoCurrentOrder() {
        // The order id is expected to shrink to its number, e.g. ".../Order/123?key=x" gives
        // "123".
        val order = Order().apply {
            orderID = "gid://shopify/Order/123?key=x"; shippingRate = "5.00"; orderDiscountCode = "SAVE10"; tax = "1.20"; totalPrice = "49.00"
        }
        DeepLinkRouter.sendPurchaseEvent(order, activity, AppConstants.DEFAULT)
        AppSettings.getCurrentOrder().let {
            assertEquals(listOf("123", "5.00", "SAVE10", "1.20", "49.00"), listOf(it.finalOrderId, it.shippingRate, it.orderDiscountCode, it.tax, it.totalPrice))
        }
        // A DEFAULT purchase fills the current order and sets the purchase event to EVENT but
        // leaves the reservation order alone; a RESERVATION purchase fills that one instead.
        assertEquals(AppSettings.eventPurchase, AppConstants.EVENT)
        assertFalse(AppSettings.getBlynkCurrentOrder().finalOrderId == "123")
        DeepLinkRouter.sendPurchaseEvent(order.apply { orderID = "77" }, activity, AppConstants.RESERVATION)
        assertEquals("77", AppSettings.getBlynkCurrentOrder().finalOrderId)
    }

    @Test
    fun openCheckoutSummarisesProducts() {
        val order = Order().apply {
            shopifyWebCheckoutURL = "https://shop.example.com/checkouts/1"; totalPrice = "49.00"
            // Each product name is followed by a comma, so A and B give "A, B,"; the browser
            // screen is named "Checkout".
            orderedItems = listOf(product("""{"name":"A"}"""), product("""{"name":"B"}"""))
        }
        DeepLinkRouter.openCheckout(order, activity, false)
        val intent = next()
        assertEquals("BrowserActivity", intent.screen())
        assertEquals(listOf("https://shop.example.com/checkouts/1", "A, B,", "49.00", "Checkout"),
            listOf(intent.extra("url"), intent.extra("products"), intent.extra("totalPrice"), intent.extra("screenName")))
    }

    @Test
    fun socialMailAndPhoneIntents() {
        DeepLinkRouter.openSocialUrl("https://instagram.com/shop", activity)
        assertEquals("https://instagram.com/shop", next()?.dataString)
        // Email is wrapped in a chooser, so the SEND intent with its single recipient sits in
        // EXTRA_INTENT.
        DeepLinkRouter.sendEmail(activity, "help@example.com", "Hello")
        val mail = next()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, mail?.action)
        assertEquals("help@example.com", mail?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())
        DeepLinkRouter.dialPhoneNumber(activity, "5551234")
        assertEquals("tel:5551234", next()?.dataString)

        // A short messaging link starts no activity and shows a dialog instead.
        DeepLinkRouter.openSocialUrl("https://m.me/shop", activity)
        assertNull(next())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun openRegistrationOpensNativeForm() {
        // Native registration passes the guest flag, product id and source, with CLEAR_TOP as the
        // only flag.
        DeepLinkRouter.openRegistration(activity, true, true, "cart", "42")
        val intent = next()
        assertEquals("RegisterActivityKt", intent.screen())
        assertEquals(listOf(true, "42", "cart"), listOf(intent.extra("guestcheckout"), intent.extra("productid"), intent.extra("source")))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent!!.flags)

        // With a custom registration URL enabled, its url field is passed as urlLink instead.
        AppSettings.customRegistrationUrlEnabled = true
        AppSettings.customRegistration = JSONObject("""{"url":"https://shop.example.com/register"}""")
        DeepLinkRouter.openRegistration(activity, false, false, "", "")
        assertEquals("https://shop.example.com/register", next().extra("urlLink"))
    }

    @Test
    fun openSizeChartUsesImageOrServerUrl() {
        // A non-empty size chart image is used directly; an empty one makes the router build the
        // server URL from BASE_API_URL, the app id and the product id.
        DeepLinkRouter.openSizeChart(activity, product("""{"productID":"42","sizechartImage":"https://cdn.example.com/chart.png"}"""))
        next().let {
            assertEquals("SizeChartActivity", it.screen())
            assertEquals("https://cdn.example.com/chart.png", it.extra("sizeChartUrl"))
        }
        AppConstants.APP_ID = "app1"
        DeepLinkRouter.openSizeChart(activity, product("""{"productID":"42","sizechartImage":""}"""))
        assertEquals(AppConstants.BASE_API_URL + "/v0.7/sizechart?appid=app1&productid=42", next().extra("sizeChartUrl"))
    }

    @Test
    fun trackOrderPurchaseHonoursSoftRestriction() {
        // Soft restriction is expected to skip the order update, so the earlier id survives; with
        // it off, the id is reduced to 555.
        val restriction = AppSettings.newAddonObject.restrictShopifySdkCall.android
        AppSettings.getCurrentOrder().finalOrderId = "earlier"
        restriction.softRestriction = true
        DeepLinkRouter.trackOrderPurchase(activity, Order().apply { orderID = "gid://shopify/Order/555" })
        assertEquals("earlier", AppSettings.getCurrentOrder().finalOrderId)
        restriction.softRestriction = false
        DeepLinkRouter.trackOrderPurchase(activity, Order().apply { orderID = "gid://shopify/Order/555" })
        assertEquals("555", AppSettings.getCurrentOrder().finalOrderId)
    }

    /**
     * Taps a row of the latest AlertDialog's list, firing its item listener as a user tap would.
     */
    private fun choose(position: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, position, it.getItemIdAtPosition(position)) }
    }

    @Test
    fun languageAndCurrencyPickers() {
        val (english, french) = listOf("en", "fr").map { Gson().fromJson("""{"name":"$it","languageCode":"$it"}""", Language::class.java) }
        AppSettings.onboardingPageModel.onboardingConfig = AppSettings.OnboardingConfig().apply { supportedLanguages = listOf(english, french) }
        JsonTextHelper.languageCode = "en"
        // With multi-language off, the picker never appears.
        AppSettings.multiLanguageEnabled = false
        DeepLinkRouter.handleFragmentItemClick(activity, activity, item("page", "multi_language"), "Menu", SuperFragment())
        assertNull(ShadowDialog.getLatestDialog())

        // Home and fragment clicks both open the picker; picking row 1 and then row 0 switches the
        // current language to French and back to English.
        AppSettings.multiLanguageEnabled = true
        DeepLinkRouter.handleHomeItemClick(activity, activity, item("page", "multi_language"), "Home", HomeFragment())
        choose(1)
        assertEquals(french, DeepLinkRouter.findCurrentLanguage())
        DeepLinkRouter.handleFragmentItemClick(activity, activity, item("page", "multi_language"), "Menu", SuperFragment())
        choose(0)
        assertEquals(english, DeepLinkRouter.findCurrentLanguage())

        // The currency page starts no activity but shows the currency picker; row 1 of USD and EUR
        // sets EUR.
        AppSettings.multiCurrencyEnabled = true
        AppSettings.currencies = listOf("USD", "EUR")
        assertNull(nav("page", "multi_currency"))
        choose(1)
        assertEquals("EUR", AppSettings.currency)
    }

    @Test
    fun inAppMessageMyAccountAndReviewScreens() {
        // An in-app message map is routed like a NavItem with source "InApp"; a null map starts
        // nothing.
        DeepLinkRouter.handleInAppMessage(activity, activity, hashMapOf("name" to "Wishlist", "type" to "page", "value" to "wishlist"))
        next().let {
            assertEquals("WishlistActivity", it.screen())
            assertEquals("InApp", it.extra("source"))
        }
        DeepLinkRouter.handleInAppMessage(activity, activity, null)
        assertNull(next())

        // Signed out, My Account goes to login with source "account".
        DeepLinkRouter.openMyAccount(activity, activity)
        next().let {
            assertEquals("LoginActivityKt", it.screen())
            assertEquals("account", it.extra("source"))
        }

        // A review link opens in the browser with isFrom set to "review".
        DeepLinkRouter.openReviewInBrowser(URI.create("https://shop.example.com/reviews/1"), "Reviews", activity, "Review")
        next().let {
            assertEquals("BrowserActivity", it.screen())
            assertEquals(listOf("https://shop.example.com/reviews/1", "review"), listOf(it.extra("url"), it.extra("isFrom")))
        }
    }
}
