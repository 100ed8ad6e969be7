/*
 * Holds one customer's internet-service order as plain strings: speeds, router, wiring, BSA
 * campaign and disconnection details, plus connection, service, billing and modem fields. Callers
 * fill it through the setters and read it back through the getters, and no method checks one field
 * against another or parses any value. Each setter stores its argument and then replaces null, or
 * any casing of the text "null", with an empty string, so a value from a source that renders
 * missing data as "null" ends up blank.
 */
package com.brilavel.dealer;

public class CustomerInternetService{
	/**
	 * Every field starts as an empty string, and the setters' normalisation keeps it that way for
	 * null input, so no getter of this class ever returns null.
	 */
	private String requestedService = "";
	private String internetSpeed = "";
	private String oldInternetSpeed = "";
	private String isBsa = "";	
	private String needInternet = "";
	private String needRouter = "";
	private String routerPayment = "";
	private String needWiring = "";	
	private String isRaiseSpeed = "";
	private String hasBsaCampaign = "";
	private String bsaCampaignCode = "";
	private String campaignSeq = "";
	private String disconReason = "";
	private String disconSubReason = "";
	private String disconTravelPeriod = "";
	private String billingMode = "";
	private String connectionType = "";
	private String serviceType = "";
	private String routerModel = "";
	private String modemSeq = "";
	
	/**
	 * The constructor adds nothing to the field initialisers, so a new instance has every field
	 * equal to "" and can be read or printed before any setter runs.
	 */
	public CustomerInternetService(){
		
	}

	public void setBsaCampaignCode(String _bsaCampaignCode) {
		this.bsaCampaignCode = _bsaCampaignCode;		
		// The null test comes first in the ||, so equalsIgnoreCase is never called on null.
		// Example: "NULL" and "Null" both become "", while " null" with a leading space is kept as
		// is because nothing is trimmed.
		if(this.bsaCampaignCode == null || this.bsaCampaignCode.equalsIgnoreCase("null")){
			this.bsaCampaignCode = "";
		}
	}
	
	public void setInternetSpeed(String _internetSpeed) {
		this.internetSpeed = _internetSpeed;		
		if(this.internetSpeed == null || this.internetSpeed.equalsIgnoreCase("null")){
			this.internetSpeed = "";
		}
	}
	
	public void setOldInternetSpeed(String _oldInternetSpeed) {
		this.oldInternetSpeed = _oldInternetSpeed;		
		if(this.oldInternetSpeed == null || this.oldInternetSpeed.equalsIgnoreCase("null")){
			this.oldInternetSpeed = "";
		}
	}
	
	public void setIsBsa(String _isBsa) {
		this.isBsa = _isBsa;		
		if(this.isBsa == null || this.isBsa.equalsIgnoreCase("null")){
			this.isBsa = "";
		}
	}
	
	public void setNeedInternet(String _needInternet) {
		this.needInternet = _needInternet;		
		if(this.needInternet == null || this.needInternet.equalsIgnoreCase("null")){
			this.needInternet = "";
		}
	}
	
	public void setRequestedService(String _requestedService) {
		this.requestedService = _requestedService;		
		if(this.requestedService == null || this.requestedService.equalsIgnoreCase("null")){
			this.requestedService = "";
		}
	}
	
	public void setNeedRouter(String _needRouter) {
		this.needRouter = _needRouter;		
		if(this.needRouter == null || this.needRouter.equalsIgnoreCase("null")){
			this.needRouter = "";
		}
	}
	
	public void setRouterPayment(String _routerPayment) {
		this.routerPayment = _routerPayment;   
		if(this.routerPayment == null || this.routerPayment.equalsIgnoreCase("null")){
			this.routerPayment = "";
		}
	}
	
	public void setNeedWiring(String _needWiring) {
		this.needWiring = _needWiring;   
		if(this.needWiring == null || this.needWiring.equalsIgnoreCase("null")){
			this.needWiring = "";
		}
	}
	
	/**
	 * Getters return the stored string directly; an unset field reads as "" rather than null, so
	 * callers may call String methods on the result without a null check.
	 */
	public String getBsaCampaignCode() {
		return this.bsaCampaignCode;   
	}
	
	public String getDisconReason() {
		return this.disconReason;   
	}
	
	public String getDisconSubReason() {
		return this.disconSubReason;   
	}
	
	public String getDisconTravelPeriod() {
		return this.disconTravelPeriod;   
	}
	
	public String getHasBsaCampaign() {
		return this.hasBsaCampaign;   
	}
	
	public String getInternetSpeed() {
		return this.internetSpeed;   
	}
	
	public String getIsBsa() {
		return this.isBsa;   
	}
	
	public String getIsRaiseSpeed() {
		return this.isRaiseSpeed;   
	}

	public String getConnectionType() {
		return this.connectionType;   
	}
	public String getServiceType() {
		return this.serviceType; 	
	}
	public String getRouterModel() {
		return this.routerModel;  
	}
	public String getBillingMode() {
		return this.billingMode;  
	}	
	public String getModemSeq() {
		return this.modemSeq;  
	}

	/**
	 * The flag is kept as text and never converted to a boolean, so whatever spelling or case the
	 * caller passes is what later comparisons see.
	 */
	public void setIsRaiseSpeed(String _isRaiseSpeed) {
		this.isRaiseSpeed = _isRaiseSpeed;
		if(this.isRaiseSpeed == null || this.isRaiseSpeed.equalsIgnoreCase("null")){
			this.isRaiseSpeed = "";	
		}
	}

	public void setConnectionType(String _connectionType) {
		this.connectionType = _connectionType;
		if(this.connectionType == null || this.connectionType.equalsIgnoreCase("null")){
			this.connectionType = "";	
		}
	}
	public void setServiceType(String _serviceType) {
		this.serviceType = _serviceType;
		if(this.serviceType == null || this.serviceType.equalsIgnoreCase("null")){
			this.serviceType = "";	
		}
	}
	public void setRouterModel(String _routerModel) {
		this.routerModel = _routerModel;
		if(this.routerModel == null || this.routerModel.equalsIgnoreCase("null")){
			this.routerModel = "";	
		}
	}
	public void setBillingMode(String _billingMode) {
		this.billingMode = _billingMode;
		if(this.billingMode == null || this.billingMode.equalsIgnoreCase("null")){
			this.billingMode = "";	
		}
	}
	public void setModemSeq(String _modemSeq) {
		this.modemSeq = _modemSeq;
		if(this.modemSeq == null || this.modemSeq.equalsIgnoreCase("null")){
			this.modemSeq = "";	
		}
	}

	public String getNeedInternet() {
		return this.needInternet;   
	}
	
	public String getNeedRouter() {
		return this.needRouter;   
	}
	
	public String getNeedWiring() {
		return this.needWiring;   
	}
	
	public String getOldInternetSpeed() {
		return this.oldInternetSpeed;   
	}
	
	public String getRequestedService() {
		return this.requestedService;   
	}
	
	public String getRouterPayment() {
		return this.routerPayment;   
	}

	/**
	 * connectionType, serviceType, routerModel, billingMode and modemSeq are not included in
	 * this output.
	 */
	@Override
	public String toString() {
		// Fields are concatenated directly, so a blank value leaves nothing after its '='; for
		// example, with needRouter unset the output contains "needRouter=, routerPayment=". The
		// order follows the field declarations.
		return "CustomerInternetService [requestedService="
				+ requestedService + ", internetSpeed=" + internetSpeed
				+ ", oldInternetSpeed=" + oldInternetSpeed + ", isBsa=" + isBsa
				+ ", needInternet=" + needInternet + ", needRouter="
				+ needRouter + ", routerPayment=" + routerPayment
				+ ", needWiring=" + needWiring + ", isRaiseSpeed="
				+ isRaiseSpeed + ", hasBsaCampaign=" + hasBsaCampaign
				+ ", bsaCampaignCode=" + bsaCampaignCode + ", campaignSeq="
				+ campaignSeq + ", disconReason=" + disconReason
				+ ", disconSubReason=" + disconSubReason
				+ ", disconTravelPeriod=" + disconTravelPeriod + "]";
	}

	/**
	 * The three disconnection setters are independent: setting a reason neither clears nor
	 * requires a sub-reason or travel period.
	 */
	public void setDisconReason(String _reason) {
		this.disconReason = _reason;   	
		if(this.disconReason == null || this.disconReason.equalsIgnoreCase("null")){
			this.disconReason = "";
		}
	}
	
	public void setDisconSubReason(String _subReason) {
		this.disconSubReason = _subReason;   
		if(this.disconSubReason == null || this.disconSubReason.equalsIgnoreCase("null")){
			this.disconSubReason = "";
		}
	}
	public void setDisconTravelPeriod(String _travelPeriod) {
		this.disconTravelPeriod = _travelPeriod;   		
		if(this.disconTravelPeriod == null || this.disconTravelPeriod.equalsIgnoreCase("null")){
			this.disconTravelPeriod = "";
		}
	}	
	/**
	 * hasBsaCampaign and bsaCampaignCode are set separately, and nothing here keeps them
	 * consistent, so a code can be stored while the flag is blank.
	 */
	public void setHasBsaCampaign(String _hasBsaCampaign) {
		this.hasBsaCampaign = _hasBsaCampaign;   		
		if(this.hasBsaCampaign == null || this.hasBsaCampaign.equalsIgnoreCase("null")){
			this.hasBsaCampaign = "";
		}
	}
}
