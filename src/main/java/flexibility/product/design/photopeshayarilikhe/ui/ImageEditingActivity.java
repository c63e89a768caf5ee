package flexibility.product.design.photopeshayarilikhe.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import flexibility.product.design.photopeshayarilikhe.R;
import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;
import flexibility.product.design.photopeshayarilikhe.touchview.PorterShapeImageView;
import flexibility.product.design.photopeshayarilikhe.touchview.TouchImageView;
import flexibility.product.design.photopeshayarilikhe.util.Vignette;
import flexibility.product.design.photopeshayarilikhe.widget.CustomKeyboardView;
import flexibility.product.design.photopeshayarilikhe.widget.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import lal.adhish.gifprogressbar.GifView;

import unnamed.BottomMenuAdapter;
import unnamed.GrungeItemClickListener;
import unnamed.BrushColorAdapter;
import unnamed.ScratchItemClickListener;
import unnamed.SizeAdapter;
import unnamed.LightLeakItemClickListener;
import unnamed.BrushStyleAdapter;
import unnamed.LensFlareItemClickListener;
import unnamed.ColorAdapter;
import unnamed.BrushStyleClickListener;
import unnamed.OverlayHelper;
import unnamed.EffectAdapter;
import unnamed.ToolTabClickListener;
import unnamed.SizeOptionAdapter;
import unnamed.BrushColorClickListener;
import unnamed.FontStyleAdapter;
import unnamed.BrushSizeClickListener;
import unnamed.StickerView2;
import unnamed.FrameAdapter;
import unnamed.EraserSizeClickListener;
import unnamed.MagicAdapter;
import unnamed.EffectItemClickListener;
import unnamed.OverlayAdapter;
import unnamed.EditTextTouchListener;
import unnamed.DialogDismissListener;
import unnamed.AnimalStickersClickListener;
import unnamed.BoomStickersClickListener;
import unnamed.EmojiStickersClickListener;
import unnamed.StatusListAdapter;
import unnamed.LoveStickersClickListener;
import unnamed.DisplayTypes;
import unnamed.BitmapGridAdapter;
import unnamed.FontItemClickListener;
import unnamed.GalleryItemClickListener;
import unnamed.EffectItem;
import unnamed.OverlayHelperDefault;
import unnamed.StickerItem;
import unnamed.ShowEnglishInputListener;
import unnamed.ShowFontListListener;
import unnamed.MovableStickerTouchHandler;
import unnamed.ShowColorListListener;
import unnamed.StickerTouchListenerDefault;
import unnamed.AlignToggleListener;
import unnamed.AddTextStickerListener;
import unnamed.FlipStickerListener;
import unnamed.MediaScanListener;
import unnamed.ShareOpenAfterAdRunnable;
import unnamed.ShareOpenAdCloseListener;
import unnamed.TextSticker;
import unnamed.ScaleStickerListener;
import unnamed.BlurShapeTouchListener;
import unnamed.ChooseImageSourceListener;
import unnamed.StatusCancelListener;
import unnamed.BitmapFilter;
import unnamed.CompareTouchListener;
import unnamed.BrightSeekListener;
import unnamed.AppUtils;
import unnamed.ContrastSeekListener;
import unnamed.EditToolProvider;
import unnamed.SaturationSeekListener;
import unnamed.MagicBrushView;
import unnamed.TemperatureSeekListener;
import unnamed.DrawView;
import unnamed.BlurSeekListener;
import unnamed.ImageFilters;
import unnamed.GlowSeekListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.SharpenSeekListener;
import unnamed.HideKeyboardClickListener;
import unnamed.ColorPickListener;
import unnamed.StickerEditListener;
import unnamed.ColorSelectListener;
import unnamed.MagicBrushItemClickListener;
import unnamed.FrameItemClickListener;
import unnamed.StatusData;

/**
 * Single activity for the whole editor. It is the click listener for the buttons that initViews
 * registers with this, handled by id in onClick. It is the seek bar listener for the two vignette
 * bars, and the StatusListAdapter item listener, so picking a status in the dialog lands in
 * onItemAction.
 */
public class ImageEditingActivity extends AppCompatActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        StatusListAdapter.ItemActionListener {

    /**
     * Kept as an Activity reference for code that needs one; initViews passes it to the bottom
     * menu adapter.
     */
    public Activity activity = this;

    // UI - Main Editor

    /** Shows the unedited image while the compare button is held */
    public ImageView compareImage;

    /** Bottom list of editing tools */
    public HorizontalListView toolList;

    /** Button to compare original vs edited image */
    public ImageView compareButton;

    /** Root layout that is captured when saving */
    public RelativeLayout mainLayout;

    /** Layout holding the main editable image */
    public FrameLayout imageContainer;

    /** Layout used for blur mode rendering */
    public FrameLayout blurContainer;

    /** Image preview used during blur mode */
    public ImageView blurImage;

    /** Layout holding all background/main image layers */
    public FrameLayout mainImageContainer;

    /** Sticker layer container */
    public FrameLayout stickerContainer;

    /** Magic Brush Container */
    public FrameLayout magicContainer;

    /** Main image view */
    public TouchImageView imageView;

    /** Vignette effect displayed over image */
    public Vignette vignetteView;

    /** Drawing layer for brush interaction */
    public DrawView brushView;

    // UI - Header & Footer

    /** Top title TextView */
    public TextView titleText;

    /** Bottom footer option container */
    public LinearLayout footerLayout;

    /** Back button */
    public ImageView backButton;

    /** Save button */
    public ImageView saveButton;

    /** Close button */
    public ImageView closeButton;

    /** Confirm/Apply button */
    public ImageView doneButton;

    /** Clear brush changes */
    public ImageView brushClearButton;

    /** Container panel used by various editing tools */
    public LinearLayout listPanel;

    // ==================================================
    // UI - Blur Shape Panel Controls
    // ==================================================

    /** Container panel for blur shape selection */
    public LinearLayout blurPanel;

    /** Shape containers (layer 1–5) */
    public FrameLayout blurShape1Container;
    public FrameLayout blurShape2Container;
    public FrameLayout blurShape3Container;
    public FrameLayout blurShape4Container;
    public FrameLayout blurShape5Container;

    /** Shape source image holders */
    public PorterShapeImageView blurShapeImage1;
    public PorterShapeImageView blurShapeImage2;
    public PorterShapeImageView blurShapeImage3;
    public PorterShapeImageView blurShapeImage4;
    public PorterShapeImageView blurShapeImage5;

    /** Shape option selectors */
    public LinearLayout blurShape1Option;
    public LinearLayout blurShape2Option;
    public LinearLayout blurShape3Option;
    public LinearLayout blurShape4Option;
    public LinearLayout blurShape5Option;

    /**
     * Blur strength bar driven by BlurSeekListener. Picking a blur shape swaps its thumb for that
     * shape's icon, and the no-blur button sets its progress back to 0.
     */
    public SeekBar blurSeek;
    /**
     * Holds the blur seek bar; hidden at start and shown once any of the five shape options is
     * tapped.
     */
    public LinearLayout blurListPanel;
    public ImageView noBlurButton;


    // ==================================================
    // UI - Brush / Overlay / Effects / Frames
    // ==================================================

    /** Horizontal lists for user editing tools */
    public HorizontalListView effectList;
    public HorizontalListView frameList;
    public HorizontalListView lensFlareList;
    public HorizontalListView lightLeakList;
    public HorizontalListView scratchList;
    public HorizontalListView grungeList;
    public HorizontalListView styleList;
    public HorizontalListView colorList;
    public HorizontalListView sizeList;
    public HorizontalListView eraserList;
    public HorizontalListView magicList;

    /** Overlay layer image */
    public ImageView overlayImage;

    /** Frame border layer image */
    public ImageView frameImage;

    // ==================================================
    // UI - Panels for Brush Settings
    // ==================================================

    /** Container panel for brush configuration */
    public LinearLayout brushPanel;
    public LinearLayout brushListPanel;

    /** Brush options */
    public TextView styleTab, colorTab, sizeTab, eraserTab;

    // ==================================================
    // UI - Overlay Panels
    // ==================================================

    /** Main overlay category container */
    public LinearLayout overlayPanel;
    public LinearLayout overlayMainPanel;

    /** Horizontal overlay option list */
    public LinearLayout overlayListPanel;

    /** Category selectors */
    public LinearLayout lensFlarePanel;
    public LinearLayout lightLeakPanel;
    public LinearLayout scratchPanel;
    public LinearLayout grungePanel;

    /**
     * Tapping it clears the overlay picture by giving overlayImage a transparent color resource.
     */
    public LinearLayout noOverlayButton;
    /**
     * overlayCloseLayout returns from an overlay item list to the category chooser.
     * backgroundCloseLayout closes the background panel, clears imageView's color filter and
     * brings the footer back.
     */
    public LinearLayout overlayCloseLayout, backgroundCloseLayout;

    // ==================================================
    // UI - Vignette & HDR Controls
    // ==================================================

    /** Panel containing vignette options */
    public LinearLayout vignettePanel;

    /** Vignette seek-bars */
    public SeekBar vignetteIntensitySeek;
    /**
     * onProgressChanged treats any bar that is not vignetteIntensitySeek as this feather bar,
     * because these two are the only bars in this class that register the activity as listener.
     */
    public SeekBar vignetteFeatherSeek;

    /** Glow Seek Level */
    public SeekBar glowSeek;

    /** Sharpen Seek Level */
    public SeekBar sharpenSeek;

    /** Panel containing HDR options */
    public LinearLayout hdrPanel;
    /**
     * Holds the glow and sharpen sub-panels; shown when either HDR tab is tapped.
     */
    public LinearLayout hdrListPanel;

    /** Tabs for HDR */
    public LinearLayout glowTab, sharpenTab;
    /**
     * After a tab tap only one of these two is visible: glow shows glowSeekPanel, sharpen shows
     * edgeSeekPanel. Both start hidden in initViews.
     */
    public LinearLayout glowSeekPanel, edgeSeekPanel;

    // ==================================================
    // UI - Adjustment Panel (Bright, Contrast, Sat, Temp)
    // ==================================================

    /** Main adjustment panel container */
    public LinearLayout adjustPanel;
    public LinearLayout adjustListPanel;

    /** Category selectors for adjust tool */
    public LinearLayout brightPanel;
    public LinearLayout contrastPanel;
    public LinearLayout saturationPanel;
    public LinearLayout temperaturePanel;

    /** Active adjust sub-panels (visible depending on selected mode) */
    public LinearLayout brightListPanel;
    public LinearLayout contrastListPanel;
    public LinearLayout saturationListPanel;
    public LinearLayout temperatureListPanel;

    /** Seek bars for each adjustment type */
    public SeekBar brightSeek;
    public SeekBar contrastSeek;
    public SeekBar saturationSeek;
    public SeekBar temperatureSeek;

    // ==================================================
    // UI - Text / Background Controls
    // ==================================================

    /** Background panel container */
    public LinearLayout backgroundPanel;

    /**
     * Banner area, shown and loaded only when isNetworkAvailable returns true in onCreate.
     */
    public LinearLayout adContainer;
    public AdView adView;

    public LinearLayout textLayoutTab;
    /**
     * Sticker canvas that initViews sets up with delete, scale and flip icons, a white background,
     * locked state and a hidden border. saveImage shows the border for the capture and
     * onPostExecute hides it again.
     */
    public StickerView stickerView;
    /**
     * Current text sticker; listeners read and replace it through getTextSticker and
     * setTextSticker.
     */
    public TextSticker textSticker;
    /**
     * Can be null, which is why saveImage checks it before leaving edit mode.
     */
    public StickerView2 textEditor;
    public GridView fontGrid;
    public EditText editText;
    public LinearLayout fontListPanel;
    public GridView colorGrid;
    public LinearLayout keyboardPanel;
    /**
     * Custom key layout view. onResume hides it, and setKeyboardMode shows it for the Hindi and
     * Gujarati modes.
     */
    public CustomKeyboardView keyboardView;
    /**
     * Last layout built by setKeyboardMode. KeyboardInputListener switches pages by calling
     * setKeyboard on the view directly, so those page switches do not update this field.
     */
    public Keyboard keyboard;
    public LinearLayout colorListPanel;
    public ImageView colorButton;
    public Typeface selectedTypeface;
    /**
     * File names under the asset folder last passed to loadFontList, which assigns a new list on
     * each call. Every caller here builds a new FontStyleAdapter right afterwards, so the font
     * grid shows the new names.
     */
    public List<String> fontNames;
    /**
     * Folder name last passed to loadFontList; the calls here use font, hindi or eng.
     */
    public String currentFontCategory;

    // ====================== Custom Keyboard ======================

    public ImageView doneKeyboardButton;

    /**
     * Its listener is AlignToggleListener; listeners reach the view through getGravityButton.
     */
    public ImageView gravityButton;

    public ImageView fontStyleButton;

    /**
     * Its listener is ShowEnglishInputListener; the text tool options make it visible.
     */
    public ImageView keyboardButton;

    // UI - Magic Brush
    public ImageView magicImage;

    /**
     * Visible only while the magic tool is open; resetToMainView and applyAndClose hide it.
     */
    public ImageView clearMagicButton;
    public LinearLayout magicPanel;

    /**
     * Most tool switches and panel taps call dismiss on it first, so whatever it shows does not
     * stay over a newly opened tool.
     */
    public OverlayHelper overlayHelper = new OverlayHelperDefault(this);
    /**
     * Each of the four overlay setup methods replaces it, so it refers to the adapter of whichever
     * overlay list was set up last. After initViews that is the grunge list's adapter.
     */
    public OverlayAdapter overlayAdapter;

    /**
     * The four stamp bitmaps are static and are rebuilt by initMagicBrush and applyMagicBrush.
     * They are scaled to squares of 40 px (tiny), 45 (small), 60 (medium) and 70 (large) before
     * rotation, and rotating through a matrix can enlarge the bitmap's bounds.
     */
    public static Bitmap brushBitmapTiny;
    public static Bitmap brushBitmapSmall;
    public static Bitmap brushBitmapMedium;
    public static Bitmap brushBitmapLarge;
    /**
     * Shared snapshot slot. saveImage puts the trimmed capture of mainLayout here, and the magic
     * brush code reuses it for each captureCanvas result, so what it holds depends on which of
     * them ran last.
     */
    public static Bitmap composedBitmap;
    /**
     * The committed picture. resetBaseImage loads it from AppUtils.mainBitmap, applyAndClose
     * replaces it with a capture, and the tool previews and compare view start from it. Being
     * static, it is shared by every instance of this activity.
     */
    public static Bitmap baseBitmap;
    /**
     * Snapshot of mainImageContainer taken when the vignette tool opens; vignetteView draws over
     * it.
     */
    public Bitmap vignetteBitmap;
    /**
     * Rotated copy of the small stamp made by the stamp loaders; brushBitmapSmall itself stays
     * unrotated.
     */
    public static Bitmap rotatedBitmap;

    /**
     * Sticker bitmaps of the category shown in the sticker dialog; each load call assigns a new
     * list from AppUtils.loadAssetBitmaps.
     */
    public ArrayList<Bitmap> overlayBitmaps;
    public BitmapGridAdapter stickerAdapter;

    /**
     * Shared by every magic brush load. This class only ever calls postRotate on it, so rotations
     * add up across calls instead of starting from zero each time.
     */
    public static Matrix transformMatrix = new Matrix();

    /**
     * Set from randomInRange(0, 12) and used as an index into rotationAngles. The loaders also
     * pass the index value itself to postRotate as degrees, which adds a turn of 0 to 12 degrees.
     */
    public static int rotationIndex = 0;
    public static Random random = new Random();

    /**
     * Fifteen angles, but the loaders pick indexes with randomInRange(0, 12), so only the first
     * thirteen, up to the second 150, are drawn. Index 3 gives 90, for example.
     */
    public static Integer[] rotationAngles = {0,  30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};

    /**
     * showStatusDialog creates statusDialog and onItemAction dismisses it. adDialog holds the gif
     * dialog that is shown before an interstitial.
     */
    public AlertDialog statusDialog = null, adDialog;

    /**
     * Loaded once in onCreate. onPostExecute checks isLoaded to decide whether sharing waits for
     * the ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Row-major 4x5 color matrix, starting as identity. Indexes 0, 6 and 12 scale red, green and
     * blue, indexes 4, 9 and 14 add offsets to them, and 18 scales alpha. applyBrightness and
     * applyRedChannel build their filter from the whole array, so each keeps the values the others
     * left. applyColorPalette writes the three scales here but builds its filter from the scales
     * alone.
     */
    public float[] colorMatrixValues = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    /**
     * 3x3 kernel in row-major order for applySharpen, which overwrites the centre and its four
     * edge neighbours while the corners stay 0. With the starting values the weights sum to 15 -
     * 12 = 3.
     */
    public float[] convolutionKernel = {
            0, -3, 0,
            -3, 15, -3,
            0, -3, 0
    };

    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white. Listeners read and set it through
     * getSelectedColor and setSelectedColor.
     */
    public int selectedColor = -1;
    /**
     * Read and set by listeners through getEffectIndex and setEffectIndex.
     */
    public int effectIndex=0;
    public ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Radius passed to BitmapFilter.applyBlur when the blur tool opens; listeners change it
     * through setBlurRadius.
     */
    public int blurRadius=15;
    /**
     * Gets one magicSeed from each initMagicBrush call and from each brush change other than type
     * 2. Nothing here removes entries.
     */
    public ArrayList<Integer> seedHistory = new ArrayList<Integer>();
    /**
     * True from opening the blur tool until applyAndClose or resetToMainView runs. applyAndClose
     * uses it to capture blurContainer instead of mainImageContainer.
     */
    public boolean isBlurMode = false;
    public int backgroundTint;

    // UI - Color control
    public ColorSeekBar colorSlider;

    /**
     * Each of these four loaders assigns overlayBitmaps a new list read from one asset folder
     * (animal, boom, emoji or love). Code that still holds the earlier list object does not see
     * the change; it has to fetch overlayBitmaps again, for example through getOverlayBitmaps.
     */
    public void loadAnimalStickers() {
        overlayBitmaps = AppUtils.loadAssetBitmaps(this, "animal");
    }

    public void loadBoomStickers() {
        overlayBitmaps = AppUtils.loadAssetBitmaps(this, "boom");
    }
    public void loadEmojiStickers() {
        overlayBitmaps = AppUtils.loadAssetBitmaps(this, "emoji");
    }
    public void loadLoveStickers() {
        overlayBitmaps = AppUtils.loadAssetBitmaps(this, "love");
    }
    /**
     * Appends 37 red-green-blue entries to the static AppUtils.stickerItems. They run from a blue
     * cast at index 0 (161, 183, 255) through plain white at index 18 to an orange cast at the
     * last index. Nothing here clears the list first, so a second call, for example from a
     * re-created activity, adds another 37 after the first set. applyColorPalette indexes into
     * this list.
     */
    public void populateColorTable() {

        AppUtils.stickerItems.add(new StickerItem(161, 183, 255));
        AppUtils.stickerItems.add(new StickerItem(166, 187, 255));
        AppUtils.stickerItems.add(new StickerItem(171, 191, 255));
        AppUtils.stickerItems.add(new StickerItem(176, 195, 255));
        AppUtils.stickerItems.add(new StickerItem(181, 199, 255));
        AppUtils.stickerItems.add(new StickerItem(186, 203, 255));
        AppUtils.stickerItems.add(new StickerItem(191, 207, 255));
        AppUtils.stickerItems.add(new StickerItem(196, 210, 255));
        AppUtils.stickerItems.add(new StickerItem(201, 214, 255));
        AppUtils.stickerItems.add(new StickerItem(206, 217, 255));
        AppUtils.stickerItems.add(new StickerItem(211, 221, 255));
        AppUtils.stickerItems.add(new StickerItem(216, 224, 255));
        AppUtils.stickerItems.add(new StickerItem(221, 228, 255));
        AppUtils.stickerItems.add(new StickerItem(227, 232, 255));
        AppUtils.stickerItems.add(new StickerItem(236, 238, 255));
        AppUtils.stickerItems.add(new StickerItem(241, 241, 255));
        AppUtils.stickerItems.add(new StickerItem(247, 245, 255));
        AppUtils.stickerItems.add(new StickerItem(254, 250, 255));
        AppUtils.stickerItems.add(new StickerItem(255, 255, 255));
        AppUtils.stickerItems.add(new StickerItem(255, 248, 248));
        AppUtils.stickerItems.add(new StickerItem(255, 244, 242));
        AppUtils.stickerItems.add(new StickerItem(255, 243, 234));
        AppUtils.stickerItems.add(new StickerItem(255, 240, 228));
        AppUtils.stickerItems.add(new StickerItem(255, 235, 220));
        AppUtils.stickerItems.add(new StickerItem(255, 232, 213));
        AppUtils.stickerItems.add(new StickerItem(255, 231, 204));
        AppUtils.stickerItems.add(new StickerItem(255, 223, 194));
        AppUtils.stickerItems.add(new StickerItem(255, 219, 186));
        AppUtils.stickerItems.add(new StickerItem(255, 215, 177));
        AppUtils.stickerItems.add(new StickerItem(255, 209, 163));
        AppUtils.stickerItems.add(new StickerItem(255, 204, 153));
        AppUtils.stickerItems.add(new StickerItem(255, 199, 143));
        AppUtils.stickerItems.add(new StickerItem(255, 193, 132));
        AppUtils.stickerItems.add(new StickerItem(255, 187, 120));
        AppUtils.stickerItems.add(new StickerItem(255, 177, 101));
        AppUtils.stickerItems.add(new StickerItem(255, 169, 87));
        AppUtils.stickerItems.add(new StickerItem(255, 161, 72));
    }

    /**
     * Builds a non-cancelable dialog around an animated gif, gives it a transparent window so only
     * the gif shows, and keeps it in adDialog so it can be closed later.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gifView = dialogView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();
    }

    /**
     * Animates the custom keyboard in only when it is GONE. If it is VISIBLE or INVISIBLE nothing
     * happens, which is why callers set its visibility themselves afterwards.
     */
    public void slideKeyboardIn() {
        if (keyboardView.getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_from_bottom);
            keyboardView.showWithAnimation(anim);
        }
    }

    /**
     * Opens a full-screen translucent sticker picker. The grid starts with the animal set. Each of
     * the four category buttons gets a listener that holds the grid so it can swap the set, and an
     * item tap goes to GalleryItemClickListener together with the dialog so the dialog can be
     * closed.
     */
    public void showStickerDialog() {
        final Dialog stickerDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        // full screen dialog

        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        stickerDialog.setContentView(R.layout.dialog_sticker);

        Window window = stickerDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;

        // Clears the blur-behind flag so the editor behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(wlp);

        // A match-parent size on both axes makes the dialog cover the screen.
        stickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        stickerDialog.setCanceledOnTouchOutside(true);

        ImageView icon_back = stickerDialog.findViewById(R.id.back_dialog);

        icon_back.setOnClickListener(new DialogDismissListener(this, stickerDialog));

        ImageView categoryButton1 = stickerDialog.findViewById(R.id.c1);

        ImageView categoryButton2 = stickerDialog.findViewById(R.id.c2);

        ImageView categoryButton3 = stickerDialog.findViewById(R.id.c3);

        ImageView categoryButton4 = stickerDialog.findViewById(R.id.c4);

        // Replaced right away by loadAnimalStickers. The adapter is created after that load, so it
        // starts on the animal list.
        overlayBitmaps = new ArrayList<>();

        GridView gridStickerList = stickerDialog.findViewById(R.id.gridStickerList);

        loadAnimalStickers();

        stickerAdapter = new BitmapGridAdapter(this, overlayBitmaps);
        gridStickerList.setAdapter(stickerAdapter);

        categoryButton1.setOnClickListener(new AnimalStickersClickListener(this, gridStickerList));

        categoryButton2.setOnClickListener(new BoomStickersClickListener(this, gridStickerList));

        categoryButton3.setOnClickListener(new EmojiStickersClickListener(this, gridStickerList));

        categoryButton4.setOnClickListener(new LoveStickersClickListener(this, gridStickerList));

        gridStickerList.setOnItemClickListener(new GalleryItemClickListener(this, stickerDialog));

        stickerDialog.show();
    }

    /**
     * Connects the on-screen custom keyboard to the text field. Text keys arrive in onText and are
     * inserted at the cursor. Negative key codes swap between the two pages of a language layout.
     * Enter and delete are turned into real key events sent to the activity.
     */
    public class KeyboardInputListener implements KeyboardView.OnKeyboardActionListener {


        Activity activity;
        EditText popupTextView;
        CustomKeyboardView keyboardView;

        public KeyboardInputListener(Activity activity, EditText popupTextView, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.popupTextView = popupTextView;
            this.keyboardView = keyboardView;
        }


        @Override
        public void onKey(int i, int[] keyCodes) {

            // Codes -106 to -117 come in pairs, one pair per language: the even code loads that
            // language's second page and the odd code its first. For example -106 loads kbd_hin2
            // and -107 loads kbd_hin1. Any other code that is not enter or delete is ignored.
            if (i != KeyEvent.KEYCODE_ENTER && i != KeyEvent.KEYCODE_DEL) {
                // negative codes switch between the language keyboard pages
                switch (i) {
                    case -106:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin2));
                        break;
                    case -107:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin1));
                        break;
                    case -108:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_guj2));
                        break;
                    case -109:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_guj1));
                        break;
                    case -110:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_mar2));
                        break;
                    case -111:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_mar1));
                        break;
                    case -112:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_knd2));
                        break;
                    case -113:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_knd1));
                        break;
                    case -114:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_tam2));
                        break;
                    case -115:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_tam1));
                        break;
                    case -116:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_punj2));
                        break;
                    case -117:
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_punj1));
                        break;
                    default:
                        break;
                }
            } else {
                // enter and delete are forwarded to the activity as hardware key events
                Log.e("code", "" + keyCodes);
                Log.e("del", "key");
                // Only an ACTION_DOWN event is built, with both of its times set to now. The flags
                // mark it as coming from a soft keyboard and keep touch mode.
                // Activity.dispatchKeyEvent passes it into the window, which hands it to the
                // focused view.
                long eventtime = System.currentTimeMillis();
                KeyEvent event = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, i, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                activity.dispatchKeyEvent(event);
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {
            // Inserts at the selection end and keeps any selected text. Example: text "abc" with
            // the cursor at 2 and input "x" gives "abxc" and moves the cursor to 3. The whole text
            // is set again as a plain string, so any styled spans in the field are replaced.
            int cursorPosition = popupTextView.getSelectionEnd();
            String text = popupTextView.getText().toString().substring(0, cursorPosition);
            String leftover = popupTextView.getText().toString().substring(cursorPosition);
            popupTextView.setText(text + charSequence + leftover);
            popupTextView.setSelection(cursorPosition + charSequence.length());
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }

    /**
     * Routes results by request code. Code 1 is a gallery pick that is copied into
     * AppUtils.tempPhotoFile and then cropped. Code 0 is a camera result cropped straight from
     * that same file. Code 6 is the crop screen returning. Results other than RESULT_OK, and
     * unknown codes, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Both streams are closed, also when the copy fails, and before the crop
                    // screen starts, so the crop screen reads a complete file.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(AppUtils.tempPhotoFile)) {
                        AppUtils.copyStream(inputStream, fileOutputStream);
                    }

                    // The crop screen asks for code 6, so its return reaches resetBaseImage below.
                    Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
                    cropIntent.putExtra("image", AppUtils.tempPhotoFile.getPath());
                    startActivityForResult(cropIntent, 6);

                } catch (FileNotFoundException e) {
                    // If the copy fails, a toast says so and the crop screen is not opened.
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 0) {
                // No copy is made here: the crop screen gets the temp file path directly.
                Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
                cropIntent.putExtra("image", AppUtils.tempPhotoFile.getPath());
                startActivityForResult(cropIntent, 6);
            } else if (requestCode == 6) {
                // Reloads the preview and the compare view from AppUtils.mainBitmap, whatever it
                // holds at this point.
                resetBaseImage();

            }

        }
    }

    /**
     * Back closes the innermost open layer first: the text tab, then any open tool, and only then
     * the activity. The frame and overlay tools hide the close button, so their list and panel are
     * checked by their own visibility.
     */
    @Override
    public void onBackPressed() {

        if (textLayoutTab.getVisibility() == View.VISIBLE) {
            textLayoutTab.setVisibility(View.GONE);
        } else if (closeButton.getVisibility() == View.VISIBLE || frameList.getVisibility() == View.VISIBLE || overlayPanel.getVisibility() == View.VISIBLE) {
            resetToMainView();
        } else
            super.onBackPressed();

    }
    /**
     * Handles the buttons that initViews registers with this, selected by view id. The tab groups
     * (adjust, blur shape, HDR, brush) follow one pattern: highlight the tapped tab with
     * colorAccent, clear the others, and show only the matching sub-panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_bright: {

                // Only the brightness tab also stops and detaches the magic brush view. The
                // contrast, saturation and temperature tabs leave it as it is.
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                adjustListPanel.setVisibility(View.VISIBLE);
                brightPanel.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                contrastPanel.setBackgroundColor(Color.TRANSPARENT);
                saturationPanel.setBackgroundColor(Color.TRANSPARENT);
                temperaturePanel.setBackgroundColor(Color.TRANSPARENT);
                brightListPanel.setVisibility(View.VISIBLE);
                contrastListPanel.setVisibility(View.GONE);
                saturationListPanel.setVisibility(View.GONE);
                temperatureListPanel.setVisibility(View.GONE);
                break;
            }

            case R.id.iv_Contrast: {
                overlayHelper.dismiss();
                adjustListPanel.setVisibility(View.VISIBLE);
                brightPanel.setBackgroundColor(Color.TRANSPARENT);
                contrastPanel.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                saturationPanel.setBackgroundColor(Color.TRANSPARENT);
                temperaturePanel.setBackgroundColor(Color.TRANSPARENT);
                brightListPanel.setVisibility(View.GONE);
                contrastListPanel.setVisibility(View.VISIBLE);
                saturationListPanel.setVisibility(View.GONE);
                temperatureListPanel.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_Saturation: {
                overlayHelper.dismiss();
                adjustListPanel.setVisibility(View.VISIBLE);
                brightPanel.setBackgroundColor(Color.TRANSPARENT);
                contrastPanel.setBackgroundColor(Color.TRANSPARENT);
                saturationPanel.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                temperaturePanel.setBackgroundColor(Color.TRANSPARENT);
                brightListPanel.setVisibility(View.GONE);
                contrastListPanel.setVisibility(View.GONE);
                saturationListPanel.setVisibility(View.VISIBLE);
                temperatureListPanel.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_Temprature: {
                overlayHelper.dismiss();
                adjustListPanel.setVisibility(View.VISIBLE);
                brightPanel.setBackgroundColor(Color.TRANSPARENT);
                contrastPanel.setBackgroundColor(Color.TRANSPARENT);
                saturationPanel.setBackgroundColor(Color.TRANSPARENT);
                temperaturePanel.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                brightListPanel.setVisibility(View.GONE);
                contrastListPanel.setVisibility(View.GONE);
                saturationListPanel.setVisibility(View.GONE);
                temperatureListPanel.setVisibility(View.VISIBLE);
                break;
            }

            // Taps on the image areas only close whatever overlayHelper is showing.
            case R.id.fl_image_container: {
                overlayHelper.dismiss();
                break;
            }
            case R.id.fl_Main: {
                overlayHelper.dismiss();
                break;
            }
            case R.id.iv_ImageView: {
                overlayHelper.dismiss();
                break;
            }
            case R.id.ll_Lens_Flare: {
                overlayHelper.dismiss();
                // Rebuilds the lens list each time, which also makes overlayAdapter and
                // currentItems refer to the lens set, so getItemAdapter and getCurrentItems return
                // that set. The category chooser is hidden while the list is open.
                setupLensFlarePanel();
                overlayListPanel.setVisibility(View.VISIBLE);
                lensFlareList.setVisibility(View.VISIBLE);
                lightLeakList.setVisibility(View.GONE);
                scratchList.setVisibility(View.GONE);
                grungeList.setVisibility(View.GONE);
                overlayMainPanel.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_Grunge: {
                overlayHelper.dismiss();
                setupGrungePanel();
                overlayListPanel.setVisibility(View.VISIBLE);
                lensFlareList.setVisibility(View.GONE);
                lightLeakList.setVisibility(View.GONE);
                scratchList.setVisibility(View.GONE);
                grungeList.setVisibility(View.VISIBLE);
                overlayMainPanel.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_Light_Leak: {
                overlayHelper.dismiss();
                setupLightLeakPanel();
                overlayListPanel.setVisibility(View.VISIBLE);
                lensFlareList.setVisibility(View.GONE);
                lightLeakList.setVisibility(View.VISIBLE);
                scratchList.setVisibility(View.GONE);
                grungeList.setVisibility(View.GONE);
                overlayMainPanel.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_Scratch: {
                overlayHelper.dismiss();
                setupScratchPanel();
                overlayListPanel.setVisibility(View.VISIBLE);
                lensFlareList.setVisibility(View.GONE);
                lightLeakList.setVisibility(View.GONE);
                scratchList.setVisibility(View.VISIBLE);
                grungeList.setVisibility(View.GONE);
                overlayMainPanel.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_None: {
                overlayImage.setImageResource(android.R.color.transparent);
                break;
            }

            case R.id.iv_Close: {
                resetToMainView();
                break;
            }
            // Returns from an item list to the category chooser; the chosen overlay stays on
            // overlayImage.
            case R.id.layCloseOverlay: {

                overlayMainPanel.setVisibility(View.VISIBLE);
                overlayListPanel.setVisibility(View.GONE);
                break;
            }
            // setColorFilter with a color int uses SRC_ATOP, and a fully transparent color leaves
            // pixels unchanged, so any earlier tint on imageView is dropped.
            case R.id.layCloseOverlay1: {
                backgroundPanel.setVisibility(View.GONE);
                imageView.setColorFilter(Color.TRANSPARENT);
                footerLayout.setVisibility(View.VISIBLE);
                break;
            }


            // Keeps the current tool's result; see applyAndClose.
            case R.id.iv_Done:
                    applyAndClose();
                    break;

        // Shows only shape 1's container and highlights its option. The seek bar panel appears and
        // its thumb becomes this shape's icon. The other four shape cases do the same for their
        // own index.
        case R.id.iv_Blur_Shape_1: {
            overlayHelper.dismiss();
            blurShape1Container.setVisibility(View.VISIBLE);
            blurShape2Container.setVisibility(View.GONE);
            blurShape3Container.setVisibility(View.GONE);
            blurShape4Container.setVisibility(View.GONE);
            blurShape5Container.setVisibility(View.GONE);
            blurShape1Option.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            blurShape2Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape3Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape4Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape5Option.setBackgroundColor(Color.TRANSPARENT);
            blurListPanel.setVisibility(View.VISIBLE);

            blurSeek.setThumb(getResources().getDrawable(R.drawable.ic_shape1));
            break;
        }

        case R.id.iv_Blur_Shape_2: {
            overlayHelper.dismiss();
            blurShape1Container.setVisibility(View.GONE);
            blurShape2Container.setVisibility(View.VISIBLE);
            blurShape3Container.setVisibility(View.GONE);
            blurShape4Container.setVisibility(View.GONE);
            blurShape5Container.setVisibility(View.GONE);
            blurShape1Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape2Option.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            blurShape3Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape4Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape5Option.setBackgroundColor(Color.TRANSPARENT);
            blurListPanel.setVisibility(View.VISIBLE);

            blurSeek.setThumb(getResources().getDrawable(R.drawable.ic_shape2));
            break;
        }

        case R.id.iv_Blur_Shape_3: {
            overlayHelper.dismiss();

            blurShape1Container.setVisibility(View.GONE);
            blurShape2Container.setVisibility(View.GONE);
            blurShape3Container.setVisibility(View.VISIBLE);
            blurShape4Container.setVisibility(View.GONE);
            blurShape5Container.setVisibility(View.GONE);
            blurShape1Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape2Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape3Option.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            blurShape4Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape5Option.setBackgroundColor(Color.TRANSPARENT);
            blurListPanel.setVisibility(View.VISIBLE);

            blurSeek.setThumb(getResources().getDrawable(R.drawable.ic_shape3));
            break;
        }

        case R.id.iv_Blur_Shape_4: {
            overlayHelper.dismiss();
            blurShape1Container.setVisibility(View.GONE);
            blurShape2Container.setVisibility(View.GONE);
            blurShape3Container.setVisibility(View.GONE);
            blurShape4Container.setVisibility(View.VISIBLE);
            blurShape5Container.setVisibility(View.GONE);
            blurShape1Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape2Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape3Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape4Option.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            blurShape5Option.setBackgroundColor(Color.TRANSPARENT);
            blurListPanel.setVisibility(View.VISIBLE);

            blurSeek.setThumb(getResources().getDrawable(R.drawable.ic_shape4));
            break;
        }

        case R.id.iv_Blur_Shape_5: {
            overlayHelper.dismiss();

            blurShape1Container.setVisibility(View.GONE);
            blurShape2Container.setVisibility(View.GONE);
            blurShape3Container.setVisibility(View.GONE);
            blurShape4Container.setVisibility(View.GONE);
            blurShape5Container.setVisibility(View.VISIBLE);
            blurShape1Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape2Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape3Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape4Option.setBackgroundColor(Color.TRANSPARENT);
            blurShape5Option.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            blurListPanel.setVisibility(View.VISIBLE);

            blurSeek.setThumb(getResources().getDrawable(R.drawable.ic_shape5));
            break;
        }

        // saveImage does the capture and the write; nothing here checks which tool is open.
        case R.id.iv_Save:{
            saveImage();
            break;
        }

        // The glow tab and the sharpen tab also stop and detach the magic brush view before
        // showing their seek panel.
        case R.id.tv_Glow:{
            magicBrushView.setIs_touch("false");
            magicContainer.removeView(magicBrushView);
            overlayHelper.dismiss();

            glowTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            sharpenTab.setBackgroundColor(Color.TRANSPARENT);
            glowSeekPanel.setVisibility(View.VISIBLE);
            edgeSeekPanel.setVisibility(View.GONE);
            hdrListPanel.setVisibility(View.VISIBLE);

            break;
        }

        case R.id.tv_Sharpen:{
            magicBrushView.setIs_touch("false");
            magicContainer.removeView(magicBrushView);
            overlayHelper.dismiss();
            glowTab.setBackgroundColor(Color.TRANSPARENT);
            sharpenTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            glowSeekPanel.setVisibility(View.GONE);
            edgeSeekPanel.setVisibility(View.VISIBLE);
            hdrListPanel.setVisibility(View.VISIBLE);

            break;
        }

        // Uses the same layered back handling as the system back key.
        case R.id.iv_Back:
            onBackPressed();
            break;

        case R.id.iv_Brush_Clear: {
            overlayHelper.dismiss();
            // Clears the strokes on the drawing layer; the layer stays attached.
            brushView.clearCanvas();
            break;
        }

        // Setting progress from code reaches BlurSeekListener with fromUser false. The
        // preview is then set back to the unblurred base image.
        case R.id.iv_No_Blur:
            blurSeek.setProgress(0);
            imageView.setImageBitmap(baseBitmap);
            break;

        case R.id.tv_B_Style:
            overlayHelper.dismiss();

            brushListPanel.setVisibility(View.VISIBLE);
            styleTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            colorTab.setBackgroundColor(Color.TRANSPARENT);
            sizeTab.setBackgroundColor(Color.TRANSPARENT);
            eraserTab.setBackgroundColor(Color.TRANSPARENT);
            // The style, color and size tabs turn erasing off and only the eraser tab turns it on,
            // so leaving the eraser tab returns the brush to painting.
            brushView.setErase(false);
            styleList.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.GONE);
            sizeList.setVisibility(View.GONE);
            eraserList.setVisibility(View.GONE);
            break;

        case R.id.tv_B_Color:
            overlayHelper.dismiss();
            brushListPanel.setVisibility(View.VISIBLE);
            styleTab.setBackgroundColor(Color.TRANSPARENT);
            colorTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            sizeTab.setBackgroundColor(Color.TRANSPARENT);
            eraserTab.setBackgroundColor(Color.TRANSPARENT);
            brushView.setErase(false);
            styleList.setVisibility(View.GONE);
            colorList.setVisibility(View.VISIBLE);
            sizeList.setVisibility(View.GONE);
            eraserList.setVisibility(View.GONE);
            break;

        case R.id.tv_B_Size:
            overlayHelper.dismiss();
            brushListPanel.setVisibility(View.VISIBLE);
            styleTab.setBackgroundColor(Color.TRANSPARENT);
            colorTab.setBackgroundColor(Color.TRANSPARENT);
            sizeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            eraserTab.setBackgroundColor(Color.TRANSPARENT);
            brushView.setErase(false);
            styleList.setVisibility(View.GONE);
            colorList.setVisibility(View.GONE);
            sizeList.setVisibility(View.VISIBLE);
            eraserList.setVisibility(View.GONE);
            break;

        case R.id.tv_B_Eraser:
            overlayHelper.dismiss();
            brushListPanel.setVisibility(View.VISIBLE);
            styleTab.setBackgroundColor(Color.TRANSPARENT);
            colorTab.setBackgroundColor(Color.TRANSPARENT);
            sizeTab.setBackgroundColor(Color.TRANSPARENT);
            eraserTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            brushView.setErase(true);
            styleList.setVisibility(View.GONE);
            colorList.setVisibility(View.GONE);
            sizeList.setVisibility(View.GONE);
            eraserList.setVisibility(View.VISIBLE);
            break;

        // Discards all magic strokes. brushCount goes to 0, the flattened layer is emptied, and a
        // fresh MagicBrushView replaces the view before applyMagicBrush re-attaches it with the
        // current brush type. removeView has to come before the replacement, or the old view would
        // stay in the container next to the new one.
        case R.id.clear_magic: {
            magicBrushView.setIs_touch("false");
            magicPanel.setVisibility(View.VISIBLE);
            MagicBrushView.brushCount = 0;
            magicImage.setImageBitmap(null);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            System.gc();
            magicBrushView = new MagicBrushView(this);

            applyMagicBrush(magicBrushType);
            break;
        }

        default:
            break;
        }

    }

    /**
     * initViews has to run before initListeners and before the editText click listener, because
     * both use views it looks up. The banner area is shown and loaded only when a network is
     * connected or connecting at creation time. It is not re-checked later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        adContainer = findViewById(R.id.linerdata);
        adView = findViewById(R.id.adView);


        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        // The interstitial is requested whether or not the banner check found a network.
        loadInterstitialAd();
        initViews();
        new AppUtils(getApplicationContext());
        initListeners();
        editText.setOnClickListener(new HideKeyboardClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The ad view's lifecycle is forwarded in onPause, onResume and onDestroy. The null checks
        // cover the case where adView was never assigned.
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
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so setting progress programmatically does not move
        // the vignette.
        if (!fromUser) return;

        if (seekBar.getId() == vignetteIntensitySeek.getId()) {
            // Maps progress to an intensity centred on zero: 0 gives -100, 50 gives 0 and 100
            // gives 100.
            vignetteView.setVignetteIntensity(progress * 2 - 100);
        } else {
            // Feather is progress as a fraction: 50 gives 0.5.
            vignetteView.setVignetteFeather(progress / 100f);
        }
    }

    @Override
    public void onResume() {
        // The custom keyboard is hidden on every resume, before super.onResume, so returning to
        // the screen starts without it. setKeyboardMode shows it again when a text tool needs it.
        keyboardView.setVisibility(View.GONE);
        super.onResume();
        if (adView != null) {
            adView.resume();
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds the text color palette as boxed ARGB ints. Hue runs from 0 to 360 in steps of 20,
     * which is 19 values with red at both ends. That gives 19 full colors, then 57 lighter ones at
     * saturation 0.25, 0.5 and 0.75, then 38 darker ones at value 0.5 and 0.75, then greys. The
     * grey loop steps a float by 0.1, and after ten steps the sum is slightly above 1, so it adds
     * ten greys from black up to about 0.9, 124 colors in all.
     */
    public static ArrayList buildColorPalette() {
        ArrayList colors = new ArrayList();
        for (int h = 0; h <= 360; h += 20) colors.add(hsvToColor(h, 1f, 1f));
        for (int h = 0; h <= 360; h += 20) {
            colors.add(hsvToColor(h, 0.25f, 1f));
            colors.add(hsvToColor(h, 0.50f, 1f));
            colors.add(hsvToColor(h, 0.75f, 1f));
        }
        for (int h = 0; h <= 360; h += 20) {
            colors.add(hsvToColor(h, 1f, 0.50f));
            colors.add(hsvToColor(h, 1f, 0.75f));
        }
        for (float v=0f;v<=1f;v+=0.1f) colors.add(hsvToColor(0,0,v));
        return colors;
    }

    public static int hsvToColor(float h, float s, float v) {
        // Alpha is fixed at 255, so every palette color is opaque.
        return Color.HSVToColor(255, new float[]{h, s, v });
    }



    /**
     * Passes position s to the effect adapter's highlight, then applies preset s to imageView
     * through ImageFilters. Positions 0 to 18 match the 19 items built by buildEffectItems, and 0
     * restores the original look. Any other value reaches setSelectedPosition but applies no
     * filter.
     */
    public void applyFilterPreset(int s){
        effectAdapter.setSelectedPosition(s);
        effectAdapter.notifyDataSetChanged();

        switch (s) {

            case 0:
                ImageFilters.applyOriginal(imageView);
                break;

            case 1:
                ImageFilters.applyGreyscale(imageView);
                break;

            case 2:
                ImageFilters.applySepia(imageView);
                break;

            case 3:
                ImageFilters.applyBloom(imageView);
                break;

            case 4:
                ImageFilters.applyKakao(imageView);
                break;

            case 5:
                ImageFilters.applyOld(imageView);
                break;

            case 6:
                ImageFilters.applyMoon(imageView);
                break;

            case 7:
                ImageFilters.applyNight(imageView);
                break;

            case 8:
                ImageFilters.applyGold(imageView);
                break;

            case 9:
                ImageFilters.applyBlue(imageView);
                break;

            case 10:
                ImageFilters.applyCharm(imageView);
                break;

            case 11:
                ImageFilters.applyHappy(imageView);
                break;

            case 12:
                ImageFilters.applyCandy(imageView);
                break;

            case 13:
                ImageFilters.applySmoky(imageView);
                break;

            case 14:
                ImageFilters.applyGreen(imageView);
                break;

            case 15:
                ImageFilters.applyToon(imageView);
                break;

            case 16:
                ImageFilters.applyMoonrise(imageView);
                break;

            case 17:
                ImageFilters.applyMidnight(imageView);
                break;

            case 18:
                ImageFilters.applyPunch(imageView);
                break;

            default:
                break;
        }

    }


    /**
     * Lists StatusData.statuses in a themed dialog. statusDialog is assigned before show because
     * onItemAction, the listener given to this adapter, dismisses the dialog through that field.
     * The cancel button gets its own listener.
     */
    public void showStatusDialog() {
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_status, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.myDialog));
        builder.setView(dialogView);
        statusDialog = builder.create();
        RecyclerView recyclerView = dialogView.findViewById(R.id.list_status);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);


        StatusListAdapter adp = new StatusListAdapter(this, StatusData.statuses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adp);

        btnCancel.setOnClickListener(new StatusCancelListener(this));
        statusDialog.show();
    }

    /**
     * Swaps the footer for the tool list panel and sets the heading. The tool openers call it
     * before showing their own panel.
     */
    public void showPanelTitle(String title) {
        footerLayout.setVisibility(View.GONE);
        listPanel.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Three-item chooser. The listener gets the same array so it can tell the choices apart by
     * index.
     */
    public void showImageSourceDialog() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new ChooseImageSourceListener(this, options));
        builder.show();
    }

    public ArrayList<EffectItem> effectItems;
    public EffectAdapter effectAdapter;


    /**
     * Nineteen entries that share one thumbnail, one for each effect list position 0 to 18 that
     * applyFilterPreset handles.
     */
    public void buildEffectItems() {

        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));
        effectItems.add(new EffectItem(R.drawable.effect_thumb));

    }

    public ArrayList<EffectItem> frameItems;
    public FrameAdapter frameAdapter;
    /**
     * Twenty-one entries, each pairing a thumbnail with a frame drawable. Position 0 uses the none
     * drawable for both, and positions 1 to 20 pair tN with frameN.
     */
    public void buildFrameItems() {

        frameItems = new ArrayList<>();

        frameItems.add(new EffectItem(R.drawable.none, R.drawable.none));
        frameItems.add(new EffectItem(R.drawable.t1, R.drawable.frame1));
        frameItems.add(new EffectItem(R.drawable.t2, R.drawable.frame2));
        frameItems.add(new EffectItem(R.drawable.t3, R.drawable.frame3));
        frameItems.add(new EffectItem(R.drawable.t4, R.drawable.frame4));
        frameItems.add(new EffectItem(R.drawable.t5, R.drawable.frame5));
        frameItems.add(new EffectItem(R.drawable.t6, R.drawable.frame6));
        frameItems.add(new EffectItem(R.drawable.t7, R.drawable.frame7));
        frameItems.add(new EffectItem(R.drawable.t8, R.drawable.frame8));
        frameItems.add(new EffectItem(R.drawable.t9, R.drawable.frame9));
        frameItems.add(new EffectItem(R.drawable.t10, R.drawable.frame10));
        frameItems.add(new EffectItem(R.drawable.t11, R.drawable.frame11));
        frameItems.add(new EffectItem(R.drawable.t12, R.drawable.frame12));
        frameItems.add(new EffectItem(R.drawable.t13, R.drawable.frame13));
        frameItems.add(new EffectItem(R.drawable.t14, R.drawable.frame14));
        frameItems.add(new EffectItem(R.drawable.t15, R.drawable.frame15));
        frameItems.add(new EffectItem(R.drawable.t16, R.drawable.frame16));
        frameItems.add(new EffectItem(R.drawable.t17, R.drawable.frame17));
        frameItems.add(new EffectItem(R.drawable.t18, R.drawable.frame18));
        frameItems.add(new EffectItem(R.drawable.t19, R.drawable.frame19));
        frameItems.add(new EffectItem(R.drawable.t20, R.drawable.frame20));
    }

    /**
     * Opens the drawing tool by adding brushView to mainImageContainer. addView throws if
     * brushView still has a parent, which is why resetToMainView and applyAndClose remove it when
     * a tool closes. Stickers are hidden and the magic brush is detached while drawing.
     */
    public void showBrushPanel() {

        stickerContainer.setVisibility(View.GONE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        mainImageContainer.addView(brushView);
        brushPanel.setVisibility(View.VISIBLE);
        showPanelTitle("Brush");
        brushClearButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
    }

    public void showAdjustPanel() {
        stickerContainer.setVisibility(View.GONE);
        overlayImage.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        adjustPanel.setVisibility(View.VISIBLE);
        showPanelTitle("Adjust");
        brushClearButton.setVisibility(View.INVISIBLE);
        compareButton.setVisibility(View.VISIBLE);
        // The compare view starts on the committed image, so holding compare shows the picture as
        // it was before this tool's change.
        compareImage.setImageBitmap(baseBitmap);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
    }


    public void showEffectPanel() {
        // Overlay and frame are hidden while filters are previewed; they come back when the tool
        // closes.
        overlayImage.setVisibility(View.GONE);
        frameImage.setVisibility(View.GONE);
        stickerContainer.setVisibility(View.GONE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        showPanelTitle("Effect");
        effectList.setVisibility(View.VISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);
        compareButton.setVisibility(View.VISIBLE);
        compareImage.setImageBitmap(baseBitmap);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Frames are picked with back instead of close and done, so nothing is flattened. The chosen
     * frame stays on frameImage as a separate layer, and back runs resetToMainView because
     * frameList is visible.
     */
    public void showFramePanel() {
        stickerContainer.setVisibility(View.VISIBLE);
        overlayImage.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        showPanelTitle("Frame");
        brushClearButton.setVisibility(View.INVISIBLE);
        frameList.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Stickers, overlay and frame are hidden so that only the image and the magic strokes show.
     * The MagicBrushView added here is replaced again inside initMagicBrush. The brush type and the
     * list highlight are set to 0, matching the stamp set that initMagicBrush loads.
     */
    public void showMagicPanel() {
        stickerContainer.setVisibility(View.GONE);
        overlayImage.setVisibility(View.GONE);
        frameImage.setVisibility(View.GONE);
        showPanelTitle("Magic Brush");
        magicBrushView.setIs_touch("true");
        magicBrushView = new MagicBrushView(this);
        magicContainer.addView(magicBrushView);
        compareButton.setVisibility(View.GONE);
        magicList.setVisibility(View.VISIBLE);
        clearMagicButton.setVisibility(View.VISIBLE);
        magicPanel.setVisibility(View.VISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);
        frameImage.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        compareButton.setVisibility(View.VISIBLE);
        compareImage.setImageBitmap(baseBitmap);
        initMagicBrush();
        magicBrushType = 0;
        magicAdapter.setSelectedPosition(0);
    }


    /**
     * Like frames, overlays use back instead of close and done, so the chosen overlay stays on
     * overlayImage as its own layer.
     */
    public void showOverlayPanel() {

        overlayImage.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        showPanelTitle("Overlay");
        overlayPanel.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);
    }


    public void showVignettePanel() {

        overlayImage.setVisibility(View.GONE);
        frameImage.setVisibility(View.GONE);
        stickerContainer.setVisibility(View.GONE);
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        showPanelTitle("Vignette");
        mainImageContainer.setVisibility(View.VISIBLE);
        // vignetteView draws over this snapshot of the main image container rather than over the
        // live views.
        vignetteBitmap = captureView(mainImageContainer);
        vignetteView.setImageBitmap(vignetteBitmap);
        vignetteView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        vignettePanel.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    public ArrayList<Integer> colorIcons;
    public ArrayList<Integer> sizeIcons;
    public ArrayList<Integer> brushIcons;
    public ArrayList<Integer> magicIcons;
    public MagicAdapter magicAdapter;

    public BrushColorAdapter brushColorAdapter;
    public SizeAdapter sizeAdapter;
    public SizeOptionAdapter eraserAdapter;
    public BrushStyleAdapter brushStyleAdapter;

    /**
     * Fifteen color slots that all use the same white drawable.
     */
    public void buildWhiteIcons() {

        colorIcons = new ArrayList<>();

        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);
        colorIcons.add(R.drawable.white);

    }

    /**
     * Six size icons, ordered from b6 at position 0 down to b1.
     */
    public void buildSizeIcons() {
        sizeIcons = new ArrayList<>();
        sizeIcons.add(R.drawable.b6);
        sizeIcons.add(R.drawable.b5);
        sizeIcons.add(R.drawable.b4);
        sizeIcons.add(R.drawable.b3);
        sizeIcons.add(R.drawable.b2);
        sizeIcons.add(R.drawable.b1);
    }

    public void buildEraserIcons() {
        // Assigns a new list to sizeIcons rather than clearing the old one, so the size adapter
        // keeps the list it was built with.
        sizeIcons = new ArrayList<>();
        sizeIcons.add(R.drawable.b6);
        sizeIcons.add(R.drawable.b5);
        sizeIcons.add(R.drawable.b4);
        sizeIcons.add(R.drawable.b3);
        sizeIcons.add(R.drawable.b2);
        sizeIcons.add(R.drawable.b1);
    }

    public void buildBrushIcons() {
        brushIcons = new ArrayList<>();
        brushIcons.add(R.drawable.brush1);
        brushIcons.add(R.drawable.brush2);
        brushIcons.add(R.drawable.brush3);
        brushIcons.add(R.drawable.brush4);
        brushIcons.add(R.drawable.brush5);
        brushIcons.add(R.drawable.brush6);

    }

    /**
     * Eight icons, one for each brush type 0 to 7 that applyMagicBrush and selectMagicBrushType
     * handle.
     */
    public void buildMagicIcons() {
        magicIcons = new ArrayList<>();
        magicIcons.add(R.drawable.magic_heartt);
        magicIcons.add(R.drawable.magic_round);
        magicIcons.add(R.drawable.magic_star);
        magicIcons.add(R.drawable.magic_sun);
        magicIcons.add(R.drawable.magic_freeze);
        magicIcons.add(R.drawable.magic_mapple);
        magicIcons.add(R.drawable.magic_butterfly);
        magicIcons.add(R.drawable.magic_cake);

    }


    /**
     * Fifteen pairs of thumbnail and full drawable. Each of these four builders assigns
     * currentItems a new list, so it holds whichever set was built last; opening an overlay
     * category in onClick rebuilds that category's set, which keeps currentItems in step with the
     * visible list. setupGrungePanel is the caller of this builder.
     */
    public void buildTextStickers() {

        currentItems = new ArrayList<>();

        currentItems.add(new EffectItem(R.drawable.text_thum1, R.drawable.text1));
        currentItems.add(new EffectItem(R.drawable.text_thum2, R.drawable.text2));
        currentItems.add(new EffectItem(R.drawable.text_thum3, R.drawable.text3));
        currentItems.add(new EffectItem(R.drawable.text_thum4, R.drawable.text4));
        currentItems.add(new EffectItem(R.drawable.text_thum5, R.drawable.text5));
        currentItems.add(new EffectItem(R.drawable.text_thum6, R.drawable.text6));
        currentItems.add(new EffectItem(R.drawable.text_thum7, R.drawable.text7));
        currentItems.add(new EffectItem(R.drawable.text_thum8, R.drawable.text8));
        currentItems.add(new EffectItem(R.drawable.text_thum9, R.drawable.text9));
        currentItems.add(new EffectItem(R.drawable.text_thum10, R.drawable.text10));
        currentItems.add(new EffectItem(R.drawable.text_thum11, R.drawable.text11));
        currentItems.add(new EffectItem(R.drawable.text_thum12, R.drawable.text12));
        currentItems.add(new EffectItem(R.drawable.text_thum13, R.drawable.text13));
        currentItems.add(new EffectItem(R.drawable.text_thum14, R.drawable.text14));
        currentItems.add(new EffectItem(R.drawable.text_thum15, R.drawable.text15));

    }

    /**
     * Twelve lens pairs, used by setupLensFlarePanel.
     */
    public void buildLensStickers() {

        currentItems = new ArrayList<>();

        currentItems.add(new EffectItem(R.drawable.lens_thum1, R.drawable.lens1));
        currentItems.add(new EffectItem(R.drawable.lens_thum2, R.drawable.lens2));
        currentItems.add(new EffectItem(R.drawable.lens_thum3, R.drawable.lens3));
        currentItems.add(new EffectItem(R.drawable.lens_thum4, R.drawable.lens4));
        currentItems.add(new EffectItem(R.drawable.lens_thum5, R.drawable.lens5));
        currentItems.add(new EffectItem(R.drawable.lens_thum6, R.drawable.lens6));
        currentItems.add(new EffectItem(R.drawable.lens_thum7, R.drawable.lens7));
        currentItems.add(new EffectItem(R.drawable.lens_thum8, R.drawable.lens8));
        currentItems.add(new EffectItem(R.drawable.lens_thum9, R.drawable.lens9));
        currentItems.add(new EffectItem(R.drawable.lens_thum10, R.drawable.lens10));
        currentItems.add(new EffectItem(R.drawable.lens_thum11, R.drawable.lens11));
        currentItems.add(new EffectItem(R.drawable.lens_thum12, R.drawable.lens12));

    }

    /**
     * Fifteen pairs, used by setupLightLeakPanel.
     */
    public void buildGrungeStickers() {

        currentItems = new ArrayList<>();

        currentItems.add(new EffectItem(R.drawable.gt1, R.drawable.g1));
        currentItems.add(new EffectItem(R.drawable.gt2, R.drawable.g2));
        currentItems.add(new EffectItem(R.drawable.gt3, R.drawable.g3));
        currentItems.add(new EffectItem(R.drawable.gt4, R.drawable.g4));
        currentItems.add(new EffectItem(R.drawable.gt5, R.drawable.g5));
        currentItems.add(new EffectItem(R.drawable.gt6, R.drawable.g6));
        currentItems.add(new EffectItem(R.drawable.gt7, R.drawable.g7));
        currentItems.add(new EffectItem(R.drawable.gt8, R.drawable.g8));
        currentItems.add(new EffectItem(R.drawable.gt9, R.drawable.g9));
        currentItems.add(new EffectItem(R.drawable.gt10, R.drawable.g10));
        currentItems.add(new EffectItem(R.drawable.gt11, R.drawable.g11));
        currentItems.add(new EffectItem(R.drawable.gt12, R.drawable.g12));
        currentItems.add(new EffectItem(R.drawable.gt13, R.drawable.g13));
        currentItems.add(new EffectItem(R.drawable.gt14, R.drawable.g14));
        currentItems.add(new EffectItem(R.drawable.gt15, R.drawable.g15));
    }

    /**
     * Fourteen pairs, used by setupScratchPanel.
     */
    public void buildScratchStickers() {

        currentItems = new ArrayList<>();

        currentItems.add(new EffectItem(R.drawable.st1, R.drawable.s1));
        currentItems.add(new EffectItem(R.drawable.st2, R.drawable.s2));
        currentItems.add(new EffectItem(R.drawable.st3, R.drawable.s3));
        currentItems.add(new EffectItem(R.drawable.st4, R.drawable.s4));
        currentItems.add(new EffectItem(R.drawable.st5, R.drawable.s5));
        currentItems.add(new EffectItem(R.drawable.st6, R.drawable.s6));
        currentItems.add(new EffectItem(R.drawable.st7, R.drawable.s7));
        currentItems.add(new EffectItem(R.drawable.st8, R.drawable.s8));
        currentItems.add(new EffectItem(R.drawable.st9, R.drawable.s9));
        currentItems.add(new EffectItem(R.drawable.st10, R.drawable.s10));
        currentItems.add(new EffectItem(R.drawable.st11, R.drawable.s11));
        currentItems.add(new EffectItem(R.drawable.st12, R.drawable.s12));
        currentItems.add(new EffectItem(R.drawable.st13, R.drawable.s13));
        currentItems.add(new EffectItem(R.drawable.st14, R.drawable.s14));
    }

    /**
     * Looks up every view and fills each tool list, and the order matters. magicBrushView must
     * exist before any tool hides it. resetBaseImage needs imageView and compareImage.
     * setupSizePanel runs before setupEraserPanel because both build into sizeIcons.
     * initMagicPanelViews needs magicList.
     */
    public void initViews() {

        toolList = findViewById(R.id.bottomListview);
        // EditToolProvider supplies the bottom tool entries; item taps are wired later in
        // initListeners.
        toolList.setAdapter(new BottomMenuAdapter(activity, EditToolProvider.createToolItems()));

        // Created before any tool opener can run, since those openers call setIs_touch and
        // removeView on it.
        magicBrushView = new MagicBrushView(this);

        // Fills the color table that applyColorPalette reads.
        populateColorTable();

        titleText = findViewById(R.id.tv_Edit_Title);
        backButton = findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_Edit_Title);
        saveButton = findViewById(R.id.iv_Save);

        closeButton = findViewById(R.id.iv_Close);
        closeButton.setOnClickListener(this);
        doneButton = findViewById(R.id.iv_Done);
        doneButton.setOnClickListener(this);


        saveButton.setOnClickListener(this);
        compareButton = findViewById(R.id.tv_Compare);
        compareButton.setVisibility(View.GONE);


        compareButton.setOnTouchListener(new CompareTouchListener(this));
        compareImage = findViewById(R.id.iv_ImageView_Compare);
        compareImage.setVisibility(View.GONE);

        mainLayout = findViewById(R.id.fl_Main);
        mainLayout.setOnClickListener(this);

        imageContainer = findViewById(R.id.fl_image_container);
        imageContainer.setOnClickListener(this);
        imageContainer.setVisibility(View.VISIBLE);

        blurContainer = findViewById(R.id.fl_blur);
        blurImage = findViewById(R.id.iv_Blur_Image);
        blurShape1Container = findViewById(R.id.fl_Blur_Shape_Container1);
        blurShapeImage1 = findViewById(R.id.iv_Shape_Image1);
        blurShape2Container = findViewById(R.id.fl_Blur_Shape_Container2);
        blurShapeImage2 = findViewById(R.id.iv_Shape_Image2);
        blurShape3Container = findViewById(R.id.fl_Blur_Shape_Container3);
        blurShapeImage3 = findViewById(R.id.iv_Shape_Image3);
        blurShape4Container = findViewById(R.id.fl_Blur_Shape_Container4);
        blurShapeImage4 = findViewById(R.id.iv_Shape_Image4);
        blurShape5Container = findViewById(R.id.fl_Blur_Shape_Container5);
        blurShapeImage5 = findViewById(R.id.iv_Shape_Image5);


        // Each blur shape container gets its own touch listener instance.
        blurShape1Container.setOnTouchListener(new BlurShapeTouchListener());
        blurShape2Container.setOnTouchListener(new BlurShapeTouchListener());
        blurShape3Container.setOnTouchListener(new BlurShapeTouchListener());
        blurShape4Container.setOnTouchListener(new BlurShapeTouchListener());
        blurShape5Container.setOnTouchListener(new BlurShapeTouchListener());

        blurContainer.setVisibility(View.GONE);

        mainImageContainer = findViewById(R.id.fl_Main_Image_Containrs2);
        stickerContainer = findViewById(R.id.fl_Sticker);

        mainImageContainer.setBackgroundColor(Color.TRANSPARENT);

        imageView = findViewById(R.id.iv_ImageView);
        imageView.setOnClickListener(this);
        vignetteView = findViewById(R.id.iv_ImageView_Vignette);
        vignetteView.setDisplayType(DisplayTypes.DisplayType.FIT_IF_BIGGER);
        imageView.setVisibility(View.VISIBLE);
        vignetteView.setVisibility(View.GONE);
        brushView = new DrawView(this);
        frameImage = findViewById(R.id.iv_Frame);
        overlayImage = findViewById(R.id.iv_Overlay);
        // ImageView.setAlpha(int) takes 0 to 255, so 50 draws overlays at about 20% opacity.
        overlayImage.setAlpha(50);

        // Needs imageView and compareImage, both of which are looked up above.
        resetBaseImage();

        footerLayout = findViewById(R.id.ll_Footer);
        listPanel = findViewById(R.id.ll_List_Panel);
        effectList = findViewById(R.id.hlv_effect_list);
        effectList.setVisibility(View.GONE);
        setupEffectPanel();

        frameList = findViewById(R.id.hlv_frame_list);
        frameList.setVisibility(View.GONE);
        setupFramePanel();

        brushClearButton = findViewById(R.id.iv_Brush_Clear);
        brushClearButton.setOnClickListener(this);

        adjustPanel = findViewById(R.id.ll_Adjust_Panel);
        adjustListPanel = findViewById(R.id.ll_Adjust_List_Panel);
        adjustListPanel.setVisibility(View.GONE);

        brightPanel = findViewById(R.id.iv_bright);
        contrastPanel = findViewById(R.id.iv_Contrast);
        saturationPanel = findViewById(R.id.iv_Saturation);
        temperaturePanel = findViewById(R.id.iv_Temprature);
        brightPanel.setOnClickListener(this);
        contrastPanel.setOnClickListener(this);
        saturationPanel.setOnClickListener(this);
        temperaturePanel.setOnClickListener(this);
        brightListPanel = findViewById(R.id.llll_Bright);
        contrastListPanel = findViewById(R.id.llll_Contrast);
        saturationListPanel = findViewById(R.id.llll_Saturation);
        temperatureListPanel = findViewById(R.id.llll_Temprature);
        brightSeek = findViewById(R.id.seek_Bright);
        contrastSeek = findViewById(R.id.seek_Contrast);
        saturationSeek = findViewById(R.id.seek_Saturation);
        temperatureSeek = findViewById(R.id.seek_Temprature);
        brightListPanel.setVisibility(View.GONE);
        contrastListPanel.setVisibility(View.GONE);
        saturationListPanel.setVisibility(View.GONE);
        temperatureListPanel.setVisibility(View.GONE);


        brightSeek.setOnSeekBarChangeListener(
                new BrightSeekListener(this));

        contrastSeek.setOnSeekBarChangeListener(
                new ContrastSeekListener(this));

        saturationSeek.setOnSeekBarChangeListener(
                new SaturationSeekListener(this));

        temperatureSeek.setOnSeekBarChangeListener(
                new TemperatureSeekListener(this));

        vignettePanel = findViewById(R.id.ll_Vignette_Panel);
        vignetteIntensitySeek = findViewById(R.id.seekBar_Vignette1);
        vignetteFeatherSeek = findViewById(R.id.seekBar_Vignette2);
        // These two bars are the only ones that use the activity's onProgressChanged.
        vignetteIntensitySeek.setOnSeekBarChangeListener(this);
        vignetteFeatherSeek.setOnSeekBarChangeListener(this);

        brushPanel = findViewById(R.id.ll_Brush_Panel);
        brushListPanel = findViewById(R.id.ll_Brush_List_Panel);
        brushListPanel.setVisibility(View.GONE);
        styleTab = findViewById(R.id.tv_B_Style);
        colorTab = findViewById(R.id.tv_B_Color);
        sizeTab = findViewById(R.id.tv_B_Size);
        eraserTab = findViewById(R.id.tv_B_Eraser);
        styleTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        sizeTab.setOnClickListener(this);
        eraserTab.setOnClickListener(this);
        styleList = findViewById(R.id.ll_B_Style_Panel);
        colorList = findViewById(R.id.ll_B_Coler_Panel);
        sizeList = findViewById(R.id.ll_B_Size_Panel);
        eraserList = findViewById(R.id.ll_B_Eraser_Panel);
        styleList.setVisibility(View.GONE);
        colorList.setVisibility(View.GONE);
        sizeList.setVisibility(View.GONE);
        eraserList.setVisibility(View.GONE);

        // Each setup builds its icon list, then its adapter and listener. Size runs before eraser
        // because both build into sizeIcons, and each adapter is created right after its own
        // build.
        setupStylePanel();

        setupBrushColorPanel();

        setupSizePanel();

        setupEraserPanel();

        overlayPanel = findViewById(R.id.ll_Overlay_Panel);
        overlayListPanel = findViewById(R.id.ll_Overlay_List_Panel);
        overlayListPanel.setVisibility(View.GONE);

        lensFlarePanel = findViewById(R.id.ll_Lens_Flare);
        noOverlayButton = findViewById(R.id.ll_None);
        overlayMainPanel = findViewById(R.id.ll_overlay);


        overlayCloseLayout = findViewById(R.id.layCloseOverlay);
        overlayCloseLayout.setOnClickListener(this);

        lightLeakPanel = findViewById(R.id.ll_Light_Leak);
        scratchPanel = findViewById(R.id.ll_Scratch);
        grungePanel = findViewById(R.id.ll_Grunge);


        noOverlayButton.setOnClickListener(this);
        lensFlarePanel.setOnClickListener(this);
        lightLeakPanel.setOnClickListener(this);
        scratchPanel.setOnClickListener(this);
        grungePanel.setOnClickListener(this);
        lensFlareList = findViewById(R.id.ll_Lens_Flare_Panel);
        lightLeakList = findViewById(R.id.ll_Light_Leak_Panel);
        scratchList = findViewById(R.id.ll_Scratch_Panel);
        grungeList = findViewById(R.id.ll_Grunge_Panel);
        lensFlareList.setVisibility(View.GONE);
        lightLeakList.setVisibility(View.GONE);
        scratchList.setVisibility(View.GONE);
        grungeList.setVisibility(View.GONE);

        // All four overlay lists get adapters now. The last call leaves overlayAdapter and
        // currentItems on the grunge list's set.
        setupLensFlarePanel();
        setupLightLeakPanel();
        setupScratchPanel();
        setupGrungePanel();

        blurPanel = findViewById(R.id.ll_Blur_Panel);
        blurShape1Option = findViewById(R.id.iv_Blur_Shape_1);
        blurShape2Option = findViewById(R.id.iv_Blur_Shape_2);
        blurShape3Option = findViewById(R.id.iv_Blur_Shape_3);
        blurShape4Option = findViewById(R.id.iv_Blur_Shape_4);
        blurShape5Option = findViewById(R.id.iv_Blur_Shape_5);
        blurShape1Option.setOnClickListener(this);
        blurShape2Option.setOnClickListener(this);
        blurShape3Option.setOnClickListener(this);
        blurShape4Option.setOnClickListener(this);
        blurShape5Option.setOnClickListener(this);
        blurListPanel = findViewById(R.id.ll_Blur_List_Panel);
        blurListPanel.setVisibility(View.GONE);
        noBlurButton = findViewById(R.id.iv_No_Blur);
        noBlurButton.setOnClickListener(this);
        blurSeek = findViewById(R.id.seek_Image_Blur);
        blurSeek.setOnSeekBarChangeListener(new BlurSeekListener(this));

        hdrPanel = findViewById(R.id.ll_Hdr_Panel);
        hdrListPanel = findViewById(R.id.ll_Hdr_List_Panel);

        glowTab = findViewById(R.id.tv_Glow);
        sharpenTab = findViewById(R.id.tv_Sharpen);

        glowTab.setOnClickListener(this);
        sharpenTab.setOnClickListener(this);


        glowSeekPanel = findViewById(R.id.ll_Seek_Glow);
        edgeSeekPanel = findViewById(R.id.ll_Seek_Edge);


        backgroundCloseLayout = findViewById(R.id.layCloseOverlay1);
        backgroundCloseLayout.setOnClickListener(this);

        glowSeekPanel.setVisibility(View.GONE);
        edgeSeekPanel.setVisibility(View.GONE);
        glowSeek = findViewById(R.id.seek_Glow);
        sharpenSeek = findViewById(R.id.seek_Sharpen);


        glowSeek.setOnSeekBarChangeListener(
                new GlowSeekListener(this));

        sharpenSeek.setOnSeekBarChangeListener(
                new SharpenSeekListener(this));

        magicList = findViewById(R.id.grid_magic);

        magicPanel = findViewById(R.id.ll_magic_h);

        magicPanel.setVisibility(View.GONE);


        clearMagicButton = findViewById(R.id.clear_magic);

        clearMagicButton.setOnClickListener(this);

        initMagicPanelViews();

        colorSlider = findViewById(R.id.colorSlider1);
        colorSlider.setOnColorChangeListener(new ColorPickListener(this));


        backgroundPanel = findViewById(R.id.lin_bg);


        textLayoutTab = findViewById(R.id.textLayoutTab);

        stickerView = findViewById(R.id.sticker_view);


        // Sticker handles are built from three drawables (close, scale, flip), each with its own
        // touch listener; the second argument is passed as given.
        MovableStickerTouchHandler deleteIcon = new MovableStickerTouchHandler(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setTouchListener(new StickerTouchListenerDefault());
        MovableStickerTouchHandler scaleIcon = new MovableStickerTouchHandler(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setTouchListener(new ScaleStickerListener());

        MovableStickerTouchHandler flipIcon = new MovableStickerTouchHandler(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setTouchListener(new FlipStickerListener());

        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setBorderVisible(false);
        stickerView.setLocked(true);
        stickerView.setStickerEditListener(new StickerEditListener(this));


        editText = findViewById(R.id.edittext);
        fontListPanel = findViewById(R.id.lyfontlist);
        fontListPanel.setVisibility(View.GONE);
        keyboardPanel = findViewById(R.id.lin_keyboard);

        keyboardView = findViewById(R.id.keyboardView);
        colorListPanel = findViewById(R.id.lycolorlist);
        colorListPanel.setVisibility(View.GONE);
        colorGrid = findViewById(R.id.gvcolorlist);

            // The same palette list feeds the grid adapter and ColorSelectListener below, so a
            // tapped position maps to the same color in both.
            ArrayList colors = buildColorPalette();
            colorGrid.setAdapter(new ColorAdapter(getApplicationContext(), colors));

        fontGrid = findViewById(R.id.gvfontlist);
        // fontNames has to be filled before FontStyleAdapter is built on it.
        loadFontList("font");
        fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "font"));

        keyboardButton = findViewById(R.id.iv_keyboard);
        fontStyleButton = findViewById(R.id.iv_fontstyle);
        colorButton = findViewById(R.id.iv_color);
        gravityButton = findViewById(R.id.iv_gravity);
        doneKeyboardButton = findViewById(R.id.iv_done);

        colorGrid.setOnItemClickListener(new ColorSelectListener(this, colors));

    }

    /**
     * Loads the committed image from AppUtils.mainBitmap and shows it on both the preview and the
     * compare view.
     */
    public void resetBaseImage(){
        baseBitmap = AppUtils.mainBitmap;
        imageView.setImageBitmap(baseBitmap);
        compareImage.setImageBitmap(baseBitmap);
    }

    public ArrayList<EffectItem> currentItems;

    /**
     * Sets listeners on views that initViews looks up, so it must run after initViews.
     */
    public void initListeners() {

        toolList.setOnItemClickListener(new ToolTabClickListener(this));

        fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        keyboardButton.setOnClickListener(new ShowEnglishInputListener(this));
        fontStyleButton.setOnClickListener(new ShowFontListListener(this));
        colorButton.setOnClickListener(new ShowColorListListener(this));
        gravityButton.setOnClickListener(new AlignToggleListener(this));
        doneKeyboardButton.setOnClickListener(new AddTextStickerListener(this));
        editText.setOnClickListener(new HideKeyboardClickListener(this));
    }


    /**
     * Flattens the picture holder (mainLayout: the photo and its layers) and writes it to storage
     * on a background task.
     * The sticker border is turned on for the capture and turned off again in onPostExecute. The
     * text editor leaves edit mode before the capture, so the capture shows it as final.
     */
    public void saveImage() {
        stickerView.setBorderVisible(true);
        magicBrushView.setIs_touch("false");
       if(textEditor!=null)
        textEditor.setInEdit(false);

        composedBitmap = captureView(mainLayout);

        // trimTransparent returns null when every pixel is transparent. SaveImageTask then fails
        // inside its try, returns null, and shows the could-not-be-saved toast.
        composedBitmap = trimTransparent(composedBitmap);
        new SaveImageTask(composedBitmap).execute();
    }

    /** Crops the bitmap to the bounds of its non-transparent pixels, or returns null if none. */
    public Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int largeX = -1;
        int largeY = -1;

        // getPixel is called once per pixel, width times height calls, on the calling thread.
        // saveImage runs this on the UI thread before the background task starts.
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Any nonzero alpha counts as content. imgWidth and imgHeight start at the bitmap
                // size and fall to the smallest content x and y, while largeX and largeY rise from
                // -1 to the largest.
                if (((bmp.getPixel(x, y) >> 24) & 0xFF) > 0) {
                    if (x < imgWidth) {
                        imgWidth = x;
                    }
                    if (x > largeX) {
                        largeX = x;
                    }
                    if (y < imgHeight) {
                        imgHeight = y;
                    }
                    if (y > largeY) {
                        largeY = y;
                    }
                }
            }
        }
        // With no content, largeX stays -1, which is below imgWidth, so null comes back.
        if (largeX < imgWidth || largeY < imgHeight) {
            return null;
        }

        // The bounds are inclusive, hence the +1. Example: content only at (10, 5) and (20, 8) in
        // a 100x50 bitmap gives an 11x4 crop that starts at (10, 5).
        int trimmedWidth = largeX - imgWidth + 1;
        int trimmedHeight = largeY - imgHeight + 1;

        return Bitmap.createBitmap(bmp, imgWidth, imgHeight, trimmedWidth, trimmedHeight);
    }

    /**
     * Looks only at the active network, and a network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Requests one interstitial with the unit id from resources; nothing here reloads it after it
     * has been shown.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    public static int randomInRange(int min, int max) {

        // Example: min 0 and max 12 call nextInt(13), which gives 0 to 12. A new Random is made on
        // each call.
        Random rand = new Random();

        // nextInt is exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Drops the current tool's unkept changes. The preview goes back to baseBitmap with preset 0,
     * all tool panels close and the footer returns, with the stickers, overlay and frame that a
     * tool hid. brushView is detached so that showBrushPanel can add it again, since addView
     * throws for a view that still has a parent.
     */
    public void resetToMainView() {
        magicBrushView.setIs_touch("false");
        magicContainer.removeView(magicBrushView);
        overlayHelper.dismiss();
        // The preview goes back to the committed image, dropping the tool's unapplied change.
        imageView.setImageBitmap(baseBitmap);
        imageView.setVisibility(View.VISIBLE);
        stickerContainer.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        overlayImage.setVisibility(View.VISIBLE);
        vignetteView.setVisibility(View.GONE);
        compareImage.setImageBitmap(baseBitmap);
        compareImage.setVisibility(View.GONE);
        ImageFilters.applyOriginal(imageView);
        footerLayout.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);
        titleText.setText("Image Editor");
        effectList.setVisibility(View.GONE);
        frameList.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
        blurPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        vignettePanel.setVisibility(View.GONE);
        hdrPanel.setVisibility(View.GONE);
        // brushView is removed from both of its possible parents. ViewGroup.removeView does
        // nothing for a view that is not its child.
        imageContainer.removeView(brushView);
        blurContainer.setVisibility(View.GONE);
        mainImageContainer.setVisibility(View.VISIBLE);
        compareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        clearMagicButton.setVisibility(View.GONE);
        magicPanel.setVisibility(View.GONE);
        imageContainer.setVisibility(View.VISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);
        // Leaving without applying also ends blur mode, so a later done does not capture
        // blurContainer.
        isBlurMode = false;
        mainImageContainer.removeView(brushView);

    }

    /**
     * Keeps the current tool's result. Either the blur container or the main image container is
     * flattened into baseBitmap, and the editor then returns to the main menu. The sticker
     * container, overlay and frame are hidden for the capture and shown again right after it, so
     * they stay layers of their own.
     */
    public void applyAndClose() {
        // ensure magic brush stops accepting touches
        magicBrushView.setIs_touch("false");

        overlayHelper.dismiss();
        titleText.setText("Image Editor");

        // hide sticker container, overlay and frame
        stickerContainer.setVisibility(View.GONE);
        overlayImage.setVisibility(View.GONE);
        frameImage.setVisibility(View.GONE);

        // capture edited state into baseBitmap depending on mode
        if (isBlurMode) {
            // The blur tool draws into blurContainer while mainImageContainer is hidden, so
            // blurContainer is the one captured.
            baseBitmap = captureView(blurContainer);
            isBlurMode = false;
        } else {
            // Every other tool is captured from mainImageContainer.
            baseBitmap = captureView(mainImageContainer);
        }

        // refresh UI
        imageContainer.invalidate();
        imageView.setImageBitmap(baseBitmap);
        stickerContainer.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        vignetteView.setVisibility(View.GONE);
        compareImage.setImageBitmap(baseBitmap);
        compareImage.setVisibility(View.GONE);
        // Preset 0 is applied to the new preview, the same reset that resetToMainView does.
        ImageFilters.applyOriginal(imageView);

        // show overlays again afterwards
        frameImage.setVisibility(View.VISIBLE);
        overlayImage.setVisibility(View.VISIBLE);

        // main footer/menu actions
        footerLayout.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);

        effectList.setVisibility(View.GONE);
        frameList.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
        hdrPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        blurPanel.setVisibility(View.GONE);
        vignettePanel.setVisibility(View.GONE);
        imageContainer.removeView(brushView);
        blurContainer.setVisibility(View.GONE);

        // reset small toolbar buttons
        compareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        clearMagicButton.setVisibility(View.GONE);
        magicPanel.setVisibility(View.GONE);

        mainImageContainer.setVisibility(View.VISIBLE);
        brushClearButton.setVisibility(View.INVISIBLE);

        // final cleanup
        mainImageContainer.removeView(brushView);
        // The magic view is detached last, after the capture.
        magicContainer.removeView(magicBrushView);
    }


    /**
     * Random non-negative seed drawn by selectMagicBrushType and appended to seedHistory.
     */
    public int magicSeed;


    /**
     * Switches the magic brush to brushType. It highlights the type, resets the stamp counters and
     * draws a new seed. For the handled types it then flattens the current strokes into magicImage
     * with captureCanvas, replaces magicBrushView with a fresh one, and loads the type's stamps
     * through applyMagicBrush, which re-attaches the view. A type outside 0 to 7 only updates the
     * highlight, type, seed and counters, leaving the old view in place.
     */
    public void selectMagicBrushType(final int brushType) {
        magicAdapter.setSelectedPosition(brushType);
        magicBrushType = brushType;
        // The static counters on MagicBrushView are reset so the new brush starts from its first stamp
        // with a count of zero.
        MagicBrushView.brushIndex = 0;
        MagicBrushView.brushCount = 0;
        Random rand = new Random();
        magicSeed = rand.nextInt();
        if (magicSeed < 0) {
            // Turns a negative seed positive: x - 2x is -x, so -5 becomes 5.
            magicSeed = (magicSeed - (magicSeed * 2));
        }

        if (magicBrushType == 0) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            // removeView has to come before the replacement, because applyMagicBrush adds the new
            // view to the same container.
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 1) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 2) {
            MagicBrushView.brushCount = 0;

            // Type 2 adds no seed and posts no rotation here; applyMagicBrush adds its own extra
            // rotation for this type.
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 3) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 4) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 5) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 6) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        } else if (magicBrushType == 7) {
            MagicBrushView.brushCount = 0;
            seedHistory.add(magicSeed);
            composedBitmap = captureCanvas();
            magicImage.setImageBitmap(composedBitmap);
            magicContainer.invalidate();
            magicContainer.removeView(magicBrushView);
            transformMatrix.postRotate(rotationIndex);
            magicBrushView = new MagicBrushView(this);
            applyMagicBrush(magicBrushType);
        }

    }


    /**
     * Needs magicList from initViews. Item taps go to MagicBrushItemClickListener.
     */
    public void initMagicPanelViews() {
        magicContainer = findViewById(R.id.fl_Magic_Brush_Container);
        magicImage = findViewById(R.id.magic_image);
        buildMagicIcons();
        magicAdapter = new MagicAdapter(this, magicIcons);
        magicList.setAdapter(magicAdapter);
        magicList.setOnItemClickListener(new MagicBrushItemClickListener(this));
    }
    /**
     * Sets up text input for a mode: 1 shows the custom Hindi layout, 2 the custom Gujarati layout
     * when the device can render Gujarati, and 3 the system keyboard. For modes other than 3, the
     * custom keyboard listener and an EditTextTouchListener for the mode are attached afterwards.
     */
    public void setKeyboardMode(int mode) {

        // Key previews are turned off for all modes.
        keyboardView.setPreviewEnabled(false);
        if (mode != 3) {
            // The system keyboard is closed before a custom layout slides in.
            hideKeyboard(this);

            if (mode == 1) {
                keyboard = new Keyboard(this, R.xml.kbd_hin1);
                slideKeyboardIn();
                keyboardPanel.setVisibility(View.VISIBLE);
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setKeyboard(keyboard);
            } else if (mode == 2) {

                // canRenderText is asked about a Gujarati sample string. If the device cannot show
                // it, a message explains this and the system keyboard is requested instead.
                if (AppUtils.canRenderText(this, "ગુજરાતી")) {

                    keyboard = new Keyboard(this, R.xml.kbd_guj1);
                    slideKeyboardIn();
                    keyboardPanel.setVisibility(View.VISIBLE);
                    keyboardView.setVisibility(View.VISIBLE);
                    keyboardView.setKeyboard(keyboard);
                } else {
                    AppUtils.showMessageDialog(this, getResources().getString(R.string.app_name), "Gujarati keyboard is not supported by your device");
                    keyboard = new Keyboard(this, R.xml.kbd_hin1);
                    keyboardView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                    editText.setOnTouchListener(null);
                }

            } else if (mode == 3) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
            keyboardView.setOnKeyboardActionListener(new KeyboardInputListener(this, editText, keyboardView));
            editText.setOnTouchListener(new EditTextTouchListener(this, mode));

        } else {

            // Mode 3: the custom keyboard is hidden, the system keyboard is requested, and the
            // touch listener is removed so taps on the field behave normally.
            keyboardView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            editText.setOnTouchListener(null);
        }
    }


    /**
     * Lists the file names in an asset folder into a new fontNames list. If listing throws, the
     * error is printed and the list stays empty.
     */
    public void loadFontList(String path) {
        currentFontCategory = path;
        fontNames = new ArrayList<>();
        AssetManager am = getApplicationContext().getAssets();
        String[] files = new String[0];
        try {
            files = am.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String name : files) {
            fontNames.add(name);
        }
    }


    /**
     * Current magic stroke view. It is replaced by a fresh instance before each re-attach, since a
     * view can have only one parent.
     */
    public MagicBrushView magicBrushView;


    /**
     * Static current brush type, 0 to 7 for the handled types; showMagicPanel resets it to 0.
     */
    public static int magicBrushType;

    /**
     * Flattens the current magic strokes into magicImage, replaces magicBrushView with a fresh
     * MagicBrushView, and rebuilds the four stamps of the first brush set (h1 to h4) before attaching
     * the new view. Stamp sizes are 70 px large, 60 medium, 45 small and 40 tiny, all square. This
     * is the same stamp set that applyMagicBrush loads for type 0.
     */
    public void initMagicBrush() {
        MagicBrushView.brushCount = 0;
        seedHistory.add(magicSeed);
        composedBitmap = captureCanvas();
        magicImage.setImageBitmap(composedBitmap);
        magicContainer.invalidate();
        magicContainer.removeView(magicBrushView);
        transformMatrix.postRotate(rotationIndex);
        magicBrushView = new MagicBrushView(this);
        brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.h2);

        brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.h1);
        brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.h3);
        brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.h4);
        brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
        brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
        brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
        brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
        // The large stamp takes the matrix as earlier loads left it, before this call adds its new
        // angles.
        brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
        rotationIndex = randomInRange(0, 12);
        // Example: rotationIndex 3 picks 90, so together with the fixed 180 the small and medium
        // stamps get the earlier total plus 270 degrees.
        int dx = rotationAngles[rotationIndex];
        transformMatrix.postRotate(180f);
        transformMatrix.postRotate(dx);
        rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
        brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
        int nextIndex = randomInRange(0, 12);
        dx = rotationAngles[nextIndex];
        transformMatrix.postRotate(dx);
        brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
        // The index value itself, 0 to 12, is posted as degrees and carries into the next load.
        transformMatrix.postRotate(rotationIndex);
        // The fresh view is attached only after the stamps are ready.
        magicContainer.addView(magicBrushView);

    }



    /**
     * Loads the four stamp drawables for a brush type, scales them to 70, 45, 60 and 40 px
     * squares, rotates them with the shared transformMatrix plus random angles, and attaches
     * magicBrushView to magicContainer. magicBrushView must have no parent on entry, or addView
     * throws, so callers replace it with a new instance first. For a type outside 0 to 7 nothing
     * is loaded and the view is not attached.
     */
    public void applyMagicBrush(int magicBrushType) {
        if (magicBrushType == 0) {
            // Type 0 uses h2 as the large stamp, h1 as small, h3 as medium and h4 as tiny, the
            // same as initMagicBrush.
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.h2);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.h1);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.h3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.h4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            // rotatedBitmap receives the rotated small stamp, while brushBitmapSmall keeps the
            // unrotated one.
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 1) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.bb2);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.bb1);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.bb3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.bb4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 2) {
            // Type 2 draws an extra index and posts it as degrees before scaling, so its large
            // stamp turns by up to 12 more degrees than it would for the other types.
            rotationIndex = randomInRange(0, 12);
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.stt1);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.stt2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.stt3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.stt4);
            transformMatrix.postRotate(rotationIndex);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 3) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.ss1);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.ss2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.ss3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.ss4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 4) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.f1);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.f2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.f3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.f4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 5) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.m1);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.m2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.m3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.m4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 6) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.but1);

            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.but2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.but3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.but4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        } else if (magicBrushType == 7) {
            brushBitmapLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.c1);
            brushBitmapSmall = BitmapFactory.decodeResource(this.getResources(), R.drawable.c2);
            brushBitmapMedium = BitmapFactory.decodeResource(this.getResources(), R.drawable.c3);
            brushBitmapTiny = BitmapFactory.decodeResource(this.getResources(), R.drawable.c4);
            brushBitmapLarge = Bitmap.createScaledBitmap(brushBitmapLarge, 70, 70, true);
            brushBitmapSmall = Bitmap.createScaledBitmap(brushBitmapSmall, 45, 45, true);
            brushBitmapMedium = Bitmap.createScaledBitmap(brushBitmapMedium, 60, 60, true);
            brushBitmapTiny = Bitmap.createScaledBitmap(brushBitmapTiny, 40, 40, true);
            brushBitmapLarge = Bitmap.createBitmap(brushBitmapLarge, 0, 0, brushBitmapLarge.getWidth(), brushBitmapLarge.getHeight(), transformMatrix, true);
            rotationIndex = randomInRange(0, 12);
            int dx = rotationAngles[rotationIndex];
            transformMatrix.postRotate(180f);
            transformMatrix.postRotate(dx);
            rotatedBitmap = Bitmap.createBitmap(brushBitmapSmall, 0, 0, brushBitmapSmall.getWidth(), brushBitmapSmall.getHeight(), transformMatrix, true);
            brushBitmapMedium = Bitmap.createBitmap(brushBitmapMedium, 0, 0, brushBitmapMedium.getWidth(), brushBitmapMedium.getHeight(), transformMatrix, true);
            int nextIndex = randomInRange(0, 12);
            dx = rotationAngles[nextIndex];
            transformMatrix.postRotate(dx);
            brushBitmapTiny = Bitmap.createBitmap(brushBitmapTiny, 0, 0, brushBitmapTiny.getWidth(), brushBitmapTiny.getHeight(), transformMatrix, true);
            transformMatrix.postRotate(rotationIndex);
            magicContainer.addView(magicBrushView);
        }
    }

    /**
     * Snapshot of magicContainer through the drawing cache, which is turned on only for this read.
     * On KitKat and later the result's config is set to ARGB_8888.
     */
    public Bitmap captureCanvas() {
        magicContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(magicContainer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        magicContainer.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Same as captureCanvas but for any view; used for the vignette snapshot, by applyAndClose and
     * by saveImage.
     */
    public Bitmap captureView(View scopeView) {
        scopeView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(scopeView.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        scopeView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG to a folder on external storage named after the app, off the UI
     * thread, and shows a progress dialog meanwhile. onPostExecute then hands off to sharing.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ImageEditingActivity activity = ImageEditingActivity.this;
        public Bitmap bitmap;
        public ProgressDialog progressDialog;


        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public File doInBackground(File... params) {

            // External storage root plus the app-name folder. mkdir creates only that one level,
            // so the root has to exist already.
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + File.separator + getResources().getString(R.string.app_name) + File.separator);

            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The name is the current time to the second, yyyyMMdd_HHmmss plus .png. Two saves in
            // the same second get the same name, and the second replaces the first.
            String filename = timeStampFormat.format(new Date()) + ".png";
            File file = new File(myDir, filename);

            if (!myDir.exists())
                myDir.mkdir();

            // The stream is closed on every path. A failed write returns null and stores no path.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality value has no effect for PNG, which is lossless. A false return means
                // nothing usable was written.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return null;
                }
                out.flush();

            } catch (Exception e) {
                return null;
            }
            AppUtils.pendingText = file.getAbsolutePath();

            return file;
        }

        @Override
        public void onPreExecute() {
            // Non-cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        /**
         * Runs on the UI thread with the file returned by doInBackground; a null file (the write
         * failed) only shows a toast. The media scan starts in both branches. When
         * interstitialAd.isLoaded() is true, the ad dialog is shown and a runnable is posted
         * 2000 ms later. Otherwise ShareActivity opens directly with the file
         * path. The ShareOpenAdCloseListener given to interstitialAd.setAdListener also receives the
         * file.
         */
        @Override
        public void onPostExecute(File file) {
            progressDialog.dismiss();
            // The border that saveImage turned on for the capture is hidden again whether or not
            // the write worked.
            stickerView.setBorderVisible(false);
            if (file == null) {
                Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScanListener(this));
            if (interstitialAd.isLoaded()) {
                showAdDialog();
                new Handler().postDelayed(new ShareOpenAfterAdRunnable(this), 2000);
            } else {
                Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
                shareIntent.putExtra(AppUtils.pathKey, file.getAbsolutePath());
                startActivity(shareIntent);
            }
            interstitialAd.setAdListener(new ShareOpenAdCloseListener(this, file));
        }
    }

    /**
     * ColorMatrix.setSaturation: 0 gives grey, 1 leaves colors as they are, and values above 1
     * boost them. The new filter replaces whatever filter imageView had.
     */
    public void applySaturation(float level) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(level);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(colorFilter);

    }

    /**
     * Sharpens with a RenderScript 3x3 convolution. The four neighbours get -(level / 5) in
     * integer division and the centre gets level. Level 5 gives -1 and 5, weights summing to 1, so
     * flat areas keep their value. Level 20 gives -4 and 20, summing to 4, so flat areas are
     * scaled up and clamp at 255. It writes into the shared convolutionKernel, and a RenderScript
     * context is created and destroyed on each call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap applySharpen(Bitmap original, int level) {
        int value = -(level / 5);
        convolutionKernel[1] = value;
        convolutionKernel[3] = value;
        convolutionKernel[4] = level;
        convolutionKernel[5] = value;
        convolutionKernel[7] = value;
        // The output has the same size and config as the input.
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        RenderScript rs = RenderScript.create(this);
        Allocation allocIn = Allocation.createFromBitmap(rs, original);
        Allocation allocOut = Allocation.createFromBitmap(rs, bitmap);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(allocIn);
        convolution.setCoefficients(convolutionKernel);
        convolution.forEach(allocOut);
        allocOut.copyTo(bitmap);
        rs.destroy();

        return bitmap;
    }

    /**
     * Builds the 19 effect entries and sends taps to EffectItemClickListener.
     */
    public void setupEffectPanel() {
        buildEffectItems();
        effectAdapter = new EffectAdapter(this, effectItems);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    public void setupFramePanel() {
        buildFrameItems();
        frameAdapter = new FrameAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
    }

    public void setupStylePanel() {
        buildBrushIcons();
        brushStyleAdapter = new BrushStyleAdapter(this, brushIcons);
        styleList.setAdapter(brushStyleAdapter);
        styleList.setOnItemClickListener(new BrushStyleClickListener(this));
    }

    public void setupBrushColorPanel() {
        buildWhiteIcons();
        brushColorAdapter = new BrushColorAdapter(this, colorIcons);
        colorList.setAdapter(brushColorAdapter);
        colorList.setOnItemClickListener(new BrushColorClickListener(this));
    }

    public void setupSizePanel() {
        buildSizeIcons();
        sizeAdapter = new SizeAdapter(this, sizeIcons);
        sizeList.setAdapter(sizeAdapter);
        sizeList.setOnItemClickListener(new BrushSizeClickListener(this));
    }

    public void setupEraserPanel() {
        buildEraserIcons();
        eraserAdapter = new SizeOptionAdapter(this, sizeIcons);
        eraserList.setAdapter(eraserAdapter);
        eraserList.setOnItemClickListener(new EraserSizeClickListener(this));
    }

    /**
     * Each overlay setup rebuilds its item set, replaces overlayAdapter, and attaches an item
     * listener specific to its list.
     */
    public void setupLensFlarePanel() {
        buildLensStickers();
        overlayAdapter = new OverlayAdapter(this, currentItems);
        lensFlareList.setAdapter(overlayAdapter);
        lensFlareList.setOnItemClickListener(new LensFlareItemClickListener(this));
    }

    /**
     * The light leak list is built from buildGrungeStickers.
     */
    public void setupLightLeakPanel() {
        buildGrungeStickers();
        overlayAdapter = new OverlayAdapter(this, currentItems);
        lightLeakList.setAdapter(overlayAdapter);
        lightLeakList.setOnItemClickListener(new LightLeakItemClickListener(this));
    }

    public void setupScratchPanel() {
        buildScratchStickers();
        overlayAdapter = new OverlayAdapter(this, currentItems);
        scratchList.setAdapter(overlayAdapter);
        scratchList.setOnItemClickListener(new ScratchItemClickListener(this));
    }

    /**
     * The grunge list is built from buildTextStickers.
     */
    public void setupGrungePanel() {
        buildTextStickers();
        overlayAdapter = new OverlayAdapter(this, currentItems);
        grungeList.setAdapter(overlayAdapter);
        grungeList.setOnItemClickListener(new GrungeItemClickListener(this));
    }


    /**
     * Opens a tool by position: 0 image source, 1 status list, 2 background, 3 effects, 4 magic
     * brush, 5 adjust, 6, 7 and 8 text with the font, hindi and eng fonts, 9 stickers, 10 frames,
     * 11 blur, 12 HDR, 13 vignette, 14 overlay, 15 brush. Most cases hide the background panel
     * first. Any other position does nothing.
     */
    public void dispatchMenuOption(int position) {

        switch (position) {
            case 0:
                backgroundPanel.setVisibility(View.GONE);
                showImageSourceDialog();
                break;


            case 1:
                backgroundPanel.setVisibility(View.GONE);
                showStatusDialog();
                break;


            case 9:
                backgroundPanel.setVisibility(View.GONE);
                // Stickers, overlay and frame are shown, the magic brush is detached, and the
                // picker dialog opens; no panel and none of the close and done buttons change
                // here.
                stickerContainer.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                showStickerDialog();

                break;


            case 4:
                backgroundPanel.setVisibility(View.GONE);
                showMagicPanel();
                break;


            case 13:
                backgroundPanel.setVisibility(View.GONE);
                showVignettePanel();
                break;


            case 6:
                // Mode 2 shows the Gujarati custom keyboard, or the system keyboard when Gujarati
                // cannot be rendered. The text tab then keeps back and save visible instead of
                // close and done.
                setKeyboardMode(2);
                backgroundPanel.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                backButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.INVISIBLE);
                textLayoutTab.setVisibility(View.VISIBLE);
                editText.requestFocus();
                loadFontList("font");
                fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "font"));
                keyboardButton.setVisibility(View.VISIBLE);
                fontListPanel.setVisibility(View.GONE);
                colorListPanel.setVisibility(View.GONE);
                break;


            case 2:
                // The background panel brings close and done in place of back and save;
                // layCloseOverlay1 inside it also closes the panel.
                showPanelTitle("BG");
                backgroundPanel.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                break;


            case 15:
                backgroundPanel.setVisibility(View.GONE);
                showBrushPanel();
                break;

            case 5:
                backgroundPanel.setVisibility(View.GONE);
                showAdjustPanel();
                break;


            case 12:
                backgroundPanel.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                // Opens HDR; its sub-panels stay as the glow and sharpen tabs last left them.
                hdrPanel.setVisibility(View.VISIBLE);
                showPanelTitle("HDR");
                brushClearButton.setVisibility(View.INVISIBLE);
                compareButton.setVisibility(View.VISIBLE);
                compareImage.setImageBitmap(baseBitmap);
                backButton.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                break;


            case 10:
                backgroundPanel.setVisibility(View.GONE);
                showFramePanel();

                break;


            case 3:
                backgroundPanel.setVisibility(View.GONE);
                showEffectPanel();

                break;


            case 14:
                backgroundPanel.setVisibility(View.GONE);
                showOverlayPanel();
                break;


            case 11:
                backgroundPanel.setVisibility(View.GONE);
                // Blur mode is set first so that applyAndClose captures blurContainer.
                isBlurMode = true;
                stickerContainer.setVisibility(View.GONE);
                overlayImage.setVisibility(View.GONE);
                frameImage.setVisibility(View.GONE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                showPanelTitle("Blur");
                blurContainer.setVisibility(View.VISIBLE);
                mainImageContainer.setVisibility(View.GONE);
                // The blurred copy of baseBitmap is computed once here at blurRadius and fills
                // blurImage, while each shape view gets the sharp baseBitmap.
                blurImage.setImageBitmap(BitmapFilter.applyBlur(this, baseBitmap, blurRadius));
                blurShapeImage1.setImageBitmap(baseBitmap);
                blurShapeImage2.setImageBitmap(baseBitmap);
                blurShapeImage3.setImageBitmap(baseBitmap);
                blurShapeImage4.setImageBitmap(baseBitmap);
                blurShapeImage5.setImageBitmap(baseBitmap);
                blurPanel.setVisibility(View.VISIBLE);
                brushClearButton.setVisibility(View.INVISIBLE);
                // Shape 1 is the starting shape; the seek bar stays hidden until a shape option is
                // tapped.
                blurShape1Container.setVisibility(View.VISIBLE);
                blurShape2Container.setVisibility(View.GONE);
                blurShape3Container.setVisibility(View.GONE);
                blurShape4Container.setVisibility(View.GONE);
                blurShape5Container.setVisibility(View.GONE);
                backButton.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                break;

            case 7:
                // Mode 1 shows the Hindi layout, and fonts come from the hindi folder.
                setKeyboardMode(1);

                backgroundPanel.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                backButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.INVISIBLE);
                textLayoutTab.setVisibility(View.VISIBLE);
                editText.requestFocus();

                loadFontList("hindi");
                fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "hindi"));
                keyboardButton.setVisibility(View.VISIBLE);
                fontListPanel.setVisibility(View.GONE);
                colorListPanel.setVisibility(View.GONE);
                break;


            case 8:
                backgroundPanel.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                magicBrushView.setIs_touch("false");
                magicContainer.removeView(magicBrushView);
                overlayHelper.dismiss();
                backButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.INVISIBLE);
                textLayoutTab.setVisibility(View.VISIBLE);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the system keyboard up, then mode 3 hides the custom keyboard and asks
                // for the system keyboard again.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                setKeyboardMode(3);

                loadFontList("eng");
                fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "eng"));
                keyboardButton.setVisibility(View.VISIBLE);
                fontListPanel.setVisibility(View.GONE);
                colorListPanel.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    /**
     * Maps the picked status type to a font folder and input mode, as the text tools do. Types
     * below 6 use "font" with mode 2, types 6 to 30 use "hindi" with mode 1, and types above 30 use
     * "eng" with the system keyboard (mode 3). The text, color and typeface then come from
     * AppUtils. statusDialog must already have been set by showStatusDialog.
     */
    @Override
    public void onItemAction(final int type, final String text) {

        // Example: type 3 uses font with mode 2, type 6 or 30 uses hindi with mode 1, and type 31
        // uses eng with mode 3.
        if (type < 6) {
            loadFontList("font");
            fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "font"));
            setKeyboardMode(2);

        } else if (type >= 6 && type <= 30) {
            loadFontList("hindi");
            fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "hindi"));
            setKeyboardMode(1);
        } else {
            loadFontList("eng");
            fontGrid.setAdapter(new FontStyleAdapter(this, fontNames, "eng"));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            setKeyboardMode(3);
        }
        // The picked text is stored in AppUtils.stickerText before it fills the field, and the
        // cursor is moved to its end.
        AppUtils.stickerText = text;
        editText.requestFocus();
        textLayoutTab.setVisibility(View.VISIBLE);
        editText.setText(AppUtils.stickerText);
        editText.setSelection(editText.length());
        editText.setTextColor(AppUtils.textColor);
        editText.setTypeface(AppUtils.textTypeface);
        statusDialog.dismiss();
    }

    /**
     * Writes the offset into the shared matrix: level 255 gives 0, level 200 subtracts 55 from
     * red, green and blue, and level 300 adds 45. The filter is built from the whole array, so
     * red, green and blue scales left by applyRedChannel or applyColorPalette stay in effect.
     */
    public void applyBrightness(ImageView imageView, int level) {
        int diff = level - 255;
        colorMatrixValues[4] = diff;
        colorMatrixValues[9] = diff;
        colorMatrixValues[14] = diff;
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrixValues);
        imageView.setColorFilter(colorFilter);
    }

    /**
     * The red scale is progress / 255: 255 keeps red as it is and 128 about halves it. Offsets
     * left by applyBrightness stay in effect.
     */
    public void applyRedChannel(ImageView imageView, int progress) {
        colorMatrixValues[0] = (float) progress / 255f;
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrixValues);
        imageView.setColorFilter(colorFilter);
    }

    /**
     * Scales red, green and blue by level / 255 on the activity's imageView and leaves alpha
     * alone; level 51 gives 0.2. It builds its own matrix and neither reads nor changes
     * colorMatrixValues.
     */
    public void applyChannelScale(float level) {

        ColorMatrix colorMatrix = new ColorMatrix();
        float d = level/255;
        float[] f = new float[20];

        f[0] = d;
        f[1] = 0;
        f[2] = 0;
        f[3] = 0;
        f[4] = 0;

        f[5] = 0;
        f[6] = d;
        f[7] = 0;
        f[8] = 0;f[9] = 0;

        f[10] = 0;
        f[11] = 0;
        f[12] = d;
        f[13] = 0;
        f[14] = 0;

        f[15] = 0;
        f[16] = 0;
        f[17] = 0;
        f[18] = 1;
        f[19] = 0;

       colorMatrix.set(f);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(colorFilter);
    }

    /** Tints the image with a color-temperature entry; the scales are also kept in colorMatrixValues. */
    public void applyColorPalette(final int index) {

        // index must lie inside AppUtils.stickerItems, or get throws IndexOutOfBoundsException.
        int redValue = AppUtils.stickerItems.get(index).getRed();
        int greenValue = AppUtils.stickerItems.get(index).getGreen();
        int blueValue = AppUtils.stickerItems.get(index).getBlue();

        ColorMatrix colorMatrix = new ColorMatrix();

        // Entry 36, (255, 161, 72), gives scales 1.0, about 0.63 and about 0.28. Entry 18, (255,
        // 255, 255), gives the identity. Offsets set by applyBrightness are not part of this filter.
        colorMatrixValues[0] = (float) redValue / 255f;
        colorMatrixValues[6] = (float) greenValue / 255f;
        colorMatrixValues[12] = (float) blueValue / 255f;
        float[] matrix = new float[]{
                colorMatrixValues[0], 0, 0, 0, 0,
                0, colorMatrixValues[6], 0, 0, 0,
                0, 0, colorMatrixValues[12], 0, 0,
                0, 0, 0, 1, 0
        };
        colorMatrix.set(matrix);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(colorFilter);

    }


    /**
     * The act argument only supplies the system service; the window token always comes from
     * editText.
     */
    public void hideKeyboard(Activity act) {
        InputMethodManager inputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // Static access for the listeners in package unnamed, by field.
    public static EditText getEditText(ImageEditingActivity a) {
        return a.editText;
    }

    public static DrawView getBrushView(ImageEditingActivity a) {
        return a.brushView;
    }

    public static TextSticker getTextSticker(ImageEditingActivity a) {
        return a.textSticker;
    }

    public static void setTextSticker(ImageEditingActivity a, TextSticker sticker) {
        a.textSticker = sticker;
    }

    public static Typeface getTypeface(ImageEditingActivity a) {
        return a.selectedTypeface;
    }

    public static void setTypeface(ImageEditingActivity a, Typeface typeface) {
        a.selectedTypeface = typeface;
    }

    public static List<String> getFontNames(ImageEditingActivity a) {
        return a.fontNames;
    }

    public static int getEffectIndex(ImageEditingActivity a) {
        return a.effectIndex;
    }

    public static void setEffectIndex(ImageEditingActivity a, int index) {
        a.effectIndex = index;
    }

    public static ImageView getGravityButton(ImageEditingActivity a) {
        return a.gravityButton;
    }

    public static LinearLayout getKeyboardPanel(ImageEditingActivity a) {
        return a.keyboardPanel;
    }

    public static LinearLayout getFontListPanel(ImageEditingActivity a) {
        return a.fontListPanel;
    }

    public static LinearLayout getColorListPanel(ImageEditingActivity a) {
        return a.colorListPanel;
    }

    public static int getSelectedColor(ImageEditingActivity a) {
        return a.selectedColor;
    }

    public static void setSelectedColor(ImageEditingActivity a, int color) {
        a.selectedColor = color;
    }

    public static SizeAdapter getSizeAdapter(ImageEditingActivity a) {
        return a.sizeAdapter;
    }

    public static SizeOptionAdapter getEraserAdapter(ImageEditingActivity a) {
        return a.eraserAdapter;
    }

    public static BrushStyleAdapter getStyleAdapter(ImageEditingActivity a) {
        return a.brushStyleAdapter;
    }

    public static BrushColorAdapter getColorPickerAdapter(ImageEditingActivity a) {
        return a.brushColorAdapter;
    }

    public static FrameAdapter getFrameAdapter(ImageEditingActivity a) {
        return a.frameAdapter;
    }

    public static ImageView getFrameImage(ImageEditingActivity a) {
        return a.frameImage;
    }

    public static ArrayList<EffectItem> getFrameItems(ImageEditingActivity a) {
        return a.frameItems;
    }

    /**
     * Returns the adapter of whichever overlay list was set up last.
     */
    public static OverlayAdapter getItemAdapter(ImageEditingActivity a) {
        return a.overlayAdapter;
    }

    public static ImageView getOverlayImage(ImageEditingActivity a) {
        return a.overlayImage;
    }

    /**
     * Returns whichever overlay item set was built last.
     */
    public static ArrayList<EffectItem> getCurrentItems(ImageEditingActivity a) {
        return a.currentItems;
    }

    public static ArrayList<Bitmap> getOverlayBitmaps(ImageEditingActivity a) {
        return a.overlayBitmaps;
    }

    public static BitmapGridAdapter getStickerAdapter(ImageEditingActivity a) {
        return a.stickerAdapter;
    }

    public static void setBitmapAdapter(ImageEditingActivity a, BitmapGridAdapter adapter) {
        a.stickerAdapter = adapter;
    }

    /**
     * May be null.
     */
    public static StickerView2 getTextEditor(ImageEditingActivity a) {
        return a.textEditor;
    }

    public static TouchImageView getImageView(ImageEditingActivity a) {
        return a.imageView;
    }

    public static SeekBar getSharpenSeek(ImageEditingActivity a) {
        return a.sharpenSeek;
    }

    public static int getBlurRadius(ImageEditingActivity a) {
        return a.blurRadius;
    }

    public static void setBlurRadius(ImageEditingActivity a, int radius) {
        a.blurRadius = radius;
    }

    public static ImageView getBlurImage(ImageEditingActivity a) {
        return a.blurImage;
    }

    // The listeners' names for the methods above.
    public static void dispatchOption(ImageEditingActivity a, int position) {
        a.dispatchMenuOption(position);
    }

    public static void applyFilterEffect(ImageEditingActivity a, int position) {
        a.applyFilterPreset(position);
    }

    public static void setSaturationLevel(ImageEditingActivity a, float level) {
        a.applySaturation(level);
    }

    public static void applyRedChannelTint(ImageEditingActivity a, ImageView view, int progress) {
        a.applyRedChannel(view, progress);
    }

    public static Bitmap blurBitmap(ImageEditingActivity a, Bitmap bitmap, int level) {
        // Returns the applySharpen result, a 3x3 convolution with level as the centre weight.
        return a.applySharpen(bitmap, level);
    }

    public static void loadAnimalOverlays(ImageEditingActivity a) {
        a.loadAnimalStickers();
    }

    public static void loadBoomOverlays(ImageEditingActivity a) {
        a.loadBoomStickers();
    }

    public static void loadEmojiOverlays(ImageEditingActivity a) {
        a.loadEmojiStickers();
    }

    public static void loadLoveOverlays(ImageEditingActivity a) {
        a.loadLoveStickers();
    }
}
