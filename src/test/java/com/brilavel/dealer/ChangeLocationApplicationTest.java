/*
 * Tests the store's change-location methods: inserting residential and commercial moves, reading
 * them by passport or tax column, looking up a sequence by the keys "Id" or "taxRegNum", updating
 * with attachment replacement, status lookups, deleting, and adding the coord column to an older
 * table. The residential and commercial builders put the customer's current details in the "new
 * customer info" object and the destination address and coordinates in the "from dealer app"
 * object. On read, those come back through the "old" getters. Each test starts from a fresh
 * "cl.db", and attachmentCodes reads that same file's attachment table directly.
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

/**
 * Change of location: a residential customer (found by passport id) or a company (found by tax number) moves the
 * line from its current address to a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLocationApplicationTest {

    /**
     * The single dealer passed to every write in this class.
     */
    private final DealerInfo dealer = dealer("d-42");
    private DealerApplicationStore store;

    @Before
    public void start() {
        TestDisplay.start();
        // The file name must match the one used by attachmentCodes and the execute calls.
        store = storeWithTables("cl.db");
    }

    @Test
    public void residentialAndCommercialMovesAreSavedAndReadBack() {
        // Two residential moves and one commercial move, all saved as Draft.
        assertTrue(store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft"));
        assertTrue(store.insertChangeLocationApp(dealer, residential("CL-3", "409876543", "Huda Nasser", "Jabalia"), "Draft"));
        assertTrue(store.insertChangeLocationApp(dealer, commercial("CL-2", "562000111", "Nour Trading"), "Draft"));

        // The residential condition includes the "where" keyword with a leading space.
        ArrayList<Object> found = store.getChangeLocationResApp(" where home_id_passport = ?", "401234567");
        assertEquals(1, found.size());
        ResidentialApplication app = (ResidentialApplication) found.get(0);
        assertEquals("CL-1", app.getApplicationCode());
        assertEquals("Draft", app.getApplicationDetails().getApplicationStatus());
        // The application's location is the destination's geo point, 31.28 as set by the builder.
        assertEquals(31.28, app.getLocation().getLatitude(), 0);
        ResidentialCustomerInfo2 current = app.getOldResidentialCustomerInfo();
        // The email keeps the space in the lower-cased name, and source reads back as "Mobile"
        // although the builder never sets it.
        assertEquals("Ahmad Saleh|401234567|Home|Saleh Family|082811111|ahmad saleh@mail.ps|0599111222|Full|Mobile",
                current.getCustomerName() + "|" + current.getNationalId() + "|" + current.getLineUsage() + "|"
                        + current.getPhoneOwnerName() + "|" + current.getPhoneNumber() + "|" + current.getEmail() + "|"
                        + current.getContactNumber() + "|" + current.getClDisconnectionType() + "|" + current.getSource());
        // The current address (Gaza) and the destination address (Rafah) are stored separately and
        // read back through different getters.
        assertEquals(address("Gaza").toString(), current.getAddress().toString());
        assertEquals(address("Rafah").toString(), app.getOldNResidentialCustInfoFromDlrApp().getAddress().toString());
        // A second residential move is read back with its own destination, so the rows do not
        // overwrite each other.
        assertEquals(address("Jabalia").toString(), ((ResidentialApplication) store
                .getChangeLocationResApp(" where home_id_passport = ?", "409876543").get(0))
                .getOldNResidentialCustInfoFromDlrApp().getAddress().toString());

        found = store.getChangeLocationComApp("where comm_tax_reg_no = ?", "562000111");
        assertEquals(1, found.size());
        CommercialApplication company = (CommercialApplication) found.get(0);
        assertEquals("CL-2", company.getApplicationCode());
        // The commercial location comes from the destination object's setLocation, with both
        // coordinates checked.
        assertEquals(31.35, company.getLocation().getLatitude(), 0);
        assertEquals(34.3, company.getLocation().getLongitude(), 0);
        CommercialCustomerInfo info = company.getOldCommercialCustomerInfo();
        assertEquals("Nour Trading|562000111|RC-77|Commercial|Rami Odeh|0599555666|info@nour.ps|Partial",
                info.getCompanyName() + "|" + info.getTaxRegNum() + "|" + info.getNewAccountId() + "|" + info.getLineUsage()
                        + "|" + info.getContact().getSpocName() + "|" + info.getContact().getMobileNumber() + "|"
                        + info.getEmail() + "|" + info.getClDisconnectionType());
        assertEquals(address("Khan Younis").toString(), info.getAddress().toString());
        assertEquals(address("Deir al-Balah").toString(),
                company.getOldNCommercialCustInfoFromDlrApp().getAddress().toString());

        // The sequence returned for a move is its application code; "Id" looks up by passport and
        // "taxRegNum" by tax number.
        assertEquals("CL-1", store.getChangeLocationAppSeq("Id", "401234567"));
        assertEquals("CL-2", store.getChangeLocationAppSeq("taxRegNum", "562000111"));
        // A passport number given with the taxRegNum key matches nothing and returns null, not an
        // empty string.
        assertNull(store.getChangeLocationAppSeq("taxRegNum", "401234567"));
        // The existence check takes the application kind, R or C, and an array of the identifying
        // number and the code.
        assertTrue(store.applicationExists("ChangeLocation", "R", new String[]{"401234567", "CL-1"}));
        assertTrue(store.applicationExists("ChangeLocation", "C", new String[]{"562000111", "CL-2"}));
    }

    @Test
    public void updatesRewriteTheMoveAndReplaceItsAttachments() {
        store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft");
        store.insertChangeLocationApp(dealer, commercial("CL-2", "562000111", "Nour Trading"), "Draft");

        ResidentialApplication changed = residential("CL-1", "401234567", "Ahmad S. Saleh", "Beit Lahia");
        // Edits the builder's current-details object before the update, so these values must
        // appear on read.
        ResidentialCustomerInfo2 current = changed.getNewResidentialCustomerInfo();
        current.setEmail("ahmad@mail.ps");
        current.setProfession("Teacher");
        current.setDateOfBirth("1980-02-03");
        current.setClDisconnectionType("Temporary");
        // Replaces the location on the application itself; the read below returns 31.55, not the
        // builder's 31.28.
        changed.setLocation(new GeoPoint(31.55, 34.5));
        assertTrue(store.updateChangeLocationApplication("Id", "401234567", dealer, changed,
                new KeyValuePair[]{file("id-front", "data:front"), file("contract", "data:contract")}));

        ResidentialApplication read = (ResidentialApplication) store
                .getChangeLocationResApp(" where home_id_passport = ?", "401234567").get(0);
        ResidentialCustomerInfo2 readCurrent = read.getOldResidentialCustomerInfo();
        assertEquals("Ahmad S. Saleh|ahmad@mail.ps|Temporary", readCurrent.getCustomerName() + "|"
                + readCurrent.getEmail() + "|" + readCurrent.getClDisconnectionType());
        assertEquals(address("Beit Lahia").toString(), read.getOldNResidentialCustInfoFromDlrApp().getAddress().toString());
        assertEquals(31.55, read.getLocation().getLatitude(), 0);
        // The attachment code is "A-" + application code + slot index, the name gets ".png", and
        // the data string fills type, content and path alike.
        assertEquals("[CustomerAttachments [attachmentCode=A-CL-10, attachmentName=id-front.png, attachmentType=data:front, "
                + "fileContent=data:front, filePath=data:front], CustomerAttachments [attachmentCode=A-CL-11, "
                + "attachmentName=contract.png, attachmentType=data:contract, fileContent=data:contract, "
                + "filePath=data:contract]]", read.getOldAttachments() + "");

        CommercialApplication company = commercial("CL-2", "562000111", "Nour Trading Co");
        company.getNewNCommercialCustInfoFromDlrApp().setAddress(address("Gaza"));
        // A null attachment array still updates the row.
        assertTrue(store.updateChangeLocationApplication("taxRegNum", "562000111", dealer, company, null));
        CommercialApplication readCompany = (CommercialApplication) store
                .getChangeLocationComApp("where comm_tax_reg_no = ?", "562000111").get(0);
        assertEquals("Nour Trading Co", readCompany.getOldCommercialCustomerInfo().getCompanyName());
        // The destination address set on the commercial object replaces the one from insert.
        assertEquals(address("Gaza").toString(),
                readCompany.getOldNCommercialCustInfoFromDlrApp().getAddress().toString());
    }

    @Test
    public void statusLookupsReadTheFirstOrEveryMatchingMove() {
        store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft");
        store.insertChangeLocationApp(dealer, residential("CL-3", "409876543", "Huda Nasser", "Jabalia"), "Sent");
        store.insertChangeLocationApp(dealer, commercial("CL-2", "562000111", "Nour Trading"), "Draft");

        // Returns at most the first matching move. The second call below finds one even though two
        // moves are Draft.
        ArrayList<ApplicationStatus> first = store.getChangeLocationAppStatus("comm_tax_reg_no = ?", "562000111");
        assertEquals(1, first.size());
        // status, code, the line's phone number as submit status and the creation date as submit reason
        assertEquals("Draft|CL-2|082822222", first.get(0).getApplicationStatus() + "|" + first.get(0).getAppCode()
                + "|" + first.get(0).getSubmitStatus());
        // The submit reason holds the creation date, so only its leading digits are checked.
        assertTrue(first.get(0).getSubmitReason().startsWith("20"));
        assertEquals(1, store.getChangeLocationAppStatus("app_status = ?", "Draft").size());

        // The list form returns every match, here in insertion order CL-1 then CL-2.
        ArrayList<ApplicationStatus> all = store.getChangeLocationAppStatusList("app_status = ?", "Draft");
        assertEquals(2, all.size());
        assertEquals("CL-1,CL-2", all.get(0).getAppCode() + "," + all.get(1).getAppCode());
        assertEquals("Sent", store.getChangeLocationAppStatusList("home_id_passport = ?", "409876543").get(0)
                .getApplicationStatus());
        // No match yields an empty list.
        assertEquals(0, store.getChangeLocationAppStatusList("home_id_passport = ?", "400000000").size());
    }

    @Test
    public void deleteRemovesTheMoveAndEveryNullCodedAttachment() throws IOException {
        store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft");
        store.insertChangeLocationApp(dealer, commercial("CL-2", "562000111", "Nour Trading"), "Draft");
        KeyValuePair[] files = {file("id-front", "data:front"), file("contract", "data:contract")};
        // The company's two files are stored as A-CL-20 and A-CL-21.
        store.updateChangeLocationApplication("taxRegNum", "562000111", dealer, commercial("CL-2", "562000111", "Nour"), files);
        // a move that is not there has no sequence: the update writes no row but stores its files as A-null0, A-null1
        assertTrue(store.updateChangeLocationApplication("Id", "400000000", dealer,
                residential("", "400000000", "Nobody", "Rafah"), files));
        // Codes are sorted by the query in attachmentCodes, so the A-null pair sorts last.
        assertEquals("A-CL-20,A-CL-21,A-null0,A-null1", attachmentCodes());

        // The residential move has no attachments of its own; deleting it also removes the two
        // A-null rows and leaves the company's.
        assertTrue(store.deleteChangeLocationApp("Id", "401234567"));
        assertEquals(0, store.getChangeLocationResApp(" where home_id_passport = ?", "401234567").size());
        assertEquals("A-CL-20,A-CL-21", attachmentCodes());

        // a key other than Id or taxRegNum leaves a statement without a placeholder for the value: it fails
        assertFalse(store.deleteChangeLocationApp("phone", "082822222"));
        // The failed delete left the company row in place.
        assertEquals(1, store.getChangeLocationComApp("where comm_tax_reg_no = ?", "562000111").size());

        assertTrue(store.deleteChangeLocationApp("taxRegNum", "562000111"));
        assertEquals(0, store.getChangeLocationComApp("where comm_tax_reg_no = ?", "562000111").size());
        // Deleting the company removes its attachments, leaving the table empty.
        assertEquals("", attachmentCodes());
    }

    @Test
    public void anUpdateWithASingleAttachmentSlotReplacesTheAttachments() throws IOException {
        store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft");
        // Stores two attachments first, so the next update shows whether it replaces them.
        store.updateChangeLocationApplication("Id", "401234567", dealer, residential("CL-1", "401234567", "Ahmad Saleh",
                "Rafah"), new KeyValuePair[]{file("id-front", "data:front"), file("contract", "data:contract")});
        // One filled slot is enough to replace both earlier attachments.
        assertTrue(store.updateChangeLocationApplication("Id", "401234567", dealer,
                residential("CL-1", "401234567", "Ahmad S. Saleh", "Gaza"), new KeyValuePair[]{file("id", "data:id")}));
        ResidentialApplication read = (ResidentialApplication) store
                .getChangeLocationResApp("where home_id_passport = ?", "401234567").get(0);
        assertEquals("Ahmad S. Saleh", read.getOldResidentialCustomerInfo().getCustomerName());
        // Only the new slot-0 file remains.
        assertEquals("A-CL-10", attachmentCodes());
    }

    @Test
    public void anOlderTableGetsTheCoordColumnAddedAndTheWriteRetried() throws IOException {
        // Uses SQLite's DROP COLUMN to make the table look like one created before coord existed.
        execute("cl.db", "alter table dlr_cl_application_tbl drop column coord");
        // the insert adds coord, retries and returns its retry's result
        assertTrue(store.insertChangeLocationApp(dealer, residential("CL-1", "401234567", "Ahmad Saleh", "Rafah"), "Draft"));
        // The location written by the retry reads back.
        assertEquals(31.28, ((ResidentialApplication) store.getChangeLocationResApp(" where home_id_passport = ?",
                "401234567").get(0)).getLocation().getLatitude(), 0);

        // Drops coord again so the update, not the insert, meets the missing column.
        execute("cl.db", "alter table dlr_cl_application_tbl drop column coord");
        // the update returns its retry's result
        ResidentialApplication changed = residential("CL-1", "401234567", "Ahmad S. Saleh", "Gaza");
        changed.setLocation(new GeoPoint(31.5, 34.46));
        assertTrue(store.updateChangeLocationApplication("Id", "401234567", dealer, changed, null));
        ResidentialApplication read = (ResidentialApplication) store
                .getChangeLocationResApp(" where home_id_passport = ?", "401234567").get(0);
        assertEquals("Ahmad S. Saleh", read.getOldResidentialCustomerInfo().getCustomerName());
        assertEquals(31.5, read.getLocation().getLatitude(), 0);
    }

    /**
     * Joins the sorted attachment codes with commas; an empty table gives "".
     */
    private static String attachmentCodes() throws IOException {
        return String.join(",", rows("cl.db",
                "select cl_app_attachment_code from dlr_cl_app_attach_tbl order by cl_app_attachment_code"));
    }

    // ---- builders, filled as the change-location forms fill them ----

    /** The fields the change-location table keeps (no quarter, no PO box). */
    private static CustomerAddress address(String district) {
        // Fills every field the change-location table keeps. Tests compare addresses by toString,
        // so each district yields a distinct but predictable address.
        CustomerAddress a = new CustomerAddress();
        a.setDistrict(district);
        a.setLocality(district + " City");
        a.setNeighbourhood("North");
        a.setNeighbourhoodNo("7");
        a.setStreet("Omar St");
        a.setBuildingNumber("12");
        a.setBuildingName("Tower A");
        a.setNearTo("Park");
        a.setNearestPhoneNo("082800000");
        return a;
    }

    /**
     * Builds a residential move: fixed current details at a Gaza address, plus a destination
     * object carrying newDistrict and fixed coordinates.
     */
    static ResidentialApplication residential(String code, String passportId, String name, String newDistrict) {
        ResidentialCustomerInfo2 current = new ResidentialCustomerInfo2();
        current.setCustomerName(name);
        current.setNationalId(passportId);
        current.setLineUsage("Home");
        current.setPhoneOwnerName("Saleh Family");
        current.setPhoneNumber("082811111");
        // Lower-cases the whole name, spaces included, so a two-word name gives an email
        // containing a space.
        current.setEmail(name.toLowerCase() + "@mail.ps");
        current.setContactNumber("0599111222");
        current.setClDisconnectionType("Full");
        current.setAddress(address("Gaza"));
        ResidentialCustomerInfo2 moved = new ResidentialCustomerInfo2();
        moved.setAddress(address(newDistrict));
        // The residential destination uses setGeoLocation, but the commercial builder uses
        // setLocation.
        moved.setGeoLocation(new GeoPoint(31.28, 34.25));
        ResidentialApplication app = new ResidentialApplication();
        app.setApplicationCode(code);
        app.setNewResidentialCustomerInfo(current);
        app.setNewNResidentialCustInfoFromDlrApp(moved);
        return app;
    }

    /**
     * Builds a commercial move: fixed current details at a Khan Younis address with a contact from
     * spoc(), plus a fixed destination in Deir al-Balah.
     */
    static CommercialApplication commercial(String code, String taxNumber, String company) {
        CommercialCustomerInfo current = new CommercialCustomerInfo();
        current.setCompanyName(company);
        current.setTaxRegNum(taxNumber);
        current.setNewAccountId("RC-77");
        current.setLineUsage("Commercial");
        // The phone owner is the company name, so it changes whenever the company argument does.
        current.setPhoneOwnerName(company);
        current.setPhoneNumber("082822222");
        current.setEmail("info@nour.ps");
        current.setClDisconnectionType("Partial");
        current.setContact(spoc());
        current.setAddress(address("Khan Younis"));
        CommercialCustomerInfo moved = new CommercialCustomerInfo();
        moved.setAddress(address("Deir al-Balah"));
        // These coordinates are what the read-back checks of 31.35 and 34.3 expect.
        moved.setLocation(new GeoPoint(31.35, 34.3));
        CommercialApplication app = new CommercialApplication();
        app.setApplicationCode(code);
        app.setNewCommercialCustomerInfo(current);
        app.setNewNCommercialCustInfoFromDlrApp(moved);
        return app;
    }
}
