/*
 * Declares the native receipt-printing call: every receipt field, including the Base64-encoded
 * logo, goes to the platform side as a string.
 */
package com.brilavel.dealer;

import com.codename1.system.NativeInterface;

public interface ReceiptPrinter extends NativeInterface {
	/**
	 * Prints a receipt; true when it was printed.
	 */
	boolean printReceipt(String base64Logo,
			String payerName, String date, String phoneNumber, String values,
			String names, String previousBill, String distName,
			String distNumber);
}
