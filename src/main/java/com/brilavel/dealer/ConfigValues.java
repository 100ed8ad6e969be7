/*
 * Holds four string settings that start as empty strings. Each setter stores an empty string
 * instead of null or the text "null" in any letter case, so no getter ever returns null.
 */
package com.brilavel.dealer;

public class ConfigValues {

	private String primary;
	private String secondary;
	private String tertiary;
	private String quaternary;

	
	public ConfigValues(){
		
		primary="";
		secondary="";
		tertiary="";
		quaternary="";
		}
	
	public String getSecondary() {
		return secondary;
	}
	
	public String getQuaternary() {
		return quaternary;
	}

	public String getTertiary() {
		return tertiary;
	}

	public String getPrimary() {
		return primary;
	}
	
	/**
	 * Each setter follows the same rule: for null or "null" it stores "" and returns early, and
	 * any other value, including "", is stored unchanged. For example, setSecondary("NULL") makes
	 * getSecondary() return "".
	 */
	public void setSecondary(String secondary) {
		if(secondary == null || secondary.equalsIgnoreCase("null") )
			{this.secondary = "";
			return;}
		 this.secondary = secondary;
	}
	
	public void setQuaternary(String quaternary) {
		if(quaternary == null || quaternary.equalsIgnoreCase("null") )
			{this.quaternary = "";
			return;}
		 this.quaternary = quaternary;
	}

	public void verify(String param)
	{
		if(param != null)
			param.equalsIgnoreCase("null");
	}
	public void setTertiary(String tertiary) {
		if(tertiary == null || tertiary.equalsIgnoreCase("null") )
			{this.tertiary = "";
			return;}
		 this.tertiary = tertiary;
	}

	public void setPrimary(String primary) {
		if(primary == null || primary.equalsIgnoreCase("null") )
			{this.primary = "";
			return;}
		 this.primary = primary;
	}
}
