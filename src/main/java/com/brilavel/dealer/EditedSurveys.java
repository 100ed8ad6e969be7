/*
 * Holds one survey record's text fields and an integer score, all starting empty or zero. Each
 * String setter stores its argument unless it is null or equals "null" in any case; in that case
 * it stores an empty string, so the String getters never return null.
 */
package com.brilavel.dealer;

public class EditedSurveys {
	
	private String surveySeq;
	private String orderType;
	private String comments;
	private String customerName;
	private String customerId;
	private String previousIsp;
	private String previousIspQuality;
	/**
	 * score is the only non-text field and the only one with no null handling.
	 */
	private int score;
	private String realSurveySeq;
	private String buildingName;

	public EditedSurveys() {
		surveySeq = "";
		orderType = "";
		comments = "";
		customerName = "";
		customerId = "";
		previousIsp = "";
		previousIspQuality = "";
		score = 0;
		realSurveySeq = "";
		buildingName = "";
	}

	@Override
	public String toString() {
		// score, realSurveySeq and buildingName are not included in this text.
		return "EditedSurveys [surveySeq=" + surveySeq + ", orderType=" + orderType + ", comments=" + comments + ", customerName=" + customerName + ", customerId=" + customerId + ", previousIsp=" + previousIsp + ", previousIspQuality=" + previousIspQuality + "]";
	}
	
	public String getBuildingName() {
		return buildingName;
	}

	public int getScore() {
		return score;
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

	public String getOrderType() {
		return orderType;
	}

	public String getPreviousIsp() {
		return previousIsp;
	}

	public String getPreviousIspQuality() {
		return previousIspQuality;
	}

	public String getRealSurveySeq() {
		return realSurveySeq;
	}

	public String getSurveySeq() {
		return surveySeq;
	}

	public void setBuildingName(String buildingName) {
		// Tests before assigning, unlike the assign-then-reset setters elsewhere in this package,
		// with the same result: "NULL" gives "", and "Block A" is stored as is.
		if (buildingName != null && !buildingName.equalsIgnoreCase("null") ) {
			this.buildingName = buildingName;
		} else {
			this.buildingName = "";
		}
	}

	public void setScore(int score) {
		// Any int is stored, zero and negatives included; no range is checked.
		this.score = score;
	}
	
	public void setComments(String comments) {
		if (comments != null && !comments.equalsIgnoreCase("null") ) {
			this.comments = comments;
		} else {
			this.comments = "";
		}
	}

	public void setCustomerId(String customerId) {
		if (customerId != null && !customerId.equalsIgnoreCase("null") ) {
			this.customerId = customerId;
		} else {
			this.customerId = "";
		}
	}
	
	public void setCustomerName(String customerName) {
		if (customerName != null && !customerName.equalsIgnoreCase("null") ) {
			this.customerName = customerName;
		} else {
			this.customerName = "";
		}
	}
	
	public void setOrderType(String orderType) {
		if (orderType != null && !orderType.equalsIgnoreCase("null") ) {
			this.orderType = orderType;
		} else {
			this.orderType = "";
		}
	}

	public void setPreviousIsp(String previousIsp) {
		if (previousIsp != null && !previousIsp.equalsIgnoreCase("null") ) {
			this.previousIsp = previousIsp;
		} else {
			this.previousIsp = "";
		}
	}
	
	public void setPreviousIspQuality(String previousIspQuality) {
		if (previousIspQuality != null && !previousIspQuality.equalsIgnoreCase("null") ) {
			this.previousIspQuality = previousIspQuality;
		} else {
			this.previousIspQuality = "";
		}
	}

	public void setRealSurveySeq(String realSurveySeq) {
		if (realSurveySeq != null && !realSurveySeq.equalsIgnoreCase("null") ) {
			this.realSurveySeq = realSurveySeq;
		} else {
			this.realSurveySeq = "";
		}
	}

	// Stores nothing; the comparison result is discarded.
	public void checkPreviousIsp(String previousIsp) {
		if (previousIsp != null) {
			previousIsp.equalsIgnoreCase("null");
		}
	}

	public void setSurveySeq(String surveySeq) {
		if (surveySeq != null && !surveySeq.equalsIgnoreCase("null") ) {
			this.surveySeq = surveySeq;
		} else {
			this.surveySeq = "";
		}
	}
}
