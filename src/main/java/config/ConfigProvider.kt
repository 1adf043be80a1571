package config

/** What the app last learnt of the account that the Boost Infinite screens show in their header: its coins. */
object ConfigProvider {
    class Current(val walletCoins: Int)

    @Volatile
    private var current = Current(0)

    fun current(): Current = current

    /** The account's coin balance, as the server last gave it. */
    fun update(walletCoins: Int) {
        current = Current(walletCoins)
    }
}
