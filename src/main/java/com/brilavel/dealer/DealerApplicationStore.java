package com.brilavel.dealer;

import com.codename1.components.InfiniteProgress;
import com.codename1.db.Cursor;
import com.codename1.db.Database;
import com.codename1.db.Row;
import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.location.Location;
import com.codename1.location.LocationManager;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import app.geo.GeoPoint;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Local database access for one named database file. It covers login timer logs, edited surveys,
 * change-location applications and campaign codes. Error dialogs and stack traces appear only when
 * debug is true.
 */
public class DealerApplicationStore {

  private boolean debug;
  /**
   * Stays null when opening the database throws IOException in the constructor.
   */
  private Database database = null;
  // true when the local database already existed when this store was created
  private boolean ready = false;
  private boolean listsPending;
  private String dbName;


  public DealerApplicationStore(boolean debug, String dbName) {
    this.dbName = dbName;
    this.debug = debug;
    try {
      // The existence check runs before openOrCreate, so ready reflects whether the file was
      // there before this store touched it. listsPending is always its opposite.
      listsPending = !(ready = Database.exists(dbName));
      database = Display.getInstance().openOrCreate(dbName);
    } catch (IOException e) {
      if (debug) {
        new DealerService().showMessageDialog(null, "", "DataBaseUtil : " + e.getMessage());
      }
    }
  }


  /**
   * Reads every Login_Timers row into a ConfigValues, one per row. An empty table gives an empty
   * list. On IOException the rows read before the failure are still returned.
   */
  public ArrayList<ConfigValues> getLoginTimerLogs(){
    // The connection holder is opened for the duration of the query and released on both the
    // normal path and the IOException path.
    Dialog progress = new InfiniteProgress().showInfiniteBlocking();
    ArrayList<ConfigValues> data = new ArrayList<ConfigValues>();
    Cursor resultSet = null;
    try {
      resultSet = database.executeQuery("select User_Name ,Active_time , START_ACTIVE_TIME ,END_ACTIVE_TIME , MAC_ADDRESS  from Login_Timers ;", null);
      while (resultSet != null && resultSet.next()) {
        Row rs = resultSet.getRow();
        ConfigValues entry = new ConfigValues();
        entry.setPrimary(rs.getString(resultSet.getColumnIndex("User_Name")));
        entry.setSecondary(rs.getString(resultSet.getColumnIndex("Active_time")));
        entry.setTertiary(rs.getString(resultSet.getColumnIndex("START_ACTIVE_TIME")));
        entry.setQuaternary(rs.getString(resultSet.getColumnIndex("END_ACTIVE_TIME")));
        entry.verify(rs.getString(resultSet.getColumnIndex("MAC_ADDRESS")));
        data.add(entry);
      }
      if (resultSet != null) {
        resultSet.close();
      }
    } catch (IOException e) {
      if (debug) {
        new DealerService().showMessageDialog(null, "", "getAllLoginTimerLogs : " + e.getMessage());
      }

      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (IOException e1) {
          if (debug) {
            e1.printStackTrace();
          }
        }
      }
      // This runs after the explicit close above, so the result set may be closed twice on the
      // failure path.
      Util.cleanup(resultSet);
    }
    progress.dispose();
    return data;
  }


  /**
   * Saves one edited survey keyed by surveySeq. It returns true only when this call itself
   * committed an insert or an update. Every failure is caught and yields false.
   */
  public boolean saveEditedSurvey(String surveySeq, String orderType, String comments, String customerName, String customerId, String previousIsp, String previousIspQuality, int chance, String buildingName, String realSurveySeq) {
    boolean handled = false;

    // When this probe cannot query the table, the table is created and the whole call is repeated
    // with the same arguments. The repeated call's result becomes this call's result.
    if (!canQuery("select 1 from Edited_Survay", null)) {


      try {
        database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) , chance varchar2(255) ,building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255), real_survay_seq VARCHAR2(255))");
        handled = saveEditedSurvey(surveySeq, orderType, comments, customerName, customerId, previousIsp, previousIspQuality, chance, buildingName, realSurveySeq);

      } catch (Exception e) {
        if (debug) {
          e.printStackTrace();
          new DealerService().showMessageDialog(null, "", "handleEditedSurvey : " + e.getMessage());
        }
      }

    } else {

      int hasSurvay = 0;


      try {
        Cursor rs = database.executeQuery("select 1 from Edited_Survay where survay_seq = ? ", new String[]{surveySeq});
        if (rs != null && rs.next()) {
          // The query selects the literal 1, so a matching row reads back as 1 in column 0.
          if (rs.getRow().getInteger(0) == 1) {
            hasSurvay = 1;
          }
        }
        rs.close();
      } catch (Exception e) {
        e.printStackTrace();
      }


      // An existing row is updated and marked 'U', and a new row is inserted as 'N'. The update
      // never touches the chance column, so a row keeps the chance it was first inserted with.
      if (hasSurvay != 0) {
        System.out.println("here we go 111");
        {
          try {
            // Begin, update and commit run as one unit. Any exception rolls back and leaves
            // handled false.
            database.beginTransaction();
            // The placeholder order here differs from the column order in the insert. realSurveySeq goes
            // to real_survay_seq, buildingName to building_name, and surveySeq is the last value, for the
            // where clause.
            database.execute("update Edited_Survay set order_type = ?,comments=?,customer_name=?,customer_id=?,previous_isp=?,previous_isp_quality=? ,real_survay_seq = ?, status = 'U'  , building_name = ? where survay_seq=? ;",
                new String[]{orderType, comments, customerName, customerId, previousIsp, previousIspQuality, realSurveySeq, buildingName,
                    surveySeq});
            database.commitTransaction();
            handled = true;
          } catch (Exception e) {
            try {
              database.rollbackTransaction();
            } catch (IOException e1) {
              if (debug) {
                e1.printStackTrace();
              }
            }
            if (debug) {
              e.printStackTrace();
              new DealerService().showMessageDialog(null, "", "handleEditedSurvey : " + e.getMessage());
            }
          }
        }
      } else {
        System.out.println("here we go");
        try {
          // Begin, insert and commit run as one unit. Any exception rolls back and leaves handled
          // false.
          database.beginTransaction();
          database.execute("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,"
              + "real_survay_seq) values (?,?,?,?,?,?,?,?,?,'N',?);", new String[]{surveySeq, orderType, comments, customerName, customerId, previousIsp, previousIspQuality, chance + "", buildingName, realSurveySeq});

          database.commitTransaction();
          handled = true;
        } catch (Exception e) {
          try {
            database.rollbackTransaction();
          } catch (IOException e1) {
            if (debug) {
              e1.printStackTrace();
            }
          }
          if (debug) {
            Log.p("exception "+e.getMessage());
            e.printStackTrace();
            new DealerService().showMessageDialog(null, "", "handleEditedSurvey : " + e.getMessage());
          }
        }
      }
    }
    return handled;
  }

  /**
   * Returns rows waiting to be sent, meaning those inserted ('N') or updated ('U') by
   * saveEditedSurvey. An empty table gives an empty list. On IOException the rows read so far are
   * returned.
   */
  public ArrayList<EditedSurveys> getPendingEditedSurveys() {
    Dialog progress = new InfiniteProgress().showInfiniteBlocking();

    ArrayList<EditedSurveys> data = new ArrayList<EditedSurveys>();
    Cursor resultSet = null;
    try {
      resultSet = database.executeQuery("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance , status , real_survay_seq ,building_name from Edited_Survay where status = 'N' or status = 'U' ;", null);
      while (resultSet != null && resultSet.next()) {
        Row rs = resultSet.getRow();
        EditedSurveys missionRecord = new EditedSurveys();
        missionRecord.setSurveySeq(rs.getString(resultSet.getColumnIndex("survay_seq")));
        missionRecord.setOrderType(rs.getString(resultSet.getColumnIndex("order_type")));
        missionRecord.setComments(rs.getString(resultSet.getColumnIndex("comments")));
        missionRecord.setCustomerName(rs.getString(resultSet.getColumnIndex("customer_name")));
        missionRecord.setCustomerId(rs.getString(resultSet.getColumnIndex("customer_id")));
        missionRecord.setPreviousIsp(rs.getString(resultSet.getColumnIndex("previous_isp")));
        missionRecord.setPreviousIspQuality(rs.getString(resultSet.getColumnIndex("previous_isp_quality")));
        // The chance column is text, and this reads it as an int.
        missionRecord.setScore(rs.getInteger(resultSet.getColumnIndex("chance")));
        missionRecord.checkPreviousIsp(rs.getString(resultSet.getColumnIndex("status")));
        missionRecord.setRealSurveySeq(rs.getString(resultSet.getColumnIndex("real_survay_seq")));
        missionRecord.setBuildingName(rs.getString(resultSet.getColumnIndex("building_name")));
        data.add(missionRecord);
      }
      if (resultSet != null) {
        resultSet.close();
      }
    } catch (IOException e) {
      if (debug) {
        new DealerService().showMessageDialog(null, "", "getAllEditedSurvey : " + e.getMessage());
      }
      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (IOException e1) {
          if (debug) {
            e1.printStackTrace();
          }
        }
      }
      Util.cleanup(resultSet);
    }
    progress.dispose();
    return data;
  }

  public void handleOffLine(DealerInfo info){
    try {
      // Values are filled only when the local database did not exist when this store was built.
      // For a database that was already present this method does nothing.
      if(!ready){
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        fillListOfValues(info);
        progress.dispose();
      }
    } catch (Exception e) {

      if(debug){
        e.printStackTrace();
        new DealerService().showMessageDialog(null, "", "handleOffLineDb : " + e.getMessage());
      }
    }
  }

  /**
   * Same mapping as getPendingEditedSurveys, but only rows whose last save was an update ('U').
   */
  public ArrayList<EditedSurveys> getUpdatedEditedSurveys() {
    Dialog progress = new InfiniteProgress().showInfiniteBlocking();

    ArrayList<EditedSurveys> data = new ArrayList<EditedSurveys>();
    Cursor resultSet = null;
    try {
      resultSet = database.executeQuery("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance , status ,real_survay_seq  ,building_name from Edited_Survay where status = 'U' ;", null);
      while (resultSet != null && resultSet.next()) {
        Row rs = resultSet.getRow();
        EditedSurveys missionRecord = new EditedSurveys();
        missionRecord.setSurveySeq(rs.getString(resultSet.getColumnIndex("survay_seq")));
        missionRecord.setOrderType(rs.getString(resultSet.getColumnIndex("order_type")));
        missionRecord.setComments(rs.getString(resultSet.getColumnIndex("comments")));
        missionRecord.setCustomerName(rs.getString(resultSet.getColumnIndex("customer_name")));
        missionRecord.setCustomerId(rs.getString(resultSet.getColumnIndex("customer_id")));
        missionRecord.setPreviousIsp(rs.getString(resultSet.getColumnIndex("previous_isp")));
        missionRecord.setPreviousIspQuality(rs.getString(resultSet.getColumnIndex("previous_isp_quality")));
        missionRecord.setScore(rs.getInteger(resultSet.getColumnIndex("chance")));
        missionRecord.checkPreviousIsp(rs.getString(resultSet.getColumnIndex("status")));
        missionRecord.setRealSurveySeq(rs.getString(resultSet.getColumnIndex("real_survay_seq")));
        missionRecord.setBuildingName(rs.getString(resultSet.getColumnIndex("building_name")));
        data.add(missionRecord);
      }

      if (resultSet != null) {
        resultSet.close();
      }
    } catch (IOException e) {
      if (debug) {
        new DealerService().showMessageDialog(null, "", "getAllEditedSurvey : " + e.getMessage());
      }
      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (IOException e1) {
          if (debug) {
            e1.printStackTrace();
          }
        }
      }
      Util.cleanup(resultSet);
    }
    progress.dispose();

    return data;
  }


  /**
   * Inserts one change-location application. Only ResidentialApplication and CommercialApplication
   * are accepted. A null or any other type inserts nothing and returns false. s is stored as
   * app_status.
   */
  public boolean insertChangeLocationApp(DealerInfo info, Object application, String s) {
    // The fallback id is the first 10 digits of the current time in milliseconds, so for a
    // 13-digit value such as 1700000000123 it is "1700000000", whole seconds. Two applications
    // without an id saved within the same second get the same cl_app_seq.
    String clientId_ = new Date().getTime() + "";
    clientId_ = clientId_.substring(0, 10);

    // Every optional field below becomes "" rather than null when it or any object on its path is
    // null, and also when the value is empty.
    if (application != null) {

      try {

        database.beginTransaction();
        // Residential rows always get subscription category "R" and leave the four comm_* columns
        // empty.
        if (application instanceof ResidentialApplication) {
          // The application's own id is used when it is non-empty, otherwise the time-based
          // clientId_.
          String appId = (((ResidentialApplication) application).getApplicationCode() != null && ((ResidentialApplication) application).getApplicationCode().length() > 0) ?
              ((ResidentialApplication) application).getApplicationCode() : clientId_;
          // customer_info supplies the curr_* address columns and contact_info supplies the new_*
          // columns.
          ResidentialCustomerInfo2 customer_info = ((ResidentialApplication) application).getNewResidentialCustomerInfo();
          // coord is stored as "latitude,longitude" from the contact location, or "" when there is
          // none.
          ResidentialCustomerInfo2 contact_info = ((ResidentialApplication) application).getNewNResidentialCustInfoFromDlrApp();
          {
            // The column list has 36 names but only 35 placeholders, because creation_date is
            // filled by SQLite datetime(). The array below must therefore hold 35 values in column
            // order with that slot skipped, or every later column shifts.
            database.execute("insert into dlr_cl_application_tbl (cl_app_seq, application_code, subscription_category," +
                    "property_owner_name, phone_number, home_customer_name,\n" +
                    "       home_id_passport, email_address, contact_no, comm_spoc," +
                    "comm_regestration_code, comm_company_name, \n" +
                    "       comm_tax_reg_no," +
                    "curr_governorate, curr_neighborhood_no, curr_street," +
                    "curr_city, curr_buliding_name, \n" +
                    "       curr_nearest_phone_no," +
                    "curr_neighborhood_name, curr_residence_no, curr_near_to," +
                    "new_governorate, new_neighborhood_no, \n" +
                    "       new_street," +
                    "new_city, new_buliding_name, new_nearest_phone_no," +
                    "new_neighborhood_name, new_residence_no, \n" +
                    "       new_near_to," +
                    "creation_date, disconnect_type, source,app_status,coord)\n" +
                    "  values (?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n"+
                    "          ?,datetime(),?,?,?,?);",
                new String[]{appId, ((ResidentialApplication) application).getApplicationCode() != null && ((ResidentialApplication) application).getApplicationCode().length() > 0 ? ((ResidentialApplication) application).getApplicationCode() : "",
                    "R", customer_info != null && customer_info.getPhoneOwnerName() != null && customer_info.getPhoneOwnerName().length() != 0 ? customer_info.getPhoneOwnerName() : "",
                    customer_info != null && customer_info.getPhoneNumber() != null && customer_info.getPhoneNumber().length() != 0 ? customer_info.getPhoneNumber() : "",
                    customer_info != null && customer_info.getCustomerName() != null && customer_info.getCustomerName().length() != 0 ? customer_info.getCustomerName() : "",
                    customer_info != null && customer_info.getNationalId() != null && customer_info.getNationalId().length() != 0 ? customer_info.getNationalId() : "",
                    customer_info != null && customer_info.getEmail() != null && customer_info.getEmail().length() != 0 ? customer_info.getEmail() : "",
                    customer_info != null && customer_info.getContactNumber() != null && customer_info.getContactNumber().length() != 0 ? customer_info.getContactNumber() : "", "", "",
                    "",
                    "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getDistrict() != null && customer_info.getAddress().getDistrict().length() != 0 ? customer_info.getAddress().getDistrict() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighbourhoodNo() != null && customer_info.getAddress().getNeighbourhoodNo().length() != 0 ? customer_info.getAddress().getNeighbourhoodNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getStreet() != null && customer_info.getAddress().getStreet().length() != 0 ? customer_info.getAddress().getStreet() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getLocality() != null && customer_info.getAddress().getLocality().length() != 0 ? customer_info.getAddress().getLocality() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingName() != null && customer_info.getAddress().getBuildingName().length() != 0 ? customer_info.getAddress().getBuildingName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearestPhoneNo() != null && customer_info.getAddress().getNearestPhoneNo().length() != 0 ? customer_info.getAddress().getNearestPhoneNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighbourhood() != null && customer_info.getAddress().getNeighbourhood().length() != 0 ? customer_info.getAddress().getNeighbourhood() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingNumber() != null && customer_info.getAddress().getBuildingNumber().length() != 0 ? customer_info.getAddress().getBuildingNumber() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearTo() != null && customer_info.getAddress().getNearTo().length() != 0 ? customer_info.getAddress().getNearTo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getDistrict() != null && contact_info.getAddress().getDistrict().length() != 0 ? contact_info.getAddress().getDistrict() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighbourhoodNo() != null && contact_info.getAddress().getNeighbourhoodNo().length() != 0 ? contact_info.getAddress().getNeighbourhoodNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getStreet() != null && contact_info.getAddress().getStreet().length() != 0 ? contact_info.getAddress().getStreet() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getLocality() != null && contact_info.getAddress().getLocality().length() != 0 ? contact_info.getAddress().getLocality() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingName() != null && contact_info.getAddress().getBuildingName().length() != 0 ? contact_info.getAddress().getBuildingName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearestPhoneNo() != null && contact_info.getAddress().getNearestPhoneNo().length() != 0 ? contact_info.getAddress().getNearestPhoneNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighbourhood() != null && contact_info.getAddress().getNeighbourhood().length() != 0 ? contact_info.getAddress().getNeighbourhood() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingNumber() != null && contact_info.getAddress().getBuildingNumber().length() != 0 ? contact_info.getAddress().getBuildingNumber() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearTo() != null && contact_info.getAddress().getNearTo().length() != 0 ? contact_info.getAddress().getNearTo() : "",
                    customer_info != null && customer_info.getClDisconnectionType() != null && customer_info.getClDisconnectionType().length() != 0 ? customer_info.getClDisconnectionType() : "",

                    "Mobile", s, contact_info == null || contact_info.getGeoLocation() == null ? "" : contact_info.getGeoLocation().getLatitude() + "," + contact_info.getGeoLocation().getLongitude()});
            database.commitTransaction();
          }
        } else if (application instanceof CommercialApplication) {

          // The application's own id is used when it is non-empty, otherwise the time-based
          // clientId_.
          String appId = (((CommercialApplication) application).getApplicationCode() != null && ((CommercialApplication) application).getApplicationCode().length() > 0) ?
              ((CommercialApplication) application).getApplicationCode() : clientId_;
          // customer_info supplies the curr_* address columns and contact_info supplies the new_*
          // columns.
          CommercialCustomerInfo customer_info = ((CommercialApplication) application).getNewCommercialCustomerInfo();
          // The subscription category is "C" only when the subscription type equals "Commercial",
          // ignoring case. Any other, empty or missing type gives "ON".
          CommercialCustomerInfo contact_info = ((CommercialApplication) application).getNewNCommercialCustInfoFromDlrApp();
          {

            // This uses the same 35-value layout as the residential insert. Here the
            // home_customer_name and home_id_passport slots are empty strings, and the comm_*
            // slots come from the commercial customer and its spoc.
            database.execute("insert into dlr_cl_application_tbl (cl_app_seq, application_code, subscription_category," +
                    "property_owner_name, phone_number, home_customer_name,\n" +
                    "       home_id_passport, email_address, contact_no, comm_spoc," +
                    "comm_regestration_code, comm_company_name, \n" +
                    "       comm_tax_reg_no," +
                    "curr_governorate, curr_neighborhood_no, curr_street," +
                    "curr_city, curr_buliding_name, \n" +
                    "       curr_nearest_phone_no," +
                    "curr_neighborhood_name, curr_residence_no, curr_near_to," +
                    "new_governorate, new_neighborhood_no, \n" +
                    "       new_street," +
                    "new_city, new_buliding_name, new_nearest_phone_no," +
                    "new_neighborhood_name, new_residence_no, \n" +
                    "       new_near_to," +
                    "creation_date, disconnect_type, source,app_status,coord)\n" +
                    "  values (?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n" +
                    "          ?,?,?,?,?,?,\n"+
                    "          ?,datetime(),?,?,?,?);",
                new String[]{appId, ((CommercialApplication) application).getApplicationCode() != null && ((CommercialApplication) application).getApplicationCode().length() > 0 ? ((CommercialApplication) application).getApplicationCode() : "",
                    (customer_info != null && customer_info.getLineUsage() != null && customer_info.getLineUsage().length() > 0 && customer_info.getLineUsage().equalsIgnoreCase("Commercial")) ? "C" : "ON",
                    customer_info != null && customer_info.getPhoneOwnerName() != null && customer_info.getPhoneOwnerName().length() != 0 ? customer_info.getPhoneOwnerName() : "",
                    customer_info != null && customer_info.getPhoneNumber() != null && customer_info.getPhoneNumber().length() != 0 ? customer_info.getPhoneNumber() : "",
                    "",
                    "",
                    customer_info != null && customer_info.getEmail() != null && customer_info.getEmail().length() != 0 ? customer_info.getEmail() : "",
                    customer_info != null && customer_info.getContact() != null && customer_info.getContact().getMobileNumber() != null && customer_info.getContact().getMobileNumber().length() != 0 ? customer_info.getContact().getMobileNumber() : "",
                    customer_info != null && customer_info.getContact() != null && customer_info.getContact().getSpocName() != null && customer_info.getContact().getSpocName().length() != 0 ? customer_info.getContact().getSpocName() : "",
                    customer_info != null && customer_info.getNewAccountId() != null && customer_info.getNewAccountId().length() != 0 ? customer_info.getNewAccountId() : "",
                    customer_info != null && customer_info.getCompanyName() != null && customer_info.getCompanyName().length() != 0 ? customer_info.getCompanyName() : "",
                    customer_info != null && customer_info.getTaxRegNum() != null && customer_info.getTaxRegNum().length() != 0 ? customer_info.getTaxRegNum() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getDistrict() != null && customer_info.getAddress().getDistrict().length() != 0 ? customer_info.getAddress().getDistrict() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighbourhoodNo() != null && customer_info.getAddress().getNeighbourhoodNo().length() != 0 ? customer_info.getAddress().getNeighbourhoodNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getStreet() != null && customer_info.getAddress().getStreet().length() != 0 ? customer_info.getAddress().getStreet() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getLocality() != null && customer_info.getAddress().getLocality().length() != 0 ? customer_info.getAddress().getLocality() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingName() != null && customer_info.getAddress().getBuildingName().length() != 0 ? customer_info.getAddress().getBuildingName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearestPhoneNo() != null && customer_info.getAddress().getNearestPhoneNo().length() != 0 ? customer_info.getAddress().getNearestPhoneNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighbourhood() != null && customer_info.getAddress().getNeighbourhood().length() != 0 ? customer_info.getAddress().getNeighbourhood() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingNumber() != null && customer_info.getAddress().getBuildingNumber().length() != 0 ? customer_info.getAddress().getBuildingNumber() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearTo() != null && customer_info.getAddress().getNearTo().length() != 0 ? customer_info.getAddress().getNearTo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getDistrict() != null && contact_info.getAddress().getDistrict().length() != 0 ? contact_info.getAddress().getDistrict() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighbourhoodNo() != null && contact_info.getAddress().getNeighbourhoodNo().length() != 0 ? contact_info.getAddress().getNeighbourhoodNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getStreet() != null && contact_info.getAddress().getStreet().length() != 0 ? contact_info.getAddress().getStreet() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getLocality() != null && contact_info.getAddress().getLocality().length() != 0 ? contact_info.getAddress().getLocality() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingName() != null && contact_info.getAddress().getBuildingName().length() != 0 ? contact_info.getAddress().getBuildingName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearestPhoneNo() != null && contact_info.getAddress().getNearestPhoneNo().length() != 0 ? contact_info.getAddress().getNearestPhoneNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighbourhood() != null && contact_info.getAddress().getNeighbourhood().length() != 0 ? contact_info.getAddress().getNeighbourhood() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingNumber() != null && contact_info.getAddress().getBuildingNumber().length() != 0 ? contact_info.getAddress().getBuildingNumber() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearTo() != null && contact_info.getAddress().getNearTo().length() != 0 ? contact_info.getAddress().getNearTo() : "",
                    customer_info != null && customer_info.getClDisconnectionType() != null && customer_info.getClDisconnectionType().length() != 0 ? customer_info.getClDisconnectionType() : "",

                    "Mobile", s, contact_info == null || contact_info.getLocation() == null ? "" : contact_info.getLocation().getLatitude() + "," + contact_info.getLocation().getLongitude()});
            database.commitTransaction();


          }
        } else {
          return false;
        }
        // Success is reported only after one of the two branches has committed.
        return true;
      } catch (IOException e) {
        try {
          database.rollbackTransaction();
        } catch (IOException e1) {
          if (debug) {
            e1.printStackTrace();
          }
        }
        if (debug) {
          new DealerService().showMessageDialog(null, "", "insertNewChangeLocationApp : " + e.getMessage());
        }
        // older tables lack the coord column: add it and retry the insert
        if(e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")  )&&
            e.getMessage().contains("coord") ){
          try {
             database.execute("alter TABLE dlr_cl_application_tbl ADD coord VARCHAR(512)");
             // The retry's result is returned. The retry runs after the rollback above, in a
             // fresh transaction of its own.
             return insertChangeLocationApp(info,application,s);
          } catch (Exception e1) {

            if (debug) {
              new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Returns one ReferenceInfo per campaign row, built as code, description and an empty third
   * value. An empty table gives an empty list. On IOException the entries read before the failure
   * are returned.
   */
  public ArrayList<Object> getBsaCampaigns(String key) {
    Dialog progress = new InfiniteProgress().showInfiniteBlocking();
    ArrayList<Object> appCodes = new ArrayList<Object>();


    Cursor resultSet = null;
    try {
      resultSet = database.executeQuery("select CAMPAIGN_CODE,campaign_desc from dlr_bsa_setup_campaign_tbl;", null);
      while (resultSet != null && resultSet.next()) {
        Row rs = resultSet.getRow();
        // Columns are read by position, so this depends on the select listing CAMPAIGN_CODE before
        // campaign_desc.
        appCodes.add(new ReferenceInfo(rs.getString(0),rs.getString(1),""));
      }
      if (resultSet != null) {
        resultSet.close();
      }
    } catch (IOException e) {
      if (debug) {
        new DealerService().showMessageDialog(null, "", "getBSACampaigns : " + e.getMessage());
      }
      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (IOException e1) {
          if (debug) {
            e1.printStackTrace();
          }
        }
      }
      Util.cleanup(resultSet);
    }

    progress.dispose();
    return appCodes;
  }

	/**
	 * Writes at most one row to dlr_change_owner_app_tbl per call. One of four inserts is chosen
	 * by whether the current and new customers are ResidentialCustomerInfo2 or
	 * CommercialCustomerInfo. Returns whether the write reached commitTransaction().
	 */
	public boolean insertChangeOwnerApp(DealerInfo sender,String applicationCode,Object currentCustomerData  ,Object newCustomerObj ,	 ArrayList<CustomerAttachments> attachmentList,String source)
	{

		// This is the millisecond clock as text, e.g. 1234567890123. The next line keeps the first
		// ten digits, "1234567890", which is whole seconds. Two calls in the same second without
		// an applicationCode get the same value.
		String appCode=""+new Date().getTime();
		// Keeps the leading ten characters of the millisecond text, giving a seconds-resolution
		// code.
		appCode=appCode.substring(0, 10);
		if(applicationCode!=null && !applicationCode.isEmpty())
		{
			// A supplied code replaces the clock value, so change_owner_app_seq and
			// application_code then hold the same string. Without one, application_code is bound
			// as "".
			appCode=applicationCode;
		}

		// Stays false on every path that does not reach commitTransaction() in this same call.
		boolean appInserted=false;		

		// With no current customer, nothing touches the database and the method returns false.
		if (currentCustomerData!=null)
		{
			// Only IOException is caught. A runtime exception from a getter leaves the method
			// without rollbackTransaction() being called and without a return value.
			try
			{  
				// beginTransaction() is called once before any insert. commitTransaction() still runs later even when no branch
				// below inserts anything.
				database.beginTransaction();
				// For a residential current owner, current_line_usage is fixed to "Home" and the
				// four current commercial columns stay empty.
				if(currentCustomerData instanceof ResidentialCustomerInfo2)
				{
					// currentCustomerData passed the instanceof check, so this cast cannot fail.
					ResidentialCustomerInfo2 curResdCus=(ResidentialCustomerInfo2)currentCustomerData;
					// A null new customer, or one of neither handled type, inserts nothing. The
					// call still reaches commitTransaction() and returns true. The same holds for a current
					// customer of neither type.
					if(newCustomerObj!=null )
					{
						// The arguments below repeat this cast on each use; all of them read the
						// same object.
						if(newCustomerObj instanceof ResidentialCustomerInfo2)
						{
							// The statement has 47 columns: 42 take "?" and five take literals.
							// Those five are status 'N', is_valid 'Y', creation_date datetime(),
							// last_edited_by null and last_edited_date null. All four copies of
							// this statement are identical. A change to one must be made in the
							// others and in every value array, or the positions shift. SQLite
							// evaluates datetime() at insert time, in UTC.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Values bind by position to the 42 placeholders, in the column order
							// above. The five columns set in the SQL text are skipped. Every
							// getter result that is null or empty becomes "", so no bound value is
							// null except source, which is passed unchanged. The source parameter
							// lands in app_status, while the source column always gets "Mobile".
							// coord holds the two parts of the geo location joined by a comma,
							// e.g. getLatitude() of 31.5 and getLongitude() of 34.4 give "31.5,34.4". It is "" when
							// there is no location.
							database.execute(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									"Home",
									curResdCus!=null && curResdCus.getFixedLineType()!=null && curResdCus.getFixedLineType().length()!=0 ? curResdCus.getFixedLineType() : "",
									curResdCus!=null && curResdCus.getCustomerName()!=null && curResdCus.getCustomerName().length()!=0 ? curResdCus.getCustomerName() : "",
									"",//current_spoc_name
									"",//current_company_name
									"",//current_tax_reg_no
									"",//current_reg_no
									"Home",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationalId() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId() : "",// home_wife_husband_id
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth() : "",// home_date_of_birh
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//home_email
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getProfession() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationality() : "", //home_nationality
									"",//commercial_spoc
									"",//commercial_company_name
									"",//commercial_tax_reg_no
									"",//commercial_reg_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail() : "",//receive_email_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail() : "",//receive_email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms(): "",//recieve_sms_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber() : ((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",//recieve_mobile_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory() : "", // inc_in_directory
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory() : "",//inc_name
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType() : "",// application_type
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector() : "",//account_sector
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel() : "",//home_acadimic_level
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber() : "",//ref_tel_no 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation() == null ? "" : ((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().getLatitude()+","+((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().getLongitude()// coord
							});

						}else if(newCustomerObj instanceof CommercialCustomerInfo)
						{
							// newCustomerObj passed the instanceof check, so this cast cannot
							// fail.
							CommercialCustomerInfo newCommerCus=(CommercialCustomerInfo)newCustomerObj;

							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// For a commercial new owner, the contact's name fills both
							// home_customer_name and commercial_spoc. commercial_reg_no comes from
							// getNewAccountId, while new_account_id stays "". account_sector comes
							// from getClassification and contact_no from getMobileNum.
							// recieve_mobile_no falls back from the notification number to the
							// contact's mobile number.
							database.execute(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									"Home",
									curResdCus!=null && curResdCus.getFixedLineType()!=null && curResdCus.getFixedLineType().length()!=0 ? curResdCus.getFixedLineType() : "",
									curResdCus!=null && curResdCus.getCustomerName()!=null && curResdCus.getCustomerName().length()!=0 ? curResdCus.getCustomerName() : "",
									"",//current_spoc_name
									"",//current_company_name
									"",//current_tax_reg_no
									"",//current_reg_no
									newCommerCus!=null && newCommerCus.getLineUsage()!=null && newCommerCus.getLineUsage().length()!=0 ? newCommerCus.getLineUsage() : "",//line_usage
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getSpocName()!=null && newCommerCus.getContact().getSpocName().length()!=0 ? newCommerCus.getContact().getSpocName() : "",//home_customer_name
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationalId()!=null && newCommerCus.getContact().getNationalId().length()!=0 ? newCommerCus.getContact().getNationalId() : "",//home_passport_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getWifeHusbandId()!=null && newCommerCus.getContact().getWifeHusbandId().length()!=0 ? newCommerCus.getContact().getWifeHusbandId() : "",//home_wife_husband_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getDateOfBirth()!=null && newCommerCus.getContact().getDateOfBirth().length()!=0 ? newCommerCus.getContact().getDateOfBirth() : "",//home_date_of_birh
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMaritalStatus()!=null && newCommerCus.getContact().getMaritalStatus().length()!=0 ? newCommerCus.getContact().getMaritalStatus() : "",//home_marital_status
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getEmail()!=null && newCommerCus.getContact().getEmail().length()!=0 ? newCommerCus.getContact().getEmail() : "",//home_email
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getProfession()!=null && newCommerCus.getContact().getProfession().length()!=0 ? newCommerCus.getContact().getProfession() : "",//home_carrer
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationality()!=null && newCommerCus.getContact().getNationality().length()!=0 ? newCommerCus.getContact().getNationality() : "",//home_nationality
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getSpocName()!=null && newCommerCus.getContact().getSpocName().length()!=0 ? newCommerCus.getContact().getSpocName() : "",//commercial_spoc
									newCommerCus!=null && newCommerCus.getCompanyName()!=null && newCommerCus.getCompanyName().length()!=0 ? newCommerCus.getCompanyName() : "",//commercial_company_name
									newCommerCus!=null && newCommerCus.getTaxRegNum()!=null && newCommerCus.getTaxRegNum().length()!=0 ? newCommerCus.getTaxRegNum() : "",//commercial_tax_reg_no
									newCommerCus!=null && newCommerCus.getNewAccountId()!=null && newCommerCus.getNewAccountId().length()!=0 ? newCommerCus.getNewAccountId() : "",//commercial_reg_no
									newCommerCus!=null && newCommerCus.getMobileNum()!=null && newCommerCus.getMobileNum().length()!=0 ? newCommerCus.getMobileNum() : "",//contact_no
									newCommerCus!=null && newCommerCus.getEmail()!=null && newCommerCus.getEmail().length()!=0 ? newCommerCus.getEmail() : "",//email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getNotifyViaEmail()!=null && newCommerCus.getNotification().getNotifyViaEmail().length()!=0 ? newCommerCus.getNotification().getNotifyViaEmail() : "",//receive_email_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getEmail()!=null && newCommerCus.getNotification().getEmail().length()!=0 ? newCommerCus.getNotification().getEmail() : "",//receive_email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getNotifyViaSms()!=null && newCommerCus.getNotification().getNotifyViaSms().length()!=0 ? newCommerCus.getNotification().getNotifyViaSms(): "",//recieve_sms_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null && newCommerCus.getNotification().getMobileNumber()!=null && newCommerCus.getNotification().getMobileNumber().length()!=0 ? newCommerCus.getNotification().getMobileNumber() : newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMobileNumber()!=null && newCommerCus.getContact().getMobileNumber().length()!=0 ? newCommerCus.getContact().getMobileNumber() : "",//recieve_mobile_no
									newCommerCus!=null && newCommerCus.getAppearInDirectory()!=null && newCommerCus.getAppearInDirectory().length()!=0 ? newCommerCus.getAppearInDirectory() : "",// inc_in_directory
									newCommerCus!=null && newCommerCus.getNameInDirectory()!=null && newCommerCus.getNameInDirectory().length()!=0 ? newCommerCus.getNameInDirectory() : "",//inc_name
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									newCommerCus!=null && newCommerCus.getPhoneNumber()!=null && newCommerCus.getPhoneNumber().length()!=0 ? newCommerCus.getPhoneNumber() : "",//telephone_no
									newCommerCus!=null && newCommerCus.getChangeOwnerShipAppType()!=null && newCommerCus.getChangeOwnerShipAppType().length()!=0 ? newCommerCus.getChangeOwnerShipAppType() : "",// application_type
									newCommerCus!=null && newCommerCus.getClassification()!=null && newCommerCus.getClassification().length()!=0 ? newCommerCus.getClassification() : "",// account_sector
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getAcademicLevel()!=null && newCommerCus.getContact().getAcademicLevel().length()!=0 ? newCommerCus.getContact().getAcademicLevel() : "",//home_acadimic_level
									newCommerCus!=null && newCommerCus.getRefPhoneNumber()!=null && newCommerCus.getRefPhoneNumber().length()!=0 ? newCommerCus.getRefPhoneNumber() : "",//ref_tel_no 
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getGender()!=null && newCommerCus.getContact().getGender().length()!=0 ? newCommerCus.getContact().getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									newCommerCus.getLocation() == null ? "" : newCommerCus.getLocation().getLatitude()+","+newCommerCus.getLocation().getLongitude()// coord
							});
						}
					}
				}else if(currentCustomerData instanceof CommercialCustomerInfo)
				{
					// For a commercial current owner, current_customer_name is left empty and the
					// contact's name goes to current_spoc_name. current_reg_no comes from
					// getNewAccountId, and current_line_usage from getLineUsage.
					CommercialCustomerInfo curCommerCus=(CommercialCustomerInfo)currentCustomerData;
					if(newCustomerObj!=null)
					{
						// The current owner is commercial and the new one residential, so the
						// current_* columns come from the commercial object and line_usage is
						// fixed to "Home".
						if(newCustomerObj instanceof ResidentialCustomerInfo2 )
						{
							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Unlike the other three branches, recieve_mobile_no here has no
							// fallback to the new customer's mobile number. An empty notification
							// number binds "".
							database.execute(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									curCommerCus!=null && curCommerCus.getLineUsage()!=null && curCommerCus.getLineUsage().length()!=0 ? curCommerCus.getLineUsage() : "",
									curCommerCus!=null && curCommerCus.getFixedLineType()!=null && curCommerCus.getFixedLineType().length()!=0 ? curCommerCus.getFixedLineType() : "",
									"",
									curCommerCus!=null && curCommerCus.getContact()!=null && curCommerCus.getContact().getSpocName()!=null && curCommerCus.getContact().getSpocName().length()!=0 ? curCommerCus.getContact().getSpocName() : "",
									curCommerCus!=null && curCommerCus.getCompanyName()!=null && curCommerCus.getCompanyName().length()!=0 ? curCommerCus.getCompanyName() : "",
									curCommerCus!=null && curCommerCus.getTaxRegNum()!=null && curCommerCus.getTaxRegNum().length()!=0 ? curCommerCus.getTaxRegNum() : "", 
									curCommerCus!=null && curCommerCus.getNewAccountId()!=null && curCommerCus.getNewAccountId().length()!=0 ? curCommerCus.getNewAccountId() : "",
									"Home", 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getCustomerName() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationalId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationalId() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getWifeHusbandId() : "",// home_wife_husband_id
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getDateOfBirth() : "",// home_date_of_birh
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMaritalStatus() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//home_email
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getProfession().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getProfession() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNationality().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNationality() : "",//home_nationality
									"",//commercial_spoc
									"",//commercial_company_name
									"",//commercial_tax_reg_no
									"",//commercial_reg_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getMobileNumber() : "",//contact_no
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getEmail() : "",//email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaEmail() : "",//receive_email_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getEmail() : "",//receive_email_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getNotifyViaSms(): "",//recieve_sms_billing
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification()!=null &&  ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNotification().getMobileNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAppearInDirectory() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getNameInDirectory() : "",
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getPhoneNumber() : "",
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getChangeOwnerShipAppType() : "",// application_type
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAccountSector() : "",//account_sector
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getAcademicLevel() : "",//home_acadimic_level
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getRefPhoneNumber() : "",//ref_tel_no 
									((ResidentialCustomerInfo2)newCustomerObj)!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender()!=null && ((ResidentialCustomerInfo2)newCustomerObj).getGender().length()!=0 ? ((ResidentialCustomerInfo2)newCustomerObj).getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation() == null ? "" : ((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().getLatitude()+","+((ResidentialCustomerInfo2)newCustomerObj).getGeoLocation().getLongitude()//coord
							});

						}else if(newCustomerObj instanceof CommercialCustomerInfo)
						{
							// The instanceof check above already excludes null, so this always
							// holds the cast object.
							CommercialCustomerInfo newCommerCus=newCustomerObj!=null ? (CommercialCustomerInfo)newCustomerObj : null;


							// Same statement text as the other three branches; keep them in step.
							String sql="insert into dlr_change_owner_app_tbl (change_owner_app_seq, application_code, current_line_usage,line_type, current_customer_name, current_spoc_name,"+
									"                               current_company_name, current_tax_reg_no, current_reg_no,line_usage, home_customer_name, home_passport_id, "+
									"                               home_wife_husband_id, home_date_of_birh,home_marital_status, home_email, home_carrer,home_nationality, "+
									" 								commercial_spoc, commercial_company_name,commercial_tax_reg_no, commercial_reg_no, contact_no,email_address, "+
									"								receive_email_billing,receive_email_address, recieve_sms_billing,recieve_mobile_no, inc_in_directory, inc_name, "+
									"								status,is_valid, created_by, creation_date, creation_ip_address,last_edited_by, "+
									"								last_edited_date, telephone_no,application_type, account_sector, home_acadimic_level,ref_tel_no, "+
									"								home_gender, new_account_id, source,app_status,coord) "+
									"                               values (?,?,?,?,?,?,"+
									"                                       ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                     ?,?,?,?,?,?,"+
									"                                    'N','Y',?,datetime(),?,null,"+
									"                                    	null,?,?,?,?,?,"+
									"                                    ?,?,?,?,?);";

							// Both owners are commercial here, so current_line_usage and
							// line_usage each come from getLineUsage of their own object. The
							// residential branches use a fixed "Home" for these.
							database.execute(sql, new String[] {appCode,
									applicationCode!=null && applicationCode.length()!=0 ? applicationCode : "",
									curCommerCus!=null && curCommerCus.getLineUsage()!=null && curCommerCus.getLineUsage().length()!=0 ? curCommerCus.getLineUsage() : "",
									curCommerCus!=null && curCommerCus.getFixedLineType()!=null && curCommerCus.getFixedLineType().length()!=0 ? curCommerCus.getFixedLineType() : "",
									"",
									curCommerCus!=null && curCommerCus.getContact()!=null && curCommerCus.getContact().getSpocName()!=null && curCommerCus.getContact().getSpocName().length()!=0 ? curCommerCus.getContact().getSpocName() : "",
									curCommerCus!=null && curCommerCus.getCompanyName()!=null && curCommerCus.getCompanyName().length()!=0 ? curCommerCus.getCompanyName() : "",
									curCommerCus!=null && curCommerCus.getTaxRegNum()!=null && curCommerCus.getTaxRegNum().length()!=0 ? curCommerCus.getTaxRegNum() : "", 
									curCommerCus!=null && curCommerCus.getNewAccountId()!=null && curCommerCus.getNewAccountId().length()!=0 ? curCommerCus.getNewAccountId() : "", 

									newCommerCus!=null && newCommerCus.getLineUsage()!=null && newCommerCus.getLineUsage().length()!=0 ? newCommerCus.getLineUsage() : "",
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getSpocName()!=null && newCommerCus.getContact().getSpocName().length()!=0 ? newCommerCus.getContact().getSpocName() : "",//home_customer_name
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationalId()!=null && newCommerCus.getContact().getNationalId().length()!=0 ? newCommerCus.getContact().getNationalId() : "",//home_passport_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getWifeHusbandId()!=null && newCommerCus.getContact().getWifeHusbandId().length()!=0 ? newCommerCus.getContact().getWifeHusbandId() : "",//home_wife_husband_id
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getDateOfBirth()!=null && newCommerCus.getContact().getDateOfBirth().length()!=0 ? newCommerCus.getContact().getDateOfBirth() : "",//home_date_of_birh
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMaritalStatus()!=null && newCommerCus.getContact().getMaritalStatus().length()!=0 ? newCommerCus.getContact().getMaritalStatus() : "",//home_marital_status
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getEmail()!=null && newCommerCus.getContact().getEmail().length()!=0 ? newCommerCus.getContact().getEmail() : "",//home_email
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getProfession()!=null && newCommerCus.getContact().getProfession().length()!=0 ? newCommerCus.getContact().getProfession() : "",//home_carrer
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getNationality()!=null && newCommerCus.getContact().getNationality().length()!=0 ? newCommerCus.getContact().getNationality() : "",//home_nationality
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getSpocName()!=null && newCommerCus.getContact().getSpocName().length()!=0 ? newCommerCus.getContact().getSpocName() : "",//commercial_spoc
									newCommerCus!=null && newCommerCus.getCompanyName()!=null && newCommerCus.getCompanyName().length()!=0 ? newCommerCus.getCompanyName() : "",
									newCommerCus!=null && newCommerCus.getTaxRegNum()!=null && newCommerCus.getTaxRegNum().length()!=0 ? newCommerCus.getTaxRegNum() : "",
									newCommerCus!=null && newCommerCus.getNewAccountId()!=null && newCommerCus.getNewAccountId().length()!=0 ? newCommerCus.getNewAccountId() : "",
									newCommerCus!=null && newCommerCus.getMobileNum()!=null && newCommerCus.getMobileNum().length()!=0 ? newCommerCus.getMobileNum() : "",
									newCommerCus!=null && newCommerCus.getEmail()!=null && newCommerCus.getEmail().length()!=0 ? newCommerCus.getEmail() : "",
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getNotifyViaEmail()!=null && newCommerCus.getNotification().getNotifyViaEmail().length()!=0 ? newCommerCus.getNotification().getNotifyViaEmail() : "",//receive_email_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getEmail()!=null && newCommerCus.getNotification().getEmail().length()!=0 ? newCommerCus.getNotification().getEmail() : "",//receive_email_address
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getNotifyViaSms()!=null && newCommerCus.getNotification().getNotifyViaSms().length()!=0 ? newCommerCus.getNotification().getNotifyViaSms(): "",//recieve_sms_billing
									newCommerCus!=null && newCommerCus.getNotification()!=null &&  newCommerCus.getNotification().getMobileNumber()!=null && newCommerCus.getNotification().getMobileNumber().length()!=0 ? newCommerCus.getNotification().getMobileNumber() :  newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getMobileNumber()!=null && newCommerCus.getContact().getMobileNumber().length()!=0 ? newCommerCus.getContact().getMobileNumber() : "",
									newCommerCus!=null && newCommerCus.getAppearInDirectory()!=null && newCommerCus.getAppearInDirectory().length()!=0 ? newCommerCus.getAppearInDirectory() : "",
									newCommerCus!=null && newCommerCus.getNameInDirectory()!=null && newCommerCus.getNameInDirectory().length()!=0 ? newCommerCus.getNameInDirectory() : "",
									sender!=null && sender.getUserId()!=null && sender.getUserId().length()!=0 ? sender.getUserId() : "",//created_by
									sender!=null && sender.getIp()!=null && sender.getIp().length()!=0 ? sender.getIp() : "",//creation_ip_address
									newCommerCus!=null && newCommerCus.getPhoneNumber()!=null && newCommerCus.getPhoneNumber().length()!=0 ? newCommerCus.getPhoneNumber() : "",
									newCommerCus!=null && newCommerCus.getChangeOwnerShipAppType()!=null && newCommerCus.getChangeOwnerShipAppType().length()!=0 ? newCommerCus.getChangeOwnerShipAppType() : "",// application_type
									newCommerCus!=null && newCommerCus.getClassification()!=null && newCommerCus.getClassification().length()!=0 ? newCommerCus.getClassification() : "",// account_sector
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getAcademicLevel()!=null && newCommerCus.getContact().getAcademicLevel().length()!=0 ? newCommerCus.getContact().getAcademicLevel() : "",//home_acadimic_level
									newCommerCus!=null && newCommerCus!=null && newCommerCus.getRefPhoneNumber()!=null && newCommerCus.getRefPhoneNumber().length()!=0 ? newCommerCus.getRefPhoneNumber() : "",//ref_tel_no 
									newCommerCus!=null && newCommerCus.getContact()!=null && newCommerCus.getContact().getGender()!=null && newCommerCus.getContact().getGender().length()!=0 ? newCommerCus.getContact().getGender() : "",//home_gender
									"",//new_account_id
									"Mobile", //source
									source,
									newCommerCus.getLocation() == null ? "" : newCommerCus.getLocation().getLatitude()+","+newCommerCus.getLocation().getLongitude()// coord
							});


						}
					}
				}

				// appInserted becomes true only after commitTransaction() returns. An IOException from commitTransaction() itself
				// takes the catch path, which calls rollbackTransaction().
				database.commitTransaction();
				// Set after commitTransaction() so that a failure inside commitTransaction() leaves the result false.
				appInserted=true;
			} catch (IOException e) 
			{
				try {
					// rollbackTransaction() runs before the diagnostics and before any ALTER or retry, so the retry
					// starts with its own beginTransaction() call after this one. A failure of rollbackTransaction() itself is
					// swallowed.
					database.rollbackTransaction();
				} catch (IOException e1) {
					if(debug) e1.printStackTrace();
				}
				// Stack traces and dialogs appear only with debug set. With it false, callers see
				// a failure only as the false return.
				if(debug)
				{
					e.printStackTrace();
					new DealerService().showMessageDialog(null,"", "insertNewChangeOwnerShipApp : "+e.getMessage());
				}

				// older databases lack the coord column: add it and retry the insert
				if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || (e.getMessage().contains("no such column")))) {
					// Only a message that names coord triggers the repair. Any other missing
					// column or SQLite error leaves the table unchanged, and the call returns
					// false.
					if (e.getMessage().contains("coord"))
					{
						try {
							// SQLite gives VARCHAR(512) text affinity and does not enforce the
							// length. Rows already in the table read NULL for the new column.
							database.execute("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
							// The retry runs with the same arguments, and its result becomes this
							// call's result. The recursion stops after one repair. A second coord
							// failure makes the ALTER fail on the column that now exists, and the
							// catch below ends it.
							appInserted = insertChangeOwnerApp(sender,applicationCode,currentCustomerData,newCustomerObj,attachmentList,source);
						} catch (Exception exx) {
							// This catches Exception, not only IOException, so a runtime failure
							// inside the retry is also swallowed here. It is reported only when
							// debug is set.
							if (debug) new DealerService().showMessageDialog(null,"", "executeQuery : "+exx.getMessage());
						}	
					}
				}				
			}
		}
		// This is true only when commitTransaction() completed, here or in the retry. It is false for
		// null current data or any other IOException.
		return appInserted;
	}

	/**
	 * Returns the sub-campaigns for one campaign code as ReferenceInfo objects, never null. The
	 * list is empty when nothing matches or an IOException occurs before the first row. It is
	 * partial if the read fails midway.
	 */
	public ArrayList<ReferenceInfo> getBsaSubCampaigns(String campaign_code)
	{
		// dispose() at the end is reached on the normal path and after an IOException. A runtime
		// exception in between skips it.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<ReferenceInfo> list = new ArrayList<ReferenceInfo>();
		Cursor rs=null;
		try {
			// campaign_code is bound as a parameter, not concatenated into the SQL.
			rs = database.executeQuery("select sub_campaign_code,sub_campaign_desc,is_required_camp from dlr_bsa_setup_sub_camp_tbl where campaign_code = ?;", new String[] {campaign_code});
			// A null result set yields an empty list without error.
			while (rs!=null && rs.next()) {
				Row row = rs.getRow();
				// Constructor arguments follow the SELECT column order: sub_campaign_code,
				// sub_campaign_desc, is_required_camp.
				list.add(new ReferenceInfo(row.getString(0),row.getString(1),row.getString(2)));	
			}
			// If this close throws, the catch below closes rs a second time.
			if(rs!=null) rs.close();
		} catch (IOException e) {
			if (debug) new DealerService().showMessageDialog(null,"", "getBSASubCampaigns : "+e.getMessage());
			// On failure rs is closed here and then passed to Util.cleanup. This pair runs only on the
			// error path, and a failure to close is swallowed.
			if(rs!=null)
				try {
					rs.close();
				} catch (IOException e1) {
					if(debug) e1.printStackTrace();
				}
			// Runs even when rs is null, i.e. when executeQuery() itself threw.
			Util.cleanup(rs);
		}
		// Called after the result set is closed, so the rows are fully read before it runs.
		progress.dispose();
		return list;
	}



	// insert a new commercial fixed-line application with its services in one transaction
        public boolean insertNewFixedLineComApp(DealerInfo dealerInfo, CommercialApplication commercialApplication, String applicationStatus) {
                boolean success = false;
                CommercialCustomerInfo newCustomerInfo = commercialApplication.getNewCommercialCustomerInfo();
                String dateInSeconds = new Date().getTime() + "";
                String applicationSeq = dateInSeconds.substring(0, 10);
                if (commercialApplication.getApplicationCode() != null && commercialApplication.getApplicationCode().length() > 0) {
                    applicationSeq = commercialApplication.getApplicationCode();
                }
                try {
                    database.beginTransaction();

                    if (newCustomerInfo.getCampaign() == null || newCustomerInfo.getCampaign().getCampaignCode() == null || newCustomerInfo.getCampaign().getCampaignCode() != null && newCustomerInfo.getCampaign().getCampaignCode().length() == 0) {
                        newCustomerInfo.setCampaign(new CustomerCampaign("N", ""));
                    }

                    database.execute("insert into dlr_fl_application_tbl (fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,home_nationality, \n"
                                    + "                                    home_contact_number,home_wife_husband_id, home_gender, home_acadimic_level,home_marital_status, home_passport_id, home_carrer,\n"
                                    + "                                    home_email,commercial_company_name,commercial_tax_reg_no,commercial_no_of_branch,commercial_no_employees,commercial_com_classification,"
                                    + "                                    governorate_inst_address,city_inst_address, neighborhood_inst_address,residence_no_inst_address,\n"
                                    + "                                    street_inst_address,building_inst_address, po_box_billing_add,residence_no_billing_add, city_billing_add,builiding_billing_add, street_billing_add,\n"
                                    + "                                    neighborhood_billing_add, is_valid,status, created_by, creation_date, creation_ip_address,\n"
                                    + "                                    last_edited_by, last_edited_date,commercial_spoc,near_phone_number_inst, near_to_billing,home_date_of_birthday, application_code, \n"
                                    + "                                    inc_in_directory,inc_name, home_mobile_no_sms, near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                                    + "                                    recieve_fax_bill, fax_no_bill,recieve_hard_copy_bill, via_bill, application_type, requisted_speed, \n"
                                    + "                                    is_bsa, router_service,is_wiring_from_brilavel, is_raise_speed, new_account_id, router_payment,source,number_of_lines,mobile_no_com,app_status,coord,isp_interest,isp1,isp2,isp3)\n"
                                    + "                           values (?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,datetime(),?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,\n"
                                    + "                                   ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{
                            applicationSeq,
                            (newCustomerInfo.getCampaign() == null || newCustomerInfo.getCampaign().getCampaignCode() == null || newCustomerInfo.getCampaign().getCampaignCode() != null && newCustomerInfo.getCampaign().getCampaignCode().length() == 0) ? "" : newCustomerInfo.getCampaign().getCampaignCode(),
                            (newCustomerInfo.getFixedLineType() == null || newCustomerInfo.getFixedLineType().length() == 0) ? "" : newCustomerInfo.getFixedLineType(), (newCustomerInfo.getLineUsage() == null || newCustomerInfo.getLineUsage().length() == 0) ? "" : newCustomerInfo.getLineUsage(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getSpocName() == null || newCustomerInfo.getContact().getSpocName().length() == 0) ? "" : newCustomerInfo.getContact().getSpocName(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getNationality() == null || newCustomerInfo.getContact().getNationality().length() == 0) ? "" : newCustomerInfo.getContact().getNationality(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getMobileNumber() == null || newCustomerInfo.getContact().getMobileNumber().length() == 0) ? "" : newCustomerInfo.getContact().getMobileNumber(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getWifeHusbandId() == null || newCustomerInfo.getContact().getWifeHusbandId().length() == 0) ? "" : newCustomerInfo.getContact().getWifeHusbandId(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getGender() == null || newCustomerInfo.getContact().getGender().length() == 0) ? "" : newCustomerInfo.getContact().getGender(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getAcademicLevel() == null || newCustomerInfo.getContact().getAcademicLevel().length() == 0) ? "" : newCustomerInfo.getContact().getAcademicLevel(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getMaritalStatus() == null || newCustomerInfo.getContact().getMaritalStatus().length() == 0) ? "" : newCustomerInfo.getContact().getMaritalStatus(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getNationalId() == null || newCustomerInfo.getContact().getNationalId().length() == 0) ? "" : newCustomerInfo.getContact().getNationalId(),
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getProfession() == null || newCustomerInfo.getContact().getProfession().length() == 0) ? "" : newCustomerInfo.getContact().getProfession(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getEmail() == null || newCustomerInfo.getContact().getEmail().length() == 0) ? "" : newCustomerInfo.getContact().getEmail(),
                            (newCustomerInfo.getCompanyName() == null || newCustomerInfo.getCompanyName().length() == 0) ? "" : newCustomerInfo.getCompanyName(), (newCustomerInfo.getTaxRegNum() == null || newCustomerInfo.getTaxRegNum().length() == 0) ? "" : newCustomerInfo.getTaxRegNum(),
                            (newCustomerInfo.getNumOfBranches() == null || newCustomerInfo.getNumOfBranches().length() == 0) ? "" : newCustomerInfo.getNumOfBranches(),
                            (newCustomerInfo.getEmployeesNum() == null || newCustomerInfo.getEmployeesNum().length() == 0) ? "" : newCustomerInfo.getEmployeesNum(),
                            (newCustomerInfo.getClassification() == null || newCustomerInfo.getClassification().length() == 0) ? "" : newCustomerInfo.getClassification(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getDistrict() == null || newCustomerInfo.getAddress().getDistrict().length() == 0) ? "" : newCustomerInfo.getAddress().getDistrict(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getLocality() == null || newCustomerInfo.getAddress().getLocality().length() == 0) ? "" : newCustomerInfo.getAddress().getLocality(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getQuarter() == null || newCustomerInfo.getAddress().getQuarter().length() == 0) ? "" : newCustomerInfo.getAddress().getQuarter(),
                            (newCustomerInfo.getAddress().getBuildingNumber() == null || newCustomerInfo.getAddress().getBuildingNumber().length() == 0) ? "" : newCustomerInfo.getAddress().getBuildingNumber(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getStreet() == null || newCustomerInfo.getAddress().getStreet().length() == 0) ? "" : newCustomerInfo.getAddress().getStreet(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBuildingName() == null || newCustomerInfo.getAddress().getBuildingName().length() == 0) ? "" : newCustomerInfo.getAddress().getBuildingName(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getPoBox() == null || newCustomerInfo.getAddress().getPoBox().length() == 0) ? "" : newCustomerInfo.getAddress().getPoBox(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBuildingNumber() == null || newCustomerInfo.getAddress().getBuildingNumber().length() == 0) ? "" : newCustomerInfo.getAddress().getBuildingNumber(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getLocality() == null || newCustomerInfo.getAddress().getLocality().length() == 0) ? "" : newCustomerInfo.getAddress().getLocality(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getBuildingName() == null || newCustomerInfo.getAddress().getBuildingName().length() == 0) ? "" : newCustomerInfo.getAddress().getBuildingName(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getStreet() == null || newCustomerInfo.getAddress().getStreet().length() == 0) ? "" : newCustomerInfo.getAddress().getStreet(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNeighbourhood() == null || newCustomerInfo.getAddress().getNeighbourhood().length() == 0) ? "" : newCustomerInfo.getAddress().getNeighbourhood(),
                            "Y", "N", (dealerInfo.getUserId() == null || dealerInfo.getUserId().length() == 0) ? "" : dealerInfo.getUserId(),
                            (dealerInfo.getIp() == null || dealerInfo.getIp().length() == 0) ? "" : dealerInfo.getIp(), "", "",
                            (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getSpocName() == null || newCustomerInfo.getContact().getSpocName().length() == 0) ? "" : newCustomerInfo.getContact().getSpocName(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearestPhoneNo() == null || newCustomerInfo.getAddress().getNearestPhoneNo().length() == 0) ? "" : newCustomerInfo.getAddress().getNearestPhoneNo(), (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearTo() == null || newCustomerInfo.getAddress().getNearTo().length() == 0) ? "" : newCustomerInfo.getAddress().getNearTo(), (newCustomerInfo.getContact() == null || newCustomerInfo.getContact().getDateOfBirth() == null || newCustomerInfo.getContact().getDateOfBirth().length() == 0) ? "" : newCustomerInfo.getContact().getDateOfBirth(),
                            (commercialApplication.getApplicationCode() == null || commercialApplication.getApplicationCode().length() == 0) ? "" : commercialApplication.getApplicationCode(),
                            (newCustomerInfo.getAppearInDirectory() == null || newCustomerInfo.getAppearInDirectory().length() == 0) ? "" : newCustomerInfo.getAppearInDirectory(),
                            (newCustomerInfo.getNameInDirectory() == null || newCustomerInfo.getNameInDirectory().length() == 0) ? "" : newCustomerInfo.getNameInDirectory(), (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(),
                            (newCustomerInfo.getAddress() == null || newCustomerInfo.getAddress().getNearTo() == null || newCustomerInfo.getAddress().getNearTo().length() == 0) ? "" : newCustomerInfo.getAddress().getNearTo(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getNotifyViaEmail() == null || newCustomerInfo.getNotification().getNotifyViaEmail().length() == 0) ? "" : newCustomerInfo.getNotification().getNotifyViaEmail(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getNotifyViaSms() == null || newCustomerInfo.getNotification().getNotifyViaSms().length() == 0) ? "" : newCustomerInfo.getNotification().getNotifyViaSms(), (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(), (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getNotifyViaFax() == null || newCustomerInfo.getNotification().getNotifyViaFax().length() == 0) ? "" : newCustomerInfo.getNotification().getNotifyViaFax(),
                            (newCustomerInfo.getFaxNumber() == null || newCustomerInfo.getFaxNumber().length() == 0) ? "" : newCustomerInfo.getFaxNumber(),
                            (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getNotifyViaPaper() == null || newCustomerInfo.getNotification().getNotifyViaPaper().length() == 0) ? "" : newCustomerInfo.getNotification().getNotifyViaPaper(), (newCustomerInfo.getNotification() == null || newCustomerInfo.getNotification().getNotifyViaPhone() == null || newCustomerInfo.getNotification().getNotifyViaPhone().length() == 0) ? "" : newCustomerInfo.getNotification().getNotifyViaPhone(),
                            "N", (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getInternetSpeed() == null || newCustomerInfo.getInternet().getInternetSpeed().length() == 0) ? "" : newCustomerInfo.getInternet().getInternetSpeed(),
                            (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getIsBsa() == null || newCustomerInfo.getInternet().getIsBsa().length() == 0) ? "" : newCustomerInfo.getInternet().getIsBsa(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getNeedRouter() == null || newCustomerInfo.getInternet().getNeedRouter().length() == 0) ? "" : newCustomerInfo.getInternet().getNeedRouter(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getNeedWiring() == null || newCustomerInfo.getInternet().getNeedWiring().length() == 0) ? "" : newCustomerInfo.getInternet().getNeedWiring(),
                            (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getIsRaiseSpeed() == null || newCustomerInfo.getInternet().getIsRaiseSpeed().length() == 0) ? "" : newCustomerInfo.getInternet().getIsRaiseSpeed(), (newCustomerInfo.getNewAccountId() == null || newCustomerInfo.getNewAccountId().length() == 0) ? "" : newCustomerInfo.getNewAccountId(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRouterPayment() == null || newCustomerInfo.getInternet().getRouterPayment().length() == 0) ? "" : newCustomerInfo.getInternet().getRouterPayment(), (newCustomerInfo.getSource() == null || newCustomerInfo.getSource().length() == 0) ? "" : newCustomerInfo.getSource(), (newCustomerInfo.getNumberOfLines() == null || newCustomerInfo.getNumberOfLines().length() == 0) ? "" : newCustomerInfo.getNumberOfLines(),
                            (newCustomerInfo.getMobileNum() == null || newCustomerInfo.getMobileNum().length() == 0) ? "" : newCustomerInfo.getMobileNum(), applicationStatus, commercialApplication.getLocation() == null ? "" : commercialApplication.getLocation().getLatitude() + "," + commercialApplication.getLocation().getLongitude(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getBillingMode() == null || newCustomerInfo.getInternet().getBillingMode().length() == 0) ? "":newCustomerInfo.getInternet().getBillingMode(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getConnectionType() == null || newCustomerInfo.getInternet().getConnectionType().length() == 0) ? "":newCustomerInfo.getInternet().getConnectionType(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getServiceType() == null || newCustomerInfo.getInternet().getServiceType().length() == 0) ? "":newCustomerInfo.getInternet().getServiceType(), (newCustomerInfo.getInternet() == null || newCustomerInfo.getInternet().getRouterModel() == null || newCustomerInfo.getInternet().getRouterModel().length() == 0) ? "":newCustomerInfo.getInternet().getRouterModel()
                    });

                    // insert the added services
                    CustomerServices services = newCustomerInfo.getServices();
                        for (int i = 0; services.getVases() != null && i < services.getVases().size(); i++) {
                            String insertAddService
                                    = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n"
                                    + "       created_by, creation_date, creation_ip_address,\n"
                                    + "       last_edited_by, last_edited_date, status)\n"
                                    + "        values (?,?,'Y',\n"
                                    + "                ?,datetime(),?,\n"
                                    + "                null,null,null);";

                            database.execute(insertAddService,
                                    new String[]{(services.getVases().get(i) == null || services.getVases().get(i).length() == 0) ? "" : services.getVases().get(i), applicationSeq,
                                dealerInfo.getUserId(), dealerInfo.getIp()});
                        }

                    // insert the packages services
                    for (int i = 0; services.getPackages() != null && i < services.getPackages().size(); i++) {
                        String insertPackage  = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"
                                + "       created_by, creation_date, creation_ip_address,\n"
                                + "       last_edited_by, last_edited_date, status)\n"
                                + "          values (?,?,'Y',\n"
                                + "                        ?,datetime(),?,\n"
                                + "                        null,null,null)";

                        database.execute(insertPackage, new String[]{(services.getPackages().get(i) == null || services.getPackages().get(i).length() == 0) ? "" : services.getPackages().get(i), applicationSeq,
                            dealerInfo.getUserId(), dealerInfo.getIp()});
                    }

                    // insert the zeros services
                    for (int i = 0; services.getZeros() != null && i < services.getZeros().size(); i++) {
                        String insertZero = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"
                                + "       created_by, creation_date, creation_ip_address,\n"
                                + "       last_edited_by, last_edited_date, status)\n"
                                + "        values (?,?,'Y',\n"
                                + "                ?,datetime(),?,\n"
                                + "                 null,null,null)";
                        database.execute(insertZero, new String[]{(services.getZeros().get(i) == null || services.getZeros().get(i).length() == 0) ? "" : services.getZeros().get(i), applicationSeq,
                            dealerInfo.getUserId(), dealerInfo.getIp()});
                    }

                    // insert the sub campaign services
                    for (int i = 0; services.getSubCampaigns() != null && i < services.getSubCampaigns().size(); i++) {
                        String insertSubCampaign = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
                                + "       creation_date, creation_ip_address, last_edited_by,\n"
                                + "       last_edited_date)\n"
                                + "        values (?,?,?,\n"
                                + "                datetime(),?,null,\n"
                                + "                null)";
                        database.execute(insertSubCampaign, new String[]{applicationSeq, (services.getSubCampaigns().get(i) == null || services.getSubCampaigns().get(i).length() == 0) ?
                                    "" : services.getSubCampaigns().get(i), dealerInfo.getUserId(), dealerInfo.getIp()});
                    }
                    database.commitTransaction();
                    success = true;
                } catch (IOException se) {
                    // rollback all transaction if some table fail to insert
                    try {
                        database.rollbackTransaction();
                    } catch (IOException sq) {
                        if (debug) {
                            sq.printStackTrace();
                        }
                    }
                    if (debug) {
                        se.printStackTrace();
                                new DealerService().showMessageDialog(null, "", "insertNewFixedLineComApp : " + se.getMessage());
                    }
                    // an older local database lacks the newer columns: add them and try again
                    if (se.getMessage() != null && (se.getMessage().contains("[SQLITE_ERROR]") || se.getMessage().contains("SQLiteException") || se.getMessage().contains("no such column")) && (se.getMessage().contains("coord") || se.getMessage().contains("prepaid_adsl_cycle") || se.getMessage().contains("isp_interest") || se.getMessage().contains("isp1") || se.getMessage().contains("isp2") || se.getMessage().contains("isp3"))) {
                        boolean columnAdded = false;
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        try {
                        database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
                        columnAdded = true;
                        } catch(Exception e)
                        {
                            if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e.getMessage());
                            }
                        }
                        if (columnAdded)
                            success = insertNewFixedLineComApp(dealerInfo, commercialApplication, applicationStatus);
                    }
                }
                // return success to inform the system that is the process completed successfully
                return success;
        }

        
        public String getBsaAppSeq(String key, String value) {
                String selectStatement = "select bsa_app_seq from dlr_bsa_application_tbl where " + key;
                String appSeq = null;
                Cursor resultSet = null;
                try {
                        // execute the query and return set of records
                        resultSet = executeQuery(selectStatement, new String[]{value});
                        // get the app seq
                        String foundSeq = null;
                        if (resultSet != null && resultSet.next()) {
                                foundSeq = resultSet.getRow().getString(0);
                        }
                        if (resultSet != null) {
                                resultSet.close();
                        }
                        appSeq = foundSeq;

                } catch (Exception ex) {
                        if (debug) {
                                ex.printStackTrace();
                                   new DealerService().showMessageDialog(null, "", "getBsaAppSeqForApp : " + ex.getMessage());
                        }
                        if (resultSet != null) {
                                try {
                                        resultSet.close();
                                } catch (IOException ei) {
                                        if (debug) {
                                                ei.printStackTrace();
                                        }
                                }
                        }
                        Util.cleanup(resultSet);
                }
                return appSeq;
        }

	
	   /**
	    * Inserts one residential fixed-line application: the header row, then its added services,
	    * packages, zeros and sub-campaigns. Returns true only when all inserts and commitTransaction() succeed.
	    * Missing text values become "" in the header row.
	    */
	   public boolean insertFixedLineApp(DealerInfo dealerInfo,
			ResidentialApplication dealerApp,String status) {
		ResidentialCustomerInfo2 cutomerInfo = dealerApp.getNewResidentialCustomerInfo();
		// The sequence is the millisecond clock cut to its first 10 digits. For example,
		// 1700000000123 becomes "1700000000", which is whole seconds. Two calls in the same second
		// without an application code get the same value.
		String fixedWirelessAppSeq = new Date().getTime() + "";
		boolean result = false;
		fixedWirelessAppSeq = fixedWirelessAppSeq.substring(0, 10);
		
		// A non-empty application code replaces the timestamp sequence. The same code is also
		// written to application_code, so both columns then hold one value.
		if (dealerApp.getApplicationCode() != null && dealerApp.getApplicationCode().length() > 0) {
			fixedWirelessAppSeq = dealerApp.getApplicationCode();
		}
		try {
			database.beginTransaction();
			// A missing campaign, a null code or an empty code makes this replace the caller's
			// campaign object. The change stays on the caller's customer info after the call
			// returns, and the retry below sees it too.
			if (cutomerInfo.getCampaign() == null || cutomerInfo.getCampaign().getCampaignCode() == null ||
			   (cutomerInfo.getCampaign().getCampaignCode() != null && cutomerInfo.getCampaign().getCampaignCode().length() == 0)) {
				cutomerInfo.setCampaign(new CustomerCampaign("N", ""));
			}
			// Values bind purely by position. The column list has 65 names, and the values clause
			// has 64 '?' plus datetime(), which fills creation_date. A new column needs its name,
			// a '?' and an array entry, all at the same position. Fixed slots: is_valid gets "Y",
			// the status column always gets "N", and last_edited_by and last_edited_date get "".
			// via_bill gets "" and application_type gets "N". The status parameter lands in
			// app_status, not in status.
			database.execute("insert into dlr_fl_application_tbl (fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,home_nationality, \n" +                                         
                                    "                                    home_contact_number,home_wife_husband_id, home_gender, home_acadimic_level,home_marital_status, home_passport_id, home_carrer,\n" +                                  
                                    "                                    home_email,governorate_inst_address,city_inst_address, neighborhood_inst_address,residence_no_inst_address,\n" +                                    
                                    "                                    street_inst_address,building_inst_address, po_box_billing_add,residence_no_billing_add, city_billing_add,builiding_billing_add, street_billing_add,\n" +              
                                    "                                    neighborhood_billing_add, is_valid,status, created_by, creation_date, creation_ip_address,\n" +                                                              
                                    "                                    last_edited_by, last_edited_date,near_phone_number_inst, near_to_billing,home_date_of_birthday, application_code, \n" +                                     
                                    "                                    inc_in_directory,inc_name, home_mobile_no_sms, near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n" +                     
                                    "                                    recieve_fax_bill, fax_no_bill,recieve_hard_copy_bill, via_bill, application_type, requisted_speed, \n" +                                                      
                                    "                                    is_bsa, router_service,is_wiring_from_brilavel, is_raise_speed, new_account_id, router_payment,source,number_of_lines,app_status,coord,prepaid_adsl_cycle,isp_interest,isp1 ,isp2,isp3)\n" +                        
                                    "                           values (?,?,?,?,?,?,\n\t\t\t\t"+      
                                    "    ?,?,?,?,?,?,?,\n                                   " + 
                                    "?,?,?,?,?,\n                                   " + 
                                    "?,?,?,?,?,?,?,\n\t\t\t\t" +    
                                    "    ?,?,?,?,datetime(),?,\n\t\t\t\t" +    
                                    "    ?,?,?,?,?,?,\n                                   " + 
                                    "?,?,?,?,?,?,?,\n                                   " + 
                                    "?,?,?,?,?,?,\n                                   " +  
                                    "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);" 
                                    ,new String[] {fixedWirelessAppSeq,
                                    		cutomerInfo.getCampaign()!= null && cutomerInfo.getCampaign().getCampaignCode() !=null && cutomerInfo.getCampaign().getCampaignCode().length() !=0 ? cutomerInfo.getCampaign().getCampaignCode() : "", 
                                    		cutomerInfo.getFixedLineType() !=null && cutomerInfo.getFixedLineType().length() != 0 ? cutomerInfo.getFixedLineType() : "" , 
                                    		cutomerInfo.getLineUsage() !=null   && cutomerInfo.getLineUsage().length()!=0  ? cutomerInfo.getLineUsage() : "", 
                                    		cutomerInfo.getCustomerName() !=null && cutomerInfo.getCustomerName().length()!=0  ? cutomerInfo.getCustomerName() : "",
                                    		cutomerInfo.getNationality() !=null && cutomerInfo.getNationality().length() != 0 ? cutomerInfo.getNationality() : "",
                                    		cutomerInfo.getContactNumber() !=null && cutomerInfo.getContactNumber().length() !=0 ? cutomerInfo.getContactNumber() : "",
                                    		cutomerInfo.getWifeHusbandId() !=null && cutomerInfo.getWifeHusbandId().length() !=0 ? cutomerInfo.getWifeHusbandId() : "",
                                    		cutomerInfo.getGender() !=null && cutomerInfo.getGender().length() !=0 ? cutomerInfo.getGender() : "",
                                    		cutomerInfo.getAcademicLevel() !=null && cutomerInfo.getAcademicLevel().length() !=0 ? cutomerInfo.getAcademicLevel() : "",
                                    		cutomerInfo.getMaritalStatus() !=null && cutomerInfo.getMaritalStatus().length() !=0 ? cutomerInfo.getMaritalStatus() : "",
                                    		cutomerInfo.getNationalId() !=null && cutomerInfo.getNationalId().length() !=0 ? cutomerInfo.getNationalId() : "",
                                    		cutomerInfo.getProfession() !=null && cutomerInfo.getProfession().length()!=0 ? cutomerInfo.getProfession() : "",
                                    		cutomerInfo.getEmail() !=null && cutomerInfo.getEmail().length() !=0 ? cutomerInfo.getEmail() : "" ,
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getDistrict() != null &&  cutomerInfo.getAddress().getDistrict().length() !=0 ? cutomerInfo.getAddress().getDistrict() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getLocality() !=null &&  cutomerInfo.getAddress().getLocality().length() !=0 ? cutomerInfo.getAddress().getLocality() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getQuarter() !=null &&  cutomerInfo.getAddress().getQuarter().length()!=0 ? cutomerInfo.getAddress().getQuarter() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuildingNumber() != null && cutomerInfo.getAddress().getBuildingNumber().length() !=0 ? cutomerInfo.getAddress().getBuildingNumber():"",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getStreet() != null && cutomerInfo.getAddress().getStreet().length()!=0 ? cutomerInfo.getAddress().getStreet() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuildingName() != null && cutomerInfo.getAddress().getBuildingName().length() !=0 ? cutomerInfo.getAddress().getBuildingName():"", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getPoBox() != null && cutomerInfo.getAddress().getPoBox().length() != 0 ? cutomerInfo.getAddress().getPoBox() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuildingNumber() != null &&  cutomerInfo.getAddress().getBuildingNumber().length() !=0 ? cutomerInfo.getAddress().getBuildingNumber() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getLocality() !=null &&  cutomerInfo.getAddress().getLocality().length() !=0 ? cutomerInfo.getAddress().getLocality() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuildingName() != null && cutomerInfo.getAddress().getBuildingName().length() !=0 ? cutomerInfo.getAddress().getBuildingName():"", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getStreet() != null && cutomerInfo.getAddress().getStreet().length()!=0 ? cutomerInfo.getAddress().getStreet() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNeighbourhood() != null && cutomerInfo.getAddress().getNeighbourhood().length() != 0 ? cutomerInfo.getAddress().getNeighbourhood() : "", "Y", "N", 
                                    		dealerInfo.getUserId() != null && dealerInfo.getUserId().length() != 0 ? dealerInfo.getUserId() : "",
                                    		dealerInfo.getIp() != null && dealerInfo.getIp().length() != 0 ? dealerInfo.getIp() : "", "", "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearestPhoneNo() != null && cutomerInfo.getAddress().getNearestPhoneNo().length() != 0 ? cutomerInfo.getAddress().getNearestPhoneNo() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearTo() != null && cutomerInfo.getAddress().getNearTo().length() != 0 ? cutomerInfo.getAddress().getNearTo() : "", 
                                    		cutomerInfo.getDateOfBirth() != null && cutomerInfo.getDateOfBirth().length() != 0 ? cutomerInfo.getDateOfBirth() : "",
                                    		dealerApp.getApplicationCode() != null && dealerApp.getApplicationCode().length() != 0 ? dealerApp.getApplicationCode() :"",
                                    		cutomerInfo.getAppearInDirectory() != null && cutomerInfo.getAppearInDirectory().length() != 0 ? cutomerInfo.getAppearInDirectory() : "",
                                    		cutomerInfo.getNameInDirectory() != null && cutomerInfo.getNameInDirectory().length() != 0 ? cutomerInfo.getNameInDirectory() : "", 
                                    		cutomerInfo.getMobileNumber() != null && cutomerInfo.getMobileNumber().length() != 0 ? cutomerInfo.getMobileNumber() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearTo() != null && cutomerInfo.getAddress().getNearTo().length() != 0 ? cutomerInfo.getAddress().getNearTo() : "", 
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getNotifyViaEmail() != null && cutomerInfo.getNotification().getNotifyViaEmail().length() != 0 ? cutomerInfo.getNotification().getNotifyViaEmail() :"",
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getNotifyViaSms() != null && cutomerInfo.getNotification().getNotifyViaSms().length() != 0 ? cutomerInfo.getNotification().getNotifyViaSms() :"",
                                    		cutomerInfo.getMobileNumber() != null && cutomerInfo.getMobileNumber().length() != 0 ? cutomerInfo.getMobileNumber() : "",
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getNotifyViaFax() != null && cutomerInfo.getNotification().getNotifyViaFax().length() != 0 ? cutomerInfo.getNotification().getNotifyViaFax() :"",
                                    		cutomerInfo.getFaxNumber() != null && cutomerInfo.getFaxNumber().length() != 0 ? cutomerInfo.getFaxNumber() : "",
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getNotifyViaPaper() != null && cutomerInfo.getNotification().getNotifyViaPaper().length() != 0 ? cutomerInfo.getNotification().getNotifyViaPaper() : "", "", "N",
                                    		cutomerInfo.getInternet() != null &&  cutomerInfo.getInternet().getInternetSpeed() != null && cutomerInfo.getInternet().getInternetSpeed().length() != 0 ? cutomerInfo.getInternet().getInternetSpeed() : "", 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getIsBsa() != null && cutomerInfo.getInternet().getIsBsa().length() != 0 ? cutomerInfo.getInternet().getIsBsa(): "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getNeedRouter() != null && cutomerInfo.getInternet().getNeedRouter().length() != 0 ? cutomerInfo.getInternet().getNeedRouter() : "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getNeedWiring() != null && cutomerInfo.getInternet().getNeedWiring().length() != 0 ? cutomerInfo.getInternet().getNeedWiring() : "", 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getIsRaiseSpeed() != null && cutomerInfo.getInternet().getIsRaiseSpeed().length() != 0 ? cutomerInfo.getInternet().getIsRaiseSpeed() : "" , 
                                    		cutomerInfo.getNewAccountId() != null && cutomerInfo.getNewAccountId().length() != 0 ? cutomerInfo.getNewAccountId() : "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getRouterPayment() !=null && cutomerInfo.getInternet().getRouterPayment().length() != 0 ? cutomerInfo.getInternet().getRouterPayment() : "", 
                                    		cutomerInfo.getSource() != null && cutomerInfo.getSource().length() != 0 ? cutomerInfo.getSource() : "",
                                    		cutomerInfo.getNumberOfLines() != null && cutomerInfo.getNumberOfLines().length() !=0 ? cutomerInfo.getNumberOfLines() : "", status ,
                                    		dealerApp.getLocation() == null? "" : (dealerApp.getLocation().getLatitude() + "," + dealerApp.getLocation().getLongitude()),
                                    		cutomerInfo.getPrepaidAdslCycle() != null && cutomerInfo.getPrepaidAdslCycle().length() != 0 ? cutomerInfo.getPrepaidAdslCycle() : "",
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getBillingMode() != null && cutomerInfo.getInternet().getBillingMode().length() != 0 ? cutomerInfo.getInternet().getBillingMode() : "",
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getConnectionType() != null && cutomerInfo.getInternet().getConnectionType().length() != 0 ? cutomerInfo.getInternet().getConnectionType() : "",
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getServiceType() != null && cutomerInfo.getInternet().getServiceType().length() != 0 ? cutomerInfo.getInternet().getServiceType() : "",
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getRouterModel() != null && cutomerInfo.getInternet().getRouterModel().length() != 0 ? cutomerInfo.getInternet().getRouterModel() : ""});
			 // Every child row is keyed by the same fixedWirelessAppSeq as the header. A null list
			 // writes no rows, and null or empty entries are stored as "". User id and IP are
			 // bound as they are here, not turned into "" as in the header row.
			 CustomerServices services = cutomerInfo.getServices();
			 	for (int i = 0; services.getVases() !=null && i < services.getVases().size(); i++) {
			 		database.execute("insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n" +
			 						"       created_by, creation_date, creation_ip_address,\n"+
			 						"       last_edited_by, last_edited_date, status)\n"+
			 						"        values (?,?,'Y',\n"+
			 						"                ?,datetime(),?,\n"+
			 						"                null,null,null);" 
			 		                 ,
			 		                   new String[]{ services.getVases().get(i)!=null && services.getVases().get(i).length() !=0 ? services.getVases().get(i) :"", 
			 		                		        fixedWirelessAppSeq, dealerInfo.getUserId() , dealerInfo.getIp()});
				}
			 	// Package rows follow the same rule as the service rows: a null list writes
			 	// nothing, and empty entries become "".
			 	for (int i = 0; services.getPackages() != null && i< services.getPackages().size(); i++) {
			 		 database.execute("insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"+
			 		 					"       created_by, creation_date, creation_ip_address,\n"+
			 		 					"       last_edited_by, last_edited_date, status)\n"+
			 		 					"          values (?,?,'Y',\n"+
			 		 					"                        ?,datetime(),?,\n"+
			 		 					"                        null,null,null);" 
			 		                    ,
			 		                   new String[]{ services.getPackages().get(i)!=null && services.getPackages().get(i).length() !=0 ? services.getPackages().get(i) :"", fixedWirelessAppSeq,  dealerInfo.getUserId() , dealerInfo.getIp()});
			 	}
			 	// Zero rows use setup_zeros_code with the same shared sequence and the same
			 	// null-list and empty-entry handling.
			 	for (int i = 0; services.getZeros() != null && i< services.getZeros().size(); i++) {
			 		 database.execute("insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"+
			 		 					"       created_by, creation_date, creation_ip_address,\n"+
			 		 					"       last_edited_by, last_edited_date, status)\n"+
			 		 					"        values (?,?,'Y',\n"+
			 		 					"                ?,datetime(),?,\n"+
			 		 					"                 null,null,null);" 
			 		                    ,
			 		                   new String[]{ services.getZeros().get(i)!=null && services.getZeros().get(i).length() !=0 ? services.getZeros().get(i) :"", 
			 		                		        		 fixedWirelessAppSeq,  dealerInfo.getUserId() , dealerInfo.getIp()});
			 	}
			 	// Unlike the other child tables, this one has no is_valid or status column, so
			 	// only four values are bound.
			 	for (int i = 0; services.getSubCampaigns() != null && i< services.getSubCampaigns().size(); i++) {
			 		 database.execute("insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"+
			 		 								"       creation_date, creation_ip_address, last_edited_by,\n"+
			 		 								"       last_edited_date)\n"+
			 		 								"        values (?,?,?,\n"+
			 		 								"                datetime(),?,null,\n"+
			 		 								"                null);" 
			 		                                 ,
			 		                                     new String[]{ 
			 		                                		fixedWirelessAppSeq,  
			 		                                		services.getSubCampaigns().get(i)!=null && services.getSubCampaigns().get(i).length() !=0 ? services.getSubCampaigns().get(i) :"",
			 		                                				dealerInfo.getUserId(), dealerInfo.getIp()});
			 	}
			// commitTransaction() is reached only after the header row and every child row were written without an
			// IOException. Only then does result become true.
			database.commitTransaction();
			result  = true;
			
		} catch (IOException e) {
			// rollbackTransaction() runs only when an insert failed with an IOException. An IOException from rollbackTransaction()
			// itself is swallowed, so the migration check below still runs.
			try {
				database.rollbackTransaction();
			} catch (IOException e1) {
				if (debug) {
					e1.printStackTrace();
				}
			}
			// The dialog appears only in debug mode. Without it, the failure shows only as a false
			// return.
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "insertNewFixedLineResApp : " + e.getMessage());
			}
	
			
			// Older local databases may lack the newer columns: add them and retry the insert.
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
					&& (e.getMessage().contains("coord") || e.getMessage().contains("prepaid_adsl_cycle")||e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3")) ) {
				boolean columnAdded = false;
				// Each ALTER has its own try, so a column that already exists makes only that
				// ALTER fail. The remaining columns are still added before the retry.
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				
				// The retry rebuilds every bind value from the same objects and reuses its result.
				// When the message matches neither an SQLite error marker nor one of the listed
				// column names, false is returned without a retry.
				if (columnAdded)
					result = this.insertFixedLineApp(dealerInfo, dealerApp, status);
			}
		}
		return result;
		
	}
	   
	/**
	 * Returns the modem list as LovItems, creating dlr_modem_tbl first when the probe query finds
	 * no rows.
	 */
	public ArrayList<LovItem> getModemTypes(){
		
		try {
			// Any row at all counts as present. An empty table and a missing table both take the
			// create path below.
			String querySt = "select 1 from dlr_modem_tbl";
			// When applicationExists returns false, the table is created and this method runs
			// again, and that inner result is discarded. The outer call still goes on to query the
			// new table, which gives an empty list.
			if (!applicationExists(querySt,null,null)) {
				String createStatement = "CREATE TABLE dlr_modem_tbl(modem_seq VARCHAR2(255 ),"
						+ " modem_name VARCHAR2(255 ))";
				database.execute(createStatement);
				getModemTypes();
			}
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
			}
		}
		
		// progress is taken before the query, and dispose() is called on it after the query, on both the
		// success and failure paths.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
	
		ArrayList<LovItem> items = new ArrayList<LovItem>();
		Cursor rs = null;
		try {
					
				   rs =  database.executeQuery("SELECT \n" +
                           "    a.modem_seq modem_seq, \n" +
                           "    a.modem_name modem_name \n" +
                           "FROM dlr_modem_tbl a;");

					// Column 0, modem_seq, becomes the item code and column 1, modem_name, its
					// value. An empty table gives an empty list, never null.
					while (rs != null && rs.next()) {
						Row row = rs.getRow();
						LovItem item = new LovItem ();
						item.setCode(row.getString(0));
						item.setValue(row.getString(1));
						items.add(item);
					}
					
					if (rs != null) rs.close();
				} catch (IOException e) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "getBsaModemType : " + e.getMessage());
					}
					try {
						if (rs != null) rs.close();
					} catch (IOException e1) {
						if (debug) {
							e1.printStackTrace();
						}
					} catch (Exception e1) {
					}
					Util.cleanup(rs);
				}
		
		progress.dispose();
		return items;
	}
	
/**
 * Inserts one commercial reconnect application with its sub-campaign rows and returns true only
 * when everything succeeds. Missing values become "", except the dealer user id and IP.
 */
public boolean insertReconnectApp(DealerInfo dealerInfo, CommercialApplication dealerApp , String status) {

    String fixedWirelessAppSeq = new Date().getTime() + "";
    boolean result = false;
    fixedWirelessAppSeq = fixedWirelessAppSeq.substring(0, 10);
    CommercialCustomerInfo customerInfo = dealerApp.getNewCommercialCustomerInfo();
    if (dealerApp.getApplicationCode() != null && dealerApp.getApplicationCode().length() > 0) {
        fixedWirelessAppSeq = dealerApp.getApplicationCode();
    }
    try {
        database.beginTransaction();

        // Values bind purely by position. The 46 column names match 45 '?' plus datetime(), which
        // fills creation_date. Any new column needs its name, its '?' and its array entry at the
        // same index. Fixed slots: status gets "N" and is_valid gets "Y". home_customer_name,
        // home_passport_id, last_edited_by and last_edited_date get "". source is always "Mobile",
        // and the status parameter goes to app_status.
        database.execute("insert into dlr_reconnect_hd_app_tbl (reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date, agreement_by,\n" +
                                                    	"\t\t\t\t\t\t\t\t   debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no, \n" +
                                                    	"\t\t\t\t\t\t\t\t   contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street,\n" + 
                                                    	"\t\t\t\t\t\t\t\t   customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status, \n" +
                                                    	"\t\t\t\t\t\t\t\t   is_valid,created_by, creation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa,\n" +
                                                    	"\t\t\t\t\t\t\t\t   bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3)\n" + 
                                                    	"\t\t\t\t\t        values (?,?,?,?,?,?,?,\n" +	
                                                    	"\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                                                    	"\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                                                    	"\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                                                    	"\t\t\t\t\t\t\t?,?,datetime(),?,?,?,?,\n"+ 
                                                    	"\t\t\t\t\t\t\t?,?,?,?,?,?,?,?,?,?,?);"
                                                    ,new String[] {fixedWirelessAppSeq,
                                                    		        dealerApp.getApplicationCode() != null &&   dealerApp.getApplicationCode().length() != 0 ?  dealerApp.getApplicationCode():"", 
                                                                    customerInfo != null && customerInfo.getLineUsage()!= null && customerInfo.getLineUsage().length() !=0 ? customerInfo.getLineUsage():"",
                                                                    customerInfo != null &&  customerInfo.getFixedLineType() != null && customerInfo.getFixedLineType().length()!=0 ? customerInfo.getFixedLineType():"",
                                                                    customerInfo != null &&  customerInfo.getReconnectData() != null && customerInfo.getReconnectData().getPhoneNumber() !=null && customerInfo.getReconnectData().getPhoneNumber().length()!=0 ? customerInfo.getReconnectData().getPhoneNumber() :"", 
                                                                    customerInfo != null && customerInfo.getReconnectData() != null && customerInfo.getReconnectData().getDisconnectDate() !=null && customerInfo.getReconnectData().getDisconnectDate().length() !=0 ? customerInfo.getReconnectData().getDisconnectDate() :"",
                                                                    customerInfo != null && customerInfo.getReconnectData() != null && customerInfo.getReconnectData().getAgreementBy() != null && customerInfo.getReconnectData().getAgreementBy().length() !=0 ? customerInfo.getReconnectData().getAgreementBy() :"",
                                                                    customerInfo != null &&  customerInfo.getReconnectData() != null && customerInfo.getReconnectData().getDebtSettlementType() !=null && customerInfo.getReconnectData().getDebtSettlementType().length() !=0 ? customerInfo.getReconnectData().getDebtSettlementType() :"",
                                                                    "", "", 
                                                                    customerInfo != null &&  customerInfo.getContact() !=null && customerInfo.getContact().getSpocName() !=null && customerInfo.getContact().getSpocName().length() !=0 ? customerInfo.getContact().getSpocName() :"", 
                                                                    customerInfo != null && customerInfo.getCompanyName() !=null && customerInfo.getCompanyName().length() !=0 ? customerInfo.getCompanyName() :"", 
                                                                    customerInfo != null && customerInfo.getTaxRegNum() != null && customerInfo.getTaxRegNum().length() != 0 ? customerInfo.getTaxRegNum() :"", 
                                                                    customerInfo != null && customerInfo.getNewAccountId() != null && customerInfo.getNewAccountId().length() !=0 ? customerInfo.getNewAccountId() :"",  
                                                                    customerInfo != null && customerInfo.getReconnectData() != null && customerInfo.getReconnectData().getContactNumber() != null && customerInfo.getReconnectData().getContactNumber().length() != 0 ? customerInfo.getReconnectData().getContactNumber() :"", 
                                                                    customerInfo != null && customerInfo.getEmail() != null && customerInfo.getEmail().length() != 0 ? customerInfo.getEmail() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getDistrict() !=null && customerInfo.getAddress().getDistrict().length() !=0 ? customerInfo.getAddress().getDistrict() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getLocality() !=null && customerInfo.getAddress().getLocality().length() !=0 ? customerInfo.getAddress().getLocality() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getQuarter() != null && customerInfo.getAddress().getQuarter().length() != 0 ? customerInfo.getAddress().getQuarter() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getNearTo() != null && customerInfo.getAddress().getNearTo().length() != 0 ? customerInfo.getAddress().getNearTo() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getStreet() != null && customerInfo.getAddress().getStreet().length() != 0 ? customerInfo.getAddress().getStreet() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null &&  customerInfo.getAddress().getBuildingNumber() != null && customerInfo.getAddress().getBuildingNumber().length() !=0? customerInfo.getAddress().getBuildingNumber() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null &&  customerInfo.getAddress().getBuildingName() != null && customerInfo.getAddress().getBuildingName().length() !=0 ? customerInfo.getAddress().getBuildingName() :"",                                                         
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getNotifyViaEmail() != null && customerInfo.getNotification().getNotifyViaEmail().length() !=0 ? customerInfo.getNotification().getNotifyViaEmail() :"",
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getEmail() != null && customerInfo.getNotification().getEmail().length() !=0 ? customerInfo.getNotification().getEmail() :"", 
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getNotifyViaSms() != null && customerInfo.getNotification().getNotifyViaSms().length() != 0 ? customerInfo.getNotification().getNotifyViaSms() :"", 
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getMobileNumber() != null && customerInfo.getNotification().getMobileNumber().length() !=0 ? customerInfo.getNotification().getMobileNumber()
                                                                    		: customerInfo != null && customerInfo.getMobileNum() != null && customerInfo.getMobileNum().length() != 0 ? customerInfo.getMobileNum() :"", 
                                                                    "N", "Y", dealerInfo.getUserId(), dealerInfo.getIp(),
                                                                    "", "", 
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getInternetSpeed()!= null && customerInfo.getInternet().getInternetSpeed().length() !=0  ? "Y" :"N",
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getBsaCampaignCode() != null && customerInfo.getInternet().getBsaCampaignCode().length() != 0? customerInfo.getInternet().getBsaCampaignCode() :"",
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getInternetSpeed() != null && customerInfo.getInternet().getInternetSpeed().length() !=0 ? customerInfo.getInternet().getInternetSpeed() :"",
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getNeedRouter() !=null && customerInfo.getInternet().getNeedRouter().length() != 0 ? customerInfo.getInternet().getNeedRouter() :"",
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getNeedWiring()!= null && customerInfo.getInternet().getNeedWiring().length() != 0 ? customerInfo.getInternet().getNeedWiring() :"" ,
                                                                    customerInfo != null &&  customerInfo.getInternet() != null && customerInfo.getInternet().getRouterPayment()!=null && customerInfo.getInternet().getRouterPayment().length() != 0 ? customerInfo.getInternet().getRouterPayment() :"",
                                                                    "Mobile",
                                                                    status,

                                                                	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getBillingMode() != null
                                                        		            	    && customerInfo.getInternet().getBillingMode().length() != 0 ? customerInfo.getInternet().getBillingMode() : "",
                                                        		       	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getConnectionType() != null
                                                        		            	    && customerInfo.getInternet().getConnectionType().length() != 0 ? customerInfo.getInternet().getConnectionType() : "",
                                                        		      	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getServiceType() != null
                                                        		            	    && customerInfo.getInternet().getServiceType().length() != 0 ? customerInfo.getInternet().getServiceType() : "",
                                                        		       	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getRouterModel() != null
                                                        		            	    && customerInfo.getInternet().getRouterModel().length() != 0 ? customerInfo.getInternet().getRouterModel() : ""});
        // Sub-campaign rows take the header's sequence as recon_hd_app_seq. A null list writes
        // nothing, and null or empty codes are stored as "".
        CustomerServices services = customerInfo == null ? null : customerInfo.getServices();
        for (int i = 0; services != null && services.getSubCampaigns() != null && i < services.getSubCampaigns().size(); i++) {
            database.execute("insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n"+
                                                                    "       creation_date, creation_ip_address, last_edited_by,\n" +
																    "\t   last_edited_date)\n" +
                                                                    "  values (?,?,?,\n" +
				                                                    "          datetime(),?,null,\n"+ 
                                                                    "\t\t  null)"
                                                    
                                                    ,
                                                        new String[]{ 
                                                		 fixedWirelessAppSeq,  
                                                		 services.getSubCampaigns().get(i) != null && services.getSubCampaigns().get(i).length() !=0 ? services.getSubCampaigns().get(i) :"",
                                                                  	 dealerInfo.getUserId(), dealerInfo.getIp()});
        }

        database.commitTransaction();
        result = true;
    } catch (IOException e) {
        // rollbackTransaction() runs only after an insert failed with an IOException. Its own IOException is
        // swallowed, so the ISP-column check still follows.
        try {
            database.rollbackTransaction();
        } catch (IOException e1) {
            if (debug) {
                e1.printStackTrace();
            }
        }
        if (debug) {
            new DealerService().showMessageDialog(null, "", "insertNewReconnectComApp : " + e.getMessage());
        }
        
        // Older local databases may lack the ISP columns: add them and retry the insert.
        if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
				&& (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3")) ) {
			boolean columnAdded = false;
			
			// Only the four ISP columns are added here. Unlike the fixed-line table, this table
			// has no coord or prepaid_adsl_cycle migration.
			try {
				database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				columnAdded = true;
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
				columnAdded = true;
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
				columnAdded = true;
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
				columnAdded = true;
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			
			// The retry's result becomes this call's result. When the message does not name an ISP
			// column, false is returned with no ALTER and no retry.
			if (columnAdded)
				result = this.insertReconnectApp(dealerInfo, dealerApp, status);
		}
    }
    return result;


}


    /**
     * The English description becomes the item value and the Arabic description its desc, which
     * mirrors how refillListOfValues writes value and desc into dlr_router_service_tbl. On an
     * IOException the items read before the failure are still returned. The list may be empty but
     * is never null.
     */
    public ArrayList<LovItem> getRouterServices()
    {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<LovItem> lovItems = new ArrayList<>();
        Cursor routers = null;

        try
        {
            String sql = "SELECT \n" +
                    "    a.ROUTER_SERVICE_CODE ROUTER_SERVICE_CODE, \n" +
                    "    a.DESCRIPTION_EN DESCRIPTION_EN, \n" +
                    "    a.DESCRIPTION_AR DESCRIPTION_AR \n" +
                    "FROM DLR_ROUTER_SERVICE_TBL a;";
            routers =
                    database.executeQuery(sql);
            // A null result set is treated as no rows and yields an empty list.
            while (routers != null && routers.next())
            {
                Row row = routers.getRow();

                LovItem item = new LovItem();
                item.setCode(row.getString(0));
                item.setValue(row.getString(1));
                item.setDesc(row.getString(2));
                lovItems.add(item);
            }
            if (routers != null)
            {
                routers.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaRouterService : " + e.getMessage());
            }
            if (routers != null)
            {
                try
                {
                    routers.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            Util.cleanup(routers);
        }
        // This call runs whether or not the query failed.
        progress.dispose();
        return lovItems;
    }


    public boolean insertReconnectResApp(DealerInfo dealerInfo, ResidentialApplication application, String phone)
    {
        boolean success = false;
        // Every field read from this object below is null-guarded at each step of its getter
        // chain, and a null or empty value is stored as "". There are two exceptions: has_bsa
        // becomes "Y" only when an internet speed is set and "N" otherwise, and recieve_mobile_no
        // falls back to the customer's mobile number when the notification has none.
        ResidentialCustomerInfo2 newResidentialCustomerInfo2 = application.getNewResidentialCustomerInfo();
        // The millisecond clock is cut to its first ten digits, which for current times means
        // whole seconds: 1700000000123 becomes "1700000000". Two calls within the same second
        // therefore produce the same value.
        String seq = new Date().getTime() + "";
        seq = seq.substring(0, 10);
        // A non-empty application code replaces the clock value, so this row and its sub-campaign
        // rows are keyed by that code. The application_code column gets the same code, or "" when
        // none is given.
        if (application.getApplicationCode() != null && application.getApplicationCode().length() > 0)
        {
            seq = application.getApplicationCode();
        }
        try
        {
            database.beginTransaction();
            String sql = "insert into dlr_reconnect_hd_app_tbl (reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date, agreement_by,\n" +
                    "\t\t\t\t\t\t\t\t   debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no, \n" +
                    "\t\t\t\t\t\t\t\t   contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street,\n" +
                    "\t\t\t\t\t\t\t\t   customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status, \n" +
                    "\t\t\t\t\t\t\t\t   is_valid,created_by, creation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa,\n" +
                    "\t\t\t\t\t\t\t\t   bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3)\n" +
                    "\t\t\t\t\t        values (?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,datetime(),?,?,?,?,\n" +
                    "\t\t\t\t\t\t\t?,?,?,?,?,?,?,?,?,?,?);";
            // Values bind to the placeholders strictly by position, 45 in all, because
            // creation_date is filled by datetime() in the SQL rather than from this array. The
            // array and the column list must be kept in step: after the "Mobile" value for source,
            // phone goes to app_status, billing mode to isp_interest, and connection type, service
            // type and router model to isp1, isp2 and isp3.
            database.execute(sql, new String[]{
                    seq,
                    (application.getApplicationCode() == null || application.getApplicationCode().length() == 0) ? "" : application.getApplicationCode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getLineUsage() == null || newResidentialCustomerInfo2.getLineUsage().length() == 0) ? "" : newResidentialCustomerInfo2.getLineUsage(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getFixedLineType() == null || newResidentialCustomerInfo2.getFixedLineType().length() == 0) ? "" : newResidentialCustomerInfo2.getFixedLineType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getPhoneNumber() == null || newResidentialCustomerInfo2.getReconnectData().getPhoneNumber().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getPhoneNumber(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getDisconnectDate() == null || newResidentialCustomerInfo2.getReconnectData().getDisconnectDate().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getDisconnectDate(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getAgreementBy() == null || newResidentialCustomerInfo2.getReconnectData().getAgreementBy().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getAgreementBy(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType() == null || newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getDebtSettlementType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getCustomerName() == null || newResidentialCustomerInfo2.getCustomerName().length() == 0) ? "" : newResidentialCustomerInfo2.getCustomerName(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNationalId() == null || newResidentialCustomerInfo2.getNationalId().length() == 0) ? "" : newResidentialCustomerInfo2.getNationalId(),
                    "",
                    "",
                    "",
                    "",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getReconnectData() == null || newResidentialCustomerInfo2.getReconnectData().getContactNumber() == null || newResidentialCustomerInfo2.getReconnectData().getContactNumber().length() == 0) ? "" : newResidentialCustomerInfo2.getReconnectData().getContactNumber(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getEmail() == null || newResidentialCustomerInfo2.getEmail().length() == 0) ? "" : newResidentialCustomerInfo2.getEmail(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getDistrict() == null || newResidentialCustomerInfo2.getAddress().getDistrict().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getDistrict(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getLocality() == null || newResidentialCustomerInfo2.getAddress().getLocality().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getLocality(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getQuarter() == null || newResidentialCustomerInfo2.getAddress().getQuarter().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getQuarter(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getNearTo() == null || newResidentialCustomerInfo2.getAddress().getNearTo().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getNearTo(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getStreet() == null || newResidentialCustomerInfo2.getAddress().getStreet().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getStreet(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getBuildingNumber() == null || newResidentialCustomerInfo2.getAddress().getBuildingNumber().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getBuildingNumber(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getAddress() == null || newResidentialCustomerInfo2.getAddress().getBuildingName() == null || newResidentialCustomerInfo2.getAddress().getBuildingName().length() == 0) ? "" : newResidentialCustomerInfo2.getAddress().getBuildingName(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getNotifyViaEmail() == null || newResidentialCustomerInfo2.getNotification().getNotifyViaEmail().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getNotifyViaEmail(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getEmail() == null || newResidentialCustomerInfo2.getNotification().getEmail().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getEmail(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getNotifyViaSms() == null || newResidentialCustomerInfo2.getNotification().getNotifyViaSms().length() == 0) ? "" : newResidentialCustomerInfo2.getNotification().getNotifyViaSms(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getNotification() == null || newResidentialCustomerInfo2.getNotification().getMobileNumber() == null || newResidentialCustomerInfo2.getNotification().getMobileNumber().length() == 0) ? (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getMobileNumber() == null || newResidentialCustomerInfo2.getMobileNumber().length() == 0) ? "" : newResidentialCustomerInfo2.getMobileNumber() : newResidentialCustomerInfo2.getNotification().getMobileNumber(),
                    "N",
                    "Y",
                    dealerInfo.getUserId(),
                    dealerInfo.getIp(),
                    "",
                    "",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed().length() == 0) ? "N" : "Y",
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getBsaCampaignCode() == null || newResidentialCustomerInfo2.getInternet().getBsaCampaignCode().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getBsaCampaignCode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed() == null || newResidentialCustomerInfo2.getInternet().getInternetSpeed().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getInternetSpeed(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getNeedRouter() == null || newResidentialCustomerInfo2.getInternet().getNeedRouter().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getNeedRouter(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getNeedWiring() == null || newResidentialCustomerInfo2.getInternet().getNeedWiring().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getNeedWiring(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getRouterPayment() == null || newResidentialCustomerInfo2.getInternet().getRouterPayment().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getRouterPayment(),
                    "Mobile",
                    phone,
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getBillingMode() == null || newResidentialCustomerInfo2.getInternet().getBillingMode().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getBillingMode(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getConnectionType() == null || newResidentialCustomerInfo2.getInternet().getConnectionType().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getConnectionType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getServiceType() == null || newResidentialCustomerInfo2.getInternet().getServiceType().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getServiceType(),
                    (newResidentialCustomerInfo2 == null || newResidentialCustomerInfo2.getInternet() == null || newResidentialCustomerInfo2.getInternet().getRouterModel() == null || newResidentialCustomerInfo2.getInternet().getRouterModel().length() == 0) ? "" : newResidentialCustomerInfo2.getInternet().getRouterModel()
            });
            CustomerServices cs = newResidentialCustomerInfo2 == null ? null : newResidentialCustomerInfo2.getServices();
            // Each sub-campaign becomes one row keyed by the same seq as the row inserted above,
            // and a null or empty entry is stored as "". getSubCampaigns() is read again on each
            // pass, and a null list inserts nothing.
            for (int i = 0; cs != null && cs.getSubCampaigns() != null && i < cs.getSubCampaigns().size(); i++)
            {
                sql = "insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n" +
                        "       creation_date, creation_ip_address, last_edited_by,\n" +
                        "\t   last_edited_date)\n" +
                        "  values (?,?,?,\n" +
                        "          datetime(),?,null,\n" +
                        "\t\t  null)";
                database.execute(sql, new String[]{seq,
                        (cs.getSubCampaigns().get(i) == null || cs.getSubCampaigns().get(i).length() == 0) ? "" : cs.getSubCampaigns().get(i),
                        dealerInfo.getUserId(),
                        dealerInfo.getIp(),
                });
            }
            database.commitTransaction();
            // success is set only after the main insert, every sub-campaign insert and
            // database.commitTransaction() have all completed without an IOException.
            success = true;
        }
        catch (IOException e)
        {
            try
            {
                // database.rollbackTransaction() is called on any IOException before the retry check. If it fails as
                // well, the error is only printed, and only in debug mode.
                database.rollbackTransaction();
            }
            catch (IOException e1)
            {
                if (debug)
                    e1.printStackTrace();
            }
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "insertNewReconnectResApp : " + e.getMessage());
            }
            // an older local schema lacks the ISP columns: add them and try the insert again
            if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1") || e.getMessage().contains("isp2") || e.getMessage().contains("isp3")))
            {
                boolean columnAdded = false;
                // The retry runs only when the message names an SQLite error and also mentions one
                // of the four ISP columns. Any other failure ends with success still false.
                try
                {
                    // Each ALTER runs in its own try so that a column which already exists, and
                    // makes its ALTER fail, does not stop the remaining columns from being added.
                    // Rows already in the table get 'N' for isp_interest through the default.
                    database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                    columnAdded = true;
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
                    columnAdded = true;
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
                    columnAdded = true;
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try
                {
                    database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
                    columnAdded = true;
                }
                catch (Exception e1)
                {
                    if (debug)
                    {
                        DealerService ds = new DealerService();
                        ds.showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                // The whole insert is repeated from the start with the same arguments. seq is
                // taken from the clock again unless an application code is set.
                if (columnAdded)
                    success = insertReconnectResApp(dealerInfo, application, phone);
            }
        }
        return success;
    }


    /**
     * Columns map back to the fields refillListOfValues wrote from: seq becomes code, service code
     * becomes value, description becomes desc, and speed_siebel_code becomes rowId. Like the
     * router list, a failure returns only the items read so far.
     */
    public ArrayList<LovItem> getBsaServiceTypes()
    {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<LovItem> lovItems = new ArrayList<>();
        Cursor cds = null;
        try
        {
            String sql = "SELECT \n" +
                    "    a.BSA_SERVICE_SEQ BSA_SERVICE_SEQ, \n" +
                    "    a.BSA_SERVICE_CODE BSA_SERVICE_CODE, \n" +
                    "    a.BSA_SERVICE_DESC BSA_SERVICE_DESC, \n" +
                    "    a.SPEED_SIEBEL_CODE SPEED_SIEBEL_CODE\n" +
                    "FROM \n" +
                    "    DLR_BSA_SETUP_SERVICES a;";
            cds =
                    database.executeQuery(sql);
            while (cds != null && cds.next())
            {
                Row row = cds.getRow();
                LovItem item = new LovItem();
                item.setCode(row.getInteger(0) + "");
                item.setValue(row.getString(1));
                item.setDesc(row.getString(2));
                item.setRowId(row.getString(3));
                lovItems.add(item);
            }
            if (cds != null)
            {
                cds.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaServiceType : " + e.getMessage());
            }
            if (cds != null)
            {
                try
                {
                    cds.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            Util.cleanup(cds);
        }
        progress.dispose();
        return lovItems;
    }


    /**
     * Returns true only when all five tables report rows. Checks stop at the first table that does
     * not, so the tables after it are not queried.
     */
    public boolean hasLocalData()
    {
        boolean result = canQuery("select 1 from Login_Timers", null);
        if (result)
            result = canQuery("select 1 from Edited_Survay", null);
        if (result)
            result = canQuery("select 1 from buildings", null);
        if (result)
            result = canQuery("select 1 from Compatitorts_Dbs", null);
        if (result)
            result = canQuery("select 1 from apartments", null);
        return result;
    }


    /**
     * refillListOfValues stores a speed's code, desc, value and rowId as seq, description, siebel
     * code and has_router. These four columns are read back in that order into the Speed fields.
     */
    public ArrayList<Speed> getBsaSpeeds()
    {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();

        ArrayList<Speed> speeds = new ArrayList<>();
        Cursor cds = null;
        try
        {
            String sql = "SELECT a.BSA_SPEED_SEQ,\n" +
                    "       a.BSA_SPEED_DESC,\n" +
                    "      a.speed_siebel_code,\n" +
                    "      a.has_router   FROM DLR_BSA_SETUP_SPEEDS a;";
            cds =
                    database.executeQuery(sql);
            while (cds != null && cds.next())
            {
                Row row = cds.getRow();
                Speed s = new Speed();
                s.setSpeedSeq(row.getInteger(0) + "");
                s.setSpeedDesc(row.getString(1));
                s.setSpeedCode(row.getString(2));
                s.setHasRouterService(row.getString(3));
                speeds.add(s);
            }
            if (cds != null)
            {
                cds.close();
            }
        }
        catch (IOException e)
        {
            if (debug)
            {
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "getBsaSpeed : " + e.getMessage());
            }
            if (cds != null)
            {
                try
                {
                    cds.close();
                }
                catch (IOException e1)
                {
                    if (debug)
                        e1.printStackTrace();
                }
            }
            Util.cleanup(cds);
        }
        progress.dispose();
        return speeds;
    }


    /**
     * Replaces the locally cached lookup lists with data fetched through DealerService for this
     * dealer. Clearing and filling are two separate database.beginTransaction() ... database.commitTransaction() blocks. An
     * exception anywhere in the fill rolls the fill back; the rows the first block deleted stay
     * deleted.
     */
    public boolean refillListOfValues(DealerInfo dealerInfo)
    {
        try
        {
            database.beginTransaction();
            database.execute("delete from DLR_SETUP_CAMPAIGNS_TBL");
            database.execute("delete from dlr_fl_setup_sub_camp_tbl");
            database.execute("delete from DLR_WORK_TYPE_TBL");
            database.execute("delete from SBL_DISTRICTS_VW");
            database.execute("delete from SBL_LOCALITIES_VW");
            database.execute("delete from SBL_QUARTERS_VW");
            database.execute("delete from DLR_BSA_SETUP_SPEEDS");
            database.execute("delete from DLR_FL_SETUP_ADDED_SERVICES");
            database.execute("delete from DLR_FL_SETUP_PACKAGES_TBL");
            database.execute("delete from DLR_FL_SETUP_ZEROS_TBL");
            database.execute("delete from SBL_PAR_LOV_VW");
            database.execute("delete from dlr_bsa_setup_campaign_tbl");
            database.execute("delete from dlr_bsa_setup_sub_camp_tbl");
            database.execute("delete from DLR_BSA_SETUP_SPEEDS");
            database.execute("delete from dlr_bsa_setup_services");
            database.execute("delete from dlr_router_service_tbl");
            database.execute("delete from dlr_prepaid_adsl_cycle_tbl");
            database.execute("delete from dlr_cx_isp_data_tbl");
            database.execute("delete from dlr_modem_tbl");
            database.execute("delete from dlr_application_modem_tbl");
            database.commitTransaction();

            //filling data
            //fill campaigns...
            String sql;
            database.beginTransaction();
            // Campaigns and sub-campaigns arrive in one list and are told apart by the fourth
            // value, ignoring case. Other tags are skipped. A null fourth value throws, which
            // lands in the catch below and ends the whole fill.
            ArrayList<ReferenceInfo> retList = DealerService.getAllCampaigns(dealerInfo.getDealerId());
            for (int i = 0; retList != null && i < retList.size(); i++)
            {
                if (retList.get(i).getFourthValue().equalsIgnoreCase("Campaign"))
                {
                    sql = "insert into DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE ,CAMPAIGN_NAME,line_type) values (?,?,?);";
                    database.execute(sql, new String[]{retList.get(i).getFirstValue(), retList.get(i).getSecondValue(), retList.get(i).getFourthValue()});
                }
                else if (retList.get(i).getFourthValue().equalsIgnoreCase("SubCampaign"))
                {
                    sql = "insert into dlr_fl_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);";
                    // The fifth value links the sub-campaign to its parent campaign code, and the
                    // third value goes to is_required_camp.
                    database.execute(sql, new String[]{retList.get(i).getFirstValue(), retList.get(i).getSecondValue(), retList.get(i).getThirdValue(), retList.get(i).getFifthValue()});
                }
            }
            //fill work type ...
            sql = "insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE ,WORK_TYPE_DESC) values (?,?);";
            ArrayList<Object> workTypes = DealerService.getDropdownOptions("Profession", dealerInfo, "");
            for (int i = 0; workTypes != null && i < workTypes.size(); i++)
            {
                // The options list is untyped. An element of any other type throws
                // ClassCastException, which the catch below handles like any other failure, so the
                // remaining lists are not filled.
                KeyValue keyValue = (KeyValue) workTypes.get(i);
                database.execute(sql, new String[]{keyValue.getKey(), keyValue.getValue()});
            }
            //fill  lkp....
            ArrayList<LocationRecord> res = DealerService.getAllAddresses();
            // District rows carry no parent. Locality rows point at a district name and Quarter
            // rows at a locality name. Records of any other type are skipped.
            for (int i = 0; res != null && i < res.size(); i++)
            {
                if (res.get(i).getType().equalsIgnoreCase("District"))
                {
                    sql = "insert into SBL_DISTRICTS_VW (DISTRICT_NAME) values (?);";
                    database.execute(sql, new String[]{res.get(i).getName()});
                }
                else if (res.get(i).getType().equalsIgnoreCase("Locality"))
                {
                    sql = "insert into SBL_LOCALITIES_VW (LOCALITY_NAME,PARENT_DISTRICT_NAME) values (?,?);";
                    database.execute(sql, new String[]{res.get(i).getName(), res.get(i).getParentName()});
                }
                else if (res.get(i).getType().equalsIgnoreCase("Quarter"))
                {
                    sql = "insert into SBL_QUARTERS_VW (QUARTER_NAME,PARENT_LOCALITY_NAME) values (?,?);";
                    database.execute(sql, new String[]{res.get(i).getName(), res.get(i).getParentName()});
                }
            }
            //fill fixed line services...
            sql = "insert into DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE ,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            ArrayList<Object> xres = DealerService.getDropdownOptions("Services", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.execute(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill fixed line packages...
            sql = "insert into DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE ,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            xres = DealerService.getDropdownOptions("Packages", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.execute(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill zeroBlance collection...
            sql = "insert into DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE ,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);";
            xres = DealerService.getDropdownOptions("Zeros", dealerInfo, "");
            for (int i = 0; xres != null && i < xres.size(); i++)
            {
                Vas v = (Vas) xres.get(i);
                database.execute(sql, new String[]{v.getDealerCode(), v.getName(), v.getSiebelCode()});
            }
            //fill work types...
            ArrayList<Object> userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "Home");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.execute(sql, new String[]{res2, "Home"});
            }
            userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "Commercial");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.execute(sql, new String[]{res2, "Commercial"});
            }
            userDetail = DealerService.getDropdownOptions("CompanyWorkTypes", dealerInfo, "NGO");
            for (int i = 0; userDetail != null && i < userDetail.size(); i++)
            {
                String res2 = "" + userDetail.get(i);
                sql = "insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);";
                database.execute(sql, new String[]{res2, "NGO"});
            }
            //fill bsa campaign data....
            ArrayList<ReferenceInfo> bsaCampaigns = DealerService.loadCampaigns(dealerInfo.getDealerId());

            for (int i = 0; bsaCampaigns != null && i < bsaCampaigns.size(); i++)
            {
                if (bsaCampaigns.get(i).getFourthValue().equalsIgnoreCase("Campaign"))
                {
                    sql = "insert into dlr_bsa_setup_campaign_tbl (CAMPAIGN_CODE ,campaign_desc) values (?,?);";
                    database.execute(sql, new String[]{bsaCampaigns.get(i).getFirstValue(), bsaCampaigns.get(i).getSecondValue()});
                }
                else if (bsaCampaigns.get(i).getFourthValue().equalsIgnoreCase("SubCampaign"))
                {
                    sql = "insert into dlr_bsa_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);";
                    database.execute(sql, new String[]{bsaCampaigns.get(i).getFirstValue(), bsaCampaigns.get(i).getSecondValue(), bsaCampaigns.get(i).getThirdValue(), bsaCampaigns.get(i).getFifthValue()});
                }
            }
            //fill bsa services and speeds ...
            ArrayList<LovItem> bsaServiceBean = DealerService.fetchBsaLovs();
            // Each BSA lookup item carries its kind in parentRowId: Speed, Service, RouterService
            // or ModemType. Any other kind is skipped, and a null parentRowId throws into the
            // catch below. The field-to-column order for each kind must match the readers in this
            // class, which map the columns back to the same LovItem or Speed fields.
            for (int i = 0; bsaServiceBean != null && i < bsaServiceBean.size(); i++)
            {
                if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("Speed"))
                {
                    sql = "insert into DLR_BSA_SETUP_SPEEDS(BSA_SPEED_SEQ,BSA_SPEED_DESC,speed_siebel_code,has_router) values (?,?,?,?);";
                    database.execute(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getDesc(), bsaServiceBean.get(i).getValue(), bsaServiceBean.get(i).getRowId()});
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("Service"))
                {
                    sql = "insert into dlr_bsa_setup_services(bsa_service_seq,bsa_service_code,bsa_service_desc,speed_siebel_code) values (?,?,?,?);";
                    database.execute(sql, new String[]{
                            bsaServiceBean.get(i).getCode(),
                            bsaServiceBean.get(i).getValue(),
                            bsaServiceBean.get(i).getDesc(),
                            bsaServiceBean.get(i).getRowId()
                    });
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("RouterService"))
                {
                    sql = "insert into dlr_router_service_tbl (router_service_code,description_en,description_ar) values(?,?,?);";
                    database.execute(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getValue(), bsaServiceBean.get(i).getDesc()});
                }
                else if (bsaServiceBean.get(i).getParentRowId().equalsIgnoreCase("ModemType"))
                {
                    sql = "insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);";
                    database.execute(sql, new String[]{bsaServiceBean.get(i).getCode(), bsaServiceBean.get(i).getValue()});
                }
            }
            //fill prepaid adsl cycles...
            ArrayList<LovItem> cycles = DealerService.getPrepaidAdslCycles();
            for (int i = 0; cycles != null && i < cycles.size(); i++)
            {
                sql = "insert into dlr_prepaid_adsl_cycle_tbl (cycle_code,cycle_description) values(?,?);";
                database.execute(sql, new String[]{cycles.get(i).getCode(), cycles.get(i).getValue()});
            }
            //fill isp details
            ArrayList<LovItem> ids = DealerService.getIspData();
            // The item code is stored as the English ISP name and its value as the Arabic name.
            for (int i = 0; ids != null && i < ids.size(); i++)
            {
                sql = "insert into dlr_cx_isp_data_tbl (isp_en_name,isp_ar_name) values(?,?);";
                database.execute(sql, new String[]{ids.get(i).getCode(), ids.get(i).getValue()});
            }
            database.commitTransaction();
            listsPending = false;
            return true;
        }
        catch (Exception e)
        {
            // This catches any Exception, including runtime failures from the casts and null tags
            // above, and rolls back the open fill transaction. Details appear only in debug mode.
            // listsPending is cleared on this path just as on success.
            try
            {
                database.rollbackTransaction();
            }
            catch (Exception e1)
            {
                if (debug)
                    e1.printStackTrace();
            }
            if (debug)
            {
                e.printStackTrace();
                DealerService ds = new DealerService();
                ds.showMessageDialog(null, "", "reFillListOfValues : " + e.getMessage());
            }
            listsPending = false;
        }

        return false;
    }
	
/**
 * Rebuilds the four offline tables from the services around the current position. Edited_Survay is
 * emptied completely here.
 */
public boolean refreshLocalData(String dealerCode){
		
		Location localPoint = null;
		// Simulator runs get a fixed position, so lat and lon are not left at zero there.
		if(Display.getInstance().isSimulator()){
			// fixed position instead of a device fix
			localPoint = new Location();
			localPoint.setLatitude(32.2239757);
			localPoint.setLongitude(35.23047220000001);
		}
		else{
			if(Display.getInstance().getPlatformName().equalsIgnoreCase("ios")){
				// On iOS this blocks for up to 20000 ms (20 seconds) waiting for a fix; a null
				// result is handled below.
				localPoint = LocationManager.getLocationManager().getCurrentLocationSync(20000L);
			}
			else{
				try {
					// An IOException leaves localPoint null, and lat and lon stay 0.
					localPoint = LocationManager.getLocationManager().getCurrentLocation();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		}
		
		double lat = 0;
		double lon = 0;


		// Without a fix both coordinates remain 0 and are still passed to the service calls.
		if(localPoint != null){
			lat = localPoint.getLatitude();
			lon = localPoint.getLongitude();
		}


		
		try{
		
			database.beginTransaction();

			// Both branches leave the table present and empty. When no rows are found, CREATE
			// TABLE IF NOT EXISTS leaves an existing table as it is; otherwise every row is
			// deleted.
			if  (!canQuery("select 1 from buildings", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) ," +
						" building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
			} else {
				database.execute("delete from buildings");
			}
			
			if  (!canQuery("select 1 from apartments", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255),building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ,phone_no VARCHAR2(255) " +
						", has_internet VARCHAR2(255) ,is_used VARCHAR2(255) , status VARCHAR2(255) ,apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) " +
						",servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255), buildingOwner VARCHAR2(255))");
			} else {
				database.execute("delete from apartments");
			}
			
			if  (!canQuery("select 1 from Edited_Survay", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) " +
						",chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
			} else {
				database.execute("delete from Edited_Survay");
			}
			
			if (!canQuery("select 1 from Compatitorts_Dbs", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS Compatitorts_Dbs(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ," +
						"ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) " +
						", building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) "
						+",quarter VARCHAR2(255),source VARCHAR2(255) )");
			} else {
				database.execute("delete from Compatitorts_Dbs");
			}
		
			// Committing here makes the emptied tables durable before any download starts. If the
			// service calls below fail, the local tables stay empty rather than keeping the
			// previous data.
			database.commitTransaction();
			
			// Each list below has its own catch, so a failing service call or insert stops only
			// that list. Rows inserted before the failure, and the other lists, are still
			// committed at the end.
			database.beginTransaction();
			
			try{
				
				ArrayList surveyList = DealerService.getEditedSurveys();
				
				for (int i = 0; i < surveyList.size(); i++) {
					
					// The value array follows this insert's column list, not the table's column
					// order. There are ten placeholders, with status fixed to 'C' in the SQL.
					// Appending "" turns order type, comments and chance into strings, and a null
					// reference becomes the text "null".
					database.execute("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,real_survay_seq) values (?,?,?,?,?,?,?,?,?,'C',?);", new String[]{
							((EditedSurveys)surveyList.get(i)).getSurveySeq(),((EditedSurveys)surveyList.get(i)).getOrderType()+"",((EditedSurveys)surveyList.get(i)).getComments()+"",((EditedSurveys)surveyList.get(i)).getCustomerName(),((EditedSurveys)surveyList.get(i)).getCustomerId(),
							((EditedSurveys)surveyList.get(i)).getPreviousIsp(),((EditedSurveys)surveyList.get(i)).getPreviousIspQuality(),((EditedSurveys)surveyList.get(i)).getScore()+"",((EditedSurveys)surveyList.get(i)).getBuildingName(),((EditedSurveys)surveyList.get(i)).getRealSurveySeq()});
				}
				
			}
			catch (Exception ex) {
				
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + ex.getMessage());
				}	
			} 
			
			try {
				
				ArrayList compititorsList = DealerService.getBuildings(dealerCode,lat,lon);
				
				for (int i = 0; i < compititorsList.size(); i++) {
					// Fifteen placeholders and fifteen values, in the same order as the column
					// list. Lang and lat are converted with +"".
					database.execute("insert into buildings(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district , localty ,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
							new String[]{
							((MapItem)compititorsList.get(i)).getCode(),
							((MapItem)compititorsList.get(i)).getLang()+"",
							((MapItem)compititorsList.get(i)).getLat()+"",
							((MapItem)compititorsList.get(i)).getApartmentNumbers(),
							((MapItem)compititorsList.get(i)).getApartmentReservedNumber(),
							((MapItem)compititorsList.get(i)).getApartmentRemainNumber(),
							((MapItem)compititorsList.get(i)).getBuildingName(),
							((MapItem)compititorsList.get(i)).getBuildingFloorsNumber(),
							((MapItem)compititorsList.get(i)).getApartmentPerFloor(),
							((MapItem)compititorsList.get(i)).getBuildingType(),
							((MapItem)compititorsList.get(i)).getBuildingNo(),
							((MapItem)compititorsList.get(i)).getBuildingOwner(),
							((MapItem)compititorsList.get(i)).getDistrict(),
							((MapItem)compititorsList.get(i)).getLocality(),
							((MapItem)compititorsList.get(i)).getQuarter()});
					
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList competetorList = DealerService.getCompetitorBuildings(dealerCode,lat,lon);
				
				for (int i = 0; i < competetorList.size(); i++) {

					// Same layout as the buildings insert, with source as the sixteenth value.
					database.execute("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name " +
							", building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district" +
							",localty,quarter,source) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
					new String[]{
							((MapItem)competetorList.get(i)).getCode(),
							((MapItem)competetorList.get(i)).getLang()+"",
							((MapItem)competetorList.get(i)).getLat()+"",
							((MapItem)competetorList.get(i)).getApartmentNumbers(),
							((MapItem)competetorList.get(i)).getApartmentReservedNumber(),
							((MapItem)competetorList.get(i)).getApartmentRemainNumber(),
							((MapItem)competetorList.get(i)).getBuildingName(),
							((MapItem)competetorList.get(i)).getBuildingFloorsNumber(),
							((MapItem)competetorList.get(i)).getApartmentPerFloor(),
							((MapItem)competetorList.get(i)).getBuildingType(),
							((MapItem)competetorList.get(i)).getBuildingNo(),
							((MapItem)competetorList.get(i)).getBuildingOwner(),
							((MapItem)competetorList.get(i)).getDistrict(),
							((MapItem)competetorList.get(i)).getLocality(),
							((MapItem)competetorList.get(i)).getQuarter(),
							((MapItem)competetorList.get(i)).getMapNote()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList<Apartment> apartmentsList = DealerService.getApartments(dealerCode,lat,lon);
				for (int i = 0; i < apartmentsList.size(); i++) {
					
					// The code column always receives an empty string; the other seventeen values
					// follow the column list in order.
					database.execute("insert into apartments(code ,building_name , building_no , customer_name ,phone_no" +
							" , has_internet ,is_used , status ,apartment_number , customer_id " +
							",servay_seq , floor_number ,district , localty ,quarter , order_status , comments, buildingOwner) " +
							"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",new String[]{
								"",
								apartmentsList.get(i).getBuildingName(),apartmentsList.get(i).getBuildingNo(),
								apartmentsList.get(i).getCustomerName(),apartmentsList.get(i).getPhoneNo(),apartmentsList.get(i).getHasInternet(),
								apartmentsList.get(i).getIsUsed(),apartmentsList.get(i).getStatus(),apartmentsList.get(i).getApartmentNumber(),
								apartmentsList.get(i).getCustomerId(),apartmentsList.get(i).getSurveySeq(),apartmentsList.get(i).getFloorNumber(),
								apartmentsList.get(i).getDistrict(),apartmentsList.get(i).getLocality(),apartmentsList.get(i).getQuarter(),
								apartmentsList.get(i).getOrderStatus(),apartmentsList.get(i).getComments(),apartmentsList.get(i).getBuildingOwner()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
				// Commits whatever the four lists managed to insert, even if some of them failed.
				database.commitTransaction();
		}
		catch (Exception ex) {



				// Errors are shown only in debug mode; otherwise the failure is silent apart from
				// clearing listsPending.
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillListOfValues : " + ex.getMessage());
				}

			this.listsPending = false;
		}
		// Returns false on every path, including after a full refresh, so the result says nothing
		// about success.
		return false;
	}

	
	public ArrayList<Object> getCampaigns(String dealerCode){
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();

		ArrayList<Object> plInfo = new ArrayList<Object>();
		Cursor rs = null;
		try {
			rs = database.executeQuery(
					"select CAMPAIGN_CODE,CAMPAIGN_NAME,line_type from DLR_SETUP_CAMPAIGNS_TBL;", null);

			// A fixed entry with code "0" always comes first, so the result is never empty, even
			// when the table has no rows or the query fails.
			plInfo.add(new ReferenceInfo("0", "بدون حملات","")
						);
			while (rs != null && rs.next()) {
				Row row = rs.getRow();
				ReferenceInfo item = new ReferenceInfo(row.getString(0), row.getString(1), "");

				// line_type is carried as the fourth value; the third constructor argument is
				// always empty.
				item.setFourthValue(row.getString(2));

				plInfo.add(item);
			}

			if (rs != null) {
				rs.close();
			}

		} catch(IOException ex) {


			if(debug){
				new DealerService().showMessageDialog(null, "", "getCampaigns : " + ex.getMessage());
			}	
			if (rs != null) {
				try {
					rs.close();
				} catch (IOException e) {
					if (debug) {
						e.printStackTrace();
					}
				}
			}
			Util.cleanup(rs);
		}
		progress.dispose();
		return plInfo;

	}
	
	/**
	 * Returns cl_app_seq of the first matching row, or null when nothing matches or the query
	 * fails. searchType is compared case-insensitively: "Id" searches home_id_passport and
	 * "taxRegNum" searches comm_tax_reg_no.
	 */
	public String getChangeLocationAppSeq(String searchType,String txt){

		String q = "select cl_app_seq from dlr_cl_application_tbl ";

		if (searchType != null && searchType.length() > 0) {
			if (searchType.equalsIgnoreCase("Id")) {
				q += "where home_id_passport = ?;";
			} else if (searchType.equalsIgnoreCase("taxRegNum")) {
				q += "where comm_tax_reg_no = ?;";
			}

		}

		Cursor rs = null;
		String appSeq = null;
		try {
			// txt is always bound as the single parameter, whichever where clause was added.
			rs = executeQuery(q, new String[] {txt});

			String value = null;
			if(rs != null && rs.next()){
				Row row = rs.getRow();
				value = row.getString(0);
			}
			if (rs != null) {
				rs.close();
			}
			// only set once the cursor has been closed
			appSeq = value;
		}
		catch(Exception ex){

			if(debug){
				ex.printStackTrace();
				new DealerService().showMessageDialog(null, "", "getChangeLocationAppSeq : " + ex.getMessage());
			}

			if (rs != null) {
				try {
					rs.close();
				} catch (IOException e) {
					if (debug) {
						e.printStackTrace();
					}
				}
			}
			Util.cleanup(rs);

		}

		return appSeq;

	}

	/**
	 * Same refresh as refreshLocalData, but with caller-supplied coordinates. It keeps
	 * Edited_Survay rows whose status is not 'C' and skips server surveys already present locally.
	 */
	public boolean refreshLocalDataAt(String dealerCode,double lat,double lon){

		try {
			database.beginTransaction();

			if(!canQuery("select 1 from buildings", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
			} else {
				database.execute("delete from buildings");
			}
			
			if(!canQuery("select 1 from apartments", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255),building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ,phone_no VARCHAR2(255) " +
						", has_internet VARCHAR2(255) ,is_used VARCHAR2(255) , status VARCHAR2(255) ,apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) " +
						",servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255), buildingOwner VARCHAR2(255))");
			} else {
				database.execute("delete from apartments");
			}
			
			if(!canQuery("select 1 from Edited_Survay", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) " +
						",chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
			} else {
				// Unlike refreshLocalData, only rows with status 'C' are removed here, so rows
				// with any other status survive the refresh.
				database.execute("delete from Edited_Survay where status = 'C'");
			}
			
			if(!canQuery("select 1 from Compatitorts_Dbs", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS Compatitorts_Dbs(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ," +
						"ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) " +
						", building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) "
						+",quarter VARCHAR2(255),source VARCHAR2(255) )");
			} else {
				database.execute("delete from Compatitorts_Dbs");
			}
		
			database.commitTransaction();
			
			database.beginTransaction();
			
			try{
				
				ArrayList surveyList = DealerService.getEditedSurveys();
				
				for (int i = 0; i < surveyList.size(); i++) {
					
					// surveys already stored locally are not inserted again
					boolean isExist = false;
					// If the lookup throws, isExist stays false and the finally block still
					// inserts the row.
					try
					{
						Cursor rs = database.executeQuery("select 1 from Edited_Survay where survay_seq = ? ", new String[] {((EditedSurveys)surveyList.get(i)).getSurveySeq()});

						if (rs != null && rs.next()) {
							Row rr = rs.getRow();
							isExist = rr.getInteger(0) == 1;

						}
						rs.close();
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
					finally {
						// A row kept by the status filter above blocks the server copy with the
						// same survay_seq. An exception from this insert leaves the finally block
						// and ends the whole survey loop.
						if(!isExist) {
							database.execute("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,real_survay_seq) values (?,?,?,?,?,?,?,?,?,'C',?);", new String[]{
									((EditedSurveys) surveyList.get(i)).getSurveySeq(), ((EditedSurveys) surveyList.get(i)).getOrderType() + "", ((EditedSurveys) surveyList.get(i)).getComments() + "", ((EditedSurveys) surveyList.get(i)).getCustomerName(), ((EditedSurveys) surveyList.get(i)).getCustomerId(),
									((EditedSurveys) surveyList.get(i)).getPreviousIsp(), ((EditedSurveys) surveyList.get(i)).getPreviousIspQuality(), ((EditedSurveys) surveyList.get(i)).getScore() + "", ((EditedSurveys) surveyList.get(i)).getBuildingName(), ((EditedSurveys) surveyList.get(i)).getRealSurveySeq()});
						}
					}
				}
				
			}
			catch (Exception ex) {
				ex.printStackTrace();
				
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + ex.getMessage());
				}	
			} 
			
			try {
				
				ArrayList compititorsList = DealerService.getBuildings(dealerCode,lat,lon);
				
				for (int i = 0; i < compititorsList.size(); i++) {
					database.execute("insert into buildings(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district , localty ,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
							new String[]{
							((MapItem)compititorsList.get(i)).getCode(),
							((MapItem)compititorsList.get(i)).getLang()+"",
							((MapItem)compititorsList.get(i)).getLat()+"",
							((MapItem)compititorsList.get(i)).getApartmentNumbers(),
							((MapItem)compititorsList.get(i)).getApartmentReservedNumber(),
							((MapItem)compititorsList.get(i)).getApartmentRemainNumber(),
							((MapItem)compititorsList.get(i)).getBuildingName(),
							((MapItem)compititorsList.get(i)).getBuildingFloorsNumber(),
							((MapItem)compititorsList.get(i)).getApartmentPerFloor(),
							((MapItem)compititorsList.get(i)).getBuildingType(),
							((MapItem)compititorsList.get(i)).getBuildingNo(),
							((MapItem)compititorsList.get(i)).getBuildingOwner(),
							((MapItem)compititorsList.get(i)).getDistrict(),
							((MapItem)compititorsList.get(i)).getLocality(),
							((MapItem)compititorsList.get(i)).getQuarter()});
					
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList competetorList = DealerService.getCompetitorBuildings(dealerCode,lat,lon);
				
				for (int i = 0; i < competetorList.size(); i++) {

					database.execute("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name " +
							", building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district" +
							",localty,quarter,source) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
					new String[]{
							((MapItem)competetorList.get(i)).getCode(),
							((MapItem)competetorList.get(i)).getLang()+"",
							((MapItem)competetorList.get(i)).getLat()+"",
							((MapItem)competetorList.get(i)).getApartmentNumbers(),
							((MapItem)competetorList.get(i)).getApartmentReservedNumber(),
							((MapItem)competetorList.get(i)).getApartmentRemainNumber(),
							((MapItem)competetorList.get(i)).getBuildingName(),
							((MapItem)competetorList.get(i)).getBuildingFloorsNumber(),
							((MapItem)competetorList.get(i)).getApartmentPerFloor(),
							((MapItem)competetorList.get(i)).getBuildingType(),
							((MapItem)competetorList.get(i)).getBuildingNo(),
							((MapItem)competetorList.get(i)).getBuildingOwner(),
							((MapItem)competetorList.get(i)).getDistrict(),
							((MapItem)competetorList.get(i)).getLocality(),
							((MapItem)competetorList.get(i)).getQuarter(),
							((MapItem)competetorList.get(i)).getMapNote()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList<Apartment> apartmentsList = DealerService.getApartments(dealerCode,lat,lon);
				for (int i = 0; i < apartmentsList.size(); i++) {
					
					database.execute("insert into apartments(code ,building_name , building_no , customer_name ,phone_no" +
							" , has_internet ,is_used , status ,apartment_number , customer_id " +
							",servay_seq , floor_number ,district , localty ,quarter , order_status , comments, buildingOwner) " +
							"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",new String[]{
								"",
								apartmentsList.get(i).getBuildingName(),apartmentsList.get(i).getBuildingNo(),
								apartmentsList.get(i).getCustomerName(),apartmentsList.get(i).getPhoneNo(),apartmentsList.get(i).getHasInternet(),
								apartmentsList.get(i).getIsUsed(),apartmentsList.get(i).getStatus(),apartmentsList.get(i).getApartmentNumber(),
								apartmentsList.get(i).getCustomerId(),apartmentsList.get(i).getSurveySeq(),apartmentsList.get(i).getFloorNumber(),
								apartmentsList.get(i).getDistrict(),apartmentsList.get(i).getLocality(),apartmentsList.get(i).getQuarter(),
								apartmentsList.get(i).getOrderStatus(),apartmentsList.get(i).getComments(),apartmentsList.get(i).getBuildingOwner()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
				database.commitTransaction();
		}
		catch (Exception ex) {
			
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillListOfValues : " + ex.getMessage());
				}	
			
			this.listsPending = false;
		}
		return false;
	}

	public ArrayList<ApplicationStatus> getChangeLocationAppStatusList(String condition, String fieldValue) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ApplicationStatus applicationStatus = null;
		ArrayList<ApplicationStatus> Apps = new ArrayList<ApplicationStatus>();

		String sqlStatement = "select app_status,application_code,phone_number,creation_date creation_date from dlr_cl_application_tbl where "
				+ condition + ";";

		Cursor rs = null;
		try {
			rs = executeQuery(sqlStatement, new String[] { fieldValue });
			while (rs != null && rs.next()) {

				applicationStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
				Row record = rs.getRow();
				applicationStatus.setApplicationStatus(record.getString(0));
				applicationStatus.setAppCode(record.getString(1));
				applicationStatus.setSubmitStatus(record.getString(2));
				applicationStatus.setSubmitReason(record.getString(3));

				Apps.add(applicationStatus);
			}

			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"getChangeLocationAppStatus : " + e.getMessage());
			}

			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}

			Util.cleanup(rs);
		}
		progress.dispose();
		return Apps;
	}

	public boolean removeLoginTimerLogs() {
		try {
			database.beginTransaction();
			database.execute("delete from Login_Timers;", null);
			database.commitTransaction();
			return true;
		} catch (Exception e) {
			try {
				database.rollbackTransaction();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"removeLoginTimerLogs : " + e.getMessage());
			}
		}
		return false;
	}

	public ArrayList<Object> getChangeLocationComApp(String condition, String fieldValue) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> applications = new ArrayList<Object>();
		String sqlStatement = "select cl_app_seq, application_code, subscription_category,"
				+ "property_owner_name, phone_number, home_customer_name, \n"
				+ "               home_id_passport, email_address, contact_no, comm_spoc,"
				+ "comm_regestration_code, comm_company_name,  \n"
				+ "               comm_tax_reg_no,curr_governorate, curr_neighborhood_no, curr_street,"
				+ "curr_city, curr_buliding_name,  \n"
				+ "               curr_nearest_phone_no,curr_neighborhood_name, curr_residence_no, curr_near_to,"
				+ "new_governorate, new_neighborhood_no,  \n"
				+ "               new_street,new_city, new_buliding_name, new_nearest_phone_no,"
				+ "new_neighborhood_name, new_residence_no,  \n"
				+ "               new_near_to,creation_date ccreation_date, disconnect_type, source,app_status,coord\n"
				+ "  from dlr_cl_application_tbl " + condition + ";";
		Cursor rs = null;
		Cursor rs2 = null;
		try {
			rs = executeQuery(sqlStatement, new String[] { fieldValue });
			if (rs != null && rs.next()) {
				Row row = rs.getRow();
				CommercialApplication application = new CommercialApplication();

				if (row.getString(rs.getColumnIndex("application_code")) != null
						&& row.getString(rs.getColumnIndex("application_code")).length() > 0
						&& row.getString(rs.getColumnIndex("application_code")).indexOf("CL") != -1)
					application.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				application.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));
				CommercialCustomerInfo oldComInfo = new CommercialCustomerInfo();
				CommercialCustomerInfo nOldComInfo = new CommercialCustomerInfo();

				CommercialContact comCont = new CommercialContact();
				comCont.setSpocName(row.getString(rs.getColumnIndex("comm_spoc")));
				comCont.setMobileNumber(row.getString(rs.getColumnIndex("contact_no")));
				oldComInfo.setContact(comCont);

				oldComInfo.setCompanyName(row.getString(rs.getColumnIndex("comm_company_name")));
				if (row.getString(rs.getColumnIndex("subscription_category")) != null
						&& row.getString(rs.getColumnIndex("subscription_category")).length() > 0) {
					if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("C"))
						oldComInfo.setLineUsage("Commercial");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("R"))
						oldComInfo.setLineUsage("Home");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("ON"))
						oldComInfo.setLineUsage("NGO");
				}
				oldComInfo.setTaxRegNum(row.getString(rs.getColumnIndex("comm_tax_reg_no")));
				oldComInfo.setEmail(row.getString(rs.getColumnIndex("email_address")));
				oldComInfo.setNewAccountId(row.getString(rs.getColumnIndex("comm_regestration_code")));
				oldComInfo.setPhoneOwnerName(row.getString(rs.getColumnIndex("property_owner_name")));
				oldComInfo.setPhoneNumber(row.getString(rs.getColumnIndex("phone_number")));
				oldComInfo.setClDisconnectionType(row.getString(rs.getColumnIndex("disconnect_type")));

				CustomerAddress custAdd = new CustomerAddress();
				custAdd.setDistrict(row.getString(rs.getColumnIndex("curr_governorate")));
				custAdd.setLocality(row.getString(rs.getColumnIndex("curr_city")));
				custAdd.setNeighbourhood(row.getString(rs.getColumnIndex("curr_neighborhood_name")));
				custAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("curr_neighborhood_no")));
				custAdd.setNearTo(row.getString(rs.getColumnIndex("curr_near_to")));
				custAdd.setBuildingNumber(row.getString((rs.getColumnIndex("curr_residence_no"))));
				custAdd.setBuildingName(row.getString(rs.getColumnIndex("curr_buliding_name")));
				custAdd.setStreet(row.getString(rs.getColumnIndex("curr_street")));
				custAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("curr_nearest_phone_no")));
				oldComInfo.setAddress(custAdd);

				CustomerAddress newAdd = new CustomerAddress();
				newAdd.setDistrict(row.getString(rs.getColumnIndex("new_governorate")));
				newAdd.setLocality(row.getString(rs.getColumnIndex("new_city")));
				newAdd.setNeighbourhood(row.getString(rs.getColumnIndex("new_neighborhood_name")));
				newAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("new_neighborhood_no")));
				newAdd.setNearTo(row.getString(rs.getColumnIndex("new_near_to")));
				newAdd.setBuildingNumber(row.getString((rs.getColumnIndex("new_residence_no"))));
				newAdd.setBuildingName(row.getString(rs.getColumnIndex("new_buliding_name")));
				newAdd.setStreet(row.getString(rs.getColumnIndex("new_street")));
				newAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("new_nearest_phone_no")));
				nOldComInfo.setAddress(newAdd);


				// coord is stored as "lat,lon"
				String coord = row.getString(rs.getColumnIndex("coord"));
				if (coord != null) {
					if (!coord.equals("")) {
						if (coord.indexOf(",") != -1) {

							try {
								String latS = coord.substring(0, coord.indexOf(","));
								String lonS = coord.substring(coord.indexOf(",") + 1, coord.length());
								double lat = Double.parseDouble(latS);
								double lon = Double.parseDouble(lonS);
								application.setLocation(new GeoPoint(lat, lon));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}


				String app_seq = row.getString(rs.getColumnIndex("cl_app_seq"));
				ApplicationStatus appStatus = new ApplicationStatus();
				appStatus.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));

				rs2 = executeQuery("select attachment_name, attachment_type, attachment_file,"
						+ "cl_app_attachment_code       from dlr_cl_app_attach_tbl where cl_app_seq = ? ",
						new String[]{"" + app_seq});
				ArrayList<CustomerAttachments> doc = null;
				if (rs2 != null) {
					doc = new ArrayList<CustomerAttachments>();
					while (rs2.next()) {
						Row record = rs2.getRow();
						CustomerAttachments attachments = new CustomerAttachments();
						String empName = record.getString(0);

						attachments.setAttachmentType(record.getString(1));
						attachments.setAttachmentName(empName + ".png");
						String base64String = record.getString(2);
						attachments.setFileContent(base64String);
						attachments.setFilePath(base64String);
						attachments.setAttachmentCode(record.getString(3));
						doc.add(attachments);
					}
				}
				application.setOldCommercialCustomerInfo(oldComInfo);
				application.setOldNCommercialCustInfoFromDlrApp(nOldComInfo);
				application.setOldAttachments(doc);
				application.setApplicationStatus(appStatus);
				applications.add(application);
				if (rs2 != null)
					rs2.close();
			}
			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"getNewFixedLineComApp : " + e.getMessage());
			}
			try {
				if (rs2 != null)
					rs2.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			try {

				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			Util.cleanup(rs);
			Util.cleanup(rs2);
			applications = null;
		}
		progress.dispose();
		return applications;
	}

	public void updateOnlineState() {
		ready = false;
		if (listsPending) {
			ready = false;
		} else {
			ready = Database.exists(dbName);
		}
	}

	public boolean switchChangeOwnerShipAppStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_change_owner_app_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new DealerService().showMessageDialog(null, "",
						"switchChangeOwnerShipAppStatus : " + e.getMessage());
			}
		}
		return false;
	}

	public String getChangeOwnerShipAppSeq(String condition, String fieldValue) {
		String sqlStatement
				= "select change_owner_app_seq " + "from dlr_change_owner_app_tbl ";

		if (condition != null && condition.length() > 0) {
			if (condition.equalsIgnoreCase("Id")) {
				sqlStatement = sqlStatement.concat("where home_passport_id = ?;");
			} else if (condition.equalsIgnoreCase("taxRegNum")) {
				sqlStatement = sqlStatement.concat("where commercial_tax_reg_no = ?;");
			}
		}
		String app_seq = null;
		Cursor rs = null;
		try {
			rs = executeQuery(sqlStatement, (new String[]{fieldValue}));
			String seq = null;
			if (rs != null && rs.next()) {
				Row record = rs.getRow();

				seq = record.getString(0);
			}
			if (rs != null) {
				rs.close();
			}
			app_seq = seq;
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"getChangeOwnerShipAppSeq : " + e.getMessage());
			}
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (IOException re) {
				if (debug)
					re.printStackTrace();
			}

			Util.cleanup(rs);
		}
		return app_seq;
	}

	public boolean switchNewBsaStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_bsa_application_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new DealerService().showMessageDialog(null, "",
						"switchNewBsaStatus : " + e.getMessage());
			}
		}
		return false;
	}


	public ArrayList<ApplicationStatus> getChangeLocationAppStatus(String condition, String fieldValue) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ApplicationStatus applicationStatus = null;
		ArrayList<ApplicationStatus> Apps = new ArrayList<ApplicationStatus>();

		String sqlStatement = "select app_status,application_code,phone_number,creation_date creation_date from dlr_cl_application_tbl where "
				+ condition + ";";

		Cursor rs = null;
		try {
			rs = executeQuery(sqlStatement, new String[] { fieldValue });
			if (rs != null && rs.next()) {

				applicationStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
				Row record = rs.getRow();
				applicationStatus.setApplicationStatus(record.getString(0));
				applicationStatus.setAppCode(record.getString(1));
				applicationStatus.setSubmitStatus(record.getString(2));
				applicationStatus.setSubmitReason(record.getString(3));

				Apps.add(applicationStatus);
			}

			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"getChangeLocationAppStatus : " + e.getMessage());
			}

			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}

			Util.cleanup(rs);
		}
		progress.dispose();
		return Apps;
	}

	public boolean switchNewFixedLineStatus(String condition, String codeValue, String statusValue) {
		String sqlStatement = "update dlr_fl_application_tbl set app_status = ? " + condition + ";";
		try {
			database.execute(sqlStatement, new String[]{statusValue, codeValue});
			return true;
		} catch (IOException e) {
			if (debug) {
				new DealerService().showMessageDialog(null, "",
						"switchNewFixedLineStatus : " + e.getMessage());
			}
		}
		return false;
	}

	public ArrayList<Object> getChangeLocationResApp(String condition, String fieldValue) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> applications = new ArrayList<Object>();
		String sqlStatement = "select cl_app_seq, application_code, subscription_category,"
				+ "property_owner_name, phone_number, home_customer_name, \n"
				+ "               home_id_passport, email_address, contact_no, comm_spoc,"
				+ "comm_regestration_code, comm_company_name,  \n"
				+ "               comm_tax_reg_no,curr_governorate, curr_neighborhood_no, curr_street,"
				+ "curr_city, curr_buliding_name,  \n"
				+ "               curr_nearest_phone_no,curr_neighborhood_name, curr_residence_no, curr_near_to,"
				+ "new_governorate, new_neighborhood_no,  \n"
				+ "               new_street,new_city, new_buliding_name, new_nearest_phone_no,"
				+ "new_neighborhood_name, new_residence_no,  \n"
				+ "               new_near_to,creation_date ccreation_date, disconnect_type, "
				+ "source,app_status,coord from dlr_cl_application_tbl " + condition + ";";
		Cursor rs = null;
		Cursor rs2 = null;
		try {
			rs = executeQuery(sqlStatement, new String[] { fieldValue });
			if (rs != null && rs.next()) {
				Row row = rs.getRow();
				ResidentialApplication application = new ResidentialApplication();

				if (row.getString(rs.getColumnIndex("application_code")) != null
						&& row.getString(rs.getColumnIndex("application_code")).length() > 0
						&& row.getString(rs.getColumnIndex("application_code")).indexOf("CL") != -1)
					application.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				application.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));
				ResidentialCustomerInfo2 oldResInfo = new ResidentialCustomerInfo2();
				ResidentialCustomerInfo2 oldNResInfo = new ResidentialCustomerInfo2();

				oldResInfo.setPhoneOwnerName(row.getString(rs.getColumnIndex("property_owner_name")));
				oldResInfo.setPhoneNumber(row.getString(rs.getColumnIndex("phone_number")));
				oldResInfo.setCustomerName(row.getString(rs.getColumnIndex("home_customer_name")));
				if (row.getString(rs.getColumnIndex("subscription_category")) != null
						&& row.getString(rs.getColumnIndex("subscription_category")).length() > 0) {
					if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("C"))
						oldResInfo.setLineUsage("Commercial");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("R"))
						oldResInfo.setLineUsage("Home");
					else if (row.getString(rs.getColumnIndex("subscription_category")).equalsIgnoreCase("ON"))
						oldResInfo.setLineUsage("NGO");

				}
				oldResInfo.setNationalId(row.getString(rs.getColumnIndex("home_id_passport")));
				oldResInfo.setEmail(row.getString(rs.getColumnIndex("email_address")));
				oldResInfo.setContactNumber(row.getString(rs.getColumnIndex("contact_no")));
				oldResInfo.setClDisconnectionType(row.getString(rs.getColumnIndex("disconnect_type")));
				oldResInfo.setSource(row.getString(rs.getColumnIndex("source")));


				CustomerAddress custAdd = new CustomerAddress();
				custAdd.setDistrict(row.getString(rs.getColumnIndex("curr_governorate")));
				custAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("curr_neighborhood_no")));
				custAdd.setStreet(row.getString(rs.getColumnIndex("curr_street")));
				custAdd.setLocality(row.getString(rs.getColumnIndex("curr_city")));
				custAdd.setBuildingName(row.getString(rs.getColumnIndex("curr_buliding_name")));
				custAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("curr_nearest_phone_no")));
				custAdd.setNeighbourhood(row.getString(rs.getColumnIndex("curr_neighborhood_name")));
				custAdd.setBuildingNumber(row.getString(rs.getColumnIndex("curr_residence_no")));
				custAdd.setNearTo(row.getString(rs.getColumnIndex("curr_near_to")));
				oldResInfo.setAddress(custAdd);

				CustomerAddress newAdd = new CustomerAddress();
				newAdd.setDistrict(row.getString(rs.getColumnIndex("new_governorate")));
				newAdd.setNeighbourhoodNo(row.getString(rs.getColumnIndex("new_neighborhood_no")));
				newAdd.setStreet(row.getString(rs.getColumnIndex("new_street")));
				newAdd.setLocality(row.getString(rs.getColumnIndex("new_city")));
				newAdd.setBuildingName(row.getString(rs.getColumnIndex("new_buliding_name")));
				newAdd.setNearestPhoneNo(row.getString(rs.getColumnIndex("new_nearest_phone_no")));
				newAdd.setNeighbourhood(row.getString(rs.getColumnIndex("new_neighborhood_name")));
				newAdd.setBuildingNumber(row.getString(rs.getColumnIndex("new_residence_no")));
				newAdd.setNearTo(row.getString(rs.getColumnIndex("new_near_to")));
				oldNResInfo.setAddress(newAdd);

				// coord is stored as "lat,lon"
				String coord = row.getString(rs.getColumnIndex("coord"));
				if (coord != null) {
					if (!coord.equals("")) {
						if (coord.indexOf(",") != -1) {

							try {
								String latS = coord.substring(0, coord.indexOf(","));
								String lonS = coord.substring(coord.indexOf(",") + 1, coord.length());
								double lat = Double.parseDouble(latS);
								double lon = Double.parseDouble(lonS);
								application.setLocation(new GeoPoint(lat, lon));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				String app_seq = row.getString(rs.getColumnIndex("cl_app_seq"));
				ApplicationStatus appStatus = new ApplicationStatus();
				appStatus.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));

				rs2 = executeQuery("select attachment_name, attachment_type, attachment_file,"
						+ "cl_app_attachment_code       from dlr_cl_app_attach_tbl where cl_app_seq = ? ",
						new String[]{"" + app_seq});
				ArrayList<CustomerAttachments> doc = null;
				if (rs2 != null) {
					doc = new ArrayList<CustomerAttachments>();
					while (rs2.next()) {
						Row record = rs2.getRow();
						CustomerAttachments attachments = new CustomerAttachments();
						attachments.setAttachmentName(record.getString(0) + ".png");
						attachments.setAttachmentType(record.getString(1));
						String base64String = record.getString(2);
						attachments.setFileContent(base64String);
						attachments.setFilePath(base64String);
						attachments.setAttachmentCode(record.getString(3));
						doc.add(attachments);
					}
				}
				application.setOldResidentialCustomerInfo(oldResInfo);
				application.setOldNResidentialCustInfoFromDlrApp(oldNResInfo);
				application.setOldAttachments(doc);
				application.setApplicationDetails(appStatus);
				applications.add(application);
				if (rs2 != null)
					rs2.close();
			}
			if (rs != null)
				rs.close();
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",
						"getChangeLocationResApp : " + e.getMessage());
			}
			try {
				if (rs2 != null)
					rs2.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			try {
				if (rs != null)
					rs.close();
			} catch (IOException re) {
				if (debug) {
					re.printStackTrace();
				}
			}
			Util.cleanup(rs);
			Util.cleanup(rs2);
			applications = null;
		}
		progress.dispose();
		return applications;

	}

	public ArrayList<Object> getChangeOwnerShipResApp(String condition, String num_value) {

		ArrayList<Object> applications = new ArrayList<>();
		ResidentialCustomerInfo2 currApplicationData;
		ResidentialCustomerInfo2 newApplicationData;
		ResidentialApplication resApp;
		String query = "select change_owner_app_seq, application_code, current_line_usage,\n" +
				"       line_type, current_customer_name, current_spoc_name,\n" +
				"       current_company_name, current_tax_reg_no, current_reg_no,\n" +
				"       line_usage, home_customer_name, home_passport_id,\n" +
				"       home_wife_husband_id, home_date_of_birh chome_date_of_birth,\n" +
				"       home_marital_status, home_email, home_carrer,\n" +
				"       home_nationality, commercial_spoc, commercial_company_name,\n" +
				"       commercial_tax_reg_no, commercial_reg_no, contact_no,\n" +
				"       email_address, receive_email_billing,\n" +
				"       receive_email_address, recieve_sms_billing,\n" +
				"       recieve_mobile_no, inc_in_directory, inc_name, status,\n" +
				"       is_valid, created_by, creation_date ccreation_date, creation_ip_address,\n" +
				"       last_edited_by, last_edited_date, telephone_no,\n" +
				"       application_type, account_sector, home_acadimic_level,\n" +
				"       ref_tel_no, home_gender, new_account_id, source,app_status,coord\n" +
	            "  from dlr_change_owner_app_tbl " + condition + ";";

		Cursor attachmentRS = null;
		Row record = null;
		Cursor rs = null;

		CustomerAttachments attachment;
		ApplicationStatus appStatus;

		String[] clouseData = { num_value };
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();

		try {
			rs = executeQuery(query, clouseData);
			if (rs != null) {
				while (rs.next()) {
					record = rs.getRow();
					resApp = new ResidentialApplication();
					if (record.getString(rs.getColumnIndex("application_code")) != null
							&& record.getString(rs.getColumnIndex("application_code")).length() > 0
							&& record.getString(rs.getColumnIndex("application_code")).indexOf("CO") != -1)
						resApp.setApplicationCode(record.getString(rs.getColumnIndex("application_code")));

					resApp.setCreationDate(record.getString(rs.getColumnIndex("ccreation_date")));

					DealerInfo ui = new DealerInfo();
					ui.setUserName(record.getString(rs.getColumnIndex("created_by")));

					ui.setIp(record.getString(rs.getColumnIndex("creation_ip_address")));

					currApplicationData = new ResidentialCustomerInfo2();
					newApplicationData = new ResidentialCustomerInfo2();

					resApp.setOldDealerInfo(ui);

					currApplicationData.setLineUsage(record.getString(rs.getColumnIndex("current_line_usage")));
					currApplicationData.setFixedLineType(record.getString(rs.getColumnIndex("line_type")));
					currApplicationData.setCustomerName(record.getString(rs.getColumnIndex("current_customer_name")));

					currApplicationData.setPhoneNumber(record.getString(rs.getColumnIndex("telephone_no")));

					newApplicationData.setLineUsage(record.getString(rs.getColumnIndex("line_usage")));
					newApplicationData.setCustomerName(record.getString(rs.getColumnIndex("home_customer_name")));
					newApplicationData.setNationalId(record.getString(rs.getColumnIndex("home_passport_id")));
					newApplicationData.setWifeHusbandId(record.getString(rs.getColumnIndex("home_wife_husband_id")));
					newApplicationData.setDateOfBirth(record.getString(rs.getColumnIndex("chome_date_of_birth")));
					newApplicationData.setMaritalStatus(record.getString(rs.getColumnIndex("home_marital_status")));
					newApplicationData.setEmail(record.getString(rs.getColumnIndex("home_email")));
					newApplicationData.setProfession(record.getString(rs.getColumnIndex("home_carrer")));
					newApplicationData.setNationality(record.getString(rs.getColumnIndex("home_nationality")));
					newApplicationData.setContactNumber(record.getString(rs.getColumnIndex("contact_no")));

					newApplicationData.setMobileNumber(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newApplicationData.setAppearInDirectory(record.getString(rs.getColumnIndex("inc_in_directory")));
					newApplicationData.setNameInDirectory(record.getString(rs.getColumnIndex("inc_name")));

					newApplicationData.setPhoneNumber(record.getString(rs.getColumnIndex("telephone_no")));
					newApplicationData.setChangeOwnerShipAppType(record.getString(rs.getColumnIndex("application_type")));
					newApplicationData.setAccountSector(record.getString(rs.getColumnIndex("account_sector")));
					newApplicationData.setAcademicLevel(record.getString(rs.getColumnIndex("home_acadimic_level")));
					newApplicationData.setRefPhoneNumber(record.getString(rs.getColumnIndex("ref_tel_no")));
					newApplicationData.setGender(record.getString(rs.getColumnIndex("home_gender")));
					newApplicationData.setNewAccountId(record.getString(rs.getColumnIndex("new_account_id")));
					newApplicationData.setSource(record.getString(rs.getColumnIndex("source")));

					EmailNotification emailNotification = new EmailNotification();
					emailNotification.setNotifyViaEmail(record.getString(rs.getColumnIndex("receive_email_billing")));

					emailNotification.setEmail(record.getString(rs.getColumnIndex("email_address")));

					emailNotification.setNotifyViaSms(record.getString(rs.getColumnIndex("recieve_sms_billing")));
					emailNotification.setMobileNumber(record.getString(rs.getColumnIndex("recieve_mobile_no")));
					newApplicationData.setNotification(emailNotification);

					// coord is stored as "x,y"
					try {
						String coord = record.getString(rs.getColumnIndex("coord"));
						if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
							String xCoord = coord.substring(0, coord.indexOf(","));
							String yCoord = coord.substring(coord.indexOf(",") + 1, coord.length());
							double mapX = Double.parseDouble(xCoord);
							double mapY = Double.parseDouble(yCoord);
							GeoPoint loc = new GeoPoint(mapX, mapY);
							resApp.setLocation(loc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					String change_owner_app_seq = record.getString(rs.getColumnIndex("change_owner_app_seq"));
					appStatus = new ApplicationStatus();
					appStatus.setApplicationStatus(record.getString(rs.getColumnIndex("app_status")));
					attachmentRS = executeQuery(
							"select attachment_name, attachment_type,attachment_file,attachment_code\n"
									+ "  from dlr_chng_owner_attach_tbl where change_owner_app_seq = ? ",
							new String[] { "" + change_owner_app_seq });
					ArrayList<CustomerAttachments> ff = null;
					if (attachmentRS != null) {
						ff = new ArrayList<>();
						while (attachmentRS.next()) {
							record = attachmentRS.getRow();
							attachment = new CustomerAttachments();
							attachment.setAttachmentName(record.getString(0) + ".png");
							attachment.setAttachmentType(record.getString(1));
							String txt = record.getString(2);

							attachment.setFileContent(txt);
							attachment.setFilePath(txt);

							attachment.setAttachmentCode(record.getString(3));
							ff.add(attachment);
						}

					}

					resApp.setOldResidentialCustomerInfo(currApplicationData);
					resApp.setOldNResidentialCustInfoFromDlrApp(newApplicationData);
					resApp.setOldAttachments(ff);
					resApp.setApplicationDetails(appStatus);
					applications.add(resApp);

					if (attachmentRS != null) {
						attachmentRS.close();
					}
				}
				rs.close();
			}
		} catch (Exception e) {

			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null,
						"",
						"getChangeOwnerShipResApp : " + e.getMessage());
			}

			if (attachmentRS != null) {
				try {
					attachmentRS.close();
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
			Util.cleanup(rs);
			Util.cleanup(attachmentRS);
			applications = null;
		}
		progress.dispose();
		return (applications);
	}

	public ArrayList<Object> getChangeOwnerShipComApp(String condition, String num_id) {

		Cursor attachmentRS = null;
		Cursor rs = null;

		ArrayList<Object> applications = new ArrayList<>();
		Row record;
		CommercialCustomerInfo currData;
		CommercialCustomerInfo newData;
		CommercialApplication commApp;
		CustomerAttachments attachment;
		CommercialContact contactInfo;
		CommercialContact newContactInfo;
		ApplicationStatus appStatus;
		String[] clouseData = { num_id };
		String query = "select change_owner_app_seq, application_code, current_line_usage,\n" +
				"               line_type, current_customer_name, current_spoc_name,\n" +
				"               current_company_name, current_tax_reg_no, current_reg_no,\n" +
				"               line_usage, home_customer_name, home_passport_id,\n" +
				"               home_wife_husband_id, home_date_of_birh chome_date_of_birth,\n" +
				"               home_marital_status, home_email, home_carrer,\n" +
				"               home_nationality, commercial_spoc, commercial_company_name,\n" +
				"               commercial_tax_reg_no, commercial_reg_no, contact_no,\n" +
				"               email_address, receive_email_billing,\n" +
				"               receive_email_address, recieve_sms_billing,\n" +
				"               recieve_mobile_no, inc_in_directory, inc_name, status,\n" +
				"               is_valid, created_by, creation_date ccreation_date, creation_ip_address,\n" +
				"               last_edited_by, last_edited_date, telephone_no,\n" +
				"               application_type, account_sector, home_acadimic_level,\n" +
				"               ref_tel_no, home_gender, new_account_id, source,app_status,coord\n" +
                "          from dlr_change_owner_app_tbl " + condition + ";";
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		try {
			rs = executeQuery(query, clouseData);
			if (rs != null) {
				// only the first matching row is read
				if (rs.next()) {
					record = rs.getRow();
					commApp = new CommercialApplication();
					if (record.getString(rs.getColumnIndex("application_code")) != null
							&& record.getString(rs.getColumnIndex("application_code")).length() > 0
							&& record.getString(rs.getColumnIndex("application_code")).indexOf("CO") != -1)
						commApp.setApplicationCode(record.getString(rs.getColumnIndex("application_code")));

					commApp.setCreationDate(record.getString(rs.getColumnIndex("ccreation_date")));

					currData = new CommercialCustomerInfo();
					newData = new CommercialCustomerInfo();
					currData.setLineUsage(record.getString(rs.getColumnIndex("current_line_usage")));
					currData.setFixedLineType(record.getString(rs.getColumnIndex("line_type")));

					currData.setCompanyName(record.getString(rs.getColumnIndex("current_company_name")));

					currData.setTaxRegNum(record.getString(rs.getColumnIndex("current_tax_reg_no")));
					currData.setNewAccountId(record.getString(rs.getColumnIndex("current_reg_no")));

					currData.setPhoneNumber(record.getString(rs.getColumnIndex("telephone_no")));
					contactInfo = new CommercialContact();
					contactInfo.setSpocName(record.getString(rs.getColumnIndex("current_spoc_name")));
					currData.setContact(contactInfo);

					newData.setLineUsage(record.getString(rs.getColumnIndex("line_usage")));

					newData.setCompanyName(record.getString(rs.getColumnIndex("commercial_company_name")));
					newData.setContactNo(record.getString(rs.getColumnIndex("contact_no")));
					newData.setTaxRegNum(record.getString(rs.getColumnIndex("commercial_tax_reg_no")));

					newData.setEmail(record.getString(rs.getColumnIndex("email_address")));

					newData.setAppearInDirectory(record.getString(rs.getColumnIndex("inc_in_directory")));
					newData.setNameInDirectory(record.getString(rs.getColumnIndex("inc_name")));
					newData.setChangeOwnerShipAppType(record.getString(rs.getColumnIndex("application_type")));
					newData.setAccountSector(record.getString(rs.getColumnIndex("account_sector")));
					newData.setRefPhoneNumber(record.getString(rs.getColumnIndex("ref_tel_no")));

					newData.setNewAccountId(record.getString(rs.getColumnIndex("commercial_reg_no")));

					newData.setPhoneNumber(record.getString(rs.getColumnIndex("telephone_no")));
					newData.setSource(record.getString(rs.getColumnIndex("source")));
					newContactInfo = new CommercialContact();
					newContactInfo.setSpocName(record.getString(rs.getColumnIndex("commercial_spoc")));
					newContactInfo.setNationality(record.getString(rs.getColumnIndex("home_nationality")));
					newContactInfo.setNationalId(record.getString(rs.getColumnIndex("home_passport_id")));
					newContactInfo.setWifeHusbandId(record.getString(rs.getColumnIndex("home_wife_husband_id")));
					newContactInfo.setDateOfBirth(record.getString(rs.getColumnIndex("chome_date_of_birth")));
					newContactInfo.setGender(record.getString(rs.getColumnIndex("home_gender")));
					newContactInfo.setAcademicLevel(record.getString(rs.getColumnIndex("home_acadimic_level")));
					newContactInfo.setProfession(record.getString(rs.getColumnIndex("home_carrer")));

					newContactInfo.setMaritalStatus(record.getString(rs.getColumnIndex("home_marital_status")));
					newContactInfo.setMobileNumber(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newData.setContact(newContactInfo);

					EmailNotification emailNotification = new EmailNotification();
					emailNotification.setNotifyViaEmail(record.getString(rs.getColumnIndex("receive_email_billing")));

					emailNotification.setEmail(record.getString(rs.getColumnIndex("email_address")));

					emailNotification.setNotifyViaSms(record.getString(rs.getColumnIndex("recieve_sms_billing")));
					emailNotification.setMobileNumber(record.getString(rs.getColumnIndex("recieve_mobile_no")));

					newData.setNotification(emailNotification);

					// coord is stored as "x,y"
					try {
						String coord = record.getString(rs.getColumnIndex("coord"));
						if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
							String xCoord = coord.substring(0, coord.indexOf(","));
							String yCoord = coord.substring(coord.indexOf(",") + 1, coord.length());
							double mapX = Double.parseDouble(xCoord);
							double mapY = Double.parseDouble(yCoord);
							GeoPoint loc = new GeoPoint(mapX, mapY);
							commApp.setLocation(loc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					String change_owner_app_seq = record.getString(rs.getColumnIndex("change_owner_app_seq"));
					appStatus = new ApplicationStatus();
					appStatus.setApplicationStatus(record.getString(rs.getColumnIndex("app_status")));
					attachmentRS = executeQuery(
							"select attachment_name, attachment_type,attachment_file,attachment_code\n"
									+ "  from dlr_chng_owner_attach_tbl where change_owner_app_seq = ? ",
							new String[] { "" + change_owner_app_seq });

					ArrayList<CustomerAttachments> ff = null;
					if (attachmentRS != null) {
						ff = new ArrayList<>();
						while (attachmentRS.next()) {
							record = attachmentRS.getRow();
							attachment = new CustomerAttachments();
							attachment.setAttachmentName(record.getString(0) + ".png");
							attachment.setAttachmentType(record.getString(1));
							String txt = record.getString(2);

							attachment.setFileContent(txt);
							attachment.setFilePath(txt);

							attachment.setAttachmentCode(record.getString(3));
							ff.add(attachment);
						}

					}

					commApp.setOldCommercialCustomerInfo(currData);
					commApp.setOldNCommercialCustInfoFromDlrApp(newData);
					commApp.setOldAttachments(ff);
					commApp.setApplicationStatus(appStatus);
					applications.add(commApp);

					if (attachmentRS != null) {
						attachmentRS.close();
					}
				}
				rs.close();
			}
		} catch (Exception e) {

			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null,
						"",
						"getChangeOwnerShipComApp : " + e.getMessage());
			}

			if (attachmentRS != null)
			{
				try {
					attachmentRS.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}

			if (rs != null)
			{
				try {
					rs.close();
				} catch (IOException e1) {
					if (debug) {
						e1.printStackTrace();
					}
				}
			}
			Util.cleanup(rs);
			Util.cleanup(attachmentRS);
			applications = null;
		}
		progress.dispose();
		return (applications);
	}

	/**
	 * Sets app_status on the prepaid applications matched by the condition.
	 *
	 * @return true if query update executed successfully
	 */
	public boolean switchPrepaidAppStatus(String condition, String num_id, String compCode) {
		String query = "update dlr_rec_prepaid_app_tbl set app_status = ? " + condition + ";";
		try {

			String[] params = { compCode, num_id };
			database.execute(query, params);
		} catch (IOException e) {

			if (debug) {
				new DealerService().showMessageDialog(null,
						"",
						"switchPrepaidAppStatus : " + e.getMessage());
			}

			return (false);
		}
		return (true);
	}

        /**
         * The where text is appended after " where ", so it must be a bare condition with exactly
         * one placeholder. That placeholder is bound to value as the 37th parameter. Returns true
         * only after commit; any exception rolls back and yields false.
         */
        public boolean updateBsaApplication(String where, String value, DealerInfo dealerInfo, Object customerInfo, KeyValuePair[] attachments) {
        boolean success = false;
        String sql = "";
        // Resolved before the try, so every child-table delete and insert keys on this sequence
        // rather than on the where condition.
        String bsaCode = getBsaAppSeq(where, value);
        try {
            sql = "update dlr_bsa_application_tbl set "+
                        "application_type = ?, "+
                        "home_customer_name = ?,"+
                        "home_passport_id = ?, "+
                        "home_email = ?, "+
                        "home_mobile_number = ?,"+
                        "\n       home_contact_number = ?, "+
                        "commercial_contact_name = ?,"+
                        "commercial_company_name = ?, "+
                        "commercial_tax_reg_no = ?,"+
                        "commercial_email = ?, "+
                        "commercial_mobile_no = ?,"+
                        "\n       commercial_contact_no = ?, "+
                        "email_notification = ?,"+
                        "fax_notification = ?, "+
                        "mobile_notification = ?,"+
                        "fixedline_notification = ?, "+
                        "requested_service = ?, \n       "+
                        "phone_number = ?,"+
                        "new_line_requested_speed = ?, "+
                        "old_line_old_speed = ?,"+
                        "old_line_new_speed = ?, "+
                        "       last_edited_by = ?,"+
                        "last_edited_date = datetime(), "+
                        "campaign_seq = ?,\n       "+
                        "ref_fl_app_code = null, "+
                        "customer_distirict = ?, "+
                        "router_service = ?,"+
                        "is_wiring_from_brilavel = ?, "+
                        "is_raise_speed = ?, "+
                        "discon_reason = ?,\n       "+
                        "discon_sub_reason = ?, "+
                        "discon_travel_period = ?, "+
                        "router_payment = ?, "+
                        "source = ?,"+
                        "isp_interest=?,"+
                        "isp1=?,"+
                        "isp2=?,"+
                        "isp3=? \n "+
                        " where " + where;

            // The branch is picked by the runtime type of customerInfo, and each branch begins and
            // commits its own transaction.
            if(customerInfo instanceof ResidentialCustomerInfo2){

                database.beginTransaction();
                // Parameters are positional and must follow the column order of the update: 36
                // column values, then value for the where placeholder. Home applications always
                // store "Home" as the type and "Mobile" as the source, and blank the six
                // commercial columns with "". The internet speed fills both
                // new_line_requested_speed and old_line_new_speed.
                database.execute(sql,new String[]{"Home", ((ResidentialCustomerInfo2)customerInfo).getCustomerName(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getNationalId(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getEmail(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getMobileNumber(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getContactNumber(),
                                 "", "","","","",
                                 "",
                                 ((ResidentialCustomerInfo2)customerInfo).getNotification().getNotifyViaEmail(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getNotification().getNotifyViaFax(),
                                 ((ResidentialCustomerInfo2)customerInfo).getNotification().getNotifyViaSms(),
                                 ((ResidentialCustomerInfo2)customerInfo).getNotification().getNotifyViaPhone(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getRequestedService(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getPhoneNumber(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getInternetSpeed(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getOldInternetSpeed(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getInternetSpeed(), 
                                 dealerInfo.getUserName(),
                                 ((ResidentialCustomerInfo2)customerInfo).getCampaign().getCampaignCode(),
                                 ((ResidentialCustomerInfo2)customerInfo).getAddress().getDistrict(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getNeedRouter(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getNeedWiring(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getIsRaiseSpeed(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getDisconReason(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getDisconSubReason(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getDisconTravelPeriod(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getRouterPayment(),
                                 "Mobile", 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getBillingMode(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getConnectionType(), 
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getServiceType(),
                                 ((ResidentialCustomerInfo2)customerInfo).getInternet().getRouterModel(),
                                 value});

                CustomerServices as = ((ResidentialCustomerInfo2)customerInfo).getServices();
                // Sub-campaigns are replaced, not merged. All rows for this sequence are deleted
                // first, so a null or empty list leaves none.
                sql = "delete from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ? ";
                database.execute(sql,new String[]{bsaCode});
                if (as != null && as.getSubCampaigns() != null && as.getSubCampaigns().size() > 0) {
                    for (int i = 0; i < as.getSubCampaigns().size(); i++) {
                        sql = "insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n" +
                              "       creation_date, creation_ip_address, last_edited_by,\n" +
                              "       last_edited_date)\n" +
                              "  values (?,?,?,\n" +
                              "          datetime(),?,null,\n" +
                              "          null)";
                        database.execute(sql,new String[]{bsaCode,as.getSubCampaigns().get(i),
                                 dealerInfo.getUserId(),
                                 dealerInfo.getIp()});

                  }
                }
                if(attachments !=null) {
                    // Existing attachment rows are dropped when any slot holds an attachment, so
                    // the new rows replace them.
                    if(hasAttachment(attachments)){ 
                        sql = "delete from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ";
                        database.execute(sql,new String[]{bsaCode});
                    }
                }
                // This insert text is set once and reused for every attachment slot.
                sql = "insert into dlr_bsa_setup_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
                              "       is_valid, created_by, creation_date, creation_ip_address,\n" +
                              "       last_edited_by, last_edited_date, bsa_app_seq,\n" +
                              "       attachment_file)\n" +
                              "  values (?,?,?,\n" +
                              "          'Y',?,datetime(),?,\n" +
                              "          null,null,?,\n" +
                              "          ?)";

            if(attachments!=null){

                for(int i=0; attachments != null && i < attachments.length; i++){

                    // Null slots and slots with a null value are skipped, but the index still
                    // counts them. A filled slot 3 gives a code ending in 3 even when slot 2 is
                    // empty.
                    if(attachments[i]!=null && attachments[i].getValue() != null){
                        // A failing attachment is printed in debug mode and rethrown, so the
                        // whole update is rolled back.
                        try {
                            String fileContent = attachments[i].getValue();
                            // The code is plain concatenation of the sequence and the index, so
                            // bsaCode "17" with i 2 gives "A-172". The key becomes the name, or ""
                            // when it is missing. Both attachment_type and attachment_file receive
                            // the value string.
                            database.execute(sql,new String[]{"A-" + bsaCode+i,attachments[i] != null && attachments[i].getKey()!=null && attachments[i].getKey().length()!=0?attachments[i].getKey():"",attachments[i]!=null && attachments[i].getValue()!=null && attachments[i].getValue().length()!=0?attachments[i].getValue():"",dealerInfo.getUserId(),dealerInfo.getIp(),
                                       bsaCode,fileContent==null || fileContent.length()==0?"":fileContent});
                        } catch (Exception ex) {
                            if(debug) ex.printStackTrace();
                            throw ex;
                        }
                    }

                }
            }

            // Modem rows are touched only for a non-empty modem sequence. Otherwise any existing
            // modem row for this application is left as it is.
            if(((ResidentialCustomerInfo2)customerInfo).getInternet().getModemSeq()!=null && !((ResidentialCustomerInfo2)customerInfo).getInternet().getModemSeq().equals("")){
                    try {
                        sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                        database.execute(sql,new String[]{bsaCode,"BSA"});
                    } catch (Exception ex) {

                        if(debug) ex.printStackTrace();

                        // The modem table may not exist yet: create it and retry the delete.
                        database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

                        // The retried delete has no catch of its own. If it fails again, the outer
                        // catch rolls back the whole update.
                        database.execute(sql,new String[]{bsaCode,"BSA"});

                    } 

                    try {
                        sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                              "  values (?,?,?)";
                        database.execute(sql,new String[]{((ResidentialCustomerInfo2)customerInfo).getInternet().getModemSeq(),bsaCode,"BSA"});
                    } catch (Exception ex) {
                        // A failed modem insert is always printed and then rethrown, so the
                        // update is rolled back.
                        ex.printStackTrace();
                        throw ex;
                    }
                }
                // Commit comes only after the main row and all child rows, so a failure in the
                // unguarded steps undoes all of them together.
                database.commitTransaction();

            }else  if(customerInfo instanceof CommercialCustomerInfo){

                database.beginTransaction();
                // Uses the same 37-slot order as the Home branch. Here slot 1 is the line usage,
                // slots 2 to 6 blank the home columns, and the commercial fields fill slots 7 to
                // 12.
                database.execute(sql,new String[]{((CommercialCustomerInfo)customerInfo).getLineUsage(), 
                                 "", "","","",
                                 "",
                                 ((CommercialCustomerInfo)customerInfo).getContact().getSpocName(), 
                                 ((CommercialCustomerInfo)customerInfo).getCompanyName(),
                                 ((CommercialCustomerInfo)customerInfo).getTaxRegNum(),
                                 ((CommercialCustomerInfo)customerInfo).getEmail(), 
                                 ((CommercialCustomerInfo)customerInfo).getMobileNum(),
                                 ((CommercialCustomerInfo)customerInfo).getContact().getMobileNumber(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaEmail(), 
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaFax(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaSms(),
                                 ((CommercialCustomerInfo)customerInfo).getNotification().getNotifyViaPhone(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getRequestedService(),
                                 ((CommercialCustomerInfo)customerInfo).getPhoneNumber(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getInternetSpeed(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getOldInternetSpeed(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getInternetSpeed(), 
                                 dealerInfo.getUserName(),
                                 ((CommercialCustomerInfo)customerInfo).getCampaign().getCampaignCode(),
                                 ((CommercialCustomerInfo)customerInfo).getAddress().getDistrict(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getNeedRouter(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getNeedWiring(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getIsRaiseSpeed(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconReason(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconSubReason(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getDisconTravelPeriod(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getRouterPayment(),
                                 "Mobile", 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getBillingMode(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getConnectionType(), 
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getServiceType(),
                                 ((CommercialCustomerInfo)customerInfo).getInternet().getRouterModel(),
                                 value});

                CustomerServices as = ((CommercialCustomerInfo)customerInfo).getServices();
                sql = "delete from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ? ";
                database.execute(sql,new String[]{bsaCode});
                if (as != null && as.getSubCampaigns() != null && as.getSubCampaigns().size() > 0) {
                    for (int i = 0; i < as.getSubCampaigns().size(); i++) {
                        sql = "insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n" +
                              "       creation_date, creation_ip_address, last_edited_by,\n" +
                              "       last_edited_date)\n" +
                              "  values (?,?,?,\n" +
                              "          datetime(),?,null,\n" +
                              "          null)";
                        database.execute(sql,new String[]{bsaCode,as.getSubCampaigns().get(i),
                                 dealerInfo.getUserId(),
                                 dealerInfo.getIp()});

                  }
                }
                if(attachments !=null) {
                    // As for home applications, any filled slot replaces the stored attachments.
                    if(hasAttachment(attachments)){
                        sql = "delete from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ";
                        database.execute(sql,new String[]{bsaCode});
                    }
                }
                sql = "insert into dlr_bsa_setup_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
                              "       is_valid, created_by, creation_date, creation_ip_address,\n" +
                              "       last_edited_by, last_edited_date, bsa_app_seq,\n" +
                              "       attachment_file)\n" +
                              "  values (?,?,?,\n" +
                              "          'Y',?,datetime(),?,\n" +
                              "          null,null,?,\n" +
                              "          ?)";

                if(attachments!=null){

                    for(int i=0; attachments != null && i < attachments.length; i++){

                        if(attachments[i]!=null && attachments[i].getValue() != null){
                            try {
                                String fileContent = attachments[i].getValue();
                                database.execute(sql,new String[]{"A-" + bsaCode+i,attachments[i] != null && attachments[i].getKey()!=null && attachments[i].getKey().length()!=0?attachments[i].getKey():"",attachments[i]!=null && attachments[i].getValue()!=null && attachments[i].getValue().length()!=0?attachments[i].getValue():"",dealerInfo.getUserId(),dealerInfo.getIp(),
                                           bsaCode,fileContent==null || fileContent.length()==0?"":fileContent});
                            } catch (Exception ex) {
                                if(debug) ex.printStackTrace();
                                throw ex;
                            }
                        }

                    }
                }

            if(((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq()!=null && !((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq().equals("")){
                    try {
                        sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                        database.execute(sql,new String[]{bsaCode,"BSA"});
                    } catch (Exception ex) {

                        if(debug) ex.printStackTrace();

                        // The modem table may not exist yet: create it and retry the delete.
                        database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

                        database.execute(sql,new String[]{bsaCode,"BSA"});

                    } 

                    try {
                        sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                              "  values (?,?,?)";
                        database.execute(sql,new String[]{((CommercialCustomerInfo)customerInfo).getInternet().getModemSeq(),bsaCode,"BSA"});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw ex;
                    }
                }
                database.commitTransaction();

            } else {
                // Any other customerInfo type returns false before a transaction starts, so
                // nothing is written.
                return success;
            }

            success = true;
        } catch (Exception ex) {
            try {
                // A failing rollback is swallowed, and the method still returns false.
                database.rollbackTransaction();
            } catch (IOException ex1) {
                if(debug) ex1.printStackTrace();
            }
            // The stack trace and dialog appear only when debug is set; otherwise the failure is
            // reported only through the false return.
            if(debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                          "updateBsaApplication : " + ex.getMessage());
            }
        }
        return success;
    }

    /**
     * Loads commercial applications together with their sub-campaigns and dealer info. Unlike the
     * update, where is appended straight after the table name, so it must carry the where keyword
     * itself and one placeholder bound to code. If an ISP column is missing, it adds the columns
     * and calls itself again.
     */
    public ArrayList<CommercialApplication> getCommercialBsaApplications(String where, String code) {
        Dialog progress=new InfiniteProgress().showInfiniteBlocking(); 

        ArrayList<CommercialApplication> list = new ArrayList<CommercialApplication>();

        String sql = "select "+
                        "bsa_app_seq, "+
                        "application_type, "+
                        "home_customer_name,"+
                        "home_passport_id, "+
                        "home_email, "+
                        "home_mobile_number, \n               "+
                        "home_contact_number, "+
                        "commercial_contact_name,"+
                        "commercial_company_name, "+
                        "commercial_tax_reg_no,"+
                        "commercial_email, "+
                        "commercial_mobile_no, "+
                        "\n               commercial_contact_no, "+
                        "email_notification,"+
                        "fax_notification, "+
                        "mobile_notification,"+
                        "fixedline_notification, "+
                        "requested_service,  \n               "+
                        "phone_number,"+
                        "new_line_requested_speed, "+
                        "old_line_old_speed,"+
                        "old_line_new_speed, "+
                        "is_valid, "+
                        "status, "+
                        "created_by, \n               "+
                        "creation_date ccreation_date, "+
                        "creation_ip_address, "+
                        "last_edited_by,"+
                        "last_edited_date, "+
                        "application_code, "+
                        "campaign_seq, \n               "+
                        "ref_fl_app_code, "+
                        "customer_distirict, "+
                        "router_service,"+
                        "is_wiring_from_brilavel, "+
                        "is_raise_speed, "+
                        "discon_reason, \n               "+
                        "discon_sub_reason, "+
                        "discon_travel_period, "+
                        "router_payment, "+
                        "source,"+
                        "app_status,"+
                        "isp_interest,"+
                        "isp1,"+
                        "isp2,"+
                        "isp3 "+
                        "from dlr_bsa_application_tbl " + where + ";";


           System.out.println("commercial query"+sql+" using "+code);     
           Cursor rs = null;
           Cursor rs2=null;
           String applicationSeq = "";
           try {
            rs = executeQuery(sql,new String[]{code});

            System.out.println(rs);
            
            while (rs!=null && rs.next()) {
                System.out.println("inside the loop");
                Row row= rs.getRow();

                CommercialApplication app = new CommercialApplication();
                // The application code is kept only when it is non-empty and contains "B";
                // otherwise it stays unset.
                if(row.getString(rs.getColumnIndex("application_code"))!=null && row.getString(rs.getColumnIndex("application_code")).length()>0 &&  row.getString(rs.getColumnIndex("application_code")).indexOf("B")!=-1){
                    app.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
                }
                // Read through the ccreation_date alias from the select list, not the column name.
                app.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));

                CommercialCustomerInfo info = new CommercialCustomerInfo();
                info.setLineUsage(row.getString(rs.getColumnIndex("application_type")));

                DealerInfo dInfo = new DealerInfo();
                dInfo.setUserId(row.getString(rs.getColumnIndex("created_by")));
                dInfo.setIp(row.getString(rs.getColumnIndex("creation_ip_address")));
                app.setOldDealerInfo(dInfo);

                CommercialContact contact = new CommercialContact();
                contact.setSpocName(row.getString(rs.getColumnIndex("commercial_contact_name")));
                contact.setMobileNumber(row.getString(rs.getColumnIndex("commercial_contact_no")));

                info.setContact(contact);
                info.setCompanyName(row.getString(rs.getColumnIndex("commercial_company_name")));
                info.setTaxRegNum(row.getString(rs.getColumnIndex("commercial_tax_reg_no")));
                info.setEmail(row.getString(rs.getColumnIndex("commercial_email")));
                info.setMobileNum(row.getString(rs.getColumnIndex("commercial_mobile_no")));

                EmailNotification cNotifications = new EmailNotification();
                Log.p("rs.getString(cur.getColumnIndex(email_notification)) :" + row.getString(rs.getColumnIndex("email_notification")));
                cNotifications.setNotifyViaEmail(row.getString(rs.getColumnIndex("email_notification")));
                cNotifications.setNotifyViaFax(row.getString(rs.getColumnIndex("fax_notification")));
                cNotifications.setNotifyViaSms(row.getString(rs.getColumnIndex("mobile_notification")));
                cNotifications.setNotifyViaPhone(row.getString(rs.getColumnIndex("fixedline_notification")));

                info.setNotification(cNotifications);

                CustomerInternetService cIService = new CustomerInternetService();
                // Speed comes back from old_line_new_speed, which the update fills with the same
                // value as new_line_requested_speed.
                cIService.setInternetSpeed(row.getString(rs.getColumnIndex("old_line_new_speed")));
                
                Log.p("rs.getString(cur.getColumnIndex(requested_service) : " + row.getString(rs.getColumnIndex("requested_service")));
                cIService.setRequestedService(row.getString(rs.getColumnIndex("requested_service")));
                info.setPhoneNumber(row.getString(rs.getColumnIndex("phone_number")));
                cIService.setOldInternetSpeed(row.getString(rs.getColumnIndex("old_line_old_speed")));

                CustomerCampaign customerCampaign = new CustomerCampaign();

                Log.p("rs.getString(cur.getColumnIndex(campaign_seq)) :" + row.getString(rs.getColumnIndex("campaign_seq")));
                customerCampaign.setCampaignCode(row.getString(rs.getColumnIndex("campaign_seq")));
                info.setCampaign(customerCampaign);

                CustomerAddress customerAddress = new CustomerAddress();
                customerAddress.setDistrict(row.getString(rs.getColumnIndex("customer_distirict")));
                info.setAddress(customerAddress);

                cIService.setNeedRouter(row.getString(rs.getColumnIndex("router_service")));
                cIService.setNeedWiring(row.getString(rs.getColumnIndex("is_wiring_from_brilavel")));
                cIService.setIsRaiseSpeed(row.getString(rs.getColumnIndex("is_raise_speed")));
                cIService.setDisconReason(row.getString(rs.getColumnIndex("discon_reason")));
                cIService.setDisconSubReason(row.getString(rs.getColumnIndex("discon_sub_reason")));

                cIService.setDisconTravelPeriod("" + row.getInteger(rs.getColumnIndex("discon_travel_period")));
                cIService.setRouterPayment(row.getString(rs.getColumnIndex("router_payment")));
                cIService.setBillingMode(row.getString(rs.getColumnIndex("isp_interest")));
                cIService.setConnectionType(row.getString(rs.getColumnIndex("isp1")));
                cIService.setServiceType(row.getString(rs.getColumnIndex("isp2")));
                cIService.setRouterModel(row.getString(rs.getColumnIndex("isp3")));

                info.setInternet(cIService);
                info.setSource(row.getString(rs.getColumnIndex("source")));
                ApplicationStatus status=new ApplicationStatus();
                status.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));
                app.setApplicationStatus(status);
                // This sequence keys the sub-campaign, attachment and modem lookups below.
                applicationSeq = row.getString(rs.getColumnIndex("bsa_app_seq"));

                // The modem sequence for this application is carried in the campaign-name field.
                cIService.setModemSeq(getModemSeq(applicationSeq, "BSA"));

                CustomerServices services = new CustomerServices();
                rs2 = executeQuery("select sub_campaign_code\n" +
              "  from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ?",new String[]{"" + applicationSeq});

                    if (rs2 != null) {
                        ArrayList<String> subCampaigns = new ArrayList<String>();

                        while (rs2.next()) {
                            Row rw=rs2.getRow();
                            subCampaigns.add(rw.getString(rs2.getColumnIndex("sub_campaign_code")));
                        }
                        services.setSubCampaigns(subCampaigns);
                    }

                    info.setServices(services);
                    // rs2 is closed before it is reused for the attachment query, so the first
                    // cursor does not stay open.
                    if(rs2 != null)rs2.close();
                    rs2 = executeQuery("select attachment_name, attachment_type,attachment_file,attachment_code\n" +
                          "  from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ",new String[]{"" + applicationSeq});

                    if (rs2 != null) {
                        ArrayList<CustomerAttachments> list2 = new ArrayList<CustomerAttachments>();
                        while (rs2.next()) {
                            Row rw=rs2.getRow();
                            CustomerAttachments a = new CustomerAttachments();
                            // ".png" is always appended, so a null name becomes "null.png".
                            a.setAttachmentName(rw.getString(rs2.getColumnIndex("attachment_name"))+".png");
                            a.setAttachmentType(rw.getString(rs2.getColumnIndex("attachment_type")));
                            String attachmentFile  = rw.getString(rs2.getColumnIndex("attachment_file"));
                            a.setFileContent(attachmentFile);
                            // The stored attachment_file text serves as both the content and the
                            // path.
                            a.setFilePath(attachmentFile);
                            a.setAttachmentCode(rw.getString(rs2.getColumnIndex("attachment_code")));
                            list2.add(a);
                        }
                        app.setOldAttachments(list2);
                    }
                    if(rs2 != null){
                        rs2.close();
                    }
                    app.setOldCommercialCustomerInfo(info);

                app.setOldDealerInfo(dInfo);
                list.add(app);
            }
            if (rs != null) {
                rs.close();
            }

        } catch (Exception ex) {
            if(debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "",
                  "getCommmercialBsaApplication : " + ex.getMessage());
            }

            if (rs2 != null) {
                try {
                    rs2.close();
                } catch (IOException ex1) {
                    if(debug) ex1.printStackTrace();
                }
            }

            if (rs != null) {
                try {
                    rs.close();
                } catch (IOException ex1) {
                    if(debug) ex1.printStackTrace();
                }
            }
            Util.cleanup(rs);
            Util.cleanup(rs2);

            // Older databases lack the ISP columns: add them and read again.
            if((ex.getMessage()!=null && (ex.getMessage().contains("[SQLITE_ERROR]") 
            || ex.getMessage().contains("SQLiteException")
            || ex.getMessage().contains("no such column")))
            && (ex.getMessage().contains("isp_interest")
            || ex.getMessage().contains("isp1")|| ex.getMessage().contains("isp2")
            || ex.getMessage().contains("isp3"))){
                boolean columnAdded = false;
                // Each ALTER has its own catch, so a column that already exists does not stop the
                // others from being added. Existing rows get 'N' for isp_interest and null for
                // isp1 to isp3.
                try{
                    database.execute("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                    columnAdded = true;
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }
                
                try{
                    database.execute("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
                    columnAdded = true;
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }

                try{
                    database.execute("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
                    columnAdded = true;
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                    "executeQuery : " + ex1.getMessage());
                }

                try{
                    database.execute("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
                    columnAdded = true;
                } catch (Exception ex1) {
                    if(debug) new DealerService().showMessageDialog(null, "",
                        "executeQuery : " + ex1.getMessage());
                }
                // The retry runs while this call's holder is still open. Its rows are appended
                // after any rows already in list.
                if (columnAdded)
                    list.addAll(getCommercialBsaApplications(where, code));
            }
        }
        // Reached after both the normal path and the catch. The recursive retry opens and releases
        // its own holder.
        progress.dispose();
        return list;
    }
	
	/**
	 * Returns true only when appObject is a ResidentialApplication or CommercialApplication and
	 * its update commits. A null appObject, any other type, or an uncaught failure gives false. A
	 * failure naming the coord column adds that column and calls this method again from the start.
	 */
	public boolean updateChangeLocationApplication(String accId, String docId,
			DealerInfo dealerInfo, Object appObject,
			KeyValuePair[] attachments) {
		// Looked up before the transaction and outside the try. The attachment delete, the
		// inserted rows and every attachment code all use this value.
		String clAppSeq = getChangeLocationAppSeq(accId, docId);
		try {
			if(appObject != null){
				// Both branches below commit at their end. Any exception escaping them reaches the
				// outer catch, which rolls back.
				database.beginTransaction();
				if (appObject instanceof ResidentialApplication ){
					// The 33 placeholders bind by position to the array passed at execute,
					// not by name: the 12th value (regNationalty) lands in curr_governorate, and
					// so on. Keep the two lists in the same order and count. The row is found by
					// docId, while the set list also rewrites home_id_passport from cpId.
					String query = "update dlr_cl_application_tbl set subscription_category = ?,property_owner_name = ?, phone_number = ?, home_customer_name = ?,\n" + 
							"       home_id_passport = ?, email_address = ?, contact_no = ?, comm_spoc = ?,comm_regestration_code = ?, comm_company_name = ?, \n" + 
							"       comm_tax_reg_no = ?,curr_governorate = ?, curr_neighborhood_no = ?, curr_street = ?,curr_city = ?, curr_buliding_name = ?, \n" + 
							"       curr_nearest_phone_no = ?,curr_neighborhood_name = ?, curr_residence_no = ?, curr_near_to = ?,new_governorate = ?, new_neighborhood_no = ?, \n" + 
							"       new_street = ?,new_city = ?, new_buliding_name = ?, new_nearest_phone_no = ?,new_neighborhood_name = ?, new_residence_no = ?, \n" + 
							"       new_near_to = ?, disconnect_type = ?, source = ? ,coord=? \n" + 
							"       where home_id_passport = ? ";
					
					ResidentialCustomerInfo2 resCustInfoCurrent = null;
					ResidentialCustomerInfo2 resCustInfoNew = null;
					// Kept as "ON" only when line usage is "NGO" in any case. "Home" gives "R",
					// "Commercial" gives "C", and any other value, an empty or null usage, or
					// missing current info gives "".
					String subscriptionCategory = "ON";
					String familyName = "";
					String phoneNumber = "";
					String cpName = "";
					String cpId = "";
					String cpEmail = "";
					String cpMobileNumber = "";
					String commSpoc = "";
					String commRegistrationCode = "";
					String commCompanyName = "";
					String commTaxRegNumber = "";
					String regNationalty = "";
					String regEmail = "";
					String mothername = "";
					String regbrithDate = "";
					String regFirstName = "";
					String regFamilyName = "";
					String regFatherName = "";
					String regSecondName = "";
					String regContactNumber = "";
					String nRegNationalty = "";
					String nRegEmail = "";
					String nMothername = "";
					String nRegbrithDate = "";
					String nRegFirstName = "";
					String nRegFamilyName = "";
					String nRegFatherName = "";
					String nRegSecondName = "";
					String nRegContactNumber = "";
					String contactNumber = "";
					ResidentialApplication resApp = ((ResidentialApplication) appObject);
					
					// The first object fills the contact and curr_ columns; the second fills only
					// the new_ columns.
					resCustInfoCurrent = resApp.getNewResidentialCustomerInfo();
					resCustInfoNew=resApp.getNewNResidentialCustInfoFromDlrApp();
					
					if (resCustInfoCurrent != null) {
						if (resCustInfoCurrent.getLineUsage() != null
								&& resCustInfoCurrent.getLineUsage().length() > 0) {
							if (resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"Home"))
								subscriptionCategory = "R";	
							else if (resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"Commercial"))
								subscriptionCategory = "C";
							// "NGO" keeps the default category
							else if (!resCustInfoCurrent.getLineUsage().equalsIgnoreCase(
									"NGO"))
								subscriptionCategory = "";
						} else
							subscriptionCategory = "";

						// Each field is copied only when non-null and non-empty; otherwise it
						// keeps its "" default. So no customer field binds as null.
						if (resCustInfoCurrent.getPhoneOwnerName() != null
								&& resCustInfoCurrent.getPhoneOwnerName().length() != 0)
							familyName = resCustInfoCurrent.getPhoneOwnerName();

						if (resCustInfoCurrent.getPhoneNumber() != null
								&& resCustInfoCurrent.getPhoneNumber().length() != 0)
							phoneNumber = resCustInfoCurrent.getPhoneNumber();

						if (resCustInfoCurrent.getCustomerName() != null
								&& resCustInfoCurrent.getCustomerName().length() != 0)
							cpName = resCustInfoCurrent.getCustomerName();

						if (resCustInfoCurrent.getNationalId() != null
								&& resCustInfoCurrent.getNationalId().length() != 0)
							cpId = resCustInfoCurrent.getNationalId();

						if (resCustInfoCurrent.getEmail() != null
								&& resCustInfoCurrent.getEmail().length() != 0)
							cpEmail = resCustInfoCurrent.getEmail();

						if (resCustInfoCurrent.getContactNumber() != null
								&& resCustInfoCurrent.getContactNumber().length() != 0)
							cpMobileNumber = resCustInfoCurrent.getContactNumber();


						// Every address field re-checks getAddress(), so a null address leaves all
						// reg* values empty instead of throwing.
						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getDistrict() != null
								&& resCustInfoCurrent.getAddress().getDistrict().length() != 0)
							regNationalty = resCustInfoCurrent.getAddress().getDistrict();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getNeighbourhoodNo() != null
								&& resCustInfoCurrent.getAddress().getNeighbourhoodNo().length() != 0)
							regEmail = resCustInfoCurrent.getAddress().getNeighbourhoodNo();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getStreet() != null
								&& resCustInfoCurrent.getAddress().getStreet().length() != 0)
							mothername = resCustInfoCurrent.getAddress().getStreet();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getLocality() != null
								&& resCustInfoCurrent.getAddress().getLocality().length() != 0)
							regbrithDate = resCustInfoCurrent.getAddress().getLocality();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getBuildingName() != null
								&& resCustInfoCurrent.getAddress().getBuildingName().length() != 0)
							regFirstName = resCustInfoCurrent.getAddress().getBuildingName();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getNearestPhoneNo() != null
								&& resCustInfoCurrent.getAddress().getNearestPhoneNo().length() != 0)
							regFamilyName = resCustInfoCurrent.getAddress().getNearestPhoneNo();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getNeighbourhood() != null
								&& resCustInfoCurrent.getAddress().getNeighbourhood().length() != 0)
							regFatherName = resCustInfoCurrent.getAddress().getNeighbourhood();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getBuildingNumber() != null
								&& resCustInfoCurrent.getAddress().getBuildingNumber().length() != 0)
							regSecondName = resCustInfoCurrent.getAddress().getBuildingNumber();

						if (resCustInfoCurrent.getAddress() != null
								&& resCustInfoCurrent.getAddress().getNearTo() != null
								&& resCustInfoCurrent.getAddress().getNearTo().length() != 0)
							regContactNumber = resCustInfoCurrent.getAddress().getNearTo();
					}
					else {
						subscriptionCategory = "";
					}
					
					// A null new-customer object leaves all nReg* values as "" and does not stop
					// the update.
					if (resCustInfoNew != null) {
						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getDistrict() != null
								&& resCustInfoNew.getAddress().getDistrict().length() != 0)
							nRegNationalty = resCustInfoNew.getAddress().getDistrict();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getNeighbourhoodNo() != null
								&& resCustInfoNew.getAddress().getNeighbourhoodNo().length() != 0)
							nRegEmail = resCustInfoNew.getAddress().getNeighbourhoodNo();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getStreet() != null
								&& resCustInfoNew.getAddress().getStreet().length() != 0)
							nMothername = resCustInfoNew.getAddress().getStreet();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getLocality() != null
								&& resCustInfoNew.getAddress().getLocality().length() != 0)
							nRegbrithDate = resCustInfoNew.getAddress().getLocality();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getBuildingName() != null
								&& resCustInfoNew.getAddress().getBuildingName().length() != 0)
							nRegFirstName = resCustInfoNew.getAddress().getBuildingName();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getNearestPhoneNo() != null
								&& resCustInfoNew.getAddress().getNearestPhoneNo().length() != 0)
							nRegFamilyName = resCustInfoNew.getAddress().getNearestPhoneNo();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getNeighbourhood() != null
								&& resCustInfoNew.getAddress().getNeighbourhood().length() != 0)
							nRegFatherName = resCustInfoNew.getAddress().getNeighbourhood();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getBuildingNumber() != null
								&& resCustInfoNew.getAddress().getBuildingNumber().length() != 0)
							nRegSecondName = resCustInfoNew.getAddress().getBuildingNumber();

						if (resCustInfoNew.getAddress() != null
								&& resCustInfoNew.getAddress().getNearTo() != null
								&& resCustInfoNew.getAddress().getNearTo().length() != 0)
							nRegContactNumber = resCustInfoNew.getAddress().getNearTo();
					}
					
					// This value is the 30th bound parameter, which the statement writes to
					// disconnect_type.
					if(resCustInfoCurrent != null ){
						if(resCustInfoCurrent.getClDisconnectionType() != null && resCustInfoCurrent.getClDisconnectionType().length() != 0){
							contactNumber = resCustInfoCurrent.getClDisconnectionType();
						}
					}
					// Every row written by this method is marked with the same source.
					String source = "Mobile";

					// Empty when there is no document bundle. Otherwise it is latitude and
					// longitude joined by a comma: 31.5 and 34.4 give "31.5,34.4".
					String coordStr = resApp.getLocation() == null ? "" : resApp.getLocation().getLatitude() + "," + resApp.getLocation().getLongitude();
					database.execute(query,new String[] { subscriptionCategory,
							familyName, phoneNumber, cpName, cpId, cpEmail,
							cpMobileNumber, commSpoc, commRegistrationCode,
							commCompanyName, commTaxRegNumber,
							regNationalty, regEmail , mothername,
							regbrithDate, regFirstName, regFamilyName,
							regFatherName, regSecondName, regContactNumber,
							nRegNationalty, nRegEmail , nMothername,
							nRegbrithDate, nRegFirstName, nRegFamilyName,
							nRegFatherName, nRegSecondName, nRegContactNumber,
							contactNumber,
							source,coordStr, docId });
					
					// Old attachment rows are deleted when any slot holds an attachment, so the
					// new rows replace them.
					if (attachments != null && hasAttachment(attachments))
						database.execute(
								"delete from dlr_cl_app_attach_tbl where cl_app_seq = ?",
								new String[] { clAppSeq });
					
					// Null entries and entries with a null value are skipped, and their indexes
					// are not reused for other entries.
					for(int i = 0;attachments != null && i < attachments.length; i++){
						if(attachments[i] != null && attachments[i].getValue() != null){
							// Each insert has its own catch, so one failing attachment is dropped
							// and the rest, plus the commit, still go ahead.
							try {
								String insertQuery = "insert into dlr_cl_app_attach_tbl (cl_app_attachment_code, attachment_name, attachment_type,\n" + 
										"       attachment_file, cl_app_seq, is_valid, created_by,\n" + 
										"       creation_date, creation_ip_address, last_edited_by,\n" + 
										"       last_edited_date)\n" + 
										"  values (?,?,?,\n" + 
										"          ?,?,'Y',?,\n" + 
										"          datetime(),?,null,\n" + 
										"          null)";
								// Built from the sequence and the array index: sequence "17" at
								// index 3 gives "A-173".
								String  cl_app_attachment_code ="A-"+clAppSeq + i;
								String  attachment_name= attachments[i] != null && attachments[i].getKey() != null && attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "";
								// The type and the file below both come from the entry's value;
								// only the name comes from the key.
								String  attachment_type = attachments[i] != null && attachments[i].getValue() != null && attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "";
								String  attachment_file= attachments[i].getValue() == null?"":attachments[i].getValue() == null || attachments[i].getValue().length() == 0 ? "" : attachments[i].getValue();
								String  cl_app_seq=clAppSeq;
								// dealerInfo is needed only once an attachment is stored. If it is
								// null, the resulting exception is caught above and that
								// attachment is skipped.
								String  created_by=dealerInfo.getUserId();
								String  creation_ip_address=dealerInfo.getIp();
								database.execute(insertQuery,new String[]{cl_app_attachment_code,
										attachment_name ,attachment_type ,
										attachment_file, cl_app_seq,
										created_by, creation_ip_address});
							} catch (Exception e) {
								if(debug)
									e.printStackTrace();
								throw e;
							}
						}
					}
					// Commits the row update, the delete and all inserts, as one unit.
					database.commitTransaction();
				} else if (appObject instanceof CommercialApplication ){
					// Same 33-column layout as the residential statement, but the row is found by
					// comm_tax_reg_no, which the set list also rewrites from commTaxRegNumber.
					String query = "update dlr_cl_application_tbl set subscription_category = ?,property_owner_name = ?, phone_number = ?, home_customer_name = ?,\n" + 
							"       home_id_passport = ?, email_address = ?, contact_no = ?, comm_spoc = ?,comm_regestration_code = ?, comm_company_name = ?, \n" + 
							"       comm_tax_reg_no = ?,curr_governorate = ?, curr_neighborhood_no = ?, curr_street = ?,curr_city = ?, curr_buliding_name = ?, \n" + 
							"       curr_nearest_phone_no = ?,curr_neighborhood_name = ?, curr_residence_no = ?, curr_near_to = ?,new_governorate = ?, new_neighborhood_no = ?, \n" + 
							"       new_street = ?,new_city = ?, new_buliding_name = ?, new_nearest_phone_no = ?,new_neighborhood_name = ?, new_residence_no = ?, \n" + 
							"       new_near_to = ?, disconnect_type = ?, source = ?,coord=? \n" + 
							"       where comm_tax_reg_no = ? ";
					
					CommercialCustomerInfo commCustInfoCurrent = null;
					CommercialCustomerInfo commCustInfoNew = null;
					// Follows the same line-usage rules as the residential branch: "NGO" keeps
					// "ON", "Home" gives "R", "Commercial" gives "C", and anything else gives "".
					String subscriptionCategory = "ON";
					String familyName = "";
					String phoneNumber = "";
					String cpName = "";
					String cpId = "";
					String cpEmail = "";
					String cpMobileNumber = "";
					String commSpoc = "";
					String commRegistrationCode = "";
					String commCompanyName = "";
					String commTaxRegNumber = "";
					String regNationalty = "";
					String regEmail = "";
					String mothername = "";
					String regbrithDate = "";
					String regFirstName = "";
					String regFamilyName = "";
					String regFatherName = "";
					String regSecondName = "";
					String regContactNumber = "";
					String nRegNationalty = "";
					String nRegEmail = "";
					String nMothername = "";
					String nRegbrithDate = "";
					String nRegFirstName = "";
					String nRegFamilyName = "";
					String nRegFatherName = "";
					String nRegSecondName = "";
					String nRegContactNumber = "";
					// Fills the 30th parameter (disconnect_type), taking the slot that
					// contactNumber has in the residential branch.
					String disconnectType = "";
					CommercialApplication commApp = ((CommercialApplication) appObject);
					commCustInfoCurrent = commApp.getNewCommercialCustomerInfo();
					commCustInfoNew = commApp.getNewNCommercialCustInfoFromDlrApp();

					if (commCustInfoCurrent != null) {
						if (commCustInfoCurrent.getLineUsage() != null && commCustInfoCurrent.getLineUsage().length() > 0) {
							if (commCustInfoCurrent.getLineUsage().equalsIgnoreCase("Home"))
								subscriptionCategory = "R";
							else if (commCustInfoCurrent.getLineUsage().equalsIgnoreCase("Commercial"))
								subscriptionCategory = "C";
							// "NGO" keeps the default category
							else if (!commCustInfoCurrent.getLineUsage().equalsIgnoreCase("NGO"))
								subscriptionCategory = "";
						} else
							subscriptionCategory = "";

						if (commCustInfoCurrent.getPhoneOwnerName() != null && commCustInfoCurrent.getPhoneOwnerName().length() != 0)
							familyName = commCustInfoCurrent.getPhoneOwnerName();

						if (commCustInfoCurrent.getPhoneNumber() != null && commCustInfoCurrent.getPhoneNumber().length() != 0)
							phoneNumber = commCustInfoCurrent.getPhoneNumber();

						if (commCustInfoCurrent.getEmail() != null && commCustInfoCurrent.getEmail().length() != 0)
							cpEmail = commCustInfoCurrent.getEmail();

						if (commCustInfoCurrent.getContact() != null && commCustInfoCurrent.getContact().getMobileNumber() != null && commCustInfoCurrent.getContact().getMobileNumber().length() != 0)
							cpMobileNumber = commCustInfoCurrent.getContact().getMobileNumber();

						if (commCustInfoCurrent.getContact() != null && commCustInfoCurrent.getContact().getSpocName() != null && commCustInfoCurrent.getContact().getSpocName().length() != 0)
							commSpoc = commCustInfoCurrent.getContact().getSpocName();

						if (commCustInfoCurrent.getNewAccountId() != null && commCustInfoCurrent.getNewAccountId().length() != 0)
							commRegistrationCode = commCustInfoCurrent.getNewAccountId();

						if (commCustInfoCurrent.getCompanyName() != null && commCustInfoCurrent.getCompanyName().length() != 0)
							commCompanyName = commCustInfoCurrent.getCompanyName();

						if (commCustInfoCurrent.getTaxRegNum() != null && commCustInfoCurrent.getTaxRegNum().length() != 0)
							commTaxRegNumber = commCustInfoCurrent.getTaxRegNum();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getDistrict() != null && commCustInfoCurrent.getAddress().getDistrict().length() != 0)
							regNationalty = commCustInfoCurrent.getAddress().getDistrict();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getNeighbourhoodNo() != null && commCustInfoCurrent.getAddress().getNeighbourhoodNo().length() != 0)
							regEmail = commCustInfoCurrent.getAddress().getNeighbourhoodNo();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getStreet() != null && commCustInfoCurrent.getAddress().getStreet().length() != 0)
							mothername = commCustInfoCurrent.getAddress().getStreet();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getLocality() != null && commCustInfoCurrent.getAddress().getLocality().length() != 0)
							regbrithDate = commCustInfoCurrent.getAddress().getLocality();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getBuildingName() != null && commCustInfoCurrent.getAddress().getBuildingName().length() != 0)
							regFirstName = commCustInfoCurrent.getAddress().getBuildingName();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getNearestPhoneNo() != null && commCustInfoCurrent.getAddress().getNearestPhoneNo().length() != 0)
							regFamilyName = commCustInfoCurrent.getAddress().getNearestPhoneNo();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getNeighbourhood() != null && commCustInfoCurrent.getAddress().getNeighbourhood().length() != 0)
							regFatherName = commCustInfoCurrent.getAddress().getNeighbourhood();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getBuildingNumber() != null && commCustInfoCurrent.getAddress().getBuildingNumber().length() != 0)
							regSecondName = commCustInfoCurrent.getAddress().getBuildingNumber();

						if (commCustInfoCurrent.getAddress() != null && commCustInfoCurrent.getAddress().getNearTo() != null && commCustInfoCurrent.getAddress().getNearTo().length() != 0)
							regContactNumber = commCustInfoCurrent.getAddress().getNearTo();
					} else {
						subscriptionCategory = "";
					}

					if (commCustInfoNew != null) {
						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getDistrict() != null && commCustInfoNew.getAddress().getDistrict().length() != 0)
							nRegNationalty = commCustInfoNew.getAddress().getDistrict();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getNeighbourhoodNo() != null && commCustInfoNew.getAddress().getNeighbourhoodNo().length() != 0)
							nRegEmail = commCustInfoNew.getAddress().getNeighbourhoodNo();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getStreet() != null && commCustInfoNew.getAddress().getStreet().length() != 0)
							nMothername = commCustInfoNew.getAddress().getStreet();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getLocality() != null && commCustInfoNew.getAddress().getLocality().length() != 0)
							nRegbrithDate = commCustInfoNew.getAddress().getLocality();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getBuildingName() != null && commCustInfoNew.getAddress().getBuildingName().length() != 0)
							nRegFirstName = commCustInfoNew.getAddress().getBuildingName();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getNearestPhoneNo() != null && commCustInfoNew.getAddress().getNearestPhoneNo().length() != 0)
							nRegFamilyName = commCustInfoNew.getAddress().getNearestPhoneNo();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getNeighbourhood() != null && commCustInfoNew.getAddress().getNeighbourhood().length() != 0)
							nRegFatherName = commCustInfoNew.getAddress().getNeighbourhood();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getBuildingNumber() != null && commCustInfoNew.getAddress().getBuildingNumber().length() != 0)
							nRegSecondName = commCustInfoNew.getAddress().getBuildingNumber();

						if (commCustInfoNew.getAddress() != null && commCustInfoNew.getAddress().getNearTo() != null && commCustInfoNew.getAddress().getNearTo().length() != 0)
							nRegContactNumber = commCustInfoNew.getAddress().getNearTo();
					}

					// Read from the current info even when the new info is present.
					if (commCustInfoCurrent != null && commCustInfoCurrent.getClDisconnectionType() != null && commCustInfoCurrent.getClDisconnectionType().length() != 0) {
						disconnectType = commCustInfoCurrent.getClDisconnectionType();
					}
					String source = "Mobile";
					// Unlike the residential branch, coordinates come from the new customer info's
					// location rather than a document bundle. Empty when either is null.
					String coordStr = commCustInfoNew == null || commCustInfoNew.getLocation() == null ? "" : commCustInfoNew.getLocation().getLatitude() + "," + commCustInfoNew.getLocation().getLongitude();
					database.execute(query,new String[] { subscriptionCategory,
							familyName, phoneNumber, cpName, cpId, cpEmail,
							cpMobileNumber, commSpoc, commRegistrationCode,
							commCompanyName, commTaxRegNumber,
							regNationalty, regEmail , mothername,
							regbrithDate, regFirstName, regFamilyName,
							regFatherName, regSecondName, regContactNumber,
							nRegNationalty, nRegEmail , nMothername,
							nRegbrithDate, nRegFirstName, nRegFamilyName,
							nRegFatherName, nRegSecondName, nRegContactNumber,
							disconnectType,
							source,coordStr, docId });


					// The same precondition applies here as in the residential branch.
					if (attachments != null && hasAttachment(attachments))
						database.execute(
								"delete from dlr_cl_app_attach_tbl where cl_app_seq = ?",
								new String[] { clAppSeq });

					for(int i = 0;attachments != null && i < attachments.length; i++){
						if(attachments[i] != null && attachments[i].getValue() != null){
							try {
								String insertQuery = "insert into dlr_cl_app_attach_tbl (cl_app_attachment_code, attachment_name, attachment_type,\n" + 
										"       attachment_file, cl_app_seq, is_valid, created_by,\n" + 
										"       creation_date, creation_ip_address, last_edited_by,\n" + 
										"       last_edited_date)\n" + 
										"  values (?,?,?,\n" + 
										"          ?,?,'Y',?,\n" + 
										"          datetime(),?,null,\n" + 
										"          null)";
								String  cl_app_attachment_code ="A-"+clAppSeq + i;
								String  attachment_name= attachments[i] != null && attachments[i].getKey() != null && attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "";
								String  attachment_type = attachments[i] != null && attachments[i].getValue() != null && attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "";
								String  attachment_file= attachments[i].getValue() == null?"":attachments[i].getValue() == null || attachments[i].getValue().length() == 0 ? "" : attachments[i].getValue();
								String  cl_app_seq=clAppSeq;
								String  created_by=dealerInfo.getUserId();
								String  creation_ip_address=dealerInfo.getIp();
								database.execute(insertQuery,new String[]{cl_app_attachment_code,
										attachment_name ,attachment_type ,
										attachment_file, cl_app_seq,
										created_by, creation_ip_address});
							} catch (Exception e) {
								if(debug)
									e.printStackTrace();
								throw e;
							}
						}
					}
					database.commitTransaction();
				} else{
					// Any other application type writes nothing and yields false.
					return false;
				}
				// Reached only after one of the two branches has committed.
				return true;
			} 
		} catch (Exception e) {
			try {
				// Rolls back before any retry, so the recursive call starts a fresh transaction
				// without leftover partial writes.
				database.rollbackTransaction();
			} catch (IOException e1) {
				if(debug)
					e1.printStackTrace();
			}
			if(debug){
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "updateChangeLocationApplication : "+e.getMessage());
			}
			// A retry needs the message to mention coord together with one of the SQLite error
			// markers. Other failures fall through to false.
			if(e.getMessage() != null){
				// older databases lack the coord column: add it and retry
				if((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && e.getMessage().contains("coord")){
					try {
						// If this alter fails, for example because the column already exists, the
						// method returns false. So a second coord failure cannot recurse again.
						database.execute("alter TABLE dlr_cl_application_tbl ADD coord VARCHAR(512)");
						// The retry reruns everything, including the attachment delete and
						// inserts, inside its own transaction.
						return updateChangeLocationApplication(accId, docId, dealerInfo, appObject, attachments);
					} catch (Exception e1) {
						if(debug)
							new DealerService().showMessageDialog(null, "", "executeQuery : "+e1.getMessage());
					}
				}
			}
		}
		// Reached for a null appObject and for any failure that is not retried.
		return false;
	}
	
	/**
	 * Returns the name column of every SBL_PAR_LOV_VW row whose parent_name matches, in result
	 * order. The list is empty when nothing matches or an IOException occurs.
	 */
	public ArrayList<Object> getCompanyWorkTypes(String parent_name){
		// The holder is released after the query on both the normal and the IOException path,
		// though the query itself runs through the database field.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> list = new ArrayList<Object>();
		Cursor execute = null;
		try {
			execute = database.executeQuery("select name from SBL_PAR_LOV_VW where parent_name = ?;", new String[]{parent_name});
			// Only the first column of each row is kept.
			while(execute!=null && execute.next())
				list.add(execute.getRow().getString(0));
			if(execute != null)
				execute.close();
		} catch (IOException e) {
			if(debug)
				new DealerService().showMessageDialog(null, "", "getCompanyWorkTypes : "+e.getMessage());
			if(execute != null){
				try {
					execute.close();
				} catch (IOException e1) {
					if(debug)
						e1.printStackTrace();
				}
			}
			Util.cleanup(execute);
		}
		progress.dispose();
		return list;
	}

	/**
	 * Rewrites the stored change-of-ownership row and replaces its attachments in one transaction.
	 * The runtime types of oldUserData and newUserData pick one of four column mappings:
	 * ResidentialCustomerInfo2 means a personal customer and CommercialCustomerInfo a commercial one.
	 * Returns true only after a commit.
	 */
	public boolean updateChangeOwnerShipApplication(String dealerId ,String appCode, DealerInfo session, Object oldUserData, Object newUserData, KeyValuePair[] attachment) {
		boolean isSuccess = false;
		// This lookup sits outside the try block, so an exception here reaches the caller
		// directly, with no rollback and no column repair.
		String appSeq = getChangeOwnerShipAppSeq(dealerId, appCode);
        try {
            // A null oldUserData skips everything: no transaction is opened, no attachment is
            // touched, and the method returns false.
            if (oldUserData != null) {
            	// The transaction covers the row update and every attachment write, so the
            	// rollback in the catch block undoes all of them together.
            	database.beginTransaction();
                if (oldUserData instanceof ResidentialCustomerInfo2) { /* personal to */
                    ResidentialCustomerInfo2 appInfoOld = (ResidentialCustomerInfo2) oldUserData;
                    // A null newUserData, or a type not handled below, leaves the row unchanged.
                    // The attachment step further down still runs and commits.
                    if (newUserData != null) {
                        if (newUserData instanceof ResidentialCustomerInfo2) { /* personal to personal */
                            ResidentialCustomerInfo2 appInfoNew = (ResidentialCustomerInfo2) newUserData;
                            // The 39 values bind by position, so their order must match the
                            // placeholders exactly; last_edited_date takes none because datetime()
                            // fills it in SQL. Column names must match the table as spelled,
                            // including home_date_of_birh and recieve_mobile_no. A null or empty
                            // source value is stored as "", never as null. Here current_line_usage
                            // and line_usage are both fixed to "Home", and the four commercial
                            // columns and the current company columns are blank. receive_mobile_no
                            // falls back to the customer's mobile number when billing gives none.
                            // coord is "lat,lon"; for example, latitude 31.9 and longitude 35.2
                            // give "31.9,35.2", and a null location gives "". source is always
                            // "Mobile" and new_account_id is always "".
                            this.database.execute("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
							new String[] {
									"Home", //current line usage
									(appInfoOld != null && appInfoOld.getFixedLineType() != null && appInfoOld.getFixedLineType().length() != 0 ? appInfoOld.getFixedLineType() : ""), //line type
									(appInfoOld != null && appInfoOld.getCustomerName() != null && appInfoOld.getCustomerName().length() != 0 ? appInfoOld.getCustomerName() : ""), //current customer name
									"", //current spoc
									"", //current company name
									"", //current tax reg no
									"", //current reg no
									"Home", //line usage
									(appInfoNew!= null && appInfoNew.getCustomerName() != null && appInfoNew.getCustomerName().length() != 0 ? appInfoNew.getCustomerName() : ""),
									(appInfoNew!= null && appInfoNew.getNationalId() != null && appInfoNew.getNationalId().length() != 0 ? appInfoNew.getNationalId() : ""),
									(appInfoNew!= null && appInfoNew.getWifeHusbandId() != null && appInfoNew.getWifeHusbandId().length() != 0 ?appInfoNew.getWifeHusbandId() : ""), 
									(appInfoNew!= null && appInfoNew.getDateOfBirth() != null && appInfoNew.getDateOfBirth().length() != 0 ? appInfoNew.getDateOfBirth() : ""), 
									(appInfoNew!= null && appInfoNew.getMaritalStatus() != null && appInfoNew.getMaritalStatus().length() != 0 ? appInfoNew.getMaritalStatus() : ""),
									(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ?  appInfoNew.getEmail() :""),
									(appInfoNew!= null && appInfoNew.getProfession() != null && appInfoNew.getProfession().length() != 0 ? appInfoNew.getProfession() :""),
									(appInfoNew!= null && appInfoNew.getNationality() != null && appInfoNew.getNationality().length() != 0 ? appInfoNew.getNationality() :""),
									"", "", "", "",
									(appInfoNew!= null && appInfoNew.getContactNumber() != null && appInfoNew.getContactNumber().length() != 0 ? appInfoNew.getContactNumber() :""), //contact no
								    (appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""),
								    (appInfoNew != null && appInfoNew.getNotification()!= null && appInfoNew.getNotification().getNotifyViaEmail() != null && appInfoNew.getNotification().getNotifyViaEmail().length() != 0 ? appInfoNew.getNotification().getNotifyViaEmail() :""),
								    (appInfoNew != null && appInfoNew.getNotification()!= null && appInfoNew.getNotification().getEmail() != null && appInfoNew.getNotification().getEmail().length() != 0 ? appInfoNew.getNotification().getEmail() :""),
								    (appInfoNew != null && appInfoNew.getNotification()!= null && appInfoNew.getNotification().getNotifyViaSms() != null && appInfoNew.getNotification().getNotifyViaSms().length() != 0 ? appInfoNew.getNotification().getNotifyViaSms() :""),
								    (appInfoNew != null && appInfoNew.getNotification()!= null && appInfoNew.getNotification().getMobileNumber() != null && appInfoNew.getNotification().getMobileNumber().length() != 0 ?  appInfoNew.getNotification().getMobileNumber() : 
								    	(appInfoNew!= null && appInfoNew.getMobileNumber() != null && appInfoNew.getMobileNumber().length() != 0 ? appInfoNew.getMobileNumber() : "")
								    ), 
								    (appInfoNew!= null && appInfoNew.getAppearInDirectory() != null && appInfoNew.getAppearInDirectory().length() != 0 ? appInfoNew.getAppearInDirectory() : ""), //inc in directory
								    (appInfoNew != null && appInfoNew.getNameInDirectory() != null && appInfoNew.getNameInDirectory().length() != 0 ? appInfoNew.getNameInDirectory() :""), //inc name
								    (session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
								    (appInfoNew != null && appInfoNew.getPhoneNumber() != null && appInfoNew.getPhoneNumber().length() != 0 ? appInfoNew.getPhoneNumber() :""),
								    (appInfoNew != null && appInfoNew.getChangeOwnerShipAppType() != null && appInfoNew.getChangeOwnerShipAppType().length() != 0 ? appInfoNew.getChangeOwnerShipAppType() :""),
								    (appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""),
								    (appInfoNew != null && appInfoNew.getAcademicLevel() != null && appInfoNew.getAcademicLevel().length() != 0 ? appInfoNew.getAcademicLevel() : ""),
								    (appInfoNew != null && appInfoNew.getRefPhoneNumber() != null && appInfoNew.getRefPhoneNumber().length() != 0 ? appInfoNew.getRefPhoneNumber() : ""),
								    (appInfoNew != null && appInfoNew.getGender() != null && appInfoNew.getGender().length() != 0 ? appInfoNew.getGender() : ""),
								    (""), //new account id
								    ("Mobile"),
								    (appInfoNew.getGeoLocation() == null ? "" :  appInfoNew.getGeoLocation().getLatitude() + "," + appInfoNew.getGeoLocation().getLongitude()),
								    appSeq
							});
                        } else if (newUserData instanceof CommercialCustomerInfo) { /* personal to commercial */
                            // The instanceof check guarantees appInfoNew is non-null, which is why
                            // the coord value can call getLocation() without a check.
                            CommercialCustomerInfo appInfoNew = (CommercialCustomerInfo) newUserData;
							// The current side is filled as in the personal-to-personal case. The
							// home_* columns take the new owner's SPOC data, and commercial_spoc
							// repeats the SPOC name. line_usage comes from the new data instead of
							// being fixed. email_address comes from getEmailAddress.
							// receive_mobile_no falls back to the SPOC's mobile number.
							this.database.execute("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
							   		       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
							   		       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
							   		       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
							   		       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
							   		       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
							   		       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
							   		       "  where change_owner_app_seq=?",
								new String[] { 
                            			"Home", //current line usage
                            			(appInfoOld != null && appInfoOld.getFixedLineType() != null && appInfoOld.getFixedLineType().length() != 0 ? appInfoOld.getFixedLineType() : ""), //line type
                            			(appInfoOld != null && appInfoOld.getCustomerName() != null && appInfoOld.getCustomerName().length() != 0 ? appInfoOld.getCustomerName() : ""), //current customer name
                            			"", //current spoc
                            			"", //current company name
                            			"", //current tax reg no
                            			"", //current reg no
                            			(appInfoNew != null && appInfoNew.getLineUsage() != null && appInfoNew.getLineUsage().length() != 0 ? appInfoNew.getLineUsage() : ""), //line usage
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getSpocName() != null && appInfoNew.getContact().getSpocName().length() != 0 ? appInfoNew.getContact().getSpocName() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getNationalId() != null && appInfoNew.getContact().getNationalId().length() != 0 ? appInfoNew.getContact().getNationalId() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getWifeHusbandId() != null && appInfoNew.getContact().getWifeHusbandId().length() != 0 ? appInfoNew.getContact().getWifeHusbandId() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getDateOfBirth() != null && appInfoNew.getContact().getDateOfBirth().length() != 0 ? appInfoNew.getContact().getDateOfBirth() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getMaritalStatus() != null && appInfoNew.getContact().getMaritalStatus().length() != 0 ? appInfoNew.getContact().getMaritalStatus() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getEmail() != null && appInfoNew.getContact().getEmail().length() != 0 ? appInfoNew.getContact().getEmail() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getProfession() != null && appInfoNew.getContact().getProfession().length() != 0 ? appInfoNew.getContact().getProfession() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getNationality() != null && appInfoNew.getContact().getNationality().length() != 0 ? appInfoNew.getContact().getNationality() : ""),
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getSpocName() != null && appInfoNew.getContact().getSpocName().length() != 0 ? appInfoNew.getContact().getSpocName() : ""), //commercial spoc
                            			(appInfoNew != null && appInfoNew.getCompanyName() != null && appInfoNew.getCompanyName().length() != 0 ? appInfoNew.getCompanyName() : ""), //commercial company name
                            			(appInfoNew != null && appInfoNew.getTaxRegNum() != null && appInfoNew.getTaxRegNum().length() != 0 ? appInfoNew.getTaxRegNum() : ""), //commercial tax reg no
                            			(appInfoNew != null && appInfoNew.getNewAccountId() != null && appInfoNew.getNewAccountId().length() != 0 ? appInfoNew.getNewAccountId() : ""), //commercial reg no
                            			(appInfoNew != null && appInfoNew.getContactNo() != null && appInfoNew.getContactNo().length() != 0 ? appInfoNew.getContactNo() : ""), //contact no
                            			(appInfoNew != null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""), //email address
                            			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaEmail() != null && appInfoNew.getNotification().getNotifyViaEmail().length() != 0 ? appInfoNew.getNotification().getNotifyViaEmail() : ""),
                            			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getEmail() != null && appInfoNew.getNotification().getEmail().length() != 0 ? appInfoNew.getNotification().getEmail() : ""),
                            			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaSms() != null && appInfoNew.getNotification().getNotifyViaSms().length() != 0 ? appInfoNew.getNotification().getNotifyViaSms() : ""),
                            			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getMobileNumber() != null && appInfoNew.getNotification().getMobileNumber().length() != 0 ?
                            				appInfoNew.getNotification().getMobileNumber() :
                            					(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getMobileNumber() != null && appInfoNew.getContact().getMobileNumber().length() != 0 ? appInfoNew.getContact().getMobileNumber() : "") ),
                            			(appInfoNew != null && appInfoNew.getAppearInDirectory() != null && appInfoNew.getAppearInDirectory().length() != 0 ? appInfoNew.getAppearInDirectory() : ""), //inc in directory
                            			(appInfoNew != null && appInfoNew.getNameInDirectory() != null && appInfoNew.getNameInDirectory().length() != 0 ? appInfoNew.getNameInDirectory() : ""), //inc name
                            			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
                            			(appInfoNew != null && appInfoNew.getPhoneNumber() != null && appInfoNew.getPhoneNumber().length() != 0 ? appInfoNew.getPhoneNumber() : ""), //telephone no
                            			(appInfoNew != null && appInfoNew.getChangeOwnerShipAppType() != null && appInfoNew.getChangeOwnerShipAppType().length() != 0 ? appInfoNew.getChangeOwnerShipAppType() : ""), //application type
                            			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""), //account sector
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getAcademicLevel() != null && appInfoNew.getContact().getAcademicLevel().length() != 0 ? appInfoNew.getContact().getAcademicLevel() : ""),
                            			(appInfoNew != null && appInfoNew.getRefPhoneNumber() != null && appInfoNew.getRefPhoneNumber().length() != 0 ? appInfoNew.getRefPhoneNumber() : ""), //ref_tel_no
                            			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getGender() != null && appInfoNew.getContact().getGender().length() != 0 ? appInfoNew.getContact().getGender() : ""), //gender
                            			(""), //new account id
                            			("Mobile"),
                            			(appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()),
                            			appSeq
							});
                        }
                    }
                } else if (oldUserData instanceof CommercialCustomerInfo) { /* commercial to */
                    // From here on the current side comes from the commercial record:
                    // current_customer_name is blank, and the SPOC name and company fields are
                    // filled.
                    CommercialCustomerInfo appInfoOld = (CommercialCustomerInfo) oldUserData;
                    
                    if (newUserData != null) {
                        if (newUserData instanceof ResidentialCustomerInfo2) { /* commercial to personal */
                            ResidentialCustomerInfo2 appInfoNew = (ResidentialCustomerInfo2) newUserData;
                            // The new personal side mirrors the personal-to-personal case with two
                            // differences. contact_no comes from getMobileNo, not getContactNo.
                            // receive_mobile_no has no fallback and is blank when billing gives
                            // none.
                            this.database.execute("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
							new String[] { 
									(appInfoOld != null && appInfoOld.getLineUsage() != null && appInfoOld.getLineUsage().length() != 0 ? appInfoOld.getLineUsage() :""), //current line usage
	                    			(appInfoOld != null && appInfoOld.getFixedLineType() != null && appInfoOld.getFixedLineType().length() != 0 ? appInfoOld.getFixedLineType() : ""), //line type
	                    			"", //current customer name
	                    			(appInfoOld != null && appInfoOld.getContact() != null && appInfoOld.getContact().getSpocName() != null && appInfoOld.getContact().getSpocName().length() != 0 ? appInfoOld.getContact().getSpocName() :""), //current spoc
	                    			(appInfoOld != null && appInfoOld.getCompanyName() != null && appInfoOld.getCompanyName().length() != 0 ? appInfoOld.getCompanyName() :""), //current comp name
	                    			(appInfoOld != null && appInfoOld.getTaxRegNum() != null && appInfoOld.getTaxRegNum().length() != 0 ? appInfoOld.getTaxRegNum() :""), //current comp tax reg no
	                    			(appInfoOld != null && appInfoOld.getNewAccountId() != null && appInfoOld.getNewAccountId().length() != 0 ? appInfoOld.getNewAccountId() :""), //current reg no
	                    			"Home", //line usage
	                    			(appInfoNew!= null && appInfoNew.getCustomerName() != null && appInfoNew.getCustomerName().length() != 0 ? appInfoNew.getCustomerName() : ""), //customer name
	                    			(appInfoNew!= null && appInfoNew.getNationalId() != null && appInfoNew.getNationalId().length() != 0 ? appInfoNew.getNationalId() : ""), //passport id
	                    			(appInfoNew!= null && appInfoNew.getWifeHusbandId() != null && appInfoNew.getWifeHusbandId().length() != 0 ? appInfoNew.getWifeHusbandId() : ""), //wife/husband id
	                    			(appInfoNew!= null && appInfoNew.getDateOfBirth() != null && appInfoNew.getDateOfBirth().length() != 0 ? appInfoNew.getDateOfBirth() : ""), //dob
	                    			(appInfoNew!= null && appInfoNew.getMaritalStatus() != null && appInfoNew.getMaritalStatus().length() != 0 ? appInfoNew.getMaritalStatus() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getProfession() != null && appInfoNew.getProfession().length() != 0 ? appInfoNew.getProfession() : ""), 
	                    			(appInfoNew!= null && appInfoNew.getNationality() != null && appInfoNew.getNationality().length() != 0 ? appInfoNew.getNationality() : ""), 
	                    			"", "", "", "", 
	                    			(appInfoNew!= null && appInfoNew.getMobileNumber() != null && appInfoNew.getMobileNumber().length() != 0 ? appInfoNew.getMobileNumber() : ""), //contact no
	                    			(appInfoNew!= null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() : ""), //email address
	                    			(appInfoNew!= null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaEmail() != null && appInfoNew.getNotification().getNotifyViaEmail().length() != 0 ? appInfoNew.getNotification().getNotifyViaEmail() :""),
	                    			(appInfoNew!= null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getEmail() != null && appInfoNew.getNotification().getEmail().length() != 0 ? appInfoNew.getNotification().getEmail() :""),
	                    			(appInfoNew!= null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaSms() != null && appInfoNew.getNotification().getNotifyViaSms().length() != 0 ? appInfoNew.getNotification().getNotifyViaSms() :""),
	                    			(appInfoNew!= null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getMobileNumber() != null && appInfoNew.getNotification().getMobileNumber().length() != 0 ?  appInfoNew.getNotification().getMobileNumber() :""), 
	                    			(appInfoNew!= null && appInfoNew.getAppearInDirectory() != null && appInfoNew.getAppearInDirectory().length() != 0 ? appInfoNew.getAppearInDirectory() : ""), //inc in directory
	                    			(appInfoNew!= null && appInfoNew.getNameInDirectory() != null && appInfoNew.getNameInDirectory().length() != 0 ? appInfoNew.getNameInDirectory() :""), //inc name
	                    			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
	                    			(appInfoNew != null && appInfoNew.getPhoneNumber() != null && appInfoNew.getPhoneNumber().length() != 0 ? appInfoNew.getPhoneNumber() :""), 
	                    			(appInfoNew != null && appInfoNew.getChangeOwnerShipAppType() != null && appInfoNew.getChangeOwnerShipAppType().length() != 0 ? appInfoNew.getChangeOwnerShipAppType() :""), 
	                    			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""),
	                    			(appInfoNew != null && appInfoNew.getAcademicLevel() != null && appInfoNew.getAcademicLevel().length() != 0 ? appInfoNew.getAcademicLevel() : ""), 
	                    			(appInfoNew != null && appInfoNew.getRefPhoneNumber() != null && appInfoNew.getRefPhoneNumber().length() != 0 ? appInfoNew.getRefPhoneNumber() : ""), 
	                    			(appInfoNew != null && appInfoNew.getGender() != null && appInfoNew.getGender().length() != 0 ? appInfoNew.getGender() : ""), 
	                    			(""), //new account id
	                    			("Mobile"),
	                    			(appInfoNew.getGeoLocation() == null ? "" :  appInfoNew.getGeoLocation().getLatitude() + "," + appInfoNew.getGeoLocation().getLongitude()),
	                    			appSeq
							});
                        } else if (newUserData instanceof CommercialCustomerInfo) { /* commercial to commercial */
                            CommercialCustomerInfo appInfoNew = (CommercialCustomerInfo) newUserData;
                            // The current side is filled as in commercial-to-personal and the new
                            // side as in personal-to-commercial, including the fallback to the
                            // SPOC mobile number for receive_mobile_no.
                            this.database.execute("update dlr_change_owner_app_tbl set current_line_usage = ?,line_type = ?, current_customer_name = ?, current_spoc_name = ?,\n" +
						       "       current_company_name = ?, current_tax_reg_no = ?, current_reg_no = ?,line_usage = ?, home_customer_name = ?, home_passport_id = ?,\n"+
						       "       home_wife_husband_id = ?, home_date_of_birh = ?,home_marital_status = ?, home_email = ?, home_carrer = ?,home_nationality = ?, \n"+
						       "       commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?, commercial_reg_no = ?, contact_no = ?,email_address = ?, \n"+
						       "       receive_email_billing = ?,receive_email_address = ?, recieve_sms_billing = ?,recieve_mobile_no = ?, inc_in_directory = ?, inc_name = ?, \n"+
						       "       last_edited_by = ?,last_edited_date = datetime(), telephone_no = ?,application_type = ?, account_sector = ?, home_acadimic_level = ?,ref_tel_no = ?, \n"+
						       "       home_gender = ?, new_account_id = ?, source = ?, coord = ? \n"+
						       "  where change_owner_app_seq=?",
                            	new String[] { 
                            		(appInfoOld != null && appInfoOld.getLineUsage() != null && appInfoOld.getLineUsage().length() != 0 ? appInfoOld.getLineUsage() :""), //current line usage
                        			(appInfoOld != null && appInfoOld.getFixedLineType() != null && appInfoOld.getFixedLineType().length() != 0 ? appInfoOld.getFixedLineType() : ""), //line type
                        			"", //current customer name
                        			(appInfoOld != null && appInfoOld.getContact() != null && appInfoOld.getContact().getSpocName() != null && appInfoOld.getContact().getSpocName().length() != 0 ? appInfoOld.getContact().getSpocName() :""), //current spoc
                        			(appInfoOld != null && appInfoOld.getCompanyName() != null && appInfoOld.getCompanyName().length() != 0 ? appInfoOld.getCompanyName() :""), //current comp name
                        			(appInfoOld != null && appInfoOld.getTaxRegNum() != null && appInfoOld.getTaxRegNum().length() != 0 ? appInfoOld.getTaxRegNum() :""), //current comp tax reg no
                        			(appInfoOld != null && appInfoOld.getNewAccountId() != null && appInfoOld.getNewAccountId().length() != 0 ? appInfoOld.getNewAccountId() :""), //current reg no
                        			(appInfoNew != null && appInfoNew.getLineUsage() != null && appInfoNew.getLineUsage().length() != 0 ? appInfoNew.getLineUsage() :""), //line usage
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getSpocName() != null && appInfoNew.getContact().getSpocName().length() != 0 ? appInfoNew.getContact().getSpocName() : ""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getNationalId() != null && appInfoNew.getContact().getNationalId().length() != 0 ? appInfoNew.getContact().getNationalId() : ""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getWifeHusbandId() != null && appInfoNew.getContact().getWifeHusbandId().length() != 0 ? appInfoNew.getContact().getWifeHusbandId() :""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getDateOfBirth() != null && appInfoNew.getContact().getDateOfBirth().length() != 0 ? appInfoNew.getContact().getDateOfBirth() : ""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getMaritalStatus() != null && appInfoNew.getContact().getMaritalStatus().length() != 0 ? appInfoNew.getContact().getMaritalStatus() :""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getEmail() != null && appInfoNew.getContact().getEmail().length() != 0 ? appInfoNew.getContact().getEmail() : ""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getProfession() != null && appInfoNew.getContact().getProfession().length() != 0 ? appInfoNew.getContact().getProfession() :""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getNationality() != null && appInfoNew.getContact().getNationality().length() != 0 ? appInfoNew.getContact().getNationality() : ""),
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getSpocName() != null && appInfoNew.getContact().getSpocName().length() != 0 ? appInfoNew.getContact().getSpocName() :""), //commercial spoc
                        			(appInfoNew != null && appInfoNew.getCompanyName() != null && appInfoNew.getCompanyName().length() != 0 ? appInfoNew.getCompanyName() : ""), //commercial company name
                        			(appInfoNew != null && appInfoNew.getTaxRegNum() != null && appInfoNew.getTaxRegNum().length() != 0 ? appInfoNew.getTaxRegNum() :""), //commercial tax reg no
                        			(appInfoNew != null && appInfoNew.getNewAccountId() != null && appInfoNew.getNewAccountId().length() != 0 ? appInfoNew.getNewAccountId() :""), //commercial reg no
                        			(appInfoNew != null && appInfoNew.getContactNo() != null && appInfoNew.getContactNo().length() != 0 ? appInfoNew.getContactNo() :""), //contact no
                        			(appInfoNew != null && appInfoNew.getEmail() != null && appInfoNew.getEmail().length() != 0 ? appInfoNew.getEmail() :""), //email address
                        			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaEmail() != null && appInfoNew.getNotification().getNotifyViaEmail().length() != 0 ? appInfoNew.getNotification().getNotifyViaEmail() :""),
                        			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getEmail() != null && appInfoNew.getNotification().getEmail().length() != 0 ? appInfoNew.getNotification().getEmail() :""),
                        			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getNotifyViaSms() != null && appInfoNew.getNotification().getNotifyViaSms().length() != 0 ? appInfoNew.getNotification().getNotifyViaSms() :""),
                        			(appInfoNew != null && appInfoNew.getNotification() != null && appInfoNew.getNotification().getMobileNumber() != null && appInfoNew.getNotification().getMobileNumber().length() != 0 ? 
                        				appInfoNew.getNotification().getMobileNumber() : 
                        					(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getMobileNumber() != null && appInfoNew.getContact().getMobileNumber().length() != 0 ? appInfoNew.getContact().getMobileNumber() : "") ), 
                        			(appInfoNew != null && appInfoNew.getAppearInDirectory() != null && appInfoNew.getAppearInDirectory().length() != 0 ? appInfoNew.getAppearInDirectory() :""), //inc in directory
                        			(appInfoNew != null && appInfoNew.getNameInDirectory() != null && appInfoNew.getNameInDirectory().length() != 0 ? appInfoNew.getNameInDirectory() :""), //inc name
                        			(session != null && session.getUserName() != null && session.getUserName().length() != 0 ? session.getUserName() : ""), //last edited by
                        			(appInfoNew != null && appInfoNew.getPhoneNumber() != null && appInfoNew.getPhoneNumber().length() != 0 ? appInfoNew.getPhoneNumber() : ""), //telephone no
                        			(appInfoNew != null && appInfoNew.getChangeOwnerShipAppType() != null && appInfoNew.getChangeOwnerShipAppType().length() != 0 ? appInfoNew.getChangeOwnerShipAppType() : ""), //application type
                        			(appInfoNew != null && appInfoNew.getAccountSector() != null && appInfoNew.getAccountSector().length() != 0 ? appInfoNew.getAccountSector() : ""), //account sector
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getAcademicLevel() != null && appInfoNew.getContact().getAcademicLevel().length() != 0 ? appInfoNew.getContact().getAcademicLevel() :""), //academic level
                        			(appInfoNew != null && appInfoNew.getRefPhoneNumber() != null && appInfoNew.getRefPhoneNumber().length() != 0 ?  appInfoNew.getRefPhoneNumber() : ""), //ref_tel_no
                        			(appInfoNew != null && appInfoNew.getContact() != null && appInfoNew.getContact().getGender() != null && appInfoNew.getContact().getGender().length() != 0 ? appInfoNew.getContact().getGender() :""), //gender
                        			(""), //new account id
		                    		("Mobile"), //source
		                    		(appInfoNew.getLocation() == null ? "" :  appInfoNew.getLocation().getLatitude() + "," + appInfoNew.getLocation().getLongitude()), //coordinates
                        			appSeq
					});
                        }
                    }
                }
                // Old attachment rows for this application are deleted when any slot holds an
                // attachment, so the new rows replace them.
                if (attachment != null && hasAttachment(attachment)){
                	this.database.execute("delete from dlr_chng_owner_attach_tbl where change_owner_app_seq = ?;",
					new String[] {appSeq});
                }
                // Null slots and slots without a file are skipped. i still counts every slot, so
                // the attachment code reflects the slot position, not the number of rows inserted.
                for (int i = 0; attachment != null && i < attachment.length; i++ ) {
					if (attachment[i] != null && attachment[i].getValue() != null) {
						try {
							String finalFile = attachment[i].getValue();
							// The attachment code is a plain concatenation; for example, appSeq
							// "57" at slot 3 gives "A-573". Rows are inserted with is_valid 'Y'
							// and with no last-edited data.
							this.database.execute("insert into dlr_chng_owner_attach_tbl (attachment_code, attachment_name, attachment_type,\n" +
									"       attachment_file, change_owner_app_seq, is_valid,\n" +
									"       created_by, creation_date, creation_ip_address,\n" +
									"       last_edited_by, last_edited_date)\n"+
									"  values (?,?,?,\n" +
									"          ?,?,'Y',\n" +
									"          ?,datetime(),?,\n" +
									"          null,null)",
									new String[] {
										("A-"+appSeq+i), //attachment code
										(attachment[i] != null && attachment[i].getKey() != null && attachment[i].getKey().length() != 0 ? attachment[i].getKey() : ""), //attachment name
										(attachment[i] != null && attachment[i].getValue() != null && attachment[i].getValue().length() != 0 ? attachment[i].getValue() : ""), //attachment type
										(finalFile == null || finalFile.length() == 0 ? "" : finalFile), //attachement file
										appSeq,
										(session.getUserName()), //created by
										(session.getIp()) //creation ip address
							});
						} catch (Exception ex) {
							// A failed insert is rethrown, so the outer catch rolls back the
							// row update and the other attachments.
							if (debug)
								ex.printStackTrace();
							throw ex;
						}
					}
				}//for
                // Commit comes only after the row update and every attachment write, and isSuccess
                // turns true only once it returns.
                this.database.commitTransaction();
				isSuccess = true;
            }
        } catch (Exception ex) {
        	// A failed rollback is swallowed so that the column check below still runs.
        	try{
        		this.database.rollbackTransaction();
        	}catch (IOException ioEX) {
                if (debug)
                	ioEX.printStackTrace();
            }
            // The dialog has a null parent and is shown only in debug mode.
            if (debug){
            	ex.printStackTrace();
            	new DealerService().showMessageDialog(null, "", "updateChangeOwnerShipApplication : "+ex.getMessage());
            }
                
            // older databases lack the coord column: add it and retry
            if ((ex.getMessage() != null) && 
					(ex.getMessage().contains("[SQLITE_ERROR]") ||
							ex.getMessage().contains("SQLiteException") ||
							ex.getMessage().contains("no such column"))) {
            	// Only SQLite errors whose text mentions coord trigger the schema change. Any
            	// other column error just returns false.
            	if(ex.getMessage().contains("coord")){
            		try {
            			// VARCHAR(512) has to hold the "lat,lon" text built in the update
            			// branches.
            			this.database.execute("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
            			// The retry reruns the entire method: a fresh lookup, a new transaction,
            			// and the attachments again. Its result replaces isSuccess. If coord still
            			// fails on the retry, the second ALTER fails because the column already
            			// exists and is caught there, so there is never a third attempt.
            			isSuccess = updateChangeOwnerShipApplication(dealerId, appCode, session, oldUserData, newUserData, attachment);
				}catch (Exception ex2){
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : "+ex2.getMessage());
				}
            	}
            }
        }
		// False when oldUserData is null, or on any failure the coord repair did not fix.
		return isSuccess;
	}
	
	public boolean isReady()
	{
		return ready;
	}

	public boolean updateCommercialReconnectFixedLine(String commercialTaxRegNum, DealerInfo dealerInfo, CommercialApplication commercialApplication, KeyValuePair files[])
	{
		String reconnect_hd_app_seq = getReconnectCommercialAppSeq(commercialTaxRegNum);
		CommercialCustomerInfo commercialCustomerInfo = commercialApplication.getNewCommercialCustomerInfo();
		boolean result = false ;
		try 
		{
			this.database.beginTransaction();
			String update_cmd = "update dlr_reconnect_hd_app_tbl set line_usage = ?,"
					+ "line_type = ?, "
					+ "telephone_no = ?, "
					+ "disconnect_date = ?, "
					+ "agreement_by = ?,"
					+ "\n                                                              debt_settlement_type = ?, "
					+ "home_customer_name = ?, "
					+ "home_passport_id = ?,"
					+ "commercial_spoc = ?, "
					+ "commercial_company_name = ?,"
					+ "commercial_tax_reg_no = ?,"
					+ "commercial_reg_no = ?, "
					+ "\n                                                              contact_no = ?,"
					+ "email_address = ?, "
					+ "customer_governorate = ?, "
					+ "customer_city = ?,"
					+ "customer_neighborhood = ?, "
					+ "customer_near_to = ?, "
					+ "customer_street = ?,"
					+ "\n                                                              customer_residence_no = ?, "
					+ "customer_residence_name = ?,"
					+ "receive_email_billing = ?, "
					+ "receive_email_address = ?,"
					+ "recieve_sms_billing = ?, "
					+ "recieve_mobile_no = ?, "
					+ "\n                                                              last_edited_by = ?, "
					+ "last_edited_date = datetime(), "
					+ "has_bsa = ?,"
					+ "\n                                                              bsa_campaign_code = ?, "
					+ "bsa_requested_speed = ?, "
					+ "router_service = ?,"
					+ "is_wiring_from_brilavel = ?, "
					+ "router_payment = ?,"
					+ "isp_interest=?,"
					+ "isp1=?,"
					+ "isp2=?,"
					+ "isp3=?"
					+ "\n                                           where commercial_tax_reg_no = ? ";
			this.database.execute(update_cmd, new String[]
							{
									commercialCustomerInfo != null && commercialCustomerInfo.getLineUsage() != null && commercialCustomerInfo.getLineUsage().length() != 0? commercialCustomerInfo.getLineUsage(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getFixedLineType() != null && commercialCustomerInfo.getFixedLineType().length() != 0? commercialCustomerInfo.getFixedLineType(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getPhoneNumber() != null && commercialCustomerInfo.getReconnectData().getPhoneNumber().length() != 0? commercialCustomerInfo.getReconnectData().getPhoneNumber(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getDisconnectDate() != null && commercialCustomerInfo.getReconnectData().getDisconnectDate().length() != 0? commercialCustomerInfo.getReconnectData().getDisconnectDate(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getAgreementBy() != null && commercialCustomerInfo.getReconnectData().getAgreementBy().length() != 0? commercialCustomerInfo.getReconnectData().getAgreementBy(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getDebtSettlementType() != null && commercialCustomerInfo.getReconnectData().getDebtSettlementType().length() != 0? commercialCustomerInfo.getReconnectData().getDebtSettlementType(): "",
									"",
									"",
									commercialCustomerInfo != null && commercialCustomerInfo.getContact() != null && commercialCustomerInfo.getContact().getSpocName() != null && commercialCustomerInfo.getContact().getSpocName().length() != 0? commercialCustomerInfo.getContact().getSpocName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getCompanyName() != null && commercialCustomerInfo.getCompanyName().length() != 0? commercialCustomerInfo.getCompanyName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getTaxRegNum() != null && commercialCustomerInfo.getTaxRegNum().length() != 0? commercialCustomerInfo.getTaxRegNum(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNewAccountId() != null && commercialCustomerInfo.getNewAccountId().length() != 0? commercialCustomerInfo.getNewAccountId(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getContactNumber() != null && commercialCustomerInfo.getReconnectData().getContactNumber().length() != 0? commercialCustomerInfo.getReconnectData().getContactNumber(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getEmail() != null && commercialCustomerInfo.getEmail().length() != 0? commercialCustomerInfo.getEmail(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getDistrict() != null && commercialCustomerInfo.getAddress().getDistrict().length() != 0? commercialCustomerInfo.getAddress().getDistrict(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getLocality() != null && commercialCustomerInfo.getAddress().getLocality().length() != 0? commercialCustomerInfo.getAddress().getLocality(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getQuarter() != null && commercialCustomerInfo.getAddress().getQuarter().length() != 0? commercialCustomerInfo.getAddress().getQuarter(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getNearTo() != null && commercialCustomerInfo.getAddress().getNearTo().length() != 0? commercialCustomerInfo.getAddress().getNearTo(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getStreet() != null && commercialCustomerInfo.getAddress().getStreet().length() != 0? commercialCustomerInfo.getAddress().getStreet(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getBuildingNumber() != null && commercialCustomerInfo.getAddress().getBuildingNumber().length() != 0? commercialCustomerInfo.getAddress().getBuildingNumber(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getBuildingName() != null && commercialCustomerInfo.getAddress().getBuildingName().length() != 0? commercialCustomerInfo.getAddress().getBuildingName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getNotifyViaEmail() != null && commercialCustomerInfo.getNotification().getNotifyViaEmail().length() != 0? commercialCustomerInfo.getNotification().getNotifyViaEmail(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getEmail() != null && commercialCustomerInfo.getNotification().getEmail().length() != 0? commercialCustomerInfo.getNotification().getEmail(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getNotifyViaSms() != null && commercialCustomerInfo.getNotification().getNotifyViaSms().length() != 0? commercialCustomerInfo.getNotification().getNotifyViaSms(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getMobileNumber() != null && commercialCustomerInfo.getNotification().getMobileNumber().length() != 0? commercialCustomerInfo.getNotification().getMobileNumber(): (commercialCustomerInfo != null && commercialCustomerInfo.getMobileNum() != null && commercialCustomerInfo.getMobileNum().length() != 0? commercialCustomerInfo.getMobileNum(): ""),
									dealerInfo.getUserId(),
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getInternetSpeed() != null && commercialCustomerInfo.getInternet().getInternetSpeed().length() != 0? "Y": "N",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getBsaCampaignCode() != null && commercialCustomerInfo.getInternet().getBsaCampaignCode().length() != 0? commercialCustomerInfo.getInternet().getBsaCampaignCode(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getInternetSpeed() != null && commercialCustomerInfo.getInternet().getInternetSpeed().length() != 0? commercialCustomerInfo.getInternet().getInternetSpeed(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getNeedRouter() != null && commercialCustomerInfo.getInternet().getNeedRouter().length() != 0? commercialCustomerInfo.getInternet().getNeedRouter(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getNeedWiring() != null && commercialCustomerInfo.getInternet().getNeedWiring().length() != 0? commercialCustomerInfo.getInternet().getNeedWiring(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRouterPayment() != null && commercialCustomerInfo.getInternet().getRouterPayment().length() != 0? commercialCustomerInfo.getInternet().getRouterPayment(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getBillingMode() != null && commercialCustomerInfo.getInternet().getBillingMode().length() != 0? commercialCustomerInfo.getInternet().getBillingMode(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getConnectionType() != null && commercialCustomerInfo.getInternet().getConnectionType().length() != 0? commercialCustomerInfo.getInternet().getConnectionType(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getServiceType() != null && commercialCustomerInfo.getInternet().getServiceType().length() != 0? commercialCustomerInfo.getInternet().getServiceType(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRouterModel() != null && commercialCustomerInfo.getInternet().getRouterModel().length() != 0? commercialCustomerInfo.getInternet().getRouterModel(): "",
									commercialTaxRegNum
							});
			String insert_VAS_cmd = "insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n       creation_date, creation_ip_address, last_edited_by,\n\t   last_edited_date)\n  values (?,?,?,\n          datetime(),?,null,\n\t\t  null)";
			CustomerServices newCustomerServices = commercialCustomerInfo == null ? null : commercialCustomerInfo.getServices();
			//Insert list of sub campaign codes
			this.database.execute("delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?", new String[]
					{
						reconnect_hd_app_seq
					});
			for(int k = 0; newCustomerServices != null && newCustomerServices.getSubCampaigns() != null && k < newCustomerServices.getSubCampaigns().size(); k++)
			{
				this.database.execute(insert_VAS_cmd, new String[]
						{
								reconnect_hd_app_seq,
								newCustomerServices.getSubCampaigns() != null && newCustomerServices.getSubCampaigns().get(k) != null && newCustomerServices.getSubCampaigns().get(k).length() != 0? newCustomerServices.getSubCampaigns().get(k): "",
								dealerInfo.getUserId(),
								dealerInfo.getIp()
						});
			}
			String insert_file_cmd = "insert into dlr_recon_hd_attach_tbl (attachment_code, attachment_name, attachment_type,\n       attachment_file, reconnect_hd_app_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date)\n      values (?,?,?,\n              ?,?,'Y',\n              ?,datetime(),?,\n              null,null)";
			
			if(files!=null && hasAttachment(files))
			{
				//Delete all Attachments
				this.database.execute("delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ?", new String[]
						{
								reconnect_hd_app_seq
						});
			}
			if(files != null)
			{
				for(int i = 0 ; files!=null && i < files.length ; i++)
				{
					if(files[i] != null && files[i].getValue() != null)
					{
						try 
						{
							String temp=files[i].getValue();
							this.database.execute(insert_file_cmd, new String[]
									{
											"A-"+reconnect_hd_app_seq+i,
											files[i] != null && files[i].getKey() != null && files[i].getKey().length() != 0 ? files[i].getKey(): "",
											files[i] != null && files[i].getValue() != null && files[i].getValue().length() != 0 ? files[i].getValue(): "",
											(temp != null && temp.length() != 0 ? temp: ""),
											reconnect_hd_app_seq,
											dealerInfo.getUserId(),
											dealerInfo.getIp()
									});
						} 
						catch (Exception je) 
						{					    		
					    	if(this.debug)
					    		je.printStackTrace();
					    	throw je;
				    	}
					}
				}
			}
			if(!(commercialCustomerInfo == null || commercialCustomerInfo.getInternet() == null || commercialCustomerInfo.getInternet().getModemSeq() == null || commercialCustomerInfo.getInternet().getModemSeq().equals("")))
			{
				String delete_query = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
				try
				{
					this.database.execute(delete_query, new String[]
							{
								reconnect_hd_app_seq,
								"HD"
							});
				}
				catch(Exception e)
				{
					if(debug)
						e.printStackTrace();
					// The modem table may be missing; create it and retry the delete
					this.database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");
					this.database.execute(delete_query, new String[]
							{
								reconnect_hd_app_seq,
								"HD"
							});
				}
				try
				{
					String insert_query = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n  values (?,?,?)";
					this.database.execute(insert_query, new String[]
							{
							    commercialCustomerInfo.getInternet().getModemSeq(),
								reconnect_hd_app_seq,
								"HD"
							});
				}
				catch(Exception e)
				{
					if(debug)
						e.printStackTrace();
					throw e;
				}
				
			}
			
			this.database.commitTransaction();
			result = true;
		}
		catch(IOException e)
		{
			try 
			{
				this.database.rollbackTransaction();
			} 
			catch (IOException inner) 
			{
				if(debug)
					inner.printStackTrace();
			}
			if (this.debug) 
			{
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "","updateCommercialReconnectFixedLineApplication : " + e.getMessage());
			}
		}
		return result;
		
	}

	public  ArrayList<Object> getDistrictNames()
	{   
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> districtNamesList = new ArrayList<Object>();
		
		Cursor result = null;
		try
		{
			String query = "select DISTRICT_NAME from SBL_DISTRICTS_VW;";
			result =  this.database.executeQuery(query,null);
			while(result != null && result.next())
			{
				Row row = result.getRow();
				districtNamesList.add(row.getString(0));
			}
			if( result != null )
				result.close();
		}
		catch (IOException e) 
		{
			if (this.debug) 
				new DealerService().showMessageDialog(null, "","getDistrict : " + e.getMessage());
			if (result != null) 
			{
				try 
				{
					result.close();
				} 
				catch (IOException inner) 
				{
					if(debug)
						inner.printStackTrace();
				}
			}
			Util.cleanup(result);
		}
		progress.dispose();
		return districtNamesList;
    
	}
	
	
	public boolean updateFixedServicesApplication(String condition, String value, DealerInfo dealerInfo, Object customerInfo, Object customerServices)
	{
		boolean isDone = false;
		String servicesCode = this.getFixedServicesCode(condition,value);
    	String updateFixedLine ="update dlr_fl_services_tbl set telefhone_number = ?, mobile_number = ?,\n"+ 
                "       passport_id = ?,source = ? \n"+ 
                "  where "+condition; 
		try 
		{
			if(customerInfo instanceof CustomerInfo)
			{
				this.database.beginTransaction();
				this.database.execute(updateFixedLine, new String[]
	                    {
							((CustomerInfo)customerInfo).getPhoneNumber() != null && ((CustomerInfo)customerInfo).getPhoneNumber().length() != 0? ((CustomerInfo)customerInfo).getPhoneNumber(): "",
							((CustomerInfo)customerInfo).getMobileNumber() != null && ((CustomerInfo)customerInfo).getMobileNumber().length() != 0? ((CustomerInfo)customerInfo).getMobileNumber(): "",
							((CustomerInfo)customerInfo).getNationalId() != null && ((CustomerInfo)customerInfo).getNationalId().length() != 0? ((CustomerInfo)customerInfo).getNationalId(): "",
							"Mobile", 
							value
	                    });
				if(customerServices instanceof CustomerServices)
				{
					CustomerServices newCustomerServices = (CustomerServices) customerServices;
					String insert_VASs_cmd = "insert into dlr_serviceapp_vass_tbl (added_services_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
					//Delete old VASs
        			this.database.execute("delete from dlr_serviceapp_vass_tbl where dlr_fl_services_code = ?;", new String[]
        					{
        						servicesCode
        					});
        			//Insert the new VASs
        			for(int k = 0; newCustomerServices.getVases() != null && k < newCustomerServices.getVases().size(); k++)
        			{
						this.database.execute(insert_VASs_cmd, new String[]
			            {
								newCustomerServices.getVases().get(k), 
								servicesCode,
								dealerInfo.getUserId(),
								dealerInfo.getIp()
			            });
        			}
        			
        			String insert_Packages_cmd = "insert into dlr_serviceapp_packages_tbl (setup_packages_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
        			//Delete old Packages
        			this.database.execute("delete from dlr_serviceapp_packages_tbl where dlr_fl_services_code = ?;", new String[]
        					{
        						servicesCode
        					});
        			//Insert the new Packages
        			for(int j = 0; newCustomerServices.getPackages() != null && j < newCustomerServices.getPackages().size(); j++)
        			{
						this.database.execute(insert_Packages_cmd, new String[]
				                {
									newCustomerServices.getPackages().get(j),
				                    servicesCode,
									dealerInfo.getUserId(),
				                    dealerInfo.getIp()
				                });
        			}
        			
					String insert_Zeros_cmd = "insert into dlr_serviceapp_zeros_tbl (setup_zeros_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
        			//Delete old zeros
        			this.database.execute("delete from dlr_serviceapp_zeros_tbl where dlr_fl_services_code = ?;", new String[]
		        			{
	        					servicesCode
	        				});
	        		//Insert the new zeros
		        	for(int j = 0; newCustomerServices.getZeros() != null && j < newCustomerServices.getZeros().size(); j++)
		        	{
						this.database.execute(insert_Zeros_cmd, new String[]
		                        {
		                            newCustomerServices.getZeros().get(j),
		                            servicesCode,
									dealerInfo.getUserId(),
		                            dealerInfo.getIp()
		                        });
		        	}
					
				}
				this.database.commitTransaction();
				isDone = true;
			}
		} 
		catch (Exception e) 
		{
			try 
			{
				this.database.rollbackTransaction();
			} 
			catch (IOException e1) 
			{
				if(debug)
					e1.printStackTrace();
			}
			if(debug)
			{
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "updatePrepaidApplication : "+e.getMessage());
			}
		}
		return isDone ;
	}
	public EditedSurveys getEditedSurvey(String survayEditedSeq)
	{
		String query = "select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality , status ,real_survay_seq ,building_name from Edited_Survay where survay_seq = ?;";
		EditedSurveys edited = null;
		Cursor result = null;
	    
	        try {
	             result = this.database.executeQuery(query, new String[]
	                    {
	                        survayEditedSeq
	                    });
	    		while(result != null && result.next())
	    		{
	    			Row row = result.getRow();
                    edited = new EditedSurveys();
                    edited.setSurveySeq(row.getString(result.getColumnIndex("survay_seq")));
                    edited.setOrderType(row.getString(result.getColumnIndex("order_type")));
                    edited.setComments(row.getString(result.getColumnIndex("comments")));
                    edited.setCustomerName(row.getString(result.getColumnIndex("customer_name")));
                    edited.setCustomerId(row.getString(result.getColumnIndex("customer_id")));
                    edited.setPreviousIsp(row.getString(result.getColumnIndex("previous_isp")));
                    edited.setPreviousIspQuality(row.getString(result.getColumnIndex("previous_isp_quality")));
                    edited.checkPreviousIsp(row.getString(result.getColumnIndex("status")));
                    edited.setRealSurveySeq(row.getString((result.getColumnIndex("real_survay_seq"))));
                    edited.setBuildingName(row.getString(result.getColumnIndex("building_name")));
	    		}
	    		if( result != null )
	    		{
	    			result.close();
	    		}
	    	} 
	        catch (IOException e) 
	    	{
	    		if (this.debug) 
	    			new DealerService().showMessageDialog(null, "", "getEditedSurvey : "+e.getMessage());
	    		if (result != null)
	    		{
		    		try 
		    		{
						result.close();
					}
		    		catch (IOException inner) 
		    		{
						if(debug)
							inner.printStackTrace();
					}
	    		}
	    		Util.cleanup(result);
	    	}
	    	return edited;
	}
    
    /**
     * Updates the fixed-line application row whose commercial tax number equals taxRegNo. When
     * given, it also replaces the application's services, packages, zeros, sub-campaigns,
     * attachments and modem link, all inside one transaction. Returns true only after commit. On a
     * missing-column error it adds the columns and calls itself once more.
     */
    public boolean updateCommercialFixedLineApplication(String taxRegNo, DealerInfo dealerInfo,
			CommercialApplication application, KeyValuePair[] attachmentArray) {
        // Holds the exception caught from the transaction so the code after the catch can inspect
        // its message.
        Exception ex;
        String stmt = "update dlr_fl_application_tbl set campaign_code=?, line_type=?, line_usage=?, home_customer_name=?,home_nationality=?, \n"
					+ "                                    home_contact_number=?,home_wife_husband_id=?, home_gender=?, home_acadimic_level=?,home_marital_status=?, home_passport_id=?, home_carrer=?,\n"
					+ "                                    home_email=?,commercial_company_name=?,commercial_tax_reg_no=?,commercial_no_of_branch=?,commercial_no_employees=?,commercial_com_classification=?,"
					+ "                                    governorate_inst_address=?,city_inst_address=?, neighborhood_inst_address=?,residence_no_inst_address=?,\n"
					+ "                                    street_inst_address=?,building_inst_address=?, po_box_billing_add=?,residence_no_billing_add=?, city_billing_add=?,builiding_billing_add=?, street_billing_add=?,\n"
					+ "                                    neighborhood_billing_add=?,\n" + "                                    last_edited_by=?, last_edited_date=datetime(),near_phone_number_inst=?, near_to_billing=?,home_date_of_birthday=?,\n"
					+ "                                    inc_in_directory=?,inc_name=?, home_mobile_no_sms=?, near_to_inst_address=?,receive_email_billing=?, recieve_sms_billing=?,mobile_no_sms_bill=?, \n"
					+ "                                    recieve_fax_bill=?, fax_no_bill=?,recieve_hard_copy_bill=?, requisted_speed=?, \n"
					+ "                                    is_bsa=?, router_service=?,is_wiring_from_brilavel=?, is_raise_speed=?, new_account_id=?, router_payment=?,source=?,number_of_lines=?,mobile_no_com=?,coord=?,isp_interest=?,isp1=?,isp2=?,isp3=?\n"
					+ "                           where commercial_tax_reg_no=?;";
        
        CommercialCustomerInfo info = application.getNewCommercialCustomerInfo();
        // The sequence is read before the transaction begins, and it keys every child table below.
        // If it does not match the row updated by tax number, the child rows are written under a
        // different application.
        String applicationSequence = getFixedLineAppSeqByTaxRegNo(taxRegNo);
		try {
			this.database.beginTransaction();
			
			// An application without a campaign code gets the default "N" campaign
			if ((info.getCampaign() == null || info.getCampaign().getCampaignCode() == null) || (
			info.getCampaign().getCampaignCode() != null && info.getCampaign().getCampaignCode().length() == 0))
				info.setCampaign(new CustomerCampaign("N", ""));
			
			// Values are bound by position, so this array must list exactly one entry per "?" in
			// stmt, in the same order, with taxRegNo last for the where clause. last_edited_date
			// takes datetime() and has no placeholder. Every null or empty source value is sent as
			// "", so these columns receive "" rather than NULL. Some sources fill several columns:
			// residence number, city, building and street fill both the installation and billing
			// columns. getNearTo() fills both near_to_billing and near_to_inst_address.
			// getMobileNum() fills home_mobile_no_sms, mobile_no_sms_bill and mobile_no_com. The
			// last four slots store billing mode, connection type, service type and router model
			// in isp_interest, isp1, isp2 and isp3. coord is stored as "latitude,longitude", for
			// example "31.5,34.4", and is "" when there is no status info.
			this.database.execute(stmt,
					new String[] { 
							(info.getCampaign() == null || info.getCampaign().getCampaignCode() == null
							|| (info.getCampaign() != null && info.getCampaign().getCampaignCode() != null
									&& info.getCampaign().getCampaignCode().length() == 0)) ? ""
											: info.getCampaign().getCampaignCode(),
							(info.getFixedLineType() == null || info.getFixedLineType() != null
							&& info.getFixedLineType().length() == 0) ? ""
									: info.getFixedLineType(),
							(info.getLineUsage() == null || (info.getLineUsage() != null && info.getLineUsage().length() == 0)) ? ""
									: info.getLineUsage(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getSpocName() == null) || (info.getContact() != null
									&& info.getContact().getSpocName() != null && info.getContact().getSpocName().length() == 0)) ? ""
											: info.getContact().getSpocName(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getNationality() == null)|| (info.getContact() != null
									&& info.getContact().getNationality() != null && info.getContact().getNationality().length() == 0)) ? ""
											: info.getContact().getNationality(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getMobileNumber() == null) || (info.getContact() != null
									&& info.getContact().getMobileNumber() != null && info.getContact().getMobileNumber().length() == 0)) ? ""
											: info.getContact().getMobileNumber(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getWifeHusbandId() == null) || (info.getContact() != null
									&& info.getContact().getWifeHusbandId() != null && info.getContact().getWifeHusbandId().length() == 0)) ? ""
											: info.getContact().getWifeHusbandId(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getGender() == null) || (info.getContact() != null
									&& info.getContact().getGender() != null && info.getContact().getGender().length() == 0)) ? ""
											: info.getContact().getGender(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getAcademicLevel() == null) || (info.getContact() != null
									&& info.getContact().getAcademicLevel() != null && info.getContact().getAcademicLevel().length() == 0)) ? ""
											: info.getContact().getAcademicLevel(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getMaritalStatus() == null) || (info.getContact() != null
									&& info.getContact().getMaritalStatus() != null && info.getContact().getMaritalStatus().length() == 0)) ? ""
											: info.getContact().getMaritalStatus(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getNationalId() == null) || (info.getContact() != null
									&& info.getContact().getNationalId() != null && info.getContact().getNationalId().length() == 0)) ? ""
											: info.getContact().getNationalId(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getProfession() == null) || (info.getContact() != null
									&& info.getContact().getProfession() != null && info.getContact().getProfession().length() == 0)) ? ""
											: info.getContact().getProfession(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getEmail() == null)|| (info.getContact() != null
									&& info.getContact().getEmail() != null && info.getContact().getEmail().length() == 0)) ? ""
											: info.getContact().getEmail(),
							(info.getCompanyName() == null || (info.getCompanyName() != null && info.getCompanyName().length() == 0)) ? ""
									: info.getCompanyName(),
							(info.getTaxRegNum() == null || (info.getTaxRegNum() != null && info.getTaxRegNum().length() == 0)) ? ""
									: info.getTaxRegNum(),
							(info.getNumOfBranches() == null || (info.getNumOfBranches() != null && info.getNumOfBranches().length() == 0)) ? ""
									: info.getNumOfBranches(),
							(info.getEmployeesNum() == null || (info.getEmployeesNum() != null && info.getEmployeesNum().length() == 0)) ? ""
									: info.getEmployeesNum(),
							(info.getClassification() == null || (info.getClassification() != null && info.getClassification().length() == 0)) ? ""
									: info.getClassification(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getDistrict() == null) || (info.getAddress() != null
									&& info.getAddress().getDistrict() != null && info.getAddress().getDistrict().length() == 0)) ? ""
											: info.getAddress().getDistrict(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getLocality() == null) || (info.getAddress() != null
									&& info.getAddress().getLocality() != null && info.getAddress().getLocality().length() == 0)) ? ""
											: info.getAddress().getLocality(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getQuarter() == null) || (info.getAddress() != null
									&& info.getAddress().getQuarter() != null && info.getAddress().getQuarter().length() == 0)) ? ""
											: info.getAddress().getQuarter(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuildingNumber() == null) || (info.getAddress() != null
									&& info.getAddress().getBuildingNumber() != null && info.getAddress().getBuildingNumber().length() == 0)) ? ""
											: info.getAddress().getBuildingNumber(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getStreet() == null) || (info.getAddress() != null
									&& info.getAddress().getStreet() != null && info.getAddress().getStreet().length() == 0)) ? ""
											: info.getAddress().getStreet(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuildingName() == null) || (info.getAddress() != null
									&& info.getAddress().getBuildingName() != null && info.getAddress().getBuildingName().length() == 0)) ? ""
											: info.getAddress().getBuildingName(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getPoBox() == null) || (info.getAddress() != null
									&& info.getAddress().getPoBox() != null && info.getAddress().getPoBox().length() == 0)) ? ""
											: info.getAddress().getPoBox(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuildingNumber() == null) || (info.getAddress() != null
									&& info.getAddress().getBuildingNumber() != null && info.getAddress().getBuildingNumber().length() == 0)) ? ""
											: info.getAddress().getBuildingNumber(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getLocality() == null)|| (info.getAddress() != null
									&& info.getAddress().getLocality() != null && info.getAddress().getLocality().length() == 0)) ? ""
											: info.getAddress().getLocality(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getBuildingName() == null) || (info.getAddress() != null
									&& info.getAddress().getBuildingName() != null && info.getAddress().getBuildingName().length() == 0)) ? ""
											: info.getAddress().getBuildingName(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getStreet() == null)|| (info.getAddress() != null
									&& info.getAddress().getStreet() != null && info.getAddress().getStreet().length() == 0)) ? ""
											: info.getAddress().getStreet(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNeighbourhood() == null) || (info.getAddress() != null
									&& info.getAddress().getNeighbourhood() != null && info.getAddress().getNeighbourhood().length() == 0)) ? ""
											: info.getAddress().getNeighbourhood(),
							(dealerInfo.getUserId() == null || (dealerInfo.getUserId() != null && dealerInfo.getUserId().length() == 0)) ? "" : dealerInfo.getUserId(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearestPhoneNo() == null) || (info.getAddress() != null
									&& info.getAddress().getNearestPhoneNo() != null && info.getAddress().getNearestPhoneNo().length() == 0)) ? ""
											: info.getAddress().getNearestPhoneNo(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearTo() == null) || (info.getAddress() != null
									&& info.getAddress().getNearTo() != null && info.getAddress().getNearTo().length() == 0)) ? ""
											: info.getAddress().getNearTo(),
							(info.getContact() == null || (info.getContact() != null && info.getContact().getDateOfBirth() == null) || (info.getContact() != null
									&& info.getContact().getDateOfBirth() != null && info.getContact().getDateOfBirth().length() == 0)) ? ""
											: info.getContact().getDateOfBirth(),
							(info.getAppearInDirectory() == null || (info.getAppearInDirectory() != null && info.getAppearInDirectory().length() == 0)) ? ""
									: info.getAppearInDirectory(),
							(info.getNameInDirectory() == null || (info.getNameInDirectory() != null && info.getNameInDirectory().length() == 0)) ? ""
									: info.getNameInDirectory(),
							(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum(),
							(info.getAddress() == null || (info.getAddress() != null && info.getAddress().getNearTo() == null) || (info.getAddress() != null
									&& info.getAddress().getNearTo() != null && info.getAddress().getNearTo().length() == 0)) ? ""
											: info.getAddress().getNearTo(),
				            (info.getNotification() == null || (info.getNotification() != null && info.getNotification().getNotifyViaEmail() == null)|| (info.getNotification() != null
									&& info.getNotification().getNotifyViaEmail() != null 
									&& info.getNotification().getNotifyViaEmail().length() == 0)) ? "" : info.getNotification().getNotifyViaEmail() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getNotifyViaSms() == null)|| (info.getNotification() != null
									&& info.getNotification().getNotifyViaSms() != null 
									&& info.getNotification().getNotifyViaSms().length() == 0)) ? "" : info.getNotification().getNotifyViaSms() ,
								(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getNotifyViaFax() == null)|| (info.getNotification() != null
									&& info.getNotification().getNotifyViaFax() != null 
									&& info.getNotification().getNotifyViaFax().length() == 0)) ? "" : info.getNotification().getNotifyViaFax() ,
								(info.getFaxNumber() == null || (info.getFaxNumber() != null && info.getFaxNumber().length() == 0)) ? "" : info.getFaxNumber() ,
								(info.getNotification() == null || (info.getNotification() != null && info.getNotification().getNotifyViaPaper() == null)|| (info.getNotification() != null
									&& info.getNotification().getNotifyViaPaper() != null 
									&& info.getNotification().getNotifyViaPaper().length() == 0)) ? "" : info.getNotification().getNotifyViaPaper() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getInternetSpeed() == null)|| (info.getInternet() != null
									&& info.getInternet().getInternetSpeed() != null 
									&& info.getInternet().getInternetSpeed().length() == 0)) ? "" : info.getInternet().getInternetSpeed() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getIsBsa() == null)|| (info.getInternet() != null
									&& info.getInternet().getIsBsa() != null 
									&& info.getInternet().getIsBsa().length() == 0)) ? "" : info.getInternet().getIsBsa() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getNeedRouter() == null)|| (info.getInternet() != null
									&& info.getInternet().getNeedRouter() != null 
									&& info.getInternet().getNeedRouter().length() == 0)) ? "" : info.getInternet().getNeedRouter() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getNeedWiring() == null)|| (info.getInternet() != null
									&& info.getInternet().getNeedWiring() != null 
									&& info.getInternet().getNeedWiring().length() == 0)) ? "" : info.getInternet().getNeedWiring() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getIsRaiseSpeed() == null)|| (info.getInternet() != null
									&& info.getInternet().getIsRaiseSpeed() != null 
									&& info.getInternet().getIsRaiseSpeed().length() == 0)) ? "" : info.getInternet().getIsRaiseSpeed() ,
								(info.getNewAccountId() == null || (info.getNewAccountId() != null && info.getNewAccountId().length() == 0)) ? "" : info.getNewAccountId() ,
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getRouterPayment() == null)|| (info.getInternet() != null
									&& info.getInternet().getRouterPayment() != null 
									&& info.getInternet().getRouterPayment().length() == 0)) ? "" : info.getInternet().getRouterPayment() ,
								(info.getSource() == null || (info.getSource() != null && info.getSource().length() == 0)) ? "" : info.getSource() ,
								(info.getNumberOfLines() == null || (info.getNumberOfLines() != null && info.getNumberOfLines().length() == 0)) ? "" : info.getNumberOfLines() ,
								(info.getMobileNum() == null || (info.getMobileNum() != null && info.getMobileNum().length() == 0)) ? "" : info.getMobileNum() ,
								application.getLocation() != null? (application.getLocation().getLatitude()+","+application.getLocation().getLongitude()):"" , 
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getBillingMode() == null)|| (info.getInternet() != null
										&& info.getInternet().getBillingMode() != null 
										&& info.getInternet().getBillingMode().length() == 0)) ? "" : info.getInternet().getBillingMode(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getConnectionType() == null)|| (info.getInternet() != null
										&& info.getInternet().getConnectionType() != null 
										&& info.getInternet().getConnectionType().length() == 0)) ? "" : info.getInternet().getConnectionType(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getServiceType() == null)|| (info.getInternet() != null
										&& info.getInternet().getServiceType() != null 
										&& info.getInternet().getServiceType().length() == 0)) ? "" : info.getInternet().getServiceType(),
								(info.getInternet() == null || (info.getInternet() != null && info.getInternet().getRouterModel() == null)|| (info.getInternet() != null
										&& info.getInternet().getRouterModel() != null 
										&& info.getInternet().getRouterModel().length() == 0)) ? "" : info.getInternet().getRouterModel(),
								taxRegNo,
									});

			// Replace the added services, packages, zeros and sub-campaigns of the application
			CustomerServices addOnServices = application.getNewCommercialCustomerInfo().getServices();
			// A null services object leaves all four child tables as they are. A non-null object
			// replaces each table wholesale, so an empty list deletes every existing row of that
			// kind.
			if (addOnServices != null) {
				this.database.execute("delete from dlr_fl_app_added_service where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getVases() != null && addOnServices.getVases().size() > 0) {
					// Services are inserted in list order, each row stamped with the dealer's user
					// id and IP and marked valid with 'Y'.
					for (int i = 0; i < addOnServices.getVases().size(); i++) {
						// VAS_CODE
						stmt = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n"
								+ "                ?,datetime(),?,\n"
								+ "                null,null,null);";
						// A null or empty code is inserted as "" instead of being skipped, so the
						// row count always equals the list size.
						this.database.execute(stmt,
								new String[] {
										(addOnServices.getVases().get(i) == null || (addOnServices.getVases().get(i) != null
												&& addOnServices.getVases().get(i).length() == 0)) ? ""
														: addOnServices.getVases().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				// Package rows are deleted whether or not the new package list is present, as long
				// as services is non-null.
				this.database.execute("delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getPackages() != null && addOnServices.getPackages().size() > 0) {
					// Packages follow the same per-item rule as services: one row per list entry,
					// with "" standing in for null or empty codes.
					for (int i = 0; i < addOnServices.getPackages().size(); i++) {
						// SETUP PACKAGE CODE
						stmt = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "          values (?,?,'Y',\n"
								+ "                        ?,datetime(),?,\n"
								+ "                        null,null,null);";
						this.database.execute(stmt,
								new String[] {
										(addOnServices.getPackages().get(i) == null || (addOnServices.getPackages().get(i) != null
												&& addOnServices.getPackages().get(i).length() == 0)) ? ""
														: addOnServices.getPackages().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				// Zero rows are deleted under the same rule as packages.
				this.database.execute("delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getZeros() != null && addOnServices.getZeros().size() > 0) {
					// Zeros follow the same per-item rule: one row per list entry, with ""
					// standing in for null or empty codes.
					for (int i = 0; i < addOnServices.getZeros().size(); i++) {
						// ZERO_CODE
						stmt = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"
								+ "       created_by, creation_date, creation_ip_address,\n"
								+ "       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n"
								+ "                ?,datetime(),?,\n"
								+ "                 null,null,null);";
						this.database.execute(stmt,
								new String[] {
										(addOnServices.getZeros().get(i) == null || (addOnServices.getZeros().get(i) != null
												&& addOnServices.getZeros().get(i).length() == 0)) ? ""
														: addOnServices.getZeros().get(i),
										applicationSequence,
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}
				stmt = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ";
				// Sub-campaign rows are deleted under the same rule, before any new ones are
				// inserted.
				this.database.execute("delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				if (addOnServices != null && addOnServices.getSubCampaigns() != null
						&& addOnServices.getSubCampaigns().size() > 0) {
					// SUB_CAMPAIGN_CODE
					stmt = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
							+ "       creation_date, creation_ip_address, last_edited_by,\n"
							+ "       last_edited_date)\n"
							+ "        values (?,?,?,\n"
							+ "                datetime(),?,null,\n"
							+ "                null);";
					// Sub-campaign rows bind the sequence first and the code second, in the
					// reverse order of the other child inserts, because that is this table's
					// column order.
					for (int i = 0; i < addOnServices.getSubCampaigns().size(); i++) {
						this.database.execute(
								"insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n"
								+ "        values (?,?,?,\n"
								+ "                datetime(),?,null,\n"
								+ "                null);",
								new String[] { applicationSequence,
										(addOnServices.getSubCampaigns().get(i) == null || (addOnServices.getSubCampaigns().get(i) != null
												&& addOnServices.getSubCampaigns().get(i).length() == 0)) ? ""
														: addOnServices.getSubCampaigns().get(i),
										dealerInfo.getUserId(),
										dealerInfo.getIp() });
					}
				}

			}

			// A null array leaves the stored attachments untouched. A non-null array, even an
			// empty one, first deletes every attachment of this application.
			if (attachmentArray != null) {
				// DELETE PREVIOUSE ATTACHEMENT
				this.database.execute("delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ",
						new String[] { applicationSequence });
				stmt = "insert into dlr_fl_setup_attachement_tbl (attachment_code, attachment_name, attachment_type,\n"
						+ "       attachment_file, is_valid, created_by, creation_date,\n"
						+ "       creation_ip_address, last_edited_by, last_edited_date,\n"
						+ "       fixed_line_application_seq)\n"
						+ "        values (?,?,?,\n"
						+ "                ?,'Y',?,datetime(),\n"
						+ "                ?,null,null,\n"
						+ "                ?);";
				if (attachmentArray != null) {
					// The loop re-checks the array for null on every pass, but the array is
					// already known to be non-null here.
					for (int l = 0; attachmentArray != null && l < attachmentArray.length; l++) {
						// Entries that are null or have a null value are skipped, so no row is
						// inserted for them.
						if (attachmentArray[l] == null || attachmentArray[l].getValue() == null) {
							continue;
						}

						// A failing attachment insert is rethrown, so the outer catch rolls
						// back the whole update, the deleted attachments included.
						try {
							String attachmentFile = attachmentArray[l].getValue();
							// Both attachment_type and attachment_file receive the entry's value,
							// and attachment_name receives its key.
							this.database.execute(stmt,
											new String[] {
													"A-" + applicationSequence + l,
													(attachmentArray[l] == null || (attachmentArray[l] != null && attachmentArray[l].getKey() == null) || (attachmentArray[l] != null
															&& attachmentArray[l].getKey() != null && attachmentArray[l].getKey().length() == 0)) ? ""
																	: attachmentArray[l].getKey(),
													(attachmentArray[l] == null || (attachmentArray[l] != null && attachmentArray[l].getValue() == null) || (attachmentArray[l] != null
															&& attachmentArray[l].getValue() != null && attachmentArray[l].getValue().length() == 0)) ? ""
																	: attachmentArray[l].getValue(),
													(attachmentFile == null || (attachmentFile != null && attachmentFile.length() == 0)) ? ""
															: attachmentFile,
													dealerInfo.getUserId(),
													dealerInfo.getIp(),
													applicationSequence });
						} catch (Exception eattachment) {
							if(debug)
								eattachment.printStackTrace();
							throw eattachment;
						}
					}
				}
			}
			
            // A modem row is written only when the internet info carries a non-empty modem
            // sequence. Otherwise any existing modem row for this application is kept.
            String modemSeq = info.getInternet() == null ? null : info.getInternet().getModemSeq();
            if(modemSeq!=null && !modemSeq.equals("")){
                stmt="delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
                // If the delete fails, the table is created and the delete is tried once more. An
                // exception from that second attempt escapes to the outer catch and fails the
                // whole update.
                try{
                    // Modem rows are keyed by application sequence together with type "FL", so
                    // rows of other application types with the same code are not touched.
                    database.execute(stmt,new String[]{applicationSequence,"FL"});
                }catch(Exception ex2){
                 if(debug)
                     ex2.printStackTrace();
                    // The modem table may not exist yet on older databases
                    database.execute("CREATE TABLE dlr_application_modem_tbl"
                            + "(modem_seq VARCHAR2(255 ), "
                            + "application_code VARCHAR2(255 ), "
                            + "application_type VARCHAR2(255 ))");
                    database.execute(stmt,new String[]{applicationSequence,"FL"});
                }
                // A failing modem insert is rethrown, so the update is rolled back with the old
                // modem row kept.
                try{
                    stmt="insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n" +
                            "  values (?,?,?)"; 
                    database.execute(stmt,new String[]{modemSeq,applicationSequence,"FL"});
                }catch(Exception ex3){
                    if(debug)
                        ex3.printStackTrace();
                    throw ex3;
                }
            }

			// Commit is reached only when every step has succeeded.
			this.database.commitTransaction();
			return true;
		}
		catch (Exception exception) {
			// The try block either returns true or throws, so ex is always assigned from this
			// point on.
			ex = exception;
		}
		try {
			// The transaction is rolled back on every failure path before any schema repair is
			// attempted. A rollback failure is only printed in debug mode.
			this.database.rollbackTransaction();
		} catch (IOException ex1) {
			if(debug)
				ex1.printStackTrace();
		}

		// Debug mode prints the failure and shows it in a dialog. Without debug the failure is
		// silent apart from the false return.
		if(debug){
			ex.printStackTrace();
			new DealerService().showMessageDialog(null, "",
					"updateNewDealerCommercialFixedLineApplication : "+ex.getMessage());
			
		}
		// Older databases lack the newer columns: add them and retry the update
		if( ex.getMessage() !=null && (ex.getMessage().contains("[SQLITE_ERROR]") || ex.getMessage().contains("SQLiteException") || ex.getMessage().contains("no such column")) && 
	    (ex.getMessage().contains("coord") || ex.getMessage().contains("prepaid_adsl_cycle") || ex.getMessage().contains("isp_interest")
		 || ex.getMessage().contains("isp1") || ex.getMessage().contains("isp2") || ex.getMessage().contains("isp3"))){
			boolean columnAdded = false;
			try{
				 // Each ALTER has its own try, so a column that already exists fails alone and the
				 // remaining columns are still added. The prepaid_adsl_cycle column is added here
				 // although the update statement above never sets it.
				 database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			try{
				 database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
				 columnAdded = true;
			 }catch(Exception exx){
		    	 if(debug)
					 new DealerService().showMessageDialog(null, "",
							"executeQuery : "+ exx.getMessage());
		     }
			// The retry runs only when a column was added, and its result is this call's result.
			if (columnAdded)
				return updateCommercialFixedLineApplication(taxRegNo, dealerInfo, application, attachmentArray);
		}

		return false;
	}

	public int getEditedSurveyCount(String surveySeq) {
		int count = 0;
		Cursor rs = null;
		try {
			rs = database.executeQuery("select count(0) survey_count from Edited_Survay where survay_seq = ?;",
					new String[] { surveySeq });
			while (rs != null && rs.next()) {
				count = rs.getRow().getInteger(rs.getColumnIndex("survey_count"));
			}

			if (rs != null)
				rs.close();

		} catch (IOException e) {
			if (debug)
				new DealerService().showMessageDialog(null, "",
						"getEditedSurveyCount : " + e.getMessage());
			try {
				if (rs != null)
					rs.close();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}

			Util.cleanup(rs);
		}
		return count;
	}

	public boolean updateResidentialFixedLineApplication(String homePassportId, DealerInfo userSession,
			ResidentialApplication applicationPayload, KeyValuePair[] attachments) {
		ResidentialCustomerInfo2 appData = applicationPayload.getNewResidentialCustomerInfo();
		String applicationSeq = getFixedLineAppSeqByHomePassportId(homePassportId);
		String sql = "";

		try {

			this.database.beginTransaction();
			if (appData.getCampaign() == null || appData.getCampaign().getCampaignCode() == null
					|| appData.getCampaign().getCampaignCode().length() == 0)
				appData.setCampaign(new CustomerCampaign("N", ""));
			sql = "update dlr_fl_application_tbl set campaign_code = ?, line_type=?, line_usage=?, home_customer_name=?,home_nationality=?, \n"
					+ "                                    home_contact_number=?,home_wife_husband_id=?, home_gender=?, home_acadimic_level=?,home_marital_status=?,  home_carrer=?,\n"
					+ "                                    home_email=?,governorate_inst_address=?,city_inst_address=?, neighborhood_inst_address=?,residence_no_inst_address=?,\n"
					+ "                                    street_inst_address=?,building_inst_address=?, po_box_billing_add=?,residence_no_billing_add=?, city_billing_add=?,builiding_billing_add=?, street_billing_add=?,\n"
					+ "                                    neighborhood_billing_add=?, \n"
					+ "                                    last_edited_by=?, last_edited_date=datetime(),near_phone_number_inst=?, near_to_billing=?,home_date_of_birthday=?, \n"
					+ "                                    inc_in_directory=?,inc_name=?, home_mobile_no_sms=?, near_to_inst_address=?,receive_email_billing=?, recieve_sms_billing=?,mobile_no_sms_bill=?, \n"
					+ "                                    recieve_fax_bill=?, fax_no_bill=?,recieve_hard_copy_bill=?, via_bill=?, requisted_speed=?, \n"
					+ "                                    is_bsa=?, router_service=?,is_wiring_from_brilavel=?, is_raise_speed=?, new_account_id=?, router_payment=?,source=?,number_of_lines=?,coord=?,prepaid_adsl_cycle=?,isp_interest=?,isp1=?,isp2=?,isp3=? \n"
					+ "                           where home_passport_id=?;";
			this.database.execute(sql,
					new String[] { appData.getCampaign() != null && appData.getCampaign().getCampaignCode() != null
							&& appData.getCampaign().getCampaignCode().length() != 0 ? appData.getCampaign().getCampaignCode() : "",
							appData.getFixedLineType() != null && appData.getFixedLineType().length() != 0
									? appData.getFixedLineType()
									: "",
							appData.getLineUsage() != null && appData.getLineUsage().length() != 0
									? appData.getLineUsage()
									: "",
							appData.getCustomerName() != null && appData.getCustomerName().length() != 0
									? appData.getCustomerName()
									: "",
							appData.getNationality() != null && appData.getNationality().length() != 0
									? appData.getNationality()
									: "",
							appData.getContactNumber() != null && appData.getContactNumber().length() != 0
									? appData.getContactNumber()
									: "",
							appData.getWifeHusbandId() != null && appData.getWifeHusbandId().length() != 0
									? appData.getWifeHusbandId()
									: "",
							appData.getGender() != null && appData.getGender().length() != 0 ? appData.getGender() : "",
							appData.getAcademicLevel() != null && appData.getAcademicLevel().length() != 0
									? appData.getAcademicLevel()
									: "",
							appData.getMaritalStatus() != null && appData.getMaritalStatus().length() != 0
									? appData.getMaritalStatus()
									: "",
							appData.getProfession() != null && appData.getProfession().length() != 0
									? appData.getProfession()
									: "",
							appData.getEmail() != null && appData.getEmail().length() != 0 ? appData.getEmail() : "",
							appData.getAddress() != null && appData.getAddress().getDistrict() != null
									&& appData.getAddress().getDistrict().length() != 0 ? appData.getAddress().getDistrict() : "",
							appData.getAddress() != null && appData.getAddress().getLocality() != null
									&& appData.getAddress().getLocality().length() != 0 ? appData.getAddress().getLocality() : "",
							appData.getAddress() != null && appData.getAddress().getQuarter() != null
									&& appData.getAddress().getQuarter().length() != 0 ? appData.getAddress().getQuarter() : "",
							appData.getAddress() != null && appData.getAddress().getBuildingNumber() != null
									&& appData.getAddress().getBuildingNumber().length() != 0 ? appData.getAddress().getBuildingNumber() : "",
							appData.getAddress() != null && appData.getAddress().getStreet() != null
									&& appData.getAddress().getStreet().length() != 0 ? appData.getAddress().getStreet() : "",
							appData.getAddress() != null && appData.getAddress().getBuildingName() != null
									&& appData.getAddress().getBuildingName().length() != 0 ? appData.getAddress().getBuildingName() : "",
							appData.getAddress() != null && appData.getAddress().getPoBox() != null
									&& appData.getAddress().getPoBox().length() != 0 ? appData.getAddress().getPoBox() : "",
							appData.getAddress() != null && appData.getAddress().getBuildingNumber() != null
									&& appData.getAddress().getBuildingNumber().length() != 0 ? appData.getAddress().getBuildingNumber() : "",
							appData.getAddress() != null && appData.getAddress().getLocality() != null
									&& appData.getAddress().getLocality().length() != 0 ? appData.getAddress().getLocality() : "",
							appData.getAddress() != null && appData.getAddress().getBuildingName() != null
									&& appData.getAddress().getBuildingName().length() != 0 ? appData.getAddress().getBuildingName() : "",
							appData.getAddress() != null && appData.getAddress().getStreet() != null
									&& appData.getAddress().getStreet().length() != 0 ? appData.getAddress().getStreet() : "",
							appData.getAddress() != null && appData.getAddress().getNeighbourhood() != null
									&& appData.getAddress().getNeighbourhood().length() != 0 ? appData.getAddress().getNeighbourhood() : "",
							userSession.getUserId() != null && userSession.getUserId().length() != 0
									? userSession.getUserId()
									: "",
							appData.getAddress() != null && appData.getAddress().getNearestPhoneNo() != null
									&& appData.getAddress().getNearestPhoneNo().length() != 0 ? appData.getAddress().getNearestPhoneNo() : "",
							appData.getAddress() != null && appData.getAddress().getNearTo() != null
									&& appData.getAddress().getNearTo().length() != 0 ? appData.getAddress().getNearTo() : "",
							appData.getDateOfBirth() != null && appData.getDateOfBirth().length() != 0
									? appData.getDateOfBirth()
									: "",
							appData.getAppearInDirectory() != null && appData.getAppearInDirectory().length() != 0
									? appData.getAppearInDirectory()
									: "",
							appData.getNameInDirectory() != null && appData.getNameInDirectory().length() != 0
									? appData.getNameInDirectory()
									: "",
							appData.getMobileNumber() != null && appData.getMobileNumber().length() != 0
									? appData.getMobileNumber()
									: "",
							appData.getAddress() != null && appData.getAddress().getNearTo() != null
									&& appData.getAddress().getNearTo().length() != 0 ? appData.getAddress().getNearTo() : "",
							appData.getNotification() != null && appData.getNotification().getNotifyViaEmail() != null
									&& appData.getNotification().getNotifyViaEmail().length() != 0
											? appData.getNotification().getNotifyViaEmail()
											: "",
							appData.getNotification() != null && appData.getNotification().getNotifyViaSms() != null
									&& appData.getNotification().getNotifyViaSms().length() != 0
											? appData.getNotification().getNotifyViaSms()
											: "",
							appData.getMobileNumber() != null && appData.getMobileNumber().length() != 0
									? appData.getMobileNumber()
									: "",
							appData.getNotification() != null && appData.getNotification().getNotifyViaFax() != null
									&& appData.getNotification().getNotifyViaFax().length() != 0
											? appData.getNotification().getNotifyViaFax()
											: "",
							appData.getFaxNumber() != null && appData.getFaxNumber().length() != 0
									? appData.getFaxNumber()
									: "",
							appData.getNotification() != null && appData.getNotification().getNotifyViaPaper() != null
									&& appData.getNotification().getNotifyViaPaper().length() != 0
											? appData.getNotification().getNotifyViaPaper()
											: "",
							"",
							appData.getInternet() != null && appData.getInternet().getInternetSpeed() != null
									&& appData.getInternet().getInternetSpeed().length() != 0 ? appData.getInternet().getInternetSpeed() : "",
							appData.getInternet() != null && appData.getInternet().getIsBsa() != null
									&& appData.getInternet().getIsBsa().length() != 0 ? appData.getInternet().getIsBsa() : "",
							appData.getInternet() != null && appData.getInternet().getNeedRouter() != null
									&& appData.getInternet().getNeedRouter().length() != 0 ? appData.getInternet().getNeedRouter() : "",
							appData.getInternet() != null && appData.getInternet().getNeedWiring() != null
									&& appData.getInternet().getNeedWiring().length() != 0 ? appData.getInternet().getNeedWiring() : "",
							appData.getInternet() != null && appData.getInternet().getIsRaiseSpeed() != null
									&& appData.getInternet().getIsRaiseSpeed().length() != 0 ? appData.getInternet().getIsRaiseSpeed() : "",
							appData.getNewAccountId() != null && appData.getNewAccountId().length() != 0
									? appData.getNewAccountId()
									: "",
							appData.getInternet() != null && appData.getInternet().getRouterPayment() != null
									&& appData.getInternet().getRouterPayment().length() != 0 ? appData.getInternet().getRouterPayment() : "",
							appData.getSource() != null && appData.getSource().length() != 0 ? appData.getSource() : "",
							appData.getNumberOfLines() != null && appData.getNumberOfLines().length() != 0
									? appData.getNumberOfLines()
									: "",
							applicationPayload.getLocation() == null ? ""
									: applicationPayload.getLocation().getLatitude() + "," + applicationPayload.getLocation().getLongitude(),
							appData.getPrepaidAdslCycle() != null && appData.getPrepaidAdslCycle().length() != 0
									? appData.getPrepaidAdslCycle()
									: "",
							appData.getInternet() != null && appData.getInternet().getBillingMode() != null
									&& appData.getInternet().getBillingMode().length() != 0 ? appData.getInternet().getBillingMode() : "",
							appData.getInternet() != null && appData.getInternet().getConnectionType() != null
									&& appData.getInternet().getConnectionType().length() != 0 ? appData.getInternet().getConnectionType() : "",
							appData.getInternet() != null && appData.getInternet().getServiceType() != null
									&& appData.getInternet().getServiceType().length() != 0 ? appData.getInternet().getServiceType() : "",
							appData.getInternet() != null && appData.getInternet().getRouterModel() != null
									&& appData.getInternet().getRouterModel().length() != 0 ? appData.getInternet().getRouterModel() : "",
							homePassportId });

			CustomerServices addedServices = applicationPayload.getNewResidentialCustomerInfo().getServices();
			if (addedServices != null) {

				sql = "delete from dlr_fl_app_added_service where fixed_line_application_seq = ? ";
				this.database.execute(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getVases() != null && addedServices.getVases().size() > 0) {

					for (int i = 0; i < addedServices.getVases().size(); i++) {

						sql = "insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n                ?,datetime(),?,\n                null,null,null);";
						this.database.execute(sql, new String[] {
								addedServices.getVases().get(i) != null && addedServices.getVases().get(i).length() != 0
										? addedServices.getVases().get(i)
										: "",
								applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ? ";
				this.database.execute(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getPackages() != null
						&& addedServices.getPackages().size() > 0) {

					for (int i = 0; i < addedServices.getPackages().size(); i++) {

						sql = "insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "          values (?,?,'Y',\n                        ?,datetime(),?,\n                        null,null,null);";
						this.database.execute(sql,
								new String[] {
										addedServices.getPackages().get(i) != null
												&& addedServices.getPackages().get(i).length() != 0
														? addedServices.getPackages().get(i)
														: "",
										applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ? ";
				this.database.execute(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getZeros() != null && addedServices.getZeros().size() > 0) {

					for (int i = 0; i < addedServices.getZeros().size(); i++) {

						sql = "insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n"
								+ "        values (?,?,'Y',\n                ?,datetime(),?,\n                 null,null,null);";
						this.database.execute(sql,
								new String[] {
										addedServices.getZeros().get(i) != null
												&& addedServices.getZeros().get(i).length() != 0
														? addedServices.getZeros().get(i)
														: "",
										applicationSeq, userSession.getUserId(), userSession.getIp() });

					}

				}

				sql = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ? ";
				this.database.execute(sql, new String[] { applicationSeq });

				if (addedServices != null && addedServices.getSubCampaigns() != null
						&& addedServices.getSubCampaigns().size() > 0) {

					for (int i = 0; i < addedServices.getSubCampaigns().size(); i++) {

						sql = "insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n       creation_date, creation_ip_address, last_edited_by,\n       last_edited_date)\n"
								+ "        values (?,?,?,\n                datetime(),?,null,\n                null);";
						this.database.execute(sql, new String[] { applicationSeq, addedServices.getSubCampaigns().get(i) != null
								&& addedServices.getSubCampaigns().get(i).length() != 0 ? addedServices.getSubCampaigns().get(i): "",
								userSession.getUserId(), userSession.getIp() });

					}

				}

			}

			if (attachments != null) {

				if (attachments != null && hasAttachment(attachments)) {
					sql = "delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ";
					this.database.execute(sql, new String[] { applicationSeq });
				}

				sql = "insert into dlr_fl_setup_attachement_tbl (attachment_code, attachment_name, attachment_type,\n       attachment_file, is_valid, created_by, creation_date,\n       creation_ip_address, last_edited_by, last_edited_date,\n       fixed_line_application_seq)\n"
						+ "        values (?,?,?,\n                ?,'Y',?,datetime(),\n                ?,null,null,\n                ?);";

				if (attachments != null)
					for (int i = 0; attachments != null && i < attachments.length; i++) {
						if (attachments[i] == null || attachments[i].getValue() == null)
							continue;
						try {
							String imgString = attachments[i].getValue();

							this.database.execute(sql, new String[] { "A-" +  applicationSeq + i,
									attachments[i] != null && attachments[i].getKey() != null
											&& attachments[i].getKey().length() != 0 ? attachments[i].getKey() : "",
									attachments[i] != null && attachments[i].getValue() != null
											&& attachments[i].getValue().length() != 0 ? attachments[i].getValue() : "",
									imgString == null || imgString.length() == 0 ? "" : imgString,
									userSession.getUserId(), userSession.getIp(), applicationSeq });

						} catch (Exception e) {
							if (debug)
								e.printStackTrace();
							throw e;
						}

					}

			}

			if (appData.getInternet() != null && appData.getInternet().getModemSeq() != null && !appData.getInternet().getModemSeq().equals("")) {

				try {
					sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
					this.database.execute(sql, new String[] { applicationSeq, "FL" });

				} catch (Exception e) {
					if (debug)
						e.printStackTrace();

					// the modem table may not exist yet in older databases
					sql = "CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))";
					this.database.execute(sql);

					sql = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";

					this.database.execute(sql, new String[] { applicationSeq, "FL" });

				}

				try {
					sql = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n"
							+ "  values (?,?,?)";
					this.database.execute(sql,
							new String[] { appData.getInternet().getModemSeq(), applicationSeq, "FL" });
				} catch (Exception ex) {
					if (debug)
						ex.printStackTrace();
					throw ex;
				}
			}

			this.database.commitTransaction();

			return true;

		} catch (Exception e) {
			try {
				this.database.rollbackTransaction();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				new DealerService().showMessageDialog(null, "",
						"updateNewDealerResedentialFixedLineApplication : " + e.getMessage());
				e.printStackTrace();
			}

			// add the columns missing from older databases, then try the update once more
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]")
					|| e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
					&& (e.getMessage().contains("coord") || e.getMessage().contains("prepaid_adsl_cycle")
							|| e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")
							|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3"))) {
				boolean columnAdded = false;
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				try {
					sql = "alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)";
					this.database.execute(sql);
					columnAdded = true;
				} catch (Exception ex) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());

				}
				if (columnAdded)
					return updateResidentialFixedLineApplication(homePassportId, userSession, applicationPayload,
						attachments);

			}
		}

		return false;
	}

	public String getFixedServicesCode(String key, String value) {

		String sql = "select dlr_fl_services_code from dlr_fl_services_tbl where " + key + "";

		String applicationSeq = null;
		Cursor rs = null;
		try {
			rs = executeQuery(sql, new String[] { value });

			String serviceCode = null;
			if (rs != null && rs.next()) {

				serviceCode = rs.getRow().getString(0);

			}

			if (rs != null)
				rs.close();

			applicationSeq = serviceCode;

		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "getFixedServicesAppSeqForApp : " + e.getMessage());
			}
			try {
				if (rs != null)
					rs.close();
			} catch (IOException e1) {

				if (debug)
					e1.printStackTrace();
			}
			Util.cleanup(rs);
		}

		return applicationSeq;

	}


	public boolean updatePrepaidApplication(String serialNum, String source, DealerInfo session, Object serviceInformation, KeyValuePair[] attachments) {
		boolean status =false;
		//step1 get appCode 
		String app_code=this.getPrepaidAppSeqForApp(serialNum,source);
		try {
			String prepSql= "update dlr_rec_prepaid_app_tbl set telephone_num = ?,\n"
					+ "       id_passport = ?, mobile_num = ?, service_type = ?,\n"
					+ "       customer_name = ?, source = ?\n"
					+ "  where "+serialNum;
			
			if(serviceInformation instanceof CustomerInfo ) {
				this.database.beginTransaction();
				this.database.execute(prepSql,new String[] {
						((CustomerInfo) serviceInformation).getPhoneNumber()!=null && ((CustomerInfo) serviceInformation).getPhoneNumber().length()!=0?((CustomerInfo) serviceInformation).getPhoneNumber():"",
						((CustomerInfo) serviceInformation).getNationalId()!=null && ((CustomerInfo) serviceInformation).getNationalId().length()!=0?((CustomerInfo) serviceInformation).getNationalId():"",
						((CustomerInfo) serviceInformation).getMobileNumber()!=null && ((CustomerInfo) serviceInformation).getMobileNumber().length()!=0?((CustomerInfo) serviceInformation).getMobileNumber():"",
						((CustomerInfo) serviceInformation).getServiceType()!=null && ((CustomerInfo) serviceInformation).getServiceType().length()!=0?((CustomerInfo) serviceInformation).getServiceType():"",
						((CustomerInfo) serviceInformation).getCustomerName() != null && ((CustomerInfo) serviceInformation).getCustomerName().length() != 0?((CustomerInfo) serviceInformation).getCustomerName():"",          
								"Mobile",source
				});
				
				// incase attachments are updated
				if(attachments!=null && hasAttachment(attachments)) {
					// step 1- delete attachments related to serialNum
					String deleteAttach = "delete from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ?;";
					this.database.execute(deleteAttach,new String[] {app_code});
				}
				// step 2- retrieve attachments list
				KeyValuePair[] listOfAttachments=attachments;
				String insertStr="insert into dlr_rec_prepaid_app_attach_tbl (rec_prepaid_attachment_code, attachment_name,\n"
						+ "       attachment_type, attachment_file,\n"
						+ "       reconnect_prepaid_app_seq, is_valid, created_by,\n"
						+ "       creation_date, creation_ip_address, last_edited_by,\n"
						+ "       last_edited_date)\n"
						+ "  values (?,?,\n"
						+ "          ?,?,\n"
						+ "          ?,'Y',?,\n"
						+ "          datetime(),?,null,\n"
						+ "          null)";
				
				// step 3- for each attachment that's not null----> store it to database
				for(int i=0;listOfAttachments!=null && i<listOfAttachments.length;i++) {
					if(listOfAttachments[i]!=null &&
							listOfAttachments[i].getValue()!=null) {
						try {
							String encodedAttach=listOfAttachments[i].getValue();
							this.database.execute(insertStr,new String[] {
									"A-"+app_code+i,
									listOfAttachments[i]!=null && listOfAttachments[i].getKey()!=null && listOfAttachments[i].getKey().length()!=0?listOfAttachments[i].getKey():"",
									listOfAttachments[i]!=null && listOfAttachments[i].getValue()!=null && listOfAttachments[i].getValue().length()!=0?listOfAttachments[i].getValue():"",
									encodedAttach!=null && encodedAttach.length()!=0?encodedAttach:"",
									app_code,
									session.getUserName(),
									session.getIp()
							});
						}catch(Exception e) {
							if(debug) e.printStackTrace();
							throw e;
						}
					}
				} 
				this.database.commitTransaction();
				status=true;
				
			}
			
		}catch(Exception e) {
			try {
				this.database.rollbackTransaction();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null,"","updatePrepaidApplication : "+e.getMessage());
			}
		}
		return status;
	}
	
	public boolean markSurveyCommitted()
	{
		boolean status =false;
		try {
			this.database.beginTransaction();
			String strFind = "update  Edited_Survay set status = 'C' ;";
			this.database.execute(strFind);
			status =true;
			this.database.commitTransaction();
		}catch(Exception e) {
			try {
				this.database.rollbackTransaction();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null,"","SetAsCommitedEditedSurvey : "+e.getMessage());
			}
			status =false;
		}
		return status;
	}
	
	public ArrayList<GenericApplication> getFixedServicesApplication (String applicationCode,String source){
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<GenericApplication> fixedServicesApplication=new ArrayList<GenericApplication>();
		String query ="select dlr_fl_services_code, telefhone_number, created_by,\n"
				+ "               creation_date ccreation_date, creation_ip_address, mobile_number,\n"
				+ "               passport_id,source,app_status from dlr_fl_services_tbl "+applicationCode+";"; 
		Cursor dlrResultSet=null;
		Cursor dlrResultSet1 =null;
				try {
			dlrResultSet = this.executeQuery(query,new String [] {source});	
					if(!(dlrResultSet ==null) && dlrResultSet.next())
						{
					// --------------------------> application 1
					Row res = dlrResultSet.getRow();
					GenericApplication fixedServiceApplication =new GenericApplication();
					if(res.getString(dlrResultSet.getColumnIndex("dlr_fl_services_code"))!=null &&
						(res.getString(dlrResultSet.getColumnIndex("dlr_fl_services_code")).length()>0)&&
						res.getString(dlrResultSet.getColumnIndex("dlr_fl_services_code")).indexOf("P")!=-1 ) {
						fixedServiceApplication.setApplicationCode(res.getString(dlrResultSet.getColumnIndex("dlr_fl_services_code")));
								}
					fixedServiceApplication.setCreationDate(res.getString(dlrResultSet.getColumnIndex("ccreation_date")));
					DealerInfo creator = new DealerInfo();
					creator.setUserId(res.getString(dlrResultSet.getColumnIndex("created_by")));
					creator.setIp(res.getString(dlrResultSet.getColumnIndex("creation_ip_address")));
					fixedServiceApplication.setOldDealerInfo(creator);
					CustomerInfo phoneServiceInfo=new CustomerInfo();
					phoneServiceInfo.setPhoneNumber(res.getString(dlrResultSet.getColumnIndex("telefhone_number")));
					phoneServiceInfo.setNationalId(res.getString(dlrResultSet.getColumnIndex("passport_id")));
					phoneServiceInfo.setMobileNumber(res.getString(dlrResultSet.getColumnIndex("mobile_number")));
					phoneServiceInfo.setSource(res.getString(dlrResultSet.getColumnIndex("source")));
					String currentInsertedCode =res.getString(dlrResultSet.getColumnIndex("dlr_fl_services_code"));
					ApplicationStatus applicationStatus=new ApplicationStatus();
					applicationStatus.setApplicationStatus(res.getString(dlrResultSet.getColumnIndex("app_status")));
					CustomerServices dlrAddedServices =new CustomerServices();

					//-----------------> added services
					String addedServiceString="select added_services_code\n"
							+ "  from dlr_serviceapp_vass_tbl where dlr_fl_services_code = ?";
					dlrResultSet1=this.executeQuery(addedServiceString,new String[] {""+currentInsertedCode});	 						
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> addedServicesList=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.getRow();
							addedServicesList.add(res.getString(dlrResultSet1.getColumnIndex("added_services_code")));
						} 
						dlrAddedServices.setVases(addedServicesList);
							}
					if(dlrResultSet1 != null) dlrResultSet1.close();
					
					//-----------------> packages
					String getPackageServicesCode = "SELECT setup_packages_code\n"
							+ "  FROM dlr_serviceapp_packages_tbl where dlr_fl_services_code = ?"; 
					dlrResultSet1=this.executeQuery(getPackageServicesCode,new String[] {""+currentInsertedCode});	 			
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> packages=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.getRow();
							packages.add(res.getString(dlrResultSet1.getColumnIndex("setup_packages_code")));
						}     
						dlrAddedServices.setPackages(packages);
							}
					if(dlrResultSet1 != null) dlrResultSet1.close();

					//----------------------> ZEROS
					String getZeros = "SELECT setup_zeros_code\n"
							+ "  FROM dlr_serviceapp_zeros_tbl where dlr_fl_services_code = ?"; 

					dlrResultSet1=this.executeQuery(getZeros,new String[] {""+currentInsertedCode});	 			
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> zerosList=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.getRow();
							zerosList.add(res.getString(dlrResultSet1.getColumnIndex("setup_zeros_code")));
						}     
						dlrAddedServices.setZeros(zerosList);
							}
					//---------------------> add to list
					fixedServiceApplication.setOldCustomerInfo(phoneServiceInfo);
					fixedServiceApplication.setOldCustomerServices(dlrAddedServices);
					fixedServiceApplication.setApplicationSettings(applicationStatus);
					
					fixedServicesApplication.add(fixedServiceApplication);
					if(dlrResultSet1 != null) dlrResultSet1.close();

						}
					if(dlrResultSet != null) dlrResultSet.close();
				} catch (Exception e) {
					if(debug) {
						e.printStackTrace();
						new DealerService().showMessageDialog(null,"","getFixedServicesApplication : "+e.getMessage());
					}
					if(dlrResultSet1 != null)
					{
						try {
							dlrResultSet1.close();
						}
						catch (IOException rb) {
							if(debug) rb.printStackTrace();
						}
					}
					if(dlrResultSet != null)
					{
						try {
							dlrResultSet.close();
						}
						catch (IOException rb) {
							if(debug) rb.printStackTrace();
						}
					}
					Util.cleanup(dlrResultSet);
					Util.cleanup(dlrResultSet1);
				}
		progress.dispose();
		return fixedServicesApplication;
	}
	
	public boolean updateResidentialReconnectFixedLineApplication(String serialNum, DealerInfo session, ResidentialApplication applicationPayload, KeyValuePair[] attachments){
		
		boolean status = false;
		
		String appSeq = this.getReconnectResidentialAppSeq(serialNum);
		
		ResidentialCustomerInfo2 appData = applicationPayload.getNewResidentialCustomerInfo();

		try {
			this.database.beginTransaction();
			//get the key of the application updated and update on the relevant target table for the app
			String updateApp = "update dlr_reconnect_hd_app_tbl set line_usage = ?,line_type = ?, telephone_no = ?, disconnect_date = ?, agreement_by = ?,\n" + 
					"                                                              debt_settlement_type = ?, home_customer_name = ?, home_passport_id = ?,commercial_spoc = ?, commercial_company_name = ?,commercial_tax_reg_no = ?,commercial_reg_no = ?, \n" + 
					"                                                              contact_no = ?,email_address = ?, customer_governorate = ?, customer_city = ?,customer_neighborhood = ?, customer_near_to = ?, customer_street = ?,\n" + 
					"                                                              customer_residence_no = ?, customer_residence_name = ?,receive_email_billing = ?, receive_email_address = ?,recieve_sms_billing = ?, recieve_mobile_no = ?, \n" + 
					"                                                              last_edited_by = ?, last_edited_date = datetime(), has_bsa = ?,\n" + 
					"                                                              bsa_campaign_code = ?, bsa_requested_speed = ?, router_service = ?,is_wiring_from_brilavel = ?, router_payment = ?,isp_interest=?,isp1=?,isp2=?,isp3=? \n" + 
					"                                           where home_passport_id = ? ";	
			
			this.database.execute(updateApp,new String[] {
					appData!=null && appData.getLineUsage()!=null && appData.getLineUsage().length()!=0?appData.getLineUsage():"",
					appData!=null && appData.getFixedLineType()!=null && appData.getFixedLineType().length()!=0?appData.getFixedLineType():"",
					appData!=null && appData.getReconnectData() != null && appData.getReconnectData().getPhoneNumber()!= null && appData.getReconnectData().getPhoneNumber().length() != 0?appData.getReconnectData().getPhoneNumber():"",
					appData!=null && appData.getReconnectData() !=null && appData.getReconnectData().getDisconnectDate()!= null && appData.getReconnectData().getDisconnectDate().length() != 0?appData.getReconnectData().getDisconnectDate():"",
					appData!=null && appData.getReconnectData()!=null && appData.getReconnectData().getAgreementBy()!= null && appData.getReconnectData().getAgreementBy().length() != 0?appData.getReconnectData().getAgreementBy():"",
					appData!=null && appData.getReconnectData()!=null && appData.getReconnectData().getDebtSettlementType()!= null && appData.getReconnectData().getDebtSettlementType().length() != 0?appData.getReconnectData().getDebtSettlementType():"",
					appData!=null && appData.getCustomerName()!=null && appData.getCustomerName().length()!=0?appData.getCustomerName():"",
					appData!=null && appData.getNationalId()!=null && appData.getNationalId().length()!=0 ? appData.getNationalId() : "",
					
					"",
					"",
					"",
					"",
					
					appData!=null && appData.getReconnectData() != null && appData.getReconnectData().getContactNumber() != null && appData.getReconnectData().getContactNumber().length() != 0?appData.getReconnectData().getContactNumber():"",
					appData!=null && appData.getEmail()!=null && appData.getEmail().length()!=0?appData.getEmail():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getDistrict()!=null && appData.getAddress().getDistrict().length()!=0?appData.getAddress().getDistrict():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getLocality()!=null && appData.getAddress().getLocality().length()!=0 ? appData.getAddress().getLocality() : "",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getQuarter()!=null && appData.getAddress().getQuarter().length()!=0?appData.getAddress().getQuarter():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getNearTo()!=null &&  appData.getAddress().getNearTo().length()!=0?appData.getAddress().getNearTo():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getStreet()!=null && appData.getAddress().getStreet().length()!=0?appData.getAddress().getStreet():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getBuildingNumber()!=null && appData.getAddress().getBuildingNumber().length()!=0?appData.getAddress().getBuildingNumber():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getBuildingName()!=null && appData.getAddress().getBuildingName().length()!=0?appData.getAddress().getBuildingName():"",
					appData!=null && appData.getNotification() != null && appData.getNotification().getNotifyViaEmail()!= null && appData.getNotification().getNotifyViaEmail().length() != 0?appData.getNotification().getNotifyViaEmail():"",
					appData!=null && appData.getNotification() != null && appData.getNotification().getEmail()!= null && appData.getNotification().getEmail().length() != 0?appData.getNotification().getEmail():"", 
					appData!=null && appData.getNotification() != null && appData.getNotification().getNotifyViaSms() != null && appData.getNotification().getNotifyViaSms().length() != 0?appData.getNotification().getNotifyViaSms() :"",
					appData!=null && appData.getNotification() != null && appData.getNotification().getMobileNumber() != null && appData.getNotification().getMobileNumber().length() != 0?appData.getNotification().getMobileNumber():  (appData!=null && appData.getMobileNumber()!=null && appData.getMobileNumber().length()!=0 ? appData.getMobileNumber() : ""),
					
					session.getUserName(),
					appData!=null && appData.getInternet() !=null && appData.getInternet().getInternetSpeed()!=null && appData.getInternet().getInternetSpeed().length() != 0 ? "Y" : "N",
					appData!=null && appData.getInternet()!=null && appData.getInternet().getBsaCampaignCode()!=null && appData.getInternet().getBsaCampaignCode().length() != 0?appData.getInternet().getBsaCampaignCode():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getInternetSpeed()!=null && appData.getInternet().getInternetSpeed().length() != 0?appData.getInternet().getInternetSpeed():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getNeedRouter()!=null && appData.getInternet().getNeedRouter().length()!=0?appData.getInternet().getNeedRouter():"",
					appData!=null && appData.getInternet()!=null && appData.getInternet().getNeedWiring()!=null && appData.getInternet().getNeedWiring().length()!=0?appData.getInternet().getNeedWiring():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getRouterPayment()!=null && appData.getInternet().getRouterPayment().length()!=0?appData.getInternet().getRouterPayment():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getBillingMode()!=null && appData.getInternet().getBillingMode().length()!=0?appData.getInternet().getBillingMode():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getConnectionType()!=null && appData.getInternet().getConnectionType().length() != 0?appData.getInternet().getConnectionType():"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getServiceType()!=null && appData.getInternet().getServiceType().length()!=0?appData.getInternet().getServiceType() :"",
					appData!=null && appData.getInternet() !=null && appData.getInternet().getRouterModel()!=null && appData.getInternet().getRouterModel().length()!=0?appData.getInternet().getRouterModel():"",
					
					serialNum//homePassportID
			});
			
			CustomerServices addedServices = appData.getServices();
			//this step is to remove the old services inserted then once again work as a normal insert
			String deleteServicesSeq = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?";
			this.database.execute(deleteServicesSeq,new String[] {appSeq});
			
				for(int i = 0; addedServices.getSubCampaigns() != null && i < addedServices.getSubCampaigns().size() ;i++){

					String insertStr="insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n"
							+ "       creation_date, creation_ip_address, last_edited_by,\n"
							+ "	   last_edited_date)\n"
							+ "  values (?,?,?,\n"
							+ "          datetime(),?,null,\n"
							+ "		  null)";
					this.database.execute(insertStr, new String[] {
							appSeq,
							addedServices.getSubCampaigns().get(i) != null && addedServices.getSubCampaigns().get(i).length() != 0? addedServices.getSubCampaigns().get(i) : "",
									session.getUserName(),
									session.getIp()
							
					});
				}
			
			
			
			//first store all attachments to another attachments table for that service type.
			if(attachments!=null && hasAttachment(attachments)) {
				// step 1- delete attachments related to serialNum
				String deleteAttach = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ?";
				this.database.execute(deleteAttach,new String[] {appSeq});
			}
			// step 2- retrieve attachments list
			KeyValuePair[] listOfAttachments=attachments;
			String insertStr="insert into dlr_recon_hd_attach_tbl (attachment_code, attachment_name, attachment_type,\n"
					+ "       attachment_file, reconnect_hd_app_seq, is_valid,\n"
					+ "       created_by, creation_date, creation_ip_address,\n"
					+ "       last_edited_by, last_edited_date)\n"
					+ "      values (?,?,?,\n"
					+ "              ?,?,'Y',\n"
					+ "              ?,datetime(),?,\n"
					+ "              null,null)";
			
			// step 3- for each attachment that's not null----> store it to database
			for(int i=0;listOfAttachments!=null && i<listOfAttachments.length;i++) {
				if(listOfAttachments[i]!=null &&
						listOfAttachments[i].getValue()!=null) {
					try {
						String encodedAttach=listOfAttachments[i].getValue();
						this.database.execute(insertStr,new String[] {
								"A-"+appSeq+i, //code, 
								listOfAttachments[i]!=null && listOfAttachments[i].getKey()!=null && listOfAttachments[i].getKey().length()!=0?listOfAttachments[i].getKey():"", //name. 
								listOfAttachments[i]!=null && listOfAttachments[i].getValue()!=null && listOfAttachments[i].getValue().length()!=0?listOfAttachments[i].getValue():"", //type
								encodedAttach!=null && encodedAttach.length()!=0?encodedAttach:"", //attachment_file
								appSeq, //seq
								session.getUserName(),
								session.getIp()
						});
					}catch(Exception e) {
						if(debug) e.printStackTrace();
						throw e;
					}
				}
			} 
			
			//store the modem selected for the application, creating the table if the delete fails
			if(appData.getInternet().getModemSeq() != null && !appData.getInternet().getModemSeq().equals("")){
				
			String storeModelStr = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
			try{
				this.database.execute(storeModelStr,new String[] {appSeq,"HD"});
			}catch(Exception es){
				if(debug) es.printStackTrace();
				
				String createModalTable = "CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))";
				this.database.execute(createModalTable);
				this.database.execute(storeModelStr,new String[] {appSeq,"HD"});
			}
			try{

				String insertModalStr = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n"
						+ "  values (?,?,?)";
				this.database.execute(insertModalStr,new String[] {appData.getInternet().getModemSeq(),appSeq,"HD"});
			}catch(Exception esl){
				if(debug) esl.printStackTrace();
				throw esl;
			}
			}
			this.database.commitTransaction(); 
			
			status = true;
		}catch(Exception e) {
			try {
				this.database.rollbackTransaction();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null,"","updateResedentialReconnectFixedLineApplication : "+e.getMessage());
			}
		}
		return status;
		
	}

	public boolean addBsaApplication(DealerInfo session, Object customerInfo, ArrayList<CustomerAttachments> attachments, String source) {
		boolean successful=false;
		// The milliseconds are cut to their first 10 digits, which gives whole seconds:
		// 1700000000123 becomes "1700000000". Calls made within the same second therefore get the
		// same code. This code keys both the application row and its sub-campaign rows.
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		// is_valid and status are fixed at 'Y' and 'N', and creation_date comes from SQLite's
		// datetime(). The edit columns and ref_fl_app_code are always null, so only the ? slots
		// take values.
		String sqlQuery="insert into dlr_bsa_application_tbl (bsa_app_seq, application_type, home_customer_name,"
				+ "home_passport_id, home_email, home_mobile_number,\n" + 
				"       home_contact_number, commercial_contact_name,"
				+ "commercial_company_name, commercial_tax_reg_no,"
				+ "commercial_email, commercial_mobile_no,\n" + 
				"       commercial_contact_no, email_notification,"
				+ "fax_notification, mobile_notification,"
				+ "fixedline_notification, requested_service, \n" + 
				"       phone_number,new_line_requested_speed, "
				+ "old_line_old_speed,old_line_new_speed, is_valid, "
				+ "status, created_by,\n" + 
				"       creation_date, creation_ip_address, "
				+ "last_edited_by,last_edited_date, application_code, "
				+ "campaign_seq,\n" +
				"       ref_fl_app_code, customer_distirict, "
				+ "router_service,is_wiring_from_brilavel, "
				+ "is_raise_speed, discon_reason,\n" +
				"       discon_sub_reason,  router_payment, "
				+ "source,app_status,isp_interest,isp1,isp2,isp3)\n"
				+ "  values (?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,\n"
				+ "          ?,?,?,?,'Y','N',?,\n"
				+ "          datetime(),?,null,null,?,?,\n"
				+ "          null,?,?,?,?,?,\n"
				+ "          ?,?,?,?,?,?,?,?)";
		
		System.out.println("" + sqlQuery +" using " + customerInfo  );
		try {

			// Only ResidentialCustomerInfo2 and CommercialCustomerInfo are written. Any other object, or
			// null, leaves the database untouched and the method returns false.
			if (customerInfo instanceof ResidentialCustomerInfo2) {
				database.beginTransaction();
				// Values bind by position to the 39 placeholders, so this order must follow the
				// column list. The four ISP columns receive billing mode, connection type, service
				// type and router model. The source column gets "Mobile", and app_status gets the
				// source argument.
				database.execute(sqlQuery, new String[] {
						code,
						"Home",
						((ResidentialCustomerInfo2) customerInfo).getCustomerName(),
						((ResidentialCustomerInfo2) customerInfo).getNationalId(),
						((ResidentialCustomerInfo2) customerInfo).getEmail(),
						((ResidentialCustomerInfo2) customerInfo).getMobileNumber(),
						((ResidentialCustomerInfo2) customerInfo).getContactNumber(),
						"",
						"",
						"",
						"",
						"",
						"",
						((ResidentialCustomerInfo2) customerInfo).getNotification().getNotifyViaEmail(),
						((ResidentialCustomerInfo2) customerInfo).getNotification().getNotifyViaFax(),
						((ResidentialCustomerInfo2) customerInfo).getNotification().getNotifyViaSms(),
						((ResidentialCustomerInfo2) customerInfo).getNotification().getNotifyViaPhone(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getRequestedService(),
						((ResidentialCustomerInfo2) customerInfo).getPhoneNumber(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getInternetSpeed(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getOldInternetSpeed(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getInternetSpeed(),
						session.getUserName(),
						session.getIp(),
						"",
						((ResidentialCustomerInfo2) customerInfo).getCampaign().getCampaignCode(),
						((ResidentialCustomerInfo2) customerInfo).getAddress().getDistrict(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getNeedRouter(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getNeedWiring(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getIsRaiseSpeed(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getDisconReason(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getDisconSubReason(),
						((ResidentialCustomerInfo2) customerInfo).getInternet().getRouterPayment(),
								"Mobile",
								source,
								((ResidentialCustomerInfo2) customerInfo).getInternet().getBillingMode(),
								((ResidentialCustomerInfo2) customerInfo).getInternet().getConnectionType(),
								((ResidentialCustomerInfo2) customerInfo).getInternet().getServiceType(),
										((ResidentialCustomerInfo2) customerInfo).getInternet().getRouterModel()
					});
				CustomerServices addedServices = null;
				addedServices = ((ResidentialCustomerInfo2) customerInfo).getServices();
				// Sub-campaign rows go into the same transaction as the application. A failure in
				// any of them, including an element that is not a String, also rolls back the
				// application row.
				if (addedServices != null && addedServices.getSubCampaigns() != null && addedServices.getSubCampaigns().size() > 0) {
					for (int index = 0; index < addedServices.getSubCampaigns().size(); index++) {
						database.execute("insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n" + "  values (?,?,?,\n" + "          datetime(),?,null,\n"
								+ "          null)",
								new String[] {
										code,
										addedServices.getSubCampaigns().get(index),
										session.getUserId(),
										session.getIp(),
								});

					}
				}
				database.commitTransaction();
				successful = true;
			} else if (customerInfo instanceof CommercialCustomerInfo) {
				database.beginTransaction();
				Log.p("((CommercialCustomerInfo)customerInfo).getCampaign().getCampaignCode() :"+((CommercialCustomerInfo) customerInfo).getCampaign().getCampaignCode());
				// This uses the same 39-value layout as the Home branch. The home customer fields
				// are blank here, and the commercial contact fields are filled instead.
				database.execute(sqlQuery, new String[] {
						code,
						((CommercialCustomerInfo) customerInfo).getLineUsage(),
						"",
						"",
						"",
						"",
						"",
						((CommercialCustomerInfo) customerInfo).getContact().getSpocName(),
						((CommercialCustomerInfo) customerInfo).getCompanyName(),
						((CommercialCustomerInfo) customerInfo).getTaxRegNum(),
						((CommercialCustomerInfo) customerInfo).getEmail(),
						((CommercialCustomerInfo) customerInfo).getMobileNum(),
						((CommercialCustomerInfo) customerInfo).getContact().getMobileNumber(),
						((CommercialCustomerInfo) customerInfo).getNotification().getNotifyViaEmail(),
						((CommercialCustomerInfo) customerInfo).getNotification().getNotifyViaFax(),
						((CommercialCustomerInfo) customerInfo).getNotification().getNotifyViaSms(),
						((CommercialCustomerInfo) customerInfo).getNotification().getNotifyViaPhone(),
						((CommercialCustomerInfo) customerInfo).getInternet().getRequestedService(),
						((CommercialCustomerInfo) customerInfo).getPhoneNumber(),
						((CommercialCustomerInfo) customerInfo).getInternet().getInternetSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getOldInternetSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getInternetSpeed(),
						session.getUserName(),
						"",
						"",
						((CommercialCustomerInfo) customerInfo).getCampaign().getCampaignCode(),
						((CommercialCustomerInfo) customerInfo).getAddress().getDistrict(),
						((CommercialCustomerInfo) customerInfo).getInternet().getNeedRouter(),
						((CommercialCustomerInfo) customerInfo).getInternet().getNeedWiring(),
						((CommercialCustomerInfo) customerInfo).getInternet().getIsRaiseSpeed(),
						((CommercialCustomerInfo) customerInfo).getInternet().getDisconReason(),
						((CommercialCustomerInfo) customerInfo).getInternet().getDisconSubReason(),
						((CommercialCustomerInfo) customerInfo).getInternet().getRouterPayment(),
								"Mobile",
								source,
								((CommercialCustomerInfo) customerInfo).getInternet().getBillingMode(),
								((CommercialCustomerInfo) customerInfo).getInternet().getConnectionType(),
								((CommercialCustomerInfo) customerInfo).getInternet().getServiceType(),
										((CommercialCustomerInfo) customerInfo).getInternet().getRouterModel()
					});
				CustomerServices addedServices = null;
				addedServices = ((CommercialCustomerInfo) customerInfo).getServices();
				if (addedServices != null && addedServices.getSubCampaigns() != null && addedServices.getSubCampaigns().size() > 0) {
					for (int index = 0; index < addedServices.getSubCampaigns().size(); index++) {
						database.execute("insert into dlr_bsa_app_sub_camp_tbl (bsa_app_seq, sub_campaign_code, created_by,\n"
								+ "       creation_date, creation_ip_address, last_edited_by,\n"
								+ "       last_edited_date)\n" + "  values (?,?,?,\n" + "          datetime(),?,null,\n"
								+ "          null)",
								new String[] {
										code,
										addedServices.getSubCampaigns().get(index),
										session.getUserId(),
										session.getIp(),
								});

					}
				}
				database.commitTransaction();
				successful = true;
			}

		} catch (Exception e) {
			// Roll back first, so the partly written transaction is gone before any ALTER or retry
			// runs on the same connection.
			try {
				database.rollbackTransaction();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "addBsaApplication : " + e.getMessage());
			}
			
			// Older databases lack the ISP columns: add them and retry the insert
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]")
					|| e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
			&& (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1")
					|| e.getMessage().contains("isp2") || e.getMessage().contains("isp3"))) {
				boolean columnAdded = false;

				// The retry runs only when the message names an SQLite error and one of the ISP
				// columns; any other failure returns false. Each ALTER has its own try, so a
				// column that already exists does not stop the others from being added.
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
					columnAdded = true;
				} catch (Exception e11) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e11) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e11) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				try {

					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e11) {
					if (debug)
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e11.getMessage());
				}
				// The retry rebuilds the whole insert, including a new code if the second has
				// changed. Its result replaces this call's result.
				if (columnAdded)
					successful = addBsaApplication(session, customerInfo, attachments, source);
			}
		}

		return successful;
	}

	/**
	 * Returns one Internet for each row of DLR_BSA_SETUP_SPEEDS: the seq becomes the code, the
	 * description the speed, and the third column the has_router value. An empty list means no
	 * rows or a read error.
	 */
	public ArrayList<Object> getInternetSpeeds() {
		// The progress is held for the whole read and released after the try.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		Cursor resultSet = null;
		Row item = null;
		ArrayList<Object> internetList = new ArrayList<Object>();
		try {
			resultSet = database.executeQuery("select BSA_SPEED_SEQ ,BSA_SPEED_DESC ,has_router  from DLR_BSA_SETUP_SPEEDS;",
					null);
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				Internet internet = new Internet();
				internet.setInternetCode(item.getString(0));
				internet.setInternetSpeed(item.getString(1));
				internet.setHasRouter(item.getString(2));

				internetList.add(internet);
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new DealerService().showMessageDialog(null, "", "getInternetSpeeds : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			Util.cleanup(resultSet);
		}
		progress.dispose();
		return internetList;
	}

	/**
	 * A non-empty applicationCode replaces the generated code and keys the service row and every
	 * VAS, package and zero row. Only CustomerInfo is written; anything else returns false.
	 */
	public boolean addFixedServicesApplication(DealerInfo session, String applicationCode, Object customerInfo,
			Object list, String source) {
		boolean successful = false;
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		if (applicationCode != null && applicationCode.length() > 0) {
			code = applicationCode;
		}

		try {

			if (customerInfo instanceof CustomerInfo) {
				database.beginTransaction();

				// A null or empty phone, mobile or ID is stored as "". As in the other inserts,
				// "Mobile" goes into source and the source argument into app_status.
				database.execute("insert into dlr_fl_services_tbl (dlr_fl_services_code, telefhone_number, created_by,\n"
						+ "       creation_date, creation_ip_address, mobile_number,\n"
						+ "       passport_id,source,app_status)\n" + "        values (?,?,?,\n"
						+ "                datetime(),?,?,\n" + "                ?,?,?)",
						new String[] { code,
								((CustomerInfo) customerInfo).getPhoneNumber() == null
										|| ((CustomerInfo) customerInfo).getPhoneNumber().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getPhoneNumber(),
								session.getUserId(), session.getIp(),
								((CustomerInfo) customerInfo).getMobileNumber() == null
										|| ((CustomerInfo) customerInfo).getMobileNumber().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getMobileNumber(),
								((CustomerInfo) customerInfo).getNationalId() == null
										|| ((CustomerInfo) customerInfo).getNationalId().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getNationalId(),
								"Mobile",
								source
								});
				// A list that is not CustomerServices writes only the service row. Each non-empty
				// VAS, package and zero list adds one row per element, all in the same
				// transaction.
				if (list instanceof CustomerServices) {
					if (((CustomerServices) list).getVases() != null && ((CustomerServices) list).getVases().size() > 0) {
						for (int i = 0; i < ((CustomerServices) list).getVases().size(); i++) {
							database.execute("insert into dlr_serviceapp_vass_tbl (added_services_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { ((CustomerServices) list).getVases().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
					if (((CustomerServices) list).getPackages() != null && ((CustomerServices) list).getPackages().size() > 0) {
						for (int i = 0; i < ((CustomerServices) list).getPackages().size(); i++) {
							database.execute("insert into dlr_serviceapp_packages_tbl (setup_packages_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { ((CustomerServices) list).getPackages().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
					if (((CustomerServices) list).getZeros() != null && ((CustomerServices) list).getZeros().size() > 0) {
						for (int i = 0; i < ((CustomerServices) list).getZeros().size(); i++) {

							database.execute("insert into dlr_serviceapp_zeros_tbl (setup_zeros_code, dlr_fl_services_code, is_valid,\n"
									+ "       created_by, creation_date, creation_ip_address,\n"
									+ "       last_edited_by, last_edited_date, status)\n"
									+ "  values (?,?,'Y',\n" + "          ?,datetime(),?,\n" + "          null,null,null)",
									new String[] { ((CustomerServices) list).getZeros().get(i), code, session.getUserId(),
											session.getIp() });
						}
					}
				}
				database.commitTransaction();
				successful = true;
			}
		} catch (Exception e) {
			try {
				database.rollbackTransaction();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "addFixedServicesApplication : " + e.getMessage());
			}
		}

		return successful;
	}

	/**
	 * For each row, code takes the first column and value the second. An empty list means no rows
	 * or a read error.
	 */
	public ArrayList<LovItem> getIspData() {

		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		Cursor resultSet = null;
		Row item = null;
		ArrayList<LovItem> ispDataList = new ArrayList<LovItem>();

		try {
			resultSet = database.executeQuery(""
					+ "SELECT a.isp_en_name, a.isp_ar_name FROM dlr_cx_isp_data_tbl a;");
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				LovItem listItem = new LovItem();
				listItem.setCode("" + item.getString(0));
				listItem.setValue(item.getString(1));
				ispDataList.add(listItem);
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new DealerService().showMessageDialog(null, "", "getIspData : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			Util.cleanup(resultSet);
		}
		progress.dispose();
		return ispDataList;
	}

	/**
	 * The entry is inserted when canQuery can query Login_Timers. Otherwise this call first issues
	 * CREATE TABLE IF NOT EXISTS and then logs the entry through a second call.
	 */
	public boolean addLoginTimerLog( String userName,String activeTime,String starttime,String endTime) {

		boolean successful = false;
		boolean isTableExist = false;
		isTableExist = canQuery("select 1 from Login_Timers",null);
		if (!isTableExist) {

			String query = "CREATE TABLE IF NOT EXISTS Login_Timers(" + "User_Name VARCHAR2(255),"
					+ "Active_time VARCHAR2(255) " + ", " + "START_ACTIVE_TIME VARCHAR2(255) "
					+ ",END_ACTIVE_TIME VARCHAR2(255) " + ", " + "MAC_ADDRESS VARCHAR2(255) )";

			try {

				database.execute(query);
				successful = addLoginTimerLog(userName, activeTime, starttime, endTime);

			} catch (Exception e) {
				if (debug) {
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "addLoginTimerLogs : " + e.getMessage());
				}
			}
		} else {
			String sqlQuery = "insert into Login_Timers(User_Name ,Active_time , START_ACTIVE_TIME ,END_ACTIVE_TIME , MAC_ADDRESS )" + " values (?,?,?,?,?);";
			try {

				database.beginTransaction();
				// The MAC address comes from Display, not from the caller.
				database.execute(sqlQuery, new String[] {

						userName,
						activeTime,
						starttime,
						endTime,
						Display.getInstance().getUdid()
				});

				database.commitTransaction();
				successful = true;
			} catch (Exception e) {
				try {
					database.rollbackTransaction();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
				if (debug) {
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "addLoginTimerLogs : " + e.getMessage());
				}
				
			}
		}

		return successful;
	}

	/**
	 * Returns the locality names, as Strings, whose parent district equals district. The list is
	 * empty when nothing matches or the read fails.
	 */
	public ArrayList<Object> getLocality(String district) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		Cursor resultSet = null;
		Row item = null;
		ArrayList<Object> localitiesList = new ArrayList<Object>();
		try {
			String sqlQuery = "select LOCALITY_NAME " + "from SBL_LOCALITIES_VW " + "where PARENT_DISTRICT_NAME = ? ;";
			resultSet = database.executeQuery(sqlQuery, new String[] { district });
			while (resultSet != null && resultSet.next()) {
				item = resultSet.getRow();
				localitiesList.add(item.getString(0));
			}
			if (resultSet != null)
				resultSet.close();
		} catch (IOException e) {
			if (debug)
				new DealerService().showMessageDialog(null, "", "getLocality : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				}
			Util.cleanup(resultSet);
		}
		progress.dispose();
		return localitiesList;
	}

	public boolean addPrepaidApplication(DealerInfo session, String applicationCode, Object customerInfo,
			ArrayList<CustomerAttachments> attachments, String source) {
		boolean successful = false;
		String code = new Date().getTime() + "";
		code = code.substring(0, 10);
		// Without an applicationCode, the generated seconds value keys reconnect_prepaid_app_seq
		// and application_code is stored as "".
		if (applicationCode != null && applicationCode.length() > 0) {
			code = applicationCode;
		}

		try {

			if (customerInfo instanceof CustomerInfo) {
				database.beginTransaction();
				database.execute("insert into dlr_rec_prepaid_app_tbl (reconnect_prepaid_app_seq, application_code, telephone_num,\n"
						+ "       id_passport, creation_date, mobile_num, service_type,\n"
						+ "       customer_name, source,app_status)\n" + "  values (?,?,?,\n" + "          ?,datetime(),?,?,\n"
						+ "          ?,?,?)", new String[] { code,
								applicationCode == null || applicationCode.length() == 0 ? "" : applicationCode,
								((CustomerInfo) customerInfo).getPhoneNumber() == null
										|| ((CustomerInfo) customerInfo).getPhoneNumber().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getPhoneNumber(),
								((CustomerInfo) customerInfo).getNationalId() == null
										|| ((CustomerInfo) customerInfo).getNationalId().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getNationalId(),
								((CustomerInfo) customerInfo).getMobileNumber() == null
										|| ((CustomerInfo) customerInfo).getMobileNumber().length() == 0 ? ""
												: ((CustomerInfo) customerInfo).getMobileNumber(),
								((CustomerInfo) customerInfo).getServiceType() == null
										|| ((CustomerInfo) customerInfo).getServiceType().length() == 0 ? ""
										: ((CustomerInfo) customerInfo).getServiceType(),
										((CustomerInfo) customerInfo).getCustomerName() == null
										|| ((CustomerInfo) customerInfo).getCustomerName().length() == 0 ? ""
										: ((CustomerInfo) customerInfo).getCustomerName(),
												
										"Mobile",
										source

						});
				database.commitTransaction();
				successful = true;
			}
		} catch (Exception e) {
			try {
				database.rollbackTransaction();
			} catch (IOException e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "addPrepaidApplication : " + e.getMessage());
			}
			
		}

		return successful;
	}

	public String getModemSeq(String appCode, String modemStatus) {

		String modemSeq = null;

		try {
			// The table check goes through the fallback branch of applicationExists, which runs
			// the given text itself as the query.
			boolean applicationExists=applicationExists("select 1 from dlr_application_modem_tbl", null, null);
			if(!applicationExists) {
				database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");
				// After creating the table the method calls itself. That result is not used, and
				// the lookup below runs either way.
				getModemSeq( appCode,  modemStatus);
			}
		}
		catch(Exception e) {
			if (debug)
				e.printStackTrace();
		}
		
		Cursor resultSet = null;
		try {
			String query = "select modem_seq from dlr_application_modem_tbl where application_code = ? " + 
					"and application_type=?;";
			resultSet = executeQuery(query, new String[] {appCode,modemStatus });
			// Only the first matching row is read. With no match, no result set or any failure,
			// the method returns null.
			String seq = resultSet != null && resultSet.next() ? resultSet.getRow().getString(0) : null;
			if (resultSet != null)
				resultSet.close();
			modemSeq = seq;
		} catch (Exception e) {
			if (debug)
				new DealerService().showMessageDialog(null, "", "getModemSeq : " + e.getMessage());
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (IOException e1) {
					if (debug)
						e1.printStackTrace();
				} catch (Exception e1) {
					String x =e1.getMessage();
					if (x.contains("dlr_application_modem_tbl")) {
					}
				}
			Util.cleanup(resultSet);
		}
		return modemSeq;
	}
	
	/**
	 * Maps appType and customerType, case-insensitively, to a table and the ID column to match.
	 * "R" matches the home passport column and "C" the commercial tax number. Any other customer
	 * type, or a null or empty appType, gives false. params must hold the ID and then the
	 * application code, in that order.
	 */
	public boolean applicationExists(String appType, String customerType, String[] params) {
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		boolean exists = false;

		if (appType != null && appType.length() > 0) {
			
			 try {
			if (appType.equalsIgnoreCase("FixedLine")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_fl_application_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_fl_application_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}

			} else if (appType.equalsIgnoreCase("ReconnectLine")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_reconnect_hd_app_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("FixedLineServices")) {
				// This branch ignores customerType, and so does PrepaidService.
				exists = checkQuery("select 1 from dlr_fl_services_tbl where passport_id = ? and dlr_fl_services_code = ? ; ",
						params);
			
			} else if (appType.equalsIgnoreCase("ChangeOwnership")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_change_owner_app_tbl where home_passport_id = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_change_owner_app_tbl where commercial_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("ChangeLocation")) {

				if (customerType != null && customerType.length() > 0) {

					if (customerType.equalsIgnoreCase("R")) {
						exists = checkQuery(
								"select 1 from dlr_cl_application_tbl where home_id_passport = ? and application_code = ? ; ",
								params);
					} else if (customerType.equalsIgnoreCase("C")) {
						exists = checkQuery(
								"select 1 from dlr_cl_application_tbl where comm_tax_reg_no = ? and application_code = ? ; ",
								params);
					}

				}
			} else if (appType.equalsIgnoreCase("PrepaidService")) {

				exists = checkQuery(
						"select 1 from dlr_rec_prepaid_app_tbl where id_passport = ? and application_code = ? ; ", params);
			} else {
				// Any other value is run as a query of its own
				exists = checkQuery(appType,params);
			}
			 } catch (Exception e) {
					// The trace is printed whether or not debug is set, and exists stays false.
					e.printStackTrace();
				}
			
		}
		
		// The progress is taken on every call, including calls that match no branch, and is released
		// here.
		progress.dispose();
		return exists;
	}

        public ArrayList <ApplicationStatus> getNewFixedLineAppStatus (String condition
                , String qValue)
        {
                Dialog progress = new InfiniteProgress().showInfiniteBlocking();
                ArrayList <ApplicationStatus> list = new ArrayList <ApplicationStatus> ();
                Cursor rs = null;

                try
                {
                        String sql = "select app_status,application_code,creation_date creation_date"
                        + " from dlr_fl_application_tbl where "
                        + condition + ";";
                        String params [] = new String [] {qValue};

                        rs = executeQuery (sql, params);

                        while (rs != null && rs.next ())
                        {
                                ApplicationStatus customer = new ApplicationStatus ("", "", "", "", "", "",
                                        "", "", "", "", "", "");
                                Row rr = rs.getRow ();

                                customer.setApplicationStatus (rr.getString (0));
                                customer.setAppCode(rr.getString (1));
                                customer.setSubmitReason(rr.getString (2));

                                list.add (customer);
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                                new DealerService ().showMessageDialog (null, "",
                                        "getNewFixedLineAppStatus : " + e.getMessage ());
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        Util.cleanup (rs);
                }


                progress.dispose ();
                return list;
        }

        @Override
        protected void finalize () throws Throwable
        {
                try
                {
                        Util.cleanup (database);
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                        }
                }
        }

        // true when any slot of the array holds an attachment to store
        private boolean hasAttachment (KeyValuePair[] attachments)
        {
                for (int i = 0; i < attachments.length; i++)
                {
                        if (attachments[i] != null && attachments[i].getValue () != null)
                        {
                                return true;
                        }
                }
                return false;
        }

        public boolean canQuery (String sql, String params [])
        {
                boolean queried = false;

                try
                {
                        Cursor rs = executeQuery (sql, params);

                        if (rs != null)
                        {
                                rs.close ();
                                queried = true;
                        }
                }
                catch (Exception e)
                {

                        if (debug)
                        {
                                e.printStackTrace ();
                        }

                }

                return queried;
        }

        public ArrayList <Object> getNewFixedLineComApp (String condition,
                String value)
        {
                Dialog progress = new InfiniteProgress().showInfiniteBlocking();
                ArrayList <Object> list = new ArrayList <Object> ();
                Cursor rs = null;
                Cursor rs2 = null;

                try
                {
                        
                        String sql = 
                                "select fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,"
                        + "home_nationality, \n"
                        + "                   home_contact_number,"
                        + "home_wife_husband_id, home_gender, home_acadimic_level,"
                        + "home_marital_status, home_passport_id, home_carrer,\n"
                        + "                   home_email,commercial_company_name,commercial_tax_reg_no,commercial_no_of_branch,"
                        + "commercial_no_employees,commercial_com_classification, \n"
                        + "                   governorate_inst_address,city_inst_address, neighborhood_inst_address,"
                        + "residence_no_inst_address,\n"
                        + "                   street_inst_address,"
                        + "building_inst_address, po_box_billing_add,"
                        + "residence_no_billing_add, city_billing_add,"
                        + "builiding_billing_add, street_billing_add,\n"
                        + "                   neighborhood_billing_add,"
                        + " is_valid,status, created_by, creation_date ccreation_date, creation_ip_address,\n"
                        + "                   last_edited_by, last_edited_date,near_phone_number_inst,"
                        + " near_to_billing,home_date_of_birthday chome_date_of_birthday, application_code, \n"
                        + "                   inc_in_directory,inc_name, home_mobile_no_sms,"
                        + " near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                        + "                   recieve_fax_bill, fax_no_bill,"
                        + "recieve_hard_copy_bill, via_bill, application_type, requisted_speed, \n"
                        + "                   is_bsa,"
                        + " router_service,is_wiring_from_brilavel, is_raise_speed, new_account_id,"
                        + " router_payment,source,number_of_lines,mobile_no_com,app_status,coord,isp_interest,isp1,isp2,isp3 from dlr_fl_application_tbl ";

                        sql += condition + ";";

                        String params [] = new String [] {value};

                        rs = executeQuery (sql, params);

                        while (rs != null && rs.next ())
                        {
                                Row rr = rs.getRow ();
                                CommercialApplication customer = new CommercialApplication ();

                                // application code
                                if (rr.getString (rs.getColumnIndex ("application_code")) != null && rr.getString (rs.getColumnIndex (
                                        "application_code")).length () > 0 && rr.getString (rs.getColumnIndex ("application_code")).indexOf ("P") != -1)
                                {
                                        customer
                                                .setApplicationCode (rr.getString (rs.getColumnIndex ("application_code")));
                                }
                                customer.setCreationDate (rr.getString (rs.getColumnIndex ("ccreation_date")));
                                
                                //getting coordinations
                                String coord = rr.getString (rs.getColumnIndex ("coord"));
                                if (coord != null && !coord.equals ("") && coord
                                        .indexOf (",") != -1)
                                {
                                        try
                                        {
                                                String lat = coord.substring (0, coord.indexOf (","));
                                                String longitude = coord.substring (coord
                                                        .indexOf (",") + 1, coord.length ());
                                                double latD = Double.parseDouble (lat);
                                                double longD = Double.parseDouble (longitude);
                                                GeoPoint geoPoint = new GeoPoint (latD, longD);
                                                customer.setLocation (geoPoint);

                                        }
                                        catch (Exception e)
                                        {
                                                e.printStackTrace ();
                                        }

                                }
                                //end of coordinations

                                //details
                                CommercialCustomerInfo details = new CommercialCustomerInfo ();

                                DealerInfo setDealerInfo = new DealerInfo ();
                                setDealerInfo.setUserId (rr.getString (rs.getColumnIndex ("created_by")));
                                setDealerInfo.setIp (rr.getString (rs.getColumnIndex ("creation_ip_address")));
                                customer.setOldDealerInfo(setDealerInfo);

                                // customer campaign
                                CustomerCampaign customerCampaign = new CustomerCampaign ();
                                customerCampaign.setCampaignCode (rr.getString (rs.getColumnIndex ("campaign_code")));
                                String res = "";
                                if (customerCampaign.getCampaignCode () != null && customerCampaign
                                        .getCampaignCode ().length () > 0)
                                {
                                        res = "Y";
                                }
                                else
                                {
                                        res = "N";
                                }
                                customerCampaign.setNeedCampaign (res);
                                
                                
                                details.setCampaign (customerCampaign);

                                // personal info
                                CommercialContact Contact = new CommercialContact ();

                                Contact.setSpocName (rr.getString (rs.getColumnIndex ("home_customer_name")));
                                Contact.setGender (rr.getString (rs.getColumnIndex ("home_gender")));

                                Contact.setNationality (rr.getString (rs.getColumnIndex ("home_nationality")));

                                Contact.setMobileNumber (rr.getString (rs.getColumnIndex ("home_contact_number")));
                                Contact.setDateOfBirth (rr.getString (rs.getColumnIndex ("chome_date_of_birthday")));
                                Contact.setWifeHusbandId (rr.getString (rs.getColumnIndex ("home_wife_husband_id")));
                                Contact.setAcademicLevel (rr.getString (rs.getColumnIndex ("home_acadimic_level")));
                                Contact.setNationalId (rr.getString (rs.getColumnIndex ("home_passport_id")));
                                Contact.setEmail (rr.getString (rs.getColumnIndex ("home_email")));
                                Contact.setMaritalStatus (rr.getString (rs.getColumnIndex ("home_marital_status")));
                                Contact.setProfession (rr.getString (rs.getColumnIndex ("home_carrer")));

                                details.setContact (Contact);
                                
                                details.setCompanyName(rr.getString (rs.getColumnIndex ("commercial_company_name")));
                                details.setFixedLineType (rr.getString (rs.getColumnIndex ("line_type")));
                                details.setNumOfBranches ("" + rr.getLong (rs.getColumnIndex (
                                        "commercial_no_of_branch")));
                                details.setEmployeesNum (""+ rr.getLong (rs.getColumnIndex (""
                                    + "commercial_no_employees")));
                                details.setTaxRegNum (rr.getString (rs.getColumnIndex ("commercial_tax_reg_no")));
                                details.setClassification (rr.getString (rs.getColumnIndex (
                                        "commercial_com_classification")));
                                details.setMobileNum (rr.getString (rs.getColumnIndex ("mobile_no_com")));
                                details.setFaxNumber (rr.getString (rs.getColumnIndex ("fax_no_bill")));
                                details.setAppearInDirectory (rr.getString (rs.getColumnIndex ("inc_in_directory")));
                                details.setNameInDirectory (rr.getString (rs.getColumnIndex ("inc_name")));
                                details.setNewAccountId  (rr.getString (rs.getColumnIndex ("new_account_id")));
                                details.setNumberOfLines (rr.getString (rs.getColumnIndex ("number_of_lines")));
                                details.setEmail (rr.getString (rs.getColumnIndex ("home_email")));
                                details.setLineUsage(rr.getString (rs.getColumnIndex ("line_usage")));
                                CustomerAddress add = new CustomerAddress ();
                                add.setDistrict (rr.getString (rs.getColumnIndex ("governorate_inst_address")));
                                add.setLocality (rr.getString (rs.getColumnIndex ("city_inst_address")));
                                add.setQuarter (rr.getString (rs.getColumnIndex ("neighborhood_inst_address")));
                                add.setNearTo (rr.getString (rs.getColumnIndex ("near_to_billing")));
                                add.setBuildingNumber (rr.getString (rs.getColumnIndex ("residence_no_inst_address")));
                                add.setBuildingName (rr.getString (rs.getColumnIndex ("building_inst_address")));
                                add.setStreet (rr.getString (rs.getColumnIndex ("street_inst_address")));
                                add.setNearestPhoneNo (rr.getString (rs.getColumnIndex ("near_phone_number_inst")));
                                add.setNeighbourhood (rr.getString (rs.getColumnIndex ("neighborhood_billing_add")));
                                add.setPoBox (rr.getString (rs.getColumnIndex ("po_box_billing_add")));
                                
                                details.setAddress (add);
                                // bill notification
                                EmailNotification notification = new EmailNotification ();
                                notification.setNotifyViaSms (rr.getString (rs.getColumnIndex ("recieve_sms_billing")));
                                notification.setMobileNumber (rr.getString (rs.getColumnIndex ("mobile_no_sms_bill")));
                                notification.setNotifyViaEmail (rr.getString (rs.getColumnIndex (
                                        "receive_email_billing")));
                                notification.setEmail (rr.getString (rs.getColumnIndex ("home_email")));
                                notification.setNotifyViaFax (rr.getString (rs.getColumnIndex ("recieve_fax_bill")));
                                notification.setFaxNumber (rr.getString (rs.getColumnIndex ("fax_no_bill")));
                                notification.setNotifyViaPaper (rr.getString (rs.getColumnIndex (
                                        "recieve_hard_copy_bill")));
                                notification.setNameInBill ("");
                                details.setNotification (notification);

                                
                                CustomerInternetService internet = new CustomerInternetService ();
                                internet.setInternetSpeed (rr.getString (rs.getColumnIndex ("requisted_speed")));
                                  if (rr.getString (rs.getColumnIndex (
                                        "requisted_speed")) != null && rr.getString (rs.getColumnIndex (
                                        "requisted_speed")).length () > 0)
                                {
                                        internet.setNeedInternet ("Y");
                                }
                                else
                                {
                                        internet.setNeedInternet ("N");
                                }
                                internet.setIsBsa (rr.getString (rs.getColumnIndex ("is_bsa")));
                                internet.setNeedRouter (rr.getString (rs.getColumnIndex ("router_service")));
                                internet.setNeedWiring (rr.getString (rs.getColumnIndex ("is_wiring_from_brilavel")));
                                internet.setIsRaiseSpeed (rr.getString (rs.getColumnIndex ("is_raise_speed")));
                                internet.setRouterPayment (rr.getString (rs.getColumnIndex ("router_payment")));
                                internet.setBillingMode (rr.getString (rs.getColumnIndex ("isp_interest")));
                                internet.setConnectionType (rr.getString (rs.getColumnIndex ("isp1")));
                                internet.setServiceType (rr.getString (rs.getColumnIndex ("isp2")));
                                internet.setRouterModel (rr.getString (rs.getColumnIndex ("isp3")));
                                details.setInternet(internet);
                                
                        

                                
                                String seq = rr.getString (rs.getColumnIndex ("fixed_line_application_seq"));
                                
                                internet.setModemSeq (getModemSeq (seq, "FL"));
                             // App Status
                                ApplicationStatus app = new ApplicationStatus ();

                                app.setApplicationStatus (rr.getString (rs.getColumnIndex ("app_status")));
                                
                             // added services
                                CustomerServices services = new CustomerServices ();
                                sql = "select added_services_code "
                                        + "   from dlr_fl_app_added_service "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();
                                        while (rs2.next ())
                                        {
                                                attachs.add (rs2.getRow ().getString (0));
                                        }
                                        services.setVases (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }

                           // packages
                                sql = "select setup_packages_code "
                                        + "   from dlr_fl_app_packages_tbl "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 =executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                 attachs.add ( rs2.getRow ().getString (0));
                                        }
                                        services.setPackages (attachs);
                                }

                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                           // zeros
                                
                                sql = "select setup_zeros_code "
                                        + "   from dlr_fl_app_zeros_tbl "
                                        + "where fixed_line_application_seq = ?;";
                                
                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                 attachs.add ( rs2.getRow ().getString (0));
                                        }
                                        services.setZeros (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                          //  sub_campaigns
                                sql = "select sub_campaign_code "
                                        + "   from dlr_fl_app_sub_camp_tbl "
                                        + "where fixed_line_application_seq = ?;";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        ArrayList <String> attachs = new ArrayList <String> ();

                                        while (rs2.next ())
                                        {
                                                attachs.add (rs2.getRow ().getString (0));
                                        }
                                        
                                        services.setSubCampaigns (attachs);
                                }
                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                                
                                details.setServices (services);
                                // attachements
                                ArrayList <CustomerAttachments> customerAttachments = null;
                                sql =
                                                "select attachment_name, attachment_type, attachment_file,attachment_code "
                                        + "      from dlr_fl_setup_attachement_tbl "
                                        + "where fixed_line_application_seq = ? ";

                                rs2 = executeQuery (sql, new String [] {"" + seq});

                                if (rs2 != null)
                                {
                                        customerAttachments = new ArrayList <CustomerAttachments> ();
                                        while (rs2.next ())
                                        {
                                                Row rr2 = rs2.getRow ();
                                                CustomerAttachments attachment = new CustomerAttachments ();
                                                attachment.setAttachmentName (rr2.getString (0)+".png");
                                                attachment.setAttachmentType (rr2.getString (1));
                                                String path = rr2.getString (2);
                                                attachment.setFileContent (path);
                                                attachment.setFilePath (path);
                                                attachment.setAttachmentCode (rr2.getString (3));
                                                customerAttachments.add (attachment);
                                        }
                                }
                                customer.setNewCommercialCustomerInfo (details);
                                customer.setOldDealerInfo (setDealerInfo);
                                customer.setOldAttachments (customerAttachments);
                                customer.setApplicationStatus (app);
                                list.add (customer);

                                if (rs2 != null)
                                {
                                        rs2.close ();
                                }
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }

                }
                catch (Exception e)
                {
                        if (debug)
                        {
                                e.printStackTrace ();

                                new DealerService ().showMessageDialog (null, "",
                                        "getNewFixedLineComApp : " + e.getMessage ());
                        }

                        if (rs2 != null)
                        {
                                try
                                {
                                        rs2.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        Util.cleanup (rs);
                        Util.cleanup (rs2);
                        list = null;
                }


                progress.dispose ();
                return list;
        }

        /*
         * check if row exist and matched
         */
        public boolean checkQuery (String query, String parameters [])
        {

                boolean rowsFound = false;
                Cursor rs = null;

                try

                {
                        rs = database.executeQuery (query, parameters);

                        if (rs == null)
                        {
                                return false;
                        }

                        boolean matched = false;
                        while (rs != null && rs.next ())
                        {
                                Row rr = rs.getRow ();
                                if (rr != null)
                                {
                                        if (rr.getLong (0) == 1)
                                        {
                                                matched = true;
                                        }
                                }

                        }

                        if (parameters == null)
                        {
                                matched = true;
                        }

                        if (rs != null)
                        {
                                rs.close ();
                        }
                        rowsFound = matched;
                }
                catch (Exception e)
                {
                        if (debug)
                        {
                                e.printStackTrace ();
                                new DealerService ().
                                        showMessageDialog (null, "", "checkQuery : " + e.getMessage ());
                        }

                        if (rs != null)
                        {
                                try
                                {
                                        rs.close ();
                                }
                                catch (IOException e2)
                                {
                                        if (debug)
                                        {
                                                e2.printStackTrace ();
                                        }
                                }
                        }

                        Util.cleanup (rs);
                }

                return rowsFound;
        }

    /*
     * This method retrieves the residential fixed line applications from 
     * the database table 'dlr_fl_application_tbl' .  
     */
    public ArrayList<Object> getNewFixedLineResApp(String strCondition, String value)
    {
        Dialog progress;
        Cursor rs = null, rs2 = null;
        Row r, r2;
        java.util.ArrayList<Object> resultList;
        ResidentialApplication residentialApplicationObj;
        ResidentialCustomerInfo2 residentialCustomerInfo2Obj;
        DealerInfo dealerInfoObj;
        CustomerCampaign campaignObj;
        CustomerServices customerServicesObj;
        CustomerAddress customerAddressObj;
        EmailNotification customerNotificationObj;
        CustomerInternetService customerInternetServiceObj;
        ApplicationStatus applicationStatusObj;
        ArrayList<String> vases, packages, zeros, subCampaigns;
        ArrayList<CustomerAttachments> oldAttachments;
        CustomerAttachments attachmentObj;
        

        String table;

        String needCampaign;
        String documentBundleGdFile;
        
        String coord;
        
        progress = new InfiniteProgress().showInfiniteBlocking();
        table = "dlr_fl_application_tbl";
        resultList = new ArrayList<>();
        
        try {
            String sql;

            sql = "select fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,"
                    +
                    "home_nationality, \n" +
                    "                    home_contact_number,home_wife_husband_id, home_gender, home_acadimic_level,"
                    +
                    "home_marital_status, home_passport_id, home_carrer,\n" +
                    "                    home_email,governorate_inst_address,city_inst_address, neighborhood_inst_address,"
                    +
                    "residence_no_inst_address,\n" +
                    "                    street_inst_address,building_inst_address, po_box_billing_add,residence_no_billing_add, city_billing_add,"
                    +
                    "builiding_billing_add, street_billing_add,\n" +
                    "                    neighborhood_billing_add, is_valid,status, created_by, creation_date ccreation_date, creation_ip_address,\n"
                    +
                    "                    last_edited_by, last_edited_date,near_phone_number_inst, near_to_billing,home_date_of_birthday chome_date_of_birthday, application_code, \n"
                    +
                    "                    inc_in_directory,inc_name, home_mobile_no_sms, near_to_inst_address,receive_email_billing, recieve_sms_billing,mobile_no_sms_bill, \n"
                    +
                    "                    recieve_fax_bill, fax_no_bill,recieve_hard_copy_bill, via_bill, application_type, "
                    +
                    "requisted_speed, \n" +
                    "                    is_bsa, router_service,"
                    +
                    "is_wiring_from_brilavel, is_raise_speed, new_account_id, router_payment,source,number_of_lines,app_status,coord,prepaid_adsl_cycle,isp_interest,isp1,isp2,isp3 from " + table +
                    " " + strCondition + ";";
            rs = executeQuery(sql, new String[]{value});
            while (rs != null && rs.next()) {
                r = rs.getRow();
                residentialApplicationObj = new ResidentialApplication();
                if (r.getString(rs.getColumnIndex("application_code")) != null && (r.getString(rs.getColumnIndex("application_code")).length() > 0 && r.getString(rs.getColumnIndex("application_code")).indexOf("P") != -1)) {
                    residentialApplicationObj.setApplicationCode(r.getString(rs.getColumnIndex("application_code")));
                }
                residentialApplicationObj.setCreationDate(r.getString(rs.getColumnIndex("ccreation_date")));
                
                
                coord = r.getString(rs.getColumnIndex("coord"));
                if (coord != null && !coord.equals("") && coord.indexOf(",") != -1) {
                    
                    // coordinates are stored as "latitude,longitude"
                    try {
                        String documentBundleLat = coord.substring(0, coord.indexOf(","));
                        
                        String documentBundleLong = coord.substring(coord.indexOf(",")+1, coord.length());
                        
                        residentialApplicationObj.setLocation(new GeoPoint(Double.parseDouble(documentBundleLat), Double.parseDouble(documentBundleLong)));
                        
                    } catch (Exception ex) {                       
                        ex.printStackTrace();
                    }
                }

                residentialCustomerInfo2Obj = new ResidentialCustomerInfo2();
                

                dealerInfoObj = new DealerInfo();
                dealerInfoObj.setUserId(r.getString(rs.getColumnIndex("created_by")));
                dealerInfoObj.setIp(r.getString(rs.getColumnIndex("creation_ip_address")));
                
                residentialApplicationObj.setOldDealerInfo(dealerInfoObj);
                campaignObj = new CustomerCampaign();
                campaignObj.setCampaignCode(r.getString(rs.getColumnIndex("campaign_code")));
                needCampaign = ((campaignObj.getCampaignCode() == null
                                 || campaignObj.getCampaignCode().length() <= 0) ? "N" : "Y");
                campaignObj.setNeedCampaign(needCampaign);
                residentialCustomerInfo2Obj.setCampaign(campaignObj);
                residentialCustomerInfo2Obj.setCustomerName(r.getString(rs.getColumnIndex("home_customer_name")));
                residentialCustomerInfo2Obj.setFixedLineType(r.getString(rs.getColumnIndex("line_type")));
                residentialCustomerInfo2Obj.setGender(r.getString(rs.getColumnIndex("home_gender")));
                residentialCustomerInfo2Obj.setNationality(r.getString(rs.getColumnIndex("home_nationality")));
                residentialCustomerInfo2Obj.setContactNumber(r.getString(rs.getColumnIndex("home_contact_number")));
                residentialCustomerInfo2Obj.setDateOfBirth(r.getString(rs.getColumnIndex("chome_date_of_birthday")));
                residentialCustomerInfo2Obj.setWifeHusbandId(r.getString(rs.getColumnIndex("home_wife_husband_id")));
                residentialCustomerInfo2Obj.setAcademicLevel(r.getString(rs.getColumnIndex("home_acadimic_level")));
                residentialCustomerInfo2Obj.setNationalId(r.getString(rs.getColumnIndex("home_passport_id")));
                residentialCustomerInfo2Obj.setEmail(r.getString(rs.getColumnIndex("home_email")));
                residentialCustomerInfo2Obj.setMaritalStatus(r.getString(rs.getColumnIndex("home_marital_status")));
                residentialCustomerInfo2Obj.setProfession(r.getString(rs.getColumnIndex("home_carrer")));
                residentialCustomerInfo2Obj.setMobileNumber(r.getString(rs.getColumnIndex("home_mobile_no_sms")));             

                residentialCustomerInfo2Obj.setFaxNumber(r.getString(rs.getColumnIndex("fax_no_bill")));
                residentialCustomerInfo2Obj.setAppearInDirectory(r.getString(rs.getColumnIndex("inc_in_directory")));
                residentialCustomerInfo2Obj.setNameInDirectory(r.getString(rs.getColumnIndex("inc_name")));

                residentialCustomerInfo2Obj.setNewAccountId(r.getString(rs.getColumnIndex("new_account_id")));
                residentialCustomerInfo2Obj.setNumberOfLines(r.getString(rs.getColumnIndex("number_of_lines")));               
                residentialCustomerInfo2Obj.setPrepaidAdslCycle(r.getString(rs.getColumnIndex("prepaid_adsl_cycle")));


                customerAddressObj = new CustomerAddress();
                customerAddressObj.setDistrict(r.getString(rs.getColumnIndex("governorate_inst_address")));
                customerAddressObj.setLocality(r.getString(rs.getColumnIndex("city_inst_address")));
                customerAddressObj.setQuarter(r.getString(rs.getColumnIndex("neighborhood_inst_address")));
                customerAddressObj.setNearTo(r.getString(rs.getColumnIndex("near_to_billing")));
                customerAddressObj.setBuildingNumber(r.getString(rs.getColumnIndex("residence_no_billing_add")));
                customerAddressObj.setBuildingName(r.getString(rs.getColumnIndex("building_inst_address")));
                customerAddressObj.setStreet(r.getString(rs.getColumnIndex("street_inst_address")));
                customerAddressObj.setNearestPhoneNo(r.getString(rs.getColumnIndex("near_phone_number_inst")));          
                customerAddressObj.setNeighbourhood(r.getString(rs.getColumnIndex("neighborhood_billing_add")));
                customerAddressObj.setPoBox(r.getString(rs.getColumnIndex("po_box_billing_add")));
                
                residentialCustomerInfo2Obj.setAddress(customerAddressObj);
                
                customerNotificationObj = new EmailNotification();

                customerNotificationObj.setNotifyViaSms(r.getString(rs.getColumnIndex("recieve_sms_billing")));
                customerNotificationObj.setMobileNumber(r.getString(rs.getColumnIndex("mobile_no_sms_bill")));
                customerNotificationObj.setNotifyViaEmail(r.getString(rs.getColumnIndex("receive_email_billing")));
                customerNotificationObj.setEmail(r.getString(rs.getColumnIndex("home_email")));
                customerNotificationObj.setNotifyViaFax(r.getString(rs.getColumnIndex("recieve_fax_bill")));
                customerNotificationObj.setFaxNumber(r.getString(rs.getColumnIndex("fax_no_bill")));
                customerNotificationObj.setNotifyViaPaper(r.getString(rs.getColumnIndex("recieve_hard_copy_bill")));
                customerNotificationObj.setNameInBill("");

                residentialCustomerInfo2Obj.setNotification(customerNotificationObj);                

                customerInternetServiceObj = new CustomerInternetService();               
               
                customerInternetServiceObj.setInternetSpeed(r.getString(rs.getColumnIndex("requisted_speed")));
                if (r.getString(rs.getColumnIndex("requisted_speed")) != null
                    && r.getString(rs.getColumnIndex("requisted_speed")).length() > 0) {
                customerInternetServiceObj.setNeedInternet("Y");
                } else {
                customerInternetServiceObj.setNeedInternet("N");                                
                }
                customerInternetServiceObj.setIsBsa(r.getString(rs.getColumnIndex("is_bsa")));
                customerInternetServiceObj.setNeedRouter(r.getString(rs.getColumnIndex("router_service")));
                customerInternetServiceObj.setNeedWiring(r.getString(rs.getColumnIndex("is_wiring_from_brilavel")));
                customerInternetServiceObj.setIsRaiseSpeed(r.getString(rs.getColumnIndex("is_raise_speed")));
                customerInternetServiceObj.setRouterPayment(r.getString(rs.getColumnIndex("router_payment")));              
                customerInternetServiceObj.setBillingMode(r.getString(rs.getColumnIndex("isp_interest")));
                customerInternetServiceObj.setConnectionType(r.getString(rs.getColumnIndex("isp1")));
                customerInternetServiceObj.setServiceType(r.getString(rs.getColumnIndex("isp2")));
                customerInternetServiceObj.setRouterModel(r.getString(rs.getColumnIndex("isp3")));
                
                
                residentialCustomerInfo2Obj.setInternet(customerInternetServiceObj);
                
                String appSeq = r.getString(rs.getColumnIndex("fixed_line_application_seq"));
                String modemCode = getModemSeq(appSeq, "FL");    
                
                customerInternetServiceObj.setModemSeq(modemCode);

                applicationStatusObj = new ApplicationStatus();
                applicationStatusObj.setApplicationStatus(r.getString(rs.getColumnIndex("app_status")));
                
                customerServicesObj = new CustomerServices();
                //get added services
                sql = "select added_services_code    from dlr_fl_app_added_service where fixed_line_application_seq = ?;";
                rs2 = executeQuery(sql, new String[]{"" + appSeq});
                if (rs2 != null) {
                    vases = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        vases.add(r2.getString(0));
                    }
                    customerServicesObj.setVases(vases);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select setup_packages_code    from dlr_fl_app_packages_tbl where fixed_line_application_seq = ?;";
                rs2 = executeQuery(sql, new String[]{"" + appSeq});
                if (rs2 != null) {
                    packages = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        packages.add(r2.getString(0));
                    }
                    customerServicesObj.setPackages(packages);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select setup_zeros_code    from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ?;";
                rs2 = executeQuery(sql, new String[]{"" + appSeq});
                if (rs2 != null) {
                    zeros = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        zeros.add(r2.getString(0));
                    }
                    customerServicesObj.setZeros(zeros);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                sql = "select sub_campaign_code    from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ?;";
                rs2 = executeQuery(sql, new String[]{"" + appSeq});

                if (rs2 != null) {
                    subCampaigns = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        subCampaigns.add(r2.getString(0));
                    }
                    customerServicesObj.setSubCampaigns(subCampaigns);
                }
                if (rs2 != null) {
                    rs2.close();
                }
                residentialCustomerInfo2Obj.setServices(customerServicesObj);
                
                sql = "select attachment_name, attachment_type, attachment_file,attachment_code       from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? ;";
                rs2 = executeQuery(sql, new String[]{"" + appSeq});
                if (rs2 != null) {
                    oldAttachments = new ArrayList();
                    while (rs2.next()) {
                        r2 = rs2.getRow();
                        attachmentObj = new CustomerAttachments();
                        attachmentObj.setAttachmentName(r2.getString(0) + ".png");
                        attachmentObj.setAttachmentType(r2.getString(1));
                        documentBundleGdFile = r2.getString(2);
                        attachmentObj.setFileContent(documentBundleGdFile);
                        attachmentObj.setFilePath(documentBundleGdFile);
                        attachmentObj.setAttachmentCode(r2.getString(3));
                        oldAttachments.add(attachmentObj);
                    }
                } else {
                    oldAttachments = null;
                }
                residentialApplicationObj.setOldResidentialCustomerInfo(residentialCustomerInfo2Obj);
                
                residentialApplicationObj.setOldDealerInfo(dealerInfoObj);
                residentialApplicationObj.setOldAttachments(oldAttachments);
                residentialApplicationObj.setApplicationDetails(applicationStatusObj);      
                resultList.add(residentialApplicationObj);
                if (rs2 != null) {
                    rs2.close();
                }
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getNewFixedLineResApp : " + ex.getMessage());
            }
            try {
                if (rs2 != null) {
                    rs2.close();
                }
            } catch (IOException iOException) {
                if (debug)
                    iOException.printStackTrace();
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (IOException iOException) {
                if (debug)
                    iOException.printStackTrace();
            }
            Util.cleanup(rs2);
            Util.cleanup(rs);
            resultList = null;
        }
        progress.dispose();
        return resultList;
    }

    // Creates every local table that does not exist yet.
    public boolean createTables() {
        // The outer handler only sees exceptions that escape the per-table handlers.
        try {
            // Each table has its own try so that a failed check or CREATE for one table is skipped
            // and the remaining tables are still attempted.
            try {
                // The table is created only when the probe query reports it missing. This main
                // fixed-line table has is_valid defaulting to 'Y', source to 'Mobile',
                // router_payment to 'C', and is_wiring_from_brilavel, is_raise_speed and
                // isp_interest to 'N'. Rows that leave these out get those values. Its
                // fixed_line_application_seq is a VARCHAR2 key, and the five tables after it link
                // to it through a column of the same name and type.
                if(!applicationExists("select 1 from dlr_fl_application_tbl",null,null))
                    database.execute("CREATE TABLE dlr_fl_application_tbl\n" +
                            "    (fixed_line_application_seq    VARCHAR2(255),\n" +
                            "    campaign_code                  VARCHAR2(255),\n" +
                            "    number_of_lines                NUMBER(12,0),\n" +
                            "    line_type                      VARCHAR2(255),\n" +
                            "    line_usage                     VARCHAR2(255),\n" +
                            "    home_customer_name             VARCHAR2(255),\n" +
                            "    home_nationality               VARCHAR2(255),\n" +
                            "    home_contact_number            VARCHAR2(255),\n" +
                            "    home_wife_husband_id           VARCHAR2(255),\n" +
                            "    home_gender                    VARCHAR2(255),\n" +
                            "    home_acadimic_level            VARCHAR2(255),\n" +
                            "    home_marital_status            VARCHAR2(255),\n" +
                            "    home_passport_id               VARCHAR2(255),\n" +
                            "    home_carrer                    VARCHAR2(255),\n" +
                            "    home_email                     VARCHAR2(255),\n" +
                            "    commercial_company_name        VARCHAR2(512),\n" +
                            "    commercial_tax_reg_no          VARCHAR2(255),\n" +
                            "    commercial_no_of_branch        NUMBER(12,0),\n" +
                            "    commercial_contact_no          VARCHAR2(255),\n" +
                            "    commercial_mobile_no           VARCHAR2(255),\n" +
                            "    commercial_no_employees        NUMBER(12,0),\n" +
                            "    commercial_com_classification  VARCHAR2(255),\n" +
                            "    commercial_fax_number          VARCHAR2(255),\n" +
                            "    commercial_email               VARCHAR2(255),\n" +
                            "    governorate_inst_address       VARCHAR2(255),\n" +
                            "    city_inst_address              VARCHAR2(255),\n" +
                            "    neighborhood_inst_address      VARCHAR2(255),\n" +
                            "    residence_no_inst_address      VARCHAR2(255),\n" +
                            "    street_inst_address            VARCHAR2(255),\n" +
                            "    building_inst_address          VARCHAR2(255),\n" +
                            "    po_box_billing_add             VARCHAR2(255),\n" +
                            "    residence_no_billing_add       VARCHAR2(255),\n" +
                            "    city_billing_add               VARCHAR2(255),\n" +
                            "    builiding_billing_add          VARCHAR2(255),\n" +
                            "    street_billing_add             VARCHAR2(255),\n" +
                            "    neighborhood_billing_add       VARCHAR2(255),\n" +
                            "    application_fees_seq           NUMBER(12,0),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    status                         VARCHAR2(255),\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    commercial_spoc                VARCHAR2(255),\n" +
                            "    near_phone_number_inst         VARCHAR2(255),\n" +
                            "    near_to_billing                VARCHAR2(255),\n" +
                            "    home_date_of_birthday          DATE,\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    inc_in_directory               VARCHAR2(2),\n" +
                            "    inc_name                       VARCHAR2(255),\n" +
                            "    home_mobile_no_sms             VARCHAR2(255),\n" +
                            "    near_to_inst_address           VARCHAR2(255),\n" +
                            "    receive_email_billing          VARCHAR2(2),\n" +
                            "    recieve_sms_billing            VARCHAR2(2),\n" +
                            "    mobile_no_sms_bill             VARCHAR2(255),\n" +
                            "    recieve_fax_bill               VARCHAR2(2),\n" +
                            "    fax_no_bill                    VARCHAR2(255),\n" +
                            "    recieve_hard_copy_bill         VARCHAR2(2),\n" +
                            "    via_bill                       VARCHAR2(255),\n" +
                            "    application_type               VARCHAR2(255),\n" +
                            "    mobile_no_com                  VARCHAR2(255),\n" +
                            "    requisted_speed                NUMBER(12,0),\n" +
                            "    is_bsa                         VARCHAR2(2),\n" +
                            "    router_service                 VARCHAR2(255),\n" +
                            "    is_wiring_from_brilavel          VARCHAR2(2) DEFAULT 'N',\n" +
                            "    is_raise_speed                 VARCHAR2(2) DEFAULT 'N',\n" +
                            "    is_phone_from_brilavel           VARCHAR2(2),\n" +
                            "    new_account_id                 VARCHAR2(255),\n" +
                            "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50),coord VARCHAR2(255),prepaid_adsl_cycle VARCHAR2(255),isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Added services chosen for a fixed-line application, one row per service code. Rows
            // link back through fixed_line_application_seq, and is_valid defaults to 'Y'.
            try {
                if (!applicationExists("select 1 from dlr_fl_app_added_service", null, null))
                    database.execute("CREATE TABLE dlr_fl_app_added_service\n" +
                            "    (added_services_code            VARCHAR2(255),\n" +
                            "    fixed_line_application_seq     VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Packages chosen for a fixed-line application, linked by fixed_line_application_seq.
            // The layout matches the added-services table, with setup_packages_code as the value.
            try {
                if (!applicationExists("select 1 from dlr_fl_app_packages_tbl", null, null))
                    database.execute("CREATE TABLE dlr_fl_app_packages_tbl\n" +
                            "    (setup_packages_code            VARCHAR2(255),\n" +
                            "    fixed_line_application_seq     VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Zeros options chosen for a fixed-line application, linked by
            // fixed_line_application_seq. The layout matches the packages table, with
            // setup_zeros_code as the value.
            try {
                if (!applicationExists("select 1 from dlr_fl_app_zeros_tbl", null, null))
                    database.execute("CREATE TABLE dlr_fl_app_zeros_tbl\n" +
                            "    (setup_zeros_code               VARCHAR2(255),\n" +
                            "    fixed_line_application_seq     VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Sub-campaigns picked for a fixed-line application. This table has no is_valid or
            // status column, so rows here cannot be marked invalid the way the sibling link tables
            // can.
            try {
                if (!applicationExists("select 1 from dlr_fl_app_sub_camp_tbl", null, null))
                    database.execute("CREATE TABLE dlr_fl_app_sub_camp_tbl\n" +
                            "    (fixed_line_application_seq    VARCHAR2(255),\n" +
                            "    sub_campaign_code              VARCHAR2(255) ,\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments for fixed-line applications. The file content is held in a
            // VARCHAR2(32767) column rather than a BLOB. The link column
            // fixed_line_application_seq is last in this table, not second as in the other child
            // tables.
            try {
                if (!applicationExists("select 1 from dlr_fl_setup_attachement_tbl", null, null))
                    database.execute("CREATE TABLE dlr_fl_setup_attachement_tbl\n" +
                            "    (attachment_code                VARCHAR2(255),\n" +
                            "    attachment_name                VARCHAR2(255),\n" +
                            "    attachment_type                VARCHAR2(255),\n" +
                            "    attachment_file                VARCHAR2(32767),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    fixed_line_application_seq     VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            try {
                // Reconnect applications. reconnect_hd_app_seq is the key the attachment table
                // below links on. is_valid defaults to 'Y', router_payment to 'C', source to
                // 'Mobile' and isp_interest to 'N'. is_wiring_from_brilavel has no default here,
                // unlike the fixed-line table.
                if (!applicationExists("select 1 from dlr_reconnect_hd_app_tbl", null, null))
                    database.execute("CREATE TABLE dlr_reconnect_hd_app_tbl\n" +
                            "    (reconnect_hd_app_seq          VARCHAR2(255),\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    line_usage                     VARCHAR2(255),\n" +
                            "    line_type                      VARCHAR2(255),\n" +
                            "    telephone_no                   VARCHAR2(255),\n" +
                            "    disconnect_date                DATE,\n" +
                            "    agreement_by                   VARCHAR2(255),\n" +
                            "    debt_settlement_type           VARCHAR2(255),\n" +
                            "    home_customer_name             VARCHAR2(255),\n" +
                            "    home_passport_id               VARCHAR2(255),\n" +
                            "    commercial_spoc                VARCHAR2(512),\n" +
                            "    commercial_company_name        VARCHAR2(512),\n" +
                            "    commercial_tax_reg_no          VARCHAR2(255),\n" +
                            "    commercial_reg_no              VARCHAR2(255),\n" +
                            "    contact_no                     VARCHAR2(255),\n" +
                            "    email_address                  VARCHAR2(255),\n" +
                            "    customer_governorate           VARCHAR2(255),\n" +
                            "    customer_city                  VARCHAR2(255),\n" +
                            "    customer_neighborhood          VARCHAR2(255),\n" +
                            "    customer_near_to               VARCHAR2(255),\n" +
                            "    customer_street                VARCHAR2(255),\n" +
                            "    customer_residence_no          VARCHAR2(255),\n" +
                            "    customer_residence_name        VARCHAR2(255),\n" +
                            "    receive_email_billing          VARCHAR2(2),\n" +
                            "    receive_email_address          VARCHAR2(255),\n" +
                            "    recieve_sms_billing            VARCHAR2(2),\n" +
                            "    recieve_mobile_no              VARCHAR2(255),\n" +
                            "    status                         VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    has_bsa                        VARCHAR2(2),\n" +
                            "    bsa_campaign_code              VARCHAR2(255),\n" +
                            "    bsa_requested_speed            NUMBER(12,0),\n" +
                            "    router_service                 VARCHAR2(255),\n" +
                            "    is_wiring_from_brilavel          VARCHAR2(2),\n" +
                            "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50),isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments link to reconnect applications through reconnect_hd_app_seq. is_valid is
            // VARCHAR2(12) here rather than VARCHAR2(2).
            try {
            if (!applicationExists("select 1 from dlr_recon_hd_attach_tbl", null, null))
                database.execute("CREATE TABLE dlr_recon_hd_attach_tbl\n" +
                        "    (attachment_code                VARCHAR2(255),\n" +
                        "    attachment_name                VARCHAR2(255),\n" +
                        "    attachment_type                VARCHAR2(255),\n" +
                        "    attachment_file                VARCHAR2(32767),\n" +
                        "    reconnect_hd_app_seq           VARCHAR2(255),\n" +
                        "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n" +
                        "    created_by                     VARCHAR2(255),\n" +
                        "    creation_date                  DATE,\n" +
                        "    creation_ip_address            VARCHAR2(255),\n" +
                        "    last_edited_by                 VARCHAR2(255),\n" +
                        "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Sub-campaigns for reconnect applications. The link column is named recon_hd_app_seq,
            // not reconnect_hd_app_seq as in the parent and attachment tables, so joins must use
            // this name.
            try {
                if (!applicationExists("select 1 from dlr_recon_hd_app_sub_camp_tbl", null, null))
                    database.execute("CREATE TABLE dlr_recon_hd_app_sub_camp_tbl\n" +
                            "    (recon_hd_app_seq              VARCHAR2(255),\n" +
                            "    sub_campaign_code              VARCHAR2(255) ,\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            try {
                // Service applications keyed by dlr_fl_services_code, which the three tables after
                // it link on. source defaults to 'Mobile' with room for 255 characters here,
                // against 40 in the other application tables.
                if (!applicationExists("select 1 from dlr_fl_services_tbl", null, null))
                    database.execute("CREATE TABLE dlr_fl_services_tbl\n" +
                            "    (dlr_fl_services_code           VARCHAR2(255) ,\n" +
                            "    telefhone_number               VARCHAR2(255),\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    mobile_number                  VARCHAR2(255),\n" +
                            "    passport_id                    VARCHAR2(255),\n" +
                            "    source                         VARCHAR2(255) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Added services chosen for a service application, linked by dlr_fl_services_code.
            // is_valid here is VARCHAR2(255) with no default, so rows that omit it get no 'Y' the
            // way the fixed-line link tables do.
            try {
                if (!applicationExists("select 1 from dlr_serviceapp_vass_tbl", null, null))
                    database.execute("CREATE TABLE dlr_serviceapp_vass_tbl\n" +
                            "    (added_services_code            VARCHAR2(255) ,\n" +
                            "    dlr_fl_services_code           VARCHAR2(255) ,\n" +
                            "    is_valid                       VARCHAR2(255),\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Packages for a service application, linked by dlr_fl_services_code. Like the
            // added-services table, is_valid has no default.
            try {
                if (!applicationExists("select 1 from dlr_serviceapp_packages_tbl", null, null))
                    database.execute("CREATE TABLE dlr_serviceapp_packages_tbl\n" +
                            "    (setup_packages_code            VARCHAR2(255) ,\n" +
                            "    dlr_fl_services_code           VARCHAR2(255) ,\n" +
                            "    is_valid                       VARCHAR2(255),\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Zeros options for a service application, linked by dlr_fl_services_code. Like its
            // two sibling tables, is_valid has no default.
            try {
                if (!applicationExists("select 1 from dlr_serviceapp_zeros_tbl", null, null))
                    database.execute("CREATE TABLE dlr_serviceapp_zeros_tbl\n" +
                            "    (setup_zeros_code               VARCHAR2(255) ,\n" +
                            "    dlr_fl_services_code           VARCHAR2(255) ,\n" +
                            "    is_valid                       VARCHAR2(255),\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    status                         VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Change-owner applications. current_* columns hold the existing owner and the home_*
            // and commercial_* columns hold the new one. change_owner_app_seq is the key the
            // attachment table links on. is_valid defaults to 'Y' and source to 'Mobile'. The
            // birth-date column is spelled home_date_of_birh, and queries must use that spelling.
            try {
                if (!applicationExists("select 1 from dlr_change_owner_app_tbl", null, null))
                    database.execute("CREATE TABLE dlr_change_owner_app_tbl\n" +
                            "    (change_owner_app_seq          VARCHAR2(255),\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    current_line_usage             VARCHAR2(255),\n" +
                            "    line_type                      VARCHAR2(255),\n" +
                            "    current_customer_name          VARCHAR2(255),\n" +
                            "    current_spoc_name              VARCHAR2(255),\n" +
                            "    current_company_name           VARCHAR2(255),\n" +
                            "    current_tax_reg_no             VARCHAR2(255),\n" +
                            "    current_reg_no                 VARCHAR2(255),\n" +
                            "    line_usage                     VARCHAR2(255),\n" +
                            "    home_customer_name             VARCHAR2(255),\n" +
                            "    home_passport_id               VARCHAR2(255),\n" +
                            "    home_wife_husband_id           VARCHAR2(255),\n" +
                            "    home_date_of_birh              DATE,\n" +
                            "    home_marital_status            VARCHAR2(255),\n" +
                            "    home_email                     VARCHAR2(255),\n" +
                            "    home_carrer                    VARCHAR2(255),\n" +
                            "    home_nationality               VARCHAR2(255),\n" +
                            "    commercial_spoc                VARCHAR2(512),\n"+
                            "    commercial_company_name        VARCHAR2(512),\n" +
                            "    commercial_tax_reg_no          VARCHAR2(255),\n" +
                            "    commercial_reg_no              VARCHAR2(255),\n" +
                            "    contact_no                     VARCHAR2(255),\n" +
                            "    email_address                  VARCHAR2(255),\n" +
                            "    receive_email_billing          VARCHAR2(2),\n" +
                            "    receive_email_address          VARCHAR2(255),\n" +
                            "    recieve_sms_billing            VARCHAR2(2),\n" +
                            "    recieve_mobile_no              VARCHAR2(255),\n" +
                            "    inc_in_directory               VARCHAR2(2),\n" +
                            "    inc_name                       VARCHAR2(255),\n" +
                            "    status                         VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    telephone_no                   VARCHAR2(255),\n" +
                            "    application_type               VARCHAR2(32),\n" +
                            "    account_sector                 VARCHAR2(512),\n" +
                            "    home_acadimic_level            VARCHAR2(512),\n" +
                            "    ref_tel_no                     VARCHAR2(256),\n" +
                            "    home_gender                    VARCHAR2(32),\n" +
                            "    new_account_id                 VARCHAR2(255),\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50),coord VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments for change-owner applications, linked through change_owner_app_seq.
            // is_valid is VARCHAR2(12) with default 'Y'.
            try {
                if (!applicationExists("select 1 from dlr_chng_owner_attach_tbl", null, null))
                    database.execute("CREATE TABLE dlr_chng_owner_attach_tbl\n" +
                            "    (attachment_code                VARCHAR2(255),\n" +
                            "    attachment_name                VARCHAR2(255),\n" +
                            "    attachment_type                VARCHAR2(255),\n" +
                            "    attachment_file                VARCHAR2(32767),\n" +
                            "    change_owner_app_seq           VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Applications holding both a current and a new address, the curr_* and new_* column
            // groups. cl_app_seq is the key the attachment table links on. There are no
            // created_by, is_valid or last_edited columns, only creation_date.
            try {
                if (!applicationExists("select 1 from dlr_cl_application_tbl", null, null))
                    database.execute("CREATE TABLE dlr_cl_application_tbl\n" +
                            "    (cl_app_seq                     VARCHAR2(255),\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    subscription_category          VARCHAR2(100),\n" +
                            "    property_owner_name            VARCHAR2(255),\n" +
                            "    phone_number                   VARCHAR2(255),\n" +
                            "    home_customer_name             VARCHAR2(255),\n" +
                            "    home_id_passport               VARCHAR2(255),\n" +
                            "    email_address                  VARCHAR2(255),\n" +
                            "    contact_no                     VARCHAR2(255),\n" +
                            "    comm_spoc                      VARCHAR2(255),\n" +
                            "    comm_regestration_code         VARCHAR2(255),\n" +
                            "    comm_company_name              VARCHAR2(255),\n" +
                            "    comm_tax_reg_no                VARCHAR2(255),\n" +
                            "    curr_governorate               VARCHAR2(255),\n" +
                            "    curr_neighborhood_no           VARCHAR2(255),\n" +
                            "    curr_street                    VARCHAR2(255),\n" +
                            "    curr_city                      VARCHAR2(255),\n" +
                            "    curr_buliding_name             VARCHAR2(255),\n" +
                            "    curr_nearest_phone_no          VARCHAR2(255),\n" +
                            "    curr_neighborhood_name         VARCHAR2(255),\n" +
                            "    curr_residence_no              VARCHAR2(255),\n" +
                            "    curr_near_to                   VARCHAR2(255),\n" +
                            "    new_governorate                VARCHAR2(255),\n" +
                            "    new_neighborhood_no            VARCHAR2(255),\n" +
                            "    new_street                     VARCHAR2(255),\n" +
                            "    new_city                       VARCHAR2(255),\n" +
                            "    new_buliding_name              VARCHAR2(255),\n" +
                            "    new_nearest_phone_no           VARCHAR2(255),\n" +
                            "    new_neighborhood_name          VARCHAR2(255),\n" +
                            "    new_residence_no               VARCHAR2(255),\n" +
                            "    new_near_to                    VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    disconnect_type                VARCHAR2(255),\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50),coord VARCHAR2(255))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments for the applications above, linked through cl_app_seq. The attachment
            // key here is cl_app_attachment_code rather than attachment_code.
            try {
                if (!applicationExists("select 1 from dlr_cl_app_attach_tbl", null, null))
                    database.execute("CREATE TABLE dlr_cl_app_attach_tbl\n" +
                            "    (cl_app_attachment_code         VARCHAR2(255),\n" +
                            "    attachment_name                VARCHAR2(255),\n" +
                            "    attachment_type                VARCHAR2(255),\n" +
                            "    attachment_file                VARCHAR2(32767),\n" +
                            "    cl_app_seq                     VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Prepaid reconnect applications. reconnect_prepaid_app_seq is the key the attachment
            // table links on. Like the table above, there are no audit columns beyond
            // creation_date.
            try {
                if (!applicationExists("select 1 from dlr_rec_prepaid_app_tbl", null, null))
                    database.execute("CREATE TABLE dlr_rec_prepaid_app_tbl\n" +
                            "    (reconnect_prepaid_app_seq     VARCHAR2(255),\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    telephone_num                  VARCHAR2(255),\n" +
                            "    id_passport                    VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    mobile_num                     VARCHAR2(255),\n" +
                            "    service_type                   VARCHAR2(255),\n" +
                            "    customer_name                  VARCHAR2(512),\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "    app_status                     VARCHAR2(50))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments for prepaid reconnect applications, linked through
            // reconnect_prepaid_app_seq. The attachment key column is rec_prepaid_attachment_code.
            try {
                if (!applicationExists("select 1 from dlr_rec_prepaid_app_attach_tbl", null, null))
                    database.execute("CREATE TABLE dlr_rec_prepaid_app_attach_tbl\n" +
                            "    (rec_prepaid_attachment_code    VARCHAR2(255),\n" +
                            "    attachment_name                VARCHAR2(255),\n" +
                            "    attachment_type                VARCHAR2(255),\n" +
                            "    attachment_file                VARCHAR2(32767),\n" +
                            "    reconnect_prepaid_app_seq      VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // BSA applications keyed by bsa_app_seq, which the two tables after it link on. status
            // defaults to 'N' here, not left empty as in the other application tables. The four
            // notification flags and is_wiring_from_brilavel and is_raise_speed default to 'N',
            // discon_reason to 'ADSL' and router_payment to 'C'. ref_fl_app_code and campaign_seq
            // are NUMBER columns, while the fixed-line key is VARCHAR2.
            try {
                if (!applicationExists("select 1 from dlr_bsa_application_tbl", null, null))
                    database.execute("CREATE TABLE dlr_bsa_application_tbl\n" +
                            "    (bsa_app_seq                   VARCHAR2(255),\n" +
                            "    application_type               VARCHAR2(255),\n" +
                            "    home_customer_name             VARCHAR2(255),\n" +
                            "    home_passport_id               VARCHAR2(255),\n" +
                            "    home_email                     VARCHAR2(255),\n" +
                            "    home_mobile_number             VARCHAR2(255),\n" +
                            "    home_contact_number            VARCHAR2(255),\n" +
                            "    commercial_contact_name        VARCHAR2(512),\n" +
                            "    commercial_company_name        VARCHAR2(512),\n" +
                            "    commercial_tax_reg_no          VARCHAR2(255),\n" +
                            "    commercial_email               VARCHAR2(255),\n" +
                            "    commercial_mobile_no           VARCHAR2(255),\n" +
                            "    commercial_contact_no          VARCHAR2(255),\n" +
                            "    email_notification             VARCHAR2(2) DEFAULT 'N',\n" +
                            "    fax_notification               VARCHAR2(2) DEFAULT 'N',\n" +
                            "    mobile_notification            VARCHAR2(2) DEFAULT 'N',\n" +
                            "    fixedline_notification         VARCHAR2(2) DEFAULT 'N',\n" +
                            "    requested_service              NUMBER(12,0),\n" +
                            "    phone_number                   VARCHAR2(255),\n" +
                            "    new_line_requested_speed       NUMBER(12,0),\n" +
                            "    old_line_old_speed             NUMBER(12,0),\n" +
                            "    old_line_new_speed             NUMBER(12,0),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    status                         VARCHAR2(255) DEFAULT 'N',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    application_code               VARCHAR2(255),\n" +
                            "    campaign_seq                   NUMBER(12,0),\n" +
                            "    ref_fl_app_code                NUMBER(12,0),\n" +
                            "    customer_distirict             VARCHAR2(255),\n" +
                            "    router_service                 VARCHAR2(255),\n" +
                            "    is_wiring_from_brilavel          VARCHAR2(2) DEFAULT 'N',\n" +
                            "    is_raise_speed                 VARCHAR2(2) DEFAULT 'N',\n" +
                            "    discon_reason                  VARCHAR2(255) DEFAULT 'ADSL',\n" +
                            "    discon_sub_reason              VARCHAR2(512),\n" +
                            "    discon_travel_period           NUMBER(12,0),\n" +
                            "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n" +
                            "    source                         VARCHAR2(40) DEFAULT 'Mobile',"+
                            "\t app_status                     VARCHAR2(50),isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Sub-campaigns picked for a BSA application, linked by bsa_app_seq. There is no
            // is_valid column.
            try {
                if (!applicationExists("select 1 from dlr_bsa_app_sub_camp_tbl", null, null))
                    database.execute("CREATE TABLE dlr_bsa_app_sub_camp_tbl\n" +
                            "    (bsa_app_seq                   VARCHAR2(255),\n" +
                            "    sub_campaign_code              VARCHAR2(255) ,\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE)");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            // Attachments for BSA applications, linked by bsa_app_seq. The file column comes last
            // in this table.
            try {
                if (!applicationExists("select 1 from dlr_bsa_setup_attach_tbl", null, null))
                    database.execute("CREATE TABLE dlr_bsa_setup_attach_tbl\n" +
                            "    (attachment_code                VARCHAR2(255),\n" +
                            "    attachment_name                VARCHAR2(255),\n" +
                            "    attachment_type                VARCHAR2(255),\n" +
                            "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n" +
                            "    created_by                     VARCHAR2(255),\n" +
                            "    creation_date                  DATE,\n" +
                            "    creation_ip_address            VARCHAR2(255),\n" +
                            "    last_edited_by                 VARCHAR2(255),\n" +
                            "    last_edited_date               DATE,\n" +
                            "    bsa_app_seq                    VARCHAR2(255),\n" +
                            "    attachment_file                VARCHAR2(32767))");
            }catch (Exception e){e.printStackTrace();}
            //send email table
            try {
                // Outgoing mail queue. is_send and type_canceled default to 'N', so a row inserted
                // without them counts as not yet sent and not cancelled. The body holds up to 2000
                // characters. Unlike the attachment tables, the file is held in a BLOB.
                if (!applicationExists("select 1 from dlr_send_email_tbl", null, null))
                    database.execute("CREATE TABLE dlr_send_email_tbl(email_seq NUMBER(12,0)," +
                            "email_subject VARCHAR2(255)," +
                            "email_body VARCHAR2(2000)," +
                            "email_sender VARCHAR2(512)," +
                            "email_reciver VARCHAR2(255)," +
                            "creation_date DATE," +
                            "creation_ip_address VARCHAR2(255)," +
                            "is_send VARCHAR2(2) DEFAULT 'N'," +
                            "attachment_name VARCHAR2(255)," +
                            "attachment_file BLOB,type_canceled VARCHAR2(2) DEFAULT 'N')");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            //DLR_SETUP_CAMPAIGNS_TBL campaign table
            try {
                // Campaign list for fixed-line applications. The sub-campaign table below points
                // to it through campaign_code.
                if (!applicationExists("select 1 from DLR_SETUP_CAMPAIGNS_TBL", null, null))
                    database.execute("create table DLR_SETUP_CAMPAIGNS_TBL (" +
                            "CAMPAIGN_CODE VARCHAR2(255)," +
                            "CAMPAIGN_NAME VARCHAR2(512)," +
                            "line_type VARCHAR2(512));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            //DLR_FL_SETUP_SUB_CAMP_TBL sub campaign table
            try {
                // Sub-campaigns per campaign, linked by campaign_code. is_required_camp has no
                // default here, while the BSA sub-campaign table defaults it to 'N'.
                if (!applicationExists("select 1 from dlr_fl_setup_sub_camp_tbl", null, null))
                    database.execute("create table dlr_fl_setup_sub_camp_tbl (" +
                            "sub_campaign_code VARCHAR2(255)," +
                            "sub_campaign_desc VARCHAR2(1024)," +
                            "is_required_camp varchar2(2)," +
                            "campaign_code VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            //work type tbl
            try {
                // Work-type list, pairing each code with a description.
                if (!applicationExists("select 1 from DLR_WORK_TYPE_TBL", null, null))
                    database.execute("create table DLR_WORK_TYPE_TBL (" +
                            "WORK_TYPE_CODE VARCHAR2(255)," +
                            "WORK_TYPE_DESC VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // The locality and quarter tables below point here by name, so the district list is
            // the top of that hierarchy. The name ends in _VW, but it is created here as a plain
            // table.
            try {
                if (!applicationExists("select 1 from SBL_DISTRICTS_VW", null, null))
                    database.execute("create table SBL_DISTRICTS_VW (" +
                            "DISTRICT_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // Localities point to their district through PARENT_DISTRICT_NAME. They link by name
            // text, not by a code, so a renamed district loses its localities.
            try {
                if (!applicationExists("select 1 from SBL_LOCALITIES_VW", null, null))
                    database.execute("create table SBL_LOCALITIES_VW (" +
                            "LOCALITY_NAME VARCHAR2(255)," +
                            "PARENT_DISTRICT_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // Quarters point to their locality through PARENT_LOCALITY_NAME. Like the level above,
            // they link by name text, not by a code.
            try {
                if (!applicationExists("select 1 from SBL_QUARTERS_VW", null, null))
                    database.execute("create table SBL_QUARTERS_VW (" +
                            "QUARTER_NAME VARCHAR2(255)," +
                            "PARENT_LOCALITY_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Added-services list whose ADDED_SERVICES_CODE values are the ones stored in the
                // fixed-line and service-application link tables. Each entry also carries a
                // SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_ADDED_SERVICES", null, null))
                    database.execute("create table DLR_FL_SETUP_ADDED_SERVICES (" +
                            "ADDED_SERVICES_CODE VARCHAR2(255)," +
                            "ADDED_SERVICES_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Package list whose SETUP_PACKAGES_CODE values are the ones stored in the package
                // link tables. Each entry also carries a SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_PACKAGES_TBL", null, null))
                    database.execute("create table DLR_FL_SETUP_PACKAGES_TBL (" +
                            "SETUP_PACKAGES_CODE VARCHAR2(255)," +
                            "SETUP_PACKAGES_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Zeros list whose SETUP_ZEROS_CODE values are the ones stored in the zeros link
                // tables. Each entry also carries a SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_ZEROS_TBL", null, null))
                    database.execute("create table DLR_FL_SETUP_ZEROS_TBL (" +
                            "SETUP_ZEROS_CODE VARCHAR2(255)," +
                            "SETUP_ZEROS_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // General value list of name and parent_name pairs, linked to each other by name
                // text.
                if (!applicationExists("select 1 from SBL_PAR_LOV_VW", null, null))
                    database.execute("create table SBL_PAR_LOV_VW (" +
                            "name VARCHAR2(512)," +
                            "parent_name varchar2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Campaign list for BSA applications, kept apart from the fixed-line campaign
                // table above.
                if (!applicationExists("select 1 from dlr_bsa_setup_campaign_tbl", null, null))
                    database.execute("CREATE TABLE dlr_bsa_setup_campaign_tbl" +
                            "(campaign_code VARCHAR2(255)," +
                            "campaign_desc VARCHAR2(1024));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Sub-campaigns for BSA campaigns, linked by campaign_code. is_required_camp
                // defaults to 'N', so a row that omits it counts as not required.
                if (!applicationExists("select 1 from dlr_bsa_setup_sub_camp_tbl", null, null))
                    database.execute("CREATE TABLE dlr_bsa_setup_sub_camp_tbl" +
                            "(sub_campaign_code VARCHAR2(255) ," +
                            "sub_campaign_desc VARCHAR2(1024)," +
                            "campaign_code VARCHAR2(255) ," +
                            "is_required_camp VARCHAR2(2) DEFAULT 'N');");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // BSA speed options. speed_siebel_code also appears in the services table below,
                // which is the column the two tables share.
                if (!applicationExists("select 1 from dlr_bsa_setup_speeds", null, null))
                    database.execute("CREATE TABLE dlr_bsa_setup_speeds" +
                            "(bsa_speed_seq NUMBER(12,0)," +
                            "bsa_speed_code VARCHAR2(255 )," +
                            "bsa_speed_desc VARCHAR2(512 )," +
                            "bsa_sharing_ratio   VARCHAR2(255 )," +
                            "speed_siebel_code   VARCHAR2(255 )," +
                            "has_router      VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // BSA service options, carrying the same speed_siebel_code column as the speed
                // table.
                if (!applicationExists("select 1 from dlr_bsa_setup_services", null, null))
                    database.execute("CREATE TABLE dlr_bsa_setup_services" +
                            "(bsa_service_seq NUMBER(12,0)," +
                            "bsa_service_code VARCHAR2(255 )," +
                            "bsa_service_desc VARCHAR2(512 )," +
                            "speed_siebel_code VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Router service options, with English and Arabic descriptions side by side.
                if (!applicationExists("select 1 from dlr_router_service_tbl", null, null))
                    database.execute("CREATE TABLE dlr_router_service_tbl" +
                            "(router_service_code VARCHAR2(255 )," +
                            " description_en VARCHAR2(255 )," +
                            "description_ar VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Billing-cycle options, listed by cycle_code with a description.
                if (!applicationExists("select 1 from dlr_prepaid_adsl_cycle_tbl", null, null))
                    database.execute("CREATE TABLE dlr_prepaid_adsl_cycle_tbl" +
                            "(cycle_code VARCHAR2(255 )," +
                            " cycle_description VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // ISP list, with Arabic and English names.
                if (!applicationExists("select 1 from dlr_cx_isp_data_tbl", null, null))
                    database.execute("CREATE TABLE dlr_cx_isp_data_tbl" +
                            "(isp_ar_name VARCHAR2(255 )," +
                            " isp_en_name VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Modem list. modem_seq is a VARCHAR2 key that the table below links on.
                if (!applicationExists("select 1 from dlr_modem_tbl", null, null))
                    database.execute("CREATE TABLE dlr_modem_tbl" +
                            "(modem_seq VARCHAR2(255 )," +
                            " modem_name VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            try {
                // Links a modem to an application by application_code and application_type. The
                // type is needed because application codes come from several application tables.
                if (!applicationExists("select 1 from dlr_application_modem_tbl", null, null))
                    database.execute("CREATE TABLE dlr_application_modem_tbl" +
                            "(modem_seq VARCHAR2(255 )," +
                            " application_code VARCHAR2(255 )," +
                            " application_type VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // Reached even when individual tables failed, because the per-table handlers swallow
            // their errors. True only means no exception escaped to the outer handler.
            return  true;
        } catch (Exception e) {
            // The stack trace and the message dialog appear only in debug mode. Otherwise the
            // failure is reported solely through the false return.
            if(debug){
                e.printStackTrace();
                // The dialog gets a null parent and an empty title, and shows only the exception
                // message after a fixed label.
                new DealerService().showMessageDialog(null, "", "fillListOfValues : " + e.getMessage());
            }
        }
        // Reached only after an exception escapes a per-table handler. Tables created before that
        // point stay in place, and the tables after it are not attempted.
        return false;
    }

    public ArrayList<GenericApplication> getPrepaidApplications(String whereClause, String value, String serviceType) {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<GenericApplication> res = new ArrayList<GenericApplication>();

        Cursor rs2 = null;
        Cursor rs = null;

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
                Row row = rs.getRow();

                GenericApplication ga = new GenericApplication();
                // only codes of reconnect-prepaid applications are kept
                if (row.getString(rs.getColumnIndex("application_code")) != null
                        && row.getString(rs.getColumnIndex("application_code")).length() > 0
                        && row.getString(rs.getColumnIndex("application_code")).indexOf("RP") != -1) {
                    ga.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
                }
                ga.setCreationDate(row.getString(rs.getColumnIndex("ccreation_date")));

                CustomerInfo ci = new CustomerInfo();
                ci.setPhoneNumber(row.getString(rs.getColumnIndex("telephone_num")));
                ci.setNationalId(row.getString(rs.getColumnIndex("id_passport")));
                ci.setMobileNumber(row.getString(rs.getColumnIndex("mobile_num")));
                ci.setServiceType(row.getString(rs.getColumnIndex("service_type")));
                ci.setCustomerName(row.getString(rs.getColumnIndex("customer_name")));
                ci.setSource(row.getString(rs.getColumnIndex("source")));

                String seq = row.getString(rs.getColumnIndex("reconnect_prepaid_app_seq"));

                ArrayList<CustomerAttachments> attachments = null;
                ApplicationStatus ast = new ApplicationStatus();
                ast.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));
                ga.setApplicationSettings(ast);

                String sql2 = "select attachment_name, attachment_type,attachment_file,rec_prepaid_attachment_code"
                        + "\n  from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ? ";

                // This runs one attachment query per application row. Concatenating with "" turns
                // a null sequence into the text "null".
                rs2 = executeQuery(sql2, new String[] { "" + seq });

                // attachments stays null when the attachment query failed. It is an empty list
                // when the application has no attachments.
                if (rs2 != null) {
                    attachments = new ArrayList<CustomerAttachments>();
                    while (rs2.next()) {
                        Row r2 = rs2.getRow();
                        CustomerAttachments aar = new CustomerAttachments();
                        // ".png" is added to every stored name, whatever the attachment_type.
                        aar.setAttachmentName(r2.getString(rs2.getColumnIndex("attachment_name")) + ".png");
                        aar.setAttachmentType(r2.getString(rs2.getColumnIndex("attachment_type")));
                        String hex2 = r2.getString(rs2.getColumnIndex("attachment_file"));
                        // The text of the file column is used as both the content and the path.
                        aar.setFileContent(hex2);
                        aar.setFilePath(hex2);
                        aar.setAttachmentCode(r2.getString(rs2.getColumnIndex("rec_prepaid_attachment_code")));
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
            Util.cleanup(rs);
            Util.cleanup(rs2);
            // Any failure drops the rows already read. Callers get null, not a partial list, and
            // must check for it.
            res = null;
        }
        // This is reached on both paths because the catch never rethrows.
        progress.dispose();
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
            database.execute(query, new String[] { homePassportId });
            String query1 = "delete from dlr_fl_app_added_service where fixed_line_application_seq = ?;";
            database.execute(query1, new String[] { fixedLineAppSeq });
            String query2 = "delete from dlr_fl_app_packages_tbl where fixed_line_application_seq = ?;";
            database.execute(query2, new String[] { fixedLineAppSeq });
            String query3 = "delete from dlr_fl_app_zeros_tbl where fixed_line_application_seq = ?;";
            database.execute(query3, new String[] { fixedLineAppSeq });
            String query4 = "delete from dlr_fl_app_sub_camp_tbl where fixed_line_application_seq = ?;";
            database.execute(query4, new String[] { fixedLineAppSeq });
            // The like '%null%' branch removes matching attachment rows of every application, not
            // just this one.
            String query5 = "delete from dlr_fl_setup_attachement_tbl where fixed_line_application_seq = ? or attachment_code like '%null%';";
            database.execute(query5, new String[] { fixedLineAppSeq });
        } catch (IOException e) {

            if (debug) {
                new DealerService().showMessageDialog(null, "", "deleteNewFixedLineResApp : " + e.getMessage());
            }
            s = false;
        }
        return s;
    }

    public ArrayList<Object> getProfessions() {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<Object> res = new ArrayList<Object>();
        Cursor rs = null;
        try {
            String sql = "select WORK_TYPE_CODE,WORK_TYPE_DESC from DLR_WORK_TYPE_TBL;";
            // This calls database directly, not executeQuery, so no schema repair is
            // attempted. Columns are read by position: code, then description.
            rs = database.executeQuery(sql, null);

            while (rs != null && rs.next()) {
                Row row = rs.getRow();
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
            Util.cleanup(rs);

        }
        progress.dispose();
        return res;
    }

    public boolean deletePrepaidApplication(String whereClause, String value) {
        // Here whereClause leaves out the "where" keyword, unlike getPrepaidApplications. It holds
        // one "?" bound to value. The sequence is read before the parent row is deleted.
        String seq = getPrepaidAppSeqForApp(whereClause, value);
        String query = "delete from dlr_rec_prepaid_app_tbl where " + whereClause;
        boolean s = true;
        try {
            database.execute(query, new String[] { value });
            // The like '%null%' branch also deletes attachment rows of other applications whose
            // code contains the text "null".
            String query2 = "delete from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ? or rec_prepaid_attachment_code like '%null%';";
            database.execute(query2, new String[] { seq });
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
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<Object> res = new ArrayList<Object>();
        Cursor rs = null;
        try {
            String sql = "select QUARTER_NAME from SBL_QUARTERS_VW where PARENT_LOCALITY_NAME = ? ;";
            rs = database.executeQuery(sql, new String[] { locality });

            while (rs != null && rs.next()) {
                Row row = rs.getRow();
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
            Util.cleanup(rs);

        }
        progress.dispose();
        return res;
    }

    public boolean deleteReconnectCommercialApp(String commercialTaxRegNo) {
        // This must run before the delete. The lookup reads dlr_reconnect_hd_app_tbl, so
        // afterwards it would return null.
        String seq = getReconnectCommercialAppSeq(commercialTaxRegNo);
        String query = "delete from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no=?;";
        boolean s = true;
        try {
            database.execute(query, new String[] { commercialTaxRegNo });
            String query2 = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
            database.execute(query2, new String[] { seq });
            String query3 = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ? or attachment_code like '%null%';";
            database.execute(query3, new String[] { seq });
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
        Cursor rs = null;
        try {
            String sql = "select reconnect_hd_app_seq from dlr_reconnect_hd_app_tbl where commercial_tax_reg_no = ?;";
            rs = executeQuery(sql, new String[] { commercialTaxRegNo });
            String seq = null;
            // Only the first matching row's sequence is used. The result is null when no row
            // matches or the query fails.
            if (rs != null && rs.next()) {
                Row row = rs.getRow();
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
            Util.cleanup(rs);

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
            database.execute(query, new String[] { homePassportId });
            String query2 = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
            database.execute(query2, new String[] { seq });
            String query3 = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ? or attachment_code like '%null%';";
            database.execute(query3, new String[] { seq });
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
        Cursor rs = null;
        try {
            String sql = "select reconnect_hd_app_seq from dlr_reconnect_hd_app_tbl where home_passport_id = ?;";
            rs = executeQuery(sql, new String[] { homePassportId });
            String seq = null;
            if (rs != null && rs.next()) {
                Row row = rs.getRow();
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
            Util.cleanup(rs);

        }
        return res;
    }

    // Runs a query; when it fails on a missing column, adds the columns introduced by later schema versions.
    public Cursor executeQuery(String sql, String[] params) {
        Cursor res = null;
        try {
            // A null params array uses the single-argument query form.
            if (params == null) {
                res = database.executeQuery(sql);
            } else {
                res = database.executeQuery(sql, params);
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
                    database.execute("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_cl_application_tbl ADD coord VARCHAR(512)");
                } catch (Exception e1) {
                    if (debug) {
                        new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
                    }
                }
                try {
                    database.execute("alter TABLE dlr_change_owner_app_tbl ADD coord VARCHAR(512)");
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
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<ApplicationStatus> res = new ArrayList<ApplicationStatus>();
        Cursor rs = null;
        // typeAppDetails is a bare condition without "where", holding one "?" bound to
        // valueAppStatus.
        String sql = "select app_status,application_code,telephone_no,creation_date creation_date"
                + " from dlr_reconnect_hd_app_tbl where " + typeAppDetails + ";";

        try {
            rs = executeQuery(sql, new String[] { valueAppStatus });

            while (rs != null && rs.next()) {
                // Fields not set below keep the empty strings passed here.
                ApplicationStatus oStatus = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");

                Row row = rs.getRow();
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
            Util.cleanup(rs);

        }
        progress.dispose();
        return res;
    }

    public boolean existBsaApplication(String condition, String value, String value2) {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        // condition must hold two "?" placeholders, bound in order to value and value2.
        String sql = "select phone_number from dlr_bsa_application_tbl where " + condition + ";";
        Cursor rs = null;
        boolean res = false;
        System.out.println(sql + " using " + value);
        try {
            rs = database.executeQuery(sql, new String[] {value, value2});
            boolean found = false;
            // Every row is scanned, and any single row makes the result true.
            while (rs != null && rs.next()) {
                System.out.println("in there");
                Row row = rs.getRow();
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
            Util.cleanup(rs);

        }
        progress.dispose();
        return res;
    }


	public ArrayList<Object> getReconnectFixedLineComApps(String condition, String mobileNumber)
	{
		Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> applications = new ArrayList<>();
		Cursor rs = null;
		Cursor rs2 = null;
		String strQuery = "select reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date cdisconnect_date, agreement_by, "
				+ " debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no, "
				+ " contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street, "
				+ " customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status, "
				+ " is_valid,created_by, creation_date ccreation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa, "
				+ " bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3 from "
				+ "dlr_reconnect_hd_app_tbl"
				+ " " + condition + ";";

		try
		{
			rs = executeQuery(strQuery, new String[] { mobileNumber });
			while (rs != null && rs.next())
			{
				Row res = rs.getRow();
				CommercialApplication application = new CommercialApplication();
				//application code
				if (res.getString(rs.getColumnIndex("application_code")) != null && res.getString(rs.getColumnIndex("application_code")).length() > 0 &&
						res.getString(rs.getColumnIndex("application_code")).indexOf("RF") != -1)
				{
					application.setApplicationCode(res.getString(rs.getColumnIndex("application_code")));
				}
				//creation date
				application.setCreationDate(res.getString(rs.getColumnIndex("ccreation_date")));

				CommercialCustomerInfo ccInfo = new CommercialCustomerInfo();

				//dealer info
				DealerInfo dealerInfo = new DealerInfo();
				dealerInfo.setUserId(res.getString(rs.getColumnIndex("created_by")));
				dealerInfo.setIp(res.getString(rs.getColumnIndex("creation_ip_address")));
				application.setOldDealerInfo(dealerInfo);

				//reconnect data
				ReconnectInfo reconnectData = new ReconnectInfo();
				reconnectData.setPhoneNumber(res.getString(rs.getColumnIndex("telephone_no")));
				reconnectData.setContactNumber(res.getString(rs.getColumnIndex("contact_no")));
				reconnectData.setDisconnectDate(res.getString(rs.getColumnIndex("cdisconnect_date")));
				reconnectData.setAgreementBy(res.getString(rs.getColumnIndex("agreement_by")));
				reconnectData.setDebtSettlementType(res.getString(rs.getColumnIndex("debt_settlement_type")));
				ccInfo.setReconnectData(reconnectData);

				//contact info
				CommercialContact contact = new CommercialContact();
				contact.setSpocName(res.getString(rs.getColumnIndex("commercial_spoc")));
				contact.setMobileNumber(res.getString(rs.getColumnIndex("contact_no")));
				ccInfo.setContact(contact);

				//set commercial company info
				ccInfo.setCompanyName(res.getString(rs.getColumnIndex("commercial_company_name")));
				ccInfo.setFixedLineType(res.getString(rs.getColumnIndex("line_type")));
				ccInfo.setLineUsage(res.getString(rs.getColumnIndex("line_usage")));
				ccInfo.setTaxRegNum(res.getString(rs.getColumnIndex("commercial_tax_reg_no")));
				ccInfo.setNewAccountId(res.getString(rs.getColumnIndex("commercial_reg_no")));
				ccInfo.setEmail(res.getString(rs.getColumnIndex("email_address")));
				ccInfo.setMobileNum(res.getString(rs.getColumnIndex("recieve_mobile_no")));

				//address
				CustomerAddress address = new CustomerAddress();
				address.setDistrict(res.getString(rs.getColumnIndex("customer_governorate")));
				address.setLocality(res.getString(rs.getColumnIndex("customer_city")));
				address.setQuarter(res.getString(rs.getColumnIndex("customer_neighborhood")));
				address.setNearTo(res.getString(rs.getColumnIndex("customer_near_to")));
				address.setBuildingNumber(res.getString(rs.getColumnIndex("customer_residence_no")));
				address.setBuildingName(res.getString(rs.getColumnIndex("customer_residence_name")));
				address.setStreet(res.getString(rs.getColumnIndex("customer_street")));
				ccInfo.setAddress(address);

				//notification
				EmailNotification notification = new EmailNotification();
				notification.setNotifyViaSms(res.getString(rs.getColumnIndex("recieve_sms_billing")));
				notification.setMobileNumber(res.getString(rs.getColumnIndex("recieve_mobile_no")));
				notification.setNotifyViaEmail(res.getString(rs.getColumnIndex("receive_email_billing")));
				notification.setEmail(res.getString(rs.getColumnIndex("receive_email_address")));
				ccInfo.setNotification(notification);

				//services
				CustomerInternetService bbService = new CustomerInternetService();
				if (res.getString(rs.getColumnIndex("bsa_requested_speed")) != null && res.getString(rs.getColumnIndex("bsa_requested_speed")).length() > 0)
				{
					bbService.setIsBsa("Y");
				} else
				{
					bbService.setIsBsa("N");
				}
				if (res.getString(rs.getColumnIndex("bsa_campaign_code")) != null && res.getString(rs.getColumnIndex("bsa_campaign_code")).length() > 0
						&& !res.getString(rs.getColumnIndex("bsa_campaign_code")).equalsIgnoreCase("NORMAL"))
				{
					bbService.setHasBsaCampaign("Y");
				} else
				{
					bbService.setHasBsaCampaign("N");
				}
				//campaign data
				bbService.setBsaCampaignCode(res.getString(rs.getColumnIndex("bsa_campaign_code")));
				bbService.setInternetSpeed(res.getString(rs.getColumnIndex("bsa_requested_speed")));
				bbService.setNeedRouter(res.getString(rs.getColumnIndex("router_service")));
				//needs wiring
				bbService.setNeedWiring(res.getString(rs.getColumnIndex("is_wiring_from_brilavel")));
				//router payment
				bbService.setRouterPayment(res.getString(rs.getColumnIndex("router_payment")));

				bbService.setBillingMode(res.getString(rs.getColumnIndex("isp_interest")));
				bbService.setConnectionType(res.getString(rs.getColumnIndex("isp1")));
				bbService.setServiceType(res.getString(rs.getColumnIndex("isp2")));
				bbService.setRouterModel(res.getString(rs.getColumnIndex("isp3")));

				ccInfo.setInternet(bbService);

				String reconnect_hd_app_seq = res.getString(rs.getColumnIndex("reconnect_hd_app_seq"));
				bbService.setModemSeq(getModemSeq(reconnect_hd_app_seq,"HD"));
				//application status
				ApplicationStatus status = new ApplicationStatus();
				status.setApplicationStatus(res.getString(rs.getColumnIndex("app_status")));

				CustomerServices cs = new CustomerServices();
				strQuery = "select sub_campaign_code " +
						"   from " + "dlr_recon_hd_app_sub_camp_tbl" + " where recon_hd_app_seq = ?;";

				rs2 = executeQuery(strQuery, new String[]{"" + reconnect_hd_app_seq});
				if (rs2 != null)
				{
					ArrayList<String> subCampaigns = new ArrayList<>();
					while (rs2.next())
					{
						Row res2 = rs2.getRow();
						subCampaigns.add(res2.getString(0));
					}
					cs.setSubCampaigns(subCampaigns);
				}
				if (rs2 != null) rs2.close();
				ccInfo.setServices(cs);
				//attachments
				strQuery = "select attachment_name, attachment_type, attachment_file," +
						"attachment_code       from " + "dlr_recon_hd_attach_tbl" +
						" where reconnect_hd_app_seq = ? ";
				rs2 = executeQuery(strQuery, new String[]{"" + reconnect_hd_app_seq});

				ArrayList<CustomerAttachments> arrayOfAttachments = null;
				if (rs2 != null)
				{
					arrayOfAttachments = new ArrayList<>();
					while (rs2.next())
					{
						Row res2 = rs2.getRow();
						CustomerAttachments attachment = new CustomerAttachments();
						attachment.setAttachmentName(res2.getString(0) + ".png");
						attachment.setAttachmentType(res2.getString(1));
						String path = res2.getString(2);
						attachment.setFileContent(path);
						attachment.setFilePath(path);
						attachment.setAttachmentCode(res2.getString(3));
						arrayOfAttachments.add(attachment);
					}
				}

				application.setNewCommercialCustomerInfo(ccInfo);
				application.setOldDealerInfo(dealerInfo);
				application.setOldAttachments(arrayOfAttachments);
				application.setApplicationStatus(status);
				applications.add(application);
				if (rs2 != null) rs2.close();
			}
			if (rs != null) rs.close();
		} catch (Exception e)
		{
			if(debug)
			{
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "", "getReconnectFixedLineComApp : " + e.getMessage());
			}
		    if (rs2 != null)
			{
				try
				{
					rs2.close();
				} catch (IOException ex)
				{
					if(debug)ex.printStackTrace();
				}
			}
			if(rs!=null)
			{
				try
				{
					rs.close();
				} catch (IOException ex)
				{
					if(debug)ex.printStackTrace();
				}
			}
			Util.cleanup(rs);
			Util.cleanup(rs2);
			applications = null;
			//check exception & table not exists
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
					&& (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1") || e.getMessage().contains("isp2") || e.getMessage().contains("isp3")))
			{
				boolean columnAdded = false;
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp_interest VARCHAR(512) DEFAULT 'N'");
					columnAdded = true;
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp1 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp2 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp3 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				if (columnAdded)
					applications = getReconnectFixedLineComApps(condition, mobileNumber);
			}
		}
		progress.dispose();
		return applications;
	}

	// Creates the local schema tables, then loads campaign, work type, location, service, package,
	// speed and other setup data from the dealer service into them.
	public boolean fillListOfValues(DealerInfo userSession) {
		// One try block covers both table creation and the data load. The first statement that
		// throws skips everything after it, including the commit. Tables created before that point
		// are already issued, because creation runs outside the transaction that begins further
		// down.
		try {
			// This is a plain CREATE TABLE with no existence check. On a database where the table
			// already exists, this statement throws and the rest of the method is skipped, so the
			// method only completes against a store without these tables. The last few columns are
			// joined without newlines; commas, not line breaks, separate the columns, so the SQL
			// still parses.
			database.execute("CREATE TABLE dlr_fl_application_tbl\n" + "    (fixed_line_application_seq    VARCHAR2(255),\n"
					+ "    campaign_code                  VARCHAR2(255),\n"
					+ "    number_of_lines                NUMBER(12,0),\n"
					+ "    line_type                      VARCHAR2(255),\n"
					+ "    line_usage                     VARCHAR2(255),\n"
					+ "    home_customer_name             VARCHAR2(255),\n"
					+ "    home_nationality               VARCHAR2(255),\n"
					+ "    home_contact_number            VARCHAR2(255),\n"
					+ "    home_wife_husband_id           VARCHAR2(255),\n"
					+ "    home_gender                    VARCHAR2(255),\n"
					+ "    home_acadimic_level            VARCHAR2(255),\n"
					+ "    home_marital_status            VARCHAR2(255),\n"
					+ "    home_passport_id               VARCHAR2(255),\n"
					+ "    home_carrer                    VARCHAR2(255),\n"
					+ "    home_email                     VARCHAR2(255),\n"
					+ "    commercial_company_name        VARCHAR2(512),\n"
					+ "    commercial_tax_reg_no          VARCHAR2(255),\n"
					+ "    commercial_no_of_branch        NUMBER(12,0),\n"
					+ "    commercial_contact_no          VARCHAR2(255),\n"
					+ "    commercial_mobile_no           VARCHAR2(255),\n"
					+ "    commercial_no_employees        NUMBER(12,0),\n"
					+ "    commercial_com_classification  VARCHAR2(255),\n"
					+ "    commercial_fax_number          VARCHAR2(255),\n"
					+ "    commercial_email               VARCHAR2(255),\n"
					+ "    governorate_inst_address       VARCHAR2(255),\n"
					+ "    city_inst_address              VARCHAR2(255),\n"
					+ "    neighborhood_inst_address      VARCHAR2(255),\n"
					+ "    residence_no_inst_address      VARCHAR2(255),\n"
					+ "    street_inst_address            VARCHAR2(255),\n"
					+ "    building_inst_address          VARCHAR2(255),\n"
					+ "    po_box_billing_add             VARCHAR2(255),\n"
					+ "    residence_no_billing_add       VARCHAR2(255),\n"
					+ "    city_billing_add               VARCHAR2(255),\n"
					+ "    builiding_billing_add          VARCHAR2(255),\n"
					+ "    street_billing_add             VARCHAR2(255),\n"
					+ "    neighborhood_billing_add       VARCHAR2(255),\n"
					+ "    application_fees_seq           NUMBER(12,0),\n"
					+ "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    status                         VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n"
					+ "    commercial_spoc                VARCHAR2(255),\n"
					+ "    near_phone_number_inst         VARCHAR2(255),\n"
					+ "    near_to_billing                VARCHAR2(255),\n"
					+ "    home_date_of_birthday          DATE,\n"
					+ "    application_code               VARCHAR2(255),\n"
					+ "    inc_in_directory               VARCHAR2(2),\n" + "    inc_name                       VARCHAR2(255),\n"
					+ "    home_mobile_no_sms             VARCHAR2(255),\n"
					+ "    near_to_inst_address           VARCHAR2(255),\n"
					+ "    receive_email_billing          VARCHAR2(2),\n"
					+ "    recieve_sms_billing            VARCHAR2(2),\n" + "    mobile_no_sms_bill             VARCHAR2(255),\n"
					+ "    recieve_fax_bill               VARCHAR2(2),\n" + "    fax_no_bill                    VARCHAR2(255),\n"
					+ "    recieve_hard_copy_bill         VARCHAR2(2),\n" + "    via_bill                       VARCHAR2(255),\n"
					+ "    application_type               VARCHAR2(255),\n"
					+ "    mobile_no_com                  VARCHAR2(255),\n"
					+ "    requisted_speed                NUMBER(12,0),\n" + "    is_bsa                         VARCHAR2(2),\n"
					+ "    router_service                 VARCHAR2(255),\n"
					+ "    is_wiring_from_brilavel          VARCHAR2(2) DEFAULT 'N',\n"
					+ "    is_raise_speed                 VARCHAR2(2) DEFAULT 'N',\n"
					+ "    is_phone_from_brilavel           VARCHAR2(2),\n" + "    new_account_id                 VARCHAR2(255),\n"
					+ "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n"
					+ "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50),"
					+ "coord VARCHAR2(255),prepaid_adsl_cycle VARCHAR(512),"
					+ "isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");

			// Child rows of a fixed line application are tied to their parent only by the
			// fixed_line_application_seq value. No key or constraint is declared, so the link is
			// kept by whatever code writes these rows.
			database.execute("CREATE TABLE dlr_fl_app_added_service\n" + "    (added_services_code            VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");
			// Same shape as the added-services table, keyed by setup_packages_code instead.
			database.execute("CREATE TABLE dlr_fl_app_packages_tbl\n" + "    (setup_packages_code            VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Same shape again, for zeros codes chosen on a fixed line application.
			database.execute("CREATE TABLE dlr_fl_app_zeros_tbl\n" + "    (setup_zeros_code               VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Sub-campaigns picked for an application. There is no is_valid or status column here,
			// unlike the service, package and zeros tables.
			database.execute("CREATE TABLE dlr_fl_app_sub_camp_tbl\n" + "    (fixed_line_application_seq    VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// The attachment body is kept in a text column (attachment_file VARCHAR2(32767)), not
			// a BLOB. Whatever is stored there has to be text that fits this width.
			database.execute("CREATE TABLE dlr_fl_setup_attachement_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    fixed_line_application_seq     VARCHAR2(255))");

			// Reconnect applications have their own sequence column, reconnect_hd_app_seq. The
			// attachment table below points back to it.
			database.execute("CREATE TABLE dlr_reconnect_hd_app_tbl\n" + "    (reconnect_hd_app_seq          VARCHAR2(255),\n"
					+ "    application_code               VARCHAR2(255),\n" + "    line_usage                     VARCHAR2(255),\n"
					+ "    line_type                      VARCHAR2(255),\n" + "    telephone_no                   VARCHAR2(255),\n"
					+ "    disconnect_date                DATE,\n" + "    agreement_by                   VARCHAR2(255),\n"
					+ "    debt_settlement_type           VARCHAR2(255),\n"
					+ "    home_customer_name             VARCHAR2(255),\n" + "    home_passport_id               VARCHAR2(255),\n"
					+ "    commercial_spoc                VARCHAR2(512),\n"
					+ "    commercial_company_name        VARCHAR2(512),\n"
					+ "    commercial_tax_reg_no          VARCHAR2(255),\n"
					+ "    commercial_reg_no              VARCHAR2(255),\n"
					+ "    contact_no                     VARCHAR2(255),\n"
					+ "    email_address                  VARCHAR2(255),\n"
					+ "    customer_governorate           VARCHAR2(255),\n"
					+ "    customer_city                  VARCHAR2(255),\n"
					+ "    customer_neighborhood          VARCHAR2(255),\n"
					+ "    customer_near_to               VARCHAR2(255),\n"
					+ "    customer_street                VARCHAR2(255),\n"
					+ "    customer_residence_no          VARCHAR2(255),\n"
					+ "    customer_residence_name        VARCHAR2(255),\n" + "    receive_email_billing          VARCHAR2(2),\n"
					+ "    receive_email_address          VARCHAR2(255),\n" + "    recieve_sms_billing            VARCHAR2(2),\n"
					+ "    recieve_mobile_no              VARCHAR2(255),\n" + "    status                         VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    has_bsa                        VARCHAR2(2),\n"
					+ "    bsa_campaign_code              VARCHAR2(255),\n" + "    bsa_requested_speed            NUMBER(12,0),\n"
					+ "    router_service                 VARCHAR2(255),\n"
					+ "    is_wiring_from_brilavel          VARCHAR2(2),\n"
					+ "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n"
					+ "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50),"
					+ "isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");

			// is_valid is 12 wide here but 2 wide in the application tables. Its default is still
			// 'Y'.
			database.execute("CREATE TABLE dlr_recon_hd_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    reconnect_hd_app_seq           VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// The link column is named recon_hd_app_seq here, not reconnect_hd_app_seq as in the
			// application table, so joins must use the differing names.
			database.execute("CREATE TABLE dlr_recon_hd_app_sub_camp_tbl\n" + "    (recon_hd_app_seq              VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// Service requests use dlr_fl_services_code as the key that the three serviceapp
			// tables below refer to.
			database.execute("CREATE TABLE dlr_fl_services_tbl\n" + "    (dlr_fl_services_code           VARCHAR2(255) ,\n"
					+ "    telefhone_number               VARCHAR2(255),\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    mobile_number                  VARCHAR2(255),\n" + "    passport_id                    VARCHAR2(255),\n"
					+ "    source                         VARCHAR2(255) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50))");
			// is_valid has no default in the serviceapp tables, unlike the fl_app tables, so an
			// insert that omits it leaves it null.
			database.execute("CREATE TABLE dlr_serviceapp_vass_tbl\n" + "    (added_services_code            VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			database.execute("CREATE TABLE dlr_serviceapp_packages_tbl\n" + "    (setup_packages_code            VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");
			database.execute("CREATE TABLE dlr_serviceapp_zeros_tbl\n" + "    (setup_zeros_code               VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Holds both the current owner fields (current_*) and the new owner fields (home_*,
			// commercial_*) for a change of owner request.
			database.execute("CREATE TABLE dlr_change_owner_app_tbl\n" + "    (change_owner_app_seq          VARCHAR2(255),\n"
					+ "    application_code               VARCHAR2(255),\n" + "    current_line_usage             VARCHAR2(255),\n"
					+ "    line_type                      VARCHAR2(255),\n" + "    current_customer_name          VARCHAR2(255),\n"
					+ "    current_spoc_name              VARCHAR2(255),\n" + "    current_company_name           VARCHAR2(255),\n"
					+ "    current_tax_reg_no             VARCHAR2(255),\n" + "    current_reg_no                 VARCHAR2(255),\n"
					+ "    line_usage                     VARCHAR2(255),\n"
					+ "    home_customer_name             VARCHAR2(255),\n" + "    home_passport_id               VARCHAR2(255),\n"
					+ "    home_wife_husband_id           VARCHAR2(255),\n" + "    home_date_of_birh              DATE,\n"
					+ "    home_marital_status            VARCHAR2(255),\n" + "    home_email                     VARCHAR2(255),\n"
					+ "    home_carrer                    VARCHAR2(255),\n"
					+ "    home_nationality               VARCHAR2(255),\n" + "    commercial_spoc                VARCHAR2(512),\n"
					+ "    commercial_company_name        VARCHAR2(512),\n"
					+ "    commercial_tax_reg_no          VARCHAR2(255),\n"
					+ "    commercial_reg_no              VARCHAR2(255),\n" + "    contact_no                     VARCHAR2(255),\n"
					+ "    email_address                  VARCHAR2(255),\n" + "    receive_email_billing          VARCHAR2(2),\n"
					+ "    receive_email_address          VARCHAR2(255),\n" + "    recieve_sms_billing            VARCHAR2(2),\n"
					+ "    recieve_mobile_no              VARCHAR2(255),\n" + "    inc_in_directory               VARCHAR2(2),\n"
					+ "    inc_name                       VARCHAR2(255),\n" + "    status                         VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    telephone_no                   VARCHAR2(255),\n"
					+ "    application_type               VARCHAR2(32),\n" + "    account_sector                 VARCHAR2(512),\n"
					+ "    home_acadimic_level            VARCHAR2(512),\n" + "    ref_tel_no                     VARCHAR2(256),\n"
					+ "    home_gender                    VARCHAR2(32),\n" + "    new_account_id                 VARCHAR2(255),\n"
					+ "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50),"
					+ "coord VARCHAR2(255))");

			// Attachments for change of owner, tied back by change_owner_app_seq.
			database.execute("CREATE TABLE dlr_chng_owner_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n"
					+ "    change_owner_app_seq           VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");
			// Has paired curr_* and new_* address columns, holding the address before and after
			// the move.
			database.execute("CREATE TABLE dlr_cl_application_tbl\n" + "    (cl_app_seq                     VARCHAR2(255),\n"
					+ "    application_code               VARCHAR2(255),\n" + "    subscription_category          VARCHAR2(100),\n"
					+ "    property_owner_name            VARCHAR2(255),\n" + "    phone_number                   VARCHAR2(255),\n"
					+ "    home_customer_name             VARCHAR2(255),\n" + "    home_id_passport               VARCHAR2(255),\n"
					+ "    email_address                  VARCHAR2(255),\n" + "    contact_no                     VARCHAR2(255),\n"
					+ "    comm_spoc                      VARCHAR2(255),\n"
					+ "    comm_regestration_code         VARCHAR2(255),\n"
					+ "    comm_company_name              VARCHAR2(255),\n"
					+ "    comm_tax_reg_no                VARCHAR2(255),\n"
					+ "    curr_governorate               VARCHAR2(255),\n"
					+ "    curr_neighborhood_no           VARCHAR2(255),\n" + "    curr_street                    VARCHAR2(255),\n"
					+ "    curr_city                      VARCHAR2(255),\n"
					+ "    curr_buliding_name             VARCHAR2(255),\n"
					+ "    curr_nearest_phone_no          VARCHAR2(255),\n"
					+ "    curr_neighborhood_name         VARCHAR2(255),\n" + "    curr_residence_no              VARCHAR2(255),\n"
					+ "    curr_near_to                   VARCHAR2(255),\n"
					+ "    new_governorate                VARCHAR2(255),\n"
					+ "    new_neighborhood_no            VARCHAR2(255),\n" + "    new_street                     VARCHAR2(255),\n"
					+ "    new_city                       VARCHAR2(255),\n"
					+ "    new_buliding_name              VARCHAR2(255),\n"
					+ "    new_nearest_phone_no           VARCHAR2(255),\n"
					+ "    new_neighborhood_name          VARCHAR2(255),\n" + "    new_residence_no               VARCHAR2(255),\n"
					+ "    new_near_to                    VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    disconnect_type                VARCHAR2(255),\n"
					+ "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50),"
					+ "coord VARCHAR2(255))");

			database.execute("CREATE TABLE dlr_cl_app_attach_tbl\n" + "    (cl_app_attachment_code         VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    cl_app_seq                     VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// Reconnect prepaid applications carry no is_valid, status or audit columns apart from
			// creation_date.
			database.execute("CREATE TABLE dlr_rec_prepaid_app_tbl\n" + "    (reconnect_prepaid_app_seq     VARCHAR2(255),\n"
					+ "    application_code               VARCHAR2(255),\n" + "    telephone_num                  VARCHAR2(255),\n"
					+ "    id_passport                    VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    mobile_num                     VARCHAR2(255),\n" + "    service_type                   VARCHAR2(255),\n"
					+ "    customer_name                  VARCHAR2(512),\n" + "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50))");

			database.execute("CREATE TABLE dlr_rec_prepaid_app_attach_tbl\n" + "    (rec_prepaid_attachment_code    VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n"
					+ "    reconnect_prepaid_app_seq      VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// Several columns start from defaults when an insert omits them: the notification
			// flags are 'N', status is 'N', discon_reason is 'ADSL' and router_payment is 'C'.
			database.execute("CREATE TABLE dlr_bsa_application_tbl\n" + "    (bsa_app_seq                   VARCHAR2(255),\n"
					+ "    application_type               VARCHAR2(255),\n"
					+ "    home_customer_name             VARCHAR2(255),\n" + "    home_passport_id               VARCHAR2(255),\n"
					+ "    home_email                     VARCHAR2(255),\n" + "    home_mobile_number             VARCHAR2(255),\n"
					+ "    home_contact_number            VARCHAR2(255),\n"
					+ "    commercial_contact_name        VARCHAR2(512),\n"
					+ "    commercial_company_name        VARCHAR2(512),\n"
					+ "    commercial_tax_reg_no          VARCHAR2(255),\n" + "    commercial_email               VARCHAR2(255),\n"
					+ "    commercial_mobile_no           VARCHAR2(255),\n" + "    commercial_contact_no          VARCHAR2(255),\n"
					+ "    email_notification             VARCHAR2(2) DEFAULT 'N',\n"
					+ "    fax_notification               VARCHAR2(2) DEFAULT 'N',\n"
					+ "    mobile_notification            VARCHAR2(2) DEFAULT 'N',\n"
					+ "    fixedline_notification         VARCHAR2(2) DEFAULT 'N',\n"
					+ "    requested_service              NUMBER(12,0),\n" + "    phone_number                   VARCHAR2(255),\n"
					+ "    new_line_requested_speed       NUMBER(12,0),\n" + "    old_line_old_speed             NUMBER(12,0),\n"
					+ "    old_line_new_speed             NUMBER(12,0),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    status                         VARCHAR2(255) DEFAULT 'N',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    application_code               VARCHAR2(255),\n"
					+ "    campaign_seq                   NUMBER(12,0),\n" + "    ref_fl_app_code                NUMBER(12,0),\n"
					+ "    customer_distirict             VARCHAR2(255),\n" + "    router_service                 VARCHAR2(255),\n"
					+ "    is_wiring_from_brilavel          VARCHAR2(2) DEFAULT 'N',\n"
					+ "    is_raise_speed                 VARCHAR2(2) DEFAULT 'N',\n"
					+ "    discon_reason                  VARCHAR2(255) DEFAULT 'ADSL',\n"
					+ "    discon_sub_reason              VARCHAR2(512),\n"
					+ "    discon_travel_period           NUMBER(12,0),\n" + "    router_payment                 VARCHAR2(2) DEFAULT 'C',\n"
					+ "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "\t app_status                     VARCHAR2(50),isp_interest VARCHAR(512) DEFAULT 'N',isp1 VARCHAR(512),isp2 VARCHAR(512),isp3 VARCHAR(512))");

			database.execute("CREATE TABLE dlr_bsa_app_sub_camp_tbl\n" + "    (bsa_app_seq                   VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// Same attachment layout as the other attachment tables, with the file column placed
			// last.
			database.execute("CREATE TABLE dlr_bsa_setup_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    bsa_app_seq                    VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767))");

			// is_send and type_canceled default to 'N', so a row inserted without them reads as
			// not yet sent and not canceled. This is the only table here that stores an attachment
			// as a BLOB.
			database.execute("CREATE TABLE dlr_send_email_tbl(email_seq NUMBER(12,0),email_subject VARCHAR2(255),email_body VARCHAR2(2000),email_sender VARCHAR2(512),email_reciver VARCHAR2(255),creation_date DATE,creation_ip_address VARCHAR2(255),is_send VARCHAR2(2) DEFAULT 'N',attachment_name VARCHAR2(255),attachment_file BLOB,type_canceled VARCHAR2(2) DEFAULT 'N')");

			// The tables from here down are lookup tables filled by the inserts below. The ones
			// above stay empty after this method.
			database.execute("create table DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE VARCHAR2(255),CAMPAIGN_NAME VARCHAR2(512),line_type VARCHAR2(512));");
			database.execute("create table dlr_fl_setup_sub_camp_tbl (sub_campaign_code VARCHAR2(255),sub_campaign_desc VARCHAR2(1024),is_required_camp varchar2(2),campaign_code VARCHAR2(255));");
			database.execute("create table DLR_WORK_TYPE_TBL (WORK_TYPE_CODE VARCHAR2(255),WORK_TYPE_DESC VARCHAR2(255));");
			// Despite the _VW suffix, these are plain tables that receive rows like any other.
			database.execute("create table SBL_DISTRICTS_VW (DISTRICT_NAME VARCHAR2(255));");
			database.execute("create table SBL_LOCALITIES_VW (LOCALITY_NAME VARCHAR2(255),PARENT_DISTRICT_NAME VARCHAR2(255));");
			database.execute("create table SBL_QUARTERS_VW (QUARTER_NAME VARCHAR2(255),PARENT_LOCALITY_NAME VARCHAR2(255));");
			database.execute("create table DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE VARCHAR2(255),ADDED_SERVICES_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			database.execute("create table DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE VARCHAR2(255),SETUP_PACKAGES_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			database.execute("create table DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE VARCHAR2(255),SETUP_ZEROS_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			// One table holds the company work types for all three customer kinds; parent_name
			// tells them apart.
			database.execute("create table SBL_PAR_LOV_VW (name VARCHAR2(512),parent_name varchar2(255));");

			database.execute("CREATE TABLE dlr_bsa_setup_campaign_tbl(campaign_code VARCHAR2(255),campaign_desc VARCHAR2(1024));");
			database.execute("CREATE TABLE dlr_bsa_setup_sub_camp_tbl(sub_campaign_code VARCHAR2(255) ,sub_campaign_desc VARCHAR2(1024),campaign_code VARCHAR2(255) ,is_required_camp VARCHAR2(2) DEFAULT 'N');");
			// bsa_speed_code and bsa_sharing_ratio are never filled by this method, so they stay
			// null in every row loaded here.
			database.execute("CREATE TABLE dlr_bsa_setup_speeds(bsa_speed_seq NUMBER(12,0),bsa_speed_code VARCHAR2(255 ),bsa_speed_desc VARCHAR2(512 ),bsa_sharing_ratio   VARCHAR2(255 ),speed_siebel_code   VARCHAR2(255 ),has_router      VARCHAR2(255 ))");
			database.execute("CREATE TABLE dlr_bsa_setup_services(bsa_service_seq NUMBER(12,0),bsa_service_code VARCHAR2(255 ),bsa_service_desc VARCHAR2(512 ),speed_siebel_code VARCHAR2(255 ))");
			database.execute("CREATE TABLE dlr_router_service_tbl(router_service_code VARCHAR2(255 ), description_en VARCHAR2(255 ),description_ar VARCHAR2(255 ))");

			database.execute("CREATE TABLE dlr_prepaid_adsl_cycle_tbl(cycle_code VARCHAR2(255 ), cycle_description VARCHAR2(255 ))");
			database.execute("CREATE TABLE dlr_cx_isp_data_tbl(isp_ar_name VARCHAR2(255 ), isp_en_name VARCHAR2(255 ))");
			database.execute("CREATE TABLE dlr_modem_tbl(modem_seq VARCHAR2(255 ), modem_name VARCHAR2(255 ))");
			database.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

			// Only the inserts run inside the transaction; the CREATE statements above are outside
			// it.
			database.beginTransaction();
			// A null list is treated like an empty one: the loop guard tests list != null on every
			// pass, so nothing is inserted.
			ArrayList<ReferenceInfo> list = DealerService.getAllCampaigns(userSession.getDealerId());
			for (int i = 0; list != null && i < list.size(); i++) {
				// Rows are routed by the fourth value, ignoring case. Rows with any other value
				// are skipped. A null fourth value throws NullPointerException, which abandons the
				// rest of the load before the commit.
				if (list.get(i).getFourthValue().equalsIgnoreCase("Campaign")) {

					// line_type receives the fourth value, which in this branch can only be some
					// spelling of "Campaign".
					database.execute("insert into DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE ,CAMPAIGN_NAME,line_type) values (?,?,?);",
							new String[] { list.get(i).getFirstValue(), list.get(i).getSecondValue(), list.get(i).getFourthValue() });
				} else if (list.get(i).getFourthValue().equalsIgnoreCase("SubCampaign")) {
					// The third value becomes is_required_camp and the fifth becomes the parent
					// campaign_code. This is how a sub-campaign is attached to its campaign.
					database.execute("insert into dlr_fl_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);",
							new String[] { list.get(i).getFirstValue(), list.get(i).getSecondValue(), list.get(i).getThirdValue(),
									list.get(i).getFifthValue() });

				}
			}

			ArrayList<Object> list2 = DealerService.getDropdownOptions("Profession", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// Each element must be a KeyValue. Any other type throws ClassCastException and
				// stops the load before the commit.
				KeyValue type = ((KeyValue) list2.get(i));
				database.execute("insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE ,WORK_TYPE_DESC) values (?,?);",
						new String[] { type.getKey(), type.getValue() });

			}

			// Addresses form a three-level hierarchy linked by name only: each locality names its
			// district and each quarter names its locality.
			ArrayList<LocationRecord> list3 = DealerService.getAllAddresses();
			for (int i = 0; list3 != null && i < list3.size(); i++) {
				if (list3.get(i).getType().equalsIgnoreCase("District")) {
					database.execute("insert into SBL_DISTRICTS_VW (DISTRICT_NAME) values (?);", new String[] { list3.get(i).getName() });
				} else if (list3.get(i).getType().equalsIgnoreCase("Locality")) {
					database.execute("insert into SBL_LOCALITIES_VW (LOCALITY_NAME,PARENT_DISTRICT_NAME) values (?,?);",
							new String[] { list3.get(i).getName(), list3.get(i).getParentName() });
				} else if (list3.get(i).getType().equalsIgnoreCase("Quarter")) {
					database.execute("insert into SBL_QUARTERS_VW (QUARTER_NAME,PARENT_LOCALITY_NAME) values (?,?);",
							new String[] { list3.get(i).getName(), list3.get(i).getParentName() });

				}

			}

			list2 = DealerService.getDropdownOptions("Services", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// The dealer code goes to ADDED_SERVICES_CODE and the Siebel code is kept
				// alongside it. Packages and zeros below are mapped the same way.
				Vas vas = ((Vas) list2.get(i));
				database.execute("insert into DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE ,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });

			}
			list2 = DealerService.getDropdownOptions("Packages", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				Vas vas = ((Vas) list2.get(i));
				database.execute("insert into DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE ,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });
			}
			list2 = DealerService.getDropdownOptions("Zeros", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				Vas vas = ((Vas) list2.get(i));
				database.execute("insert into DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE ,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });
			}
			// The same option type is fetched three times, once per parent ("Home", "Commercial",
			// "NGO"). parent_name records which fetch a row came from.
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "Home");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// String concatenation turns each element into text. A null element is stored as
				// the four-letter string "null", not as SQL NULL.
				String vas = "" + list2.get(i);
				database.execute("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "Home" });
			}
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "Commercial");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				String vas = "" + list2.get(i);
				database.execute("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "Commercial" });
			}
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "NGO");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				String vas = "" + list2.get(i);
				database.execute("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "NGO" });
			}

			// Same routing as the fixed line campaigns above, except that a campaign row here
			// drops the fourth value because this table has no line_type column.
			ArrayList<ReferenceInfo> list4 = DealerService.loadCampaigns(userSession.getDealerId());
			for (int i = 0; list4 != null && i < list4.size(); i++) {
				if (list4.get(i).getFourthValue().equalsIgnoreCase("Campaign")) {

					database.execute("insert into dlr_bsa_setup_campaign_tbl (CAMPAIGN_CODE ,campaign_desc) values (?,?);",
							new String[] { list4.get(i).getFirstValue(), list4.get(i).getSecondValue() });
				} else if (list4.get(i).getFourthValue().equalsIgnoreCase("SubCampaign")) {
					database.execute("insert into dlr_bsa_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);",
							new String[] { list4.get(i).getFirstValue(), list4.get(i).getSecondValue(), list4.get(i).getThirdValue(), list4.get(i).getFifthValue() });

				}
			}

			// One list carries four kinds of rows, told apart by the parent row id (case ignored):
			// Speed, Service, RouterService and ModemType. Rows of any other kind are skipped.
			ArrayList<LovItem> list5 = DealerService.fetchBsaLovs();
			for (int i = 0; list5 != null && i < list5.size(); i++) {
				if (list5.get(i).getParentRowId().equalsIgnoreCase("Speed")) {

					// Fields map as follows: code goes to BSA_SPEED_SEQ, a numeric column, so the
					// code must be numeric text. desc goes to BSA_SPEED_DESC, value to
					// speed_siebel_code, and the row id to has_router.
					database.execute("insert into DLR_BSA_SETUP_SPEEDS(BSA_SPEED_SEQ,BSA_SPEED_DESC,speed_siebel_code,has_router) values (?,?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getDesc(), list5.get(i).getValue(), list5.get(i).getRowId() });
				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("Service")) {
					// For services, value becomes bsa_service_code, desc becomes bsa_service_desc,
					// and the row id is stored as speed_siebel_code.
					database.execute("insert into dlr_bsa_setup_services(bsa_service_seq,bsa_service_code,bsa_service_desc,speed_siebel_code) values (?,?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue(), list5.get(i).getDesc(), list5.get(i).getRowId() });

				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("RouterService")) {

					// value goes to description_en and desc goes to description_ar, which is the
					// reverse of their positions in the speed mapping.
					database.execute("insert into dlr_router_service_tbl (router_service_code,description_en,description_ar) values(?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue(), list5.get(i).getDesc() });
				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("ModemType")) {
					// Only code and value are kept for modems.
					database.execute("insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue() });
				}

			}
			ArrayList<LovItem> list6 = DealerService.getPrepaidAdslCycles();
			for (int i = 0; list6 != null && i < list6.size(); i++) {
				// code and value map straight to cycle_code and cycle_description.
				database.execute("insert into dlr_prepaid_adsl_cycle_tbl (cycle_code,cycle_description) values(?,?);",
						new String[] { list6.get(i).getCode(), list6.get(i).getValue() });
			}
			list6 = DealerService.getIspData();
			for (int i = 0; list6 != null && i < list6.size(); i++) {
				// The column list names isp_en_name first, so code fills the English name and
				// value fills the Arabic one. This order differs from the order in the CREATE
				// statement.
				database.execute("insert into dlr_cx_isp_data_tbl (isp_en_name,isp_ar_name) values(?,?);",
						new String[] { list6.get(i).getCode(), list6.get(i).getValue() });
			}

			// Reached only when every insert above has succeeded.
			database.commitTransaction();

			listsPending = false;
			return true;
		} catch (Exception e) {
			// Outside debug mode a failure is silent; listsPending is the only trace left of it. A
			// transaction that was begun is rolled back.
			try {
				database.rollbackTransaction();
			} catch (Exception e1) {
				if (debug)
					e1.printStackTrace();
			}
			if (debug) {
				e.printStackTrace();
				DealerService service = new DealerService();
				service.showMessageDialog(null, "", "fillListOfValues : " + e.getMessage());
			}
			// Set on any exception from either phase, including a failed CREATE that happened
			// before the transaction began.
			listsPending = true;
		}
		return false;
	}
	

	//get reconnect fixed line applications
	public ArrayList<Object> getReconnectFixedLineResApp(String condition, String param){
		// Builds one ResidentialApplication per reconnect row, fetching its sub-campaign codes and
		// attachments by reconnect_hd_app_seq. Every element is a ResidentialApplication despite the
		// Object type. The holder is kept until the method ends while queries go through database.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking(); 
		ArrayList<Object> listed = new ArrayList<Object>();
		ResidentialApplication app = null;
		// condition is appended after the table name and a space, e.g. "where status = ?". param is
		// the only bind value, so condition is expected to carry one ? placeholder.
		String query = "select reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date cdisconnect_date, agreement_by,                                  debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no,                                  contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street,                                 customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status,                                 is_valid,created_by, creation_date ccreation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa,                                 bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3 from dlr_reconnect_hd_app_tbl "+condition+";"  ;
		
		Cursor rs = null;
		Cursor rsSub = null;
		try {
			rs = executeQuery(query,new String[]{ param});
			while (rs != null && rs.next()) {
				app = new ResidentialApplication();
				Row row = rs.getRow();
				// The code is kept only when it contains "RF" somewhere; e.g. "RF120" is set,
				// while "B120" leaves it unset on app.
				if(row.getString(rs.getColumnIndex("application_code"))!=null && row.getString(rs.getColumnIndex("application_code")).length() > 0 && row.getString(rs.getColumnIndex("application_code")).indexOf("RF") !=-1){
				app.setApplicationCode((row.getString(rs.getColumnIndex("application_code"))));
				}
				app.setCreationDate((row.getString(rs.getColumnIndex("ccreation_date"))));
				ResidentialCustomerInfo2 appDetail = new ResidentialCustomerInfo2();
				DealerInfo  dealerInfo = new DealerInfo();
				
				dealerInfo.setUserId((row.getString(rs.getColumnIndex("created_by"))));
				dealerInfo.setIp((row.getString(rs.getColumnIndex("creation_ip_address"))));
			
				app.setOldDealerInfo((dealerInfo));
				
				ReconnectInfo rcd = new ReconnectInfo();
				rcd.setPhoneNumber((row.getString(rs.getColumnIndex("telephone_no"))));//telephone no
				rcd.setContactNumber((row.getString(rs.getColumnIndex("contact_no"))));//Contact phone number
				rcd.setDisconnectDate((row.getString(rs.getColumnIndex("cdisconnect_date"))));//disconnect date
				rcd.setAgreementBy((row.getString(rs.getColumnIndex("agreement_by"))));//agreed by whom
				rcd.setDebtSettlementType((row.getString(rs.getColumnIndex("debt_settlement_type"))));
				appDetail.setReconnectData((rcd));
			
				appDetail.setCustomerName((row.getString(rs.getColumnIndex("home_customer_name"))));
				appDetail.setFixedLineType((row.getString(rs.getColumnIndex("line_type"))));
				appDetail.setNationalId((row.getString(rs.getColumnIndex("home_passport_id"))));//home_passport_id
			
				appDetail.setEmail((row.getString(rs.getColumnIndex("email_address"))));
				// recieve_mobile_no feeds both this mobile number and the SMS mobile number set
				// below.
				appDetail.setMobileNumber((row.getString(rs.getColumnIndex("recieve_mobile_no"))));//receive mobile no
			
				CustomerAddress customerAddress = new CustomerAddress();
				customerAddress.setDistrict((row.getString(rs.getColumnIndex("customer_governorate"))));
				customerAddress.setLocality((row.getString(rs.getColumnIndex("customer_city"))));
				customerAddress.setQuarter((row.getString(rs.getColumnIndex("customer_neighborhood"))));
				customerAddress.setNearTo((row.getString(rs.getColumnIndex("customer_near_to"))));
				customerAddress.setBuildingNumber((row.getString(rs.getColumnIndex("customer_residence_no"))));
				customerAddress.setBuildingName((row.getString(rs.getColumnIndex("customer_residence_name"))));
				customerAddress.setStreet((row.getString(rs.getColumnIndex("customer_street"))));
				appDetail.setAddress((customerAddress));
				
				
				EmailNotification notes = new EmailNotification();
				notes.setNotifyViaSms((row.getString(rs.getColumnIndex("recieve_sms_billing"))));//recieve sms billing
				notes.setMobileNumber((row.getString(rs.getColumnIndex("recieve_mobile_no"))));//receive sms billing mobile number
				notes.setNotifyViaEmail((row.getString(rs.getColumnIndex("receive_email_billing"))));//receive billing email
				notes.setEmail((row.getString(rs.getColumnIndex("receive_email_address"))));//receive on email address
				appDetail.setNotification((notes));
				
				
				CustomerInternetService customerInternetService = new  CustomerInternetService();
				// hasBsa comes from whether a requested speed is present, not from the has_bsa
				// column; null or "" gives N.
				if(row.getString(rs.getColumnIndex("bsa_requested_speed")) !=null && row.getString(rs.getColumnIndex("bsa_requested_speed")).length() > 0)
				customerInternetService.setIsBsa(("Y"));//has bsaservice
				else
				customerInternetService.setIsBsa(("N"));//has bsa service
				// "NORMAL" in any letter case counts as no campaign: "normal" gives N, "X1" gives
				// Y. The raw code is still copied below either way.
				if(row.getString(rs.getColumnIndex("bsa_campaign_code")) !=null && row.getString(rs.getColumnIndex("bsa_campaign_code")).length() > 0 && !row.getString(rs.getColumnIndex("bsa_campaign_code")).equalsIgnoreCase("NORMAL"))
				customerInternetService.setHasBsaCampaign(("Y"));//has bsa campaign
				else
				customerInternetService.setHasBsaCampaign(("N"));//has bsa campaign
				customerInternetService.setBsaCampaignCode((row.getString(rs.getColumnIndex("bsa_campaign_code"))));
				customerInternetService.setInternetSpeed((row.getString(rs.getColumnIndex("bsa_requested_speed"))));
				customerInternetService.setNeedRouter((row.getString(rs.getColumnIndex("router_service"))));
				customerInternetService.setNeedWiring((row.getString(rs.getColumnIndex("is_wiring_from_brilavel"))));
				customerInternetService.setRouterPayment((row.getString(rs.getColumnIndex("router_payment"))));
				customerInternetService.setBillingMode((row.getString(rs.getColumnIndex("isp_interest"))));
				customerInternetService.setConnectionType((row.getString(rs.getColumnIndex("isp1"))));
				customerInternetService.setServiceType((row.getString(rs.getColumnIndex("isp2"))));
				customerInternetService.setRouterModel((row.getString(rs.getColumnIndex("isp3"))));
				appDetail.setInternet(customerInternetService);
				String seq =(row.getString(rs.getColumnIndex("reconnect_hd_app_seq")));
				 customerInternetService.setModemSeq(getModemSeq(seq, "HD"));
				
				ApplicationStatus yas = new ApplicationStatus();
				//check for app status
				yas.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));
				CustomerServices services = new CustomerServices();
				//check for sub camp code
				query = "select sub_campaign_code    from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
				
				rsSub = executeQuery(query,new String[]{seq+""}) ;
				if(rsSub !=null){
					ArrayList<String> listedString = new ArrayList<String>();
					while(rsSub.next())
						listedString.add(rsSub.getRow().getString(0));
				services.setSubCampaigns((listedString));
				}
				
				// rsSub is closed here before it is reassigned to the attachment query.
				if(rsSub!=null)
				rsSub.close();
				
				appDetail.setServices((services));
				//getAttachment
				query = "select attachment_name, attachment_type, attachment_file,attachment_code       from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ? ";
				
				rsSub = executeQuery(query,new String[]{seq+""});
				// Stays null when the query yields no result set, so callers see null rather than
				// an empty list in that case.
				ArrayList<CustomerAttachments> listAtt = null ;
				if(rsSub!=null){
					listAtt = new ArrayList<CustomerAttachments>();
					while(rsSub.next()){
						row = rsSub.getRow();
						CustomerAttachments custAttachements = new CustomerAttachments();
						// ".png" is appended whatever attachment_type holds; e.g. "id_front"
						// becomes "id_front.png".
						custAttachements.setAttachmentName((row.getString(0) + ".png"));
						custAttachements.setAttachmentType((row.getString(1)));
						String attachementBlob = row.getString(2);
						custAttachements.setFilePath(attachementBlob);
						// The same string is stored as both the file and the blob.
						custAttachements.setFileContent(attachementBlob);
						custAttachements.setAttachmentCode(row.getString(3));
						listAtt.add(custAttachements);

					}
				}
				
				app.setOldResidentialCustomerInfo((appDetail));
				app.setOldDealerInfo((dealerInfo));
				app.setOldAttachments((listAtt));
				app.setApplicationDetails((yas));
				
			    listed.add(app);
				// Closing per row keeps at most one sub-result open while the outer rs is still
				// being read.
				if(rsSub!=null)
				rsSub.close();
			}

			if(rs !=null)
			rs.close();
		} catch (Exception e) {
			if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getReconnectFixedLineResApp : " + e.getMessage());
            }
			// Any failure returns null rather than a partial list, so callers must tell null
			// (error) apart from an empty list (no matching rows).
			listed = null;
        	if (rsSub != null) {
                 try {
                     rsSub.close();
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
			Util.cleanup(rs);
			Util.cleanup(rsSub);	
			// add the isp columns when an older table is missing them, then retry
			if(e.getMessage() != null && ((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") ||e.getMessage().contains("isp1") || e.getMessage().contains("isp2")|| e.getMessage().contains("isp3")))){
				boolean columnAdded = false;
				// Each ALTER runs in its own try so that a column that already exists, or fails to
				// add, does not stop the others. DEFAULT 'N' makes existing rows read isp_interest
				// as 'N'.
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				if (columnAdded)
					listed = getReconnectFixedLineResApp(condition,param);
			}
		}
		// Reached after success and after any caught Exception, since the catch does not rethrow,
		// so the holder is released on both paths.
		progress.dispose();
		return listed;
	}
	
	//get  all apartments
	public HashMap< String, ArrayList<Apartment >> getAllApartments(){
		// Groups every apartments row by building_name. Within a building, rows keep result order,
		// while building order follows the HashMap and is unspecified. A null building_name is a
		// valid HashMap key, so such rows group under null. Example: rows (A,1), (B,2), (A,3) give
		// {A:[1,3], B:[2]}.
		Dialog progress = new InfiniteProgress().showInfiniteBlocking(); 
		HashMap<String, ArrayList<Apartment>> listed = new HashMap< String, ArrayList<Apartment >>();
       	Cursor rs = null;
		try {
			// The query has no placeholders, so no bind values are passed.
			rs = database.executeQuery("select code ,building_name , building_no , customer_name ,phone_no , has_internet ,is_used , status ,apartment_number , customer_id ,servay_seq , floor_number ,district , localty ,quarter , order_status , comments , buildingOwner from apartments ;",null);
			while (rs != null && rs.next()) {
				Row row = rs.getRow();
				ArrayList<Apartment> apartments ;
				String buildingName = row.getString(rs.getColumnIndex("building_name"));
				Apartment ap = new Apartment();
				ap.setBuildingName((row.getString(rs.getColumnIndex("building_name"))));
				ap.setBuildingNo((row.getString(rs.getColumnIndex("building_no"))));
				ap.setCustomerName((row.getString(rs.getColumnIndex("customer_name"))));
				ap.setPhoneNo((row.getString(rs.getColumnIndex("phone_no"))));
				ap.setHasInternet((row.getString(rs.getColumnIndex("has_internet"))));
				ap.setIsUsed((row.getString(rs.getColumnIndex("is_used"))));
				ap.setStatus((row.getString(rs.getColumnIndex("status"))));
				ap.setApartmentNumber((row.getString(rs.getColumnIndex("apartment_number"))));
				ap.setCustomerId((row.getString(rs.getColumnIndex("customer_id"))));
				ap.setSurveySeq((row.getString(rs.getColumnIndex("servay_seq"))));
				ap.setFloorNumber((row.getString(rs.getColumnIndex("floor_number"))));
				ap.setDistrict((row.getString(rs.getColumnIndex("district"))));
				ap.setLocality((row.getString(rs.getColumnIndex("localty"))));
				ap.setQuarter((row.getString(rs.getColumnIndex("quarter"))));
				ap.setOrderStatus((row.getString(rs.getColumnIndex("order_status"))));
				ap.setComments((row.getString(rs.getColumnIndex("comments"))));
				ap.setBuildingOwner((row.getString(rs.getColumnIndex("buildingOwner"))));
				
 
				// For a building already seen the same list is extended, and put then stores that
				// same list again.
				if(listed.get(buildingName) !=null){
					apartments = listed.get(buildingName);
				}else{
					apartments = new ArrayList<Apartment>();
				}
				apartments.add(ap);
				listed.put(buildingName, apartments);
			}

			if(rs !=null)
				rs.close();
		    
		} catch (IOException e) {
			// On IOException the map still holds the groups read before the failure, not null.
			if (debug) {
                new DealerService().showMessageDialog(null, "", "getAllApartments : "
                        + e.getMessage());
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
	        	Util.cleanup(rs);
		}
		// Reached on success and after an IOException.
		progress.dispose();
		return listed;
	}
	
    /**
     * Same shape as the reconnect lookup, for dlr_bsa_application_tbl and keyed by bsa_app_seq.
     * Sub-rows here are read by column name, so their select order does not matter.
     */
    public ArrayList<ResidentialApplication> getResidentialBsaApplication(String condition, String param){
		Dialog progress = new InfiniteProgress().showInfiniteBlocking(); 
		ArrayList<ResidentialApplication> listed = new ArrayList<ResidentialApplication>();
		ResidentialApplication customerBsaApp  = null;
			// Here a space follows the table name. The same single-bind-value rule as the
			// reconnect query applies.
			String query = "select bsa_app_seq, application_type, home_customer_name,home_passport_id, home_email, home_mobile_number, \n" +
				"               home_contact_number, commercial_contact_name,commercial_company_name, commercial_tax_reg_no,commercial_email, commercial_mobile_no, \n" +
				"               commercial_contact_no, email_notification,fax_notification, mobile_notification,fixedline_notification, requested_service,  \n" +
				"               phone_number,new_line_requested_speed, old_line_old_speed,old_line_new_speed, is_valid, status, created_by, \n" +
				"               creation_date ccreation_date, creation_ip_address, last_edited_by,last_edited_date, application_code, campaign_seq, \n" +
				"               ref_fl_app_code, customer_distirict, router_service,is_wiring_from_brilavel, is_raise_speed, discon_reason, \n" +
				"               discon_sub_reason, discon_travel_period, router_payment, source,app_status,isp_interest,isp1,isp2,isp3 from dlr_bsa_application_tbl "+condition+";"  ;
		CustomerCampaign campaign = null;
		Cursor rs = null;
		Cursor rsSub = null;
		System.out.println(query + " using "+ param);
		try {
			rs = database.executeQuery(query,new String[]{ param});
			while (rs != null && rs.next()) {
					System.out.println("in there");
					customerBsaApp = new ResidentialApplication();
				Row row = rs.getRow();
				String bsaSeq = null;
				if(row.getString(rs.getColumnIndex("application_code"))!=null){
					// Kept only when "B" appears anywhere in the code, so "B7" and "AB7" pass and
					// "RF7" does not.
					if(row.getString(rs.getColumnIndex("application_code")).length() > 0 && row.getString(rs.getColumnIndex("application_code")).indexOf("B") !=-1)
					customerBsaApp.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				}
				
				customerBsaApp.setCreationDate((row.getString(rs.getColumnIndex("ccreation_date"))));
				ResidentialCustomerInfo2 customerInfo = new ResidentialCustomerInfo2();
				campaign = new CustomerCampaign();
				DealerInfo  dealerInfo = new DealerInfo();
				dealerInfo.setUserId((row.getString(rs.getColumnIndex("created_by"))));
				dealerInfo.setIp((row.getString(rs.getColumnIndex("creation_ip_address"))));
				customerBsaApp.setOldDealerInfo((dealerInfo));
				Log.p("rs.getString(cur.getColumnIndex(application_type)) : " + row.getString(rs.getColumnIndex("application_type")));
				customerInfo.setChangeOwnerShipAppType((row.getString(rs.getColumnIndex("application_type"))));
				customerInfo.setCustomerName((row.getString(rs.getColumnIndex("home_customer_name"))));
				customerInfo.setNationalId((row.getString(rs.getColumnIndex("home_passport_id"))));//home_passport_id
				customerInfo.setEmail((row.getString(rs.getColumnIndex("home_email"))));
				customerInfo.setMobileNumber((row.getString(rs.getColumnIndex("home_mobile_number"))));//mobile no
			
				customerInfo.setContactNumber((row.getString(rs.getColumnIndex("home_contact_number"))));
				EmailNotification notifications = new EmailNotification();
				notifications.setNotifyViaEmail((row.getString(rs.getColumnIndex("email_notification"))));//receive billing email
				notifications.setNotifyViaFax((row.getString(rs.getColumnIndex("fax_notification"))));
				notifications.setNotifyViaSms((row.getString(rs.getColumnIndex("mobile_notification"))));
				notifications.setNotifyViaPhone((row.getString(rs.getColumnIndex("fixedline_notification"))));
				customerInfo.setNotification(notifications);
				
				CustomerInternetService customerInternetService = new  CustomerInternetService();
				 customerInternetService.setRequestedService(row.getString(rs.getColumnIndex("requested_service")));
				 customerInfo.setPhoneNumber((row.getString(rs.getColumnIndex("phone_number"))));
				 customerInternetService.setOldInternetSpeed((row.getString(rs.getColumnIndex("old_line_old_speed"))));
				 customerInternetService.setInternetSpeed((row.getString(rs.getColumnIndex("new_line_requested_speed"))));
				 
				 campaign.setCampaignCode((row.getString(rs.getColumnIndex("campaign_seq"))));
				 customerInfo.setCampaign(campaign);
				 CustomerAddress customerAddress = new CustomerAddress();
				 // customer_distirict is stored as the governorate and is the only address field
				 // filled.
				 customerAddress.setDistrict((row.getString(rs.getColumnIndex("customer_distirict"))));
				 customerInfo.setAddress((customerAddress));
				 customerInternetService.setNeedRouter((row.getString(rs.getColumnIndex("router_service"))));
				 customerInternetService.setNeedWiring((row.getString(rs.getColumnIndex("is_wiring_from_brilavel"))));
				 customerInternetService.setIsRaiseSpeed((row.getString(rs.getColumnIndex("is_raise_speed"))));
				 customerInternetService.setDisconReason((row.getString(rs.getColumnIndex("discon_reason"))));
				 customerInternetService.setDisconSubReason((row.getString(rs.getColumnIndex("discon_sub_reason"))));
				 // The integer is turned into text, e.g. 3 becomes "3".
				 customerInternetService.setDisconTravelPeriod(row.getInteger(rs.getColumnIndex("discon_travel_period"))+"");
				 customerInternetService.setRouterPayment((row.getString(rs.getColumnIndex("router_payment"))));
				 customerInternetService.setBillingMode((row.getString(rs.getColumnIndex("isp_interest"))));
					customerInternetService.setConnectionType((row.getString(rs.getColumnIndex("isp1"))));
					customerInternetService.setServiceType((row.getString(rs.getColumnIndex("isp2"))));
					customerInternetService.setRouterModel((row.getString(rs.getColumnIndex("isp3"))));
				 customerInfo.setInternet((customerInternetService));
				 customerInfo.setSource((row.getString(rs.getColumnIndex("source"))));
				 bsaSeq  = row.getString(rs.getColumnIndex("bsa_app_seq"));
				 customerInternetService.setModemSeq(getModemSeq(bsaSeq, "BSA"));
				 
				        ApplicationStatus yas = new ApplicationStatus();
						//check for app status
				        yas.setApplicationStatus(row.getString(rs.getColumnIndex("app_status")));
				        customerBsaApp.setApplicationDetails(yas);
						CustomerServices services = new CustomerServices();
						//check for sub camp code
						query = "select sub_campaign_code\n"+
								"  from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ?";
						
						rsSub = executeQuery(query,new String[]{bsaSeq+""}) ;
						if(rsSub !=null){
							ArrayList<String> listedString = new ArrayList<String>();
							while(rsSub.next())
								listedString.add(rsSub.getRow().getString(rsSub.getColumnIndex("sub_campaign_code")));
						services.setSubCampaigns((listedString));
						}
						
						customerInfo.setServices((services));
						if(rsSub!=null)
						rsSub.close();
						//getAttachment
						query = "select attachment_name, attachment_type,attachment_file,attachment_code\n"+
								"  from dlr_bsa_setup_attach_tbl where bsa_app_seq = ? ";
						// Stays null when the query yields no result set, as in the reconnect
						// lookup.
						ArrayList<CustomerAttachments> listedAtt = null ;
						rsSub = executeQuery(query,new String[]{bsaSeq+""});
						if(rsSub!=null){
							listedAtt = new ArrayList<CustomerAttachments>();
							while(rsSub.next()){
								row =rsSub.getRow();
								CustomerAttachments newAtt = new CustomerAttachments();
								// ".png" is appended whatever attachment_type holds.
								newAtt.setAttachmentName((row.getString(rsSub.getColumnIndex("attachment_name"))+".png"));
								newAtt.setAttachmentType((row.getString(rsSub.getColumnIndex("attachment_type"))));
								String attachementBlob = row.getString(rsSub.getColumnIndex("attachment_file"));
								Log.p("attachementBlob : " + attachementBlob);
								newAtt.setFilePath(attachementBlob);
								newAtt.setFileContent(attachementBlob);
								newAtt.setAttachmentCode(row.getString(rsSub.getColumnIndex("attachment_code")));
								listedAtt.add(newAtt);
							}
						}
						// rsSub is closed before the next row reassigns it.
						if(rsSub !=null)
							rsSub.close();
						customerBsaApp.setOldResidentialCustomerInfo((customerInfo));
						customerBsaApp.setOldDealerInfo((dealerInfo));
						customerBsaApp.setOldAttachments((listedAtt));
					
				listed.add(customerBsaApp);
			}

			if(rs !=null)
			rs.close();
		} catch (Exception e) {
			// Unlike the reconnect lookup, listed is not cleared here, so after a failure the
			// caller gets the applications completed before the failing row.
			if (debug) {
                e.printStackTrace();
                new DealerService().showMessageDialog(null, "", "getResidentialBsaApplication : "
                        + e.getMessage());
            }
	        	if (rsSub != null) {
	                 try {
	                     rsSub.close();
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
					Util.cleanup(rs);
					Util.cleanup(rsSub);
			// add the isp columns when an older table is missing them, then retry
			if(e.getMessage() != null && ((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") ||e.getMessage().contains("isp1") || e.getMessage().contains("isp2")|| e.getMessage().contains("isp3")))){
				boolean columnAdded = false;
				// Same per-column handling as for the reconnect table, applied to
				// dlr_bsa_application_tbl.
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
					columnAdded = true;
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				if (columnAdded)
					listed = getResidentialBsaApplication(condition,param);
			}
		}
		progress.dispose();
		return listed;
	}

	/**
	 * Returns buildings grouped by their parsed coordinate. On an IOException it returns the rows
	 * read before the failure, or an empty map if there were none.
	 */
	public HashMap<GeoPoint, ArrayList<MapItem>> getBuildingsByLocation(){
		
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		HashMap<GeoPoint, ArrayList<MapItem>> map = new HashMap<GeoPoint, ArrayList<MapItem>>();
		Cursor rs = null;
		try {
			// Rows come ordered by lang then lat, so each coordinate's list fills in query order.
			rs = database.executeQuery("select a.code,a.lang, a.lat, a.ApartmentNumbers ,a.ApartmentReservedNumber , a.ApartmentRemainNumber ,a.building_name , a.building_floors_number ,a.apartment_per_floor , a.building_type ,a.building_no , a.building_owner,a.district,a.localty,a.quarter from buildings a order by lang, lat;", null);		
			double lang = 0;
			double lat = 0;
			while(rs != null && rs.next()) {
				Row row = rs.getRow();
				
				MapItem mapItem = new MapItem();
				GeoPoint cr = new GeoPoint();
				try {
					// Double.parseDouble throws on a null or non-numeric value. The exception is
					// swallowed and the row is still kept, without a longitude on the item or on
					// its coordinate key.
					lang = Double.parseDouble(row.getString(rs.getColumnIndex("lang")));
					mapItem.setLang(lang);
					cr.setLongitude(lang);
				}catch(Exception e){
					if(debug)
					{
						e.printStackTrace();
						new DealerService().showMessageDialog(null, "", "getAllBuildings : " +e.getMessage());
					}
				}
				try {
					// Latitude works the same way. On a bad lat, the key keeps whatever
					// GeoPoint's constructor set for that axis.
					lat = Double.parseDouble(row.getString(rs.getColumnIndex("lat")));
					mapItem.setLat(lat);
					cr.setLatitude(lat);
				}catch(Exception e){
					if(debug)
					{
						e.printStackTrace();
						new DealerService().showMessageDialog(null, "", "getAllBuildings : " +e.getMessage());
					}
				}
				mapItem.setCode(row.getString(rs.getColumnIndex("code")));
				mapItem.setApartmentNumbers(row.getString(rs.getColumnIndex("ApartmentNumbers")));
				mapItem.setApartmentReservedNumber(row.getString(rs.getColumnIndex("ApartmentReservedNumber")));
				mapItem.setApartmentRemainNumber(row.getString(rs.getColumnIndex("ApartmentRemainNumber")));
				mapItem.setBuildingName(row.getString(rs.getColumnIndex("building_name")));
				mapItem.setBuildingFloorsNumber(row.getString(rs.getColumnIndex("building_floors_number")));
				mapItem.setApartmentPerFloor(row.getString(rs.getColumnIndex("apartment_per_floor")));
				mapItem.setBuildingType(row.getString(rs.getColumnIndex("building_type")));
				mapItem.setBuildingNo(row.getString(rs.getColumnIndex("building_no")));

				mapItem.setBuildingOwner(row.getString(rs.getColumnIndex("building_owner")));	
				
				mapItem.setDistrict(row.getString(rs.getColumnIndex("district")));
				mapItem.setLocality(row.getString(rs.getColumnIndex("localty")));
				mapItem.setQuarter(row.getString(rs.getColumnIndex("quarter")));
				
				// buildings sharing the same coordinate are grouped under one key
				ArrayList<MapItem> list;
				// Grouping relies on GeoPoint's equals and hashCode. When a list already exists,
				// the put below stores that same list again.
				if(map.get(cr) != null)
					list = map.get(cr);
				else
					list = new ArrayList<MapItem>();
				
				list.add(mapItem);
				map.put(cr, list);
				
			}
			if(rs!=null)
			{
				rs.close();
			}
		}catch(IOException e) {
			if(debug)
				new DealerService().showMessageDialog(null, "", "getAllBuildings : " +e.getMessage());
			try {				
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e1) {
				if(debug)
					e1.printStackTrace();
				
			}
			// rs may already have been closed above, but cleanup runs regardless.
			Util.cleanup(rs);
		}
		
		 progress.dispose();
		return map;
	}
	
	/**
	 * Each row becomes a Vas read by position, so the select must keep the order code,
	 * description, Siebel code.
	 */
	public ArrayList<Object> getAddedServices(){
		
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> list = new ArrayList<Object>();
		Cursor rs = null;
		try {
			
			rs = database.executeQuery("select ADDED_SERVICES_CODE,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_ADDED_SERVICES;", null);
			while(rs != null && rs.next()) {
				Row row = rs.getRow();
				Vas vas = new Vas();
				// Column 0, the added-services code, is stored as the dealer code.
				vas.setDealerCode(row.getString((int)0));
				vas.setName(row.getString((int)1));
				vas.setSiebelCode(row.getString((int)2));
				list.add(vas);
			}
			if(rs!=null)
			{
				rs.close();
			}
			
		}catch(IOException e) {
			
			if(debug)
				new DealerService().showMessageDialog(null, "", "getServices : " +e.getMessage());
			try {
				
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e1) {
				if(debug)
					e1.printStackTrace();
				
			}
			Util.cleanup(rs);
		}
		
		 progress.dispose();
		return list;
	}

	/**
	 * Unlike getBuildingsByLocation, competitor rows go into a flat list with no coordinate
	 * grouping. The source column is carried as the map note.
	 */
	public ArrayList<MapItem> getCompetitorBuildings(){
		
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<MapItem> list = new ArrayList<MapItem>();
			Cursor rs = null;
			try {
				rs = database.executeQuery("select code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district,localty,quarter,source from Compatitorts_Dbs ;", null);		
				double lang = 0;
				double lat = 0;
				while(rs != null && rs.next()) {
					Row row = rs.getRow();
					
					MapItem mapItem = new MapItem();
					
					mapItem.setCode(row.getString(rs.getColumnIndex("code")));
					
					// A null or unparsable lang or lat leaves that value unset on the item, and
					// the row is still added.
					try {
						lang = Double.parseDouble(row.getString(rs.getColumnIndex("lang")));
						mapItem.setLang(lang);
						
					}catch(Exception e){
						if(debug)
						{
							e.printStackTrace();
							new DealerService().showMessageDialog(null, "", "getAllCompetitersDbs : " +e.getMessage());
						}
					}
					try {
						lat = Double.parseDouble(row.getString(rs.getColumnIndex("lat")));
						mapItem.setLat(lat);						
					}catch(Exception e){
						if(debug)
						{
							e.printStackTrace();
							new DealerService().showMessageDialog(null, "", "getAllCompetitersDbs : " +e.getMessage());
						}
					}					
					mapItem.setApartmentNumbers(row.getString(rs.getColumnIndex("ApartmentNumbers")));
					mapItem.setApartmentReservedNumber(row.getString(rs.getColumnIndex("ApartmentReservedNumber")));
					mapItem.setApartmentRemainNumber(row.getString(rs.getColumnIndex("ApartmentRemainNumber")));
					mapItem.setBuildingName(row.getString(rs.getColumnIndex("building_name")));
					mapItem.setBuildingFloorsNumber(row.getString(rs.getColumnIndex("building_floors_number")));
					mapItem.setApartmentPerFloor(row.getString(rs.getColumnIndex("apartment_per_floor")));
					mapItem.setBuildingType(row.getString(rs.getColumnIndex("building_type")));
					mapItem.setBuildingNo(row.getString(rs.getColumnIndex("building_no")));
					mapItem.setBuildingOwner(row.getString(rs.getColumnIndex("building_owner")));	
					mapItem.setDistrict(row.getString(rs.getColumnIndex("district")));
					mapItem.setLocality(row.getString(rs.getColumnIndex("localty")));
					mapItem.setQuarter(row.getString(rs.getColumnIndex("quarter")));
					mapItem.setMapNote(row.getString(rs.getColumnIndex("source")));
					list.add(mapItem);
				}
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e) {
				if(debug)
					new DealerService().showMessageDialog(null, "", "getAllCompetitersDbs : " +e.getMessage());
				try {				
					if(rs!=null)
					{
						rs.close();
					}
				}catch(IOException e1) {
					if(debug)
						e1.printStackTrace();
					
				}
				Util.cleanup(rs);
			}
			
			 progress.dispose();
		return list;
	}



	/**
	 * Returns the sub-campaigns of one campaign code. The list is empty if none match or if the
	 * query fails with an IOException.
	 */
	public ArrayList<ReferenceInfo> getSubCampaigns(String code){
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<ReferenceInfo> list = new ArrayList<ReferenceInfo>();
		Cursor rs = null;
		try {
			
			// code is bound through the ? placeholder as a value, not spliced into the SQL text.
			rs = database.executeQuery("select sub_campaign_code,sub_campaign_desc,is_required_camp from dlr_fl_setup_sub_camp_tbl where campaign_code = ?;", new String[] {code});
			while(rs != null && rs.next()) {
				Row row = rs.getRow();
				// Constructor arguments follow the select order: code, description,
				// is_required_camp.
				ReferenceInfo referenceInfo = new ReferenceInfo(row.getString((int)0), row.getString((int)1), row.getString((int)2));
				list.add(referenceInfo);
			}
			if(rs!=null)
			{
				rs.close();
			}
			
		}catch(IOException e) {
			
			if(debug)
				new DealerService().showMessageDialog(null, "", "getSubCampaigns : " +e.getMessage());
			try {
				
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e1) {
				if(debug)
					e1.printStackTrace();
				
			}
			Util.cleanup(rs);
		}
		
		 progress.dispose();
		return list;
	}
	/**
	 * code is matched against the building_name column of Edited_Survay.
	 */
	public ArrayList<EditedSurveys> getEditedSurveys(String code){
		
		
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<EditedSurveys> list = new ArrayList<EditedSurveys>();
		Cursor rs = null;
		try {
			// Columns are read by name, so every name looked up below must stay in this select
			// list.
			rs = database.executeQuery("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,status ,real_survay_seq from Edited_Survay where building_name = ? ;", new String[] {code});		
			while(rs != null && rs.next()) {
				Row row = rs.getRow();
				EditedSurveys survay = new EditedSurveys();
				survay.setSurveySeq(row.getString(rs.getColumnIndex("survay_seq")));
				survay.setOrderType(row.getString(rs.getColumnIndex("order_type")));
				survay.setComments(row.getString(rs.getColumnIndex("comments")));
				survay.setCustomerName(row.getString(rs.getColumnIndex("customer_name")));				
				survay.setCustomerId(row.getString(rs.getColumnIndex("customer_id")));
				survay.setPreviousIsp(row.getString(rs.getColumnIndex("previous_isp")));
				survay.setPreviousIspQuality(row.getString(rs.getColumnIndex("previous_isp_quality")));
				// chance is the only column read with getInteger; every other column is read as a
				// string.
				survay.setScore(row.getInteger(rs.getColumnIndex("chance")));
				survay.checkPreviousIsp(row.getString(rs.getColumnIndex("status")));
				survay.setRealSurveySeq(row.getString(rs.getColumnIndex("real_survay_seq")));
				list.add(survay);
			}
			if(rs!=null)
			{
				rs.close();
			}
			
		}catch(IOException e) {
			
			if(debug)
				new DealerService().showMessageDialog(null, "", "getAllEditedSurvey : " +e.getMessage());
			try {
				
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e1) {
				if(debug)
					e1.printStackTrace();
				
			}
			Util.cleanup(rs);
		}
		
		 progress.dispose();
		return list;
	}
	
	/**
	 * Same shape as getAddedServices but reads the setup-zeros table. The positional reads need
	 * the select order code, description, Siebel code.
	 */
	public ArrayList<Object> getSetupZeros(){
		 Dialog progress = new InfiniteProgress().showInfiniteBlocking();
		ArrayList<Object> list = new ArrayList<Object>();
		Cursor rs = null;
		try {
			
			rs = database.executeQuery("select SETUP_ZEROS_CODE,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_ZEROS_TBL;", null);
			while(rs != null && rs.next()) {
				Row row = rs.getRow();
				Vas vas = new Vas();
				vas.setDealerCode(row.getString((int)0));
				vas.setName(row.getString((int)1));
				vas.setSiebelCode(row.getString((int)2));
				list.add(vas);
			}
			if(rs!=null)
			{
				rs.close();
			}
			
		}catch(IOException e) {
			
			if(debug)
				new DealerService().showMessageDialog(null, "", "getZeros : " +e.getMessage());
			try {
				
				if(rs!=null)
				{
					rs.close();
				}
			}catch(IOException e1) {
				if(debug)
					e1.printStackTrace();
				
			}
			Util.cleanup(rs);
		}
		
		 progress.dispose();
		return list;
	}

    /**
     * Returns the sequence from the first matching row, or null when no row matches or the query
     * fails.
     */
    public String getFixedLineAppSeqByTaxRegNo(String taxRegNo) {
        String result = null;
        String sql = "select fixed_line_application_seq " +
                "from dlr_fl_application_tbl where commercial_tax_reg_no = ?;";
        Cursor rs = null;
        try {
            rs = executeQuery(sql, new String[]{taxRegNo});
            String seq = null;
            if (rs != null && rs.next()) {
                Row rr = rs.getRow();
                seq = rr.getString(0);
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
            Util.cleanup(rs);
        }
        return result;
    }

    public boolean createMapDbTables(String dealerCode) {
        // Both stay 0 when no position is obtained, and the server fetches below then run with 0,
        // 0.
        double longtude = 0, latitude = 0;

        if (Display.getInstance().isSimulator()) {
            // Use a fixed test position instead of asking the location manager.
            Location simulated = new Location();
            simulated.setLatitude(32.2239757);
            simulated.setLongitude(35.23047220000001);
            latitude = simulated.getLatitude();
            longtude = simulated.getLongitude();
        } else {
            Location location = null;
            if (Display.getInstance().getPlatformName().equalsIgnoreCase("ios")) {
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
                latitude = location.getLatitude();
                longtude = location.getLongitude();
            }

        }

        // Every table block has its own catch, so a failure in one leaves the others running and
        // database.commitTransaction() is still reached. Only a failure in database.beginTransaction() jumps straight to the
        // outer catch.
        try {
            database.beginTransaction();
            try {
                // Each table is created and filled only when canQuery cannot query it. A table that
                // already exists is left as it is, so a repeat call neither downloads nor
                // duplicates rows.
                if (!canQuery("select 1 from Login_Timers", null)) {
                    // Login_Timers and Edited_Survay are only created here and are never filled by
                    // this method.
                    database.execute("CREATE TABLE IF NOT EXISTS Login_Timers(User_Name VARCHAR2(255)," +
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
                if (!canQuery("select 1 from Edited_Survay", null)) {
                    database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) ,chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                    new DealerService().showMessageDialog(null, "", "createMapDBTables : " +
                            e.getMessage());
                }
            }

            try {
                if (!canQuery("select 1 from buildings", null)) {
                    database.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255)," +
                            "lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ," +
                            "building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ," +
                            "apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ," +
                            "building_no VARCHAR2(255) , building_owner VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
                    ArrayList<MapItem> list = com.brilavel.dealer.DealerService.getBuildings(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.execute("insert into buildings(code,lang, lat, ApartmentNumbers ," +
                                        "ApartmentReservedNumber , ApartmentRemainNumber ," +
                                        "building_name , building_floors_number ," +
                                        "apartment_per_floor , building_type ," +
                                        "building_no , building_owner,district,localty,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{list.get(i).getCode(), "" + list.get(i).getLang(), "" + list.get(i).getLat(),
                                        list.get(i).getApartmentNumbers(), list.get(i).getApartmentReservedNumber(), list.get(i).getApartmentRemainNumber(), list.get(i).getBuildingName(), list.get(i).getBuildingFloorsNumber(), list.get(i).getApartmentPerFloor(),
                                        list.get(i).getBuildingType(), list.get(i).getBuildingNo(), list.get(i).getBuildingOwner(), list.get(i).getDistrict(), list.get(i).getLocality(),
                                        list.get(i).getQuarter()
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
                if (!canQuery("select 1 from Compatitorts_Dbs", null)) {
                    database.execute("CREATE TABLE IF NOT EXISTS Compatitorts_Dbs(code VARCHAR2(255)," +
                            "lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ," +
                            "building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ," +
                            "apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ," +
                            "building_no VARCHAR2(255) , building_owner VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255),source VARCHAR2(255)  )");
                    ArrayList<MapItem> list = com.brilavel.dealer.DealerService.getCompetitorBuildings(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.execute("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ," +
                                        "ApartmentReservedNumber , ApartmentRemainNumber ," +
                                        "building_name , building_floors_number ," +
                                        "apartment_per_floor , building_type ," +
                                        "building_no , building_owner,district,localty,quarter,source) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{list.get(i).getCode(), "" + list.get(i).getLang(), "" + list.get(i).getLat(),
                                        list.get(i).getApartmentNumbers(), list.get(i).getApartmentReservedNumber(), list.get(i).getApartmentRemainNumber(), list.get(i).getBuildingName(), list.get(i).getBuildingFloorsNumber(), list.get(i).getApartmentPerFloor(),
                                        list.get(i).getBuildingType(), list.get(i).getBuildingNo(), list.get(i).getBuildingOwner(), list.get(i).getDistrict(), list.get(i).getLocality(),
                                        list.get(i).getQuarter(), list.get(i).getMapNote()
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
                if (!canQuery("select 1 from apartments", null)) {
                    database.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255)," +
                            "building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ," +
                            "phone_no VARCHAR2(255) , has_internet VARCHAR2(255) ," +
                            "is_used VARCHAR2(255) , status VARCHAR2(255) ," +
                            "apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) ," +
                            "servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ," +
                            "district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255),buildingOwner VARCHAR2(255))");
                    ArrayList<Apartment> list = com.brilavel.dealer.DealerService.getApartments(dealerCode, latitude, longtude);
                    for (int i = 0; i < list.size(); i++) {
                        database.execute("insert into apartments(code ," +
                                        "building_name , building_no , customer_name ," +
                                        "phone_no , has_internet ," +
                                        "is_used , status ," +
                                        "apartment_number , customer_id ," +
                                        "servay_seq , floor_number ," +
                                        "district , localty ," +
                                        "quarter , order_status , comments,buildingOwner) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new String[]{"", list.get(i).getBuildingName(), list.get(i).getBuildingNo(),
                                        list.get(i).getCustomerName(), list.get(i).getPhoneNo(),
                                        list.get(i).getHasInternet(), list.get(i).getIsUsed(),
                                        list.get(i).getStatus(), list.get(i).getApartmentNumber(),
                                        list.get(i).getCustomerId(), list.get(i).getSurveySeq(),
                                        list.get(i).getFloorNumber(), list.get(i).getDistrict(),
                                        list.get(i).getLocality(), list.get(i).getQuarter(), list.get(i).getOrderStatus(),
                                        list.get(i).getComments(), list.get(i).getBuildingOwner()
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
            database.commitTransaction();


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
        Cursor rs = null;
        try {
            rs = executeQuery(sql, new String[]{passportId});
            String seq = null;
            if (rs != null && rs.next()) {
                Row rr = rs.getRow();
                seq = rr.getString(0);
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
            Util.cleanup(rs);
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
            database.execute(sql, new String[]{value});
            sql = "delete from " + tableAppSubCampTabl + " where bsa_app_seq = ?;";
            database.execute(sql, new String[]{bsaApp});

            // The like clause also removes attachment rows of any application whose code contains
            // the text null, not only rows for this sequence.
            sql = "delete from " + tableAtt + " where bsa_app_seq = ? or attachment_code like '%null%';";
            database.execute(sql, new String[]{bsaApp});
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
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<Object> vas = new ArrayList<>();
        String sql = "select SETUP_PACKAGES_CODE,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_PACKAGES_TBL;";
        Cursor rs = null;
        try {
            rs = database.executeQuery(sql, null);
            while (rs != null && rs.next()) {
                Row rr = rs.getRow();
                Vas tmp = new Vas();
                tmp.setDealerCode(rr.getString(0));
                tmp.setName(rr.getString(1));
                tmp.setSiebelCode(rr.getString(2));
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
            Util.cleanup(rs);
        }
        // Reached on success and after an IOException. Any other exception leaves the method
        // before this call.
        progress.dispose();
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
            database.execute(sql, new String[]{value});
            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAtt + " where cl_app_seq = ? or cl_app_attachment_code like '%null%';";
            database.execute(sql, new String[]{clSeq});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "deleteChangeLocationApp : " + ex.getMessage());
        }
        return result;

    }

    public ArrayList<LovItem> getPrepaidAdslCycles() {
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        ArrayList<LovItem> list = new ArrayList<LovItem>();
        String SQL = "SELECT a.cycle_code, a.cycle_description FROM dlr_prepaid_adsl_cycle_tbl a;";

        Cursor rs = null;
        try {
            rs = database.executeQuery(SQL);
            while (rs != null && rs.next()) {
                Row rr = rs.getRow();
                LovItem lItem = new LovItem();
                // Column 0 is read through getInteger and turned into text by concatenating an empty
                // string.
                lItem.setCode(rr.getInteger(0) + "");
                lItem.setValue(rr.getString(1));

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
            Util.cleanup(rs);
        }
        progress.dispose();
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
            database.execute(sql, new String[]{value});
            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAtt + " where change_owner_app_seq = ? or attachment_code like '%null%';";
            database.execute(sql, new String[]{changeOwner});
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
        Cursor rs = null;
        try {
            rs = executeQuery(sql, new String[]{value});
            String seq = null;
            if (rs != null && rs.next()) {
                Row rr = rs.getRow();
                seq = rr.getString(0);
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
            Util.cleanup(rs);
        }
        return result;
    }

    public boolean deleteFixedServicesApplication(String key, String value) {
        String appCode = getFixedServicesCode(key, value), table = "dlr_fl_services_tbl", tableVas = "dlr_serviceapp_vass_tbl", tablePackage = "dlr_serviceapp_packages_tbl", tableZeros = "dlr_serviceapp_zeros_tbl";
        // key is appended as the whole condition and must hold one ? placeholder for value.
        String sql = "delete from " + table + " where " + key;

        boolean result = false;
        try {
            database.execute(sql, new String[]{value});
            sql = "delete from " + tableVas + " where dlr_fl_services_code = ?;";
            database.execute(sql, new String[]{appCode});
            sql = "delete from " + tablePackage + " where dlr_fl_services_code = ?;";
            database.execute(sql, new String[]{appCode});
            sql = "delete from " + tableZeros + " where dlr_fl_services_code = ?;";
            database.execute(sql, new String[]{appCode});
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
        Dialog progress = new InfiniteProgress().showInfiniteBlocking();
        Cursor rs = null;
        ArrayList<ApplicationStatus> list = new ArrayList<ApplicationStatus>();

        String SQL = "select app_status,application_code,telephone_num,creation_date creation_date from dlr_rec_prepaid_app_tbl where " +
                key + ";";
        try {
            rs = executeQuery(SQL, new String[]{value});
            while (rs != null && rs.next()) {
                Row rr = rs.getRow();
                // The twelve empty strings only satisfy the constructor. Four of the fields are
                // then set from the row below.
                ApplicationStatus obj = new ApplicationStatus("", "", "", "", "", "", "", "", "", "", "", "");
                obj.setApplicationStatus(rr.getString(0));
                obj.setAppCode(rr.getString(1));
                // telephone_num is stored as the submit status and creation_date as the submit
                // reason.
                obj.setSubmitStatus(rr.getString(2));
                obj.setSubmitReason(rr.getString(3));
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
            Util.cleanup(rs);
        }
        progress.dispose();
        return list;
    }


    public boolean deleteNewFixedLineComApp(String idTax) {
        // The sequence is looked up by tax registration number before the application row is
        // deleted. When no row matches it is null, and the child deletes bind null.
        String appSeq = getFixedLineAppSeqByTaxRegNo(idTax), tableApp = "dlr_fl_application_tbl",
                tableVas = "dlr_fl_app_added_service", tablePakages = "dlr_fl_app_packages_tbl",
                tableZero = "dlr_fl_app_zeros_tbl", tableSubCamp = "dlr_fl_app_sub_camp_tbl",
                tableAttchmenet = "dlr_fl_setup_attachement_tbl";
        String sql = "delete from " + tableApp + " where commercial_tax_reg_no=?;";
        boolean result = false;
        try {
            database.execute(sql, new String[]{idTax});
            sql = "delete from " + tableVas + " where fixed_line_application_seq = ?;";
            database.execute(sql, new String[]{appSeq});
            sql = "delete from " + tablePakages + " where fixed_line_application_seq = ?;";
            database.execute(sql, new String[]{appSeq});
            sql = "delete from " + tableZero + " where fixed_line_application_seq = ?;";
            database.execute(sql, new String[]{appSeq});
            sql = "delete from " + tableSubCamp + " where fixed_line_application_seq = ?;";
            database.execute(sql, new String[]{appSeq});

            // The like clause also removes attachment rows of other applications whose code
            // contains the text null.
            sql = "delete from " + tableAttchmenet + " where fixed_line_application_seq = ? or attachment_code like '%null%';";
            database.execute(sql, new String[]{appSeq});
            result = true;
        } catch (IOException ex) {
            if (debug)
                new DealerService().showMessageDialog(null, "",
                        "deleteNewFixedLineComApp : " + ex.getMessage());
        }
        return result;

    }
}
