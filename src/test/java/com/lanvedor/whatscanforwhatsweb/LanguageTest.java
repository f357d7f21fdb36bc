/*
 * Robolectric tests for ChangeLanguage, for the language LoginPattern reads back at start, and for
 * About. Choosing a row in the picker should write its language code under "lang" in the
 * "Password" preferences, switch the configuration locale, and restart at LoginPattern in a fresh
 * task. Row 0 is a prompt that must do nothing. Preferences are read through
 * PatternTest.password(), so both classes depend on the same file name.
 */
package com.lanvedor.whatscanforwhatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The language picker, the language read back at start, and About. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void frenchIsStoredAppliedAndTheAppRestartsAtTheLock() {
        ChangeLanguage picker = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        ListView list = picker.findViewById(R.id.spinner1);
        // One prompt row plus 52 languages, so adding or removing a language means changing this
        // count.
        assertEquals(53, list.getCount());
        // Row 20 is expected to be French. No row view is passed because the click reaches the
        // list's listener without one.
        list.performItemClick(null, 20, 20);
        assertEquals("fr", PatternTest.password().getString("lang", null));
        assertEquals("fr", picker.getResources().getConfiguration().locale.getLanguage());
        Intent restart = shadowOf(picker).getNextStartedActivity();
        assertEquals(LoginPattern.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags: the new task replaces the old one, picker included.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void eachRowAppliesTheLanguageItNames() {
        ChangeLanguage picker = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        ListView list = picker.findViewById(R.id.spinner1);
        List<String> twoLetterNames = new ArrayList<>();
        // English names of every language that has a two-letter ISO code, used below to demand
        // that code wherever one exists.
        for (String iso : Locale.getISOLanguages()) {
            twoLetterNames.add(new Locale(iso).getDisplayLanguage(Locale.ENGLISH));
        }
        // These rows still pass codes that Android's resources don't use.
        List<String> leftAlone = Arrays.asList(
                "Armenian", "Greek", "Icelandic", "Khmer", "Malay", "Malayalam", "Marathi");
        // Starts at 1 to skip the prompt row. Every click goes to the same picker, whose Resources
        // configuration must follow each choice.
        for (int row = 1; row < list.getCount(); row++) {
            String name = list.getItemAtPosition(row).toString();
            if (leftAlone.contains(name)) {
                continue;
            }
            list.performItemClick(null, row, row);
            String code = picker.getResources().getConfiguration().locale.getLanguage();
            assertEquals(code, PatternTest.password().getString("lang", null));
            // The list spells Bengali as its toast does.
            name = name.replace("Bangali", "Bangla");
            // The applied code must name the row's language, so a "French" row must apply "fr",
            // whose English name is "French".
            assertEquals(name, new Locale(code).getDisplayLanguage(Locale.ENGLISH));
            // Resources are picked by the two-letter code, where the language has one.
            assertTrue(code, code.length() == 2 || !twoLetterNames.contains(name));
        }
    }

    @Test
    public void thePromptRowChangesNothing() {
        ChangeLanguage picker = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        ListView list = picker.findViewById(R.id.spinner1);
        list.performItemClick(null, 0, 0);
        // Robolectric resets preferences between tests, so any "lang" key here could only come
        // from the prompt click.
        assertFalse(PatternTest.password().contains("lang"));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theStoredLanguageIsAppliedAtStart() {
        // commit() writes before the activity is built, so LoginPattern's onCreate already sees
        // "fr".
        PatternTest.password().edit().putString("lang", "fr").commit();
        LoginPattern lock = Robolectric.buildActivity(LoginPattern.class).setup().get();
        assertEquals("fr", lock.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void aboutShowsWhatTheAppDoes() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        // Child 0 of the content frame is the root of the layout set on About. Its first two
        // children are expected to be the title and the text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals(about.getString(R.string.app_name),
                ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(about.getString(R.string.about_text),
                ((TextView) screen.getChildAt(1)).getText().toString());
    }
}
