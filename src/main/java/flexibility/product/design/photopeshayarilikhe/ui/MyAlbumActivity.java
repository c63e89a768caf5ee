/*
 * Shows the files found in a folder named after the app, on external storage, as a two-column
 * image grid. onCreate sets up ads, the toolbar and the grid, and creates the folder when storage
 * is mounted. onResume calls loadImages on every return to the screen, so the grid reflects the
 * folder's current contents. loadImages fills the parallel arrays imagePaths and fileNames and
 * builds a new GalleryAdapter from them, or shows the empty view when the folder has no files.
 * Each cell decodes its file with BitmapFactory.
 */
package flexibility.product.design.photopeshayarilikhe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.io.File;

import unnamed.AlbumItemClickListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.RecyclerItemClickListener;

public class MyAlbumActivity extends AppCompatActivity {
    /**
     * This instance's empty view, shown by showEmptyView.
     */
    public LinearLayout emptyLayout;
    /**
     * Static, so it survives between instances of this activity and other classes can read it
     * without a reference to one. It keeps the last successful listing when a later listing fails.
     */
    public static String[] imagePaths;
    public AdView adView;
    public Activity activity;
    public GalleryAdapter adapter;
    public File albumDir;
    public LinearLayout adContainer;
    public String[] fileNames;
    public File[] files;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_myalbum);
        this.adContainer = findViewById(R.id.linerdata);
        this.adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        emptyLayout = findViewById(R.id.ll_nofav);
        this.recyclerView = findViewById(R.id.img_gridview);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The home-as-up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 1));
        this.activity = this;
        // If storage is not mounted, albumDir stays null, so loadImages lists nothing and the grid
        // stays as set up.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.error_sdcard, Toast.LENGTH_LONG).show();
            return;
        }
        this.albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
        // mkdirs returns false when the folder already exists; the result is ignored either way.
        this.albumDir.mkdirs();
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
        // Runs before super.onResume and on the first start too, since onResume always follows
        // onCreate.
        loadImages();
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public final void loadImages() {
        if (this.albumDir != null && this.albumDir.isDirectory()) {
            // listFiles returns null on an I/O error. In that case files, imagePaths and fileNames
            // keep whatever they held before.
            this.files = this.albumDir.listFiles();
            if (this.files != null) {
                // The two arrays are parallel: index i of each refers to files[i], in whatever
                // order listFiles returns them.
                imagePaths = new String[this.files.length];
                this.fileNames = new String[this.files.length];
                int i = 0;
                while (true) {
                    if (i >= this.files.length) {
                        break;
                    }
                    imagePaths[i] = this.files[i].getAbsolutePath();
                    this.fileNames[i] = this.files[i].getName();
                    i++;
                }
            }
        }
        // An empty folder shows the empty view and drops the old listing's adapter.
        if (this.files != null && this.files.length == 0) {
            showEmptyView();
            this.recyclerView.setAdapter(null);
            return;
        }
        // Reached when no listing has ever succeeded, for example when albumDir is null; nothing
        // changes, and the empty view is not shown either.
        if (imagePaths == null || imagePaths.length <= 0) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        this.adapter = new GalleryAdapter(this, imagePaths, this.fileNames);
        this.recyclerView.setAdapter(this.adapter);
        // Taps on grid items go through RecyclerItemClickListener to an AlbumItemClickListener
        // built with this activity.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this.recyclerView, new AlbumItemClickListener(this)));
    }

    /**
     * An inner (non-static) class, so it can reach MyAlbumActivity.this for resources. It holds
     * the path and name arrays it was given rather than its own copies.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
        public Activity activity;
        public String[] names;
        public String[] paths;

        public GalleryAdapter(Activity activity, String[] paths, String[] names) {
            this.activity = activity;
            this.paths = paths;
            this.names = names;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_myalbum, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
            // A null or empty path shows the no_image placeholder. A path that cannot be decoded
            // makes decodeFile return null, which leaves the cell blank.
            if (this.paths[i] == null || this.paths[i].isEmpty()) {
                imageViewHolder.imageView.setImageDrawable(MyAlbumActivity.this.getResources().getDrawable(R.drawable.no_image));
            } else {
                // Each bind decodes the file at full size on the calling thread.
                imageViewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths[i]));
            }
        }

        @Override
        public int getItemCount() {
            // The item count follows paths, so names must be at least as long, as loadImages
            // guarantees by sizing both from files.
            return this.paths.length;
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.iv_image);
            }
        }
    }
}
