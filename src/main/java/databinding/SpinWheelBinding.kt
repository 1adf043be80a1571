/*
 * Binds the daily spin screen in three layers. SpinWheelBinding resolves the wheel, its spin and
 * close controls, the free-spin image, seven streak circles and the two pop-up containers. It then
 * hands the streak and daily pop-up views to SpinStreakPopUpBinding and SpinDailyPopUpBinding,
 * whose own bind calls look up their texts and close button. inflate only inflates the layout with
 * no parent and passes it to bind, so a view that is already inflated can be bound the same way.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.ui.widgets.luckywheel.LuckyWheel

/** View binding of `layout/spin_wheel`: the wheel, its spin button, the week's streak circles and the two prize pop-ups. */
class SpinWheelBinding(
    val root: View,
    val closeBtn: ImageView,
    val wheel: LuckyWheel,
    val spinButton: Button,
    val ivFreeSpin: ImageView,
    val streakCircle1: ImageView,
    val streakCircle2: ImageView,
    val streakCircle3: ImageView,
    val streakCircle4: ImageView,
    val streakCircle5: ImageView,
    val streakCircle6: ImageView,
    val streakCircle7: ImageView,
    val spinStreaksPopUp: RelativeLayout,
    val streakPopUp: SpinStreakPopUpBinding,
    val spinDailyPopUp: RelativeLayout,
    val dailyPopUp: SpinDailyPopUpBinding,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflateLayout(R.layout.spin_wheel, null, false))

        /**
         * The seven circles are separate fields, one for each id from streak_circle_1 to
         * streak_circle_7, not a list. The pop-up containers (spinStreaksPopUp, spinDailyPopUp)
         * and the pop-up contents (streak_pop_up, daily_pop_up) are bound from different ids.
         */
        @JvmStatic
        fun bind(view: View) = SpinWheelBinding(
            view,
            view.requireView(R.id.close_btn),
            view.requireView(R.id.wheel),
            view.requireView(R.id.spin_button),
            view.requireView(R.id.ivFreeSpin),
            view.requireView(R.id.streak_circle_1),
            view.requireView(R.id.streak_circle_2),
            view.requireView(R.id.streak_circle_3),
            view.requireView(R.id.streak_circle_4),
            view.requireView(R.id.streak_circle_5),
            view.requireView(R.id.streak_circle_6),
            view.requireView(R.id.streak_circle_7),
            view.requireView(R.id.spinStreaksPopUp),
            SpinStreakPopUpBinding.bind(view.requireView(R.id.streak_pop_up)),
            view.requireView(R.id.spinDailyPopUp),
            SpinDailyPopUpBinding.bind(view.requireView(R.id.daily_pop_up)),
        )
    }
}

/** The pop-up of a completed spin streak: the daily prize plus the streak's. */
class SpinStreakPopUpBinding(
    val root: View,
    val title: TextView,
    val streakLabel: TextView,
    val streakCount: TextView,
    val dailyText: TextView,
    val spinStreak: TextView,
    val closeBtn: View,
) {
    companion object {
        /**
         * Every lookup starts from the pop-up view it is given, not from the wheel screen's root.
         */
        @JvmStatic
        fun bind(view: View) = SpinStreakPopUpBinding(
            view, view.requireView(R.id.title), view.requireView(R.id.streak_label), view.requireView(R.id.streak_count),
            view.requireView(R.id.daily_text), view.requireView(R.id.spin_streak), view.requireView(R.id.close_btn),
        )
    }
}

/** The pop-up of a daily spin's prize. */
class SpinDailyPopUpBinding(
    val root: View,
    val congrats: TextView,
    val dailyText: TextView,
    val count: TextView,
    val closeBtn: View,
) {
    companion object {
        /**
         * Like the streak pop-up, it reads daily_text and close_btn starting from the view it is
         * given; count holds the view with id count.
         */
        @JvmStatic
        fun bind(view: View) = SpinDailyPopUpBinding(
            view, view.requireView(R.id.congrats), view.requireView(R.id.daily_text), view.requireView(R.id.count),
            view.requireView(R.id.close_btn),
        )
    }
}
