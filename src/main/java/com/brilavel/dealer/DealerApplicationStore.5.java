package com.brilavel.dealer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class DealerApplicationStore
{
    /**
     * This must be set before any method here runs, because every method uses it without a null
     * check.
     */
    private c.a.h.b_2 database = null;
    private boolean debug;
    private boolean verbose;
    private boolean checked;


    /**
     * The English description becomes the item value and the Arabic description its desc, which
     * mirrors how refillListOfValues writes value and desc into dlr_router_service_tbl. On an
     * IOException the items read before the failure are still returned. The list may be empty but
     * is never null.
     */
    public ArrayList<LovItem> getRouterServices()
    {
        c.a.g.f_2 cf = new c.a.g.f_2();
        c.a.t.r holder = cf.P6();
        ArrayList<LovItem> lovItems = new ArrayList<>();
        c.a.h.a_2 routers = null;

        try
        {
            String sql = "SELECT \n" +
                    "    a.ROUTER_SERVICE_CODE ROUTER_SERVICE_CODE, \n" +
                    "    a.DESCRIPTION_EN DESCRIPTION_EN, \n" +
                    "    a.DESCRIPTION_AR DESCRIPTION_AR \n" +
                    "FROM DLR_ROUTER_SERVICE_TBL a;";
            routers =
                    database.f(sql);
            // A null result set is treated as no rows and yields an empty list.
            while (routers != null && routers.next())
            {
                c.a.h.c_2 row = routers.d();

                LovItem item = new LovItem();
                item.setCode(row.a(0));
                item.setValue(row.a(1));
                item.setDesc(row.a(2));
                lovItems.add(item);
            }
            if (routers != null)
            {
                routers.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaRouterService : " + e.getMessage());
            }
            if (routers != null)
            {
                try
                {
                    routers.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            c.a.k.u.b(routers);
        }
        // This call runs whether or not the query failed.
        holder.n9();
        return lovItems;
    }


    public boolean insertReconnectResApp(DealerInfo dealerInfo, ResidentialApplication application, String phone)
    {
        boolean success = false;
        // Every field read from this object below is null-guarded at each step of its getter
        // chain, and a null or empty value is stored as "". There are two exceptions: has_bsa
        // becomes "Y" only when an internet speed is set and "N" otherwise, and recieve_mobile_no
        // falls back to the customer's mobile number when the notification has none.
        ResidentialCustomerInfo2 newResidentialCustomerInfo2 = application.getNewResidentialCustomerInfo();
        // The millisecond clock is cut to its first ten digits, which for current times means
        // whole seconds: 1700000000123 becomes "1700000000". Two calls within the same second
        // therefore produce the same value.
        String seq = new Date().getTime() + "";
        seq = seq.substring(0, 10);
        // A non-empty application code replaces the clock value, so this row and its sub-campaign
        // rows are keyed by that code. The application_code column gets the same code, or "" when
        // none is given.
        if (application.getApplicationCode() != null && application.getApplicationCode().length() > 0)
        {
            seq = application.getApplicationCode();
        }
        try
        {
            database.a();
            String sql = "insert into dlr_reconnect_hd_app_tbl (reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date, agreement_by,\n" +
                    "\t\t\t\t\t\t\t\t   debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no, \n" +
                    "\t\t\t\t\t\t\t\t   contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street,\n" +
                    "\t\t\t\t\t\t\t\t   customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status, \n" +
                    "\t\t\t\t\t\t\t\t   is_valid,created_by, creation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa,\n" +
                    "\t\t\t\t\t\t\t\t   bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3)\n" +
                    "\t\t\t\t\t        values (?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,datetime(),?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,?,?,?,?);";
            // Values bind to the placeholders strictly by position, 45 in all, because
            // creation_date is filled by datetime() in the SQL rather than from this array. The
            // array and the column list must be kept in step: after the "Mobile" value for source,
            // phone goes to app_status, billing mode to isp_interest, and connection type, service
            // type and router model to isp1, isp2 and isp3.
            database.e(sql, new String[]{
                    seq,
                    (application.getApplicationCode() == null || application.getApplicationCode().length() == 0) ? "" : application.getApplicationCode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getLineUsage() == null || newResidentialCustomerInfo2.getLineUsage().length() == 0) ? "" : newResidentialCustomerInfo2.getLineUsage(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getFixedLineType() == null || newResidentialCustomerInfo2.getFixedLineType().length() == 0) ? "" : newResidentialCustomerInfo2.getFixedLineType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getTelephoneNo() == null || newResidentialCustomerInfo2.getReconnectData().getTelephoneNo().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getTelephoneNo(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getDisconnectDate() == null || newResidentialCustomerInfo2.getReconnectData().getDisconnectDate().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getDisconnectDate(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getAgreementBy() == null || newResidentialCustomerInfo2.getReconnectData().getAgreementBy().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getAgreementBy(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType() == null || newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getCustomerName() == null || newResidentialCustomerInfo2.getCustomerName().length() == 0) ? "" : newResidentialCustomerInfo2.getCustomerName(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNationalId() == null || newResidentialCustomerInfo2.getNationalId().length() == 0) ? "" : newResidentialCustomerInfo2.getNationalId(),
                    "",
                    "",
                    "",
                    "",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getContactNo() == null || newResidentialCustomerInfo2.getReconnectData().getContactNo().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getContactNo(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getEmail() == null || newResidentialCustomerInfo2.getEmail().length() == 0) ? "" : newResidentialCustomerInfo2.getEmail(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getGovernorate() == null || newResidentialCustomerInfo2.getAddress().getGovernorate().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getGovernorate(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getCity() == null || newResidentialCustomerInfo2.getAddress().getCity().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getCity(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getNeighborhood() == null || newResidentialCustomerInfo2.getAddress().getNeighborhood().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getNeighborhood(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getNearTo() == null || newResidentialCustomerInfo2.getAddress().getNearTo().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getNearTo(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getStreet() == null || newResidentialCustomerInfo2.getAddress().getStreet().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getStreet(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getResidenceNo() == null || newResidentialCustomerInfo2.getAddress().getResidenceNo().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getResidenceNo(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getResidenceName() == null || newResidentialCustomerInfo2.getAddress().getResidenceName().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getResidenceName(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getReceiveEmailBilling() == null || newResidentialCustomerInfo2.getNotification().getReceiveEmailBilling().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getReceiveEmailBilling(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getReceiveEmailAddress() == null || newResidentialCustomerInfo2.getNotification().getReceiveEmailAddress().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getReceiveEmailAddress(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getReceiveSmsBilling() == null || newResidentialCustomerInfo2.getNotification().getReceiveSmsBilling().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getReceiveSmsBilling(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getReceiveMobileNo() == null || newResidentialCustomerInfo2.getNotification().getReceiveMobileNo().length() == 0) ? (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getMobileNumber() == null || newResidentialCustomerInfo2.getMobileNumber().length() == 0) ? "" : newResidentialCustomerInfo2.getMobileNumber() : newResidentialCustomerInfo2.getNotification().getReceiveMobileNo(),
                    "N",
                    "Y",
                    dealerInfo.getUserId(),
                    dealerInfo.getIp(),
                    "",
                    "",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed().length() == 0) ? "N" : "Y",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getBsaCampaignCode() == null || newResidentialCustomerInfo2.getInternet().getBsaCampaignCode().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getBsaCampaignCode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getInternetSpeed(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getNeedRouter() == null || newResidentialCustomerInfo2.getInternet().getNeedRouter().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getNeedRouter(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getNeedWiring() == null || newResidentialCustomerInfo2.getInternet().getNeedWiring().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getNeedWiring(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getRouterPayment() == null || newResidentialCustomerInfo2.getInternet().getRouterPayment().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getRouterPayment(),
                    "Mobile",
                    phone,
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getBillingMode() == null || newResidentialCustomerInfo2.getInternet().getBillingMode().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getBillingMode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getConnectionType() == null || newResidentialCustomerInfo2.getInternet().getConnectionType().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getConnectionType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getServiceType() == null || newResidentialCustomerInfo2.getInternet().getServiceType().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getServiceType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getRouterModel() == null || newResidentialCustomerInfo2.getInternet().getRouterModel().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getRouterModel()
            });
            CustomerServices cs = newResidentialCustomerInfo2.getServices();
            // Each sub-campaign becomes one row keyed by the same seq as the row inserted above,
            // and a null or empty entry is stored as "". getSubCampaigns() is read again on each
            // pass, and a null list inserts nothing.
            for (int i = 0; cs.getSubCampaigns() != null && i < cs.getSubCampaigns().size(); i++)
            {
                sql = "insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n" +
                        "       creation_date, creation_ip_address, last_edited_by,\n" +
                        "\t   last_edited_date)\n" +
                        "  values (?,?,?,\n" +
                        "          datetime(),?,null,\n" +
                        "\t\t  null)";
                database.e(sql, new String[]{seq,
                        (cs.getSubCampaigns().get(i) == null || cs.getSubCampaigns().get(i).length() == 0) ? "" : cs.getSubCampaigns().get(i),
                        dealerInfo.getUserId(),
                        dealerInfo.getIp(),
                });
            }
            database.c();
            // success is set only after the main insert, every sub-campaign insert and
            // database.c() have all completed without an IOException.
            success = true;
        }
        catch (IOException e)
        {
            try
            {
                // database.j() is called on any IOException before the retry check. If it fails as
                // well, the error is only printed, and only in debug mode.
                database.j();
            }
            catch (IOException e1)
            {
                if (debug)
                    e1.printStackTrace();
            }
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "insertNewReconnectResApp : " + e.getMessage());
            }
            // an older local schema lacks the ISP columns: add them and try the insert again
            if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1") || e.getMessage().contains("isp2") || e.getMessage().contains("isp3")))
            {
                // The retry runs only when the message names an SQLite error and also mentions one
                // of the four ISP columns. Any other failure ends with success still false.
                try
                {
                    // Each ALTER runs in its own try so that a column which already exists, and
                    // makes its ALTER fail, does not stop the remaining columns from being added.
                    // Rows already in the table get 'N' for isp_interest through the default.
                    database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                // The whole insert is repeated from the start with the same arguments. seq is
                // taken from the clock again unless an application code is set.
                insertReconnectResApp(dealerInfo, application, phone);
            }
        }
        return success;
    }


    /**
     * Columns map back to the fields refillListOfValues wrote from: seq becomes code, service code
     * becomes value, description becomes desc, and speed_siebel_code becomes rowId. Like the
     * router list, a failure returns only the items read so far.
     */
    public ArrayList<LovItem> getBsaServiceTypes()
    {
        c.a.g.f_2 cf = new c.a.g.f_2();
        c.a.t.r holder = cf.P6();
        ArrayList<LovItem> lovItems = new ArrayList<>();
        c.a.h.a_2 cds = null;
        try
        {
            String sql = "SELECT \n" +
                    "    a.BSA_SERVICE_SEQ BSA_SERVICE_SEQ, \n" +
                    "    a.BSA_SERVICE_CODE BSA_SERVICE_CODE, \n" +
                    "    a.BSA_SERVICE_DESC BSA_SERVICE_DESC, \n" +
                    "    a.SPEED_SIEBEL_CODE SPEED_SIEBEL_CODE\n" +
                    "FROM \n" +
                    "    DLR_BSA_SETUP_SERVICES a;";
            cds =
                    database.f(sql);
            while (cds != null && cds.next())
            {
                c.a.h.c_2 row = cds.d();
                LovItem item = new LovItem();
                item.setCode(row.b(0) + "");
                item.setValue(row.a(1));
                item.setDesc(row.a(2));
                item.setRowId(row.a(3));
                lovItems.add(item);
            }
            if (cds != null)
            {
                cds.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaServiceType : " + e.getMessage());
            }
            if (cds != null)
            {
                try
                {
                    cds.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            c.a.k.u.b(cds);
        }
        holder.n9();
        return lovItems;
    }


    /**
     * Returns true only when all five tables report rows. Checks stop at the first table that does
     * not, so the tables after it are not queried.
     */
    public boolean hasLocalData()
    {
        boolean result = hasRows("select 1 from Login_Timers", null);
        if (result)
            result = hasRows("select 1 from Edited_Survay", null);
        if (result)
            result = hasRows("select 1 from buildings", null);
        if (result)
            result = hasRows("select 1 from Compatitorts_Dbs", null);
        if (result)
            result = hasRows("select 1 from apartments", null);
        return result;
    }


    /**
     * refillListOfValues stores a speed's code, desc, value and rowId as seq, description, siebel
     * code and has_router. These four columns are read back in that order into the Speed fields.
     */
    public ArrayList<Speed> getBsaSpeeds()
    {
        c.a.g.f_2 cf = new c.a.g.f_2();
        c.a.t.r holder = cf.P6();

        ArrayList<Speed> speeds = new ArrayList<>();
        c.a.h.a_2 cds = null;
        try
        {
            String sql = "SELECT a.BSA_SPEED_SEQ,\n" +
                    "       a.BSA_SPEED_DESC,\n" +
                    "      a.speed_siebel_code,\n" +
                    "      a.has_router   FROM DLR_BSA_SETUP_SPEEDS a;";
            cds =
                    database.f(sql);
            while (cds != null && cds.next())
            {
                c.a.h.c_2 row = cds.d();
                Speed s = new Speed();
                s.setSeq(row.b(0) + "");
                s.setDescription(row.a(1));
                s.setSiebelCode(row.a(2));
                s.setHasRouter(row.a(3));
                speeds.add(s);
            }
            if (cds != null)
            {
                cds.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaSpeed : " + e.getMessage());
            }
            if (cds != null)
            {
                try
                {
                    cds.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            c.a.k.u.b(cds);
        }
        holder.n9();
        return speeds;
    }


    /**
     * Replaces the locally cached lookup lists with data fetched through DealerService for this
     * dealer. Clearing and filling are two separate database.a() ... database.c() blocks. An
     * exception anywhere in the fill skips the second database.c(), and the catch does nothing to
     * bring back the rows the first block deleted.
     */
    public boolean refillListOfValues(DealerInfo dealerInfo)
    {
        try
        {
            database.a();
            database.d("delete from DLR_SETUP_CAMPAIGNS_TBL");
            database.d("delete from dlr_fl_setup_sub_camp_tbl");
            database.d("delete from DLR_WORK_TYPE_TBL");
            database.d("delete from SBL_DISTRICTS_VW");
            database.d("delete from SBL_LOCALITIES_VW");
            database.d("delete from SBL_QUARTERS_VW");
            database.d("delete from DLR_BSA_SETUP_SPEEDS");
            database.d("delete from DLR_FL_SETUP_ADDED_SERVICES");
            database.d("delete from DLR_FL_SETUP_PACKAGES_TBL");
            database.d("delete from DLR_FL_SETUP_ZEROS_TBL");
            database.d("delete from SBL_PAR_LOV_VW");
            database.d("delete from dlr_bsa_setup_campaign_tbl");
            database.d("delete from dlr_bsa_setup_sub_camp_tbl");
            database.d("delete from DLR_BSA_SETUP_SPEEDS");
            database.d("delete from dlr_bsa_setup_services");
            database.d("delete from dlr_router_service_tbl");
            database.d("delete from dlr_prepaid_adsl_cycle_tbl");
            database.d("delete from dlr_cx_isp_data_tbl");
            database.d("delete from dlr_modem_tbl");
            database.d("delete from dlr_application_modem_tbl");
            database.c();

            //filling data
            //fill campaigns...
            String sql;
            database.a();
            // Campaigns and sub-campaigns arrive in one list and are told apart by the fourth
            // value, ignoring case. Other tags are skipped. A null fourth value throws, which
            // lands in the catch below and ends the whole fill.
            ArrayList<ReferenceInfo> retList = DealerService.getAllCampaigns(dealerInfo.getDealerId());
            for (int i = 0; retList != null && i < retList.size(); i++)
            {
                if (retList.get(i).getFourthValue().equalsIgnoreCase("Campaign"))
                {
                    sql = "insert into DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE ,CAMPAIGN_NAME,line_type) values (?,?,?);";
                    database.e(sql, new String[]{retList.get(i).getFirstValue(), retList.get(i).getSecondValue(), retList.get(i).getFourthValue()});
                }
                else if (retList.get(i).getFourthValue().equalsIgnoreCase("SubCampaign"))
                {
                    sql = "insert into dlr_fl_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);";
                    // The fifth value links the sub-campaign to its parent campaign code, and the
                    // third value goes to is_required_camp.
                    database.e(sql, new String[]{retList.get(i).getFirstValue(), retList.get(i).getSecondValue(), retList.get(i).getThirdValue(), retList.get(i).getFifthValue()});
                }
            }
            //fill work type ...
            sql = "insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE ,WORK_TYPE_DESC) values (?,?);";
            ArrayList<Object> workTypes = DealerService.getDropdownOptions("Profession", dealerInfo, "");
            for (int i = 0; workTypes != null && i < workTypes.size(); i++)
            {
                // The options list is untyped. An element of any other type throws
                // ClassCastException, which the catch below handles like any other failure, so the
                // remaining lists are not filled.
                KeyValue keyValue = (KeyValue) workTypes.get(i);
                database.e(sql, new String[]{keyValue.getKey(), keyValue.getValue()});
            }
            //fill  lkp....
            ArrayList<LocationRecord> res = DealerService.getAllAddresses();
            // District rows carry no parent. Locality rows point at a district name and Quarter
            // rows at a locality name. Records of any other type are skipped.
            for (int i = 0; res != null && i < res.size(); i++)
            {
                if (res.get(i).getType().equalsIgnoreCase("District"))
                {
                    sql = "insert into SBL_DISTRICTS_VW (DISTRICT_NAME) values (?);";
                    database.e(sql, new String[]{res.get(i).getName()});
                }
                else if (res.get(i).getType().equalsIgnoreCase("Locality"))
                {
                    sql = "insert into SBL_LOCALITIES_VW (LOCALITY_NAME,PARENT_DISTRICT_NAME) values (?,?);";
                    database.e(sql, new String[]{res.get(i).getName(), res.get(i).getParentName()});
                }
                else if (res.get(i).getType().equalsIgnoreCase("Quarter"))
                {
                    sql = "insert into SBL_QUARTERS_VW (QUARTER_NAME,PARENT_LOCALITY_NAME) values (?,?);";
                    database.e(sql, new String[]{res.get(i).getName(), res.get(i).getParentName()});
                }
            }
            //fill fixed line services...
            sql = "insert into DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE ,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            ArrayList<Object> xres = DealerService.getDropdownOptions("Services", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.e(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill fixed line packages...
            sql = "insert into DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE ,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            xres = DealerService.getDropdownOptions("Packages", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.e(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill zeroBlance collection...
            sql = "insert into DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE ,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            xres = DealerService.getDropdownOptions("Zeros", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.e(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill work types...
            ArrayList<Object> userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "Home");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.e(sql, new String[]{res2, "Home"});
            }
            userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "Commercial");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.e(sql, new String[]{res2, "Commercial"});
            }
            userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "NGO");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.e(sql, new String[]{res2, "NGO"});
            }
            //fill bsa campaign data....
            ArrayList<ReferenceInfo> bsaCampaigns = DealerService.loadCampaigns(dealerInfo.getDealerId());

            for (int i = 0; bsaCampaigns != null && i < bsaCampaigns.size(); i++)
            {
                if (bsaCampaigns.get(i).getFourthValue().equalsIgnoreCase("Campaign"))
                {
                    sql = "insert into dlr_bsa_setup_campaign_tbl (CAMPAIGN_CODE ,campaign_desc) values (?,?);";
                    database.e(sql, new String[]{bsaCampaigns.get(i).getFirstValue(), bsaCampaigns.get(i).getSecondValue()});
                }
                else if (bsaCampaigns.get(i).getFourthValue().equalsIgnoreCase("SubCampaign"))
                {
                    sql = "insert into dlr_bsa_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);";
                    database.e(sql, new String[]{bsaCampaigns.get(i).getFirstValue(), bsaCampaigns.get(i).getSecondValue(), bsaCampaigns.get(i).getThirdValue(), bsaCampaigns.get(i).getFifthValue()});
                }
            }
            //fill bsa services and speeds ...
            ArrayList<LovItem> bsaServiceBean = DealerService.fetchBsaLovs();
            // Each BSA lookup item carries its kind in parentRowId: Speed, Service, RouterService
            // or ModemType. Any other kind is skipped, and a null parentRowId throws into the
            // catch below. The field-to-column order for each kind must match the readers in this
            // class, which map the columns back to the same LovItem or Speed fields.
            for (int i = 0; bsaServiceBean != null && i < bsaServiceBean.size(); i++)
            {
                if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("Speed"))
                {
                    sql = "insert into DLR_BSA_SETUP_SPEEDS(BSA_SPEED_SEQ,BSA_SPEED_DESC,speed_siebel_code,has_router) values (?,?,?,?);";
                    database.e(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getDesc(), bsaServiceBean.get(i).getValue(), bsaServiceBean.get(i).getRowId()});
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("Service"))
                {
                    sql = "insert into dlr_bsa_setup_services(bsa_service_seq,bsa_service_code,bsa_service_desc,speed_siebel_code) values (?,?,?,?);";
                    database.e(sql, new String[]{
                            bsaServiceBean.get(i).getCode(),
                            bsaServiceBean.get(i).getValue(),
                            bsaServiceBean.get(i).getDesc(),
                            bsaServiceBean.get(i).getRowId()
                    });
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("RouterService"))
                {
                    sql = "insert into dlr_router_service_tbl (router_service_code,description_en,description_ar) values(?,?,?);";
                    database.e(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getValue(), bsaServiceBean.get(i).getDesc()});
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("ModemType"))
                {
                    sql = "insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);";
                    database.e(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getValue()});
                }
            }
            //fill prepaid adsl cycles...
            ArrayList<LovItem> cycles = DealerService.getPrepaidAdslCycles();
            for (int i = 0; cycles != null && i < cycles.size(); i++)
            {
                sql = "insert into dlr_prepaid_adsl_cycle_tbl (cycle_code,cycle_description) values(?,?);";
                database.e(sql, new String[]{cycles.get(i).getCode(), cycles.get(i).getValue()});
            }
            //fill isp details
            ArrayList<LovItem> ids = DealerService.getIspData();
            // The item code is stored as the English ISP name and its value as the Arabic name.
            for (int i = 0; ids != null && i < ids.size(); i++)
            {
                sql = "insert into dlr_cx_isp_data_tbl (isp_en_name,isp_ar_name) values(?,?);";
                database.e(sql, new String[]{ids.get(i).getCode(), ids.get(i).getValue()});
            }
            database.c();
            verbose = false;
        }
        catch (Exception e)
        {
            // This catches any Exception, including runtime failures from the casts and null tags
            // above. Details appear only in debug mode. verbose is cleared on this path just as on
            // success.
            if (debug)
            {
                e.printStackTrace();
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "reFillListOfValues : " + e.getMessage());
            }
            verbose = false;
        }

        return false;
    }
}
