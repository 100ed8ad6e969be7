/*
 * Describes a speed option as five Strings, each starting as "": code, sequence, ratio,
 * description and a router-service flag. The four setters for code, sequence, ratio and
 * description turn null or any casing of "null" into "". setHasRouterService stores its argument
 * as given. speedRatio has no getter, so only toString reads it.
 */
package com.brilavel.dealer;

public class Speed {
	/**
	 * The fields are package-private, so classes in this package can assign them directly without
	 * the null-to-"" mapping the setters apply.
	 */
	String speedCode="";
	String speedSeq="";
 	String speedRatio="";
	String speedDesc="";
	String hasRouterService="";
	public String getHasRouterService() {
		return hasRouterService;
	}
	public String getSpeedCode() {
		return speedCode;
	}
	public String getSpeedDesc() {
		return speedDesc;
	}
	public String getSpeedSeq() {
		return speedSeq;
	}
	/**
	 * No null mapping, so getHasRouterService can return null after this call.
	 */
	public void setHasRouterService(String hasRouterService) {
		this.hasRouterService = hasRouterService;
	}
	public void setSpeedCode(String speedCode) {
		this.speedCode = speedCode;
		if(speedCode==null||speedCode.equalsIgnoreCase("null"))
			this.speedCode="";
	}
	public void setSpeedDesc(String speedDesc) {
		this.speedDesc = speedDesc;
		if(speedDesc==null||speedDesc.equalsIgnoreCase("null"))
			this.speedDesc="";
	}
	public void setSpeedRatio(String speedRatio) {
		this.speedRatio = speedRatio;
		if(speedRatio==null||speedRatio.equalsIgnoreCase("null"))
			this.speedRatio="";
	}
	public void setSpeedSeq(String speedSeq) {
		this.speedSeq = speedSeq;
		if(speedSeq==null||speedSeq.equalsIgnoreCase("null"))
			this.speedSeq="";
	}

	
	@Override
	public String toString() {
		return "Speed [speedCode=" + speedCode + ", speedSeq=" + speedSeq
				+ ", speedRatio=" + speedRatio + ", speedDesc=" + speedDesc
				+ ", hasRouterService=" + hasRouterService + "]";
	}
}
