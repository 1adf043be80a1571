package screens

import tracking.Screen

/** The account screens as analytics names them. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    object MyAccount : ActivationScreen("my_account")
    object ChooseAvatar : ActivationScreen("choose_avatar")
    object CropPhoto : ActivationScreen("crop_photo")
}
