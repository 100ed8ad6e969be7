/*
 * Groups an application's before and after snapshots: two old and two new ResidentialCustomerInfo2
 * values, old and new DealerInfo, and old and new attachment lists, plus status, location, note
 * and a submitted flag. It only stores what callers set. Setters for applicationCode,
 * referenceNumber and creationDate turn null and "null" into empty text, while the others keep
 * their arguments as given.
 */
package com.brilavel.dealer;

import app.geo.GeoPoint;
import java.util.ArrayList;

public class ResidentialApplication {
	private String applicationCode;
	private ApplicationStatus applicationDetails;
	private String referenceNumber;
	private String creationDate;
	private ResidentialCustomerInfo2 oldResidentialCustomerInfo;
	private ResidentialCustomerInfo2 oldNResidentialCustInfoFromDlrApp;
	private DealerInfo oldDealerInfo;
	private ArrayList<CustomerAttachments> oldAttachments;
	private ResidentialCustomerInfo2 newResidentialCustomerInfo;
	private ResidentialCustomerInfo2 newNResidentialCustInfoFromDlrApp;
	private DealerInfo newDealerInfo;
	private ArrayList<CustomerAttachments> newAttachments;
	private GeoPoint location;
	private String applicationNote;
	/**
	 * Defaults to false and changes only through setSubmitted.
	 */
	private boolean submitted;

	/**
	 * Only applicationCode and creationDate start empty; referenceNumber, applicationNote and
	 * every object and list field start null.
	 */
	public ResidentialApplication() {
		applicationCode = "";
		creationDate = "";
	}
	
	
	/**
	 * Nested values print through their own toString, so each non-null DealerInfo contributes its
	 * full field list.
	 */
	@Override
	public String toString() {
		// referenceNumber, applicationDetails, location, applicationNote and submitted are
		// not included in this text.
		return "ResidentialApplication [applicationCode=" + applicationCode + ", creationDate=" + creationDate + ", oldResidentialCustomerInfo=" + oldResidentialCustomerInfo + ", oldNResidentialCustInfoFromDlrApp=" + oldNResidentialCustInfoFromDlrApp + ", oldDealerInfo=" + oldDealerInfo + ", oldAttachments=" + oldAttachments + ", newResidentialCustomerInfo=" + newResidentialCustomerInfo + ", newNResidentialCustInfoFromDlrApp=" + newNResidentialCustInfoFromDlrApp + ", newDealerInfo=" + newDealerInfo + ", newAttachments=" + newAttachments + "]";
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public ApplicationStatus getApplicationDetails() {
		return applicationDetails;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public String getCreationDate() {
		return creationDate;
	}
	
	public GeoPoint getLocation(){
		return location;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public ArrayList<CustomerAttachments> getNewAttachments() {
		return newAttachments;
	}
	
	public DealerInfo getNewDealerInfo() {
		return newDealerInfo;
	}
	
	public ResidentialCustomerInfo2 getNewNResidentialCustInfoFromDlrApp() {
		return newNResidentialCustInfoFromDlrApp;
	}

	public ResidentialCustomerInfo2 getNewResidentialCustomerInfo() {
		return newResidentialCustomerInfo;
	}

	public ArrayList<CustomerAttachments> getOldAttachments() {
		return oldAttachments;
	}
	
	public ResidentialCustomerInfo2 getOldNResidentialCustInfoFromDlrApp() {
		return oldNResidentialCustInfoFromDlrApp;
	}

	public ResidentialCustomerInfo2 getOldResidentialCustomerInfo() {
		return oldResidentialCustomerInfo;
	}
	
	public String getApplicationNote(){
		return applicationNote;
	}

	public boolean isSubmitted() {
		return submitted;
	}
	
	/**
	 * Null or "null" in any case becomes an empty string; referenceNumber and creationDate follow
	 * the same rule.
	 */
	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
		if (this.applicationCode == null || this.applicationCode.equalsIgnoreCase("null") ) {
			this.applicationCode = "";
		}	
	}

	public void setApplicationDetails(ApplicationStatus applicationDetails) {
		this.applicationDetails = applicationDetails;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
		if (this.referenceNumber == null || this.referenceNumber.equalsIgnoreCase("null") ) {
			this.referenceNumber = "";
		}	
	}
	
	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
		if (this.creationDate == null || this.creationDate.equalsIgnoreCase("null") ) {
			this.creationDate = "";
		}	
	}
	
	/**
	 * location, applicationDetails and the snapshot fields are stored by reference with no null
	 * handling.
	 */
	public void setLocation(GeoPoint location){
		this.location = location;
	}

	public void setNewAttachments(ArrayList<CustomerAttachments> newAttachments) {
		this.newAttachments = newAttachments;
	}

	public void setNewDealerInfo(DealerInfo newDealerInfo) {
		this.newDealerInfo = newDealerInfo;
	}

	public void setNewNResidentialCustInfoFromDlrApp(ResidentialCustomerInfo2 newInfo) {
		this.newNResidentialCustInfoFromDlrApp = newInfo;
	}
	
	public void setNewResidentialCustomerInfo(ResidentialCustomerInfo2 newResidentialCustomerInfo) {
		this.newResidentialCustomerInfo = newResidentialCustomerInfo;
	}

	public void setOldAttachments(ArrayList<CustomerAttachments> oldAttachments) {
		this.oldAttachments = oldAttachments;
	}

	public void setOldDealerInfo(DealerInfo oldDealerInfo) {
		this.oldDealerInfo = oldDealerInfo;
	}

	public void setOldNResidentialCustInfoFromDlrApp(ResidentialCustomerInfo2 oldInfo) {
		this.oldNResidentialCustInfoFromDlrApp = oldInfo;
	}
	
	public void setOldResidentialCustomerInfo(ResidentialCustomerInfo2 oldResidentialCustomerInfo) {
		this.oldResidentialCustomerInfo = oldResidentialCustomerInfo;
	}
	
	/**
	 * Unlike the other text setters, the note is stored as given, null and "null" included.
	 */
	public void setApplicationNote(String applicationNote){
		this.applicationNote = applicationNote;
	}
}
