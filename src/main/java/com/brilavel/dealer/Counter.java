/*
 * Holds one mutable int count, set by the constructor and replaceable through setCount.
 */
package com.brilavel.dealer;

public class Counter {
	int count;

	public Counter(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
