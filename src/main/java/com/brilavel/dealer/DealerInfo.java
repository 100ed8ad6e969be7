package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stored under "dealerInfo" with version 0. PushNotifier looks it up by that key.
 */
public class DealerInfo implements c.a.k.h{
	private String source;
    private String userName;
    private String userId;
    private String mainDealerId;
    private String groupId;
    private String isValid;
    private String dealerMobileNumber;
    private String dealerName;
    private String dealerLevel;
    private String ip;
    private String encryptedPassword;
    private String dealerId;
    private String unReadMessagesCount;
    private String allowSignature;
    private String signatureFlag;
    
    /**
     * signatureFlag defaults to "N" while every other field defaults to "".
     */
    public DealerInfo() {
        source = "";
        userName = "";
        userId = "";
        mainDealerId = "";
        groupId = "";
        isValid = "";
        dealerMobileNumber = "";
        dealerName = "";
        dealerLevel = "";
        ip = "";
        encryptedPassword = "";
        dealerId = "";
        unReadMessagesCount = "";
        allowSignature = "";
        signatureFlag = "N";
    }
    
    /**
     * Arguments are stored as given, nulls included. allowSignature and signatureFlag are left
     * null.
     */
    public DealerInfo(String source, String userName, String userId,
    		String mainDealerId, String groupId, String isValid,
    		String dealerMobileNumber, String dealerName, String dealerLevel, String ip,
    		String encryptedPassword, String dealerId, String unReadMessagesCount) {
    	super();
    	this.source = source;
    	this.userName = userName;
    	this.userId = userId;
    	this.mainDealerId = mainDealerId;
    	this.groupId = groupId;
    	this.isValid = isValid;
    	this.dealerMobileNumber = dealerMobileNumber;
    	this.dealerName = dealerName;
    	this.dealerLevel = dealerLevel;
    	this.ip = ip;
    	this.encryptedPassword = encryptedPassword;
    	this.dealerId = dealerId;
    	this.unReadMessagesCount = unReadMessagesCount;
    }

    @Override
    public String toString() {
    	// signatureFlag is not included in this text.
    	return "DealerInfo [source=" + source + ", userName=" + userName + ", userId=" + userId + ", mainDealerId=" + mainDealerId + ", groupId=" + groupId + ", isValid=" + isValid + ", dealerMobileNumber=" + dealerMobileNumber + ", dealerName=" + dealerName
    			+ ", dealerLevel=" + dealerLevel + ", ip=" + ip + ", encryptedPassword=" + encryptedPassword + ", dealerId=" + dealerId + ", unReadMessagesCount=" + unReadMessagesCount+", allowSignature="+allowSignature+ "]";
    }

	public String getAllowSignature() {
		return allowSignature;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getDealerMobileNumber() {
		return dealerMobileNumber;
	}
	
	public String getDealerName() {
		return dealerName;
	}

	public String getIp() {
		return ip;
	}
	
	public String getSignatureFlag(){
		return signatureFlag;
	}

	public String getMainDealerId() {
		return mainDealerId;
	}

	public String getUnReadMessagesCount() {
		return unReadMessagesCount;
	}

	public String getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setAllowSignature(String allowSignature) {
		this.allowSignature = allowSignature;
		// Fields without setters, such as source, groupId and encryptedPassword, change only
		// through a constructor or b().
		if (this.allowSignature == null || this.allowSignature.equalsIgnoreCase("null")) {
			this.allowSignature = "";
		}	
	}

	public void setDealerMobileNumber(String dealerMobileNumber) {
		this.dealerMobileNumber = dealerMobileNumber;
		if (this.dealerMobileNumber == null || this.dealerMobileNumber.equalsIgnoreCase("null") ) {
			this.dealerMobileNumber = "";
		}
	}

	public void setIp(String ip) {
		this.ip = ip;
		if (this.ip == null || this.ip.equalsIgnoreCase("null") ) {
			this.ip = "";
		}
	}
	
	/**
	 * Null or "null" becomes "", not the constructor default "N".
	 */
	public void setSignatureFlag(String signatureFlag){
		this.signatureFlag = signatureFlag;
		if (this.signatureFlag == null || this.signatureFlag.equalsIgnoreCase("null") ) {
			this.signatureFlag = "";
		}
	}
	
	public void setUnReadMessagesCount(String unReadMessagesCount) {
		this.unReadMessagesCount = unReadMessagesCount;
		if (this.unReadMessagesCount == null || this.unReadMessagesCount.equalsIgnoreCase("null") ) {
			this.unReadMessagesCount = "";
		}	}

	public void setUserId(String userId) {
		this.userId = userId;
		if (this.userId == null || this.userId.equalsIgnoreCase("null") ) {
			this.userId = "";
		}	
	}

	public void setUserName(String userName) {
		this.userName = userName;
		if (this.userName == null || this.userName.equalsIgnoreCase("null") ) {
			this.userName = "";
		}	
	}

	@Override
	public void b(int version, DataInputStream d) throws IOException {
		// Fields are taken in exactly the order c() writes them. Reordering either side shifts
		// every later field. Any exception is swallowed, so fields read before the failure are
		// updated and the rest keep their previous values. The version is ignored.
		try {
			source = c.a.k.u.I(d);
            userName = c.a.k.u.I(d);
            userId = c.a.k.u.I(d);
            mainDealerId = c.a.k.u.I(d);
            groupId = c.a.k.u.I(d);
            isValid = c.a.k.u.I(d);
            dealerMobileNumber = c.a.k.u.I(d);
            dealerName = c.a.k.u.I(d);
            dealerLevel = c.a.k.u.I(d);
            ip = c.a.k.u.I(d);
            encryptedPassword = c.a.k.u.I(d);
            dealerId = c.a.k.u.I(d);
            unReadMessagesCount = c.a.k.u.I(d);
            allowSignature = c.a.k.u.I(d);
            signatureFlag = c.a.k.u.I(d);
		} catch (Exception e) {
			
		}
		
	}

	@Override
	public void c(DataOutputStream d) throws IOException {
		// The order must match b() field for field.
		c.a.k.u.Y(source,d);
		c.a.k.u.Y(userName,d);
		c.a.k.u.Y(userId,d);
		c.a.k.u.Y(mainDealerId,d);
		c.a.k.u.Y(groupId,d);
		c.a.k.u.Y(isValid,d);
		c.a.k.u.Y(dealerMobileNumber,d);
		c.a.k.u.Y(dealerName,d);
		c.a.k.u.Y(dealerLevel,d);
		c.a.k.u.Y(ip,d);
		c.a.k.u.Y(encryptedPassword,d);
		c.a.k.u.Y(dealerId,d);
		c.a.k.u.Y(unReadMessagesCount,d);
		c.a.k.u.Y(allowSignature,d);
		c.a.k.u.Y(signatureFlag,d);
		
	}

	@Override
	public String a() {
		return "dealerInfo";
	}

	@Override
	public int d() {
		return 0;
	}

}
