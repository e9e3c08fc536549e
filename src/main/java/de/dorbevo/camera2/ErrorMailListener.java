/*
 * Turns a reported exception into a support email when the bug-report button is clicked. onClick
 * collects the device model, Android version and API level, screen metrics from ScreenSize, the
 * app version and the caller's message. It adds the top stack frame and the full stack trace, then
 * hands the text to a mail chooser. The recipient depends on whether the default locale's language
 * is German, and the dialog is cancelled after the chooser has started.
 */
package de.dorbevo.camera2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import de.dorbevo.R;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.Locale;

final class ErrorMailListener implements android.view.View.OnClickListener {
	private final Activity activity;
	private final String message;
	private final Exception exception;
	private final MyStandardAlertDialog dialog;

	ErrorMailListener(final Activity pActivity, final String pMessage, final Exception pE, final MyStandardAlertDialog pDialog) {
		this.activity = pActivity;
		this.message = pMessage;
		this.exception = pE;
		this.dialog = pDialog;
	}

	public final void onClick(final View pView) {
		// Obtains ScreenSize for this activity before its static getters are read below.
		ScreenSize.getInstance(this.activity);

		StringBuilder sb = new StringBuilder();

		sb.append("Nachricht: \n\n\n");
		sb.append("Modell: " + Build.MODEL+"\n");
        sb.append("Android-Version: " + Build.VERSION.RELEASE + " ("+Build.VERSION.CODENAME+")"+"\n");
        sb.append("Android Api Level: " + Build.VERSION.SDK+"\n");
		sb.append("LayoutSize: " + ScreenSize.getDensityName()+ "\n");
		// Height is printed before width.
		sb.append("Resolution: " + ScreenSize.getHeight()+"x"+ScreenSize.getWidth()+"\n");
		sb.append("Density: " + ScreenSize.getDensityLabel()+"\n");
        sb.append("App-Version: "+ this.activity.getResources().getString(R.string.appVersion)+"\n\n");
		sb.append("Message: " + this.message + "\n\n\n");

        String className = "";
        String methodeName = "";
        Integer lineNummer = null;

        // Only the first stack element, the innermost frame, supplies the class, method and line
        // entries. With an empty trace they stay blank and the line number stays null.
        StackTraceElement[] elements = exception.getStackTrace();

        if (elements.length != 0) {
            StackTraceElement element = elements[0];

            className = element.getClassName();
            methodeName = element.getMethodName();
            lineNummer = element.getLineNumber();
        }

        if (this.exception != null) {
			// An entry is skipped only when its value is null; an empty class or method name still
			// prints its label.
			sb.append((className == null) ? "" : "Klasse: " + className + "\n");
			sb.append((methodeName == null) ? "" : "Methode: " + methodeName + "\n");
			sb.append((lineNummer == null) ? "" : "Zeile: " + lineNummer.toString()
					+ "\n");

			sb.append("\n\n\nStacktrace:\n\n");
			sb.append(Log.getStackTraceString(this.exception) + "\n");
		}

		String email = "";

		// Compares the language code with the string form of Locale.GERMAN, so any German-language
		// locale gets the German support address and every other locale gets the general one.
		if (Locale.getDefault().getLanguage()
				.equals(Locale.GERMAN.toString())) {
			email = "support-de@mail.example";
		} else {
			email = "support@mail.example";
		}

		// Wrapping ACTION_SEND in a chooser lets the user pick the mail app; EXTRA_EMAIL expects
		// the recipients as a String array.
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);

		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources()
                .getString(R.string.infoSupportKey)
				+ " "
				+ this.activity.getResources().getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		sendIntent.setType("plain/text");
		this.activity.startActivity(Intent.createChooser(sendIntent, this.activity
                .getResources().getString(R.string.mailWirdGesendet)));

		// The error dialog closes as soon as the chooser has been started, whether or not a mail
		// is then sent.
		this.dialog.cancel();
	}
}
