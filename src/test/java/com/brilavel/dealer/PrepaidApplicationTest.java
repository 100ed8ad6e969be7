/*
 * Exercises the prepaid reconnect tables of the dealer store opened on dealer.db in setup.
 * Applications are added with a dealer, a code, a customer and a status, then read back by a
 * where-clause plus a case-insensitive service type, updated with replacement attachments,
 * switched in status and deleted along with their attachments. Some store methods take the clause
 * with its where keyword and others the bare condition, which the read helper hides for reads. The
 * fixed-services update is checked here as well because it shares the prepaid update's method
 * name, and attachment counts are taken with raw SQL through the count helper.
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
 * Prepaid reconnect applications kept in the store until they are sent, and the fixed-services update that shares
 * their method name.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidApplicationTest {
    /**
     * The same dealer record goes into every add and update.
     */
    private final DealerInfo dealer = dealer("d-42");
    private DealerApplicationStore store;

    @Before
    public void start() {
        TestDisplay.start();
        store = storeWithTables("dealer.db");
    }

    /** What the prepaid form fills in. */
    private static CustomerInfo customer(String name, String passport, String phone, String serviceType) {
        CustomerInfo info = new CustomerInfo();
        info.setCustomerName(name);
        info.setNationalId(passport);
        info.setPhoneNumber(phone);
        // The mobile number is "0599" plus the phone without its first three characters, so
        // "022981234" gives "0599981234", as the stored CustomerInfo strings show.
        info.setMobileNumber("0599" + phone.substring(3));
        info.setServiceType(serviceType);
        return info;
    }

    private ArrayList<GenericApplication> read(String where, String value, String serviceType) {
        // getPrepaidApplications and switchPrepaidAppStatus take the clause with its where
        // keyword, while updates, deletes and getPrepaidAppStatus take the bare condition; the
        // value binds the single ? in it.
        return store.getPrepaidApplications("where " + where, value, serviceType);
    }

    @Test
    public void prepaidApplicationsAreSavedAndReadBack() {
        // Both applications share one passport and differ in service type and code, so the reads
        // below separate them by service type alone.
        assertTrue(store.addPrepaidApplication(dealer, "RP31", customer("Huda", "P-1001", "022981234", "Adsl"), null, "SAVED"));
        assertTrue(store.addPrepaidApplication(dealer, "", customer("Huda", "P-1001", "022981777", "FIXED"), null, "SENT"));

        // the service type is matched whatever its case
        ArrayList<GenericApplication> adsl = read("id_passport = ?", "P-1001", "adsl");
        assertEquals(1, adsl.size());
        GenericApplication app = adsl.get(0);
        assertEquals("RP31", app.getApplicationCode());
        // The creation date is filled in by the store, as no caller passes one.
        assertFalse(app.getCreationDate().isEmpty());
        assertEquals("CustomerInfo [customerName=Huda, nationalId=P-1001, phoneNumber=022981234, mobileNumber=0599981234, "
                + "serviceType=Adsl, source=Mobile]", app.getOldCustomerInfo().toString());
        assertEquals("SAVED", app.getApplicationSettings().getApplicationStatus());
        // Added with null attachments, the application reads back with an empty list rather than
        // null.
        assertTrue(app.getOldAttachments().isEmpty());

        ArrayList<GenericApplication> fixed = read("id_passport = ?", "P-1001", "Fixed");
        assertEquals(1, fixed.size());
        // saved without a code: only RP codes are handed back
        assertEquals("", fixed.get(0).getApplicationCode());
        assertEquals("022981777 SENT", fixed.get(0).getOldCustomerInfo().getPhoneNumber() + " "
                + fixed.get(0).getApplicationSettings().getApplicationStatus());

        // Status rows come in the order the applications were added, and getSubmitStatus answers
        // the phone number, as the expected strings show.
        ArrayList<ApplicationStatus> status = store.getPrepaidAppStatus("id_passport = ?", "P-1001");
        assertEquals(2, status.size());
        assertEquals("SAVED RP31 022981234", status.get(0).getApplicationStatus() + " " + status.get(0).getAppCode() + " "
                + status.get(0).getSubmitStatus());
        // The double space is the empty application code between status and phone.
        assertEquals("SENT  022981777", status.get(1).getApplicationStatus() + " " + status.get(1).getAppCode() + " "
                + status.get(1).getSubmitStatus());
    }

    @Test
    public void updatesAndStatusSwitchesGoThroughTheirConditions() {
        assertTrue(store.addPrepaidApplication(dealer, "RP31", customer("Huda", "P-1001", "022981234", "ADSL"), null, "SAVED"));
        assertTrue(store.addPrepaidApplication(dealer, "RP32", customer("Omar", "P-2002", "092760000", "ADSL"), null, "SAVED"));

        // Rewrites name and phone of the row matching RP31 and stores the two attachments.
        assertTrue(store.updatePrepaidApplication("application_code = ?", "RP31", dealer,
                customer("Huda Qasem", "P-1001", "022981299", "ADSL"),
                new KeyValuePair[]{file("id_front", "img-1"), file("id_back", "img-2")}));
        GenericApplication huda = read("application_code = ?", "RP31", "ADSL").get(0);
        assertEquals("Huda Qasem 022981299", huda.getOldCustomerInfo().getCustomerName() + " "
                + huda.getOldCustomerInfo().getPhoneNumber());
        // attachment codes are A-<application seq><slot>
        assertEquals(Arrays.asList("A-RP310 id_front.png img-1", "A-RP311 id_back.png img-2"), codes(huda.getOldAttachments()));
        // any filled slot replaces the stored attachments
        assertTrue(store.updatePrepaidApplication("application_code = ?", "RP31", dealer,
                customer("Huda Qasem", "P-1001", "022981299", "ADSL"), new KeyValuePair[]{file("contract", "img-3"), null}));
        // The null second slot is skipped: only the contract is stored, in slot 0, giving code
        // A-RP310.
        assertEquals(Arrays.asList("A-RP310 contract.png img-3"),
                codes(read("application_code = ?", "RP31", "ADSL").get(0).getOldAttachments()));
        // The other application keeps its data through RP31's updates.
        assertEquals("Omar", read("application_code = ?", "RP32", "ADSL").get(0).getOldCustomerInfo().getCustomerName());

        // Unlike the update, the status switch takes the clause with its where keyword.
        assertTrue(store.switchPrepaidAppStatus("where application_code = ?", "RP31", "SENT"));
        // "P-%" matches both passports; the first row is RP31, now SENT, the second still SAVED.
        ArrayList<ApplicationStatus> status = store.getPrepaidAppStatus("id_passport like ?", "P-%");
        assertEquals("SENT SAVED", status.get(0).getApplicationStatus() + " " + status.get(1).getApplicationStatus());

        // the other form of the update works on a fixed-services application and replaces its services
        CustomerServices services = new CustomerServices();
        services.setVases(new ArrayList<String>(Arrays.asList("V1")));
        services.setPackages(new ArrayList<String>(Arrays.asList("PK1")));
        services.setZeros(new ArrayList<String>(Arrays.asList("Z1")));
        // Added with an empty name and service type; the update below changes passport and phone
        // through the code condition.
        assertTrue(store.addFixedServicesApplication(dealer, "FP9", customer("Lina", "P-3003", "042500500", ""), services, "SAVED"));
        services.setVases(new ArrayList<String>(Arrays.asList("V2", "V3")));
        services.setPackages(new ArrayList<String>());
        // Vases and packages are replaced; zeros still shows Z1 because the passed object still
        // holds it, and subCampaigns stays null as it was never set.
        assertTrue(store.updateFixedServicesApplication("dlr_fl_services_code = ?", "FP9", dealer,
                customer("Lina", "P-3004", "042500511", ""), services));
        GenericApplication lina = store.getFixedServicesApplication("where dlr_fl_services_code = ?", "FP9").get(0);
        // The mobile number follows the new phone: "042500511" becomes "0599500511".
        assertEquals("CustomerInfo [customerName=, nationalId=P-3004, phoneNumber=042500511, mobileNumber=0599500511, "
                + "serviceType=, source=Mobile]", lina.getOldCustomerInfo().toString());
        assertEquals("CustomerServices [vases=[V2, V3], packages=[], subCampaigns=null, zeros=[Z1]]",
                lina.getOldCustomerServices().toString());
    }

    @Test
    public void deletesSweepOrphanAttachmentsAndFailedWritesChangeNothing() throws IOException {
        assertTrue(store.addPrepaidApplication(dealer, "RP31", customer("Huda", "P-1001", "022981234", "ADSL"), null, "SAVED"));
        assertTrue(store.updatePrepaidApplication("application_code = ?", "RP31", dealer,
                customer("Huda", "P-1001", "022981234", "ADSL"), new KeyValuePair[]{file("id_front", "img-1"), null}));
        // For PrepaidService the values are passport and code; putting the phone where the
        // passport goes finds nothing.
        assertTrue(store.applicationExists("PrepaidService", null, new String[]{"P-1001", "RP31"}));
        assertFalse(store.applicationExists("PrepaidService", null, new String[]{"022981234", "RP31"}));

        // only a CustomerInfo is saved
        assertFalse(store.addPrepaidApplication(dealer, "RP33", new ResidentialCustomerInfo2(), null, "SAVED"));
        // The update refuses an object that is no CustomerInfo just as the add does.
        assertFalse(store.updatePrepaidApplication("application_code = ?", "RP31", dealer, new ResidentialCustomerInfo2(),
                new KeyValuePair[]{file("id_back", "img-2"), file("x", "y")}));
        // one attachment slot is enough for the update
        assertTrue(store.updatePrepaidApplication("application_code = ?", "RP31", dealer,
                customer("Renamed", "P-1001", "022981234", "ADSL"), new KeyValuePair[]{file("id_back", "img-2")}));
        // The one-slot update has replaced the id_front attachment stored earlier with id_back in
        // slot 0.
        GenericApplication huda = read("application_code = ?", "RP31", "ADSL").get(0);
        assertEquals("Renamed", huda.getOldCustomerInfo().getCustomerName());
        assertEquals(Arrays.asList("A-RP310 id_back.png img-2"), codes(huda.getOldAttachments()));

        // updating an application that is not there matches no row; its attachments are filed under a null seq
        assertTrue(store.updatePrepaidApplication("application_code = ?", "RP404", dealer,
                customer("Nobody", "P-404", "022000000", "ADSL"),
                new KeyValuePair[]{file("id_front", "img-9"), file("id_back", "img-8")}));
        assertTrue(read("application_code = ?", "RP404", "ADSL").isEmpty());
        // The missing application's two attachments are found by their A-null code prefix.
        assertEquals(2, count("dealer.db",
                "select count(*) from dlr_rec_prepaid_app_attach_tbl where rec_prepaid_attachment_code like 'A-null%'"));
        // deleting it removes nothing but the 'null' attachments
        assertTrue(store.deletePrepaidApplication("application_code = ?", "RP404"));
        // The one row left is RP31's id_back attachment.
        assertEquals(1, count("dealer.db", "select count(*) from dlr_rec_prepaid_app_attach_tbl"));
        assertEquals(1, read("id_passport = ?", "P-1001", "ADSL").size());

        // a condition the table cannot answer fails the delete
        assertFalse(store.deletePrepaidApplication("passport = ?", "P-1001"));
        // Deleting by passport removes the application and its remaining attachment, leaving the
        // attachment table empty.
        assertTrue(store.deletePrepaidApplication("id_passport = ?", "P-1001"));
        assertTrue(read("id_passport = ?", "P-1001", "ADSL").isEmpty());
        assertEquals(0, count("dealer.db", "select count(*) from dlr_rec_prepaid_app_attach_tbl"));
    }
}
