package com.brilavel.dealer;

import common.core.connection.ConnectionHolder;
import common.core.factory.ConnectionFactory;
import app.geo.GeoPoint;
import common.core.sql.DbResultSet;
import common.core.sql.ResultRow;
import common.core.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore
{        
    private boolean debug;
    private boolean verbose;

    /*
     * This method retrieves the residential fixed line applications from 
     * the database table 'dlr_fl_application_tbl' .  
     */
    public ArrayList<Object> getNewFixedLineResApp(String strCondition, String creationDate)
    {
        ConnectionHolder ch;
        DbResultSet rs = null, rs2 = null;
        ResultRow r, r2;
        java.util.ArrayList<Object> resultList;
        ResidentialApplication residentialApplicationObj;
        ResidentialCustomerInfo2 residentialCustomerInfo2Obj;
        DealerInfo dealerInfoObj;
        CustomerCampaign campaignObj;
        CustomerServices customerServicesObj;
        CustomerAddress customerAddressObj;
        CustomerNotifications customerNotificationObj;
        CustomerInternetService customerInternetServiceObj;
        ApplicationStatus applicationStatusObj;
        ArrayList<String> vases, packages, zeros, subCampaigns;
        ArrayList<CustomerAttachments> oldAttachments;
        CustomerAttachments attachmentObj;
        

        String table;

        String needCampaign;
        String documentBundleGdFile;
        
        String coord;
        
        ch = new ConnectionFactory().getConnection();
        table = "dlr_fl_application_tbl";
        resultList = new ArrayList<>();
        
        try {
            String sql;

            sql = "select fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,"
                    +
                    "home_nationality, \n" +
                    "                    home_contact_number,home_wife_husband_id, home_gender, home_acadimic_level,"
                    +
                    "home_marital_status, home_passport_id, home_carrer,\n" +
                    "                    home_email,governorate_inst_address,city_inst_address, neighborhood_inst_address,"
                    +
                    "residence_no_inst_address,\n" +
                    "                    street_inst_address,building_inst_address, po_box_billing_add,residence_no_billing_add, city_billing_add,"
                    +
                    "builiding_billing_add, street_billing_add,\n" +
                    "                    neighborhood_billing_add, is_valid,status, created_by, creation_date ccreation_date, creation_ip_address,\n"
                    +
                    "                    last_edited_by, last_edited_date,near_phone_number_inst, near_to_billing,home_date_of_birthday chome_date_of_birthday, application_code, \n"
                    +
                    "                    inc_in_directory,inc_name, home_mobile_no_sms, near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                    +
                    "                    recieve_fax_bill, fax_no_bill,recieve_hard_copy_bill, via_bill, application_type, "
                    +
                    "requisted_speed, \n" +
                    "                    is_bsa, router_service,"
                    +
                    "is_wiring_from_brilavel, is_raise_speed, new_account_id, router_payment,source,number_of_lines,app_status,coord,prepaid_adsl_cycle,isp_interest,isp1,isp2,isp3 from " + table +
                    " " + strCondition + ";";
            rs = (executeQuery(sql, new String[]{creationDate}));
            while (rs != null && rs.next()) {
                r = rs.getRow();
                residentialApplicationObj = new ResidentialApplication();
                if (r.getValue(rs.getColumnIndex("application_code")) != null && (r.getValue(rs.getColumnIndex("application_code")).length() > 0 && r.getValue(rs.getColumnIndex("application_code")).indexOf("P") != -1)) {
                    residentialApplicationObj.setApplicationCode(r.getValue(rs.getColumnIndex("application_code")));
                }
                residentialApplicationObj.setCreationDate(r.getValue(rs.getColumnIndex("ccreation_date")));
                
                
                coord = r.getValue(rs.getColumnIndex("coord"));
                if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
                    
                    // coordinates are stored as "latitude,longitude"
                    try {
                        String documentBundleLat = coord.substring(0, coord.indexOf(","));
                        
                        String documentBundleLong = coord.substring(coord.indexOf(",")+1, coord.length());
                        
                        residentialApplicationObj.setDocumentBundle(new GeoPoint(Double.parseDouble(documentBundleLat), Double.parseDouble(documentBundleLong)));
                        
                    } catch (Exception ex) {                       
                        ex.printStackTrace();
                    }
                }

                residentialCustomerInfo2Obj = new ResidentialCustomerInfo2();
                

                dealerInfoObj = new DealerInfo();
                dealerInfoObj.setUserId(r.getValue(rs.getColumnIndex("created_by")));
                dealerInfoObj.setIp(r.getValue(rs.getColumnIndex("creation_ip_address")));
                
                residentialApplicationObj.setOldDealerInfo(dealerInfoObj);
                campaignObj = new CustomerCampaign();
                campaignObj.setCampaignCode(r.getValue(rs.getColumnIndex("campaign_code")));
                needCampaign = ((campaignObj.getCampaignCode() == null
                                 || campaignObj.getCampaignCode().length() <= 0) ? "N" : "Y");
                campaignObj.setNeedCampaign(needCampaign);
                residentialCustomerInfo2Obj.setCampaign(campaignObj);
                residentialCustomerInfo2Obj.setCustomerName(r.getValue(rs.getColumnIndex("home_customer_name")));
                residentialCustomerInfo2Obj.setFixedLineType(r.getValue(rs.getColumnIndex("line_type")));
                residentialCustomerInfo2Obj.setGender(r.getValue(rs.getColumnIndex("home_gender")));
                residentialCustomerInfo2Obj.setNationality(r.getValue(rs.getColumnIndex("home_nationality")));
                residentialCustomerInfo2Obj.setContactNumber(r.getValue(rs.getColumnIndex("home_contact_number")));
                residentialCustomerInfo2Obj.setDateOfBirth(r.getValue(rs.getColumnIndex("chome_date_of_birthday")));
                residentialCustomerInfo2Obj.setWifeHusbandId(r.getValue(rs.getColumnIndex("home_wife_husband_id")));
                residentialCustomerInfo2Obj.setAcademicLevel(r.getValue(rs.getColumnIndex("home_acadimic_level")));
                residentialCustomerInfo2Obj.setNationalId(r.getValue(rs.getColumnIndex("home_passport_id")));
                residentialCustomerInfo2Obj.setEmail(r.getValue(rs.getColumnIndex("home_email")));
                residentialCustomerInfo2Obj.setMaritalStatus(r.getValue(rs.getColumnIndex("home_marital_status")));
                residentialCustomerInfo2Obj.setProfession(r.getValue(rs.getColumnIndex("home_carrer")));
                residentialCustomerInfo2Obj.setMobileNumber(r.getValue(rs.getColumnIndex("home_mobile_no_sms")));             

                residentialCustomerInfo2Obj.setFaxNumber(r.getValue(rs.getColumnIndex("fax_no_bill")));
                residentialCustomerInfo2Obj.setAppearInDirectory(r.getValue(rs.getColumnIndex("inc_in_directory")));
                residentialCustomerInfo2Obj.setNameInDirectory(r.getValue(rs.getColumnIndex("inc_name")));

                residentialCustomerInfo2Obj.setNewAccountId(r.getValue(rs.getColumnIndex("new_account_id")));
                residentialCustomerInfo2Obj.setNumberOfLines(r.getValue(rs.getColumnIndex("number_of_lines")));               
                residentialCustomerInfo2Obj.setOldAccountId(r.getValue(rs.getColumnIndex("prepaid_adsl_cycle")));


                customerAddressObj = new CustomerAddress();
                customerAddressObj.setDistrict(r.getValue(rs.getColumnIndex("governorate_inst_address")));
                customerAddressObj.setLocality(r.getValue(rs.getColumnIndex("city_inst_address")));
                customerAddressObj.setQuarter(r.getValue(rs.getColumnIndex("neighborhood_inst_address")));
                customerAddressObj.setNearTo(r.getValue(rs.getColumnIndex("near_to_billing")));
                customerAddressObj.setBuildingNumber(r.getValue(rs.getColumnIndex("residence_no_billing_add")));
                customerAddressObj.setBuildingName(r.getValue(rs.getColumnIndex("building_inst_address")));
                customerAddressObj.setStreet(r.getValue(rs.getColumnIndex("street_inst_address")));
                customerAddressObj.setNearestPhoneNo(r.getValue(rs.getColumnIndex("near_phone_number_inst")));          
                customerAddressObj.setNeighbourhood(r.getValue(rs.getColumnIndex("neighborhood_billing_add")));
                customerAddressObj.setPoBox(r.getValue(rs.getColumnIndex("po_box_billing_add")));
                
                residentialCustomerInfo2Obj.setAddress(customerAddressObj);
                
                customerNotificationObj = new CustomerNotifications();

                customerNotificationObj.setNotifyViaSms(r.getValue(rs.getColumnIndex("recieve_sms_billing")));
                customerNotificationObj.setMobileNumber(r.getValue(rs.getColumnIndex("mobile_no_sms_bill")));
                customerNotificationObj.setNotifyViaEmail(r.getValue(rs.getColumnIndex("receive_email_billing")));
                customerNotificationObj.setEmail(r.getValue(rs.getColumnIndex("home_email")));
                customerNotificationObj.setNotifyViaFax(r.getValue(rs.getColumnIndex("recieve_fax_bill")));
                customerNotificationObj.setFaxNumber(r.getValue(rs.getColumnIndex("fax_no_bill")));
                customerNotificationObj.setNotifyViaPaper(r.getValue(rs.getColumnIndex("recieve_hard_copy_bill")));
                customerNotificationObj.setNameInBill("");

                residentialCustomerInfo2Obj.setNotification(customerNotificationObj);                

                customerInternetServiceObj = new CustomerInternetService();               
               
                customerInternetServiceObj.setInternetSpeed(r.getValue(rs.getColumnIndex("requisted_speed")));
                if (r.getValue(rs.getColumnIndex("requisted_speed")) != null
                    && r.getValue(rs.getColumnIndex("requisted_speed")).length() > 0) {
                customerInternetServiceObj.setNeedInternet("Y");
                } else {
                customerInternetServiceObj.setNeedInternet("N");                                
                }
                customerInternetServiceObj.setIsBsa(r.getValue(rs.getColumnIndex("is_bsa")));
                customerInternetServiceObj.setNeedRouter(r.getValue(rs.getColumnIndex("router_service")));
                customerInternetServiceObj.setNeedWiring(r.getValue(rs.getColumnIndex("is_wiring_from_brilavel")));
                customerInternetServiceObj.setIsRaiseSpeed(r.getValue(rs.getColumnIndex("is_raise_speed")));
                customerInternetServiceObj.setRouterPayment(r.getValue(rs.getColumnIndex("router_payment")));              
                customerInternetServiceObj.setBillingMode(r.getValue(rs.getColumnIndex("isp_interest")));
                customerInternetServiceObj.setConnectionType(r.getValue(rs.getColumnIndex("isp1")));
                customerInternetServiceObj.setServiceType(r.getValue(rs.getColumnIndex("isp2")));
                customerInternetServiceObj.setRouterModel(r.getValue(rs.getColumnIndex("isp3")));
                
                
                residentialCustomerInfo2Obj.setInternet(customerInternetServiceObj);
                
                String appSeq = r.getValue(rs.getColumnIndex("fixed_line_application_seq"));
                String modemCode = getModemSeq(appSeq, "FL");    
                
                customerInternetServiceObj.setCampaignName(modemCode);

                applicationStatusObj = new ApplicationStatus();
                applicationStatusObj.setApplicationStatus(r.getValue(rs.getColumnIndex("app_status")));
                
                customerServicesObj = new CustomerServices();
                //get added services
                sql = "select added_services_code    from dlr_fl_app_added_service where fixed_line_application_seq = ?;";
                rs2 = (executeQuery(sql, new String[]{"" + appSeq}));
                if (rs2 != null) {
                    vases = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        vases.add(r2.getValue(0));
                    }
                    customerServicesObj.setVases(vases);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select setup_packages_code    from dlr_fl_app_packages_tbl where fixed_line_application_seq = ?;";
                rs2 = (executeQuery(sql, new String[]{(new StringBuilder("")).append(appSeq).toString()}));
                if (rs2 != null) {
                    packages = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        packages.add(r2.getValue(0));
                    }
                    customerServicesObj.setPackages(packages);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select setup_zeros_code    from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ?;";
                rs2 = (executeQuery(sql, new String[]{"" + appSeq}));
                if (rs2 != null) {
                    zeros = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        zeros.add(r2.getValue(0));
                    }
                    customerServicesObj.setZeros(zeros);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select sub_campaign_code    from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ?;";
                rs2 = (executeQuery(sql, new String[]{"" + appSeq}));

                if (rs2 != null) {
                    subCampaigns = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        subCampaigns.add(r2.getValue(0));
                    }
                    customerServicesObj.setSubCampaigns(subCampaigns);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                residentialCustomerInfo2Obj.setServices(customerServicesObj);
                
                sql = "select attachment_name, attachment_type, attachment_file,attachment_code       from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ;";
                rs2 = (executeQuery(sql, new String[]{(new StringBuilder("")).append(appSeq).toString()}));
                if (rs2 != null) {
                    oldAttachments = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        attachmentObj = new CustomerAttachments();
                        attachmentObj.setAttachmentName((new StringBuilder(String.valueOf(r2.getValue(0)))).append(".png").toString());
                        attachmentObj.setAttachmentType(r2.getValue(1));
                        documentBundleGdFile = r2.getValue(2);
                        attachmentObj.setFileContent(documentBundleGdFile);
                        attachmentObj.setFilePath(documentBundleGdFile);
                        attachmentObj.setAttachmentCode(r2.getValue(3));
                        oldAttachments.add(attachmentObj);
                    }
                } else {
                    oldAttachments = null;
                }
                residentialApplicationObj.setOldResidentialCustomerInfo(residentialCustomerInfo2Obj);
                
                residentialApplicationObj.setOldDealerInfo(dealerInfoObj);
                residentialApplicationObj.setOldAttachments(oldAttachments);
                residentialApplicationObj.setApplicationDetails(applicationStatusObj);      
                resultList.add(residentialApplicationObj);
                if (rs2 != null) {
                    rs2.close();
                }
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getNewFixedLineResApp : " + ex.getMessage());
            }
            try {
                if (rs2 != null) {
                    rs2.close();
                }
            } catch (IOException iOException) {
                if (debug)
                    iOException.printStackTrace();
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (IOException iOException) {
                if (debug)
                    iOException.printStackTrace();
            }
            ResourceCloser.closeQuietly(rs2);
            ResourceCloser.closeQuietly(rs);
            resultList = null;
        }
        ch.release();
        return resultList;
    }


 
}
