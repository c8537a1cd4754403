/*
 * Persists the set of enabled languages in an RMS record store, one record per enabled language
 * holding its code from LanguageManager.languageCodes. Saving clears every record and then writes
 * one per selected index. Loading reads every record back into savedNames and turns matching codes
 * into flags in the caller's array. Storage errors are logged, and a save failure is also reported
 * through SMS_Typer.showInfo.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class LanguageStore {

    private RecordStore store;
    private String[] savedNames = null;
    private SMS_Typer typer;

    public LanguageStore() throws RecordStoreException {
        typer = SMS_Typer.getInstance();

        try {
            // The second argument creates the store if it does not exist yet, so a first run
            // starts with an empty store.
            store = RecordStore.openRecordStore("SMS_TyperAlex Miller", true);
        } catch (RecordStoreNotOpenException rsnoe) {
            System.out.println("Error RSNotOpenException");
            System.out.println(rsnoe.getClass().getName() + ": " + rsnoe.getMessage());
            rsnoe.printStackTrace();
        } catch (RecordStoreFullException rsfe) {
            System.out.println("Error RSFullExeption");
            System.out.println(rsfe.getClass().getName() + ": " + rsfe.getMessage());
            rsfe.printStackTrace();
        } catch (RecordStoreNotFoundException rsnfe) {
            System.out.println("Error RSNotFoundException");
            System.out.println(rsnfe.getClass().getName() + ": " + rsnfe.getMessage());
            rsnfe.printStackTrace();
        } catch (RecordStoreException rse) {
            System.out.println("Error RMS");
            System.out.println(rse.getClass().getName() + ": " + rse.getMessage());
            rse.printStackTrace();
        }
        // Room for one name per language; loadNames fills it from index 0 on every call.
        savedNames = new String[12];
    }

    /**
     * Deletes every record first so old codes do not accumulate, then adds one record per true
     * flag in index order. A RecordStoreException ends the loop, leaving only the codes saved
     * before it, since the old records are already gone.
     */
    public final void saveSelection(final boolean[] selection) {
        /** Rewriting selection */
        clearRecords();
        System.out.println("RMS delete all");
        try {
            System.out.println("RMS addRecord =" + selection);
            for (int i = 0; i < 12; i++) {
                if (selection[i] == true) {
                    System.out.println("RMS addRecord =" + i);
                    saveName(LanguageManager.languageCodes[i]);
                }
            }
        } 
        catch (RecordStoreException e) {
            System.out.println("Error RMS save");
            typer.showInfo("Error RMS save");
        }
    }
	/** Loading selection */

    public final int loadSelection(final boolean[] selection) {
        // Example: records "EN " and "DE " give size 2, and the loops below set selection[0] and
        // selection[4] and return 2. Names that match no code are skipped but still counted, and
        // only entries 0 to size-1 are cleared first.
        int size = loadNames();
        if (savedNames == null || size == 0) {
            return size;
        }
        for (int all = 0; all < size; all++) {
            selection[all] = false;
        }

        for (int old = 0; old < size; old++) {
            for (int n = 0; n < 12; n++) {
                if (savedNames[old].equals(LanguageManager.languageCodes[n]) == true) {
                    selection[n] = true;
                }
            }
        }
        return size;
    }

    // RecordStore methods

    public final void saveName(String str) throws RecordStoreException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        try {
            // writeUTF prefixes a two-byte length, so "EN " becomes a 5-byte record.
            out.writeUTF(str);
        } 
        catch (IOException e) {
            e.printStackTrace();
        }
        /*
		 * Once data is written to the output stream, the data can be
		 * written to the RecordStore object, after it has been converted
		 * into an array of bytes.
         */
        store.addRecord(bout.toByteArray(), 0, bout.toByteArray().length);
    }

    public final int loadNames() {
        int n = 0;
        RecordEnumeration recEnum = null;
        try {
            // With no comparator the enumeration order is unspecified; loadSelection does not
            // depend on it because it matches by code, not by position.
            recEnum = store.enumerateRecords(null, null, false);
            int numRecords = recEnum.numRecords();

            if (numRecords > 0) {
                byte[] rec = null;
                ByteArrayInputStream bin = null;
                DataInputStream din = null;

                while (recEnum.hasNextElement()) {
                    rec = recEnum.nextRecord();
                    bin = new ByteArrayInputStream(rec);
                    din = new DataInputStream(bin);

                    // Each record holds one writeUTF string, read back exactly as saveName wrote
                    // it.
                    savedNames[n] = din.readUTF();
                    n++;
                }
            } else {
                Alert noRecords = new Alert("No records", "No records found in record store", null, AlertType.CONFIRMATION);
                noRecords.setTimeout(Alert.FOREVER);
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
            Alert error = new Alert("Error retrieving record", "Error retrieving record.", null, AlertType.CONFIRMATION);
            error.setTimeout(Alert.FOREVER);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure keeps the count read so far
        }
        return n;
    }

    public final void clearRecords() {
        try {
            RecordEnumeration recEnum = store.enumerateRecords(null, null, false);
            while (recEnum.hasNextElement()) {
                // Records are deleted by ID while iterating; a RecordStoreException stops the loop
                // and leaves the remaining records in place.
                int recID = recEnum.nextRecordId();
                store.deleteRecord(recID);
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
