/*
 * Activity that shows an in-app message as a dialog the user cannot cancel and reports that it was
 * shown. onCreate inflates a two-button layout and fills in the title, body and accept label from
 * the intent extras. It wires the accept button to AcceptClickListener and the close button to
 * ModalClickListener. It then applies colours, each taken from the extras first and the app
 * manifest meta-data second. If an image is named, it is read from the app's private files and
 * shown. After the dialog appears, an "open" event with label "DEFAULT" and any campaign, step and
 * creative ids is queued for InappMessageEventsWorker to run once a network is connected.
 */
package com.solmeren.inappmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albebex.wireless.boostone.R;
import com.google.android.material.button.MaterialButton;
import com.solmeren.api.requests.workers.InappMessageEventsWorker;
import com.solmeren.initialization.InitProvider;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ui.ModalClickListener;

import java.io.FileInputStream;

import actions.AcceptClickListener;

public class InAppModal extends Activity {
    /**
     * Reassigned on every onCreate, so these static fields always hold the views and extras of the
     * most recently created modal, not of a particular instance.
     */
    public static Bundle extras;
    public static AlertDialog.Builder dialogBuilder;
    public static View dialogView;
    public static LinearLayout modalLayout;
    public static ImageView imageView;
    public static MaterialButton acceptButton;
    public static ImageButton cancelButton;
    /**
     * Requires a connected network before the queued event job may run.
     */
    public static final Constraints requestPolicy;

    static {
        final Constraints.Builder policyBuilder = new Constraints.Builder();
        policyBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        requestPolicy = policyBuilder.build();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogBuilder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = (LayoutInflater) InitProvider.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.inapp_modal_dialog_2_buttons, null);

        // Extras are a precondition: every lookup below reads them without a null check.
        extras = getIntent().getExtras();

        modalLayout = dialogView.findViewById(R.id.modal_layout);
        imageView = dialogView.findViewById(R.id.modal_image);

        final TextView title = (TextView) dialogView.findViewById(R.id.modal_title);
        final TextView body = (TextView) dialogView.findViewById(R.id.modal_text);
        acceptButton = (MaterialButton) dialogView.findViewById(R.id.button_1);
        cancelButton = (ImageButton) dialogView.findViewById(R.id.cancel_x_button);

        title.setText(extras.getString("title"));

        body.setText(extras.getString("body"));

        acceptButton.setText(extras.getString("acceptButtonLabel"));
        // The listener receives this activity and the whole extras bundle, not just the label.
        acceptButton.setOnClickListener(new AcceptClickListener(this, extras));

        cancelButton.setOnClickListener(new ModalClickListener(this, 1));

        try {
            // If this lookup throws NameNotFoundException, all four colour steps are skipped and
            // the layout's own colours stay.
            final Bundle metaData = InitProvider.appContext.getPackageManager().getApplicationInfo(InitProvider.appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;

            // An extra takes precedence even when its value is empty, and an empty value
            // suppresses the manifest value. For example, modalBackgroundColor="" in the extras
            // leaves the background unchanged even if the manifest sets a colour.
            final String backgroundColor = extras.containsKey("modalBackgroundColor") ? extras.getString("modalBackgroundColor")
                    : metaData.containsKey("modalBackgroundColor") ? metaData.getString("modalBackgroundColor") : null;

            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                // Color.parseColor expects forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything it cannot parse.
                modalLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            }

            final String acceptButtonBackgroundColor = extras.containsKey("acceptButtonColor") ? extras.getString("acceptButtonColor")
                    : metaData.containsKey("acceptButtonColor") ? metaData.getString("acceptButtonColor") : null;

            if (acceptButtonBackgroundColor != null && !acceptButtonBackgroundColor.isEmpty()) {
                acceptButton.setBackgroundColor(Color.parseColor(acceptButtonBackgroundColor));
            }

            final String acceptButtonTextColor = extras.containsKey("acceptButtonTextColor") ? extras.getString("acceptButtonTextColor")
                    : metaData.containsKey("acceptButtonTextColor") ? metaData.getString("acceptButtonTextColor") : null;

            if (acceptButtonTextColor != null && !acceptButtonTextColor.isEmpty()) {
                acceptButton.setTextColor(Color.parseColor(acceptButtonTextColor));
            }

            final String cancelButtonColor = extras.containsKey("cancelButtonColor") ? extras.getString("cancelButtonColor")
                    : metaData.containsKey("cancelButtonColor") ? metaData.getString("cancelButtonColor") : null;

            if (cancelButtonColor != null && !cancelButtonColor.isEmpty()) {
                // The close control is an image button, so its colour is applied as an image tint
                // rather than a background.
                cancelButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(cancelButtonColor)));
            }
        } catch (final PackageManager.NameNotFoundException e) {

        }

        // The "image_url" extra must be present and non-empty, but the file name actually opened
        // comes from the separate "image" extra and is resolved in the app's private storage by
        // openFileInput.
        if (extras.containsKey("image_url")) {
            if (!extras.getString("image_url").isEmpty()) {
                final String image_url = getIntent().getStringExtra("image");

                if (!image_url.isEmpty()) {
                    try {
                        FileInputStream is;
                        is = openFileInput(image_url);

                        // A missing or unreadable file throws and is only logged, so the step that
                        // makes the image view visible is skipped.
                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                        imageView.setImageBitmap(bitmap);
                        is.close();

                        imageView.setVisibility(View.VISIBLE);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        dialogBuilder.setView(dialogView);
        // With cancelable off, back presses and taps outside don't dismiss the dialog, so it has
        // to be closed through its own controls.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();

        // The event is built after show(), so it is queued only if everything earlier in onCreate
        // ran without throwing.
        final Data.Builder payload = new Data.Builder();

        if (extras.containsKey("jsm_campaign_id")) {
            payload.putString("jsm_campaign_id", extras.getString("jsm_campaign_id"));
        }

        if (extras.containsKey("jsm_step_id")) {
            payload.putString("jsm_step_id", extras.getString("jsm_step_id"));
        }

        if (extras.containsKey("jsm_creative_id")) {
            payload.putString("jsm_creative_id", extras.getString("jsm_creative_id"));
        }

        // Every modal open is reported with the fixed label "DEFAULT".
        payload.putString("event", "open");

        payload.putString("label", "DEFAULT");

        final Data data = payload.build();

        final OneTimeWorkRequest.Builder jsmRequest = new OneTimeWorkRequest.Builder(InappMessageEventsWorker.class);
        jsmRequest.setInputData(data);
        final OneTimeWorkRequest jsmRequestBuilder = jsmRequest.setConstraints(requestPolicy).build();

        // Queued through InitProvider's context and held back until requestPolicy's network
        // constraint is met.
        WorkManager.getInstance(InitProvider.appContext).enqueue(jsmRequestBuilder);
    }

}
