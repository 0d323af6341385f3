/*
 * Creates temporary files for the storage classes from static settings shared by the whole JVM:
 * directory, prefix, suffix and delete-on-exit. It also maps numeric storage class codes to
 * storage implementations. generateName reads the settings on each call, so a change affects only
 * files created afterwards.
 */
package com.obvivia.storage;

import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;
import com.obvivia.asn1.StorageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OSSStorageManager
    implements StorageManager
{
    private static File    cWorkingDirectory = null;
    private static String  cPrefix           = "oss";
    private static String  cSuffix           = null;
    private static boolean cDeleteFilesOnExit = true;

    /**
     * getInstance returns this single instance; allocate keeps no per-instance state.
     */
    static final OSSStorageManager cInstance = new OSSStorageManager();

    public static String getWorkingDirectory()
    {
        return cWorkingDirectory == null ? null : cWorkingDirectory.getAbsolutePath();
    }

    /**
     * null resets to the platform's default temporary directory; a path that exists as a plain
     * file counts as missing, so with createIfMissing true mkdirs fails and an IOException is
     * thrown.
     */
    public static void setWorkingDirectory(
        String workingDir,
        boolean createIfMissing)
        throws IOException
    {
        File wd = null;
        if (workingDir != null) {
            wd = new File(workingDir);
            if(wd.exists() == false || wd.isDirectory() == false) {
                if (createIfMissing == false) {
                    throw new FileNotFoundException("The directory " + workingDir + " does not exist.");
                }
                else {
                    if (wd.mkdirs() == false) {
                        throw new IOException("Creation of " + workingDir + " failed.");
                    }
                }
            }
        }
        cWorkingDirectory = wd;
    }

    public static String getPrefix()
    {
        return cPrefix;
    }

    public static void setPrefix(
        String prefix)
    {
        if (prefix == null) {
            throw new NullPointerException();
        }
        // File.createTempFile rejects prefixes shorter than three characters, so the same check
        // here reports the error when the prefix is set, not at file creation.
        if (prefix.length() < 3) {
            throw new IllegalArgumentException("Prefix string too short");
        }
        cPrefix = prefix;
    }

    public static String getSuffix()
    {
        return cSuffix;
    }

    public static void setSuffix(
        String suffix)
    {
        // null lets File.createTempFile use its default ".tmp" suffix.
        cSuffix = suffix;
    }

    public static boolean getDeleteFilesOnExit()
    {
        return cDeleteFilesOnExit;
    }

    public static void setDeleteFilesOnExit(
        boolean deleteOnExit)
    {
        cDeleteFilesOnExit = deleteOnExit;
    }

    public static File generateName()
        throws IOException
    {
        // createTempFile creates the empty file on disk, so callers get a name that already exists
        // and is unique in the directory.
        File value = File.createTempFile(cPrefix, cSuffix, cWorkingDirectory);
        if (cDeleteFilesOnExit == true) {
            // Deletion at JVM exit applies only if the flag was true when this file was created.
            value.deleteOnExit();
        }
        return value;
    }

    public Storage allocate(
        int storageClass)
        throws StorageException
    {
        OSSFileStorage value = null;
        // Codes 0, 1 and 2 select OSSByteStorage, OSSCharStorage and OSSObjectStorage; any other
        // code throws StorageException.
        switch (storageClass) {
        case 0:
            value = new OSSByteStorage();
            break;
        case 1:
            value = new OSSCharStorage();
            break;
        case 2:
            value = new OSSObjectStorage();
            break;
        default:
            throw new StorageException("The storage class " + storageClass + " is unknown.");
        }
        return value;
    }

    /**
     * Does nothing; temporary files go away through each storage's deallocate, or at JVM exit when
     * that flag is set.
     */
    public void close()
    {
    }

    public static StorageManager getInstance()
    {
        return cInstance;
    }
}
