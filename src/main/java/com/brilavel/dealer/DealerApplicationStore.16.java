package com.brilavel.dealer;

import common.core.app.AppSettings;
import common.core.app.DbLock;
import common.core.data.ConnectionFactory;
import common.core.db.DbConnection;
import common.core.db.DbResultSet;
import common.core.db.ResultRow;
import common.core.util.LogUtil;
import common.core.util.ResourceCloser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads and writes dealer applications in a local SQLite database through database. Write methods
 * catch failures, roll back and return false, showing a dialog only when debug is set. Read
 * methods return an empty list when a read fails.
 */
public class DealerApplicationStore {

	private DbConnection database = null;
	private String dbName;
	private boolean debug;
	private boolean verbose;
	private boolean checked;

	public boolean addBsaApplication(UserSession session, Object customerInfo, ArrayList<AttachmentRecord> attachments, String source) {
		boolean successful=false;
		// The milliseconds are cut to their first 10 digits, which gives whole seconds:
		// 1700000000123 becomes "1700000000". Calls made within the same second therefore get the
		// same code. This code keys both the application row and its sub-campaign rows.
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		// is_valid and status are fixed at 'Y' and 'N', and creation_date comes from SQLite's
		// datetime(). The edit columns and ref_fl_app_code are always null, so only the ? slots
		// take values.
		String sqlQuery="insert into dlr_bsa_application_tbl (bsa_app_seq, application_type, home_customer_name,"
				+ "home_passport_id, home_email, home_mobile_number,\n" + 
				"       home_contact_number, commercial_contact_name,"
				+ "commercial_company_name, commercial_tax_reg_no,"
				+ "commercial_email, commercial_mobile_no,\n" + 
				"       commercial_contact_no, email_notification,"
				+ "fax_notification, mobile_notification,"
				+ "fixedline_notification, requested_service, \n" + 
				"       phone_number,new_line_requested_speed, "
				+ "old_line_old_speed,old_line_new_speed, is_valid, "
				+ "status, created_by,\n" + 
				"       creation_date, creation_ip_address, "
				+ "last_edited_by,last_edited_date, application_code, "
				+ "campaign_seq,\n" +
				"       ref_fl_app_code, customer_distirict, "
				+ "router_service,is_wiring_from_brilavel, "
				+ "is_raise_speed, discon_reason,\n" +
				"       discon_sub_reason,  router_payment, "
				+ "source,app_status,isp_interest,isp1,isp2,isp3)\n"
				+ "  values (?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,'Y','N',?,\n"
				+ "          datetime(),?,null,null,?,?,\n"
				+ "          null,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,?,?)";
		
		System.out.println("" + sqlQuery +" using " + customerInfo  );
		try {

			// Only ApplicationData and CommercialCustomerInfo are written. Any other object, or
			// null, leaves the database untouched and the method returns false.
			if (customerInfo instanceof ApplicationData) {
				database.beginTransaction();
				// Values bind by position to the 39 placeholders, so this order must follow the
				// column list. The four ISP columns receive billing mode, connection type, service
				// type and router model. The source column gets "Mobile", and app_status gets the
				// source argument.
				database.executeUpdate(sqlQuery, new String[] {
						code,
						"Home",
						((ApplicationData) customerInfo).getCustomerName(),
						((ApplicationData) customerInfo).getNationalId(),
						((ApplicationData) customerInfo).getEmail(),
						((ApplicationData) customerInfo).getMobileNumber(),
						((ApplicationData) customerInfo).getContactNumber(),
						"",
						"",
						"",
						"",
						"",
						"",
						((ApplicationData) customerInfo).getNotification().getEmailNotification(),
						((ApplicationData) customerInfo).getNotification().getFaxNotification(),
						((ApplicationData) customerInfo).getNotification().getMobileNotification(),
						((ApplicationData) customerInfo).getNotification().getFixedLineNotification(),
						((ApplicationData) customerInfo).getInternet().getRequestedService(),
						((ApplicationData) customerInfo).getPhoneNumber(),
						((ApplicationData) customerInfo).getInternet().getInternetSpeed(),
						((ApplicationData) customerInfo).getInternet().getOldInternetSpeed(),
						((ApplicationData) customerInfo).getInternet().getInternetSpeed(),
						session.getUserName(),
						session.getIp(),
						"",
						((ApplicationData) customerInfo).getCampaign().getCampaignCode(),
						((ApplicationData) customerInfo).getAddress().getDistrict(),
						((ApplicationData) customerInfo).getInternet().getNeedRouter(),
						((ApplicationData) customerInfo).getInternet().getNeedWiring(),
						((ApplicationData) customerInfo).getInternet().getIsRaiseSpeed(),
						((ApplicationData) customerInfo).getInternet().getDisconReason(),
						((ApplicationData) customerInfo).getInternet().getDisconSubReason(),
						((ApplicationData) customerInfo).getInternet().getRouterPayment(),
								"Mobile",
								source,
								((ApplicationData) customerInfo).getInternet().getBillingMode(),
								((ApplicationData) customerInfo).getInternet().getConnectionType(),
								((ApplicationData) customerInfo).getInternet().getServiceType(),
										((ApplicationData) customerInfo).getInternet().getRouterModel()
					});
				AddedServices addedServices = null;
				addedServices = ((ApplicationData) customerInfo).getServices();
				// Sub-campaign rows go into the same transaction as the application. A failure in
				// any of them, including an element that is not a String, also rolls back the
				// application row.
				if (addedServices != null && addedServices.getSubCampaigns() != null && addedServices.getSubCampaigns().size() > 0) {
					for (int index = 0; index < addedServices.getSubCampaigns().size(); index++) {
						database.executeUpdate("insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n" + "  values (?,?,?,\n" + "          datetime(),?,null,\n"
								+ "          null)",
								new String[] {
										code,
										(String) addedServices.getSubCampaigns().get(index),
										session.getUserId(),
										session.getIp(),
								});

					}
				}
				database.commit();
				successful = true;
			} else if (customerInfo instanceof CommercialCustomerInfo) {
				database.beginTransaction();
				LogUtil.info("((CommercialCustomerInfo)customerInfo).getCampaign().getCampaignCode() :"+((CommercialCustomerInfo) customerInfo).getCampaign().getCampaignCode());
				// This uses the same 39-value layout as the Home branch. The home customer fields
				// are blank here, and the commercial contact fields are filled instead.
				database.executeUpdate(sqlQuery, new String[] {
						code,
						((CommercialCustomerInfo) customerInfo).getPhoneOwnerName(),
						"",
						"",
						"",
						"",
						"",
						((CommercialCustomerInfo) customerInfo).getContact().getContactName(),
						((CommercialCustomerInfo) customerInfo).getCompanyName(),
						((CommercialCustomerInfo) customerInfo).getTaxRegNum(),
						((CommercialCustomerInfo) customerInfo).getEmail(),
						((CommercialCustomerInfo) customerInfo).getMobileNum(),
						((CommercialCustomerInfo) customerInfo).getContact().getContactNumber(),
						((CommercialCustomerInfo) customerInfo).getNotification().getEmailNotification(),
						((CommercialCustomerInfo) customerInfo).getNotification().getFaxNotification(),
						((CommercialCustomerInfo) customerInfo).getNotification().getMobileNotification(),
						((CommercialCustomerInfo) customerInfo).getNotification().getFixedLineNotification(),
						((CommercialCustomerInfo) customerInfo).getInternet().getRequestedService(),
						((CommercialCustomerInfo) customerInfo).getPhoneNum(),
						((CommercialCustomerInfo) customerInfo).getInternet().getInternetSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getOldInternetSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getInternetSpeed(),
						session.getUserName(),
						"",
						"",
						((CommercialCustomerInfo) customerInfo).getCampaign().getCampaignCode(),
						((CommercialCustomerInfo) customerInfo).getAddress().getDistrict(),
						((CommercialCustomerInfo) customerInfo).getInternet().getNeedRouter(),
						((CommercialCustomerInfo) customerInfo).getInternet().getNeedWiring(),
						((CommercialCustomerInfo) customerInfo).getInternet().getIsRaiseSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getDisconReason(),
						((CommercialCustomerInfo) customerInfo).getInternet().getDisconSubReason(),
						((CommercialCustomerInfo) customerInfo).getInternet().getRouterPayment(),
								"Mobile",
								source,
								((CommercialCustomerInfo) customerInfo).getInternet().getBillingMode(),
								((CommercialCustomerInfo) customerInfo).getInternet().getConnectionType(),
								((CommercialCustomerInfo) customerInfo).getInternet().getServiceType(),
										((CommercialCustomerInfo) customerInfo).getInternet().getRouterModel()
					});
				AddedServices addedServices = null;
				addedServices = ((CommercialCustomerInfo) customerInfo).getServices();
				if (addedServices != null && addedServices.getSubCampaigns() != null && addedServices.getSubCampaigns().size() > 0) {
					for (int index = 0; index < addedServices.getSubCampaigns().size(); index++) {
						database.executeUpdate("insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n" + "  values (?,?,?,\n" + "          datetime(),?,null,\n"
								+ "          null)",
								new String[] {
										code,
										(String) addedServices.getSubCampaigns().get(index),
										session.getUserId(),
										session.getIp(),
								});

					}
				}
				database.commit();
				successful = true;
			}

		} catch (Exception e) {
			// Roll back first, so the partly written transaction is gone before any ALTER or retry
			// runs on the same connection.
			try {
				database.rollback();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "", "addBsaApplication : " + e.getMessage());
			}
			
			// Older databases lack the ISP columns: add them and retry the insert
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]")
					|| e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
			&& (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")
					|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3"))) {

				// The retry runs only when the message names an SQLite error and one of the ISP
				// columns; any other failure returns false. Each ALTER has its own try, so a
				// column that already exists does not stop the others from being added.
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				} catch (Exception e11) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
				} catch (Exception e11) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
				} catch (Exception e11) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
				} catch (Exception e11) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				// The retry rebuilds the whole insert, including a new code if the second has
				// changed. Its result replaces this call's result.
				successful = addBsaApplication(session, customerInfo, attachments, source);
			}
		}

		return successful;
	}

	/**
	 * Returns one Internet for each row of DLR_BSA_SETUP_SPEEDS: the seq becomes the code, the
	 * description the speed, and the third column the has_router value. An empty list means no
	 * rows or a read error.
	 */
	public ArrayList<Object> getInternetSpeeds() {
		// The lock is held for the whole read and released after the try.
		DbLock lock = new ConnectionFactory().acquireLock();
		DbResultSet resultSet = null;
		ResultRow item = null;
		ArrayList<Object> internetList = new ArrayList<Object>();
		try {
			resultSet = database.query("select BSA_SPEED_SEQ ,BSA_SPEED_DESC ,has_router  from DLR_BSA_SETUP_SPEEDS;",
					null);
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				Internet internet = new Internet();
				internet.setInternetCode(item.getString(0));
				internet.setInternetSpeed(item.getString(1));
				internet.setHasRouter(item.getString(2));

				internetList.add(internet);
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new ErrorDialog().showMessageDialog(null, "", "getInternetSpeeds : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			ResourceCloser.closeQuietly(resultSet);
		}
		lock.release();
		return internetList;
	}

	/**
	 * A non-empty applicationCode replaces the generated code and keys the service row and every
	 * VAS, package and zero row. Only PhoneServiceInfo is written; anything else returns false.
	 */
	public boolean addFixedServicesApplication(UserSession session, String applicationCode, Object customerInfo,
			Object list, String source) {
		boolean successful = false;
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		if (applicationCode != null && applicationCode.length() > 0) {
			code = applicationCode;
		}

		try {

			if (customerInfo instanceof PhoneServiceInfo) {
				database.beginTransaction();

				// A null or empty phone, mobile or ID is stored as "". As in the other inserts,
				// "Mobile" goes into source and the source argument into app_status.
				database.executeUpdate("insert into dlr_fl_services_tbl (dlr_fl_services_code, telefhone_number, created_by,\n"
						+ "       creation_date, creation_ip_address, mobile_number,\n"
						+ "       passport_id,source,app_status)\n" + "        values (?,?,?,\n"
						+ "                datetime(),?,?,\n" + "                ?,?,?)",
						new String[] { code,
								((PhoneServiceInfo) customerInfo).getPhoneNumber() == null
										|| ((PhoneServiceInfo) customerInfo).getPhoneNumber().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getPhoneNumber(),
								session.getUserId(), session.getIp(),
								((PhoneServiceInfo) customerInfo).getMobileNumber() == null
										|| ((PhoneServiceInfo) customerInfo).getMobileNumber().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getMobileNumber(),
								((PhoneServiceInfo) customerInfo).getNationalId() == null
										|| ((PhoneServiceInfo) customerInfo).getNationalId().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getNationalId(),
								"Mobile",
								source
								});
				// A list that is not AddedServices writes only the service row. Each non-empty
				// VAS, package and zero list adds one row per element, all in the same
				// transaction.
				if (list instanceof AddedServices) {
					if (((AddedServices) list).getVases() != null && ((AddedServices) list).getVases().size() > 0) {
						for (int i = 0; i < ((AddedServices) list).getVases().size(); i++) {
							database.executeUpdate("insert into dlr_serviceapp_vass_tbl (added_services_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { (String) ((AddedServices) list).getVases().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
					if (((AddedServices) list).getPackages() != null && ((AddedServices) list).getPackages().size() > 0) {
						for (int i = 0; i < ((AddedServices) list).getPackages().size(); i++) {
							database.executeUpdate("insert into dlr_serviceapp_packages_tbl (setup_packages_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { (String) ((AddedServices) list).getPackages().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
					if (((AddedServices) list).getZeros() != null && ((AddedServices) list).getZeros().size() > 0) {
						for (int i = 0; i < ((AddedServices) list).getZeros().size(); i++) {

							database.executeUpdate("insert into dlr_serviceapp_zeros_tbl (setup_zeros_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { (String) ((AddedServices) list).getZeros().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
				}
				database.commit();
				successful = true;
			}
		} catch (Exception e) {
			try {
				database.rollback();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "", "addFixedServicesApplication : " + e.getMessage());
			}
		}

		return successful;
	}

	/**
	 * For each row, code takes the first column and value the second. An empty list means no rows
	 * or a read error.
	 */
	public ArrayList<LovItem> getIspData() {

		DbLock lock = new ConnectionFactory().acquireLock();
		DbResultSet resultSet = null;
		ResultRow item = null;
		ArrayList<LovItem> ispDataList = new ArrayList<LovItem>();

		try {
			resultSet = database.rawQuery(""
					+ "SELECT a.isp_en_name, a.isp_ar_name FROM dlr_cx_isp_data_tbl a;");
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				LovItem listItem = new LovItem();
				listItem.setCode("" + item.getString(0));
				listItem.setValue(item.getString(1));
				ispDataList.add(listItem);
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new ErrorDialog().showMessageDialog(null, "", "getIspData : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			ResourceCloser.closeQuietly(resultSet);
		}
		lock.release();
		return ispDataList;
	}

	/**
	 * The entry is inserted only when hasRows finds rows in Login_Timers. Otherwise this call only
	 * issues CREATE TABLE IF NOT EXISTS, writes no entry and returns false.
	 */
	public boolean addLoginTimerLog( String userName,String activeTime,String starttime,String endTime) {

		boolean successful = false;
		boolean isTableExist = false;
		isTableExist = hasRows("select 1 from Login_Timers",null);
		if (!isTableExist) {

			String query = "CREATE TABLE IF NOT EXISTS Login_Timers(" + "User_Name VARCHAR2(255),"
					+ "Active_time VARCHAR2(255) " + ", " + "START_ACTIVE_TIME VARCHAR2(255) "
					+ ",END_ACTIVE_TIME VARCHAR2(255) " + ", " + "MAC_ADDRESS VARCHAR2(255) )";

			try {

				database.execute(query);

			} catch (Exception e) {
				if (debug) {
					e.printStackTrace();
					new ErrorDialog().showMessageDialog(null, "", "addLoginTimerLogs : " + e.getMessage());
				}
			}
		} else {
			String sqlQuery = "insert into Login_Timers(User_Name ,Active_time , START_ACTIVE_TIME ,END_ACTIVE_TIME , MAC_ADDRESS )" + " values (?,?,?,?,?);";
			try {

				database.beginTransaction();
				// The MAC address comes from AppSettings, not from the caller.
				database.executeUpdate(sqlQuery, new String[] {

						userName,
						activeTime,
						starttime,
						endTime,
						AppSettings.getInstance().getMacAddress()
				});

				database.commit();
				successful = true;
			} catch (Exception e) {
				try {
					database.rollback();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
				if (debug) {
					e.printStackTrace();
					new ErrorDialog().showMessageDialog(null, "", "addLoginTimerLogs : " + e.getMessage());
				}
				
			}
		}

		return successful;
	}

	/**
	 * Returns the locality names, as Strings, whose parent district equals district. The list is
	 * empty when nothing matches or the read fails.
	 */
	public ArrayList<Object> getLocality(String district) {
		DbLock lock = new ConnectionFactory().acquireLock();
		DbResultSet resultSet = null;
		ResultRow item = null;
		ArrayList<Object> localitiesList = new ArrayList<Object>();
		try {
			String sqlQuery = "select LOCALITY_NAME " + "from SBL_LOCALITIES_VW " + "where PARENT_DISTRICT_NAME = ? ;";
			resultSet = database.query(sqlQuery, new String[] { district });
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				localitiesList.add(item.getString(0));
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new ErrorDialog().showMessageDialog(null, "", "getLocality : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			ResourceCloser.closeQuietly(resultSet);
		}
		lock.release();
		return localitiesList;
	}

	public boolean addPrepaidApplication(UserSession session, String applicationCode, Object customerInfo,
			ArrayList<AttachmentRecord> attachments, String source) {
		boolean successful = false;
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		// Without an applicationCode, the generated seconds value keys reconnect_prepaid_app_seq
		// and application_code is stored as "".
		if (applicationCode != null && applicationCode.length() > 0) {
			code = applicationCode;
		}

		try {

			if (customerInfo instanceof PhoneServiceInfo) {
				database.beginTransaction();
				database.executeUpdate("insert into dlr_rec_prepaid_app_tbl (reconnect_prepaid_app_seq, application_code, telephone_num,\n"
						+ "       id_passport, creation_date, mobile_num, service_type,\n"
						+ "       customer_name, source,app_status)\n" + "  values (?,?,?,\n" + "          ?,datetime(),?,?,\n"
						+ "          ?,?,?)", new String[] { code,
								applicationCode == null || applicationCode.length() == 0 ? "" : applicationCode,
								((PhoneServiceInfo) customerInfo).getPhoneNumber() == null
										|| ((PhoneServiceInfo) customerInfo).getPhoneNumber().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getPhoneNumber(),
								((PhoneServiceInfo) customerInfo).getNationalId() == null
										|| ((PhoneServiceInfo) customerInfo).getNationalId().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getNationalId(),
								((PhoneServiceInfo) customerInfo).getMobileNumber() == null
										|| ((PhoneServiceInfo) customerInfo).getMobileNumber().length() == 0 ? ""
												: ((PhoneServiceInfo) customerInfo).getMobileNumber(),
								((PhoneServiceInfo) customerInfo).getServiceType() == null
										|| ((PhoneServiceInfo) customerInfo).getServiceType().length() == 0 ? ""
										: ((PhoneServiceInfo) customerInfo).getServiceType(),
										((PhoneServiceInfo) customerInfo).getCustomerName() == null
										|| ((PhoneServiceInfo) customerInfo).getCustomerName().length() == 0 ? ""
										: ((PhoneServiceInfo) customerInfo).getCustomerName(),
												
										"Mobile",
										source

						});
				database.commit();
				successful = true;
			}
		} catch (Exception e) {
			try {
				database.rollback();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "", "addPrepaidApplication : " + e.getMessage());
			}
			
		}

		return successful;
	}

	public String getModemSeq(String appCode, String modemStatus) {

		String modemSeq = null;

		try {
			// The table check goes through the fallback branch of applicationExists, which runs
			// the given text itself as the query.
			boolean applicationExists=applicationExists("select 1 from dlr_application_modem_tbl", null, null);
			if(!applicationExists) {
				database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");
				// After creating the table the method calls itself. That result is not used, and
				// the lookup below runs either way.
				getModemSeq( appCode,  modemStatus);
			}
		}
		catch(Exception e) {
			if (debug)
				e.printStackTrace();
		}
		
		DbResultSet resultSet = null;
		try {
			String query = "select modem_seq from dlr_application_modem_tbl where application_code = ? " + 
					"and application_type=?;";
			resultSet = executeQuery(query, new String[] {appCode,modemStatus });
			// Only the first matching row is read. With no match, no result set or any failure,
			// the method returns null.
			String seq = resultSet != null && resultSet.next() ? resultSet.getRow().getString(0) : null;
			if (resultSet != null)
				resultSet.close();
			modemSeq = seq;
		} catch (Exception e) {
			if (debug)
				new ErrorDialog().showMessageDialog(null, "", "getModemSeq : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				} catch (Exception e1) {
					String x =e1.getMessage();
					if (x.contains("dlr_application_modem_tbl")) {
					}
				}
			ResourceCloser.closeQuietly(resultSet);
		}
		return modemSeq;
	}
	
	/**
	 * Maps appType and customerType, case-insensitively, to a table and the ID column to match.
	 * "R" matches the home passport column and "C" the commercial tax number. Any other customer
	 * type, or a null or empty appType, gives false. params must hold the ID and then the
	 * application code, in that order.
	 */
	public boolean applicationExists(String appType, String customerType, String[] params) {
		DbLock lock = new ConnectionFactory().acquireLock();
		boolean exists = false;

		if (appType != null && appType.length() > 0) {
			
			 try {
			if (appType.equalsIgnoreCase("FixedLine")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_fl_application_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_fl_application_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}

			} else if (appType.equalsIgnoreCase("ReconnectLine")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_reconnect_hd_app_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("FixedLineServices")) {
				// This branch ignores customerType, and so does PrepaidService.
				exists = checkQuery("select 1 from dlr_fl_services_tbl where passport_id = ? and dlr_fl_services_code = ? ; ",
						params);
			
			} else if (appType.equalsIgnoreCase("ChangeOwnership")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_change_owner_app_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_change_owner_app_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("ChangeLocation")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_cl_application_tbl where home_id_passport = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_cl_application_tbl where comm_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("PrepaidService")) {

				exists = checkQuery(
						"select 1 from dlr_rec_prepaid_app_tbl where id_passport = ? and application_code = ? ; ", params);
			} else {
				// Any other value is run as a query of its own
				exists = checkQuery(appType,params);
			}
			 } catch (Exception e) {
					// The trace is printed whether or not debug is set, and exists stays false.
					e.printStackTrace();
				}
			
		}
		
		// The lock is taken on every call, including calls that match no branch, and is released
		// here.
		lock.release();
		return exists;
	}
	
}
