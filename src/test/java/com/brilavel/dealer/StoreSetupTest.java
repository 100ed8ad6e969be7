/*
 * Drives DealerApplicationStore against real SQLite files opened through Display, checking schema
 * creation, the edited-survey lifecycle and the login-timer log. Each test uses its own database
 * name, so no test sees another's rows. Every expectation about stored data is read back through
 * StoreTestData.rows on a fresh connection, so only what the store has committed can satisfy it.
 * The start method must run before any store call, because every openOrCreate goes through the
 * Codename One implementation that TestDisplay installs.
 */
package com.brilavel.dealer;

import static com.brilavel.dealer.StoreTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.codename1.db.Database;
import com.codename1.io.Util;
import com.codename1.ui.Display;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The store's local schema, edited surveys and login timers, on a real SQLite database through the port stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSetupTest {

    /**
     * The exact set that createTables must leave in sqlite_master. tables() compares as a set, so
     * order is free, but a missing or extra table fails, and the mixed case must match the names
     * exactly as the store creates them.
     */
    static final String[] LOCAL_TABLES = {"dlr_fl_application_tbl", "dlr_fl_app_added_service", "dlr_fl_app_packages_tbl",
            "dlr_fl_app_zeros_tbl", "dlr_fl_app_sub_camp_tbl", "dlr_fl_setup_attachement_tbl", "dlr_reconnect_hd_app_tbl",
            "dlr_recon_hd_attach_tbl", "dlr_recon_hd_app_sub_camp_tbl", "dlr_fl_services_tbl", "dlr_serviceapp_vass_tbl",
            "dlr_serviceapp_packages_tbl", "dlr_serviceapp_zeros_tbl", "dlr_change_owner_app_tbl", "dlr_chng_owner_attach_tbl",
            "dlr_cl_application_tbl", "dlr_cl_app_attach_tbl", "dlr_rec_prepaid_app_tbl", "dlr_rec_prepaid_app_attach_tbl",
            "dlr_bsa_application_tbl", "dlr_bsa_app_sub_camp_tbl", "dlr_bsa_setup_attach_tbl", "dlr_send_email_tbl",
            "DLR_SETUP_CAMPAIGNS_TBL", "dlr_fl_setup_sub_camp_tbl", "DLR_WORK_TYPE_TBL", "SBL_DISTRICTS_VW",
            "SBL_LOCALITIES_VW", "SBL_QUARTERS_VW", "DLR_FL_SETUP_ADDED_SERVICES", "DLR_FL_SETUP_PACKAGES_TBL",
            "DLR_FL_SETUP_ZEROS_TBL", "SBL_PAR_LOV_VW", "dlr_bsa_setup_campaign_tbl", "dlr_bsa_setup_sub_camp_tbl",
            "dlr_bsa_setup_speeds", "dlr_bsa_setup_services", "dlr_router_service_tbl", "dlr_prepaid_adsl_cycle_tbl",
            "dlr_cx_isp_data_tbl", "dlr_modem_tbl", "dlr_application_modem_tbl"};

    @Before
    public void start() {
        // Runs before every test because Robolectric gives each test a fresh application, and
        // starting again points AndroidImplementation at that application's database folder.
        TestDisplay.start();
    }

    @Test
    public void createTablesMakesEveryLocalTableAndASecondCallKeepsThemAndTheirRows() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "tables.db");
        // A fresh file has no tables, so this call takes the creating path and must report
        // success.
        assertTrue(store.createTables());
        assertEquals(new HashSet<String>(Arrays.asList(LOCAL_TABLES)), tables("tables.db"));

        // The rows go in on a second connection that Util.cleanup closes before the next
        // createTables. The rerun therefore finds committed data, which it would lose if it
        // dropped or recreated the tables.
        Database db = Display.getInstance().openOrCreate("tables.db");
        db.execute("insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE, WORK_TYPE_DESC) values (?, ?)", new String[]{"ENG", "Engineer"});
        db.execute("insert into dlr_fl_application_tbl (fixed_line_application_seq, application_code) values (?, ?)",
                new String[]{"7", "FL-7"});
        Util.cleanup(db);

        // The second run must also succeed over the existing tables; the assertions below show it
        // neither adds, removes nor empties any of them.
        assertTrue(store.createTables());
        assertEquals(new HashSet<String>(Arrays.asList(LOCAL_TABLES)), tables("tables.db"));
        // Only the two inserted columns exist, joined by '|' as rows() builds them.
        assertEquals(Arrays.asList("ENG|Engineer"), rows("tables.db", "select * from DLR_WORK_TYPE_TBL"));
        // the column defaults the schema gives
        assertEquals(Arrays.asList("7|FL-7|Y|Mobile|C|N"), rows("tables.db",
                "select fixed_line_application_seq, application_code, is_valid, source, router_payment, isp_interest from dlr_fl_application_tbl"));
    }

    @Test
    public void editedSurveysAreSavedNewThenUpdatedAndCommitted() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "surveys.db");
        // on a fresh database the call makes the table and saves through its inner call
        assertTrue(store.saveEditedSurvey("S-1", "New Line", "wants ADSL", "Lina Nasser", "9811001", "Orbit Net", "Poor", 80,
                "Cedar Court", "1501"));
        // Empty strings are accepted for the optional fields, and the row is stored as a new one,
        // like the first.
        assertTrue(store.saveEditedSurvey("S-2", "BSA", "", "Hadi Aziz", "9811011", "", "", 40, "Olive Tower", "1502"));
        // A first save writes status N and puts the chance argument (80 and 40) into the chance
        // column.
        assertEquals(Arrays.asList("S-1|N|80", "S-2|N|40"), rows("surveys.db", "select survay_seq, status, chance from Edited_Survay"));

        // Saving the same seq again updates the existing row instead of adding one, so the count
        // below stays 1. Its status moves from N to U, and the name, ISP, quality and real seq
        // (now 1601) change.
        assertTrue(store.saveEditedSurvey("S-1", "Reconnect", "call back", "Lina Saleh", "9811001", "Wave Link", "Good", 95,
                "Cedar Court", "1601"));
        // an update keeps the chance first saved
        assertEquals(Arrays.asList("S-1|U|80", "S-2|N|40"), rows("surveys.db", "select survay_seq, status, chance from Edited_Survay"));
        // Counts rows per seq; an unknown seq gives 0, not an error.
        assertEquals(1, store.getEditedSurveyCount("S-1"));
        assertEquals(0, store.getEditedSurveyCount("S-9"));

        // toString shows only seven fields, so the score, building and real seq are checked
        // through their getters below.
        EditedSurveys s1 = store.getEditedSurvey("S-1");
        assertEquals("EditedSurveys [surveySeq=S-1, orderType=Reconnect, comments=call back, customerName=Lina Saleh, "
                + "customerId=9811001, previousIsp=Wave Link, previousIspQuality=Good]", s1.toString());
        // real_survay_seq comes back as remarks, building_name as status
        assertEquals("1601", s1.getRealSurveySeq());
        assertEquals("Cedar Court", s1.getBuildingName());
        // An unknown seq answers null rather than an empty survey.
        assertNull(store.getEditedSurvey("S-9"));

        // Filters by building name; only the second survey was saved for this building.
        ArrayList<EditedSurveys> olive = store.getEditedSurveys("Olive Tower");
        assertEquals(1, olive.size());
        assertEquals("S-2", olive.get(0).getSurveySeq());
        // The score is the chance column read back, 40 as saved.
        assertEquals(40, olive.get(0).getScore());
        assertEquals("1502", olive.get(0).getRealSurveySeq());

        // Pending holds both new (N) and updated (U) rows, listed in the order the seqs were first
        // saved.
        assertEquals(Arrays.asList("S-1", "S-2"), seqs(store.getPendingEditedSurveys()));
        // The updated row still carries its first chance, 80, not the 95 passed to the later save.
        assertEquals(80, store.getPendingEditedSurveys().get(0).getScore());
        // Only rows whose status is U are listed, so the second survey, still N, is left out.
        assertEquals(Arrays.asList("S-1"), seqs(store.getUpdatedEditedSurveys()));

        // Commit marks every row C, whether it was N or U. The rows stay, as the count of 1 for
        // the second survey confirms, but neither the pending nor the updated list shows them any
        // more.
        assertTrue(store.markSurveyCommitted());
        assertEquals(Arrays.asList("S-1|C", "S-2|C"), rows("surveys.db", "select survay_seq, status from Edited_Survay"));
        assertTrue(store.getPendingEditedSurveys().isEmpty());
        assertTrue(store.getUpdatedEditedSurveys().isEmpty());
        assertEquals(1, store.getEditedSurveyCount("S-2"));
    }

    /**
     * Keeps list order, so comparisons with Arrays.asList check order as well as content.
     */
    private static List<String> seqs(List<EditedSurveys> surveys) {
        List<String> seqs = new ArrayList<String>();
        for (EditedSurveys s : surveys) {
            seqs.add(s.getSurveySeq());
        }
        return seqs;
    }

    @Test
    public void loginTimersKeepEachUsersEntriesUntilRemoved() throws IOException {
        // the handset's id, as Android keeps it: the store logs it as MAC address
        String handsetId = "9774d56d682e549c";
        // Must be set before the first log. AndroidImplementation.getUdid reads ANDROID_ID from
        // Settings.Secure on every call, so both rows below carry this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, handsetId);
        DealerApplicationStore store = new DealerApplicationStore(false, "timers.db");
        // no table yet: nothing to read or remove
        assertTrue(store.getLoginTimerLogs().isEmpty());
        // Reading a missing table answers an empty list, but removing from it reports false.
        assertFalse(store.removeLoginTimerLogs());
        // the first entry makes the table and is logged in it
        assertTrue(store.addLoginTimerLog("ali", "3600", "08:00", "09:00"));
        assertTrue(store.addLoginTimerLog("mona", "1800", "10:00", "10:30"));
        // Entries come back in insertion order. Each is a ConfigValues whose four getters hold the
        // four arguments in the order given.
        ArrayList<ConfigValues> logs = store.getLoginTimerLogs();
        assertEquals(2, logs.size());
        assertEquals(Arrays.asList("ali", "3600", "08:00", "09:00"), Arrays.asList(logs.get(0).getPrimary(),
                logs.get(0).getSecondary(), logs.get(0).getTertiary(), logs.get(0).getQuaternary()));
        assertEquals(Arrays.asList("mona", "1800", "10:00", "10:30"), Arrays.asList(logs.get(1).getPrimary(),
                logs.get(1).getSecondary(), logs.get(1).getTertiary(), logs.get(1).getQuaternary()));
        // Every row's MAC_ADDRESS column holds the same handset id, whichever user is logged.
        assertEquals(Arrays.asList("ali|" + handsetId, "mona|" + handsetId),
                rows("timers.db", "select User_Name, MAC_ADDRESS from Login_Timers"));

        // With the table present, removal reports true, and the read that follows finds no
        // entries.
        assertTrue(store.removeLoginTimerLogs());
        assertTrue(store.getLoginTimerLogs().isEmpty());
    }
}
