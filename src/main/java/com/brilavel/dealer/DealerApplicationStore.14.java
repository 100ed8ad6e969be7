package com.brilavel.dealer;

import common.app.db.DbConnection;
import common.app.db.DbResultSet;
import common.app.util.ResourceCloser;
import java.io.IOException;

public class DealerApplicationStore {

	private boolean debug;
	private DbConnection database = null;
	private boolean verbose;

	public int getEditedSurveyCount(String surveySeq) {
		int count = 0;
		DbResultSet rs = null;
		try {
			rs = database.query("select count(0) survey_count from Edited_Survay where survay_seq = ?;",
					new String[] { surveySeq });
			while (rs != null && rs.next()) {
				count = rs.getCurrentRow().getInt(rs.findColumn("survey_count"));
			}

			if (rs != null)
				rs.close();

		} catch (IOException e) {
			if (debug)
				new ErrorDialog().showMessageDialog(null, "",
						"getEditedSurveyCount : " + e.getMessage());
			try {
				if (rs != null)
					rs.close();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}

			ResourceCloser.closeQuietly(rs);
		}
		return count;
	}

	public boolean updateResidentialFixedLineApplication(String homePassportId, UserSession userSession,
			ApplicationPayload applicationPayload, AttachmentInfo[] attachments) {
		ApplicationData appData = applicationPayload.getApplicationData();
		String applicationSeq = getFixedLineAppSeqByHomePassportId(homePassportId);
		String sql = "";

		try {

			this.database.beginTransaction();
			if (appData.getCampaign() == null || appData.getCampaign().getCode() == null
					|| appData.getCampaign().getCode().length() == 0)
				appData.setCampaign(new CustomerCampaign("N", ""));
			sql = "update dlr_fl_application_tbl set campaign_code = ?, line_type=?, line_usage=?, home_customer_name=?,home_nationality=?, \n"
					+ "                                    home_contact_number=?,home_wife_husband_id=?, home_gender=?, home_acadimic_level=?,home_marital_status=?,  home_carrer=?,\n"
					+ "                                    home_email=?,governorate_inst_address=?,city_inst_address=?, neighborhood_inst_address=?,residence_no_inst_address=?,\n"
					+ "                                    street_inst_address=?,building_inst_address=?, po_box_billing_add=?,residence_no_billing_add=?, city_billing_add=?,builiding_billing_add=?, street_billing_add=?,\n"
					+ "                                    neighborhood_billing_add=?, \n"
					+ "                                    last_edited_by=?, last_edited_date=datetime(),near_phone_number_inst=?, near_to_billing=?,home_date_of_birthday=?, \n"
					+ "                                    inc_in_directory=?,inc_name=?, home_mobile_no_sms=?, near_to_inst_address=?,receive_email_billing=?, recieve_sms_billing=?,mobile_no_sms_bill=?, \n"
					+ "                                    recieve_fax_bill=?, fax_no_bill=?,recieve_hard_copy_bill=?, via_bill=?, requisted_speed=?, \n"
					+ "                                    is_bsa=?, router_service=?,is_wiring_from_brilavel=?, is_raise_speed=?, new_account_id=?, router_payment=?,source=?,number_of_lines=?,coord=?,prepaid_adsl_cycle=?,isp_interest=?,isp1=?,isp2=?,isp3=? \n"
					+ "                           where home_passport_id=?;";
			this.database.executeUpdate(sql,
					new String[] { appData.getCampaign() != null && appData.getCampaign().getCode() != null
							&& appData.getCampaign().getCode().length() != 0 ? appData.getCampaign().getCode() : "",
							appData.getFixedLineType() != null && appData.getFixedLineType().length() != 0
									? appData.getFixedLineType()
									: "",
							appData.getLineUsage() != null && appData.getLineUsage().length() != 0
									? appData.getLineUsage()
									: "",
							appData.getCustomerName() != null && appData.getCustomerName().length() != 0
									? appData.getCustomerName()
									: "",
							appData.getNationality() != null && appData.getNationality().length() != 0
									? appData.getNationality()
									: "",
							appData.getContactNumber() != null && appData.getContactNumber().length() != 0
									? appData.getContactNumber()
									: "",
							appData.getWifeHusbandId() != null && appData.getWifeHusbandId().length() != 0
									? appData.getWifeHusbandId()
									: "",
							appData.getGender() != null && appData.getGender().length() != 0 ? appData.getGender() : "",
							appData.getAcademicLevel() != null && appData.getAcademicLevel().length() != 0
									? appData.getAcademicLevel()
									: "",
							appData.getMaritalStatus() != null && appData.getMaritalStatus().length() != 0
									? appData.getMaritalStatus()
									: "",
							appData.getProfession() != null && appData.getProfession().length() != 0
									? appData.getProfession()
									: "",
							appData.getEmail() != null && appData.getEmail().length() != 0 ? appData.getEmail() : "",
							appData.getAddress() != null && appData.getAddress().getGovernorate() != null
									&& appData.getAddress().getGovernorate().length() != 0 ? appData.getAddress().getGovernorate() : "",
							appData.getAddress() != null && appData.getAddress().getCity() != null
									&& appData.getAddress().getCity().length() != 0 ? appData.getAddress().getCity() : "",
							appData.getAddress() != null && appData.getAddress().getNeighborhood() != null
									&& appData.getAddress().getNeighborhood().length() != 0 ? appData.getAddress().getNeighborhood() : "",
							appData.getAddress() != null && appData.getAddress().getResidenceNo() != null
									&& appData.getAddress().getResidenceNo().length() != 0 ? appData.getAddress().getResidenceNo() : "",
							appData.getAddress() != null && appData.getAddress().getStreet() != null
									&& appData.getAddress().getStreet().length() != 0 ? appData.getAddress().getStreet() : "",
							appData.getAddress() != null && appData.getAddress().getBuilding() != null
									&& appData.getAddress().getBuilding().length() != 0 ? appData.getAddress().getBuilding() : "",
							appData.getAddress() != null && appData.getAddress().getPoBox() != null
									&& appData.getAddress().getPoBox().length() != 0 ? appData.getAddress().getPoBox() : "",
							appData.getAddress() != null && appData.getAddress().getResidenceNo() != null
									&& appData.getAddress().getResidenceNo().length() != 0 ? appData.getAddress().getResidenceNo() : "",
							appData.getAddress() != null && appData.getAddress().getCity() != null
									&& appData.getAddress().getCity().length() != 0 ? appData.getAddress().getCity() : "",
							appData.getAddress() != null && appData.getAddress().getBuilding() != null
									&& appData.getAddress().getBuilding().length() != 0 ? appData.getAddress().getBuilding() : "",
							appData.getAddress() != null && appData.getAddress().getStreet() != null
									&& appData.getAddress().getStreet().length() != 0 ? appData.getAddress().getStreet() : "",
							appData.getAddress() != null && appData.getAddress().getBillingNeighborhood() != null
									&& appData.getAddress().getBillingNeighborhood().length() != 0 ? appData.getAddress().getBillingNeighborhood() : "",
							userSession.getUserId() != null && userSession.getUserId().length() != 0
									? userSession.getUserId()
									: "",
							appData.getAddress() != null && appData.getAddress().getNearPhoneNumber() != null
									&& appData.getAddress().getNearPhoneNumber().length() != 0 ? appData.getAddress().getNearPhoneNumber() : "",
							appData.getAddress() != null && appData.getAddress().getNearTo() != null
									&& appData.getAddress().getNearTo().length() != 0 ? appData.getAddress().getNearTo() : "",
							appData.getDateOfBirth() != null && appData.getDateOfBirth().length() != 0
									? appData.getDateOfBirth()
									: "",
							appData.getAppearInDirectory() != null && appData.getAppearInDirectory().length() != 0
									? appData.getAppearInDirectory()
									: "",
							appData.getNameInDirectory() != null && appData.getNameInDirectory().length() != 0
									? appData.getNameInDirectory()
									: "",
							appData.getMobileNumber() != null && appData.getMobileNumber().length() != 0
									? appData.getMobileNumber()
									: "",
							appData.getAddress() != null && appData.getAddress().getNearTo() != null
									&& appData.getAddress().getNearTo().length() != 0 ? appData.getAddress().getNearTo() : "",
							appData.getNotification() != null && appData.getNotification().getReceiveEmail() != null
									&& appData.getNotification().getReceiveEmail().length() != 0
											? appData.getNotification().getReceiveEmail()
											: "",
							appData.getNotification() != null && appData.getNotification().getReceiveSms() != null
									&& appData.getNotification().getReceiveSms().length() != 0
											? appData.getNotification().getReceiveSms()
											: "",
							appData.getMobileNumber() != null && appData.getMobileNumber().length() != 0
									? appData.getMobileNumber()
									: "",
							appData.getNotification() != null && appData.getNotification().getReceiveFax() != null
									&& appData.getNotification().getReceiveFax().length() != 0
											? appData.getNotification().getReceiveFax()
											: "",
							appData.getEmployer() != null && appData.getEmployer().length() != 0
									? appData.getEmployer()
									: "",
							appData.getNotification() != null && appData.getNotification().getReceiveHardCopy() != null
									&& appData.getNotification().getReceiveHardCopy().length() != 0
											? appData.getNotification().getReceiveHardCopy()
											: "",
							"",
							appData.getInternet() != null && appData.getInternet().getRequestedSpeed() != null
									&& appData.getInternet().getRequestedSpeed().length() != 0 ? appData.getInternet().getRequestedSpeed() : "",
							appData.getInternet() != null && appData.getInternet().getIsBsa() != null
									&& appData.getInternet().getIsBsa().length() != 0 ? appData.getInternet().getIsBsa() : "",
							appData.getInternet() != null && appData.getInternet().getRouterService() != null
									&& appData.getInternet().getRouterService().length() != 0 ? appData.getInternet().getRouterService() : "",
							appData.getInternet() != null && appData.getInternet().getIsWiringFromBrilavel() != null
									&& appData.getInternet().getIsWiringFromBrilavel().length() != 0 ? appData.getInternet().getIsWiringFromBrilavel() : "",
							appData.getInternet() != null && appData.getInternet().getIsRaiseSpeed() != null
									&& appData.getInternet().getIsRaiseSpeed().length() != 0 ? appData.getInternet().getIsRaiseSpeed() : "",
							appData.getNewAccountId() != null && appData.getNewAccountId().length() != 0
									? appData.getNewAccountId()
									: "",
							appData.getInternet() != null && appData.getInternet().getRouterPayment() != null
									&& appData.getInternet().getRouterPayment().length() != 0 ? appData.getInternet().getRouterPayment() : "",
							appData.getSource() != null && appData.getSource().length() != 0 ? appData.getSource() : "",
							appData.getNumberOfLines() != null && appData.getNumberOfLines().length() != 0
									? appData.getNumberOfLines()
									: "",
							applicationPayload.getCoordinates() == null ? ""
									: applicationPayload.getCoordinates().getLatitude() + "," + applicationPayload.getCoordinates().getLongitude(),
							appData.getOldAccountId() != null && appData.getOldAccountId().length() != 0
									? appData.getOldAccountId()
									: "",
							appData.getInternet() != null && appData.getInternet().getIspInterest() != null
									&& appData.getInternet().getIspInterest().length() != 0 ? appData.getInternet().getIspInterest() : "",
							appData.getInternet() != null && appData.getInternet().getIsp1() != null
									&& appData.getInternet().getIsp1().length() != 0 ? appData.getInternet().getIsp1() : "",
							appData.getInternet() != null && appData.getInternet().getIsp2() != null
									&& appData.getInternet().getIsp2().length() != 0 ? appData.getInternet().getIsp2() : "",
							appData.getInternet() != null && appData.getInternet().getIsp3() != null
									&& appData.getInternet().getIsp3().length() != 0 ? appData.getInternet().getIsp3() : "",
							homePassportId });

			AddedServices addedServices = applicationPayload.getApplicationData().getServices();
			if (addedServices != null) {

				sql = "delete from dlr_fl_app_added_service where fixed_line_application_seq = ? ";
				this.database.executeUpdate(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getVases() != null && addedServices.getVases().size() > 0) {

					for (int i = 0; i < addedServices.getVases().size(); i++) {

						sql = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n                ?,datetime(),?,\n                null,null,null);";
						this.database.executeUpdate(sql, new String[] {
								addedServices.getVases().get(i) != null && addedServices.getVases().get(i).length() != 0
										? addedServices.getVases().get(i)
										: "",
								applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ? ";
				this.database.executeUpdate(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getPackages() != null
						&& addedServices.getPackages().size() > 0) {

					for (int i = 0; i < addedServices.getPackages().size(); i++) {

						sql = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "          values (?,?,'Y',\n                        ?,datetime(),?,\n                        null,null,null);";
						this.database.executeUpdate(sql,
								new String[] {
										addedServices.getPackages().get(i) != null
												&& addedServices.getPackages().get(i).length() != 0
														? addedServices.getPackages().get(i)
														: "",
										applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ? ";
				this.database.executeUpdate(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getZeros() != null && addedServices.getZeros().size() > 0) {

					for (int i = 0; i < addedServices.getZeros().size(); i++) {

						sql = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n                ?,datetime(),?,\n                 null,null,null);";
						this.database.executeUpdate(sql,
								new String[] {
										addedServices.getZeros().get(i) != null
												&& addedServices.getZeros().get(i).length() != 0
														? addedServices.getZeros().get(i)
														: "",
										applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ";
				this.database.executeUpdate(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getSubCampaigns() != null
						&& addedServices.getSubCampaigns().size() > 0) {

					for (int i = 0; i < addedServices.getSubCampaigns().size(); i++) {

						sql = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n       creation_date, creation_ip_address, last_edited_by,\n       last_edited_date)\n"
								+ "        values (?,?,?,\n                datetime(),?,null,\n                null);";
						this.database.executeUpdate(sql, new String[] { applicationSeq, addedServices.getSubCampaigns().get(i) != null
								&& addedServices.getSubCampaigns().get(i).length() != 0 ? addedServices.getSubCampaigns().get(i): "",
								userSession.getUserId(), userSession.getIp() });

					}

				}

			}

			if (attachments != null) {

				if (attachments != null && attachments[1] != null) {
					sql = "delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ";
					this.database.executeUpdate(sql, new String[] { applicationSeq });
				}

				sql = "insert into dlr_fl_setup_attachement_tbl (attachment_code, attachment_name, attachment_type,\n       attachment_file, is_valid, created_by, creation_date,\n       creation_ip_address, last_edited_by, last_edited_date,\n       fixed_line_application_seq)\n"
						+ "        values (?,?,?,\n                ?,'Y',?,datetime(),\n                ?,null,null,\n                ?);";

				if (attachments != null)
					for (int i = 0; attachments != null && i < attachments.length; i++) {
						if (attachments[i] == null || attachments[i].getValue() == null)
							continue;
						try {
							String imgString = attachments[i].getValue();

							this.database.executeUpdate(sql, new String[] { "A-" +  applicationSeq + i,
									attachments[i] != null && attachments[i].getKey() != null
											&& attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "",
									attachments[i] != null && attachments[i].getValue() != null
											&& attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "",
									imgString == null || imgString.length() == 0 ? "" : imgString,
									userSession.getUserId(), userSession.getIp(), applicationSeq });

						} catch (Exception e) {
							if (debug)
								e.printStackTrace();
						}

					}

			}

			if (appData.getInternet().getCampaignName() != null && !appData.getInternet().getCampaignName().equals("")) {

				try {
					sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
					this.database.executeUpdate(sql, new String[] { applicationSeq, "FL" });

				} catch (Exception e) {
					if (debug)
						e.printStackTrace();

					// the modem table may not exist yet in older databases
					sql = "CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))";
					this.database.execute(sql);

					sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";

					this.database.executeUpdate(sql, new String[] { applicationSeq, "FL" });

				}

				try {
					sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n"
							+ "  values (?,?,?)";
					this.database.executeUpdate(sql,
							new String[] { appData.getInternet().getCampaignName(), applicationSeq, "FL" });
				} catch (Exception ex) {
					if (debug)
						ex.printStackTrace();

				}
			}

			this.database.commit();

			return true;

		} catch (Exception e) {
			try {
				this.database.rollback();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				new ErrorDialog().showMessageDialog(null, "",
						"updateNewDealerResedentialFixedLineApplication : " + e.getMessage());
				e.printStackTrace();
			}

			// add the columns missing from older databases, then try the update once more
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]")
					|| e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
					&& (e.getMessage().contains("coord") || e.getMessage().contains("prepaid_adsl_cycle")
							|| e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")
							|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3"))) {
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)";
					this.database.execute(sql);
				} catch (Exception ex) {
					if (debug)
						new ErrorDialog().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				updateResidentialFixedLineApplication(homePassportId, userSession, applicationPayload,
						attachments);

			}
		}

		return false;
	}

	public String getFixedServicesCode(String key, String value) {

		String sql = "select dlr_fl_services_code from dlr_fl_services_tbl where " + key + "";

		String applicationSeq = null;
		DbResultSet rs = null;
		try {
			rs = executeQuery(sql, new String[] { value });

			String serviceCode = null;
			if (rs != null && rs.next()) {

				serviceCode = rs.getCurrentRow().getString(0);

			}

			if (rs != null)
				rs.close();

			applicationSeq = serviceCode;

		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null, "", "getFixedServicesAppSeqForApp : " + e.getMessage());
			}
			try {
				if (rs != null)
					rs.close();
			} catch (IOException e1) {

				if (debug)
					e1.printStackTrace();
			}
			ResourceCloser.closeQuietly(rs);
		}

		return applicationSeq;

	}

}
