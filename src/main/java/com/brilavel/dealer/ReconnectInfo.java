/*
 * Holds the five text fields of a reconnection request, each starting as an empty string; toString
 * lists all five.
 */
package com.brilavel.dealer;

public class ReconnectInfo {
	
	private String phoneNumber;
	private String disconnectDate;
	private String agreementBy;
	private String debtSettlementType;
	private String contactNumber;
	
	public ReconnectInfo() {
		phoneNumber = "";
		disconnectDate = "";
		agreementBy = "";
		debtSettlementType = "";
		contactNumber = "";
	}
	
	public String getAgreementBy() {
		return agreementBy;
	}

	public String getContactNumber() {
		return contactNumber;
	}
	
	public String getDebtSettlementType() {
		return debtSettlementType;
	}

	public String getDisconnectDate() {
		return disconnectDate;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setAgreementBy(String agreementBy) {
		this.agreementBy = agreementBy;
		// The setters for agreementBy, contactNumber, debtSettlementType and disconnectDate map
		// both null and "null" in any case to an empty string.
		if (this.agreementBy == null || this.agreementBy.equalsIgnoreCase("null") ) {
			this.agreementBy = "";
		}
	}
	
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
		if (this.contactNumber == null || this.contactNumber.equalsIgnoreCase("null") ) {
			this.contactNumber = "";
		}
	}
	
	public void setDebtSettlementType(String debtSettlementType) {
		this.debtSettlementType = debtSettlementType;
		if (this.debtSettlementType == null || this.debtSettlementType.equalsIgnoreCase("null") ) {
			this.debtSettlementType = "";
		}
	}
	
	public void setDisconnectDate(String disconnectDate) {
		this.disconnectDate = disconnectDate;
		if (this.disconnectDate == null || this.disconnectDate.equalsIgnoreCase("null") ) {
			this.disconnectDate = "";
		}
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		// Only null is replaced here; the text "null" is stored unchanged, unlike in the other
		// four setters, so "NULL" comes back from getPhoneNumber as "NULL".
		if (this.phoneNumber == null) {
			this.phoneNumber = "";
		}
	}

	@Override
	public String toString() {
		return "ReconnectInfo [phoneNumber=" + phoneNumber + ", disconnectDate=" + disconnectDate + ", agreementBy=" + agreementBy + ", debtSettlementType=" + debtSettlementType + ", contactNumber=" + contactNumber + "]";
	}
}
