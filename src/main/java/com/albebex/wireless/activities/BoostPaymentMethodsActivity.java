/*
 * Lists the customer's saved payment methods for the BOOST tenant and reacts to picks, deletions
 * and adds on top of the shared payment-methods screen. Each action builds a view-model lazy from
 * the activity's own store and factory, starts a request and observes its LiveData result. The
 * result handlers show a message and reload the list through loadSavedPaymentMethods, which is the
 * path that refreshes savedPaymentMethods and firstCard. Picking a card may make it the default,
 * and when the screen was opened with a bill or autopay extra it also hands the card's details
 * back to the caller and closes. Funds come from stored preferences when present, otherwise from a
 * funds request.
 */
package com.albebex.wireless.activities;

import a5.FundsViewModel;
import a5.PaymentViewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.PaymentMethodsActivity;
import com.albebex.wireless.myaccountfoundation.activities.PaymentMethodsListener;

import eb.Lazy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nb.Intrinsics;
import nb.Reflection;

import r4.DeleteResult;
import r4.FundsResponse;
import r4.SavedPaymentMethod;
import r4.SavedPaymentMethods;

import u3.FundsRequest;

import w3.AppPreferences;

public final class BoostPaymentMethodsActivity extends PaymentMethodsActivity implements PaymentMethodsListener {
   /**
    * Id of the payment method in play; stays empty until onCreate copies the paymentID extra or a
    * selection overwrites it.
    */
   private String paymentId = "";

   /**
    * Becomes true once a loaded list comes back non-null and empty, and nothing here sets it back
    * to false; it is passed to the add screen as the firstcard extra.
    */
   private boolean firstCard;
   /**
    * Set to true after a delete reports success.
    */
   private boolean deleteSucceeded;
   /**
    * Last list received by handleSavedPaymentMethodsResult; onPaymentMethodSelected indexes it by
    * the picked position, so it has to match the rows on screen.
    */
   private List<SavedPaymentMethod> savedPaymentMethods;

   /**
    * Observer for the set-default result. Any SavedPaymentMethod counts as success and anything
    * else, null included, as failure. Both paths reload the list: success reloads before the
    * message, failure after it.
    */
   private static final void handleDefaultPaymentResult(BoostPaymentMethodsActivity activity, Object it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (it != null && it instanceof SavedPaymentMethod) {
         activity.loadSavedPaymentMethods();
         String string = activity.getString(R.string.default_payment_changed);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_payment_changed)");
         activity.showResultMessage(true, string);
      } else {
         String errorMessage = activity.getString(R.string.error_message);
         Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.error_message)");
         activity.showResultMessage(false, errorMessage);
         activity.loadSavedPaymentMethods();
      }
   }

   private final void deletePaymentMethod(String cardId) {
      // The activity's store keys view models by class, so this lazy resolves to the same
      // PaymentViewModel instance as the saved-list and default-payment lazies.
      Lazy<PaymentViewModel> deleteViewModel = new ViewModelLazy<>(
              Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
              new DeletePaymentStoreProvider(this),
              new DeletePaymentFactoryProvider(this),
              new DeletePaymentExtrasProvider(null, this));
      getDeleteViewModel(deleteViewModel).deletePayment(this, cardId);
      BoostPaymentMethodsActivity boostPaymentMethodsActivity = this;
      // Only the first delete adds an observer; later deletes reuse it, so one result never runs
      // the handler twice.
      if (!getDeleteViewModel(deleteViewModel).getDeleteResult().hasObservers())
         getDeleteViewModel(deleteViewModel).getDeleteResult().observe(this, it -> handleDeleteResult(boostPaymentMethodsActivity, it));
   }

   /**
    * Observer for the delete result. A DeleteResult with success reloads the list, records
    * deleteSucceeded and shows the success text. A failed result, null or any other type shows the
    * generic error and then reloads.
    */
   private static final void handleDeleteResult(BoostPaymentMethodsActivity activity, Object it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (it != null && it instanceof DeleteResult) {
         if (((DeleteResult)it).getSuccess()) {
            activity.loadSavedPaymentMethods();
            activity.deleteSucceeded = true;
            String message = activity.getString(R.string.delete_success_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delete_success_message)");
            activity.showResultMessage(true, message);
         } else {
            String message = activity.getString(R.string.error_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_message)");
            activity.showResultMessage(false, message);
            activity.loadSavedPaymentMethods();
         }
      } else {
         String message = activity.getString(R.string.error_message);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_message)");
         activity.showResultMessage(false, message);
         activity.loadSavedPaymentMethods();
      }
   }

   /**
    * Requests the funds total and shows it through handleFundsResult; it is called only when
    * preferences hold no stored funds value.
    */
   private final void observeFunds() {
      Lazy<FundsViewModel> fundsViewModel = new ViewModelLazy<>(
              Reflection.getOrCreateKotlinClass(FundsViewModel.class),
              new FundsStoreProvider(this),
              new FundsFactoryProvider(this),
              new FundsExtrasProvider(null, this));
      getFundsViewModel(fundsViewModel).loadFunds(this, new FundsRequest());
      BoostPaymentMethodsActivity boostPaymentMethodsActivity = this;
      // Same single-observer guard as the delete path, since the funds view model is also the one
      // instance kept in the store.
      if (!getFundsViewModel(fundsViewModel).getFundsResult().hasObservers())
         getFundsViewModel(fundsViewModel).getFundsResult().observe(this, it -> handleFundsResult(boostPaymentMethodsActivity, it));
   }

   /**
    * A non-null result is cast to FundsResponse with no type check, and its total value is shown
    * as text; null marks funds as unavailable.
    */
   private static final void handleFundsResult(BoostPaymentMethodsActivity activity, Object it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (it != null) {
         activity.showTotalFunds(String.valueOf(((FundsResponse)it).getTotalFunds().getValue()));
      } else {
         activity.setFundsUnavailable(true);
      }
   }

   /**
    * Starts a saved-methods load and registers its observer; it runs from onCreate, after the
    * delete and default handlers, and after a successful add.
    */
   private final void loadSavedPaymentMethods() {
      Lazy<PaymentViewModel> savedViewModel = new ViewModelLazy<>(
              Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
              new SavedPaymentStoreProvider(this),
              new SavedPaymentFactoryProvider(this),
              new SavedPaymentExtrasProvider(null, this));
      getSavedViewModel(savedViewModel).loadSaved(this);
      BoostPaymentMethodsActivity boostPaymentMethodsActivity = this;
      // Observers owned by this activity are removed first, so repeated reloads leave one observer
      // instead of stacking one per call.
      getSavedViewModel(savedViewModel).getSavedResult().removeObservers(this);
      getSavedViewModel(savedViewModel).getSavedResult().observe(this, it -> handleSavedPaymentMethodsResult(boostPaymentMethodsActivity, it));
   }

   /**
    * Handles a saved-methods result: binds the list, hides the loading state, fills the funds
    * line, then records the list and whether it is empty. A non-null value of another type is
    * ignored, and null shows the load error.
    */
   private static final void handleSavedPaymentMethodsResult(
           BoostPaymentMethodsActivity activity,
           Object it
   ) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (it != null) {
         if (it instanceof SavedPaymentMethods) {
            SavedPaymentMethods result = (SavedPaymentMethods)it;
            activity.bindSavedPaymentMethods(result);
            activity.setContentVisible(false);
            activity.setLoadingVisible(false);
            AppPreferences preferences = new AppPreferences(activity);
            // A stored funds value is shown directly, otherwise the funds are requested
            if (preferences.getStoredValue() != null) {
               String storedValue = preferences.getStoredValue();
               Intrinsics.checkNotNull(storedValue);
               activity.showTotalFunds(storedValue);
            } else {
               activity.observeFunds();
            }

            // Stored here so that later row picks index the list that was just bound.
            activity.savedPaymentMethods = result.getSavedPaymentMethods();
            List<SavedPaymentMethod> methods = result.getSavedPaymentMethods();
            boolean isEmpty;
            // A null list counts as not empty, so firstCard is set only for a non-null empty list;
            // for example, an empty list sets it, while a null list leaves it unchanged.
            if (methods == null) {
               isEmpty = false;
            } else {
               isEmpty = methods.isEmpty();
            }

            if (isEmpty) {
               activity.firstCard = true;
            }
         }
      } else {
         activity.showLoadError(true);
      }
   }

   /**
    * Shows loading, then starts the delete; the list reloads once handleDeleteResult runs.
    */
   @Override
   public void onDeleteRequested(String paymentId) {
      Intrinsics.checkNotNullParameter(paymentId, "paymentId");
      this.setLoadingVisible(true);
      this.deletePaymentMethod(paymentId);
   }

   /**
    * Runs when a row is picked. If there is no paymentRequestCode extra, a non-default card is
    * made the default, or only a message is shown if it has expired. If a bill or autopay extra is
    * present, the card's data goes back to the caller and the screen finishes. Any throwable,
    * including a ParseException from the expiry text, is rethrown unchanged.
    */
   @Override
   @SuppressLint("SimpleDateFormat")
   public void onPaymentMethodSelected(int position) {
      try {
         List<SavedPaymentMethod> methods = this.savedPaymentMethods;
         String selectedTokenType = null;
         String id;
         SavedPaymentMethod method;
         // An index outside the list throws and is rethrown by the catch below; a missing id
         // becomes the text "null" through String.valueOf.
         if (methods != null && (method = methods.get(position)) != null) {
            id = method.getId();
         } else {
            id = null;
         }

         this.paymentId = String.valueOf(id);
         methods = this.savedPaymentMethods;
         SavedPaymentMethod selected;
         if (methods == null) {
            selected = null;
         } else {
            selected = methods.get(position);
         }

         // Default changes are skipped when the caller passed paymentRequestCode.
         if (selected != null && !this.getIntent().hasExtra("paymentRequestCode")) {
            Boolean isDefault = selected.isDefault();
            // A null isDefault counts as not default, so such a card is also made default unless
            // it has expired.
            if (isDefault == null ? true : !isDefault.booleanValue()) {
               if (selected.isExpired()) {
                  this.showExpiredMessage();
               } else {
                  this.setLoadingVisible(true);
                  this.setDefaultPaymentMethod(selected);
               }
            }
         }

         // Only presence is checked, so a bill or autopay extra set to false still returns a
         // result here, whereas onPaymentTypeSelected reads the boolean values.
         if (this.getIntent().hasExtra("bill") || this.getIntent().hasExtra("autopay")) {
            Intent result = new Intent();
            methods = this.savedPaymentMethods;
            String tokenType;
            if (methods != null && (method = methods.get(position)) != null) {
               tokenType = method.getTokenType();
            } else {
               tokenType = null;
            }

            // A break out of this labelled block skips the remaining extras, but the result is
            // still set and the activity still finishes.
            putExtras: {
               // PAY cards carry full details only when not expired, PYPL carries tenant, id and
               // token type, and any other type returns an intent with no extras.
               if (Intrinsics.areEqual(tokenType, "PAY")) {
                  SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
                  methods = this.savedPaymentMethods;
                  String expirationDate;
                  if (methods != null && (method = methods.get(position)) != null) {
                     expirationDate = method.getExpirationDate();
                  } else {
                     expirationDate = null;
                  }

                  // The expiry text is read as month and year; text that does not fit that pattern
                  // throws ParseException.
                  Date expiryDate = format.parse(expirationDate);
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTime(new Date());
                  // first day of the current month
                  calendar.set(5, 1);
                  // card details are only passed back for cards that have not expired
                  Integer expiryYear;
                  if (expiryDate == null) {
                     expiryYear = null;
                  } else {
                     expiryYear = expiryDate.getYear();
                  }

                  Intrinsics.checkNotNull(expiryYear);
                  // Expiry years before the current year skip the extras, later years keep them,
                  // and the current year falls through to the month test. Example: in month 3 of
                  // year Y, 02/Y skips, 03/Y keeps, 12 of year Y minus one skips, and 01 of year Y
                  // plus one keeps.
                  if (expiryYear.intValue() <= calendar.getTime().getYear()) {
                     Integer sameYear;
                     if (expiryDate == null) {
                        sameYear = null;
                     } else {
                        sameYear = expiryDate.getYear();
                     }

                     Intrinsics.checkNotNull(sameYear);
                     if (sameYear.intValue() != calendar.getTime().getYear()) {
                        break putExtras;
                     }

                     Integer expiryMonth;
                     if (expiryDate == null) {
                        expiryMonth = null;
                     } else {
                        expiryMonth = expiryDate.getMonth();
                     }

                     Intrinsics.checkNotNull(expiryMonth);
                     // Both months come from Date.getMonth, so the zero-based count cancels out,
                     // and a card that expires this month still passes.
                     if (expiryMonth.intValue() < calendar.getTime().getMonth()) {
                        break putExtras;
                     }
                  }

                  // Same extras as the PYPL branch, plus the last four digits, the expiry text and
                  // the brand.
                  result.putExtra("tenant", "BOOST");
                  methods = this.savedPaymentMethods;
                  String methodId;
                  if (methods != null && (method = methods.get(position)) != null) {
                     methodId = method.getId();
                  } else {
                     methodId = null;
                  }

                  result.putExtra("paymentMethodId", methodId);
                  methods = this.savedPaymentMethods;
                  String lastFourDigits;
                  if (methods != null && (method = methods.get(position)) != null) {
                     lastFourDigits = method.getLastFourDigits();
                  } else {
                     lastFourDigits = null;
                  }

                  result.putExtra("paymentMethodLastFour", lastFourDigits);
                  methods = this.savedPaymentMethods;
                  String expDate;
                  if (methods != null && (method = methods.get(position)) != null) {
                     expDate = method.getExpirationDate();
                  } else {
                     expDate = null;
                  }

                  result.putExtra("expDate", expDate);
                  methods = this.savedPaymentMethods;
                  String brand;
                  if (methods != null && (method = methods.get(position)) != null) {
                     brand = method.getBrand();
                  } else {
                     brand = null;
                  }

                  result.putExtra("paymentMethodBrand", brand);
                  methods = this.savedPaymentMethods;
                  if (methods != null) {
                     method = methods.get(position);
                     if (method != null) {
                        selectedTokenType = method.getTokenType();
                     }
                  }

                  result.putExtra("tokenType", selectedTokenType);
               } else {
                  methods = this.savedPaymentMethods;
                  String otherTokenType;
                  if (methods != null && (method = methods.get(position)) != null) {
                     otherTokenType = method.getTokenType();
                  } else {
                     otherTokenType = null;
                  }

                  if (Intrinsics.areEqual(otherTokenType, "PYPL")) {
                     result.putExtra("tenant", "BOOST");
                     methods = this.savedPaymentMethods;
                     String methodId;
                     if (methods != null && (method = methods.get(position)) != null) {
                        methodId = method.getId();
                     } else {
                        methodId = null;
                     }

                     result.putExtra("paymentMethodId", methodId);
                     methods = this.savedPaymentMethods;
                     if (methods != null) {
                        method = methods.get(position);
                        if (method != null) {
                           selectedTokenType = method.getTokenType();
                        }
                     }

                     result.putExtra("tokenType", selectedTokenType);
                  }
               }
            }

            // This path uses result code 0, as the back press does.
            this.setResult(0, result);
            this.finish();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Only the credit/debit card choice does anything; other types are ignored.
    */
   @Override
   public void onPaymentTypeSelected(String selectedType) {
      Intrinsics.checkNotNullParameter(selectedType, "paymentMethod");
      if (Intrinsics.areEqual(selectedType, this.getString(R.string.credit_debit_card))) {
         Intent intent = new Intent(this, BoostAddPaymentMethodActivity.class);
         intent.putExtra("firstcard", this.firstCard);
         // If the screen was opened with neither autopay nor bill, the add screen starts with
         // request code 0 so onActivityResult can reload the list. Otherwise the add screen
         // launches with an added intent flag and this screen closes.
         if (!this.getIntent().getBooleanExtra("autopay", false)
                 && !this.getIntent().getBooleanExtra("bill", false)) {
            this.startActivityForResult(intent, 0);
         } else {
            intent.addFlags(33554432);
            this.startActivity(intent);
            this.finish();
         }
      }

   }

   /**
    * Shares the PaymentViewModel instance with the other payment lazies and adds its result
    * observer only on the first call.
    */
   public final void setDefaultPaymentMethod(SavedPaymentMethod paymentMethod) {
      Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
      Lazy<PaymentViewModel> paymentViewModel = new ViewModelLazy<>(
              Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
              new DefaultPaymentStoreProvider(this),
              new DefaultPaymentFactoryProvider(this),
              new DefaultPaymentExtrasProvider(null, this));
      getPaymentViewModel(paymentViewModel).setDefault(this, paymentMethod);
      BoostPaymentMethodsActivity boostPaymentMethodsActivity = this;
      if (!getPaymentViewModel(paymentViewModel).getDefaultResult().hasObservers())
         getPaymentViewModel(paymentViewModel).getDefaultResult().observe(this, it -> handleDefaultPaymentResult(boostPaymentMethodsActivity, it));
   }

   /**
    * Acts only on request code 0 with data. A missing success extra counts as success. On success
    * the content is shown, the list reloaded, and the returned message or the default add text
    * displayed.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      boolean success;
      String message;
      if (requestCode == 0 && data != null) {
         success = data.getBooleanExtra("success", true);
         if (success) {
            this.setContentVisible(true);
            this.loadSavedPaymentMethods();
            message = data.getStringExtra("message");
            if (message == null) {
               message = this.getString(R.string.add_payment_success);
            }

            Intrinsics.checkNotNullExpressionValue(message, "data.getStringExtra(\"mes…ring.add_payment_success)");
            this.showResultMessage(success, message);
         } else {
            message = this.getString(R.string.error_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(com.albebex.wirel…n.R.string.error_message)");
            this.showResultMessage(success, message);
         }
      }

   }

   /**
    * After the base back handling, returns an intent whose payment_method_id is empty, with result
    * code 0.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      Intent intent = new Intent();
      intent.putExtra("payment_method_id", "");
      this.setResult(0, intent);
      this.finish();
   }

   /**
    * The tenant is set up before the base onCreate runs. The first list load follows, and a
    * paymentID extra then replaces the empty default id.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.setupTenant("BOOST", this, this);
      super.onCreate(savedInstanceState);
      this.loadSavedPaymentMethods();
      if (this.getIntent().hasExtra("paymentID")) {
         this.paymentId = String.valueOf(this.getIntent().getStringExtra("paymentID"));
      }

   }

   /**
    * Reports the screen to analytics on every resume, not only on first creation.
    */
   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsHelper.Companion.trackScreen("SavedPaymentMethods");
   }

   /**
    * Each of these getters resolves its lazy, which creates the view model on first access and
    * returns the stored one after that.
    */
   private static final PaymentViewModel getPaymentViewModel(Lazy<PaymentViewModel> lazy) {
      return lazy.getValue();
   }

   private static final PaymentViewModel getDeleteViewModel(Lazy<PaymentViewModel> lazy) {
      return lazy.getValue();
   }

   private static final FundsViewModel getFundsViewModel(Lazy<FundsViewModel> lazy) {
      return lazy.getValue();
   }

   private static final PaymentViewModel getSavedViewModel(Lazy<PaymentViewModel> lazy) {
      return lazy.getValue();
   }

   /**
    * Ignores the class passed in and always opens BoostAddPaymentMethodActivity.
    */
   @Override
   public void openAddPaymentMethod(Class<?> activityClass) {
      super.openAddPaymentMethod(BoostAddPaymentMethodActivity.class);
   }

   // Rethrows any throwable, including checked ones such as ParseException, unchanged
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
