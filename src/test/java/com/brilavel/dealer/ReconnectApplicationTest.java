/*
 * Checks how DealerApplicationStore stores reconnect-line applications in a fresh dealer.db:
 * residential ones are keyed by passport id and commercial ones by tax number. Two builders fill
 * every field the forms set. Each test inserts what they build, reads it back through
 * onlyResidential or onlyCommercial, and compares fields joined into one string, so one assertion
 * covers many columns. Other tests cover updates that replace sub-campaigns and attachments,
 * lookups and deletes by key, null parts of an application, and an older table that lacks four
 * columns. start() must run before every test so each one works on its own store.
 */
package com.brilavel.dealer;

import static com.brilavel.dealer.StoreTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reconnect applications (residential by passport id, commercial by tax number) kept in the store until they are
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectApplicationTest {
    /**
     * Every insert and update in these tests passes this one dealer, so no test depends on which
     * dealer wrote a row.
     */
    private final DealerInfo dealer = dealer("d-42");
    private DealerApplicationStore store;

    /**
     * Runs before each test: it starts the display, then gives the test a store over dealer.db
     * built by storeWithTables.
     */
    @Before
    public void start() {
        TestDisplay.start();
        store = storeWithTables("dealer.db");
    }

    /** What the residential reconnect form fills in. */
    private static ResidentialApplication residential(String code, String passport, String name, String phone,
            String district, String speed, String... subCampaigns) {
        // Builds a residential application as the form would. The contact numbers are derived from
        // the phone by dropping its first three characters, so the phone must be at least three
        // characters long or substring throws. For example "022981234" gives mobile "0598981234"
        // and contact "0597981234".
        ResidentialCustomerInfo2 info = new ResidentialCustomerInfo2();
        info.setCustomerName(name);
        info.setNationalId(passport);
        info.setLineUsage("Home");
        info.setFixedLineType("PSTN");
        info.setEmail(name.toLowerCase() + "@mail.ps");
        info.setMobileNumber("0598" + phone.substring(3));
        info.getReconnectData().setPhoneNumber(phone);
        info.getReconnectData().setDisconnectDate("2024-01-05");
        info.getReconnectData().setAgreementBy("owner");
        info.getReconnectData().setDebtSettlementType("cash");
        info.getReconnectData().setContactNumber("0597" + phone.substring(3));
        info.getAddress().setDistrict(district);
        info.getAddress().setLocality(district + " centre");
        info.getAddress().setQuarter("North");
        info.getAddress().setNearTo("mosque");
        info.getAddress().setStreet("Main");
        info.getAddress().setBuildingNumber("12");
        info.getAddress().setBuildingName("Sun");
        info.getInternet().setInternetSpeed(speed);
        // An empty speed leaves the campaign code empty. Any other speed gets NORMAL, which the
        // store reads back as "no campaign": speed "8" comes back as IsBsa Y and HasBsaCampaign N.
        info.getInternet().setBsaCampaignCode(speed.isEmpty() ? "" : "NORMAL");
        info.getInternet().setNeedRouter("Y");
        info.getInternet().setNeedWiring("N");
        info.getInternet().setRouterPayment("C");
        info.getInternet().setBillingMode("prepaid");
        info.getInternet().setConnectionType("ADSL");
        info.getInternet().setServiceType("home-net");
        info.getInternet().setRouterModel("TP-1");
        // The varargs are copied into a new ArrayList, so no sub-campaigns gives an empty list
        // rather than null.
        info.getServices().setSubCampaigns(new ArrayList<String>(Arrays.asList(subCampaigns)));
        ResidentialApplication app = new ResidentialApplication();
        app.setApplicationCode(code);
        // The form's data goes in the New slot; the residential reader returns it in the Old slot.
        app.setNewResidentialCustomerInfo(info);
        return app;
    }

    /** What the commercial reconnect form fills in. */
    private static CommercialApplication commercial(String code, String tax, String company, String phone,
            String quarter, String... subCampaigns) {
        // Builds a commercial application. The district, locality, speed and campaign are fixed,
        // so only the code, tax number, company, phone, quarter and sub-campaigns differ between
        // calls. The account id is "CR-" plus the tax number, so "T-300" gives "CR-T-300". The
        // mobile takes the phone minus its first three characters, so "022400400" gives
        // "0599400400".
        CommercialCustomerInfo info = new CommercialCustomerInfo();
        info.setCompanyName(company);
        info.setTaxRegNum(tax);
        info.setNewAccountId("CR-" + tax);
        info.setLineUsage("Business");
        info.setFixedLineType("ISDN");
        info.setEmail("office@" + company.toLowerCase() + ".ps");
        info.setMobileNum("0599" + phone.substring(3));
        info.getContact().setSpocName("Rami");
        info.getReconnectData().setPhoneNumber(phone);
        info.getReconnectData().setDisconnectDate("2023-11-30");
        info.getReconnectData().setAgreementBy("manager");
        info.getReconnectData().setDebtSettlementType("instalments");
        info.getReconnectData().setContactNumber("0596" + phone.substring(3));
        info.getAddress().setDistrict("Hebron");
        info.getAddress().setLocality("Old City");
        info.getAddress().setQuarter(quarter);
        info.getAddress().setBuildingNumber("7");
        info.getAddress().setBuildingName("Tower");
        info.getNotification().setNotifyViaEmail("Y");
        info.getNotification().setEmail("bills@" + company.toLowerCase() + ".ps");
        info.getInternet().setInternetSpeed("16");
        info.getInternet().setBsaCampaignCode("CAMP1");
        info.getInternet().setNeedRouter("Y");
        info.getInternet().setServiceType("biz-net");
        info.getServices().setSubCampaigns(new ArrayList<String>(Arrays.asList(subCampaigns)));
        CommercialApplication app = new CommercialApplication();
        app.setApplicationCode(code);
        app.setNewCommercialCustomerInfo(info);
        return app;
    }

    /**
     * Reads residential applications with the clause passed exactly as written, leading space
     * included, and fails the test unless exactly one row matches before casting it.
     */
    private ResidentialApplication onlyResidential(String passport) {
        ArrayList<Object> apps = store.getReconnectFixedLineResApp(" where home_passport_id = ?", passport);
        assertEquals(1, apps.size());
        return (ResidentialApplication) apps.get(0);
    }

    private CommercialApplication onlyCommercial(String tax) {
        // Same as onlyResidential for commercial applications keyed by tax number; it fails unless
        // exactly one row matches.
        ArrayList<Object> apps = store.getReconnectFixedLineComApps("where commercial_tax_reg_no = ?", tax);
        assertEquals(1, apps.size());
        return (CommercialApplication) apps.get(0);
    }

    @Test
    public void reconnectApplicationsAreSavedAndReadBack() {
        // P-1001 has a speed and two sub-campaigns and asks for SMS billing with no SMS number of
        // its own.
        ResidentialApplication huda = residential("RF501", "P-1001", "Huda", "022981234", "Ramallah", "8", "SC1", "SC2");
        huda.getNewResidentialCustomerInfo().getNotification().setNotifyViaSms("Y");
        // P-2002 has an empty code, no speed and no sub-campaigns, but gives an explicit SMS
        // number, so it covers the empty and explicit cases.
        ResidentialApplication omar = residential("", "P-2002", "Omar", "092760000", "Nablus", "");
        omar.getNewResidentialCustomerInfo().getNotification().setMobileNumber("0599000777");
        assertTrue(store.insertReconnectResApp(dealer, huda, "SAVED"));
        assertTrue(store.insertReconnectResApp(dealer, omar, "SAVED"));
        // The commercial application goes through insertReconnectApp with status SENT, so the two
        // readers are checked against different statuses.
        assertTrue(store.insertReconnectApp(dealer, commercial("RF777", "T-300", "Acme", "022400400", "Souq", "CS1"), "SENT"));

        ResidentialApplication readHuda = onlyResidential("P-1001");
        assertEquals("RF501", readHuda.getApplicationCode());
        // The creation date is never set by the builders, so a non-empty value shows the store
        // fills it on insert.
        assertFalse(readHuda.getCreationDate().isEmpty());
        assertEquals("SAVED", readHuda.getApplicationDetails().getApplicationStatus());
        ResidentialCustomerInfo2 h = readHuda.getOldResidentialCustomerInfo();
        assertEquals("Huda P-1001 PSTN huda@mail.ps", h.getCustomerName() + " " + h.getNationalId() + " "
                + h.getFixedLineType() + " " + h.getEmail());
        assertEquals("ReconnectInfo [phoneNumber=022981234, disconnectDate=2024-01-05, agreementBy=owner, "
                + "debtSettlementType=cash, contactNumber=0597981234]", h.getReconnectData().toString());
        // Neighbourhood, neighbourhoodNo, nearestPhoneNo and poBox were never set, yet they come
        // back as empty strings rather than null.
        assertEquals("CustomerAddress [district=Ramallah, locality=Ramallah centre, quarter=North, neighbourhood=, "
                + "neighbourhoodNo=, street=Main, buildingNumber=12, buildingName=Sun, nearTo=mosque, nearestPhoneNo=, "
                + "poBox=]", h.getAddress().toString());
        // no SMS number on the form: the customer's mobile is kept for SMS billing
        assertEquals("Y 0598981234", h.getNotification().getNotifyViaSms() + " " + h.getNotification().getMobileNumber());
        CustomerInternetService net = h.getInternet();
        // a speed makes it a BSA request; the NORMAL campaign counts as none
        assertEquals("Y N 8 Y N C", net.getIsBsa() + " " + net.getHasBsaCampaign() + " " + net.getInternetSpeed() + " "
                + net.getNeedRouter() + " " + net.getNeedWiring() + " " + net.getRouterPayment());
        assertEquals("prepaid ADSL home-net TP-1", net.getBillingMode() + " " + net.getConnectionType() + " "
                + net.getServiceType() + " " + net.getRouterModel());
        assertEquals(Arrays.asList("SC1", "SC2"), h.getServices().getSubCampaigns());
        // No attachments were given on insert, so the list is empty rather than null.
        assertTrue(readHuda.getOldAttachments().isEmpty());

        ResidentialApplication readOmar = onlyResidential("P-2002");
        // An empty application code is stored and read back as an empty string.
        assertEquals("", readOmar.getApplicationCode());
        ResidentialCustomerInfo2 o = readOmar.getOldResidentialCustomerInfo();
        // The explicit SMS number 0599000777 wins over the mobile, and the empty speed gives IsBsa
        // N.
        assertEquals("Omar 0599000777 N", o.getCustomerName() + " " + o.getNotification().getMobileNumber() + " "
                + o.getInternet().getIsBsa());
        assertTrue(o.getServices().getSubCampaigns().isEmpty());

        CommercialApplication acme = onlyCommercial("T-300");
        assertEquals("RF777", acme.getApplicationCode());
        // The commercial status sits under getApplicationStatus(), while the residential status
        // sits under getApplicationDetails().
        assertEquals("SENT", acme.getApplicationStatus().getApplicationStatus());
        // unlike the residential reader, the commercial one hands the stored data back in the New slot
        CommercialCustomerInfo c = acme.getNewCommercialCustomerInfo();
        assertEquals("Acme T-300 CR-T-300 Business ISDN office@acme.ps Rami 0599400400", c.getCompanyName() + " "
                + c.getTaxRegNum() + " " + c.getNewAccountId() + " " + c.getLineUsage() + " " + c.getFixedLineType() + " "
                + c.getEmail() + " " + c.getContact().getSpocName() + " " + c.getMobileNum());
        assertEquals("ReconnectInfo [phoneNumber=022400400, disconnectDate=2023-11-30, agreementBy=manager, "
                + "debtSettlementType=instalments, contactNumber=0596400400]", c.getReconnectData().toString());
        assertEquals("Hebron Old City Souq 7 Tower", c.getAddress().getDistrict() + " " + c.getAddress().getLocality()
                + " " + c.getAddress().getQuarter() + " " + c.getAddress().getBuildingNumber() + " "
                + c.getAddress().getBuildingName());
        assertEquals("Y bills@acme.ps", c.getNotification().getNotifyViaEmail() + " " + c.getNotification().getEmail());
        // Unlike NORMAL, the commercial campaign CAMP1 counts as a campaign, so HasBsaCampaign is
        // Y.
        assertEquals("Y Y CAMP1 16 Y biz-net", c.getInternet().getIsBsa() + " " + c.getInternet().getHasBsaCampaign()
                + " " + c.getInternet().getBsaCampaignCode() + " " + c.getInternet().getInternetSpeed() + " "
                + c.getInternet().getNeedRouter() + " " + c.getInternet().getServiceType());
        assertEquals(Arrays.asList("CS1"), c.getServices().getSubCampaigns());

        // the status list: app status, code, and the line's telephone number
        ArrayList<ApplicationStatus> status = store.getReconnectFixedLineAppStatus("home_passport_id = ?", "P-1001");
        assertEquals(1, status.size());
        // The submit-status slot holds the line's telephone number, 022981234, not a status word.
        assertEquals("SAVED RF501 022981234", status.get(0).getApplicationStatus() + " " + status.get(0).getAppCode()
                + " " + status.get(0).getSubmitStatus());
    }

    @Test
    public void updatesReplaceSubCampaignsAndAttachmentsOfTheMatchedApplication() throws IOException {
        // The update test starts from two SAVED applications, one of each kind, each with
        // sub-campaigns.
        assertTrue(store.insertReconnectResApp(dealer, residential("RF501", "P-1001", "Huda", "022981234", "Ramallah", "8",
                "SC1", "SC2"), "SAVED"));
        assertTrue(store.insertReconnectApp(dealer, commercial("RF777", "T-300", "Acme", "022400400", "Souq", "CS1"), "SAVED"));

        // The edit changes the name, phone, district and speed, and cuts the sub-campaigns from
        // two to one. An update that only added rows would leave SC1 and SC2 behind.
        ResidentialApplication edited = residential("RF501", "P-1001", "Huda Qasem", "022981299", "Jenin", "16", "SC3");
        edited.getNewResidentialCustomerInfo().getInternet().setModemSeq("M-55");
        // The update is matched by passport id and carries two attachment slots; the file helper
        // builds each key/value pair.
        assertTrue(store.updateResidentialReconnectFixedLineApplication("P-1001", dealer, edited,
                new KeyValuePair[]{file("id_front", "img-1"), file("id_back", "img-2")}));
        ResidentialApplication read = onlyResidential("P-1001");
        ResidentialCustomerInfo2 h = read.getOldResidentialCustomerInfo();
        assertEquals("Huda Qasem 022981299 Jenin 16", h.getCustomerName() + " " + h.getReconnectData().getPhoneNumber() + " "
                + h.getAddress().getDistrict() + " " + h.getInternet().getInternetSpeed());
        assertEquals(Arrays.asList("SC3"), h.getServices().getSubCampaigns());
        // the modem picked on the form comes back as the campaign name
        assertEquals("M-55", h.getInternet().getModemSeq());
        // attachment codes are A-<application seq><slot>; the value is the type and the file
        assertEquals(Arrays.asList("A-RF5010 id_front.png img-1", "A-RF5011 id_back.png img-2"), codes(read.getOldAttachments()));

        // any filled slot replaces the stored attachments
        assertTrue(store.updateResidentialReconnectFixedLineApplication("P-1001", dealer, edited,
                new KeyValuePair[]{file("contract", "img-3"), null}));
        // The null second slot stores nothing, and both earlier attachments are gone, so the code
        // counts from slot 0 again.
        assertEquals(Arrays.asList("A-RF5010 contract.png img-3"), codes(onlyResidential("P-1001").getOldAttachments()));

        CommercialApplication editedAcme = commercial("RF777", "T-300", "Acme Ltd", "022400411", "Bab", "CS2", "CS3");
        // The first slot is null, so the only attachment keeps its slot number 1 and becomes
        // "A-RF7771", not slot 0.
        assertTrue(store.updateCommercialReconnectFixedLine("T-300", dealer, editedAcme,
                new KeyValuePair[]{null, file("licence", "img-4")}));
        CommercialApplication acme = onlyCommercial("T-300");
        CommercialCustomerInfo c = acme.getNewCommercialCustomerInfo();
        assertEquals("Acme Ltd Bab 022400411", c.getCompanyName() + " " + c.getAddress().getQuarter() + " "
                + c.getReconnectData().getPhoneNumber());
        assertEquals(Arrays.asList("CS2", "CS3"), c.getServices().getSubCampaigns());
        assertEquals(Arrays.asList("A-RF7771 licence.png img-4"), codes(acme.getOldAttachments()));

        // an attachment the table cannot take rolls the whole update back
        execute("dealer.db", "alter table dlr_recon_hd_attach_tbl drop column attachment_file");
        // The update fails when the attachment insert finds no attachment_file column, and the
        // method returns false.
        assertFalse(store.updateCommercialReconnectFixedLine("T-300", dealer,
                commercial("RF777", "T-300", "Acme Group", "022400411", "Bab"), new KeyValuePair[]{file("stamp", "img-5")}));
        // The company name is still the one from the last good update, so the row update was
        // undone along with the attachment insert.
        assertEquals(Arrays.asList("Acme Ltd"), rows("dealer.db",
                "select commercial_company_name from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no = 'T-300'"));
        // The earlier attachment row survives the failed update, so the delete of old attachments
        // was undone too.
        assertEquals(Arrays.asList("A-RF7771"), rows("dealer.db", "select attachment_code from dlr_recon_hd_attach_tbl"
                + " where attachment_code like 'A-RF777%'"));
    }

    @Test
    public void lookupsGoByPassportIdOrTaxNumberAndDeletesSweepOrphanAttachments() throws IOException {
        assertTrue(store.insertReconnectResApp(dealer, residential("RF501", "P-1001", "Huda", "022981234", "Ramallah", "8",
                "SC1"), "SAVED"));
        assertTrue(store.insertReconnectApp(dealer, commercial("RF777", "T-300", "Acme", "022400400", "Souq", "CS1"), "SAVED"));
        // applicationExists takes the kind, R or C, and a key pair of id and application code.
        assertTrue(store.applicationExists("ReconnectLine", "R", new String[]{"P-1001", "RF501"}));
        // A passport id asked for under kind C finds nothing, so the kind picks the key column.
        assertFalse(store.applicationExists("ReconnectLine", "C", new String[]{"P-1001", "RF501"}));
        assertTrue(store.applicationExists("ReconnectLine", "C", new String[]{"T-300", "RF777"}));

        // one attachment slot is enough for the update
        assertTrue(store.updateResidentialReconnectFixedLineApplication("P-1001", dealer,
                residential("RF501", "P-1001", "Renamed", "022981234", "Ramallah", "8", "SC1"), new KeyValuePair[]{file("a", "b")}));
        // Renaming works even though only one attachment slot was given.
        assertEquals("Renamed", onlyResidential("P-1001").getOldResidentialCustomerInfo().getCustomerName());
        assertEquals(Arrays.asList("SC1"), onlyResidential("P-1001").getOldResidentialCustomerInfo().getServices().getSubCampaigns());

        // updating an application that is not there matches no row; its attachments are filed under a null seq
        assertTrue(store.updateResidentialReconnectFixedLineApplication("P-404", dealer,
                residential("", "P-404", "Nobody", "022000000", "Tubas", ""),
                new KeyValuePair[]{file("id_front", "img-9"), file("id_back", "img-8")}));
        // No application row appears for P-404, so the update never inserts.
        assertTrue(store.getReconnectFixedLineResApp(" where home_passport_id = ?", "P-404").isEmpty());
        // Both slots of that update are stored with "null" where the application seq would be.
        assertEquals(2, count("dealer.db", "select count(*) from dlr_recon_hd_attach_tbl where attachment_code like 'A-null%'"));

        // a tax number is no passport id: the residential delete removes nothing but sweeps the 'null' attachments
        assertTrue(store.deleteReconnectResidentialApp("T-300"));
        // The residential delete matched no application, yet it still removed every "A-null"
        // attachment.
        assertEquals(0, count("dealer.db", "select count(*) from dlr_recon_hd_attach_tbl where attachment_code like 'A-null%'"));
        // both applications are still there
        onlyCommercial("T-300");
        onlyResidential("P-1001");

        // Deletes by the right key remove each application along with its sub-campaign rows, as
        // the zero count in the sub-campaign table shows.
        assertTrue(store.deleteReconnectResidentialApp("P-1001"));
        assertTrue(store.deleteReconnectCommercialApp("T-300"));
        assertTrue(store.getReconnectFixedLineResApp(" where home_passport_id = ?", "P-1001").isEmpty());
        assertTrue(store.getReconnectFixedLineComApps("where commercial_tax_reg_no = ?", "T-300").isEmpty());
        assertEquals(0, count("dealer.db", "select count(*) from dlr_recon_hd_app_sub_camp_tbl"));
    }

    @Test
    public void applicationsWithoutCustomerInfoServicesOrInternetAreSavedWithEmptyValues() throws IOException {
        ResidentialApplication home = residential("RF501", "P-1001", "Huda", "022981234", "Ramallah", "8");
        // With services set to null, the insert must still succeed and store no sub-campaigns.
        home.getNewResidentialCustomerInfo().setServices(null);
        assertTrue(store.insertReconnectResApp(dealer, home, "SAVED"));
        // A commercial application with only a code has no customer info at all.
        CommercialApplication empty = new CommercialApplication();
        empty.setApplicationCode("RF900");
        assertTrue(store.insertReconnectApp(dealer, empty, "SAVED"));
        assertTrue(store.insertReconnectApp(dealer, commercial("RF777", "T-300", "Acme", "022400400", "Souq"), "SAVED"));
        CommercialApplication noInternet = commercial("RF777", "T-300", "Acme Ltd", "022400400", "Souq");
        noInternet.getNewCommercialCustomerInfo().setInternet(null);
        // An update with no internet part and a null attachment array still succeeds.
        assertTrue(store.updateCommercialReconnectFixedLine("T-300", dealer, noInternet, null));
        // The home name is used when it is non-empty and the company name otherwise. Only one
        // RF777 row appears, so the update changed the inserted row in place. RF900 comes back
        // with an empty name.
        assertEquals(Arrays.asList("RF501|Huda", "RF777|Acme Ltd", "RF900|"), rows("dealer.db", "select application_code,"
                + " coalesce(nullif(home_customer_name, ''), commercial_company_name) from dlr_reconnect_hd_app_tbl order by application_code"));
    }

    /** A reconnect table from before the ISP columns, as an older install of the app left it. */
    private static DealerApplicationStore storeWithOldReconnectTable(String db) throws IOException {
        // The table has 42 columns and no ISP columns. storeWithTables leaves it as it is, as the
        // count of 42 in the next test shows.
        execute(db, "CREATE TABLE dlr_reconnect_hd_app_tbl (reconnect_hd_app_seq VARCHAR2(255), application_code "
                + "VARCHAR2(255), line_usage VARCHAR2(255), line_type VARCHAR2(255), telephone_no VARCHAR2(255), "
                + "disconnect_date DATE, agreement_by VARCHAR2(255), debt_settlement_type VARCHAR2(255), home_customer_name "
                + "VARCHAR2(255), home_passport_id VARCHAR2(255), commercial_spoc VARCHAR2(512), commercial_company_name "
                + "VARCHAR2(512), commercial_tax_reg_no VARCHAR2(255), commercial_reg_no VARCHAR2(255), contact_no "
                + "VARCHAR2(255), email_address VARCHAR2(255), customer_governorate VARCHAR2(255), customer_city "
                + "VARCHAR2(255), customer_neighborhood VARCHAR2(255), customer_near_to VARCHAR2(255), customer_street "
                + "VARCHAR2(255), customer_residence_no VARCHAR2(255), customer_residence_name VARCHAR2(255), "
                + "receive_email_billing VARCHAR2(2), receive_email_address VARCHAR2(255), recieve_sms_billing VARCHAR2(2), "
                + "recieve_mobile_no VARCHAR2(255), status VARCHAR2(255), is_valid VARCHAR2(2) DEFAULT 'Y', created_by "
                + "VARCHAR2(255), creation_date DATE, creation_ip_address VARCHAR2(255), last_edited_by VARCHAR2(255), "
                + "last_edited_date DATE, has_bsa VARCHAR2(2), bsa_campaign_code VARCHAR2(255), bsa_requested_speed "
                + "NUMBER(12,0), router_service VARCHAR2(255), is_wiring_from_brilavel VARCHAR2(2), router_payment "
                + "VARCHAR2(2) DEFAULT 'C', source VARCHAR2(40) DEFAULT 'Mobile', app_status VARCHAR2(50))");
        return storeWithTables(db);
    }

    @Test
    public void insertsIntoATableWithoutIspColumnsAddThemAndRetry() throws IOException {
        // The commercial half runs on its own database, old-com.db, so its added columns cannot
        // affect the residential half.
        DealerApplicationStore old = storeWithOldReconnectTable("old-com.db");
        String columns = "select count(*) from pragma_table_info('dlr_reconnect_hd_app_tbl')";
        // the read of an old table fails inside executeQuery, which gives no rows and adds no reconnect column
        assertTrue(old.getReconnectFixedLineComApps("where commercial_tax_reg_no = ?", "T-300").isEmpty());
        // The failed read left the table at its 42 original columns.
        assertEquals(42, count("old-com.db", columns));
        // the commercial insert adds the four columns and returns what its retry returned
        assertTrue(old.insertReconnectApp(dealer, commercial("RF777", "T-300", "Acme", "022400400", "Souq"), "SAVED"));
        // 42 + 4 = 46: the insert added exactly four columns.
        assertEquals(46, count("old-com.db", columns));
        CommercialCustomerInfo c = ((CommercialApplication) old.getReconnectFixedLineComApps("where commercial_tax_reg_no = ?",
                "T-300").get(0)).getNewCommercialCustomerInfo();
        // The row written by the retry reads back with its service type, so the new columns hold
        // data.
        assertEquals("Acme biz-net", c.getCompanyName() + " " + c.getInternet().getServiceType());

        // The residential half starts again from a fresh 42-column table in old-res.db.
        old = storeWithOldReconnectTable("old-res.db");
        // the residential insert returns its retry's result
        assertTrue(old.insertReconnectResApp(dealer, residential("RF501", "P-1001", "Huda", "022981234", "Ramallah", "8"),
                "SAVED"));
        ResidentialCustomerInfo2 h = ((ResidentialApplication) old.getReconnectFixedLineResApp(" where home_passport_id = ?",
                "P-1001").get(0)).getOldResidentialCustomerInfo();
        // The billing mode and router model written on the retry come back when read.
        assertEquals("Huda prepaid TP-1", h.getCustomerName() + " " + h.getInternet().getBillingMode() + " "
                + h.getInternet().getRouterModel());
    }
}
