package donut

import com.albebex.wireless.boostone.ui.widget.VersionTwoDonutView
import java.util.TimerTask

/** One tick of [donut]'s ring animation: moves its angle [step] degrees toward its sweep, then redraws the ring. */
class AnimationTickTask(private val donut: VersionTwoDonutView, private val step: Int) : TimerTask() {
    override fun run() {
        // minOf keeps the angle from passing the sweep: at 98 with step 4 and sweep 100 it becomes
        // 100.
        donut.angle = minOf(donut.angle + step, donut.sweepAngle)
        donut.ringView.postInvalidate()
        if (donut.angle >= donut.sweepAngle) {
            donut.animationTimer?.cancel()
            donut.animationTimer = null
        }
    }
}
