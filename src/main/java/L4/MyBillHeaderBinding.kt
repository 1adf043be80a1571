package L4

/** The Boost Infinite screens' header binding. */
typealias MyBillHeaderBinding = databinding.MyBillHeaderBinding
