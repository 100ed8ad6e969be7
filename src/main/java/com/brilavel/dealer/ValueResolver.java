package com.brilavel.dealer;

public interface ValueResolver extends c.a.s.b_2 {
  /**
   * Turns a key into its string value.
   */
  String resolve(String key);
}
