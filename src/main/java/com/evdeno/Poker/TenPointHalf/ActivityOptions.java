/*
 * Lets the player pick the display language and the stretch-screen setting, and saves both when
 * the screen is left. onCreate loads GameOptionsPrefs and builds a Localizer for the saved
 * language, filled with this screen's own strings. It then fills the spinner and calls
 * syncControls to show the saved values. onPause writes the controls back into the same
 * GameOptionsPrefs and saves it.
 */
package com.evdeno.Poker.TenPointHalf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;

public class ActivityOptions extends Activity {

	private GameOptionsPrefs game;
	private Spinner localeSpinner;
	private CheckBox stretchCheckBox;
	private Localizer strings;

	/**
	 * The stretch box is stored in soundEnabled, which the main menu passes to its engine as the
	 * full-screen flag. The spinner position is the Language value minus one. The loop selects
	 * that position only if it lies within the adapter's count; otherwise the default selection
	 * stays.
	 */
	private void syncControls() {
		this.stretchCheckBox.setChecked(this.game.soundEnabled);
		for (int i = 0; i < this.localeSpinner.getCount(); i++) {
			if (i == Language.findValue(this.game.selectedIndex) - 1) {
				this.localeSpinner.setSelection(i);
				break;
			}
		}
	}

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.game = new GameOptionsPrefs(this);
		this.game.load();
		this.strings = new Localizer(Language.findValue(this.game.selectedIndex));
		this.strings.chineseStrings.clear();
		this.strings.chineseStrings.put("Options", "選項");
		this.strings.chineseStrings.put("Select Language", "選擇語言");
		this.strings.chineseStrings.put("Enable Touch Button Vibration", "啟用按鈕震動回饋");
		this.strings.chineseStrings.put("Enable Stretch Screen", "啟用全螢幕延伸");
		this.strings.englishByKey.clear();
		this.strings.englishByKey.put(TextKey.screen_black_set.name(),
				"(If your screen has large black blank both sides, you may try 'Enable Stretch Screen' , but it takes effect after restarting the game.)");
		this.strings.chineseByKey.clear();
		this.strings.chineseByKey.put(TextKey.screen_black_set.name(),
				"(如果你的螢幕左右有黑邊時,你可以試著啟用這個選項,但是必須關閉再重新啟動app才會生效.)");

		setContentView(R.layout.options);

		setTitle(this.strings.translate("Options"));
		this.stretchCheckBox = (CheckBox) findViewById(R.id.cb_IsStretchScreen);
		this.stretchCheckBox.setText(this.strings
				.translate("Enable Stretch Screen"));
		this.localeSpinner = (Spinner) findViewById(R.id.spn_locale);
		final TextView txv_locale = (TextView) findViewById(R.id.txv_locale);
		txv_locale.setText(this.strings.translate("Select Language"));
		final TextView txv_StretchScreen = (TextView) findViewById(R.id.txv_StretchScreen);
		txv_StretchScreen.setText(this.strings
				.getByKey(TextKey.screen_black_set));

		// Position 0 is the Chinese entry and position 1 is English, and syncControls and onPause
		// both rely on this order. syncControls must run after these adds because it loops over
		// getCount().
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.localeSpinner.setAdapter(adapter);
		adapter.add("繁體中文");
		adapter.add("English");
		adapter.notifyDataSetChanged();

		syncControls();
	}

	protected void onPause() {
		super.onPause();

		this.game.soundEnabled = this.stretchCheckBox.isChecked();

		// Saving on every pause means the main menu's onResume, which reloads these prefs, sees
		// the new language when the player returns.
		this.game.selectedIndex = (Language.findValue(localeSpinner
				.getSelectedItemPosition()) - 1);

		this.game.save();
	}
}
