package account

/** The signed-in account's statuses, as last loaded from the server. */
interface AccountService
