/*
 * Holds resource IDs for the login_nav_graph and search_nav_graph navigation graphs.
 */
package com.melmeto.acc.app;

public final class R$navigation {
    public static int login_nav_graph = 2131820544;
    public static int search_nav_graph = 2131820545;
}
