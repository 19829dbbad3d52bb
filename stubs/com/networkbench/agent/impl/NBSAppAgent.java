// Stand-in for the networkbench APM agent's NBSAppAgent (not served by any registry): it records
// nothing and sends nothing, so the app's start-up call runs.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public static void setUserIdentifier(String userId) {
    }
}
