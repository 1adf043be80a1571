package alerts

/** How an alert looks: an error or a plain message. */
enum class ErrorStyle { ERROR, INFO }
