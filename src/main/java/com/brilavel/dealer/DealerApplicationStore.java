package com.brilavel.dealer;

import shared.core.connection.ConnectionFactory;
import shared.core.db.DbConnection;
import shared.core.db.DbResultSet;
import shared.core.db.ResultRow;
import shared.core.settings.AppSettings;
import shared.core.settings.ConnectionHolder;
import shared.core.util.DebugLog;
import shared.core.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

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
  private DbConnection database = null;
  // true when the local database already existed when this store was created
  private boolean checked = false;
  private boolean verbose;
  private String dbName;


  public DealerApplicationStore(boolean debug, String dbName) {
    this.dbName = dbName;
    this.debug = debug;
    try {
      // The existence check runs before openDatabase, so checked reflects whether the file was
      // there before this store touched it. verbose is always its opposite.
      verbose = !(checked = DbConnection.exists(dbName));
      database = AppSettings.getInstance().openDatabase(dbName);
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
    ConnectionHolder connectionFactory = new ConnectionFactory().open();
    ArrayList<ConfigValues> data = new ArrayList<ConfigValues>();
    DbResultSet resultSet = null;
    try {
      resultSet = database.query("select User_Name ,Active_time , START_ACTIVE_TIME ,END_ACTIVE_TIME , MAC_ADDRESS  from Login_Timers ;", null);
      while (resultSet != null && resultSet.next()) {
        ResultRow rs = resultSet.getRow();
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
      ResourceCloser.closeQuietly(resultSet);
    }
    connectionFactory.release();
    return data;
  }


  /**
   * Saves one edited survey keyed by surveySeq. It returns true only when this call itself
   * committed an insert or an update. Every failure is caught and yields false.
   */
  public boolean saveEditedSurvey(String surveySeq, String orderType, String comments, String customerName, String customerId, String previousIsp, String previousIspQuality, int chance, String bName, String remarks) {
    boolean handled = false;

    // When this probe finds no row, the table is created and the whole call is repeated with the
    // same arguments. The inner result is discarded and handled stays false in this frame, so the
    // outer call returns false in that case.
    if (!hasRows("select 1 from Edited_Survay", null)) {


      try {
        database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) , chance varchar2(255) ,building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255), real_survay_seq VARCHAR2(255))");
        saveEditedSurvey(surveySeq, orderType, comments, customerName, customerId, previousIsp, previousIspQuality, chance, bName, remarks);

      } catch (Exception e) {
        if (debug) {
          e.printStackTrace();
          new DealerService().showMessageDialog(null, "", "handleEditedSurvey : " + e.getMessage());
        }
      }

    } else {

      int hasSurvay = 0;


      try {
        DbResultSet rs = database.query("select 1 from Edited_Survay where survay_seq = ? ", new String[]{surveySeq});
        if (rs != null && rs.next()) {
          // The query selects the literal 1, so a matching row reads back as 1 in column 0.
          if (rs.getRow().getInt(0) == 1) {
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
            // The placeholder order here differs from the column order in the insert. remarks goes
            // to real_survay_seq, bName to building_name, and surveySeq is the last value, for the
            // where clause.
            database.update("update Edited_Survay set order_type = ?,comments=?,customer_name=?,customer_id=?,previous_isp=?,previous_isp_quality=? ,real_survay_seq = ?, status = 'U'  , building_name = ? where survay_seq=? ;",
                new String[]{orderType, comments, customerName, customerId, previousIsp, previousIspQuality, remarks, bName,
                    surveySeq});
            database.commit();
            handled = true;
          } catch (Exception e) {
            try {
              database.rollback();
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
          database.update("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,"
              + "real_survay_seq) values (?,?,?,?,?,?,?,?,?,'N',?);", new String[]{surveySeq, orderType, comments, customerName, customerId, previousIsp, previousIspQuality, chance + "", bName, remarks});

          database.commit();
          handled = true;
        } catch (Exception e) {
          try {
            database.rollback();
          } catch (IOException e1) {
            if (debug) {
              e1.printStackTrace();
            }
          }
          if (debug) {
            DebugLog.info("exception "+e.getMessage());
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
    ConnectionHolder connectionFactory = new ConnectionFactory().open();

    ArrayList<EditedSurveys> data = new ArrayList<EditedSurveys>();
    DbResultSet resultSet = null;
    try {
      resultSet = database.query("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance , status , real_survay_seq ,building_name from Edited_Survay where status = 'N' or status = 'U' ;", null);
      while (resultSet != null && resultSet.next()) {
        ResultRow rs = resultSet.getRow();
        EditedSurveys missionRecord = new EditedSurveys();
        missionRecord.setSurveySeq(rs.getString(resultSet.getColumnIndex("survay_seq")));
        missionRecord.setOrderType(rs.getString(resultSet.getColumnIndex("order_type")));
        missionRecord.setComments(rs.getString(resultSet.getColumnIndex("comments")));
        missionRecord.setCustomerName(rs.getString(resultSet.getColumnIndex("customer_name")));
        missionRecord.setCustomerId(rs.getString(resultSet.getColumnIndex("customer_id")));
        missionRecord.setPreviousIsp(rs.getString(resultSet.getColumnIndex("previous_isp")));
        missionRecord.setPreviousIspQuality(rs.getString(resultSet.getColumnIndex("previous_isp_quality")));
        // The chance column is text, and this reads it as an int.
        missionRecord.setScore(rs.getInt(resultSet.getColumnIndex("chance")));
        missionRecord.checkPreviousIsp(rs.getString(resultSet.getColumnIndex("status")));
        missionRecord.setRemarks(rs.getString(resultSet.getColumnIndex("real_survay_seq")));
        missionRecord.setStatus(rs.getString(resultSet.getColumnIndex("building_name")));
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
      ResourceCloser.closeQuietly(resultSet);
    }
    connectionFactory.release();
    return data;
  }

  public void handleOffLine(DealerInfo info){
    try {
      // Values are filled only when the local database did not exist when this store was built.
      // For a database that was already present this method does nothing.
      if(!checked){
        ConnectionHolder connectionFactory = new ConnectionFactory().open();
        fillListOfValues(info);
        connectionFactory.release();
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
    ConnectionHolder connectionFactory = new ConnectionFactory().open();

    ArrayList<EditedSurveys> data = new ArrayList<EditedSurveys>();
    DbResultSet resultSet = null;
    try {
      resultSet = database.query("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance , status ,real_survay_seq  ,building_name from Edited_Survay where status = 'U' ;", null);
      while (resultSet != null && resultSet.next()) {
        ResultRow rs = resultSet.getRow();
        EditedSurveys missionRecord = new EditedSurveys();
        missionRecord.setSurveySeq(rs.getString(resultSet.getColumnIndex("survay_seq")));
        missionRecord.setOrderType(rs.getString(resultSet.getColumnIndex("order_type")));
        missionRecord.setComments(rs.getString(resultSet.getColumnIndex("comments")));
        missionRecord.setCustomerName(rs.getString(resultSet.getColumnIndex("customer_name")));
        missionRecord.setCustomerId(rs.getString(resultSet.getColumnIndex("customer_id")));
        missionRecord.setPreviousIsp(rs.getString(resultSet.getColumnIndex("previous_isp")));
        missionRecord.setPreviousIspQuality(rs.getString(resultSet.getColumnIndex("previous_isp_quality")));
        missionRecord.setScore(rs.getInt(resultSet.getColumnIndex("chance")));
        missionRecord.checkPreviousIsp(rs.getString(resultSet.getColumnIndex("status")));
        missionRecord.setRemarks(rs.getString(resultSet.getColumnIndex("real_survay_seq")));
        missionRecord.setStatus(rs.getString(resultSet.getColumnIndex("building_name")));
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
      ResourceCloser.closeQuietly(resultSet);
    }
    connectionFactory.release();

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
          String appId = (((ResidentialApplication) application).getApplicationId() != null && ((ResidentialApplication) application).getApplicationId().length() > 0) ?
              ((ResidentialApplication) application).getApplicationId() : clientId_;
          // customer_info supplies the curr_* address columns and contact_info supplies the new_*
          // columns.
          ResidentialCustomerInfo2 customer_info = ((ResidentialApplication) application).getCustomerInfo();
          // coord is stored as "latitude,longitude" from the contact location, or "" when there is
          // none.
          ResidentialCustomerInfo2 contact_info = ((ResidentialApplication) application).getContactInfo();
          {
            // The column list has 36 names but only 35 placeholders, because creation_date is
            // filled by SQLite datetime(). The array below must therefore hold 35 values in column
            // order with that slot skipped, or every later column shifts.
            database.update("insert into dlr_cl_application_tbl (cl_app_seq, application_code, subscription_category," +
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
                new String[]{appId, ((ResidentialApplication) application).getApplicationId() != null && ((ResidentialApplication) application).getApplicationId().length() <= 0 ? ((ResidentialApplication) application).getApplicationId() : "",
                    "R", customer_info != null && customer_info.getPropertyOwnerName() != null && customer_info.getPropertyOwnerName().length() != 0 ? customer_info.getPropertyOwnerName() : "",
                    customer_info != null && customer_info.getPhoneNumber() != null && customer_info.getPhoneNumber().length() != 0 ? customer_info.getPhoneNumber() : "",
                    customer_info != null && customer_info.getCustomerName() != null && customer_info.getCustomerName().length() != 0 ? customer_info.getCustomerName() : "",
                    customer_info != null && customer_info.getIdPassport() != null && customer_info.getIdPassport().length() != 0 ? customer_info.getIdPassport() : "",
                    customer_info != null && customer_info.getEmail() != null && customer_info.getEmail().length() != 0 ? customer_info.getEmail() : "",
                    customer_info != null && customer_info.getContactNo() != null && customer_info.getContactNo().length() != 0 ? customer_info.getContactNo() : "", "", "",
                    "",
                    "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getGovernorate() != null && customer_info.getAddress().getGovernorate().length() != 0 ? customer_info.getAddress().getGovernorate() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighborhoodNo() != null && customer_info.getAddress().getNeighborhoodNo().length() != 0 ? customer_info.getAddress().getNeighborhoodNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getStreet() != null && customer_info.getAddress().getStreet().length() != 0 ? customer_info.getAddress().getStreet() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getCity() != null && customer_info.getAddress().getCity().length() != 0 ? customer_info.getAddress().getCity() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingName() != null && customer_info.getAddress().getBuildingName().length() != 0 ? customer_info.getAddress().getBuildingName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearestPhoneNo() != null && customer_info.getAddress().getNearestPhoneNo().length() != 0 ? customer_info.getAddress().getNearestPhoneNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighborhoodName() != null && customer_info.getAddress().getNeighborhoodName().length() != 0 ? customer_info.getAddress().getNeighborhoodName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getResidenceNo() != null && customer_info.getAddress().getResidenceNo().length() != 0 ? customer_info.getAddress().getResidenceNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearTo() != null && customer_info.getAddress().getNearTo().length() != 0 ? customer_info.getAddress().getNearTo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getGovernorate() != null && contact_info.getAddress().getGovernorate().length() != 0 ? contact_info.getAddress().getGovernorate() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighborhoodNo() != null && contact_info.getAddress().getNeighborhoodNo().length() != 0 ? contact_info.getAddress().getNeighborhoodNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getStreet() != null && contact_info.getAddress().getStreet().length() != 0 ? contact_info.getAddress().getStreet() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getCity() != null && contact_info.getAddress().getCity().length() != 0 ? contact_info.getAddress().getCity() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingName() != null && contact_info.getAddress().getBuildingName().length() != 0 ? contact_info.getAddress().getBuildingName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearestPhoneNo() != null && contact_info.getAddress().getNearestPhoneNo().length() != 0 ? contact_info.getAddress().getNearestPhoneNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighborhoodName() != null && contact_info.getAddress().getNeighborhoodName().length() != 0 ? contact_info.getAddress().getNeighborhoodName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getResidenceNo() != null && contact_info.getAddress().getResidenceNo().length() != 0 ? contact_info.getAddress().getResidenceNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearTo() != null && contact_info.getAddress().getNearTo().length() != 0 ? contact_info.getAddress().getNearTo() : "",
                    customer_info != null && customer_info.getDisconnectType() != null && customer_info.getDisconnectType().length() != 0 ? customer_info.getDisconnectType() : "",

                    "Mobile", s, contact_info == null || contact_info.getLocation() == null ? "" : contact_info.getLocation().getLatitude() + "," + contact_info.getLocation().getLongitude()});
            database.commit();
          }
        } else if (application instanceof CommercialApplication) {

          // The application's own id is used when it is non-empty, otherwise the time-based
          // clientId_.
          String appId = (((CommercialApplication) application).getApplicationId() != null && ((CommercialApplication) application).getApplicationId().length() > 0) ?
              ((CommercialApplication) application).getApplicationId() : clientId_;
          // customer_info supplies the curr_* address columns and contact_info supplies the new_*
          // columns.
          CommercialCustomerInfo customer_info = ((CommercialApplication) application).getCustomerInfo();
          // The subscription category is "C" only when the subscription type equals "Commercial",
          // ignoring case. Any other, empty or missing type gives "ON".
          CommercialCustomerInfo contact_info = ((CommercialApplication) application).getContactInfo();
          {

            // This uses the same 35-value layout as the residential insert. Here the
            // home_customer_name and home_id_passport slots are empty strings, and the comm_*
            // slots come from the commercial customer and its spoc.
            database.update("insert into dlr_cl_application_tbl (cl_app_seq, application_code, subscription_category," +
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
                new String[]{appId, ((CommercialApplication) application).getApplicationId() != null && ((CommercialApplication) application).getApplicationId().length() <= 0 ? ((CommercialApplication) application).getApplicationId() : "",
                    (customer_info != null && customer_info.getSubscriptionType() != null && customer_info.getSubscriptionType().length() > 0 && customer_info.getSubscriptionType().equalsIgnoreCase("Commercial")) ? "C" : "ON",
                    customer_info != null && customer_info.getPropertyOwnerName() != null && customer_info.getPropertyOwnerName().length() != 0 ? customer_info.getPropertyOwnerName() : "",
                    customer_info != null && customer_info.getPhoneNumber() != null && customer_info.getPhoneNumber().length() != 0 ? customer_info.getPhoneNumber() : "",
                    "",
                    "",
                    customer_info != null && customer_info.getEmail() != null && customer_info.getEmail().length() != 0 ? customer_info.getEmail() : "",
                    customer_info != null && customer_info.getSpoc() != null && customer_info.getSpoc().getPhoneNumber() != null && customer_info.getSpoc().getPhoneNumber().length() != 0 ? customer_info.getSpoc().getPhoneNumber() : "",
                    customer_info != null && customer_info.getSpoc() != null && customer_info.getSpoc().getName() != null && customer_info.getSpoc().getName().length() != 0 ? customer_info.getSpoc().getName() : "",
                    customer_info != null && customer_info.getRegistrationCode() != null && customer_info.getRegistrationCode().length() != 0 ? customer_info.getRegistrationCode() : "",
                    customer_info != null && customer_info.getCompanyName() != null && customer_info.getCompanyName().length() != 0 ? customer_info.getCompanyName() : "",
                    customer_info != null && customer_info.getTaxRegNo() != null && customer_info.getTaxRegNo().length() != 0 ? customer_info.getTaxRegNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getGovernorate() != null && customer_info.getAddress().getGovernorate().length() != 0 ? customer_info.getAddress().getGovernorate() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighborhoodNo() != null && customer_info.getAddress().getNeighborhoodNo().length() != 0 ? customer_info.getAddress().getNeighborhoodNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getStreet() != null && customer_info.getAddress().getStreet().length() != 0 ? customer_info.getAddress().getStreet() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getCity() != null && customer_info.getAddress().getCity().length() != 0 ? customer_info.getAddress().getCity() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getBuildingName() != null && customer_info.getAddress().getBuildingName().length() != 0 ? customer_info.getAddress().getBuildingName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearestPhoneNo() != null && customer_info.getAddress().getNearestPhoneNo().length() != 0 ? customer_info.getAddress().getNearestPhoneNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNeighborhoodName() != null && customer_info.getAddress().getNeighborhoodName().length() != 0 ? customer_info.getAddress().getNeighborhoodName() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getResidenceNo() != null && customer_info.getAddress().getResidenceNo().length() != 0 ? customer_info.getAddress().getResidenceNo() : "",
                    customer_info != null && customer_info.getAddress() != null && customer_info.getAddress().getNearTo() != null && customer_info.getAddress().getNearTo().length() != 0 ? customer_info.getAddress().getNearTo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getGovernorate() != null && contact_info.getAddress().getGovernorate().length() != 0 ? contact_info.getAddress().getGovernorate() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighborhoodNo() != null && contact_info.getAddress().getNeighborhoodNo().length() != 0 ? contact_info.getAddress().getNeighborhoodNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getStreet() != null && contact_info.getAddress().getStreet().length() != 0 ? contact_info.getAddress().getStreet() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getCity() != null && contact_info.getAddress().getCity().length() != 0 ? contact_info.getAddress().getCity() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getBuildingName() != null && contact_info.getAddress().getBuildingName().length() != 0 ? contact_info.getAddress().getBuildingName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearestPhoneNo() != null && contact_info.getAddress().getNearestPhoneNo().length() != 0 ? contact_info.getAddress().getNearestPhoneNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNeighborhoodName() != null && contact_info.getAddress().getNeighborhoodName().length() != 0 ? contact_info.getAddress().getNeighborhoodName() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getResidenceNo() != null && contact_info.getAddress().getResidenceNo().length() != 0 ? contact_info.getAddress().getResidenceNo() : "",
                    contact_info != null && contact_info.getAddress() != null && contact_info.getAddress().getNearTo() != null && contact_info.getAddress().getNearTo().length() != 0 ? contact_info.getAddress().getNearTo() : "",
                    customer_info != null && customer_info.getDisconnectType() != null && customer_info.getDisconnectType().length() != 0 ? customer_info.getDisconnectType() : "",

                    "Mobile", s, contact_info == null || contact_info.getLocation() == null ? "" : contact_info.getLocation().getLatitude() + "," + contact_info.getLocation().getLongitude()});
            database.commit();


          }
        } else {
          return false;
        }
        // Success is reported only after one of the two branches has committed.
        return true;
      } catch (IOException e) {
        try {
          database.rollback();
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
             // The retry's result is not returned, so this call still ends with false even when
             // the retried insert succeeds. The retry runs after the rollback above, in a fresh
             // transaction of its own.
             insertChangeLocationApp(info,application,s);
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
    ConnectionHolder connectionFactory = new ConnectionFactory().open();
    ArrayList<Object> appCodes = new ArrayList<Object>();


    DbResultSet resultSet = null;
    try {
      resultSet = database.query("select CAMPAIGN_CODE,campaign_desc from dlr_bsa_setup_campaign_tbl;", null);
      while (resultSet != null && resultSet.next()) {
        ResultRow rs = resultSet.getRow();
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
      ResourceCloser.closeQuietly(resultSet);
    }

    connectionFactory.release();
    return appCodes;
  }

}
