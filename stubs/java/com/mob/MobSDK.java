package com.mob;

/** Stand-in for MobSDK, which no registry here serves: it keeps the privacy grant it is given. */
public class MobSDK {
    /** null until submitted */
    public static Boolean policyGrantResult;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGrantResult = granted;
    }
}
