/*
 * Finds the platform's ReceiptPrinter through Codename One's NativeLookup, caches it in a static
 * field, and forwards receipt print requests to it.
 */
package com.brilavel.dealer;

public class ReceiptPrinterLocator {
	static ReceiptPrinter instance = null;
	
	public static ReceiptPrinter loadPrinter() {
		// A failed lookup leaves instance null, so the next call tries again.
		if(instance == null) {
			try{
				instance = com.codename1.system.NativeLookup.create(ReceiptPrinter.class);
			}catch(Exception ex){
				ex.printStackTrace();
				new DealerService().showMessageDialog(null, "", "getBSACampaigns 1: "+ ex.getMessage());
				instance = null;
			}
		}
		return instance;
	}
	
	public static boolean printDocument(String base64Logo,
			String payerName, String date, String phoneNumber, String values,
			String names, String previousBill, String distName,
			String distNumber){
		
		// Starts false, so a missing printer or any exception yields false; an exception also
		// shows a dialog with its message.
		boolean isOk = false;
		try{
			if(instance == null){
				instance = loadPrinter();
			}
			if(instance != null){
				isOk = instance.printReceipt(base64Logo, payerName, date, phoneNumber, values, names, previousBill, distName, distNumber);
			}
		}catch(Exception ex){
			new DealerService().showMessageDialog(null, "", "getBSACampaigns 2: "+ ex.getMessage());
			ex.printStackTrace();
		}
		return isOk ;
		
	}
}
