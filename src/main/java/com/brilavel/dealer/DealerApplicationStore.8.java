package com.brilavel.dealer;

import core.framework.connection.ConnectionHolder;
import core.framework.db.DbConnection;
import core.framework.db.DbResultSet;
import core.framework.db.ResultRow;
import core.framework.factory.ConnectionFactory;
import app.geo.GeoPoint;
import core.framework.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore {

	private boolean debug;

	private boolean verbose;

	private DbConnection database = null;

	public ArrayList<Object> getChangeOwnerShipResApp(String condition, String num_value) {

		ArrayList<Object> applications = new ArrayList<>();
		ApplicationData currApplicationData;
		ApplicationData newApplicationData;
		ResidentialApplication resApp;
		String query = "select change_owner_app_seq, application_code, current_line_usage,\n" +
				"       line_type, current_customer_name, current_spoc_name,\n" +
				"       current_company_name, current_tax_reg_no, current_reg_no,\n" +
				"       line_usage, home_customer_name, home_passport_id,\n" +
				"       home_wife_husband_id, home_date_of_birh chome_date_of_birth,\n" +
				"       home_marital_status, home_email, home_carrer,\n" +
				"       home_nationality, commercial_spoc, commercial_company_name,\n" +
				"       commercial_tax_reg_no, commercial_reg_no, contact_no,\n" +
				"       email_address, receive_email_billing,\n" +
				"       receive_email_address, recieve_sms_billing,\n" +
				"       recieve_mobile_no, inc_in_directory, inc_name, status,\n" +
				"       is_valid, created_by, creation_date ccreation_date, creation_ip_address,\n" +
				"       last_edited_by, last_edited_date, telephone_no,\n" +
				"       application_type, account_sector, home_acadimic_level,\n" +
				"       ref_tel_no, home_gender, new_account_id, source,app_status,coord\n" +
	            "  from dlr_change_owner_app_tbl " + condition + ";";

		DbResultSet attachmentRS = null;
		ResultRow record = null;
		DbResultSet rs = null;

		AttachmentRecord attachment;
		ApplicationStatus appStatus;

		String[] clouseData = { num_value };
		ConnectionHolder connection = new ConnectionFactory().acquireConnection();

		try {
			rs = executeQuery(query, clouseData);
			if (rs != null) {
				while (rs.next()) {
					record = rs.getRow();
					resApp = new ResidentialApplication();
					if (record.getString(rs.getColumnIndex("application_code")) != null
							&& record.getString(rs.getColumnIndex("application_code")).length() > 0
							&& record.getString(rs.getColumnIndex("application_code")).indexOf("CO") != -1)
						resApp.setApplicationCode(record.getString(rs.getColumnIndex("application_code")));

					resApp.setCreationDate(record.getString(rs.getColumnIndex("ccreation_date")));

					UserSession ui = new UserSession();
					ui.setUserName(record.getString(rs.getColumnIndex("created_by")));

					ui.setIpAddress(record.getString(rs.getColumnIndex("creation_ip_address")));

					currApplicationData = new ApplicationData();
					newApplicationData = new ApplicationData();

					resApp.setUserInfo(ui);

					currApplicationData.setLineUsage(record.getString(rs.getColumnIndex("current_line_usage")));
					currApplicationData.setLineType(record.getString(rs.getColumnIndex("line_type")));
					currApplicationData.setCustomerName(record.getString(rs.getColumnIndex("current_customer_name")));

					currApplicationData.setTelephoneNo(record.getString(rs.getColumnIndex("telephone_no")));

					newApplicationData.setLineUsage(record.getString(rs.getColumnIndex("line_usage")));
					newApplicationData.setCustomerName(record.getString(rs.getColumnIndex("home_customer_name")));
					newApplicationData.setPassportId(record.getString(rs.getColumnIndex("home_passport_id")));
					newApplicationData.setSpouseId(record.getString(rs.getColumnIndex("home_wife_husband_id")));
					newApplicationData.setDateOfBirth(record.getString(rs.getColumnIndex("chome_date_of_birth")));
					newApplicationData.setMaritalStatus(record.getString(rs.getColumnIndex("home_marital_status")));
					newApplicationData.setEmail(record.getString(rs.getColumnIndex("home_email")));
					newApplicationData.setCareer(record.getString(rs.getColumnIndex("home_carrer")));
					newApplicationData.setNationality(record.getString(rs.getColumnIndex("home_nationality")));
					newApplicationData.setContactNo(record.getString(rs.getColumnIndex("contact_no")));

					newApplicationData.setMobileNo(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newApplicationData.setIncInDirectory(record.getString(rs.getColumnIndex("inc_in_directory")));
					newApplicationData.setIncName(record.getString(rs.getColumnIndex("inc_name")));

					newApplicationData.setTelephoneNo(record.getString(rs.getColumnIndex("telephone_no")));
					newApplicationData.setApplicationType(record.getString(rs.getColumnIndex("application_type")));
					newApplicationData.setAccountSector(record.getString(rs.getColumnIndex("account_sector")));
					newApplicationData.setAcademicLevel(record.getString(rs.getColumnIndex("home_acadimic_level")));
					newApplicationData.setRefTelNo(record.getString(rs.getColumnIndex("ref_tel_no")));
					newApplicationData.setGender(record.getString(rs.getColumnIndex("home_gender")));
					newApplicationData.setNewAccountId(record.getString(rs.getColumnIndex("new_account_id")));
					newApplicationData.setSource(record.getString(rs.getColumnIndex("source")));

					EmailNotification emailNotification = new EmailNotification();
					emailNotification.setReceiveEmailBilling(record.getString(rs.getColumnIndex("receive_email_billing")));

					emailNotification.setEmailAddress(record.getString(rs.getColumnIndex("email_address")));

					emailNotification.setReceiveSmsBilling(record.getString(rs.getColumnIndex("recieve_sms_billing")));
					emailNotification.setMobileNo(record.getString(rs.getColumnIndex("recieve_mobile_no")));
					newApplicationData.setNotification(emailNotification);

					// coord is stored as "x,y"
					try {
						String coord = record.getString(rs.getColumnIndex("coord"));
						if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
							String xCoord = coord.substring(0, coord.indexOf(","));
							String yCoord = coord.substring(coord.indexOf(",") + 1, coord.length());
							double mapX = Double.parseDouble(xCoord);
							double mapY = Double.parseDouble(yCoord);
							GeoPoint loc = new GeoPoint(mapX, mapY);
							resApp.setLocation(loc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					String change_owner_app_seq = record.getString(rs.getColumnIndex("change_owner_app_seq"));
					appStatus = new ApplicationStatus();
					appStatus.setStatus(record.getString(rs.getColumnIndex("app_status")));
					attachmentRS = executeQuery(
							"select attachment_name, attachment_type,attachment_file,attachment_code\n"
									+ "  from dlr_chng_owner_attach_tbl where change_owner_app_seq = ? ",
							new String[] { "" + change_owner_app_seq });
					ArrayList<AttachmentRecord> ff = null;
					if (attachmentRS != null) {
						ff = new ArrayList<>();
						while (attachmentRS.next()) {
							record = attachmentRS.getRow();
							attachment = new AttachmentRecord();
							attachment.setAttachmentName(record.getString(0) + ".png");
							attachment.setAttachmentType(record.getString(1));
							String txt = record.getString(2);

							attachment.setFileContent(txt);
							attachment.setFilePath(txt);

							attachment.setAttachmentCode(record.getString(3));
							ff.add(attachment);
						}

					}

					resApp.setCurrentData(currApplicationData);
					resApp.setNewData(newApplicationData);
					resApp.setAttachments(ff);
					resApp.setStatus(appStatus);
					applications.add(resApp);

					if (attachmentRS != null) {
						attachmentRS.close();
					}
				}
				rs.close();
			}
		} catch (Exception e) {

			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null,
						"",
						"getChangeOwnerShipResApp : " + e.getMessage());
			}

			if (attachmentRS != null) {
				try {
					attachmentRS.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(attachmentRS);
			applications = null;
		}
		connection.release();
		return (applications);
	}

	public ArrayList<Object> getChangeOwnerShipComApp(String condition, String num_id) {

		DbResultSet attachmentRS = null;
		DbResultSet rs = null;

		ArrayList<Object> applications = new ArrayList<>();
		ResultRow record;
		CommercialCustomerInfo currData;
		CommercialCustomerInfo newData;
		CommercialApplication commApp;
		AttachmentRecord attachment;
		ContactInfo contactInfo;
		ContactInfo newContactInfo;
		ApplicationStatus appStatus;
		String[] clouseData = { num_id };
		String query = "select change_owner_app_seq, application_code, current_line_usage,\n" +
				"               line_type, current_customer_name, current_spoc_name,\n" +
				"               current_company_name, current_tax_reg_no, current_reg_no,\n" +
				"               line_usage, home_customer_name, home_passport_id,\n" +
				"               home_wife_husband_id, home_date_of_birh chome_date_of_birth,\n" +
				"               home_marital_status, home_email, home_carrer,\n" +
				"               home_nationality, commercial_spoc, commercial_company_name,\n" +
				"               commercial_tax_reg_no, commercial_reg_no, contact_no,\n" +
				"               email_address, receive_email_billing,\n" +
				"               receive_email_address, recieve_sms_billing,\n" +
				"               recieve_mobile_no, inc_in_directory, inc_name, status,\n" +
				"               is_valid, created_by, creation_date ccreation_date, creation_ip_address,\n" +
				"               last_edited_by, last_edited_date, telephone_no,\n" +
				"               application_type, account_sector, home_acadimic_level,\n" +
				"               ref_tel_no, home_gender, new_account_id, source,app_status,coord\n" +
                "          from dlr_change_owner_app_tbl " + condition + ";";
		ConnectionHolder connection = new ConnectionFactory().acquireConnection();
		try {
			rs = executeQuery(query, clouseData);
			if (rs != null) {
				// only the first matching row is read
				if (rs.next()) {
					record = rs.getRow();
					commApp = new CommercialApplication();
					if (record.getString(rs.getColumnIndex("application_code")) != null
							&& record.getString(rs.getColumnIndex("application_code")).length() > 0
							&& record.getString(rs.getColumnIndex("application_code")).indexOf("CO") != -1)
						commApp.setApplicationCode(record.getString(rs.getColumnIndex("application_code")));

					commApp.setCreationDate(record.getString(rs.getColumnIndex("ccreation_date")));

					currData = new CommercialCustomerInfo();
					newData = new CommercialCustomerInfo();
					currData.setLineUsage(record.getString(rs.getColumnIndex("current_line_usage")));
					currData.setLineType(record.getString(rs.getColumnIndex("line_type")));

					currData.setCompanyName(record.getString(rs.getColumnIndex("current_company_name")));

					currData.setTaxRegNo(record.getString(rs.getColumnIndex("current_tax_reg_no")));
					currData.setRegNo(record.getString(rs.getColumnIndex("current_reg_no")));

					currData.setTelephoneNo(record.getString(rs.getColumnIndex("telephone_no")));
					contactInfo = new ContactInfo();
					contactInfo.setSpocName(record.getString(rs.getColumnIndex("current_spoc_name")));
					currData.setContact(contactInfo);

					newData.setLineUsage(record.getString(rs.getColumnIndex("line_usage")));

					newData.setCompanyName(record.getString(rs.getColumnIndex("commercial_company_name")));
					newData.setContactNo(record.getString(rs.getColumnIndex("contact_no")));
					newData.setTaxRegNo(record.getString(rs.getColumnIndex("commercial_tax_reg_no")));

					newData.setEmailAddress(record.getString(rs.getColumnIndex("email_address")));

					newData.setIncInDirectory(record.getString(rs.getColumnIndex("inc_in_directory")));
					newData.setIncName(record.getString(rs.getColumnIndex("inc_name")));
					newData.setApplicationType(record.getString(rs.getColumnIndex("application_type")));
					newData.setAccountSector(record.getString(rs.getColumnIndex("account_sector")));
					newData.setRefTelNo(record.getString(rs.getColumnIndex("ref_tel_no")));

					newData.setRegNo(record.getString(rs.getColumnIndex("commercial_reg_no")));

					newData.setTelephoneNo(record.getString(rs.getColumnIndex("telephone_no")));
					newData.setSource(record.getString(rs.getColumnIndex("source")));
					newContactInfo = new ContactInfo();
					newContactInfo.setSpocName(record.getString(rs.getColumnIndex("commercial_spoc")));
					newContactInfo.setNationality(record.getString(rs.getColumnIndex("home_nationality")));
					newContactInfo.setPassportId(record.getString(rs.getColumnIndex("home_passport_id")));
					newContactInfo.setSpouseId(record.getString(rs.getColumnIndex("home_wife_husband_id")));
					newContactInfo.setDateOfBirth(record.getString(rs.getColumnIndex("chome_date_of_birth")));
					newContactInfo.setGender(record.getString(rs.getColumnIndex("home_gender")));
					newContactInfo.setAcademicLevel(record.getString(rs.getColumnIndex("home_acadimic_level")));
					newContactInfo.setCareer(record.getString(rs.getColumnIndex("home_carrer")));

					newContactInfo.setMaritalStatus(record.getString(rs.getColumnIndex("home_marital_status")));
					newContactInfo.setMobileNo(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newData.setContact(newContactInfo);

					EmailNotification emailNotification = new EmailNotification();
					emailNotification.setReceiveEmailBilling(record.getString(rs.getColumnIndex("receive_email_billing")));

					emailNotification.setEmailAddress(record.getString(rs.getColumnIndex("email_address")));

					emailNotification.setReceiveSmsBilling(record.getString(rs.getColumnIndex("recieve_sms_billing")));
					emailNotification.setMobileNo(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newData.setNotification(emailNotification);

					// coord is stored as "x,y"
					try {
						String coord = record.getString(rs.getColumnIndex("coord"));
						if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
							String xCoord = coord.substring(0, coord.indexOf(","));
							String yCoord = coord.substring(coord.indexOf(",") + 1, coord.length());
							double mapX = Double.parseDouble(xCoord);
							double mapY = Double.parseDouble(yCoord);
							GeoPoint loc = new GeoPoint(mapX, mapY);
							commApp.setLocation(loc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					String change_owner_app_seq = record.getString(rs.getColumnIndex("change_owner_app_seq"));
					appStatus = new ApplicationStatus();
					appStatus.setStatus(record.getString(rs.getColumnIndex("app_status")));
					attachmentRS = executeQuery(
							"select attachment_name, attachment_type,attachment_file,attachment_code\n"
									+ "  from dlr_chng_owner_attach_tbl where change_owner_app_seq = ? ",
							new String[] { "" + change_owner_app_seq });

					ArrayList<AttachmentRecord> ff = null;
					if (attachmentRS != null) {
						ff = new ArrayList<>();
						while (attachmentRS.next()) {
							record = attachmentRS.getRow();
							attachment = new AttachmentRecord();
							attachment.setAttachmentName(record.getString(0) + ".png");
							attachment.setAttachmentType(record.getString(1));
							String txt = record.getString(2);

							attachment.setFileContent(txt);
							attachment.setFilePath(txt);

							attachment.setAttachmentCode(record.getString(3));
							ff.add(attachment);
						}

					}

					commApp.setCurrentData(currData);
					commApp.setNewData(newData);
					commApp.setAttachments(ff);
					commApp.setStatus(appStatus);
					applications.add(commApp);

					if (attachmentRS != null) {
						attachmentRS.close();
					}
				}
				rs.close();
			}
		} catch (Exception e) {

			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null,
						"",
						"getChangeOwnerShipComApp : " + e.getMessage());
			}

			if (attachmentRS != null)
			{
				try {
					attachmentRS.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}

			if (rs != null)
			{
				try {
					rs.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(attachmentRS);
			applications = null;
		}
		connection.release();
		return (applications);
	}

	/**
	 * Sets app_status on the prepaid applications matched by the condition.
	 *
	 * @return true if query update executed successfully
	 */
	public boolean switchPrepaidAppStatus(String condition, String num_id, String compCode) {
		String query = "update dlr_rec_prepaid_app_tbl set app_status = ? " + condition + ";";
		try {

			String[] parmas = { compCode, num_id };
			database.executeUpdate(query, parmas);
		} catch (IOException e) {

			if (debug) {
				new ErrorDialog().showMessageDialog(null,
						"",
						"switchPrepaidAppStatus : " + e.getMessage());
			}

			return (false);
		}
		return (true);
	}

}
