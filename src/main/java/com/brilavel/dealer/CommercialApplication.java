/*
 * Holds one commercial application as references: old and new versions of the customer info, of
 * the customer info from the dealer app, of the dealer info and of the attachment lists, plus its
 * status, location, code, creation date, note and remarks. Nothing here compares the old and new
 * versions. Only setApplicationCode, setNote and setCreationDate turn null or "null" into "", so
 * the other object getters may return null until set.
 */
package com.brilavel.dealer;

import app.geo.GeoPoint;
import java.util.ArrayList;

public class CommercialApplication {

	private CommercialCustomerInfo oldCommercialCustomerInfo;
	private CommercialCustomerInfo oldNCommercialCustInfoFromDlrApp;
	private DealerInfo oldDealerInfo;
	private ArrayList<CustomerAttachments> oldAttachments;
	private CommercialCustomerInfo newCommercialCustomerInfo;
	private CommercialCustomerInfo newNCommercialCustInfoFromDlrApp;
	private DealerInfo newDealerInfo;
	private ArrayList<CustomerAttachments> newAttachments;
	private ApplicationStatus applicationStatus;
	private GeoPoint location;
		/**
		 * remarks is package-private and stored as given, so same-package code may set it directly
		 * and getRemarks can return null.
		 */
		String remarks;
		/**
		 * note has no initializer, so getNote returns null until setNote runs; isSubmitted
		 * defaults to false.
		 */
		private String note;
		private boolean isSubmitted;
private String applicationCode="";
private String creationDate="";
	
	
	public void setOldDealerInfo(DealerInfo oldDealerInfo) {
		this.oldDealerInfo = oldDealerInfo;
	}
	public void setOldNCommercialCustInfoFromDlrApp(
			CommercialCustomerInfo oldNCommercialCustInfoFromDlrApp) {
		this.oldNCommercialCustInfoFromDlrApp = oldNCommercialCustInfoFromDlrApp;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getApplicationCode() {
		return applicationCode;
	}
	public ApplicationStatus getApplicationStatus() {
		return applicationStatus;
	}
	public String getNote() {
		return note;
	}
	public String getCreationDate() {
		return creationDate;
	}
	public GeoPoint getLocation() {
		return location;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this application; getOldAttachments behaves the same way.
	 */
	public ArrayList<CustomerAttachments> getNewAttachments() {
		return newAttachments;
	}
	public CommercialCustomerInfo getNewCommercialCustomerInfo() {
		return newCommercialCustomerInfo;
	}
	public DealerInfo getNewDealerInfo() {
		return newDealerInfo;
	}
	
	public CommercialCustomerInfo getNewNCommercialCustInfoFromDlrApp() {
		return newNCommercialCustInfoFromDlrApp;
	}
	public ArrayList<CustomerAttachments> getOldAttachments() {
		return oldAttachments;
	}
	
	public CommercialCustomerInfo getOldCommercialCustomerInfo() {
		return oldCommercialCustomerInfo;
	}
	
	public CommercialCustomerInfo getOldNCommercialCustInfoFromDlrApp() {
		return oldNCommercialCustInfoFromDlrApp;
	}
	public String getRemarks() {
		return remarks;
	}
	
	public boolean isSubmitted() {
		return isSubmitted;
	}
	/**
	 * Example: setApplicationCode(null) or setApplicationCode("NULL") leaves "", so
	 * getApplicationCode never returns null; any other text is kept unchanged.
	 */
	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
		if(applicationCode==null || applicationCode.equalsIgnoreCase("null")){
			this.applicationCode= "";
			
		}
	
	
	}
	public void setApplicationStatus(ApplicationStatus applicationStatus) {
		this.applicationStatus = applicationStatus;
	}
	
	public void setNote(String note) {
		this.note = note;
		if(note==null || note.equalsIgnoreCase("null")){
			this.note= "";
			
		}
	
	}
	public void setSubmitted(boolean isSubmitted) {
		this.isSubmitted = isSubmitted;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
		if(creationDate==null || creationDate.equalsIgnoreCase("null")){
			this.creationDate= "";
			
		}
	
	}
	public void setLocation(GeoPoint location) {
		this.location = location;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getNewAttachments.
	 */
	public void setNewAttachments(ArrayList<CustomerAttachments> newAttachments) {
		this.newAttachments = newAttachments;
	}
	public void setNewCommercialCustomerInfo(
			CommercialCustomerInfo newCommercialCustomerInfo) {
		this.newCommercialCustomerInfo = newCommercialCustomerInfo;
	}
	public void setNewDealerInfo(DealerInfo newDealerInfo) {
		this.newDealerInfo = newDealerInfo;
	}
	public void setNewNCommercialCustInfoFromDlrApp(
			CommercialCustomerInfo newNCommercialCustInfoFromDlrApp) {
		this.newNCommercialCustInfoFromDlrApp = newNCommercialCustInfoFromDlrApp;
	}
	public void setOldAttachments(ArrayList<CustomerAttachments> oldAttachments) {
		this.oldAttachments = oldAttachments;
	}
	public void setOldCommercialCustomerInfo(
			CommercialCustomerInfo oldCommercialCustomerInfo) {
		this.oldCommercialCustomerInfo = oldCommercialCustomerInfo;
	}
	/**
	 * Leaves out applicationStatus, location, remarks, note and isSubmitted; the nested objects
	 * and lists print through their own toString, and an unset one prints as null.
	 */
	@Override
	public String toString() {
		return "CommercialApplication [applicationCode=" + applicationCode
				+ ", creationDate=" + creationDate
				+ ", oldCommercialCustomerInfo=" + oldCommercialCustomerInfo
				+ ", oldNCommercialCustInfoFromDlrApp="
				+ oldNCommercialCustInfoFromDlrApp + ", oldDealerInfo="
				+ oldDealerInfo + ", oldAttachments=" + oldAttachments
				+ ", newCommercialCustomerInfo=" + newCommercialCustomerInfo
				+ ", newNCommercialCustInfoFromDlrApp="
				+ newNCommercialCustInfoFromDlrApp + ", newDealerInfo="
				+ newDealerInfo + ", newAttachments=" + newAttachments + "]";
	}
	
}
