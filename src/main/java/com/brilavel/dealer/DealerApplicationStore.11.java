package com.brilavel.dealer;

import core.storage.db.DbConnection;
import java.io.IOException;

/**
 * Writes dealer change-of-ownership applications and their attachments into the
 * dlr_change_owner_app_tbl and dlr_chng_owner_attach_tbl tables.
 */
public class DealerApplicationStore {
	
	/**
	 * Starts as null and is used with no null check, so it must be set before any update runs.
	 */
	private DbConnection database = null;

	/**
	 * Gates every stack trace and error dialog in this class; with it off, a failed update shows
	 * up only as a false return value.
	 */
	private boolean debug = false;
	private boolean verbose = false;

	/**
	 * Rewrites the stored change-of-ownership row and replaces its attachments in one transaction.
	 * The runtime types of oldUserData and newUserData pick one of four column mappings:
	 * ApplicationData means a personal customer and CommercialCustomerInfo a commercial one.
	 * Returns true only after a commit.
	 */
	public boolean updateChangeOwnerShipApplication(String dealerId ,String appCode, UserSession session, Object oldUserData, Object newUserData, AttachmentInfo[] attachment) {
		boolean isSuccess = false;
		// This lookup sits outside the try block, so an exception here reaches the caller
		// directly, with no rollback and no column repair.
		String appSeq = getChangeOwnerShipAppSeq(dealerId, appCode);
        try {
            // A null oldUserData skips everything: no transaction is opened, no attachment is
            // touched, and the method returns false.
            if (oldUserData != null) {
            	// The transaction covers the row update and every attachment write, so the
            	// rollback in the catch block undoes all of them together.
            	database.beginTransaction();
                if (oldUserData instanceof ApplicationData) { /* personal to */
                    ApplicationData appInfoOld = (ApplicationData) oldUserData;
                    // A null newUserData, or a type not handled below, leaves the row unchanged.
                    // The attachment step further down still runs and commits.
                    if (newUserData != null) {
                        if (newUserData instanceof ApplicationData) { /* personal to personal */
                            ApplicationData appInfoNew = (ApplicationData) newUserData;
                            // The 39 values bind by position, so their order must match the
                            // placeholders exactly; last_edited_date takes none because datetime()
                            // fills it in SQL. Column names must match the table as spelled,
                            // including home_date_of_birh and recieve_mobile_no. A null or empty
                            // source value is stored as "", never as null. Here current_line_usage
                            // and line_usage are both fixed to "Home", and the four commercial
                            // columns and the current company columns are blank. receive_mobile_no
                            // falls back to the customer's mobile number when billing gives none.
                            // coord is "lat,lon"; for example, latitude 31.9 and longitude 35.2
                            // give "31.9,35.2", and a null location gives "". source is always
                            // "Mobile" and new_account_id is always "".
                            this.database.executeUpdate("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
							new String[] {
									"Home", //current line usage
									(appInfoOld != null && appInfoOld.getLineType() != null && appInfoOld.getLineType().length() != 0 ? appInfoOld.getLineType() : ""), //line type
									(appInfoOld != null && appInfoOld.getCustomerName() != null && appInfoOld.getCustomerName().length() != 0 ? appInfoOld.getCustomerName() : ""), //current customer name
									"", //current spoc
									"", //current company name
									"", //current tax reg no
									"", //current reg no
									"Home", //line usage
									(appInfoNew!= null && appInfoNew.getCustomerName() != null && appInfoNew.getCustomerName().length() != 0 ? appInfoNew.getCustomerName() : ""),
									(appInfoNew!= null && appInfoNew.getPassportId() != null && appInfoNew.getPassportId().length() != 0 ? appInfoNew.getPassportId() : ""),
									(appInfoNew!= null && appInfoNew.getSpouseId() != null && appInfoNew.getSpouseId().length() != 0 ?appInfoNew.getSpouseId() : ""), 
									(appInfoNew!= null && appInfoNew.getDateOfBirth() != null && appInfoNew.getDateOfBirth().length() != 0 ? appInfoNew.getDateOfBirth() : ""), 
									(appInfoNew!= null && appInfoNew.getMaritalStatus() != null && appInfoNew.getMaritalStatus().length() != 0 ? appInfoNew.getMaritalStatus() : ""),
									(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ?  appInfoNew.getEmail() :""),
									(appInfoNew!= null && appInfoNew.getCareer() != null && appInfoNew.getCareer().length() != 0 ? appInfoNew.getCareer() :""),
									(appInfoNew!= null && appInfoNew.getNationality() != null && appInfoNew.getNationality().length() != 0 ? appInfoNew.getNationality() :""),
									"", "", "", "",
									(appInfoNew!= null && appInfoNew.getContactNo() != null && appInfoNew.getContactNo().length() != 0 ? appInfoNew.getContactNo() :""), //contact no
								    (appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""),
								    (appInfoNew != null && appInfoNew.getBillingOptions()!= null && appInfoNew.getBillingOptions().getReceiveEmailBilling() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailBilling() :""),
								    (appInfoNew != null && appInfoNew.getBillingOptions()!= null && appInfoNew.getBillingOptions().getReceiveEmailAddress() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailAddress() :""),
								    (appInfoNew != null && appInfoNew.getBillingOptions()!= null && appInfoNew.getBillingOptions().getReceiveSmsBilling() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveSmsBilling() :""),
								    (appInfoNew != null && appInfoNew.getBillingOptions()!= null && appInfoNew.getBillingOptions().getReceiveMobileNo() != null && appInfoNew.getBillingOptions().getReceiveMobileNo().length() != 0 ?  appInfoNew.getBillingOptions().getReceiveMobileNo() : 
								    	(appInfoNew!= null && appInfoNew.getMobileNo() != null && appInfoNew.getMobileNo().length() != 0 ? appInfoNew.getMobileNo() : "")
								    ), 
								    (appInfoNew!= null && appInfoNew.getIncInDirectory() != null && appInfoNew.getIncInDirectory().length() != 0 ? appInfoNew.getIncInDirectory() : ""), //inc in directory
								    (appInfoNew != null && appInfoNew.getIncName() != null && appInfoNew.getIncName().length() != 0 ? appInfoNew.getIncName() :""), //inc name
								    (session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
								    (appInfoNew != null && appInfoNew.getTelephoneNo() != null && appInfoNew.getTelephoneNo().length() != 0 ? appInfoNew.getTelephoneNo() :""),
								    (appInfoNew != null && appInfoNew.getApplicationType() != null && appInfoNew.getApplicationType().length() != 0 ? appInfoNew.getApplicationType() :""),
								    (appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""),
								    (appInfoNew != null && appInfoNew.getAcademicLevel() != null && appInfoNew.getAcademicLevel().length() != 0 ? appInfoNew.getAcademicLevel() : ""),
								    (appInfoNew != null && appInfoNew.getRefTelNo() != null && appInfoNew.getRefTelNo().length() != 0 ? appInfoNew.getRefTelNo() : ""),
								    (appInfoNew != null && appInfoNew.getGender() != null && appInfoNew.getGender().length() != 0 ? appInfoNew.getGender() : ""),
								    (""), //new account id
								    ("Mobile"),
								    (appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()),
								    appSeq
							});
                        } else if (newUserData instanceof CommercialCustomerInfo) { /* personal to commercial */
                            // The instanceof check guarantees appInfoNew is non-null, which is why
                            // the coord value can call getLocation() without a check.
                            CommercialCustomerInfo appInfoNew = (CommercialCustomerInfo) newUserData;
							// The current side is filled as in the personal-to-personal case. The
							// home_* columns take the new owner's SPOC data, and commercial_spoc
							// repeats the SPOC name. line_usage comes from the new data instead of
							// being fixed. email_address comes from getEmailAddress.
							// receive_mobile_no falls back to the SPOC's mobile number.
							this.database.executeUpdate("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
							   		       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
							   		       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
							   		       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
							   		       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
							   		       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
							   		       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
							   		       "  where change_owner_app_seq=?",
								new String[] { 
                            			"Home", //current line usage
                            			(appInfoOld != null && appInfoOld.getLineType() != null && appInfoOld.getLineType().length() != 0 ? appInfoOld.getLineType() : ""), //line type
                            			(appInfoOld != null && appInfoOld.getCustomerName() != null && appInfoOld.getCustomerName().length() != 0 ? appInfoOld.getCustomerName() : ""), //current customer name
                            			"", //current spoc
                            			"", //current company name
                            			"", //current tax reg no
                            			"", //current reg no
                            			(appInfoNew != null && appInfoNew.getLineUsage() != null && appInfoNew.getLineUsage().length() != 0 ? appInfoNew.getLineUsage() : ""), //line usage
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getName() != null && appInfoNew.getSpoc().getName().length() != 0 ? appInfoNew.getSpoc().getName() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getPassportId() != null && appInfoNew.getSpoc().getPassportId().length() != 0 ? appInfoNew.getSpoc().getPassportId() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getSpouseId() != null && appInfoNew.getSpoc().getSpouseId().length() != 0 ? appInfoNew.getSpoc().getSpouseId() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getDateOfBirth() != null && appInfoNew.getSpoc().getDateOfBirth().length() != 0 ? appInfoNew.getSpoc().getDateOfBirth() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getMaritalStatus() != null && appInfoNew.getSpoc().getMaritalStatus().length() != 0 ? appInfoNew.getSpoc().getMaritalStatus() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getEmail() != null && appInfoNew.getSpoc().getEmail().length() != 0 ? appInfoNew.getSpoc().getEmail() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getCareer() != null && appInfoNew.getSpoc().getCareer().length() != 0 ? appInfoNew.getSpoc().getCareer() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getNationality() != null && appInfoNew.getSpoc().getNationality().length() != 0 ? appInfoNew.getSpoc().getNationality() : ""),
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getName() != null && appInfoNew.getSpoc().getName().length() != 0 ? appInfoNew.getSpoc().getName() : ""), //commercial spoc
                            			(appInfoNew != null && appInfoNew.getCompanyName() != null && appInfoNew.getCompanyName().length() != 0 ? appInfoNew.getCompanyName() : ""), //commercial company name
                            			(appInfoNew != null && appInfoNew.getTaxRegNo() != null && appInfoNew.getTaxRegNo().length() != 0 ? appInfoNew.getTaxRegNo() : ""), //commercial tax reg no
                            			(appInfoNew != null && appInfoNew.getRegNo() != null && appInfoNew.getRegNo().length() != 0 ? appInfoNew.getRegNo() : ""), //commercial reg no
                            			(appInfoNew != null && appInfoNew.getContactNo() != null && appInfoNew.getContactNo().length() != 0 ? appInfoNew.getContactNo() : ""), //contact no
                            			(appInfoNew != null && appInfoNew.getEmailAddress() != null && appInfoNew.getEmailAddress().length() != 0 ? appInfoNew.getEmailAddress() : ""), //email address
                            			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailBilling() : ""),
                            			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailAddress() : ""),
                            			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveSmsBilling() : ""),
                            			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveMobileNo() != null && appInfoNew.getBillingOptions().getReceiveMobileNo().length() != 0 ?
                            				appInfoNew.getBillingOptions().getReceiveMobileNo() :
                            					(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getMobileNo() != null && appInfoNew.getSpoc().getMobileNo().length() != 0 ? appInfoNew.getSpoc().getMobileNo() : "") ),
                            			(appInfoNew != null && appInfoNew.getIncInDirectory() != null && appInfoNew.getIncInDirectory().length() != 0 ? appInfoNew.getIncInDirectory() : ""), //inc in directory
                            			(appInfoNew != null && appInfoNew.getIncName() != null && appInfoNew.getIncName().length() != 0 ? appInfoNew.getIncName() : ""), //inc name
                            			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
                            			(appInfoNew != null && appInfoNew.getTelephoneNo() != null && appInfoNew.getTelephoneNo().length() != 0 ? appInfoNew.getTelephoneNo() : ""), //telephone no
                            			(appInfoNew != null && appInfoNew.getApplicationType() != null && appInfoNew.getApplicationType().length() != 0 ? appInfoNew.getApplicationType() : ""), //application type
                            			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""), //account sector
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getAcademicLevel() != null && appInfoNew.getSpoc().getAcademicLevel().length() != 0 ? appInfoNew.getSpoc().getAcademicLevel() : ""),
                            			(appInfoNew != null && appInfoNew.getRefTelNo() != null && appInfoNew.getRefTelNo().length() != 0 ? appInfoNew.getRefTelNo() : ""), //ref_tel_no
                            			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getGender() != null && appInfoNew.getSpoc().getGender().length() != 0 ? appInfoNew.getSpoc().getGender() : ""), //gender
                            			(""), //new account id
                            			("Mobile"),
                            			(appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()),
                            			appSeq
							});
                        }
                    }
                } else if (oldUserData instanceof CommercialCustomerInfo) { /* commercial to */
                    // From here on the current side comes from the commercial record:
                    // current_customer_name is blank, and the SPOC name and company fields are
                    // filled.
                    CommercialCustomerInfo appInfoOld = (CommercialCustomerInfo) oldUserData;
                    
                    if (newUserData != null) {
                        if (newUserData instanceof ApplicationData) { /* commercial to personal */
                            ApplicationData appInfoNew = (ApplicationData) newUserData;
                            // The new personal side mirrors the personal-to-personal case with two
                            // differences. contact_no comes from getMobileNo, not getContactNo.
                            // receive_mobile_no has no fallback and is blank when billing gives
                            // none.
                            this.database.executeUpdate("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
							new String[] { 
									(appInfoOld != null && appInfoOld.getLineUsage() != null && appInfoOld.getLineUsage().length() != 0 ? appInfoOld.getLineUsage() :""), //current line usage
	                    			(appInfoOld != null && appInfoOld.getLineType() != null && appInfoOld.getLineType().length() != 0 ? appInfoOld.getLineType() : ""), //line type
	                    			"", //current customer name
	                    			(appInfoOld != null && appInfoOld.getSpoc() != null && appInfoOld.getSpoc().getName() != null && appInfoOld.getSpoc().getName().length() != 0 ? appInfoOld.getSpoc().getName() :""), //current spoc
	                    			(appInfoOld != null && appInfoOld.getCompanyName() != null && appInfoOld.getCompanyName().length() != 0 ? appInfoOld.getCompanyName() :""), //current comp name
	                    			(appInfoOld != null && appInfoOld.getTaxRegNo() != null && appInfoOld.getTaxRegNo().length() != 0 ? appInfoOld.getTaxRegNo() :""), //current comp tax reg no
	                    			(appInfoOld != null && appInfoOld.getRegNo() != null && appInfoOld.getRegNo().length() != 0 ? appInfoOld.getRegNo() :""), //current reg no
	                    			"Home", //line usage
	                    			(appInfoNew!= null && appInfoNew.getCustomerName() != null && appInfoNew.getCustomerName().length() != 0 ? appInfoNew.getCustomerName() : ""), //customer name
	                    			(appInfoNew!= null && appInfoNew.getPassportId() != null && appInfoNew.getPassportId().length() != 0 ? appInfoNew.getPassportId() : ""), //passport id
	                    			(appInfoNew!= null && appInfoNew.getSpouseId() != null && appInfoNew.getSpouseId().length() != 0 ? appInfoNew.getSpouseId() : ""), //wife/husband id
	                    			(appInfoNew!= null && appInfoNew.getDateOfBirth() != null && appInfoNew.getDateOfBirth().length() != 0 ? appInfoNew.getDateOfBirth() : ""), //dob
	                    			(appInfoNew!= null && appInfoNew.getMaritalStatus() != null && appInfoNew.getMaritalStatus().length() != 0 ? appInfoNew.getMaritalStatus() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getCareer() != null && appInfoNew.getCareer().length() != 0 ? appInfoNew.getCareer() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getNationality() != null && appInfoNew.getNationality().length() != 0 ? appInfoNew.getNationality() : ""), 
	                    			"", "", "", "", 
	                    			(appInfoNew!= null && appInfoNew.getMobileNo() != null && appInfoNew.getMobileNo().length() != 0 ? appInfoNew.getMobileNo() : ""), //contact no
	                    			(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""), //email address
	                    			(appInfoNew!= null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailBilling() :""),
	                    			(appInfoNew!= null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailAddress() :""),
	                    			(appInfoNew!= null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveSmsBilling() :""),
	                    			(appInfoNew!= null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveMobileNo() != null && appInfoNew.getBillingOptions().getReceiveMobileNo().length() != 0 ?  appInfoNew.getBillingOptions().getReceiveMobileNo() :""), 
	                    			(appInfoNew!= null && appInfoNew.getIncInDirectory() != null && appInfoNew.getIncInDirectory().length() != 0 ? appInfoNew.getIncInDirectory() : ""), //inc in directory
	                    			(appInfoNew!= null && appInfoNew.getIncName() != null && appInfoNew.getIncName().length() != 0 ? appInfoNew.getIncName() :""), //inc name
	                    			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
	                    			(appInfoNew != null && appInfoNew.getTelephoneNo() != null && appInfoNew.getTelephoneNo().length() != 0 ? appInfoNew.getTelephoneNo() :""), 
	                    			(appInfoNew != null && appInfoNew.getApplicationType() != null && appInfoNew.getApplicationType().length() != 0 ? appInfoNew.getApplicationType() :""), 
	                    			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""),
	                    			(appInfoNew != null && appInfoNew.getAcademicLevel() != null && appInfoNew.getAcademicLevel().length() != 0 ? appInfoNew.getAcademicLevel() : ""), 
	                    			(appInfoNew != null && appInfoNew.getRefTelNo() != null && appInfoNew.getRefTelNo().length() != 0 ? appInfoNew.getRefTelNo() : ""), 
	                    			(appInfoNew != null && appInfoNew.getGender() != null && appInfoNew.getGender().length() != 0 ? appInfoNew.getGender() : ""), 
	                    			(""), //new account id
	                    			("Mobile"),
	                    			(appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()),
	                    			appSeq
							});
                        } else if (newUserData instanceof CommercialCustomerInfo) { /* commercial to commercial */
                            CommercialCustomerInfo appInfoNew = (CommercialCustomerInfo) newUserData;
                            // The current side is filled as in commercial-to-personal and the new
                            // side as in personal-to-commercial, including the fallback to the
                            // SPOC mobile number for receive_mobile_no.
                            this.database.executeUpdate("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
                            	new String[] { 
                            		(appInfoOld != null && appInfoOld.getLineUsage() != null && appInfoOld.getLineUsage().length() != 0 ? appInfoOld.getLineUsage() :""), //current line usage
                        			(appInfoOld != null && appInfoOld.getLineType() != null && appInfoOld.getLineType().length() != 0 ? appInfoOld.getLineType() : ""), //line type
                        			"", //current customer name
                        			(appInfoOld != null && appInfoOld.getSpoc() != null && appInfoOld.getSpoc().getName() != null && appInfoOld.getSpoc().getName().length() != 0 ? appInfoOld.getSpoc().getName() :""), //current spoc
                        			(appInfoOld != null && appInfoOld.getCompanyName() != null && appInfoOld.getCompanyName().length() != 0 ? appInfoOld.getCompanyName() :""), //current comp name
                        			(appInfoOld != null && appInfoOld.getTaxRegNo() != null && appInfoOld.getTaxRegNo().length() != 0 ? appInfoOld.getTaxRegNo() :""), //current comp tax reg no
                        			(appInfoOld != null && appInfoOld.getRegNo() != null && appInfoOld.getRegNo().length() != 0 ? appInfoOld.getRegNo() :""), //current reg no
                        			(appInfoNew != null && appInfoNew.getLineUsage() != null && appInfoNew.getLineUsage().length() != 0 ? appInfoNew.getLineUsage() :""), //line usage
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getName() != null && appInfoNew.getSpoc().getName().length() != 0 ? appInfoNew.getSpoc().getName() : ""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getPassportId() != null && appInfoNew.getSpoc().getPassportId().length() != 0 ? appInfoNew.getSpoc().getPassportId() : ""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getSpouseId() != null && appInfoNew.getSpoc().getSpouseId().length() != 0 ? appInfoNew.getSpoc().getSpouseId() :""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getDateOfBirth() != null && appInfoNew.getSpoc().getDateOfBirth().length() != 0 ? appInfoNew.getSpoc().getDateOfBirth() : ""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getMaritalStatus() != null && appInfoNew.getSpoc().getMaritalStatus().length() != 0 ? appInfoNew.getSpoc().getMaritalStatus() :""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getEmail() != null && appInfoNew.getSpoc().getEmail().length() != 0 ? appInfoNew.getSpoc().getEmail() : ""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getCareer() != null && appInfoNew.getSpoc().getCareer().length() != 0 ? appInfoNew.getSpoc().getCareer() :""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getNationality() != null && appInfoNew.getSpoc().getNationality().length() != 0 ? appInfoNew.getSpoc().getNationality() : ""),
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getName() != null && appInfoNew.getSpoc().getName().length() != 0 ? appInfoNew.getSpoc().getName() :""), //commercial spoc
                        			(appInfoNew != null && appInfoNew.getCompanyName() != null && appInfoNew.getCompanyName().length() != 0 ? appInfoNew.getCompanyName() : ""), //commercial company name
                        			(appInfoNew != null && appInfoNew.getTaxRegNo() != null && appInfoNew.getTaxRegNo().length() != 0 ? appInfoNew.getTaxRegNo() :""), //commercial tax reg no
                        			(appInfoNew != null && appInfoNew.getRegNo() != null && appInfoNew.getRegNo().length() != 0 ? appInfoNew.getRegNo() :""), //commercial reg no
                        			(appInfoNew != null && appInfoNew.getContactNo() != null && appInfoNew.getContactNo().length() != 0 ? appInfoNew.getContactNo() :""), //contact no
                        			(appInfoNew != null && appInfoNew.getEmailAddress() != null && appInfoNew.getEmailAddress().length() != 0 ? appInfoNew.getEmailAddress() :""), //email address
                        			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling() != null && appInfoNew.getBillingOptions().getReceiveEmailBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailBilling() :""),
                        			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress() != null && appInfoNew.getBillingOptions().getReceiveEmailAddress().length() != 0 ? appInfoNew.getBillingOptions().getReceiveEmailAddress() :""),
                        			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling() != null && appInfoNew.getBillingOptions().getReceiveSmsBilling().length() != 0 ? appInfoNew.getBillingOptions().getReceiveSmsBilling() :""),
                        			(appInfoNew != null && appInfoNew.getBillingOptions() != null && appInfoNew.getBillingOptions().getReceiveMobileNo() != null && appInfoNew.getBillingOptions().getReceiveMobileNo().length() != 0 ? 
                        				appInfoNew.getBillingOptions().getReceiveMobileNo() : 
                        					(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getMobileNo() != null && appInfoNew.getSpoc().getMobileNo().length() != 0 ? appInfoNew.getSpoc().getMobileNo() : "") ), 
                        			(appInfoNew != null && appInfoNew.getIncInDirectory() != null && appInfoNew.getIncInDirectory().length() != 0 ? appInfoNew.getIncInDirectory() :""), //inc in directory
                        			(appInfoNew != null && appInfoNew.getIncName() != null && appInfoNew.getIncName().length() != 0 ? appInfoNew.getIncName() :""), //inc name
                        			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
                        			(appInfoNew != null && appInfoNew.getTelephoneNo() != null && appInfoNew.getTelephoneNo().length() != 0 ? appInfoNew.getTelephoneNo() : ""), //telephone no
                        			(appInfoNew != null && appInfoNew.getApplicationType() != null && appInfoNew.getApplicationType().length() != 0 ? appInfoNew.getApplicationType() : ""), //application type
                        			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""), //account sector
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getAcademicLevel() != null && appInfoNew.getSpoc().getAcademicLevel().length() != 0 ? appInfoNew.getSpoc().getAcademicLevel() :""), //academic level
                        			(appInfoNew != null && appInfoNew.getRefTelNo() != null && appInfoNew.getRefTelNo().length() != 0 ?  appInfoNew.getRefTelNo() : ""), //ref_tel_no
                        			(appInfoNew != null && appInfoNew.getSpoc() != null && appInfoNew.getSpoc().getGender() != null && appInfoNew.getSpoc().getGender().length() != 0 ? appInfoNew.getSpoc().getGender() :""), //gender
                        			(""), //new account id
		                    		("Mobile"), //source
		                    		(appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()), //coordinates
                        			appSeq
					});
                        }
                    }
                }
                // Old attachment rows for this application are deleted only when slot 1 holds an
                // attachment; with slot 1 empty, new rows are added next to the existing ones. A
                // non-null array needs at least two slots, or this index throws and the whole
                // update is rolled back.
                if (attachment != null && attachment[1] != null ){
                	this.database.executeUpdate("delete from dlr_chng_owner_attach_tbl where change_owner_app_seq = ?;",
					new String[] {appSeq});
                }
                // Null slots and slots without a file are skipped. i still counts every slot, so
                // the attachment code reflects the slot position, not the number of rows inserted.
                for (int i = 0; attachment != null && i < attachment.length; i++ ) {
					if (attachment[i] != null && attachment[i].getFile() != null) {
						try {
							String finalFile = attachment[i].getFile();
							// The attachment code is a plain concatenation; for example, appSeq
							// "57" at slot 3 gives "A-573". Rows are inserted with is_valid 'Y'
							// and with no last-edited data.
							this.database.executeUpdate("insert into dlr_chng_owner_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
									"       attachment_file, change_owner_app_seq, is_valid,\n" +
									"       created_by, creation_date, creation_ip_address,\n" +
									"       last_edited_by, last_edited_date)\n"+
									"  values (?,?,?,\n" +
									"          ?,?,'Y',\n" +
									"          ?,datetime(),?,\n" +
									"          null,null)",
									new String[] {
										("A-"+appSeq+i), //attachment code
										(attachment[i] != null && attachment[i].getName() != null && attachment[i].getName().length() != 0 ? attachment[i].getName() : ""), //attachment name
										(attachment[i] != null && attachment[i].getFile() != null && attachment[i].getFile().length() != 0 ? attachment[i].getFile() : ""), //attachment type
										(finalFile == null || finalFile.length() == 0 ? "" : finalFile), //attachement file
										appSeq,
										(session.getUserName()), //created by
										(session.getIpAddress()) //creation ip address
							});
						} catch (Exception ex) {
							// A failed insert is swallowed here and does not abort the
							// transaction, so the remaining attachments and the row update still
							// commit.
							if (debug)
								ex.printStackTrace();
						}
					}
				}//for
                // Commit comes only after the row update and every attachment write, and isSuccess
                // turns true only once it returns.
                this.database.commit();
				isSuccess = true;
            }
        } catch (Exception ex) {
        	// A failed rollback is swallowed so that the column check below still runs.
        	try{
        		this.database.rollback();
        	}catch (IOException ioEX) {
                if (debug)
                	ioEX.printStackTrace();
            }
            // The dialog has a null parent and is shown only in debug mode.
            if (debug){
            	ex.printStackTrace();
            	new ErrorDialog().showMessageDialog(null, "", "updateChangeOwnerShipApplication : "+ex.getMessage());
            }
                
            // older databases lack the coord column: add it and retry
            if ((ex.getMessage() != null) && 
					(ex.getMessage().contains("[SQLITE_ERROR]") ||
							ex.getMessage().contains("SQLiteException") ||
							ex.getMessage().contains("no such column"))) {
            	// Only SQLite errors whose text mentions coord trigger the schema change. Any
            	// other column error just returns false.
            	if(ex.getMessage().contains("coord")){
            		try {
            			// VARCHAR(512) has to hold the "lat,lon" text built in the update
            			// branches.
            			this.database.executeSql("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
            			// The retry reruns the entire method: a fresh lookup, a new transaction,
            			// and the attachments again. Its result replaces isSuccess. If coord still
            			// fails on the retry, the second ALTER fails because the column already
            			// exists and is caught there, so there is never a third attempt.
            			isSuccess = updateChangeOwnerShipApplication(dealerId, appCode, session, oldUserData, newUserData, attachment);
				}catch (Exception ex2){
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : "+ex2.getMessage());
				}
            	}
            }
        }
		// False when oldUserData is null, or on any failure the coord repair did not fix.
		return isSuccess;
	}
	

}
