package com.cyvevel.common.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvevel.sea.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared preference rows. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /** A screen to hold the row, as the app's settings screen would. */
    public static class Host extends PreferenceActivity {
    }

    @Test
    public void iconPreferenceShowsTheIconFromItsXml() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.icon, "@drawable/purse").build();
        View row = new IconPreference(context, attrs).getView(null, new FrameLayout(context));
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void seekBarPreferenceShowsAndStoresItsValue() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PreferenceScreen screen = host.getPreferenceManager().createPreferenceScreen(host);
        SharedPreferences prefs = screen.getSharedPreferences();
        prefs.edit().putInt("volume", 30).commit();
        SeekBarPreference stored = seekBar(host, "volume");
        SeekBarPreference fresh = seekBar(host, "other");
        screen.addPreference(stored);
        screen.addPreference(fresh);

        View row = stored.getView(null, host.getListView());
        assertEquals("30", text(row, R.id.seekBarPrefValue));
        assertEquals("from", text(row, R.id.seekBarPrefUnitsLeft));
        assertEquals("%", text(row, R.id.seekBarPrefUnitsRight));
        assertEquals("10", text(fresh.getView(null, host.getListView()), R.id.seekBarPrefValue));

        SeekBar bar = (SeekBar) ((ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
        assertEquals(50, bar.getMax());
        bar.setProgress(42);
        assertEquals(42, prefs.getInt("volume", 0));
        assertEquals("42", text(row, R.id.seekBarPrefValue));

        // A change listener that refuses keeps the old value.
        stored.setOnPreferenceChangeListener((preference, value) -> false);
        bar.setProgress(5);
        assertEquals(42, bar.getProgress());
        assertEquals(42, prefs.getInt("volume", 0));
    }

    private static SeekBarPreference seekBar(Context context, String key) {
        return new SeekBarPreference(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.key, key)
                .addAttribute(android.R.attr.max, "50")
                .addAttribute(android.R.attr.defaultValue, "10")
                .addAttribute(R.attr.unitsLeft, "from")
                .addAttribute(R.attr.unitsRight, "%")
                .build());
    }
}
