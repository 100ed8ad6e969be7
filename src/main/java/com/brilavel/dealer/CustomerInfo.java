/*
 * A plain customer record. Each of its six setters assigns the argument and then replaces null, or
 * "null" in any case, with "", so callers may pass null without checking. The getters return what
 * was kept.
 */
package com.brilavel.dealer;

/**
 * The customer of a phone-service application: name, national id, numbers, service type and
 * source, all as strings. Fields start as "" and each setter turns null or "null" in any case into "".
 */
public class CustomerInfo {
	private String customerName = "";
	private String nationalId = "";
	private String phoneNumber = "";
	private String mobileNumber = "";
	private String serviceType = "";
	private String source = "";

	public String getCustomerName() {
		return this.customerName;
	}

	public String getNationalId() {
		return this.nationalId;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getMobileNumber() {
		return this.mobileNumber;
	}

	public String getServiceType() {
		return this.serviceType;
	}

	public void setCustomerName(String _customerName) {
		this.customerName = _customerName;
		// The field is tested after assignment, null first, so equalsIgnoreCase never runs on
		// null.
		if(this.customerName == null || this.customerName.equalsIgnoreCase("null")){
			this.customerName = "";
		}
	}

	public void setNationalId(String _nationalId) {
		this.nationalId = _nationalId;
		// Stored as text, so leading zeros in an id such as "007" survive.
		if(this.nationalId == null || this.nationalId.equalsIgnoreCase("null")){
			this.nationalId = "";
		}
	}

	public void setPhoneNumber(String _phoneNumber) {
		this.phoneNumber = _phoneNumber;
		// Example: "NULL" gives "", " null" with a space is kept, and "" stays "".
		if(this.phoneNumber == null || this.phoneNumber.equalsIgnoreCase("null")){
			this.phoneNumber = "";
		}
	}

	public void setMobileNumber(String _mobileNumber) {
		this.mobileNumber = _mobileNumber;
		if(this.mobileNumber == null || this.mobileNumber.equalsIgnoreCase("null")){
			this.mobileNumber = "";
		}
	}

	public void setServiceType(String _serviceType) {
		this.serviceType = _serviceType;
		// Only an exact match clears the value: "nullable" is kept, while the exact word "null" in
		// any case becomes "".
		if(this.serviceType == null || this.serviceType.equalsIgnoreCase("null")){
			this.serviceType = "";
		}
	}

	public void setSource(String _source) {
		this.source = _source;
		if(this.source == null || this.source.equalsIgnoreCase("null")){
			this.source = "";
		}
	}

	@Override
	public String toString() {
		// Lists all six fields, source included.
		return "CustomerInfo [customerName=" + customerName + ", nationalId=" + nationalId + ", phoneNumber=" + phoneNumber + ", mobileNumber=" + mobileNumber + ", serviceType=" + serviceType + ", source=" + source + "]";
	}
}
