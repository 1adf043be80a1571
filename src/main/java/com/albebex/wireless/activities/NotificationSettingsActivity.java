package com.albebex.wireless.activities;

import a5.NotificationSettingsViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.adapters.NotificationAdapter;
import com.albebex.wireless.adapters.NotificationToggleListener;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.helpers.AppStartHelper;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.albebex.wireless.font.DishTextViewMediumFont;

import f4.NotificationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k4.NotificationAttributes;
import k4.NotificationSetting;
import k4.NotificationSettingsData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import u4.ToastHelper;

import u9.PushHelper;

import v3.DeviceIdHelper;

import preferences.AppPreferences;

import y3.NotificationSettingsBinding;

import y4.LogoutViewModel;

/**
 * Screen that shows the notification settings and lets the user change them.
 */

public final class NotificationSettingsActivity extends BoostOneBaseActivity implements NotificationToggleListener {
  private LogoutViewModel userViewModel;
  private NotificationAdapter notificationAdapter;
  private NotificationSettingsData settingsData;
  private NotificationSetting notificationSettingsItem;
  public NotificationSettingsBinding binding;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = NotificationSettingsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Loading needs the binding, because setLoading touches its views; it must therefore run after
    // inflation.
    loadNotificationSettings();
    binding.backButton.setOnClickListener(this::onBackClicked);
    binding.closeButton.setOnClickListener(this::onCloseClicked);
    // This view model is used only to send the push toggle to the server, with the stored email.
    userViewModel = new ViewModelProvider(NotificationSettingsActivity.this).get(LogoutViewModel.class);

      AnalyticsHelper.INSTANCE.trackScreen("Notifications");
      AnalyticsHelper.INSTANCE.logScreenView("Notifications", this);


  }

  private void onBackClicked(View view) {
    onBackPressed();
  }
  private void onCloseClicked(View view) {
    onBackPressed();
  }
  /**
   * Method to load all the settings for notifications from the server.
   */
  private void loadNotificationSettings() {
    setLoading(true);
    NotificationSettingsViewModel viewModel = new ViewModelProvider(this).get(NotificationSettingsViewModel.class);
    // A cached result is reused, so recreating the activity, for example on rotation, does not
    // reload from the server.
    if (viewModel.getSettingsResult().getValue() == null) {
      viewModel.loadSettings(this);
    }
      viewModel
          .getSettingsResult()
          .observe(this, obj -> {
            // A null value leaves the spinner showing. An error hides the spinner and leaves the
            // list with no adapter, so it is empty.
            if (obj != null) {
              setLoading(false);
              // This observer stays attached, so every later NotificationSettingsData on the same
              // LiveData, including save results, rebuilds the adapter.
              if (obj instanceof NotificationSettingsData) {
                Log.d("TAG", "initViews: " + obj);
                settingsData = (NotificationSettingsData) obj;
                LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationSettingsActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.notificationRecyclerView.setLayoutManager(layoutManager);
                notificationAdapter = new NotificationAdapter(this, settingsData, this);
                binding.notificationRecyclerView.setAdapter(notificationAdapter);

              } else if (obj instanceof NotificationError) {
                // A failed load leaves the list empty
              }
            }
          });
  }

  /**
   * Called when the user clicks on delinquent account banner.
   * This routes the user to payment details of the account where user can pay the bill.
   * @param view - not used.
   */
    private void openBillSummary(View view) {
      Intent summaryIntent = new Intent(NotificationSettingsActivity.this, HomeActivity.class);
        // The tenant extra is what distinguishes this HomeActivity launch from a plain one.
        summaryIntent.putExtra("tenant", "BOOST");
        startActivity(summaryIntent);
    }

  /**
   * Method Handles the changes in the switches available on the UI.
   * @param isEnabled - True / False
   * @param categoryId - id of the notification setting category
   * @param notificationId - title of the changed channel (Email / Push / Text)
   * @param switchCompat - instance of the switch view object in the recycler view
   * @param progressBar - instance of the loading indicator to show when saving the update to server
   * @param errorOrSuccessImage - once the above process completes, it updates for error / success.
   */
  @Override
  public void onNotificationToggled(boolean isEnabled, String categoryId, String notificationId,
                                    SwitchCompat switchCompat, ProgressBar progressBar, ImageView errorOrSuccessImage) {
    // settingsData is non-null here, because toggles come only from the adapter, which exists only
    // after a successful load.
    List<NotificationSetting> settings = settingsData.getNotificationSettings();
    for (NotificationSetting setting : settings) {
      if (categoryId.equals(setting.getId())) {
        notificationSettingsItem = setting;
        String deviceId = DeviceIdHelper.getDeviceId(this);
        // Only the "marketing" category gets an email group id; every other category sends an
        // empty string.
        String emailGroupId = categoryId.equals("marketing") ? "JSM_FCM" : "";
        String deviceToken = new AppPreferences(this).getDeviceToken();
        // Push attributes on the matched category are replaced whichever channel was toggled.
        notificationSettingsItem.getSettings().getPush().setAttributes(new NotificationAttributes(deviceId, emailGroupId, false, deviceToken));
        // The channel is identified by comparing against localized titles, so the adapter must
        // pass these same string resources.
        if (notificationId.equals(getString(R.string.notification_title_email))) {
         notificationSettingsItem.getSettings().getEmail().setEnabled(isEnabled);
        } else if (notificationId.equals(getString(R.string.notification_title_push))) {
          notificationSettingsItem.getSettings().getPush().setEnabled(isEnabled);
          userViewModel.updatePushPreference(this, new AppPreferences(this).getEmail(), isEnabled);
        } else if (notificationId.equals(getString(R.string.notification_title_text))) {
          notificationSettingsItem.getSettings().getText().setEnabled(isEnabled);
        } else {
          notificationSettingsItem = setting;
        }
        break;
      } else {
        // If no id matches, the item passed on to the save is the last setting visited; with an
        // empty list it keeps its previous value.
        notificationSettingsItem = setting;
      }
      // The mapped list is not used
      Collection<NotificationSetting> mappedSettings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settings, 10));
      for (NotificationSetting ignored : settings) {
        mappedSettings.add(notificationSettingsItem);
      }
    }

    // The matched setting was changed in place, so this stores the same list back.
    settingsData.setNotificationSettings(settings);
    saveNotificationSetting(settingsData, notificationSettingsItem, notificationId, switchCompat, progressBar, errorOrSuccessImage);
  }

  /**
   * Save API call to the server to keep the state of the toggle switches.
   * @param settingsData - current/updated settings after user changes.
   * @param notificationSetting - the setting item that is reported back to the adapter.
   * @param notificationId - title of the changed channel
   * @param switchCompat - instance of UI switch
   * @param progressBar - instance of progress bar
   * @param errorOrSuccessImage - instance of image view to show success or error messages.
   */
  private void saveNotificationSetting(NotificationSettingsData settingsData, NotificationSetting notificationSetting,
                                        String notificationId, SwitchCompat switchCompat, ProgressBar progressBar,
                                        ImageView errorOrSuccessImage) {
    // A Ref holder lets the anonymous observer update the flag.
    final Ref.BooleanRef isSuccesssful = new Ref.BooleanRef();
    isSuccesssful.element = true;
    final NotificationSettingsViewModel viewModel = new ViewModelProvider(NotificationSettingsActivity.this).get(NotificationSettingsViewModel.class);
    // With null data nothing is sent, and the spinner is not shown.
    if (settingsData != null) {
      // LiveData redelivers its current value to a new observer at once. Capturing it lets the
      // observer skip that stale value and wait for this save's result.
      final Object staleResult = viewModel.getSettingsResult().getValue();
      viewModel.updateSettings(NotificationSettingsActivity.this, settingsData);
      progressBar.setVisibility(View.VISIBLE);
      errorOrSuccessImage.setVisibility(View.GONE);
      viewModel.getSettingsResult().observe(NotificationSettingsActivity.this, new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
        if (obj == staleResult) {
          return;
        }
        // The observer is one-shot: it detaches on the first new value, so each toggle handles
        // only its own result.
        viewModel.getSettingsResult().removeObserver(this);
        // A null result counts as a failed save.
        if (obj == null) {
          new ToastHelper().showErrorToast(NotificationSettingsActivity.this, getString(R.string.notification_failure));
          isSuccesssful.element = false;
          notificationAdapter.updateSaveStatus(true, isSuccesssful.element, notificationSetting, notificationId);
        }
        if (obj != null) {
          if (obj instanceof NotificationError) {
            new ToastHelper().showErrorToast(NotificationSettingsActivity.this, getString(R.string.notification_failure));
              errorOrSuccessImage.setVisibility(View.GONE);
              isSuccesssful.element = false;
          } else if (obj instanceof NotificationSettingsData) {
              ToastHelper toastHelper = new ToastHelper();
              RelativeLayout relativeLayout = binding.notificationSettingsLayout;
              toastHelper.showSuccessMessage(relativeLayout, getString(R.string.notification_success), NotificationSettingsActivity.this);
              isSuccesssful.element = true;
              // Push state is persisted and forwarded to PushHelper after any successful save,
              // even when email or text was the channel toggled.
              if (!notificationSetting.getSettings().getPush().getEnabled())
                AppStartHelper.INSTANCE.onPushDisabled();
              AppPreferences appPreferences = new AppPreferences(NotificationSettingsActivity.this);
              appPreferences.setPushEnabled(notificationSetting.getSettings().getPush().getEnabled());
              PushHelper.setUserNotificationsEnabled(notificationSetting.getSettings().getPush().getEnabled());
          } else {
              new ToastHelper().showErrorToast(NotificationSettingsActivity.this, getString(R.string.notification_failure));
              errorOrSuccessImage.setVisibility(View.GONE);
              isSuccesssful.element = false;
          }
          // The adapter receives the outcome for both success and failure.
          notificationAdapter.updateSaveStatus(true, isSuccesssful.element, notificationSetting, notificationId);
        }
        }
      });
    }
  }

  /**
   * Method to set the loading start and end changes for the progress bar, and hiding the recycler view
   * @param isLoading - true / false
   */
  private void setLoading(boolean isLoading) {

    if (isLoading) {
      binding.loadingIndicator.setVisibility(View.VISIBLE);
      binding.notificationRecyclerView.setVisibility(View.GONE);
    } else {
      binding.loadingIndicator.setVisibility(View.GONE);
      binding.notificationRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Method to show the menu options on the screen
   * @param menu - menu
   * @return true/false
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  /**
   * Method to handle all the action based on the menu item clicked.
   * call the calling method's / parent class's method
   * @param item - menu item selected
   * @return - true /false
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The settings item is consumed without any action.
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.INSTANCE.trackScreen("NotificationPreferences");
        MobileCore.lifecycleStart(null);
        AppPreferences appPreferences = new AppPreferences(this);
        // The status comparison ignores case. This method only ever shows the banner and never
        // hides it.
        if (StringsKt.equals(appPreferences.getAccountStatus(), "DELINQUENT", true)) {
            DishTextViewMediumFont errorTextView = binding.delinquentAccount.delinquentText;
            String delinquentMessage = getString(R.string.pay_now);
            setDelinquentBannerText(errorTextView, delinquentMessage);
            binding.delinquentAccountLayout.setVisibility(View.VISIBLE);
            binding.delinquentAccountLayout.setOnClickListener(this::openBillSummary);
        }
    }

    public final NotificationSettingsBinding getBinding() {
        return binding;
    }

    public final void setBinding(NotificationSettingsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
