/*
 * Holds two text fields, set one at a time or together through the second constructor. The
 * no-argument constructor leaves both as "".
 */
package com.brilavel.dealer;

/**
 * The campaign a customer asks for: whether one is needed and its code. Both fields start as ""
 * and the setters map null or "null" in any case to "".
 */
public class CustomerCampaign {
	private String needCampaign = "";
	private String campaignCode = "";

	public CustomerCampaign(){
		
	}

	/**
	 * Arguments are stored through the setters, so null or "null" becomes "".
	 */
	public CustomerCampaign(String _needCampaign, String _campaignCode){
		// The order of these two calls does not matter, because each setter touches a different
		// field.
		setNeedCampaign(_needCampaign);
		setCampaignCode(_campaignCode);
	}

	public String getCampaignCode() {
		return this.campaignCode;
	}

	public void setCampaignCode(String _campaignCode) {
		this.campaignCode = _campaignCode;		
		// For example, setCampaignCode("Null") leaves campaignCode as "", and getCampaignCode then
		// returns "".
		if(this.campaignCode == null || this.campaignCode.equalsIgnoreCase("null")){
			this.campaignCode = "";
		}
	}

	public void setNeedCampaign(String _needCampaign) {
		this.needCampaign = _needCampaign;		
		if(this.needCampaign == null || this.needCampaign.equalsIgnoreCase("null")){
			this.needCampaign = "";
		}
	}

	@Override
	public String toString() {
		return "CustomerCampaign [needCampaign=" + needCampaign + ", campaignCode=" + campaignCode + "]";
	}
}
