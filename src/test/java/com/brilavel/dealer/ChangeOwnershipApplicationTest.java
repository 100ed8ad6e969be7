/*
 * Exercises the change-of-ownership part of DealerApplicationStore against the SQLite file co.db,
 * which each test reaches through storeWithTables and relies on finding empty. Applications go in
 * through insertChangeOwnerApp and are then updated, switched, read back or deleted, and the
 * results are checked through the store's readers or by raw SQL on the same file. Residential
 * changes are found by the new owner's passport id in home_passport_id, and commercial ones by the
 * new owner's tax number in commercial_tax_reg_no. Attachments sit in their own table under codes
 * built from the application's sequence, so that table is checked after updates and deletes too.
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
 * Change of ownership: a line passes from its current owner to a new one, each a person (ResidentialCustomerInfo2)
 * or a company (CommercialCustomerInfo). The new owner's passport id or tax number finds the application.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnershipApplicationTest {

    /**
     * Every write in this class is made for this one dealer, built by the shared test data.
     */
    private final DealerInfo dealer = dealer("d-42");
    private DealerApplicationStore store;

    @Before
    public void start() {
        TestDisplay.start();
        // The raw SQL helpers at the bottom open the file by the name co.db, so this must stay the
        // name passed here.
        store = storeWithTables("co.db");
    }

    @Test
    public void personalAndCommercialOwnerChangesAreSavedAndReadBack() {
        // The current owner is passed before the new one, and the call returns true once the row
        // is written.
        assertTrue(store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"),
                person("Huda Nasser", "409876543"), null, "Draft"));
        assertTrue(store.insertChangeOwnerApp(dealer, "CO-2", company("Nour Trading", "562000111"),
                company("Sama Ltd", "563000222"), null, "Draft"));

        // The search goes by the new owner's passport id, 409876543.
        ArrayList<Object> found = store.getChangeOwnerShipResApp("where home_passport_id = ?", "409876543");
        assertEquals(1, found.size());
        ResidentialApplication app = (ResidentialApplication) found.get(0);
        assertEquals("CO-1", app.getApplicationCode());
        assertEquals("Draft", app.getApplicationDetails().getApplicationStatus());
        // The application's location is taken from an owner's geo location, here 31.5 because both
        // builders set it; the retry test shows it follows the new owner.
        assertEquals(31.5, app.getLocation().getLatitude(), 0);
        ResidentialCustomerInfo2 current = app.getOldResidentialCustomerInfo();
        // The current owner reads back with line usage Home, although the person builder never
        // sets a line usage.
        assertEquals("Ahmad Saleh|Home|Voice|082811111", current.getCustomerName() + "|" + current.getLineUsage() + "|"
                + current.getFixedLineType() + "|" + current.getPhoneNumber());
        ResidentialCustomerInfo2 owner = app.getOldNResidentialCustInfoFromDlrApp();
        // The email is the builder's lowercased name plus @mail.ps, space included, and the source
        // reads Mobile although the builder sets none.
        assertEquals("Huda Nasser|409876543|huda nasser@mail.ps|Teacher|PS|F|BA|1985-04-05|Single|0599000999|Mobile",
                owner.getCustomerName() + "|" + owner.getNationalId() + "|" + owner.getEmail() + "|" + owner.getProfession()
                        + "|" + owner.getNationality() + "|" + owner.getGender() + "|" + owner.getAcademicLevel() + "|"
                        + owner.getDateOfBirth() + "|" + owner.getMaritalStatus() + "|" + owner.getRefPhoneNumber() + "|"
                        + owner.getSource());
        // the billing mobile number comes back as the owner's and the notification's mobile number
        assertEquals("0599444555", owner.getMobileNumber());
        assertEquals("Y|0599444555", owner.getNotification().getNotifyViaEmail() + "|" + owner.getNotification().getMobileNumber());

        // The commercial search goes by the new owner's tax number.
        found = store.getChangeOwnerShipComApp("where commercial_tax_reg_no = ?", "563000222");
        assertEquals(1, found.size());
        CommercialApplication deal = (CommercialApplication) found.get(0);
        assertEquals("CO-2", deal.getApplicationCode());
        CommercialCustomerInfo seller = deal.getOldCommercialCustomerInfo();
        // The seller keeps its account id, RC- plus its tax number, and the contact from the
        // shared spoc builder.
        assertEquals("Nour Trading|562000111|RC-562000111|Commercial|Rami Odeh", seller.getCompanyName() + "|"
                + seller.getTaxRegNum() + "|" + seller.getNewAccountId() + "|" + seller.getLineUsage() + "|"
                + seller.getContact().getSpocName());
        CommercialCustomerInfo buyer = deal.getOldNCommercialCustInfoFromDlrApp();
        // The buyer's contact carries the national id 411000222, which comes from the same spoc
        // builder.
        assertEquals("Sama Ltd|563000222|RC-563000222|info@sama ltd.ps|Rami Odeh|411000222", buyer.getCompanyName() + "|"
                + buyer.getTaxRegNum() + "|" + buyer.getNewAccountId() + "|" + buyer.getEmail() + "|"
                + buyer.getContact().getSpocName() + "|" + buyer.getContact().getNationalId());

        // The key chooses the lookup: Id searches new owners' passport ids, and taxRegNum searches
        // new owners' tax numbers.
        assertEquals("CO-1", store.getChangeOwnerShipAppSeq("Id", "409876543"));
        assertEquals("CO-2", store.getChangeOwnerShipAppSeq("taxRegNum", "563000222"));
        // A passport id looked up as a tax number finds nothing, and the current owner's id finds
        // nothing either, so only the new owner's key leads to the sequence.
        assertNull(store.getChangeOwnerShipAppSeq("taxRegNum", "409876543"));
        assertNull(store.getChangeOwnerShipAppSeq("Id", "401234567"));
    }

    @Test
    public void updatesRewriteTheOwnersAndReplaceTheAttachments() {
        store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"), person("Huda Nasser", "409876543"),
                null, "Draft");
        store.insertChangeOwnerApp(dealer, "CO-2", company("Nour Trading", "562000111"), company("Sama Ltd", "563000222"),
                null, "Draft");

        // The new owner keeps the passport id the update is keyed by, so the same row is found
        // again; only the name and contact number change.
        ResidentialCustomerInfo2 owner = person("Huda N. Nasser", "409876543");
        owner.setContactNumber("0599222333");
        // The arguments follow the insert's order, current owner then new owner, with the files
        // last.
        assertTrue(store.updateChangeOwnerShipApplication("Id", "409876543", dealer, person("Ahmad Saleh", "401234567"),
                owner, new KeyValuePair[]{file("id-front", "data:front"), file("contract", "data:contract")}));
        ResidentialApplication read = (ResidentialApplication) store
                .getChangeOwnerShipResApp("where home_passport_id = ?", "409876543").get(0);
        assertEquals("Huda N. Nasser|0599222333", read.getOldNResidentialCustInfoFromDlrApp().getCustomerName() + "|"
                + read.getOldNResidentialCustInfoFromDlrApp().getContactNumber());
        // Each code is A- plus the application sequence plus the file's index in the array, so
        // CO-1's two files become A-CO-10 and A-CO-11. The name reads back as the key plus .png,
        // and the type, content and path all hold the value.
        assertEquals("[CustomerAttachments [attachmentCode=A-CO-10, attachmentName=id-front.png, attachmentType=data:front, "
                + "fileContent=data:front, filePath=data:front], CustomerAttachments [attachmentCode=A-CO-11, "
                + "attachmentName=contract.png, attachmentType=data:contract, fileContent=data:contract, "
                + "filePath=data:contract]]", read.getOldAttachments() + "");

        CommercialCustomerInfo buyer = company("Sama Trading Ltd", "563000222");
        buyer.setAccountSector("Services");
        // A null file array is accepted, and the update still returns true.
        assertTrue(store.updateChangeOwnerShipApplication("taxRegNum", "563000222", dealer,
                company("Nour Trading", "562000111"), buyer, null));
        CommercialCustomerInfo readBuyer = ((CommercialApplication) store
                .getChangeOwnerShipComApp("where commercial_tax_reg_no = ?", "563000222").get(0))
                .getOldNCommercialCustInfoFromDlrApp();
        // The account sector is set only on this update, so reading it back shows the whole buyer
        // was rewritten.
        assertEquals("Sama Trading Ltd|Services", readBuyer.getCompanyName() + "|" + readBuyer.getAccountSector());
    }

    @Test
    public void statusSwitchAndTheReadersFirstOrEveryMatchingRow() {
        store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"), person("Huda Nasser", "409876543"),
                null, "Draft");
        store.insertChangeOwnerApp(dealer, "CO-2", company("Nour Trading", "562000111"), company("Sama Ltd", "563000222"),
                null, "Draft");
        // CO-3's current owner is the company that is CO-2's new owner, so the tax number
        // 563000222 appears in two applications.
        store.insertChangeOwnerApp(dealer, "CO-3", company("Sama Ltd", "563000222"), company("Zaid Co", "564000333"),
                null, "Draft");

        // The condition is passed with its where keyword, then the single value bound to its
        // placeholder, then the new status.
        assertTrue(store.switchChangeOwnerShipAppStatus("where commercial_tax_reg_no = ?", "563000222", "Sent"));
        assertEquals("Sent", ((CommercialApplication) store.getChangeOwnerShipComApp("where commercial_tax_reg_no = ?",
                "563000222").get(0)).getApplicationStatus().getApplicationStatus());
        // the commercial reader reads only the first match, the residential one every match
        assertEquals(1, store.getChangeOwnerShipComApp("where app_status = ?", "Draft").size());
        // After the switch, one of the three rows is Sent and two stay Draft, and the residential
        // reader returns both of them.
        assertEquals(2, store.getChangeOwnerShipResApp("where app_status = ?", "Draft").size());

        // tax_number is not a column of the table, so the statement fails and false comes back.
        assertFalse(store.switchChangeOwnerShipAppStatus("where tax_number = ?", "564000333", "Sent"));
        // CO-3, found by its new owner's tax number, is still Draft.
        assertEquals("Draft", ((CommercialApplication) store.getChangeOwnerShipComApp("where commercial_tax_reg_no = ?",
                "564000333").get(0)).getApplicationStatus().getApplicationStatus());
    }

    @Test
    public void deleteRemovesTheOwnerChangeAndEveryNullCodedAttachment() throws IOException {
        store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"), person("Huda Nasser", "409876543"),
                null, "Draft");
        store.insertChangeOwnerApp(dealer, "CO-2", company("Nour Trading", "562000111"), company("Sama Ltd", "563000222"),
                null, "Draft");
        KeyValuePair[] files = {file("id-front", "data:front"), file("contract", "data:contract")};
        // CO-2 gets two attachments, coded A-CO-20 and A-CO-21.
        store.updateChangeOwnerShipApplication("taxRegNum", "563000222", dealer, company("Nour Trading", "562000111"),
                company("Sama Ltd", "563000222"), files);
        // an application that is not there has no sequence: no row changes, the files are stored as A-null0, A-null1
        assertTrue(store.updateChangeOwnerShipApplication("Id", "400000000", dealer, person("Nobody", "400000001"),
                person("Nobody", "400000000"), files));
        assertEquals("A-CO-20,A-CO-21,A-null0,A-null1", attachmentCodes());

        // Deleting CO-1, which has no attachments of its own, still removes both A-null rows.
        assertTrue(store.deleteChangeOwnerShipApp("Id", "409876543"));
        assertEquals(0, store.getChangeOwnerShipResApp("where home_passport_id = ?", "409876543").size());
        assertEquals("A-CO-20,A-CO-21", attachmentCodes());

        // a key other than Id or taxRegNum leaves no placeholder for the value: the delete fails
        assertFalse(store.deleteChangeOwnerShipApp("company", "Sama Ltd"));
        assertEquals(1, store.getChangeOwnerShipComApp("where commercial_tax_reg_no = ?", "563000222").size());

        // Deleting CO-2 by tax number takes its own attachments with it and leaves the table
        // empty.
        assertTrue(store.deleteChangeOwnerShipApp("taxRegNum", "563000222"));
        assertEquals(0, store.getChangeOwnerShipComApp("where commercial_tax_reg_no = ?", "563000222").size());
        assertEquals("", attachmentCodes());
    }

    @Test
    public void withoutACurrentOwnerNothingIsWritten() {
        // With a null current owner the insert returns false, and the read below shows no row was
        // left behind.
        assertFalse(store.insertChangeOwnerApp(dealer, "CO-1", null, person("Huda Nasser", "409876543"), null, "Draft"));
        assertEquals(0, store.getChangeOwnerShipResApp("where home_passport_id = ?", "409876543").size());

        store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"), person("Huda Nasser", "409876543"),
                null, "Draft");
        // With a null current owner the update fails, and the row keeps the new owner's earlier
        // name.
        assertFalse(store.updateChangeOwnerShipApplication("Id", "409876543", dealer, null,
                person("Huda N. Nasser", "409876543"), null));
        assertEquals("Huda Nasser", ((ResidentialApplication) store.getChangeOwnerShipResApp(
                "where home_passport_id = ?", "409876543").get(0)).getOldNResidentialCustInfoFromDlrApp().getCustomerName());
    }

    @Test
    public void anOlderTableGetsTheCoordColumnAddedAndTheWriteRetried() throws IOException {
        // Dropping coord gives the table the layout it had before that column existed.
        dropCoord();
        // the insert returns its retry's result
        assertTrue(store.insertChangeOwnerApp(dealer, "CO-1", person("Ahmad Saleh", "401234567"),
                person("Huda Nasser", "409876543"), null, "Draft"));
        assertEquals(31.5, ((ResidentialApplication) store.getChangeOwnerShipResApp("where home_passport_id = ?",
                "409876543").get(0)).getLocation().getLatitude(), 0);

        dropCoord();
        // the update returns its retry's result
        ResidentialCustomerInfo2 owner = person("Huda N. Nasser", "409876543");
        // The new location is set on the new owner and read back below as the application's
        // latitude.
        owner.setGeoLocation(new GeoPoint(31.3, 34.3));
        assertTrue(store.updateChangeOwnerShipApplication("Id", "409876543", dealer, person("Ahmad Saleh", "401234567"),
                owner, null));
        ResidentialApplication read = (ResidentialApplication) store
                .getChangeOwnerShipResApp("where home_passport_id = ?", "409876543").get(0);
        assertEquals("Huda N. Nasser", read.getOldNResidentialCustInfoFromDlrApp().getCustomerName());
        assertEquals(31.3, read.getLocation().getLatitude(), 0);
    }

    /**
     * Uses SQLite's alter table drop column on the change-of-ownership table, so the next write
     * meets the older layout.
     */
    private static void dropCoord() throws IOException {
        execute("co.db", "alter table dlr_change_owner_app_tbl drop column coord");
    }

    private static String attachmentCodes() throws IOException {
        // The codes come back sorted and comma-joined, and an empty table gives the empty string
        // that the delete test expects.
        return String.join(",", rows("co.db", "select attachment_code from dlr_chng_owner_attach_tbl order by attachment_code"));
    }

    // ---- builders, filled as the change-of-ownership forms fill them ----

    static ResidentialCustomerInfo2 person(String name, String passportId) {
        // The billing notification has its own mobile number, 0599444555, which differs from the
        // person's 0599333444, so the reads can show which one comes back.
        EmailNotification billing = new EmailNotification();
        billing.setNotifyViaEmail("Y");
        billing.setEmail(name.toLowerCase() + "@bill.ps");
        billing.setNotifyViaSms("Y");
        billing.setMobileNumber("0599444555");
        ResidentialCustomerInfo2 c = new ResidentialCustomerInfo2();
        c.setCustomerName(name);
        c.setNationalId(passportId);
        c.setFixedLineType("Voice");
        c.setPhoneNumber("082811111");
        c.setMobileNumber("0599333444");
        // Lowercasing keeps the name's spaces, so a two-word name gives an address with a space in
        // it, as the read-back expects.
        c.setEmail(name.toLowerCase() + "@mail.ps");
        c.setProfession("Teacher");
        c.setNationality("PS");
        c.setGender("F");
        c.setAcademicLevel("BA");
        c.setDateOfBirth("1985-04-05");
        c.setMaritalStatus("Single");
        c.setRefPhoneNumber("0599000999");
        c.setNotification(billing);
        // Every person gets latitude 31.5 and longitude 34.46, and these become the application's
        // location.
        c.setGeoLocation(new GeoPoint(31.5, 34.46));
        return c;
    }

    static CommercialCustomerInfo company(String name, String taxNumber) {
        CommercialCustomerInfo c = new CommercialCustomerInfo();
        c.setCompanyName(name);
        c.setTaxRegNum(taxNumber);
        // The account id is RC- plus the tax number; for example, 563000222 gives RC-563000222.
        c.setNewAccountId("RC-" + taxNumber);
        c.setLineUsage("Commercial");
        c.setFixedLineType("Voice");
        c.setPhoneNumber("082822222");
        c.setMobileNum("0599777888");
        // The email is info@ plus the lowercased name plus .ps, spaces kept.
        c.setEmail("info@" + name.toLowerCase() + ".ps");
        c.setClassification("Retail");
        // The contact comes from the shared spoc builder; its name and national id are what the
        // read-backs compare.
        c.setContact(spoc());
        return c;
    }
}
