/*
 * Records how a customer wants to be notified: a flag and a contact value for each of SMS, email,
 * fax and phone, a paper flag, and the name shown on the bill. Every field is a string that starts
 * empty, and each setter turns null or any casing of "null" into an empty string, so the getters
 * never return null. Flags are stored as the given text and are not interpreted here.
 */
package com.brilavel.dealer;

public class EmailNotification {
	/**
	 * The notifyVia fields are independent: setting a channel's flag neither requires nor clears
	 * its paired number or address, so callers must check both.
	 */
	private String notifyViaSms = "";
	private String mobileNumber = "";
	private String notifyViaEmail = "";
	private String email = "";
	private String notifyViaFax = "";
	private String faxNumber = "";
	private String notifyViaPhone = "";
	private String phoneNumber = "";
	private String notifyViaPaper = "";
	private String nameInBill = "";
	
	public EmailNotification(){
		
	}

	public String getEmail() {
		return this.email;
	}

	public String getFaxNumber() {
		return this.faxNumber;
	}

	public String getMobileNumber() {
		return this.mobileNumber;
	}

	public String getNameInBill() {
		return this.nameInBill;
	}

	public String getNotifyViaEmail() {
		return this.notifyViaEmail;
	}

	public String getNotifyViaFax() {
		return this.notifyViaFax;
	}

	public String getNotifyViaPaper() {
		return this.notifyViaPaper;
	}
	
	public String getNotifyViaPhone() {
		return this.notifyViaPhone;
	}

	public String getNotifyViaSms() {
		return this.notifyViaSms;
	}

	public void setEmail(String _email) {
		this.email = _email;		
		// No format check is made on the address; only the null rule applies. Example: "NULL"
		// becomes "", and any other text, including an empty or blank string, is kept unchanged.
		if(this.email == null || this.email.equalsIgnoreCase("null")){
			this.email = "";
		}
	}

	public void setFaxNumber(String _faxNumber) {
		this.faxNumber = _faxNumber;		
		if(this.faxNumber == null || this.faxNumber.equalsIgnoreCase("null")){
			this.faxNumber = "";
		}
	}
	
	public void setMobileNumber(String _mobileNumber) {
		this.mobileNumber = _mobileNumber;		
		if(this.mobileNumber == null || this.mobileNumber.equalsIgnoreCase("null")){
			this.mobileNumber = "";
		}
	}
	
	public void setNameInBill(String _nameInBill) {
		this.nameInBill = _nameInBill;		
		if(this.nameInBill == null || this.nameInBill.equalsIgnoreCase("null")){
			this.nameInBill = "";
		}
	}
	
	public void setNotifyViaEmail(String _notifyViaEmail) {
		this.notifyViaEmail = _notifyViaEmail;		
		if(this.notifyViaEmail == null || this.notifyViaEmail.equalsIgnoreCase("null")){
			this.notifyViaEmail = "";
		}
	}
	
	public void setNotifyViaFax(String _notifyViaFax) {
		this.notifyViaFax = _notifyViaFax;		
		if(this.notifyViaFax == null || this.notifyViaFax.equalsIgnoreCase("null")){
			this.notifyViaFax = "";
		}
	}

	public void setNotifyViaPaper(String _notifyViaPaper) {
		this.notifyViaPaper = _notifyViaPaper;		
		if(this.notifyViaPaper == null || this.notifyViaPaper.equalsIgnoreCase("null")){
			this.notifyViaPaper = "";
		}
	}
	
	public void setNotifyViaPhone(String _notifyViaPhone) {
		this.notifyViaPhone = _notifyViaPhone;		
		if(this.notifyViaPhone == null || this.notifyViaPhone.equalsIgnoreCase("null")){
			this.notifyViaPhone = "";
		}
	}
	
	public void setNotifyViaSms(String _notifyViaSms) {
		this.notifyViaSms = _notifyViaSms;		
		if(this.notifyViaSms == null || this.notifyViaSms.equalsIgnoreCase("null")){
			this.notifyViaSms = "";
		}
	}
	
	public void setPhoneNumber(String _phoneNumber) {
		this.phoneNumber = _phoneNumber;		
		if(this.phoneNumber == null || this.phoneNumber.equalsIgnoreCase("null")){
			this.phoneNumber = "";
		}
	}
	
	@Override
	public String toString() {
		// The output is labelled CustomerNotifications rather than with this class's name, which
		// matters when searching logs; all ten fields are included in declaration order.
		return "CustomerNotifications [notifyViaSms=" + notifyViaSms + ", mobileNumber=" + mobileNumber + ", notifyViaEmail=" + notifyViaEmail + ", email=" + email + ", notifyViaFax=" + notifyViaFax + ", faxNumber="
				+ faxNumber + ", notifyViaPhone=" + notifyViaPhone + ", phoneNumber=" + phoneNumber + ", notifyViaPaper=" + notifyViaPaper + ", nameInBill=" +nameInBill + "]";
	}
}
