/*
 * A plain data holder whose only behaviour is in its setters and toString. Each String setter
 * first assigns its argument and then overwrites it with "" when it is null or spells "null".
 * Because of that order, the assignment can come first without a getter ever exposing null. The
 * nested objects and the location are held by reference: a getter returns the held instance, so a
 * caller that changes it changes this customer. toString strings everything together, showing
 * nested objects through their own toString.
 */
package com.brilavel.dealer;

import app.geo.GeoPoint;

/**
 * Holds one commercial customer's data, the commercial twin of ResidentialCustomerInfo2. String
 * fields start as "" and the setters turn null, or the text "null" in any case, into "", so their
 * getters do not return null.
 */
public class CommercialCustomerInfo {
	/**
	 * Every String field holds either "" or text a setter kept. The initializers make "" the value
	 * of any field that was never set.
	 */
	private String companyName="";
	private String taxRegNum="";
	private String newAccountId="";
	private String classification="";
	private String employeesNum="";
	private String numOfBranches="";
	private String lineUsage="";
	private String fixedLineType="";
	private String phoneNumber="";
	private String mobileNum="";
	private String contactNo="";
	private String email="";
	private String faxNumber="";
	private String appearInDirectory="";
	private String nameInDirectory="";
	private String numberOfLines="";
	private String changeOwnerShipAppType="";
	private String accountSector="";
	private String refPhoneNumber="";
	private String phoneOwnerName="";
	private String clDisconnectionType="";
	private String source="";
	/**
	 * Nested objects are created up front so their getters return an instance before any setter is
	 * called.
	 */
	private CommercialContact contact=new CommercialContact();
	/**
	 * Each new customer gets its own nested instances; none are shared between customers.
	 */
	private CustomerAddress address=new CustomerAddress();
	private CustomerCampaign campaign=new CustomerCampaign();
	private CustomerInternetService internet=new CustomerInternetService();
	private EmailNotification notification=new EmailNotification();
	private CustomerServices services=new CustomerServices();
	private ReconnectInfo reconnectData=new ReconnectInfo();
	/**
	 * Defaults to GeoPoint(0,0) rather than null, as in ResidentialCustomerInfo2.
	 */
	private GeoPoint location=new GeoPoint(0,0);

	/**
	 * Returns "" for a name that was never set or was set from null.
	 */
	public String getCompanyName() {
		return companyName;
	}

	public String getTaxRegNum() {
		return taxRegNum;
	}

	public String getNewAccountId() {
		return newAccountId;
	}

	public String getClassification() {
		return classification;
	}

	public String getEmployeesNum() {
		return employeesNum;
	}

	public String getNumOfBranches() {
		return numOfBranches;
	}

	public String getLineUsage() {
		return lineUsage;
	}

	public String getFixedLineType() {
		return fixedLineType;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getContactNo() {
		return contactNo;
	}

	public String getEmail() {
		return email;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public String getAppearInDirectory() {
		return appearInDirectory;
	}

	public String getNameInDirectory() {
		return nameInDirectory;
	}

	public String getNumberOfLines() {
		return numberOfLines;
	}

	public String getChangeOwnerShipAppType() {
		return changeOwnerShipAppType;
	}

	/**
	 * Example: "NULL" gives "", while any other text, such as "Transfer", is kept as given.
	 */
	public void setChangeOwnerShipAppType(String changeOwnerShipAppType) {
		this.changeOwnerShipAppType = changeOwnerShipAppType;
		if(changeOwnerShipAppType==null||changeOwnerShipAppType.equalsIgnoreCase("null"))
			this.changeOwnerShipAppType="";
	}

	public String getAccountSector() {
		return accountSector;
	}

	public String getRefPhoneNumber() {
		return refPhoneNumber;
	}

	public String getPhoneOwnerName() {
		return phoneOwnerName;
	}

	public String getClDisconnectionType() {
		return clDisconnectionType;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Returns the same CommercialContact each time, so changes made through it stay in this
	 * customer.
	 */
	public CommercialContact getContact() {
		return contact;
	}

	public CustomerAddress getAddress() {
		return address;
	}

	public CustomerCampaign getCampaign() {
		return campaign;
	}

	public CustomerInternetService getInternet() {
		return internet;
	}

	public EmailNotification getNotification() {
		return notification;
	}

	public CustomerServices getServices() {
		return services;
	}

	public ReconnectInfo getReconnectData() {
		return reconnectData;
	}

	/**
	 * Returns GeoPoint(0,0) until setLocation is called, so a real position of 0,0 cannot be told
	 * apart from an unset one.
	 */
	public GeoPoint getLocation() {
		return location;
	}

	/**
	 * Worked example: setCompanyName(null) stores null for a moment, the null test is true, and ""
	 * replaces it. setCompanyName("Null") also gives "", since equalsIgnoreCase ignores case.
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
		// The null test comes first, so equalsIgnoreCase is never called on null.
		if(companyName==null||companyName.equalsIgnoreCase("null"))
			this.companyName="";
	}

	public void setTaxRegNum(String taxRegNum) {
		this.taxRegNum = taxRegNum;
		// An empty argument is kept as "", the same result as null.
		if(taxRegNum==null||taxRegNum.equalsIgnoreCase("null"))
			this.taxRegNum="";
	}

	public void setNewAccountId(String newAccountId) {
		this.newAccountId = newAccountId;
		if(newAccountId==null||newAccountId.equalsIgnoreCase("null"))
			this.newAccountId="";
	}

	public void setClassification(String classification) {
		this.classification = classification;
		if(classification==null||classification.equalsIgnoreCase("null"))
			this.classification="";
	}

	/**
	 * Like every count field here it is stored as a String, so the text is kept unchanged and
	 * never parsed.
	 */
	public void setEmployeesNum(String employeesNum) {
		this.employeesNum = employeesNum;
		if(employeesNum==null||employeesNum.equalsIgnoreCase("null"))
			this.employeesNum="";
	}

	public void setNumOfBranches(String numOfBranches) {
		this.numOfBranches = numOfBranches;
		if(numOfBranches==null||numOfBranches.equalsIgnoreCase("null"))
			this.numOfBranches="";
	}

	public void setLineUsage(String lineUsage) {
		this.lineUsage = lineUsage;
		if(lineUsage==null||lineUsage.equalsIgnoreCase("null"))
			this.lineUsage="";
	}

	public void setFixedLineType(String fixedLineType) {
		this.fixedLineType = fixedLineType;
		if(fixedLineType==null||fixedLineType.equalsIgnoreCase("null"))
			this.fixedLineType="";
	}

	/**
	 * The value is not trimmed: " null " does not equal "null", so it is stored with its spaces.
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		if(phoneNumber==null||phoneNumber.equalsIgnoreCase("null"))
			this.phoneNumber="";
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
		if(mobileNum==null||mobileNum.equalsIgnoreCase("null"))
			this.mobileNum="";
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
		if(contactNo==null||contactNo.equalsIgnoreCase("null"))
			this.contactNo="";
	}

	/**
	 * Text that only contains "null", such as "nulls", is kept, because the whole string must
	 * match.
	 */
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

	public void setAppearInDirectory(String appearInDirectory) {
		this.appearInDirectory = appearInDirectory;
		if(appearInDirectory==null||appearInDirectory.equalsIgnoreCase("null"))
			this.appearInDirectory="";
	}

	public void setNameInDirectory(String nameInDirectory) {
		this.nameInDirectory = nameInDirectory;
		if(nameInDirectory==null||nameInDirectory.equalsIgnoreCase("null"))
			this.nameInDirectory="";
	}

	/**
	 * There is no numeric check, so "two" stays "two".
	 */
	public void setNumberOfLines(String numberOfLines) {
		this.numberOfLines = numberOfLines;
		if(numberOfLines==null||numberOfLines.equalsIgnoreCase("null"))
			this.numberOfLines="";
	}

	public void setAccountSector(String accountSector) {
		this.accountSector = accountSector;
		if(accountSector==null||accountSector.equalsIgnoreCase("null"))
			this.accountSector="";
	}

	public void setRefPhoneNumber(String refPhoneNumber) {
		this.refPhoneNumber = refPhoneNumber;
		if(refPhoneNumber==null||refPhoneNumber.equalsIgnoreCase("null"))
			this.refPhoneNumber="";
	}

	public void setPhoneOwnerName(String phoneOwnerName) {
		this.phoneOwnerName = phoneOwnerName;
		if(phoneOwnerName==null||phoneOwnerName.equalsIgnoreCase("null"))
			this.phoneOwnerName="";
	}

	public void setClDisconnectionType(String clDisconnectionType) {
		this.clDisconnectionType = clDisconnectionType;
		if(clDisconnectionType==null||clDisconnectionType.equalsIgnoreCase("null"))
			this.clDisconnectionType="";
	}

	public void setSource(String source) {
		this.source = source;
		if(source==null||source.equalsIgnoreCase("null"))
			this.source="";
	}

	/**
	 * Object setters store their argument as given, null included.
	 */
	public void setContact(CommercialContact contact) {
		// The passed instance is held, not copied, so later changes made by the caller show
		// through getContact.
		this.contact = contact;
	}

	public void setAddress(CustomerAddress address) {
		this.address = address;
	}

	public void setCampaign(CustomerCampaign campaign) {
		this.campaign = campaign;
	}

	public void setInternet(CustomerInternetService internet) {
		this.internet = internet;
	}

	public void setNotification(EmailNotification notification) {
		this.notification = notification;
	}

	public void setServices(CustomerServices services) {
		this.services = services;
	}

	public void setReconnectData(ReconnectInfo reconnectData) {
		this.reconnectData = reconnectData;
	}

	/**
	 * After setLocation(null), getLocation returns null and toString prints location=null.
	 */
	public void setLocation(GeoPoint location) {
		this.location = location;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as "null", so toString still works after an
		// object setter was given null.
		return "CommercialCustomerInfo [companyName=" + companyName
				+ ", taxRegNum=" + taxRegNum
				+ ", newAccountId=" + newAccountId
				+ ", classification=" + classification
				+ ", employeesNum=" + employeesNum
				+ ", numOfBranches=" + numOfBranches
				+ ", lineUsage=" + lineUsage
				+ ", fixedLineType=" + fixedLineType
				+ ", phoneNumber=" + phoneNumber
				+ ", mobileNum=" + mobileNum
				+ ", contactNo=" + contactNo
				+ ", email=" + email
				+ ", faxNumber=" + faxNumber
				+ ", appearInDirectory=" + appearInDirectory
				+ ", nameInDirectory=" + nameInDirectory
				+ ", numberOfLines=" + numberOfLines
				+ ", changeOwnerShipAppType=" + changeOwnerShipAppType
				+ ", accountSector=" + accountSector
				+ ", refPhoneNumber=" + refPhoneNumber
				+ ", phoneOwnerName=" + phoneOwnerName
				+ ", clDisconnectionType=" + clDisconnectionType
				+ ", source=" + source
				+ ", contact=" + contact
				+ ", address=" + address
				+ ", campaign=" + campaign
				+ ", internet=" + internet
				+ ", notification=" + notification
				+ ", services=" + services
				+ ", reconnectData=" + reconnectData
				+ ", location=" + location + "]";
	}

}
