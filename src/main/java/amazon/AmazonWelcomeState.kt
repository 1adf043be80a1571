package amazon

/** Where an Amazon customer's welcome stands: shown, or continued to the personal details. */
enum class AmazonWelcomeState { WELCOME, PERSONAL_DETAILS }
