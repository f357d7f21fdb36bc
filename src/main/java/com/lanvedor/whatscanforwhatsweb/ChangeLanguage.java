/*
 * Lets the user pick an interface language from a list, saves its code under "lang" in the private
 * "Password" preferences, and restarts the app at LoginPattern in a cleared task. A row click maps
 * the row index to a language code, stages that code in a shared editor, and calls changeLanguage.
 * changeLanguage applies the locale to this activity's resources through applyLanguage and then
 * relaunches. LoginPattern calls the same static applyLanguage at start-up to reapply the stored
 * code, so the saved value and the live locale pass through one helper. The editor is committed
 * once per click, after the matching branch has run.
 */
package com.lanvedor.whatscanforwhatsweb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Locale;

public class ChangeLanguage extends AppCompatActivity {

    /**
     * Set by changeLanguage to the Locale that applyLanguage returned, just before this activity
     * is finished.
     */
    Locale locale;
    /**
     * The language rows: index 0 has no branch in the click handler, and indices 1 to 52 each map
     * to exactly one code.
     */
    ListView languageList;
    /**
     * The same "Password" file that ConfirmPassword and LoginPattern open; this class writes only
     * its "lang" key, beside the "pattern" key kept there.
     */
    SharedPreferences preferences;
    /**
     * One editor, made once in onCreate and reused by every click; puts on it stay staged until
     * apply runs at the end of the handler.
     */
    SharedPreferences.Editor preferencesEditor;

    /**
     * Builds a Locale from language as given. It is not checked against any list, so whatever code the
     * caller passes becomes the resource locale.
     */
    static Locale applyLanguage(Resources resources, String language){

        // Example: "de" gives a Locale with language de and no country; the constructor lowercases
        // the code but does not check it against known languages.
        Locale locale = new Locale(language);
        DisplayMetrics displayMetrics =  resources.getDisplayMetrics();
        // The Configuration returned here is changed in place and then passed back, so the new
        // locale counts only once updateConfiguration runs.
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Resources looked up after this call resolve against the new locale, but views already
        // inflated keep their old text, so a screen must be rebuilt to show the change.
        resources.updateConfiguration(configuration,displayMetrics);
        // Returned so callers can keep it; LoginPattern calls this for its side effect only.
        return locale;
    }

    /**
     * Applies language to this activity's resources, then replaces the whole task with a fresh
     * LoginPattern. The click handler stages the code in preferencesEditor before calling this and
     * commits it after this returns.
     */
    public void changeLanguage(String language){

        locale = applyLanguage(getResources(), language);

        // The target is LoginPattern, not FirstPage, so a stored pattern is asked for again before
        // the main screen reopens, and LoginPattern reads "lang" back and reapplies it before
        // inflating its layout.
        Intent refresh = new Intent(this, LoginPattern.class);
        // NEW_TASK with CLEAR_TASK destroys every activity in the current task, such as FirstPage,
        // so none is left showing text in the old language; the new LoginPattern becomes the task
        // root.
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
        // finish only schedules the close; control returns to the click handler, which still
        // reaches preferencesEditor.apply.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        // Looked up as a ListView; the handler below depends on the order of its rows, because it
        // branches on the row position alone.
        languageList = (ListView) findViewById(R.id.spinner1);


        // Clearing translucent status and adding draws-system-bar-backgrounds makes the window
        // paint the status bar area itself, the same setup About, ConfirmPassword and LoginPattern
        // use.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Opened before the listener is built, so the editor the handler uses already exists when
        // the first click arrives.
        preferences = getSharedPreferences("Password", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

         // position is the zero-based index of the tapped row, and at most one branch runs per
         // click, so reordering the list rows means renumbering these branches to keep each row
         // tied to its code.
         AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Row 0 has no branch: tapping it shows no toast, stages nothing, does not
                // relaunch, and apply below then commits an empty edit.
                if (position == 1) {
                    // The toast text is fixed English and is shown before the locale switch, so it
                    // does not follow the chosen language.
                    Toast.makeText(parent.getContext(), "You have selected Afrikaans", Toast.LENGTH_SHORT).show();
                    // Staged only; nothing reaches the preferences until apply at the end of this
                    // method.
                    preferencesEditor.putString("lang", "af");
                    // The put comes first so the code is in the editor before the restart is
                    // scheduled; the new LoginPattern is created on the main thread after this
                    // handler returns, by which time apply has updated the in-memory preferences
                    // it reads.
                    changeLanguage("af");
                }
                else if (position == 2) {
                    Toast.makeText(parent.getContext(), "You have selected Amharic", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "am");
                    changeLanguage("am");
                }
                else if (position == 3) {
                    Toast.makeText(parent.getContext(), "You have selected Arabic", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ar");
                    changeLanguage("ar");
                }
                else if (position == 4) {
                    Toast.makeText(parent.getContext(), "You have selected Armenian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "arm");
                    changeLanguage("arm");
                }
                else if (position == 5) {
                    Toast.makeText(parent.getContext(), "You have selected Azerbaijani", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "az");
                  changeLanguage("az");
                }
                else if (position == 6) {
                    Toast.makeText(parent.getContext(), "You have selected Basque", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "eu");
                   changeLanguage("eu");
                }
                else if (position == 7) {
                    Toast.makeText(parent.getContext(), "You have selected Belarusian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "be");
                    changeLanguage("be");
                }
                else if (position == 8) {
                    Toast.makeText(parent.getContext(), "You have selected Bangali", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "bn");
                    changeLanguage("bn");
                }
                else if (position == 9) {
                    Toast.makeText(parent.getContext(), "You have selected Bulgarian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "bg");
                    changeLanguage("bg");
                }
                else if (position == 10) {
                    Toast.makeText(parent.getContext(), "You have selected Catalan", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ca");
                    changeLanguage("ca");
                }
                else if (position == 11) {
                    Toast.makeText(parent.getContext(), "You have selected Chinese", Toast.LENGTH_SHORT).show();
                    // Example trace: row 11 stages "zh", applyLanguage builds a Locale holding
                    // only the language "zh", and LoginPattern later reads "zh" back and applies
                    // the same Locale.
                    preferencesEditor.putString("lang", "zh");
                    changeLanguage("zh");
                }
                else if (position == 12) {
                    Toast.makeText(parent.getContext(), "You have selected Croatian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "hr");
                    changeLanguage("hr");
                }
                else if (position == 13) {
                    Toast.makeText(parent.getContext(), "You have selected Czech", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "cs");
                    changeLanguage("cs");
                }
                else if (position == 14) {
                    Toast.makeText(parent.getContext(), "You have selected Danish", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "da");
                    changeLanguage("da");
                }
                else if (position == 15) {
                    Toast.makeText(parent.getContext(), "You have selected Dutch", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "nl");
                    changeLanguage("nl");
                }
                else if (position == 16) {
                    Toast.makeText(parent.getContext(), "You have selected English", Toast.LENGTH_SHORT).show();
                    // Row 16 stores "en"; putString overwrites any earlier "lang" value, so only
                    // the last chosen code is kept.
                    preferencesEditor.putString("lang", "en");
                    changeLanguage("en");
                }
                else if (position == 17) {
                    Toast.makeText(parent.getContext(), "You have selected Estonian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "et");
                    changeLanguage("et");
                }
                else if (position == 18) {
                    Toast.makeText(parent.getContext(), "You have selected Filipino", Toast.LENGTH_SHORT).show();
                    // A three-letter code such as "fil" reaches new Locale unchanged except for
                    // lowercasing, just like the two-letter ones.
                    preferencesEditor.putString("lang", "fil");
                    changeLanguage("fil");
                }
                else if (position == 19) {
                    Toast.makeText(parent.getContext(), "You have selected Finnish", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "fi");
                    changeLanguage("fi");
                }
                else if (position == 20) {
                    Toast.makeText(parent.getContext(), "You have selected French", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "fr");
                    changeLanguage("fr");
                }
                else if (position == 21) {
                    Toast.makeText(parent.getContext(), "You have selected Galician", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "gl");
                    changeLanguage("gl");
                }
                else if (position == 22) {
                    Toast.makeText(parent.getContext(), "You have selected Georgian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ka");
                    changeLanguage("ka");
                }
                else if (position == 23) {
                    Toast.makeText(parent.getContext(), "You have selected German", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "de");
                    changeLanguage("de");
                }
                else if (position == 24) {
                    Toast.makeText(parent.getContext(), "You have selected Greek", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "gr");
                    changeLanguage("gr");
                }
                else if (position == 25) {
                    Toast.makeText(parent.getContext(), "You have selected Hindi", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "hi");
                    changeLanguage("hi");
                }
                else if (position == 26) {
                    Toast.makeText(parent.getContext(), "You have selected Hungarian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "hu");
                    changeLanguage("hu");
                }
                else if (position == 27) {
                    Toast.makeText(parent.getContext(), "You have selected Icelandic", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ic");
                    changeLanguage("ic");
                }
                else if (position == 28) {
                    Toast.makeText(parent.getContext(), "You have selected Italian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "it");
                    changeLanguage("it");
                }
                else if (position == 29) {
                    Toast.makeText(parent.getContext(), "You have selected Japanese", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ja");
                    changeLanguage("ja");
                }
                else if (position == 30) {
                    Toast.makeText(parent.getContext(), "You have selected Kannada", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "kn");
                    changeLanguage("kn");
                }
                else if (position == 31) {
                    Toast.makeText(parent.getContext(), "You have selected Khmer", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "kh");
                    changeLanguage("kh");
                }
                else if (position == 32) {
                    Toast.makeText(parent.getContext(), "You have selected Korean", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ko");
                    changeLanguage("ko");
                }
                else if (position == 33) {
                    Toast.makeText(parent.getContext(), "You have selected Kyrgyz", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ky");
                    changeLanguage("ky");
                }
                else if (position == 34) {
                    Toast.makeText(parent.getContext(), "You have selected Lao", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "lo");
                    changeLanguage("lo");
                }
                else if (position == 35) {
                    Toast.makeText(parent.getContext(), "You have selected Latvian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "lv");
                    changeLanguage("lv");
                }
                else if (position == 36) {
                    Toast.makeText(parent.getContext(), "You have selected Lithuanian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "lt");
                    changeLanguage("lt");
                }
                else if (position == 37) {
                    Toast.makeText(parent.getContext(), "You have selected Malay", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ma");
                    changeLanguage("ma");
                }
                else if (position == 38) {
                    Toast.makeText(parent.getContext(), "You have selected Malayalam", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "mal");
                    changeLanguage("mal");
                }
                else if (position == 39) {
                    Toast.makeText(parent.getContext(), "You have selected Marathi", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "mar");
                    changeLanguage("mar");
                }
                else if (position == 40) {
                    Toast.makeText(parent.getContext(), "You have selected Mongolian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "mn");
                    changeLanguage("mn");
                }
                else if (position == 41) {
                    Toast.makeText(parent.getContext(), "You have selected Nepali", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ne");
                    changeLanguage("ne");
                }
                else if (position == 42) {
                    Toast.makeText(parent.getContext(), "You have selected Norwegian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "no");
                    changeLanguage("no");
                }
                else if (position == 43) {
                    Toast.makeText(parent.getContext(), "You have selected Persian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "fa");
                    changeLanguage("fa");
                }
                else if (position == 44) {
                    Toast.makeText(parent.getContext(), "You have selected Romanian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ro");
                    changeLanguage("ro");
                }
                else if (position == 45) {
                    Toast.makeText(parent.getContext(), "You have selected Russian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ru");
                    changeLanguage("ru");
                }
                else if (position == 46) {
                    Toast.makeText(parent.getContext(), "You have selected Serbian", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "sr");
                    changeLanguage("sr");
                }
                else if (position == 47) {
                    Toast.makeText(parent.getContext(), "You have selected Spanish", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "es");
                    changeLanguage("es");
                }
                else if (position == 48) {
                    Toast.makeText(parent.getContext(), "You have selected Swedish", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "sv");
                    changeLanguage("sv");
                }
                else if (position == 49) {
                    Toast.makeText(parent.getContext(), "You have selected Tamil", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "ta");
                    changeLanguage("ta");
                }
                else if (position == 50) {
                    Toast.makeText(parent.getContext(), "You have selected Telugu", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "te");
                    changeLanguage("te");
                }
                else if (position == 51) {
                    Toast.makeText(parent.getContext(), "You have selected Thai", Toast.LENGTH_SHORT).show();
                    preferencesEditor.putString("lang", "th");
                    changeLanguage("th");
                }
                else if (position == 52) {
                    Toast.makeText(parent.getContext(), "You have selected Turkish", Toast.LENGTH_SHORT).show();
                    // Row 52 is the last row with a branch; any higher position, like row 0, falls
                    // through to apply without staging a code or relaunching.
                    preferencesEditor.putString("lang", "tr");
                    changeLanguage("tr");
                }
                // Runs after whichever branch matched, or none; apply updates the in-memory
                // preferences at once and writes them to disk in the background.
                preferencesEditor.apply();
            }
        };

        // The listener reads preferencesEditor, which is assigned above, so registration comes
        // after the preferences are opened.
        languageList.setOnItemClickListener(mMessageClickedHandler);
    }

   }
