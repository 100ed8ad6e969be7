/*
 * Holds a residential customer's name, contact and address text with plain getters and setters.
 * There is no constructor, so every field starts null.
 */
package com.brilavel.dealer;

public class ResidentialCustomerInfo {
	/**
	 * Fields have package access, so other classes in com.brilavel.dealer can set them directly
	 * and bypass the setters.
	 */
	String firstName;
    String secondName;
    String familyName;
    String fatherName;
    String motherName;
    String nationality;
    String birthDate;
    String phone;
    String mobile;
    String email;
    String city;
    String region;
    String address;
    String notes;

	public String getFirstName() {
		return firstName;
	}

	public String getSecondName() {
		return secondName;
	}

	public String getNationality() {
		return nationality;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getPhone() {
		return phone;
	}

	public String getFamilyName() {
		return familyName;
	}
	
	public String getFatherName() {
		return fatherName;
	}

	public String getEmail() {
		return email;
	}
	
	public String getMobile() {
		return mobile;
	}

	public String getCity() {
		return city;
	}
	
	public String getMotherName() {
		return motherName;
	}

	public String getRegion() {
        // Reading region replaces a null field with an empty string and keeps it, so this getter
        // never returns null and also changes the stored value.
        if (region == null) {
            region = "";
        }
        return region;
    }

	public String getAddress() {
		return address;
	}

	public String getNotes() {
		return notes;
	}
	
	public void setFirstName(String firstName) {
		// Seven setters turn null into an empty string: firstName, secondName, nationality,
		// mobile, city, region and notes; the text "null" is kept as is.
		this.firstName = firstName==null?"":firstName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName==null?"":secondName;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality==null?"":nationality;
	}

	public void setBirthDate(String birthDate) {
		// birthDate, phone, familyName, fatherName, email, motherName and address are stored as
		// given, null included.
		this.birthDate = birthDate;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile==null?"":mobile;
	}

	public void setCity(String city) {
		this.city = city==null?"":city;
	}
	
	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}
	
	public void setRegion(String region) {
		this.region = region==null?"":region;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setNotes(String notes) {
		this.notes = notes==null?"":notes;
	}
}
