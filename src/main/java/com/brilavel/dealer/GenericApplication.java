/*
 * Carries one application as paired old and new snapshots of customer info, attachments, dealer
 * info and services, plus a code, a creation date and an ApplicationStatus. Every member is plain
 * get/set storage, and nothing compares or links the old and new sides. The two String fields
 * start as "" and their setters turn null or any casing of the text "null" into "", so their
 * getters never return null. The object and list fields stay null until their setters run. Setters
 * keep the caller's reference, so later changes to a passed-in list show through this object.
 */
package com.brilavel.dealer;

import java.util.ArrayList;

public class GenericApplication {

	/**
	 * Starts as "" rather than null so callers can use the value without a null check.
	 */
	private String applicationCode = "";
	private String creationDate = "";
	/**
	 * The old* fields and the new* fields form matching pairs; each side is set and read on its
	 * own.
	 */
	private CustomerInfo oldCustomerInfo;
	/**
	 * Null until setOldAttachments is called; the setter does not copy the list.
	 */
	private ArrayList<CustomerAttachments> oldAttachments;
	private DealerInfo oldDealerInfo;
	private CustomerServices oldCustomerServices;
	private CustomerInfo newCustomerInfo;
	private ArrayList<CustomerAttachments> newAttachments;
	private DealerInfo newDealerInfo;
	private CustomerServices newCustomerServices;
	/**
	 * Left out of toString, so printed output shows no status.
	 */
	private ApplicationStatus applicationSettings;

	public GenericApplication() {
		super();
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public ApplicationStatus getApplicationSettings() {
		return applicationSettings;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public ArrayList<CustomerAttachments> getNewAttachments() {
		return newAttachments;
	}

	public CustomerInfo getNewCustomerInfo() {
		return newCustomerInfo;
	}

	public CustomerServices getNewCustomerServices() {
		return newCustomerServices;
	}

	public DealerInfo getNewDealerInfo() {
		return newDealerInfo;
	}

	public ArrayList<CustomerAttachments> getOldAttachments() {
		return oldAttachments;
	}

	public CustomerInfo getOldCustomerInfo() {
		return oldCustomerInfo;
	}

	public CustomerServices getOldCustomerServices() {
		return oldCustomerServices;
	}

	public DealerInfo getOldDealerInfo() {
		return oldDealerInfo;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
		// The assignment runs first and is then overwritten, so null and texts such as "NULL" or
		// "Null" both end up as "".
		if (applicationCode == null || applicationCode.equalsIgnoreCase("null"))
			this.applicationCode = "";
	}

	public void setApplicationSettings(ApplicationStatus applicationSettings) {
		this.applicationSettings = applicationSettings;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
		if (creationDate == null || creationDate.equalsIgnoreCase("null"))
			this.creationDate = "";
	}

	public void setNewAttachments(ArrayList<CustomerAttachments> newAttachments) {
		this.newAttachments = newAttachments;
	}

	public void setNewCustomerInfo(CustomerInfo newCustomerInfo) {
		this.newCustomerInfo = newCustomerInfo;
	}

	public void setNewCustomerServices(CustomerServices newCustomerServices) {
		this.newCustomerServices = newCustomerServices;
	}

	public void setNewDealerInfo(DealerInfo newDealerInfo) {
		this.newDealerInfo = newDealerInfo;
	}

	public void setOldAttachments(ArrayList<CustomerAttachments> oldAttachments) {
		this.oldAttachments = oldAttachments;
	}

	public void setOldCustomerInfo(CustomerInfo oldCustomerInfo) {
		this.oldCustomerInfo = oldCustomerInfo;
	}

	public void setOldCustomerServices(CustomerServices oldCustomerServices) {
		this.oldCustomerServices = oldCustomerServices;
	}

	public void setOldDealerInfo(DealerInfo oldDealerInfo) {
		this.oldDealerInfo = oldDealerInfo;
	}

	/**
	 * Concatenation calls each nested object's toString and prints "null" for unset fields.
	 */
	@Override
	public String toString() {
		return "GenericApplication [applicationCode=" + applicationCode
				+ ", creationDate=" + creationDate + ", oldCustomerInfo="
				+ oldCustomerInfo + ", oldAttachments=" + oldAttachments
				+ ", oldDealerInfo=" + oldDealerInfo + ", oldCustomerServices="
				+ oldCustomerServices + ", newCustomerInfo=" + newCustomerInfo
				+ ", newAttachments=" + newAttachments + ", newDealerInfo="
				+ newDealerInfo + ", newCustomerServices="
				+ newCustomerServices + "]";
	}

}
