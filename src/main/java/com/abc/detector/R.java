package com.abc.detector;

public final class R {

    public static final class color {
        public static final int appbar_color = 2131034141;
        public static final int bg = 2131034146;
        public static final int black = 2131034147;
        public static final int main_button_bg_color = 2131034542;
        public static final int purple_200 = 2131034715;
        public static final int purple_500 = 2131034716;
        public static final int purple_700 = 2131034717;
        public static final int teal_200 = 2131034731;
        public static final int teal_700 = 2131034732;
        public static final int text_color = 2131034736;
        public static final int white = 2131034739;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ad_pic = 2131165270;
        public static final int ad_placeholder = 2131165271;
        public static final int back_icon = 2131165276;
        public static final int banner = 2131165277;
        public static final int bathroom = 2131165278;
        public static final int bathroom_pic = 2131165279;
        public static final int bedroom = 2131165280;
        public static final int bedroom_pic = 2131165281;
        public static final int bg = 2131165282;
        public static final int bg_ad = 2131165283;
        public static final int bg_button = 2131165284;
        public static final int bg_main = 2131165285;
        public static final int big_ad = 2131165286;
        public static final int bottom_sheet_bg = 2131165287;
        public static final int cctv = 2131165297;
        public static final int changing = 2131165298;
        public static final int changing_room_pic = 2131165299;
        public static final int close_dialog_bg = 2131165300;
        public static final int custom_progressbar_drawable = 2131165320;
        public static final int ed_background = 2131165326;
        public static final int emf = 2131165327;
        public static final int emf_btn = 2131165328;
        public static final int emf_gif = 2131165329;
        public static final int exit = 2131165330;
        public static final int exit_btn_pic = 2131165331;
        public static final int exit_icon = 2131165332;
        public static final int graph = 2131165335;
        public static final int graph_btn = 2131165336;
        public static final int hcd_infrared = 2131165337;
        public static final int hcd_metal = 2131165338;
        public static final int hidden_calibiration_btn = 2131165339;
        public static final int hidden_camera = 2131165340;
        public static final int hidden_camera_banner = 2131165341;
        public static final int hidden_camera_btn = 2131165342;
        public static final int hidden_graph_btn = 2131165343;
        public static final int hidden_metal_btn = 2131165344;
        public static final int home = 2131165345;
        public static final int ic_baseline_add = 2131165346;
        public static final int ic_baseline_remove = 2131165347;
        public static final int ic_launcher_background = 2131165350;
        public static final int ic_launcher_foreground = 2131165351;
        public static final int ic_more_apps = 2131165355;
        public static final int icn_chevron_down = 2131165360;
        public static final int icn_chevron_up = 2131165361;
        public static final int infrared_btn = 2131165362;
        public static final int lets_start_btn = 2131165363;
        public static final int main_bg = 2131165372;
        public static final int main_buttons_bg = 2131165373;
        public static final int main_icon = 2131165374;
        public static final int main_splash_bg = 2131165375;
        public static final int meter = 2131165386;
        public static final int more = 2131165387;
        public static final int more_icon = 2131165388;
        public static final int nav_head_pic = 2131165399;
        public static final int nav_icon = 2131165400;
        public static final int needle2 = 2131165402;
        public static final int outdoor = 2131165415;
        public static final int outside_area_pic = 2131165416;
        public static final int privacy_icon = 2131165417;
        public static final int push = 2131165418;
        public static final int radiation = 2131165419;
        public static final int radiation_btn = 2131165420;
        public static final int rate_btn_pic = 2131165421;
        public static final int rate_icon = 2131165422;
        public static final int rectangle = 2131165423;
        public static final int round_borders_bg = 2131165424;
        public static final int sfocus = 2131165425;
        public static final int share = 2131165426;
        public static final int share_icon = 2131165427;
        public static final int splash = 2131165428;
        public static final int splash_scan = 2131165429;
        public static final int tip_btn = 2131165432;
        public static final int tips = 2131165433;
        public static final int tips_bg = 2131165434;

        private drawable() {
        }
    }

    public static final class id {
        public static final int abc = 2131296298;
        public static final int ad_advertiser = 2131296356;
        public static final int ad_app_icon = 2131296357;
        public static final int ad_body = 2131296358;
        public static final int ad_call_to_action = 2131296359;
        public static final int ad_headline = 2131296360;
        public static final int ad_media = 2131296361;
        public static final int ad_price = 2131296362;
        public static final int ad_stars = 2131296363;
        public static final int ad_store = 2131296364;
        public static final int adaptive_banner_frame = 2131296365;
        public static final int antiTheft = 2131296378;
        public static final int backBtn = 2131296388;
        public static final int bedroomBtn = 2131296391;
        public static final int bottom = 2131296396;
        public static final int cardAd = 2131296414;
        public static final int cardview = 2131296415;
        public static final int changingRoom = 2131296425;
        public static final int drawer = 2131296485;
        public static final int exitBtn = 2131296502;
        public static final int exitItem = 2131296503;
        public static final int frameAd = 2131296522;
        public static final int gauge = 2131296525;
        public static final int gifCcctv = 2131296528;
        public static final int goldDetectorTv = 2131296534;
        public static final int imgGraph = 2131296556;
        public static final int imgHiddenCamera = 2131296557;
        public static final int imgIcon = 2131296558;
        public static final int imgInfrared = 2131296559;
        public static final int imgRadiation = 2131296560;
        public static final int ivEmf = 2131296572;
        public static final int ivMetal = 2131296573;
        public static final int letStartBtn = 2131296582;
        public static final int line1 = 2131296584;
        public static final int linearAd = 2131296587;
        public static final int linearDrawer = 2131296588;
        public static final int listDrawer = 2131296589;
        public static final int listview_background_shape = 2131296592;
        public static final int mainIds = 2131296594;
        public static final int mainPage = 2131296595;
        public static final int menuDrawer = 2131296620;
        public static final int moreApps = 2131296630;
        public static final int nativeAction = 2131296656;
        public static final int nativeAdvertiser = 2131296657;
        public static final int nativeBody = 2131296658;
        public static final int nativeHeadline = 2131296659;
        public static final int nativeIcon = 2131296660;
        public static final int nativeMedia = 2131296661;
        public static final int nativePrice = 2131296662;
        public static final int nativeStore = 2131296663;
        public static final int native_ad = 2131296664;
        public static final int noSensorTv = 2131296676;
        public static final int outerFrame = 2131296687;
        public static final int outsideBtn = 2131296689;
        public static final int placeholder = 2131296704;
        public static final int pointerSpeedometer = 2131296705;
        public static final int policy = 2131296706;
        public static final int pushBtn = 2131296711;
        public static final int rateBtn = 2131296714;
        public static final int rateUs = 2131296715;
        public static final int searchCameraBtn = 2131296739;
        public static final int shareItem = 2131296753;
        public static final int shimmer_view_container = 2131296756;
        public static final int speedView = 2131296773;
        public static final int surfacePreview = 2131296796;
        public static final int tubeSpeedometer = 2131296850;
        public static final int tvDesc = 2131296851;
        public static final int tvHiddenCamera = 2131296852;
        public static final int tvName = 2131296853;
        public static final int tvSmall = 2131296854;
        public static final int valueSmall = 2131296860;
        public static final int valueTv = 2131296861;
        public static final int washroomBtn = 2131296870;
        public static final int awesomeSpeedometer = 2131296871;
        public static final int banner_txt = 2131296872;
        public static final int btn_1 = 2131296873;
        public static final int btn_2 = 2131296874;
        public static final int btn_3 = 2131296875;
        public static final int btn_4 = 2131296876;
        public static final int btn_Cam2 = 2131296877;
        public static final int btn_Came1 = 2131296878;
        public static final int showBannerMax = 2131296879;
        public static final int value = 2131296880;
        public static final int value_small = 2131296881;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_bedroom = 2131492892;
        public static final int activity_changingroom = 2131492893;
        public static final int activity_close = 2131492894;
        public static final int activity_electromagnetic = 2131492895;
        public static final int activity_graph = 2131492896;
        public static final int activity_hidden_camera = 2131492897;
        public static final int activity_infrared = 2131492898;
        public static final int activity_main = 2131492899;
        public static final int activity_metal = 2131492900;
        public static final int activity_outside = 2131492901;
        public static final int activity_radiation = 2131492902;
        public static final int activity_search_camera = 2131492903;
        public static final int activity_splash = 2131492904;
        public static final int activity_tips = 2131492905;
        public static final int activity_washroom = 2131492906;
        public static final int banner_data_placeholder_layout = 2131492907;
        public static final int close_dailog = 2131492910;
        public static final int content_main = 2131492911;
        public static final int native_ad = 2131492978;
        public static final int native_main = 2131492979;
        public static final int native_mini = 2131492980;
        public static final int native_small = 2131492981;
        public static final int nav_head = 2131492982;
        public static final int nav_item = 2131492983;
        public static final int activity_home = 2131492984;
        public static final int activity_object_detector = 2131492985;
        public static final int activity_sub__menu = 2131492986;

        private layout() {
        }
    }

    public static final class menu {
        public static final int nav_drawer_items = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int animation = 2131755008;
        public static final int beep = 2131755009;
        public static final int camera_lens = 2131755010;
        public static final int five_stars = 2131755011;
        public static final int progress = 2131755013;

        private raw() {
        }
    }

    public static final class string {
        public static final int _45 = 2131820544;
        public static final int _45_0 = 2131820545;
        public static final int admob_app_id = 2131820573;
        public static final int app_name = 2131820575;
        public static final int bathroom = 2131820577;
        public static final int bedroom = 2131820578;
        public static final int changingroom = 2131820581;
        public static final int default_web_client_id = 2131820606;
        public static final int degree_45 = 2131820607;
        public static final int emf_text = 2131820608;
        public static final int emf_text2 = 2131820609;
        public static final int exitapp = 2131820611;
        public static final int gcm_defaultSenderId = 2131820618;
        public static final int google_api_key = 2131820619;
        public static final int google_app_id = 2131820620;
        public static final int google_crash_reporting_api_key = 2131820621;
        public static final int google_storage_bucket = 2131820622;
        public static final int if_you_see_white_light_that_you_can_not_see_by_nacked_eye_it_is_infrared_light_it_could_be_infrared_camera = 2131820625;
        public static final int more_apps_link = 2131820663;
        public static final int moreapps = 2131820664;
        public static final int move_phone_near_to_suspected_device = 2131820665;
        public static final int no_camera_detected = 2131820702;
        public static final int no_potential_camera_detected = 2131820703;
        public static final int outside = 2131820711;
        public static final int policy = 2131820717;
        public static final int project_id = 2131820718;
        public static final int push = 2131820719;
        public static final int rateapp = 2131820720;
        public static final int sharefriends = 2131820729;
        public static final int todo = 2131820731;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_HcdHamoSoft2 = 2131886626;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int xml = 2132017160;

        private xml() {
        }
    }

    private R() {
    }
}
