/*
 * Answers false from isSupported on every call, so callers see the dealer callback as unavailable.
 */
package com.brilavel.dealer;

/**
 * The do-nothing implementation of DealerCallback.
 */
public class NoOpDealerCallback implements DealerCallback {

    public boolean isSupported() {
        return false;
    }
}
