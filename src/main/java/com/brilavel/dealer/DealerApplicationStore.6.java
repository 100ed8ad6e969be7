package com.brilavel.dealer;

import java.io.IOException;
import java.util.ArrayList;

import com.codename1.location.Location;
import com.codename1.location.LocationManager;

import core.app.connection.ConnectionFactory;
import core.app.db.DbConnection;
import core.app.db.DbResultSet;
import core.app.db.ResultRow;
import core.app.platform.AppSettings;
import core.app.platform.ConnectionHolder;
import core.app.util.ResourceCloser;

public class DealerApplicationStore {

	/**
	 * Starts as null and is used by every method without a check, so it must be assigned before
	 * any of them runs.
	 */
	private DbConnection database = null;

	/**
	 * Gates the stack traces and error dialogs in the catch blocks.
	 */
	private boolean debug;

	private boolean verbose;
	
/**
 * Rebuilds the four offline tables from the services around the current position. Edited_Survay is
 * emptied completely here.
 */
public boolean refreshLocalData(String dll){
		
		Location localPoint = null;
		// Simulator runs get a fixed position, so lat and lan are not left at zero there.
		if(AppSettings.getInstance().isSimulator()){
			// fixed position instead of a device fix
			localPoint = new Location();
			localPoint.h(32.2239757);
			localPoint.i(35.23047220000001);
		}
		else{
			if(AppSettings.getInstance().getPlatformName().equalsIgnoreCase("ios")){
				// On iOS this blocks for up to 20000 ms (20 seconds) waiting for a fix; a null
				// result is handled below.
				localPoint = LocationManager.getLocationManager().getCurrentLocationSync(20000L);
			}
			else{
				try {
					// An IOException leaves localPoint null, and lat and lan stay 0.
					localPoint = LocationManager.getLocationManager().getCurrentLocation();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		}
		
		double lat = 0;
		double lan = 0;


		// Without a fix both coordinates remain 0 and are still passed to the service calls.
		if(localPoint != null){
			lat = localPoint.b();
			lan = localPoint.c();
		}


		
		try{
		
			database.beginTransaction();

			// Both branches leave the table present and empty. When no rows are found, CREATE
			// TABLE IF NOT EXISTS leaves an existing table as it is; otherwise every row is
			// deleted.
			if  (!hasRows("select 1 from buildings", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) ," +
						" building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
			} else {
				database.execute("delete from buildings");
			}
			
			if  (!hasRows("select 1 from apartments", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255),building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ,phone_no VARCHAR2(255) " +
						", has_internet VARCHAR2(255) ,is_used VARCHAR2(255) , status VARCHAR2(255) ,apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) " +
						",servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255), buildingOwner VARCHAR2(255))");
			} else {
				database.execute("delete from apartments");
			}
			
			if  (!hasRows("select 1 from Edited_Survay", null)) {
				
				database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) " +
						",chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
			} else {
				database.execute("delete from Edited_Survay");
			}
			
			if (!hasRows("select 1 from Compatitorts_Dbs", null)) {
				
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
					database.executeUpdate("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,real_survay_seq) values (?,?,?,?,?,?,?,?,?,'C',?);", new String[]{
							((EditedSurveys)surveyList.get(i)).getSurveySeq(),((EditedSurveys)surveyList.get(i)).getOrderType()+"",((EditedSurveys)surveyList.get(i)).getComments()+"",((EditedSurveys)surveyList.get(i)).getCustomerName(),((EditedSurveys)surveyList.get(i)).getCustomerId(),
							((EditedSurveys)surveyList.get(i)).getPreviousIsp(),((EditedSurveys)surveyList.get(i)).getPreviousIspQuality(),((EditedSurveys)surveyList.get(i)).getChance()+"",((EditedSurveys)surveyList.get(i)).getBuildingName(),((EditedSurveys)surveyList.get(i)).getRealSurveySeq()});
				}
				
			}
			catch (Exception ex) {
				
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + ex.getMessage());
				}	
			} 
			
			try {
				
				ArrayList compititorsList = DealerService.getBuildings(dll,lat,lan);
				
				for (int i = 0; i < compititorsList.size(); i++) {
					// Fifteen placeholders and fifteen values, in the same order as the column
					// list. Lang and lat are converted with +"".
					database.executeUpdate("insert into buildings(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district , localty ,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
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
				
				ArrayList competetorList = DealerService.getCompetitorBuildings(dll,lat,lan);
				
				for (int i = 0; i < competetorList.size(); i++) {

					// Same layout as the buildings insert, with source as the sixteenth value.
					database.executeUpdate("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name " +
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
							((MapItem)competetorList.get(i)).getSource()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList<ApartmentRecord> apartmentsList = DealerService.getApartments(dll,lat,lan);
				for (int i = 0; i < apartmentsList.size(); i++) {
					
					// The code column always receives an empty string; the other seventeen values
					// follow the column list in order.
					database.executeUpdate("insert into apartments(code ,building_name , building_no , customer_name ,phone_no" +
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
				// clearing verbose.
				if(debug){
					ex.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillListOfValues : " + ex.getMessage());
				}

			this.verbose = false;
		}
		// Returns false on every path, including after a full refresh, so the result says nothing
		// about success.
		return false;
	}

	
	public ArrayList<Object> getCampaigns(String dll){
		ConnectionFactory connectionFactory = new ConnectionFactory();
		ConnectionHolder cc = connectionFactory.createConnection();

		ArrayList<Object> plInfo = new ArrayList<Object>();
		DbResultSet rs = null;
		try {
			rs = database.query(
					"select CAMPAIGN_CODE,CAMPAIGN_NAME,line_type from DLR_SETUP_CAMPAIGNS_TBL;", null);

			// A fixed entry with code "0" always comes first, so the result is never empty, even
			// when the table has no rows or the query fails.
			plInfo.add(new CampaignItem("0", "بدون حملات","")
						);
			while (rs != null && rs.next()) {
				ResultRow row = rs.getRow();
				CampaignItem item = new CampaignItem(row.getString(0), row.getString(1), "");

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
			ResourceCloser.closeQuietly(rs);
		}
		cc.release();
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

		DbResultSet rs = null;
		String appSeq = null;
		try {
			// txt is always bound as the single parameter, whichever where clause was added.
			rs = executeQuery(q, new String[] {txt});

			String value = null;
			if(rs != null && rs.next()){
				ResultRow row = rs.getRow();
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
			ResourceCloser.closeQuietly(rs);

		}

		return appSeq;

	}

	/**
	 * Same refresh as refreshLocalData, but with caller-supplied coordinates. It keeps
	 * Edited_Survay rows whose status is not 'C' and skips server surveys already present locally.
	 */
	public boolean refreshLocalDataAt(String dll,double lat,double lan){

		try {
			database.beginTransaction();

			if(!hasRows("select 1 from buildings", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS buildings(code VARCHAR2(255),lang VARCHAR2(255) , lat VARCHAR2(255) , ApartmentNumbers VARCHAR2(255) ,ApartmentReservedNumber VARCHAR2(255) , ApartmentRemainNumber VARCHAR2(255) ,building_name VARCHAR2(255) , building_floors_number VARCHAR2(255) ,apartment_per_floor VARCHAR2(255) , building_type VARCHAR2(255) ,building_no VARCHAR2(255) , building_owner VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) )");
			} else {
				database.execute("delete from buildings");
			}
			
			if(!hasRows("select 1 from apartments", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS apartments(code VARCHAR2(255),building_name VARCHAR2(255) , building_no VARCHAR2(255) , customer_name VARCHAR2(255) ,phone_no VARCHAR2(255) " +
						", has_internet VARCHAR2(255) ,is_used VARCHAR2(255) , status VARCHAR2(255) ,apartment_number VARCHAR2(255) , customer_id VARCHAR2(255) " +
						",servay_seq VARCHAR2(255) , floor_number VARCHAR2(255) ,district VARCHAR2(255), localty VARCHAR2(255) ,quarter VARCHAR2(255) , order_status VARCHAR2(255) , comments VARCHAR2(255), buildingOwner VARCHAR2(255))");
			} else {
				database.execute("delete from apartments");
			}
			
			if(!hasRows("select 1 from Edited_Survay", null)){
				
				database.execute("CREATE TABLE IF NOT EXISTS Edited_Survay(survay_seq VARCHAR2(255),customer_name VARCHAR2(255),customer_id  VARCHAR2(255),previous_isp  VARCHAR2(255),previous_isp_quality  VARCHAR2(255),order_type VARCHAR2(255) " +
						",chance varchar2(255),building_name varchar2(255) , comments VARCHAR2(255) , status VARCHAR2(255) , real_survay_seq VARCHAR2(255) )");
			} else {
				// Unlike refreshLocalData, only rows with status 'C' are removed here, so rows
				// with any other status survive the refresh.
				database.execute("delete from Edited_Survay where status = 'C'");
			}
			
			if(!hasRows("select 1 from Compatitorts_Dbs", null)){
				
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
						DbResultSet rs = database.query("select 1 from Edited_Survay where survay_seq = ? ", new String[] {((EditedSurveys)surveyList.get(i)).getSurveySeq()});

						if (rs != null && rs.next()) {
							ResultRow rr = rs.getRow();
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
							database.executeUpdate("insert into Edited_Survay (survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,building_name,status,real_survay_seq) values (?,?,?,?,?,?,?,?,?,'C',?);", new String[]{
									((EditedSurveys) surveyList.get(i)).getSurveySeq(), ((EditedSurveys) surveyList.get(i)).getOrderType() + "", ((EditedSurveys) surveyList.get(i)).getComments() + "", ((EditedSurveys) surveyList.get(i)).getCustomerName(), ((EditedSurveys) surveyList.get(i)).getCustomerId(),
									((EditedSurveys) surveyList.get(i)).getPreviousIsp(), ((EditedSurveys) surveyList.get(i)).getPreviousIspQuality(), ((EditedSurveys) surveyList.get(i)).getChance() + "", ((EditedSurveys) surveyList.get(i)).getBuildingName(), ((EditedSurveys) surveyList.get(i)).getRealSurveySeq()});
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
				
				ArrayList compititorsList = DealerService.getBuildings(dll,lat,lan);
				
				for (int i = 0; i < compititorsList.size(); i++) {
					database.executeUpdate("insert into buildings(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district , localty ,quarter) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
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
				
				ArrayList competetorList = DealerService.getCompetitorBuildings(dll,lat,lan);
				
				for (int i = 0; i < competetorList.size(); i++) {

					database.executeUpdate("insert into Compatitorts_Dbs(code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name " +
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
							((MapItem)competetorList.get(i)).getSource()});
				}
			} catch (Exception e) {
				if(debug){
					e.printStackTrace();
					new DealerService().showMessageDialog(null, "", "reFillOfflineMapValues : " + e.getMessage());
				}
			}
			
			try {
				
				ArrayList<ApartmentRecord> apartmentsList = DealerService.getApartments(dll,lat,lan);
				for (int i = 0; i < apartmentsList.size(); i++) {
					
					database.executeUpdate("insert into apartments(code ,building_name , building_no , customer_name ,phone_no" +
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
			
			this.verbose = false;
		}
		return false;
	}

}
