// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.filepicker.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.upload.BasePickActivity;
import com.example.upload.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the files on external storage whose extension is one of "mSuffix" (any case; all files
 * when the extra is absent), newest first, skipping hidden files and folders, and returns the
 * ticked ones as an ArrayList of NormalFile under "ResultPickFILE".
 */
public class NormalFilePickActivity extends BasePickActivity<NormalFile> {

    @Override
    protected String pickTitle() {
        return "选择文件";
    }

    @Override
    protected void loadItems(List<NormalFile> items) {
        String[] suffixes = getIntent().getStringArrayExtra("mSuffix");
        Set<String> wanted = null;
        if (suffixes != null) {
            wanted = new HashSet<>();
            for (String suffix : suffixes) {
                wanted.add(suffix.toLowerCase(Locale.ROOT));
            }
        }
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), wanted, found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : found) {
            items.add(new NormalFile(file.getAbsolutePath(), file.getName(), file.length()));
        }
    }

    private static void walk(File dir, Set<String> wanted, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, wanted, out);
            } else if (wanted == null || wanted.contains(extension(name))) {
                out.add(child);
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    protected void bindRow(NormalFile item, ImageView thumb, TextView name, TextView detail) {
        thumb.setVisibility(View.GONE);
        name.setText(item.getName());
        detail.setText(Formatter.formatFileSize(this, item.getSize()) + "  "
                + new File(item.getPath()).getParent());
    }

    @Override
    protected void putResult(Intent data, ArrayList<NormalFile> chosen) {
        data.putParcelableArrayListExtra("ResultPickFILE", chosen);
    }
}
