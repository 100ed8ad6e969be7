package com.brilavel.dealer;

import app.core.db.DbConnection;
import app.core.db.DbResultSet;
import app.core.db.ResultRow;
import app.core.factory.ConnectionFactory;
import app.geo.GeoPoint;
import app.core.transaction.ConnectionHolder;
import app.core.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore
{

        private boolean debug;
        private boolean verbose;
        private DbConnection database = null;

        public ArrayList <ApplicationStatus> getNewFixedLineAppStatus (String qVaribale
                , String qValue)
        {
                ConnectionHolder conFactory = new ConnectionFactory ().acquire ();
                ArrayList <ApplicationStatus> list = new ArrayList <ApplicationStatus> ();
                DbResultSet rs = null;

                try
                {
                        String sql = "select app_status,application_code,creation_date creation_date"
                        + " from dlr_fl_application_tbl where "
                        + qVaribale + ";";
                        String params [] = new String [] {qValue};

                        rs = executeQuery (sql, params);

                        while (rs != null && rs.next ())
                        {
                                ApplicationStatus customer = new ApplicationStatus ("", "", "", "", "", "",
                                        "", "", "", "", "", "");
                                ResultRow rr = rs.getRow ();

                                customer.setApplicationStatus (rr.getString (0));
                                customer.setAppCode(rr.getString (1));
                                customer.setSubmitReason(rr.getString (2));

                                list.add (customer);
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                                new DealerService ().showMessageDialog (null, "",
                                        "getNewFixedLineAppStatus : " + e.getMessage ());
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        ResourceCloser.closeQuietly (rs);
                }


                conFactory.release ();
                return list;
        }

        @Override
        protected void finalize () throws Throwable
        {
                try
                {
                        ResourceCloser.closeQuietly (database);
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                        }
                }
        }

        public boolean hasRows (String sql, String params [])
        {
                boolean rowsFound = false;

                try
                {
                        DbResultSet rs = executeQuery (sql, params);

                        if (rs != null)
                        {
                                rs.close ();
                                rowsFound = true;
                        }
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                        }

                }

                return rowsFound;
        }

        public ArrayList <Object> getNewFixedLineComApp2 (String sql2,
                String query)
        {
                ConnectionHolder conFactory = new ConnectionFactory ().acquire ();
                ArrayList <Object> list = new ArrayList <Object> ();
                DbResultSet rs = null;
                DbResultSet rs2 = null;

                try
                {
                        
                        String sql = 
                                "select fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,"
                        + "home_nationality, \n"
                        + "                   home_contact_number,"
                        + "home_wife_husband_id, home_gender, home_acadimic_level,"
                        + "home_marital_status, home_passport_id, home_carrer,\n"
                        + "                   home_email,commercial_company_name,commercial_tax_reg_no,commercial_no_of_branch,"
                        + "commercial_no_employees,commercial_com_classification, \n"
                        + "                   governorate_inst_address,city_inst_address, neighborhood_inst_address,"
                        + "residence_no_inst_address,\n"
                        + "                   street_inst_address,"
                        + "building_inst_address, po_box_billing_add,"
                        + "residence_no_billing_add, city_billing_add,"
                        + "builiding_billing_add, street_billing_add,\n"
                        + "                   neighborhood_billing_add,"
                        + " is_valid,status, created_by, creation_date ccreation_date, creation_ip_address,\n"
                        + "                   last_edited_by, last_edited_date,near_phone_number_inst,"
                        + " near_to_billing,home_date_of_birthday chome_date_of_birthday, application_code, \n"
                        + "                   inc_in_directory,inc_name, home_mobile_no_sms,"
                        + " near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                        + "                   recieve_fax_bill, fax_no_bill,"
                        + "recieve_hard_copy_bill, via_bill, application_type, requisted_speed, \n"
                        + "                   is_bsa,"
                        + " router_service,is_wiring_from_brilavel, is_raise_speed, new_account_id,"
                        + " router_payment,source,number_of_lines,mobile_no_com,app_status,coord,isp_interest,isp1,isp2,isp3 from dlr_fl_application_tbl ";

                        sql += sql2 + ";";

                        String params [] = new String [] {query};

                        rs = executeQuery (sql, params);

                        while (rs != null && rs.next ())
                        {
                                ResultRow rr = rs.getRow ();
                                CommercialApplication customer = new CommercialApplication ();

                                // application code
                                if (rr.getString (rs.findColumn ("application_code")) != null && rr.getString (rs.findColumn (
                                        "application_code")).length () > 0 && rr.getString (rs.findColumn ("application_code")).indexOf ("P") != -1)
                                {
                                        customer
                                                .setApplicationCode (rr.getString (rs.findColumn ("application_code")));
                                }
                                customer.setCreationDate (rr.getString (rs.findColumn ("ccreation_date")));
                                
                                //getting coordinations
                                String coord = rr.getString (rs.findColumn ("coord"));
                                if (coord != null && !coord.equals ("") && coord
                                        .indexOf (",") != -1)
                                {
                                        try
                                        {
                                                String lat = coord.substring (0, coord.indexOf (","));
                                                String longitude = coord.substring (coord
                                                        .indexOf (",") + 1, coord.length ());
                                                double latD = Double.parseDouble (lat);
                                                double longD = Double.parseDouble (longitude);
                                                GeoPoint geoPoint = new GeoPoint (latD, longD);
                                                customer.setStatusInfo (geoPoint);

                                        }
                                        catch (Exception e)
                                        {
                                                e.printStackTrace ();
                                        }

                                }
                                //end of coordinations

                                //details
                                CommercialCustomerInfo details = new CommercialCustomerInfo ();

                                DealerInfo setDealerInfo = new DealerInfo ();
                                setDealerInfo.setUserId (rr.getString (rs.findColumn ("created_by")));
                                setDealerInfo.setIp (rr.getString (rs.findColumn ("creation_ip_address")));
                                customer.setOldDealerInfo(setDealerInfo);

                                // customer campaign
                                CustomerCampaign customerCampaign = new CustomerCampaign ();
                                customerCampaign.setCampaignCode (rr.getString (rs.findColumn ("campaign_code")));
                                String res = "";
                                if (customerCampaign.getCampaignCode () != null && customerCampaign
                                        .getCampaignCode ().length () > 0)
                                {
                                        res = "Y";
                                }
                                else
                                {
                                        res = "N";
                                }
                                customerCampaign.setNeedCampaign (res);
                                
                                
                                details.setCampaign (customerCampaign);

                                // personal info
                                CommercialContact Contact = new CommercialContact ();

                                Contact.setSpocName (rr.getString (rs.findColumn ("home_customer_name")));
                                Contact.setGender (rr.getString (rs.findColumn ("home_gender")));

                                Contact.setNationality (rr.getString (rs.findColumn ("home_nationality")));

                                Contact.setMobileNumber (rr.getString (rs.findColumn ("home_contact_number")));
                                Contact.setDateOfBirth (rr.getString (rs.findColumn ("chome_date_of_birthday")));
                                Contact.setWifeHusbandId (rr.getString (rs.findColumn ("home_wife_husband_id")));
                                Contact.setAcademicLevel (rr.getString (rs.findColumn ("home_acadimic_level")));
                                Contact.setNationalId (rr.getString (rs.findColumn ("home_passport_id")));
                                Contact.setEmail (rr.getString (rs.findColumn ("home_email")));
                                Contact.setMaritalStatus (rr.getString (rs.findColumn ("home_marital_status")));
                                Contact.setProfession (rr.getString (rs.findColumn ("home_carrer")));

                                details.setContact (Contact);
                                
                                details.setCompanyName(rr.getString (rs.findColumn ("commercial_company_name")));
                                details.setFixedLineType (rr.getString (rs.findColumn ("line_type")));
                                details.setNumOfBranches ("" + rr.getLong (rs.findColumn (
                                        "commercial_no_of_branch")));
                                details.setEmployeesNum (""+ rr.getLong (rs.findColumn (""
                                    + "commercial_no_employees")));
                                details.setTaxRegNum (rr.getString (rs.findColumn ("commercial_tax_reg_no")));
                                details.setClassification (rr.getString (rs.findColumn (
                                        "commercial_com_classification")));
                                details.setMobileNum (rr.getString (rs.findColumn ("mobile_no_com")));
                                details.setFaxNumber (rr.getString (rs.findColumn ("fax_no_bill")));
                                details.setAppearInDirectory (rr.getString (rs.findColumn ("inc_in_directory")));
                                details.setNameInDirectory (rr.getString (rs.findColumn ("inc_name")));
                                details.setNewAccountId  (rr.getString (rs.findColumn ("new_account_id")));
                                details.setNumberOfLines (rr.getString (rs.findColumn ("number_of_lines")));
                                details.setEmail (rr.getString (rs.findColumn ("home_email")));
                                details.setLineUsage(rr.getString (rs.findColumn ("line_usage")));
                                CustomerAddress add = new CustomerAddress ();
                                add.setDistrict (rr.getString (rs.findColumn ("governorate_inst_address")));
                                add.setLocality (rr.getString (rs.findColumn ("city_inst_address")));
                                add.setQuarter (rr.getString (rs.findColumn ("neighborhood_inst_address")));
                                add.setNearTo (rr.getString (rs.findColumn ("near_to_billing")));
                                add.setBuildingNumber (rr.getString (rs.findColumn ("residence_no_inst_address")));
                                add.setBuildingName (rr.getString (rs.findColumn ("building_inst_address")));
                                add.setStreet (rr.getString (rs.findColumn ("street_inst_address")));
                                add.setNearestPhoneNo (rr.getString (rs.findColumn ("near_phone_number_inst")));
                                add.setNeighbourhood (rr.getString (rs.findColumn ("neighborhood_billing_add")));
                                add.setPoBox (rr.getString (rs.findColumn ("po_box_billing_add")));
                                
                                details.setAddress (add);
                                // bill notification
                                CustomerNotifications notification = new CustomerNotifications ();
                                notification.setNotifyViaSms (rr.getString (rs.findColumn ("recieve_sms_billing")));
                                notification.setMobileNumber (rr.getString (rs.findColumn ("mobile_no_sms_bill")));
                                notification.setNotifyViaEmail (rr.getString (rs.findColumn (
                                        "receive_email_billing")));
                                notification.setEmail (rr.getString (rs.findColumn ("home_email")));
                                notification.setNotifyViaFax (rr.getString (rs.findColumn ("recieve_fax_bill")));
                                notification.setFaxNumber (rr.getString (rs.findColumn ("fax_no_bill")));
                                notification.setNotifyViaPaper (rr.getString (rs.findColumn (
                                        "recieve_hard_copy_bill")));
                                notification.setNameInBill ("");
                                details.setNotification (notification);

                                
                                CustomerInternetService internet = new CustomerInternetService ();
                                internet.setInternetSpeed (rr.getString (rs.findColumn ("requisted_speed")));
                                  if (rr.getString (rs.findColumn (
                                        "requisted_speed")) != null && rr.getString (rs.findColumn (
                                        "requisted_speed")).length () > 0)
                                {
                                        internet.setNeedInternet ("Y");
                                }
                                else
                                {
                                        internet.setNeedInternet ("N");
                                }
                                internet.setIsBsa (rr.getString (rs.findColumn ("is_bsa")));
                                internet.setNeedRouter (rr.getString (rs.findColumn ("router_service")));
                                internet.setNeedWiring (rr.getString (rs.findColumn ("is_wiring_from_brilavel")));
                                internet.setIsRaiseSpeed (rr.getString (rs.findColumn ("is_raise_speed")));
                                internet.setRouterPayment (rr.getString (rs.findColumn ("router_payment")));
                                internet.setBillingMode (rr.getString (rs.findColumn ("isp_interest")));
                                internet.setConnectionType (rr.getString (rs.findColumn ("isp1")));
                                internet.setServiceType (rr.getString (rs.findColumn ("isp2")));
                                internet.setRouterModel (rr.getString (rs.findColumn ("isp3")));
                                details.setInternet(internet);
                                
                        

                                
                                String seq = rr.getString (rs.findColumn ("fixed_line_application_seq"));
                                
                                internet.setCampaignName (getModemSeq (seq, "FL"));
                             // App Status
                                ApplicationStatus app = new ApplicationStatus ();

                                app.setApplicationStatus (rr.getString (rs.findColumn ("app_status")));
                                
                             // added services
                                CustomerServices services = new CustomerServices ();
                                sql = "select added_services_code "
                                        + "   from dlr_fl_app_added_service "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();
                                        while (rs2.next ())
                                        {
                                                attachs.add (rs2.getRow ().getString (0));
                                        }
                                        services.setVases (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }

                           // packages
                                sql = "select setup_packages_code "
                                        + "   from dlr_fl_app_packages_tbl "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 =executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                 attachs.add ( rs2.getRow ().getString (0));
                                        }
                                        services.setPackages (attachs);
                                }

                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                           // zeros
                                
                                sql = "select setup_zeros_code "
                                        + "   from dlr_fl_app_zeros_tbl "
                                        + "where fixed_line_application_seq = ?;";
                                
                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                 attachs.add ( rs2.getRow ().getString (0));
                                        }
                                        services.setZeros (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                          //  sub_campaigns
                                sql = "select sub_campaign_code "
                                        + "   from dlr_fl_app_sub_camp_tbl "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                attachs.add (rs2.getRow ().getString (0));
                                        }
                                        
                                        services.setSubCampaigns (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                                
                                details.setServices (services);
                                // attachements
                                ArrayList <CustomerAttachments> customerAttachments = null;
                                sql =
                                                "select attachment_name, attachment_type, attachment_file,attachment_code "
                                        + "      from dlr_fl_setup_attachement_tbl "
                                        + "where fixed_line_application_seq = ? ";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        customerAttachments = new ArrayList <CustomerAttachments> ();
                                        while (rs2.next ())
                                        {
                                                ResultRow rr2 = rs2.getRow ();
                                                CustomerAttachments attachment = new CustomerAttachments ();
                                                attachment.setAttachmentName (rr2.getString (0)+".png");
                                                attachment.setAttachmentType (rr2.getString (1));
                                                String pathh = rr2.getString (2);
                                                attachment.setFileContent (pathh);
                                                attachment.setFilePath (pathh);
                                                attachment.setAttachmentCode (rr2.getString (3));
                                                customerAttachments.add (attachment);
                                        }
                                }
                                customer.setNewCommercialCustomerInfo (details);
                                customer.setOldDealerInfo (setDealerInfo);
                                customer.setOldAttachments (customerAttachments);
                                customer.setApplicationStatus (app);
                                list.add (customer);

                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }

                }
                catch (Exception e)
                {
                        if (debug)
                        {
                                e.printStackTrace ();

                                new DealerService ().showMessageDialog (null, "",
                                        "getNewFixedLineComApp : " + e.getMessage ());
                        }

                        if (rs2 != null)
                        {
                                try
                                {
                                        rs2.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        ResourceCloser.closeQuietly (rs);
                        ResourceCloser.closeQuietly (rs2);
                        list = null;
                }


                conFactory.release ();
                return list;
        }

        /*
         * check if row exist and matched
         */
        public boolean checkQuery (String query, String parameters [])
        {

                boolean rowsFound = false;
                DbResultSet rs = null;

                try

                {
                        rs = database.query (query, parameters);

                        if (rs == null)
                        {
                                return false;
                        }

                        boolean matched = false;
                        while (rs != null && rs.next ())
                        {
                                ResultRow rr = rs.getRow ();
                                if (rr != null)
                                {
                                        if (rr.getLong (0) == 1)
                                        {
                                                matched = true;
                                        }
                                }

                        }

                        if (parameters == null)
                        {
                                matched = true;
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }
                        rowsFound = matched;
                }
                catch (Exception e)
                {
                        if (debug)
                        {
                                e.printStackTrace ();
                                new DealerService ().
                                        showMessageDialog (null, "", "checkQuery : " + e.getMessage ());
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        ResourceCloser.closeQuietly (rs);
                }

                return rowsFound;
        }

}
