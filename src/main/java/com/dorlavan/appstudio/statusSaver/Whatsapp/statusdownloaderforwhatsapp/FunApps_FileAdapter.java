package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved statuses of one kind in a folder. The screens index these lists by position,
 * so every call on the same folder returns the files in the same order, by name.
 */
public class FunApps_FileAdapter {

    public static ArrayList<File> imageReader(File root) {
        return reader(root, ".jpg");
    }

    public static ArrayList<File> videoReader(File root) {
        return reader(root, ".mp4");
    }

    private static ArrayList<File> reader(File root, String extension) {
        ArrayList<File> list = new ArrayList<>();
        // A folder that doesn't exist yet gives no files, so the screens show their not-found label.
        File[] files = root.listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(extension)) {
                list.add(file);
            }
        }
        return list;
    }
}
