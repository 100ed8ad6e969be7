/*
 * Holds a phone status, a BSA status and a remark. Setters replace null or "null" in any letter
 * case with "". The no-argument constructor sets both status fields to "", and the two-argument
 * constructor stores its arguments unchanged.
 */
package com.brilavel.dealer;

public class LineStatus {
	
	
	public String getBsaStatus() {
		return bsaStatus;
	}

	public String getPhoneStatus() {
		return phoneStatus;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Assigns first and then overwrites with "" for null or "null" in any letter case. For
	 * example, setBsaStatus("NULL") stores "".
	 */
	public void setBsaStatus(String bsaStatus) {
		this.bsaStatus = bsaStatus;
		if(bsaStatus == null || bsaStatus.equalsIgnoreCase("null"))
			this.bsaStatus = "";
	}

	public void setPhoneStatus(String phoneStatus) {
		this.phoneStatus = phoneStatus;
		if(phoneStatus == null || phoneStatus.equalsIgnoreCase("null"))
			this.phoneStatus = "";
	}

	public void setRemark(String remark) {
		this.remark = remark;
		if(remark == null || remark.equalsIgnoreCase("null"))
			this.remark = "";
	}

	public LineStatus() {
		super();
		phoneStatus = "";
		bsaStatus = "";
	}

	@Override
	public String toString() {
		return "LineStatus [phoneStatus=" + phoneStatus + ", bsaStatus=" + bsaStatus + ""+remark +"]";
	}

	public LineStatus(String phoneStatus, String bsaStatus) {
		super();
		this.phoneStatus = phoneStatus;
		this.bsaStatus = bsaStatus;
	}

	private String phoneStatus;
	private String bsaStatus;
	private String remark;

}
