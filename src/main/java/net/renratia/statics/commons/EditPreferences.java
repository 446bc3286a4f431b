/*
 * Builds the settings screen from R.xml.preferences; the framework saves changes to the default
 * shared preferences, where PrefObj reads the unit system.
 */
package net.renratia.statics.commons;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import net.renratia.statics.R;

/**
 * Settings screen: the unit system, the steel's E and specific weight, the partial factors.
 */
public class EditPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
