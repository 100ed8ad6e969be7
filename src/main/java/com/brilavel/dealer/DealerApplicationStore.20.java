package com.brilavel.dealer;

import core.base.db.DbConnection;
import core.base.db.DbResultSet;
import core.base.db.ResultRow;
import core.base.pool.ConnectionFactory;
import core.base.session.ConnectionHolder;
import core.base.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

// Local storage access for dealer applications: prepaid, reconnect and fixed-line
// application queries and deletes, plus lookup helpers.
public class DealerApplicationStore {

    private DbConnection dbConnection = null;
    /**
     * With debug off, failures in these methods pass silently. With it on, they are also printed
     * and shown in a dialog.
     */
    private boolean debug = false;
    private boolean verbose;

    public ArrayList<GenericApplication> getPrepaidApplications(String whereClause, String value, String serviceType) {
        ConnectionFactory cf = new ConnectionFactory();
        ConnectionHolder conn = cf.acquire();
        ArrayList<GenericApplication> res = new ArrayList<GenericApplication>();

        DbResultSet rs2 = null;
        DbResultSet rs = null;

        // whereClause is inserted as written. It must start with "where" and hold exactly one "?",
        // which is bound to value. The service-type "?" added after it takes the second parameter.
        // Example: "where id_passport = ?" with value "123" and serviceType "adsl" matches that
        // passport's rows whose service_type is "ADSL" or "Adsl".
        String sql = "select reconnect_prepaid_app_seq, application_code, telephone_num,"
                + "\n               id_passport, creation_date ccreation_date, mobile_num, service_type, "
                + "\n               customer_name, source, app_status  from dlr_rec_prepaid_app_tbl "
                + whereClause + " and upper(service_type) = ? ;";
        // Upper-casing matches upper(service_type), so the comparison ignores case. This runs
        // before the try, so a null serviceType throws out of the method.
        serviceType = serviceType.toUpperCase();
        try {
            rs = executeQuery(sql, new String[] { value, serviceType });
            rs2 = null;

            while (rs != null && rs.next()) {
                ResultRow row = rs.currentRow();

                GenericApplication ga = new GenericApplication();
                // only codes of reconnect-prepaid applications are kept
                if (row.getString(rs.columnIndex("application_code")) != null
                        && row.getString(rs.columnIndex("application_code")).length() > 0
                        && row.getString(rs.columnIndex("application_code")).indexOf("RP") != -1) {
                    ga.setApplicationCode(row.getString(rs.columnIndex("application_code")));
                }
                ga.setCreationDate(row.getString(rs.columnIndex("ccreation_date")));

                CustomerInfo ci = new CustomerInfo();
                ci.setPhoneNumber(row.getString(rs.columnIndex("telephone_num")));
                ci.setNationalId(row.getString(rs.columnIndex("id_passport")));
                ci.setMobileNumber(row.getString(rs.columnIndex("mobile_num")));
                ci.setServiceType(row.getString(rs.columnIndex("service_type")));
                ci.setCustomerName(row.getString(rs.columnIndex("customer_name")));
                ci.setSource(row.getString(rs.columnIndex("source")));

                String seq = row.getString(rs.columnIndex("reconnect_prepaid_app_seq"));

                ArrayList<AttachmentRecord> attachments = null;
                ApplicationStatus ast = new ApplicationStatus();
                ast.setApplicationStatus(row.getString(rs.columnIndex("app_status")));
                ga.setApplicationSettings(ast);

                String sql2 = "select attachment_name, attachment_type,attachment_file,rec_prepaid_attachment_code"
                        + "\n  from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ? ";

                // This runs one attachment query per application row. Concatenating with "" turns
                // a null sequence into the text "null".
                rs2 = executeQuery(sql2, new String[] { "" + seq });

                // attachments stays null when the attachment query failed. It is an empty list
                // when the application has no attachments.
                if (rs2 != null) {
                    attachments = new ArrayList<AttachmentRecord>();
                    while (rs2.next()) {
                        ResultRow r2 = rs2.currentRow();
                        AttachmentRecord aar = new AttachmentRecord();
                        // ".png" is added to every stored name, whatever the attachment_type.
                        aar.setAttachmentName(r2.getString(rs2.columnIndex("attachment_name")) + ".png");
                        aar.setAttachmentType(r2.getString(rs2.columnIndex("attachment_type")));
                        String hex2 = r2.getString(rs2.columnIndex("attachment_file"));
                        // The text of the file column is used as both the content and the path.
                        aar.setFileContent(hex2);
                        aar.setFilePath(hex2);
                        aar.setAttachmentCode(r2.getString(rs2.columnIndex("rec_prepaid_attachment_code")));
                        attachments.add(aar);
                    }
                }
                ga.setOldCustomerInfo(ci);
                ga.setOldAttachments(attachments);
                res.add(ga);

                // Closing per row keeps only one attachment cursor open at a time.
                if (rs2 != null) {
                    rs2.close();
                }
            }

            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getPrepaidApplication : " + e.getMessage());
            }
            if (rs2 != null) {
                try {
                    rs2.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            ResourceCloser.closeQuietly(rs);
            ResourceCloser.closeQuietly(rs2);
            // Any failure drops the rows already read. Callers get null, not a partial list, and
            // must check for it.
            res = null;
        }
        // This is reached on both paths because the catch never rethrows.
        conn.release();
        return res;
    }

    public boolean deleteFixedLineApplication(String homePassportId) {

        // This lookup comes before the parent delete below, because the child tables are keyed by
        // this sequence, not by the passport id.
        String fixedLineAppSeq = getFixedLineAppSeqByHomePassportId(homePassportId);
        String query = "delete from dlr_fl_application_tbl where home_passport_id=?;";
        boolean s = true;
        try {
            // The statements run one by one with no transaction. An IOException stops the
            // remaining deletes, earlier deletes stay applied, and false is returned.
            dbConnection.update(query, new String[] { homePassportId });
            String query1 = "delete from dlr_fl_app_added_service where fixed_line_application_seq = ?;";
            dbConnection.update(query1, new String[] { fixedLineAppSeq });
            String query2 = "delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ?;";
            dbConnection.update(query2, new String[] { fixedLineAppSeq });
            String query3 = "delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ?;";
            dbConnection.update(query3, new String[] { fixedLineAppSeq });
            String query4 = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ?;";
            dbConnection.update(query4, new String[] { fixedLineAppSeq });
            // The like '%null%' branch removes matching attachment rows of every application, not
            // just this one.
            String query5 = "delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? or attachment_code like '%null%';";
            dbConnection.update(query5, new String[] { fixedLineAppSeq });
        } catch (IOException e) {

            if (debug) {
                new DealerService().showMessageDialog(null, "", "deleteNewFixedLineResApp : " + e.getMessage());
            }
            s = false;
        }
        return s;
    }

    public ArrayList<Object> getProfessions() {
        ConnectionFactory cf = new ConnectionFactory();
        ConnectionHolder conn = cf.acquire();
        ArrayList<Object> res = new ArrayList<Object>();
        DbResultSet rs = null;
        try {
            String sql = "select WORK_TYPE_CODE,WORK_TYPE_DESC from DLR_WORK_TYPE_TBL;";
            // This calls dbConnection directly, not executeQuery, so no schema repair is
            // attempted. Columns are read by position: code, then description.
            rs = dbConnection.query(sql, null);

            while (rs != null && rs.next()) {
                ResultRow row = rs.currentRow();
                KeyValue cur = new KeyValue(row.getString(0), row.getString(1));
                res.add(cur);
            }

            if (rs != null) {
                rs.close();
            }
        } catch (IOException e) {
            if (debug) {
                new DealerService().showMessageDialog(null, "", "getProfessions : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            // On failure the professions read so far are still returned, unlike
            // getPrepaidApplications, which returns null.
            ResourceCloser.closeQuietly(rs);

        }
        conn.release();
        return res;
    }

    public boolean deletePrepaidApplication(String whereClause, String value) {
        // Here whereClause leaves out the "where" keyword, unlike getPrepaidApplications. It holds
        // one "?" bound to value. The sequence is read before the parent row is deleted.
        String seq = getPrepaidAppSeqForApp(whereClause, value);
        String query = "delete from dlr_rec_prepaid_app_tbl where " + whereClause;
        boolean s = true;
        try {
            dbConnection.update(query, new String[] { value });
            // The like '%null%' branch also deletes attachment rows of other applications whose
            // code contains the text "null".
            String query2 = "delete from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ? or rec_prepaid_attachment_code like '%null%';";
            dbConnection.update(query2, new String[] { seq });
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "deletePrepaidApplication : " + e.getMessage());
            }
            s = false;
        }
        return s;
    }

    public ArrayList<Object> getQuarters(String locality) {
        ConnectionFactory cf = new ConnectionFactory();
        ConnectionHolder conn = cf.acquire();
        ArrayList<Object> res = new ArrayList<Object>();
        DbResultSet rs = null;
        try {
            String sql = "select QUARTER_NAME from SBL_QUARTERS_VW where PARENT_LOCALITY_NAME = ? ;";
            rs = dbConnection.query(sql, new String[] { locality });

            while (rs != null && rs.next()) {
                ResultRow row = rs.currentRow();
                res.add(row.getString(0));
            }

            if (rs != null) {
                rs.close();
            }
        } catch (IOException e) {
            if (debug) {
                new DealerService().showMessageDialog(null, "", "getQuarter : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            // A failure returns the quarters read so far. An empty list means either no match or a
            // failure before the first row.
            ResourceCloser.closeQuietly(rs);

        }
        conn.release();
        return res;
    }

    public boolean deleteReconnectCommercialApp(String commercialTaxRegNo) {
        // This must run before the delete. The lookup reads dlr_reconnect_hd_app_tbl, so
        // afterwards it would return null.
        String seq = getReconnectCommercialAppSeq(commercialTaxRegNo);
        String query = "delete from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no=?;";
        boolean s = true;
        try {
            dbConnection.update(query, new String[] { commercialTaxRegNo });
            String query2 = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
            dbConnection.update(query2, new String[] { seq });
            String query3 = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ? or attachment_code like '%null%';";
            dbConnection.update(query3, new String[] { seq });
        } catch (IOException e) {
            if (debug) {
                new DealerService().showMessageDialog(null, "", "deleteReconnectComApp : " + e.getMessage());
            }
            s = false;
        }
        return s;
    }

    public String getReconnectCommercialAppSeq(String commercialTaxRegNo) {
        String res = null;
        DbResultSet rs = null;
        try {
            String sql = "select reconnect_hd_app_seq from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no = ?;";
            rs = executeQuery(sql, new String[] { commercialTaxRegNo });
            String seq = null;
            // Only the first matching row's sequence is used. The result is null when no row
            // matches or the query fails.
            if (rs != null && rs.next()) {
                ResultRow row = rs.currentRow();
                seq = row.getString(0);
            }
            if (rs != null) {
                rs.close();
            }
            res = seq;

        } catch (Exception e) {
            if (debug) {
                new DealerService().showMessageDialog(null, "",
                        "getReconnectAppSeqForComApp : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            ResourceCloser.closeQuietly(rs);

        }
        return res;
    }

    public boolean deleteReconnectResidentialApp(String homePassportId) {
        // This must come before the delete for the same reason as in deleteReconnectCommercialApp:
        // the lookup reads the row about to be removed.
        String seq = getReconnectResidentialAppSeq(homePassportId);
        String query = "delete from dlr_reconnect_hd_app_tbl where home_passport_id=?;";
        boolean s = true;
        try {
            dbConnection.update(query, new String[] { homePassportId });
            String query2 = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
            dbConnection.update(query2, new String[] { seq });
            String query3 = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ? or attachment_code like '%null%';";
            dbConnection.update(query3, new String[] { seq });
        } catch (IOException e) {
            if (debug) {
                new DealerService().showMessageDialog(null, "", "deleteReconnectResApp : " + e.getMessage());
            }
            s = false;
        }
        return s;
    }

    public String getReconnectResidentialAppSeq(String homePassportId) {
        String res = null;
        DbResultSet rs = null;
        try {
            String sql = "select reconnect_hd_app_seq from dlr_reconnect_hd_app_tbl where home_passport_id = ?;";
            rs = executeQuery(sql, new String[] { homePassportId });
            String seq = null;
            if (rs != null && rs.next()) {
                ResultRow row = rs.currentRow();
                seq = row.getString(0);
            }
            if (rs != null) {
                rs.close();
            }
            res = seq;

        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getReconnectAppSeqForResApp : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            ResourceCloser.closeQuietly(rs);

        }
        return res;
    }

    // Runs a query; when it fails on a missing column, adds the columns introduced by later schema versions.
    public DbResultSet executeQuery(String sql, String[] params) {
        DbResultSet res = null;
        try {
            // A null params array uses the single-argument query form.
            if (params == null) {
                res = dbConnection.query(sql);
            } else {
                res = dbConnection.query(sql, params);
            }
        } catch (Exception e) {
            // Only a SQLite error that names one of the six later-added columns starts the schema
            // repair. Any other failure falls through and returns null.
            if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]")
                    || e.getMessage().contains("SQLiteException")
                    || e.getMessage().contains("no such column"))
                    && (e.getMessage().contains("coord") || e.getMessage().contains("prepaid_adsl_cycle")
                    || e.getMessage().contains("isp_interest")
                    || e.getMessage().contains("isp1")
                    || e.getMessage().contains("isp2")
                    || e.getMessage().contains("isp3"))) {
                try {
                    // Each ALTER has its own try so that one failing, for instance because the
                    // column already exists, does not stop the rest. All seven are attempted,
                    // whichever column the error named.
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_cl_application_tbl ADD coord VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    dbConnection.execute("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
            }
            // The failed query is not retried, so the caller still gets null even when the repair
            // worked. Later calls see the added columns.
            if (debug) {
                new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
            }
        }
        return res;
    }

    public ArrayList<ApplicationStatus> getReconnectFixedLineAppStatus(String typeAppDetails, String valueAppStatus)
    {
        ConnectionFactory cf = new ConnectionFactory();
        ConnectionHolder conn = cf.acquire();
        ArrayList<ApplicationStatus> res = new ArrayList<ApplicationStatus>();
        DbResultSet rs = null;
        // typeAppDetails is a bare condition without "where", holding one "?" bound to
        // valueAppStatus.
        String sql = "select app_status,application_code,telephone_no,creation_date creation_date"
                + " from dlr_reconnect_hd_app_tbl where " + typeAppDetails + ";";

        try {
            rs = executeQuery(sql, new String[] { valueAppStatus });

            while (rs != null && rs.next()) {
                // Fields not set below keep the empty strings passed here.
                ApplicationStatus oStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");

                ResultRow row = rs.currentRow();
                // Values are read by position, in the order of the select list.
                oStatus.setApplicationStatus(row.getString(0));
                oStatus.setAppCode(row.getString(1));
                oStatus.setSubmitStatus(row.getString(2));
                oStatus.setSubmitReason(row.getString(3));

                res.add(oStatus);

            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getReconnectFixedLineAppStatus : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            ResourceCloser.closeQuietly(rs);

        }
        conn.release();
        return res;
    }

    public boolean existBsaApplication(String condition, String value, String value2) {
        ConnectionFactory cf = new ConnectionFactory();
        ConnectionHolder conn = cf.acquire();
        // condition must hold two "?" placeholders, bound in order to value and value2.
        String sql = "select phone_number from dlr_bsa_application_tbl where " + condition + ";";
        DbResultSet rs = null;
        boolean res = false;
        System.out.println(sql + " using " + value);
        try {
            rs = dbConnection.query(sql, new String[] {value, value2});
            boolean found = false;
            // Every row is scanned, and any single row makes the result true.
            while (rs != null && rs.next()) {
                System.out.println("in there");
                ResultRow row = rs.currentRow();
                if (row != null) {
                    found = true;
                }
            }

            if (rs != null) {
                rs.close();
            }
            // false means either that nothing matched or that the query failed.
            res = found;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "existBsaApplication : " + e.getMessage());
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException e1) {
                    if (debug) {
                        e1.printStackTrace();
                    }
                }
            }
            ResourceCloser.closeQuietly(rs);

        }
        conn.release();
        return res;
    }

}
