/*
 * Lets the user crop an image file in a CropImageView locked to a square crop frame. The file path
 * comes from the "image" intent extra and is loaded through BitmapLoader. Done stores the cropped
 * bitmap in the static AppUtils.mainBitmap and finishes with RESULT_OK. Cancel and the back icon
 * close the screen without that result. A banner ad loads only when a network is connected, and
 * the ad view's pause, resume and destroy follow the activity lifecycle.
 */
package flexibility.product.design.photopeshayarilikhe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BitmapLoader;

public class CropActivity extends Activity implements View.OnClickListener {
    public Activity activity = this;
    public AdView adView;
    public LinearLayout adContainer;
    public CropImageView cropImageView;

    public final void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonDone) {
            // The result intent carries no data; the cropped bitmap goes into a static field,
            // which a later screen has to read after seeing RESULT_OK.
            AppUtils.mainBitmap = this.cropImageView.getCroppedBitmap();
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.buttonCancel) {
            // Going through onBackPressed finishes the activity with the default RESULT_CANCELED,
            // so the caller's request-6 branch does not run.
            onBackPressed();
        } else if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.buttonRotateLeft) {
            // ROTATE_M90D turns the image 90 degrees counter-clockwise and ROTATE_90D turns it
            // clockwise.
            this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if (id == R.id.buttonRotateRight) {
            this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }
    }

    public final void initViews() {
        // Must run before onCreate loads the image, since cropImageView is used right after this
        // call.
        this.cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        this.adContainer = findViewById(R.id.linerdata);
        this.adView = findViewById(R.id.adView);
        // When offline, the ad container and view are hidden and no ad request is made.
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        initViews();
        try {
            // A missing extra makes new File throw, which the inner catch absorbs.
            String imagePath = getIntent().getStringExtra("image");
            Bitmap bitmap = null;
            // If loading fails, bitmap stays null: a toast says so and the screen closes without a
            // result, so the caller's success check does not pass.
            try {
                bitmap = new BitmapLoader(this.activity).loadBitmap(new File(imagePath));
                this.cropImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            this.cropImageView.setImageBitmap(bitmap);
            // SQUARE fixes the crop frame to a 1:1 aspect ratio.
            this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks guard the lifecycle callbacks in case the layout provided no adView.
        // Pausing stops ad work while the screen is hidden.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
