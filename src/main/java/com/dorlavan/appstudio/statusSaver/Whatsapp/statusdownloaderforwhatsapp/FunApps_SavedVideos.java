package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved videos read from the StatusDownloader folder. Tapping a tile opens
 * FunApps_SavedVdoClick at that index.
 */
public class FunApps_SavedVideos extends AppCompatActivity {
    /**
     * Index of the tapped tile, read by FunApps_SavedVdoClick in onCreate.
     */
    public static int posn;
    GridView gridView;
    private TextView tvNotfound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                posn = position;
                startActivity(new Intent(FunApps_SavedVideos.this, FunApps_SavedVdoClick.class));
            }
        });

        tvNotfound = findViewById(R.id.tvNotfound);
        tvNotfound.setText(R.string.no_videos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so videos deleted in the player drop out of the list.
        ArrayList<File> list = FunApps_FileAdapter.videoReader(new File("/storage/emulated/0/StatusDownloader/"));
        // Each tile is a frame of its video, loaded by Glide from the file's path.
        gridView.setAdapter(new ArrayAdapter<File>(this, R.layout.imglayout, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = getLayoutInflater().inflate(R.layout.imglayout, parent, false);
                ImageView imageview = v.findViewById(R.id.imgview);
                Glide.with(getApplicationContext()).load(getItem(position).toString()).into(imageview);
                return v;
            }
        });
        tvNotfound.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
