/*
 * Carries one invoice record as strings, mostly for display and logging through toString. Amounts
 * and dates are kept as text and never parsed, so formatting and any arithmetic belong to the
 * caller. Its setters share the rule of the other model classes: null or any casing of "null" is
 * stored as an empty string.
 */
package com.brilavel.dealer;

public class CustomerInvoice {
	/**
	 * All fields start as empty strings, and with the setters' normalisation the getters never
	 * return null.
	 */
	private String phoneNumber = "";
	private String accountNo = "";
	private String billCycle = "";
	private String billDate = "";
	private String billDateNumber = "";
	private String billDueDate = "";
	private String billAmount = "";
	private String billAmountDiscount = "";
	private String billNumber = "";
	private String billCycleDate = "";
	private String isInstallment = "";
	private String installmentNo = "";
	private String integrationId = "";
	private String parentInvoice = "";
	private String statusCd = "";
	private String accountName = "";
	private String totalBalanceAmount = "";
	private String isDue = "";
	private String isMainInvoice = "";
	private String collectionCenter = "";
	private String payerName = "";
	private String nationalId = "";
	private String paymentMethod = "";
	private String paymentNumber = "";
	
	public CustomerInvoice(){
		
	}

	public String getBillAmount() {
		return this.billAmount;
	}

	public String getBillAmountDiscount() {
		return this.billAmountDiscount;
	}

	public String getBillDate() {
		return this.billDate;
	}

	public String getBillDueDate() {
		return this.billDueDate;
	}

	public String getBillNumber() {
		return this.billNumber;
	}

	public String getPayerName() {
		return this.payerName;
	}

	/**
	 * Example: setBillAmount("null") stores "", while setBillAmount("12.50") is kept exactly, with
	 * no rounding or numeric check.
	 */
	public void setBillAmount(String _billAmount) {
		this.billAmount = _billAmount;	
		if(this.billAmount == null || this.billAmount.equalsIgnoreCase("null")){
			this.billAmount = "";
		}
	}
	
	/**
	 * isMainInvoice is a text flag that is not converted to a boolean, so callers compare the
	 * string themselves.
	 */
	public void setIsMainInvoice(String _isMainInvoice) {
		this.isMainInvoice = _isMainInvoice;
		if(this.isMainInvoice == null || this.isMainInvoice.equalsIgnoreCase("null")){
			this.isMainInvoice = "";
		}
	}
	
	public void setTotalBalanceAmount(String _totalBalanceAmount) {
		this.totalBalanceAmount = _totalBalanceAmount;
		if(this.totalBalanceAmount == null || this.totalBalanceAmount.equalsIgnoreCase("null")){
			this.totalBalanceAmount = "";
		}
	}
	
	@Override
	public String toString() {
		// Prints every field in declaration order, each as stored, so a field that was never set
		// appears as an empty value after its '='.
		return "CustomerInvoice [phoneNumber=" + phoneNumber + ", accountNo="
				+ accountNo + ", billCycle=" + billCycle + ", billDate="
				+ billDate + ", billDateNumber=" + billDateNumber
				+ ", billDueDate=" + billDueDate + ", billAmount=" + billAmount
				+ ", billAmountDiscount=" + billAmountDiscount
				+ ", billNumber=" + billNumber + ", billCycleDate="
				+ billCycleDate + ", isInstallment=" + isInstallment
				+ ", installmentNo=" + installmentNo + ", integrationId="
				+ integrationId + ", parentInvoice=" + parentInvoice
				+ ", statusCd=" + statusCd + ", accountName=" + accountName
				+ ", totalBalanceAmount=" + totalBalanceAmount + ", isDue="
				+ isDue + ", isMainInvoice=" + isMainInvoice
				+ ", collectionCenter=" + collectionCenter + ", payerName="
				+ payerName + ", nationalId=" + nationalId
				+ ", paymentMethod=" + paymentMethod + ", paymentNumber="
				+ paymentNumber + "]";
	}
	
}
