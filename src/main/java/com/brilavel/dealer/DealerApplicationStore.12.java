package com.brilavel.dealer;

import common.base.connection.ConnectionHolder;
import common.base.db.DbConnection;
import common.base.db.DbResultSet;
import common.base.db.ResultRow;
import common.base.factory.ConnectionFactory;
import common.base.util.ResourceCloser;
import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore
{
	private boolean checked;
	private boolean debug;
	private boolean verbose;
	private DbConnection database = null;
	
	public boolean isReady()
	{
		return checked;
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
			this.database.executeUpdate(update_cmd, new String[]
							{
									commercialCustomerInfo != null && commercialCustomerInfo.getLineUsage() != null && commercialCustomerInfo.getLineUsage().length() != 0? commercialCustomerInfo.getLineUsage(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getFixedLineType() != null && commercialCustomerInfo.getFixedLineType().length() != 0? commercialCustomerInfo.getFixedLineType(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getTelephoneNo() != null && commercialCustomerInfo.getReconnectData().getTelephoneNo().length() != 0? commercialCustomerInfo.getReconnectData().getTelephoneNo(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getDisconnectDate() != null && commercialCustomerInfo.getReconnectData().getDisconnectDate().length() != 0? commercialCustomerInfo.getReconnectData().getDisconnectDate(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getAgreementBy() != null && commercialCustomerInfo.getReconnectData().getAgreementBy().length() != 0? commercialCustomerInfo.getReconnectData().getAgreementBy(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getDebtSettlementType() != null && commercialCustomerInfo.getReconnectData().getDebtSettlementType().length() != 0? commercialCustomerInfo.getReconnectData().getDebtSettlementType(): "",
									"",
									"",
									commercialCustomerInfo != null && commercialCustomerInfo.getContact() != null && commercialCustomerInfo.getContact().getName() != null && commercialCustomerInfo.getContact().getName().length() != 0? commercialCustomerInfo.getContact().getName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getCompanyName() != null && commercialCustomerInfo.getCompanyName().length() != 0? commercialCustomerInfo.getCompanyName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getTaxRegNum() != null && commercialCustomerInfo.getTaxRegNum().length() != 0? commercialCustomerInfo.getTaxRegNum(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNewAccountId() != null && commercialCustomerInfo.getNewAccountId().length() != 0? commercialCustomerInfo.getNewAccountId(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getReconnectData() != null && commercialCustomerInfo.getReconnectData().getContactNo() != null && commercialCustomerInfo.getReconnectData().getContactNo().length() != 0? commercialCustomerInfo.getReconnectData().getContactNo(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getEmail() != null && commercialCustomerInfo.getEmail().length() != 0? commercialCustomerInfo.getEmail(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getGovernorate() != null && commercialCustomerInfo.getAddress().getGovernorate().length() != 0? commercialCustomerInfo.getAddress().getGovernorate(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getCity() != null && commercialCustomerInfo.getAddress().getCity().length() != 0? commercialCustomerInfo.getAddress().getCity(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getNeighborhood() != null && commercialCustomerInfo.getAddress().getNeighborhood().length() != 0? commercialCustomerInfo.getAddress().getNeighborhood(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getNearTo() != null && commercialCustomerInfo.getAddress().getNearTo().length() != 0? commercialCustomerInfo.getAddress().getNearTo(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getStreet() != null && commercialCustomerInfo.getAddress().getStreet().length() != 0? commercialCustomerInfo.getAddress().getStreet(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getResidenceNo() != null && commercialCustomerInfo.getAddress().getResidenceNo().length() != 0? commercialCustomerInfo.getAddress().getResidenceNo(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getAddress() != null && commercialCustomerInfo.getAddress().getResidenceName() != null && commercialCustomerInfo.getAddress().getResidenceName().length() != 0? commercialCustomerInfo.getAddress().getResidenceName(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getEmailBilling() != null && commercialCustomerInfo.getNotification().getEmailBilling().length() != 0? commercialCustomerInfo.getNotification().getEmailBilling(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getEmailAddress() != null && commercialCustomerInfo.getNotification().getEmailAddress().length() != 0? commercialCustomerInfo.getNotification().getEmailAddress(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getSmsBilling() != null && commercialCustomerInfo.getNotification().getSmsBilling().length() != 0? commercialCustomerInfo.getNotification().getSmsBilling(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getNotification() != null && commercialCustomerInfo.getNotification().getMobileNo() != null && commercialCustomerInfo.getNotification().getMobileNo().length() != 0? commercialCustomerInfo.getNotification().getMobileNo(): (commercialCustomerInfo != null && commercialCustomerInfo.getMobileNum() != null && commercialCustomerInfo.getMobileNum().length() != 0? commercialCustomerInfo.getMobileNum(): ""),
									dealerInfo.getUserId(),
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRequestedSpeed() != null && commercialCustomerInfo.getInternet().getRequestedSpeed().length() != 0? "Y": "N",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getCampaignCode() != null && commercialCustomerInfo.getInternet().getCampaignCode().length() != 0? commercialCustomerInfo.getInternet().getCampaignCode(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRequestedSpeed() != null && commercialCustomerInfo.getInternet().getRequestedSpeed().length() != 0? commercialCustomerInfo.getInternet().getRequestedSpeed(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRouterService() != null && commercialCustomerInfo.getInternet().getRouterService().length() != 0? commercialCustomerInfo.getInternet().getRouterService(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getWiringFromBrilavel() != null && commercialCustomerInfo.getInternet().getWiringFromBrilavel().length() != 0? commercialCustomerInfo.getInternet().getWiringFromBrilavel(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getRouterPayment() != null && commercialCustomerInfo.getInternet().getRouterPayment().length() != 0? commercialCustomerInfo.getInternet().getRouterPayment(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getIspInterest() != null && commercialCustomerInfo.getInternet().getIspInterest().length() != 0? commercialCustomerInfo.getInternet().getIspInterest(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getIsp1() != null && commercialCustomerInfo.getInternet().getIsp1().length() != 0? commercialCustomerInfo.getInternet().getIsp1(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getIsp2() != null && commercialCustomerInfo.getInternet().getIsp2().length() != 0? commercialCustomerInfo.getInternet().getIsp2(): "",
									commercialCustomerInfo != null && commercialCustomerInfo.getInternet() != null && commercialCustomerInfo.getInternet().getIsp3() != null && commercialCustomerInfo.getInternet().getIsp3().length() != 0? commercialCustomerInfo.getInternet().getIsp3(): "",
									commercialTaxRegNum
							});
			String insert_VAS_cmd = "insert into dlr_recon_hd_app_sub_camp_tbl (recon_hd_app_seq, sub_campaign_code, created_by,\n       creation_date, creation_ip_address, last_edited_by,\n\t   last_edited_date)\n  values (?,?,?,\n          datetime(),?,null,\n\t\t  null)";
			CustomerServices newCustomerServices = commercialCustomerInfo.getServices();
			//Insert list of sub campaign codes
			this.database.executeUpdate("delete from dlr_recon_hd_app_sub_camp_tbl where recon_hd_app_seq = ?", new String[]
					{
						reconnect_hd_app_seq
					});
			for(int k = 0; newCustomerServices.getSubCampaignCodes() != null && k < newCustomerServices.getSubCampaignCodes().size(); k++)
			{
				this.database.executeUpdate(insert_VAS_cmd, new String[]
						{
								reconnect_hd_app_seq,
								newCustomerServices.getSubCampaignCodes() != null && newCustomerServices.getSubCampaignCodes().get(k) != null && ((String) newCustomerServices.getSubCampaignCodes().get(k)).length() != 0? (String) newCustomerServices.getSubCampaignCodes().get(k): "",
								dealerInfo.getUserId(),
								dealerInfo.getIp()
						});
			}
			String insert_file_cmd = "insert into dlr_recon_hd_attach_tbl (attachment_code, attachment_name, attachment_type,\n       attachment_file, reconnect_hd_app_seq, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date)\n      values (?,?,?,\n              ?,?,'Y',\n              ?,datetime(),?,\n              null,null)";
			
			if(files!=null && files[1] != null)
			{
				//Delete all Attachments
				this.database.executeUpdate("delete from dlr_recon_hd_attach_tbl where reconnect_hd_app_seq = ?", new String[]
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
							this.database.executeUpdate(insert_file_cmd, new String[]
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
				    	}
					}
				}
			}
			if(!(commercialCustomerInfo.getInternet().getModemSeq() == null || commercialCustomerInfo.getInternet().getModemSeq().equals("")))
			{
				String delete_query = "delete from dlr_application_modem_tbl where application_code = ? and application_type=?";
				try
				{
					this.database.executeUpdate(delete_query, new String[]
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
					this.database.executeUpdate(delete_query, new String[]
							{
								reconnect_hd_app_seq,
								"HD"
							});
				}
				try
				{
					String insert_query = "insert into dlr_application_modem_tbl (modem_seq,application_code, application_type)\n  values (?,?,?)";
					this.database.executeUpdate(insert_query, new String[]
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
				}
				
			}
			
			this.database.commit();
			result = true;
		}
		catch(IOException e)
		{
			try 
			{
				this.database.rollback();
			} 
			catch (IOException inner) 
			{
				if(debug)
					inner.printStackTrace();
			}
			if (this.debug) 
			{
				e.printStackTrace();
				new DealerService().showMessageDialog(null, "",( new StringBuilder()).append("updateCommercialReconnectFixedLineApplication : ").append(e.getMessage()).toString());
			}
		}
		return result;
		
	}

	public  ArrayList<Object> getDistrictNames()
	{   
		ConnectionHolder connection = new ConnectionFactory().open();
		ArrayList<Object> districtNamesList = new ArrayList<Object>();
		
		DbResultSet result = null;
		try
		{
			String query = "select DISTRICT_NAME from SBL_DISTRICTS_VW;";
			result =  this.database.executeQuery(query,null);
			while(result != null && result.next())
			{
				ResultRow row = result.getRow();
				districtNamesList.add(row.getString(0));
			}
			if( result != null )
				result.close();
		}
		catch (IOException e) 
		{
			if (this.debug) 
				new DealerService().showMessageDialog(null, "",( new StringBuilder()).append("getDistrict : ").append(e.getMessage()).toString());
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
			ResourceCloser.closeQuietly(result);
		}
		connection.release();
		return districtNamesList;
    
	}
	
	
	public boolean updatePrepaidApplication(String fixedServicesCode, String source, DealerInfo dealerInfo, Object customerInfo, Object customerServices)
	{
		boolean isDone = false;
		String sourceTitle = this.getFixedServicesCode(fixedServicesCode,source);
    	String updateFixedLine ="update dlr_fl_services_tbl set telefhone_number = ?, mobile_number = ?,\n"+ 
                "       passport_id = ?,source = ? \n"+ 
                "  where "+fixedServicesCode; 
		try 
		{
			if(customerInfo instanceof CustomerInfo)
			{
				this.database.beginTransaction();
				this.database.executeUpdate(updateFixedLine, new String[]
	                    {
							((CustomerInfo)customerInfo).getPhoneNumber() != null && ((CustomerInfo)customerInfo).getPhoneNumber().length() != 0? ((CustomerInfo)customerInfo).getPhoneNumber(): "",
							((CustomerInfo)customerInfo).getMobileNumber() != null && ((CustomerInfo)customerInfo).getMobileNumber().length() != 0? ((CustomerInfo)customerInfo).getMobileNumber(): "",
							((CustomerInfo)customerInfo).getNationalId() != null && ((CustomerInfo)customerInfo).getNationalId().length() != 0? ((CustomerInfo)customerInfo).getNationalId(): "",
							"Mobile", 
							source
	                    });
				if(customerServices instanceof CustomerServices)
				{
					CustomerServices newCustomerServices = (CustomerServices) customerServices;
					String insert_VASs_cmd = "insert into dlr_serviceapp_vass_tbl (added_services_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
					//Delete old VASs
        			this.database.executeUpdate("delete from dlr_serviceapp_vass_tbl where dlr_fl_services_code = ?;", new String[]
        					{
        						sourceTitle
        					});
        			//Insert the new VASs
        			for(int k = 0; newCustomerServices.getAddedServices() != null && k < newCustomerServices.getAddedServices().size(); k++)
        			{
						this.database.executeUpdate(insert_VASs_cmd, new String[]
			            {
								(String) newCustomerServices.getAddedServices().get(k), 
								sourceTitle,
								dealerInfo.getUserId(),
								dealerInfo.getIp()
			            });
        			}
        			
        			String insert_Packages_cmd = "insert into dlr_serviceapp_packages_tbl (setup_packages_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
        			//Delete old Packages
        			this.database.executeUpdate("delete from dlr_serviceapp_packages_tbl where dlr_fl_services_code = ?;", new String[]
        					{
        						sourceTitle
        					});
        			//Insert the new Packages
        			for(int j = 0; newCustomerServices.getPackages() != null && j < newCustomerServices.getPackages().size(); j++)
        			{
						this.database.executeUpdate(insert_Packages_cmd, new String[]
				                {
									(String) newCustomerServices.getPackages().get(j),
				                    sourceTitle,
									dealerInfo.getUserId(),
				                    dealerInfo.getIp()
				                });
        			}
        			
					String insert_Zeros_cmd = "insert into dlr_serviceapp_zeros_tbl (setup_zeros_code, dlr_fl_services_code, is_valid,\n       created_by, creation_date, creation_ip_address,\n       last_edited_by, last_edited_date, status)\n  values (?,?,'Y',\n          ?,datetime(),?,\n          null,null,null)";
        			//Delete old zeros
        			this.database.executeUpdate("delete from dlr_serviceapp_zeros_tbl where dlr_fl_services_code = ?;", new String[]
		        			{
	        					sourceTitle
	        				});
	        		//Insert the new zeros
		        	for(int j = 0; newCustomerServices.getZeros() != null && j < newCustomerServices.getZeros().size(); j++)
		        	{
						this.database.executeUpdate(insert_Zeros_cmd, new String[]
		                        {
		                            (String) newCustomerServices.getZeros().get(j),
		                            sourceTitle,
									dealerInfo.getUserId(),
		                            dealerInfo.getIp()
		                        });
		        	}
					
				}
				this.database.commit();
				isDone = true;
			}
		} 
		catch (Exception e) 
		{
			try 
			{
				this.database.rollback();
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
		DbResultSet result = null;
	    
	        try {
	             result = this.database.executeQuery(query, new String[]
	                    {
	                        survayEditedSeq
	                    });
	    		while(result != null && result.next())
	    		{
	    			ResultRow row = result.getRow();
                    edited = new EditedSurveys();
                    edited.setSurveySeq(row.getString(result.findColumn("survay_seq")));
                    edited.setOrderType(row.getString(result.findColumn("order_type")));
                    edited.setComments(row.getString(result.findColumn("comments")));
                    edited.setCustomerName(row.getString(result.findColumn("customer_name")));
                    edited.setCustomerId(row.getString(result.findColumn("customer_id")));
                    edited.setPreviousIsp(row.getString(result.findColumn("previous_isp")));
                    edited.setPreviousIspQuality(row.getString(result.findColumn("previous_isp_quality")));
                    edited.checkPreviousIsp(row.getString(result.findColumn("status")));
                    edited.setRemarks(row.getString((result.findColumn("real_survay_seq"))));
                    edited.setStatus(row.getString(result.findColumn("building_name")));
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
	    		ResourceCloser.closeQuietly(result);
	    	}
	    	return edited;
	}
}
