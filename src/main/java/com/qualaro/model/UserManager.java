package com.qualaro.model;

/**
 * Holds the logged-in customer (their access token), or null when nobody is logged in.
 */
public class UserManager {
    private static String currentUser;

    public static String getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(String user) {
        currentUser = user;
    }
}
