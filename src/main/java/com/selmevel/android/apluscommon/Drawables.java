/*
 * Named int constants for drawable resource ids, meant for Android calls that take a drawable id,
 * such as setBackgroundResource. The class holds only static final int fields, with no methods and
 * no state. All 266 values are distinct. They climb by one in name order from 2130837504 to
 * 2130837764, skipping 2130837507. Six names placed out of order take 2130837765 through
 * 2130837770.
 */
package com.selmevel.android.apluscommon;

/**
 * Each field is a compile-time constant, so javac copies the number into every class that reads
 * it. Changing a value here takes effect elsewhere only after those classes are recompiled. No
 * constructor is declared, so the implicit public one exists, but an instance holds nothing.
 */
public final class Drawables {

    /**
     * Android resolves such an int against the app's resource table at run time, so a value only
     * draws something when it matches an entry there. The run starts here: adapter_file_vce is
     * 2130837504, adapter_folder is 2130837505 and adapter_folder_up is 2130837506.
     */
    public static final int adapter_file_vce = 2130837504;
    public static final int adapter_folder = 2130837505;
    public static final int adapter_folder_up = 2130837506;
    /**
     * No name here has 2130837507, so from aplus_back on, each in-order value is one above where a
     * gapless count would put it: aplus_back is the fourth name, yet it holds 2130837508.
     */
    public static final int aplus_back = 2130837508;
    public static final int backg_yellow = 2130837509;
    /**
     * The btn_dialog_, btn_down_ and btn_up_ names each come as disable, normal, pressed and
     * selected entries on consecutive ids, for example btn_dialog_ at 2130837510 to 2130837513. A
     * caller picking one per state therefore gets a different id for each.
     */
    public static final int btn_dialog_disable = 2130837510;
    public static final int btn_dialog_normal = 2130837511;
    public static final int btn_dialog_pressed = 2130837512;
    public static final int btn_dialog_selected = 2130837513;
    public static final int btn_down_disable = 2130837514;
    public static final int btn_down_normal = 2130837515;
    public static final int btn_down_pressed = 2130837516;
    public static final int btn_down_selected = 2130837517;
    public static final int btn_dropdown_disabled = 2130837518;
    public static final int btn_dropdown_disabled_focused = 2130837519;
    public static final int btn_dropdown_normal = 2130837520;
    public static final int btn_dropdown_pressed = 2130837521;
    public static final int btn_dropdown_selected = 2130837522;
    public static final int btn_up_disable = 2130837523;
    public static final int btn_up_normal = 2130837524;
    public static final int btn_up_pressed = 2130837525;
    public static final int btn_up_selected = 2130837526;
    public static final int case_study = 2130837527;
    /**
     * common_btn_green_ and common_btn_light_gray_ each come as disabled, focused, normal and
     * pressed. They are followed by common_button_green and common_button_light_gray at 2130837537
     * and 2130837538.
     */
    public static final int common_bar_light_gray_bottom = 2130837528;
    public static final int common_btn_green_disabled = 2130837529;
    public static final int common_btn_green_focused = 2130837530;
    public static final int common_btn_green_normal = 2130837531;
    public static final int common_btn_green_pressed = 2130837532;
    public static final int common_btn_light_gray_disabled = 2130837533;
    public static final int common_btn_light_gray_focused = 2130837534;
    public static final int common_btn_light_gray_normal = 2130837535;
    public static final int common_btn_light_gray_pressed = 2130837536;
    public static final int common_button_green = 2130837537;
    public static final int common_button_light_gray = 2130837538;
    public static final int common_full_open_on_phone = 2130837539;
    /**
     * These 18 common_google_signin_btn_ entries split into an icon set and a text set. Each set
     * has a dark and a light group of base, focused, normal and normal_background entries, plus
     * one disabled entry, covering 2130837540 to 2130837557.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837540;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837541;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837542;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837543;
    public static final int common_google_signin_btn_icon_disabled = 2130837544;
    public static final int common_google_signin_btn_icon_light = 2130837545;
    public static final int common_google_signin_btn_icon_light_focused = 2130837546;
    public static final int common_google_signin_btn_icon_light_normal = 2130837547;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837548;
    public static final int common_google_signin_btn_text_dark = 2130837549;
    public static final int common_google_signin_btn_text_dark_focused = 2130837550;
    public static final int common_google_signin_btn_text_dark_normal = 2130837551;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837552;
    public static final int common_google_signin_btn_text_disabled = 2130837553;
    public static final int common_google_signin_btn_text_light = 2130837554;
    public static final int common_google_signin_btn_text_light_focused = 2130837555;
    public static final int common_google_signin_btn_text_light_normal = 2130837556;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837557;
    public static final int demo_back = 2130837558;
    public static final int editbox_background_focus_yellow = 2130837559;
    public static final int exams2up = 2130837560;
    public static final int folder_barup = 2130837561;
    public static final int googleg_disabled_color_18 = 2130837562;
    public static final int googleg_standard_color_18 = 2130837563;
    public static final int greyblackframe = 2130837564;
    public static final int ic_action_download_file = 2130837565;
    public static final int ic_dialog_alert = 2130837566;
    public static final int ic_dialog_email = 2130837567;
    public static final int ic_dialog_info = 2130837568;
    public static final int ic_dialog_web = 2130837569;
    public static final int ic_launcher = 2130837570;
    public static final int ic_lock_idle_lock = 2130837571;
    public static final int ic_menu_friendslist = 2130837572;
    public static final int ic_menu_share_holo_light = 2130837573;
    /**
     * The icon_ names run from icon_archive at 2130837574 to icon_x at 2130837618, which is 45
     * consecutive ids with no gaps.
     */
    public static final int icon_archive = 2130837574;
    public static final int icon_briefcase = 2130837575;
    public static final int icon_casestudy = 2130837576;
    public static final int icon_chart = 2130837577;
    public static final int icon_clock = 2130837578;
    public static final int icon_cloud = 2130837579;
    public static final int icon_delete = 2130837580;
    public static final int icon_delete_all = 2130837581;
    public static final int icon_delete_alld = 2130837582;
    public static final int icon_doc_edit = 2130837583;
    public static final int icon_docs = 2130837584;
    public static final int icon_drive = 2130837585;
    public static final int icon_dropbox = 2130837586;
    public static final int icon_favorite = 2130837587;
    public static final int icon_file = 2130837588;
    public static final int icon_file_vce = 2130837589;
    public static final int icon_folder = 2130837590;
    public static final int icon_folder_barup = 2130837591;
    public static final int icon_folder_up = 2130837592;
    public static final int icon_gears = 2130837593;
    public static final int icon_image = 2130837594;
    public static final int icon_instructions = 2130837595;
    public static final int icon_key = 2130837596;
    public static final int icon_key_d = 2130837597;
    public static final int icon_load = 2130837598;
    public static final int icon_local = 2130837599;
    public static final int icon_menu_udemy = 2130837600;
    public static final int icon_menushare = 2130837601;
    public static final int icon_new = 2130837602;
    public static final int icon_ok = 2130837603;
    public static final int icon_openbook = 2130837604;
    public static final int icon_pen = 2130837605;
    public static final int icon_rating_good = 2130837606;
    public static final int icon_remote = 2130837607;
    public static final int icon_retakesection = 2130837608;
    public static final int icon_revert = 2130837609;
    public static final int icon_shopping = 2130837610;
    public static final int icon_shoppingd = 2130837611;
    public static final int icon_showexam_testing = 2130837612;
    public static final int icon_showexam_training = 2130837613;
    public static final int icon_start = 2130837614;
    public static final int icon_testing = 2130837615;
    public static final int icon_training = 2130837616;
    public static final int icon_web = 2130837617;
    public static final int icon_x = 2130837618;
    /**
     * list_active, list_normal and list_pressed break the name-order run: they hold 2130837766,
     * 2130837765 and 2130837767, while their neighbours icon_x and list_divider hold 2130837618
     * and 2130837619. Code that sorts or ranges over these values cannot assume that name order
     * matches number order.
     */
    public static final int list_active = 2130837766;
    public static final int list_divider = 2130837619;
    public static final int list_normal = 2130837765;
    public static final int list_pressed = 2130837767;
    public static final int listitem_layout_grey = 2130837620;
    public static final int menu_calculator = 2130837621;
    public static final int menu_hide_answer = 2130837622;
    public static final int menu_hide_casestudy = 2130837623;
    public static final int menu_pause = 2130837624;
    public static final int menu_repo = 2130837625;
    public static final int menu_review = 2130837626;
    public static final int menu_review_all = 2130837627;
    public static final int menu_review_incomplete = 2130837628;
    public static final int menu_review_incorrect = 2130837629;
    public static final int menu_review_marked = 2130837630;
    public static final int menu_save_state = 2130837631;
    public static final int menu_show_answer = 2130837632;
    /**
     * menu_show_answer and menu_show_exhibits each come as a base name plus _d and _e variants on
     * three consecutive ids, the same pattern as the mq entries below.
     */
    public static final int menu_show_answer_d = 2130837633;
    public static final int menu_show_answer_e = 2130837634;
    public static final int menu_show_casestudy = 2130837635;
    public static final int menu_show_exhibits = 2130837636;
    public static final int menu_show_exhibits_d = 2130837637;
    public static final int menu_show_exhibits_e = 2130837638;
    /**
     * Five names, mqexit, mqfirst, mqlast, mqnext and mqprev, each with _d and _e variants, fill
     * the 15 ids from 2130837639 to 2130837653.
     */
    public static final int mqexit = 2130837639;
    public static final int mqexit_d = 2130837640;
    public static final int mqexit_e = 2130837641;
    public static final int mqfirst = 2130837642;
    public static final int mqfirst_d = 2130837643;
    public static final int mqfirst_e = 2130837644;
    public static final int mqlast = 2130837645;
    public static final int mqlast_d = 2130837646;
    public static final int mqlast_e = 2130837647;
    public static final int mqnext = 2130837648;
    public static final int mqnext_d = 2130837649;
    public static final int mqnext_e = 2130837650;
    public static final int mqprev = 2130837651;
    public static final int mqprev_d = 2130837652;
    public static final int mqprev_e = 2130837653;
    public static final int navigation_next_item = 2130837654;
    public static final int navigation_previous_item = 2130837655;
    public static final int panel_background = 2130837656;
    public static final int popupback = 2130837657;
    /**
     * q3pointer through q7object_on take the 33 consecutive values from 2130837658 to 2130837690.
     */
    public static final int q3pointer = 2130837658;
    public static final int q4blank = 2130837659;
    public static final int q4bluesquare = 2130837660;
    public static final int q4bluesquarel = 2130837661;
    public static final int q4collapsedl = 2130837662;
    public static final int q4collapsedl1 = 2130837663;
    public static final int q4collapsedt = 2130837664;
    public static final int q4collapsedt1 = 2130837665;
    public static final int q4expandedl = 2130837666;
    public static final int q4expandedl1 = 2130837667;
    public static final int q4expandedt = 2130837668;
    public static final int q4expandedt1 = 2130837669;
    public static final int q4folder = 2130837670;
    public static final int q4greencircle = 2130837671;
    public static final int q4greencirclel = 2130837672;
    public static final int q4greentriangle = 2130837673;
    public static final int q4greentrianglel = 2130837674;
    public static final int q4ishape = 2130837675;
    public static final int q4list = 2130837676;
    public static final int q4lshape = 2130837677;
    public static final int q4openfolder = 2130837678;
    public static final int q4orangesquare = 2130837679;
    public static final int q4orangesquarel = 2130837680;
    public static final int q4redcircle = 2130837681;
    public static final int q4redcirclel = 2130837682;
    public static final int q4redtriangle = 2130837683;
    public static final int q4redtrianglel = 2130837684;
    public static final int q4tshape = 2130837685;
    public static final int q4tshape1 = 2130837686;
    public static final int q7connection_off = 2130837687;
    public static final int q7connection_on = 2130837688;
    public static final int q7object_off = 2130837689;
    public static final int q7object_on = 2130837690;
    public static final int qincomp = 2130837691;
    public static final int qright = 2130837692;
    public static final int qwrong = 2130837693;
    public static final int rheader = 2130837694;
    /**
     * The rlayer1_ and rlayer2 names match the R.id view names that LayerDialog looks up, but
     * those view ids come from the R class and are separate numbers. LayerDialog hands each
     * non-negative entry of its layerBackgrounds array to setBackgroundResource. Every value here
     * is positive, so any of them passes that check.
     */
    public static final int rlayer1_0 = 2130837695;
    public static final int rlayer1_0s = 2130837696;
    public static final int rlayer1_1in = 2130837697;
    public static final int rlayer1_1out = 2130837698;
    public static final int rlayer1_1s = 2130837699;
    public static final int rlayer1_2 = 2130837700;
    public static final int rlayer1_3 = 2130837701;
    public static final int rlayer1_4 = 2130837702;
    public static final int rlayer2 = 2130837703;
    public static final int rlayer2_0 = 2130837704;
    public static final int rlayer2_1 = 2130837705;
    public static final int rlayer2_2 = 2130837706;
    public static final int rlayer2_3 = 2130837707;
    public static final int rlayer2_4 = 2130837708;
    /**
     * screen_background_black holds 2130837768, one of the six out-of-order values, even though it
     * sits between rlayer2_4 at 2130837708 and the scrubber run starting at 2130837709.
     */
    public static final int screen_background_black = 2130837768;
    /**
     * The 28 scrubber_ entries, from 2130837709 to 2130837736, cover green, holo and red sets of
     * control and selector entries, plus primary, progress, secondary and track entries.
     */
    public static final int scrubber_control_disabled_green = 2130837709;
    public static final int scrubber_control_disabled_holo = 2130837710;
    public static final int scrubber_control_disabled_red = 2130837711;
    public static final int scrubber_control_focused_green = 2130837712;
    public static final int scrubber_control_focused_holo = 2130837713;
    public static final int scrubber_control_focused_red = 2130837714;
    public static final int scrubber_control_normal_green = 2130837715;
    public static final int scrubber_control_normal_holo = 2130837716;
    public static final int scrubber_control_normal_red = 2130837717;
    public static final int scrubber_control_pressed_green = 2130837718;
    public static final int scrubber_control_pressed_holo = 2130837719;
    public static final int scrubber_control_pressed_red = 2130837720;
    public static final int scrubber_control_selector_custom = 2130837721;
    public static final int scrubber_control_selector_green = 2130837722;
    public static final int scrubber_control_selector_holo = 2130837723;
    public static final int scrubber_control_selector_red = 2130837724;
    public static final int scrubber_primary_green = 2130837725;
    public static final int scrubber_primary_holo = 2130837726;
    public static final int scrubber_primary_red = 2130837727;
    public static final int scrubber_progress_horizontal_green = 2130837728;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837729;
    public static final int scrubber_progress_horizontal_holo_light = 2130837730;
    public static final int scrubber_progress_horizontal_red = 2130837731;
    public static final int scrubber_secondary_green = 2130837732;
    public static final int scrubber_secondary_holo = 2130837733;
    public static final int scrubber_secondary_red = 2130837734;
    public static final int scrubber_track_holo_dark = 2130837735;
    public static final int scrubber_track_holo_light = 2130837736;
    public static final int selector_delete_all = 2130837737;
    public static final int selector_key = 2130837738;
    public static final int selector_shopping = 2130837739;
    /**
     * The 14 showquestions_ names take 2130837740 to 2130837753 in order.
     */
    public static final int showquestions_alertdialogbody = 2130837740;
    public static final int showquestions_alertdialogheader = 2130837741;
    public static final int showquestions_border = 2130837742;
    public static final int showquestions_btn_down = 2130837743;
    public static final int showquestions_btn_transparent = 2130837744;
    public static final int showquestions_btn_up = 2130837745;
    public static final int showquestions_button_black = 2130837746;
    public static final int showquestions_button_dark = 2130837747;
    public static final int showquestions_drop_shadow = 2130837748;
    public static final int showquestions_drop_yellow_shadow = 2130837749;
    public static final int showquestions_listview_backg_shape = 2130837750;
    public static final int showquestions_listview_item_hover_shape = 2130837751;
    public static final int showquestions_roundedyellow_layout_shape = 2130837752;
    public static final int showquestions_vlistview_item_on2 = 2130837753;
    public static final int showscoresection_layout = 2130837754;
    public static final int showscoresection_layouton = 2130837755;
    public static final int slider_button = 2130837756;
    public static final int slider_button_close = 2130837757;
    public static final int tab_dropbox = 2130837758;
    public static final int tab_dropbox_inactive = 2130837759;
    public static final int textsize_normal = 2130837760;
    /**
     * translucent_background and transparent_background take 2130837769 and 2130837770, the two
     * highest values in the class. vlistview_item_on, just after them, resumes the run at
     * 2130837761.
     */
    public static final int translucent_background = 2130837769;
    public static final int transparent_background = 2130837770;
    public static final int vlistview_item_on = 2130837761;
    public static final int vlistview_item_on2 = 2130837762;
    public static final int vspinner_adapter_selector = 2130837763;
    /**
     * whiteframe ends the name-ordered run at 2130837764; the next number, 2130837765, belongs to
     * list_normal.
     */
    public static final int whiteframe = 2130837764;
}
