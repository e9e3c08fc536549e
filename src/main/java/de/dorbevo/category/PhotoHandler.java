package de.dorbevo.category;

import android.alliance.camera.CameraIntentExtras;
import android.alliance.exceptions.ExceptionHandler;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.camera.DroidspiritCameraUI;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.PhotoFileManager;
import de.dorbevo.database2.StepDao;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.enumerations.CameraEnum;
import de.dorbevo.enumerations.Speicherort;
import de.dorbevo.enumerations.ThumbnailEnum;
import de.dorbevo.helper.ExportUtils;
import de.dorbevo.helper.ScaledBitmapLoader;
import de.dorbevo.helper.screensize.ScreenSize;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handy zum Erzeugen von DB-Datens‰tzen f¸r Fotos, L‰dt sie aus der Kamera-App
 * oder der Galerie und erzeugt die Vorschau-Bilder + Miniaturen
 */
public class PhotoHandler implements ExceptionHandler {

	
	private FotoDao fotoHelper;
	private PhotoFileManager thumbnailHelper;
	private AnleitungDao anleitungHelper;
	private StepDao stepHelper;
	
	private static PhotoHandler instance;
	
	private File outputFile;
	private TblAnleitung anleitung;
	private TblStep step;
	
	// Tempor‰rer Speicher fŸr Foto-Datensatz f¸r Galerie-Bilder
	private TblFoto galleryFoto;
	
	private Exception exception;
	private String errorMessage;
	
	private static TblFoto currentFoto;
	
	private ExceptionHandler exceptionHandler;
	
	
	public PhotoHandler()
	{
		fotoHelper = FotoDao.getInstance();
		thumbnailHelper = PhotoFileManager.getInstance();
		anleitungHelper = AnleitungDao.getInstance();
		stepHelper = StepDao.getInstance();
		
		
		outputFile = null;
		galleryFoto = null;
	}
	
	
	/**
	 * Singleton;
	 * 
	 * @return Instanz von diesem Objekt
	 */
	public static PhotoHandler getInstance()
	{
		if (instance == null )
		{
			instance = new PhotoHandler();
		}
		return instance;
	}
	
	
	/**
	 * Erzeugt einen Foto-Datensatz in der DB
	 * F¸gt die PhotoId dann dem Anleitungs- bzw. Schritt-Datensatz hinzu
	 * 
	 * @param parentActivity Activity von der Ÿbergeordneten Seite
	 * @param fotoBO TblFoto-Objekt, als dass das Foto intial angelegt wird
	 */
	private void createFoto(Activity parentActivity, TblFoto fotoBO)
	{
		
		currentFoto = new TblFoto();
		currentFoto.setAnleitungId(anleitung.getRowId());
		
		// Step-ID wird nur vergeben, falls es sich um einen Step handelt
		if ( step != null )
		{
			currentFoto.setStepId(step.getRowId());
		}
		// Falls es sich um ein Anleitungsbild handelt, wird keine Step-ID vergeben
		
		// App-Extern, wenn mˆglich
		if ( FileHelper.isExternalStorageMounted() )
		{
			currentFoto.setStorageLocation(Speicherort.SDKARTE.getValue());
		}
		else
		{
			currentFoto.setStorageLocation(Speicherort.LOKAL.getValue());
		}
		
		// Foto-Satz anlegen
		currentFoto = fotoHelper.save(currentFoto, parentActivity);
		
		// Foto-Id in Step- bzw. Anleitung-Satz schreiben
		if ( step != null )
		{
			step.setFotoId(currentFoto.getRowId());
			
			// Step-Satz updaten
			stepHelper.update(step, parentActivity);
		}
		else
		{
			anleitung.setFotoId(currentFoto.getRowId());
			
			// Anleitung-Satz updaten
			anleitungHelper.update(anleitung, parentActivity);
		}
		
		// Original
		outputFile = thumbnailHelper.createPhotoFile(parentActivity, 
										currentFoto, 
										anleitung,
										step,
										ThumbnailEnum.ORIGINAL, 
										true);
		
		if (fotoBO != null)
		{
			CategoryManager.getInstance().deleteFoto(fotoBO, parentActivity);
		}
		
		// Path schreiben (damit sp‰ter rotiert werden kann) 
		// und Foto-Satz updaten
		currentFoto.setPath(outputFile.getAbsolutePath());
		fotoHelper.update(currentFoto, parentActivity);
	}

	
	/**
	 * L‰dt ein Bild aus der Galerie und speichert es direkt als eigener Foto-Satz
	 * 
	 * @param parentActivity Activity, auf der der ActivityResult stattfindet
	 * @param data Object mit den Galerie-Daten (inkl. Speicherort)
	 */
	public void importGalleryImage(final AnleitungActivity parentActivity
										   ,final Intent data)
	{
		if ( data != null )
		{
			try
			{
				// Foto-Satz in der DB und die Grafiken vorbereiten
				createFoto(parentActivity, galleryFoto);
				
				Uri selectedImage= data.getData();
	            String[] filePathColumn = {MediaStore.Images.Media.DATA};

	            if ( selectedImage != null )
	            {
		            if (!selectedImage.toString().contains("http"))
		            {
		            
			            Cursor cursor = parentActivity.getContentResolver().query(selectedImage,
			                    filePathColumn, null, null, null);
			            
			            if ( cursor.moveToFirst() ) 
			            {
			            	int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			            	String filePath = cursor.getString(columnIndex);
			            	cursor.close();
		            			     		
			            	if ( filePath != null )
			            	{
				                File file = new File(filePath);
					           
								// Gallerie-Bild in Satz kopieren
				            	ExportUtils.copyFile(file, new File(currentFoto.getPath()));
				            	
				            	// Vorschau-Satz + Dateien anlegen
								createThumbnails(parentActivity);
							}
			            	else
			            	{
			            		cancelFoto(parentActivity);
			            		
			            		String caption = parentActivity.getResources().getString(R.string.hinweis);
			            		String message = parentActivity.getResources().getString(R.string.bildLokalAuswaehlen);
			            		
			            		MyStandardAlertDialog alertDialog = new MyStandardAlertDialog(parentActivity, 
			            																caption, 
			            																message, 
			            																1, 
			            																0, 
			            																true, 
			            																false);
			            		alertDialog.createOkButton().setOnClickListener(new DismissDialogClickListener(this, alertDialog));
			            		
			            		alertDialog.show();
			            		
			            	}
			            }
		            }
		            else
		            {
		            	cancelFoto(parentActivity);
		            	
	            		String caption = parentActivity.getResources().getString(R.string.hinweis);
	            		String message = parentActivity.getResources().getString(R.string.bildKonnteNichtGeladenWerden)
	            						 + "\n\n"
	            						 + parentActivity.getResources().getString(R.string.esMussLokalAufDerSdKarteLiegen);
	            		
	            		MyStandardAlertDialog alertDialog = new MyStandardAlertDialog(parentActivity, 
	            																caption, 
	            																message, 
	            																1, 
	            																0, 
	            																true, 
	            																false);
	            		alertDialog.createOkButton().setOnClickListener(new ClearImageAfterWebErrorListener(this, alertDialog, parentActivity));
	            		
	            		alertDialog.show();
		            }
	            }
	            else
	            {
	            	cancelFoto(parentActivity);
	            	
            		String caption = parentActivity.getResources().getString(R.string.hinweis);
            		String message = parentActivity.getResources().getString(R.string.bildKonnteNichtGeladenWerden);
            		
            		MyStandardAlertDialog alertDialog = new MyStandardAlertDialog(parentActivity, 
            																caption, 
            																message, 
            																1, 
            																0, 
            																true, 
            																false);
            		alertDialog.createOkButton().setOnClickListener(new ClearImageAfterFailListener(this, alertDialog, parentActivity));
            		
            		alertDialog.show();
	            }
			}
			catch(Exception e)
			{ 
				String fehlerMeldung = "Fehler beim Erzeugen des Galerie-Bildes " + PhotoHandler.class.toString() 
						+ " getAndCopyImageFromGallery(Activity parentActivity, TblFoto fotoBO, TblAnleitung aktuelleAnleitung, TblStep aktuellerStep, Intent data)";
				
				if ( exceptionHandler != null )
				{
					exceptionHandler.handleException(e, fehlerMeldung);
				}
				
				// Benutzer informieren
				if ( exception != null && errorMessage != null )
	    		{
	    			
	    			String caption = parentActivity.getResources().getString(R.string.hinweis);
	        		String message = parentActivity.getResources().getString(R.string.fehlerIstAufgetretenKamera);
	        		
	        		// "Abbrechen" und "Absenden"
					final MyStandardAlertDialog alertDialog = new MyStandardAlertDialog(parentActivity, 
																				  caption, 
																				  message, 
																				  2, 
																				  1, 
																				  true, 
																				  false);
					
					// "Absenden"-Button
					alertDialog.createBugReportButton().setOnClickListener(new SupportMailClickListener(this, parentActivity, errorMessage, exception, alertDialog));
					
					// "Abbrechen"-Button
					alertDialog.createCloseButton().setOnClickListener(new CancelDialogClickListener(this, alertDialog));
					
					alertDialog.show();
	    		}
			}
		}
	}
	
	
	/**
	 * Startet die entsprechende Foto-App und Ÿbergibt die entsprechenden Intent-Parameter
	 * 
	 * @param parentActivity Activity, von der aus die Kamera gestartet wird
	 * @param aktuelleAnleitung Aktuelle Bedienungsanleitung, zu der das Foto geh√∂rt
	 * @param aktuellerStep Aktueller Schritt, der das Foto anzeigt oder null fuer TblAnleitung-Bild
	 * @param cameraEnum Enumeration, die festlegt, welche Foto-App gestartet wird
	 * @param fotoBO Das zugehˆrige Foto-Objekt
	 */
	public void startCamera(TblAnleitung aktuelleAnleitung
						   ,TblStep aktuellerStep
						   ,Activity parentActivity
						   ,CameraEnum cameraEnum
						   ,TblFoto fotoBO)
	{
		try
		{
			// Felder ¸bernehmen
			anleitung = aktuelleAnleitung;
			step = aktuellerStep;
			
			if ( cameraEnum.equals(CameraEnum.DROIDSPIRIT_CAMERA))
			{
				// Foto-Satz in der DB und die Grafiken vorbereiten
				createFoto(parentActivity, fotoBO);
				
				Intent intent = new Intent(parentActivity, DroidspiritCameraUI.class);
				
				intent.putExtra(CameraIntentExtras.EXTRA_SCREEN_ORIENTATION, 0);
				intent.putExtra(CameraIntentExtras.EXTRA_FULL_SCREEN, false);
				
				// Activity-Result wird weiter verarbeitet
				parentActivity.startActivityForResult(intent, 666);
			}
			else if ( cameraEnum.equals(CameraEnum.STOCK_CAMERA))
			{
				// Foto-Satz in der DB und die Grafiken vorbereiten
				createFoto(parentActivity, fotoBO);
				
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
				
				// Activity-Result wird weiter verarbeitet
				parentActivity.startActivityForResult(intent, 668);
			}
			else if  ( cameraEnum.equals(CameraEnum.GALLERY ))
			{
				// Fotoobjekt merken, damit es im Result-Handler nicht verloren geht
				galleryFoto = fotoBO;
				
				// Externes Bild wird vorbereitet, daher wird es dort erst abgespeichert
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		
				// Activity-Result wird weiter verarbeitet
				parentActivity.startActivityForResult(intent, 667);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Ermittelt, welches Bild speziell gemeint ist, liest die Bilddaten und erzeugt das Ergebnisbild
	 * 
	 * @param parentActivity Activity, in der das Bild angezeigt wird
	 */
	public void createThumbnails(final Activity parentActivity)
	{
		try
		{
			if (anleitung != null && currentFoto != null)
			{				
				// Bildschirm-Daten ermitteln
				ScreenSize.getInstance(parentActivity);
				
				File file = new File(currentFoto.getPath());
				
				if ( file.exists() )
				{
					ScreenSize.getInstance(parentActivity);
					
					// Maximale Hˆhe der Vorschaubilder
					int picMaxHeight = ScreenSize.getHeaderHeight();
					
					// Exif-Daten einlesen; Fehler fuehren zum Aufraeumen im catch
					new ExifInterface(currentFoto.getPath());
					
					// Zu verwendender Parameter
					int orientation = FileHelper.readOrientation(readFileBytes(new File(currentFoto.getPath())));
				
					ScaledBitmapLoader scaledBitmapLoader = new ScaledBitmapLoader();
					
					// Ursprungsbild einlesen (=> Werte aus Objekt setzten)
					Bitmap loadedBitmap = scaledBitmapLoader.loadScaledBitmap(parentActivity, 
																			  file, 
																			  null, 
																			  null, 
																			  null);
		
					if ( loadedBitmap != null )
					{	
						// Vorschau-Bild + Miniatur anlegen und speichern
						saveThumbnails(parentActivity, 
									   loadedBitmap, 
									   currentFoto,
									   orientation, 
									   picMaxHeight, 
									   anleitung, 
									   step);
					} // Ende: Bitmap != null
				
				} // Ende: File.exits
			}
		}
		catch(Exception e)
		{ 	
			// Foto-, Vorschau- und Miniaturbild l√∂schen
			CategoryManager.getInstance().deleteFoto(currentFoto, parentActivity);
		}
	}
	
	private static void saveBitmap(File file, Bitmap bitmap)
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Liefert zu einem File-Objekt ein byte[]-Array mit allen Daten
	 * 
	 * @param file File-Objekt
	 * @return byte[]-Array mit allen Daten
	 */
	public static byte[] readFileBytes(File file)
	{
		byte[] data = new byte[(int) file.length()];
		
		try
		{
			BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
			
			inputStream.read(data, 0, data.length);
			inputStream.close();
		}
		catch(Exception e)
		{
			
		}
		
		return data;
	}


	/**
	 * Erzeugt das Vorschaubild und die Miniaturansicht auf der Festplatte,
	 * liest die Daten in das bereitgestellte Objekt ein
	 * 
	 * @param context Activity, in der die Speicherung stattfindet
	 * @param loadedBitmap Geladenes Bitmap
	 * @param fotoObject Fotoobjekt, in das die Daten geschrieben werden
	 * @param orientation Drehwinkel in Grad
	 * @param picMaxHeight Vorschau-Bild-Hˆhe in Pixel
	 * @param currentAnleitung Anleitung, zu der das Bild gehˆrt
	 * @param currentStep Step, zu dem das Bild gehˆrt (oder null, falls es sich um ein Anleitungsbild handelt)
	 */
	public void saveThumbnails(Context context,
								Bitmap loadedBitmap,
								TblFoto fotoObject,
								int orientation,
								int picMaxHeight,
								TblAnleitung currentAnleitung,
								TblStep currentStep)
	{
		
		if (loadedBitmap != null)
		{
			// Bild drehen bzw. Scale-Ergebnis-Bitmap schlieﬂen
			if ( orientation != 0 )
			{
				loadedBitmap = FileHelper.rotate(loadedBitmap, orientation);
			}
			
			// Vorschau-Bild
			File previewFile = PhotoFileManager.getInstance().createPhotoFile(context, 
																			  fotoObject, 
																			  currentAnleitung,
																			  currentStep,
																			  ThumbnailEnum.THUMBNAIL,
																			  true);
			
			
			
			if ( previewFile.exists() )
			{
				fotoObject.setPreviewPath(previewFile.getAbsolutePath());
		
				saveBitmap(previewFile, loadedBitmap);
			} 
			
			
			// Thumbnail
			Bitmap thumbnailBitmap = ThumbnailUtils.
										extractThumbnail(loadedBitmap, 
														picMaxHeight, 
														picMaxHeight);
						
			loadedBitmap.recycle();
			
			if ( thumbnailBitmap != null )
			{
				// Vorschau-Bild (Dateien + Satz updaten)
				File thumbnailFile = PhotoFileManager.getInstance().createPhotoFile(context, 
																				 fotoObject, 
																				 currentAnleitung,
																				 currentStep,
																				 ThumbnailEnum.THUMBNAIL_MINI, 
																				 true);
							
				if ( thumbnailFile.exists() )
				{
					fotoObject.setMiniPreviewPath(thumbnailFile.getAbsolutePath());
					
					saveBitmap(thumbnailFile, thumbnailBitmap);
				}
				
				thumbnailBitmap.recycle();
			}
			
			// Update (fŸr Dateipfade)
			fotoHelper.update(fotoObject, context);
		}
		else
		{
			// Fotos lˆschen, wenn Ladevorgang gefehlschlagen ist
			File photoFile = new File(fotoObject.getPath());
			photoFile.delete();
			
			File previewFile = new File(fotoObject.getPreviewPath());
			previewFile.delete();
			
			File thumbnailFile = new File(fotoObject.getMiniPreviewPath());
			thumbnailFile.delete();
			
			fotoHelper.delete(fotoObject, context);
			
			if ( currentStep == null )
			{
				currentAnleitung.setFotoId(null);
				anleitungHelper.update(currentAnleitung, context);
			}
			else
			{
				currentStep.setFotoId(null);
				stepHelper.update(currentStep, context);
			}
		}
	}
	
	
	/**
	 * Dreht ein Foto
	 * 
	 * @param parentActivity Activity, in der das Foto angezeigt wird
	 * @param fotoBO Fotoobjekt, das gedreht werden soll
	 * @param clockwise true => Bild wird im Uhrzeigersinn gedreht
	 */
	public void rotateFoto(Activity parentActivity,
											TblFoto fotoBO,
											boolean clockwise)
	{
		try
		{	
			// Bild laden
			ExifInterface exif = new ExifInterface(fotoBO.getPath());
			int currentOrientation = Integer.valueOf(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
			
			int newRot = 0;
			
			switch(currentOrientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
				{
					if (clockwise)
					{
						newRot = 180;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_180;
					}
					else
					{
						newRot = 0;
						currentOrientation = ExifInterface.ORIENTATION_NORMAL;
					}
				}
				break;
				case ExifInterface.ORIENTATION_ROTATE_180:
				{
					if (clockwise)
					{
						newRot = 270;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_270;
					}
					else
					{
						newRot = 90;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_90;
					}
				}
				break;
				
				case ExifInterface.ORIENTATION_ROTATE_270:
				{
					if (clockwise)
					{
						newRot = 0;
						currentOrientation = ExifInterface.ORIENTATION_NORMAL;
					}
					else
					{
						newRot = 180;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_180;
					}
				}
				break;
				case ExifInterface.ORIENTATION_UNDEFINED:
				case ExifInterface.ORIENTATION_NORMAL:
				{
					if (clockwise)
					{
						newRot = 90;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_90;
					}
					else
					{
						newRot = 270;
						currentOrientation = ExifInterface.ORIENTATION_ROTATE_270;
					}
				}
				break;
			}
						
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(currentOrientation));
			exif.saveAttributes();
			
			// Vorschau-Bild und Thumbnail entfernen
			File deleteFile = new File(fotoBO.getPreviewPath());
			
			if (deleteFile.exists())
			{
				deleteFile.delete();
				fotoBO.setPreviewPath(null);
			}
			
			deleteFile = new File(fotoBO.getMiniPreviewPath());
			
			if (deleteFile.exists())
			{
				deleteFile.delete();
				fotoBO.setMiniPreviewPath(null);
			}
			
			fotoHelper.update(fotoBO, parentActivity);
			
			// Ersatzbilder anlegen
			ScaledBitmapLoader scaledBitmapLoader = new ScaledBitmapLoader();
			
			// Ursprungsbild einlesen (=> Werte aus Objekt setzten)
			Bitmap loadedBitmap = scaledBitmapLoader.loadScaledBitmap(parentActivity, 
																	  new File(fotoBO.getPath()), 
																	  null, 
																	  null, 
																	  null);
			
			// Bildschirm-Daten ermitteln
			ScreenSize.getInstance(parentActivity);
			
			// Maximale Hˆhe der Vorschaubilder
			int picMaxHeight = ScreenSize.getHeaderHeight();
			
			if ( loadedBitmap != null )
			{
				TblAnleitung currentAnleitung = anleitungHelper.findById(fotoBO.getAnleitungId(), parentActivity);
				TblStep currentStep = null;
				
				if ( fotoBO.getStepId().longValue() != -1)
				{
					currentStep = stepHelper.findById(fotoBO.getStepId(), parentActivity);
				}
				
				// Vorschau-Bild + Miniatur anlegen und speichern
				saveThumbnails(parentActivity, 
							   loadedBitmap, 
							   fotoBO, 
							   newRot, 
							   picMaxHeight, 
							   currentAnleitung, 
							   currentStep);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Setzt die werte fŸr den aktuellen Schritt und die aktuelle Anleitung
	 * und legt fehlende Vorschau-Bilder neu an
	 * 
	 * @param parentActivity Activity, in der die Datenbank liegt
	 * @param checkPictureObject Zu checkendes Objekt
	 * @return false => Foto-Datei fehlt, Daten sind unbrauchbar
	 */
	public boolean ensureFotoFiles(TblFoto checkPictureObject, Activity parentActivity)
	{
		boolean success = true;
		
		File previewFile = new File(checkPictureObject.getPreviewPath());
		File thumbnailFile = new File(checkPictureObject.getMiniPreviewPath());
		
		if ( !previewFile.exists() || !thumbnailFile.exists() )
		{
			anleitung = anleitungHelper.findById(checkPictureObject.getAnleitungId(), parentActivity);
			step = null;
			
			if ( checkPictureObject.getStepId().longValue() != -1)
			{
				step = stepHelper.findById(checkPictureObject.getStepId(), parentActivity);
			}
			
			File photoFile = new File(checkPictureObject.getPath());
			
			if ( !photoFile.exists() )
			{
				success = false;
			}
			else
			{
				currentFoto = checkPictureObject;
				
				createThumbnails(parentActivity);
			}
			
		}
		
		return success;
	}
	
	
	/**
	 * Bricht eine Foto-Erstellung ab, lˆscht nicht verwendete, referenzierte Foto-Saetze,
	 * Dateien werden dort gelˆscht, wo die Referenz gesetzt wird
	 * 
	 * @param parentActivity Activity, in der die Datenbank liegt
	 */
	public void cancelFoto(Activity parentActivity)
	{
		if ( currentFoto != null )
		{
			fotoHelper.delete(currentFoto, parentActivity);
		}
		
		if ( step != null )
		{
			step.setFotoId(null);
			stepHelper.update(step, parentActivity);
		}
		else if ( anleitung != null )
		{
			anleitung.setFotoId(null);
			anleitungHelper.update(anleitung, parentActivity);
		}
	}
	
	

	
	public static TblFoto getCurrentFoto() {
		return currentFoto;
	}
	@Override
	public void handleException(Exception e, String message)
	{
		exception = e;
		errorMessage = message;
	}
	public void setBusy(boolean busy) {
		
	}
	public ExceptionHandler getExceptionHandler() {
		if ( this.exceptionHandler == null )
		{
			this.exceptionHandler = this;
		}
		
		return this.exceptionHandler;
	}
}
