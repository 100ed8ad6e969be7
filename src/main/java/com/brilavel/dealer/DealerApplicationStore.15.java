package com.brilavel.dealer;

import common.app.connection.ConnectionHolder;
import common.app.db.DbConnection;
import common.app.db.DbResultSet;
import common.app.db.ResultRow;
import common.app.factory.ConnectionFactory;
import common.app.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles data transactions for dealer applications.
 */
public class DealerApplicationStore
{

	private DbConnection database = null;

	private boolean debug, verbose;


	public boolean updatePrepaidApplication(String serialNum, String source, UserSession session, Object serviceInformation, AttachmentInfo[] attachments) {
		boolean status =false;
		//step1 get appCode 
		String app_code=this.getPrepaidAppSeqForApp(serialNum,source);
		try {
			String prepSql= "update dlr_rec_prepaid_app_tbl set telephone_num = ?,\n"
					+ "       id_passport = ?, mobile_num = ?, service_type = ?,\n"
					+ "       customer_name = ?, source = ?\n"
					+ "  where "+serialNum;
			
			if(serviceInformation instanceof PhoneServiceInfo ) {
				this.database.beginTransaction();
				this.database.executeUpdate(prepSql,new String[] {
						((PhoneServiceInfo) serviceInformation).getTelephoneNumber()!=null && ((PhoneServiceInfo) serviceInformation).getTelephoneNumber().length()!=0?((PhoneServiceInfo) serviceInformation).getTelephoneNumber():"",
						((PhoneServiceInfo) serviceInformation).getPassportId()!=null && ((PhoneServiceInfo) serviceInformation).getPassportId().length()!=0?((PhoneServiceInfo) serviceInformation).getPassportId():"",
						((PhoneServiceInfo) serviceInformation).getMobileNumber()!=null && ((PhoneServiceInfo) serviceInformation).getMobileNumber().length()!=0?((PhoneServiceInfo) serviceInformation).getMobileNumber():"",
						((PhoneServiceInfo) serviceInformation).getServiceType()!=null && ((PhoneServiceInfo) serviceInformation).getServiceType().length()!=0?((PhoneServiceInfo) serviceInformation).getServiceType():"",
						((PhoneServiceInfo) serviceInformation).getCustomerName() != null && ((PhoneServiceInfo) serviceInformation).getCustomerName().length() != 0?((PhoneServiceInfo) serviceInformation).getCustomerName():"",          
								"Mobile",source
				});
				
				// incase attachments are updated
				if(attachments!=null && attachments[1]!=null) {
					// step 1- delete attachments related to serialNum
					String deleteAttach = "delete from dlr_rec_prepaid_app_attach_tbl where reconnect_prepaid_app_seq = ?;";
					this.database.executeUpdate(deleteAttach,new String[] {app_code});
				}
				// step 2- retrieve attachments list
				AttachmentInfo[] listOfAttachments=attachments;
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
							listOfAttachments[i].getContent()!=null) {
						try {
							String encodedAttach=listOfAttachments[i].getContent();
							this.database.executeUpdate(insertStr,new String[] {
									"A-"+app_code+i,
									listOfAttachments[i]!=null && listOfAttachments[i].getName()!=null && listOfAttachments[i].getName().length()!=0?listOfAttachments[i].getName():"",
									listOfAttachments[i]!=null && listOfAttachments[i].getContent()!=null && listOfAttachments[i].getContent().length()!=0?listOfAttachments[i].getContent():"",
									encodedAttach!=null && encodedAttach.length()!=0?encodedAttach:"",
									app_code,
									session.getUserName(),
									session.getIpAddress()
							});
						}catch(Exception e) {
							if(debug) e.printStackTrace();
						}
					}
				} 
				this.database.commit();
				status=true;
				
			}
			
		}catch(Exception e) {
			try {
				this.database.rollback();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null,"","updatePrepaidApplication : "+e.getMessage());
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
			this.database.commit();
		}catch(Exception e) {
			try {
				this.database.rollback();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null,"","SetAsCommitedEditedSurvey : "+e.getMessage());
			}
			status =false;
		}
		return status;
	}
	
	public ArrayList<GenericApplication> getFixedServicesApplication (String applicationCode,String source){
		ConnectionFactory factory =new ConnectionFactory();
		ConnectionHolder holder = factory.acquireConnection();
		ArrayList<GenericApplication> fixedServicesApplication=new ArrayList<GenericApplication>();
		String query ="select dlr_fl_services_code, telefhone_number, created_by,\n"
				+ "               creation_date ccreation_date, creation_ip_address, mobile_number,\n"
				+ "               passport_id,source,app_status from dlr_fl_services_tbl "+applicationCode+";"; 
		DbResultSet dlrResultSet=null;
		DbResultSet dlrResultSet1 =null;
				try {
			dlrResultSet = this.executeQuery(query,new String [] {source});	
					if(!(dlrResultSet ==null) && dlrResultSet.next())
						{
					// --------------------------> application 1
					ResultRow res = dlrResultSet.currentRow();
					GenericApplication fixedServiceApplication =new GenericApplication();
					if(res.getString(dlrResultSet.findColumn("dlr_fl_services_code"))!=null &&
						(res.getString(dlrResultSet.findColumn("dlr_fl_services_code")).length()>0)&&
						res.getString(dlrResultSet.findColumn("dlr_fl_services_code")).indexOf("P")!=-1 ) {
						fixedServiceApplication.setApplicationCode(res.getString(dlrResultSet.findColumn("dlr_fl_services_code")));
								}
					fixedServiceApplication.setCreationDate(res.getString(dlrResultSet.findColumn("ccreation_date")));
					PhoneServiceInfo phoneServiceInfo=new PhoneServiceInfo();
					phoneServiceInfo.setTelephoneNumber(res.getString(dlrResultSet.findColumn("telefhone_number")));
					phoneServiceInfo.setPassportId(res.getString(dlrResultSet.findColumn("passport_id")));
					phoneServiceInfo.setMobileNumber(res.getString(dlrResultSet.findColumn("mobile_number")));
					phoneServiceInfo.setSource(res.getString(dlrResultSet.findColumn("source")));
					String currentInsertedCode =res.getString(dlrResultSet.findColumn("dlr_fl_services_code"));
					ApplicationStatus applicationStatus=new ApplicationStatus();
					applicationStatus.setStatus(res.getString(dlrResultSet.findColumn("app_status")));
					AddedServices dlrAddedServices =new AddedServices();

					//-----------------> added services
					String addedServiceString="select added_services_code\n"
							+ "  from dlr_serviceapp_vass_tbl where dlr_fl_services_code = ?";
					dlrResultSet1=this.executeQuery(addedServiceString,new String[] {""+currentInsertedCode});	 						
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> addedServicesList=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.currentRow();
							addedServicesList.add(res.getString(dlrResultSet1.findColumn("added_services_code")));
						} 
						dlrAddedServices.setAddedServiceCodes(addedServicesList);
							}
					if(dlrResultSet1 != null) dlrResultSet1.close();
					
					//-----------------> packages
					String getPackageServicesCode = "SELECT setup_packages_code\n"
							+ "  FROM dlr_serviceapp_packages_tbl where dlr_fl_services_code = ?"; 
					dlrResultSet1=this.executeQuery(getPackageServicesCode,new String[] {""+currentInsertedCode});	 			
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> packages=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.currentRow();
							packages.add(res.getString(dlrResultSet1.findColumn("setup_packages_code")));
						}     
						dlrAddedServices.setPackageCodes(packages);
							}
					if(dlrResultSet1 != null) dlrResultSet1.close();

					//----------------------> ZEROS
					String getZeros = "SELECT setup_zeros_code\n"
							+ "  FROM dlr_serviceapp_zeros_tbl where dlr_fl_services_code = ?"; 

					dlrResultSet1=this.executeQuery(getZeros,new String[] {""+currentInsertedCode});	 			
					if(!(dlrResultSet1 ==null)){
						ArrayList<String> zerosList=new ArrayList<String>();
						while(dlrResultSet1.next()) {
							res = dlrResultSet1.currentRow();
							zerosList.add(res.getString(dlrResultSet1.findColumn("setup_zeros_code")));
						}     
						dlrAddedServices.setZeroCodes(zerosList);
							}
					//---------------------> add to list
					fixedServiceApplication.setPhoneServiceInfo(phoneServiceInfo);
					fixedServiceApplication.setAddedServices(dlrAddedServices);
					fixedServiceApplication.setApplicationStatus(applicationStatus);
					
					fixedServicesApplication.add(fixedServiceApplication);
					if(dlrResultSet1 != null) dlrResultSet1.close();

						}
					if(dlrResultSet != null) dlrResultSet.close();
				} catch (Exception e) {
					if(debug) {
						e.printStackTrace();
						new ErrorDialog().showMessageDialog(null,"","getFixedServicesApplication : "+e.getMessage());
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
					ResourceCloser.closeQuietly(dlrResultSet);
					ResourceCloser.closeQuietly(dlrResultSet1);
				}
		holder.release();
		return fixedServicesApplication;
	}
	
	public boolean updateResidentialReconnectFixedLineApplication(String serialNum, UserSession session, ApplicationPayload applicationPayload, AttachmentInfo[] attachments){
		
		boolean status = false;
		
		String appSeq = this.getReconnectResidentialAppSeq(serialNum);
		
		ApplicationData appData = applicationPayload.getNewResidentialCustomerInfo();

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
			
			this.database.executeUpdate(updateApp,new String[] {
					appData!=null && appData.getLineUsage()!=null && appData.getLineUsage().length()!=0?appData.getLineUsage():"",
					appData!=null && appData.getLineType()!=null && appData.getLineType().length()!=0?appData.getLineType():"",
					appData!=null && appData.getLineInfo() != null && appData.getLineInfo().getTelephoneNumber()!= null && appData.getLineInfo().getTelephoneNumber().length() != 0?appData.getLineInfo().getTelephoneNumber():"",
					appData!=null && appData.getLineInfo() !=null && appData.getLineInfo().getDisconnectDate()!= null && appData.getLineInfo().getDisconnectDate().length() != 0?appData.getLineInfo().getDisconnectDate():"",
					appData!=null && appData.getLineInfo()!=null && appData.getLineInfo().getAgreementBy()!= null && appData.getLineInfo().getAgreementBy().length() != 0?appData.getLineInfo().getAgreementBy():"",
					appData!=null && appData.getLineInfo()!=null && appData.getLineInfo().getDebtSettlementType()!= null && appData.getLineInfo().getDebtSettlementType().length() != 0?appData.getLineInfo().getDebtSettlementType():"",
					appData!=null && appData.getCustomerName()!=null && appData.getCustomerName().length()!=0?appData.getCustomerName():"",
					appData!=null && appData.getPassportId()!=null && appData.getPassportId().length()!=0 ? appData.getPassportId() : "",
					
					"",
					"",
					"",
					"",
					
					appData!=null && appData.getLineInfo() != null && appData.getLineInfo().getContactNumber() != null && appData.getLineInfo().getContactNumber().length() != 0?appData.getLineInfo().getContactNumber():"",
					appData!=null && appData.getEmailAddress()!=null && appData.getEmailAddress().length()!=0?appData.getEmailAddress():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getGovernorate()!=null && appData.getAddress().getGovernorate().length()!=0?appData.getAddress().getGovernorate():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getCity()!=null && appData.getAddress().getCity().length()!=0 ? appData.getAddress().getCity() : "",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getNeighborhood()!=null && appData.getAddress().getNeighborhood().length()!=0?appData.getAddress().getNeighborhood():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getNearTo()!=null &&  appData.getAddress().getNearTo().length()!=0?appData.getAddress().getNearTo():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getStreet()!=null && appData.getAddress().getStreet().length()!=0?appData.getAddress().getStreet():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getResidenceNumber()!=null && appData.getAddress().getResidenceNumber().length()!=0?appData.getAddress().getResidenceNumber():"",
					appData!=null && appData.getAddress()!=null && appData.getAddress().getResidenceName()!=null && appData.getAddress().getResidenceName().length()!=0?appData.getAddress().getResidenceName():"",
					appData!=null && appData.getBillingInfo() != null && appData.getBillingInfo().getReceiveEmailBilling()!= null && appData.getBillingInfo().getReceiveEmailBilling().length() != 0?appData.getBillingInfo().getReceiveEmailBilling():"",
					appData!=null && appData.getBillingInfo() != null && appData.getBillingInfo().getReceiveEmailAddress()!= null && appData.getBillingInfo().getReceiveEmailAddress().length() != 0?appData.getBillingInfo().getReceiveEmailAddress():"", 
					appData!=null && appData.getBillingInfo() != null && appData.getBillingInfo().getReceiveSmsBilling() != null && appData.getBillingInfo().getReceiveSmsBilling().length() != 0?appData.getBillingInfo().getReceiveSmsBilling() :"",
					appData!=null && appData.getBillingInfo() != null && appData.getBillingInfo().getReceiveMobileNumber() != null && appData.getBillingInfo().getReceiveMobileNumber().length() != 0?appData.getBillingInfo().getReceiveMobileNumber():  (appData!=null && appData.getMobileNumber()!=null && appData.getMobileNumber().length()!=0 ? appData.getMobileNumber() : ""),
					
					session.getUserName(),
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getRequestedSpeed()!=null && appData.getBroadbandInfo().getRequestedSpeed().length() != 0 ? "Y" : "N",
					appData!=null && appData.getBroadbandInfo()!=null && appData.getBroadbandInfo().getCampaignCode()!=null && appData.getBroadbandInfo().getCampaignCode().length() != 0?appData.getBroadbandInfo().getCampaignCode():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getRequestedSpeed()!=null && appData.getBroadbandInfo().getRequestedSpeed().length() != 0?appData.getBroadbandInfo().getRequestedSpeed():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getRouterService()!=null && appData.getBroadbandInfo().getRouterService().length()!=0?appData.getBroadbandInfo().getRouterService():"",
					appData!=null && appData.getBroadbandInfo()!=null && appData.getBroadbandInfo().getWiringFromProvider()!=null && appData.getBroadbandInfo().getWiringFromProvider().length()!=0?appData.getBroadbandInfo().getWiringFromProvider():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getRouterPayment()!=null && appData.getBroadbandInfo().getRouterPayment().length()!=0?appData.getBroadbandInfo().getRouterPayment():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getIspInterest()!=null && appData.getBroadbandInfo().getIspInterest().length()!=0?appData.getBroadbandInfo().getIspInterest():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getIsp1()!=null && appData.getBroadbandInfo().getIsp1().length() != 0?appData.getBroadbandInfo().getIsp1():"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getIsp2()!=null && appData.getBroadbandInfo().getIsp2().length()!=0?appData.getBroadbandInfo().getIsp2() :"",
					appData!=null && appData.getBroadbandInfo() !=null && appData.getBroadbandInfo().getIsp3()!=null && appData.getBroadbandInfo().getIsp3().length()!=0?appData.getBroadbandInfo().getIsp3():"",
					
					serialNum//homePassportID
			});
			
			AddedServices addedServices = appData.getAddedServices();
			//this step is to remove the old services inserted then once again work as a normal insert
			String deleteServicesSeq = "delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?";
			this.database.executeUpdate(deleteServicesSeq,new String[] {appSeq});
			
				for(int i = 0; addedServices.getSubCampaignCodes() != null && i < addedServices.getSubCampaignCodes().size() ;i++){

					String insertStr="insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n"
							+ "       creation_date, creation_ip_address, last_edited_by,\n"
							+ "	   last_edited_date)\n"
							+ "  values (?,?,?,\n"
							+ "          datetime(),?,null,\n"
							+ "		  null)";
					this.database.executeUpdate(insertStr, new String[] {
							appSeq,
							addedServices.getSubCampaignCodes().get(i) != null && addedServices.getSubCampaignCodes().get(i).length() != 0? addedServices.getSubCampaignCodes().get(i) : "",
									session.getUserName(),
									session.getIpAddress()
							
					});
				}
			
			
			
			//first store all attachments to another attachments table for that service type.
			if(attachments!=null && attachments[1]!=null) {
				// step 1- delete attachments related to serialNum
				String deleteAttach = "delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ?";
				this.database.executeUpdate(deleteAttach,new String[] {appSeq});
			}
			// step 2- retrieve attachments list
			AttachmentInfo[] listOfAttachments=attachments;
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
						listOfAttachments[i].getContent()!=null) {
					try {
						String encodedAttach=listOfAttachments[i].getContent();
						this.database.executeUpdate(insertStr,new String[] {
								"A-"+appSeq+i, //code, 
								listOfAttachments[i]!=null && listOfAttachments[i].getName()!=null && listOfAttachments[i].getName().length()!=0?listOfAttachments[i].getName():"", //name. 
								listOfAttachments[i]!=null && listOfAttachments[i].getContent()!=null && listOfAttachments[i].getContent().length()!=0?listOfAttachments[i].getContent():"", //type
								encodedAttach!=null && encodedAttach.length()!=0?encodedAttach:"", //attachment_file
								appSeq, //seq
								session.getUserName(),
								session.getIpAddress()
						});
					}catch(Exception e) {
						if(debug) e.printStackTrace();
					}
				}
			} 
			
			//store the modem selected for the application, creating the table if the delete fails
			if(appData.getBroadbandInfo().getModemSeq() != null && !appData.getBroadbandInfo().getModemSeq().equals("")){
				
			String storeModelStr = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
			try{
				this.database.executeUpdate(storeModelStr,new String[] {appSeq,"HD"});
			}catch(Exception es){
				if(debug) es.printStackTrace();
				
				String createModalTable = "CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))";
				this.database.execute(createModalTable);
				this.database.executeUpdate(storeModelStr,new String[] {appSeq,"HD"});
			}
			try{

				String insertModalStr = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n"
						+ "  values (?,?,?)";
				this.database.executeUpdate(insertModalStr,new String[] {appData.getBroadbandInfo().getModemSeq(),appSeq,"HD"});
			}catch(Exception esl){
				if(debug) esl.printStackTrace();
				
			}
			}
			this.database.commit(); 
			
			status = true;
		}catch(Exception e) {
			try {
				this.database.rollback();
			}catch(IOException rb) {
				if(debug) rb.printStackTrace();
			}
			if(debug) {
				e.printStackTrace();
				new ErrorDialog().showMessageDialog(null,"","updateResedentialReconnectFixedLineApplication : "+e.getMessage());
			}
		}
		return status;
		
	}
	
}
