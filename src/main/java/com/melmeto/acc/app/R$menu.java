/*
 * Holds the game_detail menu resource ID in a non-final static field.
 */
package com.melmeto.acc.app;

public final class R$menu {
    public static int game_detail = 2131689472;
}
