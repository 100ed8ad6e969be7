package com.brilavel.dealer;

import core.common.db.DbConnection;
import core.common.db.ResultRow;
import core.common.db.ResultSet;
import core.common.factory.ConnectionFactory;
import core.common.session.ConnectionCapsule;
import core.common.util.ResourceCloser;

import java.io.IOException;
import java.util.ArrayList;

public class DealerApplicationStore
{

	private DbConnection database = null;

	// data member(s)
	private boolean debug;
	private boolean verbose;


	public ArrayList<Object> getReconnectFixedLineComApps(String condition, String mobileNumber)
	{
		ConnectionCapsule target_db = new ConnectionFactory().getConnectionHolder();
		ArrayList<Object> arrayOfDealerFixedLineResellingApps = new ArrayList<>();
		ResultSet rs = null;
		ResultSet rs2 = null;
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
				ResultRow res = rs.getRow();
				CommercialApplication application = new CommercialApplication();
				//application code
				if (res.getString(rs.getValue("application_code")) != null && res.getString(rs.getValue("application_code")).length() > 0 &&
						res.getString(rs.getValue("application_code")).indexOf("RF") != -1)
				{
					application.setApplicationCode(res.getString(rs.getValue("application_code")));
				}
				//creation date
				application.setCreationDate(res.getString(rs.getValue("ccreation_date")));

				CommercialCustomerInfo ccInfo = new CommercialCustomerInfo();

				//dealer info
				DealerInfo dealerInfo = new DealerInfo();
				dealerInfo.setUserId(res.getString(rs.getValue("created_by")));
				dealerInfo.setIp(res.getString(rs.getValue("creation_ip_address")));
				application.setOldDealerInfo(dealerInfo);

				//reconnect data
				ReconnectInfo reconnectData = new ReconnectInfo();
				reconnectData.setPhoneNumber(res.getString(rs.getValue("telephone_no")));
				reconnectData.setContactNumber(res.getString(rs.getValue("contact_no")));
				reconnectData.setDisconnectDate(res.getString(rs.getValue("cdisconnect_date")));
				reconnectData.setAgreementBy(res.getString(rs.getValue("agreement_by")));
				reconnectData.setDebtSettlementType(res.getString(rs.getValue("debt_settlement_type")));
				ccInfo.setReconnectData(reconnectData);

				//contact info
				CommercialContact contact = new CommercialContact();
				contact.setSpocName(res.getString(rs.getValue("commercial_spoc")));
				contact.setMobileNumber(res.getString(rs.getValue("contact_no")));
				ccInfo.setContact(contact);

				//set commercial company info
				ccInfo.setCompanyName(res.getString(rs.getValue("commercial_company_name")));
				ccInfo.setFixedLineType(res.getString(rs.getValue("line_type")));
				ccInfo.setLineUsage(res.getString(rs.getValue("line_usage")));
				ccInfo.setTaxRegNum(res.getString(rs.getValue("commercial_tax_reg_no")));
				ccInfo.setNewAccountId(res.getString(rs.getValue("commercial_reg_no")));
				ccInfo.setEmail(res.getString(rs.getValue("email_address")));
				ccInfo.setMobileNum(res.getString(rs.getValue("recieve_mobile_no")));

				//address
				CustomerAddress address = new CustomerAddress();
				address.setDistrict(res.getString(rs.getValue("customer_governorate")));
				address.setLocality(res.getString(rs.getValue("customer_city")));
				address.setNeighbourhood(res.getString(rs.getValue("customer_neighborhood")));
				address.setNearTo(res.getString(rs.getValue("customer_near_to")));
				address.setBuildingNumber(res.getString(rs.getValue("customer_residence_no")));
				address.setBuildingName(res.getString(rs.getValue("customer_residence_name")));
				address.setStreet(res.getString(rs.getValue("customer_street")));
				ccInfo.setAddress(address);

				//notification
				CustomerNotifications notification = new CustomerNotifications();
				notification.setNotifyViaSms(res.getString(rs.getValue("recieve_sms_billing")));
				notification.setMobileNumber(res.getString(rs.getValue("recieve_mobile_no")));
				notification.setNotifyViaEmail(res.getString(rs.getValue("receive_email_billing")));
				notification.setEmail(res.getString(rs.getValue("receive_email_address")));
				ccInfo.setNotification(notification);

				//services
				CustomerInternetService bbService = new CustomerInternetService();
				if (res.getString(rs.getValue("bsa_requested_speed")) != null && res.getString(rs.getValue("bsa_requested_speed")).length() > 0)
				{
					bbService.setIsBsa("Y");
				} else
				{
					bbService.setIsBsa("N");
				}
				if (res.getString(rs.getValue("bsa_campaign_code")) != null && res.getString(rs.getValue("bsa_campaign_code")).length() > 0
						&& !res.getString(rs.getValue("bsa_campaign_code")).equalsIgnoreCase("NORMAL"))
				{
					bbService.setHasBsaCampaign("Y");
				} else
				{
					bbService.setHasBsaCampaign("N");
				}
				//campaign data
				bbService.setBsaCampaignCode(res.getString(rs.getValue("bsa_campaign_code")));
				bbService.setInternetSpeed(res.getString(rs.getValue("bsa_requested_speed")));
				bbService.setServiceType(res.getString(rs.getValue("router_service")));
				//needs wiring
				bbService.setNeedWiring(res.getString(rs.getValue("is_wiring_from_brilavel")));
				//router payment
				bbService.setRouterPayment(res.getString(rs.getValue("router_payment")));

				bbService.setBillingMode(res.getString(rs.getValue("isp_interest")));
				bbService.setConnectionType(res.getString(rs.getValue("isp1")));
				bbService.setFixedLineService(res.getString(rs.getValue("isp2")));
				bbService.setRouterModel(res.getString(rs.getValue("isp3")));

				ccInfo.setInternet(bbService);

				String reconnect_hd_app_seq = res.getString(rs.getValue("reconnect_hd_app_seq"));
				bbService.setCampaignName(getModemSeq(reconnect_hd_app_seq,"HD"));
				//application status
				ApplicationStatus status = new ApplicationStatus();
				status.setApplicationStatus(res.getString(rs.getValue("app_status")));

				AddedServices cs = new AddedServices();
				strQuery = "select sub_campaign_code " +
						"   from " + "dlr_recon_hd_app_sub_camp_tbl" + " where recon_hd_app_seq = ?;";

				rs2 = executeQuery(strQuery, new String[]{"" + reconnect_hd_app_seq});
				if (rs2 != null)
				{
					ArrayList<String> subCampaigns = new ArrayList<>();
					while (rs2.next())
					{
						ResultRow res2 = rs2.getRow();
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
						ResultRow res2 = rs2.getRow();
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
				arrayOfDealerFixedLineResellingApps.add(application);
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
			ResourceCloser.closeQuietly(rs);
			ResourceCloser.closeQuietly(rs2);
			arrayOfDealerFixedLineResellingApps = null;
			//check exception & table not exists
			if (e.getMessage() != null && (e.getMessage().contains("[SQLITE_ERROR]") || e.getMessage().contains("SQLiteException") || e.getMessage().contains("no such column"))
					&& (e.getMessage().contains("isp_interest") || e.getMessage().contains("isp1") || e.getMessage().contains("isp2") || e.getMessage().contains("isp3")))
			{
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp_interest VARCHAR(512) DEFAULT 'N'");
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp1 VARCHAR(512)");
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp2 VARCHAR(512)");
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				try
				{
					database.execute(""
							+ "alter TABLE " + "dlr_reconnect_hd_app_tbl" + " ADD isp3 VARCHAR(512)");
				} catch (Exception ex)
				{
					if(debug)new DealerService().showMessageDialog(null, "", "executeQuery : " + ex.getMessage());
				}
				getReconnectFixedLineComApps(condition, mobileNumber);
			}
		}
		target_db.release();
		return arrayOfDealerFixedLineResellingApps;
	}

}
