package com.brilavel.dealer;

import core.app.db.DbConnection;
import core.app.db.DbResultSet;
import core.app.factory.ConnectionFactory;
import core.app.session.ConnectionHolder;
import core.app.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stores dealer change-location applications and their attachments through the shared database
 * connection, handling residential and commercial applications separately.
 */
public class DealerApplicationStore  {

	/**
	 * When set, caught exceptions print stack traces and some failures show a message dialog.
	 * Otherwise they are dropped silently.
	 */
	private boolean debug;
	private boolean verbose;
	/**
	 * Starts null, and both methods call it without a null check, so it must be assigned before
	 * either method runs.
	 */
	private DbConnection database = null;
	
	/**
	 * Returns true only when appObject is a ResidentialApplication or CommercialApplication and
	 * its update commits. A null appObject, any other type, or an uncaught failure gives false. A
	 * failure naming the coord column adds that column and calls this method again from the start.
	 */
	public boolean updateChangeLocationApplication(String accId, String docId,
			DealerInfo dealerInfo, Object appObject,
			KeyValuePair[] attachments) {
		// Looked up before the transaction and outside the try. The attachment delete, the
		// inserted rows and every attachment code all use this value.
		String clAppSeq = getChangeLocationAppSeq(accId, docId);
		try {
			if(appObject != null){
				// Both branches below commit at their end. Any exception escaping them reaches the
				// outer catch, which rolls back.
				database.beginTransaction();
				if (appObject instanceof ResidentialApplication ){
					// The 33 placeholders bind by position to the array passed at executeUpdate,
					// not by name: the 12th value (regNationalty) lands in curr_governorate, and
					// so on. Keep the two lists in the same order and count. The row is found by
					// docId, while the set list also rewrites home_id_passport from cpId.
					String query = "update dlr_cl_application_tbl set subscription_category = ?,property_owner_name = ?, phone_number = ?, home_customer_name = ?,\n" + 
							"       home_id_passport = ?, email_address = ?, contact_no = ?, comm_spoc = ?,comm_regestration_code = ?, comm_company_name = ?, \n" + 
							"       comm_tax_reg_no = ?,curr_governorate = ?, curr_neighborhood_no = ?, curr_street = ?,curr_city = ?, curr_buliding_name = ?, \n" + 
							"       curr_nearest_phone_no = ?,curr_neighborhood_name = ?, curr_residence_no = ?, curr_near_to = ?,new_governorate = ?, new_neighborhood_no = ?, \n" + 
							"       new_street = ?,new_city = ?, new_buliding_name = ?, new_nearest_phone_no = ?,new_neighborhood_name = ?, new_residence_no = ?, \n" + 
							"       new_near_to = ?, disconnect_type = ?, source = ? ,coord=? \n" + 
							"       where home_id_passport = ? ";
					
					ResidentialCustomerInfo2 resCustInfoCurrent = null;
					ResidentialCustomerInfo2 resCustInfoNew = null;
					// Kept as "ON" only when line usage is "NGO" in any case. "Home" gives "R",
					// "Commercial" gives "C", and any other value, an empty or null usage, or
					// missing current info gives "".
					String subscriptionCategory = "ON";
					String familyName = "";
					String phoneNumber = "";
					String cpName = "";
					String cpId = "";
					String cpEmail = "";
					String cpMobileNumber = "";
					String commSpoc = "";
					String commRegistrationCode = "";
					String commCompanyName = "";
					String commTaxRegNumber = "";
					String regNationalty = "";
					String regEmail = "";
					String mothername = "";
					String regbrithDate = "";
					String regFirstName = "";
					String regFamilyName = "";
					String regFatherName = "";
					String regSecondName = "";
					String regContactNumber = "";
					String nRegNationalty = "";
					String nRegEmail = "";
					String nMothername = "";
					String nRegbrithDate = "";
					String nRegFirstName = "";
					String nRegFamilyName = "";
					String nRegFatherName = "";
					String nRegSecondName = "";
					String nRegContactNumber = "";
					String contactNumber = "";
					ResidentialApplication resApp = ((ResidentialApplication) appObject);
					
					// The first object fills the contact and curr_ columns; the second fills only
					// the new_ columns.
					resCustInfoCurrent = resApp.getNewResidentialCustomerInfo();
					resCustInfoNew=resApp.getNewNResidentialCustInfoFromDlrApp();
					
					if (resCustInfoCurrent != null) {
						if (resCustInfoCurrent.getLineUsage() != null
								&& resCustInfoCurrent.getLineUsage().length() > 0) {
							if (resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"Home"))
								subscriptionCategory = "R";	
							else if (resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"Commercial"))
								subscriptionCategory = "C";
							// "NGO" keeps the default category
							else if (!resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"NGO"))
								subscriptionCategory = "";
						} else
							subscriptionCategory = "";

						// Each field is copied only when non-null and non-empty; otherwise it
						// keeps its "" default. So no customer field binds as null.
						if (resCustInfoCurrent.getPhoneOwnerName() != null
								&& resCustInfoCurrent.getPhoneOwnerName().length() != 0)
							familyName = resCustInfoCurrent.getPhoneOwnerName();

						if (resCustInfoCurrent.getPhoneNumber() != null
								&& resCustInfoCurrent.getPhoneNumber().length() != 0)
							phoneNumber = resCustInfoCurrent.getPhoneNumber();

						if (resCustInfoCurrent.getCustomerName() != null
								&& resCustInfoCurrent.getCustomerName().length() != 0)
							cpName = resCustInfoCurrent.getCustomerName();

						if (resCustInfoCurrent.getNationalId() != null
								&& resCustInfoCurrent.getNationalId().length() != 0)
							cpId = resCustInfoCurrent.getNationalId();

						if (resCustInfoCurrent.getProfession() != null
								&& resCustInfoCurrent.getProfession().length() != 0)
							cpEmail = resCustInfoCurrent.getProfession();

						if (resCustInfoCurrent.getContactNumber() != null
								&& resCustInfoCurrent.getContactNumber().length() != 0)
							cpMobileNumber = resCustInfoCurrent.getContactNumber();


						// Every address field re-checks getAddress(), so a null address leaves all
						// reg* values empty instead of throwing.
						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getNationality() != null
								&& resCustInfoCurrent.getAddress().getNationality().length() != 0)
							regNationalty = resCustInfoCurrent.getAddress().getNationality();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getEmail() != null
								&& resCustInfoCurrent.getAddress().getEmail().length() != 0)
							regEmail = resCustInfoCurrent.getAddress().getEmail();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getMotherName() != null
								&& resCustInfoCurrent.getAddress().getMotherName().length() != 0)
							mothername = resCustInfoCurrent.getAddress().getMotherName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getBirthDate() != null
								&& resCustInfoCurrent.getAddress().getBirthDate().length() != 0)
							regbrithDate = resCustInfoCurrent.getAddress().getBirthDate();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getFirstName() != null
								&& resCustInfoCurrent.getAddress().getFirstName().length() != 0)
							regFirstName = resCustInfoCurrent.getAddress().getFirstName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getFamilyName() != null
								&& resCustInfoCurrent.getAddress().getFamilyName().length() != 0)
							regFamilyName = resCustInfoCurrent.getAddress().getFamilyName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getFatherName() != null
								&& resCustInfoCurrent.getAddress().getFatherName().length() != 0)
							regFatherName = resCustInfoCurrent.getAddress().getFatherName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getSecondName() != null
								&& resCustInfoCurrent.getAddress().getSecondName().length() != 0)
							regSecondName = resCustInfoCurrent.getAddress().getSecondName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getPhone() != null
								&& resCustInfoCurrent.getAddress().getPhone().length() != 0)
							regContactNumber = resCustInfoCurrent.getAddress().getPhone();
					}
					else {
						subscriptionCategory = "";
					}
					
					// A null new-customer object leaves all nReg* values as "" and does not stop
					// the update.
					if (resCustInfoNew != null) {
						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getNationality() != null
								&& resCustInfoNew.getAddress().getNationality().length() != 0)
							nRegNationalty = resCustInfoNew.getAddress().getNationality();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getEmail() != null
								&& resCustInfoNew.getAddress().getEmail().length() != 0)
							nRegEmail = resCustInfoNew.getAddress().getEmail();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getMotherName() != null
								&& resCustInfoNew.getAddress().getMotherName().length() != 0)
							nMothername = resCustInfoNew.getAddress().getMotherName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getBirthDate() != null
								&& resCustInfoNew.getAddress().getBirthDate().length() != 0)
							nRegbrithDate = resCustInfoNew.getAddress().getBirthDate();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getFirstName() != null
								&& resCustInfoNew.getAddress().getFirstName().length() != 0)
							nRegFirstName = resCustInfoNew.getAddress().getFirstName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getFamilyName() != null
								&& resCustInfoNew.getAddress().getFamilyName().length() != 0)
							nRegFamilyName = resCustInfoNew.getAddress().getFamilyName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getFatherName() != null
								&& resCustInfoNew.getAddress().getFatherName().length() != 0)
							nRegFatherName = resCustInfoNew.getAddress().getFatherName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getSecondName() != null
								&& resCustInfoNew.getAddress().getSecondName().length() != 0)
							nRegSecondName = resCustInfoNew.getAddress().getSecondName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getPhone() != null
								&& resCustInfoNew.getAddress().getPhone().length() != 0)
							nRegContactNumber = resCustInfoNew.getAddress().getPhone();
					}
					
					// This value is the 30th bound parameter, which the statement writes to
					// disconnect_type.
					if(resCustInfoCurrent != null ){
						if(resCustInfoCurrent.getDateOfBirth() != null && resCustInfoCurrent.getDateOfBirth().length() != 0){
							contactNumber = resCustInfoCurrent.getDateOfBirth();
						}
					}
					// Every row written by this method is marked with the same source.
					String source = "Mobile";

					// Empty when there is no document bundle. Otherwise it is latitude and
					// longitude joined by a comma: 31.5 and 34.4 give "31.5,34.4".
					String coordStr = resApp.getDocumentBundle() == null ? "" : resApp.getDocumentBundle().getLatitude() + "," + resApp.getDocumentBundle().getLongitude();
					database.executeUpdate(query,new String[] { subscriptionCategory,
							familyName, phoneNumber, cpName, cpId, cpEmail,
							cpMobileNumber, commSpoc, commRegistrationCode,
							commCompanyName, commTaxRegNumber,
							regNationalty, regEmail , mothername,
							regbrithDate, regFirstName, regFamilyName,
							regFatherName, regSecondName, regContactNumber,
							nRegNationalty, nRegEmail , nMothername,
							nRegbrithDate, nRegFirstName, nRegFamilyName,
							nRegFatherName, nRegSecondName, nRegContactNumber,
							contactNumber,
							source,coordStr, docId });
					
					// Old attachment rows are deleted only when the second slot is filled. A
					// non-null array with fewer than two entries throws here, and the whole update
					// rolls back.
					if (attachments != null && attachments[1] != null)
						database.executeUpdate(
								"delete from dlr_cl_app_attach_tbl where cl_app_seq = ?",
								new String[] { clAppSeq });
					
					// Null entries and entries with a null value are skipped, and their indexes
					// are not reused for other entries.
					for(int i = 0;attachments != null && i < attachments.length; i++){
						if(attachments[i] != null && attachments[i].getValue() != null){
							// Each insert has its own catch, so one failing attachment is dropped
							// and the rest, plus the commit, still go ahead.
							try {
								String insertQuery = "insert into dlr_cl_app_attach_tbl (cl_app_attachment_code, attachment_name, attachment_type,\n" + 
										"       attachment_file, cl_app_seq, is_valid, created_by,\n" + 
										"       creation_date, creation_ip_address, last_edited_by,\n" + 
										"       last_edited_date)\n" + 
										"  values (?,?,?,\n" + 
										"          ?,?,'Y',?,\n" + 
										"          datetime(),?,null,\n" + 
										"          null)";
								// Built from the sequence and the array index: sequence "17" at
								// index 3 gives "A-173".
								String  cl_app_attachment_code ="A-"+clAppSeq + i;
								String  attachment_name= attachments[i] != null && attachments[i].getKey() != null && attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "";
								// The type and the file below both come from the entry's value;
								// only the name comes from the key.
								String  attachment_type = attachments[i] != null && attachments[i].getValue() != null && attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "";
								String  attachment_file= attachments[i].getValue() == null?"":attachments[i].getValue() == null || attachments[i].getValue().length() == 0 ? "" : attachments[i].getValue();
								String  cl_app_seq=clAppSeq;
								// dealerInfo is needed only once an attachment is stored. If it is
								// null, the resulting exception is caught above and that
								// attachment is skipped.
								String  created_by=dealerInfo.getUserId();
								String  creation_ip_address=dealerInfo.getIpAddress();
								database.executeUpdate(insertQuery,new String[]{cl_app_attachment_code,
										attachment_name ,attachment_type ,
										attachment_file, cl_app_seq,
										created_by, creation_ip_address});
							} catch (Exception e) {
								if(debug)
									e.printStackTrace();
							}
						}
					}
					// Commits the row update, the delete and all inserts that succeeded, as one
					// unit.
					database.commit();
				} else if (appObject instanceof CommercialApplication ){
					// Same 33-column layout as the residential statement, but the row is found by
					// comm_tax_reg_no, which the set list also rewrites from commTaxRegNumber.
					String query = "update dlr_cl_application_tbl set subscription_category = ?,property_owner_name = ?, phone_number = ?, home_customer_name = ?,\n" + 
							"       home_id_passport = ?, email_address = ?, contact_no = ?, comm_spoc = ?,comm_regestration_code = ?, comm_company_name = ?, \n" + 
							"       comm_tax_reg_no = ?,curr_governorate = ?, curr_neighborhood_no = ?, curr_street = ?,curr_city = ?, curr_buliding_name = ?, \n" + 
							"       curr_nearest_phone_no = ?,curr_neighborhood_name = ?, curr_residence_no = ?, curr_near_to = ?,new_governorate = ?, new_neighborhood_no = ?, \n" + 
							"       new_street = ?,new_city = ?, new_buliding_name = ?, new_nearest_phone_no = ?,new_neighborhood_name = ?, new_residence_no = ?, \n" + 
							"       new_near_to = ?, disconnect_type = ?, source = ?,coord=? \n" + 
							"       where comm_tax_reg_no = ? ";
					
					CommercialCustomerInfo commCustInfoCurrent = null;
					CommercialCustomerInfo commCustInfoNew = null;
					// Follows the same line-usage rules as the residential branch: "NGO" keeps
					// "ON", "Home" gives "R", "Commercial" gives "C", and anything else gives "".
					String subscriptionCategory = "ON";
					String familyName = "";
					String phoneNumber = "";
					String cpName = "";
					String cpId = "";
					String cpEmail = "";
					String cpMobileNumber = "";
					String commSpoc = "";
					String commRegistrationCode = "";
					String commCompanyName = "";
					String commTaxRegNumber = "";
					String regNationalty = "";
					String regEmail = "";
					String mothername = "";
					String regbrithDate = "";
					String regFirstName = "";
					String regFamilyName = "";
					String regFatherName = "";
					String regSecondName = "";
					String regContactNumber = "";
					String nRegNationalty = "";
					String nRegEmail = "";
					String nMothername = "";
					String nRegbrithDate = "";
					String nRegFirstName = "";
					String nRegFamilyName = "";
					String nRegFatherName = "";
					String nRegSecondName = "";
					String nRegContactNumber = "";
					// Fills the 30th parameter (disconnect_type), taking the slot that
					// contactNumber has in the residential branch.
					String disconnectType = "";
					CommercialApplication commApp = ((CommercialApplication) appObject);
					commCustInfoCurrent = commApp.getNewCommercialCustomerInfo();
					commCustInfoNew = commApp.getNewNCommercialCustInfoFromDlrApp();

					if (commCustInfoCurrent != null) {
						if (commCustInfoCurrent.getLineUsage() != null && commCustInfoCurrent.getLineUsage().length() > 0) {
							if (commCustInfoCurrent.getLineUsage().equalsIgnoreCase("Home"))
								subscriptionCategory = "R";
							else if (commCustInfoCurrent.getLineUsage().equalsIgnoreCase("Commercial"))
								subscriptionCategory = "C";
							// "NGO" keeps the default category
							else if (!commCustInfoCurrent.getLineUsage().equalsIgnoreCase("NGO"))
								subscriptionCategory = "";
						} else
							subscriptionCategory = "";

						if (commCustInfoCurrent.getPhoneOwnerName() != null && commCustInfoCurrent.getPhoneOwnerName().length() != 0)
							familyName = commCustInfoCurrent.getPhoneOwnerName();

						if (commCustInfoCurrent.getPhoneNum() != null && commCustInfoCurrent.getPhoneNum().length() != 0)
							phoneNumber = commCustInfoCurrent.getPhoneNum();

						if (commCustInfoCurrent.getEmail() != null && commCustInfoCurrent.getEmail().length() != 0)
							cpEmail = commCustInfoCurrent.getEmail();

						if (commCustInfoCurrent.getContact() != null && commCustInfoCurrent.getContact().getFamilyName() != null && commCustInfoCurrent.getContact().getFamilyName().length() != 0)
							cpMobileNumber = commCustInfoCurrent.getContact().getFamilyName();

						if (commCustInfoCurrent.getContact() != null && commCustInfoCurrent.getContact().getMotherName() != null && commCustInfoCurrent.getContact().getMotherName().length() != 0)
							commSpoc = commCustInfoCurrent.getContact().getMotherName();

						if (commCustInfoCurrent.getNewAccountId() != null && commCustInfoCurrent.getNewAccountId().length() != 0)
							commRegistrationCode = commCustInfoCurrent.getNewAccountId();

						if (commCustInfoCurrent.getCompanyName() != null && commCustInfoCurrent.getCompanyName().length() != 0)
							commCompanyName = commCustInfoCurrent.getCompanyName();

						if (commCustInfoCurrent.getTaxRegNum() != null && commCustInfoCurrent.getTaxRegNum().length() != 0)
							commTaxRegNumber = commCustInfoCurrent.getTaxRegNum();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getNationality() != null && commCustInfoCurrent.getAddress().getNationality().length() != 0)
							regNationalty = commCustInfoCurrent.getAddress().getNationality();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getEmail() != null && commCustInfoCurrent.getAddress().getEmail().length() != 0)
							regEmail = commCustInfoCurrent.getAddress().getEmail();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getMotherName() != null && commCustInfoCurrent.getAddress().getMotherName().length() != 0)
							mothername = commCustInfoCurrent.getAddress().getMotherName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getBirthDate() != null && commCustInfoCurrent.getAddress().getBirthDate().length() != 0)
							regbrithDate = commCustInfoCurrent.getAddress().getBirthDate();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getFirstName() != null && commCustInfoCurrent.getAddress().getFirstName().length() != 0)
							regFirstName = commCustInfoCurrent.getAddress().getFirstName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getFamilyName() != null && commCustInfoCurrent.getAddress().getFamilyName().length() != 0)
							regFamilyName = commCustInfoCurrent.getAddress().getFamilyName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getFatherName() != null && commCustInfoCurrent.getAddress().getFatherName().length() != 0)
							regFatherName = commCustInfoCurrent.getAddress().getFatherName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getSecondName() != null && commCustInfoCurrent.getAddress().getSecondName().length() != 0)
							regSecondName = commCustInfoCurrent.getAddress().getSecondName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getPhone() != null && commCustInfoCurrent.getAddress().getPhone().length() != 0)
							regContactNumber = commCustInfoCurrent.getAddress().getPhone();
					} else {
						subscriptionCategory = "";
					}

					if (commCustInfoNew != null) {
						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getNationality() != null && commCustInfoNew.getAddress().getNationality().length() != 0)
							nRegNationalty = commCustInfoNew.getAddress().getNationality();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getEmail() != null && commCustInfoNew.getAddress().getEmail().length() != 0)
							nRegEmail = commCustInfoNew.getAddress().getEmail();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getMotherName() != null && commCustInfoNew.getAddress().getMotherName().length() != 0)
							nMothername = commCustInfoNew.getAddress().getMotherName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getBirthDate() != null && commCustInfoNew.getAddress().getBirthDate().length() != 0)
							nRegbrithDate = commCustInfoNew.getAddress().getBirthDate();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getFirstName() != null && commCustInfoNew.getAddress().getFirstName().length() != 0)
							nRegFirstName = commCustInfoNew.getAddress().getFirstName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getFamilyName() != null && commCustInfoNew.getAddress().getFamilyName().length() != 0)
							nRegFamilyName = commCustInfoNew.getAddress().getFamilyName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getFatherName() != null && commCustInfoNew.getAddress().getFatherName().length() != 0)
							nRegFatherName = commCustInfoNew.getAddress().getFatherName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getSecondName() != null && commCustInfoNew.getAddress().getSecondName().length() != 0)
							nRegSecondName = commCustInfoNew.getAddress().getSecondName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getPhone() != null && commCustInfoNew.getAddress().getPhone().length() != 0)
							nRegContactNumber = commCustInfoNew.getAddress().getPhone();
					}

					// Read from the current info even when the new info is present.
					if (commCustInfoCurrent != null && commCustInfoCurrent.getClDisconnectionType() != null && commCustInfoCurrent.getClDisconnectionType().length() != 0) {
						disconnectType = commCustInfoCurrent.getClDisconnectionType();
					}
					String source = "Mobile";
					// Unlike the residential branch, coordinates come from the new customer info's
					// location rather than a document bundle. Empty when either is null.
					String coordStr = commCustInfoNew == null || commCustInfoNew.getLocation() == null ? "" : commCustInfoNew.getLocation().getLatitude() + "," + commCustInfoNew.getLocation().getLongitude();
					database.executeUpdate(query,new String[] { subscriptionCategory,
							familyName, phoneNumber, cpName, cpId, cpEmail,
							cpMobileNumber, commSpoc, commRegistrationCode,
							commCompanyName, commTaxRegNumber,
							regNationalty, regEmail , mothername,
							regbrithDate, regFirstName, regFamilyName,
							regFatherName, regSecondName, regContactNumber,
							nRegNationalty, nRegEmail , nMothername,
							nRegbrithDate, nRegFirstName, nRegFamilyName,
							nRegFatherName, nRegSecondName, nRegContactNumber,
							disconnectType,
							source,coordStr, docId });


					// The same index-1 precondition applies here as in the residential branch.
					if (attachments != null && attachments[1] != null)
						database.executeUpdate(
								"delete from dlr_cl_app_attach_tbl where cl_app_seq = ?",
								new String[] { clAppSeq });

					for(int i = 0;attachments != null && i < attachments.length; i++){
						if(attachments[i] != null && attachments[i].getValue() != null){
							try {
								String insertQuery = "insert into dlr_cl_app_attach_tbl (cl_app_attachment_code, attachment_name, attachment_type,\n" + 
										"       attachment_file, cl_app_seq, is_valid, created_by,\n" + 
										"       creation_date, creation_ip_address, last_edited_by,\n" + 
										"       last_edited_date)\n" + 
										"  values (?,?,?,\n" + 
										"          ?,?,'Y',?,\n" + 
										"          datetime(),?,null,\n" + 
										"          null)";
								String  cl_app_attachment_code ="A-"+clAppSeq + i;
								String  attachment_name= attachments[i] != null && attachments[i].getKey() != null && attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "";
								String  attachment_type = attachments[i] != null && attachments[i].getValue() != null && attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "";
								String  attachment_file= attachments[i].getValue() == null?"":attachments[i].getValue() == null || attachments[i].getValue().length() == 0 ? "" : attachments[i].getValue();
								String  cl_app_seq=clAppSeq;
								String  created_by=dealerInfo.getUserId();
								String  creation_ip_address=dealerInfo.getIpAddress();
								database.executeUpdate(insertQuery,new String[]{cl_app_attachment_code,
										attachment_name ,attachment_type ,
										attachment_file, cl_app_seq,
										created_by, creation_ip_address});
							} catch (Exception e) {
								if(debug)
									e.printStackTrace();
							}
						}
					}
					database.commit();
				} else{
					// Any other application type writes nothing and yields false.
					return false;
				}
				// Reached only after one of the two branches has committed.
				return true;
			} 
		} catch (Exception e) {
			try {
				// Rolls back before any retry, so the recursive call starts a fresh transaction
				// without leftover partial writes.
				database.rollback();
			} catch (IOException e1) {
				if(debug)
					e1.printStackTrace();
			}
			if(debug){
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "updateChangeLocationApplication : "+e.getMessage());
			}
			// A retry needs the message to mention coord together with one of the SQLite error
			// markers. Other failures fall through to false.
			if(e.getMessage() != null){
				// older databases lack the coord column: add it and retry
				if((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && e.getMessage().contains("coord")){
					try {
						// If this alter fails, for example because the column already exists, the
						// method returns false. So a second coord failure cannot recurse again.
						database.execute("alter TABLE dlr_cl_application_tbl ADD coord VARCHAR(512)");
						// The retry reruns everything, including the attachment delete and
						// inserts, inside its own transaction.
						return updateChangeLocationApplication(accId, docId, dealerInfo, appObject, attachments);
					} catch (Exception e1) {
						if(debug)
							new DealerService().showMessageDialog(null, "", "executeQuery : "+e1.getMessage());
					}
				}
			}
		}
		// Reached for a null appObject and for any failure that is not retried.
		return false;
	}
	
	/**
	 * Returns the name column of every SBL_PAR_LOV_VW row whose parent_name matches, in result
	 * order. The list is empty when nothing matches or an IOException occurs.
	 */
	public ArrayList<Object> getCompanyWorkTypes(String parent_name){
		ConnectionFactory connection = new ConnectionFactory();
		// The holder is released after the query on both the normal and the IOException path,
		// though the query itself runs through the database field.
		ConnectionHolder conn = connection.getConnection();
		ArrayList<Object> list = new ArrayList<Object>();
		DbResultSet execute = null;
		try {
			execute = database.executeQuery("select name from SBL_PAR_LOV_VW where parent_name = ?;", new String[]{parent_name});
			// Only the first column of each row is kept.
			while(execute!=null && execute.next())
				list.add(execute.getRow().getValue(0));
			if(execute != null)
				execute.close();
		} catch (IOException e) {
			if(debug)
				new DealerService().showMessageDialog(null, "", "getCompanyWorkTypes : "+e.getMessage());
			if(execute != null){
				try {
					execute.close();
				} catch (IOException e1) {
					if(debug)
						e1.printStackTrace();
				}
			}
			ResourceCloser.closeQuietly(execute);
		}
		conn.release();
		return list;
	}
}
