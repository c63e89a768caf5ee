/*
 * The app's home screen, with three entries: Start, My Creation and Rate. Start opens the gallery
 * picker (request 1), turns the picked URI into a file path through the "_data" column, and passes
 * it to CropActivity (request 6). A successful crop opens ImageEditingActivity. Both that step and
 * My Creation first show a loading dialog and post a runnable 2000 ms later when the interstitial
 * loaded in onCreate is ready; otherwise they open the next screen at once. On API 23 and above,
 * storage permission is checked before picking.
 */
package flexibility.product.design.photopeshayarilikhe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import flexibility.product.design.photopeshayarilikhe.R;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AlbumOpenAdCloseListener;
import unnamed.AlbumOpenAfterAdRunnable;
import unnamed.CropOpenAdCloseListener;
import unnamed.CropOpenAfterAdRunnable;
import unnamed.RateAppHelper;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    public LinearLayout adContainer;
    public AlertDialog adDialog;
    public LinearLayout startLayout, myCreationLayout, rateLayout;
    public InterstitialAd interstitialAd;

    /**
     * Reads the "_data" column of the first row only. getColumnIndexOrThrow throws when the
     * provider lacks that column; the cursor is closed all the same, and the catch in
     * onActivityResult absorbs this.
     */
    public String getPathFromUri(Uri selectedImage) {
        String[] filePathColumn = {"_data"};
        // ContentResolver.query can return null. The next line then throws, and the catch in
        // onActivityResult turns that into a toast.
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            // The result of moveToFirst is not checked, so on an empty cursor getString throws,
            // which reaches the same catch.
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    public final void initViews() {
        this.startLayout = findViewById(R.id.ll_Start);
        this.myCreationLayout = findViewById(R.id.ll_Mycreation);
        this.rateLayout = findViewById(R.id.ll_rate);
        this.startLayout.setOnClickListener(this);
        this.myCreationLayout.setOnClickListener(this);
        this.rateLayout.setOnClickListener(this);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadInterstitial() {
        // A new interstitial is created and loaded once per onCreate. onClick and onActivityResult
        // call isLoaded on it without a null check, and it is set before any click can arrive.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        // Back cannot dismiss the dialog; adDialog keeps a reference so that other code holding
        // this activity can dismiss it.
        builder.setCancelable(false);
        ((GifView) dialogView.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        this.adDialog = builder.create();
        // A transparent window background leaves only the inflated layout with its gif visible.
        this.adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Request codes used here: 1 for the gallery pick and 6 for the crop. Codes 3 and 37
            // are the permission requests.
            if (requestCode == 1) {
                Log.e("data", "" + intent.getData());
                try {
                    Log.e("path", getPathFromUri(intent.getData()));
                    Intent i = new Intent(this, CropActivity.class);
                    // The path is resolved a second time here, since the earlier call only fed the
                    // log line.
                    i.putExtra("image", getPathFromUri(intent.getData()));
                    startActivityForResult(i, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 6) {
                // With an ad ready, the dialog shows and CropOpenAfterAdRunnable runs 2000 ms
                // later; otherwise the editor opens at once. The ad listener is set in both cases.
                if (this.interstitialAd.isLoaded()) {
                    showLoadingDialog();
                    new Handler().postDelayed(new CropOpenAfterAdRunnable(this), 2000L);
                } else {
                    startActivity(new Intent(getApplicationContext(), ImageEditingActivity.class));
                }
                this.interstitialAd.setAdListener(new CropOpenAdCloseListener(this));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int itemId = view.getId();
        // Branch order: My Creation first, then Rate or an ignored id, and the final branches
        // handle Start.
        if (itemId == R.id.ll_Mycreation) {
            if (this.interstitialAd.isLoaded()) {
                showLoadingDialog();
                new Handler().postDelayed(new AlbumOpenAfterAdRunnable(this), 2000L);
            } else {
                startActivity(new Intent(getApplicationContext(), MyAlbumActivity.class));
            }
            // The close listener is attached whether or not the ad was ready.
            this.interstitialAd.setAdListener(new AlbumOpenAdCloseListener(this));
        } else if (itemId != R.id.ll_Start) {
            if (itemId != R.id.ll_rate) {
                return;
            }
            RateAppHelper.rateApp(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, 1);
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
            }
        } else {
            // Below API 23, permissions are granted at install, so the picker opens directly.
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.adContainer = findViewById(R.id.linerdata);
        this.adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        loadInterstitial();
        initViews();
        // Asked once at startup, only when read access is denied. Read, write and camera are
        // requested together under code 37.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 37);
        }
    }

    @Override
    public void onDestroy() {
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
