package com.mineza.data;

import java.io.Serializable;

/**
 * The VPN process's status for the debug dialog, as VpnController.getDebugStatus reads it from
 * the provider's bundle. Nothing reads a field of it.
 */
public final class AccStatusDebug implements Serializable {
}
