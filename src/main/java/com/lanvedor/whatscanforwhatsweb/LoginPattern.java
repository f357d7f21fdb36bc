/*
 * Reads the private "Password" preferences at start. A stored "lang" is reapplied through
 * ChangeLanguage.applyLanguage before the layout is inflated, and each drawn pattern is compared
 * with the stored "pattern" string. ChangeLanguage relaunches this activity after a language
 * change, and ConfirmPassword writes the pattern it checks, so both flows pass through here.
 */
package com.lanvedor.whatscanforwhatsweb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

/**
 * Entry lock screen: asks for the stored pattern before opening FirstPage, and skips straight
 * there when none is stored.
 */
public class LoginPattern extends AppCompatActivity {


    private MaterialLockView patternView;
    private String defaultPattern = "123";
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("Password", Context.MODE_PRIVATE);
        // The language that ChangeLanguage stored is applied before any text is inflated.
        if (preferences.contains("lang")) {
            ChangeLanguage.applyLanguage(getResources(), preferences.getString("lang", ""));
        }

        setContentView(R.layout.activity_login_pattern);

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        patternView = (MaterialLockView) findViewById(R.id.pattern);
        preferencesEditor = preferences.edit();


        // With no "pattern" key, FirstPage opens and finish is requested, yet onCreate still goes
        // on to set the listener on a screen that is closing.
        if (!preferences.contains("pattern")) {
            startActivity(new Intent(this, FirstPage.class));
            finish();
        }

        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {

                // Each attempt reads "pattern" from the preferences again, and the "" default
                // keeps equals from ever being called on null.
                if (preferences.getString("pattern", "").equals(simplePattern)) {
                    Intent intent = new Intent(LoginPattern.this, FirstPage.class);
                    // FirstPage is started without clearing flags. Because finish() follows,
                    // Back from it does not return here.
                    startActivity(intent);
                    finish();
                    // These run after finish is requested; the activity is not destroyed yet, so
                    // the view update and toast still take effect.
                    patternView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    // The welcome text comes from resources, so it follows the language applied
                    // above, unlike the fixed-English failure toast.
                    String welcome = getString(R.string.welcome);
                    Toast.makeText(LoginPattern.this, welcome, Toast.LENGTH_LONG).show();

                } else {
                    patternView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    Toast.makeText(LoginPattern.this, "INCORRECT PATTERN", Toast.LENGTH_LONG).show();
                }
                super.onPatternDetected(pattern, simplePattern);
            }
        });

    }

}
