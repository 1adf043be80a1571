package plan

/** A banner button's action that does nothing (the banner shows no button). */
class EmptyAction : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val EMPTY = EmptyAction()
    }
}
