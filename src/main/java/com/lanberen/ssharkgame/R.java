package com.lanberen.ssharkgame;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int zoom_out = 2130772012;

        private anim() {
        }
    }

    public static final class animator {
        public static int flip_in = 2130837507;
        public static int flip_out = 2130837508;

        private animator() {
        }
    }

    public static final class color {
        public static int app_color = 2131099685;
        public static int black = 2131099716;
        public static int button_bg = 2131099723;
        public static int purple_200 = 2131100455;
        public static int purple_500 = 2131100456;
        public static int purple_700 = 2131100457;
        public static int status_bar = 2131100464;
        public static int teal_200 = 2131100471;
        public static int teal_700 = 2131100472;
        public static int text_color = 2131100473;
        public static int transparent_color = 2131100476;
        public static int white = 2131100477;

        private color() {
        }
    }

    public static final class drawable {
        public static int aldo = 2131230894;
        public static int baseline_home_24 = 2131230984;
        public static int btn_accept = 2131230985;
        public static int btn_decline = 2131230990;
        public static int call = 2131230995;
        public static int card_bg = 2131230996;
        public static int character1 = 2131230997;
        public static int character2 = 2131230998;
        public static int character3 = 2131230999;
        public static int character4 = 2131231000;
        public static int complete_puzzle = 2131231020;
        public static int cup = 2131231021;
        public static int find_pair_12 = 2131231027;
        public static int ic_add = 2131231030;
        public static int ic_bluetooth = 2131231032;
        public static int ic_call = 2131231033;
        public static int ic_close = 2131231042;
        public static int ic_dialpad = 2131231043;
        public static int ic_hold = 2131231044;
        public static int ic_launcher_background = 2131231046;
        public static int ic_launcher_foreground = 2131231047;
        public static int ic_mic_off = 2131231051;
        public static int ic_volume_up = 2131231057;
        public static int lisa = 2131231059;
        public static int logo = 2131231060;
        public static int mika = 2131231082;
        public static int more_apps = 2131231083;
        public static int p1 = 2131231135;
        public static int p2 = 2131231136;
        public static int p3 = 2131231137;
        public static int p4 = 2131231138;
        public static int play_game = 2131231139;
        public static int puzzle1 = 2131231140;
        public static int puzzle2 = 2131231141;
        public static int puzzle3 = 2131231142;
        public static int puzzle4 = 2131231143;
        public static int puzzle5 = 2131231144;
        public static int puzzle6 = 2131231145;
        public static int shoot1 = 2131231146;
        public static int shoot2 = 2131231147;
        public static int shoot3 = 2131231148;
        public static int shoot4 = 2131231149;
        public static int shoot_bg = 2131231150;
        public static int shoot_goal = 2131231151;
        public static int shoot_target = 2131231152;
        public static int solve_puzzle = 2131231153;
        public static int tom = 2131231155;
        public static int transparent = 2131231158;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_medium_numbers = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int accept = 2131361807;
        public static int ad_layout = 2131361866;
        public static int add_call = 2131361870;
        public static int bluetooth = 2131361964;
        public static int btn_accept = 2131361970;
        public static int btn_decline = 2131361971;
        public static int call_aldo_card = 2131361975;
        public static int call_card = 2131361976;
        public static int call_lisa_card = 2131361977;
        public static int call_mika_card = 2131361978;
        public static int call_status_txt = 2131361979;
        public static int call_timer = 2131361980;
        public static int call_tom_card = 2131361981;
        public static int card10_back = 2131361983;
        public static int card10_front = 2131361984;
        public static int card11_back = 2131361985;
        public static int card11_front = 2131361986;
        public static int card12_back = 2131361987;
        public static int card12_front = 2131361988;
        public static int card1_back = 2131361989;
        public static int card1_front = 2131361990;
        public static int card2_back = 2131361991;
        public static int card2_front = 2131361992;
        public static int card3_back = 2131361993;
        public static int card3_front = 2131361994;
        public static int card4_back = 2131361995;
        public static int card4_front = 2131361996;
        public static int card5_back = 2131361997;
        public static int card5_front = 2131361998;
        public static int card6_back = 2131361999;
        public static int card6_front = 2131362000;
        public static int card7_back = 2131362001;
        public static int card7_front = 2131362002;
        public static int card8_back = 2131362003;
        public static int card8_front = 2131362004;
        public static int card9_back = 2131362005;
        public static int card9_front = 2131362006;
        public static int cc = 2131362008;
        public static int checkbox = 2131362017;
        public static int complete_img_card = 2131362027;
        public static int end_call = 2131362090;
        public static int find_pair_card = 2131362109;
        public static int grid_layout = 2131362134;
        public static int hold_call = 2131362141;
        public static int imageView = 2131362153;
        public static int ivUserPic = 2131362165;
        public static int keypad = 2131362168;
        public static int layout = 2131362170;
        public static int lyt_answer = 2131362182;
        public static int lyt_bottom = 2131362183;
        public static int more_games_card = 2131362221;
        public static int mute_call = 2131362250;
        public static int number_txt = 2131362272;
        public static int play_games_card = 2131362310;
        public static int privacy_layout = 2131362314;
        public static int score_txt = 2131362339;
        public static int shoot_goal_card = 2131362362;
        public static int solve_puzzle_card = 2131362377;
        public static int speaker = 2131362380;
        public static int splashLayout = 2131362383;
        public static int txt_app = 2131362459;
        public static int txt_home = 2131362460;
        public static int txt_no = 2131362461;
        public static int txt_yes = 2131362462;
        public static int vv = 2131362479;
        public static int web_privacy = 2131362480;
        public static int webview = 2131362481;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_call = 2131558428;
        public static int activity_character = 2131558429;
        public static int activity_complete_puzzle = 2131558430;
        public static int activity_find_pair = 2131558431;
        public static int activity_games = 2131558432;
        public static int activity_main = 2131558433;
        public static int activity_privacy = 2131558434;
        public static int activity_shoot_goal = 2131558435;
        public static int activity_solve_puzzle = 2131558436;
        public static int dialog_exit_shark = 2131558471;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_adaptive_back = 2131755009;
        public static int ic_launcher_adaptive_fore = 2131755010;
        public static int ic_launcher_round = 2131755011;
        public static int ic_launcher_round_adaptive_back = 2131755012;
        public static int ic_launcher_round_adaptive_fore = 2131755013;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int applovin_consent_flow_gdpr = 2131886080;
        public static int applovin_consent_flow_privacy_policy = 2131886081;
        public static int applovin_consent_flow_terms_of_service_and_privacy_policy = 2131886082;
        public static int calltune = 2131886083;
        public static int omsdk_v_1_0 = 2131886085;
        public static int ringtune = 2131886086;

        private raw() {
        }
    }

    public static final class string {
        public static int add_call = 2131951643;
        public static int app_name = 2131951699;
        public static int bluetooth = 2131951734;
        public static int firebase_database_url = 2131951775;
        public static int gcm_defaultSenderId = 2131951776;
        public static int google_api_key = 2131951777;
        public static int google_app_id = 2131951778;
        public static int google_crash_reporting_api_key = 2131951779;
        public static int google_storage_bucket = 2131951780;
        public static int hold = 2131951782;
        public static int incoming_call = 2131951784;
        public static int keypad = 2131951786;
        public static int more_app_id = 2131951825;
        public static int mute = 2131951888;
        public static int ongoing_call = 2131951889;
        public static int phone_no = 2131951895;
        public static int project_id = 2131951896;
        public static int score = 2131951897;
        public static int speaker = 2131951904;

        private string() {
        }
    }

    public static final class style {
        public static int ActivityShark = 2132017152;
        public static int Base_Theme_SharkPrankCall = 2132017306;
        public static int ShapeAppearance_Image_PILL = 2132017529;
        public static int Theme_SharkPrankCall = 2132017818;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
