package com.brilavel.dealer;

import core.data.sql.DbConnection;
import core.data.sql.DbResultSet;
import core.data.util.ResourceCloser;
import java.io.IOException;
import java.util.Date;

/**
 * Stores dealer applications in the local database.
 */
public class DealerApplicationStore {

        private DbConnection database = null;
        private boolean debug;
        private boolean verbose;



	// insert a new commercial fixed-line application with its services in one transaction
        public boolean insertNewFixedLineComApp(DealerInfo dealerInfo, CommercialApplication commercialApplication, String applicationStatus) {
                boolean success = false;
                CommercialCustomerInfo newCustomerInfo = commercialApplication.getNewCommercialCustomerInfo();
                String dateInSeconds = new Date().getTime() + "";
                String applicationSeq = dateInSeconds.substring(0, 10);
                if (commercialApplication.getApplicationCode() != null && commercialApplication.getApplicationCode().length() > 0) {
                    applicationSeq = commercialApplication.getApplicationCode();
                }
                try {
                    database.beginTransaction();

                    if (newCustomerInfo.getCampaign() == null || newCustomerInfo.getCampaign().getCampaignCode() == null || newCustomerInfo.getCampaign().getCampaignCode() != null && newCustomerInfo.getCampaign().getCampaignCode().length() == 0) {
                        newCustomerInfo.setCampaign(new CustomerCampaign("N", ""));
                    }

                    database.executeUpdate("insert into dlr_fl_application_tbl (fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,home_nationality, \n"
                                    + "                                    home_contact_number,home_wife_husband_id, home_gender, home_acadimic_level,home_marital_status, home_passport_id, home_carrer,\n"
                                    + "                                    home_email,commercial_company_name,commercial_tax_reg_no,commercial_no_of_branch,commercial_no_employees,commercial_com_classification,"
                                    + "                                    governorate_inst_address,city_inst_address, neighborhood_inst_address,residence_no_inst_address,\n"
                                    + "                                    street_inst_address,building_inst_address, po_box_billing_add,residence_no_billing_add, city_billing_add,builiding_billing_add, street_billing_add,\n"
                                    + "                                    neighborhood_billing_add, is_valid,status, created_by, creation_date, creation_ip_address,\n"
                                    + "                                    last_edited_by, last_edited_date,commercial_spoc,near_phone_number_inst, near_to_billing,home_date_of_birthday, application_code, \n"
                                    + "                                    inc_in_directory,inc_name, home_mobile_no_sms, near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                                    + "                                    recieve_fax_bill, fax_no_bill,recieve_hard_copy_bill, via_bill, application_type, requisted_speed, \n"
                                    + "                                    is_bsa, router_service,is_wiring_from_brilavel, is_raise_speed, new_account_id, router_payment,source,number_of_lines,mobile_no_com,app_status,coord,isp_interest,isp1,isp2,isp3)\n"
                                    + "                           values (?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,datetime(),?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{
                            applicationSeq,
                            (newCustomerInfo.getCampaign() == null || newCustomerInfo.getCampaign().getCampaignCode() == null || newCustomerInfo.getCampaign().getCampaignCode() != null && newCustomerInfo.getCampaign().getCampaignCode().length() == 0) ? "" : newCustomerInfo.getCampaign().getCampaignCode(),
                            (newCustomerInfo.getFixedLineType() == null || newCustomerInfo.getFixedLineType().length() == 0) ? "" : newCustomerInfo.getFixedLineType(), (newCustomerInfo.getLineUsage() == null || newCustomerInfo.getLineUsage().length() == 0) ? "" : newCustomerInfo.getLineUsage(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getCustomerName() == null || newCustomerInfo.getContact().getCustomerName().length() == 0) ? "" : newCustomerInfo.getContact().getCustomerName(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getNationality() == null || newCustomerInfo.getContact().getNationality().length() == 0) ? "" : newCustomerInfo.getContact().getNationality(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getContactNumber() == null || newCustomerInfo.getContact().getContactNumber().length() == 0) ? "" : newCustomerInfo.getContact().getContactNumber(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getSpouseId() == null || newCustomerInfo.getContact().getSpouseId().length() == 0) ? "" : newCustomerInfo.getContact().getSpouseId(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getGender() == null || newCustomerInfo.getContact().getGender().length() == 0) ? "" : newCustomerInfo.getContact().getGender(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getAcademicLevel() == null || newCustomerInfo.getContact().getAcademicLevel().length() == 0) ? "" : newCustomerInfo.getContact().getAcademicLevel(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getMaritalStatus() == null || newCustomerInfo.getContact().getMaritalStatus().length() == 0) ? "" : newCustomerInfo.getContact().getMaritalStatus(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getPassportId() == null || newCustomerInfo.getContact().getPassportId().length() == 0) ? "" : newCustomerInfo.getContact().getPassportId(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getCareer() == null || newCustomerInfo.getContact().getCareer().length() == 0) ? "" : newCustomerInfo.getContact().getCareer(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getEmail() == null || newCustomerInfo.getContact().getEmail().length() == 0) ? "" : newCustomerInfo.getContact().getEmail(),
                            (newCustomerInfo.getCompanyName() == null || newCustomerInfo.getCompanyName().length() == 0) ? "" : newCustomerInfo.getCompanyName(), (newCustomerInfo.getTaxRegNum() == null || newCustomerInfo.getTaxRegNum().length() == 0) ? "" : newCustomerInfo.getTaxRegNum(),
                            (newCustomerInfo.getNumOfBranches() == null || newCustomerInfo.getNumOfBranches().length() == 0) ? "" : newCustomerInfo.getNumOfBranches(),
                            (newCustomerInfo.getEmployeesNum() == null || newCustomerInfo.getEmployeesNum().length() == 0) ? "" : newCustomerInfo.getEmployeesNum(),
                            (newCustomerInfo.getClassification() == null || newCustomerInfo.getClassification().length() == 0) ? "" : newCustomerInfo.getClassification(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getGovernorate() == null || newCustomerInfo.getAddress().getGovernorate().length() == 0) ? "" : newCustomerInfo.getAddress().getGovernorate(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getCity() == null || newCustomerInfo.getAddress().getCity().length() == 0) ? "" : newCustomerInfo.getAddress().getCity(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNeighborhood() == null || newCustomerInfo.getAddress().getNeighborhood().length() == 0) ? "" : newCustomerInfo.getAddress().getNeighborhood(),
                            (newCustomerInfo.getAddress().getResidenceNumber() == null || newCustomerInfo.getAddress().getResidenceNumber().length() == 0) ? "" : newCustomerInfo.getAddress().getResidenceNumber(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getStreet() == null || newCustomerInfo.getAddress().getStreet().length() == 0) ? "" : newCustomerInfo.getAddress().getStreet(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBuilding() == null || newCustomerInfo.getAddress().getBuilding().length() == 0) ? "" : newCustomerInfo.getAddress().getBuilding(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getPoBox() == null || newCustomerInfo.getAddress().getPoBox().length() == 0) ? "" : newCustomerInfo.getAddress().getPoBox(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getResidenceNumber() == null || newCustomerInfo.getAddress().getResidenceNumber().length() == 0) ? "" : newCustomerInfo.getAddress().getResidenceNumber(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getCity() == null || newCustomerInfo.getAddress().getCity().length() == 0) ? "" : newCustomerInfo.getAddress().getCity(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBuilding() == null || newCustomerInfo.getAddress().getBuilding().length() == 0) ? "" : newCustomerInfo.getAddress().getBuilding(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getStreet() == null || newCustomerInfo.getAddress().getStreet().length() == 0) ? "" : newCustomerInfo.getAddress().getStreet(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBillingNeighborhood() == null || newCustomerInfo.getAddress().getBillingNeighborhood().length() == 0) ? "" : newCustomerInfo.getAddress().getBillingNeighborhood(),
                            "Y", "N", (dealerInfo.getUserId() == null || dealerInfo.getUserId().length() == 0) ? "" : dealerInfo.getUserId(),
                            (dealerInfo.getIp() == null || dealerInfo.getIp().length() == 0) ? "" : dealerInfo.getIp(), "", "",
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getCustomerName() == null || newCustomerInfo.getContact().getCustomerName().length() == 0) ? "" : newCustomerInfo.getContact().getCustomerName(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearPhoneNumber() == null || newCustomerInfo.getAddress().getNearPhoneNumber().length() == 0) ? "" : newCustomerInfo.getAddress().getNearPhoneNumber(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearTo() == null || newCustomerInfo.getAddress().getNearTo().length() == 0) ? "" : newCustomerInfo.getAddress().getNearTo(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getDateOfBirth() == null || newCustomerInfo.getContact().getDateOfBirth().length() == 0) ? "" : newCustomerInfo.getContact().getDateOfBirth(),
                            (commercialApplication.getApplicationCode() == null || commercialApplication.getApplicationCode().length() == 0) ? "" : commercialApplication.getApplicationCode(),
                            (newCustomerInfo.getAppearInDirectory() == null || newCustomerInfo.getAppearInDirectory().length() == 0) ? "" : newCustomerInfo.getAppearInDirectory(),
                            (newCustomerInfo.getNameInDirectory() == null || newCustomerInfo.getNameInDirectory().length() == 0) ? "" : newCustomerInfo.getNameInDirectory(), (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearTo() == null || newCustomerInfo.getAddress().getNearTo().length() == 0) ? "" : newCustomerInfo.getAddress().getNearTo(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getReceiveEmail() == null || newCustomerInfo.getNotification().getReceiveEmail().length() == 0) ? "" : newCustomerInfo.getNotification().getReceiveEmail(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getReceiveSms() == null || newCustomerInfo.getNotification().getReceiveSms().length() == 0) ? "" : newCustomerInfo.getNotification().getReceiveSms(), (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(), (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getReceiveFax() == null || newCustomerInfo.getNotification().getReceiveFax().length() == 0) ? "" : newCustomerInfo.getNotification().getReceiveFax(),
                            (newCustomerInfo.getFaxNumber() == null || newCustomerInfo.getFaxNumber().length() == 0) ? "" : newCustomerInfo.getFaxNumber(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getReceiveHardCopy() == null || newCustomerInfo.getNotification().getReceiveHardCopy().length() == 0) ? "" : newCustomerInfo.getNotification().getReceiveHardCopy(), (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getDeliveryVia() == null || newCustomerInfo.getNotification().getDeliveryVia().length() == 0) ? "" : newCustomerInfo.getNotification().getDeliveryVia(),
                            "N", (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRequestedSpeed() == null || newCustomerInfo.getInternet().getRequestedSpeed().length() == 0) ? "" : newCustomerInfo.getInternet().getRequestedSpeed(),
                            (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getIsBsa() == null || newCustomerInfo.getInternet().getIsBsa().length() == 0) ? "" : newCustomerInfo.getInternet().getIsBsa(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRouterService() == null || newCustomerInfo.getInternet().getRouterService().length() == 0) ? "" : newCustomerInfo.getInternet().getRouterService(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getWiringFromProvider() == null || newCustomerInfo.getInternet().getWiringFromProvider().length() == 0) ? "" : newCustomerInfo.getInternet().getWiringFromProvider(),
                            (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRaiseSpeed() == null || newCustomerInfo.getInternet().getRaiseSpeed().length() == 0) ? "" : newCustomerInfo.getInternet().getRaiseSpeed(), (newCustomerInfo.getNewAccountId() == null || newCustomerInfo.getNewAccountId().length() == 0) ? "" : newCustomerInfo.getNewAccountId(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRouterPayment() == null || newCustomerInfo.getInternet().getRouterPayment().length() == 0) ? "" : newCustomerInfo.getInternet().getRouterPayment(), (newCustomerInfo.getSource() == null || newCustomerInfo.getSource().length() == 0) ? "" : newCustomerInfo.getSource(), (newCustomerInfo.getNumberOfLines() == null || newCustomerInfo.getNumberOfLines().length() == 0) ? "" : newCustomerInfo.getNumberOfLines(),
                            (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(), applicationStatus, commercialApplication.getStatusInfo() == null ? "" : commercialApplication.getStatusInfo().getLatitude() + "," + commercialApplication.getStatusInfo().getLongitude(), (newCustomerInfo.getInternet().getIspInterest() == null || newCustomerInfo.getInternet().getIspInterest().length() == 0) ? "":newCustomerInfo.getInternet().getIspInterest(), (newCustomerInfo.getInternet().getIsp1() == null || newCustomerInfo.getInternet().getIsp1().length() == 0) ? "":newCustomerInfo.getInternet().getIsp1(), (newCustomerInfo.getInternet().getIsp2() == null || newCustomerInfo.getInternet().getIsp2().length() == 0) ? "":newCustomerInfo.getInternet().getIsp2(), (newCustomerInfo.getInternet().getIsp3() == null || newCustomerInfo.getInternet().getIsp3().length() == 0) ? "":newCustomerInfo.getInternet().getIsp3()
                    });

                    // insert the added services
                    CustomerServices services = newCustomerInfo.getServices();
                        for (int i = 0; services.getVases() != null && i < services.getVases().size(); i++) {
                            String insertAddService
                                    = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n"
                                    + "       created_by, creation_date, creation_ip_address,\n"
                                    + "       last_edited_by, last_edited_date, status)\n"
                                    + "        values (?,?,'Y',\n"
                                    + "                ?,datetime(),?,\n"
                                    + "                null,null,null);";

                            database.executeUpdate(insertAddService,
                                    new String[]{(services.getVases().get(i) == null || services.getVases().get(i).length() == 0) ? "" : services.getVases().get(i), applicationSeq,
                                dealerInfo.getUserId(), dealerInfo.getIp()});
                        }

                    // insert the packages services
                    for (int i = 0; services.getPackages() != null && i < services.getPackages().size(); i++) {
                        String insertPackage  = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"
                                + "       created_by, creation_date, creation_ip_address,\n"
                                + "       last_edited_by, last_edited_date, status)\n"
                                + "          values (?,?,'Y',\n"
                                + "                        ?,datetime(),?,\n"
                                + "                        null,null,null)";

                        database.executeUpdate(insertPackage, new String[]{(services.getPackages().get(i) == null || services.getPackages().get(i).length() == 0) ? "" : services.getPackages().get(i), applicationSeq,
                            dealerInfo.getUserId(), dealerInfo.getIp()});
                    }

                    // insert the zeros services
                    for (int i = 0; services.getZeros() != null && i < services.getZeros().size(); i++) {
                        String insertZero = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"
                                + "       created_by, creation_date, creation_ip_address,\n"
                                + "       last_edited_by, last_edited_date, status)\n"
                                + "        values (?,?,'Y',\n"
                                + "                ?,datetime(),?,\n"
                                + "                 null,null,null)";
                        database.executeUpdate(insertZero, new String[]{(services.getZeros().get(i) == null || services.getZeros().get(i).length() == 0) ? "" : services.getZeros().get(i), applicationSeq,
                            dealerInfo.getUserId(), dealerInfo.getIp()});
                    }

                    // insert the sub campaign services
                    for (int i = 0; services.getSubCampaigns() != null && i < services.getSubCampaigns().size(); i++) {
                        String insertSubCampaign = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
                                + "       creation_date, creation_ip_address, last_edited_by,\n"
                                + "       last_edited_date)\n"
                                + "        values (?,?,?,\n"
                                + "                datetime(),?,null,\n"
                                + "                null)";
                        database.executeUpdate(insertSubCampaign, new String[]{applicationSeq, (services.getSubCampaigns().get(i) == null || services.getSubCampaigns().get(i).length() == 0) ?
                                    "" : services.getSubCampaigns().get(i), dealerInfo.getUserId(), dealerInfo.getIp()});
                    }
                    database.commit();
                    success = true;
                } catch (IOException se) {
                    // rollback all transaction if some table fail to insert
                    try {
                        database.rollback();
                    } catch (IOException sq) {
                        if (debug) {
                            sq.printStackTrace();
                        }
                    }
                    if (debug) {
                        se.printStackTrace();
                                new DealerService().showMessageDialog(null, "", "insertNewFixedLineComApp : " + se.getMessage());
                    }
                    // an older local database lacks the newer columns: add them and try again
                    if (se.getMessage() != null && (se.getMessage().contains("[SQLITE_ERROR]") || se.getMessage().contains("SQLiteException") || se.getMessage().contains("no such column")) && (se.getMessage().contains("coord") || se.getMessage().contains("prepaid_adsl_cycle") || se.getMessage().contains("isp_interest") || se.getMessage().contains("isp1") || se.getMessage().contains("isp2") || se.getMessage().contains("isp3"))) {
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        success = insertNewFixedLineComApp(dealerInfo, commercialApplication, applicationStatus);
                    }
                }
                // return success to inform the system that is the process completed successfully
                return success;
        }

        
        public String getBsaAppSeq(String key, String value) {
                String selectStatement = "select bsa_app_seq from dlr_bsa_application_tbl where " + key;
                String appSeq = null;
                DbResultSet resultSet = null;
                try {
                        // execute the query and return set of records
                        resultSet = executeQuery(selectStatement, new String[]{value});
                        // get the app seq
                        String foundSeq = null;
                        if (resultSet != null && resultSet.next()) {
                                foundSeq = resultSet.getCurrentRow().getString(0);
                        }
                        if (resultSet != null) {
                                resultSet.close();
                        }
                        appSeq = foundSeq;

                } catch (Exception ex) {
                        if (debug) {
                                ex.printStackTrace();
                                   new DealerService().showMessageDialog(null, "", "getBsaAppSeqForApp : " + ex.getMessage());
                        }
                        if (resultSet != null) {
                                try {
                                        resultSet.close();
                                } catch (IOException ei) {
                                        if (debug) {
                                                ei.printStackTrace();
                                        }
                                }
                        }
                        ResourceCloser.closeQuietly(resultSet);
                }
                return appSeq;
        }
}
