package com.brilavel.dealer;

import app.local.database.DbConnection;
import java.util.ArrayList;

/**
 * Builds the local copy of the dealer application schema and fills its lookup tables from the
 * dealer service. Every statement goes through the single connection held in sq.
 */
public class DealerApplicationStore {

	/**
	 * debug decides whether a failure is printed and shown in a dialog. verbose records the
	 * outcome of fillListOfValues: false once every step has finished, true when any step threw.
	 */
	private boolean debug, verbose;
	/**
	 * Must hold an open connection before fillListOfValues runs. While it is null, the first
	 * execute throws NullPointerException, the catch block handles it, and verbose ends up true
	 * with no table created.
	 */
	private DbConnection sq = null;

	// Creates the local schema tables, then loads campaign, work type, location, service, package,
	// speed and other setup data from the dealer service into them.
	public boolean fillListOfValues(UserSession userSession) {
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
			sq.execute("CREATE TABLE dlr_fl_application_tbl\n" + "    (fixed_line_application_seq    VARCHAR2(255),\n"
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
			sq.execute("CREATE TABLE dlr_fl_app_added_service\n" + "    (added_services_code            VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");
			// Same shape as the added-services table, keyed by setup_packages_code instead.
			sq.execute("CREATE TABLE dlr_fl_app_packages_tbl\n" + "    (setup_packages_code            VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Same shape again, for zeros codes chosen on a fixed line application.
			sq.execute("CREATE TABLE dlr_fl_app_zeros_tbl\n" + "    (setup_zeros_code               VARCHAR2(255),\n"
					+ "    fixed_line_application_seq     VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Sub-campaigns picked for an application. There is no is_valid or status column here,
			// unlike the service, package and zeros tables.
			sq.execute("CREATE TABLE dlr_fl_app_sub_camp_tbl\n" + "    (fixed_line_application_seq    VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// The attachment body is kept in a text column (attachment_file VARCHAR2(32767)), not
			// a BLOB. Whatever is stored there has to be text that fits this width.
			sq.execute("CREATE TABLE dlr_fl_setup_attachement_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    fixed_line_application_seq     VARCHAR2(255))");

			// Reconnect applications have their own sequence column, reconnect_hd_app_seq. The
			// attachment table below points back to it.
			sq.execute("CREATE TABLE dlr_reconnect_hd_app_tbl\n" + "    (reconnect_hd_app_seq          VARCHAR2(255),\n"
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
			sq.execute("CREATE TABLE dlr_recon_hd_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    reconnect_hd_app_seq           VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// The link column is named recon_hd_app_seq here, not reconnect_hd_app_seq as in the
			// application table, so joins must use the differing names.
			sq.execute("CREATE TABLE dlr_recon_hd_app_sub_camp_tbl\n" + "    (recon_hd_app_seq              VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// Service requests use dlr_fl_services_code as the key that the three serviceapp
			// tables below refer to.
			sq.execute("CREATE TABLE dlr_fl_services_tbl\n" + "    (dlr_fl_services_code           VARCHAR2(255) ,\n"
					+ "    telefhone_number               VARCHAR2(255),\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    mobile_number                  VARCHAR2(255),\n" + "    passport_id                    VARCHAR2(255),\n"
					+ "    source                         VARCHAR2(255) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50))");
			// is_valid has no default in the serviceapp tables, unlike the fl_app tables, so an
			// insert that omits it leaves it null.
			sq.execute("CREATE TABLE dlr_serviceapp_vass_tbl\n" + "    (added_services_code            VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			sq.execute("CREATE TABLE dlr_serviceapp_packages_tbl\n" + "    (setup_packages_code            VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");
			sq.execute("CREATE TABLE dlr_serviceapp_zeros_tbl\n" + "    (setup_zeros_code               VARCHAR2(255) ,\n"
					+ "    dlr_fl_services_code           VARCHAR2(255) ,\n" + "    is_valid                       VARCHAR2(255),\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    status                         VARCHAR2(255))");

			// Holds both the current owner fields (current_*) and the new owner fields (home_*,
			// commercial_*) for a change of owner request.
			sq.execute("CREATE TABLE dlr_change_owner_app_tbl\n" + "    (change_owner_app_seq          VARCHAR2(255),\n"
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
			sq.execute("CREATE TABLE dlr_chng_owner_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n"
					+ "    change_owner_app_seq           VARCHAR2(255),\n" + "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");
			// Has paired curr_* and new_* address columns, holding the address before and after
			// the move.
			sq.execute("CREATE TABLE dlr_cl_application_tbl\n" + "    (cl_app_seq                     VARCHAR2(255),\n"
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

			sq.execute("CREATE TABLE dlr_cl_app_attach_tbl\n" + "    (cl_app_attachment_code         VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n" + "    cl_app_seq                     VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// Reconnect prepaid applications carry no is_valid, status or audit columns apart from
			// creation_date.
			sq.execute("CREATE TABLE dlr_rec_prepaid_app_tbl\n" + "    (reconnect_prepaid_app_seq     VARCHAR2(255),\n"
					+ "    application_code               VARCHAR2(255),\n" + "    telephone_num                  VARCHAR2(255),\n"
					+ "    id_passport                    VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    mobile_num                     VARCHAR2(255),\n" + "    service_type                   VARCHAR2(255),\n"
					+ "    customer_name                  VARCHAR2(512),\n" + "    source                         VARCHAR2(40) DEFAULT 'Mobile',"
					+ "    app_status                     VARCHAR2(50))");

			sq.execute("CREATE TABLE dlr_rec_prepaid_app_attach_tbl\n" + "    (rec_prepaid_attachment_code    VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767),\n"
					+ "    reconnect_prepaid_app_seq      VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(12) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE)");

			// Several columns start from defaults when an insert omits them: the notification
			// flags are 'N', status is 'N', discon_reason is 'ADSL' and router_payment is 'C'.
			sq.execute("CREATE TABLE dlr_bsa_application_tbl\n" + "    (bsa_app_seq                   VARCHAR2(255),\n"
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

			sq.execute("CREATE TABLE dlr_bsa_app_sub_camp_tbl\n" + "    (bsa_app_seq                   VARCHAR2(255),\n"
					+ "    sub_campaign_code              VARCHAR2(255) ,\n" + "    created_by                     VARCHAR2(255),\n"
					+ "    creation_date                  DATE,\n" + "    creation_ip_address            VARCHAR2(255),\n"
					+ "    last_edited_by                 VARCHAR2(255),\n" + "    last_edited_date               DATE)");
			// Same attachment layout as the other attachment tables, with the file column placed
			// last.
			sq.execute("CREATE TABLE dlr_bsa_setup_attach_tbl\n" + "    (attachment_code                VARCHAR2(255),\n"
					+ "    attachment_name                VARCHAR2(255),\n" + "    attachment_type                VARCHAR2(255),\n"
					+ "    is_valid                       VARCHAR2(2) DEFAULT 'Y',\n"
					+ "    created_by                     VARCHAR2(255),\n" + "    creation_date                  DATE,\n"
					+ "    creation_ip_address            VARCHAR2(255),\n" + "    last_edited_by                 VARCHAR2(255),\n"
					+ "    last_edited_date               DATE,\n" + "    bsa_app_seq                    VARCHAR2(255),\n"
					+ "    attachment_file                VARCHAR2(32767))");

			// is_send and type_canceled default to 'N', so a row inserted without them reads as
			// not yet sent and not canceled. This is the only table here that stores an attachment
			// as a BLOB.
			sq.execute("CREATE TABLE dlr_send_email_tbl(email_seq NUMBER(12,0),email_subject VARCHAR2(255),email_body VARCHAR2(2000),email_sender VARCHAR2(512),email_reciver VARCHAR2(255),creation_date DATE,creation_ip_address VARCHAR2(255),is_send VARCHAR2(2) DEFAULT 'N',attachment_name VARCHAR2(255),attachment_file BLOB,type_canceled VARCHAR2(2) DEFAULT 'N')");

			// The tables from here down are lookup tables filled by the inserts below. The ones
			// above stay empty after this method.
			sq.execute("create table DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE VARCHAR2(255),CAMPAIGN_NAME VARCHAR2(512),line_type VARCHAR2(512));");
			sq.execute("create table dlr_fl_setup_sub_camp_tbl (sub_campaign_code VARCHAR2(255),sub_campaign_desc VARCHAR2(1024),is_required_camp varchar2(2),campaign_code VARCHAR2(255));");
			sq.execute("create table DLR_WORK_TYPE_TBL (WORK_TYPE_CODE VARCHAR2(255),WORK_TYPE_DESC VARCHAR2(255));");
			// Despite the _VW suffix, these are plain tables that receive rows like any other.
			sq.execute("create table SBL_DISTRICTS_VW (DISTRICT_NAME VARCHAR2(255));");
			sq.execute("create table SBL_LOCALITIES_VW (LOCALITY_NAME VARCHAR2(255),PARENT_DISTRICT_NAME VARCHAR2(255));");
			sq.execute("create table SBL_QUARTERS_VW (QUARTER_NAME VARCHAR2(255),PARENT_LOCALITY_NAME VARCHAR2(255));");
			sq.execute("create table DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE VARCHAR2(255),ADDED_SERVICES_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			sq.execute("create table DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE VARCHAR2(255),SETUP_PACKAGES_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			sq.execute("create table DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE VARCHAR2(255),SETUP_ZEROS_DESCRIPTION VARCHAR2(512),SIEBEL_CODE VARCHAR2(255));");
			// One table holds the company work types for all three customer kinds; parent_name
			// tells them apart.
			sq.execute("create table SBL_PAR_LOV_VW (name VARCHAR2(512),parent_name varchar2(255));");

			sq.execute("CREATE TABLE dlr_bsa_setup_campaign_tbl(campaign_code VARCHAR2(255),campaign_desc VARCHAR2(1024));");
			sq.execute("CREATE TABLE dlr_bsa_setup_sub_camp_tbl(sub_campaign_code VARCHAR2(255) ,sub_campaign_desc VARCHAR2(1024),campaign_code VARCHAR2(255) ,is_required_camp VARCHAR2(2) DEFAULT 'N');");
			// bsa_speed_code and bsa_sharing_ratio are never filled by this method, so they stay
			// null in every row loaded here.
			sq.execute("CREATE TABLE dlr_bsa_setup_speeds(bsa_speed_seq NUMBER(12,0),bsa_speed_code VARCHAR2(255 ),bsa_speed_desc VARCHAR2(512 ),bsa_sharing_ratio   VARCHAR2(255 ),speed_siebel_code   VARCHAR2(255 ),has_router      VARCHAR2(255 ))");
			sq.execute("CREATE TABLE dlr_bsa_setup_services(bsa_service_seq NUMBER(12,0),bsa_service_code VARCHAR2(255 ),bsa_service_desc VARCHAR2(512 ),speed_siebel_code VARCHAR2(255 ))");
			sq.execute("CREATE TABLE dlr_router_service_tbl(router_service_code VARCHAR2(255 ), description_en VARCHAR2(255 ),description_ar VARCHAR2(255 ))");

			sq.execute("CREATE TABLE dlr_prepaid_adsl_cycle_tbl(cycle_code VARCHAR2(255 ), cycle_description VARCHAR2(255 ))");
			sq.execute("CREATE TABLE dlr_cx_isp_data_tbl(isp_ar_name VARCHAR2(255 ), isp_en_name VARCHAR2(255 ))");
			sq.execute("CREATE TABLE dlr_modem_tbl(modem_seq VARCHAR2(255 ), modem_name VARCHAR2(255 ))");
			sq.execute("CREATE TABLE dlr_application_modem_tbl(modem_seq VARCHAR2(255 ), application_code VARCHAR2(255 ), application_type VARCHAR2(255 ))");

			// Only the inserts run inside the transaction; the CREATE statements above are outside
			// it.
			sq.beginTransaction();
			// A null list is treated like an empty one: the loop guard tests list != null on every
			// pass, so nothing is inserted.
			ArrayList<CampaignItem> list = DealerService.loadCampaigns(userSession.getDealerId());
			for (int i = 0; list != null && i < list.size(); i++) {
				// Rows are routed by the fourth value, ignoring case. Rows with any other value
				// are skipped. A null fourth value throws NullPointerException, which abandons the
				// rest of the load before the commit.
				if (list.get(i).getFourthValue().equalsIgnoreCase("Campaign")) {

					// line_type receives the fourth value, which in this branch can only be some
					// spelling of "Campaign".
					sq.executeWithArgs("insert into DLR_SETUP_CAMPAIGNS_TBL (CAMPAIGN_CODE ,CAMPAIGN_NAME,line_type) values (?,?,?);",
							new String[] { list.get(i).getFirstValue(), list.get(i).getSecondValue(), list.get(i).getFourthValue() });
				} else if (list.get(i).getFourthValue().equalsIgnoreCase("SubCampaign")) {
					// The third value becomes is_required_camp and the fifth becomes the parent
					// campaign_code. This is how a sub-campaign is attached to its campaign.
					sq.executeWithArgs("insert into dlr_fl_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);",
							new String[] { list.get(i).getFirstValue(), list.get(i).getSecondValue(), list.get(i).getThirdValue(),
									list.get(i).getFifthValue() });

				}
			}

			ArrayList<Object> list2 = DealerService.getDropdownOptions("Profession", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// Each element must be a WorkType. Any other type throws ClassCastException and
				// stops the load before the commit.
				WorkType type = ((WorkType) list2.get(i));
				sq.executeWithArgs("insert into DLR_WORK_TYPE_TBL (WORK_TYPE_CODE ,WORK_TYPE_DESC) values (?,?);",
						new String[] { type.getCode(), type.getDesc() });

			}

			// Addresses form a three-level hierarchy linked by name only: each locality names its
			// district and each quarter names its locality.
			ArrayList<LocationRecord> list3 = DealerService.getAllAddresses();
			for (int i = 0; list3 != null && i < list3.size(); i++) {
				if (list3.get(i).getType().equalsIgnoreCase("District")) {
					sq.executeWithArgs("insert into SBL_DISTRICTS_VW (DISTRICT_NAME) values (?);", new String[] { list3.get(i).getName() });
				} else if (list3.get(i).getType().equalsIgnoreCase("Locality")) {
					sq.executeWithArgs("insert into SBL_LOCALITIES_VW (LOCALITY_NAME,PARENT_DISTRICT_NAME) values (?,?);",
							new String[] { list3.get(i).getName(), list3.get(i).getParentName() });
				} else if (list3.get(i).getType().equalsIgnoreCase("Quarter")) {
					sq.executeWithArgs("insert into SBL_QUARTERS_VW (QUARTER_NAME,PARENT_LOCALITY_NAME) values (?,?);",
							new String[] { list3.get(i).getName(), list3.get(i).getParentName() });

				}

			}

			list2 = DealerService.getDropdownOptions("Services", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// The dealer code goes to ADDED_SERVICES_CODE and the Siebel code is kept
				// alongside it. Packages and zeros below are mapped the same way.
				Vas vas = ((Vas) list2.get(i));
				sq.executeWithArgs("insert into DLR_FL_SETUP_ADDED_SERVICES (ADDED_SERVICES_CODE ,ADDED_SERVICES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });

			}
			list2 = DealerService.getDropdownOptions("Packages", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				Vas vas = ((Vas) list2.get(i));
				sq.executeWithArgs("insert into DLR_FL_SETUP_PACKAGES_TBL (SETUP_PACKAGES_CODE ,SETUP_PACKAGES_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });
			}
			list2 = DealerService.getDropdownOptions("Zeros", userSession, "");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				Vas vas = ((Vas) list2.get(i));
				sq.executeWithArgs("insert into DLR_FL_SETUP_ZEROS_TBL (SETUP_ZEROS_CODE ,SETUP_ZEROS_DESCRIPTION,SIEBEL_CODE ) values (?,?,?);",
						new String[] { vas.getDealerCode(), vas.getName(), vas.getSiebelCode() });
			}
			// The same option type is fetched three times, once per parent ("Home", "Commercial",
			// "NGO"). parent_name records which fetch a row came from.
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "Home");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				// String concatenation turns each element into text. A null element is stored as
				// the four-letter string "null", not as SQL NULL.
				String vas = "" + list2.get(i);
				sq.executeWithArgs("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "Home" });
			}
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "Commercial");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				String vas = "" + list2.get(i);
				sq.executeWithArgs("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "Commercial" });
			}
			list2 = DealerService.getDropdownOptions("CompanyWorkTypes", userSession, "NGO");
			for (int i = 0; list2 != null && i < list2.size(); i++) {
				String vas = "" + list2.get(i);
				sq.executeWithArgs("insert into SBL_PAR_LOV_VW (name,parent_name) values (?,?);", new String[] { vas, "NGO" });
			}

			// Same routing as the fixed line campaigns above, except that a campaign row here
			// drops the fourth value because this table has no line_type column.
			ArrayList<CampaignItem> list4 = DealerService.fetchBsaLovs(userSession.getDealerId());
			for (int i = 0; list4 != null && i < list4.size(); i++) {
				if (list4.get(i).getFourthValue().equalsIgnoreCase("Campaign")) {

					sq.executeWithArgs("insert into dlr_bsa_setup_campaign_tbl (CAMPAIGN_CODE ,campaign_desc) values (?,?);",
							new String[] { list4.get(i).getFirstValue(), list4.get(i).getSecondValue() });
				} else if (list4.get(i).getFourthValue().equalsIgnoreCase("SubCampaign")) {
					sq.executeWithArgs("insert into dlr_bsa_setup_sub_camp_tbl (sub_campaign_code,sub_campaign_desc,is_required_camp,campaign_code) values (?,?,?,?);",
							new String[] { list4.get(i).getFirstValue(), list4.get(i).getSecondValue(), list4.get(i).getThirdValue(), list4.get(i).getFifthValue() });

				}
			}

			// One list carries four kinds of rows, told apart by the parent row id (case ignored):
			// Speed, Service, RouterService and ModemType. Rows of any other kind are skipped.
			ArrayList<LovItem> list5 = DealerService.getAllCampaigns();
			for (int i = 0; list5 != null && i < list5.size(); i++) {
				if (list5.get(i).getParentRowId().equalsIgnoreCase("Speed")) {

					// Fields map as follows: code goes to BSA_SPEED_SEQ, a numeric column, so the
					// code must be numeric text. desc goes to BSA_SPEED_DESC, value to
					// speed_siebel_code, and the row id to has_router.
					sq.executeWithArgs("insert into DLR_BSA_SETUP_SPEEDS(BSA_SPEED_SEQ,BSA_SPEED_DESC,speed_siebel_code,has_router) values (?,?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getDesc(), list5.get(i).getValue(), list5.get(i).getRowId() });
				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("Service")) {
					// For services, value becomes bsa_service_code, desc becomes bsa_service_desc,
					// and the row id is stored as speed_siebel_code.
					sq.executeWithArgs("insert into dlr_bsa_setup_services(bsa_service_seq,bsa_service_code,bsa_service_desc,speed_siebel_code) values (?,?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue(), list5.get(i).getDesc(), list5.get(i).getRowId() });

				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("RouterService")) {

					// value goes to description_en and desc goes to description_ar, which is the
					// reverse of their positions in the speed mapping.
					sq.executeWithArgs("insert into dlr_router_service_tbl (router_service_code,description_en,description_ar) values(?,?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue(), list5.get(i).getDesc() });
				} else if (list5.get(i).getParentRowId().equalsIgnoreCase("ModemType")) {
					// Only code and value are kept for modems.
					sq.executeWithArgs("insert into dlr_modem_tbl (modem_seq,modem_name) values(?,?);",
							new String[] { list5.get(i).getCode(), list5.get(i).getValue() });
				}

			}
			ArrayList<LovItem> list6 = DealerService.getPrepaidAdslCycles();
			for (int i = 0; list6 != null && i < list6.size(); i++) {
				// code and value map straight to cycle_code and cycle_description.
				sq.executeWithArgs("insert into dlr_prepaid_adsl_cycle_tbl (cycle_code,cycle_description) values(?,?);",
						new String[] { list6.get(i).getCode(), list6.get(i).getValue() });
			}
			list6 = DealerService.getIspData();
			for (int i = 0; list6 != null && i < list6.size(); i++) {
				// The column list names isp_en_name first, so code fills the English name and
				// value fills the Arabic one. This order differs from the order in the CREATE
				// statement.
				sq.executeWithArgs("insert into dlr_cx_isp_data_tbl (isp_en_name,isp_ar_name) values(?,?);",
						new String[] { list6.get(i).getCode(), list6.get(i).getValue() });
			}

			// Reached only when every insert above has succeeded.
			sq.commitTransaction();

			verbose = false;
			return false;
		} catch (Exception e) {
			// Outside debug mode a failure is silent; verbose is the only trace left of it.
			if (debug) {
				e.printStackTrace();
				DealerService service = new DealerService();
				service.showMessageDialog(null, "", "fillListOfValues : " + e.getMessage());
			}
			// Set on any exception from either phase, including a failed CREATE that happened
			// before the transaction began.
			verbose = true;
		}
		return false;
	}
}
