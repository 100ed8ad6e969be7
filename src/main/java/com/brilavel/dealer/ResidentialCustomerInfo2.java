/*
 * Holds a residential customer's form data as Strings plus nested address, campaign, internet,
 * notification, services, reconnect and GeoPoint objects. Most String setters turn null or any
 * casing of the text "null" into "", and the nested objects are created when the instance is, so a
 * fresh instance gives "" or a default object rather than null. customerCode and accountNumber are
 * the exceptions and start as null. setNationalId also passes its value through normalizeDigits,
 * which rewrites Arabic-Indic and Extended Arabic-Indic digits as ASCII digits. The nested-object
 * setters store whatever reference they get, null included.
 */
package com.brilavel.dealer;

import app.geo.GeoPoint;

public class ResidentialCustomerInfo2 {

	/**
	 * Has no initializer, so it is null until setCustomerCode runs, and that setter does no null
	 * mapping.
	 */
	private String customerCode;
	/**
	 * Null on a fresh instance; setAccountNumber later turns null or "null" into "".
	 */
	private String accountNumber;
	/**
	 * The String fields from here on start as "", which matches what their setters store for null
	 * input.
	 */
	private String customerName="";
	private String fixedLineType="";
	private String gender="";
	private String nationality="";
	private String contactNumber="";
	private String dealerCode="";

	private String dateOfBirth="";
	private String wifeHusbandId="";
	private String academicLevel="";
	private String nationalId="";
	private String email="";
	private String maritalStatus="";
	private String profession="";
	private String mobileNumber="";
	private String employer="";
	private String phoneNumber="";
	private String faxNumber="";
	private String appearInDirectory="";
	private String nameInDirectory="";
	private String newAccountId="";
	private String numberOfLines="";
	private String changeOwnerShipAppType="";
	private String accountSector="";
	private String refPhoneNumber="";
	private String phoneOwnerName="";
	private String clDisconnectionType="";
	private String source="";
	private String lineUsage="";
	/**
	 * Created up front, so getReconnectData returns an object before any setter runs; a later
	 * setReconnectData(null) replaces it with null.
	 */
	private ReconnectInfo reconnectData=new ReconnectInfo();

	/**
	 * The address, campaign, internet, notification and services objects are all created eagerly,
	 * for the same reason as reconnectData.
	 */
	private CustomerAddress address=new CustomerAddress();
	private CustomerCampaign campaign=new CustomerCampaign();
	private CustomerInternetService internet=new CustomerInternetService();
	private EmailNotification notification=new EmailNotification();
	private CustomerServices services=new CustomerServices();
	/**
	 * Starts as a GeoPoint built from (0,0) rather than null. It is left out of toString.
	 */
	private GeoPoint geoLocation =new GeoPoint(0,0);



	/**
	 * Declared apart from the other Strings but follows the same rule: it starts as "" and its
	 * setter turns null or "null" into "".
	 */
	private String prepaidAdslCycle="";
	
	public static String normalizeDigits(String str){
	    // data starts as a copy of every char, so only the positions that match a case below are
	    // rewritten.
	    char []data=str.toCharArray();
	    // Walks by index over char units; the mapped digits are all in the Basic Multilingual
	    // Plane, so no surrogate pair handling is needed.
	    for(int i=0;i<str.length();i++){
	        char c=str.charAt(i);
	        switch(c){
	            // The cases U+0660 to U+0669 are the Arabic-Indic digits zero to nine, in order.
	            case '\u0660':
	            	data[i]='0';
	                break;
	            case '\u0661':
	            	data[i]='1';
	                break;
	            case '\u0662':
	            	data[i]='2';
	                break;
	            case '\u0663':
	            	data[i]='3';
	                break;
	            case '\u0664':
	            	data[i]='4';
	                break;
	            case '\u0665':
	            	data[i]='5';
	                break;
	            case '\u0666':
	            	data[i]='6';
	                break;
	            case '\u0667':
	            	data[i]='7';
	                break;
	            case '\u0668':
	            	data[i]='8';
	                break;
	            case '\u0669':
	            	data[i]='9';
	                break;
	            // The cases U+06F0 to U+06F9 are the Extended Arabic-Indic digits zero to nine.
	            // They map to the same ASCII digits as the block above.
	            case '\u06f0':
	            	data[i]='0';
	            	break;
	            case '\u06f1':
	            	data[i]='1';
	                break;
	            case '\u06f2':
	            	data[i]='2';
	                break;
	            case '\u06f3':
	            	data[i]='3';
	                break;
	            case '\u06f4':
	            	data[i]='4';
	                break;
	            case '\u06f5':
	            	data[i]='5';
	                break;
	            case '\u06f6':
	            	data[i]='6';
	                break;
	            case '\u06f7':
	            	data[i]='7';
	                break;
	            case '\u06f8':
	            	data[i]='8';
	                break;
	            case '\u06f9':
	            	data[i]='9';
	            	break;
	            // Writes back the char data already holds from toCharArray, so characters that are
	            // not digits, such as '-' or letters, pass through unchanged.
	            default:
	            	data[i]=str.charAt(i);
	        }
	    }
	    // Builds a new String, so the argument is left untouched.
	    return new String(data);
	}

	public String getNewAccountId() {
		return newAccountId;
	}

	public EmailNotification getNotification() {
		return notification;
	}

	public String getNumberOfLines() {
		return numberOfLines;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneOwnerName() {
		return phoneOwnerName;
	}

	public String getPrepaidAdslCycle() {
		return prepaidAdslCycle;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getProfession() {
		return profession;
	}

	public ReconnectInfo getReconnectData() {
		return reconnectData;
	}

	public String getRefPhoneNumber() {
		return refPhoneNumber;
	}

	public CustomerServices getServices() {
		return services;
	}

	public String getSource() {
		return source;
	}


	public String getWifeHusbandId() {
		return wifeHusbandId;
	}

	public String getAcademicLevel() {
		return academicLevel;
	}

	public String getAccountSector() {
		return accountSector;
	}

	public CustomerAddress getAddress() {
		return address;
	}

	public String getAppearInDirectory() {
		return appearInDirectory;
	}

	public CustomerCampaign getCampaign() {
		return campaign;
	}

	public String getChangeOwnerShipAppType() {
		return changeOwnerShipAppType;
	}

	public String getClDisconnectionType() {
		return clDisconnectionType;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getEmail() {
		return email;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public String getFixedLineType() {
		return fixedLineType;
	}

	public String getGender() {
		return gender;
	}

	public GeoPoint getGeoLocation() {
		return geoLocation;
	}

	public CustomerInternetService getInternet() {
		return internet;
	}

	public String getLineUsage() {
		return lineUsage;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getEmployer() {
		return employer;
	}

	public String getNameInDirectory() {
		return nameInDirectory;
	}

	public String getNationalId() {
		return nationalId;
	}

	public String getNationality() {
		return nationality;
	}

	public void setAcademicLevel(String academicLevel) {
		this.academicLevel = academicLevel;
		// Same pattern as every String setter here: store first, then overwrite with "" when the
		// input is null or reads "null" in any case, so that text coming from an untyped source
		// never leaks through as the word "null".
		if(academicLevel==null||academicLevel.equalsIgnoreCase("null"))
			this.academicLevel="";
	}

	public void setAccountSector(String accountSector) {
		this.accountSector = accountSector;
		if(accountSector==null||accountSector.equalsIgnoreCase("null"))
			this.accountSector="";
	}

	/**
	 * Stores the given reference with no null check; passing null replaces the default
	 * CustomerAddress with null.
	 */
	public void setAddress(CustomerAddress address) {
		this.address = address;
	}

	public void setAppearInDirectory(String appearInDirectory) {
		this.appearInDirectory = appearInDirectory;
		if(appearInDirectory==null||appearInDirectory.equalsIgnoreCase("null"))
			this.appearInDirectory="";
	}

	public void setCampaign(CustomerCampaign campaign) {
		this.campaign = campaign;
	}

	public void setChangeOwnerShipAppType(String changeOwnerShipAppType) {
		this.changeOwnerShipAppType = changeOwnerShipAppType;
		if(changeOwnerShipAppType==null||changeOwnerShipAppType.equalsIgnoreCase("null"))
			this.changeOwnerShipAppType="";
	}

	public void setClDisconnectionType(String clDisconnectionType) {
		this.clDisconnectionType = clDisconnectionType;
		if(clDisconnectionType==null||clDisconnectionType.equalsIgnoreCase("null"))
			this.clDisconnectionType="";
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
		if(accountNumber==null||accountNumber.equalsIgnoreCase("null"))
			this.accountNumber="";
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
		if(contactNumber==null||contactNumber.equalsIgnoreCase("null"))
			this.contactNumber="";
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
		if(dealerCode==null||dealerCode.equalsIgnoreCase("null"))
			this.dealerCode="";
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
		if(customerName==null||customerName.equalsIgnoreCase("null"))
			this.customerName="";
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
		if(dateOfBirth==null||dateOfBirth.equalsIgnoreCase("null"))
			this.dateOfBirth="";
	}

	public void setEmail(String email) {
		this.email = email;
		if(email==null||email.equalsIgnoreCase("null"))
			this.email="";
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
		if(faxNumber==null||faxNumber.equalsIgnoreCase("null"))
			this.faxNumber="";
	}

	public void setFixedLineType(String fixedLineType) {
		this.fixedLineType = fixedLineType;
		if(fixedLineType==null||fixedLineType.equalsIgnoreCase("null"))
			this.fixedLineType="";
	}

	public void setGender(String gender) {
		this.gender = gender;
		if(gender==null||gender.equalsIgnoreCase("null"))
			this.gender="";
	}

	/**
	 * Accepts null, which replaces the default (0,0) GeoPoint.
	 */
	public void setGeoLocation(GeoPoint geoLocation) {
		this.geoLocation = geoLocation;
	}

	public void setInternet(CustomerInternetService internet) {
		this.internet = internet;
	}

	public void setLineUsage(String lineUsage) {
		this.lineUsage = lineUsage;
		if(lineUsage==null||lineUsage.equalsIgnoreCase("null"))
			this.lineUsage="";
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
		if(maritalStatus==null||maritalStatus.equalsIgnoreCase("null"))
			this.maritalStatus="";
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
		if(mobileNumber==null||mobileNumber.equalsIgnoreCase("null"))
			this.mobileNumber="";
	}

	public void setEmployer(String employer) {
		this.employer = employer;
		if(employer==null||employer.equalsIgnoreCase("null"))
			this.employer="";
	}

	public void setNameInDirectory(String nameInDirectory) {
		this.nameInDirectory = nameInDirectory;
		if(nameInDirectory==null||nameInDirectory.equalsIgnoreCase("null"))
			this.nameInDirectory="";
	}

	public void setNationalId(String nationalId) {
		// The check comes before normalization because normalizeDigits would throw on null;
		// returning early also stops the literal "null" from being stored.
		if(nationalId==null||nationalId.equalsIgnoreCase("null")){
			this.nationalId="";
			return;
		}
		this.nationalId=normalizeDigits(nationalId);
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
		if(nationality==null||nationality.equalsIgnoreCase("null"))
			this.nationality="";
	}

	public void setNewAccountId(String newAccountId) {
		this.newAccountId = newAccountId;
		if(newAccountId==null||newAccountId.equalsIgnoreCase("null"))
			this.newAccountId="";
	}

	public void setNotification(EmailNotification notification) {
		this.notification = notification;
	}

	public void setNumberOfLines(String numberOfLines) {
		this.numberOfLines = numberOfLines;
		if(numberOfLines==null||numberOfLines.equalsIgnoreCase("null"))
			this.numberOfLines="";
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		if(phoneNumber==null||phoneNumber.equalsIgnoreCase("null"))
			this.phoneNumber="";
	}

	public void setPhoneOwnerName(String phoneOwnerName) {
		this.phoneOwnerName = phoneOwnerName;
		if(phoneOwnerName==null||phoneOwnerName.equalsIgnoreCase("null"))
			this.phoneOwnerName="";
	}

	public void setPrepaidAdslCycle(String prepaidAdslCycle) {
		this.prepaidAdslCycle = prepaidAdslCycle;
		if(prepaidAdslCycle==null||prepaidAdslCycle.equalsIgnoreCase("null"))
			this.prepaidAdslCycle="";
	}

	/**
	 * Unlike the other String setters, this stores its argument unchanged, so null and "null" stay
	 * as they are.
	 */
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setProfession(String profession) {
		this.profession = profession;
		if(profession==null||profession.equalsIgnoreCase("null"))
			this.profession="";
	}

	/**
	 * Null is stored as given, and toString then prints "reconnectData=null".
	 */
	public void setReconnectData(ReconnectInfo reconnectData) {
		this.reconnectData = reconnectData;
	}

	public void setRefPhoneNumber(String refPhoneNumber) {
		this.refPhoneNumber = refPhoneNumber;
		if(refPhoneNumber==null||refPhoneNumber.equalsIgnoreCase("null"))
			this.refPhoneNumber="";
	}

	public void setServices(CustomerServices services) {
		this.services = services;
	}

	public void setSource(String source) {
		this.source = source;
		if(source==null||source.equalsIgnoreCase("null"))
			this.source="";
	}

	public void setWifeHusbandId(String wifeHusbandId) {
		this.wifeHusbandId = wifeHusbandId;
		if(wifeHusbandId==null||wifeHusbandId.equalsIgnoreCase("null"))
			this.wifeHusbandId="";
	}



	/**
	 * customerCode, accountNumber, dealerCode, employer, prepaidAdslCycle and geoLocation are left out
	 * of this text, and the label reads "ResidentialCustomerInfo".
	 */
	@Override
	public String toString() {
		// The nested objects are printed through their own toString; any that a setter has set to
		// null print as "null".
		return "ResidentialCustomerInfo [customerName=" + customerName
				+ ", fixedLineType=" + fixedLineType + ", gender=" + gender
				+ ", nationality=" + nationality + ", contactNumber="
				+ contactNumber + ", dateOfBirth=" + dateOfBirth
				+ ", wifeHusbandId=" + wifeHusbandId + ", academicLevel="
				+ academicLevel + ", nationalId=" + nationalId + ", email="
				+ email + ", maritalStatus=" + maritalStatus + ", profession="
				+ profession + ", mobileNumber=" + mobileNumber
				+ ", phoneNumber=" + phoneNumber + ", faxNumber=" + faxNumber
				+ ", appearInDirectory=" + appearInDirectory
				+ ", nameInDirectory=" + nameInDirectory + ", newAccountId="
				+ newAccountId + ", numberOfLines=" + numberOfLines
				+ ", changeOwnerShipAppType=" + changeOwnerShipAppType
				+ ", accountSector=" + accountSector + ", refPhoneNumber="
				+ refPhoneNumber + ", phoneOwnerName=" + phoneOwnerName
				+ ", clDisconnectionType=" + clDisconnectionType + ", source="
				+ source + ", lineUsage=" + lineUsage + ", reconnectData="
				+ reconnectData + ", address=" + address + ", campaign="
				+ campaign + ", internet=" + internet + ", notification="
				+ notification + ", services=" + services + "]";
	}
	
}
