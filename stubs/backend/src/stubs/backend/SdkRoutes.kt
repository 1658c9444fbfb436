// Backend stand-in: the endpoints the synchronysdk Retrofit clients call.
package stubs.backend

object SdkRoutes {
    fun install(s: BackendServer) {
    }
}
