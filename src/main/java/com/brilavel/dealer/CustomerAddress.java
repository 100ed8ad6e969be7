/*
 * A plain holder of eleven address parts as text, with no checks beyond the null rule. Each setter
 * assigns first and then swaps null, or "null" in any case, for "". The getters return each field
 * as is, and toString lists every part in field order.
 */
package com.brilavel.dealer;

/**
 * A customer's address, all as strings. Every field starts empty, and every setter maps null or
 * "null" in any case to an empty string, so no getter returns null.
 */
public class CustomerAddress {
/**
 * A part that was never set reads as "", the same as a part set from null, so a caller cannot tell
 * the two apart.
 */
private String district="";
private String locality="";
private String quarter="";
private String neighbourhood="";
private String neighbourhoodNo="";
private String street="";
private String buildingNumber="";
private String buildingName="";
private String nearTo="";
private String nearestPhoneNo="";
private String poBox="";

public String getDistrict() {
	return district;
}
public String getLocality() {
	return locality;
}
public String getQuarter() {
	return quarter;
}
public String getNeighbourhood() {
	return neighbourhood;
}
public String getNeighbourhoodNo() {
	return neighbourhoodNo;
}
public String getStreet() {
	return street;
}
public String getBuildingNumber() {
	return buildingNumber;
}
public String getBuildingName() {
	return buildingName;
}
public String getNearTo() {
	return nearTo;
}
public String getNearestPhoneNo() {
	return nearestPhoneNo;
}
public String getPoBox() {
	return poBox;
}
public void setDistrict(String district) {
	this.district = district;
	// null is tested before equalsIgnoreCase, so a null argument never reaches that call; "NULL"
	// and "Null" also give "".
	if(district==null || district.equalsIgnoreCase("null")){
		this.district= "";
	}
}
public void setLocality(String locality) {
	this.locality = locality;
	if(locality==null || locality.equalsIgnoreCase("null")){
		this.locality= "";
	}
}
public void setQuarter(String quarter) {
	this.quarter = quarter;
	if(quarter==null || quarter.equalsIgnoreCase("null")){
		this.quarter= "";
	}
}
public void setNeighbourhood(String neighbourhood) {
	this.neighbourhood = neighbourhood;
	if(neighbourhood==null || neighbourhood.equalsIgnoreCase("null")){
		this.neighbourhood= "";
	}
}
public void setNeighbourhoodNo(String neighbourhoodNo) {
	this.neighbourhoodNo = neighbourhoodNo;
	if(neighbourhoodNo==null || neighbourhoodNo.equalsIgnoreCase("null")){
		this.neighbourhoodNo= "";
	}
}
public void setStreet(String street) {
	this.street = street;
	// The value is not trimmed, so "null " with a trailing space is kept as given.
	if(street==null || street.equalsIgnoreCase("null")){
		this.street= "";
	}
}
public void setBuildingNumber(String buildingNumber) {
	this.buildingNumber = buildingNumber;
	// Stored as text, so a building number such as "12A" is kept unchanged.
	if(buildingNumber==null || buildingNumber.equalsIgnoreCase("null")){
		this.buildingNumber= "";
	}
}
public void setBuildingName(String buildingName) {
	this.buildingName = buildingName;
	if(buildingName==null || buildingName.equalsIgnoreCase("null")){
		this.buildingName= "";
	}
}
public void setNearTo(String nearTo) {
	this.nearTo = nearTo;
	if(nearTo==null || nearTo.equalsIgnoreCase("null")){
		this.nearTo= "";
	}
}
public void setNearestPhoneNo(String nearestPhoneNo) {
	this.nearestPhoneNo = nearestPhoneNo;
	// The number's format is not checked; any text other than "null" is kept.
	if(nearestPhoneNo==null || nearestPhoneNo.equalsIgnoreCase("null")){
		this.nearestPhoneNo= "";
	}
}
public void setPoBox(String poBox) {
	this.poBox = poBox;
	// An empty argument simply stays "".
	if(poBox==null || poBox.equalsIgnoreCase("null")){
		this.poBox= "";
	}
}

@Override
public String toString() {
	// The fields are never null here, so each part prints either as its text or as nothing.
	return "CustomerAddress [district=" + district + ", locality="
			+ locality + ", quarter=" + quarter + ", neighbourhood="
			+ neighbourhood + ", neighbourhoodNo=" + neighbourhoodNo
			+ ", street=" + street + ", buildingNumber=" + buildingNumber
			+ ", buildingName=" + buildingName + ", nearTo=" + nearTo
			+ ", nearestPhoneNo=" + nearestPhoneNo + ", poBox=" + poBox + "]";
}

}
