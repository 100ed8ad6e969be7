package com.brilavel.dealer;

import c.a.g.f_2;
import c.a.h.a_2;
import c.a.h.b_2;
import c.a.h.c_2;
import c.a.k.u;
import c.a.t.r;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Stores change-of-ownership applications and reads sub-campaign reference rows through one
 * database handle.
 */
public class DealerApplicationStore {

	/**
	 * Each method dereferences database without a null check, so it must be assigned before either
	 * method runs.
	 */
	private b_2 database=null;
	private boolean verbose=false;
	/**
	 * Gates every stack trace and dialog in this class. It starts false and nothing here sets it.
	 */
	private boolean debug=false;

	/**
	 * Writes at most one row to dlr_change_owner_app_tbl per call. One of four inserts is chosen
	 * by whether the current and new customers are ResidentialCustomerInfo2 or
	 * CommercialCustomerInfo. Returns whether the write reached c().
	 */
	public boolean insertChangeOwnerApp(DealerInfo sender,String applicationCode,Object currentCustomerData  ,Object newCustomerObj ,	 ArrayList<CustomerAttachments> attachmentList,String source)
	{

		// This is the millisecond clock as text, e.g. 1234567890123. The next line keeps the first
		// ten digits, "1234567890", which is whole seconds. Two calls in the same second without
		// an applicationCode get the same value.
		String appCode=""+new Date().getTime();
		// Keeps the leading ten characters of the millisecond text, giving a seconds-resolution
		// code.
		appCode=appCode.substring(0, 10);
		if(applicationCode!=null && !applicationCode.isEmpty())
		{
			// A supplied code replaces the clock value, so change_owner_app_seq and
			// application_code then hold the same string. Without one, application_code is bound
			// as "".
			appCode=applicationCode;
		}

		// Stays false on every path that does not reach c() in this same call.
		boolean appInserted=false;		

		// With no current customer, nothing touches the database and the method returns false.
		if (currentCustomerData!=null)
		{
			// Only IOException is caught. A runtime exception from a getter leaves the method
			// without j() being called and without a return value.
			try
			{  
				// a() is called once before any insert. c() still runs later even when no branch
				// below inserts anything.
				database.a();
				// For a residential current owner, current_line_usage is fixed to "Home" and the
				// four current commercial columns stay empty.
				if(currentCustomerData instanceof ResidentialCustomerInfo2)
				{
					// currentCustomerData passed the instanceof check, so this cast cannot fail.
					ResidentialCustomerInfo2 curResdCus=(ResidentialCustomerInfo2)currentCustomerData;
					// A null new customer, or one of neither handled type, inserts nothing. The
					// call still reaches c() and returns true. The same holds for a current
					// customer of neither type.
					if(newCustomerObj!=null )
					{
						// The arguments below repeat this cast on each use; all of them read the
						// same object.
						if(newCustomerObj instanceof ResidentialCustomerInfo2)
						{
							// The statement has 47 columns: 42 take "?" and five take literals.
							// Those five are status 'N', is_valid 'Y', creation_date datetime(),
							// last_edited_by null and last_edited_date null. All four copies of
							// this statement are identical. A change to one must be made in the
							// others and in every value array, or the positions shift. SQLite
							// evaluates datetime() at insert time, in UTC.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Values bind by position to the 42 placeholders, in the column order
							// above. The five columns set in the SQL text are skipped. Every
							// getter result that is null or empty becomes "", so no bound value is
							// null except source, which is passed unchanged. The source parameter
							// lands in app_status, while the source column always gets "Mobile".
							// coord holds the two parts of the geo location joined by a comma,
							// e.g. d() of 31.5 and e() of 34.4 give "31.5,34.4". It is "" when
							// there is no location.
							database.e(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									"Home",
									curResdCus!=null && curResdCus.getFixedLineType()!=null && curResdCus.getFixedLineType().length()!=0 ? curResdCus.getFixedLineType() : "",
									curResdCus!=null && curResdCus.getCustomerName()!=null && curResdCus.getCustomerName().length()!=0 ? curResdCus.getCustomerName() : "",
									"",//current_spoc_name
									"",//current_company_name
									"",//current_tax_reg_no
									"",//current_reg_no
									"Home",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationalId() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId() : "",// home_wife_husband_id
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth() : "",// home_date_of_birh
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//home_email
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getProfession() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationality() : "", //home_nationality
									"",//commercial_spoc
									"",//commercial_company_name
									"",//commercial_tax_reg_no
									"",//commercial_reg_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling() : "",//receive_email_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress() : "",//receive_email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling(): "",//recieve_sms_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo() : ((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",//recieve_mobile_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory() : "", // inc_in_directory
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory() : "",//inc_name
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType() : "",// application_type
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector() : "",//account_sector
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel() : "",//home_acadimic_level
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber() : "",//ref_tel_no 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation() == null ? "" : ((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().d()+","+((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().e()// coord
							});

						}else if(newCustomerObj instanceof CommercialCustomerInfo)
						{
							// newCustomerObj passed the instanceof check, so this cast cannot
							// fail.
							CommercialCustomerInfo newCommerCus=(CommercialCustomerInfo)newCustomerObj;

							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// For a commercial new owner, the contact's name fills both
							// home_customer_name and commercial_spoc. commercial_reg_no comes from
							// getNewAccountId, while new_account_id stays "". account_sector comes
							// from getClassification and contact_no from getMobileNum.
							// recieve_mobile_no falls back from the notification number to the
							// contact's mobile number.
							database.e(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									"Home",
									curResdCus!=null && curResdCus.getFixedLineType()!=null && curResdCus.getFixedLineType().length()!=0 ? curResdCus.getFixedLineType() : "",
									curResdCus!=null && curResdCus.getCustomerName()!=null && curResdCus.getCustomerName().length()!=0 ? curResdCus.getCustomerName() : "",
									"",//current_spoc_name
									"",//current_company_name
									"",//current_tax_reg_no
									"",//current_reg_no
									newCommerCus!=null && newCommerCus.getLineUsage()!=null && newCommerCus.getLineUsage().length()!=0 ? newCommerCus.getLineUsage() : "",//line_usage
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getName()!=null && newCommerCus.getContact().getName().length()!=0 ? newCommerCus.getContact().getName() : "",//home_customer_name
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getPassportId()!=null && newCommerCus.getContact().getPassportId().length()!=0 ? newCommerCus.getContact().getPassportId() : "",//home_passport_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getWifeHusbandId()!=null && newCommerCus.getContact().getWifeHusbandId().length()!=0 ? newCommerCus.getContact().getWifeHusbandId() : "",//home_wife_husband_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getDateOfBirth()!=null && newCommerCus.getContact().getDateOfBirth().length()!=0 ? newCommerCus.getContact().getDateOfBirth() : "",//home_date_of_birh
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMaritalStatus()!=null && newCommerCus.getContact().getMaritalStatus().length()!=0 ? newCommerCus.getContact().getMaritalStatus() : "",//home_marital_status
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getEmail()!=null && newCommerCus.getContact().getEmail().length()!=0 ? newCommerCus.getContact().getEmail() : "",//home_email
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getProfession()!=null && newCommerCus.getContact().getProfession().length()!=0 ? newCommerCus.getContact().getProfession() : "",//home_carrer
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationality()!=null && newCommerCus.getContact().getNationality().length()!=0 ? newCommerCus.getContact().getNationality() : "",//home_nationality
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getName()!=null && newCommerCus.getContact().getName().length()!=0 ? newCommerCus.getContact().getName() : "",//commercial_spoc
									newCommerCus!=null && newCommerCus.getCompanyName()!=null && newCommerCus.getCompanyName().length()!=0 ? newCommerCus.getCompanyName() : "",//commercial_company_name
									newCommerCus!=null && newCommerCus.getTaxRegNum()!=null && newCommerCus.getTaxRegNum().length()!=0 ? newCommerCus.getTaxRegNum() : "",//commercial_tax_reg_no
									newCommerCus!=null && newCommerCus.getNewAccountId()!=null && newCommerCus.getNewAccountId().length()!=0 ? newCommerCus.getNewAccountId() : "",//commercial_reg_no
									newCommerCus!=null && newCommerCus.getMobileNum()!=null && newCommerCus.getMobileNum().length()!=0 ? newCommerCus.getMobileNum() : "",//contact_no
									newCommerCus!=null && newCommerCus.getEmail()!=null && newCommerCus.getEmail().length()!=0 ? newCommerCus.getEmail() : "",//email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getReceiveEmailBilling()!=null && newCommerCus.getNotification().getReceiveEmailBilling().length()!=0 ? newCommerCus.getNotification().getReceiveEmailBilling() : "",//receive_email_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getReceiveEmailAddress()!=null && newCommerCus.getNotification().getReceiveEmailAddress().length()!=0 ? newCommerCus.getNotification().getReceiveEmailAddress() : "",//receive_email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getReceiveSmsBilling()!=null && newCommerCus.getNotification().getReceiveSmsBilling().length()!=0 ? newCommerCus.getNotification().getReceiveSmsBilling(): "",//recieve_sms_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getReceiveMobileNo()!=null && newCommerCus.getNotification().getReceiveMobileNo().length()!=0 ? newCommerCus.getNotification().getReceiveMobileNo() : newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMobileNumber()!=null && newCommerCus.getContact().getMobileNumber().length()!=0 ? newCommerCus.getContact().getMobileNumber() : "",//recieve_mobile_no
									newCommerCus!=null && newCommerCus.getAppearInDirectory()!=null && newCommerCus.getAppearInDirectory().length()!=0 ? newCommerCus.getAppearInDirectory() : "",// inc_in_directory
									newCommerCus!=null && newCommerCus.getNameInDirectory()!=null && newCommerCus.getNameInDirectory().length()!=0 ? newCommerCus.getNameInDirectory() : "",//inc_name
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									newCommerCus!=null && newCommerCus.getPhoneNum()!=null && newCommerCus.getPhoneNum().length()!=0 ? newCommerCus.getPhoneNum() : "",//telephone_no
									newCommerCus!=null && newCommerCus.getChangeOwnerShipAppType()!=null && newCommerCus.getChangeOwnerShipAppType().length()!=0 ? newCommerCus.getChangeOwnerShipAppType() : "",// application_type
									newCommerCus!=null && newCommerCus.getClassification()!=null && newCommerCus.getClassification().length()!=0 ? newCommerCus.getClassification() : "",// account_sector
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getAcademicLevel()!=null && newCommerCus.getContact().getAcademicLevel().length()!=0 ? newCommerCus.getContact().getAcademicLevel() : "",//home_acadimic_level
									newCommerCus!=null && newCommerCus.getRefPhoneNumber()!=null && newCommerCus.getRefPhoneNumber().length()!=0 ? newCommerCus.getRefPhoneNumber() : "",//ref_tel_no 
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getGender()!=null && newCommerCus.getContact().getGender().length()!=0 ? newCommerCus.getContact().getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									newCommerCus.getLocation() == null ? "" : newCommerCus.getLocation().d()+","+newCommerCus.getLocation().e()// coord
							});
						}
					}
				}else if(currentCustomerData instanceof CommercialCustomerInfo)
				{
					// For a commercial current owner, current_customer_name is left empty and the
					// contact's name goes to current_spoc_name. current_reg_no comes from
					// getNewAccountId, and current_line_usage from getLineUsage.
					CommercialCustomerInfo curCommerCus=(CommercialCustomerInfo)currentCustomerData;
					if(newCustomerObj!=null)
					{
						// The current owner is commercial and the new one residential, so the
						// current_* columns come from the commercial object and line_usage is
						// fixed to "Home".
						if(newCustomerObj instanceof ResidentialCustomerInfo2 )
						{
							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Unlike the other three branches, recieve_mobile_no here has no
							// fallback to the new customer's mobile number. An empty notification
							// number binds "".
							database.e(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									curCommerCus!=null && curCommerCus.getLineUsage()!=null && curCommerCus.getLineUsage().length()!=0 ? curCommerCus.getLineUsage() : "",
									curCommerCus!=null && curCommerCus.getFixedLineType()!=null && curCommerCus.getFixedLineType().length()!=0 ? curCommerCus.getFixedLineType() : "",
									"",
									curCommerCus!=null && curCommerCus.getContact()!=null && curCommerCus.getContact().getName()!=null && curCommerCus.getContact().getName().length()!=0 ? curCommerCus.getContact().getName() : "",
									curCommerCus!=null && curCommerCus.getCompanyName()!=null && curCommerCus.getCompanyName().length()!=0 ? curCommerCus.getCompanyName() : "",
									curCommerCus!=null && curCommerCus.getTaxRegNum()!=null && curCommerCus.getTaxRegNum().length()!=0 ? curCommerCus.getTaxRegNum() : "", 
									curCommerCus!=null && curCommerCus.getNewAccountId()!=null && curCommerCus.getNewAccountId().length()!=0 ? curCommerCus.getNewAccountId() : "",
									"Home", 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationalId() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId() : "",// home_wife_husband_id
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth() : "",// home_date_of_birh
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//home_email
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getProfession() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationality() : "",//home_nationality
									"",//commercial_spoc
									"",//commercial_company_name
									"",//commercial_tax_reg_no
									"",//commercial_reg_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",//contact_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailBilling() : "",//receive_email_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveEmailAddress() : "",//receive_email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveSmsBilling(): "",//recieve_sms_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getReceiveMobileNo() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory() : "",
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType() : "",// application_type
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector() : "",//account_sector
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel() : "",//home_acadimic_level
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber() : "",//ref_tel_no 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation() == null ? "" : ((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().d()+","+((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().e()//coord
							});

						}else if(newCustomerObj instanceof CommercialCustomerInfo)
						{
							// The instanceof check above already excludes null, so this always
							// holds the cast object.
							CommercialCustomerInfo newCommerCus=newCustomerObj!=null ? (CommercialCustomerInfo)newCustomerObj : null;


							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Both owners are commercial here, so current_line_usage and
							// line_usage each come from getLineUsage of their own object. The
							// residential branches use a fixed "Home" for these.
							database.e(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									curCommerCus!=null && curCommerCus.getLineUsage()!=null && curCommerCus.getLineUsage().length()!=0 ? curCommerCus.getLineUsage() : "",
									curCommerCus!=null && curCommerCus.getFixedLineType()!=null && curCommerCus.getFixedLineType().length()!=0 ? curCommerCus.getFixedLineType() : "",
									"",
									curCommerCus!=null && curCommerCus.getContact()!=null && curCommerCus.getContact().getName()!=null && curCommerCus.getContact().getName().length()!=0 ? curCommerCus.getContact().getName() : "",
									curCommerCus!=null && curCommerCus.getCompanyName()!=null && curCommerCus.getCompanyName().length()!=0 ? curCommerCus.getCompanyName() : "",
									curCommerCus!=null && curCommerCus.getTaxRegNum()!=null && curCommerCus.getTaxRegNum().length()!=0 ? curCommerCus.getTaxRegNum() : "", 
									curCommerCus!=null && curCommerCus.getNewAccountId()!=null && curCommerCus.getNewAccountId().length()!=0 ? curCommerCus.getNewAccountId() : "", 

									newCommerCus!=null && newCommerCus.getLineUsage()!=null && newCommerCus.getLineUsage().length()!=0 ? newCommerCus.getLineUsage() : "",
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getName()!=null && newCommerCus.getContact().getName().length()!=0 ? newCommerCus.getContact().getName() : "",//home_customer_name
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getPassportId()!=null && newCommerCus.getContact().getPassportId().length()!=0 ? newCommerCus.getContact().getPassportId() : "",//home_passport_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getWifeHusbandId()!=null && newCommerCus.getContact().getWifeHusbandId().length()!=0 ? newCommerCus.getContact().getWifeHusbandId() : "",//home_wife_husband_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getDateOfBirth()!=null && newCommerCus.getContact().getDateOfBirth().length()!=0 ? newCommerCus.getContact().getDateOfBirth() : "",//home_date_of_birh
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMaritalStatus()!=null && newCommerCus.getContact().getMaritalStatus().length()!=0 ? newCommerCus.getContact().getMaritalStatus() : "",//home_marital_status
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getEmail()!=null && newCommerCus.getContact().getEmail().length()!=0 ? newCommerCus.getContact().getEmail() : "",//home_email
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getProfession()!=null && newCommerCus.getContact().getProfession().length()!=0 ? newCommerCus.getContact().getProfession() : "",//home_carrer
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationality()!=null && newCommerCus.getContact().getNationality().length()!=0 ? newCommerCus.getContact().getNationality() : "",//home_nationality
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getName()!=null && newCommerCus.getContact().getName().length()!=0 ? newCommerCus.getContact().getName() : "",//commercial_spoc
									newCommerCus!=null && newCommerCus.getCompanyName()!=null && newCommerCus.getCompanyName().length()!=0 ? newCommerCus.getCompanyName() : "",
									newCommerCus!=null && newCommerCus.getTaxRegNum()!=null && newCommerCus.getTaxRegNum().length()!=0 ? newCommerCus.getTaxRegNum() : "",
									newCommerCus!=null && newCommerCus.getNewAccountId()!=null && newCommerCus.getNewAccountId().length()!=0 ? newCommerCus.getNewAccountId() : "",
									newCommerCus!=null && newCommerCus.getMobileNum()!=null && newCommerCus.getMobileNum().length()!=0 ? newCommerCus.getMobileNum() : "",
									newCommerCus!=null && newCommerCus.getEmail()!=null && newCommerCus.getEmail().length()!=0 ? newCommerCus.getEmail() : "",
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getReceiveEmailBilling()!=null && newCommerCus.getNotification().getReceiveEmailBilling().length()!=0 ? newCommerCus.getNotification().getReceiveEmailBilling() : "",//receive_email_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getReceiveEmailAddress()!=null && newCommerCus.getNotification().getReceiveEmailAddress().length()!=0 ? newCommerCus.getNotification().getReceiveEmailAddress() : "",//receive_email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getReceiveSmsBilling()!=null && newCommerCus.getNotification().getReceiveSmsBilling().length()!=0 ? newCommerCus.getNotification().getReceiveSmsBilling(): "",//recieve_sms_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getReceiveMobileNo()!=null && newCommerCus.getNotification().getReceiveMobileNo().length()!=0 ? newCommerCus.getNotification().getReceiveMobileNo() :  newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMobileNumber()!=null && newCommerCus.getContact().getMobileNumber().length()!=0 ? newCommerCus.getContact().getMobileNumber() : "",
									newCommerCus!=null && newCommerCus.getAppearInDirectory()!=null && newCommerCus.getAppearInDirectory().length()!=0 ? newCommerCus.getAppearInDirectory() : "",
									newCommerCus!=null && newCommerCus.getNameInDirectory()!=null && newCommerCus.getNameInDirectory().length()!=0 ? newCommerCus.getNameInDirectory() : "",
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									newCommerCus!=null && newCommerCus.getPhoneNum()!=null && newCommerCus.getPhoneNum().length()!=0 ? newCommerCus.getPhoneNum() : "",
									newCommerCus!=null && newCommerCus.getChangeOwnerShipAppType()!=null && newCommerCus.getChangeOwnerShipAppType().length()!=0 ? newCommerCus.getChangeOwnerShipAppType() : "",// application_type
									newCommerCus!=null && newCommerCus.getClassification()!=null && newCommerCus.getClassification().length()!=0 ? newCommerCus.getClassification() : "",// account_sector
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getAcademicLevel()!=null && newCommerCus.getContact().getAcademicLevel().length()!=0 ? newCommerCus.getContact().getAcademicLevel() : "",//home_acadimic_level
									newCommerCus!=null && newCommerCus!=null && newCommerCus.getRefPhoneNumber()!=null && newCommerCus.getRefPhoneNumber().length()!=0 ? newCommerCus.getRefPhoneNumber() : "",//ref_tel_no 
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getGender()!=null && newCommerCus.getContact().getGender().length()!=0 ? newCommerCus.getContact().getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									newCommerCus.getLocation() == null ? "" : newCommerCus.getLocation().d()+","+newCommerCus.getLocation().e()// coord
							});


						}
					}
				}

				// appInserted becomes true only after c() returns. An IOException from c() itself
				// takes the catch path, which calls j().
				database.c();
				// Set after c() so that a failure inside c() leaves the result false.
				appInserted=true;
			} catch (IOException e) 
			{
				try {
					// j() runs before the diagnostics and before any ALTER or retry, so the retry
					// starts with its own a() call after this one. A failure of j() itself is
					// swallowed.
					database.j();
				} catch (IOException e1) {
					if(debug) e1.printStackTrace();
				}
				// Stack traces and dialogs appear only with debug set. With it false, callers see
				// a failure only as the false return.
				if(debug)
				{
					e.printStackTrace();
					new DealerService().showMessageDialog(null,"", "insertNewChangeOwnerShipApp : "+e.getMessage());
				}

				// older databases lack the coord column: add it and retry the insert
				if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || (e.getMessage().contains("no such column")))) {
					// Only a message that names coord triggers the repair. Any other missing
					// column or SQLite error leaves the table unchanged, and the call returns
					// false.
					if (e.getMessage().contains("coord"))
					{
						try {
							// SQLite gives VARCHAR(512) text affinity and does not enforce the
							// length. Rows already in the table read NULL for the new column.
							database.d("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
							// The retry runs with the same arguments, but its result is dropped:
							// this call still returns false even when the retried insert lands.
							// The recursion stops after one repair. A second coord failure makes
							// the ALTER fail on the column that now exists, and the catch below
							// ends it.
							insertChangeOwnerApp(sender,applicationCode,currentCustomerData,newCustomerObj,attachmentList,source);
						} catch (Exception exx) {
							// This catches Exception, not only IOException, so a runtime failure
							// inside the retry is also swallowed here. It is reported only when
							// debug is set.
							if (debug) new DealerService().showMessageDialog(null,"", "executeQuery : "+exx.getMessage());
						}	
					}
				}				
			}
		}
		// This is true only when c() completed. It is false for null current data or any
		// IOException, including one followed by a retry that succeeded.
		return appInserted;
	}

	/**
	 * Returns the sub-campaigns for one campaign code as ReferenceInfo objects, never null. The
	 * list is empty when nothing matches or an IOException occurs before the first row. It is
	 * partial if the read fails midway.
	 */
	public ArrayList<ReferenceInfo> getBsaSubCampaigns(String campaign_code)
	{
		// n9() at the end is reached on the normal path and after an IOException. A runtime
		// exception in between skips it.
		r con = new f_2().P6();
		ArrayList<ReferenceInfo> list = new ArrayList<ReferenceInfo>();
		a_2 rs=null;
		try {
			// campaign_code is bound as a parameter, not concatenated into the SQL.
			rs = database.g("select sub_campaign_code,sub_campaign_desc,is_required_camp from dlr_bsa_setup_sub_camp_tbl where campaign_code = ?;", new String[] {campaign_code});
			// A null result set yields an empty list without error.
			while (rs!=null && rs.next()) {
				c_2 row = rs.d();
				// Constructor arguments follow the SELECT column order: sub_campaign_code,
				// sub_campaign_desc, is_required_camp.
				list.add(new ReferenceInfo(row.a(0),row.a(1),row.a(2)));	
			}
			// If this close throws, the catch below closes rs a second time.
			if(rs!=null) rs.close();
		} catch (IOException e) {
			if (debug) new DealerService().showMessageDialog(null,"", "getBSASubCampaigns : "+e.getMessage());
			// On failure rs is closed here and then passed to u.b. This pair runs only on the
			// error path, and a failure to close is swallowed.
			if(rs!=null)
				try {
					rs.close();
				} catch (IOException e1) {
					if(debug) e1.printStackTrace();
				}
			// Runs even when rs is null, i.e. when g() itself threw.
			u.b(rs);
		}
		// Called after the result set is closed, so the rows are fully read before it runs.
		con.n9();
		return list;
	}
}
