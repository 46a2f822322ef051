/*
 * Looks up text in this package's messages bundle by key.
 */
package es.privivan.managers.workflow.database;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	
	private static final String BUNDLE_NAME = "es.privivan.managers.workflow.database.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key itself between '!' marks, e.g. "!a.b!", instead of an
			// exception.
			return '!' + key + '!';
		}
	}
}
