/*
 * Stand-in for the Codename One Android port's database classes (the port is served only as sources that need the
 * whole Android SDK and Play services): a CN1 Database, Cursor and Row over android.database.sqlite, opened by
 * AndroidImplementation.openOrCreateDB in the context's database folder. Parameters are bound (null binds NULL),
 * transactions are SQLite's, SQLite errors come out as IOException (message: the SQLite exception's toString()).
 */
package com.codename1.impl.android;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.codename1.db.Cursor;
import com.codename1.db.Database;
import com.codename1.db.Row;

import java.io.IOException;

class AndroidDatabase extends Database {
    private final SQLiteDatabase db;

    AndroidDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The IOException's message is the SQLite exception's toString(), so it names the exception class
     * (e.g. "android.database.sqlite.SQLiteException: table t has no column named c ...").
     */
    private static IOException error(RuntimeException e) {
        return new IOException(e.toString(), e);
    }

    @Override
    public void beginTransaction() throws IOException {
        try {
            db.beginTransaction();
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public void commitTransaction() throws IOException {
        try {
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public void rollbackTransaction() throws IOException {
        try {
            db.endTransaction();
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            db.close();
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public void execute(String sql) throws IOException {
        try {
            db.execSQL(sql);
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public void execute(String sql, String[] params) throws IOException {
        if (params == null) {
            execute(sql);
            return;
        }
        try {
            db.execSQL(sql, params);
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public Cursor executeQuery(String sql, final String[] params) throws IOException {
        try {
            android.database.Cursor c = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public android.database.Cursor newCursor(SQLiteDatabase d, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                    if (params != null) {
                        for (int i = 0; i < params.length; i++) {
                            if (params[i] == null) {
                                query.bindNull(i + 1);
                            } else {
                                query.bindString(i + 1, params[i]);
                            }
                        }
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
            return new AndroidCursor(c);
        } catch (RuntimeException e) {
            throw error(e);
        }
    }

    @Override
    public Cursor executeQuery(String sql) throws IOException {
        return executeQuery(sql, (String[]) null);
    }

    /**
     * A CN1 Cursor over an Android cursor; it is its own Row, the row the cursor stands on.
     */
    static class AndroidCursor implements Cursor, Row {
        private final android.database.Cursor c;

        AndroidCursor(android.database.Cursor c) {
            this.c = c;
        }

        @Override
        public boolean first() throws IOException {
            try {
                return c.moveToFirst();
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public boolean last() throws IOException {
            try {
                return c.moveToLast();
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public boolean next() throws IOException {
            try {
                return c.moveToNext();
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public boolean prev() throws IOException {
            try {
                return c.moveToPrevious();
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public int getColumnIndex(String columnName) throws IOException {
            return c.getColumnIndex(columnName);
        }

        @Override
        public String getColumnName(int columnIndex) throws IOException {
            try {
                return c.getColumnName(columnIndex);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public int getColumnCount() throws IOException {
            return c.getColumnCount();
        }

        @Override
        public int getPosition() throws IOException {
            return c.getPosition();
        }

        @Override
        public boolean position(int row) throws IOException {
            try {
                return c.moveToPosition(row);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public void close() throws IOException {
            c.close();
        }

        @Override
        public Row getRow() throws IOException {
            return this;
        }

        @Override
        public byte[] getBlob(int index) throws IOException {
            try {
                return c.getBlob(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public double getDouble(int index) throws IOException {
            try {
                return c.getDouble(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public float getFloat(int index) throws IOException {
            try {
                return c.getFloat(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public int getInteger(int index) throws IOException {
            try {
                return c.getInt(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public long getLong(int index) throws IOException {
            try {
                return c.getLong(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public short getShort(int index) throws IOException {
            try {
                return c.getShort(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }

        @Override
        public String getString(int index) throws IOException {
            try {
                return c.getString(index);
            } catch (RuntimeException e) {
                throw error(e);
            }
        }
    }
}
