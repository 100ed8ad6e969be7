package com.brilavel.dealer;

public interface ValueResolver extends com.codename1.system.NativeInterface {
  /**
   * Turns a key into its string value.
   */
  String resolve(String key);
}
