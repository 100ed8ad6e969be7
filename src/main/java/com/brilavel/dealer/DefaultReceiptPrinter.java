package com.brilavel.dealer;

public class DefaultReceiptPrinter implements ReceiptPrinter {
	private ReceiptRenderer renderer;
	
	
	public DefaultReceiptPrinter() {
		renderer = new ReceiptRenderer();
	}

	/**
	 * Its result is printDocument's success flag, which is false on
	 * any printer or input error.
	 */
	@Override
	public boolean printReceipt(String base64Logo,
			String payerName, String date, String phoneNumber, String values,
			String names, String previousBill, String distName,
			String distNumber) {
		return renderer.printDocument(base64Logo, payerName, date, phoneNumber, values, names, previousBill, distName, distNumber);
	}

	@Override
	public boolean isSupported() {
		return true;
	}

}
