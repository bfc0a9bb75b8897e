package com.selmevel.android.apluscommon;

/**
 * The string resources the shared screens use.
 */
public final class CommonStrings {
    public static final int answer = R.string.answer;
    public static final int cancel = R.string.cancel;
    public static final int enter_password = R.string.enter_password;
    public static final int fhistory_are_you_sure = R.string.fhistory_are_you_sure;
    public static final int fhistory_delete_entry = R.string.fhistory_delete_entry;
    public static final int fhistory_entries_will_be_removed = R.string.fhistory_entries_will_be_removed;
    public static final int fhistory_noentries = R.string.fhistory_noentries;
    public static final int fhistory_not_available = R.string.fhistory_not_available;
    public static final int fhistory_nrofentries = R.string.fhistory_nrofentries;
    public static final int fhistory_retake = R.string.fhistory_retake;
    public static final int fhistory_title = R.string.fhistory_title;
    public static final int googledrive_isfolder = R.string.googledrive_isfolder;
    public static final int googledrive_probmetadata = R.string.googledrive_probmetadata;
    public static final int googledrive_probopen = R.string.googledrive_probopen;
    public static final int googledrive_retrieving = R.string.googledrive_retrieving;
    public static final int ok = R.string.ok;
    public static final int q3_point_and_shoot = R.string.q3_point_and_shoot;
    public static final int reset = R.string.reset;
    public static final int showquestion_correct = R.string.showquestion_correct;
    public static final int showquestion_incorrect = R.string.showquestion_incorrect;
    public static final int showquestion_your_answer_is = R.string.showquestion_your_answer_is;
    public static final int startvceMinutes = R.string.startvceMinutes;
    public static final int startvceProceed = R.string.startvceProceed;
    public static final int startvceQuestionsStartingAtQuestion = R.string.startvceQuestionsStartingAtQuestion;
    public static final int startvceTake = R.string.startvceTake;
    public static final int startvceTypeStandard = R.string.startvceTypeStandard;
    public static final int startvceTypeStudy = R.string.startvceTypeStudy;
    public static final int startvce_all_exams = R.string.startvce_all_exams;
    public static final int startvce_are_you_sure = R.string.startvce_are_you_sure;
    public static final int startvce_filedeleted = R.string.startvce_filedeleted;
    public static final int startvce_menu_delete = R.string.startvce_menu_delete;
    public static final int startvce_toomanyquestions = R.string.startvce_toomanyquestions;
    public static final int startvce_wrongquestionsreset = R.string.startvce_wrongquestionsreset;
    public static final int startvceexams = R.string.startvceexams;
    public static final int startvcequestions = R.string.startvcequestions;
    public static final int startvcesections = R.string.startvcesections;
    public static final int states_are_you_sure = R.string.states_are_you_sure;
    public static final int states_delete_entry = R.string.states_delete_entry;
    public static final int states_entries_will_be_removed = R.string.states_entries_will_be_removed;
    public static final int states_entry_removed = R.string.states_entry_removed;
    public static final int states_retake = R.string.states_retake;
    public static final int states_retakekeep = R.string.states_retakekeep;
    public static final int states_title = R.string.states_title;
    public static final int type_password_here = R.string.type_password_here;
    public static final int yes = R.string.yes;

    private CommonStrings() {
    }
}
