/*
 * Holds a request code, an int priority and two lists: selected Integer ids and Apartment items.
 * Both lists are null until set, and their setters keep the caller's reference without copying it.
 * setRequestCode turns null or any casing of "null" into "", so the code is never null. Priority
 * defaults to 0.
 */
package com.brilavel.dealer;

import app.geo.GeoPoint;
import java.util.List;

public class ServiceRequest {
	private String requestCode = "";
	private int priority = 0;
	/**
	 * Null rather than empty by default, so callers must check before iterating.
	 */
	private List<Integer> selectedIds = null;
	private List<Apartment> items=null;
	
	
	public List<Apartment> getItems() {
		return items;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	public int getPriority() {
		return priority;
	}

	public void registerHandler(GeoPoint remindMeLater) {
		// Intentionally does nothing.
	}

	public void setItems(List<Apartment> items) {
		this.items = items;
	}

	public void setRequestCode(String requestCode) {
		// The early return leaves the field as "" and skips the assignment below.
		if(requestCode==null||requestCode.equalsIgnoreCase("null")){
			this.requestCode="";
			return;
		}
		this.requestCode=requestCode;
		 
	}
	public void checkRequestCode(String value){
		if(value==null||value.equalsIgnoreCase("null")){
			return;
		}
	}

	public void setSelectedIds(List<Integer> selectedIds) {
		this.selectedIds = selectedIds;
		
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
