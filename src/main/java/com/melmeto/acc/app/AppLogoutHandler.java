package com.melmeto.acc.app;

import com.melmeto.acc.api.network.NetworkEvents;
import com.melmeto.acc.app.data.prefs.AccountPref;

/**
 * Clears the stored account when the network layer reports a logout.
 */
public final class AppLogoutHandler implements NetworkEvents.LogoutListener {

    /**
     * The only effect is clearing the stored account; this handler changes no screen.
     */
    @Override
    public void onLogout() {
        AccountPref.INSTANCE.clear();
    }
}
