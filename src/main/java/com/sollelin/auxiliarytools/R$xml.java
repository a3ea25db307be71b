/*
 * Holds the id of one XML resource, opened with Resources.getXml.
 */
package com.sollelin.auxiliarytools;

public final class R$xml {
    public static int aux_accessibility_service_config = 2132213760;

}
