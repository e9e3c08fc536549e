/*
 * Writes each instruction as an XML file whose root is its category, with the instruction's photo,
 * checkboxes and steps nested inside, and can pack the output into one backup archive. exportXml
 * sets the context that the write helpers use for their lookups, so it has to run before them.
 * Photos are copied into the output directory and referenced by file name alone. Every XML and
 * photo path goes into copiedFiles, which is cleared per call and, when zipping, archived and then
 * deleted.
 */
package de.dorbevo.export;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import de.dorbevo.helper.FileHelper;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.helper.ExportUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

public final class XmlExporter {
	private static XmlExporter instance;
	
	private KategorieDao kategorieRepository;
	private StepDao stepRepository;
	private StepCheckboxDao checkboxRepository;
	private FotoDao photoRepository;

	/**
	 * Set by exportXml; every DAO lookup in the write helpers passes it on.
	 */
	private Context context;
	
	/**
	 * Absolute paths of the files produced by the current exportXml call, used as the archive's
	 * contents.
	 */
	private List copiedFiles;
	
	private SimpleDateFormat dateFormat;
	
	public XmlExporter() {
		kategorieRepository = KategorieDao.getInstance();
		stepRepository = StepDao.getInstance();
		checkboxRepository = StepCheckboxDao.getInstance();
		photoRepository = FotoDao.getInstance();
		
		copiedFiles = new ArrayList();
		
		dateFormat = new SimpleDateFormat("dd.MM.yyyy_HH_mm_ss");      
	}
	
	public final static XmlExporter getInstance() {
        if (instance == null) {
            instance = new XmlExporter();
        }
        return instance;
    }
	
    
	/**
	 * Each step becomes a TBL_STEP element, with its fields as attributes and its checkboxes and
	 * photo as children.
	 */
	private void writeSteps(Long anleitungId, File outputDirectory, XmlSerializer serializer) throws IOException {
		Set<TblStep> steps = stepRepository.findByAnleitungId(anleitungId, context);
		for (TblStep step : steps) {			
			serializer.startTag(null, "TBL_STEP");
	        serializer.attribute(null, "_id", step.getRowId().toString());
	        serializer.attribute(null, "tbl_anleitung_id", step.getAnleitungId().toString());
	        serializer.attribute(null, "step_beschreibung", step.getDescription());
	        serializer.attribute(null, "name", step.getName());
	        serializer.attribute(null, "step_nummer", step.getStepNumber().toString());
	        serializer.attribute(null, "foto_id", step.getFotoId().toString());
	        
	        // write checkboxes of current step
	        writeCheckboxes(step.getRowId(), null, serializer);
	        	        
	        // if step has a photo, write photo
	        if (step.getFotoId() != -1) writePhoto(step.getFotoId(), outputDirectory, serializer);
	        serializer.endTag(null, "TBL_STEP");
		}
	}
	
	/**
	 * A non-null stepId wins and selects the step's checkboxes; otherwise anleitungId selects the
	 * instruction's own ones; with both null nothing is written.
	 */
	private void writeCheckboxes(Long stepId, Long anleitungId, XmlSerializer serializer) throws IOException {
		Set<TblStepCheckbox> checkboxes = null;
		if (stepId != null) checkboxes = checkboxRepository.findByStepId(stepId, context);
		else if (anleitungId != null) checkboxes = checkboxRepository.findByAnleitungId(anleitungId, context);
		if (checkboxes != null) {
			for (TblStepCheckbox checkbox : checkboxes) {
				serializer.startTag(null, "TBL_STEP_CHECKBOX");
		        serializer.attribute(null, "_id", checkbox.getRowId().toString());
		        serializer.attribute(null, "beschreibung", checkbox.getDescription());
		        // Both parent id attributes are written, whichever query found the checkbox.
		        serializer.attribute(null, "tbl_step_id", checkbox.getStepId().toString());
		        serializer.attribute(null, "tbl_anleitung_id", checkbox.getAnleitungId().toString());
		        serializer.endTag(null, "TBL_STEP_CHECKBOX");
			}
		}
	}
	
    /**
     * An unknown photo id writes nothing; otherwise the file is copied under its own name, and
     * pfad stores only that name, relative to the export directory.
     */
    private void writePhoto(Long photoId, File outputDirectory, XmlSerializer serializer) throws IOException {
    	TblFoto foto = photoRepository.findById(photoId, context);
		if (foto != null) { // copy the referenced photo to the outputDirectory 
			File source = new File(foto.getPath());
			File dest = new File(outputDirectory , source.getName());
			// The destination is listed for the archive even when the copy fails, which only
			// prints a stack trace.
			copiedFiles.add(dest.getAbsolutePath());
			try {
				ExportUtils.copyFile(source, dest);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	
			serializer.startTag(null, "TBL_FOTO");
			serializer.attribute(null, "_id", foto.getRowId().toString());
			serializer.attribute(null, "tbl_anleitung_id", foto.getAnleitungId().toString());
			serializer.attribute(null, "tbl_step_id", foto.getStepId().toString());
			serializer.attribute(null, "speicherort", foto.getStorageLocation());
			serializer.attribute(null, "pfad", source.getName());  
			serializer.endTag(null, "TBL_FOTO");
		}
    }
    
    public final void exportXml(List anleitungList, boolean zip, String path, Context context) {
		this.context = context;
		// Clearing keeps files from an earlier call out of this call's archive and deletion.
		copiedFiles.clear();
		
		File outputDirectory = new File(path);
		outputDirectory.mkdirs();
		
		String outFilename = "";
		
		for (TblAnleitung anleitung : (List<TblAnleitung>)anleitungList) {			
			TblKategorie kategorie = kategorieRepository.findById(anleitung.getKategorieId(), context);
			
			File file = new File(outputDirectory, anleitung.getRowId() + "_" + dateFormat.format(new Date()) + "_Export.xml");			
			outFilename = file.getAbsolutePath();
			copiedFiles.add(outFilename);
			
			// A failed create is only logged; opening the FileOutputStream below creates the file
			// or fails on its own.
			try {
				file.createNewFile();
			} catch (IOException e) {
				Log.e("IOException", "exception in createNewFile() method");
			}

			FileOutputStream outputStream = null;        

			try {
				outputStream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				Log.e("FileNotFoundException", "can't create FileOutputStream");
			}		

			// create a serializer for our XML file
			XmlSerializer serializer = Xml.newSerializer();
			try {
			    // XmlSerializer-Objekt serializer auf Ausgabestream outputStream setzen  		    
				serializer.setOutput(outputStream, "UTF-8");
			    // Dokument erzeugen    
				serializer.startDocument(null, true);
			    // Einzug für Kindelemente aktivieren
				serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
				// Start-Tag für Root-Element erstellen
				serializer.startTag(null, "TBL_KATEGORIE");
				serializer.attribute(null, "_id", kategorie.getRowId().toString());
				serializer.attribute(null, "name", kategorie.getName());
				serializer.startTag(null, "TBL_ANLEITUNG");
				serializer.attribute(null, "_id", anleitung.getRowId().toString());
				serializer.attribute(null, "tbl_kategorie_id", anleitung.getKategorieId().toString());
				serializer.attribute(null, "name", anleitung.getName());
				serializer.attribute(null, "beschreibung", anleitung.getDescription());				
				serializer.attribute(null, "erinnerungDatum", anleitung.getReminderDateFormatted());
				serializer.attribute(null, "foto_id", anleitung.getFotoId().toString());
				
				// if anleitung has a photo, write photo
				if (anleitung.getFotoId() != -1) writePhoto(anleitung.getFotoId(), outputDirectory ,serializer);
				
				// write anleitung checkboxes
				writeCheckboxes(null, anleitung.getRowId(), serializer);
				
				// write current steps
				writeSteps(anleitung.getRowId(), outputDirectory, serializer);
				
				// End-Tag für Root-Element erstellen
				serializer.endTag(null, "TBL_ANLEITUNG");
				serializer.endTag(null, "TBL_KATEGORIE");
			    // Dokument beenden und Output-Stream schließen
				serializer.endDocument();
			    serializer.flush();
			    // The stream is closed again in finally; closing an already closed
			    // FileOutputStream has no effect.
			    outputStream.close();
			} catch (Exception e) {
				// Any failure, such as a category lookup that returned null, is logged and the
				// loop moves on; a partial file stays listed in copiedFiles.
				Log.e("Exception", "error occurred while creating xml file");
			} finally {
				try {
					if (outputStream != null) outputStream.close();
				} catch (IOException e) {
					Log.e("IOException", "can't close FileOutputStream");
				}
			}
	    }

		if (zip) {
			// The archive is named Backup_ plus the timestamp and the extension from ExportUtils.
			File ictFile = new File(outputDirectory, "Backup_" + dateFormat.format(new Date()) + "." + ExportUtils.ictExtension);
			// An empty archive file is created first when none exists; a failure is only printed.
			if (!ictFile.exists()) {
				try {
					ictFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// After zipping, the listed XML files and copied photos are deleted, so they remain
			// only inside the archive.
			FileHelper.zip(copiedFiles, ictFile.getAbsolutePath());
			ExportUtils.deleteFiles(copiedFiles);
		}
	}
}
