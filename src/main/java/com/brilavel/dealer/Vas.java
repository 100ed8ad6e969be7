/*
 * Holds three strings, dealerCode, name and siebelCode, with toString producing a labeled dump.
 * The no-argument constructor starts every field at "". Setters replace null or "null" in any
 * letter case with "", and the three-argument constructor stores its arguments unchanged.
 */
package com.brilavel.dealer;

public class Vas {

	private String dealerCode;
	private String name;
	private String siebelCode;
	
	public Vas() {
		super();
		dealerCode = "";
		name = "";
		siebelCode = "";
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public String getName() {
		return name;
	}

	public String getSiebelCode() {
		return siebelCode;
	}

	/**
	 * Assigns first and then overwrites with "" for null or "null" ignoring case. For example,
	 * setName("null") stores "".
	 */
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
		if(dealerCode == null || dealerCode.equalsIgnoreCase("null"))
			this.dealerCode = "";
	}

	public void setName(String name) {
		this.name = name;
		if(name == null || name.equalsIgnoreCase("null"))
			this.name = "";
	}

	public void setSiebelCode(String siebelCode) {
		this.siebelCode = siebelCode;
		if(siebelCode == null || siebelCode.equalsIgnoreCase("null"))
			this.siebelCode = "";
	}

	@Override
	public String toString() {
		return "Vas [dealerCode=" + dealerCode + ", name=" + name + ", siebelCode=" + siebelCode + "]";
	}

	/**
	 * Does not normalize, so a null argument stays null.
	 */
	public Vas(String dealerCode, String name, String siebelCode) {
		super();
		this.dealerCode = dealerCode;
		this.name = name;
		this.siebelCode = siebelCode;
	}
	
	
}
