/*
 * Stores the chosen language code in preferences and applies it to the running screen. The
 * constructor fills two static fields that every static method then uses, so an instance must be
 * built before any call. setLocale reads the saved code, makes it the default locale and the
 * resource configuration, broadcasts it, and then hands the window's view tree to
 * setRefreshViewGroup. That method swaps each tagged view's text or hint for the string resource
 * named by its tag, using getResourceId for the lookup.
 */
package com.synovo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class LanguageUtil {

	/**
	 * Shared by all calls and replaced whenever a new instance is built; until the first instance
	 * exists it is null and the static methods throw.
	 */
	private static Context context;
	private static Activity activity;

	public LanguageUtil(Activity activity, Context context) {
		LanguageUtil.activity = activity;
		LanguageUtil.context = context;
	}

	/**
	 * Set Language to Preference
	 *
	 * @param language : String language
	 */
	public static void setLanguage(String language) {
		// Saved under the key "LANGUAGE", the same key getLanguage and setLocale read back.
		BasePreference.setString(context, "LANGUAGE", language);
	}

	/**
	 * Get Language from Preference
	 */
	public static String getLanguage() {
		return BasePreference.getString(context, "LANGUAGE");
	}

	/**
	 * Get Language from System.
	 */
	public String getSystemLanguage() {
		Locale systemLocale = context.getResources().getConfiguration().locale;
		return systemLocale.getLanguage();
	}


	/**
	 * Set Refresh All TextView, Button, EditText Text or Hint
	 *
	 * @param root
	 */
	public static void setRefreshViewGroup(final ViewGroup root) {
		try {
			// Posting to the UI thread lets this be called from any thread; the view changes
			// happen later, when the Runnable runs.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < root.getChildCount(); ++i) {
						View child = root.getChildAt(i);
						if (child instanceof TextView) {
							// Only tagged views are refreshed, and the tag is the name of a string
							// resource, e.g. a tag "app_title" resolves to the id of that string.
							if (child.getTag() != null) {
								TextView textView = (TextView) child;
								// Text and hint are each replaced only when already non-empty,
								// both with the same resource, so an empty text stays empty.
								if (textView.getText() != null && textView.getText().toString().length() > 0) {
									textView.setText(LanguageUtil.getResourceId(context, child.getTag()));
								}
								if (textView.getHint() != null && textView.getHint().toString().length() > 0) {
									textView.setHint(LanguageUtil.getResourceId(context, child.getTag()));
								}
							}
						} else if (child instanceof EditText) {
							if (child.getTag() != null) {
								EditText editText = (EditText) child;
								if (editText.getHint() != null && editText.getHint().toString().length() > 0) {
									editText.setHint(LanguageUtil.getResourceId(context, child.getTag()));
								}
							}
						} else if (child instanceof Button) {
							if (child.getTag() != null) {
								Button button = (Button) child;
								if (button.getText() != null && button.getText().toString().length() > 0) {
									button.setText(LanguageUtil.getResourceId(context, child.getTag()));
								}
							}
						} else if (child instanceof ViewGroup) {
							// Nested layouts recurse, each posting its own Runnable, so deeper
							// levels are updated in later UI-thread passes.
							LanguageUtil.setRefreshViewGroup((ViewGroup) child);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getResourceId(Context context, Object id) {
		// getIdentifier searches this package's string resources by name and returns 0 when none
		// matches.
		return context.getResources().getIdentifier((String)id, "string", context.getPackageName());
	}

	public static void setLocale() {
		String passedLanguage = LanguageUtil.getLanguage();
		Locale locale = new Locale(passedLanguage);
		Locale.setDefault(locale);

		Configuration configuration = new Configuration();
		// English uses the Locale.ENGLISH constant; any other code is used as given.
		if ("en".equals(passedLanguage)) {
			configuration.locale = Locale.ENGLISH;
		} else {
			configuration.locale = locale;
		}

		Intent broadcastIntent = new Intent("com.synovo.main.SEND_BROAD_CAST.language");
		// Receivers of this action get the new Locale in the "IDT_APP_LANGUAGE" extra.
		broadcastIntent.putExtra("IDT_APP_LANGUAGE", locale);
		activity.sendBroadcast(broadcastIntent);

		// The configuration is applied before the refresh so strings loaded afterwards come from
		// the new language.
		activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());

		// Starting from the decor view's root covers the whole window's view tree.
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
		try {
			LanguageUtil.setRefreshViewGroup(root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
