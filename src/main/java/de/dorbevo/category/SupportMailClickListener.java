package de.dorbevo.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import de.dorbevo.R;
import de.dorbevo.camera.DroidspiritCameraUI;
import de.dorbevo.dialoge.MyStandardAlertDialog;

import java.util.Locale;

final class SupportMailClickListener implements View.OnClickListener
{
	private PhotoHandler photoHandler;
	
	SupportMailClickListener (PhotoHandler photoHandler, Activity activity, String errorMessage, Exception e, MyStandardAlertDialog dialog)
	{
		this.photoHandler = photoHandler;
		
		this.activity = activity;
		this.errorMessage = errorMessage;
		this.e = e;
		this.dialog = dialog;
	}
	
	private Activity activity;
	
	private String errorMessage;
	private Exception e;
	
	private MyStandardAlertDialog dialog;
	
	@Override
	public void onClick(View p_v) 
	{
		// Mit Entwicklern kommunizieren
		StringBuilder body = new StringBuilder();
		
		body.append("Nutzernachricht: \n\n\n");
		
		body.append("Modell: " + Build.MODEL + "\n");
		body.append("Android Version: " + Build.VERSION.RELEASE + " (" + Build.VERSION.CODENAME + ")\n");
		body.append("Android Api Level: " + Build.VERSION.SDK + "\n");
		
		body.append("App-Version: " + activity.getResources().getString(R.string.appVersion) + "\n\n");
		
		body.append("Message: " + errorMessage + "\n\n\n");
		
		if ( DroidspiritCameraUI.photoPath != null )
		{
			body.append("Foto-Pfad: " + DroidspiritCameraUI.photoPath + "\n\n");
		}
		
		// Klassenname; Methodename; Zeile
		String className = "";
		String methodName = "";
		Integer codeLine = null;
		
		StackTraceElement[] hierarchie = e.getStackTrace();
		
		if(hierarchie.length != 0)
		{
			StackTraceElement element = hierarchie[0];
			
			className = element.getClassName();
			methodName = element.getMethodName();
			codeLine = element.getLineNumber();
		}
		
		// Exception-Infos vorbereiten
		if ( e != null )
		{
			String exceptionInfos = className == null?"":"Klasse: " + className + "\n";
			body.append(exceptionInfos);
			exceptionInfos = methodName == null?"":"Methode: " + methodName + "\n";
			body.append(exceptionInfos);
			exceptionInfos = codeLine == null?"":"Zeile: " + codeLine.toString() + "\n";
			body.append(exceptionInfos);
			
			body.append("\n\n\nStacktrace:\n\n");
			body.append(Log.getStackTraceString(e) + "\n");
		}
								
		// Support-Adresse je nach Lokalisierung
		String supportMail;
		
		if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.toString()))
		{
			supportMail = "support@mail-de.example";
		}
		else
		{
			supportMail = "support@mail.example";
		}
		
		// Mail-Client ˆffnen, Mail-Text & -Betreff vorbereiten
		final Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportMail});
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.infoSupportKey) 
																+ " " 
																+ activity.getResources().getString(R.string.app_name));
		mailIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
		mailIntent.setType("plain/text");
		
		activity.startActivity(Intent.createChooser(mailIntent, activity.getResources().getString(R.string.mailWirdGesendet)));
		
		photoHandler.setBusy(false);
		
		dialog.cancel();
	}
	
}
