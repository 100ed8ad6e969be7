package com.brilavel.dealer;

/**
 * An entry of an ItemGroup's list. No caller reads or sets anything on it.
 */
public class DealerItem {
}
