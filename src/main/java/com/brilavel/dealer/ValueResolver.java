package com.brilavel.dealer;

public interface ValueResolver extends com.codename1.system.NativeInterface {
  /**
   * Takes a photo into the named file and answers its path.
   */
  String resolve(String fileName);
}
