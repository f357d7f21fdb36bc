/*
 * Robolectric tests for LoginPattern, PatternLock and ConfirmPassword, driven by synthetic
 * touches. draw() turns pattern digits into dot centres and sends one down, move and up gesture.
 * password() opens the "Password" preferences, where the "pattern" key is kept and LanguageTest
 * reads "lang". The tests cover passing straight through with no stored pattern, accepting or
 * refusing a drawing, handing a new pattern on, and saving it only when it is drawn again
 * identically.
 */
package com.lanvedor.whatscanforwhatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lock screen and the two steps of pattern setup, drawn on with a finger. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    /** Drags a finger from dot to dot of pattern (dots 1 to 9 row by row) and lifts it. */
    static void draw(Activity activity, String pattern) {
        // The view must already be laid out with a size, which setup() in each test ensures.
        View view = activity.findViewById(R.id.pattern);
        MotionEvent event = null;
        for (int i = 0; i < pattern.length(); i++) {
            // Digit '1' maps to 0, and dot % 3 gives the column and dot / 3 the row. Digit '5'
            // gives 4, which is column 1, row 1, at half the width and half the height.
            int dot = pattern.charAt(i) - '1';
            // Each point is a cell's centre, well inside the lock view's hit zone of a third of a
            // cell. The first point is a press and the rest are moves.
            event = MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, (dot % 3 + 0.5f) * view.getWidth() / 3,
                    (dot / 3 + 0.5f) * view.getHeight() / 3, 0);
            view.dispatchTouchEvent(event);
        }
        // Reuses the last point as the lift, which makes the lock view report the pattern. An
        // empty pattern string leaves event null.
        event.setAction(MotionEvent.ACTION_UP);
        view.dispatchTouchEvent(event);
    }

    static SharedPreferences password() {
        // The name must match the file the app uses for its pattern and language.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Password", Context.MODE_PRIVATE);
    }

    @Test
    public void withNoPatternStoredTheLockOpensFirstPage() {
        LoginPattern lock = Robolectric.buildActivity(LoginPattern.class).setup().get();
        assertEquals(FirstPage.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void theStoredPatternOpensFirstPageAndAnotherIsRefused() {
        // Committed before the build, so LoginPattern finds a pattern and waits for a drawing.
        password().edit().putString("pattern", "1235").commit();
        LoginPattern lock = Robolectric.buildActivity(LoginPattern.class).setup().get();
        assertNull(shadowOf(lock).getNextStartedActivity());

        // "123" is a prefix of the stored "1235" and must still be refused.
        draw(lock, "123");
        assertEquals("INCORRECT PATTERN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        draw(lock, "1235");
        assertEquals(lock.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
        assertEquals(FirstPage.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void theDrawnPatternGoesToConfirmPassword() {
        PatternLock setup = Robolectric.buildActivity(PatternLock.class).setup().get();
        draw(setup, "1235");
        Intent confirm = shadowOf(setup).getNextStartedActivity();
        assertEquals(ConfirmPassword.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1235", confirm.getStringExtra("pattern"));
    }

    @Test
    public void confirmPasswordSavesOnlyTheSamePattern() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPassword.class)
                .putExtra("pattern", "1235");
        ConfirmPassword confirm =
                Robolectric.buildActivity(ConfirmPassword.class, intent).setup().get();

        // A diagonal that differs from the first drawing.
        draw(confirm, "159");
        assertEquals("incorrect pattern", ShadowToast.getTextOfLatestToast());
        // A mismatch must store nothing.
        assertFalse(password().contains("pattern"));
        assertNull(shadowOf(confirm).getNextStartedActivity());

        draw(confirm, "1235");
        assertEquals("Pattern is set", ShadowToast.getTextOfLatestToast());
        assertEquals("1235", password().getString("pattern", null));
        Intent main = shadowOf(confirm).getNextStartedActivity();
        assertEquals(FirstPage.class.getName(), main.getComponent().getClassName());
        // Exactly these flags, so the setup screens are cleared from the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags());
    }
}
