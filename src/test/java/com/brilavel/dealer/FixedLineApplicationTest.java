/*
 * Exercises the new fixed line part of DealerApplicationStore against the SQLite file fl.db, whose
 * tables each test relies on finding empty. Residential applications are stored and found by the
 * customer's passport id and commercial ones by the tax number, and both go into
 * dlr_fl_application_tbl with their services and attachments in side tables keyed by the
 * application sequence. Every write runs as one unit: a failing service or attachment row leaves
 * no trace of the whole write. A table from before the newer columns existed gets them added, and
 * the write is retried. Results are checked through the store's readers and by raw SQL on the same
 * file.
 */
package com.brilavel.dealer;

import static com.brilavel.dealer.StoreTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geo.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * New fixed line applications, residential (keyed by the customer's passport id) and commercial (keyed by the tax
 * number), kept in the store until they are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedLineApplicationTest {

    private final DealerInfo dealer = dealer("d-42");
    private DealerApplicationStore store;

    @Before
    public void start() {
        TestDisplay.start();
        // The raw SQL helpers below open the same file by the name fl.db, so this must stay the
        // name passed here.
        store = storeWithTables("fl.db");
    }

    @Test
    public void residentialAndCommercialApplicationsAreSavedAndReadBack() {
        assertTrue(store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft"));
        // An empty application code is accepted; the sequence then comes from the clock, as the
        // read-back explains.
        assertTrue(store.insertFixedLineApp(dealer, residential("", "409876543", "Huda Nasser", "V9"), "Draft"));
        assertTrue(store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft"));

        ArrayList<Object> found = store.getNewFixedLineResApp("where home_passport_id = ?", "401234567");
        assertEquals(1, found.size());
        ResidentialApplication app = (ResidentialApplication) found.get(0);
        assertEquals("P-100", app.getApplicationCode());
        assertEquals("Draft", app.getApplicationDetails().getApplicationStatus());
        // The location read back is the one set on the application itself, not one taken from the
        // customer.
        assertEquals(31.5, app.getLocation().getLatitude(), 0);
        assertEquals(34.46, app.getLocation().getLongitude(), 0);
        ResidentialCustomerInfo2 customer = app.getOldResidentialCustomerInfo();
        // The campaign code is the second argument given to CustomerCampaign, and the fax, contact
        // and mobile numbers each keep their own column.
        assertEquals("Ahmad Saleh|401234567|Voice|0599111222|0599333444|082811111|ahmad saleh@mail.ps|CMP-1|CYC-2",
                customer.getCustomerName() + "|" + customer.getNationalId() + "|" + customer.getFixedLineType() + "|"
                        + customer.getContactNumber() + "|" + customer.getMobileNumber() + "|" + customer.getFaxNumber() + "|"
                        + customer.getEmail() + "|" + customer.getCampaign().getCampaignCode() + "|" + customer.getPrepaidAdslCycle());
        assertEquals(address("Gaza").toString(), customer.getAddress().toString());
        assertEquals("Y", customer.getNotification().getNotifyViaEmail());
        // billing() sets no mobile number, yet the notification reads back with the customer's
        // mobile, 0599333444.
        assertEquals("0599333444", customer.getNotification().getMobileNumber());
        CustomerInternetService internet = customer.getInternet();
        assertEquals("8M|Y|N|Y|ISP-A|ADSL|TP-1", internet.getInternetSpeed() + "|" + internet.getNeedRouter() + "|"
                + internet.getNeedWiring() + "|" + internet.getBillingMode() + "|" + internet.getConnectionType() + "|"
                + internet.getServiceType() + "|" + internet.getRouterModel());
        CustomerServices services = customer.getServices();
        // Each list holds one entry, so the four list strings concatenate to [V1][PK1][Z1][SC1].
        assertEquals("[V1][PK1][Z1][SC1]", "" + services.getVases() + services.getPackages() + services.getZeros()
                + services.getSubCampaigns());

        // without an application code the sequence is the clock's seconds, and the code is not read back
        ResidentialApplication second = (ResidentialApplication) store
                .getNewFixedLineResApp("where home_passport_id = ?", "409876543").get(0);
        assertEquals("", second.getApplicationCode());
        assertEquals("Huda Nasser", second.getOldResidentialCustomerInfo().getCustomerName());
        assertEquals(Arrays.asList("V9"), second.getOldResidentialCustomerInfo().getServices().getVases());

        ArrayList<Object> companies = store.getNewFixedLineComApp("where commercial_tax_reg_no = ?", "562000111");
        assertEquals(1, companies.size());
        CommercialApplication company = (CommercialApplication) companies.get(0);
        assertEquals("P-200", company.getApplicationCode());
        // The commercial location is the application's own, 31.52, which differs from the
        // residential 31.5.
        assertEquals(31.52, company.getLocation().getLatitude(), 0);
        CommercialCustomerInfo info = company.getNewCommercialCustomerInfo();
        assertEquals("Nour Trading|562000111|Rami Odeh|0599555666", info.getCompanyName() + "|" + info.getTaxRegNum() + "|"
                + info.getContact().getSpocName() + "|" + info.getContact().getMobileNumber());
        assertEquals("3|12|Retail", info.getNumOfBranches() + "|" + info.getEmployeesNum() + "|" + info.getClassification());
        assertEquals("0599777888", info.getMobileNum());
        assertEquals(address("Khan Younis").toString(), info.getAddress().toString());
        // Both value-added services come back in the order they were given.
        assertEquals(Arrays.asList("V5", "V6"), info.getServices().getVases());
    }

    @Test
    public void updatesRewriteTheRowAndReplaceServicesAttachmentsAndModem() {
        store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft");
        store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft");

        ResidentialApplication changed = residential("P-100", "401234567", "Ahmad S. Saleh", "V2");
        ResidentialCustomerInfo2 customer = changed.getNewResidentialCustomerInfo();
        // services() wraps its lists in ArrayList, so this add works; the vases become V2 and V3.
        customer.getServices().getVases().add("V3");
        customer.setFaxNumber("082822222");
        customer.getInternet().setModemSeq("M-7");
        // The update is keyed by the passport id and rewrites the row that carries it.
        assertTrue(store.updateResidentialFixedLineApplication("401234567", dealer, changed,
                new KeyValuePair[]{file("id-front", "data:front"), file("id-back", "data:back")}));

        ResidentialCustomerInfo2 read = ((ResidentialApplication) store
                .getNewFixedLineResApp("where home_passport_id = ?", "401234567").get(0)).getOldResidentialCustomerInfo();
        assertEquals("Ahmad S. Saleh", read.getCustomerName());
        assertEquals("082822222", read.getFaxNumber());
        // V1 from the insert is gone, so the service rows are replaced, not merged.
        assertEquals(Arrays.asList("V2", "V3"), read.getServices().getVases());
        // The modem sequence is set only on this update and still reads back, so internet fields
        // are written on update too.
        assertEquals("M-7", read.getInternet().getModemSeq());

        CommercialApplication company = commercial("P-200", "562000111", "Nour Trading Co");
        // An empty vases list removes every earlier value-added service row.
        company.getNewCommercialCustomerInfo().getServices().setVases(new ArrayList<String>());
        assertTrue(store.updateCommercialFixedLineApplication("562000111", dealer, company,
                new KeyValuePair[]{file("licence", "data:licence")}));
        CommercialApplication readCompany = (CommercialApplication) store
                .getNewFixedLineComApp("where commercial_tax_reg_no = ?", "562000111").get(0);
        assertEquals("Nour Trading Co", readCompany.getNewCommercialCustomerInfo().getCompanyName());
        assertEquals(new ArrayList<String>(), readCompany.getNewCommercialCustomerInfo().getServices().getVases());
        // The code is A- plus the sequence plus the file's index, so the single file of P-200
        // becomes A-P-2000.
        assertEquals("[CustomerAttachments [attachmentCode=A-P-2000, attachmentName=licence.png, attachmentType=data:licence, "
                + "fileContent=data:licence, filePath=data:licence]]", readCompany.getOldAttachments() + "");
    }

    @Test
    public void statusSwitchAndSequenceLookupsGoByPassportIdOrTaxNumber() {
        store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft");
        store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft");

        // Each lookup returns the application sequence, and null when no row matches.
        assertEquals("P-100", store.getFixedLineAppSeqByHomePassportId("401234567"));
        assertEquals("P-200", store.getFixedLineAppSeqByTaxRegNo("562000111"));
        assertNull(store.getFixedLineAppSeqByTaxRegNo("401234567"));
        // the commercial contact's id is kept in home_passport_id too, so it finds the company's application
        assertEquals("P-200", store.getFixedLineAppSeqByHomePassportId("411000222"));

        assertTrue(store.switchNewFixedLineStatus("where commercial_tax_reg_no = ?", "562000111", "Sent"));
        // Unlike the switch, the status reader takes its condition without the where keyword.
        ArrayList<ApplicationStatus> statuses = store.getNewFixedLineAppStatus("commercial_tax_reg_no = ?", "562000111");
        assertEquals(1, statuses.size());
        assertEquals("Sent", statuses.get(0).getApplicationStatus());
        assertEquals("P-200", statuses.get(0).getAppCode());
        // the creation date comes back as the submit reason
        assertTrue(statuses.get(0).getSubmitReason().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Draft", store.getNewFixedLineAppStatus("home_passport_id = ?", "401234567").get(0).getApplicationStatus());
        // A passport id that no row carries gives an empty list, not null.
        assertEquals(0, store.getNewFixedLineAppStatus("home_passport_id = ?", "400000000").size());

        // a condition naming a column the table lacks fails and changes nothing
        assertFalse(store.switchNewFixedLineStatus("where tax_number = ?", "562000111", "Cancelled"));
        // The earlier Sent stays, so the failed switch wrote nothing.
        assertEquals("Sent", store.getNewFixedLineAppStatus("commercial_tax_reg_no = ?", "562000111").get(0).getApplicationStatus());
    }

    @Test
    public void deletesRemoveTheApplicationWithItsRowsAndEveryNullCodedAttachment() throws IOException {
        store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft");
        store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft");
        KeyValuePair[] files = {file("id-front", "data:front"), file("id-back", "data:back")};
        // P-200 gets two attachments, coded A-P-2000 and A-P-2001.
        assertTrue(store.updateCommercialFixedLineApplication("562000111", dealer,
                commercial("P-200", "562000111", "Nour Trading"), files));
        // an update of an application that is not there finds no sequence: it still succeeds, and its
        // attachments are stored under the codes A-null0 and A-null1
        assertTrue(store.updateResidentialFixedLineApplication("400000000", dealer,
                residential("", "400000000", "Nobody", "V1"), files));
        assertEquals("A-P-2000,A-P-2001,A-null0,A-null1", attachmentCodes());

        // Deleting by passport id removes the residential row and its service rows, together with
        // both A-null attachments.
        assertTrue(store.deleteFixedLineApplication("401234567"));
        assertEquals(0, store.getNewFixedLineResApp("where home_passport_id = ?", "401234567").size());
        assertEquals(0, count("fl.db", "select count(*) from dlr_fl_app_added_service where fixed_line_application_seq = 'P-100'"));
        assertEquals("A-P-2000,A-P-2001", attachmentCodes());
        // The commercial application is untouched by the residential delete.
        assertEquals(1, store.getNewFixedLineComApp("where commercial_tax_reg_no = ?", "562000111").size());

        // The commercial delete removes its package rows and its own attachments, which leaves the
        // attachment table empty.
        assertTrue(store.deleteNewFixedLineComApp("562000111"));
        assertEquals(0, store.getNewFixedLineComApp("where commercial_tax_reg_no = ?", "562000111").size());
        assertEquals(0, count("fl.db", "select count(*) from dlr_fl_app_packages_tbl where fixed_line_application_seq = 'P-200'"));
        assertEquals("", attachmentCodes());
    }

    @Test
    public void anOlderTableGetsTheMissingColumnsAddedAndTheWriteRetried() throws IOException {
        // Dropping these columns gives the table the layout it had before they existed, so the
        // next write fails on them first.
        dropNewerColumns();
        // the insert fails on the missing columns, adds them and its retry's result is returned
        assertTrue(store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft"));
        ResidentialApplication read = (ResidentialApplication) store
                .getNewFixedLineResApp("where home_passport_id = ?", "401234567").get(0);
        assertEquals(31.5, read.getLocation().getLatitude(), 0);
        // Both the location and the internet connection type come back after the retried insert.
        assertEquals("ISP-A", read.getOldResidentialCustomerInfo().getInternet().getConnectionType());

        dropNewerColumns();
        // the updates retry too, and return their retry's result
        assertTrue(store.updateResidentialFixedLineApplication("401234567", dealer,
                residential("P-100", "401234567", "Ahmad S. Saleh", "V1"), null));
        read = (ResidentialApplication) store.getNewFixedLineResApp("where home_passport_id = ?", "401234567").get(0);
        assertEquals("Ahmad S. Saleh", read.getOldResidentialCustomerInfo().getCustomerName());
        // The prepaid cycle is stored in one of the dropped columns, so reading it back shows the
        // retried update restored and filled it.
        assertEquals("CYC-2", read.getOldResidentialCustomerInfo().getPrepaidAdslCycle());
        // The commercial row is inserted while all columns exist, and only then are they dropped,
        // so the commercial update meets the older layout.
        store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft");
        dropNewerColumns();
        assertTrue(store.updateCommercialFixedLineApplication("562000111", dealer, commercial("P-200", "562000111",
                "Nour Trading Co"), null));
        // Raw SQL confirms that the retried commercial update rewrote the company name.
        assertEquals(Arrays.asList("Nour Trading Co"), rows("fl.db", "select commercial_company_name from dlr_fl_application_tbl"
                + " where fixed_line_application_seq = 'P-200'"));
    }

    @Test
    public void aFailingAttachmentRollsTheWholeUpdateBack() throws IOException {
        store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft");
        store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft");
        KeyValuePair[] files = {file("id-front", "data:front"), file("id-back", "data:back")};
        // The two updates give four attachments in all, A-P-1000 and A-P-1001 plus A-P-2000 and
        // A-P-2001.
        store.updateResidentialFixedLineApplication("401234567", dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), files);
        store.updateCommercialFixedLineApplication("562000111", dealer, commercial("P-200", "562000111", "Nour Trading"), files);
        // an attachment table that cannot take the file fails each insert
        execute("fl.db", "alter table dlr_fl_setup_attachement_tbl drop column attachment_file");
        // With attachment_file gone, every attachment insert fails, so both updates return false.
        assertFalse(store.updateResidentialFixedLineApplication("401234567", dealer,
                residential("P-100", "401234567", "Ahmad S. Saleh", "V1"), files));
        assertFalse(store.updateCommercialFixedLineApplication("562000111", dealer,
                commercial("P-200", "562000111", "Nour Trading Co"), files));
        // coalesce takes the company name on the commercial row and the customer name on the
        // residential one; ordered by sequence, P-100 comes before P-200. Both names are the ones
        // from before the failed updates.
        assertEquals(Arrays.asList("Ahmad Saleh", "Nour Trading"), rows("fl.db", "select coalesce(commercial_company_name,"
                + " home_customer_name) from dlr_fl_application_tbl order by fixed_line_application_seq"));
        // The earlier attachments are all still there, so the failed updates removed none of them.
        assertEquals("A-P-1000,A-P-1001,A-P-2000,A-P-2001", attachmentCodes());
    }

    @Test
    public void applicationsWithoutNotificationOrInternetAreSavedWithEmptyValues() throws IOException {
        ResidentialApplication home = residential("P-100", "401234567", "Ahmad Saleh", "V1");
        // The residential customer loses both its notification and its internet service, and the
        // commercial one loses only its internet service below.
        home.getNewResidentialCustomerInfo().setNotification(null);
        home.getNewResidentialCustomerInfo().setInternet(null);
        CommercialApplication company = commercial("P-200", "562000111", "Nour Trading");
        company.getNewCommercialCustomerInfo().setInternet(null);
        assertTrue(store.insertFixedLineApp(dealer, home, "Draft"));
        assertTrue(store.insertNewFixedLineComApp(dealer, company, "Draft"));
        assertTrue(store.updateResidentialFixedLineApplication("401234567", dealer, home, null));
        assertTrue(store.updateCommercialFixedLineApplication("562000111", dealer, company, null));
        // For both rows, all three columns come back empty from insert and from update alike.
        assertEquals(Arrays.asList("||", "||"), rows("fl.db", "select via_bill, requisted_speed, isp1 from dlr_fl_application_tbl"
                + " order by fixed_line_application_seq"));
    }

    @Test
    public void aFailingServiceRowRollsTheWholeApplicationBack() throws IOException {
        // Without the service table, the service rows cannot be written, so each insert fails.
        execute("fl.db", "drop table dlr_fl_app_added_service");
        assertFalse(store.insertFixedLineApp(dealer, residential("P-100", "401234567", "Ahmad Saleh", "V1"), "Draft"));
        assertFalse(store.insertNewFixedLineComApp(dealer, commercial("P-200", "562000111", "Nour Trading"), "Draft"));
        assertNull(store.getFixedLineAppSeqByHomePassportId("401234567"));
        assertNull(store.getFixedLineAppSeqByTaxRegNo("562000111"));
        // Neither application row remains, so the failure rolled back the rows already written.
        assertEquals(0, count("fl.db", "select count(*) from dlr_fl_application_tbl"));
    }

    private void dropNewerColumns() throws IOException {
        for (String column : new String[]{"coord", "prepaid_adsl_cycle", "isp_interest", "isp1", "isp2", "isp3"}) {
            // Uses SQLite's alter table drop column, one column at a time.
            execute("fl.db", "alter table dlr_fl_application_tbl drop column " + column);
        }
    }

    private static String attachmentCodes() throws IOException {
        // The codes come back sorted and comma-joined, and an empty table gives the empty string.
        return String.join(",", rows("fl.db", "select attachment_code from dlr_fl_setup_attachement_tbl order by attachment_code"));
    }

    // ---- builders, filled as the application forms fill them ----

    /** The fields the fixed line table keeps (no neighbourhood number). */
    private static CustomerAddress address(String district) {
        // The read-back tests compare this object's whole toString, so any field set here that the
        // table did not keep would make them fail.
        CustomerAddress a = new CustomerAddress();
        a.setDistrict(district);
        a.setLocality(district + " City");
        a.setQuarter("Rimal");
        a.setNeighbourhood("North");
        a.setStreet("Omar St");
        a.setBuildingNumber("12");
        a.setBuildingName("Tower A");
        a.setNearTo("Park");
        a.setNearestPhoneNo("082800000");
        a.setPoBox("PO 5");
        return a;
    }

    private static CustomerInternetService internet() {
        CustomerInternetService i = new CustomerInternetService();
        i.setInternetSpeed("8M");
        i.setIsBsa("N");
        i.setNeedRouter("Y");
        i.setNeedWiring("N");
        i.setIsRaiseSpeed("N");
        i.setRouterPayment("C");
        // The billing mode Y is read back through getBillingMode alongside the speed, router and
        // wiring flags.
        i.setBillingMode("Y");
        i.setConnectionType("ISP-A");
        i.setServiceType("ADSL");
        i.setRouterModel("TP-1");
        return i;
    }

    private static CustomerServices services(String... vases) {
        CustomerServices s = new CustomerServices();
        // Each list is copied into an ArrayList, because the fixed-size list from Arrays.asList
        // would reject the add that the update test makes.
        s.setVases(new ArrayList<String>(Arrays.asList(vases)));
        s.setPackages(new ArrayList<String>(Arrays.asList("PK1")));
        s.setZeros(new ArrayList<String>(Arrays.asList("Z1")));
        s.setSubCampaigns(new ArrayList<String>(Arrays.asList("SC1")));
        return s;
    }

    private static EmailNotification billing() {
        // No email or mobile number is set here; the mobile number that reads back is the
        // customer's own.
        EmailNotification n = new EmailNotification();
        n.setNotifyViaEmail("Y");
        n.setNotifyViaSms("N");
        n.setNotifyViaFax("N");
        n.setNotifyViaPaper("Y");
        return n;
    }

    static ResidentialApplication residential(String code, String passportId, String name, String vas) {
        ResidentialCustomerInfo2 c = new ResidentialCustomerInfo2();
        c.setCustomerName(name);
        // The passport id is stored as the national id, and home_passport_id finds the application
        // by it.
        c.setNationalId(passportId);
        c.setFixedLineType("Voice");
        c.setLineUsage("Home");
        c.setGender("M");
        c.setNationality("PS");
        c.setDateOfBirth("1980-02-03");
        c.setContactNumber("0599111222");
        c.setMobileNumber("0599333444");
        c.setFaxNumber("082811111");
        c.setEmail(name.toLowerCase() + "@mail.ps");
        c.setPrepaidAdslCycle("CYC-2");
        // The second argument is the campaign code that the read-back compares, CMP-1.
        c.setCampaign(new CustomerCampaign("Y", "CMP-1"));
        c.setAddress(address("Gaza"));
        c.setNotification(billing());
        c.setInternet(internet());
        c.setServices(services(vas));
        ResidentialApplication app = new ResidentialApplication();
        // An empty code makes the store fall back to a sequence from the clock.
        app.setApplicationCode(code);
        app.setNewResidentialCustomerInfo(c);
        app.setLocation(new GeoPoint(31.5, 34.46));
        return app;
    }

    static CommercialApplication commercial(String code, String taxNumber, String company) {
        CommercialCustomerInfo c = new CommercialCustomerInfo();
        c.setCompanyName(company);
        c.setTaxRegNum(taxNumber);
        c.setNumOfBranches("3");
        c.setEmployeesNum("12");
        c.setClassification("Retail");
        c.setFixedLineType("Voice");
        c.setLineUsage("Commercial");
        c.setMobileNum("0599777888");
        // The contact from the shared spoc builder has the national id 411000222, which is also
        // stored in home_passport_id and so finds the company's application.
        c.setContact(spoc());
        c.setAddress(address("Khan Younis"));
        c.setNotification(billing());
        c.setInternet(internet());
        c.setServices(services("V5", "V6"));
        CommercialApplication app = new CommercialApplication();
        app.setApplicationCode(code);
        app.setNewCommercialCustomerInfo(c);
        // The company's location, 31.52 by 34.44, differs from the residential one so the reads
        // can tell the two apart.
        app.setLocation(new GeoPoint(31.52, 34.44));
        return app;
    }
}
