/*
 * Holds a commercial contact person's personal and contact details as strings. Each field starts
 * as "" and each setter stores its input, then replaces null or the text "null" in any case with
 * "", so every getter returns a non-null string. Values are not checked or parsed; dateOfBirth,
 * for example, keeps whatever text it receives.
 */
package com.brilavel.dealer;

public class CommercialContact {
private	 	String nationality="";
private 	String wifeHusbandId="";
private 	String gender="";
private 	String academicLevel="";
private 	String maritalStatus="";
private 	String nationalId="";
private 	String profession="";
private 	String spocName="";
private 	String dateOfBirth="";

private String email="";
private 	String mobileNumber="";
/**
 * extraInfo is handled like the other fields, but toString leaves it out, so it never shows in log
 * output.
 */
private String extraInfo="";






/**
 * Getters return the stored text directly; nothing in this class trims or changes case, so " x "
 * stays " x ".
 */
public String getAcademicLevel() {
	return academicLevel;
}
public String getDateOfBirth() {
	return dateOfBirth;
}
public String getEmail() {
	return email;
}
public String getGender() {
	return gender;
}
public String getMaritalStatus() {
	return maritalStatus;
}
public String getMobileNumber() {
	return mobileNumber;
}
public String getExtraInfo() {
	return extraInfo;
}
public String getNationalId() {
	return nationalId;
}

public String getNationality() {
	return nationality;
}
public String getProfession() {
	return profession;
}
public String getSpocName() {
	return spocName;
}
public String getWifeHusbandId() {
	return wifeHusbandId;
}
public void setAcademicLevel(String academicLevel) {
	this.academicLevel = academicLevel;
	if(academicLevel==null || academicLevel.equalsIgnoreCase("null")){
		this.academicLevel= "";
		
	}
}
/**
 * Any text is accepted, so values in two different date formats can both be stored and will
 * compare unequal.
 */
public void setDateOfBirth(String dateOfBirth) {
	this.dateOfBirth = dateOfBirth;
	if(dateOfBirth==null || dateOfBirth.equalsIgnoreCase("null")){
		this.dateOfBirth= "";
		
	}
	
}
public void setEmail(String email) {
	this.email = email;
	if(email==null || email.equalsIgnoreCase("null")){
		this.email= "";
		
	}
}
public void setGender(String gender) {
	this.gender = gender;
	if(gender==null || gender.equalsIgnoreCase("null")){
		this.gender= "";
		
	}
}
public void setMaritalStatus(String  maritalStatus) {
	this.maritalStatus =maritalStatus;
	if(maritalStatus==null || maritalStatus.equalsIgnoreCase("null")){
		this.maritalStatus= "";
	
	}
}
public void setMobileNumber(String mobileNumber) {
	this.mobileNumber = mobileNumber;
	if(mobileNumber==null || mobileNumber.equalsIgnoreCase("null")){
		this.mobileNumber= "";
		
	}
}
public void setExtraInfo(String extraInfo) {
	this.extraInfo = extraInfo;
	if(extraInfo==null || extraInfo.equalsIgnoreCase("null")){
		this.extraInfo= "";
		
	}
}
/**
 * A national ID given as the text "null" cannot be told apart from a missing one afterwards, since
 * both end as "".
 */
public void setNationalId(String nationalId) {
	this.nationalId = nationalId;
	if(nationalId==null || nationalId.equalsIgnoreCase("null")){
		this.nationalId= "";
		
	}
}
public void setNationality(String nationality) {
	this.nationality =nationality;
	if(nationality==null || nationality.equalsIgnoreCase("null")){
		this.nationality= "";
		
	}
}



public void setProfession(String profession) {
	this.profession = profession;
	if(profession==null || profession.equalsIgnoreCase("null")){
		this.profession= "";
		
	}
}

public void setSpocName(String spocName) {
	this.spocName = spocName;
	if(spocName==null || spocName.equalsIgnoreCase("null")){
		this.spocName= "";
		
	}
}
public void setWifeHusbandId(String wifeHusbandId) {
	this.wifeHusbandId = wifeHusbandId;
	if(wifeHusbandId==null || wifeHusbandId.equalsIgnoreCase("null")){
		this.wifeHusbandId= "";
		
	}
}

/**
 * Prints eleven of the twelve fields; because setters never store null, an unset field prints as
 * an empty value after its label, e.g. "email=, ".
 */
@Override
public String toString() {
	return "CommercialContact [nationality=" + nationality
			+ ", wifeHusbandId=" + wifeHusbandId + ", gender=" + gender
			+ ", academicLevel=" + academicLevel + ", maritalStatus="
			+ maritalStatus + ", nationalId=" + nationalId + ", profession="
			+ profession + ", spocName=" + spocName + ", dateOfBirth="
			+ dateOfBirth + ", email=" + email + ", mobileNumber="
			+ mobileNumber  + "]";
}

}
