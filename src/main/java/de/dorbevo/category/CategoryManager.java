/*
 * Deletes data in cascades through singleton DAOs. deleteKategorie can first run deleteAnleitung
 * for every TblAnleitung in the category. deleteAnleitung removes steps, photos, checkboxes and
 * any calendar event, then the row itself, and records a DELETE in DirtyTracker. deleteFoto
 * removes the three image files, any folders left empty, and then the row. deleteStep removes its
 * photo and checkboxes, then renumbers the remaining steps from 1.
 */
package de.dorbevo.category;

import android.content.Context;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.io.File;
import java.util.List;
import java.util.Set;

public final class CategoryManager {

	/**
	 * Created lazily on the first getInstance call, then reused.
	 */
	private static CategoryManager instance;
	private StepDao stepRepository = StepDao.getInstance();
	private FotoDao fotoRepository = FotoDao.getInstance();
	private AnleitungDao anleitungRepository = AnleitungDao.getInstance();
	private KategorieDao kategorieRepository = KategorieDao.getInstance();
	private StepCheckboxDao checkboxRepository = StepCheckboxDao.getInstance();

	public static CategoryManager getInstance() {
		if (CategoryManager.instance == null) {
			CategoryManager.instance = new CategoryManager();
		}
		return CategoryManager.instance;
	}

	public void deleteAnleitung(final TblAnleitung anleitung, final Context c) {
		// Child rows are removed before the parent row so that nothing still references a deleted
		// TblAnleitung.
		Set<TblStep> steps = this.stepRepository.findByAnleitungId(anleitung.getRowId(), c);
		for (final TblStep tblStep : steps) {
			this.stepRepository.delete(tblStep, c);
		}
		Set<TblFoto> fotos = this.fotoRepository.findByAnleitungId(anleitung.getRowId(), c);
		for (final TblFoto foto : fotos) {
			deleteFoto(foto, c);
		}
		Set<TblStepCheckbox> checkboxes = this.checkboxRepository.findByAnleitungId(anleitung.getRowId(), c);
		for (final TblStepCheckbox checkbox : checkboxes) {
			this.checkboxRepository.delete(checkbox, c);
		}
		// An id of -1 means there is no calendar event; any other id is passed to
		// ReminderScheduler.deleteEvent.
		if (anleitung.getReminderEventId().longValue() != -1) {
			ReminderScheduler.deleteEvent(c, anleitung.getReminderEventId().longValue());
		}
		this.anleitungRepository.deleteRow(
				"TBL_ANLEITUNG", anleitung.getRowId().longValue(), c);
		// The dirty mark comes after the row delete and uses the entity still held in memory.
		DirtyTracker.getInstance().markDirty(anleitung, c, DirtyEnum.DELETE);
	}

	public void deleteFoto(final TblFoto foto, final Context c) {
		final File photo = new File(foto.getPath());
		final File photoPreview = new File(foto.getPreviewPath());
		final File photoPreviewMini = new File(foto.getMiniPreviewPath());
		// For /x/3/7/p.jpg, folderName is /x/3/7/ and anleitungsFolderName its parent /x/3; a
		// folder without a parent stands for itself.
		final String folderName = photo.getAbsolutePath().replace(photo.getName(), "");
		final File folder = new File(folderName);
		final String anleitungsFolderName = folder.getParent() == null ? folderName : folder.getParent();
		final File anleitungsFolder = new File(anleitungsFolderName);
		deleteFileSafely(photo);
		deleteFileSafely(photoPreview);
		deleteFileSafely(photoPreviewMini);
		// listFiles returns null for a path that is not a listable directory. Each folder is
		// deleted only when it is empty or cannot be listed, with the inner folder going first so
		// the outer one can become empty.
		if (folder.listFiles() == null || folder.listFiles().length == 0) {
			folder.delete();
		}
		if (anleitungsFolder.listFiles() == null
				|| anleitungsFolder.listFiles().length == 0) {
			anleitungsFolder.delete();
		}
		// The database row is removed last, after the files.
		this.fotoRepository.delete(foto, c);
	}

	// renames the file to a unique name before deleting it
	private static void deleteFileSafely(final File datFile) {
		// The file is renamed by appending the current millisecond time, then the renamed file is
		// deleted. The results of both calls are ignored.
		final File deleteName = new File(datFile.getAbsolutePath()
				+ System.currentTimeMillis());
		datFile.renameTo(deleteName);
		deleteName.delete();
	}

	public void deleteKategorie(final TblKategorie kategorie,
			final boolean withAllChilds, final Context c) {
		// When withAllChilds is false, only the category row is deleted and its TblAnleitung rows
		// stay.
		if (withAllChilds) {
			List<TblAnleitung> allInstructionsInSelectedCategory = this.anleitungRepository
					.findByKategorieId(c, kategorie.getRowId());
			for (int i = 0; i < allInstructionsInSelectedCategory.size(); i++) {
				deleteAnleitung(allInstructionsInSelectedCategory.get(i), c);
			}
		}
		this.kategorieRepository
				.deleteRow("TBL_KATEGORIE",
						kategorie.getRowId().longValue(), c);
		DirtyTracker.getInstance().markDirty(kategorie, c, DirtyEnum.DELETE);
	}

	public void deleteStep(final TblStep step, final Context c) {
		final TblFoto foto = this.fotoRepository.findById(step.getFotoId(),
				c);
		// A step without a matching photo gets null here and skips the file cleanup.
		if (foto != null) {
			deleteFoto(foto, c);
		}
		Set<TblStepCheckbox> checkboxes = this.checkboxRepository.findByStepId(step.getRowId(), c);
		for (final TblStepCheckbox checkbox : checkboxes) {
			this.checkboxRepository.delete(checkbox, c);
		}
		this.stepRepository.delete(step, c);
		// renumber the remaining steps of the instruction
		long stepNumber = 1L;
		// Numbers are handed out in the order the returned Set iterates. For example, steps 1, 3,
		// 4 left after deleting step 2 become 1, 2, 3 if the set yields them in that order.
		for (final TblStep entry : this.stepRepository.findByAnleitungId(step.getAnleitungId(), c)) {
				entry.setStepNumber(Long.valueOf(stepNumber++));
				this.stepRepository.update(entry, c);
		}
	}

}
