package com.brilavel.dealer;

import core.data.factory.ConnectionFactory;
import core.data.session.ConnectionHolder;
import core.data.sql.DbConnection;
import core.data.sql.DbResultSet;
import core.data.sql.ResultRow;
import core.data.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

// Query methods that read buildings by location, added services, competitor buildings,
// sub-campaigns, edited surveys and setup zeros from the database.
public class DealerApplicationStore {
	private DbConnection database = null;
	/**
	 * debug is private and never set true in this class, so the stack traces and dialogs in the
	 * catch blocks below never show.
	 */
	private boolean debug = false;
	private boolean verbose = false;

	/**
	 * Returns buildings grouped by their parsed coordinate. On an IOException it returns the rows
	 * read before the failure, or an empty map if there were none.
	 */
	public HashMap<Coordinate, ArrayList<MapItem>> getBuildingsByLocation(){
		
		 ConnectionHolder con = new ConnectionFactory().acquire();
		HashMap<Coordinate, ArrayList<MapItem>> map = new HashMap<Coordinate, ArrayList<MapItem>>();
		DbResultSet rs = null;
		try {
			// Rows come ordered by lang then lat, so each coordinate's list fills in query order.
			rs = database.query("select a.code,a.lang, a.lat, a.ApartmentNumbers ,a.ApartmentReservedNumber , a.ApartmentRemainNumber ,a.building_name , a.building_floors_number ,a.apartment_per_floor , a.building_type ,a.building_no , a.building_owner,a.district,a.localty,a.quarter from buildings a order by lang, lat;", null);		
			double lang = 0;
			double lat = 0;
			while(rs != null && rs.next()) {
				ResultRow row = rs.getRow();
				
				MapItem mapItem = new MapItem();
				Coordinate cr = new Coordinate();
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
					// Coordinate's constructor set for that axis.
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
				mapItem.setMsg(row.getString(rs.getColumnIndex("code")));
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
				// Grouping relies on Coordinate's equals and hashCode. When a list already exists,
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
			// rs may already have been closed above, but closeQuietly runs regardless.
			ResourceCloser.closeQuietly(rs);
		}
		
		 con.release();
		return map;
	}
	
	/**
	 * Each row becomes a Vas read by position, so the select must keep the order code,
	 * description, Siebel code.
	 */
	public ArrayList<Object> getAddedServices(){
		
		 ConnectionHolder con = new ConnectionFactory().acquire();
		ArrayList<Object> list = new ArrayList<Object>();
		DbResultSet rs = null;
		try {
			
			rs = database.query("select ADDED_SERVICES_CODE,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_ADDED_SERVICES;", null);
			while(rs != null && rs.next()) {
				ResultRow row = rs.getRow();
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
			ResourceCloser.closeQuietly(rs);
		}
		
		 con.release();
		return list;
	}

	/**
	 * Unlike getBuildingsByLocation, competitor rows go into a flat list with no coordinate
	 * grouping. The source column is carried as the map note.
	 */
	public ArrayList<MapItem> getCompetitorBuildings(){
		
		 ConnectionHolder con = new ConnectionFactory().acquire();
		ArrayList<MapItem> list = new ArrayList<MapItem>();
			DbResultSet rs = null;
			try {
				rs = database.query("select code,lang, lat, ApartmentNumbers ,ApartmentReservedNumber , ApartmentRemainNumber ,building_name , building_floors_number ,apartment_per_floor , building_type ,building_no , building_owner,district,localty,quarter,source from Compatitorts_Dbs ;", null);		
				double lang = 0;
				double lat = 0;
				while(rs != null && rs.next()) {
					ResultRow row = rs.getRow();
					
					MapItem mapItem = new MapItem();
					
					mapItem.setMsg(row.getString(rs.getColumnIndex("code")));
					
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
				ResourceCloser.closeQuietly(rs);
			}
			
			 con.release();
		return list;
	}



	/**
	 * Returns the sub-campaigns of one campaign code. The list is empty if none match or if the
	 * query fails with an IOException.
	 */
	public ArrayList<ReferenceInfo> getSubCampaigns(String code){
		 ConnectionHolder con = new ConnectionFactory().acquire();
		ArrayList<ReferenceInfo> list = new ArrayList<ReferenceInfo>();
		DbResultSet rs = null;
		try {
			
			// code is bound through the ? placeholder as a value, not spliced into the SQL text.
			rs = database.query("select sub_campaign_code,sub_campaign_desc,is_required_camp from dlr_fl_setup_sub_camp_tbl where campaign_code = ?;", new String[] {code});
			while(rs != null && rs.next()) {
				ResultRow row = rs.getRow();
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
			ResourceCloser.closeQuietly(rs);
		}
		
		 con.release();
		return list;
	}
	/**
	 * code is matched against the building_name column of Edited_Survay.
	 */
	public ArrayList<EditedSurveys> getEditedSurveys(String code){
		
		
		 ConnectionHolder con = new ConnectionFactory().acquire();
		ArrayList<EditedSurveys> list = new ArrayList<EditedSurveys>();
		DbResultSet rs = null;
		try {
			// Columns are read by name, so every name looked up below must stay in this select
			// list.
			rs = database.query("select survay_seq ,order_type,comments,customer_name,customer_id,previous_isp,previous_isp_quality,chance,status ,real_survay_seq from Edited_Survay where building_name = ? ;", new String[] {code});		
			while(rs != null && rs.next()) {
				ResultRow row = rs.getRow();
				EditedSurveys survay = new EditedSurveys();
				survay.setSurveySeq(row.getString(rs.getColumnIndex("survay_seq")));
				survay.setOrderType(row.getString(rs.getColumnIndex("order_type")));
				survay.setComments(row.getString(rs.getColumnIndex("comments")));
				survay.setCustomerName(row.getString(rs.getColumnIndex("customer_name")));				
				survay.setCustomerId(row.getString(rs.getColumnIndex("customer_id")));
				survay.setPreviousIsp(row.getString(rs.getColumnIndex("previous_isp")));
				survay.setPreviousIspQuality(row.getString(rs.getColumnIndex("previous_isp_quality")));
				// chance is the only column read with getInt; every other column is read as a
				// string.
				survay.setScore(row.getInt(rs.getColumnIndex("chance")));
				survay.checkPreviousIsp(row.getString(rs.getColumnIndex("status")));
				survay.setRemarks(row.getString(rs.getColumnIndex("real_survay_seq")));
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
			ResourceCloser.closeQuietly(rs);
		}
		
		 con.release();
		return list;
	}
	
	/**
	 * Same shape as getAddedServices but reads the setup-zeros table. The positional reads need
	 * the select order code, description, Siebel code.
	 */
	public ArrayList<Object> getSetupZeros(){
		 ConnectionHolder con = new ConnectionFactory().acquire();
		ArrayList<Object> list = new ArrayList<Object>();
		DbResultSet rs = null;
		try {
			
			rs = database.query("select SETUP_ZEROS_CODE,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE from DLR_FL_SETUP_ZEROS_TBL;", null);
			while(rs != null && rs.next()) {
				ResultRow row = rs.getRow();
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
			ResourceCloser.closeQuietly(rs);
		}
		
		 con.release();
		return list;
	}


}
