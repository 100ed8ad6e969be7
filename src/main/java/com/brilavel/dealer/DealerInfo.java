/*
 * Holds one dealer's login and profile values as strings and persists them through Codename One's
 * Externalizable storage. externalize() writes all fifteen fields in a fixed order and
 * internalize() reads them back in that same order, so together they define one record format.
 * getObjectId() supplies "dealerInfo", the name PushNotifier.init registers for this class and the
 * Storage key registeredForPush reads. Every setter turns null or the text "null" in any case into
 * an empty string, while the 13-argument constructor stores its arguments unchanged.
 */
package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DealerInfo implements com.codename1.io.Externalizable{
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
        // signatureFlag alone defaults to "N"; every other field starts empty, so an object from
        // this constructor holds no null.
        signatureFlag = "N";
    }
    
    /**
     * Neither allowSignature nor signatureFlag is assigned here, so both stay null, and every
     * argument is stored as given, null or "null" included, without the normalisation the setters
     * apply.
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
    	// signatureFlag is not part of this text, and any null field prints as "null".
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
		// Assigns first, then replaces null or "null" in any case, such as "NULL" or "Null", with
		// an empty string; each setter in this class follows the same pattern.
		this.allowSignature = allowSignature;
		// Fields without setters, such as source, groupId and encryptedPassword, change only
		// through a constructor or internalize().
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
	
	public void setSignatureFlag(String signatureFlag){
		// A null or "null" argument yields an empty string here, not the "N" that the no-argument
		// constructor starts with.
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
	public void internalize(int version, DataInputStream d) throws IOException {
		// Fields are taken in exactly the order externalize() writes them. Reordering either side shifts
		// every later field. Any exception is swallowed, so fields read before the failure are
		// updated and the rest keep their previous values. The version is ignored.
		try {
			source = com.codename1.io.Util.readUTF(d);
            userName = com.codename1.io.Util.readUTF(d);
            userId = com.codename1.io.Util.readUTF(d);
            mainDealerId = com.codename1.io.Util.readUTF(d);
            groupId = com.codename1.io.Util.readUTF(d);
            isValid = com.codename1.io.Util.readUTF(d);
            dealerMobileNumber = com.codename1.io.Util.readUTF(d);
            dealerName = com.codename1.io.Util.readUTF(d);
            dealerLevel = com.codename1.io.Util.readUTF(d);
            ip = com.codename1.io.Util.readUTF(d);
            encryptedPassword = com.codename1.io.Util.readUTF(d);
            dealerId = com.codename1.io.Util.readUTF(d);
            unReadMessagesCount = com.codename1.io.Util.readUTF(d);
            // If the stream holds only the first thirteen fields, this read throws; the catch then
            // leaves allowSignature and signatureFlag as they were, for example "" and "N" on a
            // freshly built object.
            allowSignature = com.codename1.io.Util.readUTF(d);
            signatureFlag = com.codename1.io.Util.readUTF(d);
		} catch (Exception e) {
			
		}
		
	}

	@Override
	public void externalize(DataOutputStream d) throws IOException {
		// The order must match internalize() field for field.
		com.codename1.io.Util.writeUTF(source,d);
		// Fifteen values are written in total, one for each read in internalize(); a new field has
		// to be added at the same position on both sides.
		com.codename1.io.Util.writeUTF(userName,d);
		com.codename1.io.Util.writeUTF(userId,d);
		com.codename1.io.Util.writeUTF(mainDealerId,d);
		com.codename1.io.Util.writeUTF(groupId,d);
		com.codename1.io.Util.writeUTF(isValid,d);
		com.codename1.io.Util.writeUTF(dealerMobileNumber,d);
		com.codename1.io.Util.writeUTF(dealerName,d);
		com.codename1.io.Util.writeUTF(dealerLevel,d);
		com.codename1.io.Util.writeUTF(ip,d);
		com.codename1.io.Util.writeUTF(encryptedPassword,d);
		com.codename1.io.Util.writeUTF(dealerId,d);
		com.codename1.io.Util.writeUTF(unReadMessagesCount,d);
		com.codename1.io.Util.writeUTF(allowSignature,d);
		com.codename1.io.Util.writeUTF(signatureFlag,d);
		
	}

	@Override
	public String getObjectId() {
		// Must equal the name passed to Util.register in PushNotifier.init; the same text is also
		// the Storage key read in registeredForPush.
		return "dealerInfo";
	}

	@Override
	public int getVersion() {
		// Always 0, and internalize() does not branch on the version it receives, so raising this
		// number changes nothing by itself.
		return 0;
	}

}
