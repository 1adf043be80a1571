package V5

enum class Severity(val value: Int)
