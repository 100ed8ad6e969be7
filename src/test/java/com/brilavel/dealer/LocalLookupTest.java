/*
 * Checks that each look-up read in the store returns rows seeded through raw INSERTs, in insertion
 * order. It also checks that each column lands in the expected field of ReferenceInfo, LovItem,
 * Speed, Vas, KeyValue, MapItem or Apartment. Every test opens its own handle on the store's
 * database file so it can write rows directly. Most tests start from createTables, but the map
 * test creates its three tables itself. Parent-child lists are checked for filtering by the
 * parent's code or name, the map lists for grouping by point and by building name, and the last
 * test for empty results when tables are missing.
 */
package com.brilavel.dealer;

import static org.junit.Assert.assertEquals;

import com.codename1.db.Database;
import com.codename1.ui.Display;

import app.geo.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The local look-up lists the forms read. The tables are the store's own (createTables, and for
 * the map the refresh's CREATE statements); rows go in with the INSERTs fillListOfValues and refreshLocalData use,
 * bound from the fields they bind.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalLookupTest {
    /**
     * The store and the test handle share this file, so rows inserted here are exactly what the
     * store reads.
     */
    private static final String DB = "lookups.db";

    private DealerApplicationStore store;
    private Database db;

    @Before
    public void start() throws IOException {
        // This is started first because openOrCreate below is reached through
        // Display.getInstance().
        TestDisplay.start();
        store = new DealerApplicationStore(false, DB);
        db = Display.getInstance().openOrCreate(DB);
    }

    @After
    public void stop() throws IOException {
        db.close();
    }

    @Test
    public void campaignsAndTheirSubCampaigns() throws IOException {
        store.createTables();
        // as fillListOfValues: code, name and the fourth value (the row's kind) as line_type
        insert("insert into DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE ,CAMPAIGN_NAME,line_type) values (?,?,?);",
                row("C1", "Summer", "Campaign"), row("C2", "Winter", "Campaign"));
        // The statement is kept as a string so the BSA sub-campaign table, which takes the same
        // four columns, can reuse it with only the table name swapped.
        String subCampaign = "insert into dlr_fl_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);";
        insert(subCampaign, row("S1", "Free month", "Y", "C1"), row("S2", "Router", "N", "C1"), row("S3", "Install", "N", "C2"));
        insert("insert into dlr_bsa_setup_campaign_tbl (CAMPAIGN_CODE ,campaign_desc) values (?,?);", row("B1", "Fast"), row("B2", "Faster"));
        // BS1 and BS2 belong to B2 and BS3 to B1, so the read below must filter by campaign code
        // rather than by insertion position.
        insert(subCampaign.replace("dlr_fl_setup_sub_camp_tbl", "dlr_bsa_setup_sub_camp_tbl"),
                row("BS1", "Half price", "Y", "B2"), row("BS2", "No setup", "N", "B2"), row("BS3", "Gift", "N", "B1"));

        // The dealer id does not narrow this result: both seeded campaigns come back.
        ArrayList<Object> campaigns = store.getCampaigns("d-42");
        // the "no campaign" entry comes first
        assertEquals(Arrays.asList("0", "C1", "C2"), firstValues(campaigns));
        // Index 2 is used because index 0 is the added entry; C2's name, Winter, sits in the
        // second value.
        assertEquals("Winter", ((ReferenceInfo) campaigns.get(2)).getSecondValue());
        assertEquals("Campaign", ((ReferenceInfo) campaigns.get(1)).getFourthValue());
        // Only S1 and S2 carry campaign_code C1, with the description as second value and
        // is_required_camp as third.
        ArrayList<ReferenceInfo> subs = store.getSubCampaigns("C1");
        assertEquals(Arrays.asList("S1", "S2"), firstValues(subs));
        assertEquals("Free month", subs.get(0).getSecondValue());
        assertEquals("Y", subs.get(0).getThirdValue());
        assertEquals(Arrays.asList("S3"), firstValues(store.getSubCampaigns("C2")));

        // Unlike getCampaigns, the BSA list has no leading "0" entry, and an empty dealer argument
        // still returns every row.
        ArrayList<Object> bsaCampaigns = store.getBsaCampaigns("");
        assertEquals(Arrays.asList("B1", "B2"), firstValues(bsaCampaigns));
        assertEquals("Faster", ((ReferenceInfo) bsaCampaigns.get(1)).getSecondValue());
        ArrayList<ReferenceInfo> bsaSubs = store.getBsaSubCampaigns("B2");
        assertEquals(Arrays.asList("BS1", "BS2"), firstValues(bsaSubs));
        assertEquals("N", bsaSubs.get(1).getThirdValue());
        // A campaign code with no sub-campaigns gives an empty list, not null.
        assertEquals(0, store.getBsaSubCampaigns("B9").size());
    }

    @Test
    public void bsaListsReadBackTheFieldsTheRefreshStored() throws IOException {
        store.createTables();
        // one LovItem list, told apart by parentRowId; each kind bound as fillListOfValues binds it
        insert("insert into DLR_BSA_SETUP_SPEEDS(BSA_SPEED_SEQ,BSA_SPEED_DESC,speed_siebel_code,has_router) values (?,?,?,?);",
                row("4", "4 Mbps", "SP4", "Y"), row("16", "16 Mbps", "SP16", "N"));
        insert("insert into dlr_bsa_setup_services(bsa_service_seq,bsa_service_code,bsa_service_desc,speed_siebel_code) values (?,?,?,?);",
                row("1", "ADSL", "Home ADSL", "SP4"), row("2", "VDSL", "Home VDSL", "SP16"));
        // Arabic descriptions are seeded so the router and ISP reads can be seen to return them as
        // stored.
        insert("insert into dlr_router_service_tbl (router_service_code,description_en,description_ar) values(?,?,?);",
                row("R1", "Rent", "إيجار"), row("R2", "Buy", "شراء"));
        insert("insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);", row("M1", "TP-Link"), row("M2", "Huawei"));
        insert("insert into dlr_prepaid_adsl_cycle_tbl (cycle_code,cycle_description) values(?,?);", row("1", "Monthly"), row("3", "Quarterly"));
        insert("insert into dlr_cx_isp_data_tbl (isp_en_name,isp_ar_name) values(?,?);", row("Hadara", "حضارة"), row("Mada", "مدى"));

        // Speed takes BSA_SPEED_SEQ, BSA_SPEED_DESC, speed_siebel_code and has_router as seq,
        // desc, code and has-router, as the second row shows.
        ArrayList<Speed> speeds = store.getBsaSpeeds();
        assertEquals(2, speeds.size());
        assertEquals("16", speeds.get(1).getSpeedSeq());
        assertEquals("16 Mbps", speeds.get(1).getSpeedDesc());
        assertEquals("SP16", speeds.get(1).getSpeedCode());
        assertEquals("N", speeds.get(1).getHasRouterService());
        // This reads the same speeds table into Internet objects: seq becomes internetCode,
        // description becomes internetSpeed and has_router becomes hasRouter.
        ArrayList<Object> internet = store.getInternetSpeeds();
        assertEquals("Internet [internetCode=4, internetSpeed=4 Mbps, hasRouter=Y]", internet.get(0).toString());
        assertEquals(2, internet.size());

        // Service types are LovItems with seq as code, service code as value, description as desc
        // and the speed_siebel_code column as row id.
        ArrayList<LovItem> services = store.getBsaServiceTypes();
        assertEquals(Arrays.asList("1", "2"), codes(services));
        assertEquals("VDSL", services.get(1).getValue());
        assertEquals("Home VDSL", services.get(1).getDesc());
        assertEquals("SP16", services.get(1).getRowId());
        // Routers use the code as code, the English description as value and the Arabic
        // description as desc.
        ArrayList<LovItem> routers = store.getRouterServices();
        assertEquals(Arrays.asList("R1", "R2"), codes(routers));
        assertEquals("Buy", routers.get(1).getValue());
        assertEquals("شراء", routers.get(1).getDesc());
        // Modems and cycles carry only a code and a value; cycle codes 1 and 3 come back in
        // insertion order.
        ArrayList<LovItem> modems = store.getModemTypes();
        assertEquals(Arrays.asList("M1", "M2"), codes(modems));
        assertEquals("Huawei", modems.get(1).getValue());
        ArrayList<LovItem> cycles = store.getPrepaidAdslCycles();
        assertEquals(Arrays.asList("1", "3"), codes(cycles));
        assertEquals("Quarterly", cycles.get(1).getValue());
        // For ISPs the English name is the code and the Arabic name is the value.
        ArrayList<LovItem> isps = store.getIspData();
        assertEquals(Arrays.asList("Hadara", "Mada"), codes(isps));
        assertEquals("مدى", isps.get(1).getValue());
    }

    @Test
    public void serviceAndWorkTypeListsAndWorkTypesByCustomerKind() throws IOException {
        store.createTables();
        // each Vas as dealer code, name, Siebel code
        insert("insert into DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE ,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
                row("V1", "Caller ID", "SB-V1"), row("V2", "Call waiting", "SB-V2"));
        // Packages and zeros share the added-services column layout of code, description and
        // Siebel code.
        insert("insert into DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE ,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
                row("P1", "Family", "SB-P1"), row("P2", "Business", "SB-P2"));
        insert("insert into DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE ,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
                row("Z1", "Local only", "SB-Z1"), row("Z2", "No mobiles", "SB-Z2"));
        insert("insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE ,WORK_TYPE_DESC) values (?,?);", row("1", "Engineer"), row("2", "Teacher"));
        // The parent name groups work types by customer kind; the Home row is never asked for in
        // this test.
        String workType = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
        insert(workType, row("Clinic", "Home"), row("Bank", "Commercial"), row("Shop", "Commercial"), row("Charity", "NGO"));

        // The toString of the whole list fixes both the order and each Vas's code, name and Siebel
        // code mapping.
        assertEquals("[Vas [dealerCode=V1, name=Caller ID, siebelCode=SB-V1], Vas [dealerCode=V2, name=Call waiting, siebelCode=SB-V2]]",
                store.getAddedServices().toString());
        assertEquals("[Vas [dealerCode=P1, name=Family, siebelCode=SB-P1], Vas [dealerCode=P2, name=Business, siebelCode=SB-P2]]",
                store.getPackages().toString());
        assertEquals("[Vas [dealerCode=Z1, name=Local only, siebelCode=SB-Z1], Vas [dealerCode=Z2, name=No mobiles, siebelCode=SB-Z2]]",
                store.getSetupZeros().toString());
        // Professions come back as KeyValue, with the work type code as key and the description as
        // value.
        ArrayList<Object> professions = store.getProfessions();
        assertEquals(2, professions.size());
        assertEquals("2", ((KeyValue) professions.get(1)).getKey());
        assertEquals("Teacher", ((KeyValue) professions.get(1)).getValue());
        // Only rows whose parent_name equals the argument are returned, as plain names in
        // insertion order.
        assertEquals(Arrays.asList("Bank", "Shop"), store.getCompanyWorkTypes("Commercial"));
        assertEquals(Arrays.asList("Charity"), store.getCompanyWorkTypes("NGO"));
    }

    @Test
    public void addressListsFollowTheirParentsByName() throws IOException {
        store.createTables();
        // Children point at their parents by name, not by a code.
        insert("insert into SBL_DISTRICTS_VW (DISTRICT_NAME) values (?);", row("Nablus"), row("Jenin"));
        insert("insert into SBL_LOCALITIES_VW (LOCALITY_NAME,PARENT_DISTRICT_NAME) values (?,?);",
                row("Rafidia", "Nablus"), row("Askar", "Nablus"), row("Qabatiya", "Jenin"));
        insert("insert into SBL_QUARTERS_VW (QUARTER_NAME,PARENT_LOCALITY_NAME) values (?,?);",
                row("North", "Rafidia"), row("Old City", "Qabatiya"), row("South", "Rafidia"));

        // Districts come back in insertion order, not sorted, so Nablus comes before Jenin.
        assertEquals(Arrays.asList("Nablus", "Jenin"), store.getDistrictNames());
        assertEquals(Arrays.asList("Rafidia", "Askar"), store.getLocality("Nablus"));
        assertEquals(Arrays.asList("Qabatiya"), store.getLocality("Jenin"));
        // Old City belongs to Qabatiya, so Rafidia's quarters are North and South, even though Old
        // City was inserted between them.
        assertEquals(Arrays.asList("North", "South"), store.getQuarters("Rafidia"));
        // Askar has a locality row but no quarters, which gives an empty list.
        assertEquals(0, store.getQuarters("Askar").size());
    }

    @Test
    public void mapListsGroupBuildingsByPointAndApartmentsByBuilding() throws IOException {
        // the refresh's own tables
        db.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
        db.execute("CREATE TABLE IF NOT EXISTS Compatitorts_Dbs(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255),source VARCHAR2(255) )");
        db.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255),building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ,phone_no VARCHAR2(255) , has_internet VARCHAR2(255) ,is_used VARCHAR2(255) , status VARCHAR2(255) ,apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) ,servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255), buildingOwner VARCHAR2(255))");
        // This column list is shared by buildings and competitor buildings; competitors add a
        // trailing source column.
        String columns = "code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district , localty ,quarter";
        // lang and lat go in as the refresh writes doubles: getLang()+""
        insert("insert into buildings(" + columns + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                row("b-1", "35.25", "32.22", "12", "4", "8", "Tower A", "6", "2", "Flats", "7", "Ali", "Nablus", "Rafidia", "North"),
                row("b-2", "35.25", "32.22", "6", "0", "6", "Tower B", "3", "2", "Flats", "9", "Omar", "Nablus", "Rafidia", "North"),
                row("b-3", "35.3", "32.3", "1", "1", "0", "Villa", "1", "1", "House", "2", "Sara", "Jenin", "Qabatiya", "Old City"));
        insert("insert into Compatitorts_Dbs(" + columns + ",source) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                row("c-1", "35.26", "32.23", "10", "2", "8", "Rival One", "5", "2", "Flats", "11", "Nader", "Nablus", "Askar", "East", "Hadara"),
                row("c-2", "35.31", "32.31", "4", "4", "0", "Rival Two", "2", "2", "Flats", "12", "Lina", "Jenin", "Qabatiya", "West", "Mada"));
        String apartment = "insert into apartments(code ,building_name , building_no , customer_name ,phone_no , has_internet ,is_used , status ,apartment_number , customer_id ,servay_seq , floor_number ,district , localty ,quarter , order_status , comments, buildingOwner) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        // The apartments' code is left empty; they are grouped by building_name below, so Tower A
        // gets two rows and Villa one.
        insert(apartment,
                row("", "Tower A", "7", "Huda", "0599000001", "Y", "N", "Free", "1", "id-1", "sv-1", "1", "Nablus", "Rafidia", "North", "New", "call back", "Ali"),
                row("", "Villa", "2", "Sara", "0599000002", "N", "Y", "Taken", "1", "id-2", "sv-2", "0", "Jenin", "Qabatiya", "Old City", "Done", "", "Sara"),
                row("", "Tower A", "7", "Rami", "0599000003", "N", "N", "Free", "5", "id-3", "sv-3", "3", "Nablus", "Rafidia", "North", "New", "", "Ali"));

        // b-1 and b-2 share the point 32.22/35.25 and land in one list, while b-3 gets its own,
        // giving two keys.
        HashMap<GeoPoint, ArrayList<MapItem>> buildings = store.getBuildingsByLocation();
        assertEquals(2, buildings.size());
        // GeoPoint takes lat first, then lang, and must compare equal to the key the store built
        // from the same stored text.
        ArrayList<MapItem> shared = buildings.get(new GeoPoint(32.22, 35.25));
        assertEquals(Arrays.asList("Tower A", "Tower B"), Arrays.asList(shared.get(0).getBuildingName(), shared.get(1).getBuildingName()));
        MapItem tower = shared.get(0);
        assertEquals("b-1", tower.getCode());
        // A delta of 0 works because the stored text 35.25 parses to the same double as the
        // literal.
        assertEquals(35.25, tower.getLang(), 0);
        assertEquals(32.22, tower.getLat(), 0);
        assertEquals(Arrays.asList("12", "4", "8", "6", "2", "Flats", "7", "Ali", "Nablus", "Rafidia", "North"),
                Arrays.asList(tower.getApartmentNumbers(), tower.getApartmentReservedNumber(), tower.getApartmentRemainNumber(),
                        tower.getBuildingFloorsNumber(), tower.getApartmentPerFloor(), tower.getBuildingType(), tower.getBuildingNo(),
                        tower.getBuildingOwner(), tower.getDistrict(), tower.getLocality(), tower.getQuarter()));
        assertEquals("b-3", buildings.get(new GeoPoint(32.3, 35.3)).get(0).getCode());

        // Competitor buildings come back as one flat list in insertion order, not grouped by
        // point.
        ArrayList<MapItem> rivals = store.getCompetitorBuildings();
        assertEquals(2, rivals.size());
        MapItem rival = rivals.get(1);
        // The competitor's source column is read back as the map note.
        assertEquals(Arrays.asList("c-2", "Rival Two", "Lina", "Qabatiya", "West", "Mada"), Arrays.asList(rival.getCode(),
                rival.getBuildingName(), rival.getBuildingOwner(), rival.getLocality(), rival.getQuarter(), rival.getMapNote()));
        assertEquals(35.31, rival.getLang(), 0);
        assertEquals(32.31, rival.getLat(), 0);

        // Apartments are keyed by building name, in insertion order within each building, so Huda
        // precedes Rami under Tower A.
        HashMap<String, ArrayList<Apartment>> apartments = store.getAllApartments();
        assertEquals(2, apartments.size());
        ArrayList<Apartment> towerA = apartments.get("Tower A");
        assertEquals(2, towerA.size());
        Apartment rami = towerA.get(1);
        // Every apartment column except code is checked against its getter, including servay_seq,
        // which is read through getSurveySeq.
        assertEquals(Arrays.asList("Tower A", "7", "Rami", "0599000003", "N", "N", "Free", "5", "id-3", "sv-3", "3", "Nablus",
                "Rafidia", "North", "New", "", "Ali"), Arrays.asList(rami.getBuildingName(), rami.getBuildingNo(),
                rami.getCustomerName(), rami.getPhoneNo(), rami.getHasInternet(), rami.getIsUsed(), rami.getStatus(),
                rami.getApartmentNumber(), rami.getCustomerId(), rami.getSurveySeq(), rami.getFloorNumber(), rami.getDistrict(),
                rami.getLocality(), rami.getQuarter(), rami.getOrderStatus(), rami.getComments(), rami.getBuildingOwner()));
        assertEquals("Sara", apartments.get("Villa").get(0).getCustomerName());
    }

    @Test
    public void missingTablesGiveEmptyListsAndTheModemListCreatesItsTable() throws IOException {
        // nothing created yet: each read fails on its missing table and hands back an empty list
        assertEquals(0, store.getCampaigns("d-42").size());
        assertEquals(0, store.getSubCampaigns("C1").size());
        assertEquals(0, store.getBsaCampaigns("").size());
        assertEquals(0, store.getBsaSubCampaigns("B1").size());
        assertEquals(0, store.getBsaSpeeds().size() + store.getInternetSpeeds().size() + store.getBsaServiceTypes().size()
                + store.getRouterServices().size() + store.getPrepaidAdslCycles().size() + store.getIspData().size());
        assertEquals(0, store.getAddedServices().size() + store.getPackages().size() + store.getSetupZeros().size()
                + store.getProfessions().size() + store.getCompanyWorkTypes("Home").size());
        assertEquals(0, store.getDistrictNames().size() + store.getLocality("Nablus").size() + store.getQuarters("Rafidia").size());
        // The map reads fail the same way, even though createTables never makes their tables.
        assertEquals(0, store.getBuildingsByLocation().size() + store.getCompetitorBuildings().size()
                + store.getAllApartments().size());

        // the modem list alone makes its table when the probe finds none
        assertEquals(0, store.getModemTypes().size());
        // This insert succeeds only because the modem read above created dlr_modem_tbl; no other
        // table exists yet.
        insert("insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);", row("M7", "ZTE"));
        assertEquals(Arrays.asList("M7"), codes(store.getModemTypes()));
    }

    /**
     * Varargs already arrive as an array, so the values are returned as they are.
     */
    private static String[] row(String... values) {
        return values;
    }

    /**
     * Each row is bound as the statement's parameters in turn, with one execute per row.
     */
    private void insert(String sql, String[]... rows) throws IOException {
        for (String[] values : rows) {
            db.execute(sql, values);
        }
    }

    /**
     * Every item must be a ReferenceInfo; any other item fails the test at the cast.
     */
    private static List<String> firstValues(List<?> items) {
        ArrayList<String> values = new ArrayList<String>();
        for (Object item : items) {
            values.add(((ReferenceInfo) item).getFirstValue());
        }
        return values;
    }

    /**
     * Only the codes are collected, so order and membership can be compared as one list.
     */
    private static List<String> codes(List<LovItem> items) {
        ArrayList<String> values = new ArrayList<String>();
        for (LovItem item : items) {
            values.add(item.getCode());
        }
        return values;
    }
}
