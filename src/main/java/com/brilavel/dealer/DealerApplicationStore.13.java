package com.brilavel.dealer;

import java.io.IOException;

import common.data.db.DbConnection;

/**
 * Stores dealer applications for a commercial fixed line through the DbConnection held in
 * database.
 */
public class DealerApplicationStore 
{
    private DbConnection database = null;    
    private boolean debug;
    
    /**
     * Updates the fixed-line application row whose commercial tax number equals taxRegNo. When
     * given, it also replaces the application's services, packages, zeros, sub-campaigns,
     * attachments and modem link, all inside one transaction. Returns true only after commit. On a
     * missing-column error it adds the columns and calls itself once more.
     */
    public boolean updateCommercialFixedLineApplication(String taxRegNo, DealerInfo dealerInfo,
			CommercialApplication application, AttachmentInfo[] attachmentArray) {
        // Holds the exception caught from the transaction so the code after the catch can inspect
        // its message.
        Exception ex;
        String stmt = "update dlr_fl_application_tbl set campaign_code=?, line_type=?, line_usage=?, home_customer_name=?,home_nationality=?, \n"
					+ "                                    home_contact_number=?,home_wife_husband_id=?, home_gender=?, home_acadimic_level=?,home_marital_status=?, home_passport_id=?, home_carrer=?,\n"
					+ "                                    home_email=?,commercial_company_name=?,commercial_tax_reg_no=?,commercial_no_of_branch=?,commercial_no_employees=?,commercial_com_classification=?,"
					+ "                                    governorate_inst_address=?,city_inst_address=?, neighborhood_inst_address=?,residence_no_inst_address=?,\n"
					+ "                                    street_inst_address=?,building_inst_address=?, po_box_billing_add=?,residence_no_billing_add=?, city_billing_add=?,builiding_billing_add=?, street_billing_add=?,\n"
					+ "                                    neighborhood_billing_add=?,\n" + "                                    last_edited_by=?, last_edited_date=datetime(),near_phone_number_inst=?, near_to_billing=?,home_date_of_birthday=?,\n"
					+ "                                    inc_in_directory=?,inc_name=?, home_mobile_no_sms=?, near_to_inst_address=?,receive_email_billing=?, recieve_sms_billing=?,mobile_no_sms_bill=?, \n"
					+ "                                    recieve_fax_bill=?, fax_no_bill=?,recieve_hard_copy_bill=?, requisted_speed=?, \n"
					+ "                                    is_bsa=?, router_service=?,is_wiring_from_brilavel=?, is_raise_speed=?, new_account_id=?, router_payment=?,source=?,number_of_lines=?,mobile_no_com=?,coord=?,isp_interest=?,isp1=?,isp2=?,isp3=?\n"
					+ "                           where commercial_tax_reg_no=?;";
        
        CommercialCustomerInfo info = application.getNewCommercialCustomerInfo();
        // The sequence is read before the transaction begins, and it keys every child table below.
        // If it does not match the row updated by tax number, the child rows are written under a
        // different application.
        String applicationSequence = getFixedLineAppSeqByTaxRegNo(taxRegNo);
		try {
			this.database.begin();
			
			// An application without a campaign code gets the default "N" campaign
			if ((info.getCampaign() == null || info.getCampaign().getCampaignCode() == null) || (
			info.getCampaign().getCampaignCode() != null && info.getCampaign().getCampaignCode().length() == 0))
				info.setCampaign(new CustomerCampaign("N", ""));
			
			// Values are bound by position, so this array must list exactly one entry per "?" in
			// stmt, in the same order, with taxRegNo last for the where clause. last_edited_date
			// takes datetime() and has no placeholder. Every null or empty source value is sent as
			// "", so these columns receive "" rather than NULL. Some sources fill several columns:
			// residence number, city, building and street fill both the installation and billing
			// columns. getNearTo() fills both near_to_billing and near_to_inst_address.
			// getMobileNum() fills home_mobile_no_sms, mobile_no_sms_bill and mobile_no_com. The
			// last four slots store billing mode, connection type, service type and router model
			// in isp_interest, isp1, isp2 and isp3. coord is stored as "latitude,longitude", for
			// example "31.5,34.4", and is "" when there is no status info.
			this.database.executeUpdate(stmt,
					new String[] { 
							(info.getCampaign() == null || info.getCampaign().getCampaignCode() == null
							|| (info.getCampaign() != null && info.getCampaign().getCampaignCode() != null
									&& info.getCampaign().getCampaignCode().length() == 0)) ? ""
											: info.getCampaign().getCampaignCode(),
							(info.getFixedLineType() == null || info.getFixedLineType() != null
							&& info.getFixedLineType().length() == 0) ? ""
									: info.getFixedLineType(),
							(info.getLineUsage() == null || (info.getLineUsage() != null && info.getLineUsage().length() == 0)) ? ""
									: info.getLineUsage(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getCustomerName() == null) || (info.getContact() != null
									&& info.getContact().getCustomerName() != null && info.getContact().getCustomerName().length() == 0)) ? ""
											: info.getContact().getCustomerName(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getNationality() == null)|| (info.getContact() != null
									&& info.getContact().getNationality() != null && info.getContact().getNationality().length() == 0)) ? ""
											: info.getContact().getNationality(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getContactNumber() == null) || (info.getContact() != null
									&& info.getContact().getContactNumber() != null && info.getContact().getContactNumber().length() == 0)) ? ""
											: info.getContact().getContactNumber(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getWifeHusbandId() == null) || (info.getContact() != null
									&& info.getContact().getWifeHusbandId() != null && info.getContact().getWifeHusbandId().length() == 0)) ? ""
											: info.getContact().getWifeHusbandId(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getGender() == null) || (info.getContact() != null
									&& info.getContact().getGender() != null && info.getContact().getGender().length() == 0)) ? ""
											: info.getContact().getGender(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getAcademicLevel() == null) || (info.getContact() != null
									&& info.getContact().getAcademicLevel() != null && info.getContact().getAcademicLevel().length() == 0)) ? ""
											: info.getContact().getAcademicLevel(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getMaritalStatus() == null) || (info.getContact() != null
									&& info.getContact().getMaritalStatus() != null && info.getContact().getMaritalStatus().length() == 0)) ? ""
											: info.getContact().getMaritalStatus(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getPassportId() == null) || (info.getContact() != null
									&& info.getContact().getPassportId() != null && info.getContact().getPassportId().length() == 0)) ? ""
											: info.getContact().getPassportId(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getCareer() == null) || (info.getContact() != null
									&& info.getContact().getCareer() != null && info.getContact().getCareer().length() == 0)) ? ""
											: info.getContact().getCareer(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getEmail() == null)|| (info.getContact() != null
									&& info.getContact().getEmail() != null && info.getContact().getEmail().length() == 0)) ? ""
											: info.getContact().getEmail(),
							(info.getCompanyName() == null || (info.getCompanyName() != null && info.getCompanyName().length() == 0)) ? ""
									: info.getCompanyName(),
							(info.getTaxRegNum() == null || (info.getTaxRegNum() != null && info.getTaxRegNum().length() == 0)) ? ""
									: info.getTaxRegNum(),
							(info.getNumOfBranches() == null || (info.getNumOfBranches() != null && info.getNumOfBranches().length() == 0)) ? ""
									: info.getNumOfBranches(),
							(info.getEmployeesNum() == null || (info.getEmployeesNum() != null && info.getEmployeesNum().length() == 0)) ? ""
									: info.getEmployeesNum(),
							(info.getClassification() == null || (info.getClassification() != null && info.getClassification().length() == 0)) ? ""
									: info.getClassification(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getGovernorate() == null) || (info.getAddress() != null
									&& info.getAddress().getGovernorate() != null && info.getAddress().getGovernorate().length() == 0)) ? ""
											: info.getAddress().getGovernorate(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getCity() == null) || (info.getAddress() != null
									&& info.getAddress().getCity() != null && info.getAddress().getCity().length() == 0)) ? ""
											: info.getAddress().getCity(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNeighborhood() == null) || (info.getAddress() != null
									&& info.getAddress().getNeighborhood() != null && info.getAddress().getNeighborhood().length() == 0)) ? ""
											: info.getAddress().getNeighborhood(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getResidenceNo() == null) || (info.getAddress() != null
									&& info.getAddress().getResidenceNo() != null && info.getAddress().getResidenceNo().length() == 0)) ? ""
											: info.getAddress().getResidenceNo(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getStreet() == null) || (info.getAddress() != null
									&& info.getAddress().getStreet() != null && info.getAddress().getStreet().length() == 0)) ? ""
											: info.getAddress().getStreet(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuilding() == null) || (info.getAddress() != null
									&& info.getAddress().getBuilding() != null && info.getAddress().getBuilding().length() == 0)) ? ""
											: info.getAddress().getBuilding(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getPoBox() == null) || (info.getAddress() != null
									&& info.getAddress().getPoBox() != null && info.getAddress().getPoBox().length() == 0)) ? ""
											: info.getAddress().getPoBox(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getResidenceNo() == null) || (info.getAddress() != null
									&& info.getAddress().getResidenceNo() != null && info.getAddress().getResidenceNo().length() == 0)) ? ""
											: info.getAddress().getResidenceNo(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getCity() == null)|| (info.getAddress() != null
									&& info.getAddress().getCity() != null && info.getAddress().getCity().length() == 0)) ? ""
											: info.getAddress().getCity(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuilding() == null) || (info.getAddress() != null
									&& info.getAddress().getBuilding() != null && info.getAddress().getBuilding().length() == 0)) ? ""
											: info.getAddress().getBuilding(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getStreet() == null)|| (info.getAddress() != null
									&& info.getAddress().getStreet() != null && info.getAddress().getStreet().length() == 0)) ? ""
											: info.getAddress().getStreet(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBillingNeighborhood() == null) || (info.getAddress() != null
									&& info.getAddress().getBillingNeighborhood() != null && info.getAddress().getBillingNeighborhood().length() == 0)) ? ""
											: info.getAddress().getBillingNeighborhood(),
							(dealerInfo.getUserId() == null || (dealerInfo.getUserId() != null && dealerInfo.getUserId().length() == 0)) ? "" : dealerInfo.getUserId(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearPhoneNumber() == null) || (info.getAddress() != null
									&& info.getAddress().getNearPhoneNumber() != null && info.getAddress().getNearPhoneNumber().length() == 0)) ? ""
											: info.getAddress().getNearPhoneNumber(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearTo() == null) || (info.getAddress() != null
									&& info.getAddress().getNearTo() != null && info.getAddress().getNearTo().length() == 0)) ? ""
											: info.getAddress().getNearTo(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getBirthday() == null) || (info.getContact() != null
									&& info.getContact().getBirthday() != null && info.getContact().getBirthday().length() == 0)) ? ""
											: info.getContact().getBirthday(),
							(info.getAppearInDirectory() == null || (info.getAppearInDirectory() != null && info.getAppearInDirectory().length() == 0)) ? ""
									: info.getAppearInDirectory(),
							(info.getNameInDirectory() == null || (info.getNameInDirectory() != null && info.getNameInDirectory().length() == 0)) ? ""
									: info.getNameInDirectory(),
							(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearTo() == null) || (info.getAddress() != null
									&& info.getAddress().getNearTo() != null && info.getAddress().getNearTo().length() == 0)) ? ""
											: info.getAddress().getNearTo(),
				            (info.getNotification() == null || (info.getNotification() != null && info.getNotification().getReceiveEmailBilling() == null)|| (info.getNotification() != null
									&& info.getNotification().getReceiveEmailBilling() != null 
									&& info.getNotification().getReceiveEmailBilling().length() == 0)) ? "" : info.getNotification().getReceiveEmailBilling() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getReceiveSmsBilling() == null)|| (info.getNotification() != null
									&& info.getNotification().getReceiveSmsBilling() != null 
									&& info.getNotification().getReceiveSmsBilling().length() == 0)) ? "" : info.getNotification().getReceiveSmsBilling() ,
								(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getReceiveFaxBilling() == null)|| (info.getNotification() != null
									&& info.getNotification().getReceiveFaxBilling() != null 
									&& info.getNotification().getReceiveFaxBilling().length() == 0)) ? "" : info.getNotification().getReceiveFaxBilling() ,
								(info.getFaxNumber() == null || (info.getFaxNumber() != null && info.getFaxNumber().length() == 0)) ? "" : info.getFaxNumber() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getReceiveHardCopyBilling() == null)|| (info.getNotification() != null
									&& info.getNotification().getReceiveHardCopyBilling() != null 
									&& info.getNotification().getReceiveHardCopyBilling().length() == 0)) ? "" : info.getNotification().getReceiveHardCopyBilling() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getInternetSpeed() == null)|| (info.getInternet() != null
									&& info.getInternet().getInternetSpeed() != null 
									&& info.getInternet().getInternetSpeed().length() == 0)) ? "" : info.getInternet().getInternetSpeed() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getIsBsa() == null)|| (info.getInternet() != null
									&& info.getInternet().getIsBsa() != null 
									&& info.getInternet().getIsBsa().length() == 0)) ? "" : info.getInternet().getIsBsa() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getNeedRouter() == null)|| (info.getInternet() != null
									&& info.getInternet().getNeedRouter() != null 
									&& info.getInternet().getNeedRouter().length() == 0)) ? "" : info.getInternet().getNeedRouter() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getNeedWiring() == null)|| (info.getInternet() != null
									&& info.getInternet().getNeedWiring() != null 
									&& info.getInternet().getNeedWiring().length() == 0)) ? "" : info.getInternet().getNeedWiring() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getIsRaiseSpeed() == null)|| (info.getInternet() != null
									&& info.getInternet().getIsRaiseSpeed() != null 
									&& info.getInternet().getIsRaiseSpeed().length() == 0)) ? "" : info.getInternet().getIsRaiseSpeed() ,
								(info.getNewAccountId() == null || (info.getNewAccountId() != null && info.getNewAccountId().length() == 0)) ? "" : info.getNewAccountId() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getRouterPayment() == null)|| (info.getInternet() != null
									&& info.getInternet().getRouterPayment() != null 
									&& info.getInternet().getRouterPayment().length() == 0)) ? "" : info.getInternet().getRouterPayment() ,
								(info.getSource() == null || (info.getSource() != null && info.getSource().length() == 0)) ? "" : info.getSource() ,
								(info.getNumberOfLines() == null || (info.getNumberOfLines() != null && info.getNumberOfLines().length() == 0)) ? "" : info.getNumberOfLines() ,
								(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum() ,
								application.getStatusInfo() != null? (application.getStatusInfo().getLatitude()+","+application.getStatusInfo().getLongitude()):"" , 
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getBillingMode() == null)|| (info.getInternet() != null
										&& info.getInternet().getBillingMode() != null 
										&& info.getInternet().getBillingMode().length() == 0)) ? "" : info.getInternet().getBillingMode(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getConnectionType() == null)|| (info.getInternet() != null
										&& info.getInternet().getConnectionType() != null 
										&& info.getInternet().getConnectionType().length() == 0)) ? "" : info.getInternet().getConnectionType(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getServiceType() == null)|| (info.getInternet() != null
										&& info.getInternet().getServiceType() != null 
										&& info.getInternet().getServiceType().length() == 0)) ? "" : info.getInternet().getServiceType(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getRouterModel() == null)|| (info.getInternet() != null
										&& info.getInternet().getRouterModel() != null 
										&& info.getInternet().getRouterModel().length() == 0)) ? "" : info.getInternet().getRouterModel(),
								taxRegNo,
									});

			// Replace the added services, packages, zeros and sub-campaigns of the application
			AddedServices addOnServices = application.getNewCommercialCustomerInfo().getServices();
			// A null services object leaves all four child tables as they are. A non-null object
			// replaces each table wholesale, so an empty list deletes every existing row of that
			// kind.
			if (addOnServices != null) {
				this.database.executeUpdate("delete from dlr_fl_app_added_service where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getVases() != null && addOnServices.getVases().size() > 0) {
					// Services are inserted in list order, each row stamped with the dealer's user
					// id and IP and marked valid with 'Y'.
					for (int i = 0; i < addOnServices.getVases().size(); i++) {
						// VAS_CODE
						stmt = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n"
								+ "                ?,datetime(),?,\n"
								+ "                null,null,null);";
						// A null or empty code is inserted as "" instead of being skipped, so the
						// row count always equals the list size.
						this.database.executeUpdate(stmt,
								new String[] {
										(addOnServices.getVases().get(i) == null || (addOnServices.getVases().get(i) != null
												&& ((String) addOnServices.getVases().get(i)).length() == 0)) ? ""
														: (String) addOnServices.getVases().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				// Package rows are deleted whether or not the new package list is present, as long
				// as services is non-null.
				this.database.executeUpdate("delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getPackages() != null && addOnServices.getPackages().size() > 0) {
					// Packages follow the same per-item rule as services: one row per list entry,
					// with "" standing in for null or empty codes.
					for (int i = 0; i < addOnServices.getPackages().size(); i++) {
						// SETUP PACKAGE CODE
						stmt = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "          values (?,?,'Y',\n"
								+ "                        ?,datetime(),?,\n"
								+ "                        null,null,null);";
						this.database.executeUpdate(stmt,
								new String[] {
										(addOnServices.getPackages().get(i) == null || (addOnServices.getPackages().get(i) != null
												&& ((String) addOnServices.getPackages().get(i)).length() == 0)) ? ""
														: (String) addOnServices.getPackages().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				// Zero rows are deleted under the same rule as packages.
				this.database.executeUpdate("delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getZeros() != null && addOnServices.getZeros().size() > 0) {
					// Zeros follow the same per-item rule: one row per list entry, with ""
					// standing in for null or empty codes.
					for (int i = 0; i < addOnServices.getZeros().size(); i++) {
						// ZERO_CODE
						stmt = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n"
								+ "                ?,datetime(),?,\n"
								+ "                 null,null,null);";
						this.database.executeUpdate(stmt,
								new String[] {
										(addOnServices.getZeros().get(i) == null || (addOnServices.getZeros().get(i) != null
												&& ((String) addOnServices.getZeros().get(i)).length() == 0)) ? ""
														: (String) addOnServices.getZeros().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				stmt = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ";
				// Sub-campaign rows are deleted under the same rule, before any new ones are
				// inserted.
				this.database.executeUpdate("delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getSubCampaigns() != null
						&& addOnServices.getSubCampaigns().size() > 0) {
					// SUB_CAMPAIGN_CODE
					stmt = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
							+ "       creation_date, creation_ip_address, last_edited_by,\n"
							+ "       last_edited_date)\n"
							+ "        values (?,?,?,\n"
							+ "                datetime(),?,null,\n"
							+ "                null);";
					// Sub-campaign rows bind the sequence first and the code second, in the
					// reverse order of the other child inserts, because that is this table's
					// column order.
					for (int i = 0; i < addOnServices.getSubCampaigns().size(); i++) {
						this.database.executeUpdate(
								"insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n"
								+ "        values (?,?,?,\n"
								+ "                datetime(),?,null,\n"
								+ "                null);",
								new String[] { applicationSequence,
										(addOnServices.getSubCampaigns().get(i) == null || (addOnServices.getSubCampaigns().get(i) != null
												&& ((String) addOnServices.getSubCampaigns().get(i)).length() == 0)) ? ""
														: (String) addOnServices.getSubCampaigns().get(i),
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}

			}

			// A null array leaves the stored attachments untouched. A non-null array, even an
			// empty one, first deletes every attachment of this application.
			if (attachmentArray != null) {
				// DELETE PREVIOUSE ATTACHEMENT
				this.database.executeUpdate("delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				stmt = "insert into dlr_fl_setup_attachement_tbl (attachment_code, attachment_name, attachment_type,\n"
						+ "       attachment_file, is_valid, created_by, creation_date,\n"
						+ "       creation_ip_address, last_edited_by, last_edited_date,\n"
						+ "       fixed_line_application_seq)\n"
						+ "        values (?,?,?,\n"
						+ "                ?,'Y',?,datetime(),\n"
						+ "                ?,null,null,\n"
						+ "                ?);";
				if (attachmentArray != null) {
					// The loop re-checks the array for null on every pass, but the array is
					// already known to be non-null here.
					for (int l = 0; attachmentArray != null && l < attachmentArray.length; l++) {
						// Entries that are null or have a null value are skipped, so no row is
						// inserted for them.
						if (attachmentArray[l] == null || attachmentArray[l].getValue() == null) {
							continue;
						}

						// A failing attachment insert is swallowed and the loop goes on. The
						// transaction can therefore commit with some attachments missing, while
						// the old ones are already deleted.
						try {
							String attachmentFile = attachmentArray[l].getValue();
							// Both attachment_type and attachment_file receive the entry's value,
							// and attachment_name receives its key.
							this.database.executeUpdate(stmt,
											new String[] {
													"A-" + applicationSequence + l,
													(attachmentArray[l] == null || (attachmentArray[l] != null && attachmentArray[l].getKey() == null) || (attachmentArray[l] != null
															&& attachmentArray[l].getKey() != null && attachmentArray[l].getKey().length() == 0)) ? ""
																	: attachmentArray[l].getKey(),
													(attachmentArray[l] == null || (attachmentArray[l] != null && attachmentArray[l].getValue() == null) || (attachmentArray[l] != null
															&& attachmentArray[l].getValue() != null && attachmentArray[l].getValue().length() == 0)) ? ""
																	: attachmentArray[l].getValue(),
													(attachmentFile == null || (attachmentFile != null && attachmentFile.length() == 0)) ? ""
															: attachmentFile,
													dealerInfo.getUserId(),
													dealerInfo.getIp(),
													applicationSequence });
						} catch (Exception eattachment) {
							if(debug)
								eattachment.printStackTrace();
						}
					}
				}
			}
			
            // A modem row is written only when the internet info carries a non-empty campaign
            // sequence. Otherwise any existing modem row for this application is kept.
            String campSeq = info.getInternet().getCampaignSeq();
            if(campSeq!=null && !campSeq.equals("")){
                stmt="delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                // If the delete fails, the table is created and the delete is tried once more. An
                // exception from that second attempt escapes to the outer catch and fails the
                // whole update.
                try{
                    // Modem rows are keyed by application sequence together with type "FL", so
                    // rows of other application types with the same code are not touched.
                    database.executeUpdate(stmt,new String[]{applicationSequence,"FL"});
                }catch(Exception ex2){
                 if(debug)
                     ex2.printStackTrace();
                    // The modem table may not exist yet on older databases
                    database.execute("CREATE TABLE dlr_application_modem_tbl"
                            + "(modem_seq VARCHAR2(255 ), "
                            + "application_code VARCHAR2(255 ), "
                            + "application_type VARCHAR2(255 ))");
                    database.executeUpdate(stmt,new String[]{applicationSequence,"FL"});
                }
                // A failing modem insert is swallowed, so the update can still commit with the old
                // modem row deleted and no new one written.
                try{
                    stmt="insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                            "  values (?,?,?)"; 
                    database.executeUpdate(stmt,new String[]{campSeq,applicationSequence,"FL"});
                }catch(Exception ex3){
                    if(debug)
                        ex3.printStackTrace();
                }
            }

			// Commit is reached only when every step that does not swallow its own exception has
			// succeeded. The attachment and modem-insert failures do not stop it.
			this.database.commit();
			return true;
		}
		catch (Exception exception) {
			// The try block either returns true or throws, so ex is always assigned from this
			// point on.
			ex = exception;
		}
		try {
			// The connection is closed on every failure path before any schema repair is
			// attempted. A close failure is only printed in debug mode.
			this.database.close();
		} catch (IOException ex1) {
			if(debug)
				ex1.printStackTrace();
		}

		// Debug mode prints the failure and shows it in a dialog. Without debug the failure is
		// silent apart from the false return.
		if(debug){
			ex.printStackTrace();
			new ErrorDialog().showMessageDialog(null, "",
					"updateNewDealerCommercialFixedLineApplication : "+ex.getMessage());
			
		}
		// Older databases lack the newer columns: add them and retry the update
		if( ex.getMessage() !=null && (ex.getMessage().contains("[SQLITE_ERROR]") || ex.getMessage().contains("SQLiteException") || ex.getMessage().contains("no such column")) && 
	    (ex.getMessage().contains("coord") || ex.getMessage().contains("prepaid_adsl_cycle") || ex.getMessage().contains("isp_interest")
		 || ex.getMessage().contains("isp1") || ex.getMessage().contains("isp2") || ex.getMessage().contains("isp3"))){
			try{
				 // Each ALTER has its own try, so a column that already exists fails alone and the
				 // remaining columns are still added. The prepaid_adsl_cycle column is added here
				 // although the update statement above never sets it.
				 database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
			 }catch(Exception exx){
		    	 if(debug)
					 new ErrorDialog().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			// The retry's own result is discarded, so this call returns false even when the
			// retried update commits. The retry can end in this same branch again if the columns
			// still cannot be found.
			updateCommercialFixedLineApplication(taxRegNo, dealerInfo, application, attachmentArray);
		}

		return false;
	}

}
