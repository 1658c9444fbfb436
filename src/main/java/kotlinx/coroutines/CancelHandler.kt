package kotlinx.coroutines

/**
 * Implementations run when a cancellation happens; the cause may be null.
 */
internal interface CancelHandler : NotCompleted {
    // Called with the cause of the cancellation, or null.
    fun invoke(cause: Throwable?)

    /**
     * Wraps a caller's lambda; invoke passes the cause, null included, straight through.
     */
    class UserSupplied(handler: (Throwable?) -> Unit) : CancelHandler {
        private val handler: (Throwable?) -> Unit

        init {
            this.handler = handler
        }

        override fun invoke(cause: Throwable?) {
            handler.invoke(cause)
        }

        override fun toString(): String {
            return "CancelHandler.UserSupplied[" + simpleClassName(handler) + "@" + hexAddress(this) + "]"
        }
    }
}
