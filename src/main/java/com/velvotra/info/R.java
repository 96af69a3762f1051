package com.velvotra.info;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int phone_underline = 2130968579;

        private bool() {
        }
    }

    public static final class color {
        public static int bg_bar_dark = 2131034145;
        public static int bg_bar_light = 2131034146;
        public static int bg_card_dark = 2131034147;
        public static int bg_card_light = 2131034148;
        public static int bg_main_dark = 2131034149;
        public static int bg_main_light = 2131034150;
        public static int black = 2131034151;
        public static int border_dark = 2131034152;
        public static int border_light = 2131034153;
        public static int bottom_nav_text_light = 2131034154;
        public static int neon = 2131034853;
        public static int neon_btn_bottom_dark = 2131034854;
        public static int neon_btn_bottom_light = 2131034855;
        public static int pay_minus_stripe = 2131034859;
        public static int phone_dark = 2131034860;
        public static int phone_light = 2131034861;
        public static int purple_200 = 2131034870;
        public static int purple_500 = 2131034871;
        public static int purple_700 = 2131034872;
        public static int teal_200 = 2131034885;
        public static int teal_700 = 2131034886;
        public static int text_main_dark = 2131034887;
        public static int text_main_light = 2131034888;
        public static int text_muted_dark = 2131034889;
        public static int text_muted_light = 2131034890;
        public static int white = 2131034893;

        private color() {
        }
    }

    public static final class dimen {
        public static int btn_border = 2131099734;
        public static int btn_margin_bottom = 2131099735;
        public static int btn_pad_h = 2131099736;
        public static int btn_pad_v = 2131099737;
        public static int btn_radius = 2131099738;
        public static int card_border = 2131099739;
        public static int card_radius = 2131099740;
        public static int input_border = 2131099815;
        public static int input_margin_bottom = 2131099816;
        public static int input_pad = 2131099817;
        public static int input_radius = 2131099818;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int back = 2131165306;
        public static int bg_btn_dark = 2131165307;
        public static int bg_btn_light = 2131165308;
        public static int ic_launcher = 2131165349;
        public static int ic_launcher_background = 2131165350;
        public static int ic_launcher_foreground = 2131165351;
        public static int logo = 2131165361;
        public static int logo_2011_100x100 = 2131165362;
        public static int logo_2011_192x192 = 2131165363;
        public static int logo_2011_825x825_300dpi = 2131165364;
        public static int logo_intercom_original = 2131165365;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_thin = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int admin_bottom_bar = 2131296330;
        public static int admin_content_frame = 2131296331;
        public static int button_arch = 2131296372;
        public static int button_auth = 2131296373;
        public static int button_dema = 2131296374;
        public static int button_exit = 2131296375;
        public static int card = 2131296380;
        public static int card_view_friend2 = 2131296383;
        public static int customRecyclerView = 2131296419;
        public static int demand_tabs_bar = 2131296428;
        public static int demands_section_root = 2131296429;
        public static int editLogin = 2131296458;
        public static int editPass = 2131296459;
        public static int extra_section_container = 2131296471;
        public static int fragment_container_view = 2131296486;
        public static int info_user = 2131296519;
        public static int linearLayout4 = 2131296536;
        public static int relativeLayout = 2131296650;
        public static int tab_demands_active = 2131296736;
        public static int tab_demands_add = 2131296737;
        public static int tab_demands_archive = 2131296738;
        public static int tableLayout = 2131296739;
        public static int textView1 = 2131296760;
        public static int textView2 = 2131296761;
        public static int text_auth = 2131296762;

        private id() {
        }
    }

    public static final class integer {
        public static int period_update = 2131361858;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_auth = 2131492892;
        public static int activity_info_demand = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_menu = 2131492895;
        public static int custom_row = 2131492903;
        public static int fragment_content = 2131492919;
        public static int fragment_create_menu = 2131492920;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static int App = 2131820544;
        public static int ButtonTextInfo = 2131820545;
        public static int LoginPost = 2131820546;
        public static int Password = 2131820547;
        public static int Username = 2131820548;
        public static int action_settings = 2131820576;
        public static int app_name = 2131820578;
        public static int auth_status = 2131820580;
        public static int button_archive = 2131820587;
        public static int button_auth = 2131820588;
        public static int button_demand = 2131820589;
        public static int button_exit = 2131820590;
        public static int first_fragment_label = 2131820620;
        public static int gcm_defaultSenderId = 2131820621;
        public static int google_api_key = 2131820622;
        public static int google_app_id = 2131820623;
        public static int google_crash_reporting_api_key = 2131820624;
        public static int google_storage_bucket = 2131820625;
        public static int hello_blank_fragment = 2131820626;
        public static int info_auth_text = 2131820629;
        public static int info_exit = 2131820630;
        public static int info_fio = 2131820631;
        public static int info_main = 2131820632;
        public static int info_payment = 2131820633;
        public static int info_tariff = 2131820634;
        public static int info_user = 2131820635;
        public static int license1 = 2131820637;
        public static int license2 = 2131820638;
        public static int license3 = 2131820639;
        public static int link_email = 2131820640;
        public static int link_site = 2131820641;
        public static int login_info = 2131820642;
        public static int lorem_ipsum = 2131820643;
        public static int msg_token_fmt = 2131820683;
        public static int next = 2131820746;
        public static int project_id = 2131820752;
        public static int second_fragment_label = 2131820757;
        public static int splash_title = 2131820760;
        public static int temp_ok = 2131820762;
        public static int text_deposit = 2131820763;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_IntercomAuth = 2131886642;
        public static int Theme_IntercomDemand = 2131886643;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017154;
        public static int provider_paths = 2132017155;

        private xml() {
        }
    }
}
