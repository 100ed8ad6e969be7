package com.brilavel.dealer;

import c.a.g.f_2;
import c.a.h.a_2;
import c.a.h.b_2;
import c.a.h.c_2;
import c.a.k.u;
import c.a.t.r;
import c.a.t.s;
import com.codename1.location.Location;
import com.codename1.location.LocationManager;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and deletes dealer application records in the local database and builds the map tables.
 * Most failures are swallowed and come back as null, an empty list or false, with a dialog shown
 * only when debug is set.
 */
public class LocalDatabaseManager {

    private b_2 database = null;

    private boolean checked;

    private boolean debug, verbose;

    /**
     * Returns the sequence from the first matching row, or null when no row matches or the query
     * fails.
     */
    public String getFixedLineAppSeqByTaxRegNo(String taxRegNo) {
        String result = null;
        String sql = "select fixed_line_application_seq " +
                "from dlr_fl_application_tbl where commercial_tax_reg_no = ?;";
        a_2 rs = null;
        try {
            rs = executeQuery(sql, new String[]{taxRegNo});
            String seq = null;
            if (rs != null && rs.next()) {
                c_2 rr = rs.d();
                seq = rr.a(0);
            }
            if (rs != null) rs.close();
            result = seq;
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                        "getNewLineAppSeqForComApp : " + ex.getMessage());
            }
            // The result set is closed again here because the failure may have happened before the
            // close in the try block.
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        return result;
    }

    public boolean createMapDbTables(String dealerCode) {
        // Both stay 0 when no position is obtained, and the server fetches below then run with 0,
        // 0.
        double longtude = 0, latitude = 0;

        if (s.b0().O0()) {
            // Use a fixed test position instead of asking the location manager.
            Location simulated = new Location();
            simulated.h(32.2239757);
            simulated.i(35.23047220000001);
            latitude = simulated.b();
            longtude = simulated.c();
        } else {
            Location location = null;
            if (s.b0().f0().equalsIgnoreCase("ios")) {
                // On iOS this call waits up to 20000 ms, that is 20 seconds, for a position.
                location = LocationManager.getLocationManager().getCurrentLocationSync(20000);

            } else {
                try {
                    // On other platforms a failed lookup is only printed, and the position stays
                    // at 0, 0.
                    location = LocationManager.getLocationManager().getCurrentLocation();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (location != null) {
                latitude = location.b();
                longtude = location.c();
            }

        }

        // Every table block has its own catch, so a failure in one leaves the others running and
        // database.c() is still reached. Only a failure in database.a() jumps straight to the
        // outer catch.
        try {
            database.a();
            try {
                // Each table is created and filled only when hasRows reports no row. A table that
                // already holds data is left as it is, so a repeat call neither downloads nor
                // duplicates rows.
                if (!hasRows("select 1 from Login_Timers", null)) {
                    // Login_Timers and Edited_Survay are only created here and are never filled by
                    // this method.
                    database.d("CREATE TABLE IF NOT EXISTS Login_Timers(User_Name VARCHAR2(255)," +
                            "Active_time VARCHAR2(255) , START_ACTIVE_TIME VARCHAR2(255) ,END_ACTIVE_TIME VARCHAR2(255) , MAC_ADDRESS VARCHAR2(255) )");
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new com.brilavel.dealer.DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }

            try {
                if (!hasRows("select 1 from Edited_Survay", null)) {
                    database.d("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) ,chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }

            try {
                if (!hasRows("select 1 from buildings", null)) {
                    database.d("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255)," +
                            "lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ," +
                            "building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ," +
                            "apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ," +
                            "building_no VARCHAR2(255) , building_owner VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
                    ArrayList<MapItem> list = com.brilavel.dealer.DealerService.fetchBuildingsNear(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.e("insert into buildings(code,lang, lat, ApartmentNumbers ," +
                                        "ApartmentReservedNumber , ApartmentRemainNumber ," +
                                        "building_name , building_floors_number ," +
                                        "apartment_per_floor , building_type ," +
                                        "building_no , building_owner,district,localty,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{list.get(i).n(), "" + list.get(i).k(), "" + list.get(i).l(),
                                        list.get(i).a(), list.get(i).c(), list.get(i).b(), list.get(i).f(), list.get(i).e(), list.get(i).d(),
                                        list.get(i).i(), list.get(i).g(), list.get(i).h(), list.get(i).j(), list.get(i).m(),
                                        list.get(i).o()
                                });
                    }
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new com.brilavel.dealer.DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }

            try {
                if (!hasRows("select 1 from Compatitorts_Dbs", null)) {
                    database.d("CREATE TABLE IF NOT EXISTS Compatitorts_Dbs(code VARCHAR2(255)," +
                            "lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ," +
                            "building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ," +
                            "apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ," +
                            "building_no VARCHAR2(255) , building_owner VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255),source VARCHAR2(255)  )");
                    ArrayList<MapItem> list = com.brilavel.dealer.DealerService.fetchCompetitorsByDistrict(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.e("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ," +
                                        "ApartmentReservedNumber , ApartmentRemainNumber ," +
                                        "building_name , building_floors_number ," +
                                        "apartment_per_floor , building_type ," +
                                        "building_no , building_owner,district,localty,quarter,source) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{list.get(i).n(), "" + list.get(i).k(), "" + list.get(i).l(),
                                        list.get(i).a(), list.get(i).c(), list.get(i).b(), list.get(i).f(), list.get(i).e(), list.get(i).d(),
                                        list.get(i).i(), list.get(i).g(), list.get(i).h(), list.get(i).j(), list.get(i).m(),
                                        list.get(i).o(), list.get(i).p()
                                });
                    }
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new com.brilavel.dealer.DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }

            try {
                if (!hasRows("select 1 from apartments", null)) {
                    database.d("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255)," +
                            "building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ," +
                            "phone_no VARCHAR2(255) , has_internet VARCHAR2(255) ," +
                            "is_used VARCHAR2(255) , status VARCHAR2(255) ," +
                            "apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) ," +
                            "servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255),buildingOwner VARCHAR2(255))");
                    ArrayList<Apartment> list = com.brilavel.dealer.DealerService.getAllApartments(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.e("insert into apartments(code ," +
                                        "building_name , building_no , customer_name ," +
                                        "phone_no , has_internet ," +
                                        "is_used , status ," +
                                        "apartment_number , customer_id ," +
                                        "servay_seq , floor_number ," +
                                        "district , localty ," +
                                        "quarter , order_status , comments,buildingOwner) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{"", list.get(i).c(), list.get(i).d(),
                                        list.get(i).g(), list.get(i).n(),
                                        list.get(i).j(), list.get(i).k(),
                                        list.get(i).q(), list.get(i).a(),
                                        list.get(i).f(), list.get(i).p(),
                                        list.get(i).i(), list.get(i).h(),
                                        list.get(i).l(), list.get(i).o(), list.get(i).m(),
                                        list.get(i).e(), list.get(i).b()
                                });
                    }
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new com.brilavel.dealer.DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }


            // Runs after all five table blocks, whatever their outcome.
            database.c();


        } catch (Exception ex) {

            if (debug) {
                ex.printStackTrace();
                new com.brilavel.dealer.DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                        ex.getMessage());
            }

        }


        // Always false, whether or not the tables were created or filled.
        return false;
    }


    /**
     * Returns the sequence from the first matching row, or null when no row matches or the query
     * fails.
     */
    public String getFixedLineAppSeqByHomePassportId(String passportId) {
        String result = null;
        String sql = "select fixed_line_application_seq " +
                "from dlr_fl_application_tbl where home_passport_id = ?;";
        a_2 rs = null;
        try {
            rs = executeQuery(sql, new String[]{passportId});
            String seq = null;
            if (rs != null && rs.next()) {
                c_2 rr = rs.d();
                seq = rr.a(0);
            }
            if (rs != null)
                rs.close();
            result = seq;
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                        "getNewLineAppSeqForResApp : " + ex.getMessage());
            }
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        return result;
    }

    public boolean deleteBsaApplication(String key, String value) {
        // The sequence is read before the parent row is deleted, so the child deletes below can
        // still use it.
        String bsaApp = getBsaAppSeq(key, value), table = "dlr_bsa_application_tbl", tableAtt = "dlr_bsa_setup_attach_tbl",
                tableAppSubCampTabl = "dlr_bsa_app_sub_camp_tbl";
        // The key is pasted into the SQL as the whole condition and must carry exactly one ?
        // placeholder, for example "column = ?", because value is bound as the single parameter.
        String sql = "delete from " + table + " where " + key + ";";
        boolean result = false;
        try {
            database.e(sql, new String[]{value});
            sql = "delete from " + tableAppSubCampTabl + " where bsa_app_seq = ?;";
            database.e(sql, new String[]{bsaApp});

            // The like clause also removes attachment rows of any application whose code contains
            // the text null, not only rows for this sequence.
            sql = "delete from " + tableAtt + " where bsa_app_seq = ? or attachment_code like '%null%';";
            database.e(sql, new String[]{bsaApp});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new com.brilavel.dealer.DealerService().showMessageDialog(null, "",
                        "deleteBsaApplication : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Each Vas gets the package code as its dealer code, the description as its name, and the
     * Siebel code. The list is empty when the query fails.
     */
    public ArrayList<Object> getPackages() {
        r waitDialog = new f_2().P6();
        ArrayList<Object> vas = new ArrayList<>();
        String sql = "select SETUP_PACKAGES_CODE,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_PACKAGES_TBL;";
        a_2 rs = null;
        try {
            rs = database.g(sql, null);
            while (rs != null && rs.next()) {
                c_2 rr = rs.d();
                Vas tmp = new Vas();
                tmp.setDealerCode(rr.a(0));
                tmp.setName(rr.a(1));
                tmp.setSiebelCode(rr.a(2));
                vas.add(tmp);
            }
            if (rs != null) rs.close();
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "getPackages : " + ex.getMessage());

            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        // Reached on success and after an IOException. Any other exception leaves the method
        // before this call.
        waitDialog.n9();
        return vas;
    }

    public boolean deleteChangeLocationApp(String key, String value) {
        String clSeq = getChangeLocationAppSeq(key, value), table = "dlr_cl_application_tbl", tableAtt = "dlr_cl_app_attach_tbl";
        String sql = "delete from " + table + " ";
        // Only the keys "Id" and "taxRegNum", matched ignoring case, add a where clause. Any
        // other, empty or null key leaves the statement without one, so it removes every row of
        // the application table.
        if (key != null && key.length() > 0) {
            if (key.equalsIgnoreCase("Id"))
                sql += "where home_id_passport = ?;";
            else if (key.equalsIgnoreCase("taxRegNum"))
                sql += "where comm_tax_reg_no = ?;";
        }

        boolean result = false;
        try {
            database.e(sql, new String[]{value});
            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAtt + " where cl_app_seq = ? or cl_app_attachment_code like '%null%';";
            database.e(sql, new String[]{clSeq});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "deleteChangeLocationApp : " + ex.getMessage());
        }
        return result;

    }

    public ArrayList<LovItem> getPrepaidAdslCycles() {
        r waitDialog = new f_2().P6();
        ArrayList<LovItem> list = new ArrayList<LovItem>();
        String SQL = "SELECT a.cycle_code, a.cycle_description FROM dlr_prepaid_adsl_cycle_tbl a;";

        a_2 rs = null;
        try {
            rs = database.f(SQL);
            while (rs != null && rs.next()) {
                c_2 rr = rs.d();
                LovItem lItem = new LovItem();
                // Column 0 is read through b and turned into text by concatenating an empty
                // string.
                lItem.f(rr.b(0) + "");
                lItem.j(rr.a(1));

                list.add(lItem);
            }
            if (rs != null) rs.close();
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "getPrepaidAdslCycle : " + ex.getMessage());
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        waitDialog.n9();
        return list;
    }

    public boolean deleteChangeOwnerShipApp(String key, String value) {
        String changeOwner = getChangeOwnerShipAppSeq(key, value), table = "dlr_change_owner_app_tbl", tableAtt = "dlr_chng_owner_attach_tbl";
        String sql = "delete from " + table + " ";
        // Only the keys "Id" and "taxRegNum", matched ignoring case, add a where clause. Any
        // other, empty or null key leaves the statement without one, so it removes every row of
        // the ownership table.
        if (key != null && key.length() > 0) {
            if (key.equalsIgnoreCase("Id"))
                sql += "where home_passport_id = ?;";
            else if (key.equalsIgnoreCase("taxRegNum"))
                sql += "where commercial_tax_reg_no = ?;";
        }

        boolean result = false;
        try {
            database.e(sql, new String[]{value});
            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAtt + " where change_owner_app_seq = ? or attachment_code like '%null%';";
            database.e(sql, new String[]{changeOwner});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new com.brilavel.dealer.DealerService().showMessageDialog(null, "",
                        "deleteChangeOwnerShipApp : " + ex.getMessage());
        }
        return result;

    }

    public String getPrepaidAppSeqForApp(String key, String value) {
        String result = null;
        // key is appended as the whole condition and must hold one ? placeholder for value.
        String sql = "select reconnect_prepaid_app_seq from dlr_rec_prepaid_app_tbl where " + key;
        a_2 rs = null;
        try {
            rs = executeQuery(sql, new String[]{value});
            String seq = null;
            if (rs != null && rs.next()) {
                c_2 rr = rs.d();
                seq = rr.a(0);
            }
            if (rs != null)
                rs.close();
            result = seq;
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                        "getPrepaidAppSeqForApp : " +
                                ex.getMessage());
            }
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        return result;
    }

    public boolean deleteFixedServicesApplication(String key, String value) {
        String appCode = getFixedServicesCode(key, value), table = "dlr_fl_services_tbl", tableVas = "dlr_serviceapp_vass_tbl", tablePackage = "dlr_serviceapp_packages_tbl", tableZeros = "dlr_serviceapp_zeros_tbl";
        // key is appended as the whole condition and must hold one ? placeholder for value.
        String sql = "delete from " + table + " where " + key;

        boolean result = false;
        try {
            database.e(sql, new String[]{value});
            sql = "delete from " + tableVas + " where dlr_fl_services_code = ?;";
            database.e(sql, new String[]{appCode});
            sql = "delete from " + tablePackage + " where dlr_fl_services_code = ?;";
            database.e(sql, new String[]{appCode});
            sql = "delete from " + tableZeros + " where dlr_fl_services_code = ?;";
            database.e(sql, new String[]{appCode});
            result = true;
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                        "deleteFixedServicesApplication : " + ex.getMessage());
            }
        }
        return result;
    }

    public ArrayList<ApplicationStatus> getPrepaidAppStatus(String key, String value) {
        r waitDialog = new f_2().P6();
        a_2 rs = null;
        ArrayList<ApplicationStatus> list = new ArrayList<ApplicationStatus>();

        String SQL = "select app_status,application_code,telephone_num,creation_date creation_date from dlr_rec_prepaid_app_tbl where " +
                key + ";";
        try {
            rs = executeQuery(SQL, new String[]{value});
            while (rs != null && rs.next()) {
                c_2 rr = rs.d();
                // The twelve empty strings only satisfy the constructor. Four of the fields are
                // then set from the row below.
                ApplicationStatus obj = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
                obj.setApplicationStatus(rr.a(0));
                obj.setAppCode(rr.a(1));
                // telephone_num is stored as the submit status and creation_date as the submit
                // reason.
                obj.setSubmitStatus(rr.a(2));
                obj.setSubmitReason(rr.a(3));
                list.add(obj);

            }
            if (rs != null) rs.close();
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                        "getPrepaidAppStatus : " + ex.getMessage());
            }
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            try {
                if (rs != null)
                    rs.close();
            } catch (IOException ie) {
                if (debug) ie.printStackTrace();
            }
            u.b(rs);
        }
        waitDialog.n9();
        return list;
    }


    public boolean deleteNewFixedLineComApp(String idTax) {
        // The sequence is looked up by tax registration number before the application row is
        // deleted. When no row matches it is null, and the child deletes bind null.
        String newLine = getFixedLineAppSeqByTaxRegNo(idTax), tableApp = "dlr_fl_application_tbl",
                tableVas = "dlr_fl_app_added_service", tablePakages = "dlr_fl_app_packages_tbl",
                tableZero = "dlr_fl_app_zeros_tbl", tableSubCamp = "dlr_fl_app_sub_camp_tbl",
                tableAttchmenet = "dlr_fl_setup_attachement_tbl";
        String sql = "delete from " + tableApp + " where commercial_tax_reg_no=?;";
        boolean result = false;
        try {
            database.e(sql, new String[]{idTax});
            sql = "delete from " + tableVas + " where fixed_line_application_seq = ?;";
            database.e(sql, new String[]{newLine});
            sql = "delete from " + tablePakages + " where fixed_line_application_seq = ?;";
            database.e(sql, new String[]{newLine});
            sql = "delete from " + tableZero + " where fixed_line_application_seq = ?;";
            database.e(sql, new String[]{newLine});
            sql = "delete from " + tableSubCamp + " where fixed_line_application_seq = ?;";
            database.e(sql, new String[]{newLine});

            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAttchmenet + " where fixed_line_application_seq = ? or attachment_code like '%null%';";
            database.e(sql, new String[]{newLine});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "deleteNewFixedLineComApp : " + ex.getMessage());
        }
        return result;

    }


}
