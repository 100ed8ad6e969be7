/*
 * Groups four string lists (vases, packages, subCampaigns, zeros) for one customer. The lists
 * start as null, so each getter returns null until its setter runs. Setters keep the caller's list
 * reference, so later changes to that list show through here.
 */
package com.brilavel.dealer;

import java.util.ArrayList;

public class CustomerServices {
	private ArrayList<String> vases;
	private ArrayList<String> packages;
	private ArrayList<String> subCampaigns;
	private ArrayList<String> zeros;
	
	public CustomerServices(){
		
	}

	public ArrayList<String> getPackages() {
		return this.packages;
	}

	public ArrayList<String> getSubCampaigns() {
		return this.subCampaigns;
	}

	public ArrayList<String> getVases() {
		return this.vases;
	}
	
	public ArrayList<String> getZeros() {
		return this.zeros;
	}

	public void setPackages(ArrayList<String> _packages) {
		this.packages = _packages;
	}

	public void setSubCampaigns(ArrayList<String> _subCampaigns) {
		this.subCampaigns = _subCampaigns;
	}
	public void setVases(ArrayList<String> _vases) {
		this.vases = _vases;
	}
	
	public void setZeros(ArrayList<String> _zeros) {
		this.zeros = _zeros;
	}

	@Override
	public String toString() {
		// A list that was never set prints as null.
		return "CustomerServices [vases=" + vases + ", packages=" + packages
				+ ", subCampaigns=" + subCampaigns + ", zeros=" + zeros + "]";
	}
	
	
}
