/*
 * Renders each instruction in a list to its own PDF and copies its photo files into the same
 * directory. exportInstructions has to start every export, since it sets the resources and output
 * directory that the drawing helpers read. The helpers share one cursor, yPosition, which starts
 * near the top of the page and moves down. moveDownLine and drawPhoto open a new page with a
 * header when the cursor gets too low. The instruction's title, checkboxes, description and photo
 * come first, then each step on its own page.
 */
package de.dorbevo.export;

import a.a.a.PdfWriter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.helper.ExportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public final class PdfExporter {
	private static PdfExporter instance;
	
	private StepDao stepRepository;
	private StepCheckboxDao checkboxRepository;
	private FotoDao photoRepository;	
	
	private PdfWriter pdfDocument;
	
	private SimpleDateFormat dateFormat;
	
	private int lineHeight;
	/**
	 * Vertical cursor in PDF points, counted up from the bottom edge, so moving down means
	 * subtracting.
	 */
	private int yPosition;
	private int leftMargin;
	private int indent;
	private int titleFontSize;
	private int bodyFontSize;
	private int photoHeight;
	
	private String outputDirectory;
	private Resources resources = null;
	
	public PdfExporter() {
		stepRepository = StepDao.getInstance();
		checkboxRepository = StepCheckboxDao.getInstance();
		photoRepository = FotoDao.getInstance(); 
		
		dateFormat = new SimpleDateFormat("dd.MM.yyyy_HH_mm_ss");
	}
	
	/**
	 * Returns a power-of-two decode factor, 1 for images no larger than 200 on either side. For a
	 * 1600 by 1200 preview the halves are 800 and 600; factors 1 and 2 pass, but at 4 the height
	 * gives 150, not above 200, so 4 is returned and the image decodes at 400 by 300.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > 200 || width > 200) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}		
		
		return inSampleSize;
	}
	
	
	public final static PdfExporter getInstance() {
        if (instance == null) {
            instance = new PdfExporter();
        }
        return instance;
    }
	
	// draw single photo, parameter name = e.g: 1 Step 1Name
	private void drawPhoto(TblFoto photo, String name) {
		// Room for the photo is reserved first; if the cursor then sits at or below one photo
		// height, the photo moves to a fresh page under the header.
		yPosition -= photoHeight;
		if (yPosition <= photoHeight) {
			pdfDocument.newPage();
			resetPosition();
			drawHeader();
			yPosition -= photoHeight;
		}
		
		// copy photo file next to the pdf
		name += ".jpg";		
		// The full-size file is copied under the numbered name, while the page shows the smaller
		// preview; a failed copy is only printed.
		File source = new File(photo.getPath());
		File dest = new File(outputDirectory, name);
		try {
			ExportUtils.copyFile(source, dest);
		} catch (IOException e) {			
			e.printStackTrace();
		}
		
		final String previewPath = photo.getPreviewPath();
		// The first decode reads only the preview's size, which sets the sample factor for the
		// real decode.
		final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
		boundsOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(previewPath, boundsOptions);
		boundsOptions.inSampleSize = calculateInSampleSize(boundsOptions, 200, 200);
		boundsOptions.inJustDecodeBounds = false;
		
		final Bitmap bmp = BitmapFactory.decodeFile(previewPath, boundsOptions);
		pdfDocument.addImage(leftMargin, yPosition, 200, 200, bmp);
		bmp.recycle();
	}
	
	/**
	 * Prints a bold localized heading, then wraps the text into lines of about 70 characters in
	 * regular Helvetica, followed by two empty lines.
	 */
	private void drawText(String text) {  
		pdfDocument.setFont("Type1", "Helvetica-Bold", "WinAnsiEncoding");
		pdfDocument.addText(leftMargin, yPosition, bodyFontSize, resources.getString(R.string.beschreibung));
		moveDownLine();
		moveDownLine();
		pdfDocument.setFont("Type1", "Helvetica","WinAnsiEncoding");
		
		// Parentheses delimit literal strings in PDF content, so the text carries square brackets
		// instead.
		text = text.replace('(', '[');
		text = text.replace(')', ']');

		List<String> list = new ArrayList();

		StringBuilder temp = new StringBuilder();
		
		int charcount = 0;

		Scanner wordScanner = new Scanner(text);
		wordScanner.useDelimiter(" ");
		
		while(wordScanner.hasNext()){
			String hold = wordScanner.next();
			// A word holding line breaks is split again, and each break starts a new line; a word
			// that begins with a break first closes the line built so far.
			if(hold.contains("\n") ){
				// fängt mit Zeilenumbruch an
				if(hold.substring(0, 1).equals("\n")){
					// Bereite Zeile vor
					list.add(temp.toString());
					temp = new StringBuilder();
					charcount = 0;
				}

				Scanner lineScanner = new Scanner(hold);
				lineScanner.useDelimiter("\n");
				while(lineScanner.hasNext()){
					String hold2 = lineScanner.next();
					temp.append(hold2 + " ");
					charcount = charcount + (hold2.length() + 1); 

					// Each part except the last closes a line; the last stays in temp so later
					// words can follow it.
					if(lineScanner.hasNext()){
						// Bereite Zeile vor
						list.add(temp.toString());
						temp = new StringBuilder();
						charcount = 0;
					}

				}
			}else{
				temp.append(hold + " ");
				charcount = charcount + (hold.length() + 1); 
			}

			// The limit is checked only after a word is added, so lines can run past 70: seven
			// 10-letter words give 7 × 11 = 77 characters before the flush.
			if(charcount >= 70){
				// Bereite Zeile vor
				list.add(temp.toString());
				temp = new StringBuilder();
				charcount = 0;
			}

			// The last word flushes what is left, which is an empty line if that word had just
			// filled one.
			if (!wordScanner.hasNext()) {
				list.add(temp.toString());
			}
		}

		for (String line : list) {
			pdfDocument.addText(leftMargin, yPosition, bodyFontSize, line);
			moveDownLine();
		}
		moveDownLine();
		moveDownLine();
	}
	
	private void drawCheckboxes(Set<TblStepCheckbox> checkboxes) {
		// check if description is not empty
		for (TblStepCheckbox checkbox : checkboxes) {
			// Blank descriptions are skipped; each other checkbox gets the image, placed 3 points
			// below the text baseline, and its description at the indent.
			if (!checkbox.getDescription().isEmpty()) {
				pdfDocument.setFont("Type1", "Helvetica-Bold", "WinAnsiEncoding");
				pdfDocument.addImage(leftMargin, yPosition - 3, BitmapFactory.decodeResource(resources, R.drawable.pdfcheckbox));				
				pdfDocument.setFont("Type1", "Helvetica", "WinAnsiEncoding");
				pdfDocument.addText(indent, yPosition, bodyFontSize, checkbox.getDescription());
				moveDownLine();
			}
		}
		// These two lines are added even when no checkbox was drawn.
		moveDownLine();
		moveDownLine();	
	}
	
	/**
	 * Sets the cursor to 800 and all layout values; the int fields are zero until this first runs.
	 */
	private void resetPosition() {
		yPosition = 800;
		lineHeight = 20;
		photoHeight = 230;
		leftMargin = 20;
		indent = 50;
		titleFontSize = 16;
		bodyFontSize = 14;
	}
	
	/**
	 * Once the cursor is at or below 20, a new page is started and given the header, which leaves
	 * the cursor at 750.
	 */
	private void moveDownLine() {
		yPosition -= lineHeight;
		if (yPosition <= lineHeight) {
			pdfDocument.newPage();
			resetPosition();
			drawHeader();
		}
	}
	
	/**
	 * Unlike moveDownLine, this never checks for a page break.
	 */
	private void advanceSection() {
		yPosition -= 50;
	}
	
	private void drawHeader() {				
		pdfDocument.addText(170, yPosition, titleFontSize, resources.getString(R.string.dorbeVo));
		advanceSection();							
	}
	
	public final void exportInstructions(List anleitungList, String path, Context context) {
		resources = context.getResources();
		outputDirectory = path;
		new File(outputDirectory).mkdirs();
		for (TblAnleitung anleitung : (List<TblAnleitung>) anleitungList) {
			resetPosition();
			String name = anleitung.getName();
			if (name.isEmpty()) name = context.getResources().getString(R.string.anleitung);
			name = "# " + name;
			// The file name is the title, or the localized fallback, after a leading "# ",
			// followed by the timestamp.
			File pdfFile = new File(outputDirectory, name + "_" + dateFormat.format(new Date()) + ".pdf");			
			// 595 by 842 points is A4 portrait; each instruction gets a new writer and so its own
			// file.
			pdfDocument = new PdfWriter(595, 842);
			drawHeader();
			pdfDocument.setFont("Type1",
					"Helvetica-Bold","WinAnsiEncoding");
					// The title uses the raw name, so an empty name leaves this line blank while
					// the file name uses the fallback.
					pdfDocument.addText(leftMargin, yPosition, titleFontSize, anleitung.getName());
					moveDownLine();
					moveDownLine();
					// Draw Anleitung Checkboxes
					Set<TblStepCheckbox> checkboxes = checkboxRepository.findByAnleitungId(anleitung.getRowId(), context);
					drawCheckboxes(checkboxes);
					// draw Anleitung description
					if (!anleitung.getDescription().isEmpty()) {
						drawText(anleitung.getDescription());
					}
					// draw Anleitung photo
					if (anleitung.getFotoId() != -1) {
						TblFoto photo = photoRepository.findById(anleitung.getFotoId(), context);
						String photoName = anleitung.getName();
						if (photoName.isEmpty()) photoName = context.getResources().getString(R.string.anleitung);
						// Prefix 0 marks the instruction photo; step photos are prefixed with
						// their loop position starting at 1.
						photoName = 0 + " " + photoName;										
						drawPhoto(photo, photoName);				
					}
					pdfDocument.newPage();
					resetPosition();
					// draw Steps
					Set<TblStep> steps = stepRepository.findByAnleitungId(anleitung.getRowId(), context);
					int index = 0;
					for (TblStep step : steps) {
						drawHeader();
						String stepName = step.getName();
						// An unnamed step is titled with the localized step word, its number and
						// the step count, as in step 2/5.
						if (stepName.isEmpty()) stepName = resources.getString(R.string.step) + " " + step.getStepNumber().toString() + "/" + steps.size();
						pdfDocument.setFont("Type1",
								"Helvetica-Bold","WinAnsiEncoding");
								pdfDocument.addText(leftMargin, yPosition, titleFontSize, stepName);
								moveDownLine();
								moveDownLine();
								// draw Checkboxes of current step
								Set<TblStepCheckbox> stepCheckboxes = checkboxRepository.findByStepId(step.getRowId(), context);
								drawCheckboxes(stepCheckboxes);
								// draw description of current step
								if (!step.getDescription().isEmpty()) {
									drawText(step.getDescription());
								}
								// draw photo of current step
								if (step.getFotoId() != -1) {				
									TblFoto photo = photoRepository.findById(step.getFotoId(), context);
									String photoName = step.getName();
									if (photoName.isEmpty()) photoName = context.getResources().getString(R.string.step) + " " + step.getStepNumber();
									photoName = (index + 1) + " " + photoName;
									drawPhoto(photo, photoName);
								}
								// No page break follows the last step, so the document does not
								// end with an empty page.
								if (index != steps.size() - 1) {
									pdfDocument.newPage();
									resetPosition();
								}
								index++;
					}
					try {
						// The output is encoded as ISO-8859-1, one byte per character; an
						// IOException ends this file without any log, and the loop goes on.
						String pdfContent = pdfDocument.toPdfString();

						pdfFile.createNewFile();

						FileOutputStream outFile = new FileOutputStream(pdfFile);

						byte[] bytes = pdfContent.getBytes("ISO-8859-1");

						try {
							outFile.write(bytes);
						} finally {
							outFile.close();
						}
					} catch (IOException e) {

					}
					
				}
	}


	
}
