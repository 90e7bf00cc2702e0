// Stand-in for MobSDK (a sharing and sign-in service that cannot be had): keeps the user's privacy-policy consent.
package com.mob;

/** Keeps the consent the app reports. */
public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
