/*
 * Checks what DealerApplicationStore downloads from DealerBackend: the eighteen lists of values,
 * and map data around a position. The backend is started for each test and its address is handed
 * over in a system property. lists() and expected() turn the list tables into query-to-rows maps,
 * so a test compares every table in one assertion. setPosition puts the handset's position into
 * system properties. assertMap compares the buildings, competitor and apartment tables in full.
 * stop() shuts the backend and clears all properties, so no test inherits another's server or
 * position.
 */
package com.brilavel.dealer;

import static com.brilavel.dealer.StoreTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilavel.backend.DealerBackend;
import com.codename1.db.Database;
import com.codename1.io.Util;
import com.codename1.ui.Display;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's downloads from the dealer back-end (the stand-in server): lists of values and map data, and the
 * store's local state around them.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDownloadTest {

    /**
     * The two dealers get different lists from the backend, which lets the refill test see that
     * the old rows were replaced.
     */
    static final DealerInfo D100 = dealer("D100");
    static final DealerInfo D200 = dealer("D200");
    // Cedar Court and Olive Tower, Sun Plaza; Hill View and Ridge House lie 7 km away
    static final double[] OLD_TOWN = {31.9515, 35.9105};
    /**
     * The second position, whose map data differs entirely from the first.
     */
    static final double[] HILL_SIDE = {32.0100, 35.8700};

    /** Each local list table with the columns the lists fill, in their order. */
    static final String[] LIST_QUERIES = {
            "select CAMPAIGN_CODE, CAMPAIGN_NAME, line_type from DLR_SETUP_CAMPAIGNS_TBL",
            "select sub_campaign_code, sub_campaign_desc, is_required_camp, campaign_code from dlr_fl_setup_sub_camp_tbl",
            "select WORK_TYPE_CODE, WORK_TYPE_DESC from DLR_WORK_TYPE_TBL",
            "select DISTRICT_NAME from SBL_DISTRICTS_VW",
            "select LOCALITY_NAME, PARENT_DISTRICT_NAME from SBL_LOCALITIES_VW",
            "select QUARTER_NAME, PARENT_LOCALITY_NAME from SBL_QUARTERS_VW",
            "select ADDED_SERVICES_CODE, ADDED_SERVICES_DESCRIPTION, SIEBEL_CODE from DLR_FL_SETUP_ADDED_SERVICES",
            "select SETUP_PACKAGES_CODE, SETUP_PACKAGES_DESCRIPTION, SIEBEL_CODE from DLR_FL_SETUP_PACKAGES_TBL",
            "select SETUP_ZEROS_CODE, SETUP_ZEROS_DESCRIPTION, SIEBEL_CODE from DLR_FL_SETUP_ZEROS_TBL",
            "select name, parent_name from SBL_PAR_LOV_VW",
            "select campaign_code, campaign_desc from dlr_bsa_setup_campaign_tbl",
            "select sub_campaign_code, sub_campaign_desc, is_required_camp, campaign_code from dlr_bsa_setup_sub_camp_tbl",
            "select bsa_speed_seq, bsa_speed_desc, speed_siebel_code, has_router from dlr_bsa_setup_speeds",
            "select bsa_service_seq, bsa_service_code, bsa_service_desc, speed_siebel_code from dlr_bsa_setup_services",
            "select router_service_code, description_en, description_ar from dlr_router_service_tbl",
            "select cycle_code, cycle_description from dlr_prepaid_adsl_cycle_tbl",
            "select isp_en_name, isp_ar_name from dlr_cx_isp_data_tbl",
            "select modem_seq, modem_name from dlr_modem_tbl"};

    /** D100's lists as the back-end's data file gives them, one entry per query above. */
    static final List<List<String>> D100_LISTS = Arrays.asList(
            Arrays.asList("FL-SUMMER|Summer line offer|Campaign"),
            Arrays.asList("FL-SUMMER-1|First month free|Y|FL-SUMMER", "FL-SUMMER-2|Free installation|N|FL-SUMMER"),
            Arrays.asList("ENG|Engineer", "TCH|Teacher", "DOC|Doctor"),
            Arrays.asList("Central", "North"),
            Arrays.asList("Old Town|Central", "River Bank|Central", "Hill Side|North"),
            Arrays.asList("Market Quarter|Old Town", "Garden Quarter|Old Town", "Mill Quarter|River Bank",
                    "Upper Quarter|Hill Side", "Lower Quarter|Hill Side"),
            Arrays.asList("CLIP|Caller ID|SBL-CLIP", "CFW|Call forwarding|SBL-CFW"),
            Arrays.asList("PK10|Home 10|SBL-PK10", "PK20|Home 20|SBL-PK20"),
            Arrays.asList("Z1|Zero balance monthly|SBL-Z1"),
            Arrays.asList("Family home|Home", "Home office|Home", "Shop|Commercial", "Restaurant|Commercial",
                    "Clinic|Commercial", "Charity|NGO"),
            Arrays.asList("BSA-FAST|Fast start", "BSA-STUDENT|Student broadband"),
            Arrays.asList("BSA-FAST-R|Router at half price|N|BSA-FAST"),
            Arrays.asList("1|8 Mbps|SP-8M|N", "2|16 Mbps|SP-16M|Y"),
            Arrays.asList("10|SRV-STATIC|Static IP|SP-16M"),
            Arrays.asList("RT-BUY|Buy router|شراء راوتر", "RT-RENT|Rent router|استئجار راوتر"),
            Arrays.asList("M1|One month", "M3|Three months"),
            Arrays.asList("Orbit Net|أوربت نت", "Wave Link|ويف لينك"),
            Arrays.asList("5|VDSL modem"));

    @Before
    public void start() throws IOException {
        TestDisplay.start();
        // The store finds the server through this property; the test sets it before building any
        // store.
        System.setProperty("dealer.server.url", DealerBackend.start());
    }

    @After
    public void stop() {
        // Stopping the backend and clearing the position keeps a later test from using a stale
        // server or location.
        DealerBackend.stop();
        System.clearProperty("dealer.server.url");
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    static Map<String, List<String>> lists(String dbName) throws IOException {
        // A LinkedHashMap keeps the queries in LIST_QUERIES order, so a failed comparison lists
        // the tables in a stable order.
        Map<String, List<String>> lists = new LinkedHashMap<String, List<String>>();
        for (String query : LIST_QUERIES) {
            lists.put(query, rows(dbName, query));
        }
        return lists;
    }

    /**
     * Pairs the i-th list of rows with the i-th query, so the argument must have one entry per
     * query, in the same order.
     */
    static Map<String, List<String>> expected(List<List<String>> rows) {
        Map<String, List<String>> lists = new LinkedHashMap<String, List<String>>();
        for (int i = 0; i < LIST_QUERIES.length; i++) {
            lists.put(LIST_QUERIES[i], rows.get(i));
        }
        return lists;
    }

    static void setPosition(double[] position) {
        // The coordinates become strings by concatenation, so 31.9515 is stored as "31.9515".
        System.setProperty("location.latitude", "" + position[0]);
        System.setProperty("location.longitude", "" + position[1]);
    }

    static void assertMap(String dbName, List<String> buildings, List<String> competitors, List<String> apartments)
            throws IOException {
        // Whole tables are compared in row order, with columns joined by "|", so an extra, missing
        // or reordered row fails the check.
        assertEquals(buildings, rows(dbName, "select code, building_name, ApartmentNumbers, ApartmentReservedNumber, "
                + "ApartmentRemainNumber, lat, lang, localty from buildings"));
        assertEquals(competitors, rows(dbName, "select code, building_name, ApartmentReservedNumber, source from Compatitorts_Dbs"));
        assertEquals(apartments, rows(dbName, "select code, building_name, apartment_number, customer_name, is_used, servay_seq, "
                + "buildingOwner from apartments"));
    }

    static final List<String> OLD_TOWN_BUILDINGS = Arrays.asList("B-1001|Cedar Court|8|2|6|31.951|35.91|Old Town",
            "B-1002|Olive Tower|32|1|31|31.9535|35.9142|Old Town");
    static final List<String> OLD_TOWN_COMPETITORS = Arrays.asList("C-9001|Sun Plaza|6|Orbit Net");
    /**
     * The apartment code column is empty in every expected row, and an apartment without a survey
     * has an empty survey seq.
     */
    static final List<String> OLD_TOWN_APARTMENTS = Arrays.asList("|Cedar Court|1|Lina Nasser|Y|S-501|Samir Haddad",
            "|Cedar Court|2|Omar Saleh|Y||Samir Haddad", "|Cedar Court|3||N||Samir Haddad",
            "|Olive Tower|11|Hadi Aziz|Y|S-502|Rana Khoury");
    static final List<String> HILL_SIDE_BUILDINGS = Arrays.asList("B-1003|Hill View|9|1|8|32.01|35.87|Hill Side");
    static final List<String> HILL_SIDE_COMPETITORS = Arrays.asList("C-9003|Ridge House|3|Orbit Net");
    static final List<String> HILL_SIDE_APARTMENTS = Arrays.asList("|Hill View|1|Basma Trading|Y||Nour Estates");

    @Test
    public void listsOfValuesFillEveryListTableForTheDealerAndARefillReplacesThem() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "lov.db");
        assertTrue(store.fillListOfValues(D100));
        // The fill creates every local table, not just the list tables.
        assertEquals(new HashSet<String>(Arrays.asList(StoreSetupTest.LOCAL_TABLES)), tables("lov.db"));
        assertEquals(expected(D100_LISTS), lists("lov.db"));

        Database db = Display.getInstance().openOrCreate("lov.db");
        // These rows are written through a second connection, and they are missing after the
        // refill, which shows the refill clears the tables before filling them.
        db.execute("insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE, WORK_TYPE_DESC) values ('OLD', 'Retired')");
        db.execute("insert into dlr_modem_tbl (modem_seq, modem_name) values ('9', 'Old modem')");
        Util.cleanup(db);

        // D200's lists differ from D100's in campaigns and services only
        assertTrue(store.refillListOfValues(D200));
        // D200's lists are D100's with indexes 0, 6 and 10 swapped out: the campaigns, added
        // services and BSA campaigns.
        List<List<String>> d200 = new ArrayList<List<String>>(D100_LISTS);
        d200.set(0, Arrays.asList("FL-SUMMER|Summer line offer|Campaign", "FL-D200|Palm Road neighbours|Campaign"));
        d200.set(6, Arrays.asList("CLIP|Caller ID|SBL-CLIP", "CFW|Call forwarding|SBL-CFW", "VM|Voice mail|SBL-VM"));
        d200.set(10, Arrays.asList("BSA-FAST|Fast start"));
        assertEquals(expected(d200), lists("lov.db"));
    }

    @Test
    public void aFailedRefillLeavesNoTransactionOpen() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "refill.db");
        // no list tables yet: the refill fails at its first delete
        assertFalse(store.refillListOfValues(D100));
        // the store's next write is committed: another connection reads it
        assertTrue(store.addLoginTimerLog("ali", "60", "08:00", "09:00"));
        // The count is read through a separate connection, so seeing the row means no transaction
        // from the failed refill was still holding it.
        assertEquals(1, count("refill.db", "select count(*) from Login_Timers"));
    }

    @Test
    public void handleOffLineFillsTheListsOnlyForADatabaseThatDidNotExist() throws IOException {
        // The first construction creates the file only. The second store sees an existing file and
        // skips the download, so no tables appear.
        new DealerApplicationStore(false, "old.db");
        new DealerApplicationStore(false, "old.db").handleOffLine(D100);
        assertTrue(tables("old.db").isEmpty());

        // new.db did not exist before this store, so handleOffLine fills all the lists.
        new DealerApplicationStore(false, "new.db").handleOffLine(D100);
        assertEquals(expected(D100_LISTS), lists("new.db"));
    }

    @Test
    public void localStateOnAFreshAndOnAFilledDatabase() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "state.db");
        // A fresh store has no local data and is not ready.
        assertFalse(store.hasLocalData());
        assertFalse(store.isReady());
        // nothing filled yet: still not ready
        store.updateOnlineState();
        assertFalse(store.isReady());

        store.fillListOfValues(D100);
        // After the fill, updateOnlineState makes the store ready.
        store.updateOnlineState();
        assertTrue(store.isReady());
        // the lists alone are no local data: that is the map tables, login timers and edited surveys
        assertFalse(store.hasLocalData());
        // createMapDbTables reads the position from these properties.
        setPosition(OLD_TOWN);
        store.createMapDbTables("D100");
        assertTrue(store.hasLocalData());

        // A new store over the filled file is ready at once, before updateOnlineState runs.
        DealerApplicationStore again = new DealerApplicationStore(false, "state.db");
        assertTrue(again.isReady());
        again.updateOnlineState();
        assertTrue(again.isReady());
        assertTrue(again.hasLocalData());
    }

    @Test
    public void refreshLocalDataAtReplacesTheMapDataWithThatNearThePosition() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "map.db");
        // The call returns false even though the map data below is filled in.
        assertFalse(store.refreshLocalDataAt("D100", OLD_TOWN[0], OLD_TOWN[1]));
        assertMap("map.db", OLD_TOWN_BUILDINGS, OLD_TOWN_COMPETITORS, OLD_TOWN_APARTMENTS);
        // The server's surveys arrive with status C and a real survey seq.
        assertEquals(Arrays.asList("S-501|C|80|Cedar Court|1501", "S-502|C|40|Olive Tower|1502"),
                rows("map.db", "select survay_seq, status, chance, building_name, real_survay_seq from Edited_Survay"));

        // A second position replaces all three map tables rather than adding to them.
        store.refreshLocalDataAt("D100", HILL_SIDE[0], HILL_SIDE[1]);
        assertMap("map.db", HILL_SIDE_BUILDINGS, HILL_SIDE_COMPETITORS, HILL_SIDE_APARTMENTS);
    }

    @Test
    public void refreshLocalDataAndCreateMapDbTablesTakeTheHandsetsPosition() throws IOException {
        // The position must be set before the call, since createMapDbTables reads it.
        setPosition(HILL_SIDE);
        DealerApplicationStore store = new DealerApplicationStore(false, "located.db");
        store.createMapDbTables("D100");
        assertMap("located.db", HILL_SIDE_BUILDINGS, HILL_SIDE_COMPETITORS, HILL_SIDE_APARTMENTS);
        // Creating the map tables leaves the login timers and surveys empty.
        assertTrue(rows("located.db", "select * from Login_Timers").isEmpty());
        assertTrue(rows("located.db", "select * from Edited_Survay").isEmpty());

        // the tables are there: a second call downloads nothing, wherever the handset is
        setPosition(OLD_TOWN);
        store.createMapDbTables("D100");
        assertMap("located.db", HILL_SIDE_BUILDINGS, HILL_SIDE_COMPETITORS, HILL_SIDE_APARTMENTS);

        // refreshLocalData takes the current position, now OLD_TOWN, and replaces the map with
        // that area's data.
        assertFalse(store.refreshLocalData("D100"));
        assertMap("located.db", OLD_TOWN_BUILDINGS, OLD_TOWN_COMPETITORS, OLD_TOWN_APARTMENTS);
    }

    @Test
    public void aRefreshAtAPositionKeepsUnsentSurveysAndARefreshAtTheHandsetsPositionDropsThem() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "edits.db");
        store.refreshLocalDataAt("D100", OLD_TOWN[0], OLD_TOWN[1]);
        // Editing S-501 marks it U. S-900 is not on the server, so it is saved as N.
        assertTrue(store.saveEditedSurvey("S-501", "BSA", "moved", "Lina Nasser", "9811001", "Orbit Net", "Poor", 80,
                "Cedar Court", "1501"));
        assertTrue(store.saveEditedSurvey("S-900", "New Line", "", "Omar Saleh", "9811002", "", "", 60, "Cedar Court", ""));

        // the server's copy of S-501 does not replace the edit
        store.refreshLocalDataAt("D100", OLD_TOWN[0], OLD_TOWN[1]);
        // The edited S-501 keeps status U and type BSA, S-502 comes from the server as C, and
        // S-900 stays N.
        assertEquals(Arrays.asList("S-501|U|BSA", "S-502|C|BSA", "S-900|N|New Line"),
                rows("edits.db", "select survay_seq, status, order_type from Edited_Survay order by survay_seq"));

        setPosition(OLD_TOWN);
        store.refreshLocalData("D100");
        // The handset-position refresh drops S-900 and resets S-501 to the server's copy, status C
        // with type New Line.
        assertEquals(Arrays.asList("S-501|C|New Line", "S-502|C|BSA"),
                rows("edits.db", "select survay_seq, status, order_type from Edited_Survay order by survay_seq"));
    }

    @Test
    public void serverNotAnsweringEmptiesTheRefreshedMapTablesAndKeepsUnsentSurveys() throws IOException {
        DealerApplicationStore store = new DealerApplicationStore(false, "down.db");
        store.refreshLocalDataAt("D100", OLD_TOWN[0], OLD_TOWN[1]);
        store.saveEditedSurvey("S-900", "New Line", "", "Omar Saleh", "9811002", "", "", 60, "Cedar Court", "");
        // With the backend down, every download in the next refresh fails.
        DealerBackend.stop();

        // the emptied tables are committed before the downloads start (as the store says): nothing brings the rows back
        assertFalse(store.refreshLocalDataAt("D100", OLD_TOWN[0], OLD_TOWN[1]));
        assertMap("down.db", Arrays.<String>asList(), Arrays.<String>asList(), Arrays.<String>asList());
        // The unsent survey S-900 survives even the failed refresh.
        assertEquals(Arrays.asList("S-900|N"), rows("down.db", "select survay_seq, status from Edited_Survay"));
    }
}
