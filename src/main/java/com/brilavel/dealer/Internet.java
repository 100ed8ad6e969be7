/*
 * Value holder for an internet code, a speed and a router flag, with toString producing a labeled
 * dump. The no-argument constructor and the setters keep every field non-null by turning null or
 * "null" in any letter case into "". The three-argument constructor stores its arguments as given.
 */
package com.brilavel.dealer;

public class Internet {
    private String internetCode;
	private String internetSpeed;
	private String hasRouter;
	
	public Internet() {
		super();
		internetCode = "";
		internetSpeed = "";
		hasRouter = "";
	}

	
	public String getHasRouter() {
		return hasRouter;
	}

	public String getInternetCode() {
		return internetCode;
	}

	public String getInternetSpeed() {
		return internetSpeed;
	}

	
	/**
	 * Each setter assigns first and then overwrites with "" when the value is null or equals
	 * "null" ignoring case. For example, setHasRouter("Null") leaves "".
	 */
	public void setHasRouter(String hasRouter) {
		this.hasRouter = hasRouter;
		if(hasRouter == null || hasRouter.equalsIgnoreCase("null"))
			this.hasRouter = "";
	}

	public void setInternetCode(String internetCode) {
		this.internetCode = internetCode;
		if(internetCode == null || internetCode.equalsIgnoreCase("null"))
			this.internetCode = "";
	}

	public void setInternetSpeed(String internetSpeed) {
		this.internetSpeed = internetSpeed;
		if(internetSpeed == null || internetSpeed.equalsIgnoreCase("null"))
			this.internetSpeed = "";
	}

	@Override
	public String toString() {
		return "Internet [internetCode=" + internetCode + ", internetSpeed=" + internetSpeed + ", hasRouter="
				+ hasRouter + "]";
	}


	/**
	 * No normalization happens here, so a null argument stays null until a setter replaces it.
	 */
	public Internet(String internetCode, String internetSpeed, String hasRouter) {
		super();
		this.internetCode = internetCode;
		this.internetSpeed = internetSpeed;
		this.hasRouter = hasRouter;
	}
	
	
	
}
