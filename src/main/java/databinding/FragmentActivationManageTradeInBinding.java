/*
 * Inflates the trade-in screen and looks up its ten views once, in the private constructor, so
 * inflate is the only way to obtain a binding. The lookups use plain findViewById, so an absent id
 * leaves that field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.albebex.wireless.boostone.R;

/** View binding of {@code layout/fragment_activation_manage_trade_in}: the trade-in's steps, or a message. */
public final class FragmentActivationManageTradeInBinding implements ViewBinding {
    private final View rootView;
    public final TextView tradeInStatusTitle;
    public final View tradeInStatusLayout;
    public final TextView approvedStepText;
    public final TextView shippedStepText;
    public final TextView completedStepText;
    public final View messageLayout;
    public final TextView messageTitle;
    public final TextView messageText;
    public final Button messageButton;
    public final TextView supportText;

    private FragmentActivationManageTradeInBinding(View rootView) {
        this.rootView = rootView;
        // Each assignment casts to the field's type, so a view of the wrong class throws
        // ClassCastException here.
        tradeInStatusTitle = rootView.findViewById(R.id.trade_in_status_title);
        tradeInStatusLayout = rootView.findViewById(R.id.trade_in_status_layout);
        approvedStepText = rootView.findViewById(R.id.trade_in_approved_step);
        shippedStepText = rootView.findViewById(R.id.trade_in_shipped_step);
        completedStepText = rootView.findViewById(R.id.trade_in_completed_step);
        messageLayout = rootView.findViewById(R.id.trade_in_message_layout);
        messageTitle = rootView.findViewById(R.id.trade_in_message_title);
        messageText = rootView.findViewById(R.id.trade_in_message_text);
        messageButton = rootView.findViewById(R.id.trade_in_message_button);
        supportText = rootView.findViewById(R.id.trade_in_support_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentActivationManageTradeInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so a given parent supplies the root's layout
        // params. Attaching then happens through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_activation_manage_trade_in, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentActivationManageTradeInBinding(root);
    }
}
