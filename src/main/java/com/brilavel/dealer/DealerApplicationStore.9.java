package com.brilavel.dealer;

import common.app.connection.ConnectionHolder;
import common.app.db.DbConnection;
import common.app.db.DbResultSet;
import common.app.db.ResultRow;
import common.app.factory.ConnectionFactory;
import common.app.util.LogUtil;
import common.app.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes BSA application rows and their sub-campaign, attachment and modem rows through
 * the database field.
 */
public class DealerApplicationStore  {

    private boolean debug = false;
    private boolean verbose = false;

    private DbConnection database=null;

        /**
         * The where text is appended after " where ", so it must be a bare condition with exactly
         * one placeholder. That placeholder is bound to value as the 37th parameter. Returns true
         * only after commit; any exception rolls back and yields false.
         */
        public boolean updateBsaApplication(String where, String value, DealerInfo dealerInfo, Object customerInfo, KeyValuePair[] attachments) {
        boolean success = false;
        String sql = "";
        // Resolved before the try, so every child-table delete and insert keys on this sequence
        // rather than on the where condition.
        String bsaCode = getBsaAppSeq(where, value);
        try {
            sql = "update dlr_bsa_application_tbl set "+
                        "application_type = ?, "+
                        "home_customer_name = ?,"+
                        "home_passport_id = ?, "+
                        "home_email = ?, "+
                        "home_mobile_number = ?,"+
                        "\n       home_contact_number = ?, "+
                        "commercial_contact_name = ?,"+
                        "commercial_company_name = ?, "+
                        "commercial_tax_reg_no = ?,"+
                        "commercial_email = ?, "+
                        "commercial_mobile_no = ?,"+
                        "\n       commercial_contact_no = ?, "+
                        "email_notification = ?,"+
                        "fax_notification = ?, "+
                        "mobile_notification = ?,"+
                        "fixedline_notification = ?, "+
                        "requested_service = ?, \n       "+
                        "phone_number = ?,"+
                        "new_line_requested_speed = ?, "+
                        "old_line_old_speed = ?,"+
                        "old_line_new_speed = ?, "+
                        "       last_edited_by = ?,"+
                        "last_edited_date = datetime(), "+
                        "campaign_seq = ?,\n       "+
                        "ref_fl_app_code = null, "+
                        "customer_distirict = ?, "+
                        "router_service = ?,"+
                        "is_wiring_from_brilavel = ?, "+
                        "is_raise_speed = ?, "+
                        "discon_reason = ?,\n       "+
                        "discon_sub_reason = ?, "+
                        "discon_travel_period = ?, "+
                        "router_payment = ?, "+
                        "source = ?,"+
                        "isp_interest=?,"+
                        "isp1=?,"+
                        "isp2=?,"+
                        "isp3=? \n "+
                        " where " + where;

            // The branch is picked by the runtime type of customerInfo, and each branch begins and
            // commits its own transaction.
            if(customerInfo instanceof ApplicationData){

                database.beginTransaction();
                // Parameters are positional and must follow the column order of the update: 36
                // column values, then value for the where placeholder. Home applications always
                // store "Home" as the type and "Mobile" as the source, and blank the six
                // commercial columns with "". The internet speed fills both
                // new_line_requested_speed and old_line_new_speed.
                database.execute(sql,new String[]{"Home", ((ApplicationData)customerInfo).getCustomerName(), 
                                 ((ApplicationData)customerInfo).getPassportId(), 
                                 ((ApplicationData)customerInfo).getEmail(), 
                                 ((ApplicationData)customerInfo).getMobileNumber(), 
                                 ((ApplicationData)customerInfo).getContactNumber(),
                                 "", "","","","",
                                 "",
                                 ((ApplicationData)customerInfo).getNotification().getNotifyViaEmail(), 
                                 ((ApplicationData)customerInfo).getNotification().getNotifyViaFax(),
                                 ((ApplicationData)customerInfo).getNotification().getNotifyViaSms(),
                                 ((ApplicationData)customerInfo).getNotification().getNotifyViaPhone(), 
                                 ((ApplicationData)customerInfo).getInternet().getRequestedService(), 
                                 ((ApplicationData)customerInfo).getPhoneNum(),
                                 ((ApplicationData)customerInfo).getInternet().getInternetSpeed(), 
                                 ((ApplicationData)customerInfo).getInternet().getOldInternetSpeed(),
                                 ((ApplicationData)customerInfo).getInternet().getInternetSpeed(), 
                                 dealerInfo.getUserName(),
                                 ((ApplicationData)customerInfo).getCampaign().getCampaignCode(),
                                 ((ApplicationData)customerInfo).getAddress().getDistrict(), 
                                 ((ApplicationData)customerInfo).getInternet().getNeedRouter(),
                                 ((ApplicationData)customerInfo).getInternet().getNeedWiring(), 
                                 ((ApplicationData)customerInfo).getInternet().getIsRaiseSpeed(),
                                 ((ApplicationData)customerInfo).getInternet().getDisconReason(), 
                                 ((ApplicationData)customerInfo).getInternet().getDisconSubReason(),
                                 ((ApplicationData)customerInfo).getInternet().getDisconTravelPeriod(),
                                 ((ApplicationData)customerInfo).getInternet().getRouterPayment(),
                                 "Mobile", 
                                 ((ApplicationData)customerInfo).getInternet().getIsp(),
                                 ((ApplicationData)customerInfo).getInternet().getIsp1(), 
                                 ((ApplicationData)customerInfo).getInternet().getIsp2(),
                                 ((ApplicationData)customerInfo).getInternet().getIsp3(),
                                 value});

                CustomerServices as = ((ApplicationData)customerInfo).getServices();
                // Sub-campaigns are replaced, not merged. All rows for this sequence are deleted
                // first, so a null or empty list leaves none.
                sql = "delete from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ? ";
                database.execute(sql,new String[]{bsaCode});
                if (as != null && as.getSubCampaigns() != null && as.getSubCampaigns().size() > 0) {
                    for (int i = 0; i < as.getSubCampaigns().size(); i++) {
                        sql = "insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n" +
                              "       creation_date, creation_ip_address, last_edited_by,\n" +
                              "       last_edited_date)\n" +
                              "  values (?,?,?,\n" +
                              "          datetime(),?,null,\n" +
                              "          null)";
                        database.execute(sql,new String[]{bsaCode,as.getSubCampaigns().get(i),
                                 dealerInfo.getUserId(),
                                 dealerInfo.getIp()});

                  }
                }
                if(attachments !=null) {
                    // Existing attachment rows are dropped only when slot 1 is filled; otherwise
                    // new rows are added beside the old ones. A non-null array needs at least two
                    // entries here, or the index throws and the whole update is rolled back.
                    if(attachments[1]!=null){ 
                        sql = "delete from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ";
                        database.execute(sql,new String[]{bsaCode});
                    }
                }
                // This insert text is set once and reused for every attachment slot.
                sql = "insert into dlr_bsa_setup_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
                              "       is_valid, created_by, creation_date, creation_ip_address,\n" +
                              "       last_edited_by, last_edited_date, bsa_app_seq,\n" +
                              "       attachment_file)\n" +
                              "  values (?,?,?,\n" +
                              "          'Y',?,datetime(),?,\n" +
                              "          null,null,?,\n" +
                              "          ?)";

            if(attachments!=null){

                for(int i=0; attachments != null && i < attachments.length; i++){

                    // Null slots and slots with a null value are skipped, but the index still
                    // counts them. A filled slot 3 gives a code ending in 3 even when slot 2 is
                    // empty.
                    if(attachments[i]!=null && attachments[i].getValue() != null){
                        // Each insert has its own catch, so a failing attachment is skipped and
                        // the transaction still commits the rest.
                        try {
                            String fileContent = attachments[i].getValue();
                            // The code is plain concatenation of the sequence and the index, so
                            // bsaCode "17" with i 2 gives "A-172". The key becomes the name, or ""
                            // when it is missing. Both attachment_type and attachment_file receive
                            // the value string.
                            database.execute(sql,new String[]{"A-" + bsaCode+i,attachments[i] != null && attachments[i].getKey()!=null && attachments[i].getKey().length()!=0?attachments[i].getKey():"",attachments[i]!=null && attachments[i].getValue()!=null && attachments[i].getValue().length()!=0?attachments[i].getValue():"",dealerInfo.getUserId(),dealerInfo.getIp(),
                                       bsaCode,fileContent==null || fileContent.length()==0?"":fileContent});
                        } catch (Exception ex) {
                            if(debug) ex.printStackTrace();
                        }
                    }

                }
            }

            // Modem rows are touched only for a non-empty modem sequence. Otherwise any existing
            // modem row for this application is left as it is.
            if(((ApplicationData)customerInfo).getInternet().getModemSeq()!=null && !((ApplicationData)customerInfo).getInternet().getModemSeq().equals("")){
                    try {
                        sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                        database.execute(sql,new String[]{bsaCode,"BSA"});
                    } catch (Exception ex) {

                        if(debug) ex.printStackTrace();

                        // The modem table may not exist yet: create it and retry the delete.
                        database.executeSql("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

                        // The retried delete has no catch of its own. If it fails again, the outer
                        // catch rolls back the whole update.
                        database.execute(sql,new String[]{bsaCode,"BSA"});

                    } 

                    try {
                        sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                              "  values (?,?,?)";
                        database.execute(sql,new String[]{((ApplicationData)customerInfo).getInternet().getModemSeq(),bsaCode,"BSA"});
                    } catch (Exception ex) {
                        // A failed modem insert is always printed and then swallowed, so the
                        // update still commits without a modem row.
                        ex.printStackTrace();
                    }
                }
                // Commit comes only after the main row and all child rows, so a failure in the
                // unguarded steps undoes all of them together.
                database.commit();

            }else  if(customerInfo instanceof CommercialCustomerInfo){

                database.beginTransaction();
                // Uses the same 37-slot order as the Home branch. Here slot 1 is the line usage,
                // slots 2 to 6 blank the home columns, and the commercial fields fill slots 7 to
                // 12.
                database.execute(sql,new String[]{((CommercialCustomerInfo)customerInfo).getLineUsage(), 
                                 "", "","","",
                                 "",
                                 ((CommercialCustomerInfo)customerInfo).getContact().getSpocName(), 
                                 ((CommercialCustomerInfo)customerInfo).getCompanyName(),
                                 ((CommercialCustomerInfo)customerInfo).getTaxRegNum(),
                                 ((CommercialCustomerInfo)customerInfo).getEmail(), 
                                 ((CommercialCustomerInfo)customerInfo).getMobileNum(),
                                 ((CommercialCustomerInfo)customerInfo).getContact().getMobileNumber(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaEmail(), 
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaFax(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaSms(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaPhone(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getRequestedService(),
                                 ((CommercialCustomerInfo)customerInfo).getPhoneNum(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getInternetSpeed(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getOldInternetSpeed(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getInternetSpeed(), 
                                 dealerInfo.getUserName(),
                                 ((CommercialCustomerInfo)customerInfo).getCampaign().getCampaignCode(),
                                 ((CommercialCustomerInfo)customerInfo).getAddress().getDistrict(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getNeedRouter(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getNeedWiring(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsRaiseSpeed(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconReason(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconSubReason(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconTravelPeriod(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getRouterPayment(),
                                 "Mobile", 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsp(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsp1(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsp2(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsp3(),
                                 value});

                CustomerServices as = ((CommercialCustomerInfo)customerInfo).getServices();
                sql = "delete from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ? ";
                database.execute(sql,new String[]{bsaCode});
                if (as != null && as.getSubCampaigns() != null && as.getSubCampaigns().size() > 0) {
                    for (int i = 0; i < as.getSubCampaigns().size(); i++) {
                        sql = "insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n" +
                              "       creation_date, creation_ip_address, last_edited_by,\n" +
                              "       last_edited_date)\n" +
                              "  values (?,?,?,\n" +
                              "          datetime(),?,null,\n" +
                              "          null)";
                        database.execute(sql,new String[]{bsaCode,as.getSubCampaigns().get(i),
                                 dealerInfo.getUserId(),
                                 dealerInfo.getIp()});

                  }
                }
                if(attachments !=null) {
                    // Commercial applications key the attachment delete on slot 0 rather than slot
                    // 1, so a non-null array needs at least one entry.
                    if(attachments[0]!=null){
                        sql = "delete from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ";
                        database.execute(sql,new String[]{bsaCode});
                    }
                }
                sql = "insert into dlr_bsa_setup_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
                              "       is_valid, created_by, creation_date, creation_ip_address,\n" +
                              "       last_edited_by, last_edited_date, bsa_app_seq,\n" +
                              "       attachment_file)\n" +
                              "  values (?,?,?,\n" +
                              "          'Y',?,datetime(),?,\n" +
                              "          null,null,?,\n" +
                              "          ?)";

                if(attachments!=null){

                    for(int i=0; attachments != null && i < attachments.length; i++){

                        if(attachments[i]!=null && attachments[i].getValue() != null){
                            try {
                                String fileContent = attachments[i].getValue();
                                database.execute(sql,new String[]{"A-" + bsaCode+i,attachments[i] != null && attachments[i].getKey()!=null && attachments[i].getKey().length()!=0?attachments[i].getKey():"",attachments[i]!=null && attachments[i].getValue()!=null && attachments[i].getValue().length()!=0?attachments[i].getValue():"",dealerInfo.getUserId(),dealerInfo.getIp(),
                                           bsaCode,fileContent==null || fileContent.length()==0?"":fileContent});
                            } catch (Exception ex) {
                                if(debug) ex.printStackTrace();
                            }
                        }

                    }
                }

            if(((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq()!=null && !((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq().equals("")){
                    try {
                        sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                        database.execute(sql,new String[]{bsaCode,"BSA"});
                    } catch (Exception ex) {

                        if(debug) ex.printStackTrace();

                        // The modem table may not exist yet: create it and retry the delete.
                        database.executeSql("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

                        database.execute(sql,new String[]{bsaCode,"BSA"});

                    } 

                    try {
                        sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                              "  values (?,?,?)";
                        database.execute(sql,new String[]{((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq(),bsaCode,"BSA"});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                database.commit();

            } else {
                // Any other customerInfo type returns false before a transaction starts, so
                // nothing is written.
                return success;
            }

            success = true;
        } catch (Exception ex) {
            try {
                // A failing rollback is swallowed, and the method still returns false.
                database.rollback();
            } catch (IOException ex1) {
                if(debug) ex1.printStackTrace();
            }
            // The stack trace and dialog appear only when debug is set; otherwise the failure is
            // reported only through the false return.
            if(debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                          "updateBsaApplication : " + ex.getMessage());
            }
        }
        return success;
    }

    /**
     * Loads commercial applications together with their sub-campaigns and dealer info. Unlike the
     * update, where is appended straight after the table name, so it must carry the where keyword
     * itself and one placeholder bound to code. If an ISP column is missing, it adds the columns
     * and calls itself again.
     */
    public ArrayList<CommercialApplication> getCommercialBsaApplications(String where, String code) {
        ConnectionHolder connectionHolder=new ConnectionFactory().open(); 

        ArrayList<CommercialApplication> list = new ArrayList<CommercialApplication>();

        String sql = "select "+
                        "bsa_app_seq, "+
                        "application_type, "+
                        "home_customer_name,"+
                        "home_passport_id, "+
                        "home_email, "+
                        "home_mobile_number, \n               "+
                        "home_contact_number, "+
                        "commercial_contact_name,"+
                        "commercial_company_name, "+
                        "commercial_tax_reg_no,"+
                        "commercial_email, "+
                        "commercial_mobile_no, "+
                        "\n               commercial_contact_no, "+
                        "email_notification,"+
                        "fax_notification, "+
                        "mobile_notification,"+
                        "fixedline_notification, "+
                        "requested_service,  \n               "+
                        "phone_number,"+
                        "new_line_requested_speed, "+
                        "old_line_old_speed,"+
                        "old_line_new_speed, "+
                        "is_valid, "+
                        "status, "+
                        "created_by, \n               "+
                        "creation_date ccreation_date, "+
                        "creation_ip_address, "+
                        "last_edited_by,"+
                        "last_edited_date, "+
                        "application_code, "+
                        "campaign_seq, \n               "+
                        "ref_fl_app_code, "+
                        "customer_distirict, "+
                        "router_service,"+
                        "is_wiring_from_brilavel, "+
                        "is_raise_speed, "+
                        "discon_reason, \n               "+
                        "discon_sub_reason, "+
                        "discon_travel_period, "+
                        "router_payment, "+
                        "source,"+
                        "app_status,"+
                        "isp_interest,"+
                        "isp1,"+
                        "isp2,"+
                        "isp3 "+
                        "from dlr_bsa_application_tbl " + where + ";";


           System.out.println("commercial query"+sql+" using "+code);     
           DbResultSet rs = null;
           DbResultSet rs2=null;
           String applicationSeq = "";
           try {
            rs = executeQuery(sql,new String[]{code});

            System.out.println(rs);
            
            while (rs!=null && rs.next()) {
                System.out.println("inside the loop");
                ResultRow row= rs.getRow();

                CommercialApplication app = new CommercialApplication();
                // The application code is kept only when it is non-empty and contains "B";
                // otherwise it stays unset.
                if(row.getString(rs.getColumnIndex("application_code"))!=null && row.getString(rs.getColumnIndex("application_code")).length()>0 &&  row.getString(rs.getColumnIndex("application_code")).indexOf("B")!=-1){
                    app.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
                }
                // Read through the ccreation_date alias from the select list, not the column name.
                app.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));

                CommercialCustomerInfo info = new CommercialCustomerInfo();
                info.setLineUsage(row.getString(rs.getColumnIndex("application_type")));

                DealerInfo dInfo = new DealerInfo();
                dInfo.setUserId(row.getString(rs.getColumnIndex("created_by")));
                dInfo.setIp(row.getString(rs.getColumnIndex("creation_ip_address")));
                app.setOldDealerInfo(dInfo);

                CommercialContact contact = new CommercialContact();
                contact.setSpocName(row.getString(rs.getColumnIndex("commercial_contact_name")));
                contact.setMobileNumber(row.getString(rs.getColumnIndex("commercial_contact_no")));

                info.setContact(contact);
                info.setCompanyName(row.getString(rs.getColumnIndex("commercial_company_name")));
                info.setTaxRegNum(row.getString(rs.getColumnIndex("commercial_tax_reg_no")));
                info.setEmail(row.getString(rs.getColumnIndex("commercial_email")));
                info.setMobileNum(row.getString(rs.getColumnIndex("commercial_mobile_no")));

                CustomerNotifications cNotifications = new CustomerNotifications();
                LogUtil.log("rs.getString(cur.getColumnIndex(email_notification)) :" + row.getString(rs.getColumnIndex("email_notification")));
                cNotifications.setNotifyViaEmail(row.getString(rs.getColumnIndex("email_notification")));
                cNotifications.setNotifyViaFax(row.getString(rs.getColumnIndex("fax_notification")));
                cNotifications.setNotifyViaSms(row.getString(rs.getColumnIndex("mobile_notification")));
                cNotifications.setNotifyViaPhone(row.getString(rs.getColumnIndex("fixedline_notification")));

                info.setNotification(cNotifications);

                CustomerInternetService cIService = new CustomerInternetService();
                // Speed comes back from old_line_new_speed, which the update fills with the same
                // value as new_line_requested_speed.
                cIService.setInternetSpeed(row.getString(rs.getColumnIndex("old_line_new_speed")));
                
                LogUtil.log("rs.getString(cur.getColumnIndex(requested_service) : " + row.getString(rs.getColumnIndex("requested_service")));
                cIService.setRequestedService(row.getString(rs.getColumnIndex("requested_service")));
                info.setPhoneNum(row.getString(rs.getColumnIndex("phone_number")));
                cIService.setOldInternetSpeed(row.getString(rs.getColumnIndex("old_line_old_speed")));

                CustomerCampaign customerCampaign = new CustomerCampaign();

                LogUtil.log("rs.getString(cur.getColumnIndex(campaign_seq)) :" + row.getString(rs.getColumnIndex("campaign_seq")));
                customerCampaign.setCampaignCode(row.getString(rs.getColumnIndex("campaign_seq")));
                info.setCampaign(customerCampaign);

                CustomerAddress customerAddress = new CustomerAddress();
                customerAddress.setDistrict(row.getString(rs.getColumnIndex("customer_distirict")));
                info.setAddress(customerAddress);

                cIService.setNeedRouter(row.getString(rs.getColumnIndex("router_service")));
                cIService.setNeedWiring(row.getString(rs.getColumnIndex("is_wiring_from_brilavel")));
                cIService.setIsRaiseSpeed(row.getString(rs.getColumnIndex("is_raise_speed")));
                cIService.setDisconReason(row.getString(rs.getColumnIndex("discon_reason")));
                cIService.setDisconSubReason(row.getString(rs.getColumnIndex("discon_sub_reason")));

                cIService.setDisconTravelPeriod("" + row.getNumber(rs.getColumnIndex("discon_travel_period")));
                cIService.setRouterPayment(row.getString(rs.getColumnIndex("router_payment")));
                cIService.setIsp(row.getString(rs.getColumnIndex("isp_interest")));
                cIService.setIsp1(row.getString(rs.getColumnIndex("isp1")));
                cIService.setIsp2(row.getString(rs.getColumnIndex("isp2")));
                cIService.setIsp3(row.getString(rs.getColumnIndex("isp3")));

                info.setInternet(cIService);
                info.setSource(row.getString(rs.getColumnIndex("source")));
                ApplicationStatus status=new ApplicationStatus();
                status.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));
                app.setApplicationStatus(status);
                // This sequence keys the sub-campaign, attachment and modem lookups below.
                applicationSeq = row.getString(rs.getColumnIndex("bsa_app_seq"));

                // The modem sequence for this application is carried in the campaign-name field.
                cIService.setCampaignName(getModemSeq(applicationSeq, "BSA"));

                CustomerServices services = new CustomerServices();
                rs2 = executeQuery("select sub_campaign_code\n" +
              "  from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ?",new String[]{"" + applicationSeq});

                    if (rs2 != null) {
                        ArrayList<String> subCampaigns = new ArrayList<String>();

                        while (rs2.next()) {
                            ResultRow rw=rs2.getRow();
                            subCampaigns.add(rw.getString(rs2.getColumnIndex("sub_campaign_code")));
                        }
                        services.setSubCampaigns(subCampaigns);
                    }

                    info.setServices(services);
                    // rs2 is closed before it is reused for the attachment query, so the first
                    // cursor does not stay open.
                    if(rs2 != null)rs2.close();
                    rs2 = executeQuery("select attachment_name, attachment_type,attachment_file,attachment_code\n" +
                          "  from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ",new String[]{"" + applicationSeq});

                    if (rs2 != null) {
                        ArrayList<CustomerAttachments> list2 = new ArrayList<CustomerAttachments>();
                        while (rs2.next()) {
                            ResultRow rw=rs2.getRow();
                            CustomerAttachments a = new CustomerAttachments();
                            // ".png" is always appended, so a null name becomes "null.png".
                            a.setAttachmentName(rw.getString(rs2.getColumnIndex("attachment_name"))+".png");
                            a.setAttachmentType(rw.getString(rs2.getColumnIndex("attachment_type")));
                            String attachmentFile  = rw.getString(rs2.getColumnIndex("attachment_file"));
                            a.setFileContent(attachmentFile);
                            // The stored attachment_file text serves as both the content and the
                            // path.
                            a.setFilePath(attachmentFile);
                            a.setAttachmentCode(rw.getString(rs2.getColumnIndex("attachment_code")));
                            list2.add(a);
                        }
                    }
                    if(rs2 != null){
                        rs2.close();
                    }
                    app.setOldCommercialCustomerInfo(info);

                app.setOldDealerInfo(dInfo);
                list.add(app);
            }
            if (rs != null) {
                rs.close();
            }

        } catch (Exception ex) {
            if(debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                  "getCommmercialBsaApplication : " + ex.getMessage());
            }

            if (rs2 != null) {
                try {
                    rs2.close();
                } catch (IOException ex1) {
                    if(debug) ex1.printStackTrace();
                }
            }

            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException ex1) {
                    if(debug) ex1.printStackTrace();
                }
            }
            ResourceCloser.closeQuietly(rs);
            ResourceCloser.closeQuietly(rs2);

            // Older databases lack the ISP columns: add them and read again.
            if((ex.getMessage()!=null && (ex.getMessage().contains("[SQLITE_ERROR]") 
            || ex.getMessage().contains("SQLiteException")
            || ex.getMessage().contains("no such column")))
            && (ex.getMessage().contains("isp_interest")
            || ex.getMessage().contains("isp1")|| ex.getMessage().contains("isp2")
            || ex.getMessage().contains("isp3"))){
                // Each ALTER has its own catch, so a column that already exists does not stop the
                // others from being added. Existing rows get 'N' for isp_interest and null for
                // isp1 to isp3.
                try{
                    database.executeSql("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }
                
                try{
                    database.executeSql("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }

                try{
                    database.executeSql("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                    "executeQuery : " + ex1.getMessage());
                }

                try{
                    database.executeSql("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }
                // The retry runs while this call's holder is still open. Its rows are appended
                // after any rows already in list.
                list.addAll(getCommercialBsaApplications(where, code));
            }
        }
        // Reached after both the normal path and the catch. The recursive retry opens and releases
        // its own holder.
        connectionHolder.release();
        return list;
    }
}
