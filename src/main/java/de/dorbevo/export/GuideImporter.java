/*
 * Imports exported guides from an archive or a single XML file into the local database. importFile
 * resets the per-call state, unzips an archive into a directory named after the file minus its
 * extension, collects every .xml file below it, parses each one with GuideXmlHandler and then
 * deletes that directory. importEntities inserts the parsed guide under the category named by the
 * kategorieEntwuerfe string, then its photos, checkboxes and steps, mapping exported ids to the
 * new row ids. The files and importedAnleitungen lists are instance state replaced at each
 * importFile call, so getImportedAnleitungen reports the most recent import.
 */
package de.dorbevo.export;

import android.content.Context;
import android.graphics.Bitmap;

import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.enumerations.ThumbnailEnum;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.PhotoFileManager;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.helper.ExportUtils;
import de.dorbevo.helper.ScaledBitmapLoader;
import de.dorbevo.helper.screensize.ScreenSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class GuideImporter {

    /**
     * Lazily created by getInstance; the public constructor still allows separate instances.
     */
    private static GuideImporter instance;

    /**
     * XML files found by collectXmlFiles for the current importFile call; null until the first
     * call.
     */
    private List files = null;
    private AnleitungDao anleitungDao;
    private KategorieDao kategorieDao;
    private StepDao stepDao;
    private StepCheckboxDao checkboxDao;
    private FotoDao fotoDao;
    private PhotoFileManager imagePathResolver;
    /**
     * Copies of imported guides that had a non-zero reminder date, each carrying its new row id.
     */
    private List importedAnleitungen;


    /**
     * Inserts the parsed photo as a new row for the new guide (and step, when given), copies its
     * file from the extracted directory to the path the resolver builds, stores that path and
     * writes thumbnails. When the source is missing or resolves outside baseDir, nothing is saved
     * and the parsed object comes back unchanged, still holding its exported row id.
     */
    private TblFoto importFoto(String baseDir, TblFoto foto, TblStep step, TblAnleitung anleitung, Context ctx) {
        TblFoto entity = foto;
        File source = new File(baseDir, foto.getPath());
        if (source.exists() && isWithinDir(baseDir, source)) {
            // Unboxing throws a NullPointerException when the parsed photo has no row id, before
            // anything is written.
            foto.getRowId().longValue(); // id muss gesetzt sein
            entity.setRowId(null); // insert
            entity.setAnleitungId(anleitung.getRowId());
            if (step != null) entity.setStepId(step.getRowId());
            // Saved before the target file is built, so createPhotoFile receives the entity as
            // stored.
            entity = fotoDao.save(entity, ctx);
            File target = imagePathResolver.createPhotoFile(ctx, entity, anleitung, null, ThumbnailEnum.ORIGINAL, true);
            target.getParentFile().mkdirs();
            // A failed copy is only logged; the row still gets the new path and thumbnail creation
            // is still tried.
            try {
                ExportUtils.copyFile(source, target);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            entity.setPath(target.getAbsolutePath());
            fotoDao.update(entity, ctx);

            // The orientation read from the copied bytes is handed to saveThumbnails together with
            // the scaled bitmap.
            byte[] buffer = PhotoHandler.getInstance().readFileBytes(new File(entity.getPath()));
            int orientation = FileHelper.readOrientation(buffer);
            Bitmap bitmap = new ScaledBitmapLoader().loadScaledBitmap(ctx, target, null, null, null);
            int headerHeight = ScreenSize.getInstance(ctx).getHeaderHeight();
            if (bitmap != null) {
                PhotoHandler.getInstance().saveThumbnails(ctx, bitmap, entity, orientation, headerHeight, anleitung, step);
            }
        }
        return entity;
    }

    /**
     * Canonicalises both paths, which resolves ".." and symbolic links, then checks the prefix.
     * The added separator keeps "/x/imp" from matching "/x/imp2/a.jpg". Example: "/x/imp/../s.jpg"
     * becomes "/x/s.jpg", which does not start with "/x/imp/", so the result is false. An
     * IOException counts as outside.
     */
    private static boolean isWithinDir(String baseDir, File file) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Sorts the parsed entities by type, then saves one guide and its children. If several
     * TblAnleitung entries appear, only the last one is kept; TblKategorie entries are ignored. If
     * no category has the drafts name, nothing is saved.
     */
    private void importEntities(List entities, String baseDir, Context ctx) {
        TblAnleitung referencedAnleitung = null;
        ArrayList<TblStep> referencedSteps = new ArrayList<TblStep>();
        ArrayList<TblFoto> referencedFotos = new ArrayList<TblFoto>();
        ArrayList<TblStepCheckbox> referencedCheckboxes = new ArrayList<TblStepCheckbox>();
        TblKategorie kategorie = null;

        // Exported ids are kept because each entity's own id is cleared for insert, and the
        // children still refer to the exported values.
        long savedStepId;
        long exportedAnleitungId;

        for (Object entity : entities) {
            if (entity instanceof TblKategorie) {
                // skip category and use Entwuerfe instead
            } else if (entity instanceof TblAnleitung) {
                referencedAnleitung = (TblAnleitung) entity;
            } else if (entity instanceof TblStep) {
                referencedSteps.add((TblStep) entity);
            } else if (entity instanceof TblStepCheckbox) {
                referencedCheckboxes.add((TblStepCheckbox) entity);
            } else if (entity instanceof TblFoto) {
                referencedFotos.add((TblFoto) entity);
            }
        }
        // has always to be Entwuerfe
        kategorie = kategorieDao.findByName(ctx.getResources().getString(R.string.kategorieEntwuerfe), ctx);
        if (kategorie != null) {
            kategorieDao.selectKategorie(kategorie, ctx);
            // save anleitung
            exportedAnleitungId = referencedAnleitung.getRowId();
            referencedAnleitung.setRowId(null); // insert
            referencedAnleitung.setKategorieId(kategorie.getRowId());
            // Runs after the category id is set, because uniqueness is checked within that
            // category.
            referencedAnleitung.setName(ensureUniqueTitle(referencedAnleitung, ctx));
            TblAnleitung simpleCopy = new TblAnleitung(referencedAnleitung);
            // erinnerung leeren, dann anleitung speichern; das kopie-objekt behält die erinnerung
            referencedAnleitung.setReminderDateFromText("");
            TblAnleitung anleitung = anleitungDao.save(referencedAnleitung, ctx);
            // The copy gets the new row id so callers can match it to the stored guide.
            simpleCopy.setRowId(anleitung.getRowId());
            if (simpleCopy.getReminderDate() != 0L){
                importedAnleitungen.add(simpleCopy);
            }

            // save anleitung foto
            TblFoto fotoAnl = null;
            // The guide's own photo has step id -1 and the exported guide id; the first match
            // wins.
            for (TblFoto foto : referencedFotos) {
                if (foto.getStepId() == -1L && foto.getAnleitungId() == exportedAnleitungId) {
                    fotoAnl = foto;
                    break;
                }
            }
            if (fotoAnl != null) {
                TblFoto importedFoto = importFoto(baseDir, fotoAnl, null, anleitung, ctx);
                anleitung.setFotoId(importedFoto.getRowId());
                anleitungDao.update(anleitung, ctx);
                // Drops the guide photo from the candidates before the step loop.
                referencedFotos.remove(importedFoto);
            }

            // save anleitung checkboxes
            for (TblStepCheckbox checkbox : referencedCheckboxes) {
                // Guide-level checkboxes have step id -1; once saved, their guide id changes to
                // the new one, so the step test below (guide id -1) no longer matches them.
                if (checkbox.getAnleitungId() == exportedAnleitungId && checkbox.getStepId() == -1L) {
                    checkbox.setRowId(null); // insert
                    checkbox.setAnleitungId(anleitung.getRowId());
                    checkboxDao.save(checkbox, ctx);
                }
            }

            for (TblStep step : referencedSteps) {
                savedStepId = step.getRowId();
                step.setRowId(null); // insert
                step.setAnleitungId(anleitung.getRowId());
                // Reassigned to the saved entity so that checkboxes and photos link to the new
                // step row id.
                step = stepDao.save(step, ctx);

                // save step checkboxes
                for (TblStepCheckbox checkbox : referencedCheckboxes) {
                    // Step-level checkboxes have guide id -1 and match the step's exported id.
                    if (checkbox.getStepId() == savedStepId && checkbox.getAnleitungId() == -1L) {
                        checkbox.setRowId(null); // insert
                        checkbox.setStepId(step.getRowId());
                        checkboxDao.save(checkbox, ctx);
                    }
                }
                // save step foto
                for (TblFoto foto : referencedFotos) {
                    // Every photo with this step id is imported and the step is updated each time,
                    // so with two matches the step's fotoId ends as the second photo's new id.
                    if (foto.getStepId() == savedStepId) {
                        step.setFotoId(importFoto(baseDir, foto, step, anleitung, ctx).getRowId());
                        stepDao.update(step, ctx);
                    }
                }
            }
        }
    }

    /**
     * Appends a space and the kopie string, recursing until no guide of that name exists in the
     * category. Example: with N and "N K" both present (K being the kopie string), the result is
     * "N K K". The guide's name is changed in place and also returned.
     */
    private String ensureUniqueTitle(TblAnleitung anleitung, Context ctx){
        // test, ob es eine anleitung mit gleichem namen gibt
        boolean bExistsAlready = anleitungDao.existsByNameInKategorie(ctx, anleitung.getName(), anleitung.getKategorieId());
        if (bExistsAlready) {
            anleitung.setName(anleitung.getName() + " " + ctx.getResources().getString(R.string.kopie));
            ensureUniqueTitle(anleitung, ctx);
        }
        return anleitung.getName();
    }

    private boolean parseXmlFile(File file, Context ctx) {
        boolean bSuccess = true;
        // A null or missing file counts as success.
        if (file == null || !file.exists()) {
            return bSuccess;
        }
        SAXParserFactory factory;
        SAXParser parser;
        XMLReader reader;
        GuideXmlHandler handler = null;
        InputStream inStream = null;
        try {
            factory = SAXParserFactory.newInstance();
            // GuideXmlHandler matches localName, which only a namespace-aware parser fills
            factory.setNamespaceAware(true);
            parser = factory.newSAXParser();
            reader = parser.getXMLReader();
            // externe entities nicht nachladen
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            handler = new GuideXmlHandler();
            reader.setContentHandler(handler);
            inStream = new FileInputStream(file);
            reader.parse(new InputSource(inStream));
            // Closing again in finally has no effect on an already closed FileInputStream.
            inStream.close();
            // Photo paths in the XML are resolved against this directory in importFoto.
            String baseDir = file.getParent() + "/";
            // Runs inside the try block, so any runtime exception during saving also makes the
            // result false.
            importEntities(handler.getEntities(), baseDir, ctx);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
            bSuccess = false;
        } catch (SAXException ex) {
            ex.printStackTrace();
            bSuccess = false;
        } catch (IOException ex) {
            ex.printStackTrace();
            bSuccess = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            bSuccess = false;
        } finally {
            try {
                if (inStream != null) inStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return bSuccess;
    }

    /**
     * Depth-first walk that appends matches to files; listFiles gives null for a non-directory or
     * on an I/O error, which ends that branch.
     */
    private void collectXmlFiles(File path, String indent) {
        File[] children = path.listFiles();
        if (children == null) return;
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                collectXmlFiles(children[i], indent + "  ");
            } else {
                String fileName = children[i].getAbsolutePath();
                // The test uses the last three characters and is case-sensitive: "a.XML" is
                // skipped.
                String extension = fileName.substring(fileName.length() - 3, fileName.length());
                if (extension.equals("xml")) {
                    files.add(children[i]);
                }
            }
        }
    }

    public GuideImporter() {
        anleitungDao = AnleitungDao.getInstance();
        kategorieDao = KategorieDao.getInstance();
        stepDao = StepDao.getInstance();
        checkboxDao = StepCheckboxDao.getInstance();
        fotoDao = FotoDao.getInstance();
        imagePathResolver = PhotoFileManager.getInstance();
        importedAnleitungen = new ArrayList<TblAnleitung>();
    }

    public static GuideImporter getInstance() {
        if (instance == null) {
            instance = new GuideImporter();
        }
        return instance;
    }

    public boolean importFile(File importFile, Context ctx) {
        files =  new ArrayList<File>();
        importedAnleitungen =  new ArrayList<TblAnleitung>();
        // Assumes a dot and a three-letter extension: "/d/g.abc" gives the path "/d/g" and the
        // extension "abc".
        String fileName = importFile.getAbsolutePath();
        String path = fileName.substring(0, fileName.length() - 4);
        String extension = fileName.substring(fileName.length() - 3, fileName.length());
        boolean bSuccess = true;
        if (extension.equals(ExportUtils.ictExtension)) {
            FileHelper.unzip(fileName);
            // xml-dateien aus dem ordner ohne dateiendung einlesen
            collectXmlFiles(new File(path), "");
            for (File xmlFile : (List<File>) files) {
                // With &=, one failing file makes the result false, but the remaining files are
                // still parsed.
                bSuccess &= parseXmlFile(xmlFile, ctx);
            }
            // delete extracted dir
            ExportUtils.deleteRecursive(new File(path));
            return bSuccess;
        } else if (extension.equals(ExportUtils.xmlExtension)) {
            bSuccess = parseXmlFile(importFile, ctx);
        }
        // Any other extension returns true with nothing imported.
        return bSuccess;
    }

    /**
     * Holds the results of the latest importFile call only.
     */
    public List getImportedAnleitungen() {
        return importedAnleitungen;
    }
}
