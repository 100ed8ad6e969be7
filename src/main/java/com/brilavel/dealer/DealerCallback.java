package com.brilavel.dealer;

/**
 * A native interface that the launcher registers and nothing calls.
 */
public interface DealerCallback extends com.codename1.system.NativeInterface {
}
