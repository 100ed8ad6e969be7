/*
 * Exercises the store's fixed-services application save, read and delete against a database the
 * test opens under the same file name as the store. Sharing the file lets the test count rows and
 * drop tables behind the store's back. Each test builds the tables with createTables, or
 * deliberately skips it. It saves through addFixedServicesApplication and checks what
 * getFixedServicesApplication rebuilds from the application row and its three service tables. The
 * read takes a full where clause, while the delete takes only the bare condition, so the two
 * filters differ in their leading keyword.
 */
package com.brilavel.dealer;

import static com.brilavel.dealer.StoreTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.codename1.db.Cursor;
import com.codename1.db.Database;
import com.codename1.ui.Display;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fixed-services applications (a phone line's added services, packages and zeros) saved on the
 * handset, read back by the form's where clause and deleted with their service rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedServicesApplicationTest {
    /**
     * The store and the test's own handle both open this one file, so rows the store writes are
     * visible to count, and the drop in the last test affects the store.
     */
    private static final String DB = "fixed-services.db";
    private static final String BY_PASSPORT = "where passport_id = ?";

    /**
     * This is the saving dealer for every application; the first test expects it to read back with
     * user id u-17 and IP 127.0.0.1.
     */
    private final DealerInfo session = dealer("d-42");
    private DealerApplicationStore store;
    private Database db;

    @Before
    public void start() throws IOException {
        // openOrCreate below is reached through Display.getInstance(), so the display is started
        // first.
        TestDisplay.start();
        store = new DealerApplicationStore(false, DB);
        db = Display.getInstance().openOrCreate(DB);
    }

    @After
    public void stop() throws IOException {
        db.close();
    }

    @Test
    public void applicationsAreSavedReadBackAndDeletedWithTheirServices() throws IOException {
        store.createTables();
        assertTrue(store.addFixedServicesApplication(session, "FSP-7", customer("022401234", "0599111222", "900100200"),
                services(list("V1", "V2"), list("P9"), list("Z0")), "Draft"));
        // no code given: the store makes one from the clock
        assertTrue(store.addFixedServicesApplication(session, null, customer(null, "0598333444", "800300400"),
                services(list("V3"), null, list("Z1", "Z2")), "Pending"));

        // only fails the test unless exactly one application matches the passport, so a duplicate
        // row for it would be caught here.
        GenericApplication first = only(store.getFixedServicesApplication(BY_PASSPORT, "900100200"));
        assertEquals("FSP-7", first.getApplicationCode());
        assertEquals("022401234", first.getOldCustomerInfo().getPhoneNumber());
        assertEquals("0599111222", first.getOldCustomerInfo().getMobileNumber());
        assertEquals("900100200", first.getOldCustomerInfo().getNationalId());
        // the source argument is kept as the application's status
        assertEquals("Draft", first.getApplicationSettings().getApplicationStatus());
        // the dealer who saved it
        assertEquals("u-17 127.0.0.1", first.getOldDealerInfo().getUserId() + " " + first.getOldDealerInfo().getIp());
        // The creation date must have the shape yyyy-MM-dd HH:mm:ss; the date itself is the
        // failure message, so a mismatch shows the stored text.
        assertTrue(first.getCreationDate(), first.getCreationDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(list("V1", "V2"), first.getOldCustomerServices().getVases());
        assertEquals(list("P9"), first.getOldCustomerServices().getPackages());
        assertEquals(list("Z0"), first.getOldCustomerServices().getZeros());

        GenericApplication second = only(store.getFixedServicesApplication(BY_PASSPORT, "800300400"));
        // only codes holding "P" are handed back; the clock code is all digits
        assertEquals("", second.getApplicationCode());
        // A null phone number is read back as an empty string, not null.
        assertEquals("", second.getOldCustomerInfo().getPhoneNumber());
        assertEquals("0598333444", second.getOldCustomerInfo().getMobileNumber());
        assertEquals("Pending", second.getApplicationSettings().getApplicationStatus());
        assertEquals(list("V3"), second.getOldCustomerServices().getVases());
        // A null packages list writes no rows and reads back as an empty list.
        assertEquals(list(), second.getOldCustomerServices().getPackages());
        assertEquals(list("Z1", "Z2"), second.getOldCustomerServices().getZeros());

        // Deleting by passport removes the application and, as the counts below show, every
        // service row under its code FSP-7.
        assertTrue(store.deleteFixedServicesApplication("passport_id = ?", "900100200"));
        assertEquals(0, store.getFixedServicesApplication(BY_PASSPORT, "900100200").size());
        assertEquals(0, count("dlr_serviceapp_vass_tbl", "FSP-7") + count("dlr_serviceapp_packages_tbl", "FSP-7")
                + count("dlr_serviceapp_zeros_tbl", "FSP-7"));
        // The other application's zeros survive, so the service deletes touch only the deleted
        // application's code.
        assertEquals(list("Z1", "Z2"), only(store.getFixedServicesApplication(BY_PASSPORT, "800300400"))
                .getOldCustomerServices().getZeros());
    }

    @Test
    public void onlyCustomerInfoIsSavedAndOnlyCustomerServicesAddServiceRows() throws IOException {
        store.createTables();
        // A ResidentialCustomerInfo2 in place of a CustomerInfo makes the save return false, and
        // the count below confirms that no application row was written.
        assertFalse(store.addFixedServicesApplication(session, "FSP-1", new ResidentialCustomerInfo2(),
                services(list("V1"), null, null), "Draft"));
        assertEquals(0, count("dlr_fl_services_tbl", null));

        // Here the services are a plain list instead of a CustomerServices. The save still
        // succeeds but writes no service rows, so all three lists read back empty.
        assertTrue(store.addFixedServicesApplication(session, "FSP-2", customer("022409999", "", "700500600"),
                list("V1"), "Draft"));
        CustomerServices read = only(store.getFixedServicesApplication(BY_PASSPORT, "700500600")).getOldCustomerServices();
        assertEquals(list(), read.getVases());
        assertEquals(list(), read.getPackages());
        assertEquals(list(), read.getZeros());
    }

    @Test
    public void missingTablesFailTheSaveAsAWholeAndAbsentApplicationsDeleteNothing() throws IOException {
        // before the tables exist the read finds nothing
        assertEquals(0, store.getFixedServicesApplication(BY_PASSPORT, "900100200").size());

        store.createTables();
        // This application is the one the failing delete at the end of the test targets.
        assertTrue(store.addFixedServicesApplication(session, "FSP-3", customer("", "0597000111", "600100100"),
                services(list("V4"), null, null), "Draft"));
        // an application that is not there: the service deletes bind a null code and match nothing
        assertTrue(store.deleteFixedServicesApplication("passport_id = ?", "123"));
        assertEquals(list("V4"), only(store.getFixedServicesApplication(BY_PASSPORT, "600100100"))
                .getOldCustomerServices().getVases());

        // The drop goes through the test's handle and removes the table the store writes zeros
        // into.
        db.execute("drop table dlr_serviceapp_zeros_tbl");
        // the zeros insert fails after the service row and its VAS were written: all of it is rolled back
        assertFalse(store.addFixedServicesApplication(session, "FSP-4", customer("", "0597000222", "600200200"),
                services(list("V5"), null, list("Z5")), "Draft"));
        // Neither the application row nor its VAS row survives the failed save.
        assertEquals(0, store.getFixedServicesApplication(BY_PASSPORT, "600200200").size());
        assertEquals(0, count("dlr_serviceapp_vass_tbl", "FSP-4"));
        // With the zeros table gone, deleting an application that does exist also fails and
        // returns false.
        assertFalse(store.deleteFixedServicesApplication("passport_id = ?", "600100100"));
    }

    private static CustomerInfo customer(String phone, String mobile, String passport) {
        CustomerInfo info = new CustomerInfo();
        info.setPhoneNumber(phone);
        info.setMobileNumber(mobile);
        info.setNationalId(passport);
        return info;
    }

    /**
     * Null lists are passed through unchanged; the tests use null to mean no rows of that kind.
     */
    private static CustomerServices services(ArrayList<String> vases, ArrayList<String> packages, ArrayList<String> zeros) {
        CustomerServices services = new CustomerServices();
        services.setVases(vases);
        services.setPackages(packages);
        services.setZeros(zeros);
        return services;
    }

    /**
     * Each call returns a fresh ArrayList of the values, the list type the setters take and the
     * getters return.
     */
    private static ArrayList<String> list(String... values) {
        return new ArrayList<String>(Arrays.asList(values));
    }

    private static GenericApplication only(ArrayList<GenericApplication> applications) {
        assertEquals(1, applications.size());
        return applications.get(0);
    }

    /** Rows of table, all or those of one services code. */
    private int count(String table, String code) throws IOException {
        // A null code counts every row of the table; otherwise the code is bound as a parameter,
        // while the table name is concatenated and must be one of the literal names used above.
        Cursor rs = code == null ? db.executeQuery("select count(*) from " + table)
                : db.executeQuery("select count(*) from " + table + " where dlr_fl_services_code = ?", new String[]{code});
        try {
            // count(*) always yields exactly one row, so the result of next() is not checked;
            // column 0 holds the count.
            rs.next();
            return rs.getRow().getInteger(0);
        } finally {
            // The cursor is closed in finally, so a failed read does not leave it open.
            rs.close();
        }
    }
}
