/*
 * Holds the status of an application, covering review, fraud, rejection, cancellation, submission
 * and related codes, all as strings. Most setters store their input and then replace null or the
 * text "null" (any case) with "", but setCancelStatus, setSiebelReason and setCancelCode store
 * values as given. The twelve-argument constructor copies its arguments without that check, so
 * getters may return null after it. toString covers only the twelve fields that constructor takes.
 */
package com.brilavel.dealer;

public class ApplicationStatus {
private String applicationStatus ="";
private String reviewStatus="";
private String reviewReason="";
private String fraudStatus="";
private String 	siebelStatus="";
private String rejectReason ="";
private String  cancelReason="";
private String numberExpense ="";
private String verificationUnit ="";
private String statusCode ="";
private String note ="";
private String appCode ="";
/**
 * submitStatus and submitReason have no initializer; only the no-argument constructor sets them to
 * "", so they stay null after the twelve-argument constructor until their setters run.
 */
private String submitStatus;
private String submitReason;

public String getSubmitReason() {
	return submitReason;
}


public void setSubmitReason(String submitReason) {
	this.submitReason = submitReason;
	// Assigns the input first, then overwrites it with "" for null or "null" in any case; e.g.
	// "NULL" ends as "" and "pending" stays "pending". The other normalizing setters in this class
	// reach the same result.
	if(submitReason==null || submitReason.equalsIgnoreCase("null")){
		this.submitReason= "";
		
	}	
}


/**
 * cancelStatus, siebelReason and cancelCode start as null and their setters do not normalize, so
 * their getters can return null or the literal text "null".
 */
private String cancelStatus;
/**
 * siebelReason and cancelCode are package-private, so code in com.brilavel.dealer can write them
 * directly without going through their setters.
 */
String siebelReason;

String cancelCode;
	
public String getAppCode() {
	return appCode;
}


public void setAppCode(String appCode) {
	this.appCode = appCode;
	if(appCode==null || appCode.equalsIgnoreCase("null")){
		this.appCode= "";
		
	}	
}


public ApplicationStatus() {
	this.submitStatus = "";
	this.submitReason = "";
}



	/**
	 * Copies the twelve arguments in order without the null or "null" check the setters apply; the
	 * ninth argument fills verificationUnit. Passing null for note, for example, leaves getNote
	 * returning null, whereas setNote(null) stores "".
	 */
	public ApplicationStatus(String applicationStatus, String reviewStatus,
		String reviewReason, String fraudStatus, String siebelStatus,
		String rejectReason, String cancelReason, String numberExpense,
		String verficationUnit, String statusCode, String note, String appCode) {
	super();
	this.applicationStatus = applicationStatus;
	this.reviewStatus = reviewStatus;
	this.reviewReason = reviewReason;
	this.fraudStatus = fraudStatus;
	this.siebelStatus = siebelStatus;
	this.rejectReason = rejectReason;
	this.cancelReason = cancelReason;
	this.numberExpense = numberExpense;
	this.verificationUnit = verficationUnit;
	this.statusCode = statusCode;
	this.note = note;
	this.appCode = appCode;
}
public void setVerificationUnit(String verificationUnit) {
	this.verificationUnit = verificationUnit;

	if(verificationUnit==null || verificationUnit.equalsIgnoreCase("null")){
	this.verificationUnit= "";
	
}
	
	
}
public String getCancelStatus() {
	return cancelStatus;
}
public String getApplicationStatus() {
	return applicationStatus;
}
public String getSiebelReason() {
	return siebelReason;
}
public String getFraudStatus() {
	return fraudStatus;
}
public String getNote() {
	return note;
}
public String getNumberExpense() {
	return numberExpense;
}
public String getSubmitStatus() {
	return submitStatus;
}
public String getRejectReason() {
	return rejectReason;
}
public String getReviewReason() {
	return reviewReason;
}
public String getReviewStatus() {
	return reviewStatus;
}
public String getSiebelStatus() {
	return siebelStatus;
}
public String getCancelCode() {
	return cancelCode;
}
public String getStatusCode() {
	return statusCode;
}
public String getVerificationUnit() {
	return verificationUnit;
}
public void setCancelStatus(String cancelStatus) {
	this.cancelStatus = cancelStatus;
}
public void setSiebelReason(String siebelReason) {
	this.siebelReason = siebelReason;
}
public void setRejectReason(String rejectReason) {
	this.rejectReason = rejectReason;
	if(rejectReason==null || rejectReason.equalsIgnoreCase("null")){
		this.rejectReason= "";
		
	}
	else{
		this.rejectReason=rejectReason;
	}
}

public void setCancelReason(String cancelReason) {
	this.cancelReason = cancelReason;
	if(cancelReason==null || cancelReason.equalsIgnoreCase("null")){
		this.cancelReason= "";
		
	}
	else{
		this.cancelReason=cancelReason;
	}
	
}
public void setApplicationStatus(String applicationStatus) {
	this.applicationStatus = applicationStatus;
	if(applicationStatus==null || applicationStatus.equalsIgnoreCase("null")){
		this.applicationStatus= "";
		
	}
	else{
		this.applicationStatus=applicationStatus;
	}	
	
	
}
public void setFraudStatus(String fraudStatus) {
	this.fraudStatus = fraudStatus;
	if(fraudStatus==null || fraudStatus.equalsIgnoreCase("null")){
		this.fraudStatus= "";
		
	}	
}
public void setNote(String note) {
	this.note = note;
	if(note==null || note.equalsIgnoreCase("null")){
		this.note= "";
		
	}
	else{
		this.note=note;
	}
	
}
public void setNumberExpense(String numberExpense) {
	this.numberExpense = numberExpense;
	if(numberExpense==null || numberExpense.equalsIgnoreCase("null")){
		this.numberExpense= "";
		
	}		
	
	else{
		this.numberExpense=numberExpense;
	}
}
public void setSubmitStatus(String submitStatus) {
	this.submitStatus = submitStatus;
	if(submitStatus==null || submitStatus.equalsIgnoreCase("null")){
		this.submitStatus= "";
		
	}
}


/**
 * Prints only the twelve constructor fields; submitStatus, submitReason, cancelStatus,
 * siebelReason and cancelCode do not appear, so log lines from it show no submission or
 * cancel-code values. verificationUnit appears under the label verficationUnit.
 */
@Override
public String toString() {
	return "ApplicationStatus [applicationStatus=" + applicationStatus
			+ ", reviewStatus=" + reviewStatus + ", reviewReason="
			+ reviewReason + ", fraudStatus=" + fraudStatus + ", siebelStatus="
			+ siebelStatus + ", rejectReason=" + rejectReason
			+ ", cancelReason=" + cancelReason + ", numberExpense="
			+ numberExpense + ", verficationUnit=" + verificationUnit
			+ ", statusCode=" + statusCode + ", note=" + note + ", appCode="
			+ appCode + "]";
}
public void setSiebelStatus(String siebelStatus) {
	this.siebelStatus = siebelStatus;
	if(siebelStatus==null || siebelStatus.equalsIgnoreCase("null")){
		this.siebelStatus= "";
		
	}	
}
public void setCancelCode(String cancelCode) {
	this.cancelCode = cancelCode;
}
public void setStatusCode(String statusCode) {
	this.statusCode = statusCode;
	if(statusCode==null || statusCode.equalsIgnoreCase("null")){
		this.statusCode= "";
		
	}

	
	
}
public void setReviewStatus(String reviewStatus) {
	this.reviewStatus = reviewStatus;
	
	if(reviewStatus==null || reviewStatus.equalsIgnoreCase("null")){
		this.reviewStatus= "";
		
	}	
	
	
	}
public void setReviewReason(String reviewReason) {
	this.reviewReason = reviewReason;
	if(reviewReason==null || reviewReason.equalsIgnoreCase("null")){
		this.reviewReason= "";
		
	}

}



}
