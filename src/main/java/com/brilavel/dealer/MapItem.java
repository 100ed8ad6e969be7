/*
 * Describes a map point by its lat and lang coordinates and by a building's name, number, owner,
 * type, floor and apartment counts, with address parts and a note. Apart from the two doubles,
 * values are held as text, and nothing checks them. apartments is a package-private list of
 * Apartment entries that only toString reads here.
 */
package com.brilavel.dealer;

import java.util.List;

/**
 * Holds one map point with its building data. The setters for the apartment counts and building
 * fields map null or "null" to an empty string. The setters for lang, lat, code, district,
 * locality, quarter, street and mapNote store values as given, so those getters can return null.
 */
public class MapItem {
/**
 * Both coordinates default to 0.0, so a point whose setters never ran reads as 0.0, 0.0, which a
 * caller cannot tell from a real point at those values.
 */
private double lang=0.0;
private double lat=0.0;
private String code="";
/**
 * The three apartment counts are strings, e.g. "20"; they must be parsed before arithmetic, and no
 * code here checks them against one another.
 */
private String ApartmentNumbers="";
private String ApartmentReservedNumber="";
private String ApartmentRemainNumber="";
private String building_name ="";
private String building_floors_number ="";
private String apartment_per_floor ="";
private String building_type ="";
private String building_no ="";
private String building_owner ="";

/**
 * Only toString reads this list; it starts as null, so toString prints apartments=null until
 * same-package code assigns a list.
 */
List<Apartment> apartments =null;
private String district = "";
private String locality = "";
private String quarter = "";
private String street = "";
private String mapNote = "";
/**
 * Stores the double as given; NaN or out-of-range values are not rejected.
 */
public void setLang(double lang) {
	this.lang = lang;
}
public void setLat(double lat) {
	this.lat = lat;
}
public void setLocality(String locality) {
	this.locality = locality;
}
public void setCode(String code) {
	this.code = code;
}
public void setQuarter(String quarter) {
	this.quarter = quarter;
}



public void setMapNote(String mapNote) {
	this.mapNote = mapNote;
}
public void setStreet(String street) {
	this.street = street;
}


public String getApartmentNumbers() {
	return ApartmentNumbers;
}
public String getApartmentRemainNumber() {
	return ApartmentRemainNumber;
}
public String getApartmentReservedNumber() {
	return ApartmentReservedNumber;
}
public String getApartmentPerFloor() {
	return apartment_per_floor;
}
public String getBuildingFloorsNumber() {
	return building_floors_number;
}
public String getBuildingName() {
	return building_name;
}
public String getBuildingNo() {
	return building_no;
}
public String getBuildingOwner() {
	return building_owner;
}
public String getBuildingType() {
	return building_type;
}
public String getDistrict() {
	return district;
}
public double getLang() {
	return lang;
}
public double getLat() {
	return lat;
}
public String getLocality() {
	return locality;
}
public String getCode() {
	return code;
}
public String getQuarter() {
	return quarter;
}


public String getMapNote() {
	return mapNote;
}

/**
 * Example: "12" is stored as "12", while null, "null" or "NULL" become ""; the other count and
 * building setters give the same results.
 */
public void setApartmentNumbers(String apartmentNumbers) {
	if(apartmentNumbers==null || apartmentNumbers.equalsIgnoreCase("null")){
		this.ApartmentNumbers= "";
		
	}else{
		this.ApartmentNumbers = apartmentNumbers;
	}
	}

public void setApartmentRemainNumber(String apartmentRemainNumber) {
	if(apartmentRemainNumber==null || apartmentRemainNumber.equalsIgnoreCase("null")){
		this.ApartmentRemainNumber= "";
		
	}else{
	this.ApartmentRemainNumber = apartmentRemainNumber;
	}}
public void setApartmentReservedNumber(String apartmentReservedNumber) {
	if(apartmentReservedNumber==null || apartmentReservedNumber.equalsIgnoreCase("null")){
		this.ApartmentReservedNumber= "";
		
	}else{
	this.ApartmentReservedNumber = apartmentReservedNumber;
	}}
public void setApartmentPerFloor(String apartment_per_floor) {
	if(apartment_per_floor==null || apartment_per_floor.equalsIgnoreCase("null")){
		this.apartment_per_floor= "";
		
	}else{
	this.apartment_per_floor = apartment_per_floor;
	}}
/**
 * A floor count of "0" is kept as "0", which differs from the "" stored for null, so callers can
 * tell a zero count from an absent one.
 */
public void setBuildingFloorsNumber(String building_floors_number) {
	if(building_floors_number==null || building_floors_number.equalsIgnoreCase("null")){
		this.building_floors_number= "";
		
	}else{
		
	this.building_floors_number = building_floors_number;
	}}
public void setBuildingName(String building_name) {
	if(building_name==null || building_name.equalsIgnoreCase("null")){
		this.building_name= "";
		
	}else{
	this.building_name = building_name;
	}}
public void setBuildingNo(String building_no) {
	if(building_no==null || building_no.equalsIgnoreCase("null")){
		this.building_no= "";
		
	}else{
	
	this.building_no = building_no;
	}}
public void setBuildingOwner(String building_owner) {
	if(building_owner==null || building_owner.equalsIgnoreCase("null")){
		this.building_owner= "";
		
	}else{
	this.building_owner = building_owner;
	}}
public void setBuildingType(String building_type) {
	if(building_type==null || building_type.equalsIgnoreCase("null")){
		this.building_type= "";
	
	}else{
	this.building_type = building_type;
}}
public void setDistrict(String district) {
	this.district = district;
}



/**
 * Prints every field except mapNote; apartments prints through List.toString, so each Apartment
 * appears in full through its own toString, which makes the line long for a large building.
 */
@Override
public String toString() {
	return "MapItem [lang=" + lang + ", lat=" + lat + ", code=" + code
			+ ", ApartmentNumbers=" + ApartmentNumbers
			+ ", ApartmentReservedNumber=" + ApartmentReservedNumber
			+ ", ApartmentRemainNumber=" + ApartmentRemainNumber
			+ ", building_name=" + building_name + ", building_floors_number="
			+ building_floors_number + ", apartment_per_floor="
			+ apartment_per_floor + ", building_type=" + building_type
			+ ", building_no=" + building_no + ", building_owner="
			+ building_owner + ", apartments=" + apartments + ", district="
			+ district + ", locality=" + locality + ", quarter=" + quarter
			+ ", street=" + street  +  "]";
}

}
