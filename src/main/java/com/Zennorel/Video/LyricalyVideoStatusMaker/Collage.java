/*
 * Lets the user fill one of nine collage layouts with videos picked from the device gallery,
 * choose one of ten background colours, and encode the result into a single 640x640 MP4 through an
 * FFmpeg command run by LoadJNI. onCreate reads the layout number from the launching intent, shows
 * the matching slot group and wires its tap handlers. Each tap records a 1-based slot in
 * pickTarget and opens the picker; onActivityResult then stores the returned path in path1..path4
 * and starts a preview. The colour swatches write colorIndex, which later selects the colour name
 * inside the filter graph. Confirming runs EncodeTask, which creates the output file and runs the
 * command on a background thread, then opens CollageActivity with the output path, sometimes after
 * an interstitial ad; layoutMode, pickTarget, colorIndex and the path fields are the state these
 * steps share.
 */
package com.Zennorel.Video.LyricalyVideoStatusMaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.InputStream;

import lal.adhish.gifprogressbar.GifView;

/**
 * Layout selection, slot pickers, background colour choice and FFmpeg encoding of up to four
 * picked videos into one 640x640 collage.
 */
public class Collage extends Activity {
    /**
     * Preview container whose background follows the chosen swatch, so the user sees the border
     * colour before encoding; it is only tinted here and never read back by the encoder.
     */
    RelativeLayout baseLayout;
    /**
     * Colour choice from 1 to 10. onCreate and the ten swatch listeners only ever assign values in
     * that range, so every encode method always finds a matching branch; 1 is the starting value.
     */
    int colorIndex;
    /**
     * Ten swatch views, where view i selects colorIndex i+1. The selected swatch is marked by a
     * white background and all others are reset to transparent.
     */
    RelativeLayout[] colorViews;
    HorizontalScrollView optionScroll;
    /**
     * Target MP4 for the current encode. createOutputFile assigns it on the background thread, and
     * onEncodingFinished reads it afterwards to pass its path to CollageActivity.
     */
    File outputFile;
    /**
     * 1-based slot number set by a placeholder tap just before the picker opens. onActivityResult
     * reads it to choose which path field and which preview pair receive the result; layout 0
     * ignores it.
     */
    int pickTarget;
    /**
     * Runs the FFmpeg argument arrays built by the encode methods; one instance is created in
     * onCreate and reused for every encode of this activity.
     */
    LoadJNI ffmpegRunner;
    /**
     * Placeholder images for the two two-slot layouts (modes 1 and 2); the three- and four-slot
     * layouts use slotImages instead, so this array is only filled in those two modes.
     */
    ImageView[] pairImages;
    VideoView[] pairVideos;
    /**
     * Paths of the picked videos, one per slot in slot order. Each stays null until its slot is
     * picked, and re-picking a slot overwrites it. They become FFmpeg inputs 0..3 in this order,
     * so path1 always fills the first tile of the filter graph.
     */
    String path1, path2, path3, path4;
    /**
     * Placeholder images for layouts 3 to 8; the setup method allocates it with the active
     * layout's slot count, three or four.
     */
    ImageView[] slotImages;
    /**
     * Preview players for the active layout, allocated by the setup method with exactly as many
     * elements as the layout has slots; resumePlayback indexes it by path field number minus one.
     */
    VideoView[] slotVideos;
    /**
     * Placeholder for layout 0, hidden once its video has been picked.
     */
    ImageView singleImage;
    /**
     * Layout number 0..8 from the launching intent. It selects the setup method, the branch in
     * onActivityResult, the required-path check in StartEncodeListener and the encode method in
     * processVideos, so all four must use the same numbering.
     */
    int layoutMode;
    /**
     * Requested once in onCreate and requested again after each dismissal; onEncodingFinished
     * shows it only when it reports that it has loaded.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * Bottom banner area, visible only when a network was available when the activity was created.
     */
    LinearLayout bannerContainer;
    /**
     * Loading dialog shown for two seconds before the interstitial; created by showAdDialog and
     * dismissed by the delayed runnable in onEncodingFinished.
     */
    AlertDialog adDialog;
    /**
     * Non-cancelable progress shown while EncodeTask runs. It is created on the UI thread and is
     * shown and dismissed only from EncodeTask's UI-thread callbacks.
     */
    ProgressDialog progressDialog;
    boolean enabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collagepreview);

        // Set up Facebook Ads
        bannerContainer = findViewById(R.id.baannnerbottom);
        // Connectivity is checked once. Offline, the banner area collapses and no banner is
        // requested; the interstitial is requested in both cases, and a failed request is only
        // logged.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        loadInterstitialAd();

        // The launching intent carries the layout number under the position extra, read further
        // down.
        Intent i = getIntent();

        // pairImages is allocated here because the two-slot setup methods only assign its
        // elements; without this array those methods would fail on their first assignment.
        this.pairImages = new ImageView[2];
        this.pairVideos = new VideoView[2];
        // No slot is targeted until a placeholder is tapped.
        this.pickTarget = 0;
        this.colorIndex = 1;
        this.optionScroll = (HorizontalScrollView) findViewById(R.id.horizontal);
        // The order of these ten lookups fixes the swatch-to-colour mapping used by the listeners
        // below: element i selects colorIndex i+1.
        this.colorViews = new RelativeLayout[10];
        this.colorViews[0] = (RelativeLayout) findViewById(R.id.color1);
        this.colorViews[1] = (RelativeLayout) findViewById(R.id.color2);
        this.colorViews[2] = (RelativeLayout) findViewById(R.id.color3);
        this.colorViews[3] = (RelativeLayout) findViewById(R.id.color4);
        this.colorViews[4] = (RelativeLayout) findViewById(R.id.color5);
        this.colorViews[5] = (RelativeLayout) findViewById(R.id.color6);
        this.colorViews[6] = (RelativeLayout) findViewById(R.id.color7);
        this.colorViews[7] = (RelativeLayout) findViewById(R.id.color8);
        this.colorViews[8] = (RelativeLayout) findViewById(R.id.color9);
        this.colorViews[9] = (RelativeLayout) findViewById(R.id.color10);
        this.baseLayout = (RelativeLayout) findViewById(R.id.relativebase);
        // Starting state matches what SelectBlueListener sets: first swatch highlighted,
        // colorIndex 1, preview tinted with the blue resource.
        colorViews[0].setBackgroundColor(getResources().getColor(R.color.white));
        this.colorIndex = 1;
        this.baseLayout.setBackgroundColor(getResources().getColor(R.color.blue));

        // Defaults to 0, the single-video layout, when the extra is absent. A value outside 0..8
        // matches no setup branch, leaving every slot group hidden and slotVideos null; since no
        // path can then be set, resumePlayback and the confirm button do nothing.
        layoutMode = i.getIntExtra("position", 0);
        Log.d("hello", String.valueOf(layoutMode));

        // Light device-default theme; the same dialog object is reused by every EncodeTask run of
        // this activity.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Created before the confirm button is wired below, so it exists before any encode can
        // start.
        ffmpegRunner = new LoadJNI();
        // Each setup method makes its slot group visible, allocates slotVideos with its slot count
        // and binds each placeholder to pickVideo with a fixed 1-based slot number.
        if (layoutMode == 0) {
            setupSingleLayout();
        } else if (layoutMode == 1) {
            setupTwoVertical();
        } else if (layoutMode == 2) {
            setupTwoHorizontal();
        } else if (layoutMode == 3) {
            setupThreeHorizontal();
        } else if (layoutMode == 4) {
            setupThreeVertical();
        } else if (layoutMode == 5) {
            setupThreeWideTopLayout();
        } else if (layoutMode == 6) {
            setupThreeTallLeftLayout();
        } else if (layoutMode == 7) {
            setupFourGrid();
        } else if (layoutMode == 8) {
            setupFourWideTop();
        }

        ((ImageView) findViewById(R.id.cancel)).setOnClickListener(new CancelListener());
        ((ImageView) findViewById(R.id.correct)).setOnClickListener(new StartEncodeListener());
        // Each swatch listener clears every highlight, highlights its own swatch, stores its
        // colorIndex and tints the preview. Swatches 0 to 6 use the named listener classes near
        // the end of the class; 7 to 9 use anonymous listeners with the same steps.
        this.colorViews[0].setOnClickListener(new SelectBlueListener());
        this.colorViews[1].setOnClickListener(new SelectTanListener());
        this.colorViews[2].setOnClickListener(new SelectTealListener());
        this.colorViews[3].setOnClickListener(new SelectThistleListener());
        this.colorViews[4].setOnClickListener(new SelectTomatoListener());
        this.colorViews[5].setOnClickListener(new SelectTurquoiseListener());
        this.colorViews[6].setOnClickListener(new SelectVioletListener());
        this.colorViews[7].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearColorSelection();
                colorViews[7].setBackgroundColor(getResources().getColor(R.color.white));
                // Index 8 selects the whitesmoke branch in every encode method.
                colorIndex = 8;
                baseLayout.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
            }
        });
        this.colorViews[8].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearColorSelection();
                colorViews[8].setBackgroundColor(getResources().getColor(R.color.white));
                // Index 9 selects the yellow branch in every encode method.
                colorIndex = 9;
                baseLayout.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
        });
        this.colorViews[9].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearColorSelection();
                colorViews[9].setBackgroundColor(getResources().getColor(R.color.white));
                // Index 10 selects the yellowgreen branch, the last one each encode method checks.
                colorIndex = 10;
                baseLayout.setBackgroundColor(getResources().getColor(R.color.yellowgreen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the picker or another screen can leave the previews stopped; this
        // restarts each chosen clip. On first creation no path is set yet, so nothing starts.
        resumePlayback();
    }

    /**
     * Resets all ten swatches to transparent so the caller can then highlight exactly one; every
     * swatch listener calls this first.
     */
    private void clearColorSelection() {
        this.colorViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        this.colorViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Layout 0: one slot. slotImages stays null in this layout; the placeholder is singleImage and
     * only slotVideos[0] exists.
     */
    private void setupSingleLayout() {
        ((RelativeLayout) findViewById(R.id.layoutsingleimage)).setVisibility(View.VISIBLE);
        // One-element array; path2 to path4 are never set in this layout, so resumePlayback never
        // reaches a missing index.
        this.slotVideos = new VideoView[1];
        this.singleImage = (ImageView) findViewById(R.id.singleimageview);
        this.slotVideos[0] = (VideoView) findViewById(R.id.singlevideoview);
        this.singleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Recorded like the other layouts, although onActivityResult's layout-0 branch
                // always writes path1 regardless of this value.
                pickTarget = 1;
                pickVideo();
            }
        });
    }

    /**
     * Opens a picker limited to video MIME types. Request code 1001 is the only one
     * onActivityResult handles, so changing it here without changing the check there would make
     * every pick be ignored.
     */
    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 1001);
    }

    /**
     * Layout 2: two slots, encoded by encodeTwoHorizontal as two full-width tiles stacked top and
     * bottom; the placeholders go into pairImages, not slotImages.
     */
    private void setupTwoHorizontal() {
        ((LinearLayout) findViewById(R.id.layouttwohimage)).setVisibility(View.VISIBLE);
        this.slotVideos = new VideoView[2];
        this.pairImages[0] = (ImageView) findViewById(R.id.twoimageviewhone);
        this.pairImages[1] = (ImageView) findViewById(R.id.twoimageviewhtwo);
        this.slotVideos[0] = (VideoView) findViewById(R.id.twovideoviewhone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.twovideoviewhtwo);
        // Slot 1 maps to path1 and slotVideos[0]; slot 2 below maps to path2 and slotVideos[1].
        this.pairImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.pairImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
    }

    /**
     * Layout 1: two slots, encoded by encodeTwoVertical as two side-by-side columns. It shares
     * pairImages with layout 2, which is possible because only one setup method runs per activity
     * instance.
     */
    private void setupTwoVertical() {
        ((LinearLayout) findViewById(R.id.layouttwovimage)).setVisibility(View.VISIBLE);
        this.slotVideos = new VideoView[2];
        this.pairImages[0] = (ImageView) findViewById(R.id.twoimageviewvone);
        this.pairImages[1] = (ImageView) findViewById(R.id.twoimageviewvtwo);
        this.slotVideos[0] = (VideoView) findViewById(R.id.twovideoviewvone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.twovideoviewvtwo);
        this.pairImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.pairImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
    }

    /**
     * Layout 3: three slots, encoded as three full-width rows. Unlike the two-slot layouts, this
     * method allocates its own placeholder array.
     */
    private void setupThreeHorizontal() {
        this.slotImages = new ImageView[3];
        this.slotVideos = new VideoView[3];
        ((LinearLayout) findViewById(R.id.layoutthreehimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.threeimageviewhone);
        this.slotImages[1] = (ImageView) findViewById(R.id.threeimageviewhtwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.threeimageviewhthree);
        this.slotVideos[0] = (VideoView) findViewById(R.id.threevideoviewhone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.threevideoviewhtwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.threevideoviewhthree);
        // Tap order defines input order: slot k writes path k, which becomes FFmpeg input k-1 and
        // therefore the k-th tile drawn.
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 3;
                pickVideo();
            }
        });
    }

    /**
     * Layout 4: three slots, encoded by encodeThreeVertical as three full-height columns.
     */
    private void setupThreeVertical() {
        this.slotImages = new ImageView[3];
        this.slotVideos = new VideoView[3];
        ((LinearLayout) findViewById(R.id.layoutthreevimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.threeimageviewvone);
        this.slotImages[1] = (ImageView) findViewById(R.id.threeimageviewvtwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.threeimageviewvthree);
        this.slotVideos[0] = (VideoView) findViewById(R.id.threevideoviewvone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.threevideoviewvtwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.threevideoviewvthree);
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 3;
                pickVideo();
            }
        });
    }

    /**
     * Layout 5: three slots, encoded with one wide tile across the top and two squares beneath it.
     */
    private void setupThreeWideTopLayout() {
        this.slotImages = new ImageView[3];
        this.slotVideos = new VideoView[3];
        ((LinearLayout) findViewById(R.id.layoutthreetimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.threeimageviewttone);
        this.slotImages[1] = (ImageView) findViewById(R.id.threeimageviewttwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.threeimageviewtthree);
        this.slotVideos[0] = (VideoView) findViewById(R.id.threevideoviewttone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.threevideoviewttwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.threevideoviewtthree);
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 3;
                pickVideo();
            }
        });
    }

    /**
     * Layout 6: three slots, encoded with one tall tile on the left and two squares stacked on the
     * right.
     */
    private void setupThreeTallLeftLayout() {
        this.slotImages = new ImageView[3];
        this.slotVideos = new VideoView[3];
        ((LinearLayout) findViewById(R.id.layoutthreeuimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.threeimageviewuone);
        this.slotImages[1] = (ImageView) findViewById(R.id.threeimageviewutwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.threeimageviewuthree);
        this.slotVideos[0] = (VideoView) findViewById(R.id.threevideoviewuone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.threevideoviewutwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.threevideoviewuthree);
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 3;
                pickVideo();
            }
        });
    }

    /**
     * Layout 7: four slots, encoded as a 2x2 grid; slots 1 to 4 become top-left, top-right,
     * bottom-left and bottom-right in the filter graph.
     */
    private void setupFourGrid() {
        this.slotImages = new ImageView[4];
        this.slotVideos = new VideoView[4];
        ((LinearLayout) findViewById(R.id.layoutfourhimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.fourimageviewhone);
        this.slotImages[1] = (ImageView) findViewById(R.id.fourimageviewhtwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.fourimageviewhthree);
        this.slotImages[3] = (ImageView) findViewById(R.id.fourimageviewhfour);
        this.slotVideos[0] = (VideoView) findViewById(R.id.fourvideoviewhone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.fourvideoviewhtwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.fourvideoviewhthree);
        this.slotVideos[3] = (VideoView) findViewById(R.id.fourvideoviewhfour);
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 3;
                pickVideo();
            }
        });
        this.slotImages[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickTarget = 4;
                pickVideo();
            }
        });
    }

    /**
     * Layout 8: four slots, encoded with one wide tile on top and three narrow tiles side by side
     * beneath it.
     */
    private void setupFourWideTop() {
        this.slotImages = new ImageView[4];
        this.slotVideos = new VideoView[4];
        ((LinearLayout) findViewById(R.id.layoutfourvimage)).setVisibility(View.VISIBLE);
        this.slotImages[0] = (ImageView) findViewById(R.id.fourimageviewvone);
        this.slotImages[1] = (ImageView) findViewById(R.id.fourimageviewvtwo);
        this.slotImages[2] = (ImageView) findViewById(R.id.fourimageviewvthree);
        this.slotImages[3] = (ImageView) findViewById(R.id.fourimageviewvfour);
        this.slotVideos[0] = (VideoView) findViewById(R.id.fourvideoviewvone);
        this.slotVideos[1] = (VideoView) findViewById(R.id.fourvideoviewvtwo);
        this.slotVideos[2] = (VideoView) findViewById(R.id.fourvideoviewvthree);
        this.slotVideos[3] = (VideoView) findViewById(R.id.fourvideoviewvfour);
        this.slotImages[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTarget = 1;
                pickVideo();
            }
        });
        this.slotImages[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTarget = 2;
                pickVideo();
            }
        });
        this.slotImages[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTarget = 3;
                pickVideo();
            }
        });
        this.slotImages[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTarget = 4;
                pickVideo();
            }
        });
    }

    /**
     * Resolves a picker URI to a path that both VideoView and the FFmpeg command can open. It
     * queries the content resolver for the _data column of the row and uses that string when the
     * query yields a row. When the cursor is null or empty, or the lookup throws, the result is
     * the URI's own path component instead.
     */
    public String getVideoPath(Uri uri, Context context) {
        // Fallback value, kept whenever the cursor produces no row.
        String path = uri.getPath();
        Cursor cursor = null;
        try {
            String[] proj = new String[]{"_data"};
            // Only the _data column is requested; the null arguments mean no selection, no
            // selection arguments and the provider's default order.
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            Log.i("cursor", "upload-->" + cursor);
            Log.i("contentUri", "upload-->" + uri);
            Log.i("proj", "upload-->" + proj);
            // moveToPosition(0) returns false on an empty cursor, so the fallback path stays in
            // place.
            if (cursor != null && cursor.moveToPosition(0)) {
                // getColumnIndexOrThrow throws when the provider has no such column; the catch
                // below turns that into the URI-path fallback.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                Log.i("column_index", "Upload-->" + column_index);
                path = cursor.getString(column_index);
                Log.i("videoPath", "Upload-->" + path);
            }
        } catch (Exception e) {
            // Reassigned so that any failure during the lookup leaves the plain URI path as the
            // result.
            path = uri.getPath();
        } finally {
            // Closed in finally so the cursor is released whether the lookup succeeded, found
            // nothing or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Handles only successful results of request 1001; a cancelled pick returns another result
     * code, so existing paths and previews stay unchanged. Otherwise the picked path is stored in
     * the field for the tapped slot and previewed in that slot's view, overwriting any earlier
     * pick for the same slot. Each layout branch must use the same view arrays its setup method
     * filled: singleImage for 0, pairImages for 1 and 2, slotImages for 3 to 8.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri selectedVideoUri = data.getData();
            // Resolved once here and shared by whichever layout branch applies.
            String pickedPath = getVideoPath(selectedVideoUri, this);
            // Layout 0 ignores pickTarget and always fills slot 1; its preview steps are written
            // out inline but match showSelectedVideo.
            if (this.layoutMode == 0) {
                this.path1 = pickedPath;
                this.singleImage.setVisibility(View.GONE);
                this.slotVideos[0].setVideoPath(this.path1);
                this.slotVideos[0].start();
                MediaController controller = new MediaController(this);
                controller.setMediaPlayer(this.slotVideos[0]);
                this.slotVideos[0].setMediaController(controller);
            } else if (this.layoutMode == 1) {
                // A pickTarget outside the layout's slot range matches no branch, so the result is
                // dropped without changing any path.
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.pairImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.pairImages[1], this.slotVideos[1], pickedPath);
                }
            } else if (this.layoutMode == 2) {
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.pairImages[0], this.slotVideos[0], this.path1);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.pairImages[1], this.slotVideos[1], this.path2);
                }
            } else if (this.layoutMode == 3) {
                // Three-slot layouts accept slot numbers 1 to 3; with layout 3 and pickTarget 2,
                // the path lands in path2 and previews in slotVideos[1].
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                }
            } else if (this.layoutMode == 4) {
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                }
            } else if (this.layoutMode == 5) {
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                }
            } else if (this.layoutMode == 6) {
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                }
            } else if (this.layoutMode == 7) {
                // Four-slot layouts also accept pickTarget 4, which writes path4 and previews in
                // slotVideos[3].
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                } else if (this.pickTarget == 4) {
                    this.path4 = pickedPath;
                    showSelectedVideo(this.slotImages[3], this.slotVideos[3], pickedPath);
                }
            } else if (this.layoutMode == 8) {
                if (this.pickTarget == 1) {
                    this.path1 = pickedPath;
                    showSelectedVideo(this.slotImages[0], this.slotVideos[0], pickedPath);
                } else if (this.pickTarget == 2) {
                    this.path2 = pickedPath;
                    showSelectedVideo(this.slotImages[1], this.slotVideos[1], pickedPath);
                } else if (this.pickTarget == 3) {
                    this.path3 = pickedPath;
                    showSelectedVideo(this.slotImages[2], this.slotVideos[2], pickedPath);
                } else if (this.pickTarget == 4) {
                    this.path4 = pickedPath;
                    showSelectedVideo(this.slotImages[3], this.slotVideos[3], pickedPath);
                }
            }
        }
        // Passed on to the superclass after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared preview step: hides the tapped placeholder, points the slot's player at the picked
     * file, starts playback and attaches a new MediaController bound to that player, so each slot
     * gets its own play, pause and seek controls.
     */
    private void showSelectedVideo(ImageView image, VideoView video, String path) {
        image.setVisibility(View.GONE);
        video.setVideoPath(path);
        video.start();
        MediaController controller = new MediaController(this);
        controller.setMediaPlayer(video);
        video.setMediaController(controller);
    }

    /**
     * Runs on EncodeTask's background thread. Builds a VideoCollage folder directly under the
     * external storage root, creating that one level if it is missing, then names the file from
     * the app_name string plus the current time in milliseconds and .mp4, so encodes started in
     * different milliseconds get different names. processVideos reads outputFile, so the
     * assignment must come before that call.
     */
    public void createOutputFile() {
        File sdDir = null;
        try {
            sdDir = new File(Environment.getExternalStorageDirectory() + "/VideoCollage");
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
        // mkdir creates only the last path segment; the external storage root itself is not
        // created here.
        if (!sdDir.exists()) {
            sdDir.mkdir();
        }
        // Must be assigned before processVideos runs, because every encode method passes
        // outputFile as the last FFmpeg argument.
        this.outputFile = new File(sdDir, getString(R.string.app_name) + System.currentTimeMillis() + ".mp4");
        processVideos();
    }

    /**
     * Chooses the encode method for layoutMode and gives it the app's internal files directory as
     * the work folder for LoadJNI. Any Throwable from an encoder is printed and not rethrown, so
     * EncodeTask's completion step runs whether or not an output file was produced. An
     * unrecognised layoutMode runs no command.
     */
    public void processVideos() {
        try {
            String workFolder = getApplicationContext().getFilesDir().getAbsolutePath();
            if (this.layoutMode == 0) {
                encodeSingle(workFolder);
            } else if (this.layoutMode == 1) {
                encodeTwoVertical(workFolder);
            } else if (this.layoutMode == 2) {
                encodeTwoHorizontal(workFolder);
            } else if (this.layoutMode == 3) {
                encodeThreeHorizontal(workFolder);
            } else if (this.layoutMode == 4) {
                encodeThreeVertical(workFolder);
            } else if (this.layoutMode == 5) {
                encodeThreeWideTop(workFolder);
            } else if (this.layoutMode == 6) {
                encodeThreeTallLeft(workFolder);
            } else if (this.layoutMode == 7) {
                encodeFourGrid(workFolder);
            } else if (this.layoutMode == 8) {
                encodeFourWideTop(workFolder);
            }
        } catch (Throwable e) {
            // Printing is the only reaction; the caller gets no signal of failure.
            e.printStackTrace();
        }
    }

    /**
     * Layout 0, and the only encoder that lets CommandException reach its caller, where
     * processVideos catches it. The graph makes a 640x640 solid colour source as [base], rebases
     * the video's timestamps to zero, scales it to 634x634 and overlays it at (3,3), leaving a
     * colour border on every side: 3 + 634 + 3 = 640. Because the colour source never ends,
     * shortest=1 stops the output when the video ends.
     */
    private void encodeSingle(String workFolder) throws CommandException {
        // The ten branches differ only in the colour name after c=, following the swatch order: 1
        // lightblue, 2 tan, 3 teal, 4 thistle, 5 tomato, 6 turquoise, 7 violet, 8 whitesmoke, 9
        // yellow, 10 yellowgreen.
        if (this.colorIndex == 1) {
            Log.e("hey", String.valueOf(this.colorIndex));
            // The array is in argv form, so the whole filter graph is one element. Video is
            // re-encoded with libx264 at the ultrafast preset and CRF 20, favouring encoding speed
            // over file size; -c:a copy passes the audio through without re-encoding. The overlay
            // output takes the size of its first input, so the file is 640x640.
            ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 2) {
            // scale with fixed width and height stretches the clip without keeping its aspect
            // ratio; a 1920x1080 clip becomes 634x634, squeezed horizontally.
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 3) {
            // setpts=PTS-STARTPTS shifts the clip so its first frame has timestamp zero, lining it
            // up with the colour source that also starts at zero.
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 4) {
            // Changing a colour name here must be mirrored in every other encode method's branch
            // for the same index, and in the swatch that sets that index.
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 5) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 6) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 7) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 8) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 9) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        } else if (this.colorIndex == 10) {
            this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1,
                    "-filter_complex",
                    "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x634 [upperleft]; [base][upperleft] overlay=shortest=1:x=3:y=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
        }
    }

    /**
     * Layout 1: two videos as side-by-side columns. Each input is rebased to time zero and scaled
     * to 310x634; the first is overlaid at x=5 and the second at x=318, both at y=3, so they cover
     * columns 5–314 and 318–627 with the colour showing around them. The first overlay's result is
     * labelled [tmp1] and becomes the background of the second, so the overlays chain in input
     * order.
     */
    private void encodeTwoVertical(String workFolder) {
        // Unlike encodeSingle, failures here are caught and printed inside the method, so
        // processVideos' own catch never sees them.
        try {
            if (this.colorIndex == 1) {
                // -c:a copy with no -map options leaves the choice to ffmpeg's default stream
                // selection, which keeps a single audio stream from among the inputs instead of
                // mixing them.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                // shortest=1 on each overlay ends the output with the shortest input, so the
                // collage lasts only as long as the shorter of the two clips.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=310x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=310x634 [upperright]; [base][upperleft] overlay=shortest=1:x=5:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=318:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 2: two videos stacked as full-width rows. Each is scaled to 634x310 and placed at
     * (3,3) and (3,316), covering rows 3–312 and 316–625 with a 3-pixel colour band between them.
     * The label names upperleft and upperright are only labels; here the second tile sits below
     * the first.
     */
    private void encodeTwoHorizontal(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // The final overlay has no output label, so it becomes the graph output that
                // libx264 encodes.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x310 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x310 [upperright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=316",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 3: three full-width rows. Each video is scaled to 634x210 and placed at x=3 and y=3,
     * 214 and 428, covering rows 3–212, 214–423 and 428–637. Three overlays chain through [tmp1]
     * and [tmp2], and the last unlabelled one is the encoded output.
     */
    private void encodeThreeHorizontal(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // Three inputs here, so path1 to path3 must all be set; StartEncodeListener checks
                // exactly these three for layout 3.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x210 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=634x210 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=634x210 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=214 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=428",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 4: three full-height columns, the transpose of layout 3. Each video is scaled to
     * 210x634 and placed at y=3 and x=3, 214 and 428, covering columns 3–212, 214–423 and 428–637.
     */
    private void encodeThreeVertical(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // Tiles end at 637, inside the 640-pixel canvas; any tile extending past 640 would
                // be cut off by the overlay.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=210x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=210x634 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=210x634 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=214:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=428:y=3",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 5: the first video is scaled to 634x315 and spans the top at (3,3), rows 3–317. The
     * second and third become 315x315 squares at (3,321) and (321,321), so the lower row covers
     * columns 3–317 and 321–635 and rows 321–635, with 3-pixel colour gaps between tiles.
     */
    private void encodeThreeWideTop(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // Input order decides placement: path1 is the wide top tile, path2 the lower-left
                // square and path3 the lower-right square.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tall 315x634 tile sits on the left at (3,3). Two 315x315 squares sit on the right at
     * (321,3) and (321,321), mirroring the wide-top layout.
     */
    private void encodeThreeTallLeft(String workFolder) {
        // Input order decides placement: path1 becomes the tall left tile, path2 the upper-right
        // square and path3 the lower-right square, matching slots 1 to 3 of
        // setupThreeTallLeftLayout.
        try {
            if (this.colorIndex == 1) {
                // The tall tile covers columns 3–317 and rows 3–636; the squares cover columns
                // 321–635, with rows 3–317 and 321–635.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=315x634 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=315x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=315x315 [lowerleft]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=321:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=321:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 7: a 2x2 grid. Every video is scaled to 314x314 and the tiles sit at (3,3), (320,3),
     * (3,320) and (320,320), spanning 3–316 and 320–633 on each axis: a 3-pixel gap between tiles,
     * 3 pixels at top and left, 6 at right and bottom. Inputs 0 to 3 fill top-left, top-right,
     * bottom-left and bottom-right, chained through [tmp1] to [tmp3].
     */
    private void encodeFourGrid(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // Four inputs, so all four path fields must be set; a 1280x720 clip here is
                // stretched to 314x314.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=314x314 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=314x314 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=314x314 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=314x314 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=320:y=3 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=3:y=320 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=320:y=320",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout 8: the first video is scaled to 634x315 and covers the top at (3,3). The other three
     * become 208x315 tiles at y=321 and x=3, 214 and 425, spanning columns 3–210, 214–421 and
     * 425–632. With shortest=1 on every overlay, the collage ends when the shortest of the four
     * clips ends.
     */
    private void encodeFourWideTop(String workFolder) {
        try {
            if (this.colorIndex == 1) {
                // The three lower tiles span 3 + 208 + 3 + 208 + 3 + 208 = 633 pixels with 3-pixel
                // gaps and fit inside 640.
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=lightblue:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 2) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=tan:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 3) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=teal:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 4) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=thistle:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 5) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=tomato:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 6) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=turquoise:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 7) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=violet:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 8) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=whitesmoke:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 9) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=yellow:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            } else if (this.colorIndex == 10) {
                this.ffmpegRunner.run(new String[]{"ffmpeg", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4,
                        "-filter_complex",
                        "color=c=yellowgreen:s=640x640 [base]; [0:v] setpts=PTS-STARTPTS, scale=634x315 [upperleft]; [1:v] setpts=PTS-STARTPTS, scale=208x315 [upperright]; [2:v] setpts=PTS-STARTPTS, scale=208x315 [lowerleft]; [3:v] setpts=PTS-STARTPTS, scale=208x315 [lowerright]; [base][upperleft] overlay=shortest=1:x=3:y=3 [tmp1]; [tmp1][upperright] overlay=shortest=1:x=3:y=321 [tmp2]; [tmp2][lowerleft] overlay=shortest=1:x=214:y=321 [tmp3]; [tmp3][lowerright] overlay=shortest=1:x=425:y=321",
                        "-c:v", "libx264", "-preset", "ultrafast", "-crf", "20", "-c:a", "copy", this.outputFile.toString()}, workFolder, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the encode off the UI thread. onPreExecute shows the blocking progress dialog,
     * doInBackground calls createOutputFile, which chains into processVideos and the FFmpeg run,
     * and onPostExecute hands control back to the UI thread to open the result. Parameters given
     * to execute are forwarded but not read by the encode path.
     */
    class EncodeTask extends AsyncTask<String, Integer, Void> {
        InputStream inputStream = null;
        String statusText = "";

        /**
         * Runs on the UI thread before the background work, so the dialog is visible before
         * encoding starts; setCancelable(false) stops the back button from dismissing it while
         * FFmpeg runs.
         */
        protected void onPreExecute() {
            progressDialog.setMessage("Creating Video Collage, Please wait..");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        /**
         * Background thread: nothing reached from here, including createOutputFile and the
         * encoders, may touch views.
         */
        protected Void doInBackground(String... params) {
            runEncoding(params);
            return null;
        }

        /**
         * AsyncTask delivers this on the UI thread after doInBackground returns, which allows the
         * dialog and activity calls that follow, and makes the outputFile written in the
         * background visible here.
         */
        protected void onPostExecute(Void result) {
            onEncodingFinished(result);
        }

        /**
         * Only triggers createOutputFile; its return value is always null.
         */
        protected Void runEncoding(String... params) {
            createOutputFile();
            return null;
        }

        /**
         * Dismisses the progress dialog if it is still showing, then opens CollageActivity with
         * the output path in the path extra. With a loaded interstitial, a loading dialog appears
         * first and a runnable 2000 ms later dismisses it, starts CollageActivity and shows the
         * ad; otherwise CollageActivity starts at once. CollageActivity starts even when encoding
         * threw, since processVideos does not rethrow.
         */
        protected void onEncodingFinished(Void avoid) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Without a loaded ad, the loading dialog and the delay are both skipped.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                showAdDialog();
                // A Handler created here binds to the UI thread's looper, so the delayed runnable
                // also runs on the UI thread; 2000 ms is how long the loading dialog stays up.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // showAdDialog assigned adDialog just before this runnable was scheduled,
                        // so it is set when this runs.
                        adDialog.dismiss();
                        Intent intent = new Intent(Collage.this, CollageActivity.class);
                        intent.putExtra("path", outputFile.toString());
                        startActivity(intent);
                        // The ad is shown after CollageActivity has been started; on dismissal the
                        // listener in loadInterstitialAd requests a new ad.
                        interstitialAd.show();
                    }
                }, 2000);
            } else {
                // No-ad path: same target and extra key as the ad path, without the delay.
                Intent intent = new Intent(Collage.this, CollageActivity.class);
                intent.putExtra("path", outputFile.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Swatch 2, tan. Like every swatch listener, it clears all highlights, highlights its own
     * view, sets colorIndex and tints the preview, so the preview colour and the index the encoder
     * reads change together.
     */
    class SelectTanListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[1].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 2;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.tan));
        }
    }

    /**
     * Swatch 3, teal, index 3.
     */
    class SelectTealListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[2].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 3;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.teal));
        }
    }

    /**
     * Swatch 4, thistle, index 4.
     */
    class SelectThistleListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[3].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 4;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.thistle));
        }
    }

    /**
     * Swatch 5, tomato, index 5.
     */
    class SelectTomatoListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[4].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 5;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.tomato));
        }
    }

    /**
     * Swatch 6, turquoise, index 6.
     */
    class SelectTurquoiseListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[5].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 6;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.turquoise));
        }
    }

    /**
     * Swatch 7, violet, index 7.
     */
    class SelectVioletListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[6].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 7;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.violet));
        }
    }

    /**
     * Closes the activity without encoding; picked paths and the chosen colour are discarded with
     * it.
     */
    class CancelListener implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Swatch 1, restoring the same state onCreate sets up.
     */
    class SelectBlueListener implements View.OnClickListener {
        public void onClick(View v) {
            clearColorSelection();
            colorViews[0].setBackgroundColor(getResources().getColor(R.color.white));
            colorIndex = 1;
            baseLayout.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Starts EncodeTask only when every slot of the current layout has a non-empty path, and
     * otherwise shows a toast. The groups mirror the setup methods' slot counts: layout 0 needs
     * path1, layouts 1–2 need path1–path2, 3–6 need path1–path3, 7–8 need path1–path4. A
     * layoutMode outside 0..8 matches no group, so the tap does nothing.
     */
    class StartEncodeListener implements View.OnClickListener {
        public void onClick(View v) {
            if (layoutMode == 0) {
                if (path1 != null && !path1.isEmpty() && path1 != "") {
                    // A new task object on every tap, since one AsyncTask instance can run only
                    // once.
                    new EncodeTask().execute();
                } else {
                    Toast.makeText(Collage.this, "Select a video first!", Toast.LENGTH_SHORT).show();
                }
            } else if (layoutMode == 1 || layoutMode == 2) {
                // With layout 2 and only slot 1 picked, path2 is still null, the check fails and
                // the toast appears.
                if (path1 != null && !path1.isEmpty() && path1 != "" && path2 != null && !path2.isEmpty() && path2 != "") {
                    new EncodeTask().execute();
                } else {
                    Toast.makeText(Collage.this, "Select all video first!", Toast.LENGTH_SHORT).show();
                }
            } else if (layoutMode == 3 || layoutMode == 4 || layoutMode == 5 || layoutMode == 6) {
                // The four three-slot layouts share one check because their encoders all read
                // exactly path1 to path3.
                if (path1 != null && !path1.isEmpty() && path1 != "" && path2 != null && !path2.isEmpty() && path2 != "" && path3 != null && !path3.isEmpty() && path3 != "") {
                    new EncodeTask().execute();
                } else {
                    Toast.makeText(Collage.this, "Select all video first!", Toast.LENGTH_SHORT).show();
                }
            } else if (layoutMode == 7 || layoutMode == 8) {
                // Four-slot layouts also require path4, which only their setup methods' fourth
                // placeholder can set.
                if (path1 != null && !path1.isEmpty() && path1 != ""
                        && path2 != null && !path2.isEmpty() && path2 != ""
                        && path3 != null && !path3.isEmpty() && path3 != ""
                        && path4 != null && !path4.isEmpty() && path4 != "") {
                    new EncodeTask().execute();
                } else {
                    Toast.makeText(Collage.this, "Select all video first!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Restarts any chosen preview that is not already playing. A path field is only set by
     * onActivityResult for a slot the active layout has, so slotVideos[k-1] exists whenever path k
     * is non-empty; in layout 1, for instance, path3 and path4 stay null and indices 2 and 3 are
     * never touched.
     */
    private void resumePlayback() {
        if (this.path1 != null && !this.path1.isEmpty() && this.path1 != "") {
            if (!this.slotVideos[0].isPlaying()) {
                this.slotVideos[0].start();
            }
        }
        // path2 is set only in layouts with at least two slots, where slotVideos has at least two
        // elements.
        if (this.path2 != null && !this.path2.isEmpty() && this.path2 != "") {
            if (!this.slotVideos[1].isPlaying()) {
                this.slotVideos[1].start();
            }
        }
        // path3 is set only in layouts 3 to 8, whose slotVideos hold three or four elements.
        if (this.path3 != null && !this.path3.isEmpty() && this.path3 != "") {
            if (!this.slotVideos[2].isPlaying()) {
                this.slotVideos[2].start();
            }
        }
        // path4 is set only in layouts 7 and 8, the two with four players.
        if (this.path4 != null && !this.path4.isEmpty() && this.path4 != "") {
            if (!this.slotVideos[3].isPlaying()) {
                this.slotVideos[3].start();
            }
        }
    }

    /**
     * True when an active network exists and is connected or connecting, false when there is no
     * active network. onCreate calls it once to decide whether to request a banner.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Facebook Ads Functionality
    private void loadBannerAd() {
        // Creates a 50-high banner with the placement ID from resources and adds it to
        // banner_container before loading, so a returned ad has a view to render in.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // Only errors are acted on, by logging message and code; load, click and impression
        // callbacks do nothing.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loads asynchronously; the outcome arrives through the listener set above.
        bannerAd.loadAd();
    }

    /**
     * Builds a non-cancelable dialog from the dialog_ad layout showing an animated image, stores
     * it in adDialog for the delayed runnable to dismiss, and makes the window background
     * transparent so only the inflated layout shows. Its only caller is onEncodingFinished on the
     * UI thread.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own window.
        View dialogLayout = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        GifView livegifView = dialogLayout.findViewById(R.id.gifView);
        livegifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();
    }

    /**
     * Creates the interstitial with the placement ID from resources and starts loading at once, so
     * it may be ready when encoding ends. Each dismissal requests a new ad, keeping one available
     * for a later encode in the same activity.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requesting again after dismissal lets isAdLoaded become true for the next
                // encode.
                interstitialAd.loadAd();
            }
        });
        // Initial request; on failure the error is only logged and onEncodingFinished takes the
        // no-ad path.
        interstitialAd.loadAd();
    }


    @Override
    protected void onDestroy() {
        // Releases both ad objects with the activity; the null checks matter for the banner, which
        // is never created when the device was offline at startup.
        super.onDestroy();
        if (interstitialAd != null) interstitialAd.destroy();
        if (bannerAd != null) bannerAd.destroy();
    }

}
