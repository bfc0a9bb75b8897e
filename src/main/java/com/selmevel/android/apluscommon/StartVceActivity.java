/*
 * Start screen for the exam file already loaded into Vce.current: it shows the file's details and
 * sets up controls for a full run, a random subset, wrongly answered questions or a question
 * range. Each of these goes through startExam, which packs the options into the intent from
 * createExamIntent and starts it with request code 3456. onActivityResult adds up elapsed time. In
 * study mode it starts the next setlet of the same exam; otherwise it hands the exam's extras to
 * returnResult, which opens the intent from createResultIntent and closes this screen. The options
 * menu can also delete the file through the DeleteFileListener chain.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmevel.android.apluscommon.choices.HtmlTextLoader;
import com.selmevel.android.apluscommon.objects.VExamSpinner;
import com.selmevel.android.apluscommon.objects.VSectionSpinner;
import com.selmevel.android.apluscommon.objects.VSlidingDrawer;
import com.selmevel.android.vcelibrary.Vce;
import com.selmevel.android.util.DimensionHelper;
import com.selmevel.android.util.IdGenerator;

import java.util.ArrayList;
import java.util.Random;

public class StartVceActivity extends android.support.v4.app.FragmentActivity {
    /**
     * Set in onCreate and read by the listener classes in this package, for example for the file
     * name and question count.
     */
    Vce vceData;
    /**
     * Blocks a nested startExam call while one is building its intent. It is cleared right after
     * startActivityForResult returns, so later calls go through.
     */
    private boolean launching;
    /**
     * examNr, setletNr and elapsedTime carry progress between exam runs; onActivityResult updates
     * them from each result.
     */
    private int examNr = 0;
    private int setletNr = 0;
    private int elapsedTime = 0;
    
    /**
     * Returns the intent for the result screen. returnResult calls putExtra on it with no null
     * check, so it relies on an override returning a non-null intent.
     */
    protected Intent createResultIntent() {
        return null;
    }
    
    /**
     * Returns the intent for the exam screen. startExam uses it with no null check, the same as
     * createResultIntent.
     */
    protected Intent createExamIntent() {
        return null;
    }
    
    /**
     * A negative exam, setlet or rangeStart, or a null sectionNr, means "not chosen", and that
     * extra is left out. A rangeStart of 0 counts as chosen, so callers passing 0 add range extras
     * of 0.
     */
    final void startExam(int exam, int setlet, int[] sectionNr,
            int nrOfQuestions, int wrongCount, int rangeStart, int rangeNumber) {
        
        if (!launching) {
            launching = true;
            vceData.prepareLaunch();
            Random random = null;
            long seed = 0;
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(this);
            // A seed is drawn only for a random subset (nrOfQuestions > 0) or when the
            // shuffle_questions setting is on; otherwise seed 0 is sent.
            if (nrOfQuestions > 0
                    || sharedPref.getBoolean("shuffle_questions", false)) {
                random = new Random();
                seed = random.nextInt() + 1;
            }
            Intent intent = createExamIntent();
            intent.putExtra("seed", seed);
            intent.putExtra("nrOfQuestions", nrOfQuestions);
            intent.putExtra("wrongCount", wrongCount);
            if (exam > -1) {
                intent.putExtra("examNr", exam);
            }
            if (setlet > -1) {
                intent.putExtra("setletNr", setlet);
            }
            if (sectionNr != null) {
                intent.putExtra("sectionNr", sectionNr);
            }
            if (rangeStart > -1) {
                intent.putExtra("rangeStart", rangeStart);
                intent.putExtra("rangeNumber", rangeNumber);
            }

            // onActivityResult matches 3456 to recognise the exam's result.
            this.startActivityForResult(intent, 3456);
            launching = false;
        }
    }
    
    /**
     * Builds the result screen's intent from the extras the exam returned, adding the elapsedTime
     * total and examNr kept here. Missing extras fall back to 0 or null, and setletNr is not
     * passed on. finish() then removes this screen from the back stack.
     */
    private void returnResult(Bundle extras) {
        int nrOfQuestions = extras.getInt("nrOfQuestions", 0);
        int wrongCount = extras.getInt("wrongCount", 0);
        long seed = extras.getLong("seed", 0);
        int[] sectionNr = extras.getIntArray("sectionNr");
        final int rangeStart = extras.getInt("rangeStart");
        final int rangeNumber = extras.getInt("rangeNumber");
        Intent intent = createResultIntent();
        intent.putExtra("elapsedTime", elapsedTime);
        intent.putExtra("examNr", examNr);
        intent.putExtra("nrOfQuestions", nrOfQuestions);
        intent.putExtra("wrongCount", wrongCount);
        intent.putExtra("seed", seed);
        intent.putExtra("sectionNr", sectionNr);
        intent.putExtra("rangeStart", rangeStart);
        intent.putExtra("rangeNumber", rangeNumber);
        startActivity(intent);
        finish();
    }
    
    // Protection
    int singleExam = 0;

    final String buildKey() {
        StringBuilder key = new StringBuilder("app");
        key.append(key);
        return key.append(key).append("a").toString();
    }

    /**
     * Asks for the password of a protected exam. setCancelable(false) stops back or an outside tap
     * from dismissing it, so only the two buttons close it. StartPasswordOkListener gets the field
     * and the cancel listener.
     */
    final void showPasswordDialog() {
        // Make the enter password dialog
        final StartPasswordCancelListener cancelListener = new StartPasswordCancelListener(this);

        // A LinearLayout padded by 8, 24, 8 and 4 pixels holds the field inside the dialog.
        final LinearLayout parent = new LinearLayout(this);
        final LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText input = new EditText(this);
        input.setLayoutParams(parentParams);
        input.setHint(R.string.type_password_here);
        input.setTextColor(Color.WHITE);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        parent.setPadding(8, 24, 8, 4);
        parent.addView(input);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
                R.style.Dialog_Alert);
        alertDialog.setTitle(R.string.enter_password);
        alertDialog.setIcon(Drawables.ic_lock_idle_lock);
        alertDialog.setCancelable(false);
        alertDialog.setView(parent);

        alertDialog.setNegativeButton(R.string.cancel, cancelListener);
        alertDialog.setPositiveButton(R.string.ok,
                new StartPasswordOkListener(this, input, cancelListener));
        alertDialog.show();
    }
    
    // Interface
    
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a loaded file the screen finishes at once and builds no views.
        vceData = Vce.current;
        if (vceData == null) {
            finish();
        }
        else {
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(this);
            
            // Text size (default 18) and zoomable images (default true) go to shared helpers
            // before any view is built.
            DimensionHelper.setTextSize(sharedPref.getInt("text_size", 18));
            IdGenerator.zoomableImages = sharedPref.getBoolean("zoomable_images", true);
            
            // The password dialog appears only when the file is protected and the exam_protection
            // setting is on.
            if (vceData.isProtected()) {
                if (sharedPref.getBoolean("exam_protection", false)) {
                    showPasswordDialog();
                }
            }
            
            setContentView(R.layout.startvce_activity);

            // Setting our action bar
            ActionBar actionBar = this.getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(vceData.getTitle());

            // - Text - //

            // Type of launch
            TextView textView = (TextView) findViewById(R.id.startvce_supertitle);
            if (vceData.isStudyMode()) {
                textView.setText(getString(R.string.startvceTypeStudy));
            } else {
                textView.setText(getString(R.string.startvceTypeStandard));
            }
            textView.setSelected(true);

            textView = (TextView) findViewById(R.id.startvce_subtitle);
            StringBuilder subtitle = new StringBuilder();
            subtitle.append(vceData.getExamCount());
            subtitle.append(" ");
            subtitle.append(getString(R.string.startvceexams));
            subtitle.append(", ");
            // Indices of sections with at least one question go into list for the section spinner.
            // Example: sizes {0, 5, 3} give list [1, 2], and the subtitle reports 2 sections
            // (length minus one).
            int[] secNr = vceData.getSectionSizes();
            ArrayList<Integer> list = new ArrayList<Integer>();
            if (list != null && secNr != null) {
                for (int k = 0; k < secNr.length; k++) {
                    if (secNr[k] > 0) {
                        list.add(k);
                    }
                }
            }
            if (secNr != null) {
                subtitle.append(secNr.length - 1);
                subtitle.append(" ");
                subtitle.append(getString(R.string.startvcesections));
                subtitle.append(", ");
            }
            subtitle.append(vceData.getQuestionCount());
            subtitle.append(" ");
            subtitle.append(getString(R.string.startvcequestions));
            textView.setText(subtitle);

            // - Drop Down Menu
            ArrayList<String> examNames = vceData.getExams().getExamNames();
            // With more than one name, an "all exams" entry goes in at position 0, ahead of the
            // exam names.
            if (examNames != null && examNames.size() > 1) {
                examNames.add(0, getString(R.string.startvce_all_exams));
            }

            final Spinner examDD = (Spinner) findViewById(R.id.startvce_spinner);
            // The spinner is shown only for more than one exam; otherwise it is hidden and
            // singleExam is set.
            if (examNames != null && vceData.getExamCount() > 1) {
                // From API 23 the theme-aware getColor(int, Theme) is used; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    VIconAdapter adapter = new VIconAdapter(this, examNames, this,
                            getResources().getColor(
                                    android.R.color.darker_gray, getTheme()));
                    examDD.setAdapter(adapter);
                } else {
                    VIconAdapter adapter = new VIconAdapter(this, examNames, this,
                            getResources().getColor(
                                    android.R.color.darker_gray));
                    examDD.setAdapter(adapter);
                }

                if (!DimensionHelper.isLargeScreen(this)) {
                    // Make sure that the icon is displayed right
                    examDD.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                examDD.setOnItemSelectedListener(new ExamSelectedListener(this, examDD));
            } else {
                examDD.setVisibility(View.GONE);
                singleExam = 1;
            }

            final Button takeButton = (Button) findViewById(R.id.startvce_takebtn2);
            takeButton.setOnClickListener(new TakeExamClickListener(this));

            // A file with a description shows it as HTML, with selectable text and linked web
            // addresses, in place of the image.
            if (vceData.hasDescription()) {
                ImageView iv = (ImageView) findViewById(R.id.startvce_iv);
                iv.setVisibility(View.GONE);
                TextView descriptionView = (TextView) findViewById(R.id.startvce_description);
                descriptionView.setAutoLinkMask(Linkify.WEB_URLS);
                descriptionView.setTextIsSelectable(true);
                HtmlTextLoader.setHtmlText(vceData.getDescription(),
                        descriptionView);
            }

            VSlidingDrawer drawer = (VSlidingDrawer) findViewById(R.id.startvce_slidingDrawer);
            drawer.setOnDrawerOpenListener(new DrawerOpenListener(this, examDD, takeButton));
            drawer.setOnDrawerCloseListener(new DrawerCloseListener(this, examDD, takeButton));

            LayoutInflater inflater = this.getLayoutInflater();
            LinearLayout parent = (LinearLayout) findViewById(R.id.content);
            View view = inflater.inflate(R.layout.startvce_drawer, parent,
                    false);
            parent.addView(view);

            // The exam controls are set up only when exam names exist.
            if (examNames != null) {
                final VExamSpinner examsSP = (VExamSpinner) findViewById(R.id.startvcedetails_examssp);
                examsSP.init(this, vceData, examNames);
                final ImageButton examsBtn = (ImageButton) findViewById(R.id.startvcedetails_examsbtn);
                examsBtn.setOnClickListener(new ExamsClickListener(this,
                        examsSP));
            }
            if (list != null) {
                final VSectionSpinner sectionsSp = (VSectionSpinner) findViewById(R.id.startvcedetails_sectionssp);
                sectionsSp.init(this, vceData, list);
                final ImageButton sectionsBtn = (ImageButton) findViewById(R.id.startvcedetails_sectionsbtn);
                sectionsBtn.setOnClickListener(new SectionsClickListener(this,
                        sectionsSp));
            }

            EditText questionsSplit = (EditText) findViewById(R.id.startvcedetails_questionset);
            // Shows the saved randomNumber capped at getMaxRandomQuestions(), or the maximum
            // itself when nothing is saved. Example: maximum 60 and saved 80 show 60.
            questionsSplit.setText(""
                    + Math.min(
                            vceData.getMaxRandomQuestions(),
                            sharedPref.getInt("randomNumber",
                                    vceData.getMaxRandomQuestions())));
            final ImageButton questionsBtn = (ImageButton) findViewById(R.id.startvcedetails_questionsbtn);
            questionsBtn
                    .setOnClickListener(new QuestionCountClickListener(this, questionsSplit,
                            sharedPref));

            EditText wrongQuestionsCount = (EditText) findViewById(R.id.startvcedetails_wrongquestionset);
            // Defaults to 1, the same value ResetWrongCountListener stores on reset.
            wrongQuestionsCount.setText(""
                    + sharedPref.getInt("wrongCount", 1));
            final ImageButton wrongQuestionsBtn = (ImageButton) findViewById(R.id.startvcedetails_wrongquestionsbtn);
            wrongQuestionsBtn.setOnClickListener(new WrongQuestionsClickListener(this,
                    wrongQuestionsCount, sharedPref));
            final ImageButton resetWrongQuestionsBtn = (ImageButton) findViewById(R.id.startvcedetails_resetwrongquestionsbtn);
            resetWrongQuestionsBtn.setOnClickListener(new ResetWrongQuestionsClickListener(this, sharedPref,
                    wrongQuestionsCount));

            final EditText rangeNumber = (EditText) findViewById(R.id.startvcedetails_questionrangenr);
            // The range fields default to every question starting at question 1.
            // RangeClickListener gets the count field as its first EditText and the start field as
            // its second.
            rangeNumber.setText("" + sharedPref.getInt("rangeNumber",
                    vceData.getQuestionCount()));
            final EditText rangeStart = (EditText) findViewById(R.id.startvcedetails_questionrangestart);
            rangeStart.setText("" + sharedPref.getInt("rangeStart", 1));
            final ImageButton rangeQuestionsBtn = (ImageButton) findViewById(R.id.startvcedetails_rangequestionsbtn);
            rangeQuestionsBtn.setOnClickListener(new RangeClickListener(this, rangeNumber, rangeStart, sharedPref));

            // - Details
            TextView number = (TextView) findViewById(R.id.startvcedetails_VceNumber);
            number.setText(vceData.getNumber());

            TextView version = (TextView) findViewById(R.id.startvcedetails_VceVersion);
            version.setText(vceData.getVersion());

            TextView timePeriod = (TextView) findViewById(R.id.startvcedetails_VceDuration);
            // Duration is shown in minutes and the passing score out of 1000.
            timePeriod.setText(new StringBuilder(Integer.valueOf(vceData
                    .getDuration()).toString()).append(" ")
                        .append(this.getResources()
                                .getText(R.string.startvceMinutes)).toString());

            TextView score = (TextView) findViewById(R.id.startvcedetails_VceScore);
            score.setText(new StringBuilder(Integer.valueOf(vceData.getPassingScore())
                    .toString()).append(" / 1000").toString());

            TextView fileName = (TextView) findViewById(R.id.startvcedetails_VceFileName);
            // replaceAll takes a regex; "%20" has no special characters, so each literal %20 shows
            // as a space.
            fileName.setText(vceData.getFileName().replaceAll("%20", " "));
        }
    }

    /**
     * Only request code 3456 is handled. A cancelled run, or a result that arrives after
     * Vce.current has been cleared, closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case 3456:
            if (resultCode == Activity.RESULT_OK && Vce.current != null) {
                Bundle b = new Bundle();
                b = intent.getExtras();
                // Adds up over the setlets of a study run. Example: 300 then 420 gives 720, which
                // returnResult sends on.
                elapsedTime = elapsedTime + b.getInt("elapsedTime");
                // Missing examNr or setletNr extras read as 0.
                examNr = b.getInt("examNr");
                setletNr = b.getInt("setletNr");
                Vce vce = Vce.current;
                // In study mode each exam is run setlet by setlet. The next setlet starts until
                // the last one (index getSetLetCount() - 1) has finished, and then the result is
                // shown.
                if (vce.isStudyMode() && examNr > -1) {
                    if (setletNr == vce.getExam(examNr).getSetLetCount() - 1) {
                        returnResult(b);
                    } else {
                        setletNr++;
                        // The next setlet starts with no sections, no count and no wrong count.
                        startExam(examNr, setletNr, null, 0, 0, 0, 0);
                    }
                } else {
                    returnResult(b);
                }
            } else {
                finish();
            }
            break;
        default:
            break;
        }
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.startvce, menu);
	    return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exit and the action-bar home button close the screen. Delete asks first, and its yes button
     * starts the deletion through DeleteFileListener. Handled items return true; others go to the
     * superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    int id = item.getItemId();
		if (id == R.id.showscore_menu_exit || id == android.R.id.home) {
	    	finish();
	    } else if (item.getItemId() == R.id.startvcemenu_delete) {
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Dialog_Alert);
	        alertDialog.setIcon(Drawables.ic_dialog_alert);
	        alertDialog.setTitle(R.string.startvce_menu_delete);
	        alertDialog.setMessage(R.string.startvce_are_you_sure);
	        alertDialog.setPositiveButton(R.string.yes, new DeleteFileListener(this, this));
	        alertDialog.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
	        alertDialog.show();
	    } else {
	    	return super.onMenuItemSelected(featureId, item);
	    }
	    return true;
    }
}
