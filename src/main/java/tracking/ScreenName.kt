package tracking

/** The bill and account screens as analytics names them. */
object ScreenName {
    object MyBill : Screen("my_bill")
    object AddPaymentMethod : Screen("add_payment_method")
    object MyAccount : Screen("my_account")
}
