/*
 * Second step of setting a lock pattern: the user redraws the pattern passed in the "pattern"
 * extra. A match stores it under "pattern" in the private "Password" preferences and restarts the
 * app at FirstPage in a cleared task. A mismatch marks the view wrong and waits for another try.
 * LoginPattern later compares each attempt against the value saved here.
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

public class ConfirmPassword extends AppCompatActivity {

    private MaterialLockView patternView;
    private String defaultPassword = "123";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_password);

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        patternView = (MaterialLockView) findViewById(R.id.pattern);
        // simplePattern is the string form of the drawn pattern; it is compared to the extra and,
        // on a match, stored unchanged.
        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                // The "pattern" extra must be present; if it is missing, firstPattern is null and equals
                // throws.
                String firstPattern = getIntent().getStringExtra("pattern");
                if (firstPattern.equals(simplePattern)) {
                    SharedPreferences.Editor editor = getSharedPreferences("Password",
                            Context.MODE_PRIVATE).edit();
                    // Saved under "pattern", the key LoginPattern checks; once this key exists,
                    // LoginPattern asks for a pattern at every launch instead of skipping to
                    // FirstPage.
                    editor.putString("pattern", simplePattern);
                    editor.apply();
                    patternView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    Toast.makeText(ConfirmPassword.this, "Pattern is set", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent(ConfirmPassword.this, FirstPage.class);
                    // CLEAR_TASK removes this screen and any earlier ones in the task, so Back
                    // from FirstPage does not return to pattern setup.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    patternView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    Toast.makeText(ConfirmPassword.this, "incorrect pattern", Toast.LENGTH_LONG)
                            .show();
                }
                // The base listener is called after either branch, including after finish has been
                // requested.
                super.onPatternDetected(pattern, simplePattern);
            }
        });
    }

}
