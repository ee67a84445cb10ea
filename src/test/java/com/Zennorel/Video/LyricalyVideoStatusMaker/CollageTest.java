/*
 * Drives the Collage editor through Robolectric: each launch picks a slot layout by the "position"
 * extra, and the tests then tap placeholders and answer the video picker, tap colour swatches,
 * cancel, pause and resume, and tap the tick. The helpers start, open and pick carry this flow,
 * and pick pairs each tap with the picker intent that tap started. The last test encodes a real
 * collage, so ffmpeg and ffprobe must be on the PATH. It reads the output's first frame as raw RGB
 * and samples pixels to check the border colour and where each tile sits.
 */
package com.Zennorel.Video.LyricalyVideoStatusMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.facebook.ads.AdView;

import java.io.File;
import java.time.Duration;

import lal.adhish.gifprogressbar.GifView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Robolectric runs the activities on the JVM with shadow views, so playback is only recorded,
 * never rendered.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /** The slot groups in "position" order. */
    private static final int[] GROUPS = {R.id.layoutsingleimage, R.id.layouttwovimage, R.id.layouttwohimage,
            R.id.layoutthreehimage, R.id.layoutthreevimage, R.id.layoutthreetimage, R.id.layoutthreeuimage,
            R.id.layoutfourhimage, R.id.layoutfourvimage};
    /**
     * SLOTS[i] is how many video slots GROUPS[i] holds, and it is checked against
     * slotVideos.length; both arrays must keep the same length and order as the position values.
     */
    private static final int[] SLOTS = {1, 2, 2, 3, 3, 3, 3, 4, 4};

    /**
     * Gives each test a fresh directory for picked files and generated clips, removed afterwards;
     * newFile creates empty files, which is enough wherever only a path is needed.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setup() runs the activity through create, start and resume; returning the controller lets a
     * test drive later lifecycle steps itself.
     */
    private static ActivityController<Collage> start(int position) {
        return Robolectric.buildActivity(Collage.class, new Intent().putExtra("position", position)).setup();
    }

    private static Collage open(int position) {
        return start(position).get();
    }

    /** Taps a placeholder and answers the picker with a file Uri. */
    private static void pick(Collage collage, int placeholder, File video) {
        // The click must come first: it starts the picker, and the next line takes that very
        // intent, so the result reaches the tapped placeholder's request.
        collage.findViewById(placeholder).performClick();
        ShadowActivity shadow = shadowOf(collage);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
    }

    /**
     * Throws ClassCastException unless the background is a plain ColorDrawable, so it only suits
     * the swatches and the base layout.
     */
    private static int background(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void eachPositionShowsItsSlotGroupAlone() {
        // The loop runs one past the last group: position 9 matches no group, so every group must
        // be GONE and slotVideos stays null.
        for (int position = 0; position <= GROUPS.length; position++) {
            Collage collage = open(position);
            for (int group = 0; group < GROUPS.length; group++) {
                assertEquals("position " + position + ", group " + group,
                        group == position ? View.VISIBLE : View.GONE, collage.findViewById(GROUPS[group]).getVisibility());
            }
            if (position < GROUPS.length) {
                assertEquals(SLOTS[position], collage.slotVideos.length);
            } else {
                assertNull(collage.slotVideos);
            }
            // The colour strip and both buttons show for every position, the unmatched one
            // included.
            assertTrue(collage.findViewById(R.id.horizontal).isShown());
            assertTrue(collage.findViewById(R.id.cancel).isShown());
            assertTrue(collage.findViewById(R.id.correct).isShown());
        }
    }

    @Test
    public void pickedVideoHidesItsPlaceholderAndPlaysInItsSlot() throws Exception {
        Collage collage = open(1);
        collage.findViewById(R.id.twoimageviewvtwo).performClick();
        ShadowActivity shadow = shadowOf(collage);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        assertEquals(1001, picker.requestCode);

        // A cancelled pick, with no data intent, must leave the placeholder showing and path2
        // unset.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, collage.findViewById(R.id.twoimageviewvtwo).getVisibility());
        assertNull(collage.path2);

        File video = folder.newFile("clip.mp4");
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.GONE, collage.findViewById(R.id.twoimageviewvtwo).getVisibility());
        // Only the tapped slot changes: the first placeholder stays visible and path1 stays null.
        assertEquals(View.VISIBLE, collage.findViewById(R.id.twoimageviewvone).getVisibility());
        ShadowVideoView slot = shadowOf((VideoView) collage.findViewById(R.id.twovideoviewvtwo));
        // A file Uri yields its plain file path, and the slot starts playing as soon as the pick
        // arrives.
        assertEquals(video.getPath(), slot.getVideoPath());
        assertEquals(ShadowVideoView.START, slot.getCurrentVideoState());
        assertNull(collage.path1);
    }

    /** Answers a media query with a "_data" column, as the gallery does. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a one-row cursor over whatever projection is asked for, so a query for the
            // "_data" column gets the fixed path as its only cell; a projection of more than one
            // column would make addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/storage/videos/clip.mp4"});
            return cursor;
        }

        /**
         * Type lookups and writes are never used by these tests, so they return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contentUriResolvesThroughItsDataColumn() {
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        Collage collage = open(0);
        assertEquals("/storage/videos/clip.mp4", collage.getVideoPath(Uri.parse("content://media.test/video/7"), collage));
    }

    @Test
    public void swatchHighlightsItselfAndTintsThePreview() {
        Collage collage = open(0);
        int[] swatches = {R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6, R.id.color7,
                R.id.color8, R.id.color9, R.id.color10};
        int[] colours = {R.color.blue, R.color.tan, R.color.teal, R.color.thistle, R.color.tomato, R.color.turquoise,
                R.color.violet, R.color.whitesmoke, R.color.yellow, R.color.yellowgreen};
        // Every swatch has its own listener; the first comes last, since it is the one chosen at start.
        for (int step = 1; step <= swatches.length; step++) {
            // For step 3, chosen is 3: color4 must turn white, every other swatch transparent, the
            // base must take thistle, and colorIndex must read 4, one more than the array index.
            int chosen = step % swatches.length;
            collage.findViewById(swatches[chosen]).performClick();
            for (int i = 0; i < swatches.length; i++) {
                assertEquals("swatch " + i, i == chosen ? Color.WHITE : Color.TRANSPARENT, background(collage, swatches[i]));
            }
            // The base must hold the resolved colour value, not the resource id, so the
            // expectation goes through getColor.
            assertEquals(collage.getColor(colours[chosen]), background(collage, R.id.relativebase));
            assertEquals(chosen + 1, collage.colorIndex);
        }
    }

    @Test
    public void cancelClosesTheEditor() {
        // Position 3 is one arbitrary layout; cancel finishes the activity with no slot picked.
        Collage collage = open(3);
        collage.findViewById(R.id.cancel).performClick();
        assertTrue(collage.isFinishing());
    }

    @Test
    public void resumeRestartsAPickedPreview() throws Exception {
        ActivityController<Collage> controller = start(0);
        pick(controller.get(), R.id.singleimageview, folder.newFile("clip.mp4"));
        VideoView preview = controller.get().findViewById(R.id.singlevideoview);
        // Pausing and stopping the activity, then pausing the view by hand, moves the preview out
        // of START, so the assertion can only pass if resume starts it again.
        controller.pause().stop();
        preview.pause();
        controller.restart().start().resume();
        assertEquals(ShadowVideoView.START, shadowOf(preview).getCurrentVideoState());
    }

    @Test
    public void bannerStripShowsOnlyWithANetwork() {
        // Robolectric's default connectivity reports an active network, so this first launch shows
        // the banner strip with an AdView as its first child.
        Collage online = open(0);
        assertEquals(View.VISIBLE, online.findViewById(R.id.baannnerbottom).getVisibility());
        assertTrue(((ViewGroup) online.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next launch must hide the strip and add no banner view at
        // all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Collage offline = open(0);
        assertEquals(View.GONE, offline.findViewById(R.id.baannnerbottom).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void tickWithAnEmptySlotAsksForVideosAndEncodesNothing() throws Exception {
        // A single-slot layout with nothing picked gives the first message, and the progress
        // dialog must not open; the dialog already exists before any encode.
        Collage single = open(0);
        single.findViewById(R.id.correct).performClick();
        assertEquals("Select a video first!", ShadowToast.getTextOfLatestToast());
        assertFalse(single.progressDialog.isShowing());

        // Position 7 has four slots; leaving the third empty gives the second message, so the
        // check covers every slot, not just the first.
        Collage grid = open(7);
        File video = folder.newFile("clip.mp4");
        pick(grid, R.id.fourimageviewhone, video);
        pick(grid, R.id.fourimageviewhtwo, video);
        pick(grid, R.id.fourimageviewhfour, video);
        grid.findViewById(R.id.correct).performClick();
        assertEquals("Select all video first!", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.progressDialog.isShowing());
        // No result screen is started while any slot is empty.
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    /**
     * Reads all of stdout before waitFor, so a full pipe can't stall the child; stderr goes to the
     * test's own, and a nonzero exit fails the test with the command line as its message.
     */
    private static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] output = process.getInputStream().readAllBytes();
        assertEquals(String.join(" ", command), 0, process.waitFor());
        return output;
    }

    /**
     * Makes a one-second 64x64 H.264 clip of one solid colour in ffmpeg's colour syntax, so "lime"
     * gives pure green.
     */
    private File makeVideo(String colour) throws Exception {
        File video = new File(folder.getRoot(), colour + ".mp4");
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=" + colour + ":s=64x64:d=1", "-c:v", "libx264",
                "-pix_fmt", "yuv420p", video.getPath());
        return video;
    }

    private static void assertPixel(byte[] frame, int x, int y, int colour) {
        // frame holds rgb24 rows 640 pixels wide at three bytes each, so pixel (x,y) starts at
        // (y*640+x)*3; for example, (1,1) starts at byte 1923.
        int at = (y * 640 + x) * 3;
        // Masking with 0xff turns Java's signed bytes into the range 0 to 255.
        int[] got = {frame[at] & 0xff, frame[at + 1] & 0xff, frame[at + 2] & 0xff};
        int[] want = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            // A tolerance under 40 per channel absorbs the drift from YUV conversion and
            // compression.
            assertTrue("pixel " + x + "," + y + " is " + got[0] + "," + got[1] + "," + got[2],
                    Math.abs(got[i] - want[i]) < 40);
        }
    }

    @Test
    public void tickEncodesTheCollageAndOpensTheResultAfterTheAd() throws Exception {
        // Position 8 is the four-slot vertical group, and each slot gets a clip of a different
        // colour, so every tile can be found in the output.
        Collage collage = open(8);
        int[] placeholders = {R.id.fourimageviewvone, R.id.fourimageviewvtwo, R.id.fourimageviewvthree,
                R.id.fourimageviewvfour};
        String[] inputs = {"red", "lime", "blue", "white"};
        for (int i = 0; i < inputs.length; i++) {
            pick(collage, placeholders[i], makeVideo(inputs[i]));
        }
        // color3 selects teal, which the border check later expects as 0,128,128.
        collage.findViewById(R.id.color3).performClick();
        collage.findViewById(R.id.correct).performClick();
        assertTrue(collage.progressDialog.isShowing());
        // Idles the main looper every 50 ms until the dialog closes or two minutes pass, so work
        // posted back to the main thread can run.
        for (long end = System.currentTimeMillis() + 120_000; collage.progressDialog.isShowing()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(collage.progressDialog.isShowing());
        // An ad dialog with a GifView comes first, and the result screen starts only after two
        // seconds of looper time.
        assertTrue(collage.adDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gifView) instanceof GifView);
        assertNull(shadowOf(collage).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(collage.adDialog.isShowing());
        Intent result = shadowOf(collage).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), result.getComponent().getClassName());

        File output = new File(result.getStringExtra("path"));
        // The output lands in a VideoCollage folder on external storage and measures 640x640,
        // although every input is 64x64.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCollage"), output.getParentFile());
        assertEquals("640,640", new String(run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height", "-of", "csv=p=0", output.getPath())).trim());
        // Decodes only the first frame to stdout as raw rgb24, 640*640*3 bytes, for assertPixel.
        byte[] frame = run("ffmpeg", "-v", "error", "-i", output.getPath(), "-frames:v", "1", "-f", "rawvideo",
                "-pix_fmt", "rgb24", "-");
        // The border shows teal; a wide tile over three, in slot order (encodeFourVertical).
        assertPixel(frame, 1, 1, Color.rgb(0, 128, 128));
        // (320,160) is the centre of the wide top tile; the three lower tiles are sampled near y
        // 478 at x 107, 318 and 529, close to the centres of three columns about 213 pixels wide.
        assertPixel(frame, 320, 160, Color.RED);
        assertPixel(frame, 107, 478, Color.GREEN);
        assertPixel(frame, 318, 478, Color.BLUE);
        assertPixel(frame, 529, 478, Color.WHITE);
    }
}
