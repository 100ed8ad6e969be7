/*
 * Shared fixtures and read helpers for the store tests. The builders return fixed domain objects
 * (a dealer, an attachment slot, a contact), and storeWithTables gives a store whose schema is
 * already in place. Each read helper opens its own connection and closes it before returning, so
 * it sees only committed data and never holds a connection across the store's own calls. rows is
 * the base that count and tables build on.
 */
package com.brilavel.dealer;

import static org.junit.Assert.assertTrue;

import com.codename1.db.Cursor;
import com.codename1.db.Database;
import com.codename1.io.Util;
import com.codename1.ui.Display;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** What the store's tests share: the signed-in dealer, the forms' pieces and reads of the database. */
class StoreTestData {

    /**
     * Only the id varies; the other twelve arguments are fixed, so a test can tell dealers apart
     * by id alone.
     */
    static DealerInfo dealer(String id) {
        return new DealerInfo("mobile", "sami", "u-17", "md-3", "g-2", "Y", "0599000111", "Sami Stores", "2", "127.0.0.1",
                "pw", id, "0");
    }

    /** A store on its database with every local table made. */
    static DealerApplicationStore storeWithTables(String db) {
        DealerApplicationStore store = new DealerApplicationStore(false, db);
        // Asserted here so that a later failure in a test cannot come from a schema that was never
        // made.
        assertTrue(store.createTables());
        return store;
    }

    /** An attachment slot as the forms fill it: the file's name and its content. */
    static KeyValuePair file(String name, String content) {
        KeyValuePair p = new KeyValuePair();
        p.setKey(name);
        p.setValue(content);
        return p;
    }

    static CommercialContact spoc() {
        CommercialContact spoc = new CommercialContact();
        spoc.setSpocName("Rami Odeh");
        spoc.setNationalId("411000222");
        spoc.setMobileNumber("0599555666");
        return spoc;
    }

    /** Code, name and type of each attachment (the type is also the file's content and path). */
    static ArrayList<String> codes(ArrayList<CustomerAttachments> attachments) {
        ArrayList<String> codes = new ArrayList<String>();
        for (CustomerAttachments a : attachments) {
            String s = a.toString();
            // The backreference \1 requires fileContent and filePath to equal attachmentType, so
            // "attachmentType=ID, fileContent=ID, filePath=ID]" passes. On a mismatch, the
            // toString text becomes the failure message.
            assertTrue(s, s.matches(".*attachmentType=(.*), fileContent=\\1, filePath=\\1]"));
            // For example, "...attachmentCode=7, attachmentName=front, attachmentType=ID,
            // fileContent=ID..." becomes "7 front ID".
            codes.add(s.replaceAll(".*attachmentCode=(.*), attachmentName=(.*), attachmentType=(.*), fileContent.*", "$1 $2 $3"));
        }
        return codes;
    }

    /** Runs each statement on a connection of its own. */
    static void execute(String dbName, String... statements) throws IOException {
        Database db = Display.getInstance().openOrCreate(dbName);
        for (String sql : statements) {
            db.execute(sql);
        }
        // No transaction is opened, so each statement is committed as soon as it runs, and the
        // connection is closed before returning.
        db.close();
    }

    /** The rows a query answers, columns joined by '|', read on a connection of its own: what was committed. */
    static List<String> rows(String dbName, String sql) throws IOException {
        Database db = Display.getInstance().openOrCreate(dbName);
        List<String> rows = new ArrayList<String>();
        try {
            Cursor c = db.executeQuery(sql);
            while (c.next()) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Every column is read as a string. A NULL appends as "null", so a row holding
                    // 7 and NULL reads "7|null".
                    b.append(i > 0 ? "|" : "").append(c.getRow().getString(i));
                }
                rows.add(b.toString());
            }
            c.close();
        } finally {
            // Closes the connection even when the query throws.
            Util.cleanup(db);
        }
        return rows;
    }

    static int count(String dbName, String sql) throws IOException {
        // Parses the first column of the first row, so a count query answering "3" gives 3. An
        // empty result throws rather than giving 0.
        return Integer.parseInt(rows(dbName, sql).get(0));
    }

    static HashSet<String> tables(String dbName) throws IOException {
        // Android adds android_metadata to each database it opens, so that table is left out to
        // keep the set to the store's own tables.
        return new HashSet<String>(rows(dbName, "select name from sqlite_master where type = 'table' and name <> 'android_metadata'"));
    }
}
