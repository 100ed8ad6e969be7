package com.brilavel.dealer;

import core.app.db.DbConnection;

/**
 * Keeps the device's local schema for dealer applications, their attachments and link rows, and
 * the lookup lists they draw on. Each table is created only when missing. An existing table is
 * never altered, so a column added to a CREATE string below only reaches databases that do not
 * have that table yet.
 */
public class DealerApplicationStore {
    /**
     * Starts null and nothing in this class sets it, so it must be set before createTables runs.
     * Every CREATE statement below goes through it.
     */
    private DbConnection database = null;
    /**
     * When false, nearly every failure below is swallowed without output. The
     * dlr_bsa_setup_attach_tbl step prints its stack trace even when this is false.
     */
    private boolean debug;

    // Creates every local table that does not exist yet.
    public boolean createTables() {
        // The outer handler only sees exceptions that escape the per-table handlers. That happens
        // at the dlr_recon_hd_attach_tbl step, which has no handler of its own.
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
                    database.executeSql("CREATE TABLE dlr_fl_application_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_app_added_service\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_app_packages_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_app_zeros_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_app_sub_camp_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_setup_attachement_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_reconnect_hd_app_tbl\n" +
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
            // This step has no try of its own. An exception here goes straight to the outer
            // handler, skips every table after it, and makes the method return false. Attachments
            // link to reconnect applications through reconnect_hd_app_seq. is_valid is
            // VARCHAR2(12) here rather than VARCHAR2(2).
            if (!applicationExists("select 1 from dlr_recon_hd_attach_tbl", null, null))
                database.executeSql("CREATE TABLE dlr_recon_hd_attach_tbl\n" +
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
            // Sub-campaigns for reconnect applications. The link column is named recon_hd_app_seq,
            // not reconnect_hd_app_seq as in the parent and attachment tables, so joins must use
            // this name.
            try {
                if (!applicationExists("select 1 from dlr_recon_hd_app_sub_camp_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_recon_hd_app_sub_camp_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_fl_services_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_serviceapp_vass_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_serviceapp_packages_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_serviceapp_zeros_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_change_owner_app_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_chng_owner_attach_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_cl_application_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_cl_app_attach_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_rec_prepaid_app_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_rec_prepaid_app_attach_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_bsa_application_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_bsa_app_sub_camp_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_bsa_setup_attach_tbl\n" +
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
                    database.executeSql("CREATE TABLE dlr_send_email_tbl(email_seq NUMBER(12,0)," +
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
                    database.executeSql("create table DLR_SETUP_CAMPAIGNS_TBL (" +
                            "CAMPAIGN_CODE VARCHAR2(255)," +
                            "CAMPAIGN_NAME VARCHAR2(512)," +
                            "line_type VARCHAR2(512));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            //DLR_FL_SETUP_SUB_CAMP_TBL sub campaign table
            try {
                // Sub-campaigns per campaign, linked by campaign_code. is_required_camp has no
                // default here, while the BSA sub-campaign table defaults it to 'N'.
                if (!applicationExists("select 1 from dlr_fl_setup_sub_camp_tbl", null, null))
                    database.executeSql("create table dlr_fl_setup_sub_camp_tbl (" +
                            "sub_campaign_code VARCHAR2(255)," +
                            "sub_campaign_desc VARCHAR2(1024)," +
                            "is_required_camp varchar2(2)," +
                            "campaign_code VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            //work type tbl
            try {
                // Work-type list, pairing each code with a description.
                if (!applicationExists("select 1 from DLR_WORK_TYPE_TBL", null, null))
                    database.executeSql("create table DLR_WORK_TYPE_TBL (" +
                            "WORK_TYPE_CODE VARCHAR2(255)," +
                            "WORK_TYPE_DESC VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // The locality and quarter tables below point here by name, so the district list is
            // the top of that hierarchy. The name ends in _VW, but it is created here as a plain
            // table.
            try {
                if (!applicationExists("select 1 from SBL_DISTRICTS_VW", null, null))
                    database.executeSql("create table SBL_DISTRICTS_VW (" +
                            "DISTRICT_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // Localities point to their district through PARENT_DISTRICT_NAME. They link by name
            // text, not by a code, so a renamed district loses its localities.
            try {
                if (!applicationExists("select 1 from SBL_LOCALITIES_VW", null, null))
                    database.executeSql("create table SBL_LOCALITIES_VW (" +
                            "LOCALITY_NAME VARCHAR2(255)," +
                            "PARENT_DISTRICT_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            // Quarters point to their locality through PARENT_LOCALITY_NAME. Like the level above,
            // they link by name text, not by a code.
            try {
                if (!applicationExists("select 1 from SBL_QUARTERS_VW", null, null))
                    database.executeSql("create table SBL_QUARTERS_VW (" +
                            "QUARTER_NAME VARCHAR2(255)," +
                            "PARENT_LOCALITY_NAME VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Added-services list whose ADDED_SERVICES_CODE values are the ones stored in the
                // fixed-line and service-application link tables. Each entry also carries a
                // SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_ADDED_SERVICES", null, null))
                    database.executeSql("create table DLR_FL_SETUP_ADDED_SERVICES (" +
                            "ADDED_SERVICES_CODE VARCHAR2(255)," +
                            "ADDED_SERVICES_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Package list whose SETUP_PACKAGES_CODE values are the ones stored in the package
                // link tables. Each entry also carries a SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_PACKAGES_TBL", null, null))
                    database.executeSql("create table DLR_FL_SETUP_PACKAGES_TBL (" +
                            "SETUP_PACKAGES_CODE VARCHAR2(255)," +
                            "SETUP_PACKAGES_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Zeros list whose SETUP_ZEROS_CODE values are the ones stored in the zeros link
                // tables. Each entry also carries a SIEBEL_CODE.
                if (!applicationExists("select 1 from DLR_FL_SETUP_ZEROS_TBL", null, null))
                    database.executeSql("create table DLR_FL_SETUP_ZEROS_TBL (" +
                            "SETUP_ZEROS_CODE VARCHAR2(255)," +
                            "SETUP_ZEROS_DESCRIPTION VARCHAR2(512)," +
                            "SIEBEL_CODE VARCHAR2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // General value list of name and parent_name pairs, linked to each other by name
                // text.
                if (!applicationExists("select 1 from SBL_PAR_LOV_VW", null, null))
                    database.executeSql("create table SBL_PAR_LOV_VW (" +
                            "name VARCHAR2(512)," +
                            "parent_name varchar2(255));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Campaign list for BSA applications, kept apart from the fixed-line campaign
                // table above.
                if (!applicationExists("select 1 from dlr_bsa_setup_campaign_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_bsa_setup_campaign_tbl" +
                            "(campaign_code VARCHAR2(255)," +
                            "campaign_desc VARCHAR2(1024));");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Sub-campaigns for BSA campaigns, linked by campaign_code. is_required_camp
                // defaults to 'N', so a row that omits it counts as not required.
                if (!applicationExists("select 1 from dlr_bsa_setup_sub_camp_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_bsa_setup_sub_camp_tbl" +
                            "(sub_campaign_code VARCHAR2(255) ," +
                            "sub_campaign_desc VARCHAR2(1024)," +
                            "campaign_code VARCHAR2(255) ," +
                            "is_required_camp VARCHAR2(2) DEFAULT 'N');");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // BSA speed options. speed_siebel_code also appears in the services table below,
                // which is the column the two tables share.
                if (!applicationExists("select 1 from dlr_bsa_setup_speeds", null, null))
                    database.executeSql("CREATE TABLE dlr_bsa_setup_speeds" +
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
                    database.executeSql("CREATE TABLE dlr_bsa_setup_services" +
                            "(bsa_service_seq NUMBER(12,0)," +
                            "bsa_service_code VARCHAR2(255 )," +
                            "bsa_service_desc VARCHAR2(512 )," +
                            "speed_siebel_code VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Router service options, with English and Arabic descriptions side by side.
                if (!applicationExists("select 1 from dlr_router_service_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_router_service_tbl" +
                            "(router_service_code VARCHAR2(255 )," +
                            " description_en VARCHAR2(255 )," +
                            "description_ar VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Billing-cycle options, listed by cycle_code with a description.
                if (!applicationExists("select 1 from dlr_prepaid_adsl_cycle_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_prepaid_adsl_cycle_tbl" +
                            "(cycle_code VARCHAR2(255 )," +
                            " cycle_description VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // ISP list, with Arabic and English names.
                if (!applicationExists("select 1 from dlr_cx_isp_data_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_cx_isp_data_tbl" +
                            "(isp_ar_name VARCHAR2(255 )," +
                            " isp_en_name VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}

            try {
                // Modem list. modem_seq is a VARCHAR2 key that the table below links on.
                if (!applicationExists("select 1 from dlr_modem_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_modem_tbl" +
                            "(modem_seq VARCHAR2(255 )," +
                            " modem_name VARCHAR2(255 ))");
            }catch (Exception e){if(debug){e.printStackTrace();}}
            try {
                // Links a modem to an application by application_code and application_type. The
                // type is needed because application codes come from several application tables.
                if (!applicationExists("select 1 from dlr_application_modem_tbl", null, null))
                    database.executeSql("CREATE TABLE dlr_application_modem_tbl" +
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



}
