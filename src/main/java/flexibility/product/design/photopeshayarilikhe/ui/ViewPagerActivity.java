/*
 * Shows the album's images full-screen in a swipeable pager, with a row of tappable thumbnails,
 * prev/next buttons and toolbar actions to share or delete the current image. onCreate copies the
 * path array from MyAlbumActivity into a list. The pager adapter shares that list by reference,
 * and addImageViews walks it to build the thumbnails. The starting page comes from the "pos" extra
 * or from saved state. A banner ad loads only when a network is up, and the lifecycle methods
 * pause, resume and destroy it.
 */
package flexibility.product.design.photopeshayarilikhe.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DeleteCancelCallback;
import unnamed.DeleteConfirmCallback;
import unnamed.PromptDialog;

public class ViewPagerActivity extends AppCompatActivity {
    public List<String> imagePaths;
    public ViewPager viewPager;
    public FragmentStatePagerAdapter pagerAdapter;

    public LinearLayout imageContainer;
    public View nextButton, prevButton;
    public AdView adView;
    public LinearLayout dataLayout;

    /**
     * Decode options for thumbnails; addImageViews replaces this with a fresh instance for each
     * image.
     */
    public BitmapFactory.Options bitmapOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        dataLayout = findViewById(R.id.linerdata);
        adView=findViewById(R.id.adView) ;

        // Ads are requested only with a connection; otherwise both the data layout and the ad view
        // are hidden, so no empty banner space remains.
        if(isNetworkAvailable()){
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // The start page travels as a string: the launching intent's "pos" extra on first start,
        // or the value onSaveInstanceState wrote on recreation; e.g. "4" is parsed below and opens
        // the fifth image.
        String selectedPos = null;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            selectedPos = extras == null ? null : extras.getString("pos");
        } else {
            selectedPos = (String) savedInstanceState.getSerializable("pos");
        }

        viewPager = this.findViewById(R.id.view_pager);
        imageContainer = this.findViewById(R.id.container);
        nextButton = findViewById(R.id.next);
        prevButton = findViewById(R.id.prev);

        // 0 means step back and 1 step forward; see createPageListener.
        prevButton.setOnClickListener(createPageListener(0));
        nextButton.setOnClickListener(createPageListener(1));

        // Copying into an ArrayList gives a list that the adapter shares by reference, so later
        // changes to it change the page count.
        imagePaths = new ArrayList<String>(Arrays.asList(MyAlbumActivity.imagePaths));
        pagerAdapter = new ImagePagerAdapter(this.getSupportFragmentManager(), imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // The adapter has to be set before this call, since a ViewPager without an adapter ignores
        // setCurrentItem.
        viewPager.setCurrentItem(Integer.parseInt(selectedPos));
        addImageViews();
    }
    /**
     * True only when an active network exists and is connected or connecting; a null active
     * network counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string because onCreate reads it back and passes it to Integer.parseInt.
        outState.putString("pos", String.valueOf(viewPager.getCurrentItem()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if(adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks share, delete and the up arrow as handled; any other item falls
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_share:
                shareImage();
                return true;
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pausing the ad before super.onPause and resuming it after super.onResume ties its
        // refresh to the activity being visible.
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

    /**
     * The image goes out as the FileProvider's content URI with read permission granted. A bad
     * index or no matching app lands in the catch and shows a toast instead of crashing.
     */
    public final void shareImage() {
        try {
            // The path is taken from MyAlbumActivity's static array at the current page index, and
            // the authority has to match a provider declared for this package, or getUriForFile
            // throws into the catch below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider",
                    new File(MyAlbumActivity.imagePaths[viewPager.getCurrentItem()]));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share,
                    getString(R.string.share_img)));
        } catch (Exception e) {
            Toast.makeText(
                    ViewPagerActivity.this,
                    "No app found to do this operation.",
                    Toast.LENGTH_LONG).show();

            e.printStackTrace();
        }

    }

    public final void showDeleteDialog() {

        PromptDialog.Builder builder = new PromptDialog.Builder(this);
        builder.setTitle(R.string.title);
        builder.setPositiveText(R.string.agree);
        builder.setNegativeText(R.string.negative);

        // Both callbacks receive this activity; what confirm and cancel do is left to them.
        builder.setPositiveCallback(new DeleteConfirmCallback(this));
        builder.setNegativeCallback(new DeleteCancelCallback(this));
        builder.show();
    }

    public final void addImageViews() {

        // Builds one thumbnail per path in order, so child i of the container and page i of the
        // pager show the same image.
        for (int i = 0; i < imagePaths.size(); i++) {
            View imageLayout = this.getLayoutInflater().inflate(R.layout.layout_image1, null);
            final ImageView imgThumb = imageLayout.findViewById(R.id.img_thumb);
            imgThumb.setOnClickListener(this.createImageClickListener(i));
            this.bitmapOptions = new BitmapFactory.Options();
            // The decoder rounds a sample size of 3 down to 2, so a 1200x1600 photo decodes at
            // about 600x800, roughly a quarter of the full-size memory.
            this.bitmapOptions.inSampleSize = 3;
            this.bitmapOptions.inDither = false;
            Bitmap thumb = BitmapFactory.decodeFile(imagePaths.get(i), this.bitmapOptions);
            imgThumb.setImageBitmap(thumb);
            imgThumb.setImageBitmap(thumb);
            this.imageContainer.addView(imageLayout);
        }
    }

    /**
     * pos is captured per thumbnail, so tapping the third thumbnail always jumps to page 2.
     */
    public final View.OnClickListener createImageClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pos);
            }
        };
    }

    public final View.OnClickListener createPageListener(final int id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bounds check here because ViewPager clamps the target: prev on page
                // 0 stays at 0, and next on the last page stays put.
                int position = 0;
                if (id == 1) {
                    position = viewPager.getCurrentItem() + 1;
                } else {
                    position = viewPager.getCurrentItem() - 1;
                }

                viewPager.setCurrentItem(position);
            }
        };
    }

    /**
     * Static so the framework can recreate it through the no-argument constructor; the path lives
     * in the arguments bundle, which is restored with the fragment.
     */
    public static class ImageFragment extends Fragment {
        public String imageSource;

        public ImageFragment() {
        }

        public static ImageFragment newInstance(String imageSource) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("image_source", imageSource);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read in onCreate, which runs before onCreateView and onViewCreated, so imageSource
            // is set by the time the bitmap is decoded.
            this.imageSource = this.getArguments().getString("image_source");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.layout_fragment, container, false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onViewCreated(View rootView, Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);
            ImageView imgView = rootView.findViewById(R.id.image);
            // Decodes the file at full resolution with no sampling, unlike the thumbnails.
            Bitmap original = BitmapFactory.decodeFile(this.imageSource);
            imgView.setImageBitmap(original);
        }
    }

    /**
     * Inner class holding the same list reference the activity passes in, so both see the same
     * paths.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> imagePaths;

        public ImagePagerAdapter(FragmentManager fm, List<String> imagePaths) {
            super(fm);
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Fragment getItem(int idx) {
            // A new fragment is built per request; FragmentStatePagerAdapter keeps only nearby
            // pages alive and saves the state of the rest.
            return ImageFragment.newInstance(this.imagePaths.get(idx));
        }

        // Pages are rebuilt on notifyDataSetChanged, so none keeps a removed path.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
