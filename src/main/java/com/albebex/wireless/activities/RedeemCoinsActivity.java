/*
 * Runs the coin redemption screen. onCreate copies the coin count and dollar value from the
 * launching intent, parses remote-config JSON into RedeemConditions, and shows either the
 * enough-coins or the not-enough-coins state, with 200 coins as the cutoff. In the enough state a
 * Compose slider is drawn into composeView. Once its progress reaches exactly 1, it builds a
 * SummaryRequest, sends it through MySummaryViewModel and observes the redeem result. A non-null
 * result opens the success popup with a gradient title and a sound, and the popup's Done button
 * returns coins and dollar value to the caller; a null result rebuilds the slider through
 * prepareSlider and onSlideTapped.
 */
package com.albebex.wireless.activities;

import viewmodel.MySummaryViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.b_2;
import androidx.compose.foundation.gestures.t_2;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.material.k1_2;
import androidx.compose.material.l1_2;
import androidx.compose.material.u1_2;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.v1_2;
import androidx.compose.ui.f_2;
import androidx.compose.ui.graphics.c0_2;
import androidx.compose.ui.layout.z_2;
import androidx.compose.ui.platform.m0_2;
import androidx.compose.ui.platform.t1_2;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import eb.r_2;
import eb.u_2;

import models.ShareConfig;
import models.RedeemConditions;
import models.SummaryRequest;
import models.RedeemResult;
import models.ShareEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import kotlin.collections.j0_2;
import kotlin.text.g_2;

import nb.n_2;
import nb.o_2;

import p0.l_2;

import preferences.AppPreferences;

import v0.q_2;
import v0.s_2;

import databinding.RedeemCoinsBinding;

/**
 * Redeem coins screen with a slider-based redemption flow.
 *
 * Firebase Remote Config is used for UI text and messages.
 * Sound is triggered on successful redemption.
 */
public final class RedeemCoinsActivity extends AppCompatActivity {

    /**
     * Set once in onCreate through setBinding before any view is touched; every other access goes
     * through getBinding, which depends on it being set first.
     */
    public RedeemCoinsBinding binding;
    /**
     * Supplies sendRedeemRequest and the redeem result the slider observes; assigned in onCreate
     * before the slider can fire a request.
     */
    public MySummaryViewModel mySummaryViewModel;

    /**
     * Coin balance copied from the "coins" intent extra, left at 0 when the extra is absent. It
     * decides the 200-coin branch in updateCoinsUi, goes into the SummaryRequest and is handed
     * back to the caller by returnResult.
     */
    private int coins;
    /**
     * Dollar amount from the "dollarValue" extra, 0.0 when absent. It is shown with two decimals,
     * narrowed to float for the request and analytics, and passed back unchanged in returnResult.
     */
    private double dollarValue;

    /**
     * Remote Config instance read by loadConditions; loadShareData makes the same
     * p9.a_2.a(h9.a_2.a) call itself instead of using this field.
     */
    private final FirebaseRemoteConfig remoteConfig =
            p9.a_2.a(h9.a_2.a);

    /**
     * Last RedeemConditions parsed by loadConditions; stays null when no Gson instance was
     * available.
     */
    private RedeemConditions conditions;
    /**
     * Holds the player created by the latest playSound call; each call replaces the reference.
     */
    private MediaPlayer player;

    /**
     * Loads redeem conditions from Firebase Remote Config
     * and updates the coins UI.
     */
    private final void loadConditions(int coinsCount, double dollarAmount) {
        // The JSON under this key supplies the four texts that updateCoinsUi places in the titles
        // and message view.
        String conditionsText = remoteConfig.getString(
                "redeem_coins_conditions"
        );
        Gson gson = com.albebex.wireless.network.NetworkModule.GsonProvider.getGson();
        RedeemConditions conditionsData;
        // When the shared Gson provider returns null nothing is parsed and null is stored;
        // updateCoinsUi reads fields of conditionsData in either branch, so this key must parse
        // for the screen to fill in.
        if (gson == null) {
            conditionsData = null;
        } else {
            conditionsData = gson.fromJson(conditionsText, RedeemConditions.class);
        }
        conditions = conditionsData;
        // Passes the fields coins and dollarValue, so this call must come after onCreate has
        // copied the intent extras into them.
        updateCoinsUi(coins, dollarValue, conditionsData);
    }

    /**
     * Plays the given sound once it is prepared.
     */
    private final void playSound(int soundRes) {
        // MediaPlayer.create returns an already prepared player, so start can follow at once; it
        // returns null when creation fails, and then no sound plays.
        MediaPlayer player = MediaPlayer.create(this, soundRes);
        this.player = player;
        if (player != null) {
            player.start();
        }
    }

    /**
     * Binds UI click listeners.
     */
    private final void bindClickListeners() {
        RedeemCoinsActivity activity = this;
        // Close and back arrow both go through superOnBackPressed, so no result is set and the
        // caller receives the default RESULT_CANCELED; only the popup's Done button reports the
        // redemption.
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(activity, view));
        getBinding().backArrow.setOnClickListener(view -> onBackArrowClicked(activity, view));
        getBinding().popup.doneButton.setOnClickListener(view -> returnResult(activity, view));
        getBinding().popup.shareButton.setOnClickListener(view -> onShareClicked(activity, view));
    }

    /**
     * Builds the caller's result: "redeem" true plus the coins and dollar value this screen was
     * opened with; -1 is Activity.RESULT_OK, and finishing right after delivers it.
     */
    private static final void returnResult(RedeemCoinsActivity activity, View view) {
        Intent intent = new Intent();
        intent.putExtra("redeem", true);
        intent.putExtra("dollarValue", activity.dollarValue);
        intent.putExtra("coins", activity.coins);
        activity.setResult(-1, intent);
        activity.finish();
    }

    private static final void onCloseClicked(RedeemCoinsActivity activity, View view) {
        activity.superOnBackPressed();
    }

    private static final void onBackArrowClicked(RedeemCoinsActivity activity, View view) {
        activity.superOnBackPressed();
    }

    private static final void onShareClicked(RedeemCoinsActivity activity, View view) {
        activity.shareBadge();
    }

    /*
     * ---------------------------------------------------------
     *  SHARE
     * ---------------------------------------------------------
     */

    /**
     * Shares redeem badge and referral link.
     *
     * Uses Intent + FileProvider to share image.
     * Logs analytics event for share action.
     */
    private final void shareBadge() {
        // The badge comes from the free_wireless drawable; it is written to a cache PNG below and
        // recycled once the chooser has been started.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                com.albebex.wireless.boostone.R.drawable.free_wireless);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");
        // The chooser notifies this IntentSender when the user picks a target, firing
        // MyBroadcastReceiver with extra action "Redeem"; 33554432 is
        // PendingIntent.FLAG_IMMUTABLE.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0,
                new Intent(this, MyBroadcastReceiver.class).putExtra("action", "Redeem"), 33554432);
        String defaultSubject = null;
        ShareEntry shareEntry = null;
        ShareConfig shareConfig = loadShareData();
        // The loop has no break, so when several entries satisfy n_2.c against "RedeemCoins" the
        // last one wins; with no match, or no config or list, shareEntry stays null and the text
        // and subject extras are null.
        if (shareConfig != null && shareConfig.getShareList() != null) for (ShareEntry entry : shareConfig.getShareList()) {
            if (n_2.c(entry.getShareType(), "RedeemCoins")) {
                shareEntry = entry;
            }
        }
        String shareText;
        String shareMessage;
        if (shareEntry != null && (shareMessage = shareEntry.getShareMessage()) != null) {
            String userId = new AppPreferences(this).getAppUserId(this);
            // The share message, the marker "referral_id=" and the app user id are combined by
            // g_2.i0 into the shared text; without a share message the text extra is null.
            shareText = g_2.i0(shareMessage, "referral_id=", userId, null, 4, null);
        } else {
            shareText = null;
        }
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.SUBJECT", shareEntry != null ? shareEntry.getEmailSubject() : defaultSubject);
        // saveBitmapToUri returns null after a failed write, in which case the intent goes out
        // with a null stream extra.
        intent.putExtra("android.intent.extra.STREAM", saveBitmapToUri(bitmap, "RedeemCoins"));
        startActivity(Intent.createChooser(intent, "Title of the dialog the system will open",
                broadcast.getIntentSender()));
        // Recycling here is possible because the image has already been written to the cache file
        // and the intent carries only its content Uri.
        bitmap.recycle();
        Bundle bundle = new Bundle();
        bundle.putString("name", "Redemption");
        // Logged right after the chooser opens, so the event counts chooser openings, not
        // completed shares; the picked target arrives separately through the broadcast above.
        com.albebex.wireless.helpers.AnalyticsHelper.INSTANCE.logEvent("badge_shared", bundle);
    }

    public final Uri saveBitmapToUri(Bitmap bitmap, String imageTitle)
    {
        // The file lands at cacheDir/images/<imageTitle>.png, so each share with the title
        // "RedeemCoins" overwrites the same file. This folder and the authority string must match
        // the app's FileProvider configuration, or getUriForFile throws and the catch below leaves
        // the Uri null.
        File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagesFolder.mkdirs();
            File imageFile = new File(imagesFolder, imageTitle + ".png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 has no effect; the stream is flushed and
            // closed before the Uri is built so the receiving app reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            uri = FileProvider.getUriForFile(this, "com.albebex.wireless.boostone.fileprovider", imageFile);
        } catch (Exception e) {
            // Any failure, from creating the folder to the FileProvider lookup, shows the
            // exception message as a long toast and returns null.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Called only on the null-result path, through showEmptyState from the slider's result
     * callback.
     */
    private final void prepareSlider() {
        View emptyTransView = getBinding().emptyTransView;
        // Hides the overlay that showSuccess shows and turns on the loading view; onSlideTapped
        // hides the loading view again once new Compose content is set.
        emptyTransView.setVisibility(8);
        getBinding().loadingView.setVisibility(0);
        Resources resources = getResources();
        n_2.e(resources);
        // Sizes the slider container to 51.7% of the screen height in pixels, truncated to int; a
        // 2000-pixel-tall display gives 1034.
        float sliderHeight = resources.getDisplayMetrics().heightPixels * 0.517F;
        getBinding().slider.sliderContainer.getLayoutParams().height = (int) sliderHeight;
        RedeemCoinsActivity activity = this;
        // Nothing is redeemed here: tapping the slide button only rebuilds the Compose slider
        // through onSlideTapped.
        getBinding().slider.slideButton.setOnClickListener(view -> onSlideTapped(activity, view));
    }

    public final ShareConfig loadShareData()
    {
        String data = p9.a_2.a(h9.a_2.a)
                .getString("social_sharing_content");

        // Parsed afresh on every call with a new Gson; shareBadge checks both the result and its
        // list for null before walking it.
        return new Gson().fromJson(data, ShareConfig.class);
    }

    private static final void onSlideTapped(RedeemCoinsActivity activity, View view) {
        // Compose content set after a reset. When it is rendered it calls
        // renderRedeemScreenDefault, which installs a fresh RedeemSliderContent, so
        // redeemRequested starts again at false.
        final class RedeemScreenContent extends o_2 implements mb.p_2 {
            RedeemScreenContent() {
                super(2);
            }

            public final void renderContent(i_2 composer, int changed) {
                // Java groups this as (changed & 0xb) ^ 2, so it is the same test as (changed &
                // 11) == 2 in RedeemSliderContent.renderContent.
                if ((changed & 0xb ^ 2) == 0 && composer.r()) {
                    composer.x();
                } else {
                    RedeemCoinsActivity.renderRedeemScreenDefault(activity, null, 1, null);
                }
            }

            @Override
            public Object b0(Object o, Object o1) {
                renderContent((i_2) o, ((Number) o1).intValue());
                return u_2.a;
            }
        }
        // Replacing the Compose content and hiding the loading view complete the reset begun in
        // prepareSlider.
        activity.getBinding().composeView.setContent((mb.p_2) w.c_2.c(-985541457, true, new RedeemScreenContent()));
        activity.getBinding().loadingView.setVisibility(8);
    }

    /**
     * Shows success UI with redeemed amount
     * and plays confirmation sound.
     */
    private final void showSuccess(RedeemResult result) {
        View emptyTransView = getBinding().emptyTransView;
        // Shows the overlay and the coins popup; prepareSlider hides the overlay again on the
        // null-result path.
        emptyTransView.setVisibility(0);
        View coinsPopup = getBinding().coinsPopup;
        coinsPopup.setVisibility(0);
        TextPaint paint = getBinding().popup.successText.getPaint();
        // The gradient runs from (0,0) to (width of the success string, text size), so it spans
        // the word diagonally from #FE6100 to #FEB800 and repeats beyond that box; the width is
        // measured with the same paint the TextView draws with.
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F,
                paint.measureText(getString(com.albebex.wireless.boostone.R.string.success)), getBinding().popup.successText.getTextSize(),
                Color.parseColor("#FE6100"), Color.parseColor("#FEB800"), Shader.TileMode.REPEAT);
        getBinding().popup.successText.getPaint().setShader(linearGradient);
        getBinding().popup.successText.setTextColor(Color.parseColor("#FE6100"));
        getBinding().popup.successText.setText(getString(com.albebex.wireless.boostone.R.string.success));
        // Two decimals, so 5.0 becomes "5.00"; String.format uses the default locale, so the
        // separator can be a comma. The same string fills both the credited sentence and the
        // amount text.
        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{result.getRedeemedDollorValue()}, 1));
        getBinding().popup.creditedText.setText(String.format(getString(com.albebex.wireless.boostone.R.string.will_be_credited_to_your_boost_mobile_account_within_24_hours), formatted));
        getBinding().popup.amountText.setText(formatted);
        // The sound plays only after the popup texts are set.
        playSound(com.albebex.wireless.boostone.R.raw.pop_up_sound);
    }

    @SuppressLint("SetTextI18n")
    private final void updateCoinsUi(int coinsCount, double dollarAmount, RedeemConditions conditionsData) {
        getBinding().coinsText.setText(String.valueOf(coinsCount));
        // Same formatting as the success popup: 12.5 yields "12.50" under a dot-decimal default
        // locale before n_2.p is applied with "$".
        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(dollarAmount)}, 1));
        getBinding().dollarText.setText(n_2.p("$", formatted));
        // Cutoff of 200 coins: 250 takes the first branch, showing the enough texts and the
        // Compose view and hiding the back arrow; 150 takes the second, showing the back arrow and
        // hiding the Compose view. The second test reads the field coins, which is the value
        // loadConditions passes here.
        if (coinsCount >= 200.0) {
            TextView enoughTitle = getBinding().enoughTitle;
            n_2.e(conditionsData);
            enoughTitle.setText(conditionsData.getEnoughCoinsDescription());
            getBinding().messageText.setText(conditionsData.getEnoughCoinsMessage());
            getBinding().notEnoughTitle.setVisibility(8);
            getBinding().backArrow.setVisibility(8);
            getBinding().composeView.setVisibility(0);
        } else if (coins < 200.0) {
            TextView notEnoughTitle = getBinding().notEnoughTitle;
            n_2.e(conditionsData);
            notEnoughTitle.setText(conditionsData.getNotEnoughCoinsDescription());
            getBinding().enoughTitle.setVisibility(8);
            getBinding().messageText.setText(conditionsData.getNotEnoughCoinsMessage());
            getBinding().backArrow.setVisibility(0);
            getBinding().composeView.setVisibility(8);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(com.albebex.wireless.boostone.R.drawable.redeem_screen_gradient);
        // A status bar color only takes effect while the window draws system bar backgrounds, so
        // this flag is added before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Remove notification / status bar bg.
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        // Change window bg.
        window.setBackgroundDrawable(background);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RedeemCoinsBinding inflated = RedeemCoinsBinding.inflate(getLayoutInflater());
        // Must run before the getBinding call below, since getBinding hands back only a non-null
        // field.
        setBinding(inflated);

        setContentView(getBinding().getRoot());

        // get data from intent
        if (getIntent().hasExtra("coins")) {
            // Extras are copied before loadConditions, which renders these fields; missing extras
            // leave 0 and 0.0, which shows the not-enough state.
            coins = getIntent().getIntExtra("coins", 0);
        }
        if (getIntent().hasExtra("dollarValue")) {
            dollarValue = getIntent().getDoubleExtra("dollarValue", 0.0);
        }

        // The view model must be set before the slider can reach progress 1 and call
        // getSummaryViewModel.
        setSummaryViewModel(new ViewModelProvider(this).get(MySummaryViewModel.class));
        setupWindow(this);
        // load redeem conditions from remote config
        loadConditions(coins, dollarValue);
        bindClickListeners();
        // Renders the slider with the default modifier; updateCoinsUi above has already set
        // whether the Compose view is visible.
        renderRedeemScreenDefault(this, null, 1, null);
    }

    public static void renderRedeemScreenDefault(RedeemCoinsActivity activity, f_2 modifier, int mask, Object obj) {
        // Bit 1 of mask selects f_2.j instead of the passed modifier. onCreate passes mask 1 with
        // null, so f_2.j is used; mask 0 would pass modifier through unchanged.
        activity.renderRedeemScreen((mask & 1) != 0 ? f_2.j : modifier);
    }

    public static final void showEmptyState(RedeemCoinsActivity activity) {
        // Reached when the redeem result is null; resets the slider by way of prepareSlider.
        activity.prepareSlider();
    }

    public static final void onRedeemResult(RedeemCoinsActivity activity, RedeemResult result) {
        // Reached with a non-null redeem result; opens the success popup.
        activity.showSuccess(result);
    }

    /**
     * Renders the redemption slider with Jetpack Compose.
     * Handles swipe interaction and triggers redemption API on confirm.
     */
    public final void renderRedeemScreen(f_2 modifier) {
        // Compose content for the slider: a box of width firstW holding the slide_to_redeem label,
        // a fill bar whose width follows progress, and a SlideThumb. Reaching progress 1 sends the
        // redeem request once per instance.
        final class RedeemSliderContent extends o_2 implements mb.p_2 {
            @Override
            public Object b0(Object o, Object o1) {
                renderContent((i_2) o, ((Number) o1).intValue());
                return u_2.a;
            }

            /**
             * Blocks repeat requests: renderContent may be called again while progress stays at 1,
             * but only the first such call sends. Each renderRedeemScreen call creates a new
             * instance, which starts at false.
             */
            private boolean redeemRequested;

            RedeemSliderContent() {
                super(2);
            }

            private static final void onResult(RedeemCoinsActivity activity, RedeemResult result) {
                // A null result resets the slider, while a non-null one shows success and logs the
                // coins and dollar value. In both cases the sheet layout becomes invisible and the
                // sheet button visible, undoing the request step.
                if (result == null) {
                    RedeemCoinsActivity.showEmptyState(activity);
                } else {
                    RedeemCoinsActivity.onRedeemResult(activity, result);
                    com.albebex.wireless.helpers.AnalyticsHelper.INSTANCE.logRedeemSuccess(activity.getCoins(), (float) activity.getDollarValue(), activity);
                }
                RelativeLayout sheetLayout = activity.getBinding().sheet.sheetLayout;
                if (sheetLayout != null) {
                    sheetLayout.setVisibility(4);
                }
                Button sheetButton = activity.getBinding().sheet.sheetButton;
                if (sheetButton != null) {
                    sheetButton.setVisibility(0);
                }
            }

            public final void renderContent(i_2 composer, int changed) {
                // Same test as in RedeemScreenContent; when it holds, composer.x() is called and
                // nothing below is built.
                if ((changed & 11) == 2 && composer.r()) {
                    composer.x();
                    return;
                }
                // firstW is the slider width and dragW the thumb size. secondW comes from their
                // difference, 328 - 50 = 278, passed through Y on the object read from m0_2.e().
                final float firstW = v0.g_2.l(328);
                final float dragW = v0.g_2.l(50);


                l1_2 swipeableState =
                        k1_2.f(
                                SwipeState.Default,
                                null,
                                null,
                                composer,
                                6,
                                6
                        );
                float secondW = composer.y(m0_2.e()).Y(v0.g_2.l(firstW - dragW));
                // Two anchors: offset 0 maps to SwipeState.Default and secondW to
                // SwipeState.Confirmed.
                Map anchors = j0_2.h(
                        r_2.a(0f, SwipeState.Default),
                        r_2.a(secondW, SwipeState.Confirmed)
                );

                Float f = (float) secondW;
                composer.e(-3686552);
                // Uses | rather than || so both composer.M calls run on every pass. A new
                // ProgressFractionProvider is built only when either reports true or composer.f()
                // returns i_2.a.a(); otherwise the stored object is reused.
                boolean stateChanged = composer.M(swipeableState) | composer.M(f);
                Object progressCalculation = composer.f();
                if (stateChanged || progressCalculation == i_2.a.a()) {
                    progressCalculation = new ProgressFractionProvider(swipeableState, secondW);
                    composer.F(progressCalculation);
                }
                composer.J();
                // progress is read several times below: the value 1f fires the request and turns
                // the fifth k1_2.h argument false, and progress also scales the label value, the
                // fill width and the thumb.
                v1_2 progress = androidx.compose.runtime.n1_2.c((mb.a_2) progressCalculation);

                // slide to redeem
                if (!redeemRequested && ((Number) progress.getValue()).floatValue() == 1f) {
                    redeemRequested = true;

                    // Prepare the SummaryRequest
                    SummaryRequest summaryRequest = new SummaryRequest(
                            new AppPreferences(RedeemCoinsActivity.this).getUserName(),
                            new AppPreferences(RedeemCoinsActivity.this).getAppUserId(RedeemCoinsActivity.this),
                            new AppPreferences(RedeemCoinsActivity.this).getUserEmail(),
                            new AppPreferences(RedeemCoinsActivity.this).getUserPhone(),
                            getCoins(),
                            (float) getDollarValue()
                    );
                    // The attempt is logged with source "MyAccount" before the request is sent.
                    com.albebex.wireless.helpers.AnalyticsHelper.INSTANCE.logRedeemAttempt("MyAccount", getCoins(), (float) getDollarValue());
                    // send request to summary view model
                    getSummaryViewModel().sendRedeemRequest(RedeemCoinsActivity.this, summaryRequest);
                    // Registered right after the request and bound to this activity's lifecycle;
                    // because it sits inside the guarded block, each RedeemSliderContent adds at
                    // most one observer.
                    getSummaryViewModel().getRedeemResult().observe(RedeemCoinsActivity.this, (Observer<RedeemResult>) result -> onResult(RedeemCoinsActivity.this, result));
                    // While the request is outstanding the sheet layout is shown and the sheet
                    // button hidden; onResult reverses both.
                    RelativeLayout sheetLayout = getBinding().sheet.sheetLayout;
                    if (sheetLayout != null) {
                        sheetLayout.setVisibility(View.VISIBLE);
                    }
                    Button sheetButton = getBinding().sheet.sheetButton;
                    if (sheetButton != null) {
                        sheetButton.setVisibility(View.INVISIBLE);
                    }
                }

                // Slider modifier built from width firstW, the swipe state, the two anchors and
                // horizontal orientation; its fifth argument becomes false once progress equals 1.
                f_2 slider =
                        k1_2.h(
                                androidx.compose.foundation.layout.i0_2.v(modifier, firstW),
                                swipeableState,
                                anchors,
                                t_2.Horizontal,
                                !(((Number) progress.getValue()).floatValue() == 1f),
                                false,
                                null,
                                ConstantAlphaProvider.INSTANCE,
                                null,
                                0f,
                                432,
                                null
                        );


                final long sliderColor = c0_2.b.g();
                // Background for the slider: color c0_2.b.g() under a shape from g_2.c with corner
                // value 12, the same value the fill bar uses.
                f_2 sliderBackground =
                        b_2.c(
                                slider,
                                sliderColor,
                                androidx.compose.foundation.shape.g_2.c(v0.g_2.l((float) 12))
                        );


                RedeemCoinsActivity context = RedeemCoinsActivity.this;

                composer.e(-1990474327);
                androidx.compose.ui.a_2.a_3 alignment = androidx.compose.ui.a_2.a;
                // The pattern from here to materializer.A repeats below for the label column and
                // the fill box; each copy differs only in its measure policy and in the modifier
                // given to u_2.a.
                z_2 boxMeasurePolicy = androidx.compose.foundation.layout.e_2.i(alignment.l(), false, composer, 0);
                composer.e(1376089394);
                v0.d_2 density = composer.y(m0_2.e());
                q_2 layoutDirection = composer.y(m0_2.j());
                t1_2 viewConfiguration = composer.y(m0_2.n());
                androidx.compose.ui.node.a_2.a_3 nodeFactory = androidx.compose.ui.node.a_2.k;
                mb.a_2 constructor = nodeFactory.a();
                mb.q_2 materializer = androidx.compose.ui.layout.u_2.a(sliderBackground);
                if (!(composer.t() instanceof androidx.compose.runtime.e_2)) {
                    h_2.c();
                }
                composer.q();
                // composer.m() chooses between composer.l with the node constructor and
                // composer.D(); the same choice recurs for constructor2 and constructor3.
                if (composer.m()) {
                    composer.l(constructor);
                } else {
                    composer.D();
                }
                composer.s();
                androidx.compose.runtime.i_2 composer2 = androidx.compose.runtime.a2_2.a(composer);
                // Each a2_2.c call pairs one value with a nodeFactory getter: measure policy with
                // d(), density with b(), layout direction with c(), view configuration with f().
                // The column and fill blocks keep the same pairing.
                androidx.compose.runtime.a2_2.c(composer2, boxMeasurePolicy, nodeFactory.d());
                androidx.compose.runtime.a2_2.c(composer2, density, nodeFactory.b());
                androidx.compose.runtime.a2_2.c(composer2, layoutDirection, nodeFactory.c());
                androidx.compose.runtime.a2_2.c(
                        composer2,
                        viewConfiguration,
                        nodeFactory.f()
                );
                composer.h();
                materializer.A(
                        g1_2.a(
                                g1_2.b(composer)
                        ),
                        composer,
                        0
                );
                composer.e(2058660585);
                composer.e(-1253629305);
                androidx.compose.foundation.layout.f_2 boxScope =
                        androidx.compose.foundation.layout.g_2.a;


                // The label column is placed with alignment.b() inside the box.
                f_2 centeredModifier = boxScope.c(f_2.j, alignment.b());

                // The value passed is 1 - 2 * progress: 1 at rest, 0.5 at progress 0.25, 0 at
                // progress 0.5, and negative beyond that.
                f_2 fadingModifier =
                        y.a_2.a(
                                centeredModifier,
                                1f - (((Number) progress.getValue()).floatValue() * 2)
                        );


                androidx.compose.ui.a_2.b_2 horizontalAlignment =
                        alignment.d();

                composer.e(-1113030915);
                z_2 textColumnMeasurePolicy =
                        k_2.a(
                                androidx.compose.foundation.layout.c_2.a.f(),
                                horizontalAlignment,
                                composer,
                                48
                        );
                composer.e(1376089394);
                v0.d_2 density2 = composer.y(m0_2.e());

                q_2 layoutDirection2 = composer.y(m0_2.j());
                t1_2 viewConfiguration2 = composer.y(m0_2.n());

                mb.a_2 constructor2 = nodeFactory.a();


                mb.q_2 materializer2 =
                        androidx.compose.ui.layout.u_2.a(fadingModifier);


                if (!(composer.t() instanceof androidx.compose.runtime.e_2)) {
                    h_2.c();
                }

                composer.q();

                if (composer.m()) {
                    composer.l(constructor2);
                } else {
                    composer.D();
                }


                composer.s();

                androidx.compose.runtime.i_2 composer3 =
                        androidx.compose.runtime.a2_2.a(composer);

                androidx.compose.runtime.a2_2.c(
                        composer3,
                        textColumnMeasurePolicy,
                        nodeFactory.d()
                );
                androidx.compose.runtime.a2_2.c(
                        composer3,
                        density2,
                        nodeFactory.b()
                );
                androidx.compose.runtime.a2_2.c(
                        composer3,
                        layoutDirection2,
                        nodeFactory.c()
                );
                androidx.compose.runtime.a2_2.c(
                        composer3,
                        viewConfiguration2,
                        nodeFactory.f()
                );
                composer.h();

                materializer2.A(
                        g1_2.a(
                                g1_2.b(composer)
                        ),
                        composer,
                        0
                );


                composer.e(2058660585);

                composer.e(276693625);
                m_2 columnScope = m_2.a;

                // slide to redeem
                String slideText =
                        context.getString(com.albebex.wireless.boostone.R.string.slide_to_redeem);

                long textColor = theme.ColorKt.getSliderTextColor();

                long fontSize =
                        s_2.d(18);

                l_2 fontWeight =
                        l_2.b.a();

                u1_2.c(
                        slideText,
                        null,
                        textColor,
                        fontSize,

                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        65490
                );

                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();

                // Fill width is firstW * progress before l is applied: 0 at rest, 164 at progress
                // 0.5, and 328 at progress 1, the full slider width. Its color comes from
                // getSliderFillColor, and it is aligned with alignment.e().
                f_2 fillModifier =
                        boxScope.c(
                                b_2.c(
                                        androidx.compose.foundation.layout.i0_2.j(
                                                androidx.compose.foundation.layout.i0_2.v(
                                                        f_2.j,
                                                        v0.g_2.l(
                                                                firstW *
                                                                        ((Number) progress.getValue()).floatValue()
                                                        )
                                                ),
                                                0.0f,
                                                1,
                                                null
                                        ),
                                        theme.ColorKt.getSliderFillColor(),
                                        androidx.compose.foundation.shape.g_2.c(
                                                v0.g_2.l(12f)
                                        )
                                ),


                                alignment.e()
                        );

                composer.e(-1990474327);

                z_2 fillMeasurePolicy =
                        androidx.compose.foundation.layout.e_2.i(
                                alignment.l(),
                                false,
                                composer,
                                0
                        );

                composer.e(1376089394);

                v0.d_2 density3 = composer.y(m0_2.e());

                q_2 layoutDirection3 =
                        composer.y(m0_2.j());

                t1_2 viewConfiguration3 =
                        composer.y(m0_2.n());

                mb.a_2 constructor3 =
                        nodeFactory.a();


                mb.q_2 materializer3 =
                        androidx.compose.ui.layout.u_2.a(fillModifier);


                if (!(composer.t() instanceof androidx.compose.runtime.e_2)) {
                    h_2.c();
                }


                composer.q();


                if (composer.m()) {
                    composer.l(constructor3);
                } else {
                    composer.D();
                }


                composer.s();


                androidx.compose.runtime.i_2 composer4 =
                        androidx.compose.runtime.a2_2.a(composer);

                androidx.compose.runtime.a2_2.c(
                        composer4,
                        fillMeasurePolicy,
                        nodeFactory.d()
                );
                androidx.compose.runtime.a2_2.c(
                        composer4,
                        density3,
                        nodeFactory.b()
                );
                androidx.compose.runtime.a2_2.c(
                        composer4,
                        layoutDirection3,
                        nodeFactory.c()
                );
                androidx.compose.runtime.a2_2.c(
                        composer4,
                        viewConfiguration3,
                        nodeFactory.f()
                );
                composer.h();

                materializer3.A(
                        g1_2.a(
                                g1_2.b(composer)
                        ),
                        composer,
                        0
                );
                composer.e(2058660585);
                composer.e(-1253629305);
                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();
                composer.e(-3686930);
                boolean stateChanged2 = composer.M(swipeableState);
                Object offsetProvider = composer.f();

                // Same reuse rule as the progress provider: a ScrollOffsetProvider is created only
                // when composer.M reports a change of swipeableState or composer.f() returns
                // i_2.a.a().
                if (stateChanged2 || offsetProvider == i_2.a.a()) {
                    offsetProvider = new ScrollOffsetProvider(swipeableState);
                    composer.F(offsetProvider);
                }
                composer.J();
                // The thumb receives the offset provider through u_2.a, its size dragW through
                // i0_2.r, and the current progress value.
                SlideThumbKt.SlideThumb(
                        androidx.compose.foundation.layout.i0_2.r(
                                androidx.compose.foundation.layout.u_2.a(
                                        f_2.j,
                                        (mb.l_2) offsetProvider
                                ),
                                dragW
                        ),
                        ((Number) progress.getValue()).floatValue(),
                        composer,
                        0
                );
                composer.J();
                composer.J();

                composer.K();


                composer.J();

                composer.J();

            }

        }
        // Setting new content replaces whatever composeView showed, including a slider whose
        // request already fired.
        getBinding().composeView.setContent((mb.p_2) w.c_2.c(-985540508, true, new RedeemSliderContent()));
    }

    public final RedeemCoinsBinding getBinding() {
        // Returns the field when set; otherwise passes "binding" to n_2.y and returns null, so
        // views may be touched only after setBinding in onCreate.
        RedeemCoinsBinding redeemCoinsBinding = binding;
        if (redeemCoinsBinding != null) {
            return redeemCoinsBinding;
        }
        n_2.y("binding");
        return null;
    }

    public final int getCoins() {
        return coins;
    }

    public final double getDollarValue() {
        return dollarValue;
    }

    public final MySummaryViewModel getSummaryViewModel() {
        // Same rule for the view model: it must be set in onCreate before any caller asks for it.
        MySummaryViewModel viewModel = mySummaryViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        n_2.y("mySummaryViewModel");
        return null;
    }

    public final void setBinding(RedeemCoinsBinding redeemCoinsBinding) {
        this.binding = redeemCoinsBinding;
    }

    public final void setSummaryViewModel(MySummaryViewModel summaryViewModel) {
        this.mySummaryViewModel = summaryViewModel;
    }

    /**
     * Lets the static click helpers run the superclass back handling, which a static method cannot
     * call through super.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
