/*
 * Turns a notification or link launch into navigation: it picks a deep-link string from the
 * launching intent, reduces it to a route, and starts the matching screen with the route's query
 * values as extras before finishing itself. The Firebase Dynamic Links lookup only writes log
 * lines and does not affect routing. onCreate also registers application-wide lifecycle callbacks
 * that forward every activity's resume and pause to MobileCore until this activity is destroyed.
 * When the intent carries a notification payload with category "local", an open event is tracked.
 */
package com.albebex.wireless.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.model.NotificationHistoryDO;
import com.albebex.wireless.ui.activities.DealDetailActivity;
import com.albebex.wireless.ui.screens.saveddeals.SavedDealsActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import e4.AppLogger;

import kotlin.text.StringsKt;

/**
 * Activity to process local/push notification deep links and redirect the user to the destined
 * activity.
 */
public final class NotificationReceiverActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_handler);
    registerLifecycleCallbacks();

    // The lookup is asynchronous, so routing below runs without waiting for it. The failure
    // listener is bound to this activity so that it is dropped when the activity stops.
    FirebaseDynamicLinks.getInstance()
        .getDynamicLink(getIntent())
        .addOnSuccessListener(
            linkData -> {
              AppLogger.Companion logger = AppLogger.Companion;
              Uri data = getIntent().getData();
              logger.log("Is a DynamicLink", String.valueOf(data != null ? data.getLastPathSegment() : null));
              if (linkData != null) {
                Uri link = linkData.getLink();
                if (link != null) {
                  logger.log("Is a DynamicLink", String.valueOf(link.getQuery()));
                }
              }
            })
        .addOnFailureListener(
            this,
            exception -> AppLogger.Companion.log("Not a DynamicLink", exception.getLocalizedMessage()));

    // The "deeplink" extra takes priority over the intent's data URI.
    String deepLink =
        getIntent() != null ? getIntent().getStringExtra("deeplink") : null;
    if (deepLink == null) {
      // If there is neither an extra nor data, String.valueOf gives the literal "null". It has no
      // scheme, so its scheme-specific part is "null", which matches no case and leads to the home
      // tab.
      deepLink = String.valueOf(getIntent() != null ? getIntent().getData() : null);
    }

    if (StringsKt.contains(deepLink, "boostone.applink", false)) {
      deepLink = StringsKt.replace(deepLink,
              "https://boostone.applink/", "boostone://",
              false);
    }
    // finish() inside handleDeepLink does not end onCreate, so the notification tracking below
    // still runs after navigation starts.
    handleDeepLink(deepLink);

    Intent intent = getIntent();
    NotificationHistoryDO notificationPayload = intent != null ? (NotificationHistoryDO)intent.getParcelableExtra("notification") : null;
    // The category is compared case-sensitively, so only the exact value "local" is tracked.
    if (notificationPayload != null && StringsKt.equals(notificationPayload.getCategory(), "local", false)) {
      AnalyticsHelper.INSTANCE.trackNotificationEvent("notification_open", notificationPayload);
    }
  }

    /**
     * The callbacks fire for every activity in the application, not only this one. Each resume
     * calls MobileCore.lifecycleStart and each pause calls lifecyclePause.
     */
    private final void registerLifecycleCallbacks() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MobileCore.setApplication(getApplication());
                MobileCore.lifecycleStart(null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobileCore.lifecyclePause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Unregistering when this activity is destroyed keeps the anonymous callback,
                // which holds a reference to this activity, from staying attached to the
                // Application.
                if (activity == NotificationReceiverActivity.this) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
    /**
   * Method handles the deep links from external sources and
   * inspects the destination/route to redirect the user
   * to the respective screen.
   *
   * @param deepLink URL path which has to be redirected
   */
  private void handleDeepLink(String deepLink) {
    // An empty string skips routing entirely: no screen is started and this activity stays open.
    if (deepLink.length() > 0) {
      Uri uri = Uri.parse(deepLink);
      String route = uri.getSchemeSpecificPart();
      if (route != null) {
        // Routes that carry query parameters are reduced to their base route
        String matchedRoute = StringsKt.startsWith(route, "//merchant_details", false) ? "//merchant_details" : route;
        if (StringsKt.startsWith(route, "//deal_details", false)) {
          matchedRoute = "//deal_details";
        }
        if (StringsKt.startsWith(route, "//search_keyword", false)) {
          route = "//search_keyword";
        } else {
          route = matchedRoute;
        }
      }

      Intent intent;
      // A null route becomes the empty string and is handled by the default case.
      switch (route != null ? route : "") {
        case "//merchant_details":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          // The values are read from the full URI. A missing parameter is stored as a null extra.
          String merchantId = uri.getQueryParameter("merchantId");
          String latitude = uri.getQueryParameter("latitude");
          String longitude = uri.getQueryParameter("longitude");
          intent.putExtra("DL_SELECTED_TAB", "//merchant_details");
          intent.putExtra("DL_MERCHANT_ID", merchantId);
          intent.putExtra("DL_LATITUDE", latitude);
          intent.putExtra("DL_LONGITUDE", longitude);
        }

        break;
        case "//savings_summary":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//savings_summary");
        }
        break;

        // Like earn_more, payment, paymenthistory, paymentmethods and datausage, this route opens
        // HomeActivity with no extras at all.
        case "//points_summary":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
        }
        break;
        case "//home":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//home");
        }
        break;
        case "//notifications":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//notifications");
        }
        break;
        case "//account":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//account");
        }
        break;
        case "//perks_main":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//perks_main");
        }
        break;
        case "//weekly_top_deals":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//weekly_top_deals");
        }
        break;
        case "//earn_more":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
        }
        break;
        case "//saved_deals":
        {
          // Saved deals opens its own activity instead of a HomeActivity tab.
          intent = new Intent(NotificationReceiverActivity.this, SavedDealsActivity.class);
        }
        break;
        case "//deal_details":
        {
          // Deal details opens a separate activity and passes the deal id and coordinates.
          intent = new Intent(NotificationReceiverActivity.this, DealDetailActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//deal_details");
          String dealId = uri.getQueryParameter("dealDetailId");
          String latitude = uri.getQueryParameter("latitude");
          String longitude = uri.getQueryParameter("longitude");
          intent.putExtra("DL_SELECTED_TAB", "//deal_details");
          intent.putExtra("DL_DEAL_ID", dealId);
          intent.putExtra("DL_LATITUDE", latitude);
          intent.putExtra("DL_LONGITUDE", longitude);
        }

        break;
        case "//search_keyword":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//search_keyword");
          // The keyword and coordinates are always put, even when null. Category, city and state
          // are added only when present.
          String keyword = uri.getQueryParameter("keyword");
          String latitude = uri.getQueryParameter("latitude");
          String longitude = uri.getQueryParameter("longitude");
          String category = uri.getQueryParameter("category");
          String city = uri.getQueryParameter("searchCity");
          String state = uri.getQueryParameter("searchState");
          intent.putExtra("DL_SELECTED_TAB", "//search_keyword");
          intent.putExtra("DL_KEY_WORD", keyword);
          intent.putExtra("DL_LATITUDE", latitude);
          intent.putExtra("DL_LONGITUDE", longitude);
          if(category != null){intent.putExtra("DL_CATEGORY", category);}
          if(city != null){intent.putExtra("DL_SEARCH_CITY", city);}
          if(state != null){intent.putExtra("DL_SEARCH_STATE", state);}
        }
        break;
        case "//payment":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
        }
        break;
        case "//paymenthistory":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
        }
        break;
        case "//paymentmethods":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          break;
        }
        case "//datausage":
        {
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          break;
        }
        // An unknown route falls back to HomeActivity on the home tab.
        default:
          intent = new Intent(NotificationReceiverActivity.this, HomeActivity.class);
          intent.putExtra("DL_SELECTED_TAB", "//home");
          break;
      }

      startActivity(intent);
      // Finishing removes this screen from the task, so pressing back from the target screen does
      // not return here.
      finish();
    }
  }

  /**
   * onPause and onResume also call MobileCore directly, alongside the application-wide callbacks
   * registered in onCreate.
   */
  @Override
  protected void onPause() {
    super.onPause();
      MobileCore.lifecyclePause();
  }

  @Override
  protected void onResume() {
    super.onResume();
      MobileCore.lifecycleStart(null);
  }

}
