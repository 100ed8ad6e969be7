package com.brilavel.dealer;

import core.shared.connection.ConnectionFactory;
import core.shared.db.DbConnection;
import core.shared.db.DbResultSet;
import core.shared.db.ResultRow;
import app.geo.GeoPoint;
import core.shared.session.ConnectionHolder;
import core.shared.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore {
	private DbConnection database = null;
	private String dbName;
	private boolean checked;
	private boolean debug;
	private boolean verbose;

	public ArrayList<ApplicationStatus> getChangeLocationAppStatusList(String condition, String fieldValue) {
		ConnectionFactory con_ = new ConnectionFactory();
		ConnectionHolder connHolder = con_.openConnection();
		ApplicationStatus applicationStatus = null;
		ArrayList<ApplicationStatus> Apps = new ArrayList<ApplicationStatus>();

		String sqlStatement = "select app_status,application_code,phone_number,creation_date creation_date from dlr_cl_application_tbl where "
				+ condition + ";";

		DbResultSet rs = null;
		try {
			rs = executeQuery(sqlStatement, (new String[] { fieldValue }));
			while (rs != null && rs.next()) {

				applicationStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
				ResultRow record = rs.getRow();
				applicationStatus.setApplicationStatus(record.getString(0));
				applicationStatus.setAppCode(record.getString(1));
				applicationStatus.setSubmitStatus(record.getString(2));
				applicationStatus.setSubmitReason(record.getString(3));

				Apps.add(applicationStatus);
			}

			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("getChangeLocationAppStatus : ")).append(e.getMessage()).toString());
			}

			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}

			ResourceCloser.closeQuietly(rs);
		}
		connHolder.release();
		return Apps;
	}

	public boolean removeLoginTimerLogs() {
		try {
			database.beginTransaction();
			database.execute("delete from Login_Timers;", null);
			database.commit();
			return true;
		} catch (Exception e) {
			try {
				database.rollback();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("removeLoginTimerLogs : ")).append(e.getMessage()).toString());
			}
		}
		return false;
	}

	public ArrayList<Object> getNewFixedLineComApp(String condition, String fieldValue) {
		ConnectionFactory con_ = new ConnectionFactory();
		ConnectionHolder connHolder = con_.openConnection();
		ArrayList<Object> FLAplicationList = new ArrayList<Object>();
		String sqlStatement = "select cl_app_seq, application_code, subscription_category,"
				+ "property_owner_name, phone_number, home_customer_name, \n"
				+ "               home_id_passport, email_address, contact_no, comm_spoc,"
				+ "comm_regestration_code, comm_company_name,  \n"
				+ "               comm_tax_reg_no,curr_governorate, curr_neighborhood_no, curr_street,"
				+ "curr_city, curr_buliding_name,  \n"
				+ "               curr_nearest_phone_no,curr_neighborhood_name, curr_residence_no, curr_near_to,"
				+ "new_governorate, new_neighborhood_no,  \n"
				+ "               new_street,new_city, new_buliding_name, new_nearest_phone_no,"
				+ "new_neighborhood_name, new_residence_no,  \n"
				+ "               new_near_to,creation_date ccreation_date, disconnect_type, source,app_status,coord\n"
				+ "  from dlr_cl_application_tbl " + condition + ";";
		DbResultSet rs = null;
		DbResultSet rs2 = null;
		try {
			rs = executeQuery(sqlStatement, (new String[] { fieldValue }));
			if (rs != null && rs.next()) {
				ResultRow row = rs.getRow();
				CommercialApplication fLapp = new CommercialApplication();

				if (row.getString(rs.getColumnIndex("application_code")) != null
						&& row.getString(rs.getColumnIndex("application_code")).length() > 0
						&& row.getString(rs.getColumnIndex("application_code")).indexOf("CL") != -1)
					fLapp.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				fLapp.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));
				CommercialCustomerInfo oldComInfo = new CommercialCustomerInfo();
				CommercialCustomerInfo nOldComInfo = new CommercialCustomerInfo();

				CommercialContact comCont = new CommercialContact();
				comCont.setSpocName(row.getString(rs.getColumnIndex("comm_spoc")));
				comCont.setMobileNumber(row.getString(rs.getColumnIndex("contact_no")));
				oldComInfo.setContact(comCont);

				oldComInfo.setCompanyName(row.getString(rs.getColumnIndex("comm_company_name")));
				if (row.getString(rs.getColumnIndex("subscription_category")) != null
						&& row.getString(rs.getColumnIndex("subscription_category")).length() > 0) {
					if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("C"))
						oldComInfo.setLineUsage("Commercial");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("R"))
						oldComInfo.setLineUsage("Home");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("ON"))
						oldComInfo.setLineUsage("NGO");
				}
				oldComInfo.setTaxRegNum(row.getString(rs.getColumnIndex("comm_tax_reg_no")));
				oldComInfo.setEmail(row.getString(rs.getColumnIndex("email_address")));
				oldComInfo.setNewAccountId(row.getString(rs.getColumnIndex("comm_regestration_code")));
				oldComInfo.setPhoneOwnerName(row.getString(rs.getColumnIndex("property_owner_name")));
				oldComInfo.setPhoneNum(row.getString(rs.getColumnIndex("phone_number")));
				oldComInfo.setClDisconnectionType(row.getString(rs.getColumnIndex("disconnect_type")));

				CustomerAddress custAdd = new CustomerAddress();
				custAdd.setDistrict(row.getString(rs.getColumnIndex("curr_governorate")));
				custAdd.setLocality(row.getString(rs.getColumnIndex("curr_city")));
				custAdd.setNeighbourhood(row.getString(rs.getColumnIndex("curr_neighborhood_name")));
				custAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("curr_neighborhood_no")));
				custAdd.setNearTo(row.getString(rs.getColumnIndex("curr_near_to")));
				custAdd.setBuildingNumber(row.getString((rs.getColumnIndex("curr_residence_no"))));
				custAdd.setBuildingName(row.getString(rs.getColumnIndex("curr_buliding_name")));
				custAdd.setStreet(row.getString(rs.getColumnIndex("curr_street")));
				custAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("curr_nearest_phone_no")));
				oldComInfo.setAddress(custAdd);

				CustomerAddress newAdd = new CustomerAddress();
				newAdd.setDistrict(row.getString(rs.getColumnIndex("new_governorate")));
				newAdd.setLocality(row.getString(rs.getColumnIndex("new_city")));
				newAdd.setNeighbourhood(row.getString(rs.getColumnIndex("new_neighborhood_name")));
				newAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("new_neighborhood_no")));
				newAdd.setNearTo(row.getString(rs.getColumnIndex("new_near_to")));
				newAdd.setBuildingNumber(row.getString((rs.getColumnIndex("new_residence_no"))));
				newAdd.setBuildingName(row.getString(rs.getColumnIndex("new_buliding_name")));
				newAdd.setStreet(row.getString(rs.getColumnIndex("new_street")));
				newAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("new_nearest_phone_no")));
				nOldComInfo.setAddress(newAdd);


				// coord is stored as "lat,lon"
				String coord = row.getString(rs.getColumnIndex("coord"));
				if (coord != null) {
					if (!coord.equals("")) {
						if (coord.indexOf(",") != -1) {

							try {
								String latS = coord.substring(0, coord.indexOf(","));
								String lonS = coord.substring(coord.indexOf(",") + 1, coord.length());
								double lat = Double.parseDouble(latS);
								double lon = Double.parseDouble(lonS);
								fLapp.setStatusInfo(new GeoPoint(lat, lon));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}


				String app_seq = row.getString(rs.getColumnIndex("cl_app_seq"));
				ApplicationStatus appStatus = new ApplicationStatus();
				appStatus.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));

				rs2 = executeQuery("select attachment_name, attachment_type, attachment_file,"
						+ "cl_app_attachment_code       from dlr_cl_app_attach_tbl where cl_app_seq = ? ",
						new String[]{"" + app_seq});
				ArrayList<CustomerAttachments> doc = null;
				if (rs2 != null) {
					doc = new ArrayList<CustomerAttachments>();
					while (rs2.next()) {
						ResultRow record = rs2.getRow();
						CustomerAttachments attachments = new CustomerAttachments();
						String empName = record.getString(0);

						attachments.setAttachmentType(record.getString(1));
						attachments.setAttachmentName(empName + ".png");
						String base64String = record.getString(2);
						attachments.setFileContent(base64String);
						attachments.setFilePath(base64String);
						attachments.setAttachmentCode(record.getString(3));
						doc.add(attachments);
					}
				}
				fLapp.setOldCommercialCustomerInfo(oldComInfo);
				fLapp.setOldNCommercialCustInfoFromDlrApp(nOldComInfo);
				fLapp.setOldAttachments(doc);
				fLapp.setApplicationStatus(appStatus);
				FLAplicationList.add(fLapp);
				if (rs2 != null)
					rs2.close();
			}
			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("getNewFixedLineComApp : ")).append(e.getMessage()).toString());
			}
			try {
				if (rs2 != null)
					rs2.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			try {

				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(rs2);
			FLAplicationList = null;
		}
		connHolder.release();
		return FLAplicationList;
	}

	public void updateOnlineState() {
		checked = false;
		if (verbose) {
			checked = false;
		} else {
			checked = DbConnection.isAvailable(dbName);
		}
	}

	public boolean switchChangeOwnerShipAppStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_change_owner_app_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("switchChangeOwnerShipAppStatus : ")).append(e.getMessage()).toString());
			}
		}
		return false;
	}

	public String getChangeOwnerShipAppSeq(String condition, String fieldValue) {
		String sqlStatement
				= "select change_owner_app_seq " + "from dlr_change_owner_app_tbl ";

		if (condition != null && condition.length() > 0) {
			if (condition.equalsIgnoreCase("Id")) {
				sqlStatement = sqlStatement.concat("where home_passport_id = ?;");
			} else if (condition.equalsIgnoreCase("taxRegNum")) {
				sqlStatement = sqlStatement.concat("where commercial_tax_reg_no = ?;");
			}
		}
		String app_seq = null;
		DbResultSet rs = null;
		try {
			rs = executeQuery(sqlStatement, (new String[]{fieldValue}));
			String seq = null;
			if (rs != null && rs.next()) {
				ResultRow record = rs.getRow();

				seq = record.getString(0);
			}
			if (rs != null) {
				rs.close();
			}
			app_seq = seq;
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						"getChangeOwnerShipAppSeq : " + e.getMessage());
			}
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (IOException re) {
				if (debug)
					re.printStackTrace();
			}

			ResourceCloser.closeQuietly(rs);
		}
		return app_seq;
	}

	public boolean switchNewBsaStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_bsa_application_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("switchNewBsaStatus : ")).append(e.getMessage()).toString());
			}
		}
		return false;
	}


	public ArrayList<ApplicationStatus> getChangeLocationAppStatus(String condition, String fieldValue) {
		ConnectionFactory con_ = new ConnectionFactory();
		ConnectionHolder connHolder = con_.openConnection();
		ApplicationStatus applicationStatus = null;
		ArrayList<ApplicationStatus> Apps = new ArrayList<ApplicationStatus>();

		String sqlStatement = "select app_status,application_code,telephone_no,creation_date creation_date from dlr_cl_application_tbl where "
				+ condition + ";";

		DbResultSet rs = null;
		try {
			rs = executeQuery(sqlStatement, (new String[] { fieldValue }));
			if (rs != null && rs.next()) {

				applicationStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
				ResultRow record = rs.getRow();
				applicationStatus.setApplicationStatus(record.getString(0));
				applicationStatus.setAppCode(record.getString(1));
				applicationStatus.setSubmitStatus(record.getString(2));
				applicationStatus.setSubmitReason(record.getString(3));

				Apps.add(applicationStatus);
			}

			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("getChangeLocationAppStatus : ")).append(e.getMessage()).toString());
			}

			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}

			ResourceCloser.closeQuietly(rs);
		}
		connHolder.release();
		return Apps;
	}

	public boolean switchNewFixedLineStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_fl_application_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("switchNewFixedLineStatus : ")).append(e.getMessage()).toString());
			}
		}
		return false;
	}

	public ArrayList<Object> getChangeLocationResApp(String condition, String fieldValue) {
		ConnectionFactory con_ = new ConnectionFactory();
		ConnectionHolder connHolder = con_.openConnection();
		ArrayList<Object> FLAplicationList = new ArrayList<Object>();
		String sqlStatement = "select cl_app_seq, application_code, subscription_category,"
				+ "property_owner_name, phone_number, home_customer_name, \n"
				+ "               home_id_passport, email_address, contact_no, comm_spoc,"
				+ "comm_regestration_code, comm_company_name,  \n"
				+ "               comm_tax_reg_no,curr_governorate, curr_neighborhood_no, curr_street,"
				+ "curr_city, curr_buliding_name,  \n"
				+ "               curr_nearest_phone_no,curr_neighborhood_name, curr_residence_no, curr_near_to,"
				+ "new_governorate, new_neighborhood_no,  \n"
				+ "               new_street,new_city, new_buliding_name, new_nearest_phone_no,"
				+ "new_neighborhood_name, new_residence_no,  \n"
				+ "               new_near_to,creation_date ccreation_date, disconnect_type, "
				+ "source,app_status,coord from dlr_cl_application_tbl" + condition + ";";
		DbResultSet rs = null;
		DbResultSet rs2 = null;
		try {
			rs = executeQuery(sqlStatement, (new String[] { fieldValue }));
			if (rs != null && rs.next()) {
				ResultRow row = rs.getRow();
				ResidentialApplication fLapp = new ResidentialApplication();

				if (row.getString(rs.getColumnIndex("application_code")) != null
						&& row.getString(rs.getColumnIndex("application_code")).length() > 0
						&& row.getString(rs.getColumnIndex("application_code")).indexOf("CL") != -1)
					fLapp.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				fLapp.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));
				ResidentialCustomerInfo2 oldResInfo = new ResidentialCustomerInfo2();
				ResidentialCustomerInfo2 oldNResInfo = new ResidentialCustomerInfo2();

				oldResInfo.setPhoneOwnerName(row.getString(rs.getColumnIndex("property_owner_name")));
				oldResInfo.setPhoneNumber(row.getString(rs.getColumnIndex("phone_number")));
				oldResInfo.setCustomerName(row.getString(rs.getColumnIndex("home_customer_name")));
				if (row.getString(rs.getColumnIndex("subscription_category")) != null
						&& row.getString(rs.getColumnIndex("subscription_category")).length() > 0) {
					if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("C"))
						oldResInfo.setLineUsage("Commercial");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("R"))
						oldResInfo.setLineUsage("Home");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("ON"))
						oldResInfo.setLineUsage("NGO");

				}
				oldResInfo.setNationalId(row.getString(rs.getColumnIndex("home_id_passport")));
				oldResInfo.setEmail(row.getString(rs.getColumnIndex("email_address")));
				oldResInfo.setContactNumber(row.getString(rs.getColumnIndex("contact_no")));
				oldResInfo.setClDisconnectionType(row.getString(rs.getColumnIndex("disconnect_type")));
				oldResInfo.setSource(row.getString(rs.getColumnIndex("source")));


				CustomerAddress custAdd = new CustomerAddress();
				custAdd.setDistrict(row.getString(rs.getColumnIndex("curr_governorate")));
				custAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("curr_neighborhood_no")));
				custAdd.setStreet(row.getString(rs.getColumnIndex("curr_street")));
				custAdd.setLocality(row.getString(rs.getColumnIndex("curr_city")));
				custAdd.setBuildingName(row.getString(rs.getColumnIndex("curr_buliding_name")));
				custAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("curr_nearest_phone_no")));
				custAdd.setNeighbourhood(row.getString(rs.getColumnIndex("curr_neighborhood_name")));
				custAdd.setBuildingNumber(row.getString(rs.getColumnIndex("curr_residence_no")));
				custAdd.setNearTo(row.getString(rs.getColumnIndex("curr_near_to")));
				oldResInfo.setAddress(custAdd);

				CustomerAddress newAdd = new CustomerAddress();
				newAdd.setDistrict(row.getString(rs.getColumnIndex("new_governorate")));
				newAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("new_neighborhood_no")));
				newAdd.setStreet(row.getString(rs.getColumnIndex("new_street")));
				newAdd.setLocality(row.getString(rs.getColumnIndex("new_city")));
				newAdd.setBuildingName(row.getString(rs.getColumnIndex("new_buliding_name")));
				newAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("new_nearest_phone_no")));
				newAdd.setNeighbourhood(row.getString(rs.getColumnIndex("new_neighborhood_name")));
				newAdd.setBuildingNumber(row.getString(rs.getColumnIndex("new_residence_no")));
				newAdd.setNearTo(row.getString(rs.getColumnIndex("new_near_to")));
				oldNResInfo.setAddress(newAdd);

				// coord is stored as "lat,lon"
				String coord = row.getString(rs.getColumnIndex("coord"));
				if (coord != null) {
					if (!coord.equals("")) {
						if (coord.indexOf(",") != -1) {

							try {
								String latS = coord.substring(0, coord.indexOf(","));
								String lonS = coord.substring(coord.indexOf(",") + 1, coord.length());
								double lat = Double.parseDouble(latS);
								double lon = Double.parseDouble(lonS);
								fLapp.setDocumentBundle(new GeoPoint(lat, lon));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				String app_seq = row.getString(rs.getColumnIndex("cl_app_seq"));
				ApplicationStatus appStatus = new ApplicationStatus();
				appStatus.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));

				rs2 = executeQuery("select attachment_name, attachment_type, attachment_file,"
						+ "cl_app_attachment_code       from dlr_cl_app_attach_tbl where cl_app_seq = ? ",
						new String[]{"" + app_seq});
				ArrayList<CustomerAttachments> doc = null;
				if (rs2 != null) {
					doc = new ArrayList<CustomerAttachments>();
					while (rs2.next()) {
						ResultRow record = rs2.getRow();
						CustomerAttachments attachments = new CustomerAttachments();
						attachments.setAttachmentName(record.getString(0) + ".png");
						attachments.setAttachmentType(record.getString(1));
						String base64String = record.getString(2);
						attachments.setFileContent(base64String);
						attachments.setFilePath(base64String);
						attachments.setAttachmentCode(record.getString(3));
						doc.add(attachments);
					}
				}
				fLapp.setOldResidentialCustomerInfo(oldResInfo);
				fLapp.setOldNResidentialCustInfoFromDlrApp(oldNResInfo);
				fLapp.setOldAttachments(doc);
				fLapp.setApplicationDetails(appStatus);
				FLAplicationList.add(fLapp);
				if (rs2 != null)
					rs2.close();
			}
			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "",
						(new StringBuilder("getChangeLocationResApp : ")).append(e.getMessage()).toString());
			}
			try {
				if (rs2 != null)
					rs2.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(rs2);
			FLAplicationList = null;
		}
		connHolder.release();
		return FLAplicationList;

	}
}
