package com.brilavel.dealer;

import common.app.db.DbConnection;
import common.app.db.DbResultSet;
import common.app.db.ResultRow;
import common.app.storage.ConnectionFactory;
import common.app.sync.ConnectionHolder;
import common.app.util.AppLog;
import common.app.util.ResourceCloser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads dealer applications and apartments from the local database into model objects. The debug
 * flag only gates stack traces and message dialogs on failure.
 */
public class DealerApplicationStore{
	private boolean debug = false;
	private boolean verbose = false;
	private DbConnection database = null;
	

	//get reconnect fixed line applications
	public ArrayList<Object> getReconnectFixedLineResApp(String condition, String param){
		// Builds one CustomerResApp per reconnect row, fetching its sub-campaign codes and
		// attachments by reconnect_hd_app_seq. Every element is a CustomerResApp despite the
		// Object type. The holder is kept until the method ends while queries go through database.
		ConnectionHolder cm = new ConnectionFactory().acquire(); 
		ArrayList<Object> listed = new ArrayList<Object>();
		CustomerResApp app = null;
		// condition is appended straight after the table name with no space, so it must begin with
		// one, e.g. " where status = ?". param is the only bind value, so condition is expected to
		// carry one ? placeholder.
		String query = "select reconnect_hd_app_seq, application_code, line_usage,line_type, telephone_no, disconnect_date cdisconnect_date, agreement_by,                                  debt_settlement_type, home_customer_name, home_passport_id,commercial_spoc, commercial_company_name,commercial_tax_reg_no,commercial_reg_no,                                  contact_no,email_address, customer_governorate, customer_city,customer_neighborhood, customer_near_to, customer_street,                                 customer_residence_no, customer_residence_name,receive_email_billing, receive_email_address,recieve_sms_billing, recieve_mobile_no, status,                                 is_valid,created_by, creation_date ccreation_date, creation_ip_address,last_edited_by, last_edited_date, has_bsa,                                 bsa_campaign_code, bsa_requested_speed, router_service,is_wiring_from_brilavel, router_payment,source,app_status,isp_interest,isp1,isp2,isp3 from dlr_reconnect_hd_app_tbl"+condition+";"  ;
		
		DbResultSet rs = null;
		DbResultSet rsSub = null;
		try {
			rs = executeQuery(query,new String[]{ param});
			while (rs != null && rs.next()) {
				app = new CustomerResApp();
				ResultRow row = rs.getRow();
				// The code is kept only when it contains "RF" somewhere; e.g. "RF120" is set,
				// while "B120" leaves it unset on app.
				if(row.getString(rs.getColumnIndex("application_code"))!=null && row.getString(rs.getColumnIndex("application_code")).length() > 0 && row.getString(rs.getColumnIndex("application_code")).indexOf("RF") !=-1){
				app.setApplicationCode((row.getString(rs.getColumnIndex("application_code"))));
				}
				app.setCreationDate((row.getString(rs.getColumnIndex("ccreation_date"))));
				CustomerApplicationDetail appDetail = new CustomerApplicationDetail();
				DealerInfo  dealerInfo = new DealerInfo();
				
				dealerInfo.setCreatedBy((row.getString(rs.getColumnIndex("created_by"))));
				dealerInfo.setIpAddress((row.getString(rs.getColumnIndex("creation_ip_address"))));
			
				app.setDealerInfo((dealerInfo));
				
				ReconnectInfo rcd = new ReconnectInfo();
				rcd.setTelephoneNo((row.getString(rs.getColumnIndex("telephone_no"))));//telephone no
				rcd.setContactNo((row.getString(rs.getColumnIndex("contact_no"))));//Contact phone number
				rcd.setDisconnectDate((row.getString(rs.getColumnIndex("cdisconnect_date"))));//disconnect date
				rcd.setAgreementBy((row.getString(rs.getColumnIndex("agreement_by"))));//agreed by whom
				rcd.setDebtSettlementType((row.getString(rs.getColumnIndex("debt_settlement_type"))));
				appDetail.setReconnectInfo((rcd));
			
				appDetail.setCustomerName((row.getString(rs.getColumnIndex("home_customer_name"))));
				appDetail.setLineType((row.getString(rs.getColumnIndex("line_type"))));
				appDetail.setPassportId((row.getString(rs.getColumnIndex("home_passport_id"))));//home_passport_id
			
				appDetail.setEmail((row.getString(rs.getColumnIndex("email_address"))));
				// recieve_mobile_no feeds both this mobile number and the SMS mobile number set
				// below.
				appDetail.setMobileNo((row.getString(rs.getColumnIndex("recieve_mobile_no"))));//receive mobile no
			
				CustomerAddress customerAddress = new CustomerAddress();
				customerAddress.setGovernorate((row.getString(rs.getColumnIndex("customer_governorate"))));
				customerAddress.setCity((row.getString(rs.getColumnIndex("customer_city"))));
				customerAddress.setNeighborhood((row.getString(rs.getColumnIndex("customer_neighborhood"))));
				customerAddress.setNearTo((row.getString(rs.getColumnIndex("customer_near_to"))));
				customerAddress.setResidenceNo((row.getString(rs.getColumnIndex("customer_residence_no"))));
				customerAddress.setResidenceName((row.getString(rs.getColumnIndex("customer_residence_name"))));
				customerAddress.setStreet((row.getString(rs.getColumnIndex("customer_street"))));
				appDetail.setAddress((customerAddress));
				
				
				CustomerNotifications notes = new CustomerNotifications();
				notes.setSmsNotification((row.getString(rs.getColumnIndex("recieve_sms_billing"))));//recieve sms billing
				notes.setSmsMobileNo((row.getString(rs.getColumnIndex("recieve_mobile_no"))));//receive sms billing mobile number
				notes.setEmailNotification((row.getString(rs.getColumnIndex("receive_email_billing"))));//receive billing email
				notes.setEmailAddress((row.getString(rs.getColumnIndex("receive_email_address"))));//receive on email address
				appDetail.setNotifications((notes));
				
				
				CustomerInternetService customerInternetService = new  CustomerInternetService();
				// hasBsa comes from whether a requested speed is present, not from the has_bsa
				// column; null or "" gives N.
				if(row.getString(rs.getColumnIndex("bsa_requested_speed")) !=null && row.getString(rs.getColumnIndex("bsa_requested_speed")).length() > 0)
				customerInternetService.setHasBsa(("Y"));//has bsaservice
				else
				customerInternetService.setHasBsa(("N"));//has bsa service
				// "NORMAL" in any letter case counts as no campaign: "normal" gives N, "X1" gives
				// Y. The raw code is still copied below either way.
				if(row.getString(rs.getColumnIndex("bsa_campaign_code")) !=null && row.getString(rs.getColumnIndex("bsa_campaign_code")).length() > 0 && !row.getString(rs.getColumnIndex("bsa_campaign_code")).equalsIgnoreCase("NORMAL"))
				customerInternetService.setHasCampaign(("Y"));//has bsa campaign
				else
				customerInternetService.setHasCampaign(("N"));//has bsa campaign
				customerInternetService.setCampaignCode((row.getString(rs.getColumnIndex("bsa_campaign_code"))));
				customerInternetService.setRequestedSpeed((row.getString(rs.getColumnIndex("bsa_requested_speed"))));
				customerInternetService.setRouterService((row.getString(rs.getColumnIndex("router_service"))));
				customerInternetService.setWiringFromBrilavel((row.getString(rs.getColumnIndex("is_wiring_from_brilavel"))));
				customerInternetService.setRouterPayment((row.getString(rs.getColumnIndex("router_payment"))));
				customerInternetService.setIspInterest((row.getString(rs.getColumnIndex("isp_interest"))));
				customerInternetService.setIsp1((row.getString(rs.getColumnIndex("isp1"))));
				customerInternetService.setIsp2((row.getString(rs.getColumnIndex("isp2"))));
				customerInternetService.setIsp3((row.getString(rs.getColumnIndex("isp3"))));
				appDetail.setInternetService(customerInternetService);
				String seq =(row.getString(rs.getColumnIndex("reconnect_hd_app_seq")));
				 customerInternetService.setModemSeq(getModemSeq(seq, "HD"));
				
				UserAppStatus yas = new UserAppStatus();
				//check for app status
				yas.setStatus(row.getString(rs.getColumnIndex("app_status")));
				CustomerServices services = new CustomerServices();
				//check for sub camp code
				query = "select sub_campaign_code    from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?;";
				
				rsSub = executeQuery(query,new String[]{seq+""}) ;
				if(rsSub !=null){
					ArrayList<String> listedString = new ArrayList<String>();
					while(rsSub.next())
						listedString.add(rsSub.getRow().getString(0));
				services.setSubCampaignCodes((listedString));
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
						custAttachements.setName((row.getString(0) + ".png"));
						custAttachements.setType((row.getString(1)));
						String attachementBlob = row.getString(2);
						custAttachements.setAttachmentFile(attachementBlob);
						// The same string is stored as both the file and the blob.
						custAttachements.setAttachmentBlob(attachementBlob);
						custAttachements.setAttachmentCode(row.getString(3));
						listAtt.add(custAttachements);

					}
				}
				
				app.setApplicationDetail((appDetail));
				app.setDealerInfo((dealerInfo));
				app.setAttachments((listAtt));
				app.setAppStatus((yas));
				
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
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(rsSub);	
			// add the isp columns when an older table is missing them, then retry
			if(e.getMessage() != null && ((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") ||e.getMessage().contains("isp1") || e.getMessage().contains("isp2")|| e.getMessage().contains("isp3")))){
				// Each ALTER runs in its own try so that a column that already exists, or fails to
				// add, does not stop the others. DEFAULT 'N' makes existing rows read isp_interest
				// as 'N'.
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp1 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp2 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_reconnect_hd_app_tbl ADD isp3 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				getReconnectFixedLineResApp(condition,param);
			}
		}
		// Reached after success and after any caught Exception, since the catch does not rethrow,
		// so the holder is released on both paths.
		cm.release();
		return listed;
	}
	
	//get  all apartments
	public HashMap< String, ArrayList<Apartment >> getAllApartments(){
		// Groups every apartments row by building_name. Within a building, rows keep result order,
		// while building order follows the HashMap and is unspecified. A null building_name is a
		// valid HashMap key, so such rows group under null. Example: rows (A,1), (B,2), (A,3) give
		// {A:[1,3], B:[2]}.
		ConnectionHolder cm = new ConnectionFactory().acquire(); 
		HashMap<String, ArrayList<Apartment>> listed = new HashMap< String, ArrayList<Apartment >>();
       	DbResultSet rs = null;
		try {
			// The query has no placeholders, so no bind values are passed.
			rs = database.query("select code ,building_name , building_no , customer_name ,phone_no , has_internet ,is_used , status ,apartment_number , customer_id ,servay_seq , floor_number ,district , localty ,quarter , order_status , comments , buildingOwner from apartments ;",null);
			while (rs != null && rs.next()) {
				ResultRow row = rs.getRow();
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
	        	ResourceCloser.closeQuietly(rs);
		}
		// Reached on success and after an IOException.
		cm.release();
		return listed;
	}
	
    /**
     * Same shape as the reconnect lookup, for dlr_bsa_application_tbl and keyed by bsa_app_seq.
     * Sub-rows here are read by column name, so their select order does not matter.
     */
    public ArrayList<CustomerResApp> getResidentialBsaApplication(String condition, String param){
		ConnectionHolder cm = new ConnectionFactory().acquire(); 
		ArrayList<CustomerResApp> listed = new ArrayList<CustomerResApp>();
		CustomerResApp customerBsaApp  = null;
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
		DbResultSet rs = null;
		DbResultSet rsSub = null;
		System.out.println(query + " using "+ param);
		try {
			rs = database.query(query,new String[]{ param});
			while (rs != null && rs.next()) {
					System.out.println("in there");
					customerBsaApp = new CustomerResApp();
				ResultRow row = rs.getRow();
				String bsaSeq = null;
				if(row.getString(rs.getColumnIndex("application_code"))!=null){
					// Kept only when "B" appears anywhere in the code, so "B7" and "AB7" pass and
					// "RF7" does not.
					if(row.getString(rs.getColumnIndex("application_code")).length() > 0 && row.getString(rs.getColumnIndex("application_code")).indexOf("B") !=-1)
					customerBsaApp.setApplicationCode(row.getString(rs.getColumnIndex("application_code")));
				}
				
				customerBsaApp.setCreationDate((row.getString(rs.getColumnIndex("ccreation_date"))));
				CustomerApplicationDetail customerInfo = new CustomerApplicationDetail();
				campaign = new CustomerCampaign();
				DealerInfo  dealerInfo = new DealerInfo();
				dealerInfo.setCreatedBy((row.getString(rs.getColumnIndex("created_by"))));
				dealerInfo.setIpAddress((row.getString(rs.getColumnIndex("creation_ip_address"))));
				customerBsaApp.setDealerInfo((dealerInfo));
				AppLog.info("rs.getString(cur.getColumnIndex(application_type)) : " + row.getString(rs.getColumnIndex("application_type")));
				customerInfo.setApplicationType((row.getString(rs.getColumnIndex("application_type"))));
				customerInfo.setCustomerName((row.getString(rs.getColumnIndex("home_customer_name"))));
				customerInfo.setPassportId((row.getString(rs.getColumnIndex("home_passport_id"))));//home_passport_id
				customerInfo.setEmail((row.getString(rs.getColumnIndex("home_email"))));
				customerInfo.setMobileNo((row.getString(rs.getColumnIndex("home_mobile_number"))));//mobile no
			
				customerInfo.setContactNumber((row.getString(rs.getColumnIndex("home_contact_number"))));
				CustomerNotifications notifications = new CustomerNotifications();
				notifications.setEmailNotification((row.getString(rs.getColumnIndex("email_notification"))));//receive billing email
				notifications.setFaxNotification((row.getString(rs.getColumnIndex("fax_notification"))));
				notifications.setSmsNotification((row.getString(rs.getColumnIndex("mobile_notification"))));
				notifications.setFixedLineNotification((row.getString(rs.getColumnIndex("fixedline_notification"))));
				customerInfo.setNotifications(notifications);
				
				CustomerInternetService customerInternetService = new  CustomerInternetService();
				 customerInternetService.setRequestedService(row.getString(rs.getColumnIndex("requested_service")));
				 customerInfo.setPhoneNumber((row.getString(rs.getColumnIndex("phone_number"))));
				 customerInternetService.setOldSpeed((row.getString(rs.getColumnIndex("old_line_old_speed"))));
				 customerInternetService.setRequestedSpeed((row.getString(rs.getColumnIndex("new_line_requested_speed"))));
				 
				 campaign.setCampaignSeq((row.getString(rs.getColumnIndex("campaign_seq"))));
				 customerInfo.setCampaign(campaign);
				 CustomerAddress customerAddress = new CustomerAddress();
				 // customer_distirict is stored as the governorate and is the only address field
				 // filled.
				 customerAddress.setGovernorate((row.getString(rs.getColumnIndex("customer_distirict"))));
				 customerInfo.setAddress((customerAddress));
				 customerInternetService.setRouterService((row.getString(rs.getColumnIndex("router_service"))));
				 customerInternetService.setWiringFromBrilavel((row.getString(rs.getColumnIndex("is_wiring_from_brilavel"))));
				 customerInternetService.setRaiseSpeed((row.getString(rs.getColumnIndex("is_raise_speed"))));
				 customerInternetService.setDisconnectReason((row.getString(rs.getColumnIndex("discon_reason"))));
				 customerInternetService.setDisconnectSubReason((row.getString(rs.getColumnIndex("discon_sub_reason"))));
				 // The integer is turned into text, e.g. 3 becomes "3".
				 customerInternetService.setDisconnectTravelPeriod(row.getInt(rs.getColumnIndex("discon_travel_period"))+"");
				 customerInternetService.setRouterPayment((row.getString(rs.getColumnIndex("router_payment"))));
				 customerInternetService.setIspInterest((row.getString(rs.getColumnIndex("isp_interest"))));
					customerInternetService.setIsp1((row.getString(rs.getColumnIndex("isp1"))));
					customerInternetService.setIsp2((row.getString(rs.getColumnIndex("isp2"))));
					customerInternetService.setIsp3((row.getString(rs.getColumnIndex("isp3"))));
				 customerInfo.setInternetService((customerInternetService));
				 customerInfo.setSource((row.getString(rs.getColumnIndex("source"))));
				 bsaSeq  = row.getString(rs.getColumnIndex("bsa_app_seq"));
				 customerInternetService.setModemSeq(getModemSeq(bsaSeq, "BSA"));
				 
				        UserAppStatus yas = new UserAppStatus();
						//check for app status
				        yas.setStatus(row.getString(rs.getColumnIndex("app_status")));
				        customerBsaApp.setAppStatus(yas);
						CustomerServices services = new CustomerServices();
						//check for sub camp code
						query = "select sub_campaign_code\n"+
								"  from dlr_bsa_app_sub_camp_tbl where bsa_app_seq = ?";
						
						rsSub = executeQuery(query,new String[]{bsaSeq+""}) ;
						if(rsSub !=null){
							ArrayList<String> listedString = new ArrayList<String>();
							while(rsSub.next())
								listedString.add(rsSub.getRow().getString(rsSub.getColumnIndex("sub_campaign_code")));
						services.setSubCampaignCodes((listedString));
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
								newAtt.setName((row.getString(rsSub.getColumnIndex("attachment_name"))+".png"));
								newAtt.setType((row.getString(rsSub.getColumnIndex("attachment_type"))));
								String attachementBlob = row.getString(rsSub.getColumnIndex("attachment_file"));
								AppLog.info("attachementBlob : " + attachementBlob);
								newAtt.setAttachmentFile(attachementBlob);
								newAtt.setAttachmentBlob(attachementBlob);
								newAtt.setAttachmentCode(row.getString(rsSub.getColumnIndex("attachment_code")));
								listedAtt.add(newAtt);
							}
						}
						// rsSub is closed before the next row reassigns it.
						if(rsSub !=null)
							rsSub.close();
						customerBsaApp.setApplicationDetail((customerInfo));
						customerBsaApp.setDealerInfo((dealerInfo));
						customerBsaApp.setAttachments((listedAtt));
					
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
					ResourceCloser.closeQuietly(rs);
					ResourceCloser.closeQuietly(rsSub);
			// add the isp columns when an older table is missing them, then retry
			if(e.getMessage() != null && ((e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column")) && (e.getMessage().contains("isp_interest") ||e.getMessage().contains("isp1") || e.getMessage().contains("isp2")|| e.getMessage().contains("isp3")))){
				// Same per-column handling as for the reconnect table, applied to
				// dlr_bsa_application_tbl.
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp1 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp2 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				try {
					database.execute("alter TABLE dlr_bsa_application_tbl ADD isp3 VARCHAR(512)");
				} catch (Exception e1) {
					if (debug) {
	                    new DealerService().showMessageDialog(null, "", "executeQuery : "
	                            + e1.getMessage());
	                }
				}
				getResidentialBsaApplication(condition,param);
			}
		}
		cm.release();
		return listed;
	}
    

}
