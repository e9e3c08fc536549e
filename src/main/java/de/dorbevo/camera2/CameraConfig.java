/*
 * Holds one shared set of camera picture sizes, picks one of them, and shows an error dialog that
 * offers a bug report. loadSizes wraps each Camera.Size from the caller into a numbered
 * PictureSize. applySelection then sets selectedSize: by nearest pixel count when targetPixels is
 * non-zero, otherwise by exact width and height. The list and the selection fields are public and
 * shared through the lazily created instance, so loadSizes has to run before applySelection for a
 * match to be found. showErrorDialog wires its two buttons to ErrorMailListener and
 * DialogCancelListener.
 */
package de.dorbevo.camera2;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.Button;

import de.dorbevo.R;
import de.dorbevo.dialoge.MyStandardAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraConfig {
	public int targetPixels = 0;
	public int width = 0;
	public int height = 0;
	public PictureSize selectedSize = null;
	public List sizes = new ArrayList();

	private static CameraConfig instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CameraConfig getInstance() {
		if (CameraConfig.instance == null) {
			CameraConfig.instance = new CameraConfig();
		}
		return CameraConfig.instance;
	}
	
	/**
	 * Returns without showing anything if any argument is null. Otherwise the bug-report button
	 * passes the message and exception to ErrorMailListener, and the close button only cancels the
	 * dialog.
	 */
	public static void showErrorDialog(final Activity pActivity, final Exception pE, final String pMessage) {
		if (pActivity == null || pE == null || pMessage == null) {
			return;
		}

		final MyStandardAlertDialog errorDialog = new MyStandardAlertDialog(pActivity, pActivity.getResources().getString(R.string.hinweis),
				pActivity.getResources().getString(R.string.fehlerIstAufgetreten), 2, 1, true, false);

		final Button button = errorDialog.createBugReportButton();

		button.setOnClickListener(new ErrorMailListener(pActivity, pMessage, pE, errorDialog));

		final Button cancelDialog = errorDialog.createCloseButton();

		cancelDialog.setOnClickListener(new DialogCancelListener(errorDialog));

		errorDialog.show();

	}

	/**
	 * Keeps the size whose pixel count differs least from pPixels. On a tie the earlier size wins,
	 * because only a strictly smaller difference replaces the current pick. Example: for sizes of
	 * 307200 and 786432 pixels and pPixels 500000, the differences are 192800 and 286432, so the
	 * first size is chosen. An empty list leaves selectedSize unchanged.
	 */
	public void selectClosestSize(final int pPixels) {
		if (this.sizes != null) {
			Iterator i = this.sizes.iterator();
			int difference = Integer.MAX_VALUE;

			while (i.hasNext()) {
				PictureSize cSize = (PictureSize) i.next();
				int cDiff = Math.abs(pPixels - cSize.getPixels());
				if (cDiff < difference) {
					this.selectedSize = cSize;
					difference = cDiff;
				}
			}
		}
	}

	/**
	 * Picks the first size that matches both dimensions exactly; if none matches, selectedSize
	 * keeps its previous value.
	 */
	public void selectSizeByDimensions(int pWidth, int pHeight) {
		Iterator i = this.sizes.iterator();

		while (i.hasNext()) {
			PictureSize cSize = (PictureSize) i.next();
			if (cSize.size.width == pWidth && cSize.size.height == pHeight) {
				this.selectedSize = cSize;
				break;
			}
		}
	}

	/**
	 * Replaces the list rather than appending to it. Entries are numbered from zero in input
	 * order, and width times height is cached as the pixel count, e.g. 640x480 gives 307200.
	 */
	public void loadSizes(final List pSizes) {
		this.sizes = new ArrayList();
		Iterator i = pSizes.iterator();
		Camera.Size size = null;
		int count = 0;
		PictureSize tmpSize = null;

		while (i.hasNext()) {
			size = (Camera.Size) i.next();
			int pixels = size.width * size.height;
			tmpSize = new PictureSize(count++, size, pixels);

			this.sizes.add(tmpSize);
		}
	}

	/**
	 * A non-zero targetPixels takes precedence; width and height are used for an exact match only
	 * when it is zero.
	 */
	public void applySelection() {
		if (this.targetPixels != 0) {
			this.selectClosestSize(this.targetPixels);
		} else {
			this.selectSizeByDimensions(this.width, this.height);
		}
	}


}
