/*
 * Exercises the dealer application store's BSA methods against a SQLite file built by
 * storeWithTables, under Robolectric. The residential and commercial builders fill customer
 * objects the way the two forms do, and both share the internet section written by internet. Each
 * test saves applications, reads them back by passport or tax number, then updates, switches
 * status or deletes them, and checks both the returned objects and raw table counts. start gives
 * every test a fresh store. The application key comes from the clock's seconds, so nextSecond must
 * separate two inserts made in one test. The last test builds a table without the ISP columns and
 * checks that an insert or a read adds them.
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
 * BSA (broadband) applications, residential ("Home") and commercial, kept in the store until they are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BsaApplicationTest {
    /**
     * One dealer is passed to every write in this class.
     */
    private final DealerInfo dealer = dealer("d-42");
    /**
     * Rebuilt in start before each test, so no test sees another test's rows.
     */
    private DealerApplicationStore store;

    @Before
    public void start() {
        TestDisplay.start();
        // The raw count queries below name "dealer.db" directly, so they must use the same file
        // name as this store.
        store = storeWithTables("dealer.db");
    }

    /** The internet part both BSA forms fill in. */
    private static void internet(CustomerInternetService net, String speed) {
        // Every field except speed is fixed here, and the toString and field assertions expect
        // exactly these values, so changing one means changing the expected strings too.
        net.setRequestedService("2");
        net.setInternetSpeed(speed);
        net.setOldInternetSpeed("4");
        net.setNeedRouter("Y");
        net.setNeedWiring("N");
        net.setIsRaiseSpeed("Y");
        net.setDisconReason("ADSL");
        net.setDisconSubReason("slow");
        net.setRouterPayment("C");
        net.setBillingMode("prepaid");
        net.setConnectionType("VDSL");
        net.setServiceType("home-net");
        net.setRouterModel("TP-1");
    }

    /** What the residential BSA form fills in. */
    private static ResidentialCustomerInfo2 residential(String name, String passport, String phone, String speed,
            String... subCampaigns) {
        // Derives email, mobile and contact numbers from the arguments; phone must have at least
        // three characters or substring(3) throws.
        ResidentialCustomerInfo2 info = new ResidentialCustomerInfo2();
        info.setCustomerName(name);
        info.setNationalId(passport);
        info.setEmail(name.toLowerCase() + "@mail.ps");
        // Drops the first three digits and prefixes 0599, so "022981234" becomes "981234" and then
        // "0599981234"; the contact number does the same with 0597.
        info.setMobileNumber("0599" + phone.substring(3));
        info.setContactNumber("0597" + phone.substring(3));
        info.setPhoneNumber(phone);
        info.getNotification().setNotifyViaEmail("Y");
        info.getNotification().setNotifyViaSms("Y");
        info.getCampaign().setCampaignCode("C12");
        info.getAddress().setDistrict("Ramallah");
        internet(info.getInternet(), speed);
        // Copies the varargs into a mutable list; with no sub-campaigns the list is empty, not
        // null.
        info.getServices().setSubCampaigns(new ArrayList<String>(Arrays.asList(subCampaigns)));
        return info;
    }

    /** What the commercial BSA form fills in. */
    private static CommercialCustomerInfo commercial(String company, String tax, String phone, String... subCampaigns) {
        CommercialCustomerInfo info = new CommercialCustomerInfo();
        info.setCompanyName(company);
        info.setTaxRegNum(tax);
        info.setLineUsage("Business");
        info.setPhoneOwnerName("Rami Owner");
        info.setEmail("office@" + company.toLowerCase() + ".ps");
        info.setMobileNum("0599" + phone.substring(3));
        info.setPhoneNumber(phone);
        info.getContact().setSpocName("Rami");
        info.getContact().setMobileNumber("0596" + phone.substring(3));
        info.getNotification().setNotifyViaFax("Y");
        info.getNotification().setNotifyViaPhone("Y");
        info.getCampaign().setCampaignCode("C40");
        info.getAddress().setDistrict("Hebron");
        // Commercial applications always ask for speed 16, which the commercial read-back
        // assertion expects.
        internet(info.getInternet(), "16");
        info.getServices().setSubCampaigns(new ArrayList<String>(Arrays.asList(subCampaigns)));
        return info;
    }

    /** A BSA application is keyed by the clock's seconds: the next one is saved in a later second. */
    private static void nextSecond() throws InterruptedException {
        // Polls in 20 ms sleeps until the epoch second changes, so a call can block for up to
        // about one second.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
    }

    /**
     * Takes the store as a parameter so the older-schema test can pass its own store. It fails the
     * test unless exactly one row matches. The residential condition carries its own leading "
     * where".
     */
    private ResidentialApplication onlyResidential(DealerApplicationStore store, String passport) {
        ArrayList<ResidentialApplication> apps = store.getResidentialBsaApplication(" where home_passport_id = ?", passport);
        assertEquals(1, apps.size());
        return apps.get(0);
    }

    private CommercialApplication onlyCommercial(String tax) {
        // Uses the test's own store field; the commercial condition string also starts with
        // "where".
        ArrayList<CommercialApplication> apps = store.getCommercialBsaApplications("where commercial_tax_reg_no = ?", tax);
        assertEquals(1, apps.size());
        return apps.get(0);
    }

    @Test
    public void bsaApplicationsAreSavedAndReadBack() throws InterruptedException {
        // The residential insert is saved as SAVED; nextSecond must run before the next insert so
        // the two keys differ.
        assertTrue(store.addBsaApplication(dealer, residential("Huda", "P-1001", "022981234", "8", "SC1", "SC2"), null, "SAVED"));
        nextSecond();
        assertTrue(store.addBsaApplication(dealer, commercial("Acme", "T-300", "022400400", "CS1"), null, "SENT"));

        ResidentialApplication huda = onlyResidential(store, "P-1001");
        // A freshly added BSA application reads back with an empty code, not null.
        assertEquals("", huda.getApplicationCode());
        assertFalse(huda.getCreationDate().isEmpty());
        assertEquals("SAVED", huda.getApplicationDetails().getApplicationStatus());
        ResidentialCustomerInfo2 h = huda.getOldResidentialCustomerInfo();
        // The application type reads back as "Home", the type the store files for residential
        // inserts.
        assertEquals("Home Huda P-1001 huda@mail.ps 0599981234 0597981234 022981234", h.getChangeOwnerShipAppType() + " "
                + h.getCustomerName() + " " + h.getNationalId() + " " + h.getEmail() + " " + h.getMobileNumber() + " "
                + h.getContactNumber() + " " + h.getPhoneNumber());
        // Fax and phone notifications are never set for a residential form, so they read back
        // empty and leave the doubled spaces in "Y  Y ".
        assertEquals("Y  Y ", h.getNotification().getNotifyViaEmail() + " " + h.getNotification().getNotifyViaFax() + " "
                + h.getNotification().getNotifyViaSms() + " " + h.getNotification().getNotifyViaPhone());
        assertEquals("C12 Ramallah", h.getCampaign().getCampaignCode() + " " + h.getAddress().getDistrict());
        CustomerInternetService net = h.getInternet();
        // the insert leaves the travel period empty, which reads back as 0
        assertEquals("CustomerInternetService [requestedService=2, internetSpeed=8, oldInternetSpeed=4, isBsa=, "
                + "needInternet=, needRouter=Y, routerPayment=C, needWiring=N, isRaiseSpeed=Y, hasBsaCampaign=, "
                + "bsaCampaignCode=, campaignSeq=, disconReason=ADSL, disconSubReason=slow, disconTravelPeriod=0]", net.toString());
        // These four internet fields do not appear in toString, so they are checked on their own.
        assertEquals("prepaid VDSL home-net TP-1", net.getBillingMode() + " " + net.getConnectionType() + " "
                + net.getServiceType() + " " + net.getRouterModel());
        assertEquals(Arrays.asList("SC1", "SC2"), h.getServices().getSubCampaigns());
        // The insert was given no attachments, so none read back.
        assertTrue(huda.getOldAttachments().isEmpty());

        CommercialApplication acme = onlyCommercial("T-300");
        // The commercial row keeps the status it was added with, independent of the residential
        // one.
        assertEquals("SENT", acme.getApplicationStatus().getApplicationStatus());
        CommercialCustomerInfo c = acme.getOldCommercialCustomerInfo();
        assertEquals("Acme T-300 office@acme.ps 0599400400 022400400 Rami 0596400400", c.getCompanyName() + " "
                + c.getTaxRegNum() + " " + c.getEmail() + " " + c.getMobileNum() + " " + c.getPhoneNumber() + " "
                + c.getContact().getSpocName() + " " + c.getContact().getMobileNumber());
        // the insert files the line usage as the application type, which reads back as the line usage
        assertEquals("Business", c.getLineUsage());
        assertTrue(acme.getOldAttachments().isEmpty());
        // Email and SMS are the unset channels here, giving the leading space and the doubled
        // space in " Y  Y".
        assertEquals(" Y  Y", c.getNotification().getNotifyViaEmail() + " " + c.getNotification().getNotifyViaFax() + " "
                + c.getNotification().getNotifyViaSms() + " " + c.getNotification().getNotifyViaPhone());
        // The builder never sets source, yet it reads back as "Mobile".
        assertEquals("C40 Hebron 16 4 Y Mobile", c.getCampaign().getCampaignCode() + " " + c.getAddress().getDistrict() + " "
                + c.getInternet().getInternetSpeed() + " " + c.getInternet().getOldInternetSpeed() + " "
                + c.getInternet().getNeedRouter() + " " + c.getSource());
        assertEquals(Arrays.asList("CS1"), c.getServices().getSubCampaigns());

        // the same phone number is a BSA application of one kind, not of the other
        assertTrue(store.existBsaApplication("phone_number = ? and application_type = ?", "022981234", "Home"));
        assertFalse(store.existBsaApplication("phone_number = ? and application_type = ?", "022400400", "Home"));
    }

    @Test
    public void updatesReplaceSubCampaignsAttachmentsAndModemAndSwitchTheStatus() throws IOException, InterruptedException {
        assertTrue(store.addBsaApplication(dealer, residential("Huda", "P-1001", "022981234", "8", "SC1", "SC2"), null, "SAVED"));
        nextSecond();
        assertTrue(store.addBsaApplication(dealer, commercial("Acme", "T-300", "022400400", "CS1"), null, "SAVED"));
        // The stored sequences are read here because the attachment codes checked later are built
        // from them.
        String hudaSeq = store.getBsaAppSeq("home_passport_id = ?", "P-1001");
        String acmeSeq = store.getBsaAppSeq("commercial_tax_reg_no = ?", "T-300");

        ResidentialCustomerInfo2 edited = residential("Huda Qasem", "P-1001", "022981299", "16", "SC3");
        // The travel period is set as the string "3" and reads back as 3, unlike the empty value
        // left by the insert.
        edited.getInternet().setDisconTravelPeriod("3");
        edited.getInternet().setModemSeq("M-7");
        // Two filled slots produce two attachments: code "A-" + seq + slot index, name + ".png",
        // and the data string. For a seq S the codes are A-S0 and A-S1.
        assertTrue(store.updateBsaApplication("home_passport_id = ?", "P-1001", dealer, edited,
                new KeyValuePair[]{file("id_front", "img-1"), file("id_back", "img-2")}));
        ResidentialApplication huda = onlyResidential(store, "P-1001");
        ResidentialCustomerInfo2 h = huda.getOldResidentialCustomerInfo();
        assertEquals("Huda Qasem 022981299 16 3", h.getCustomerName() + " " + h.getPhoneNumber() + " "
                + h.getInternet().getInternetSpeed() + " " + h.getInternet().getDisconTravelPeriod());
        assertEquals(Arrays.asList("SC3"), h.getServices().getSubCampaigns());
        // the modem picked on the form comes back as the campaign name
        assertEquals("M-7", h.getInternet().getModemSeq());
        // attachment codes are A-<application seq><slot>
        assertEquals(Arrays.asList("A-" + hudaSeq + "0 id_front.png img-1", "A-" + hudaSeq + "1 id_back.png img-2"),
                codes(huda.getOldAttachments()));
        // any filled slot replaces the stored attachments
        assertTrue(store.updateBsaApplication("home_passport_id = ?", "P-1001", dealer, edited,
                new KeyValuePair[]{file("contract", "img-3"), null}));
        // Slot 1 was null, so only the slot-0 file remains and both earlier attachments are gone.
        assertEquals(Arrays.asList("A-" + hudaSeq + "0 contract.png img-3"),
                codes(onlyResidential(store, "P-1001").getOldAttachments()));

        CommercialCustomerInfo editedAcme = commercial("Acme Ltd", "T-300", "022400411", "CS2", "CS3");
        assertTrue(store.updateBsaApplication("commercial_tax_reg_no = ?", "T-300", dealer, editedAcme,
                new KeyValuePair[]{file("licence", "img-4"), file("stamp", "img-5")}));
        // Slot 0 is null and slot 1 is filled, so the code ends in 1: a file keeps its slot index
        // even when the slots before it are empty.
        assertTrue(store.updateBsaApplication("commercial_tax_reg_no = ?", "T-300", dealer, editedAcme,
                new KeyValuePair[]{null, file("licence", "img-6")}));
        // Only the second update's attachment survives, which shows that each update replaces the
        // earlier set.
        assertEquals(Arrays.asList("A-" + acmeSeq + "1 licence.png img-6"), codes(onlyCommercial("T-300").getOldAttachments()));
        CommercialCustomerInfo c = onlyCommercial("T-300").getOldCommercialCustomerInfo();
        // the update files the line usage as the application type
        assertEquals("Acme Ltd 022400411 Business", c.getCompanyName() + " " + c.getPhoneNumber() + " " + c.getLineUsage());
        // The sub-campaign list is replaced, not appended to: CS1 is gone.
        assertEquals(Arrays.asList("CS2", "CS3"), c.getServices().getSubCampaigns());

        // Only the row whose sequence matches changes status; the residential application below
        // keeps SAVED.
        assertTrue(store.switchNewBsaStatus("where bsa_app_seq = ?", acmeSeq, "SENT"));
        assertEquals("SENT", onlyCommercial("T-300").getApplicationStatus().getApplicationStatus());
        assertEquals("SAVED", onlyResidential(store, "P-1001").getApplicationDetails().getApplicationStatus());
    }

    @Test
    public void deletesSweepOrphanAttachmentsAndFailedWritesChangeNothing() throws IOException, InterruptedException {
        assertTrue(store.addBsaApplication(dealer, residential("Huda", "P-1001", "022981234", "8", "SC1"), null, "SAVED"));
        nextSecond();
        assertTrue(store.addBsaApplication(dealer, commercial("Acme", "T-300", "022400400", "CS1"), null, "SAVED"));
        // only the two customer kinds are saved
        assertFalse(store.addBsaApplication(dealer, new CustomerInfo(), null, "SAVED"));
        // An update with a plain CustomerInfo also returns false.
        assertFalse(store.updateBsaApplication("home_passport_id = ?", "P-1001", dealer, new CustomerInfo(), null));
        // one attachment slot is enough for a home update
        assertTrue(store.updateBsaApplication("home_passport_id = ?", "P-1001", dealer,
                residential("Renamed", "P-1001", "022981234", "8", "SC1"), new KeyValuePair[]{file("id_front", "img-1")}));
        ResidentialApplication renamed = onlyResidential(store, "P-1001");
        // The name and sub-campaigns change, and exactly one attachment is stored from the single
        // slot.
        assertEquals("Renamed [SC1] 1", renamed.getOldResidentialCustomerInfo().getCustomerName() + " "
                + renamed.getOldResidentialCustomerInfo().getServices().getSubCampaigns() + " " + renamed.getOldAttachments().size());

        // updating an application that is not there matches no row; its attachments are filed under a null seq
        assertTrue(store.updateBsaApplication("home_passport_id = ?", "P-404", dealer, residential("Nobody", "P-404",
                "022000000", "8"), new KeyValuePair[]{file("id_front", "img-9"), file("id_back", "img-8")}));
        // No application row exists for P-404 even though the update returned true.
        assertTrue(store.getResidentialBsaApplication(" where home_passport_id = ?", "P-404").isEmpty());
        // Both slots of the unmatched update were stored under the code prefix A-null.
        assertEquals(2, count("dealer.db", "select count(*) from dlr_bsa_setup_attach_tbl where attachment_code like 'A-null%'"));
        // deleting it removes nothing but the 'null' attachments
        assertTrue(store.deleteBsaApplication("home_passport_id = ?", "P-404"));
        // The single remaining attachment belongs to the residential application.
        assertEquals(1, count("dealer.db", "select count(*) from dlr_bsa_setup_attach_tbl"));

        // a condition the table cannot answer fails the delete
        assertFalse(store.deleteBsaApplication("passport = ?", "P-1001"));
        // Deleting the commercial application leaves the residential one and its sub-campaigns in
        // place.
        assertTrue(store.deleteBsaApplication("commercial_tax_reg_no = ?", "T-300"));
        assertTrue(store.getCommercialBsaApplications("where commercial_tax_reg_no = ?", "T-300").isEmpty());
        assertEquals(Arrays.asList("SC1"), onlyResidential(store, "P-1001").getOldResidentialCustomerInfo().getServices()
                .getSubCampaigns());
        assertTrue(store.deleteBsaApplication("home_passport_id = ?", "P-1001"));
        // Once both applications are deleted, their sub-campaign rows are gone too.
        assertEquals(0, count("dealer.db", "select count(*) from dlr_bsa_app_sub_camp_tbl"));
    }

    /** A BSA table from before the ISP columns, as an older install of the app left it. */
    private static DealerApplicationStore storeWithOldBsaTable(String db) throws IOException {
        // Creates the 42-column table and seeds one residential row that has only its key, type,
        // name, passport and status set.
        execute(db, "CREATE TABLE dlr_bsa_application_tbl (bsa_app_seq VARCHAR2(255), application_type VARCHAR2(255), "
                + "home_customer_name VARCHAR2(255), home_passport_id VARCHAR2(255), home_email VARCHAR2(255), "
                + "home_mobile_number VARCHAR2(255), home_contact_number VARCHAR2(255), commercial_contact_name VARCHAR2(512), "
                + "commercial_company_name VARCHAR2(512), commercial_tax_reg_no VARCHAR2(255), commercial_email VARCHAR2(255), "
                + "commercial_mobile_no VARCHAR2(255), commercial_contact_no VARCHAR2(255), email_notification VARCHAR2(2) "
                + "DEFAULT 'N', fax_notification VARCHAR2(2) DEFAULT 'N', mobile_notification VARCHAR2(2) DEFAULT 'N', "
                + "fixedline_notification VARCHAR2(2) DEFAULT 'N', requested_service NUMBER(12,0), phone_number VARCHAR2(255), "
                + "new_line_requested_speed NUMBER(12,0), old_line_old_speed NUMBER(12,0), old_line_new_speed NUMBER(12,0), "
                + "is_valid VARCHAR2(2) DEFAULT 'Y', status VARCHAR2(255) DEFAULT 'N', created_by VARCHAR2(255), creation_date "
                + "DATE, creation_ip_address VARCHAR2(255), last_edited_by VARCHAR2(255), last_edited_date DATE, "
                + "application_code VARCHAR2(255), campaign_seq NUMBER(12,0), ref_fl_app_code NUMBER(12,0), customer_distirict "
                + "VARCHAR2(255), router_service VARCHAR2(255), is_wiring_from_brilavel VARCHAR2(2) DEFAULT 'N', is_raise_speed "
                + "VARCHAR2(2) DEFAULT 'N', discon_reason VARCHAR2(255) DEFAULT 'ADSL', discon_sub_reason VARCHAR2(512), "
                + "discon_travel_period NUMBER(12,0), router_payment VARCHAR2(2) DEFAULT 'C', source VARCHAR2(40) DEFAULT "
                + "'Mobile', app_status VARCHAR2(50))",
                "INSERT INTO dlr_bsa_application_tbl (bsa_app_seq, application_type, home_customer_name, home_passport_id, "
                        + "app_status) VALUES ('1600000000', 'Home', 'Samir', 'P-0900', 'SENT')");
        // The count of 42 checked next shows the store leaves this existing table unchanged until
        // a write or read touches it.
        return storeWithTables(db);
    }

    @Test
    public void olderTablesGetTheIspColumnsOnInsertOrRead() throws IOException {
        String columns = "select count(*) from pragma_table_info('dlr_bsa_application_tbl')";
        DealerApplicationStore old = storeWithOldBsaTable("old-add.db");
        // Before any call, the table has only its original 42 columns.
        assertEquals(42, count("old-add.db", columns));
        // the insert adds the four columns and returns what its retry returned
        assertTrue(old.addBsaApplication(dealer, residential("Huda", "P-1001", "022981234", "8"), null, "SAVED"));
        // Four columns were added by the insert, giving 46.
        assertEquals(46, count("old-add.db", columns));
        // The billing mode written by the retried insert reads back.
        assertEquals("prepaid", onlyResidential(old, "P-1001").getOldResidentialCustomerInfo().getInternet().getBillingMode());

        old = storeWithOldBsaTable("old-read.db");
        // the first read adds the columns and hands back what its retry read
        ResidentialApplication samir = onlyResidential(old, "P-0900");
        // Reading the row added the same four columns.
        assertEquals(46, count("old-read.db", columns));
        // The seeded row keeps its name and status, and its billing mode reads back as "N".
        assertEquals("Samir SENT N", samir.getOldResidentialCustomerInfo().getCustomerName() + " "
                + samir.getApplicationDetails().getApplicationStatus() + " "
                + samir.getOldResidentialCustomerInfo().getInternet().getBillingMode());
        // a condition the table cannot answer adds no column, so it is not retried: the read ends empty
        assertTrue(old.getResidentialBsaApplication(" where passport = ?", "P-0900").isEmpty());
        // The commercial read behaves the same: it is not retried and returns an empty list.
        assertTrue(old.getCommercialBsaApplications("where passport = ?", "P-0900").isEmpty());
    }
}
