/*
 * Copies every public non-static int and boolean field of the runtime subclass to and from one
 * private SharedPreferences file by reflection, using the field name as the key. load overwrites
 * the fields with saved values, falling back on each field's current value, and save writes them
 * all back in one commit. A subclass should therefore set its defaults before calling load, and
 * call save after changing fields. Fields of other types are skipped.
 */
package com.evdeno.engine.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps the public int and boolean fields of a subclass in the SharedPreferences of the given
 * name, each under its field name.
 */
public abstract class PreferencesBase {
	/**
	 * Opened once in the constructor and shared by load and save, so both always use the same file
	 * name.
	 */
	private final SharedPreferences preferences;

	protected PreferencesBase(final Context context, final String name) {
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A field with no saved value keeps its current value.
	 */
	public final void load() {
		try {
			// getFields lists public fields, including inherited public ones; private or protected
			// fields are never stored.
			for (final Field field : getClass().getFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				if (field.getType() == int.class) {
					// The field's present value is passed as the default, so a key never saved
					// leaves the field unchanged.
					field.setInt(this, this.preferences.getInt(field.getName(), field.getInt(this)));
				} else if (field.getType() == boolean.class) {
					field.setBoolean(this,
							this.preferences.getBoolean(field.getName(), field.getBoolean(this)));
				}
			}
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public final void save() {
		final SharedPreferences.Editor editor = this.preferences.edit();
		try {
			for (final Field field : getClass().getFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				if (field.getType() == int.class) {
					editor.putInt(field.getName(), field.getInt(this));
				} else if (field.getType() == boolean.class) {
					editor.putBoolean(field.getName(), field.getBoolean(this));
				}
			}
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// commit writes synchronously, so a new instance that calls load right after sees these
		// values.
		editor.commit();
	}
}
