package Mf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The R8-renamed facade of kotlinx.coroutines' flow operators that the screens call. */
object f0_2 {
    /** `distinctUntilChanged`. */
    fun <T> k(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
