package com.selmevel.android.apluscommon;

/**
 * The view ids the shared screens look up.
 */
public final class IdRes {
    public static final int aplusf_clear = R.id.aplusf_clear;
    public static final int aplusf_iv = R.id.aplusf_iv;
    public static final int aplusf_lv = R.id.aplusf_lv;
    public static final int aplusf_subtitle = R.id.aplusf_subtitle;
    public static final int aplusf_supertitle = R.id.aplusf_supertitle;
    public static final int aplusf_title_logo = R.id.aplusf_title_logo;
    public static final int content = R.id.content;
    public static final int showscore_menu_exit = R.id.showscore_menu_exit;
    public static final int startvce_description = R.id.startvce_description;
    public static final int startvce_iv = R.id.startvce_iv;
    public static final int startvce_slidingDrawer = R.id.startvce_slidingDrawer;
    public static final int startvce_spinner = R.id.startvce_spinner;
    public static final int startvce_subtitle = R.id.startvce_subtitle;
    public static final int startvce_supertitle = R.id.startvce_supertitle;
    public static final int startvce_takebtn2 = R.id.startvce_takebtn2;
    public static final int startvcedetails_VceDuration = R.id.startvcedetails_VceDuration;
    public static final int startvcedetails_VceFileName = R.id.startvcedetails_VceFileName;
    public static final int startvcedetails_VceNumber = R.id.startvcedetails_VceNumber;
    public static final int startvcedetails_VceScore = R.id.startvcedetails_VceScore;
    public static final int startvcedetails_VceVersion = R.id.startvcedetails_VceVersion;
    public static final int startvcedetails_examsbtn = R.id.startvcedetails_examsbtn;
    public static final int startvcedetails_examssp = R.id.startvcedetails_examssp;
    public static final int startvcedetails_questionrangenr = R.id.startvcedetails_questionrangenr;
    public static final int startvcedetails_questionrangestart = R.id.startvcedetails_questionrangestart;
    public static final int startvcedetails_questionsbtn = R.id.startvcedetails_questionsbtn;
    public static final int startvcedetails_questionset = R.id.startvcedetails_questionset;
    public static final int startvcedetails_rangequestionsbtn = R.id.startvcedetails_rangequestionsbtn;
    public static final int startvcedetails_resetwrongquestionsbtn = R.id.startvcedetails_resetwrongquestionsbtn;
    public static final int startvcedetails_sectionsbtn = R.id.startvcedetails_sectionsbtn;
    public static final int startvcedetails_sectionssp = R.id.startvcedetails_sectionssp;
    public static final int startvcedetails_wrongquestionsbtn = R.id.startvcedetails_wrongquestionsbtn;
    public static final int startvcedetails_wrongquestionset = R.id.startvcedetails_wrongquestionset;
    public static final int startvcemenu_delete = R.id.startvcemenu_delete;

    private IdRes() {
    }
}
