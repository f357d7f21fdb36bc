/*
 * Collects the first drawing of a new unlock pattern. Each finished drawing starts ConfirmPassword
 * with the pattern's digit string under the "pattern" extra, with dots numbered 1 to 9 row by row,
 * so a drawing over the top row and then the centre arrives as "1235". Nothing is stored here.
 */
package com.lanvedor.whatscanforwhatsweb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

/**
 * First step of pattern setup: the drawn pattern is handed to ConfirmPassword under "pattern" to
 * be drawn again.
 */
public class PatternLock extends AppCompatActivity {

    private MaterialLockView patternView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);

        Window w = getWindow();
        // Clearing the translucent status flag and taking over the system bar backgrounds lets the
        // window paint its own status bar colour instead of a translucent overlay.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        patternView = (MaterialLockView) findViewById(R.id.pattern);
        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                // This screen is not finished, so it stays under ConfirmPassword in the back
                // stack.
                Intent intent = new Intent(PatternLock.this, ConfirmPassword.class);
                intent.putExtra("pattern", simplePattern);
                startActivity(intent);
                super.onPatternDetected(pattern, simplePattern);
            }
        });
    }

}
