/*
 * Records in TBL_DIRTY which row of which table changed and with what action, but only while
 * AppSettings reports a sync key. Each call first removes the earlier entry found for the same
 * table and key. Repeated changes to one row therefore keep replacing a single entry that carries
 * the latest action and timestamp.
 */
package de.dorbevo.helper;

import android.content.ContentValues;
import android.content.Context;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblDirty;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.database2.DirtyDao;
import de.dorbevo.enumerations.DirtyEnum;

import java.util.Date;

public final class DirtyTracker {

    private DirtyDao recordDao = DirtyDao.getInstance();
    private AppSettings appSettings = AppSettings.getInstance();

    private static DirtyTracker instance;

    public static DirtyTracker getInstance() {
        return (instance == null) ? instance = new DirtyTracker() : instance;
    }

    public final void markDirty(final Object object, final Context context, final DirtyEnum action) {
        // Without a sync key nothing is written, so changes made before a key exists leave no
        // entry.
        if (appSettings.hasSyncKey(context)) {
            TblDirty dirty = new TblDirty();
            dirty.setAction(action.getValue());
            // The object's class picks the table name and its row id becomes the key. For any
            // other type, both stay at TblDirty's defaults.
            if (object instanceof TblKategorie) {
                dirty.setPrimaryKey(((TblKategorie) object).getRowId());
                dirty.setTable("TBL_KATEGORIE");
            } else if (object instanceof TblAnleitung) {
                dirty.setPrimaryKey(((TblAnleitung) object).getRowId());
                dirty.setTable("TBL_ANLEITUNG");
            } else if (object instanceof TblStep) {
                dirty.setPrimaryKey(((TblStep) object).getRowId());
                dirty.setTable("TBL_STEP");
            } else if (object instanceof TblStepCheckbox) {
                dirty.setPrimaryKey(((TblStepCheckbox) object).getRowId());
                dirty.setTable("TBL_STEP_CHECKBOX");
            } else if (object instanceof TblFoto) {
                dirty.setPrimaryKey(((TblFoto) object).getRowId());
                dirty.setTable("TBL_FOTO");
            }

            //check if there is already a dirty entry...
            TblDirty lastDirty = recordDao.findByTabelleAndSchluessel(dirty.getTable(), String.valueOf(dirty.getPrimaryKey()), context);
            // The lookup matches on the table name and the key as text, so the key is converted
            // with String.valueOf before the search.
            if (lastDirty != null) {
                //...then delete this entry to mark this object only once!
                recordDao.deleteRow("TBL_DIRTY", lastDirty.getRowId(), context);
            }

            //and then dirty this object last!
            dirty.setTimestamp(new Date().getTime());
            DirtyDao dirtyDao = DirtyDao.getInstance();
            ContentValues values = new ContentValues();
            // Columns are filled from the TblDirty built above, and the timestamp is epoch
            // milliseconds from new Date().
            values.put("tabelle", dirty.getTable());
            values.put("primaerschluessel", dirty.getPrimaryKey());
            values.put("aktion", dirty.getAction());
            values.put("timestamp", dirty.getTimestamp());
            // insertRow returns the id of the new row, and that id is stored on the local
            // TblDirty.
            dirty.setRowId(dirtyDao.insertRow("TBL_DIRTY", values, context));
        }
    }
}
