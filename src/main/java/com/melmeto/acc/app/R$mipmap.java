/*
 * Holds the ic_launcher mipmap resource ID in a non-final, reassignable field.
 */
package com.melmeto.acc.app;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
}
