/*
 * Shows a saved image and shares it with other apps through ACTION_SEND. onCreate reads the image
 * path from the AppUtils.pathKey extra, shows the decoded bitmap and keeps the path in sharePath.
 * Each icon's click becomes a position code for shareTo. For a named app, shareToApp first checks
 * that the package is installed and, if so, shareImage builds the intent bound to that package.
 * Otherwise a toast asks the user to install the app. The image is exposed through a FileProvider
 * content URI with a read grant, and a banner ad loads only when a network is connected.
 */
package flexibility.product.design.photopeshayarilikhe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.io.File;

import unnamed.AppUtils;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    public LinearLayout adContainer;
    public Bitmap bitmap;
    public Runnable runnable;
    public ImageView shareView, frameView, facebookView, twitterView, whatsAppView, instagramView;
    public Toolbar toolbar;
    public String sharePath;
    public Handler handler = new Handler();
    public long milli = 3000;
    public String imagePath;

    /**
     * Position codes: 1 WhatsApp, 2 Instagram, 3 Facebook, 4 Messenger, 5 Hike, 6 no target app, 7
     * Twitter. Any other value does nothing, through the empty branch below.
     */
    public void shareTo(int position) {
        if (position == 1) {
            if (shareToApp("com.whatsapp")) {
                return;
            }
            Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
        } else if (position == 2) {
            if (shareToApp("com.instagram.android")) {
                return;
            }
            Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
        } else if (position == 3) {
            if (shareToApp("com.facebook.katana")) {
                return;
            }
            Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
        } else if (position == 4) {
            if (shareToApp("com.facebook.orca")) {
                return;
            }
            Toast.makeText(this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
        } else if (position == 5) {
            if (shareToApp("com.bsb.hike")) {
                return;
            }
            Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
        } else if (position == 6) {
            // An empty package name leaves the intent unbound, so the system offers every app that
            // can handle it.
            shareImage("");
        } else if (position != 7) {
        } else {
            if (shareToApp("com.twitter.android")) {
                return;
            }
            Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean shareToApp(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that exception is the install test. Only that exception is caught, so anything
            // thrown inside shareImage reaches the caller.
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            shareImage(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void shareImage(String packageName) {
        // Builds a Play Store link to this app, which goes into the shared text.
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The authority must match a FileProvider declared for this app. sharePath must already be
        // set, as onCreate does; a null path makes new File throw.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", new File(this.sharePath));
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard type is used because the intent carries both a stream and text.
        whatsappIntent.setType("*/*");
        if (!packageName.equals("")) {
            whatsappIntent.setPackage(packageName);
        }
        // The read grant lets the receiving app open the content URI, which it could not do with
        // file access alone.
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        String text = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + url;
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(whatsappIntent);
    }

    public final void initViews() {
        this.shareView = findViewById(R.id.ivShare);
        this.frameView = findViewById(R.id.ivFrame);
        this.facebookView = findViewById(R.id.facebook);
        this.twitterView = findViewById(R.id.twitter);
        this.whatsAppView = findViewById(R.id.ivWhats);
        this.instagramView = findViewById(R.id.instagram);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        this.instagramView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.facebookView.setOnClickListener(this);
        this.whatsAppView.setOnClickListener(this);
        this.twitterView = findViewById(R.id.twitter);
        this.twitterView.setOnClickListener(this);
        this.handler.postDelayed(this.runnable, this.milli);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        // Icons not listed here, including frameView, fall to default and do nothing.
        switch (view.getId()) {
            case R.id.facebook:
                shareTo(3);
                return;
            case R.id.instagram:
                shareTo(2);
                return;
            case R.id.ivShare:
                shareTo(6);
                return;
            case R.id.ivWhats:
                shareTo(1);
                return;
            case R.id.twitter:
                shareTo(7);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        this.adContainer = findViewById(R.id.linerdata);
        this.adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        // Must come before the image is loaded, because frameView is assigned inside initViews and
        // used just below.
        initViews();
        this.imagePath = getIntent().getStringExtra(AppUtils.pathKey);
        // decodeFile returns null when the path is missing or unreadable. The view is then left
        // empty, but sharePath is still set to that path.
        this.bitmap = BitmapFactory.decodeFile(this.imagePath);
        this.frameView.setImageBitmap(this.bitmap);
        this.sharePath = this.imagePath;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home arrow is handled here, and it finishes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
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
