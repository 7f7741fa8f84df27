/*
 * Static settings and feature flags read across the app, plus two shared Order objects. The flags
 * default to false except blogEnabled, and the JSON and list fields start empty. The nested
 * classes are each created with their holder. While newAddonObject is not replaced,
 * newAddonObject.getRestrictShopifySdkCall().getAndroid().getSoftRestriction() meets no null link.
 * onboardingPageModel.getOnboardingConfig() is the exception: it returns null until
 * onboardingConfig is set.
 */
package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import onboarding.Language;

/**
 * Feature flags and settings loaded from the store's app configuration.
 */
public class AppSettings {
    public static boolean growaveEnabled;
    public static boolean growaveRewardsEnabled;
    public static boolean mandatoryLoginEnabled;
    public static boolean onboardPageEnabled;
    public static JSONObject onBoardPage = new JSONObject();
    public static boolean multiLanguageEnabled;
    public static boolean multiCurrencyEnabled;
    public static boolean chatEnabled;
    public static boolean loyaltyRewardEnabled;
    public static boolean isloyaltyRewardEnabled;
    public static boolean isFromBottomBarMyAccount;
    public static boolean openCollectionInWebview;
    public static boolean homeIconInSearchResultsPagesEnabled;
    /**
     * The only flag here that starts true.
     */
    public static boolean blogEnabled = true;
    public static boolean customRegistrationUrlEnabled;
    public static JSONObject customRegistration = new JSONObject();
    public static boolean isQualaroScriptsActive;
    public static boolean loadInstantPdp;
    public static boolean textZipcodeEnabled;
    /**
     * Non-final string defaults, so unlike constants they can be overwritten at run time.
     */
    public static String eventPurchase = "purchase";
    public static String lockedRouteAll = "all";
    public static String lockedRouteProductPage = "product_page";
    /**
     * Starts as an empty list, so reading it before settings load finds no mappings rather than
     * null.
     */
    public static List<NavItem> deepLinkMappings = new ArrayList<>();
    /** Path to lock rule; empty when nothing is locked, null while the settings are loading. */
    public static JSONObject lockedRoutes = new JSONObject();
    public static List<String> currencies = new ArrayList<>();
    /**
     * PriceFormatter.format puts this string straight before the price, so with "$" set, 12.5
     * shows as "$12.50".
     */
    public static String currency = "";
    public static String chatUrl = "";
    public static String rewardsUrl = "";
    public static AddonObject newAddonObject = new AddonObject();
    public static OnboardingPageModel onboardingPageModel = new OnboardingPageModel();

    /**
     * Final and created once, so getCurrentOrder always returns this same instance; callers change
     * its fields rather than replacing it.
     */
    private static final Order currentOrder = new Order();
    /**
     * A second, separate order with the same lifetime, returned by getBlynkCurrentOrder.
     */
    private static final Order blynkCurrentOrder = new Order();

    public static Order getCurrentOrder() {
        return currentOrder;
    }

    public static Order getBlynkCurrentOrder() {
        return blynkCurrentOrder;
    }

    public static class AddonObject {
        /**
         * Created with its holder, so getRestrictShopifySdkCall never returns null.
         */
        private final RestrictShopifySdkCall restrictShopifySdkCall = new RestrictShopifySdkCall();

        public RestrictShopifySdkCall getRestrictShopifySdkCall() {
            return restrictShopifySdkCall;
        }
    }

    public static class RestrictShopifySdkCall {
        private final Restriction android = new Restriction();

        public Restriction getAndroid() {
            return android;
        }
    }

    public static class Restriction {
        /**
         * Defaults to false.
         */
        public boolean softRestriction;

        public boolean getSoftRestriction() {
            return softRestriction;
        }
    }

    public static class OnboardingPageModel {
        /**
         * Null until assigned; JsonTextHelper.showLanguages treats null as having no supported
         * languages.
         */
        public OnboardingConfig onboardingConfig;

        public OnboardingConfig getOnboardingConfig() {
            return onboardingConfig;
        }
    }

    public static class OnboardingConfig {
        /**
         * Starts as an empty list, so a config with no languages gives an empty picker.
         */
        public List<Language> supportedLanguages = new ArrayList<>();

        public List<Language> getSupportedLanguages() {
            return supportedLanguages;
        }
    }
}
