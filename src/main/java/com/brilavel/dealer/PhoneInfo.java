/*
 * Holds the details looked up for one phone line as strings: the number, account and price list,
 * contact person fields, and an address split into district, locality, nearTo, building and
 * apartment. Each setter stores its argument and then replaces null or any casing of "null" with
 * an empty string, and every field starts empty, so the getters never return null. Values are kept
 * exactly as passed, with no trimming, parsing or validation.
 */
package com.brilavel.dealer;

public class PhoneInfo {
	private String phoneNumber = "";
	private String accountName = "";
	private String priceListName = "";
	private String priceListType = "";
	private String contactDateOfBirth = "";
	private String contactEduBackground = "";
	private String contactName = "";
	private String jobTitle = "";
	private String contactGender = "";
	private String contactWifeHusbandId = "";
	private String contactId = "";
	private String contactMaritalStatus = "";
	private String district = "";
	private String locality = "";
	private String nearTo = "";
	private String building = "";
	private String apartment = "";
	
	/**
	 * The constructor adds nothing to the field initialisers, so a new instance has every field
	 * equal to "" and can be read or printed before any setter runs.
	 */
	public PhoneInfo(){
		
	}

	public String getAccountName() {
		return this.accountName;
	}

	public String getApartment() {
		return this.apartment;
	}

	public String getBuilding() {
		return this.building;
	}

	public String getContactId() {
		return this.contactId;
	}

	public String getDistrict() {
		return this.district;
	}

	public String getLocality() {
		return this.locality;
	}

	public String getNearTo() {
		return this.nearTo;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getPriceListName() {
		return this.priceListName;
	}

	public String getPriceListType() {
		return this.priceListType;
	}

	public void setAccountName(String _accountName) {
		this.accountName = _accountName;		
		if(this.accountName == null || this.accountName.equalsIgnoreCase("null")){
			this.accountName = "";
		}
	}

	public void setApartment(String _apartment) {
		this.apartment = _apartment;		
		if(this.apartment == null || this.apartment.equalsIgnoreCase("null")){
			this.apartment = "";
		}
	}
	
	public void setBuilding(String _building) {
		this.building = _building;
		if(this.building == null || this.building.equalsIgnoreCase("null")){
			this.building = "";
		}
	}
	
	/**
	 * The date of birth is stored as text, not parsed as a date, so its format is whatever the
	 * caller supplied.
	 */
	public void setContactDateOfBirth(String _contactDateOfBirth) {
		this.contactDateOfBirth = _contactDateOfBirth;
		if(this.contactDateOfBirth == null || this.contactDateOfBirth.equalsIgnoreCase("null")){
			this.contactDateOfBirth = "";
		}
	}
	
	public void setContactEduBackground(String _contactEduBackground) {
		this.contactEduBackground = _contactEduBackground;
		if(this.contactEduBackground == null || this.contactEduBackground.equalsIgnoreCase("null")){
			this.contactEduBackground = "";
		}
	}
	
	public void setContactGender(String _contactGender) {
		this.contactGender = _contactGender;
		if(this.contactGender == null || this.contactGender.equalsIgnoreCase("null")){
			this.contactGender = "";
		}
	}
	
	/**
	 * Example: setContactId(null) and setContactId("Null") both leave contactId as "", and
	 * getContactId then returns "" rather than null.
	 */
	public void setContactId(String _contactId) {
		this.contactId = _contactId;
		if(this.contactId == null || this.contactId.equalsIgnoreCase("null")){
			this.contactId = "";
		}
	}
	
	public void setContactMaritalStatus(String _contactMaritalStatus) {
		this.contactMaritalStatus = _contactMaritalStatus;
		if(this.contactMaritalStatus == null || this.contactMaritalStatus.equalsIgnoreCase("null")){
			this.contactMaritalStatus = "";
		}
	}
	
	public void setContactName(String _contactName) {
		this.contactName = _contactName;
		if(this.contactName == null || this.contactName.equalsIgnoreCase("null")){
			this.contactName = "";
		}
	}
	
	/**
	 * Stored like every other field; no link to another contact record is checked or loaded here.
	 */
	public void setContactWifeHusbandId(String _contactWifeHusbandId) {
		this.contactWifeHusbandId = _contactWifeHusbandId;
		if(this.contactWifeHusbandId == null || this.contactWifeHusbandId.equalsIgnoreCase("null")){
			this.contactWifeHusbandId = "";
		}
	}
	
	/**
	 * The address parts are set one by one and never combined or checked against each other, so
	 * callers build any full address themselves.
	 */
	public void setDistrict(String _district) {
		this.district = _district;
		if(this.district == null || this.district.equalsIgnoreCase("null")){
			this.district = "";
		}
	}
	
	public void setJobTitle(String _jobTitle) {
		this.jobTitle = _jobTitle;
		if(this.jobTitle == null || this.jobTitle.equalsIgnoreCase("null")){
			this.jobTitle = "";
		}
	}
	
	public void setLocality(String _locality) {
		this.locality = _locality;
		if(this.locality == null || this.locality.equalsIgnoreCase("null")){
			this.locality = "";
		}
	}
	
	public void setNearTo(String _nearTo) {
		this.nearTo = _nearTo;
		if(this.nearTo == null || this.nearTo.equalsIgnoreCase("null")){
			this.nearTo = "";
		}
	}
	
	/**
	 * The number is kept as text, so leading zeros and any separators survive unchanged.
	 */
	public void setPhoneNumber(String _phoneNumber) {
		this.phoneNumber = _phoneNumber;
		if(this.phoneNumber == null || this.phoneNumber.equalsIgnoreCase("null")){
			this.phoneNumber = "";
		}
	}
	
	public void setPriceListName(String _priceListName) {
		this.priceListName = _priceListName;
		if(this.priceListName == null || this.priceListName.equalsIgnoreCase("null")){
			this.priceListName = "";
		}
	}
	
	/**
	 * priceListName and priceListType are set independently; neither setter reads or changes the
	 * other.
	 */
	public void setPriceListType(String _priceListType) {
		this.priceListType = _priceListType;
		if(this.priceListType == null || this.priceListType.equalsIgnoreCase("null")){
			this.priceListType = "";
		}
	}

	@Override
	public String toString() {
		// Lists all seventeen fields in declaration order, each as stored, so unset ones print as
		// an empty value after '='. Example: a record with only phoneNumber set ends in
		// "building=, apartment=]".
		return "PhoneInfo [phoneNumber=" + phoneNumber + ", accountName="
				+ accountName + ", priceListName=" + priceListName
				+ ", priceListType=" + priceListType + ", contactDateOfBirth="
				+ contactDateOfBirth + ", contactEduBackground="
				+ contactEduBackground + ", contactName=" + contactName
				+ ", jobTitle=" + jobTitle + ", contactGender=" + contactGender
				+ ", contactWifeHusbandId=" + contactWifeHusbandId
				+ ", contactId=" + contactId + ", contactMaritalStatus="
				+ contactMaritalStatus + ", district=" + district
				+ ", locality=" + locality + ", nearTo=" + nearTo
				+ ", building=" + building + ", apartment=" + apartment + "]";
	}
	
	
}
