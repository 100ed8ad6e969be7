/*
 * Holds up to six reference strings. Both constructors set each field they don't receive to "",
 * and the three-argument one stores its first three values as given, null included. setFourthValue
 * and setFifthValue turn null or "null" into "", while setSixthValue stores its value as given.
 */
package com.brilavel.dealer;

public class ReferenceInfo {
private String firstValue ="" ;
private String secondValue ="";
private String thirdValue ="";
private String fourthValue ="";
private String fifthValue ="";
private String sixthValue ="";



/**
 * Reading also changes state: after setSixthValue("NULL"), this returns null and the field stays
 * null, while a stored null is returned as null.
 */
public String getSixthValue() {
	
	// the literal text "null" is turned into a real null
	if(this.sixthValue!=null){
		if(sixthValue.equalsIgnoreCase("null"))
		this.sixthValue=null;
	}
	
	return this.sixthValue;
}

public void setSixthValue(String sixthValue) {
	this.sixthValue = sixthValue;
	
}

public String getFirstValue() {
	return firstValue;
}

public String getSecondValue() {
	return secondValue;
}
public String getFifthValue() {
	return fifthValue;
}
public String getFourthValue() {
	return fourthValue;
}
public String getThirdValue() {
	return thirdValue;
}
public void setFifthValue(String fifthValue) {
	this.fifthValue = fifthValue;
	if(fifthValue==null || fifthValue.equalsIgnoreCase("null")){
		this.fifthValue= "";
		
	}
}
public void setFourthValue(String fourthValue) {
	this.fourthValue = fourthValue;
	if(fourthValue==null || fourthValue.equalsIgnoreCase("null")){
		this.fourthValue= "";
		
	}
}
public ReferenceInfo() {
	super();
	this.firstValue ="";
	this.secondValue ="";
	this.thirdValue ="";
	this.fourthValue ="";
	this.fifthValue =""; 
	this.sixthValue =""; 
}
public ReferenceInfo(String firstValue, String secondValue, String thirdValue) {
	super();
	this.firstValue = firstValue;
	this.secondValue = secondValue;
	this.thirdValue = thirdValue;
	this.fourthValue ="";
	this.fifthValue =""; 
	this.sixthValue ="";
}




}
