package garrolor.prank.funnyprank.sound;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int zoom_in = 0x7f010027;
        public static int zoom_out = 0x7f010028;
        public static int zoom_out_volume = 0x7f010029;
    }

    public static final class attr {
        private attr() {
        }

        public static int blockColor = 0x7f040070;
        public static int blockColorPlayed = 0x7f040071;
        public static int blockWidth = 0x7f040072;
        public static int bottomBlockScale = 0x7f040078;
        public static int bottomEnabled = 0x7f040079;
        public static int bottomLeftEnabled = 0x7f04007a;
        public static int bottomRightEnabled = 0x7f04007c;
        public static int cornerRadius = 0x7f04012a;
        public static int peakMode = 0x7f040324;
        public static int pulse_color = 0x7f040349;
        public static int pulse_count = 0x7f04034a;
        public static int pulse_duration = 0x7f04034b;
        public static int pulse_interpolator = 0x7f04034c;
        public static int pulse_maxScale = 0x7f04034d;
        public static int pulse_repeat = 0x7f04034e;
        public static int pulse_startFromScratch = 0x7f04034f;
        public static int secPerBlock = 0x7f040372;
        public static int showTimeText = 0x7f0403a4;
        public static int textBgColor = 0x7f040422;
        public static int textColor = 0x7f040423;
        public static int topBlockScale = 0x7f04045c;
        public static int topEnabled = 0x7f04045d;
        public static int topLeftEnabled = 0x7f04045e;
        public static int topRightEnabled = 0x7f04045f;
        public static int upv_automeasure = 0x7f040478;
        public static int upv_autoscroll = 0x7f040479;
        public static int upv_disablescroll = 0x7f04047a;
        public static int upv_infiniteloop = 0x7f04047b;
        public static int upv_itemratio = 0x7f04047c;
        public static int upv_multiscreen = 0x7f04047d;
        public static int upv_ratio = 0x7f04047e;
        public static int upv_scrollmode = 0x7f04047f;
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f060025;
        public static int native_bg = 0x7f0600dd;
        public static int switch_thumb_selector = 0x7f060100;
        public static int switch_track_gray_selector = 0x7f060101;
        public static int switch_track_selector = 0x7f060102;
        public static int text_bottom_bar = 0x7f060107;
        public static int white = 0x7f060140;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int aaa_aaa_aaaaaa = 0x7f0801d1;
        public static int air_horn = 0x7f080224;
        public static int ak_47 = 0x7f080225;
        public static int andis_master = 0x7f080226;
        public static int apartment_door_bell = 0x7f080227;
        public static int awm = 0x7f08022a;
        public static int background_native_ads = 0x7f08022b;
        public static int background_native_lang_ads = 0x7f08022c;
        public static int background_transparent = 0x7f08022d;
        public static int basketball = 0x7f08022f;
        public static int beard_trimmer = 0x7f080230;
        public static int bg_btn_delete = 0x7f080231;
        public static int bg_btn_discard = 0x7f080232;
        public static int bg_btn_more = 0x7f080233;
        public static int bg_btn_rate = 0x7f080234;
        public static int bg_btn_rate_disable = 0x7f080235;
        public static int bg_btn_send = 0x7f080236;
        public static int bg_btn_send_disable = 0x7f080237;
        public static int bg_discard = 0x7f080238;
        public static int bg_feedback = 0x7f080239;
        public static int bg_icon_leader = 0x7f08023a;
        public static int bg_intro = 0x7f08023b;
        public static int bg_item_category = 0x7f08023c;
        public static int bg_item_effect = 0x7f08023d;
        public static int bg_item_effect_select = 0x7f08023e;
        public static int bg_item_home = 0x7f08023f;
        public static int bg_item_sound = 0x7f080240;
        public static int bg_leader_board_home = 0x7f080241;
        public static int bg_main = 0x7f080242;
        public static int bg_no_internet = 0x7f080243;
        public static int bg_popup = 0x7f080244;
        public static int bg_rate = 0x7f080245;
        public static int bg_rate_star = 0x7f080246;
        public static int bg_setting1 = 0x7f080248;
        public static int bg_setting2 = 0x7f080249;
        public static int bg_splash = 0x7f08024a;
        public static int bg_tip = 0x7f08024b;
        public static int bg_volume_low = 0x7f08024c;
        public static int blade_hair = 0x7f08024e;
        public static int bottom_ic_create = 0x7f08024f;
        public static int bottom_ic_home = 0x7f080250;
        public static int bottom_ic_setting = 0x7f080251;
        public static int bruhh = 0x7f080252;
        public static int btn_try = 0x7f08025b;
        public static int cat_call = 0x7f08025c;
        public static int cat_meows = 0x7f08025d;
        public static int cat_purr_1 = 0x7f08025e;
        public static int cat_purr_2 = 0x7f08025f;
        public static int chimpanzee = 0x7f080261;
        public static int circle_ripple = 0x7f080262;
        public static int coffin_dance = 0x7f080263;
        public static int deez_nut = 0x7f080278;
        public static int desert = 0x7f080279;
        public static int despicable_fart = 0x7f08027f;
        public static int dog_barking = 0x7f080280;
        public static int dog_small = 0x7f080281;
        public static int dolphin = 0x7f080282;
        public static int door_bell_01 = 0x7f080283;
        public static int door_bell_02 = 0x7f080284;
        public static int door_bell_03 = 0x7f080285;
        public static int door_bell_buzzer = 0x7f080286;
        public static int doorbell_ring_01 = 0x7f080287;
        public static int doorbell_ring_02 = 0x7f080288;
        public static int echoing = 0x7f080289;
        public static int effect_alien = 0x7f080290;
        public static int effect_baby = 0x7f080291;
        public static int effect_bee = 0x7f080292;
        public static int effect_chipmunk = 0x7f080293;
        public static int effect_duck = 0x7f080294;
        public static int effect_faster = 0x7f080295;
        public static int effect_female = 0x7f080296;
        public static int effect_helium = 0x7f080297;
        public static int effect_male = 0x7f080298;
        public static int effect_original = 0x7f080299;
        public static int effect_robot = 0x7f08029a;
        public static int effect_slower = 0x7f08029b;
        public static int effect_telephone = 0x7f08029c;
        public static int electronic_door_bell = 0x7f08029d;
        public static int elegant_fart = 0x7f08029e;
        public static int elephant = 0x7f08029f;
        public static int farm_game_doorbell = 0x7f0802a0;
        public static int g18 = 0x7f0802a1;
        public static int ghost = 0x7f0802a2;
        public static int groan = 0x7f0802a5;
        public static int groza = 0x7f0802a6;
        public static int heaven_fart = 0x7f0802a7;
        public static int hell_fart = 0x7f0802a8;
        public static int hockey = 0x7f0802a9;
        public static int horrible_fart = 0x7f0802aa;
        public static int horse = 0x7f0802ab;
        public static int household_door_bell = 0x7f0802ac;
        public static int hover = 0x7f0802ad;
        public static int ic_active_language = 0x7f0802ae;
        public static int ic_arrow = 0x7f0802b0;
        public static int ic_arrow_left = 0x7f0802b3;
        public static int ic_back = 0x7f0802b4;
        public static int ic_bg_voice_change = 0x7f0802b5;
        public static int ic_bottom_create = 0x7f0802b6;
        public static int ic_bottom_create_select = 0x7f0802b7;
        public static int ic_bottom_home = 0x7f0802b8;
        public static int ic_bottom_home_select = 0x7f0802b9;
        public static int ic_bottom_setting = 0x7f0802ba;
        public static int ic_bottom_setting_select = 0x7f0802bb;
        public static int ic_btn_save = 0x7f0802bc;
        public static int ic_category_1 = 0x7f0802bd;
        public static int ic_category_2 = 0x7f0802be;
        public static int ic_category_3 = 0x7f0802bf;
        public static int ic_category_4 = 0x7f0802c0;
        public static int ic_category_5 = 0x7f0802c1;
        public static int ic_category_6 = 0x7f0802c2;
        public static int ic_category_7 = 0x7f0802c3;
        public static int ic_category_8 = 0x7f0802c4;
        public static int ic_create = 0x7f0802c6;
        public static int ic_de = 0x7f0802c7;
        public static int ic_empty = 0x7f0802c9;
        public static int ic_empty_create = 0x7f0802ca;
        public static int ic_en = 0x7f0802cb;
        public static int ic_es = 0x7f0802cc;
        public static int ic_fr = 0x7f0802ce;
        public static int ic_in = 0x7f0802cf;
        public static int ic_intro1 = 0x7f0802d0;
        public static int ic_intro2 = 0x7f0802d1;
        public static int ic_intro3 = 0x7f0802d2;
        public static int ic_intro4 = 0x7f0802d3;
        public static int ic_launcher_background = 0x7f0802d5;
        public static int ic_launcher_foreground = 0x7f0802d6;
        public static int ic_more = 0x7f0802dc;
        public static int ic_next_record = 0x7f0802e1;
        public static int ic_next_record_disable = 0x7f0802e2;
        public static int ic_next_voice = 0x7f0802e3;
        public static int ic_no_favorite = 0x7f0802e4;
        public static int ic_no_internet = 0x7f0802e5;
        public static int ic_notify_ari = 0x7f0802e6;
        public static int ic_notify_bell = 0x7f0802e7;
        public static int ic_notify_hair = 0x7f0802e8;
        public static int ic_pause = 0x7f0802e9;
        public static int ic_play = 0x7f0802ea;
        public static int ic_play_loop = 0x7f0802eb;
        public static int ic_policy = 0x7f0802ec;
        public static int ic_pt = 0x7f0802ed;
        public static int ic_rate = 0x7f0802ee;
        public static int ic_rate1 = 0x7f0802ef;
        public static int ic_rate1_select = 0x7f0802f0;
        public static int ic_rate2 = 0x7f0802f1;
        public static int ic_rate2_select = 0x7f0802f2;
        public static int ic_rate3 = 0x7f0802f3;
        public static int ic_rate3_select = 0x7f0802f4;
        public static int ic_rate4 = 0x7f0802f5;
        public static int ic_rate4_select = 0x7f0802f6;
        public static int ic_rate5 = 0x7f0802f7;
        public static int ic_rate5_select = 0x7f0802f8;
        public static int ic_re_record = 0x7f0802f9;
        public static int ic_record = 0x7f0802fa;
        public static int ic_record_start = 0x7f0802fb;
        public static int ic_recording = 0x7f0802fc;
        public static int ic_ru = 0x7f0802fd;
        public static int ic_setting = 0x7f0802fe;
        public static int ic_setting_feedback = 0x7f0802ff;
        public static int ic_share = 0x7f080300;
        public static int ic_sound = 0x7f080301;
        public static int ic_title_favorite = 0x7f080304;
        public static int ic_title_favorite_select = 0x7f080305;
        public static int ic_title_splash = 0x7f080306;
        public static int ic_tr = 0x7f080307;
        public static int ic_trim = 0x7f080309;
        public static int ic_vibrate = 0x7f08030b;
        public static int ic_volume_low = 0x7f08030c;
        public static int kar98 = 0x7f08030e;
        public static int katana = 0x7f08030f;
        public static int language_check = 0x7f080310;
        public static int language_uncheck = 0x7f080311;
        public static int lion_roar = 0x7f080312;
        public static int long_blast = 0x7f080313;
        public static int lovely_fart = 0x7f080314;
        public static int m416 = 0x7f080315;
        public static int m4a1 = 0x7f080316;
        public static int m60 = 0x7f080317;
        public static int meat_lover_fart = 0x7f080322;
        public static int mosquito = 0x7f080323;
        public static int mp5 = 0x7f080324;
        public static int multi_grooming = 0x7f08032f;
        public static int my_name_is_jeff = 0x7f080330;
        public static int native_ads_btn = 0x7f080331;
        public static int no_god_please = 0x7f080333;
        public static int normal_fart = 0x7f080334;
        public static int nose_hair = 0x7f080335;
        public static int oh_yes_daddy = 0x7f080344;
        public static int omg_they_were_roommates = 0x7f080345;
        public static int oof = 0x7f080346;
        public static int party_horn_1 = 0x7f080347;
        public static int party_horn_2 = 0x7f080348;
        public static int passing = 0x7f080349;
        public static int pigs = 0x7f08034a;
        public static int precision_hair = 0x7f08034b;
        public static int qbz = 0x7f08034d;
        public static int quandale_dingle_here = 0x7f08034e;
        public static int radius_ripple = 0x7f08034f;
        public static int sad_violin = 0x7f080351;
        public static int scream = 0x7f080352;
        public static int screaming = 0x7f080353;
        public static int selected_icon = 0x7f080354;
        public static int self_haircut = 0x7f080355;
        public static int ship_horn = 0x7f080356;
        public static int soccer_horn = 0x7f080357;
        public static int stadium = 0x7f080358;
        public static int switch_thumb_selector = 0x7f08035a;
        public static int switch_track_selector = 0x7f08035b;
        public static int taser_gun_1 = 0x7f08035c;
        public static int taser_gun_2 = 0x7f08035d;
        public static int taser_gun_3 = 0x7f08035e;
        public static int thompson = 0x7f080361;
        public static int titanic_bad_flute_cover = 0x7f080362;
        public static int train = 0x7f080365;
        public static int truck_air_horn_1 = 0x7f080366;
        public static int truck_air_horn_2 = 0x7f080367;
        public static int truck_air_horn_3 = 0x7f080368;
        public static int universal_motor = 0x7f08042a;
        public static int vegan_fart = 0x7f08042c;
        public static int wahl_elite = 0x7f08042d;
        public static int welcome_to_the_internet_my_friend = 0x7f08042e;
        public static int whispers_1 = 0x7f08042f;
        public static int whispers_2 = 0x7f080430;
        public static int whispers_3 = 0x7f080431;
        public static int whispers_4 = 0x7f080432;
        public static int whispers_5 = 0x7f080433;
        public static int whispers_6 = 0x7f080434;
        public static int whoosh = 0x7f080435;
        public static int why_are_you_gae = 0x7f080436;
        public static int why_you_always_lying = 0x7f080437;
        public static int wolf = 0x7f080438;
        public static int yeeet = 0x7f080439;
        public static int your_not_my_dad = 0x7f08043a;
    }

    public static final class font {
        private font() {
        }

        public static int digitalt_medium = 0x7f090000;
        public static int poppins_regular = 0x7f090001;
    }

    public static final class id {
        private id() {
        }

        public static int Accelerate = 0x7f0a0001;
        public static int AccelerateDecelerate = 0x7f0a0002;
        public static int Decelerate = 0x7f0a0006;
        public static int Linear = 0x7f0a0008;
        public static int action_delete = 0x7f0a0040;
        public static int action_rename = 0x7f0a0048;
        public static int adNativeContainer = 0x7f0a004c;
        public static int ad_app_icon = 0x7f0a004f;
        public static int ad_body = 0x7f0a0051;
        public static int ad_call_to_action = 0x7f0a0052;
        public static int ad_headline = 0x7f0a0053;
        public static int ad_media = 0x7f0a0054;
        public static int ad_unit_content = 0x7f0a0057;
        public static int adsContainer = 0x7f0a005b;
        public static int adsGroup = 0x7f0a005c;
        public static int ads_group = 0x7f0a005d;
        public static int audio_record = 0x7f0a006b;
        public static int backward = 0x7f0a0071;
        public static int bg_btn = 0x7f0a0078;
        public static int bottom_ads = 0x7f0a007e;
        public static int btn_air = 0x7f0a0089;
        public static int btn_allow = 0x7f0a008a;
        public static int btn_apply = 0x7f0a008b;
        public static int btn_back = 0x7f0a008c;
        public static int btn_bell = 0x7f0a008d;
        public static int btn_cancel = 0x7f0a008e;
        public static int btn_click = 0x7f0a008f;
        public static int btn_create = 0x7f0a0090;
        public static int btn_create_new = 0x7f0a0091;
        public static int btn_delete = 0x7f0a0092;
        public static int btn_edt = 0x7f0a0093;
        public static int btn_favorite = 0x7f0a0094;
        public static int btn_feedback = 0x7f0a0095;
        public static int btn_hair = 0x7f0a0096;
        public static int btn_language = 0x7f0a0097;
        public static int btn_leader = 0x7f0a0098;
        public static int btn_more = 0x7f0a0099;
        public static int btn_next = 0x7f0a009a;
        public static int btn_ok = 0x7f0a009b;
        public static int btn_play = 0x7f0a009c;
        public static int btn_play_delay = 0x7f0a009d;
        public static int btn_policy = 0x7f0a009e;
        public static int btn_rate = 0x7f0a009f;
        public static int btn_re_record = 0x7f0a00a0;
        public static int btn_record = 0x7f0a00a1;
        public static int btn_rename = 0x7f0a00a2;
        public static int btn_save = 0x7f0a00a3;
        public static int btn_select_lang = 0x7f0a00a4;
        public static int btn_send = 0x7f0a00a5;
        public static int btn_share = 0x7f0a00a6;
        public static int btn_start = 0x7f0a00a7;
        public static int btn_start_left = 0x7f0a00a8;
        public static int btn_tip_ob = 0x7f0a00a9;
        public static int btn_trim = 0x7f0a00aa;
        public static int btn_try = 0x7f0a00ab;
        public static int container = 0x7f0a00cb;
        public static int container_ads_native = 0x7f0a00cc;
        public static int edt_feedback = 0x7f0a00fc;
        public static int edt_name = 0x7f0a00fd;
        public static int forward = 0x7f0a0117;
        public static int frame_container = 0x7f0a0119;
        public static int horizontal = 0x7f0a012c;
        public static int icon = 0x7f0a012e;
        public static int imageView = 0x7f0a0137;
        public static int img_bg = 0x7f0a013a;
        public static int img_btn_send = 0x7f0a013b;
        public static int img_country = 0x7f0a013c;
        public static int img_favorite = 0x7f0a013d;
        public static int img_icon = 0x7f0a013e;
        public static int img_record = 0x7f0a0140;
        public static int img_select = 0x7f0a0141;
        public static int img_star_1 = 0x7f0a0147;
        public static int img_star_2 = 0x7f0a0148;
        public static int img_star_3 = 0x7f0a0149;
        public static int img_star_4 = 0x7f0a014a;
        public static int img_star_5 = 0x7f0a014b;
        public static int main = 0x7f0a0169;
        public static int native_ad_view = 0x7f0a01a4;
        public static int navigation = 0x7f0a01a5;
        public static int navigation_create = 0x7f0a01aa;
        public static int navigation_home = 0x7f0a01ac;
        public static int navigation_setting = 0x7f0a01ad;
        public static int none = 0x7f0a01b3;
        public static int peakmode_average = 0x7f0a01cd;
        public static int peakmode_max = 0x7f0a01ce;
        public static int pushing = 0x7f0a01da;
        public static int recycle_category = 0x7f0a01e3;
        public static int recycle_effect = 0x7f0a01e4;
        public static int recycle_home = 0x7f0a01e5;
        public static int recycle_view = 0x7f0a01e6;
        public static int recycle_voice = 0x7f0a01e7;
        public static int scroll_view = 0x7f0a0201;
        public static int seekbar_volume = 0x7f0a020f;
        public static int shimmer_view_container = 0x7f0a0216;
        public static int switch_loop = 0x7f0a0242;
        public static int switch_vibrate = 0x7f0a0243;
        public static int tv_current_time = 0x7f0a027b;
        public static int tv_detail = 0x7f0a027c;
        public static int tv_dot_loading = 0x7f0a027d;
        public static int tv_empty = 0x7f0a027e;
        public static int tv_guide1 = 0x7f0a0280;
        public static int tv_index = 0x7f0a0281;
        public static int tv_loading = 0x7f0a0282;
        public static int tv_name = 0x7f0a0283;
        public static int tv_status = 0x7f0a0285;
        public static int tv_time = 0x7f0a0286;
        public static int tv_time_count = 0x7f0a0287;
        public static int tv_title = 0x7f0a0288;
        public static int tv_version = 0x7f0a0289;
        public static int vertical = 0x7f0a028f;
        public static int viewPager = 0x7f0a0291;
        public static int view_action = 0x7f0a0292;
        public static int view_d = 0x7f0a0294;
        public static int view_empty = 0x7f0a0295;
        public static int view_guide = 0x7f0a0296;
        public static int view_loading = 0x7f0a0297;
        public static int view_no_internet = 0x7f0a0298;
        public static int view_not_empty = 0x7f0a0299;
        public static int view_record = 0x7f0a029b;
        public static int view_start = 0x7f0a029c;
        public static int view_volume = 0x7f0a02a2;
        public static int view_volume_low = 0x7f0a02a3;
        public static int waveform = 0x7f0a02a6;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_category = 0x7f0d001c;
        public static int activity_change_voice = 0x7f0d001d;
        public static int activity_favorite = 0x7f0d001e;
        public static int activity_feedback = 0x7f0d001f;
        public static int activity_intro = 0x7f0d0020;
        public static int activity_language = 0x7f0d0021;
        public static int activity_leader_board = 0x7f0d0022;
        public static int activity_main = 0x7f0d0023;
        public static int activity_play = 0x7f0d0024;
        public static int activity_record = 0x7f0d0025;
        public static int activity_splash = 0x7f0d0026;
        public static int big_native_ads = 0x7f0d0028;
        public static int big_native_ads_language = 0x7f0d0029;
        public static int dialog_delete = 0x7f0d003e;
        public static int dialog_discard = 0x7f0d003f;
        public static int dialog_permission = 0x7f0d0041;
        public static int dialog_rating = 0x7f0d0043;
        public static int dialog_rename = 0x7f0d0045;
        public static int fragment_create_sound = 0x7f0d004d;
        public static int fragment_home = 0x7f0d004e;
        public static int fragment_setting = 0x7f0d004f;
        public static int item_category = 0x7f0d0053;
        public static int item_effect = 0x7f0d0055;
        public static int item_images_list = 0x7f0d0056;
        public static int item_language = 0x7f0d0057;
        public static int item_leader_board = 0x7f0d0058;
        public static int item_sound = 0x7f0d0059;
        public static int item_sub_category = 0x7f0d005a;
        public static int item_time_delay = 0x7f0d005d;
        public static int item_voice_change = 0x7f0d005e;
        public static int notify_view = 0x7f0d0090;
        public static int popup_more = 0x7f0d0092;
        public static int popup_time_delay = 0x7f0d0093;
    }

    public static final class menu {
        private menu() {
        }

        public static int more_menu = 0x7f0e0001;
        public static int navigation = 0x7f0e0002;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;
    }

    public static final class raw {
        private raw() {
        }

        public static int anim_loading = 0x7f110000;
        public static int anim_pulsing = 0x7f110001;
        public static int anim_sound = 0x7f110002;
        public static int keep = 0x7f110004;
        public static int loading = 0x7f110005;
    }

    public static final class string {
        private string() {
        }

        public static int air_horn = 0x7f12001b;
        public static int alien = 0x7f12001c;
        public static int allow = 0x7f12001d;
        public static int app_name = 0x7f12001f;
        public static int apply = 0x7f120021;
        public static int are_you_sure = 0x7f120022;
        public static int baby = 0x7f120023;
        public static int bee = 0x7f120024;
        public static int cancel = 0x7f120027;
        public static int chipmunk = 0x7f12002c;
        public static int click_confirm = 0x7f12002e;
        public static int click_the_button = 0x7f12002f;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120030;
        public static int create = 0x7f120045;
        public static int create_sound = 0x7f120046;
        public static int delete = 0x7f120047;
        public static int description_to_share_app = 0x7f120048;
        public static int discard_voice_effect = 0x7f120049;
        public static int do_you_like = 0x7f12004a;
        public static int door_bell = 0x7f12004b;
        public static int duck = 0x7f12004c;
        public static int empty_text = 0x7f120060;
        public static int empty_title = 0x7f120061;
        public static int english = 0x7f120062;
        public static int enter_your_message = 0x7f120063;
        public static int faster = 0x7f12006c;
        public static int favorite = 0x7f12006d;
        public static int feedback = 0x7f12006f;
        public static int feedback_email = 0x7f120070;
        public static int female = 0x7f120072;
        public static int file_name = 0x7f120073;
        public static int french = 0x7f120074;
        public static int gcm_defaultSenderId = 0x7f120075;
        public static int germany = 0x7f120076;
        public static int google_api_key = 0x7f120077;
        public static int google_app_id = 0x7f120078;
        public static int google_crash_reporting_api_key = 0x7f120079;
        public static int google_storage_bucket = 0x7f12007a;
        public static int hair_clipper = 0x7f12007b;
        public static int helium = 0x7f12007c;
        public static int home = 0x7f12007e;
        public static int indonesian = 0x7f120080;
        public static int language = 0x7f120082;
        public static int leaderboard = 0x7f120083;
        public static int leaderboard_title = 0x7f120084;
        public static int like_detail = 0x7f120085;
        public static int loading = 0x7f120086;
        public static int loading_sound = 0x7f120089;
        public static int loop = 0x7f12008a;
        public static int main_title = 0x7f12008b;
        public static int male = 0x7f12008c;
        public static int more = 0x7f1200a6;
        public static int name = 0x7f1200ca;
        public static int no_app = 0x7f1200ce;
        public static int no_email_app = 0x7f1200cf;
        public static int no_internet = 0x7f1200d0;
        public static int no_sound_to_show = 0x7f1200d1;
        public static int off = 0x7f1200dc;
        public static int ok = 0x7f1200e4;
        public static int original = 0x7f1200e5;
        public static int pause = 0x7f1200eb;
        public static int permission_content = 0x7f1200ec;
        public static int permission_required = 0x7f1200ed;
        public static int permission_title1 = 0x7f1200ee;
        public static int permission_title2 = 0x7f1200ef;
        public static int permission_title3 = 0x7f1200f0;
        public static int play_after = 0x7f1200f1;
        public static int policy = 0x7f1200f2;
        public static int portuguese = 0x7f1200f3;
        public static int progress_sound = 0x7f1200f5;
        public static int project_id = 0x7f1200f6;
        public static int rate_app = 0x7f1200f7;
        public static int rating_subject_email = 0x7f1200f8;
        public static int record = 0x7f1200f9;
        public static int record_here = 0x7f1200fa;
        public static int recording = 0x7f1200fb;
        public static int rename = 0x7f1200fc;
        public static int robot = 0x7f1200fd;
        public static int russian = 0x7f1200fe;
        public static int save = 0x7f120106;
        public static int send = 0x7f120108;
        public static int setting = 0x7f120109;
        public static int share_app = 0x7f12010a;
        public static int slower = 0x7f12010b;
        public static int spanish = 0x7f12010c;
        public static int start = 0x7f12010e;
        public static int success_record = 0x7f120110;
        public static int telephone = 0x7f120112;
        public static int time_15s = 0x7f12012b;
        public static int time_1m = 0x7f12012c;
        public static int time_2m = 0x7f12012d;
        public static int time_30s = 0x7f12012e;
        public static int time_45s = 0x7f12012f;
        public static int time_5s = 0x7f120130;
        public static int time_off = 0x7f120131;
        public static int try_air_horn = 0x7f120133;
        public static int turkish = 0x7f1201cb;
        public static int vibrate = 0x7f1201ce;
        public static int voice_changer = 0x7f1201cf;
        public static int volume_low = 0x7f1201d0;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme_Dialog_Custom = 0x7f130008;
        public static int Base_Theme_PrankHairClipperDev = 0x7f130069;
        public static int SeekBar = 0x7f13013e;
        public static int Theme_PrankHairClipperDev = 0x7f130201;
        public static int Widget_BottomNavigationView = 0x7f13027c;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] Pulsator4Droid = { 0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c, 0x7f04034d, 0x7f04034e,
                0x7f04034f };
        public static int Pulsator4Droid_pulse_color = 0;
        public static int Pulsator4Droid_pulse_count = 1;
        public static int Pulsator4Droid_pulse_duration = 2;
        public static int Pulsator4Droid_pulse_interpolator = 3;
        public static int Pulsator4Droid_pulse_maxScale = 4;
        public static int Pulsator4Droid_pulse_repeat = 5;
        public static int Pulsator4Droid_pulse_startFromScratch = 6;
        public static int[] SkyRoundCornerLayout = { 0x7f040079, 0x7f04007a, 0x7f04007c, 0x7f04012a, 0x7f04045d,
                0x7f04045e, 0x7f04045f };
        public static int SkyRoundCornerLayout_bottomEnabled = 0;
        public static int SkyRoundCornerLayout_bottomLeftEnabled = 1;
        public static int SkyRoundCornerLayout_bottomRightEnabled = 2;
        public static int SkyRoundCornerLayout_cornerRadius = 3;
        public static int SkyRoundCornerLayout_topEnabled = 4;
        public static int SkyRoundCornerLayout_topLeftEnabled = 5;
        public static int SkyRoundCornerLayout_topRightEnabled = 6;
        public static int[] UltraViewPager = { 0x7f040478, 0x7f040479, 0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f04047d,
                0x7f04047e, 0x7f04047f };
        public static int UltraViewPager_upv_automeasure = 0;
        public static int UltraViewPager_upv_autoscroll = 1;
        public static int UltraViewPager_upv_disablescroll = 2;
        public static int UltraViewPager_upv_infiniteloop = 3;
        public static int UltraViewPager_upv_itemratio = 4;
        public static int UltraViewPager_upv_multiscreen = 5;
        public static int UltraViewPager_upv_ratio = 6;
        public static int UltraViewPager_upv_scrollmode = 7;
        public static int[] WaveFormView = { 0x7f040070, 0x7f040071, 0x7f040072, 0x7f040078, 0x7f040324, 0x7f040372,
                0x7f0403a4, 0x7f040422, 0x7f040423, 0x7f04045c };
        public static int WaveFormView_blockColor = 0;
        public static int WaveFormView_blockColorPlayed = 1;
        public static int WaveFormView_blockWidth = 2;
        public static int WaveFormView_bottomBlockScale = 3;
        public static int WaveFormView_peakMode = 4;
        public static int WaveFormView_secPerBlock = 5;
        public static int WaveFormView_showTimeText = 6;
        public static int WaveFormView_textBgColor = 7;
        public static int WaveFormView_textColor = 8;
        public static int WaveFormView_topBlockScale = 9;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int remote_config_defaults = 0x7f150006;
    }
}
