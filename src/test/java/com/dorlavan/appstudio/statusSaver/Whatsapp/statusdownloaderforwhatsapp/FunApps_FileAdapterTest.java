/*
 * Checks FunApps_FileAdapter on a temporary folder: files made out of name order come back
 * filtered by extension and sorted by name, and a folder that doesn't exist gives an empty list.
 */
package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FunApps_FileAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsEachKindByNameAndNothingForAMissingFolder() throws Exception {
        // Made out of name order, with a .txt that neither reader keeps, so the asserts show both
        // the sort and the filter.
        for (String name : new String[] {"b.jpg", "c.mp4", "a.jpg", "notes.txt", "a.mp4"}) {
            folder.newFile(name);
        }
        File root = folder.getRoot();
        assertEquals(Arrays.asList(new File(root, "a.jpg"), new File(root, "b.jpg")),
                FunApps_FileAdapter.imageReader(root));
        assertEquals(Arrays.asList(new File(root, "a.mp4"), new File(root, "c.mp4")),
                FunApps_FileAdapter.videoReader(root));
        assertTrue(FunApps_FileAdapter.imageReader(new File(root, "missing")).isEmpty());
    }
}
