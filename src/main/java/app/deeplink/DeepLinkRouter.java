/*
 * Routes navigation actions, deep links and checkout requests to in-app screens, the browser
 * screen or other apps by building and starting Intents. Deep links enter through handleDeeplink,
 * which checks a mandatory-login gate and the store platform, then hands store links to
 * routeShopifyUrl. routeShopifyUrl turns the URL path into a target Intent and passes it through a
 * RouteChecker access result before starting anything. NavItem actions go through navigateToLink,
 * which dispatches on the item's type and value; several URL branches call back into it or into
 * handleDeeplink. Every method is static and reads or writes shared state on AppSettings,
 * AppConstants and a few static fields of other classes.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.Gson;
import com.qualaro.model.AppConstants;
import com.qualaro.model.AppSettings;
import com.qualaro.model.NavItem;
import com.qualaro.model.Order;
import com.qualaro.model.Product;
import com.qualaro.model.UserManager;
import com.qualaro.robin.activity.BlogListActivity;
import com.qualaro.robin.activity.BrowserActivity;
import com.qualaro.robin.activity.CartActivity;
import com.qualaro.robin.activity.DynamicActivity;
import com.qualaro.robin.activity.HomeActivity;
import com.qualaro.robin.activity.MyOrdersActivity;
import com.qualaro.robin.activity.NotificationActivity;
import com.qualaro.robin.activity.ProductDetailsActivity;
import com.qualaro.robin.activity.SearchResultsActivity;
import com.qualaro.robin.activity.SizeChartActivity;
import com.qualaro.robin.activity.WishlistActivity;
import com.qualaro.robin.fragment.SuperFragment;
import com.qualaro.robin.kotlin.MyApplicationKt;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkAudienceView.activity.BlynkAudienceLiveVideoActivity;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity.BlynkReplayLiveVideoActivity;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReservation.activity.BlynkReservationActivity;
import com.qualaro.robin.kotlin.ui.about.activity.AboutActivityKt;
import com.qualaro.robin.kotlin.ui.contactus.activity.ContactActivityKt;
import com.qualaro.robin.kotlin.ui.countrylistpage.activity.CountryListActivity;
import com.qualaro.robin.kotlin.ui.growaverewards.activity.GrowaveRewardsActivityKt;
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment;
import com.qualaro.robin.kotlin.ui.html.HtmlKtActivity;
import com.qualaro.robin.kotlin.ui.login.activity.LoginActivityKt;
import com.qualaro.robin.kotlin.ui.multiplegeo.activity.GeoLocationActivity;
import com.qualaro.robin.kotlin.ui.myaccount.activity.MyAccountActivityKt;
import com.qualaro.robin.kotlin.ui.myaddress.activity.MyAddressActivityKt;
import com.qualaro.robin.kotlin.ui.prelandingpage.activity.PreLandingActivity;
import com.qualaro.robin.kotlin.ui.register.activity.RegisterActivityKt;
import com.qualaro.robin.kotlin.ui.videoview.activity.FullScreenVideoActivity;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import common.Analytics;
import common.AppLogger;
import common.ServiceLocator;

import helpers.ChatHelper;
import helpers.CurrencyHelper;
import helpers.EventTracker;
import helpers.RewardsHelper;

import localization.LocaleStrings;

import logging.Severity;

import metrics.MetricCategory;

import onboarding.Language;

import resources.StringRes;

import routing.AccessResult;
import routing.RouteChecker;

/**
 * Routes deep-link and navigation actions (NavItem) to the appropriate Activities,
 * handles Shopify URL resolution, Shopify vs KartRocket routing, and email/dial/browser opening.
 */
public class DeepLinkRouter {

    /**
     * Starts BrowserActivity with the URI string, screen name and source as extras; any failure is
     * recorded and swallowed rather than thrown.
     */
    private static void openInBrowser(URI uri, String screenName, Context context, String eventSource) {
        try {
            Intent i = new Intent(context, BrowserActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the given Context is not an Activity,
            // so this lets callers pass an application or service context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.putExtra("url", uri.toString());
            i.putExtra("screenName", screenName);
            i.putExtra("source", eventSource);
            context.startActivity(i);
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }
    /**
     * Delegates to AppUtils.openExternalLink and catches any exception so a bad URL cannot crash
     * the caller; routeShopifyUrl uses it to open denial text as a link.
     */
    private static void openExternalLink(String url, Context context) {
        try {
            AppUtils.openExternalLink(context, url);
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }
    /**
     * Sends the purchase event for a regular order unless the Android soft restriction in
     * AppSettings.newAddonObject is set.
     */
    public static void trackOrderPurchase(Activity activity, Order order) {
        try {
            // Any link in this getter chain that is null throws, and the catch below swallows it,
            // so no event is sent in that case.
            if (AppSettings.newAddonObject.getRestrictShopifySdkCall().getAndroid().getSoftRestriction())
                return;
            sendPurchaseEvent(order, activity, AppConstants.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the finished order's id, shipping rate, discount code, tax and total into a shared
     * order object, then passes that object to PurchaseTracker.track.
     */
    public static void sendPurchaseEvent(Order order, Activity activity, String isFrom) {
        try {
            // A null isFrom throws here and is swallowed by the catch, so no event is sent; only
            // an exact RESERVATION match uses the Blynk order object, and every other value uses
            // the current order.
            if (isFrom.equals(AppConstants.RESERVATION)) {
                // The GraphQL id is reduced to its plain id by AppUtils.getIdFromGraphQLId before
                // storing, as in the other branch.
                AppSettings.getBlynkCurrentOrder().finalOrderId = AppUtils.getIdFromGraphQLId(order.orderID);
                AppSettings.getBlynkCurrentOrder().shippingRate = order.shippingRate;
                AppSettings.getBlynkCurrentOrder().orderDiscountCode = order.orderDiscountCode;
                AppSettings.getBlynkCurrentOrder().tax = order.tax;
                AppSettings.getBlynkCurrentOrder().totalPrice = order.totalPrice;
                // The global EVENT is set before track is called, so the tracker runs with the
                // purchase event already in place.
                AppConstants.EVENT = AppSettings.eventPurchase;
                PurchaseTracker.track(AppSettings.getBlynkCurrentOrder(), activity, isFrom);
            } else {
                AppSettings.getCurrentOrder().finalOrderId = AppUtils.getIdFromGraphQLId(order.orderID);
                AppSettings.getCurrentOrder().shippingRate = order.shippingRate;
                AppSettings.getCurrentOrder().orderDiscountCode = order.orderDiscountCode;
                AppSettings.getCurrentOrder().tax = order.tax;
                AppSettings.getCurrentOrder().totalPrice = order.totalPrice;
                AppConstants.EVENT = AppSettings.eventPurchase;
                PurchaseTracker.track(AppSettings.getCurrentOrder(), activity, isFrom);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the web checkout for a reservation order in BrowserActivity, passing the joined
     * product names, total and live-sale and reservation flags as extras.
     */
    public static void openReservationCheckout(Order order, Context context, boolean isLiveSale, boolean isFromReservation) {

        try {

            StringBuilder sb = new StringBuilder();
            try {
                // Builds a comma-separated name list from the reserved items; a failure here is
                // recorded but the checkout still opens, possibly with a partial or empty list.
                for (Product product : order.getReservedOrderedItems()) {
                    sb.append(product.getName());
                    sb.append(", ");
                }
                // With no items the builder stays empty and nothing is deleted.
                if (sb.length() > 1)
                    sb.deleteCharAt(sb.length() - 1);

            } catch (Exception e) {
                MyApplicationKt.recordException(e, false);
                e.printStackTrace();
            }
            // No NEW_TASK flag is added, so the given context needs to be one that can start
            // activities directly; a failure is caught by the outer handler.
            Intent i = new Intent(context, BrowserActivity.class);
            i.putExtra("url", order.shopifyWebCheckoutURL);
            i.putExtra("products", sb.toString());
            i.putExtra("totalPrice", order.totalPrice.toString());
            // The title comes from JsonTextHelper.formatScreenName, given the localized checkout
            // title and the string resource as its two inputs.
            String screenName = JsonTextHelper.formatScreenName(LocaleStrings.Companion.getCheckoutTitle(), context.getResources().getString(StringRes.checkout_button_title));
            i.putExtra("screenName", screenName);
            i.putExtra("isLiveSale", isLiveSale);
            i.putExtra("fromReservation", isFromReservation);
            i.putExtra("screen", "Checkout");
            context.startActivity(i);


        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }

    /**
     * Same flow as openReservationCheckout, but it reads order.orderedItems and does not add the
     * fromReservation extra.
     */
    public static void openCheckout(Order order, Context context, boolean isLiveSale) {

        try {

            StringBuilder sb = new StringBuilder();
            try {
                // A null orderedItems list throws inside this inner try, which records it and goes
                // on to open checkout with an empty product string.
                for (Product product : order.orderedItems) {
                    sb.append(product.getName());
                    sb.append(", ");
                }
                if (sb.length() > 1)
                    sb.deleteCharAt(sb.length() - 1);

            } catch (Exception e) {
                MyApplicationKt.recordException(e, false);
                e.printStackTrace();
            }
            Intent i = new Intent(context, BrowserActivity.class);
            i.putExtra("url", order.shopifyWebCheckoutURL);
            i.putExtra("products", sb.toString());
            i.putExtra("totalPrice", order.totalPrice.toString());
            String screenName = JsonTextHelper.formatScreenName(LocaleStrings.Companion.getCheckoutTitle(), context.getResources().getString(StringRes.checkout_button_title));
            i.putExtra("screenName", screenName);
            i.putExtra("isLiveSale", isLiveSale);
            i.putExtra("screen", "Checkout");
            context.startActivity(i);

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }

    }


    // Opens Posts in FB, Twitter etc.,
    private static void shareToSocialApp(String sharingApp, Context context, String postText, String ruleType) {
        // Sends postText as plain text to a specific app when installed, otherwise opens postText
        // as a URL with ACTION_VIEW.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_TEXT, postText);

        // Starts from the requested package; the check result decides below whether the share is
        // pinned to it or sent as a VIEW intent.
        String packageName = sharingApp;
        boolean isInstalled = AppUtils.isPackageInstalled(context, sharingApp);
        // A non-empty ruleType means the facebook_share path, where an uninstalled main app falls
        // back to the lite package.
        if (!ruleType.isEmpty()) {
            if (!isInstalled) {
                packageName = "com.facebook.lite";
                isInstalled = AppUtils.isPackageInstalled(context, packageName);
            }
        } else {
            // handleSocialRule passes an empty ruleType for the twitter share, so it is replaced
            // here with the tracking label used for launchWithTracking.
            ruleType = "share_to_twitter";
        }
        // With both growave flags on, launches go through AppUtils.launchWithTracking with
        // ruleType; otherwise they start directly with no tracking label.
        if (AppSettings.growaveEnabled && AppSettings.growaveRewardsEnabled) {
            if (isInstalled) {
                shareIntent.setPackage(packageName);
                AppUtils.launchWithTracking(context, shareIntent, ruleType);
            } else {
                // When no target app is installed the post text itself is parsed as a URI, so this
                // path only works when postText is a URL.
                AppUtils.launchWithTracking(context, new Intent(Intent.ACTION_VIEW, Uri.parse(postText)), ruleType);
            }
        } else {
            if (isInstalled) {
                shareIntent.setPackage(packageName);
                context.startActivity(shareIntent);
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(postText)));
            }
        }
    }

    /**
     * Returns the supported language whose code matches JsonTextHelper.getLanguageCode(), or a new
     * empty Language when there is no onboarding config, no languages or no match.
     */
    public static Language findCurrentLanguage() {
        Language defaultLanguage = new Language();
        if (AppSettings.onboardingPageModel.getOnboardingConfig() != null) {
            List<Language> languages = AppSettings.onboardingPageModel.getOnboardingConfig().getSupportedLanguages();
            // An empty list returns the default at once; a null list would throw since nothing
            // here catches it.
            if (!(languages.size() > 0)) {
                return defaultLanguage;
            }
            // Returns the first match in list order, so a duplicated language code resolves to its
            // earliest entry.
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).getLanguageCode().equals(JsonTextHelper.getLanguageCode()))
                    return languages.get(i);
            }
        }
        return defaultLanguage;
    }

    // Opens a URL in the given app when it is installed
    private static void openUrlInPackage(String packageName, Context context, String url, String ruleType) {
        // Pins the VIEW intent to packageName only when that app is installed; otherwise the
        // system picks a handler for the URL.
        Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without setPackage the intent stays generic, so the URL still opens in whatever app
        // handles it.
        if (AppUtils.isPackageInstalled(context, packageName))
            intent.setPackage(packageName);
        AppUtils.launchWithTracking(context, intent, ruleType);
    }

    /**
     * Entry point for a deep link: checks the login gate, then chooses browser, video player,
     * store routing or home depending on the link and the platform.
     */
    public static void handleDeeplink(URI uri, Context context, Activity activity, String eventSource, String title) {
        // All four conditions must hold: mandatory login on, onboarding page on, skipping not
        // allowed (allow_skip defaults to false) and no logged-in user; then only
        // PreLandingActivity opens and the link is dropped.
        if (AppSettings.mandatoryLoginEnabled && AppSettings.onboardPageEnabled && !AppSettings.onBoardPage.optBoolean("allow_skip", false) && !ServiceLocator.Companion.isLoggedIn()) {
            try {
                Intent intent = new Intent(context, PreLandingActivity.class);
                context.startActivity(intent);
            } catch (Exception e) {
                AppLogger.Companion.logError("handleDeeplink", "isFromMandatoryLogin", e);
            }
        } else {
            // Links that AppUtils.isShopifyLink rejects always open in BrowserActivity, whatever
            // the platform.
            if (!AppUtils.isShopifyLink(uri.toString())) {
                openInBrowser(uri, title, context, eventSource);
            } else {
                // STORE_PLATFORM is compared case-sensitively, so only the exact string "Shopify"
                // takes this branch.
                if (AppConstants.STORE_PLATFORM.equals("Shopify")) {
                    String shopifyUrl = uri.toString();
                    String extension = "";
                    try {
                        // The extension is everything from the last dot on, so a URL ending in
                        // ".mp4" gives ".mp4", while a URL with no dot leaves it empty and reaches
                        // routeShopifyUrl.
                        if (shopifyUrl.contains(".")) {
                            extension = shopifyUrl.substring(shopifyUrl.lastIndexOf("."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both video extensions open the same player; the match is case-sensitive, so
                    // ".MP4" goes to routeShopifyUrl instead.
                    if (extension.equals(".mov")) {
                        Intent intent = new Intent(context, FullScreenVideoActivity.class);
                        intent.putExtra("url", shopifyUrl);
                        context.startActivity(intent);
                    } else if (extension.equals(".mp4")) {
                        Intent intent = new Intent(context, FullScreenVideoActivity.class);
                        intent.putExtra("url", shopifyUrl);
                        context.startActivity(intent);
                    } else {
                        // The link is passed twice: as an android.net.Uri for parsing, and as the
                        // java.net.URI that browser fallbacks reopen unchanged.
                        routeShopifyUrl(Uri.parse(uri.toString()), uri, title, context, eventSource, activity);
                    }
                } else if (AppConstants.STORE_PLATFORM.equals("KartRocket")) {
                    // The second platform value gets its own path-to-handle routing in
                    // handleKartRocketLink.
                    handleKartRocketLink(uri, title, context, eventSource);
                } else if (!eventSource.equalsIgnoreCase("home")) {
                    openHomeScreen(context, false);
                }
            }
            // Runs after routing in the non-gated path, so the splash activity closes once its
            // target has been started; a null activity here would throw.
            if (eventSource.equals("Splash")) {
                activity.finish();
            }
        }
    }
    /**
     * Home screen clicks open the language dialog for the multi_language value when that feature
     * is on; every other item goes to navigateToLink.
     */
    public static void handleHomeItemClick(Activity activity, Context context, NavItem item, String eventSource, HomeFragment homeFragment) {
        // A null value throws here because nothing in this method catches it.
        if (item.getValue().equalsIgnoreCase("multi_language") && AppSettings.multiLanguageEnabled) {
            JsonTextHelper.openLanguageDialog(context, activity, homeFragment);
        } else {
            navigateToLink(activity, context, item, eventSource);
        }
    }

    /**
     * Dispatches a NavItem on its type, and for "page" on its value, to the matching screen or
     * external action; every exception is recorded and swallowed.
     */
    public static void navigateToLink(Activity activity, Context context, NavItem item, String source) {
        try {
            // Links based on type
            if (item.getType().equals("category")) {
                // Category results use the item name as both category string and toolbar title,
                // and the value as the category id.
                Intent i = new Intent(context, SearchResultsActivity.class);
                i.putExtra("categoryString", item.getName());
                i.putExtra("toolbarTitle", item.getName());
                i.putExtra("categoryId", item.getValue());
                i.putExtra("source", source);
                context.startActivity(i);

            } else if (item.getType().equalsIgnoreCase("vendor")) {
                // Vendor type is matched ignoring case, unlike category and product, so "Vendor"
                // also lands here.
                Intent i = new Intent(context, SearchResultsActivity.class);

                i.putExtra("toolbarTitle", item.getName());
                i.putExtra("vendor", item.getValue());
                i.putExtra("source", source);
                context.startActivity(i);

            } else if (item.getType().equals("product")) {
                Intent i = new Intent(context, ProductDetailsActivity.class);
                i.putExtra("productID", item.getValue());
                i.putExtra("source", source);
                i.putExtra("collectionId", "");
                context.startActivity(i);

            } else if (item.getType().equals("search")) {
                Intent i = new Intent(context, SearchResultsActivity.class);
                i.putExtra("toolbarTitle", item.getName());
                i.putExtra("keyword", item.getValue());
                i.putExtra("sortParam", item.getSortparam());
                context.startActivity(i);
            } else if (item.getType().equals("blynk_reservation")) {
                // Reservation needs a signed-in user; otherwise login opens with source
                // "blynk_reservation" so the login screen knows where the user came from.
                if (UserManager.getCurrentUser() != null) {
                    Intent intent = new Intent(context, BlynkReservationActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent i = new Intent(context, LoginActivityKt.class);
                    i.putExtra("source", "blynk_reservation");
                    context.startActivity(i);
                }
            } else if (item.getType().equals("live_video")) {
               // The intent is picked by login state and started once below, so both branches
               // share one startActivity.
               Intent i;
                if (UserManager.getCurrentUser() != null) {
                     i = new Intent(context, BlynkAudienceLiveVideoActivity.class);
                    i.putExtra("value", item.getValue());
                }else {
                     i = new Intent(context, LoginActivityKt.class);
                    i.putExtra("source", "live_video");
                }
                context.startActivity(i);
            } else if (item.getType().equalsIgnoreCase("oUrl")) {
                // If none of the three listed browser packages is installed, the URL opens with a
                // plain VIEW intent instead of a custom tab.
                if (!AppUtils.isPackageInstalled(context, "com.android.chrome") && !AppUtils.isPackageInstalled(context, "com.chrome.dev") && !AppUtils.isPackageInstalled(context, "com.chrome.beta")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getValue()));
                    i.putExtra("source", source);
                    context.startActivity(i);
                } else {
                    // Default builder with no toolbar or color options; only the package choice
                    // below is customized.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Checks the packages in a fixed order and pins the tab to the first one
                    // installed.
                    if (AppUtils.isPackageInstalled(context, "com.android.chrome")) {
                        customTabsIntent.intent.setPackage("com.android.chrome");
                    } else {
                        if (AppUtils.isPackageInstalled(context, "com.chrome.dev")) {
                            customTabsIntent.intent.setPackage("com.chrome.dev");
                        } else {
                            if (AppUtils.isPackageInstalled(context, "com.chrome.beta")) {
                                customTabsIntent.intent.setPackage("com.chrome.beta");
                            }
                        }
                    }
                    // launchUrl uses the activity, not the context, so this path needs a non-null
                    // activity.
                    customTabsIntent.launchUrl(activity, Uri.parse(item.getValue()));
                }

            } else if (item.getType().equalsIgnoreCase("eUrl")) {
                // A rule type sends the URL through handleSocialRule's tracked flows; without one
                // it goes to the plain openSocialUrl path.
                if (!item.getRule_type().isEmpty()) {
                    handleSocialRule(item.getValue(), item.getRule_type(), context);
                } else {
                    openSocialUrl(item.getValue(), context);
                }
            } else if (item.getType().equals("url")) {
                // An empty or null value cannot become a URL, so the item falls back to the home
                // screen.
                if (item.getValue() != null && !item.getValue().isEmpty()) {
                    // resolveUrl receives the storefront token and domain along with the raw
                    // value, and its result is what reaches URI.create; an invalid result throws
                    // and is caught at the end of this method.
                    String url = ServiceLocator.Companion.resolveUrl(item.getValue(), AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN, AppConstants.SHOPIFY_DOMAIN);
                    // Sources that isValidSource rejects are replaced with "Home" before calling
                    // handleDeeplink, so handleDeeplink only sees those two kinds of source.
                    if (ServiceLocator.Companion.isValidSource(source)) {
                        handleDeeplink(URI.create(url), context, activity, source, item.getName());
                    } else {
                        handleDeeplink(URI.create(url), context, activity, "Home", item.getName());
                    }
                } else {
                    openHomeScreen(context, false);
                }

            } else if (item.getType().equals("shareapp")) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "";
                sendIntent.setType("text/plain");
                // The App Store line is added only when IOS_APP_ID is set; both bodies end with
                // the Play Store link built from PACKAGE_NAME.
                if (!AppConstants.IOS_APP_ID.isEmpty()) {
                    shareBody = "Hey! Check out this app, " + AppConstants.APP_NAME + " . You can download it from here" + " \n Play Store: https://play.google.com/store/apps/details?id=" + AppConstants.PACKAGE_NAME + "\n App Store: https://itunes.apple.com/app/id" + AppConstants.IOS_APP_ID;
                } else {
                    shareBody = "Hey! Check out this app, " + AppConstants.APP_NAME + " . You can download it from here" + " \n Play Store: https://play.google.com/store/apps/details?id=" + AppConstants.PACKAGE_NAME;

                }
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Inviting you to use" + AppConstants.APP_NAME);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } else if (item.getType().equals("share_link")) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = item.getValue();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Inviting you to use" + AppConstants.APP_NAME);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The growave flags decide the launch path here too: tracked with label
                // "social_share", or a plain chooser with the localized title.
                if (AppSettings.growaveEnabled && AppSettings.growaveRewardsEnabled) {
                    AppUtils.launchWithTracking(context, sendIntent, "social_share");
                } else {
                    context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(StringRes.share_via_text)));
                }
            } else if (item.getType().equals("page")) {

                Intent i;
                // Values are matched ignoring case, and several spellings map to the same screen,
                // for example "contact us", "contact" and "contactus".
                if (item.getValue().equalsIgnoreCase("cart")) {
                    i = new Intent(context, CartActivity.class);
                    i.putExtra("source", source);
                } else if (item.getValue().equalsIgnoreCase("blynk_reservation")) {
                    if (UserManager.getCurrentUser() != null) {
                        i = new Intent(context, BlynkReservationActivity.class);
                    } else {
                        i = new Intent(context, LoginActivityKt.class);
                        i.putExtra("source", "blynk_reservation");
                    }

                } else if (item.getValue().equalsIgnoreCase("wishlist")) {
                    i = new Intent(context, WishlistActivity.class);
                    i.putExtra("source", source);

                } else if (item.getValue().equalsIgnoreCase("multi_language") && AppSettings.multiLanguageEnabled) {
                    JsonTextHelper.openLanguageSelection(context, activity);
                    return;

                } else if (item.getValue().equalsIgnoreCase("multi_currency") && AppSettings.multiCurrencyEnabled) {
                    CurrencyHelper.openCurrencyPicker(context, activity);
                    return;

                } else if (item.getValue().equalsIgnoreCase("multiple_geos")) {
                    i = new Intent(context, GeoLocationActivity.class);

                } else if (item.getValue().equalsIgnoreCase("notifications") || item.getValue().equalsIgnoreCase("notification")) {
                    i = new Intent(context, NotificationActivity.class);
                    i.putExtra("source", source);

                } else if (item.getValue().equalsIgnoreCase("contact us") || item.getValue().equalsIgnoreCase("contact") || item.getValue().equalsIgnoreCase("contactus")) {
                    i = new Intent(context, ContactActivityKt.class);
                    i.putExtra("source", source);

                } else if (item.getValue().equalsIgnoreCase("switch country") || item.getValue().equalsIgnoreCase("switch_country")) {
                    // The current language object is passed to the country list under the
                    // Analytics key name.
                    Language language = findCurrentLanguage();
                    i = new Intent(context, CountryListActivity.class);
                    i.putExtra(Analytics.Param.KEY.value(), language);
                } else if (item.getValue().equalsIgnoreCase("myaccount") || item.getValue().equalsIgnoreCase("account") || item.getValue().equalsIgnoreCase("my account")) {
                    // Reset before the login check, so it is cleared whether the account screen or
                    // the login screen opens.
                    AppSettings.isFromBottomBarMyAccount = false;
                    if (UserManager.getCurrentUser() != null) {
                        i = new Intent(context, MyAccountActivityKt.class);
                        i.putExtra("source", source);
                    } else {
                        i = new Intent(context, LoginActivityKt.class);
                        i.putExtra("source", "account");
                    }
                } else if (item.getValue().equalsIgnoreCase("myorders") || item.getValue().equalsIgnoreCase("orders")) {
                    // Unlike the account branch, this login intent carries no source extra.
                    if (UserManager.getCurrentUser() != null) {
                        i = new Intent(context, MyOrdersActivity.class);
                    } else {
                        i = new Intent(context, LoginActivityKt.class);
                    }
                } else if (item.getValue().equalsIgnoreCase("blog") || item.getValue().equalsIgnoreCase("blogs")) {
                    i = new Intent(context, BlogListActivity.class);
                } else if (item.getValue().equalsIgnoreCase("my_address") || item.getValue().equalsIgnoreCase("myAddress")) {
                    i = new Intent(context, MyAddressActivityKt.class);
                    // native pages handling
                } else if (item.getValue().equalsIgnoreCase("about-page")) {
                    // Started for a result with request code 5, so the outcome reaches that
                    // activity's onActivityResult; return skips the shared startActivity below.
                    activity.startActivityForResult(new Intent(context, AboutActivityKt.class), 5);
                    return;
                } else {
                    // Any value not matched above is treated as a page name and sent to
                    // DynamicActivity.
                    i = new Intent(context, DynamicActivity.class);
                    i.putExtra("page", item.getValue());
                    i.putExtra("source", source);
                }
                // Every page branch that did not return leaves i assigned, so this single start
                // covers all of them.
                context.startActivity(i);

            } else if (item.getType().equals("mail")) {
                // The item value is used both as recipient address and as subject.
                sendEmail(context, item.getValue(), item.getValue());


            } else if (item.getType().equals("rateus")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppConstants.PACKAGE_NAME)));
            } else if (item.getType().equals("chat") && AppSettings.chatEnabled) {
                ChatHelper.openChat(context, activity);
            } else if (item.getType().equals("blog_article")) {
                Intent i = new Intent(context, BlogListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("article_handle", item.getValue());
                i.putExtra("blog", item.getBlog_handle());
                context.startActivity(i);
            } else if (item.getType().equals("reward") && AppSettings.loyaltyRewardEnabled) {
                if (UserManager.getCurrentUser() != null) {
                    // Repeats the type check from the enclosing branch, so only the growave flags
                    // decide here between the rewards screen and RewardsHelper.
                    if (item.getType().equals("reward") && AppSettings.growaveEnabled && AppSettings.growaveRewardsEnabled) {
                        context.startActivity(new Intent(context, GrowaveRewardsActivityKt.class));
                    } else {
                        AppSettings.isloyaltyRewardEnabled = true;
                        RewardsHelper.isRewardsVisible = false;
                        RewardsHelper.openRewards(context);
                    }
                } else {
                    Intent i = new Intent(context, LoginActivityKt.class);
                    i.putExtra("source", "reward");
                    context.startActivity(i);
                }
            } else if (item.getType().equals("replayLivevideo")) {
                if (UserManager.getCurrentUser() != null) {
                    // The replay screen reads these static fields, so they are set before the
                    // activity starts.
                    BlynkReplayLiveVideoFragment.videoId = item.getValue();
                    BlynkReplayLiveVideoFragment.viewerCount = item.getViewerCount();
                    BlynkReplayLiveVideoFragment.liveVideoName = item.getLiveVideoName();
                    Intent i = new Intent(context, BlynkReplayLiveVideoActivity.class);
                    context.startActivity(i);
                } else {
                    // Without a user the video details travel as login extras instead, with source
                    // REWYND, so they survive the login step.
                    Intent i = new Intent(context, LoginActivityKt.class);
                    i.putExtra("source", AppConstants.REWYND);
                    i.putExtra(AppConstants.VIDEO_ID, item.getValue());
                    i.putExtra(AppConstants.VIDEO_VIEWERS, item.getViewerCount());
                    i.putExtra(AppConstants.SALE_NAME, item.getLiveVideoName());
                    context.startActivity(i);
                }
            } else if (item.getType().equals("phone")) {
                dialPhoneNumber(context, item.getValue());
            }
            else if (item.getType().equals("none") && item.getValue().equals("none")) {
                // A "none" item from the notification activity returns to a cleared home; from the
                // notification fragment inside HomeActivity it just closes the panel.
                if (source.equals("Notification Activity")) {
                    openHomeScreen(context, true);
                } else if (source.equals("Notification Fragment") && context instanceof HomeActivity) {
                    ((HomeActivity) context).closeNotifications();
                }
            }
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }
    /**
     * Only the multi_language value is handled, and only when the feature is on; every other item
     * is ignored here.
     */
    public static void handleFragmentItemClick(Activity activity, Context context, NavItem item, String eventSource, SuperFragment superFragment) {
     if (item.getValue().equalsIgnoreCase("multi_language") && AppSettings.multiLanguageEnabled) {
         JsonTextHelper.openLanguageFragment(context, activity, superFragment);
        }
    }

    /**
     * Routes a link for the second platform: a link on the store's domain opens results for the
     * last path segment, and any other domain opens in the browser.
     */
    public static void handleKartRocketLink(URI uri, String title, Context context, String eventSource) {
        try {
            String domain = uri.getAuthority();
            // The domain match is case-insensitive and works either way round, so a subdomain of
            // the store, or a store URL holding the authority, both count.
            if (AppConstants.STORE_URL.toLowerCase().contains(domain.toLowerCase()) || domain.toLowerCase().contains(AppConstants.STORE_URL.toLowerCase())) {
                String path = uri.getPath();
                // Trailing empty parts are dropped by split, so "/a/b/shoes" gives ["", "a", "b",
                // "shoes"] and handle "shoes", while "/" gives an empty array and goes home.
                String[] splitPath = path.split("/");
                if (splitPath.length > 1) {
                    String handle = splitPath[splitPath.length - 1];
                    Intent intent = new Intent(context, SearchResultsActivity.class);
                    intent.putExtra("handle", handle);
                    intent.putExtra("toolbarTitle", title);
                    // The raw query string is passed on unchanged as rootValue; it is null when
                    // the link has none.
                    intent.putExtra("rootValue", uri.getQuery());
                    // NEW_TASK with CLEAR_TASK replaces the whole back stack with the results
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(intent);
                } else {
                    openHomeScreen(context, true);
                }
            } else {
                openInBrowser(uri, title, context, eventSource);
            }
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }

    /**
     * Maps a store link's path to a target Intent, then lets a RouteChecker decide whether to
     * start it, log it, show denial text or ask for login.
     */
    private static void routeShopifyUrl(Uri shopifyUri, URI uri, String title, Context context, String eventSource, Activity activity) {

        try {
            Uri shopifyUrl = shopifyUri;
            try {
                // A relative link such as "/products/x" has no host or scheme; when its segments
                // pass isValidPathSegments, STORE_URL is prefixed so the host check below can
                // match.
                if (shopifyUrl.getHost() == null && shopifyUrl.getScheme() == null && shopifyUrl.toString().startsWith("/")) {
                    boolean isValidPathSegments = ServiceLocator.Companion.isValidPathSegments(shopifyUrl.getPathSegments());
                    if (isValidPathSegments) {
                        shopifyUrl = Uri.parse(AppConstants.STORE_URL + shopifyUrl.toString());
                    }
                }
            } catch (Exception e) {
                MyApplicationKt.recordException(e, false);
                e.printStackTrace();
            }

            Intent intent = null;
            // Only product links are treated as internal for route locking
            boolean isOpenInternal = false;
            // Read after the prefixing, so relative and absolute links give the same path.
            String path = shopifyUrl.getPath();

            if (AppConstants.STORE_URL == null || shopifyUrl.getHost() == null || !AppConstants.STORE_URL.replace("www.", "").contains(shopifyUrl.getHost().replace("www.", ""))) {
                intent = new Intent(context, BrowserActivity.class);
                try {
                    intent.putExtra("url", shopifyUrl.toString());
                    intent.putExtra("screenName", title);
                } catch (Exception e) {
                    MyApplicationKt.recordException(e, false);
                    e.printStackTrace();
                }
                context.startActivity(intent);
                return;
            }
            // Removes the "/://open" text wherever it appears, so a path holding it is matched by
            // the checks below as if it were absent.
            path = path.replaceAll("/://open", "");

            // Checked first, so a path like "/collections/summer/products/shirt" opens the
            // product, not the collection.
            if (path.contains("/products/")) {
                isOpenInternal = true;
                String handle = "";
                try {
                    // Takes the text after the first "products/", so "/products/red-shirt" gives
                    // "red-shirt"; on failure the handle stays empty and the product screen still
                    // opens.
                    handle = path.split("products/")[1];
                } catch (Exception e) {
                    MyApplicationKt.recordException(e, false);
                    e.printStackTrace();
                }
                intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("product_handle", handle);
                intent.putExtra("toolbarTitle", title);
                intent.putExtra("collectionId", "");
            } else if (path.contains("/collections/")) {
                // In webview mode the original URI is opened and intent stays null, so the access
                // check below is skipped.
                if (AppSettings.openCollectionInWebview) {
                    openInBrowser(uri, title, context, eventSource);
                } else if (!path.contains("/vendors")) {
                    String collectionHandle = "";
                    // A "q=" query parameter takes priority over the path as the collection
                    // handle.
                    if (shopifyUrl.getQuery() != null) {
                        // For query "q=red+shoes" the split gives ["", "red+shoes"], and the plus
                        // signs become spaces, giving "red shoes".
                        String[] handleWithQuery = shopifyUrl.getQuery().split("q=");
                        if (handleWithQuery.length > 1) {
                            collectionHandle = handleWithQuery[1].contains("+") ? handleWithQuery[1].replace("+", " ") : handleWithQuery[1];
                        } else {
                            // A query without "q=" falls back to the path segment after
                            // "collections/".
                            collectionHandle = path.split("collections/")[1];
                        }
                    } else {
                        // "/collections/summer" gives "summer"; "/collections/" splits to a single
                        // element, so the handle stays empty.
                        String[] handleSplit = path.split("collections/");
                        if (handleSplit.length > 1) {
                            collectionHandle = handleSplit[1];
                        }
                    }

                    // An empty handle cannot drive a results search, so the link opens in the
                    // browser instead.
                    if (collectionHandle.length() == 0) {
                        intent = new Intent(context, BrowserActivity.class);
                        try {
                            intent.putExtra("url", shopifyUrl.toString());
                            intent.putExtra("screenName", title);
                            intent.putExtra("toolbarTitle", title);
                        } catch (Exception e) {
                            MyApplicationKt.recordException(e, false);
                            e.printStackTrace();
                        }
                    } else {
                        intent = new Intent(context, SearchResultsActivity.class);
                        // The title is added only when the source is neither Splash nor accepted
                        // by isValidSource.
                        if (!eventSource.equals("Splash") && !ServiceLocator.Companion.isValidSource(eventSource)) {
                            intent.putExtra("toolbarTitle", title);
                        }
                        intent.putExtra("handle", collectionHandle);
                        intent.putExtra("rootValue", shopifyUrl.getQuery());
                        // When the home icon feature is on, the calling activity's simple class
                        // name is passed; a null activity is recorded rather than thrown.
                        if (AppSettings.homeIconInSearchResultsPagesEnabled) {
                            try {
                                intent.putExtra("sourceClassName", activity.getClass().getSimpleName());
                            } catch (Exception e) {
                                MyApplicationKt.recordException(e, true);
                            }
                        }
                    }
                } else if (shopifyUrl.getQuery() != null) {
                    // Vendor links take the name from "q="; without a query, or with no name
                    // found, intent stays null and nothing opens.
                    String[] vendorNames = shopifyUrl.getQuery().split("q=");
                    String vendorName = "";
                    if (vendorNames.length > 1) {
                        vendorName = vendorNames[1];
                        // For "q=Acme&sort=x" the part before "&" is copied into slot 1 so the
                        // line below reads "Acme"; without "&", slot 1 already holds the name.
                        if (vendorName.contains("&")) {
                            vendorNames = vendorName.split("&");
                            vendorNames[1] = vendorNames[0];
                        }
                        vendorName = vendorNames[1].contains("+") ? vendorNames[1].replace("+", " ") : vendorNames[1];
                    }

                    // Only a non-empty vendor name opens results, using the name as the toolbar
                    // title.
                    if (vendorName.length() > 0) {
                        intent = new Intent(context, SearchResultsActivity.class);
                        intent.putExtra("vendor", vendorName);
                        intent.putExtra("toolbarTitle", vendorName);
                    }
                }
            } else if (path.contains("/blogs/") && AppSettings.blogEnabled) {
                // Takes the text after "/blogs/"; when blogs are disabled this branch is skipped
                // and the path goes on to the later checks.
                String blogString = path.split("/blogs/")[1];
                String[] blogValues = blogString.split("/");
                // "news/my-post" gives two parts, an article; "news" gives one, a blog list; three
                // or more open in the browser, leaving intent null.
                if (blogValues.length > 2) {
                    openInBrowser(uri, title, context, eventSource);
                } else if (blogValues.length == 2) {
                    intent = new Intent(context, BlogListActivity.class);
                    intent.putExtra("article_handle", blogValues[1]);
                    intent.putExtra("blog", blogValues[0]);
                } else {
                    intent = new Intent(context, BlogListActivity.class);
                    intent.putExtra("blog_handle", blogString);
                }
                // The intent null check covers the browser case above, where no intent was built.
                if (!eventSource.equals("Splash") && intent != null) {
                    intent.putExtra("toolbarTitle", title);
                }
            } else if (path.contains("/pages/")) {
                // Store pages always open in the browser with NEW_TASK set, and still go through
                // the access check below.
                intent = new Intent(context, BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", shopifyUrl.toString());
                intent.putExtra("screenName", title);
            } else if (path.contains("/search")) {
                // The keyword comes from "q=" or, failing that, from text after "category/"; with
                // neither, the empty array leaves the keyword empty and nothing opens.
                String keyword = "";
                String[] queryKeyword = new String[0];
                if (shopifyUrl.getQuery() != null) {
                    if (shopifyUrl.getQuery().contains("q=")) {
                        queryKeyword = shopifyUrl.getQuery().split("q=");
                    } else if (shopifyUrl.getQuery().contains("category/")) {
                        queryKeyword = shopifyUrl.getQuery().split("category/");
                    }
                    // For "q=blue+hat&page=2" the keyword is cut at "&" to "blue+hat", then its
                    // plus signs become spaces, giving "blue hat".
                    if (queryKeyword.length > 1) {
                        keyword = queryKeyword[1];
                        if (keyword.contains("&")) {
                            queryKeyword = keyword.split("&");
                            queryKeyword[1] = queryKeyword[0];
                        }
                        keyword = queryKeyword[1].contains("+") ? queryKeyword[1].replace("+", " ") : queryKeyword[1];
                    }
                    if (keyword.length() > 0) {
                        intent = new Intent(context, SearchResultsActivity.class);
                        intent.putExtra("keyword", keyword);
                        intent.putExtra("toolbarTitle", keyword);
                    }
                }
            } else if (path.contains("cart")) {
                // Cart is sent as a synthetic page item through navigateToLink; intent stays null,
                // so the access check below does not run for it.
                NavItem navItem = new NavItem();
                navItem.setType("page");
                navItem.setValue("cart");
                navItem.setName("Cart");
                // Source "Splash" is passed even for links from elsewhere, so the cart screen
                // receives that source.
                navigateToLink(activity, context, navItem, "Splash");
            } else if (path.contains("about") || path.contains("contact") || path.contains("wishlist")) {
                // These paths are matched only against the configured deepLinkMappings by exact
                // path; with no mapping or no match, nothing opens.
                List<NavItem> nativePages = AppSettings.deepLinkMappings;
                if (nativePages != null) {
                    for (NavItem navItem : nativePages) {
                        // Stops at the first mapping with an equal path, so a duplicate path entry
                        // never runs.
                        if (navItem.getPath().equals(path)) {
                            navigateToLink(activity, context, navItem, "Splash");
                            break;
                        }
                    }
                }
            } else if (path.length() > 1) {
                // Any other non-root path opens the store page in the browser.
                intent = new Intent(context, BrowserActivity.class);
                try {
                    intent.putExtra("url", shopifyUrl.toString());
                    intent.putExtra("screenName", title);
                } catch (Exception e) {
                    MyApplicationKt.recordException(e, false);
                    e.printStackTrace();
                }
            } else {
                try {
                    // A root path with "st_intent" or "smile-" in the query opens rewards instead
                    // of home, but only when loyalty rewards are enabled.
                    if (path.equals("/") && shopifyUrl.getQuery() != null && (shopifyUrl.getQuery().contains("st_intent") || shopifyUrl.getQuery().contains("smile-"))) {
                        if (AppSettings.loyaltyRewardEnabled) {
                            RewardsHelper.isRewardsVisible = false;
                            AppSettings.isloyaltyRewardEnabled = false;
                            RewardsHelper.openRewards(context);
                            return;
                        }
                    }
                } catch (Exception e) {
                    MyApplicationKt.recordException(e, false);
                    e.printStackTrace();
                }
                // A root or empty path with no reward match lands on home.
                intent = new Intent(context, HomeActivity.class);
            }

            try {
                // Links opened from the splash replace the task, so back does not return to the
                // splash.
                if (eventSource.equals("Splash") && intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                if (intent != null) {
                    AccessResult result;
                    RouteChecker routeChecker = new RouteChecker();
                    // Reads as (not Deeplink and not Notification) or not internal, so
                    // lockedRouteAll is checked only for product links arriving from a deep link
                    // or a notification; every other case checks the path itself.
                    if (!eventSource.equalsIgnoreCase("Deeplink") && !eventSource.equalsIgnoreCase("Notification") || !isOpenInternal) {
                        result = routeChecker.checkRoute(context, path);
                    } else {
                        result = routeChecker.checkRoute(context, AppSettings.lockedRouteAll);
                    }

                    // A pending result is only logged with the route id; the intent is not started
                    // here.
                    if (result.isPending()) {
                        routeChecker.logRouteAccess(context, eventSource, shopifyUrl.toString(), path, title, result.getRouteId(), "");
                    } else if (result.isAllowed()) {
                        context.startActivity(intent);
                    } else if (result.isDenied()) {
                        // A denied route still opens when bypass is allowed.
                        if (result.canBypassDenial()) {
                            context.startActivity(intent);
                        } else if (isOpenInternal) {
                            // Denied product links still open the product screen, carrying the
                            // denial text for it to show.
                            intent.putExtra("access_denied_text", result.getDeniedText());
                            context.startActivity(intent);
                        } else {
                            // For other denied links the denial text is opened as a link.
                            openExternalLink(result.getDeniedText(), context);
                        }
                    } else {
                        // The remaining result opens login; for deep-link or notification sources
                        // the product handle goes along, and stays empty when the path has no
                        // "products/".
                        Intent intent2 = new Intent(context, LoginActivityKt.class);
                        intent2.putExtra("source", "");

                        if (eventSource.equalsIgnoreCase("Deeplink") || eventSource.equalsIgnoreCase("Notification")) {
                            String handle = "";
                            try {
                                handle = path.split("products/")[1];
                            } catch (Exception e) {
                                MyApplicationKt.recordException(e, false);
                                e.printStackTrace();
                            }
                            intent2.putExtra("product_handle", handle);
                        }
                        context.startActivity(intent2);
                    }
                }
            } catch (Exception e) {
                MyApplicationKt.recordException(e, false);
                e.printStackTrace();
            }

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }


    /**
     * Turns an in-app message's name, type and value into a NavItem and routes it with source
     * "InApp"; a null map does nothing.
     */
    public static void handleInAppMessage(Context context, Activity activity, HashMap<String, String> meta) {
        if (meta != null) {
            try {
                // Missing keys leave null fields; a null type then throws inside navigateToLink
                // and is swallowed by its own catch.
                NavItem inAppItem = new NavItem();
                inAppItem.setName(meta.get("name"));
                inAppItem.setType(meta.get("type"));
                inAppItem.setValue(meta.get("value"));
                navigateToLink(activity, context, inAppItem, "InApp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an OK/Cancel dialog; OK opens url with a VIEW intent, Cancel only dismisses.
     */
    public static void showConfirmDialog(Context context, String message, String url) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(StringRes.ok_button_title), (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(StringRes.cancel_button_title), (dialog, which) -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * The number is appended after "tel:" unchanged; ACTION_VIEW shows it in a dialer without
     * placing the call.
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Opens a social URL; m.me links prefer the two listed messenger packages, and all other URLs
     * log an event by keyword and open with a VIEW intent.
     */
    public static void openSocialUrl(String eurl, Context context) {
        try {
            // The messenger app is tried first, then the lite app; if neither is installed a
            // dialog asks the user to confirm opening the link.
            if (eurl.contains("https://m.me")) {

                if (AppUtils.isPackageInstalled(context, "com.facebook.orca")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eurl));
                    intent.setPackage("com.facebook.orca");
                    // resolveActivity guards against an installed app that cannot handle the link;
                    // then the unpinned intent is used.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eurl)));
                    }
                } else if (AppUtils.isPackageInstalled(context, "com.facebook.mlite")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eurl));
                    intent.setPackage("com.facebook.mlite");
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eurl)));
                    }
                } else {
                    showConfirmDialog(context, context.getString(StringRes.str_install_fb_msg), eurl);
                }

            } else {
                try {
                    // The first keyword found picks the event, so a URL containing both "facebook"
                    // and "instagram" logs only the facebook event.
                    if (eurl.contains("facebook")) {
                         EventTracker.logEvent("facebook_page_visit");
                    } else if (eurl.contains("instagram")) {
                        EventTracker.logEvent("instagram_follow");
                    } else if (eurl.contains("twitter")) {
                        EventTracker.logEvent("twitter_follow");
                    }
                } catch (Exception e) {
                    MyApplicationKt.recordException(e, false);
                    e.printStackTrace();
                }
                // Opens regardless of whether event logging failed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eurl)));
            }

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }

    /**
     * Maps a rule type to its tracked launch; unknown rule types match no case and do nothing.
     */
    private static void handleSocialRule(String url, String ruleType, Context context) {
        try {
            // A null ruleType throws in the switch and is recorded by the catch below.
            switch (ruleType) {
                case "facebook_page_visit":
                    AppUtils.launchWithTracking(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "facebook_page_visit");
                    break;
                case "instagram_follow":
                    openUrlInPackage("com.instagram.android", context, url, "instagram_follow");
                    break;
                case "twitter_follow":
                    openUrlInPackage("com.twitter.android", context, url, "twitter_follow");
                    break;
                case "facebook_share":
                    shareToSocialApp("com.facebook.katana", context, url, ruleType);
                    break;
                case "share_to_twitter":
                    // The empty ruleType makes shareToSocialApp skip the lite fallback and relabel
                    // the launch "share_to_twitter".
                    shareToSocialApp("com.twitter.android", context, url, "");
                    break;
            }
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }


    /**
     * Opens a chooser for a send intent with one recipient, the given subject and an empty body.
     */
    public static void sendEmail(Context context, String address, String subject) {
        try {
            Intent mailClient = new Intent(Intent.ACTION_SEND);
            mailClient.setType("plain/text");
            // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
            mailClient.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            mailClient.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailClient.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(mailClient, "Send mail..."));
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }
    /**
     * Opens the size chart screen with either the product's own chart image or a URL built from
     * the API base, app id and product id.
     */
    public static void openSizeChart(Context context, Product product) {
        String sizeChartUrl = AppConstants.EMPTY_STRING;
        try {
            // An image value of two characters or fewer counts as absent; a null value throws and
            // goes to the metric below.
            if (product.getSizechartImage().length() > 2) {
                sizeChartUrl = product.getSizechartImage();
                Intent intent = new Intent(context, SizeChartActivity.class);
                intent.putExtra("sizeChartUrl", sizeChartUrl);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, SizeChartActivity.class);
                // The fallback URL adds appid and productid as query parameters to the v0.7
                // sizechart endpoint.
                sizeChartUrl = AppConstants.BASE_API_URL + "/v0.7/sizechart?appid=" + AppConstants.APP_ID + "&productid=" + product.getProductID();
                intent.putExtra("sizeChartUrl", sizeChartUrl);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // The metric carries whatever URL was set before the failure, the exception message
            // and the product id, tagged as an error business metric.
            ServiceLocator.Companion.sendMetric(Analytics.Event.SIZECHART.value(), sizeChartUrl, 0, true, e.getMessage(), AppConstants.EMPTY_STRING, product.productID, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, Severity.ERROR, MetricCategory.BUSINESS_METRICS);
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }

    /**
     * Home starts as a new task with the old task cleared; isAllInstances also adds CLEAR_TOP.
     */
    public static void openHomeScreen(Context context, Boolean isAllInstances) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isAllInstances) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Opens account as a synthetic "page"/"account" item, so the logged-in check and login
     * fallback in navigateToLink apply.
     */
    public static void openMyAccount(Activity activity, Context context) {
        try {
            NavItem item = new NavItem();
            item.setName("My Account");
            item.setType("page");
            item.setValue("account");
            // The empty source means a signed-in user's account screen receives an empty source
            // extra.
            navigateToLink(activity, context, item, "");
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }

    }
    /**
     * Opens product details by id after a RouteChecker check against lockedRouteAll.
     */
    public static void openProductDetails(Context context, String productId, String source, String collectionID) {
        try {
            Intent i = new Intent(context, ProductDetailsActivity.class);
            i.putExtra("productID", productId);
            i.putExtra("source", source);
            i.putExtra("collectionId", collectionID);
            RouteChecker routeChecker = new RouteChecker();
            AccessResult handleResult = routeChecker.checkRoute(context, AppSettings.lockedRouteAll);
            // After a pending result is logged, the checks below still run, so the outcome also
            // depends on isAllowed and isDenied.
            if (handleResult.isPending()) {
                routeChecker.logRouteAccess(context, source, "", AppSettings.lockedRouteProductPage, "", handleResult.getRouteId(), productId);
            }
            // Allowed opens the product; denied opens it too, adding the denial text unless bypass
            // is allowed; any other result opens login.
            if (handleResult.isAllowed()) {
                context.startActivity(i);
            } else if (handleResult.isDenied()) {
                if (handleResult.canBypassDenial()) {
                    context.startActivity(i);
                } else {
                    i.putExtra("access_denied_text", handleResult.getDeniedText());
                    context.startActivity(i);
                }
            } else {
                Intent intent = new Intent(context, LoginActivityKt.class);
                intent.putExtra("source", "");
                context.startActivity(intent);
            }

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }

    }

    /**
     * Same access flow as openProductDetails, but it can also pass the whole product as JSON so
     * the details screen has data at launch.
     */
    public static void openProductDetailsWithData(Context context, Product product, String source, String collectionId) {
        try {
            Intent i = new Intent(context, ProductDetailsActivity.class);
            i.putExtra("productID", product.productID);
            // The JSON copy is added only when Qualaro scripts are inactive and instant product
            // pages are on; otherwise only the id is passed.
            if (!AppSettings.isQualaroScriptsActive && AppSettings.loadInstantPdp) {
                Gson gson = new Gson();
                String jsonCopy = gson.toJson(product);
                i.putExtra("productObject", jsonCopy);
            }
            i.putExtra("source", source);
            i.putExtra("collectionId", collectionId);
            RouteChecker routeChecker = new RouteChecker();
            // The access check uses lockedRouteAll, while a pending log records the product page
            // route and product id.
            AccessResult handleResult = routeChecker.checkRoute(context, AppSettings.lockedRouteAll);
            if (handleResult.isPending()) {
                routeChecker.logRouteAccess(context, source, AppConstants.EMPTY_STRING, AppSettings.lockedRouteProductPage, AppConstants.EMPTY_STRING, handleResult.getRouteId(), product.productID);
            }
            if (handleResult.isAllowed()) {
                context.startActivity(i);
            } else if (handleResult.isDenied()) {
                if (handleResult.canBypassDenial()) {
                    context.startActivity(i);
                } else {
                    i.putExtra("access_denied_text", handleResult.getDeniedText());
                    context.startActivity(i);
                }
            } else {
                Intent intent = new Intent(context, LoginActivityKt.class);
                intent.putExtra("source", AppConstants.EMPTY_STRING);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }

    }

    /**
     * Opens registration by one of three routes: the custom URL in the browser, a custom HTML
     * page, or the native register screen.
     */
    public static void openRegistration(Context context, Boolean isFromLogin, Boolean guestcheckout, String source, String productId) {
        try {
                // Failure to parse CUSTOM_REGISTRATION_URL as a URI is caught below, so nothing
                // opens.
                if (AppConstants.URL_BASED_REGISTRATION_ENABLED) {
                    URI url = new URI(AppConstants.CUSTOM_REGISTRATION_URL);
                    openInBrowser(url, "", context, source);
                } else {
                    Intent i;
                    // The HTML page gets urlLink only when customRegistration has a "url" key, and
                    // it always marks isFromLogin true, whatever was passed in.
                    if (AppSettings.customRegistrationUrlEnabled) {
                        i = new Intent(context, HtmlKtActivity.class);
                        if (AppSettings.customRegistration.has("url"))
                            i.putExtra("urlLink", AppSettings.customRegistration.optString("url"));
                        i.putExtra("isFromLogin", true);
                    } else {
                        i = new Intent(context, RegisterActivityKt.class);
                        // Coming from login, CLEAR_TOP drops activities above an existing register
                        // screen; setFlags replaces any flags already set.
                        if (isFromLogin) {
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        i.putExtra("guestcheckout", guestcheckout);
                        i.putExtra("productid", productId);
                        i.putExtra("source", source);
                    }

                    context.startActivity(i);
                }

        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }

    }

    /**
     * Same as openInBrowser, with an added isFrom extra of "review" for the browser screen to
     * read.
     */
    public static void openReviewInBrowser(URI uri, String screenName, Context context, String eventSource) {
        try {
            Intent i = new Intent(context, BrowserActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.putExtra("url", uri.toString());
            i.putExtra("screenName", screenName);
            i.putExtra("source", eventSource);
            i.putExtra("isFrom", "review");
            context.startActivity(i);
        } catch (Exception e) {
            MyApplicationKt.recordException(e, false);
            e.printStackTrace();
        }
    }
}
