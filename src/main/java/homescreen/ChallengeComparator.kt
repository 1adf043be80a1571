package homescreen

import com.albebex.wireless.model.challenges.Challenge

/** Orders the legacy home's challenges: those still to do first, then the ones completed, each in the server's order. */
class ChallengeComparator : Comparator<Challenge> {
    override fun compare(a: Challenge, b: Challenge): Int =
        (a.status == "COMPLETED").compareTo(b.status == "COMPLETED")
}
