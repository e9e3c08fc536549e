/*
 * Provides static helpers for export files: a time-stamped base name, a subfolder per export type,
 * the base export path on external storage, a byte-for-byte file copy, and deletion of a list of
 * paths or of a whole directory tree.
 */
package de.dorbevo.helper;

import android.os.Environment;

import de.dorbevo.enumerations.ExportEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * A Helper class with utils for the Export
 * 
 */
public final class ExportUtils
{

    public static String ictExtension = "ict";
    public static String xmlExtension = "xml";

    public static String buildString()
    {
        // The pattern puts day.month.year, then hour, minute and second joined by underscores, so
        // the name has no colons.
        SimpleDateFormat ft = new SimpleDateFormat("dd.MM.yyyy_HH_mm_ss");
        Date dt = new Date();
        return "Export_" + ft.format(dt);
    }

    /**
     * An export type with no case here gives an empty string, so the caller's path gets no
     * subfolder part.
     */
    public static String getSubFolder(ExportEnum parExportType)
    {
        String returnValue = "";

        switch (parExportType)
        {
        case XML:
            returnValue = "/XML/";
            break;
        case PDF:
            returnValue = "/PDF/";
            break;
        case BACKUP:
            returnValue = "/Backup/";
            break;
        default:
            break;
        }

        return returnValue;
    }

    /**
     * With true the result ends in a slash, ready for a file name or a subfolder from getSubFolder
     * to be appended.
     */
    public static String getExportPath(boolean parSubfolder)
    {
        String strPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        if (parSubfolder)
        {
            strPath += "/DorbeVo/";
        }

        return strPath;
    }

    /**
     * The input is opened before the try, so if it cannot be opened there is nothing to close; if
     * the output cannot be opened, the finally block still closes the input, and out stays null.
     */
    public static void copyFile(File parFromFile, File parToFile)
            throws IOException
    {
        InputStream in = null;
        OutputStream out = null;

        in = new FileInputStream(parFromFile);
        try
        {
            out = new FileOutputStream(parToFile);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; the 1024-byte buffer means each
            // pass copies at most 1024 bytes.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
        }
        finally
        {
            in.close();
            if (out != null)
            {
                out.close();
            }
        }
    }

    public static void deleteFiles(List<String> parPaths)
    {
        for (String strPath : parPaths)
        {
            File file = new File(strPath);
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    /**
     * Children are deleted first because a directory can only be removed once it is empty; the
     * returned flag reflects only the delete of the path that was passed in.
     */
    public static boolean deleteRecursive(File parFileF)
    {
        if (parFileF.isDirectory())
        {
            File[] filesToDelete = parFileF.listFiles();

            // listFiles returns null when the directory cannot be read, which is treated here as
            // an empty directory.
            for (File child : filesToDelete == null ? new File[0] : filesToDelete)
            {
                deleteRecursive(child);
            }
        }

        return parFileF.delete();
    }
}
