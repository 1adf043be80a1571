package observers

/** The R8-merged observer of a LiveData: [FunctionObserver] under the name some screens use. */
typealias LiveDataObserver = FunctionObserver
