/*
 * Sets up a VideoView from the layout, points it at the file path carried by the intent, starts
 * playback at once and attaches a MediaController for pause and seek.
 */
package com.Zennorel.Video.LyricalyVideoStatusMaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Result screen: plays the encoded collage whose path comes in the "path" extra.
 */
public class CollageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
        MediaController controller = new MediaController(this);
        // The controller and view are bound both ways: the controller drives the view as its
        // player, and the view shows the controller when touched.
        controller.setMediaPlayer(videoView);
        videoView.setMediaController(controller);
    }
}
