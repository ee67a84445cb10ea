/*
 * Checks with Robolectric that CollageActivity, launched with a "path" extra, hands that exact
 * path to its VideoView and leaves the view started.
 */
package com.Zennorel.Video.LyricalyVideoStatusMaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    @Test
    public void playsTheVideoAtPath() {
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class,
                new Intent().putExtra("path", "/storage/VideoCollage/collage.mp4")).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("/storage/VideoCollage/collage.mp4", video.getVideoPath());
        // START is the shadow's record that start() was called; nothing is decoded, so the path
        // need not name a real file.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
