package policy

/** How many times a load is tried before it gives up. */
class RetryPolicy(val attempts: Int)

object RetryPolicies {
    val defaultPolicy = RetryPolicy(2)
}
