/*
 * SAX handler that turns each recognised element into a data object filled from its attributes,
 * appending these in document order to one list read through getEntities. Only the five TBL_*
 * element names are handled; others are ignored. Nesting plays no part, since each element is
 * handled when it starts. Matching uses localName, so the parser must be namespace-aware, as
 * GuideImporter configures it.
 */
package de.dorbevo.export;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class GuideXmlHandler extends DefaultHandler{

    /**
     * Created once per handler; a second parse with the same handler appends to the existing
     * entries.
     */
    private List entities;

    public List getEntities() { return entities; }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("TBL_KATEGORIE")){
            TblKategorie kategorie = new TblKategorie();
            kategorie.setRowId(Long.parseLong(attributes.getValue("_id")));
            kategorie.setName(attributes.getValue("name"));
            entities.add(kategorie);
        } else if (localName.equals("TBL_ANLEITUNG")){
            TblAnleitung anleitung = new TblAnleitung();
            anleitung.setRowId(Long.parseLong(attributes.getValue("_id")));
            anleitung.setKategorieId(Long.parseLong(attributes.getValue("tbl_kategorie_id")));
            anleitung.setName(attributes.getValue("name"));
            anleitung.setDescription(attributes.getValue("beschreibung"));
            anleitung.setReminderDateFromText(attributes.getValue("erinnerungDatum"));
            anleitung.setFotoId(Long.parseLong(attributes.getValue("foto_id")));
            entities.add(anleitung);
        } else if (localName.equals("TBL_STEP")){
            TblStep step = new TblStep();
            step.setRowId(Long.parseLong(attributes.getValue("_id")));
            step.setAnleitungId(Long.parseLong(attributes.getValue("tbl_anleitung_id")));
            step.setFotoId(Long.parseLong(attributes.getValue("foto_id")));
            step.setName(attributes.getValue("name"));
            step.setStepNumber(Long.parseLong(attributes.getValue("step_nummer")));
            step.setDescription(attributes.getValue("step_beschreibung"));
            entities.add(step);
        } else if (localName.equals("TBL_STEP_CHECKBOX")){
            TblStepCheckbox checkbox = new TblStepCheckbox();
            checkbox.setRowId(Long.parseLong(attributes.getValue("_id")));
            checkbox.setAnleitungId(Long.parseLong(attributes.getValue("tbl_anleitung_id")));
            checkbox.setStepId(Long.parseLong(attributes.getValue("tbl_step_id")));
            checkbox.setDescription(attributes.getValue("beschreibung"));
            entities.add(checkbox);
        } else if (localName.equals("TBL_FOTO")){
            TblFoto foto = new TblFoto();
            foto.setRowId(Long.parseLong(attributes.getValue("_id")));
            foto.setAnleitungId(Long.parseLong(attributes.getValue("tbl_anleitung_id")));
            foto.setStepId(Long.parseLong(attributes.getValue("tbl_step_id")));
            foto.setStorageLocation(attributes.getValue("speicherort"));
            foto.setPath(attributes.getValue("pfad"));
            entities.add(foto);
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {
    }

    public GuideXmlHandler() {
        super();
        entities = new ArrayList();
    }

}
