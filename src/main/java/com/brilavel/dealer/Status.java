package com.brilavel.dealer;

import java.util.ArrayList;

/**
 * Carries an operation result: a String code and message, a DealerInfo, a list of Integer codes
 * and a second auth type. The no-arg constructor sets the Strings to "" and leaves dealerInfo
 * null. The four-argument constructor stores its arguments as given, nulls included. codes starts
 * as an empty list and has no setter, so callers fill it through the list that getCodes returns.
 */
public class Status {
	private String code;
	private String message;
	/**
	 * The same list instance is returned on every call, so adding through getCodes changes this
	 * Status. toString leaves it out.
	 */
	private ArrayList<Integer> codes = new ArrayList<Integer>();
	private DealerInfo dealerInfo;
	/**
	 * Has no setter; it can be set only through the four-argument constructor.
	 */
	private String secondAuthType;

	public Status() {
		this.code = "";
		this.message = "";
		this.secondAuthType = "";
	}

	public String getCode() {
		return code;
	}

	public DealerInfo getDealerInfo() {
		return dealerInfo;
	}

	public ArrayList<Integer> getCodes() {
		return codes;
	}

	public String getMessage() {
		return message;
	}

	public String getSecondAuthType() {
		return secondAuthType;
	}

	/**
	 * Turns null or "null" in any case into "", the same as setMessage.
	 */
	public void setCode(String code) {
		this.code = code;
		if (code == null || code.equalsIgnoreCase("null"))
			this.code = "";
	}

	public void setDealerInfo(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	public void setMessage(String message) {
		this.message = message;
		if (message == null || message.equalsIgnoreCase("null"))
			this.message = "";
	}

	@Override
	public String toString() {
		return "Status [code=" + code + ", message=" + message
				+ ", dealerInfo=" + dealerInfo + ", secondAuthType="
				+ secondAuthType + "]";
	}

	/**
	 * Does no null-to-"" mapping, so passing null leaves getCode or getMessage returning null.
	 */
	public Status(String code, String message, DealerInfo dealerInfo,
			String secondAuthType) {
		super();
		this.code = code;
		this.message = message;
		this.dealerInfo = dealerInfo;
		this.secondAuthType = secondAuthType;
	}
}
