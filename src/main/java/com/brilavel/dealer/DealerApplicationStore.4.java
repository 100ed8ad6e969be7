package com.brilavel.dealer;

import c.a.g.f_2;
import c.a.h.a_2;
import c.a.h.b_2;
import c.a.h.c_2;
import c.a.k.u;
import c.a.t.r;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Writes dealer applications to a local SQLite database and reads modem lookup rows from it. The
 * header and child inserts of one application run between a() and c(), with j() on failure.
 */
public class DealerApplicationStore {
	
	 
    /**
     * Starts null, and every method calls it without a null check, so it must be assigned before
     * any method here is used.
     */
    private b_2 database = null;
   
	/**
	 * Gates stack traces and error dialogs only. The insert, rollback and column-migration paths
	 * run the same whether it is set or not.
	 */
	private boolean debug;

	private boolean verbose;

	private boolean checked;

	
	   /**
	    * Inserts one residential fixed-line application: the header row, then its added services,
	    * packages, zeros and sub-campaigns. Returns true only when all inserts and c() succeed.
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
			database.a();
			// A missing campaign, a null code or an empty code makes this replace the caller's
			// campaign object. The change stays on the caller's customer info after the call
			// returns, and the retry below sees it too.
			if (cutomerInfo.getCampaign() == null || cutomerInfo.getCampaign().getCampaignCode() == null ||
			   (cutomerInfo.getCampaign().getCampaignCode() != null && cutomerInfo.getCampaign().getCampaignCode().length() == 0)) {
				cutomerInfo.setCampaign(new CampaignInfo2("N", ""));
			}
			// Values bind purely by position. The column list has 65 names, and the values clause
			// has 64 '?' plus datetime(), which fills creation_date. A new column needs its name,
			// a '?' and an array entry, all at the same position. Fixed slots: is_valid gets "Y",
			// the status column always gets "N", and last_edited_by and last_edited_date get "".
			// via_bill gets "" and application_type gets "N". The status parameter lands in
			// app_status, not in status.
			database.e("insert into dlr_fl_application_tbl (fixed_line_application_seq, campaign_code, line_type, line_usage, home_customer_name,home_nationality, \n" +                                         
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
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getGovernorate() != null &&  cutomerInfo.getAddress().getGovernorate().length() !=0 ? cutomerInfo.getAddress().getGovernorate() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getCity() !=null &&  cutomerInfo.getAddress().getCity().length() !=0 ? cutomerInfo.getAddress().getCity() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNeighborhood() !=null &&  cutomerInfo.getAddress().getNeighborhood().length()!=0 ? cutomerInfo.getAddress().getNeighborhood() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getResidenceNo() != null && cutomerInfo.getAddress().getResidenceNo().length() !=0 ? cutomerInfo.getAddress().getResidenceNo():"",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getStreet() != null && cutomerInfo.getAddress().getStreet().length()!=0 ? cutomerInfo.getAddress().getStreet() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuilding() != null && cutomerInfo.getAddress().getBuilding().length() !=0 ? cutomerInfo.getAddress().getBuilding():"", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getPoBox() != null && cutomerInfo.getAddress().getPoBox().length() != 0 ? cutomerInfo.getAddress().getPoBox() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getResidenceNo() != null &&  cutomerInfo.getAddress().getResidenceNo().length() !=0 ? cutomerInfo.getAddress().getResidenceNo() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getCity() !=null &&  cutomerInfo.getAddress().getCity().length() !=0 ? cutomerInfo.getAddress().getCity() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getBuilding() != null && cutomerInfo.getAddress().getBuilding().length() !=0 ? cutomerInfo.getAddress().getBuilding():"", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getStreet() != null && cutomerInfo.getAddress().getStreet().length()!=0 ? cutomerInfo.getAddress().getStreet() : "", 
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNeighborhoodBilling() != null && cutomerInfo.getAddress().getNeighborhoodBilling().length() != 0 ? cutomerInfo.getAddress().getNeighborhoodBilling() : "", "Y", "N", 
                                    		dealerInfo.getUserId() != null && dealerInfo.getUserId().length() != 0 ? dealerInfo.getUserId() : "",
                                    		dealerInfo.getIp() != null && dealerInfo.getIp().length() != 0 ? dealerInfo.getIp() : "", "", "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearPhoneNumber() != null && cutomerInfo.getAddress().getNearPhoneNumber().length() != 0 ? cutomerInfo.getAddress().getNearPhoneNumber() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearTo() != null && cutomerInfo.getAddress().getNearTo().length() != 0 ? cutomerInfo.getAddress().getNearTo() : "", 
                                    		cutomerInfo.getDateOfBirth() != null && cutomerInfo.getDateOfBirth().length() != 0 ? cutomerInfo.getDateOfBirth() : "",
                                    		dealerApp.getApplicationCode() != null && dealerApp.getApplicationCode().length() != 0 ? dealerApp.getApplicationCode() :"",
                                    		cutomerInfo.getIncludeInDirectory() != null && cutomerInfo.getIncludeInDirectory().length() != 0 ? cutomerInfo.getIncludeInDirectory() : "",
                                    		cutomerInfo.getNameInDirectory() != null && cutomerInfo.getNameInDirectory().length() != 0 ? cutomerInfo.getNameInDirectory() : "", 
                                    		cutomerInfo.getMobile() != null && cutomerInfo.getMobile().length() != 0 ? cutomerInfo.getMobile() : "",
                                    		cutomerInfo.getAddress() != null && cutomerInfo.getAddress().getNearTo() != null && cutomerInfo.getAddress().getNearTo().length() != 0 ? cutomerInfo.getAddress().getNearTo() : "", 
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getEmailFlag() != null && cutomerInfo.getNotification().getEmailFlag().length() != 0 ? cutomerInfo.getNotification().getEmailFlag() :"",
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getSmsFlag() != null && cutomerInfo.getNotification().getSmsFlag().length() != 0 ? cutomerInfo.getNotification().getSmsFlag() :"",
                                    		cutomerInfo.getMobile() != null && cutomerInfo.getMobile().length() != 0 ? cutomerInfo.getMobile() : "",
                                    		cutomerInfo.getNotification() != null && cutomerInfo.getNotification().getFaxFlag() != null && cutomerInfo.getNotification().getFaxFlag().length() != 0 ? cutomerInfo.getNotification().getFaxFlag() :"",
                                    		cutomerInfo.getFaxNumber() != null && cutomerInfo.getFaxNumber().length() != 0 ? cutomerInfo.getFaxNumber() : "",
                                    		cutomerInfo.getNotification().getHardCopyFlag() != null && cutomerInfo.getNotification().getHardCopyFlag().length() != 0 ? cutomerInfo.getNotification().getHardCopyFlag() : "", "", "N",
                                    		cutomerInfo.getInternet() != null &&  cutomerInfo.getInternet().getInternetSpeed() != null && cutomerInfo.getInternet().getInternetSpeed().length() != 0 ? cutomerInfo.getInternet().getInternetSpeed() : "", 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getIsBsa() != null && cutomerInfo.getInternet().getIsBsa().length() != 0 ? cutomerInfo.getInternet().getIsBsa(): "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getNeedRouter() != null && cutomerInfo.getInternet().getNeedRouter().length() != 0 ? cutomerInfo.getInternet().getNeedRouter() : "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getNeedWiring() != null && cutomerInfo.getInternet().getNeedWiring().length() != 0 ? cutomerInfo.getInternet().getNeedWiring() : "", 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getIsRaiseSpeed() != null && cutomerInfo.getInternet().getIsRaiseSpeed().length() != 0 ? cutomerInfo.getInternet().getIsRaiseSpeed() : "" , 
                                    		cutomerInfo.getNewAccountId() != null && cutomerInfo.getNewAccountId().length() != 0 ? cutomerInfo.getNewAccountId() : "" , 
                                    		cutomerInfo.getInternet() != null && cutomerInfo.getInternet().getRouterPayment() !=null && cutomerInfo.getInternet().getRouterPayment().length() != 0 ? cutomerInfo.getInternet().getRouterPayment() : "", 
                                    		cutomerInfo.getSource() != null && cutomerInfo.getSource().length() != 0 ? cutomerInfo.getSource() : "",
                                    		cutomerInfo.getNumberOfLines() != null && cutomerInfo.getNumberOfLines().length() !=0 ? cutomerInfo.getNumberOfLines() : "", status ,
                                    		dealerApp.getDocumentBundle() == null? "" : (dealerApp.getDocumentBundle().getCoordX() + "," + dealerApp.getDocumentBundle().getCoordY()),
                                    		cutomerInfo.getPrepaidAdslCycle() != null && cutomerInfo.getPrepaidAdslCycle().length() != 0 ? cutomerInfo.getPrepaidAdslCycle() : "",
                                    		cutomerInfo.getInternet().getIspInterest() != null && cutomerInfo.getInternet().getIspInterest().length() != 0 ? cutomerInfo.getInternet().getIspInterest() : "",
                                    		cutomerInfo.getInternet().getIsp1() != null && cutomerInfo.getInternet().getIsp1().length() != 0 ? cutomerInfo.getInternet().getIsp1() : "",
                                    		cutomerInfo.getInternet().getIsp2() != null && cutomerInfo.getInternet().getIsp2().length() != 0 ? cutomerInfo.getInternet().getIsp2() : "",
                                    		cutomerInfo.getInternet().getIsp3() != null && cutomerInfo.getInternet().getIsp3().length() != 0 ? cutomerInfo.getInternet().getIsp3() : ""});
			 // Every child row is keyed by the same fixedWirelessAppSeq as the header. A null list
			 // writes no rows, and null or empty entries are stored as "". User id and IP are
			 // bound as they are here, not turned into "" as in the header row.
			 CustomerServices services = cutomerInfo.getServices();
			 	for (int i = 0; services.getVases() !=null && i < services.getVases().size(); i++) {
			 		database.e("insert into dlr_fl_app_added_service (added_services_code, fixed_line_application_seq, is_valid,\n" +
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
			 		 database.e("insert into dlr_fl_app_packages_tbl(setup_packages_code, fixed_line_application_seq, is_valid,\n"+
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
			 		 database.e("insert into dlr_fl_app_zeros_tbl(setup_zeros_code, fixed_line_application_seq, is_valid,\n"+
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
			 		 database.e("insert into dlr_fl_app_sub_camp_tbl (fixed_line_application_seq, sub_campaign_code, created_by,\n"+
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
			// c() is reached only after the header row and every child row were written without an
			// IOException. Only then does result become true.
			database.c();
			result  = true;
			
		} catch (IOException e) {
			// j() runs only when an insert failed with an IOException. An IOException from j()
			// itself is swallowed, so the migration check below still runs.
			try {
				database.j();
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
				// Each ALTER has its own try, so a column that already exists makes only that
				// ALTER fail. The remaining columns are still added before the retry.
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD coord VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD prepaid_adsl_cycle VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD isp1 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD isp2 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				try {
					database.d("alter TABLE dlr_fl_application_tbl ADD isp3 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
						new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
					}
				}
				
				// The retry rebuilds every bind value from the same objects and reuses its result.
				// When the message matches neither an SQLite error marker nor one of the listed
				// column names, false is returned without a retry.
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
				database.d(createStatement);
				getModemTypes();
			}
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
			}
		}
		
		// ch is taken before the query, and n9() is called on it after the query, on both the
		// success and failure paths.
		r ch = (new f_2()).P6();
	
		ArrayList<LovItem> items = new ArrayList<LovItem>();
		a_2 rs = null;
		try {
					
				   rs =  database.f("SELECT \n" +
                           "    a.modem_seq modem_seq, \n" +
                           "    a.modem_name modem_name \n" +
                           "FROM dlr_modem_tbl a;");

					// Column 0, modem_seq, becomes the item code and column 1, modem_name, its
					// value. An empty table gives an empty list, never null.
					while (rs != null && rs.next()) {
						c_2 row = rs.d();
						LovItem item = new LovItem ();
						item.setCode(row.a(0));
						item.setValue(row.a(1));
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
					u.b(rs);
				}
		
		ch.n9();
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
        database.a();

        // Values bind purely by position. The 46 column names match 45 '?' plus datetime(), which
        // fills creation_date. Any new column needs its name, its '?' and its array entry at the
        // same index. Fixed slots: status gets "N" and is_valid gets "Y". home_customer_name,
        // home_passport_id, last_edited_by and last_edited_date get "". source is always "Mobile",
        // and the status parameter goes to app_status.
        database.e("insert into dlr_reconnect_hd_app_tbl (reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date, agreement_by,\n" +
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
                                                                    customerInfo != null &&  customerInfo.getLocation() != null && customerInfo.getLocation().getGovernorate() !=null && customerInfo.getLocation().getGovernorate().length()!=0 ? customerInfo.getLocation().getGovernorate() :"", 
                                                                    customerInfo != null && customerInfo.getLocation() != null && customerInfo.getLocation().getCity() !=null && customerInfo.getLocation().getCity().length() !=0 ? customerInfo.getLocation().getCity() :"",
                                                                    customerInfo != null && customerInfo.getLocation() != null && customerInfo.getLocation().getNeighborhood() != null && customerInfo.getLocation().getNeighborhood().length() !=0 ? customerInfo.getLocation().getNeighborhood() :"",
                                                                    customerInfo != null &&  customerInfo.getLocation() != null && customerInfo.getLocation().getResidenceNo() !=null && customerInfo.getLocation().getResidenceNo().length() !=0 ? customerInfo.getLocation().getResidenceNo() :"",
                                                                    "", "", 
                                                                    customerInfo != null &&  customerInfo.getContact() !=null && customerInfo.getContact().getSpocName() !=null && customerInfo.getContact().getSpocName().length() !=0 ? customerInfo.getContact().getSpocName() :"", 
                                                                    customerInfo != null && customerInfo.getCompanyName() !=null && customerInfo.getCompanyName().length() !=0 ? customerInfo.getCompanyName() :"", 
                                                                    customerInfo != null && customerInfo.getTaxRegNum() != null && customerInfo.getTaxRegNum().length() != 0 ? customerInfo.getTaxRegNum() :"", 
                                                                    customerInfo != null && customerInfo.getNewAccountId() != null && customerInfo.getNewAccountId().length() !=0 ? customerInfo.getNewAccountId() :"",  
                                                                    customerInfo != null && customerInfo.getLocation() != null && customerInfo.getLocation().getResidenceName() != null && customerInfo.getLocation().getResidenceName().length() != 0 ? customerInfo.getLocation().getResidenceName() :"", 
                                                                    customerInfo != null && customerInfo.getEmail() != null && customerInfo.getEmail().length() != 0 ? customerInfo.getEmail() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getGovernorate() !=null && customerInfo.getAddress().getGovernorate().length() !=0 ? customerInfo.getAddress().getGovernorate() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getCity() !=null && customerInfo.getAddress().getCity().length() !=0 ? customerInfo.getAddress().getCity() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getNeighborhood() != null && customerInfo.getAddress().getNeighborhood().length() != 0 ? customerInfo.getAddress().getNeighborhood() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getNearTo() != null && customerInfo.getAddress().getNearTo().length() != 0 ? customerInfo.getAddress().getNearTo() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null && customerInfo.getAddress().getStreet() != null && customerInfo.getAddress().getStreet().length() != 0 ? customerInfo.getAddress().getStreet() :"",
                                                                    customerInfo != null && customerInfo.getAddress() != null &&  customerInfo.getAddress().getResidenceNo() != null && customerInfo.getAddress().getResidenceNo().length() !=0? customerInfo.getAddress().getResidenceNo() :"", 
                                                                    customerInfo != null && customerInfo.getAddress() != null &&  customerInfo.getAddress().getResidenceName() != null && customerInfo.getAddress().getResidenceName().length() !=0 ? customerInfo.getAddress().getResidenceName() :"",                                                         
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getEmailFlag() != null && customerInfo.getNotification().getEmailFlag().length() !=0 ? customerInfo.getNotification().getEmailFlag() :"",
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getEmailAddress() != null && customerInfo.getNotification().getEmailAddress().length() !=0 ? customerInfo.getNotification().getEmailAddress() :"", 
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getSmsFlag() != null && customerInfo.getNotification().getSmsFlag().length() != 0 ? customerInfo.getNotification().getSmsFlag() :"", 
                                                                    customerInfo != null && customerInfo.getNotification() != null && customerInfo.getNotification().getSmsNumber() != null && customerInfo.getNotification().getSmsNumber().length() !=0 ? customerInfo.getNotification().getSmsNumber()
                                                                    		: customerInfo != null && customerInfo.getMobile() != null && customerInfo.getMobile().length() != 0 ? customerInfo.getMobile() :"", 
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

                                                                	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getIspInterest() != null
                                                        		            	    && customerInfo.getInternet().getIspInterest().length() != 0 ? customerInfo.getInternet().getIspInterest() : "",
                                                        		       	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getIsp1() != null
                                                        		            	    && customerInfo.getInternet().getIsp1().length() != 0 ? customerInfo.getInternet().getIsp1() : "",
                                                        		      	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getIsp2() != null
                                                        		            	    && customerInfo.getInternet().getIsp2().length() != 0 ? customerInfo.getInternet().getIsp2() : "",
                                                        		       	customerInfo != null && customerInfo.getInternet() != null && customerInfo.getInternet().getIsp3() != null
                                                        		            	    && customerInfo.getInternet().getIsp3().length() != 0 ? customerInfo.getInternet().getIsp3() : ""});
        // Sub-campaign rows take the header's sequence as recon_hd_app_seq. A null list writes
        // nothing, and null or empty codes are stored as "".
        CustomerServices services = customerInfo.getServices();
        for (int i = 0; services.getSubCampaigns() != null && i < services.getSubCampaigns().size(); i++) {
            database.e("insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n"+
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

        database.c();
        result = true;
    } catch (IOException e) {
        // j() runs only after an insert failed with an IOException. Its own IOException is
        // swallowed, so the ISP-column check still follows.
        try {
            database.j();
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
			
			// Only the four ISP columns are added here. Unlike the fixed-line table, this table
			// has no coord or prepaid_adsl_cycle migration.
			try {
				database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			try {
				database.d("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
			} catch (Exception e1) {
				if (debug) {
					new DealerService().showMessageDialog(null, "", "executeQuery : " + e1.getMessage());
				}
			}
			
			// The retry's result becomes this call's result. When the message does not name an ISP
			// column, false is returned with no ALTER and no retry.
			result = this.insertReconnectApp(dealerInfo, dealerApp, status);
		}
    }
    return result;


}
	   
	
	
	
}
