/*
 * Stand-in for the image selector's (com.yuyh.library.imgsel) ImgSelActivity: lists the image files
 * under the public Pictures and DCIM folders; a tap returns RESULT_OK with the picked path as the
 * one-element ArrayList<String> extra "result". Back returns RESULT_CANCELED without data.
 */
package com.yuyh.library.imgsel;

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
import java.util.List;
import java.util.Locale;

public class ImgSelActivity extends Activity {

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        // This stub ignores the config argument, so each launch is the same single-pick list. The
        // library's selector follows the config, for settings such as multiple selection, a
        // maximum count and the camera.
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<>();
                result.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
                finish();
            }
        });
        setContentView(list);
    }

    private static void findImages(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                findImages(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }
}
