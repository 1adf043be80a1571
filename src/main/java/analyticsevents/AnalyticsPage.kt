/*
 * Maps each legacy screen to the page name that AnalyticsUtils sends as page_name in page_view
 * events.
 */
package analyticsevents

/** The legacy screens' page names for analytics. */
enum class AnalyticsPage(val pageName: String) {
    MY_SAVED_DEALS("my_saved_deals"),
    DEAL_REDEMPTION("deal_redemption"),
    WEEKLY_TOP_TEN_DEALS("weekly_top_ten_deals"),
    DEAL_ISSUES("deal_issues"),
    DEAL_SAVINGS("deal_savings"),
    MERCHANT_DEALS_RESULTS("merchant_deals_results"),
    PERKS_SEARCH("perks_search"),
    /**
     * Its constant is in mixed case, unlike the others, and callers must use it as written.
     */
    Settings("settings"),
    BOOST_BATTLE_LEADERBOARD("boost_battle_leaderboard"),
    BOOST_BATTLE_GET_STARTED("boost_battle_get_started"),
    BOOST_BATTLE_LEADERBOARD_SETTINGS("boost_battle_leaderboard_settings"),
}
