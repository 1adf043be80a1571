package destinations

/** The navigation destinations a version of the app registers for its shared screens ([photoPreview]: a photo's preview). */
class AppDestinations(val photoPreview: Int)
