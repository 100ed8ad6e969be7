/*
 * Holds one apartment's record from a building survey, with location, customer and order fields,
 * all kept as strings. Each field starts as "" and each setter turns null or the text "null" (in
 * any letter case) into "", so each getter returns a non-null string. "" therefore stands for
 * absent, and a caller cannot tell whether it came from null, from "null" or from an empty input.
 * toString gives a one-line dump for logs.
 */
package com.brilavel.dealer;

public class Apartment {	
	/**
	 * Number-like fields such as buildingNo, floorNumber and apartmentNumber are text, so "3" and
	 * "03" stay distinct and any arithmetic needs parsing by the caller.
	 */
	private String buildingName="";
	private String buildingNo="";
	private String customerName="";
	private String phoneNo="";
	/**
	 * hasInternet and isUsed are flags held as the text they were set with, not booleans; no value
	 * is checked, so any string is accepted.
	 */
	private String hasInternet="";
	private String isUsed="";
	private String status="";
	private String apartmentNumber="";
	private String customerId="";
	private String surveySeq="";
	private String floorNumber="";
	private String district="";
	private String locality="";
	private String quarter="";
	private String street="";
	private String orderStatus="";
	private String comments="";
	private String buildingOwner="";

	public void setHasInternet(String hasInternet) {
		// equalsIgnoreCase compares the whole text, so "NULL" and "Null" become "" while " null"
		// with a leading space is kept as given.
		if(hasInternet==null || hasInternet.equalsIgnoreCase("null")){
			this.hasInternet= "";
			
		}else{
		this.hasInternet = hasInternet;
		}}
	public void setIsUsed(String isUsed) {
		if(isUsed==null || isUsed.equalsIgnoreCase("null")){
			this.isUsed= "";
			
		}else{
		this.isUsed = isUsed;
		}}

	public void setLocality(String locality) {
		if(locality==null || locality.equalsIgnoreCase("null")){
			this.locality= "";
			
		}else{
		this.locality = locality;
		}}

	public void setOrderStatus(String orderStatus) {
		if(orderStatus==null || orderStatus.equalsIgnoreCase("null")){
			this.orderStatus= "";
			
		}else{
		this.orderStatus = orderStatus;
		}}

	public void setPhoneNo(String phoneNo) {
		if(phoneNo==null || phoneNo.equalsIgnoreCase("null")){
			this.phoneNo= "";
			
		}else{
		this.phoneNo = phoneNo;
		}}

	public void setQuarter(String quarter) {
		if(quarter==null || quarter.equalsIgnoreCase("null")){
			this.quarter= "";
			
		}else{
		this.quarter = quarter;
		}}

	public void setSurveySeq(String surveySeq) {
		if(surveySeq==null || surveySeq.equalsIgnoreCase("null")){
			this.surveySeq= "";
			
		}else{
		this.surveySeq = surveySeq;
		}}

	public void setStatus(String status) {
		if(status==null || status.equalsIgnoreCase("null")){
			this.status= "";
			
		}else{
		this.status = status;
		}}

	public void setStreet(String street) {
		if(street==null || street.equalsIgnoreCase("null")){
			this.street= "";
			
		}else{
		this.street = street;
		}}
	/**
	 * Getters hand back the stored string itself; because no field here can hold null, callers may
	 * call methods on the result without a null check.
	 */
	public String getApartmentNumber() {
		return apartmentNumber;
	}
	public String getBuildingOwner() {
		return buildingOwner;
	}
	public String getBuildingName() {
		return buildingName;
	}
	public String getBuildingNo() {
		return buildingNo;
	}
	public String getComments() {
		return comments;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getDistrict() {
		return district;
	}
	public String getFloorNumber() {
		return floorNumber;
	}
	public String getHasInternet() {
		return hasInternet;
	}
	public String getIsUsed() {
		return isUsed;
	}
	public String getLocality() {
		return locality;
	}

	public String getOrderStatus() {
		return orderStatus;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public String getQuarter() {
		return quarter;
	}
	public String getSurveySeq() {
		return surveySeq;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * Assigns first and then overwrites with "" when the input is null or "null", ending in the
	 * same state as the other setters; e.g. setApartmentNumber("12") stores "12" and
	 * setApartmentNumber(null) stores "".
	 */
	public void setApartmentNumber(String apartmentNumber) {
		this.apartmentNumber = apartmentNumber;

		if(apartmentNumber==null || apartmentNumber.equalsIgnoreCase("null")){
		this.apartmentNumber= "";
		
	}
		
	
	}
	public void setBuildingOwner(String buildingOwner) {
		if(buildingOwner==null || buildingOwner.equalsIgnoreCase("null")){
			this.buildingOwner= "";
			
		}else{
		this.buildingOwner = buildingOwner;
		}}
	public void setBuildingName(String buildingName) {
		if(buildingName==null || buildingName.equalsIgnoreCase("null")){
			this.buildingName= "";
			
		}else{
		this.buildingName = buildingName;
		}}
	public void setBuildingNo(String buildingNo) {
		if(buildingNo==null || buildingNo.equalsIgnoreCase("null")){
			this.buildingNo ="";
			
		}else{
		this.buildingNo = buildingNo;
		}}
	public void setComments(String comments) {
		if(comments==null || comments.equalsIgnoreCase("null")){
			this.comments= "";
			
		}else{
			this.comments = comments;
		}
		}
	public void setCustomerId(String customerId) {
		if(customerId==null || customerId.equalsIgnoreCase("null")){
			this.customerId= "";
			
		}else{
		this.customerId = customerId;
		}}
	public void setCustomerName(String customerName) {
		if(customerName==null || customerName.equalsIgnoreCase("null")){
			this.customerName= "";
			
		}else{
		this.customerName = customerName;
		}}
	public void setDistrict(String district) {
		
		
		
		if(district==null || district.equalsIgnoreCase("null")){
			this.district= "";
			
		}else{
			this.district=district;
		}
		}
	public void setFloorNumber(String floorNumber) {
		if(floorNumber==null || floorNumber.equalsIgnoreCase("null")){
			this.floorNumber= "";
					}else{
			this.floorNumber = floorNumber;
				}}
	/**
	 * Labels use underscore names that differ from the field names, e.g. customer_id for
	 * customerId, so search log output by these labels; no field is null, so an unset one prints
	 * as an empty value.
	 */
	@Override
	public String toString() {
		return "Apartment [building_name=" + buildingName + ", building_no="
				+ buildingNo + ", customer_name=" + customerName + ", phone_no="
				+ phoneNo + ", has_internet=" + hasInternet + ", is_used="
				+ isUsed + ", status=" + status + ", apartment_number="
				+ apartmentNumber + ", customer_id=" + customerId
				+ ", servay_seq=" + surveySeq + ", floor_number=" + floorNumber
				+ ", district=" + district + ", locality=" + locality
				+ ", quarter=" + quarter + ", street=" + street
				+ ", orderStatus=" + orderStatus + ", comments=" + comments
				+ ", buildingOwner=" + buildingOwner + "]";
	}

}
