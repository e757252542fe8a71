/* Stand-in for MaterialFilePicker's FilePickerActivity (com.nbsp.materialfilepicker, not served): lists the
   folders and files of external storage; a folder opens, a file is returned as RESULT_FILE_PATH. */
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's picker, which steps up a folder on Back and offers filters and a start
 * path, this list has no way up: Back finishes with RESULT_CANCELED and no path.
 */
public class FilePickerActivity extends Activity {
    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";

    private ListView list;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File chosen = entries.get(position);
                if (chosen.isDirectory()) {
                    show(chosen);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, chosen.getPath()));
                    finish();
                }
            }
        });
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        boolean hidden = getIntent().getBooleanExtra(ARG_SHOW_HIDDEN, false);
        entries.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (hidden || !file.isHidden()) {
                    entries.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        setTitle(folder.getPath());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
