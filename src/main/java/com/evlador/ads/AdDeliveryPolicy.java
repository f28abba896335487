/*
 * Answers each pool question by looking up one string key in a single shared set, so every check
 * is a plain membership test with no ranking or fallback.
 */
package com.evlador.ads;

import java.util.HashSet;
import java.util.Set;

/** Which positions a pool blocks or allows, by ad type; nothing loads rules, so none holds. */
public class AdDeliveryPolicy {
    public final Set<String> rules = new HashSet<>();

    public static class AdPoolHolder {
        public static final AdDeliveryPolicy instance = new AdDeliveryPolicy();
    }

    /**
     * The key is rule, key, position and type joined by colons: blocked with poolA, position p1
     * and type 2 looks up blocked:poolA:p1:2.
     */
    private boolean holds(String rule, String key, String positionId, int type) {
        return rules.contains(rule + ":" + key + ":" + positionId + ":" + type);
    }

    public boolean isBlocked(String key, String positionId, int type) {
        return holds("blocked", key, positionId, type);
    }

    public boolean isBlockedByPool(String key, String positionId, int type) {
        return holds("blockedByPool", key, positionId, type);
    }

    public boolean isAllowed(String key, String positionId, int type) {
        return holds("allowed", key, positionId, type);
    }
}
